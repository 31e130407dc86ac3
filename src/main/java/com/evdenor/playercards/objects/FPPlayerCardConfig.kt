package com.evdenor.playercards.objects

import java.net.URLEncoder

/**
 * Case-insensitive; anything but mlb or nba, even empty, yields nfl.
 */
fun String.toFPSport(): FPSport {
    val lower = this.lowercase()
    return when {
        lower == "mlb" -> FPSport.mlb
        lower == "nba" -> FPSport.nba
        else -> FPSport.nfl
    }
}

/**
 * What a player card shows and for whom. scoring changes when the user picks another format, and
 * cardPath follows it, so a reload fetches the data for the new scoring.
 */
class FPPlayerCardConfig(
    val sport: FPSport,
    val playerId: String,
    val currentWeek: Int,
    val currentYear: Int,
    var scoring: FPPlayerCardOptionsScoring,
    val cardInterface: FPPlayerCardInterface?,
    val comparePlayers: ArrayList<FPPlayerCardComparePlayer>?,
    val fpKey: String?,
    val site: FPSite,
    val teamName: String?,
    val headerMap: Map<String, String>,
    val isMPB: Boolean,
    val isDraft: Boolean
) {
    /**
     * The card data's path below the partners server, for example
     * "api/v1/player-card.php?sport=mlb&player=1001&week=0&year=2021&scoring=std&site=yahoo&key=&team=".
     */
    val cardPath: String
        get() = "api/v1/player-card.php?sport=${sport.name}&player=${encode(playerId)}&week=$currentWeek" +
                "&year=$currentYear&scoring=${scoring.getScoringString()}&site=${site.name}" +
                "&key=${encode(fpKey.orEmpty())}&team=${encode(teamName.orEmpty())}"

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    companion object {
        /**
         * A card for the in-season app (MPB): matchup and in-season rankings are shown, draft
         * actions are not. headers go with every request for the card's data.
         */
        fun initMPBCard(
            sport: FPSport, playerId: String, week: Int, year: Int, scoring: FPPlayerCardOptionsScoring,
            cardInterface: FPPlayerCardInterface?, comparePlayers: ArrayList<FPPlayerCardComparePlayer>,
            fpKey: String?, site: FPSite, teamName: String?, headers: Array<Pair<String, String>>
        ): FPPlayerCardConfig {
            return FPPlayerCardConfig(sport, playerId, week, year, scoring, cardInterface, comparePlayers,
                fpKey, site, teamName, headers.toMap(), isMPB = true, isDraft = false)
        }
    }
}
