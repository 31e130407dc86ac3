/*
 * Holds weather and venue details that kotlinx.serialization decodes from JSON, every value an
 * optional string.
 */
package com.evdenor.playercards.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so an absent key decodes as null, while SerialName maps
 * snake_case keys such as icon_url.
 */
@Serializable
data class Weather(
    val temp: String? = null,
    val wind: String? = null,
    val icon: String? = null,
    @SerialName("icon_url") val iconURL: String? = null,
    val desc: String? = null,
    @SerialName("weather_text")val weatherText: String? = null,
    @SerialName("venue_name") val venueName: String? = null,
    @SerialName("venue_city") val venueCity: String? = null,
)
