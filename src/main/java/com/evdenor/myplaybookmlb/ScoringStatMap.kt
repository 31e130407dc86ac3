/*
 * Turns league scoring-category numbers into the stat names used for data and into display titles,
 * split into hitter and pitcher sides. Two SparseArrays hold the number-to-name and
 * number-to-title pairs, and each is filled lazily the first time a lookup finds it empty. Two
 * number lists decide which side a category belongs to. Each lookup keeps the input order, drops
 * numbers missing from either the map or that side's list, and repeats a result for each repeated
 * input.
 */
package com.evdenor.myplaybookmlb

import android.util.SparseArray

object ScoringStatMap {
    /**
     * Several numbers share one name: 27 and 9 both give "hr", 8 and 46 both give "earnedRuns",
     * and 22 and 7 both give "hits".
     */
    private val statNumToString = SparseArray<String>()
    private val statNumToTitle = SparseArray<String>()
    /**
     * These lists, not the maps, decide which side a number belongs to. 24 and 15 have names and
     * titles but are in neither list, so no lookup returns them. 7 is in both lists, so it passes
     * either filter.
     */
    private val hitterStats: ArrayList<Int> = arrayListOf(27, 26, 28,
        30, 32, 33, 7, 34, 35, 21,
            22, 23, 25, 41, 29, 31,
        40, 51)
    private val pitcherStats: ArrayList<Int> = arrayListOf(5,
        2, 10, 12, 13, 3, 6, 0, 1, 46,
        14, 4, 7, 11, 9, 17, 16, 42,
        50, 43, 44, 45, 8, 49)


    /**
     * Called by the two name lookups when the map is empty. SparseArray keeps its keys sorted, so
     * the order of the puts here does not affect lookups.
     */
    fun initStatNumToString() {
        statNumToString.put(27, "hr")
        statNumToString.put(22, "hits")
        statNumToString.put(24, "doubles")
        statNumToString.put(28, "rbi")
        statNumToString.put(34, "slg")
        statNumToString.put(35, "ops")
        statNumToString.put(21, "atBats")
        statNumToString.put(23, "singles")
        statNumToString.put(25, "triples")
        statNumToString.put(29, "bb")
        statNumToString.put(31, "strikeouts")
        statNumToString.put(51, "sb")
        statNumToString.put(41, "tb")
        statNumToString.put(26, "runs")
        statNumToString.put(33, "obp")
        statNumToString.put(40, "caughtStealing")
        statNumToString.put(30, "sb")
        statNumToString.put(32, "battingAverage")
        statNumToString.put(7, "hits")
        statNumToString.put(49, "battingAverage")
        statNumToString.put(3, "blownSaves")
        statNumToString.put(14, "qs")
        statNumToString.put(11, "walksAllowed")
        statNumToString.put(16, "hd")
        statNumToString.put(8, "earnedRuns")
        statNumToString.put(15, "cg")
        statNumToString.put(4, "ip")
        statNumToString.put(50, "nsv")
        statNumToString.put(43, "nsvh")
        statNumToString.put(0, "g")
        statNumToString.put(44, "k9")
        statNumToString.put(46, "earnedRuns")
        statNumToString.put(45, "kbb")
        statNumToString.put(9, "hr")
        statNumToString.put(12, "era")
        statNumToString.put(6, "l")
        statNumToString.put(13, "whip")
        statNumToString.put(5, "wins")
        statNumToString.put(10, "k")
        statNumToString.put(2, "saves")
        statNumToString.put(17, "sho")
        statNumToString.put(1, "gs")
        statNumToString.put(42, "svh")
    }

    /**
     * Uses the same key set as initStatNumToString and is filled by the title lookups on first
     * use. For example, 42 gives "SV+H".
     */
    fun initStatNumToTitle() {
        statNumToTitle.put(27, "HR")
        statNumToTitle.put(22, "Hits")
        statNumToTitle.put(24, "2B")
        statNumToTitle.put(28, "RBI")
        statNumToTitle.put(34, "SLG")
        statNumToTitle.put(35, "OPS")
        statNumToTitle.put(21, "AB")
        statNumToTitle.put(23, "1B")
        statNumToTitle.put(25, "3B")
        statNumToTitle.put(29, "Walks")
        statNumToTitle.put(31, "SO")
        statNumToTitle.put(51, "SB")
        statNumToTitle.put(41, "TB")
        statNumToTitle.put(26, "R")
        statNumToTitle.put(33, "OBP")
        statNumToTitle.put(40, "CS")
        statNumToTitle.put(30, "SB")
        statNumToTitle.put(32, "Avg.")
        statNumToTitle.put(7, "Hits")
        statNumToTitle.put(49, "BAA")
        statNumToTitle.put(3, "BS")
        statNumToTitle.put(14, "QS")
        statNumToTitle.put(11, "WA")
        statNumToTitle.put(16, "Hold")
        statNumToTitle.put(8, "ER")
        statNumToTitle.put(15, "CG")
        statNumToTitle.put(4, "IP")
        statNumToTitle.put(50, "NSV")
        statNumToTitle.put(43, "NSVH")
        statNumToTitle.put(0, "G")
        statNumToTitle.put(44, "K/9")
        statNumToTitle.put(46, "ER")
        statNumToTitle.put(45, "KBB")
        statNumToTitle.put(9, "HR")
        statNumToTitle.put(12, "ERA")
        statNumToTitle.put(6, "L")
        statNumToTitle.put(13, "WHIP")
        statNumToTitle.put(5, "W")
        statNumToTitle.put(10, "K")
        statNumToTitle.put(2, "SV")
        statNumToTitle.put(17, "SHO")
        statNumToTitle.put(1, "GS")
        statNumToTitle.put(42, "SV+H")
    }

    /**
     * Example: [5, 10, 27, 99] gives ["W", "K"], because 27 has a title but is not a pitcher
     * number and 99 has no title.
     */
    fun getLeaguePitchingCategoriesTitles(leagueScoringCategories: List<Int>):List<String> {
        // Both title lookups use the same emptiness check, so whichever runs first fills the title
        // map for both.
        if (statNumToTitle.size() <= 0) {
            initStatNumToTitle()
        }

        val stats: MutableList<String> = ArrayList()
        for (statNumber in leagueScoringCategories) {
            if ((statNumToTitle.indexOfKey(statNumber) >= 0) && pitcherStats.contains(statNumber)) {
                stats.add(
                    statNumToTitle[statNumber]
                )
            }
        }
        return stats
    }



    /**
     * Example: [27, 7, 5] gives ["HR", "Hits"], because 5 is only a pitcher number.
     */
    fun getLeagueHittersCategoriesTitles(leagueScoringCategories: List<Int>):List<String> {
        if (statNumToTitle.size() <= 0) {
            initStatNumToTitle()
        }

        val stats: MutableList<String> = ArrayList()
        for (statNumber in leagueScoringCategories) {
            if ((statNumToTitle.indexOfKey(statNumber) >= 0) && hitterStats.contains(statNumber)) {
                stats.add(
                    statNumToTitle[statNumber]
                )
            }
        }
        return stats
    }



    /**
     * Example: [27, 22, 5] gives "hr", then "h/ab" and "hits" for 22, while 5 fails the hitter
     * filter. The result is ["hr", "h/ab", "hits"].
     */
    fun getLeagueHittersCategories(leagueScoringCategories: List<Int>):ArrayList<String> {
        if (statNumToString.size() <= 0) {
            initStatNumToString()
        }

        val stats = ArrayList<String>()
        for (statNumber in leagueScoringCategories) {
            if ((statNumToString.indexOfKey(statNumber) >= 0) && hitterStats.contains(statNumber)) {
                // "h/ab" goes in just before "hits" and only on the hitter side. The pitching
                // lookup returns plain "hits" for 7.
                if (statNumber == 22 || statNumber == 7) {
                    stats.add("h/ab")
                }
                stats.add(statNumToString[statNumber])
            }
        }
        return stats
    }


    /**
     * Example: [12, 13, 7, 32] gives ["era", "whip", "hits"], because 32 is only a hitter number.
     */
    fun getLeaguePitchingCategories(leagueScoringCategories: List<Int>): ArrayList<String> {
        if (statNumToString.size() <= 0) {
            initStatNumToString()
        }

        val stats = ArrayList<String>()
        for (statNumber in leagueScoringCategories) {
            if ((statNumToString.indexOfKey(statNumber) >= 0) && pitcherStats.contains(statNumber)) {
                stats.add(statNumToString[statNumber])
            }
        }
        return stats
    }
}
