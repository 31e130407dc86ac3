/*
 * Renders a player card's projections section: a row of tappable period headers above a row of
 * stat boxes, filled from the titled entries in the player's stats JSON array. The host fragment
 * must be assigned before printProjections is called. printProjections stores the player, sets up
 * the scoring buttons and bottom action, and calls doPrint. doPrint rebuilds the header row with
 * printMPBHeader and then the boxes with printStats. Header taps change printType (MLB) or
 * printSeasonStats (other sports) and repeat that rebuild.
 */
package com.evdenor.playercards.sections

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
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
import com.evdenor.playercards.objects.changeStrokeColor
import com.evdenor.playercards.objects.dpi
import com.evdenor.playercards.objects.formatDecimal
import com.evdenor.playercards.objects.formatMLBAvg
import com.evdenor.playercards.objects.formatMLBPitchingStat
import com.evdenor.playercards.objects.parseJSONObject
import com.evdenor.playercards.objects.parseString
import com.evdenor.playercards.objects.parseToDouble
import com.evdenor.playercards.objects.teamColor
import com.evdenor.playercards.objects.unwrap

import org.json.JSONException

class FPPlayerCardProjectionsLayout(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs) {

    /**
     * printStats sets this to POINTS whenever it is still empty.
     */
    var selectedStatKey = ""
    /**
     * MLB period selector shared by the headers, getStat and printStats: 0 is Next Game or week, 1
     * is rest of season, 2 is full season.
     */
    var printType = 0
    /**
     * Non-MLB toggle between the weekly projection (false) and the season projection (true); draft
     * mode forces it to true in printProjections.
     */
    var printSeasonStats = false
    /**
     * Stays true until the first MPB header pass, so only that pass picks printType from the first
     * available tab and later rebuilds keep the user's choice.
     */
    var initialMPBHeader = false
    /**
     * Assigned in printProjections; changeScoring and the stat lookups read it, so they must not
     * run before that call.
     */
    lateinit var player: FPPlayerCardData
    lateinit var fragment: FPPlayerCardFragment

    init {
        // Attaching to this layout makes the inflated views its children, which is why the plain
        // findViewById calls below resolve them.
        LayoutInflater.from(context).inflate(R.layout.fp_projections_layout, this, true)

        initialMPBHeader = true
    }

    fun printProjections(player: FPPlayerCardData) {
        this.player = player

        if (this.fragment.config.isDraft){
            printSeasonStats = true
        }
        // MLB has no scoring variants, so all three scoring buttons and the logs action are hidden
        // and the method returns before the football-only wiring.
        if (fragment.isMLB) {
            findViewById<Button>(R.id.projectionsStdBtn).visibility = GONE
            findViewById<Button>(R.id.projectionsPprBtn).visibility = GONE
            findViewById<Button>(R.id.projectionsHalfBtn).visibility = GONE
            val bottomActionTV = findViewById<TextView>(R.id.bottomActionTV)
            bottomActionTV.setTextColor(teamColor(unwrap(player.playerTeam), fragment.isMLB))
            findViewById<ImageView>(R.id.bottomActionIV).setColorFilter(teamColor(unwrap(player.playerTeam), fragment.isMLB))
            doPrint()
            val viewLogsLL = findViewById<LinearLayout>(R.id.bottomActionLL)
            viewLogsLL.visibility = GONE
            return
        } else {
            // A substring check, so a combined position such as "WR/TE" also gets the scoring
            // buttons; every other position has them hidden.
            if (player.getPosition(this.fragment.config.site).contains("RB") || player.getPosition(this.fragment.config.site).contains("WR") || player.getPosition(this.fragment.config.site).contains("TE")) {
                val projectionsStdBtn = findViewById<Button>(R.id.projectionsStdBtn)
                projectionsStdBtn.setOnClickListener {
                    changeScoring(FPPlayerCardOptionsScoring.standard)
                }

                val projectionsPprBtn = findViewById<Button>(R.id.projectionsPprBtn)
                projectionsPprBtn.setOnClickListener {
                    changeScoring(FPPlayerCardOptionsScoring.ppr)
                }

                val projectionsHalfBtn = findViewById<Button>(R.id.projectionsHalfBtn)
                projectionsHalfBtn.setOnClickListener {
                    changeScoring(FPPlayerCardOptionsScoring.half)
                }
            } else {
                val projectionsStdBtn = findViewById<Button>(R.id.projectionsStdBtn)
                projectionsStdBtn.visibility = GONE

                val projectionsPprBtn = findViewById<Button>(R.id.projectionsPprBtn)
                projectionsPprBtn.visibility = GONE

                val projectionsHalfBtn = findViewById<Button>(R.id.projectionsHalfBtn)
                projectionsHalfBtn.visibility = GONE
            }
        }

        // Tints the bottom action's text and icon with the team colour before printing, matching
        // the selected header colour.
        val bottomActionTV = findViewById<TextView>(R.id.bottomActionTV)
        bottomActionTV.setTextColor(teamColor(unwrap(player.playerTeam), fragment.isMLB))

        findViewById<ImageView>(R.id.bottomActionIV).setColorFilter(teamColor(unwrap(player.playerTeam), fragment.isMLB))
        doPrint()

        val viewLogsLL = findViewById<LinearLayout>(R.id.bottomActionLL)
        // An exact match, unlike the substring check above, so a combined position string hides
        // the logs action.
        val ogPositions = arrayListOf("QB", "WR", "TE", "RB", "K", "DST")
        if (!ogPositions.contains(player.getPosition(this.fragment.config.site))) {
            viewLogsLL.visibility = GONE
        }

        if (this.fragment.config.isDraft) {
            viewLogsLL.visibility = GONE
        }

        viewLogsLL.setOnClickListener {
            this.fragment.launchProjections()
        }

    }

    /**
     * Does the same work as doPrint; header taps call this one for MLB.
     */
    fun doPrintMLB() {
        printMPBHeader()
        printStats()
        if (this.fragment.config.isDraft) {
            findViewById<LinearLayout>(R.id.projections_header_ll).visibility = GONE
        }
    }

    fun doPrint() {
        printMPBHeader()
        printStats()
        if (this.fragment.config.isDraft) {
            findViewById<LinearLayout>(R.id.projections_header_ll).visibility = GONE
        }
    }

    /**
     * Clears and rebuilds the header tabs on every print. Each title is paired with a printValue
     * that a tap applies as the new selection.
     */
    fun printMPBHeader() {
        findViewById<LinearLayout>(R.id.projections_header_ll).visibility = VISIBLE
        findViewById<LinearLayout>(R.id.projections_header_ll).removeAllViews()
        // Default tabs for non-MPB cards: the current week (value 0) and the season (value 1).
        val titles = mutableListOf("Week ${fragment.config.currentWeek}", "Season")
        val printValue = mutableListOf(0, 1)
        // For MPB, a tab appears only when the matching stats entry has a "stats" object.
        // getJSONObject throws JSONException when that key is missing, and the catch blocks turn
        // that into "no tab".
        if (this.fragment.config.isMPB) {
            var statsWk = false
            var statsRos = false
            var statsNG = false
            var statsSeason = false


            titles.clear()
            printValue.clear()
            // The scan reads the fragment's player, while the season used in the titles comes from
            // this layout's player.
            this.fragment.player.let {
                it.stats?.let {
                    for (i in 0..(it.length() - 1)) {
                        val temp = it.getJSONObject(i) ?: continue
                        val title = temp.parseString("title") ?: continue
                        if (title == "${unwrap(this.player.season)} Proj") {
                            try {
                                temp.getJSONObject("stats")?.let {
                                    statsSeason = true
                                }
                            } catch (_: JSONException) {
                            }
                        } else if (title == "Week ${fragment.config.currentWeek} Proj") {
                            try {
                                temp.getJSONObject("stats")?.let {
                                    statsWk = true
                                }
                            } catch (_: JSONException) {
                            }
                        } else if (title == "${unwrap(this.player.season)} ROS") {
                            try {
                                temp.getJSONObject("stats")?.let {
                                    statsRos = true
                                }
                            } catch (_: JSONException) {
                            }
                        } else if(title == "Next Game"){
                            try {
                                temp.getJSONObject("stats")?.let {
                                    statsNG = true
                                }
                            } catch (_: JSONException) {
                            }
                        }
                    }
                }
            }
            // The tab order is fixed at week, Next Game, ROS, season. Week and Next Game both map
            // to 0, which getStat treats as Next Game.
            if (statsWk) {
                titles.add("Week ${fragment.config.currentWeek}")
                printValue.add(0)
            }
            if (statsNG) {
                titles.add("Next Game")
                printValue.add(0)
            }
            if (statsRos) {
                titles.add("ROS")
                printValue.add(1)
            }
            if (statsSeason) {
                titles.add("${unwrap(this.player.season)} Season")
                printValue.add(2)
            }

            // For example, if only ROS and season entries exist, the titles are ["ROS", "<season>
            // Season"] and printType becomes 1. A leading week title matches no branch, so
            // printType stays as it was.
            if (initialMPBHeader && titles.size > 0) {
                val ttl = titles.first()
                if (ttl.contains("Next Game")) {
                    printType = 0
                } else if (ttl.contains("ROS")) {
                    printType = 1
                } else if (ttl.contains("Season")) {
                    printType = 2
                }
            }
            initialMPBHeader = false
        }

        for ((index, titleString) in titles.withIndex()) {
            val headerBackground = RelativeLayout(context)
            // The red placeholder is always replaced by one of the branches below.
            headerBackground.setBackgroundColor(Color.RED)
            val headerLP = LayoutParams(LayoutParams.WRAP_CONTENT, dpi(24))
            headerLP.rightMargin = dpi(20)
            headerBackground.layoutParams = headerLP


            // MLB highlights the tab whose value equals printType. Other sports highlight index 0
            // for weekly mode and every later tab for season mode.
            if (fragment.isMLB) {
                if (printValue[index] == printType) {
                    headerBackground.setBackgroundColor(teamColor(unwrap(player.playerTeam), fragment.isMLB))
                } else {
                    headerBackground.setBackgroundColor(Color.WHITE)
                }
            } else {
                if (index == 0) {
                    if (!printSeasonStats) {
                        headerBackground.setBackgroundColor(teamColor(unwrap(player.playerTeam), fragment.isMLB))
                    } else {
                        headerBackground.setBackgroundColor(Color.WHITE)
                    }
                } else {
                    if (printSeasonStats) {
                        headerBackground.setBackgroundColor(teamColor(unwrap(player.playerTeam), fragment.isMLB))
                    } else {
                        headerBackground.setBackgroundColor(Color.WHITE)
                    }
                }
            }

            val headerTV = TextView(context)
            // The text fills the 24dp container but stops 2dp short of its bottom, so the
            // container's colour shows under the white text as an underline on the selected tab.
            val headerTVLP = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            headerTVLP.bottomMargin = dpi(2)
            headerTV.layoutParams = headerTVLP
            headerTV.setBackgroundColor(Color.WHITE)
            headerTV.text = titleString
            headerTV.setTextColor(Color.BLACK)
            headerTV.setTypeface(null, Typeface.NORMAL)
            headerTV.textSize = 16F

            headerBackground.addView(headerTV)
            findViewById<LinearLayout>(R.id.projections_header_ll).addView(headerBackground)
            // Captured per tab so each click listener applies its own value rather than the last
            // one in the loop.
            val pos = printValue[index]
            headerBackground.setOnClickListener {
                if (fragment.isMLB) {
                    printType = pos
                    doPrintMLB()
                } else {
                    // Only values 0 and 1 change the toggle; any other value reprints with the
                    // current mode.
                    if (pos == 0) {
                        printSeasonStats = false
                    } else if (pos == 1) {
                        printSeasonStats = true
                    }
                    doPrint()
                }
            }
        }
    }

    fun printStats() {
        findViewById<LinearLayout>(R.id.projectionsBoxHolderLL).removeAllViews()
        if (selectedStatKey == "") {
            selectedStatKey = "POINTS"
        }

        var startX = 0
        // MLB keys come from displayStats, while other sports use the keys of the selected stats
        // entry. A key with no value in the selected entry shows as 0.
        for (k in getStatList()) {
            var value = formatDecimal(getStat(k))
            if (fragment.isMLB) {
                if (k == "ERA" || k == "WHIP") {
                    value = formatMLBPitchingStat(getStat(k))
                } else if (k == "AVG") {
                    value = formatMLBAvg(getStat(k))
                } else if (printType != 0) {
                    value = getStat(k).toInt().toString()
                }
            } else {
                if (printSeasonStats) {
                    value = getStat(k).toInt().toString()
                }
            }
            findViewById<LinearLayout>(R.id.projectionsBoxHolderLL).addView(printStatBox(value, k, startX, 0))
            // The first box gets no left margin and each later box gets 10dp, spacing them without
            // a leading gap.
            startX = dpi(10)
        }
    }

    /**
     * Builds one 70×64dp rounded tile with the value above its label. The caller supplies
     * horizontal margins; the box adds no click handling.
     */
    fun printStatBox(statValue: String, statTitle: String, marginLeft: Int, marginRight: Int): View {
        //Box Parent Container
        val boxHolder = RelativeLayout(context)
        boxHolder.setBackgroundColor(Color.TRANSPARENT)
        val boxHolderLP = LayoutParams(dpi(70), dpi(64))
        boxHolderLP.leftMargin = marginLeft
        boxHolderLP.rightMargin = marginRight
        boxHolder.layoutParams = boxHolderLP

        //Box Design
        val boxBackground = GradientDrawable()
        boxBackground.shape = GradientDrawable.RECTANGLE
        boxBackground.cornerRadius = dpi(6).toFloat()
        boxHolder.background = boxBackground

        //Content
        val statBoxContent = LinearLayout(context)
        statBoxContent.setBackgroundColor(Color.TRANSPARENT)
        statBoxContent.gravity = Gravity.CENTER
        statBoxContent.orientation = VERTICAL
        val statBoxContentLP = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        statBoxContentLP.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
        statBoxContent.layoutParams = statBoxContentLP
        boxHolder.addView(statBoxContent)

        //Stat Value
        val topStatText = TextView(context)
        val topStatTextLP = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpi(26))
        topStatTextLP.setMargins(dpi(4), 0, dpi(4), 0)
        topStatTextLP.bottomMargin = dpi(2)
        topStatText.layoutParams = topStatTextLP
        topStatText.setBackgroundColor(Color.TRANSPARENT)
        topStatText.gravity = Gravity.CENTER
        topStatText.text = statValue
        topStatText.setTextColor(Color.BLACK)
        topStatText.setLines(1)
        // The value text shrinks from 24sp down to 18sp in 2sp steps so long values stay on their
        // single line.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(topStatText, 18, 24, 2, TypedValue.COMPLEX_UNIT_SP)
        topStatText.textSize = 24f

        statBoxContent.addView(topStatText)

        //Stat Title
        val bottomStatText = TextView(context)
        val bottomStatTextLP = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        bottomStatTextLP.setMargins(dpi(4), 0, dpi(4), 0)
        bottomStatText.layoutParams = bottomStatTextLP
        bottomStatText.setBackgroundColor(Color.TRANSPARENT)
        bottomStatText.gravity = Gravity.CENTER
        bottomStatText.text = statTitle
        bottomStatText.setTextColor(Color.BLACK)
        bottomStatText.textSize = 11f


        statBoxContent.addView(bottomStatText)

        //Set background color
        boxBackground.setColor(Color.parseColor("#F8F8F8"))
        boxBackground.setStroke(dpi(1), Color.TRANSPARENT)

        return boxHolder
    }

    /**
     * Looks up one value in the stats entry whose title matches the current selection, returning
     * 0.0 when nothing matches.
     */
    fun getStat(key: String): Double {
        var compareStr: String = "Week ${fragment.config.currentWeek} Proj"
        if (fragment.isMLB) {
            if (printType == 0) {
                compareStr = "Next Game"
            } else if (printType == 1) {
                compareStr = "${unwrap(this.player.season)} ROS"
            } else {
                compareStr = "${unwrap(this.player.season)} Proj"
            }
        } else {
            // Non-MLB season mode builds the title from the config's currentYear, whereas MLB
            // titles use the player's season.
            if (printSeasonStats) {
                compareStr = "${fragment.config.currentYear} Proj"
            }
        }
        player.stats?.let {
            for (i in 0..(it.length() - 1)) {
                val temp = it.getJSONObject(i)
                val title = temp.parseString("title") ?: continue
                if (title != compareStr) {
                    continue
                }

                val innerStats = temp.parseJSONObject("stats") ?: continue
                // If this entry lacks the key or its value fails to parse, the scan moves on to
                // any later entry with the same title before falling back to 0.0.
                return innerStats.parseString(key)?.parseToDouble() ?: continue
            }
        }
        return 0.0
    }

    /**
     * Chooses which stat boxes appear, and in what order. A missing or empty source yields an
     * empty array and no boxes.
     */
    fun getStatList(): Array<String> {
        val holder = mutableListOf<String>()
        if (fragment.isMLB) {
            this.player.displayStats?.let {
                for (stat in it) {
                    holder.add(stat)
                }
            }
            return holder.toTypedArray()
        }
        var compareStr: String = "Week ${fragment.config.currentWeek} Proj"
        if (printSeasonStats) {
            compareStr = "${fragment.config.currentYear} Proj"
        }
        player.stats?.let {
            // Uses the same title rule as the non-MLB branch of getStat. If several entries share
            // the title, their keys are all appended, so a key can appear more than once.
            for (i in 0..(it.length() - 1)) {
                val temp = it.getJSONObject(i)
                val title = temp.parseString("title") ?: continue
                if (title != compareStr) {
                    continue
                }

                val innerStats = temp.parseJSONObject("stats") ?: continue
                // Box order follows the stats object's key iteration order.
                val iterator = innerStats.keys()
                while (iterator.hasNext()) {
                    holder.add(iterator.next())
                }
            }
        }
        return holder.toTypedArray()
    }

    /**
     * Reselecting the current scoring does nothing unless isInitial is set. isInitial only
     * restyles the buttons and skips the data download.
     */
    fun changeScoring(scoring: FPPlayerCardOptionsScoring, isInitial: Boolean = false) {
        // Check if state is changing
        if (this.fragment.config.scoring != scoring || isInitial) {
            this.fragment.config.scoring = scoring
            if (!isInitial) {
                // Reloads the player data for the new scoring; the layout itself does not reprint
                // here.
                this.fragment.downloadPlayerData()
            }

            // Set button styles
            findViewById<Button>(R.id.projectionsStdBtn).background = null
            findViewById<Button>(R.id.projectionsPprBtn).background = null
            findViewById<Button>(R.id.projectionsHalfBtn).background = null
            findViewById<Button>(R.id.projectionsStdBtn).setTypeface(null, Typeface.NORMAL)
            findViewById<Button>(R.id.projectionsPprBtn).setTypeface(null, Typeface.NORMAL)
            findViewById<Button>(R.id.projectionsHalfBtn).setTypeface(null, Typeface.NORMAL)
            if (this.fragment.config.scoring == FPPlayerCardOptionsScoring.standard) {
                findViewById<Button>(R.id.projectionsStdBtn).setBackgroundResource(R.drawable.scoring_type_btn)
                findViewById<Button>(R.id.projectionsStdBtn).setTypeface(null, Typeface.BOLD)
                // Applies the stroke colour using the player, so printProjections must have stored
                // a player before this method runs.
                findViewById<Button>(R.id.projectionsStdBtn).changeStrokeColor(player, fragment.isMLB)
            } else if (this.fragment.config.scoring == FPPlayerCardOptionsScoring.ppr) {
                findViewById<Button>(R.id.projectionsPprBtn).setBackgroundResource(R.drawable.scoring_type_btn)
                findViewById<Button>(R.id.projectionsPprBtn).setTypeface(null, Typeface.BOLD)
                findViewById<Button>(R.id.projectionsPprBtn).changeStrokeColor(player, fragment.isMLB)
            } else if (this.fragment.config.scoring == FPPlayerCardOptionsScoring.half) {
                findViewById<Button>(R.id.projectionsHalfBtn).setBackgroundResource(R.drawable.scoring_type_btn)
                findViewById<Button>(R.id.projectionsHalfBtn).setTypeface(null, Typeface.BOLD)
                findViewById<Button>(R.id.projectionsHalfBtn).changeStrokeColor(player, fragment.isMLB)
            }
        }
    }
}
