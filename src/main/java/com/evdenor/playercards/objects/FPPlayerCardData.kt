package com.evdenor.playercards.objects

import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One player's card data, read from the card JSON. String fields are "" when their key is absent
 * or not a string; objects and arrays are null when absent.
 */
class FPPlayerCardData private constructor(private val json: JSONObject) {

    val playerID: String? = json.parseString("player_id")
    val playerName: String? = json.parseString("player_name")
    val playerTeam: String? = json.parseString("player_team")
    val playerPositions: String? = json.parseString("player_positions")
    val playerBye: String? = json.parseString("player_bye")
    val playerImageURL250: String? = json.parseString("player_image_url_250")
    val season: String? = json.parseString("season")

    /** Flat ECR values such as rank_ecr, rank_ecr_h_p_ros, and per-position objects such as rank_ecr_pos_ros. */
    val rankings: JSONObject? = json.optJSONObject("rankings")
    /** Nested ranks: time frame, then scoring, then "pos", then rank, rank_min and rank_max. */
    val playerRankings: JSONObject? = json.optJSONObject("player_rankings")
    /** Each expert's rank of the player, by type, position group and note id. */
    val expertRanks: JSONObject? = json.optJSONObject("expert_ranks")
    /** Each expert's positional draft rank, by note id. */
    val expertRankPos: JSONObject? = json.optJSONObject("expert_rank_pos")

    /** Entries of {type, title, stats}, where titles such as "2021 Stats" or "2021 ROS" name them. */
    val stats: JSONArray? = json.optJSONArray("stats")
    val displayStats: List<String>? = json.optJSONArray("display_stats")?.let { strings(it) }

    /** Fantasy points by week number ("1", "2", ...). */
    val points: Map<String, FPPlayerCardPoints>? = json.optJSONObject("points")?.let { obj ->
        obj.keys().asSequence().associateWith { FPPlayerCardPoints.fromJSON(obj.getJSONObject(it).toString()) }
    }

    val schedule: List<Schedule>? = json.optJSONArray("schedule")?.let { arr ->
        arr.toArray().map { format.decodeFromString(Schedule.serializer(), it.toString()) }
    }
    val matchup: Matchup? = json.optJSONObject("matchup")?.let {
        format.decodeFromString(Matchup.serializer(), it.toString())
    }
    val news: List<FPPlayerCardNews>? = json.optJSONArray("news")?.let { arr ->
        arr.toArray().map { format.decodeFromString(FPPlayerCardNews.serializer(), it.toString()) }
    }

    /**
     * The notes object is keyed by note id; notes_sort gives the order when present. Each note keeps
     * its key as noteId, which the expert rank lookups use.
     */
    val notes: List<FPPlayerCardNote> = json.parseJSONObject("notes").let { obj ->
        val order = json.optJSONArray("notes_sort")?.let { strings(it) } ?: obj.keys().asSequence().toList()
        order.filter { obj.optJSONObject(it) != null }.mapNotNull { key ->
            FPPlayerCardNote.fromJSON(obj.getJSONObject(key).toString())?.also { it.noteId = key }
        }
    }

    /**
     * The positions the given site lists for the player, falling back to player_positions;
     * "LF,CF,RF" reads as "OF".
     */
    fun getPosition(site: FPSite): String {
        val sitePositions = json.parseString("${site.name}_positions")
        return (if (sitePositions != "") sitePositions else playerPositions).formatPosition()
    }

    /** Column names of the recent games table, such as "date", "opp", "H/AB". */
    fun getRecentGamesHeaders(): List<String>? = json.optJSONArray("recent_games_headers")?.let { strings(it) }

    /** One row of cells per recent game, in the order of the headers. */
    fun getRecentGamesStats(): List<List<String>>? = json.optJSONArray("recent_games_stats")?.let { rows ->
        (0 until rows.length()).map { strings(rows.getJSONArray(it)) }
    }

    companion object {
        private val format = Json { ignoreUnknownKeys = true }

        private fun strings(array: JSONArray): List<String> = (0 until array.length()).map { array.getString(it) }

        /**
         * Reads a card answer; null when it names no player or a part of it has the wrong shape.
         */
        fun fromJSON(json: JSONObject): FPPlayerCardData? {
            if (json.parseString("player_id") == "") {
                return null
            }
            return try {
                FPPlayerCardData(json)
            } catch (e: JSONException) {
                null
            } catch (e: IllegalArgumentException) {
                // kotlinx.serialization reports a malformed section with a subclass of this.
                null
            }
        }
    }
}
