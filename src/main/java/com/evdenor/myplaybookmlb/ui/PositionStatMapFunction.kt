/*
 * Picks the stat keys to project for a position string, using fixed six-item lists unless the
 * current league supplies its own scoring categories.
 */
package com.evdenor.myplaybookmlb.ui

import com.evdenor.myplaybookmlb.ScoringStatMap
import com.evdenor.myplaybookmlb.TeamData

// Pitching stats for positions containing "P", hitting stats otherwise; league categories override the defaults.
object PositionStatMapFunction : (String) -> ArrayList<String> {
    override fun invoke(position: String): ArrayList<String> {
        var leaguePitchingProjectionList = arrayListOf("inningsPitched", "k", "wins",
            "saves", "era", "whip")
        var leagueHitterProjectionList = arrayListOf("atBats", "runs", "hr",
            "rbi", "sb", "battingAverage")
        // With no current league the defaults stand; otherwise both lists are replaced from that
        // league's categories.
        if(TeamData.getInstance().current_league != null) {
            val leagueScoringCategories = TeamData.getInstance().current_league.scoringCategories
            leaguePitchingProjectionList = ScoringStatMap.getLeaguePitchingCategories(leagueScoringCategories)
            leagueHitterProjectionList = ScoringStatMap.getLeagueHittersCategories(leagueScoringCategories)
        }
        // Matching is a case-sensitive substring test: "SP" or "RP" gives pitching, "1B" gives
        // hitting.
        return if (position.contains("P")) leaguePitchingProjectionList else leagueHitterProjectionList
    }
}
