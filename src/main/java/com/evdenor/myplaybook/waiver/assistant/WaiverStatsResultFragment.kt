/*
 * Builds a side-by-side comparison of a player being added and a player being dropped in a waiver
 * move. onCreate reads the two player ids from the fragment arguments. onViewCreated then reads
 * the transaction data held on WaiverAssistantResultFragment and fills two sections, season stats
 * and projections. For each section one map per player is built from the local player record and
 * the league's scoring categories, and each map key becomes one row. Each row flags the add player
 * as better only when his value, parsed as a number, is strictly greater.
 */
package com.evdenor.myplaybook.waiver.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.ScoringStatMap
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.ui.getPlayerProjection
import com.evdenor.myplaybookmlb.ui.isPitcher
import com.evdenor.myplaybookmlb.ui.statToString
import com.evdenor.playercards.objects.oneDecimalString
import com.evdenor.playercards.objects.toDoubleOrZero
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class WaiverStatsResultFragment : Fragment() {

    /**
     * Id of the player to add, or 0 when no argument is supplied. It is read by Helpers.getPlayer
     * in both print methods and passed on to displayWaiverPlayerView, so it must be set in
     * onCreate before the view is built.
     */
    var addPlayerID = 0
    var dropPlayerID = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, both ids stay at 0.
        arguments?.let {
            addPlayerID = it.getInt(ADD_PLAYER_ID_KEY, 0)
            dropPlayerID = it.getInt(DROP_PLAYER_ID_KEY, 0)
        }
    }

    /**
     * Maps raw stat keys to row labels, and each print*View method looks a key up just before
     * drawing its row. A key not listed here is shown as it is: "H/AB" is not a key, so it is
     * drawn unchanged, while "TGT" and "targets" both become "Targets".
     */
    var statTitles = hashMapOf(
        "hits/atBats" to "H/AB",
        "Games" to "Games",
        "p/g" to "Points/Game",
        "ATT" to "Attempts",
        "CMP" to "Completions",
        "PAYDS" to "Pass Yards",
        "PATDS" to "Pass TDs",
        "INTS" to "Interceptions",
        "TDS" to "Touchdowns",
        "RUYDS" to "Rush Yards",
        "RUTDS" to "Rush Touchdowns",
        "RECS" to "Receptions",
        "RECYDS" to "Receiving Yards",
        "FUML" to "Fumbles",
        "YDS" to "Yards",
        "targets" to "Targets",
        "TGT" to "Targets",
        "SACK" to "Sacks",
        "FG" to "Field Goals",
        "FGA" to "Field Goal Attempts",
        "XPT" to "Extra Points"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the layout must provide add_player_layout,
        // drop_player_layout, sos_ll and projections_ll, which the methods below look up.
        return inflater.inflate(R.layout.fragment_waiver_result_stats, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val addPlayerData = WaiverAssistantResultFragment.addPlayerTransactionData
        val dropPlayerData = WaiverAssistantResultFragment.dropPlayerTransactionData
        // If either side's transaction data is null, nothing is filled in and the view stays as
        // inflated.
        if (addPlayerData != null && dropPlayerData != null) {
            // The two sections write into separate containers. printSeasonStats swallows its own
            // errors, but an exception from printProjections ends this method before
            // displayWaiverPlayerView runs.
            printSeasonStats(addPlayerData, dropPlayerData)
            printProjections(addPlayerData, dropPlayerData)

            var context = requireContext()
            var addPlayerLayout = requireView().findViewById<LinearLayout>(R.id.add_player_layout)
            var dropPlayerLayout =
                requireView().findViewById<LinearLayout>(R.id.drop_player_layout)
            displayWaiverPlayerView(
                context,
                addPlayerLayout,
                dropPlayerLayout,
                addPlayerID,
                dropPlayerID
            )
        }
    }

    /**
     * Fills the projections section. It scans each player's stats list for an entry whose
     * full_title contains both "2021" and "Proj", and a later match overwrites an earlier one. The
     * rows themselves come from the local player's projectionsROS, looked up per league scoring
     * category, plus a leading VBR row.
     */
    private fun printProjections(
        addPlayerData: TransactionPlayerData,
        dropPlayerData: TransactionPlayerData
    ) {
        var addStats = addPlayerData.stats
        var dropStats = dropPlayerData.stats
        var addStatObj: JSONObject? = null
        var dropStatObj: JSONObject? = null

        for (stats in addStats) {
            // Each element is serialized and parsed again with org.json. There is no try block
            // here, so an element that is not a JSON object throws out of this method.
            var statObj = JSONObject(stats.toString())
            if (statObj.has("stats")) {
                var stats = statObj.optJSONObject("stats")
                val full_title = statObj.optString("full_title", "")
                if (full_title.contains("2021")) {
                    if (statObj.optString("full_title", "").contains("Proj")) {
                        addStatObj = stats
                    }
                }
            }
        }

        for (stats in dropStats) {
            var statObj = JSONObject(stats.toString())
            if (statObj.has("stats")) {
                var stats = statObj.optJSONObject("stats")
                val full_title = statObj.optString("full_title", "")
                if (full_title.contains("2021")) {
                    if (statObj.optString("full_title", "").contains("Proj")) {
                        dropStatObj = stats
                    }
                }
            }
        }

        val gson = Gson()
        // When no entry matched, the stat object is null and its toString() is "null". Gson
        // returns null for that text, so the elvis operator falls back to an empty map.
        val addPlayerStats: HashMap<String, Any> =
            gson.fromJson<HashMap<String, Any>>(addStatObj.toString(), object : TypeToken<HashMap<String, Any>>() {}.type) ?: HashMap()
        val dropPlayerStats: HashMap<String, Any> =
            gson.fromJson<HashMap<String, Any>>(dropStatObj.toString(), object : TypeToken<HashMap<String, Any>>() {}.type) ?: HashMap()
        val addPlayerLocal = Helpers.getPlayer(addPlayerID)
        val dropPlayerLocal = Helpers.getPlayer(dropPlayerID)
        var addPlayerStatMap = HashMap<String, Any?>()
        var dropPlayerStatMap = HashMap<String, Any?>()
        // VBR is stored under the same key that printProjView forces into the first row, so it is
        // never duplicated.
        addPlayerStatMap["VBR"] = addPlayerLocal.vbr
        dropPlayerStatMap["VBR"] = dropPlayerLocal.vbr
        // Without a current league both maps hold only VBR, so only the fixed leading row is drawn.
        if (TeamData.getInstance().current_league != null) {
            val scoring = TeamData.getInstance().current_league.scoringCategories
            val pitchingScoring = ScoringStatMap.getLeaguePitchingCategories(scoring)
            val hitterScoring = ScoringStatMap.getLeagueHittersCategories(scoring)
            // The category list is chosen for each player on their own. If a hitter is compared
            // with a pitcher, each map holds different keys. printProjView shows the union of
            // those keys, so every row has a value on only one side.
            if (isPitcher(addPlayerLocal)) {
                for (key in pitchingScoring) {
                    // Categories that statToString cannot name are skipped, so they produce no
                    // row.
                    var scoringCat = statToString.get(key)
                    val projection = getPlayerProjection(addPlayerLocal.projectionsROS, key)
                    if (scoringCat != null) {
                        addPlayerStatMap.put(scoringCat, projection)
                    }
                }
            } else {
                for (key in hitterScoring) {
                    var scoringCat = statToString.get(key)
                    val projection = getPlayerProjection(addPlayerLocal.projectionsROS, key)
                    if (scoringCat != null) {
                        addPlayerStatMap.put(scoringCat, projection)
                    }
                }
            }

            if (isPitcher(dropPlayerLocal)) {
                for (key in pitchingScoring) {
                    var scoringCat = statToString.get(key)
                    val projection = getPlayerProjection(dropPlayerLocal.projectionsROS, key)
                    if (scoringCat != null) {
                        dropPlayerStatMap.put(scoringCat, projection)
                    }
                }
            } else {
                for (key in hitterScoring) {
                    var scoringCat = statToString.get(key)
                    val projection = getPlayerProjection(dropPlayerLocal.projectionsROS, key)
                    if (scoringCat != null) {
                        dropPlayerStatMap.put(scoringCat, projection)
                    }
                }
            }
        }
        var rootLayout = requireView().findViewById<LinearLayout>(R.id.projections_ll)
        printProjView(addPlayerStatMap, dropPlayerStatMap, rootLayout)
    }

    /**
     * Fills the season section in the same way as printProjections, but it matches titles
     * containing "Stat" and reads the local player's lastYearStats. Everything runs inside a try
     * that discards any exception. A failure part-way through therefore leaves this section empty
     * or with only the rows added before it.
     */
    private fun printSeasonStats(
        addPlayerData: TransactionPlayerData,
        dropPlayerData: TransactionPlayerData
    ) {
        try {
            var addStats = addPlayerData.stats
            var dropStats = dropPlayerData.stats
            var addStatObj: JSONObject? = null
            var dropStatObj: JSONObject? = null

            for (stats in addStats) {
                var statObj = JSONObject(stats.toString())
                if (statObj.has("stats")) {
                    var stats = statObj.optJSONObject("stats")
                    val full_title = statObj.optString("full_title", "")
                    if (full_title.contains("2021")) {
                        if (statObj.optString("full_title", "").contains("Stat")) {
                            addStatObj = stats
                        }
                    }
                }
            }

            for (stats in dropStats) {
                var statObj = JSONObject(stats.toString())
                if (statObj.has("stats")) {
                    var stats = statObj.optJSONObject("stats")
                    val full_title = statObj.optString("full_title", "")
                    if (full_title.contains("2021")) {
                        if (statObj.optString("full_title", "").contains("Stat")) {
                            dropStatObj = stats
                        }
                    }
                }
            }

            val gson = Gson()
            // There is no elvis fallback here. If no "Stat" entry matched, Gson returns null, the
            // assignment to a non-null HashMap throws, and the catch leaves the section empty.
            val addPlayerStats: HashMap<String, Any> =
                gson.fromJson(
                    addStatObj.toString(),
                    object : TypeToken<HashMap<String, Any>>() {}.type
                )
            val dropPlayerStats: HashMap<String, Any> =
                gson.fromJson(
                    dropStatObj.toString(),
                    object : TypeToken<HashMap<String, Any>>() {}.type
                )
            val addPlayerLocal = Helpers.getPlayer(addPlayerID)
            val dropPlayerLocal = Helpers.getPlayer(dropPlayerID)

            var addPlayerStatMap = HashMap<String, Any?>()
            var dropPlayerStatMap = HashMap<String, Any?>()

            // Gson reads JSON numbers into Any as Double. For example, H = 12 and AB = 40 give the
            // text "12.0/40.0", and a missing key shows as "null".
            addPlayerStatMap["H/AB"] = calculateHitsAtBat(addPlayerStats)
            dropPlayerStatMap["H/AB"] = calculateHitsAtBat(dropPlayerStats)

            if (TeamData.getInstance().current_league != null) {
                val scoring = TeamData.getInstance().current_league.scoringCategories
                val pitchingScoring = ScoringStatMap.getLeaguePitchingCategories(scoring)
                val hitterScoring = ScoringStatMap.getLeagueHittersCategories(scoring)
                if (isPitcher(addPlayerLocal)) {
                    for (key in pitchingScoring) {
                        var scoringCat = statToString.get(key)
                        // Same category walk as the projections, but values come from
                        // lastYearStats instead of projectionsROS.
                        val projection = getPlayerProjection(addPlayerLocal.lastYearStats, key)
                        if (scoringCat != null) {
                            addPlayerStatMap.put(scoringCat, projection)
                        }
                    }
                } else {
                    for (key in hitterScoring) {
                        var scoringCat = statToString.get(key)
                        val projection = getPlayerProjection(addPlayerLocal.lastYearStats, key)
                        if (scoringCat != null) {
                            addPlayerStatMap.put(scoringCat, projection)
                        }
                    }
                }

                if (isPitcher(dropPlayerLocal)) {
                    for (key in pitchingScoring) {
                        var scoringCat = statToString.get(key)
                        val projection = getPlayerProjection(dropPlayerLocal.lastYearStats, key)
                        if (scoringCat != null) {
                            dropPlayerStatMap.put(scoringCat, projection)
                        }
                    }
                } else {
                    for (key in hitterScoring) {
                        var scoringCat = statToString.get(key)
                        val projection = getPlayerProjection(dropPlayerLocal.lastYearStats, key)
                        if (scoringCat != null) {
                            dropPlayerStatMap.put(scoringCat, projection)
                        }
                    }
                }
            }
            var rootLayout = requireView().findViewById<LinearLayout>(R.id.sos_ll)
            // printStatsView adds "H/AB" as the first key itself, so the value stored above lands
            // in that row.
            printStatsView(addPlayerStatMap, dropPlayerStatMap, rootLayout)
        } catch (e: Exception) {

        }

    }

    /**
     * Draws one row per key found in either map. Keys are added in the order the add map yields
     * them, then the drop map's new keys follow. HashMap order is not defined, so row order can
     * vary. The key "Season" is skipped, and that match is case-sensitive.
     */
    private fun lastThreePrintStatsView(
        addPlayerStats: HashMap<String, Any>,
        dropPlayerStats: HashMap<String, Any>,
        rootView: ViewGroup
    ) {
        val keys = ArrayList<String>()
        for (key in addPlayerStats.keys) {
            if (!keys.contains(key)) {
                keys.add(key)
            }
        }

        for (key in dropPlayerStats.keys) {
            if (!keys.contains(key)) {
                keys.add(key)
            }
        }

        for (key in keys) {
            var statsName = key
            if (statsName != "Season") {
                val addPlayerValStr = addPlayerStats[statsName].toString()
                val addPlayerValDouble = addPlayerValStr.toDoubleOrZero()
                // Both values are rounded to one decimal before they are compared. For example,
                // 2.04 and 2.01 both become 2.0, so addBetter is false.
                val addPlayerVal = String.format("%.1f", addPlayerValDouble).toDouble()

                var dropValStr = dropPlayerStats[statsName].toString()
                if (dropValStr == null) {
                    dropValStr = "0"
                }
                val playerValueDouble = dropValStr.toDoubleOrZero()
                val dropPlayerVal = String.format("%.1f", playerValueDouble).toDouble()
                val addBetter = addPlayerVal > dropPlayerVal
                // One row container is made per stat, and createOverviewRow fills it before it is
                // appended to rootView.
                val layout = createLinearLayoutContainer(requireContext(), 0)
                if (statTitles.containsKey(statsName)) {
                    statsName = statTitles[statsName]!!
                }
                createOverviewRow(
                    requireContext(),
                    layout,
                    addPlayerVal.oneDecimalString(),
                    dropPlayerVal.oneDecimalString(),
                    statsName,
                    addBetter
                )
                rootView.addView(layout)
            }
        }
    }

    /**
     * Draws the season rows, with "H/AB" always first and the remaining keys in map order. The raw
     * string of each value is displayed. A key that only one player has shows the text "null" on
     * the other side, because toString() is called on the missing entry.
     */
    private fun printStatsView(
        addPlayerStats: HashMap<String, Any?>,
        dropPlayerStats: HashMap<String, Any?>,
        rootView: ViewGroup
    ) {
        val keys = ArrayList<String>()
        keys.add("H/AB")
        for (key in addPlayerStats.keys) {
            if (!keys.contains(key)) {
                keys.add(key)
            }
        }

        for (key in dropPlayerStats.keys) {
            if (!keys.contains(key)) {
                keys.add(key)
            }
        }

        for (key in keys) {
            var statsName = key
            val addPlayerVal = addPlayerStats[statsName].toString()
            val addPlayerDouble = addPlayerVal.toDoubleOrZero()
            val dropPlayerVal = dropPlayerStats[statsName].toString()
            val dropPlayerDouble = dropPlayerVal.toDoubleOrZero()

            // The comparison is strict, so equal values, such as 10 HR against 10 HR, leave
            // addBetter false.
            val addBetter = addPlayerDouble > dropPlayerDouble
            val layout = createLinearLayoutContainer(requireContext(), 0)
            if (statTitles.containsKey(statsName)) {
                statsName = statTitles[statsName]!!
            }

            createOverviewRow(
                requireContext(),
                layout,
                addPlayerVal,
                dropPlayerVal,
                statsName,
                addBetter
            )
            rootView.addView(layout)
        }
    }

    /**
     * Same row building as printStatsView, but with "VBR" forced first. Any key equal to "season",
     * ignoring case, is skipped.
     */
    private fun printProjView(
        addPlayerStats: HashMap<String, Any?>,
        dropPlayerStats: HashMap<String, Any?>,
        rootView: ViewGroup
    ) {
        val keys = ArrayList<String>()
        keys.add("VBR")
        for (key in addPlayerStats.keys) {
            if (!keys.contains(key)) {
                keys.add(key)
            }
        }

        for (key in dropPlayerStats.keys) {
            if (!keys.contains(key)) {
                keys.add(key)
            }
        }

        for (key in keys) {
            var statsName = key
            // Lowercasing the key here means "Season", "SEASON" and "season" are all left out.
            if (statsName.lowercase() != "season") {
                val addPlayerVal = addPlayerStats[statsName].toString()
                val addPlayerDouble = addPlayerVal.toDoubleOrZero()
                val dropPlayerVal = dropPlayerStats[statsName].toString()
                val dropPlayerDouble = dropPlayerVal.toDoubleOrZero()

                val addBetter = addPlayerDouble > dropPlayerDouble
                val layout = createLinearLayoutContainer(requireContext(), 0)
                if (statTitles.containsKey(statsName)) {
                    statsName = statTitles[statsName]!!
                }

                createOverviewRow(
                    requireContext(),
                    layout,
                    addPlayerVal,
                    dropPlayerVal,
                    statsName,
                    addBetter
                )
                rootView.addView(layout)
            }
        }
    }

    /**
     * Joins the H and AB entries into one display string. String templates do not throw on missing
     * keys; such a key just appears as "null".
     */
    private fun calculateHitsAtBat(playerStats: HashMap<String, Any>): String {
        return try {
            "${playerStats["H"]}/${playerStats["AB"]}"
        } catch (e: Exception) {
            "-"
        }
    }

    /**
     * Fixed hitter stat keys in display order, with "H/AB" first to match the first row that
     * printStatsView forces.
     */
    fun getStats(isHitter: Boolean): ArrayList<String> {
        val list = ArrayList<String>()

        list.add("H/AB")
        list.add("R")
        list.add("HR")
        list.add("RBI")
        list.add("SB")
        list.add("AVG")
        list.add("BB")
        list.add("H")
        list.add("AB")
        return list
    }

    /**
     * Fixed projection keys in display order, with "VBR" first to match the first row that
     * printProjView forces.
     */
    fun getProj(isHitter: Boolean): ArrayList<String> {
        val list = ArrayList<String>()

        list.add("VBR")
        list.add("R")
        list.add("HR")
        list.add("RBI")
        list.add("SB")
        list.add("AVG")
        list.add("BB")
        return list
    }

    /**
     * Returns up to three per-game objects from a JSON object keyed by integers. The keys are read
     * in the order JSONObject iterates them, reversed, and the first three are taken. For example,
     * keys "1" to "4" give the objects for 4, 3 and 2.
     */
    private fun getLastThreeGames(points: JsonElement): ArrayList<JSONObject> {
        var keys = ArrayList<Int>()
        var pointsObj = JSONObject(points.toString())

        try {
            var pointsKeys = pointsObj.keys()
            while (pointsKeys.hasNext()) {
                val key = pointsKeys.next()
                // A key that is not an integer throws here, and the catch then returns an empty
                // list.
                keys.add(key.toInt())
            }

            keys.reverse()
            var resultList = ArrayList<JSONObject>()
            // Fewer than three keys makes keys[o] go out of range. The result is all or nothing:
            // an empty list rather than a partial one.
            for (o in 0 until 3) {
                var dateKey = keys[o]
                var point = pointsObj.getJSONObject(dateKey.toString())
                resultList.add(point)
            }

            return resultList
        } catch (e: Exception) {
            return ArrayList<JSONObject>()
        }
    }

    /**
     * Builds a row holding two progress bars, both measured against the same sum. The add player's
     * bar is added first and the drop player's second.
     */
    fun createPointsPercentBar(addPoints: Int, dropPoints: Int, sum: Int): View {
        val layout = createLinearLayoutContainer(requireContext(), 0)
        // Total weight of 2 for the row, which holds exactly the two bars added below.
        layout.weightSum = 2f
        val addPlayerBar = createRoundedProgressBar(
            requireContext(),
            addPoints,
            sum, true
        )
        val dropPlayerBar = createRoundedProgressBar(
            requireContext(),
            dropPoints,
            sum, false
        )

        // Adding in this order places the add player's bar before the drop player's bar in the
        // row.
        layout.addView(addPlayerBar)
        layout.addView(dropPlayerBar)
        return layout
    }
}
