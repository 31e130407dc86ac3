/*
 * Models an expert note attached to a player card, decoded from JSON whose snake_case keys map
 * onto the camelCase properties.
 */
package com.evdenor.playercards.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement

@Serializable
data class FPPlayerCardNote (
    val note: String? = null,
    val notes: String? = null,
    val published: String? = null,
    @Transient
    var noteId: String = "",
    @SerialName("published_timestamp")
    val publishedTimestamp: Long? = null,
    @SerialName("expert_name")
    val expertName: String? = null,
    @SerialName("source_name")
    val sourceName: String? = null,
    @SerialName("source_url")
    val sourceURL: String? = null,
    @SerialName("image_url")
    val imageURL: String? = null ) {
    companion object {
        fun fromJSON(json: String): FPPlayerCardNote? {
            // Lets payloads carry extra fields without failing decoding.
            val jsonFormat = Json { ignoreUnknownKeys = true }
            // Malformed JSON makes this throw a SerializationException.
            val element = Json.parseToJsonElement(json)

            // Keys absent from the payload take their null defaults.
            return jsonFormat.decodeFromJsonElement<FPPlayerCardNote>(element)
        }
    }
}
