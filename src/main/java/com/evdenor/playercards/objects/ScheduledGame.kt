/*
 * Holds one scheduled game decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties via SerialName.
 */
package com.evdenor.playercards.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a JSON object that omits any of these keys
 * still decodes, leaving that property null.
 */
@Serializable
data class ScheduledGame(
    @SerialName("event_id")
    val eventID: String? = null,
    val opponent: String? = null,
    @SerialName("scheduled_start")
    val scheduledStart: String? = null,
    @SerialName("scheduled_datetime")
    val scheduledDatetime: String? = null,
    val order: String? = null,
    @SerialName("opposing_probable")
    val opposingProbable: String? = null,
    @SerialName("opposing_probable_name")
    val opposingProbableName: String? = null,
    @SerialName("opposing_probable_throw")
    val opposingProbableThrow: String? = null
)
