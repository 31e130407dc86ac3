/*
 * Shows a player's performance as a row of tappable stat boxes, a line chart of the selected stat
 * and a table of per-game or per-year values. The owner must set fragment before calling
 * printPerformance, which stores the player, wires or hides the scoring buttons and hands off to
 * doPrint. doPrint takes one of two paths depending on config.isMPB: printMPBHeader plus
 * printMPBStats, or printDWStats. Each path first rebuilds the shared allStats map (stat key to a
 * list of numbers) with a loader, then draws boxes from getStatList, charts
 * allStats[selectedStatKey] and builds a table. Tapping a box changes selectedStatKey and redraws
 * without reloading, while tapping a header tab flips printSeasonStats and reruns doPrint, which
 * reloads.
 */
package com.evdenor.playercards.sections

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.evdenor.playercards.R
import com.evdenor.playercards.fragments.FPPlayerCardFragment
import com.evdenor.playercards.objects.FPPlayerCardData
import com.evdenor.playercards.objects.FPPlayerCardOptionsScoring
import com.evdenor.playercards.objects.FPSport
import com.evdenor.playercards.objects.Schedule
import com.evdenor.playercards.objects.changeStrokeColor
import com.evdenor.playercards.objects.dpi
import com.evdenor.playercards.objects.formatMLBAvg
import com.evdenor.playercards.objects.formatMLBPitchingStat
import com.evdenor.playercards.objects.getValue
import com.evdenor.playercards.objects.parseJSONObject
import com.evdenor.playercards.objects.parseString
import com.evdenor.playercards.objects.parseToDouble
import com.evdenor.playercards.objects.parseToInt
import com.evdenor.playercards.objects.teamColor
import com.evdenor.playercards.objects.teamColorTransparent
import com.evdenor.playercards.objects.unwrap
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import java.text.DecimalFormat
import org.json.JSONObject

/**
 * Takes the two-argument View constructor, so it can be inflated from XML; all child views come
 * from fp_performance_layout in init.
 */
class FPPlayerCardPerformanceLayout (context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    /**
     * Assigned only by printPerformance; every render and load method reads it, so calling them
     * before printPerformance throws UninitializedPropertyAccessException.
     */
    lateinit var player: FPPlayerCardData
    /**
     * Never assigned in this class; the owner must set it before printPerformance, whose first
     * step reads fragment.config.
     */
    lateinit var fragment: FPPlayerCardFragment
    /**
     * False means recent games or weeks, true means season data; set by draft mode and by the
     * header tabs, and never reset by printPerformance, so a previous true survives.
     */
    var printSeasonStats = false
    /**
     * An empty string means "nothing chosen yet"; the render methods then pick a default, and
     * afterwards the key persists across redraws so the chart keeps following the user's choice.
     */
    var selectedStatKey = ""

    /**
     * Key lists per position, returned by getStatList; the same strings are used as keys in the
     * player's stats JSON and in allStats.
     */
    val qbStats = arrayOf("PATDS", "ATT", "CMP", "PAYDS", "INTS", "RUTDS")
    val rbStats = arrayOf("TDS", "ATT", "RUYDS", "RECS", "RECYDS", "FUML")
    val wrStats = arrayOf("TDS", "RECS", "YDS", "TGT", "FUML")
    val dstStats = arrayOf("TDS", "FUM", "INTS", "SACK")
    val kStats = arrayOf("FG", "FGA", "XPT")
    val hitterStats = arrayOf("H", "AB", "R", "HR", "RBI", "SB", "AVG")
    val pitcherStats = arrayOf("IP", "W", "L", "SV", "K", "ERA", "WHIP")
    /**
     * Each loader replaces the whole map; a key's list holds values in load order (one per week in
     * playerGames order, one per year newest first, or a single season value), getStat sums a list
     * and the chart plots it reversed.
     */
    var allStats: MutableMap<String, ArrayList<Double>> = mutableMapOf()
    /**
     * Recent-games columns with these headers are not turned into stats; printMPBMLBTable uses
     * them as row labels instead.
     */
    val ignoreKeys = arrayListOf("date", "opp")

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated views become children of this layout and every
        // findViewById below resolves against them.
        inflater.inflate(R.layout.fp_performance_layout, this, true)

    }

    /**
     * Entry point: after this call player is set, the scoring buttons are either wired or hidden,
     * and everything is drawn once through doPrint.
     */
    fun printPerformance(player: FPPlayerCardData) {
        this.player = player
        // Draft mode forces the season view; nothing here sets the flag back to false.
        if (fragment.config.isDraft) {
            printSeasonStats = true
        }

        // Substring checks, so any position string containing RB, WR or TE gets the three scoring
        // buttons.
        if (player.getPosition(fragment.config.site).contains("RB") ||
                player.getPosition(fragment.config.site).contains("WR") ||
                player.getPosition(fragment.config.site).contains("TE")
        ) {
            // Each button only changes config.scoring through changeScoring, which re-downloads
            // player data when the choice differs from the current one.
            findViewById<Button>(R.id.performanceStdBtn).setOnClickListener {
                changeScoring(FPPlayerCardOptionsScoring.standard)
            }
            findViewById<Button>(R.id.performancePprBtn).setOnClickListener {
                changeScoring(FPPlayerCardOptionsScoring.ppr)
            }
            findViewById<Button>(R.id.performanceHalfBtn).setOnClickListener {
                changeScoring(FPPlayerCardOptionsScoring.half)
            }
        } else {
            // Positions without scoring choices get no buttons at all rather than disabled ones.
            findViewById<Button>(R.id.performanceStdBtn).visibility = View.GONE
            findViewById<Button>(R.id.performancePprBtn).visibility = View.GONE
            findViewById<Button>(R.id.performanceHalfBtn).visibility = View.GONE
        }


        doPrint()
    }

    /**
     * Full redraw: the header tabs call this again, so it must stay safe to repeat; each stage
     * clears its container before adding views.
     */
    fun doPrint() {

        // The bottom row opens the fragment's stats screen and is tinted with the team color.
        findViewById<LinearLayout>(R.id.bottomActionLL).setOnClickListener {
            fragment.launchStats()
        }

        findViewById<TextView>(R.id.bottomActionTV).setTextColor(teamColor(player.playerTeam.unwrap(), fragment.isMLB))
        // A currentWeek of 0 switches the bottom label to the all-seasons wording.
        if (fragment.config.currentWeek == 0) {
            findViewById<TextView>(R.id.bottomActionTV).setText("All Seasons and Stats")
        }
        findViewById<ImageView>(R.id.bottomActionIV).setColorFilter(teamColor(player.playerTeam.unwrap(), fragment.isMLB))

        // MPB mode shows the recent/season tabs and can chart per-game data; the other path always
        // charts and tabulates per-year data.
        if (fragment.config.isMPB) {
            printMPBHeader()
            printMPBStats()
        } else {
            printDWStats()
        }


        // Exact comparison, unlike the substring checks elsewhere: any position string not equal
        // to one of these six hides the bottom action row, which includes every MLB position.
        if (!listOf("QB", "WR", "TE", "RB", "K", "DST").contains(player.getPosition(fragment.config.site))) {
            findViewById<LinearLayout>(R.id.bottomActionLL).visibility = View.GONE
        }
    }

    /**
     * Rebuilds the two tabs from scratch each time; index 0 stands for recent games and index 1
     * for the season, matching the printSeasonStats flag.
     */
    fun printMPBHeader() {
        findViewById<LinearLayout>(R.id.mpb_header_ll).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.mpb_header_ll).removeAllViews()
        // For MLB in MPB mode the first label takes its number from the size of the recent-games
        // header list, falling back to "Last Games" when that list is null.
        var headerBtns = mutableListOf<String>("Last 3 Games", "Season")
        if (fragment.isMLB) {
            if (fragment.config.isMPB) {
                if (player.getRecentGamesHeaders() != null) {
                    headerBtns = mutableListOf<String>("Last ${player.getRecentGamesHeaders()!!.size} Games", "Season")
                } else {
                    headerBtns = mutableListOf<String>("Last Games", "Season")
                }
            }
        }
        headerBtns.forEachIndexed { index, s ->
            val holder = RelativeLayout(context)
            // This red is always replaced by one of the two branches below before the view is
            // shown.
            holder.setBackgroundColor(Color.RED)
            val paramsHolder = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                dpi(24)
            )
            paramsHolder.rightMargin = dpi(20)
            holder.layoutParams = paramsHolder

            // The active tab's holder gets the team color and the other gets white: index 0 is
            // active when printSeasonStats is false, index 1 when it is true.
            if (index == 0) {
                if (!printSeasonStats) {
                    holder.setBackgroundColor(teamColor(player.playerTeam.unwrap(), fragment.isMLB))
                } else {
                    holder.setBackgroundColor(Color.WHITE)
                }
            } else {
                if (printSeasonStats) {
                    holder.setBackgroundColor(teamColor(player.playerTeam.unwrap(), fragment.isMLB))
                } else {
                    holder.setBackgroundColor(Color.WHITE)
                }
            }

            val textView = TextView(context)

            val paramsText = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // The white text view sits on the holder with a 2dp bottom margin, leaving a strip of
            // the holder's color visible under the label.
            paramsText.bottomMargin = dpi(2)
            textView.layoutParams = paramsText
            textView.setBackgroundColor(Color.WHITE)
            textView.text = s
            textView.setTextColor(Color.BLACK)
            textView.setTypeface(null, Typeface.NORMAL)
            textView.textSize = 16f
            holder.addView(textView)
            findViewById<LinearLayout>(R.id.mpb_header_ll).addView(holder)
            // Sets the flag from the tab index and reruns doPrint, which reloads data and rebuilds
            // these tabs so the highlight moves; selectedStatKey is kept.
            holder.setOnClickListener {
                if (index == 0) {
                    printSeasonStats = false
                } else if (index == 1) {
                    printSeasonStats = true
                }
                doPrint()
            }
        }
    }

    /**
     * noLoad is true only when a stat box was tapped: the data in allStats is still current, so
     * only the boxes, chart and table are redrawn.
     */
    fun printMPBStats(noLoad: Boolean = false) {

        if (!noLoad) {
            // MLB in MPB mode reads the recent-games grid or the season row; every other case
            // loads weekly stats through loadStats.
            if (fragment.isMLB) {
                if (fragment.config.isMPB) {
                    loadStatsMPBMLB()
                } else {
                    loadStats()
                }
            } else {
                loadStats()
            }
        }

        findViewById<LinearLayout>(R.id.statBoxHolderLL).removeAllViews()

        // Default selection: pitchers (playerPositions containing "P") start on IP, other MLB
        // players on H, and everyone else on POINTS.
        if (selectedStatKey == "") {
            if (fragment.isMLB) {
                if (player.playerPositions.unwrap().contains("P")) {
                    selectedStatKey = "IP"
                } else {
                    selectedStatKey = "H"
                }
            } else {
                selectedStatKey = "POINTS"
            }
        }

        val chartValues = arrayListOf<Entry>()

        // One box per key from getStatList; the box value is the sum of the key's loaded list,
        // e.g. H values 1, 2 and 0 over three games show 3.
        getStatList().forEachIndexed { index, s ->
            var statText = "-"
            val statValue = getStat(s)
            val itemSelected = selectedStatKey == s

            // "#.#" keeps at most one decimal and drops a trailing zero: 3.0 becomes "3" and 6.67
            // becomes "6.7".
            val formattedValue = DecimalFormat("#.#").format(statValue)

            if (fragment.isMLB) {
                // AVG is recomputed from the summed hits and at-bats rather than summed itself,
                // e.g. H 3 and AB 10 give 0.3 for formatMLBAvg; with zero hits the box keeps "-".
                if (s == "AVG") {
                    val hits = getStat("H")
                    val atBats = getStat("AB")
                    if (hits != 0.0) {
                        val avg = hits / atBats
                        statText = formatMLBAvg(avg)
                    }
                } else if (s == "ERA") {
                    // ERA is earned runs per nine innings from the summed values, e.g. ER 2 over
                    // IP 6 gives 3.0; zero ER shows "0.00" only when some innings were pitched,
                    // otherwise "-" stays.
                    val earnedRuns = getStat("ER")
                    val inningsPitched = getStat("IP")
                    if (earnedRuns == 0.0) {
                        if (inningsPitched > 0) {
                            statText = "0.00"
                        }
                    } else {
                        val era = (earnedRuns / inningsPitched) * 9
                        statText = formatMLBPitchingStat(era)
                    }

                } else if (s == "WHIP") {
                    // WHIP is (hits + walks) / innings, e.g. H 5, BB 1 and IP 6 give 1.0; with no
                    // hits or walks it shows "0.00" when innings exist, else "-".
                    val hits = getStat("H")
                    val walks = getStat("BB")
                    val inningsPitched = getStat("IP")
                    val top = hits + walks
                    if (top != 0.0) {
                        statText = formatMLBPitchingStat(top / inningsPitched)
                    } else if (inningsPitched > 0) {
                        statText = "0.00"
                    }
                } else {
                    statText = formattedValue
                }
            } else {
                statText = formattedValue
            }




            // Boxes sit in one row with 10dp between them; only the first has no left margin.
            findViewById<LinearLayout>(R.id.statBoxHolderLL).addView(
                printStatBox(
                    statText,
                    s, if (index == 0) 0 else dpi(10),
                    0, itemSelected
                )
            )
        }

        // The selected key's list is plotted reversed with x starting at 1, e.g. a stored list [5,
        // 3, 8] becomes points (1, 8), (2, 3), (3, 5).
        val showData = allStats[selectedStatKey]
        if (showData != null) {
            showData.reversed().forEachIndexed { index2, d ->
                chartValues.add(Entry((index2.toFloat() + 1f), d.toFloat()))
            }
        }

        // One black circle color per point; setCircleColors needs an entry for each plotted value.
        var circleColors = arrayListOf<Int>()
        var hc = ArrayList<Int>()

        chartValues.forEachIndexed { index, stat ->
            circleColors.add(Color.BLACK)
            hc.add(Color.BLACK)
        }

        val set1 = LineDataSet(chartValues, selectedStatKey)

        set1.setDrawCircles(true)

        // Plain rounding is the default label format, swapped for the MLB rate formats when ERA,
        // WHIP or AVG is charted.
        set1.valueFormatter = RoundFormatter()

        if (fragment.isMLB) {
            if (selectedStatKey == "WHIP" || selectedStatKey == "ERA") {
                set1.valueFormatter = MLBPitcherFormat()
            } else if (selectedStatKey == "AVG") {
                set1.valueFormatter = MLBBatterDecimalFormat()
            }
        }
        // Season mode hides the point value labels; the recent view shows them at 12 sp.
        if (printSeasonStats) {
            set1.setDrawValues(false)
            set1.setCircleHoleColor(Color.BLACK)
            set1.circleRadius = 4f
        } else {
            set1.setValueTextSize(12f)
            set1.setCircleHoleColor(Color.BLACK)
            set1.circleRadius = 4f
        }
        set1.setCircleColors(circleColors)

        set1.setColor(teamColor(player.playerTeam.unwrap(), fragment.isMLB))
        set1.lineWidth = 3f

        // The area under the line is filled with a gradient from the team color to its transparent
        // variant.
        val gd = GradientDrawable()
        gd.setColors(
            intArrayOf(
                teamColor(player.playerTeam.unwrap(), fragment.isMLB),
                teamColorTransparent(player.playerTeam.unwrap(), fragment.isMLB)
            )
        )
        set1.fillDrawable = gd
        set1.setDrawFilled(true)

        // A line needs at least two points; with zero or one value the whole chart holder is
        // hidden instead of drawing a lone dot.
        if (chartValues.size > 1) {

            findViewById<RelativeLayout>(R.id.performanceChartHolder).visibility = View.VISIBLE

            findViewById<LineChart>(R.id.performanceChart).data = LineData(set1)
            findViewById<LineChart>(R.id.performanceChart).setTouchEnabled(false)
            findViewById<LineChart>(R.id.performanceChart).description.isEnabled = false
            findViewById<LineChart>(R.id.performanceChart).setBackgroundColor(Color.TRANSPARENT)
            findViewById<LineChart>(R.id.performanceChart).setDrawBorders(false)
            findViewById<LineChart>(R.id.performanceChart).xAxis.setDrawGridLines(false)
            findViewById<LineChart>(R.id.performanceChart).xAxis.isEnabled = false
            findViewById<LineChart>(R.id.performanceChart).axisLeft.setDrawGridLines(false)
            findViewById<LineChart>(R.id.performanceChart).axisLeft.setDrawLabels(false)
            findViewById<LineChart>(R.id.performanceChart).axisLeft.setDrawAxisLine(false)
            findViewById<LineChart>(R.id.performanceChart).axisRight.setDrawGridLines(false)
            findViewById<LineChart>(R.id.performanceChart).axisRight.isEnabled = false
            findViewById<LineChart>(R.id.performanceChart).legend.isEnabled = false
            // Adds padding around the plot area on the left, top and right only.
            findViewById<LineChart>(R.id.performanceChart).setExtraOffsets(
                dpi(10).toFloat(), // left
                dpi(9).toFloat(), // top
                dpi(10).toFloat(), // right
                0f // bottom
            )
            // Forces a redraw so the newly assigned LineData appears.
            findViewById<LineChart>(R.id.performanceChart).invalidate()
        } else {
            findViewById<RelativeLayout>(R.id.performanceChartHolder).visibility = View.GONE
        }

        // Season mode uses the per-year table, MLB recent mode the per-game grid, and other sports
        // the per-week table.
        if (printSeasonStats) {
            printSeasonTable()
        } else if (fragment.isMLB) {
            printMPBMLBTable()
        } else {
            printWeeksTable()
        }
    }

    /**
     * Always works from per-year data loaded by loadDWStats; boxes show one year's value rather
     * than a sum, and the table is always the season table.
     */
    fun printDWStats(noLoad: Boolean = false) {
        if (!noLoad) {
            loadDWStats()
        }

        findViewById<LinearLayout>(R.id.statBoxHolderLL).removeAllViews()

        // MLB defaults to the first key of getStatList (IP for pitchers, H for hitters) when one
        // exists; other sports default to POINTS.
        if (fragment.isMLB) {
            if (selectedStatKey == "" && getStatList().isNotEmpty()) {
                selectedStatKey = getStatList().first()
            }
        } else {
            if (selectedStatKey == "") {
                selectedStatKey = "POINTS"
            }
        }

        val chartValues = arrayListOf<Entry>()

        getStatList().forEachIndexed { index, s ->
            var statValue = 0.0
            // The first entry is the newest year that had this key, because loadDWStats walks the
            // years newest first; a key with no entries shows 0.
            val tempStatArrayList = allStats[s]
            if (tempStatArrayList != null && tempStatArrayList.size > 0) {
                statValue = tempStatArrayList.first()
            }

            val itemSelected = selectedStatKey == s
            // Counting stats are truncated, e.g. 12.7 shows "12"; AVG, ERA and WHIP are instead
            // passed through the MLB formatters as stored.
            var statText = statValue.toInt().toString()

            if (fragment.isMLB) {
                if (s == "AVG") {
                    statText = formatMLBAvg(statValue)
                } else if (s == "ERA") {
                    statText = formatMLBPitchingStat(statValue)
                } else if (s == "WHIP") {
                    statText = formatMLBPitchingStat(statValue)
                }
            }

            findViewById<LinearLayout>(R.id.statBoxHolderLL).addView(
                printStatBox(
                    statText,
                    s, if (index == 0) 0 else dpi(10),
                    0, itemSelected
                )
            )
        }

        val showData = allStats[selectedStatKey]
        if (showData != null) {
            // Stored lists are newest year first, so reversing them puts the oldest loaded year at
            // x = 1.
            showData.reversed().forEachIndexed { index2, d ->
                chartValues.add(Entry((index2.toFloat() + 1f), d.toFloat()))
            }
        }

        var circleColors = arrayListOf<Int>()
        var hc = ArrayList<Int>()

        chartValues.forEachIndexed { index, stat ->
            circleColors.add(Color.BLACK)
            hc.add(Color.BLACK)
        }

        val set1 = LineDataSet(chartValues, selectedStatKey)

        set1.setDrawCircles(true)

        set1.valueFormatter = RoundFormatter()

        if (fragment.isMLB) {
            if (selectedStatKey == "WHIP" || selectedStatKey == "ERA") {
                set1.valueFormatter = MLBPitcherFormat()
            } else if (selectedStatKey == "AVG") {
                set1.valueFormatter = MLBBatterDecimalFormat()
            }
        }
        // Same styling as the MPB chart except that the recent view here draws larger circles,
        // radius 8 instead of 4.
        if (printSeasonStats) {
            set1.setDrawValues(false)
            set1.setCircleHoleColor(Color.BLACK)
            set1.circleRadius = 4f
        } else {
            set1.setValueTextSize(12f)
            set1.setCircleHoleColor(Color.BLACK)
            set1.circleRadius = 8f
        }
        set1.setCircleColors(circleColors)

        set1.setColor(teamColor(player.playerTeam.unwrap(), fragment.isMLB))
        set1.lineWidth = 3f

        val gd = GradientDrawable()
        gd.setColors(
            intArrayOf(
                teamColor(player.playerTeam.unwrap(), fragment.isMLB),
                teamColorTransparent(player.playerTeam.unwrap(), fragment.isMLB)
            )
        )
        set1.fillDrawable = gd
        set1.setDrawFilled(true)

        // As in printMPBStats, fewer than two yearly values hide the chart holder.
        if (chartValues.size > 1) {

            findViewById<RelativeLayout>(R.id.performanceChartHolder).visibility = View.VISIBLE

            findViewById<LineChart>(R.id.performanceChart).data = LineData(set1)
            findViewById<LineChart>(R.id.performanceChart).setTouchEnabled(false)
            findViewById<LineChart>(R.id.performanceChart).description.isEnabled = false
            findViewById<LineChart>(R.id.performanceChart).setBackgroundColor(Color.TRANSPARENT)
            findViewById<LineChart>(R.id.performanceChart).setDrawBorders(false)
            findViewById<LineChart>(R.id.performanceChart).xAxis.setDrawGridLines(false)
            findViewById<LineChart>(R.id.performanceChart).xAxis.isEnabled = false
            findViewById<LineChart>(R.id.performanceChart).axisLeft.setDrawGridLines(false)
            findViewById<LineChart>(R.id.performanceChart).axisLeft.setDrawLabels(false)
            findViewById<LineChart>(R.id.performanceChart).axisLeft.setDrawAxisLine(false)
            findViewById<LineChart>(R.id.performanceChart).axisRight.setDrawGridLines(false)
            findViewById<LineChart>(R.id.performanceChart).axisRight.isEnabled = false
            findViewById<LineChart>(R.id.performanceChart).legend.isEnabled = false
            findViewById<LineChart>(R.id.performanceChart).setExtraOffsets(
                dpi(10).toFloat(), // left
                dpi(9).toFloat(), // top
                dpi(10).toFloat(), // right
                0f // bottom
            )
            findViewById<LineChart>(R.id.performanceChart).invalidate()
        } else {
            findViewById<RelativeLayout>(R.id.performanceChartHolder).visibility = View.GONE
        }
        // Per-year boxes pair with the per-year table regardless of printSeasonStats.
        printSeasonTable()
    }


    /**
     * Builds one 70x64dp rounded box holding the value above the stat name; selected boxes are
     * white with a 1dp team-color stroke, others light grey with a transparent stroke.
     */
    fun printStatBox(
        statValue: String,
        statTitle: String,
        marginLeft: Int,
        marginRight: Int,
        isSelected: Boolean
    ): View {
        val statHolder = RelativeLayout(context)
        statHolder.setBackgroundColor(Color.TRANSPARENT)

        val statParams = LinearLayout.LayoutParams(
            dpi(70),
            dpi(64)
        )
        statParams.leftMargin = marginLeft
        statParams.rightMargin = marginRight

        statHolder.layoutParams = statParams

        val gd = GradientDrawable()
        gd.shape = GradientDrawable.RECTANGLE
        gd.cornerRadius = dpi(6).toFloat()
        statHolder.background = gd

        val dataHolder = LinearLayout(context)
        dataHolder.setBackgroundColor(Color.TRANSPARENT)
        dataHolder.gravity = Gravity.CENTER
        dataHolder.orientation = LinearLayout.VERTICAL

        val dataParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )

        dataParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)

        dataHolder.layoutParams = dataParams

        statHolder.addView(dataHolder)

        val stat = TextView(context)
        stat.setBackgroundColor(Color.TRANSPARENT)

        val statTextParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dpi(26)
        )
        statTextParams.setMargins(dpi(4), 0, dpi(4), 0)
        statTextParams.bottomMargin = dpi(2)

        stat.layoutParams = statTextParams
        stat.gravity = Gravity.CENTER
        stat.text = statValue
        stat.setTextColor(Color.BLACK)
        stat.setLines(1)
        // Auto-sizing lets a long value such as a formatted rate shrink between 20 and 24 sp in 2
        // sp steps to stay on its single line.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(stat, 20, 24, 2, 2)
        stat.textSize = 24f
        dataHolder.addView(stat)

        val statName = TextView(context)
        statName.setBackgroundColor(Color.TRANSPARENT)

        val statNameParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        statNameParams.setMargins(dpi(4), 0, dpi(4), 0)

        statName.layoutParams = statNameParams
        statName.gravity = Gravity.CENTER
        statName.text = statTitle
        statName.setTextColor(Color.BLACK)
        statName.textSize = 11f
        dataHolder.addView(statName)

        // The stroke is always set, transparent when unselected, so every box keeps the same outer
        // size whether selected or not.
        if (isSelected) {
            gd.setColor(Color.parseColor("#ffffff"))
            gd.setStroke(dpi(1), teamColor(player.playerTeam.unwrap(), fragment.isMLB))
        } else {
            gd.setColor(Color.parseColor("#F8F8F8"))
            gd.setStroke(dpi(1), Color.TRANSPARENT)
        }

        // A tap selects this stat and redraws with noLoad = true, so the chart and table switch
        // without rereading player data.
        statHolder.setOnClickListener {
            selectedStatKey = statTitle
            if (fragment.config.isMPB) {
                printMPBStats(true)
            } else {
                printDWStats(true)
            }
        }

        return statHolder
    }


    /**
     * Sums every value stored for the key; a missing key gives 0.0, e.g. [1.0, 2.0, 0.0] gives
     * 3.0.
     */
    fun getStat(key: String): Double {
        var result = 0.0

        if (allStats[key] != null) {
            allStats[key]!!.forEach {
                 result += it
            }
        }

        return result
    }

    /**
     * Recreates the map with an empty list for each key from getStatList, then appends values from
     * rows titled "<year> Stats" for years currentYear-1 down to currentYear-5, newest first.
     */
    fun loadDWStats() {
        allStats = mutableMapOf()
        getStatList().forEach {
            allStats[it] = arrayListOf()
        }

        if (player.stats != null) {
            val endYear = fragment.config.currentYear - 1
            var startYear = fragment.config.currentYear - 5

            // With currentYear Y the loop visits Y-1, Y-2, Y-3, Y-4 and Y-5; for each year it
            // scans every row, so a year with no matching row adds nothing.
            for (k in endYear downTo startYear) {
                for (i in (0..player.stats!!.length() - 1)) {
                    val row = player.stats!!.getJSONObject(i)

                    if (row.parseString("title") != null &&
                            row.parseString("title") == "$k Stats"
                    ) {
                        val statList = row.parseJSONObject("stats")
                        if (statList != null) {
                            for (s in getStatList()) {
                                // A key absent from a year's stats adds nothing, while a present
                                // but non-numeric value adds 0.0, so lists for different keys can
                                // have different lengths.
                                if (statList.parseString(s) != null) {
                                    var foundPlayerData = false

                                    val playerStat = statList.parseString(s)!!.parseToDouble()
                                    if (playerStat != null) {
                                        foundPlayerData = true
                                        // The list exists because the key came from the same
                                        // getStatList used to create the map above.
                                        allStats[s]!!.add(playerStat)
                                    }

                                    if (!foundPlayerData) {
                                        allStats[s]!!.add(0.0)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Recent mode builds keys from the recent-games headers, splitting combined headers such as
     * "A/B" into separate keys, then appends each game row's numeric cells under the key for that
     * column.
     */
    fun loadStatsMPBMLB() {
        allStats = mutableMapOf()

        if (printSeasonStats) {
            loadStatsSeasonMPBMLB()
        } else {
            val recentGamesHeaders = player.getRecentGamesHeaders()
            val recentGamesValues = player.getRecentGamesStats()
            if (recentGamesHeaders != null) {
                if (recentGamesValues != null) {
                    for (h in recentGamesHeaders) {
                        if (!ignoreKeys.contains(h)) {
                            // A combined header yields one key per part; the matching cell is
                            // split on "/" the same way further down.
                            if (h.contains("/")) {
                                h.split("/").forEach {
                                    allStats[it] = arrayListOf()
                                }
                            } else {
                                allStats[h] = arrayListOf()
                            }
                        }
                    }
                    // W and L are created only for pitchers; the "Dec." branch below appends to
                    // both.
                    if (player.playerPositions.unwrap().contains("P")) {
                        allStats["W"] = arrayListOf()
                        allStats["L"] = arrayListOf()
                    }
                    for (gameStats in recentGamesValues) {
                        gameStats.forEachIndexed { index, s ->
                            val headerString = getRecentHeaderString(index)

                            if (!ignoreKeys.contains(headerString)) {

                                if (!headerString.contains("/")) {
                                    // the pitching decision column is counted as separate W and L stats
                                    if (headerString == "Dec.") {
                                        // Each game adds one entry to both lists: "W" adds 1 to W
                                        // and 0 to L, "L" the reverse, and anything else adds 0 to
                                        // both.
                                        if (s == "W") {
                                            allStats["W"]!!.add(1.0)
                                            allStats["L"]!!.add(0.0)
                                        } else if (s == "L") {
                                            allStats["W"]!!.add(0.0)
                                            allStats["L"]!!.add(1.0)
                                        } else {
                                            allStats["W"]!!.add(0.0)
                                            allStats["L"]!!.add(0.0)
                                        }
                                    } else {
                                        // Non-numeric cells are skipped, and only columns whose
                                        // header created a key receive values.
                                        val value = s.toDoubleOrNull()
                                        if (value != null) {
                                            if (allStats.containsKey(headerString)) {
                                                allStats[headerString]!!.add(value)
                                            }
                                        }
                                    }
                                } else if (headerString.contains("/")) {
                                    // For header "H/AB" and cell "2/4", H gets 2.0 and AB gets
                                    // 4.0; if the part counts differ the whole cell is dropped.
                                    val keyList = headerString.split("/")
                                    val valueList = s.split("/")
                                    if (keyList.size == valueList.size) {
                                        valueList.forEachIndexed { valIndex, v ->
                                            val numValue = v.toDoubleOrNull()
                                            if (numValue != null) {
                                                allStats[keyList[valIndex]]!!.add(numValue)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the row titled "<season> Stats" and turns every key in its stats object into a
     * one-element list, using 0.0 when the value is missing or not numeric, e.g. "ERA": "3.45"
     * becomes [3.45].
     */
    fun loadStatsSeasonMPBMLB() {
        if (player.stats != null) {
            (0..player.stats!!.length() - 1).forEach { i ->
                val row = player.stats!!.getJSONObject(i)
                if (row.parseString("title") != null &&
                        row.parseString("title") == "${player.season.unwrap()} Stats"
                ) {
                    val innerData = row.parseJSONObject("stats")
                    if (innerData != null) {
                        val iter = innerData.keys()
                        while (iter.hasNext()) {
                            val key = iter.next()

                            var value = innerData.parseString(key)
                            var got = false
                            var playerStat = innerData.parseString(key)?.toDoubleOrNull()
                            if (value != null && playerStat != null) {
                                got = true
                                val statArray = arrayListOf<Double>()

                                statArray.add(playerStat)

                                // With one value per key, getStat returns that value directly and
                                // the chart stays hidden because it has fewer than two points.
                                allStats[key] = statArray
                            }

                            if (!got) {
                                allStats[key] = arrayListOf(0.0)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a cell's column index to its header, or "" past the end; it force-unwraps the header
     * list, so callers must first check that the list is not null, as loadStatsMPBMLB does.
     */
    fun getRecentHeaderString(index: Int): String {
        if (index < player.getRecentGamesHeaders()!!.size) {
            return player.getRecentGamesHeaders()!![index]
        }
        return ""
    }

    /**
     * Returns the first column index whose header equals the given text, or null when there is no
     * match or no header list.
     */
    fun getRecentHeaderLoc(header: String): Int? {
        player.getRecentGamesHeaders()?.forEachIndexed { index, h ->
            if (header == h) {
                return index
            }
        }
        return null
    }

    /**
     * Builds per-week data: POINTS gets one entry per week (0.0 when that week has no points), and
     * every other key gets entries from rows titled "Week N Stats".
     */
    fun loadStats() {
        allStats = mutableMapOf()

        // Recent mode takes up to three weeks, newest first; season mode takes every week found in
        // player.points, sorted ascending.
        var playerGames = getLastThreeGames()
        if (printSeasonStats) {
            playerGames = getSeasonsGames()
        }

        for (s in getStatList()) {
            allStats[s] = arrayListOf()
        }

        // TDS and YDS always get a list even when the position's key list lacks them, so table
        // lookups by those keys find an existing list.
        allStats["TDS"] = arrayListOf()
        allStats["YDS"] = arrayListOf()

        // POINTS is only in getStatList when not MLB, so this block runs only when that list
        // exists; getValue picks the score for the current config.scoring.
        if (!fragment.isMLB) {
            playerGames.forEach { week ->
                if (player.points?.get("$week") != null) {
                    allStats["POINTS"]!!.add(
                        player.points!!.get("$week")!!.getValue(
                            fragment.config!!.scoring!!
                        )
                    )
                } else {
                    allStats["POINTS"]!!.add(0.0)
                }
            }
        }

        if (player.stats != null) {
            // Weeks form the outer loop, so each key's list follows the week order of playerGames.
            playerGames.forEach { week ->
                (0..player.stats!!.length() - 1).forEach { i ->
                    val row = player.stats!!.getJSONObject(i)
                    if (row.parseString("title") != null &&
                            row.parseString("title") == "Week $week Stats"
                    ) {
                        val innerData = row.parseJSONObject("stats")
                        if (innerData != null) {
                            for (s in getStatList()) {
                                if (s != "POINTS") {
                                    if (innerData.parseString(s) != null) {
                                        var foundPlayerData = false

                                        val playerStat = innerData.parseString(s)!!.parseToDouble()
                                        if (playerStat != null) {
                                            foundPlayerData = true
                                            allStats[s]!!.add(playerStat)
                                        }

                                        // A present but unparsable value still adds 0.0, keeping
                                        // that week's slot; a missing key adds nothing.
                                        if (!foundPlayerData) {
                                            allStats[s]!!.add(0.0)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * MLB picks pitcher or hitter keys first; the football substring checks then run regardless
     * and replace the list when they match; non-MLB lists get POINTS at the front, e.g. a QB gives
     * POINTS, PATDS, ATT, CMP, PAYDS, INTS, RUTDS.
     */
    fun getStatList(): Array<String> {
        var statList = emptyArray<String>().toMutableList()

        if (fragment.config.sport == FPSport.mlb) {
            if (player.getPosition(fragment.config.site).contains("P")) {
                statList = pitcherStats.toMutableList()
            } else {
                statList = hitterStats.toMutableList()
            }
        }

        if (player.getPosition(fragment.config.site).contains("QB")) {
            statList = qbStats.toMutableList()
        } else if (player.getPosition(fragment.config.site).contains("RB")) {
            statList = rbStats.toMutableList()
        } else {
            if (player.getPosition(fragment.config.site).contains("WR")) {
                statList = wrStats.toMutableList()
            } else if (player.getPosition(fragment.config.site).contains("TE")) {
                statList = wrStats.toMutableList()
            } else {
                // DST is checked before K, so a position string containing both takes the defence
                // list.
                if (player.getPosition(fragment.config.site).contains("DST")) {
                    statList = dstStats.toMutableList()
                } else if (player.getPosition(fragment.config.site).contains("K")) {
                    statList = kStats.toMutableList()
                }
            }
        }

        // Sport is decided here by fragment.isMLB, while the choice above uses config.sport; an
        // unmatched non-MLB position returns just POINTS.
        if (!fragment.isMLB) {
            statList.add(0, "POINTS")
        }

        return statList.toTypedArray()
    }

    /**
     * Does nothing when the requested scoring is already active, unless isInitial is set;
     * otherwise stores it, re-downloads player data when not initial, and restyles the three
     * buttons.
     */
    fun changeScoring(scoring: FPPlayerCardOptionsScoring, isInitial: Boolean = false) {
        if (fragment == null) {
            return
        }

        if (fragment.config.scoring != scoring || isInitial) {
            fragment.config.scoring = scoring

            // isInitial only restyles the buttons, with no download.
            if (!isInitial) {
                fragment.downloadPlayerData() // refresh data
            }

            // All three buttons are reset first so only the one matching config.scoring ends up
            // bold with the outlined background.
            findViewById<Button>(R.id.performanceStdBtn).background = null
            findViewById<Button>(R.id.performancePprBtn).background = null
            findViewById<Button>(R.id.performanceHalfBtn).background = null

            findViewById<Button>(R.id.performanceStdBtn).setTypeface(null, Typeface.NORMAL)
            findViewById<Button>(R.id.performancePprBtn).setTypeface(null, Typeface.NORMAL)
            findViewById<Button>(R.id.performanceHalfBtn).setTypeface(null, Typeface.NORMAL)

            if (fragment.config.scoring == FPPlayerCardOptionsScoring.standard) {
                findViewById<Button>(R.id.performanceStdBtn).setBackgroundResource(R.drawable.scoring_type_btn)
                findViewById<Button>(R.id.performanceStdBtn).setTypeface(null, Typeface.BOLD)
                changeStrokeColor(
                    findViewById<Button>(R.id.performanceStdBtn),
                    player,
                    fragment.isMLB
                )
            } else if (fragment.config.scoring == FPPlayerCardOptionsScoring.ppr) {
                findViewById<Button>(R.id.performancePprBtn).setBackgroundResource(R.drawable.scoring_type_btn)
                findViewById<Button>(R.id.performancePprBtn).setTypeface(null, Typeface.BOLD)
                changeStrokeColor(
                    findViewById<Button>(R.id.performancePprBtn),
                    player,
                    fragment.isMLB
                )
            } else if (fragment.config.scoring == FPPlayerCardOptionsScoring.half) {
                findViewById<Button>(R.id.performanceHalfBtn).setBackgroundResource(R.drawable.scoring_type_btn)
                findViewById<Button>(R.id.performanceHalfBtn).setTypeface(null, Typeface.BOLD)
                changeStrokeColor(
                    findViewById<Button>(R.id.performanceHalfBtn),
                    player,
                    fragment.isMLB
                )
            }
        }
    }

    /**
     * Week numbers come from the keys of player.points; keys that do not parse as Int are skipped,
     * e.g. keys "3", "1" and "x" give [1, 3].
     */
    fun getSeasonsGames(): List<Int> {
        val weeks: ArrayList<Int> = arrayListOf()
        player.points?.keys?.forEach { week ->
            val w = week.parseToInt()
            if (w != null) {
                weeks.add(w)
            }
        }
        return weeks.sorted()
    }

    /**
     * Collects up to three weeks counting down from the week before currentWeek, skipping the bye
     * week, which is compared as a string.
     */
    fun getLastThreeGames(): List<Int> {
        var grabWeeks = arrayListOf<Int>()
        // A null currentWeek is treated as 0, and 0 starts the count at 17 before the decrement.
        var iter = fragment.config.currentWeek ?: 0
        if (iter == 0) {
            iter = 17
        }
        // Examples: currentWeek 8 with bye "6" gives [7, 5, 4]; currentWeek 0 gives [16, 15, 14];
        // currentWeek 1 stays at 1 and gives [1] unless week 1 is the bye.
        if (iter > 1) {
            iter--
        }
        for (i in iter downTo 1) {
            if (i.toString() != player.playerBye.unwrap()) {
                grabWeeks.add(i)
                if (grabWeeks.size == 3) {
                    break
                }
            }
        }

        return grabWeeks
    }

    /**
     * Draws the recent-games grid: a left column of "date opp" labels, one per game row, and one
     * column per other header holding that column's cells; nothing is redrawn when headers or rows
     * are null.
     */
    fun printMPBMLBTable() {
        if (player.getRecentGamesHeaders() != null) {
            if (player.getRecentGamesStats() != null) {
                findViewById<LinearLayout>(R.id.statTableDataHolderLL).removeAllViews()
                findViewById<LinearLayout>(R.id.statTableLeftHolderLL).removeAllViews()

                val dateOpp = LinearLayout(context)
                dateOpp.gravity = Gravity.CENTER

                val dateOppParams = LinearLayout.LayoutParams(
                    0,
                    LayoutParams.WRAP_CONTENT
                )
                dateOppParams.weight = 1.0f
                dateOppParams.gravity = Gravity.CENTER

                dateOpp.layoutParams = dateOppParams
                dateOpp.orientation = LinearLayout.VERTICAL

                // The blank top cell in the label column lines up with the bold header cell at the
                // top of each data column.
                dateOpp.addView(getTableTextView("", false, true))

                player.getRecentGamesStats()!!.forEachIndexed { rowIndex, row ->
                    dateOpp.addView(getLine())

                    var dateOppText = "-"

                    // When either the date or the opp column is missing, every row label reads
                    // "-".
                    val dateIndex = getRecentHeaderLoc("date")
                    val oppIndex = getRecentHeaderLoc("opp")

                    if (dateIndex != null && oppIndex != null) {
                        dateOppText = "${row[dateIndex]} ${row[oppIndex]}"
                    }

                    dateOpp.addView(getTableTextView("${dateOppText}", false, true))
                }

                findViewById<LinearLayout>(R.id.statTableLeftHolderLL).addView(dateOpp)
                findViewById<LinearLayout>(R.id.statTableLeftHolderLL).addView(getVerticalLine())

                player.getRecentGamesHeaders()?.forEachIndexed { headerIndex, header ->
                    if (header != "date" && header != "opp") {


                        val holder = LinearLayout(context)
                        holder.orientation = LinearLayout.VERTICAL
                        holder.gravity = Gravity.CENTER

                        val holderParams = LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        )
                        holderParams.gravity = Gravity.CENTER
                        holder.layoutParams = holderParams

                        holder.addView(getTableTextView(header, true))


                        // Picks the cell whose index equals this header's index in each row; a row
                        // shorter than the header list adds no cell, so that column has fewer
                        // rows.
                        player.getRecentGamesStats()!!.forEachIndexed { rowIndex, row ->
                            row.forEachIndexed { rowItemIndex, dataCell ->
                                if (rowItemIndex == headerIndex) {



                                    // Each cell is preceded by a 1dp divider, matching the
                                    // divider-then-label pattern of the left column so the rows
                                    // line up.
                                    holder.addView(getLine())

                                    holder.addView(getTableTextView(dataCell, false))
                                }
                            }
                        }

                        findViewById<LinearLayout>(R.id.statTableDataHolderLL).addView(holder)


                    }
                }
            }
        }
    }

    /**
     * Per-week table for the recent view; the position is compared as a whole string here, and
     * columns other than OPP and SCORE read allStats by index in getLastThreeGames order, which is
     * the order loadStats used when printSeasonStats is false.
     */
    fun printWeeksTable() {
        var statCols = listOf<String>()

        statCols = if (player.playerPositions == "QB") {
            listOf("OPP", "SCORE", "POINTS", "PAYDS", "PATDS")
        } else if (player.playerPositions == "RB") {
            listOf("OPP", "SCORE", "POINTS", "RUYDS", "TDS")
        } else if (player.playerPositions == "WR" || player.playerPositions == "TE") {
            listOf("OPP", "SCORE", "POINTS", "YARDS", "TDS")
        } else if (player.playerPositions == "DST") {
            listOf("OPP", "SCORE", "POINTS", "SACKS", "INTS")
        } else if (player.playerPositions == "K") {
            listOf("OPP", "SCORE", "POINTS", "FG", "XPT")
        } else {
            // An unmatched position gets no columns and the whole table holder is hidden.
            listOf<String>()
        }

        if (statCols.size > 0) {
            findViewById<LinearLayout>(R.id.statTableDataHolderLL).removeAllViews()
            findViewById<LinearLayout>(R.id.statTableLeftHolderLL).removeAllViews()

            val dateOpp = LinearLayout(context)
            dateOpp.gravity = Gravity.CENTER

            val dateOppParams = LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT
            )
            dateOppParams.weight = 1.0f
            dateOppParams.gravity = Gravity.CENTER

            dateOpp.layoutParams = dateOppParams
            dateOpp.orientation = LinearLayout.VERTICAL

            dateOpp.addView(getTableTextView("", false, true))

            // One row per week from getLastThreeGames, labelled "Week N", newest first.
            getLastThreeGames().forEach {
                dateOpp.addView(getLine())

                dateOpp.addView(getTableTextView("Week $it", false, true))
            }

            findViewById<LinearLayout>(R.id.statTableLeftHolderLL).addView(dateOpp)
            findViewById<LinearLayout>(R.id.statTableLeftHolderLL).addView(getVerticalLine())

            for (stat in statCols) {
                val statTempCoumn = LinearLayout(context)
                statTempCoumn.orientation = LinearLayout.VERTICAL
                statTempCoumn.gravity = Gravity.CENTER

                val statTempColumnParams = LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                statTempColumnParams.gravity = Gravity.CENTER
                statTempCoumn.layoutParams = statTempColumnParams

                statTempCoumn.addView(getTableTextView(stat, true))

                getLastThreeGames().forEachIndexed { index, i ->
                    var cellText = "-"

                    if (stat == "OPP") {
                        val game = getScheduleGame(i.toLong())
                        if (game != null) {
                            // Shortens the opponent text, e.g. "A at B" becomes "A@ B" and "A vs.
                            // B" becomes "A vs.B".
                            cellText = game.opponent.unwrap().replace(" at ", "@ ")
                                .replace(" vs. ", " vs.")
                        }
                    } else if (stat == "SCORE") {
                        val game = getScheduleGame(i.toLong())
                        if (game != null) {
                            // Shows the schedule's result and score joined by a comma; weeks with
                            // no schedule entry keep "-".
                            cellText = "${game.result.unwrap()}, ${game.score.unwrap()}"
                        }
                    } else {
                        // The column is titled YARDS, but the values are stored under YDS; SACKS
                        // values are stored under SACK.
                        val k = stat.replace("YARDS", "YDS").replace("SACKS", "SACK")

                        if (allStats[k] != null) {
                            // The cell uses the value at the same index as the row's week,
                            // truncated to Int; a missing key or a shorter list leaves "-".
                            if (allStats[k]!!.size > 0 && index < allStats[k]!!.size)
                                cellText = allStats[k]!![index].toInt().toString()
                        }
                    }

                    statTempCoumn.addView(getLine())
                    statTempCoumn.addView(getTableTextView(cellText, false))
                }

                findViewById<LinearLayout>(R.id.statTableDataHolderLL).addView(statTempCoumn)
            }
        } else {
            findViewById<LinearLayout>(R.id.statTableHolderLL).visibility = View.GONE
        }
    }

    /**
     * Per-year table: columns come from the position (substring checks, exact match for K) and MLB
     * overrides them; rows are years from endYear down to startYear that have a stats row, and
     * cells show the raw string from that year's stats.
     */
    fun printSeasonTable() {
        findViewById<LinearLayout>(R.id.statTableDataHolderLL).removeAllViews()
        findViewById<LinearLayout>(R.id.statTableLeftHolderLL).removeAllViews()

        val passing = listOf<String>("POINTS", "TDS", "YDS", "ATT", "CMP %", "INTS")
        val rushing = listOf<String>("POINTS", "TDS", "RUYDS", "ATT", "Y/A", "RECS")
        val receiving = listOf<String>("POINTS", "TDS", "YDS", "RECS", "Y/R")
        val defence = listOf<String>("POINTS", "TDS", "FUM", "INTS", "SACK")
        val kicker = listOf<String>("POINTS", "FG", "FGA", "XPT")
        val hitting = listOf("R", "HR", "RBI", "SB", "AVG")
        val pitching = listOf("W", "SV", "K", "ERA", "WHIP")

        // A one-element list holding an empty string, so an unmatched position still builds a
        // table with one untitled column instead of hiding it.
        val noData = listOf("")

        var statCols = listOf<String>()
        val position = player.getPosition(fragment.config.site)
        if (position.contains("QB")) {
            statCols = passing
        } else if (position.contains("RB")) {
            statCols = rushing
        } else if (position.contains("TE")) {
            statCols = receiving
        } else if (position.contains("WR")) {
            statCols = receiving
        } else if (position.contains("DST")) {
            statCols = defence
        } else if (player.getPosition(fragment.config.site) == "K") {
            statCols = kicker
        } else {
            statCols = noData
        }
        // For MLB the pitcher or hitter columns replace whatever the football checks chose.
        if (fragment.isMLB) {
            if (player.getPosition(fragment.config.site).contains("P")) {
                statCols = pitching
            } else {
                statCols = hitting
            }
        }

        // By default the rows cover currentYear-2 to currentYear, three years; draft mode covers
        // currentYear-5 to currentYear-1, the same years loadDWStats reads.
        var startYear = fragment.config.currentYear - 2
        var endYear = fragment.config.currentYear

        if (fragment.config.isDraft) {
            startYear = fragment.config.currentYear - 5
            endYear = fragment.config.currentYear - 1
        }

        if (statCols.size > 0) {
            val dateOpp = LinearLayout(context)
            dateOpp.gravity = Gravity.CENTER

            val dateOppParams = LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT
            )
            dateOppParams.weight = 1.0f
            dateOppParams.gravity = Gravity.CENTER

            dateOpp.layoutParams = dateOppParams
            dateOpp.orientation = LinearLayout.VERTICAL

            dateOpp.addView(getTableTextView("", false, true))

            if (endYear >= startYear) {
                for (k in endYear downTo startYear) {
                    // A year appears only when getYearStat finds its row; the columns below apply
                    // the same check so the rows stay aligned with these labels.
                    if (getYearStat("$k") != null) {
                        dateOpp.addView(getLine())

                        dateOpp.addView(getTableTextView("$k", false, true))
                    }
                }
            }

            findViewById<LinearLayout>(R.id.statTableLeftHolderLL).addView(dateOpp)
            findViewById<LinearLayout>(R.id.statTableLeftHolderLL).addView(getVerticalLine())

            for (stat in statCols) {
                val statTempCoumn = LinearLayout(context)
                statTempCoumn.orientation = LinearLayout.VERTICAL
                statTempCoumn.gravity = Gravity.CENTER

                val statTempColumnParams = LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                statTempColumnParams.gravity = Gravity.CENTER
                statTempCoumn.layoutParams = statTempColumnParams

                statTempCoumn.addView(getTableTextView(stat, true))

                if (endYear >= startYear) {
                    for (k in endYear downTo startYear) {
                        val row = getYearStat("$k")
                        if (row != null) {
                            // The stored string is shown unformatted; a key missing from that year
                            // shows "-".
                            var cellText = row.parseString(stat) ?: "-"

                            statTempCoumn.addView(getLine())
                            statTempCoumn.addView(getTableTextView(cellText, false))
                        }
                    }
                }

                findViewById<LinearLayout>(R.id.statTableDataHolderLL).addView(statTempCoumn)
            }
        } else {
            findViewById<LinearLayout>(R.id.statTableHolderLL).visibility = View.GONE
        }
    }

    /**
     * Returns the stats object of the first row titled "<year> Stats" that has one; a matching row
     * without a stats object lets the search continue, and null means no year data.
     */
    fun getYearStat(year: String): JSONObject? {
        if (player.stats != null) {
            for (i in (0..player.stats!!.length() - 1)) {
                val row = player.stats!!.getJSONObject(i)
                if (row.parseString("title") != null &&
                        row.parseString("title") == "$year Stats"
                ) {
                    val yearStats = row.parseJSONObject("stats")
                    if (yearStats != null) {
                        return yearStats
                    }
                }
            }
        }
        return null
    }

    /**
     * A 1dp full-width divider placed before every table row.
     */
    fun getLine(): RelativeLayout {
        val layout = RelativeLayout(context)
        layout.setBackgroundColor(Color.parseColor("#F2F2F2"))
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dpi(1)
        )
        layout.layoutParams = params
        return layout
    }

    /**
     * A 1dp full-height divider that separates the label column from the data columns.
     */
    fun getVerticalLine(): RelativeLayout {
        val layout = RelativeLayout(context)
        layout.setBackgroundColor(Color.parseColor("#F2F2F2"))
        val params = LinearLayout.LayoutParams(
            dpi(1),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layout.layoutParams = params
        return layout
    }

    /**
     * Every cell is 32dp tall and single-line so rows line up across the separately built columns;
     * fill stretches the cell to full width for the label column.
     */
    fun getTableTextView(text: String, isBold: Boolean, fill: Boolean = false): TextView {
        val t = TextView(context)
        var params = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            dpi(32)
        )

        if (fill) {
            params = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                dpi(32)
            )
        }

        params.setMargins(dpi(8), 0, dpi(8), 0)
        params.gravity = Gravity.CENTER
        t.layoutParams = params
        t.setBackgroundColor(Color.TRANSPARENT)
        t.gravity = Gravity.CENTER
        t.text = text
        t.setTextColor(Color.BLACK)
        t.textSize = 12f
        t.setLines(1)

        if (isBold) {
            t.setTypeface(null, Typeface.BOLD)
        }

        return t
    }

    /**
     * Returns the first schedule entry whose week equals the given number, or null when there is
     * none or the player has no schedule.
     */
    fun getScheduleGame(week: Long): Schedule? {
        if (player.schedule != null) {
            for (game in player.schedule!!) {
                if (game.week.unwrap(0L) == week) {
                    return game
                }
            }
        }
        return null
    }
}
