/*
 * Holds one schedule entry decoded by kotlinx.serialization, mapping the input's snake_case keys
 * onto camelCase properties.
 */
package com.evdenor.playercards.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing key decodes as null instead of failing. Start
 * times, score, result and record stay raw strings that are not parsed here.
 */
@Serializable
data class Schedule (
    val week: Long? = null,
    @SerialName("event_id")
    val eventID: String? = null,
    val opponent: String? = null,
    @SerialName("scheduled_start")
    val scheduledStart: String? = null,
    @SerialName("scheduled_datetime")
    val scheduledDatetime: String? = null,
    @SerialName("matchup_rank")
    val matchupRank: Long? = null,
    @SerialName("matchup_pa")
    val matchupPa: Double? = null,
    @SerialName("matchup_stars")
    val matchupStars: Double? = null,
    val score: String? = null,
    val result: String? = null,
    val record: String? = null,
    val stats: List<String>? = null,
    )
