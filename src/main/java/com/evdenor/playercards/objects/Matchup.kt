/*
 * Holds one matchup record decoded from JSON by kotlinx.serialization, with its snake_case keys
 * mapped onto camelCase properties.
 */
package com.evdenor.playercards.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that lacks any key still decodes, and
 * scheduledStart is kept as a raw, unparsed string.
 */
@Serializable
data class Matchup(
    val opponent: String? = null,
    val location: String? = null,
    val weather: Weather? = null,

    @SerialName("matchup_stars")
    val matchupStars: Double? = null,

    @SerialName("matchup_rank")
    val matchupRank: Long? = null,

    @SerialName("matchup_pa")
    val matchupPa: Double? = null,

    @SerialName("matchup_text")
    val matchupText: String? = null,

    @SerialName("scheduled_start")
    val scheduledStart: String? = null
)
