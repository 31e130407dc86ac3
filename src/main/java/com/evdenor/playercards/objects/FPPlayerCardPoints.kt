/*
 * Holds one player's projections, points and ranks in plain, PPR and half-PPR variants, decoded
 * from a JSON object string by the companion's fromJSON.
 */
package com.evdenor.playercards.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Every field defaults to null, so keys missing from the JSON decode as null instead of failing.
 */
@Serializable
data class FPPlayerCardPoints (
    val projection: Double? = null,
    val points: Double? = null,

    @SerialName("points_rank")
    val pointsRank: Long? = null,

    @SerialName("projection_ppr")
    val projectionPpr: Double? = null,

    @SerialName("points_ppr")
    val pointsPpr: Double? = null,

    @SerialName("points_ppr_rank")
    val pointsPprRank: Long? = null,

    @SerialName("projection_half")
    val projectionHalf: Double? = null,

    @SerialName("points_half")
    val pointsHalf: Double? = null,

    @SerialName("points_half_rank")
    val pointsHalfRank: Long? = null
){
    companion object{
        fun fromJSON(json:String):FPPlayerCardPoints{
            // Built anew on each call; ignoring unknown keys lets extra payload fields pass
            // instead of throwing.
            val jsonSerializer = Json {
                ignoreUnknownKeys = true
            }
            // Malformed JSON text throws here, before decoding starts.
            val jsonElement: JsonElement = Json.parseToJsonElement(json)
            return jsonSerializer.decodeFromJsonElement(jsonElement)
        }
    }
}
