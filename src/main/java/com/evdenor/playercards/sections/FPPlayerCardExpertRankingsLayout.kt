/*
 * Builds the expert-rankings section of a player card: rank boxes, scoring toggles, ranking-type
 * tabs and a list of expert notes, all read from an FPPlayerCardData. The host sets fragment, then
 * calls printExpertRankings, which chooses the NFL path (scoring buttons plus updateECRLabels) or
 * the MLB path (optional experts/VBR toggle plus the rank-box builders). Two pieces of mutable
 * state drive every redraw: isVBR and selectedType. selectedType is an index into whichever tab
 * list was last built. Each tab click updates selectedType, redraws the ranking labels, rebuilds
 * the tab row, and pushes the same index into every note view.
 */
package com.evdenor.playercards.sections

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdenor.playercards.R
import com.evdenor.playercards.fragments.FPPlayerCardFragment
import com.evdenor.playercards.objects.FPPlayerCardData
import com.evdenor.playercards.objects.FPPlayerCardOptionsScoring
import com.evdenor.playercards.objects.FPSport
import com.evdenor.playercards.objects.changeStrokeColor
import com.evdenor.playercards.objects.dpi
import com.evdenor.playercards.objects.getInt
import com.evdenor.playercards.objects.getScoringString
import com.evdenor.playercards.objects.getScreenWidth
import com.evdenor.playercards.objects.parseInt
import com.evdenor.playercards.objects.parseJSONObject
import com.evdenor.playercards.objects.teamColor
import com.evdenor.playercards.objects.unwrap

import java.util.Locale

/**
 * Compound view whose children come from fp_expert_rankings_layout; every method looks its widgets
 * up by id rather than holding references.
 */
class FPPlayerCardExpertRankingsLayout : LinearLayout {
    /**
     * Inflating with attachToRoot true places the layout's children directly inside this
     * LinearLayout, so findViewById on this view reaches them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.fp_expert_rankings_layout, this, true)
    }

    /**
     * Must be assigned before printExpertRankings or any click handler runs, since nearly every
     * method reads fragment.config or fragment.isMLB.
     */
    lateinit var fragment: FPPlayerCardFragment
    /**
     * Assigned by printExpertRankings; changeVBR, printExpertNotes and the label updaters all read
     * it, so they can only run after that first call.
     */
    lateinit var player: FPPlayerCardData

    /**
     * True when the MLB MPB view shows value-based rankings instead of expert consensus; it
     * selects both the key prefix and the tab labels.
     */
    var isVBR: Boolean = false
    /**
     * Index of the highlighted tab in the row built by printRankingsTypeBtns or
     * printRankingsTypeBtnsMLB, starting at 0 for the first tab; its meaning depends on which list
     * was built.
     */
    var selectedType: Int = 0

    /**
     * Entry point that fills the whole section for one player. The NFL branch shows scoring
     * buttons only for RB, WR and TE; other sports hide them and use the MLB builders. Notes are
     * printed last in every branch.
     */
    fun printExpertRankings(player: FPPlayerCardData) {
        this.player = player

        if (fragment.config.sport == FPSport.nfl) {
            // Matching uses contains, so a combined position string such as "WR,TE" also
            // qualifies. The position is recomputed for each check.
            if (player.getPosition(fragment.config.site).contains("RB") || player.getPosition(fragment.config.site).contains("WR") || player.getPosition(fragment.config.site).contains("TE")) {
                findViewById<Button>(R.id.expertRankingsStdBtn).setOnClickListener {
                    changeExpertRankingsScoring(FPPlayerCardOptionsScoring.standard)
                }
                findViewById<Button>(R.id.expertRankingsPprBtn).setOnClickListener {
                    changeExpertRankingsScoring(FPPlayerCardOptionsScoring.ppr)
                }
                findViewById<Button>(R.id.expertRankingsHalfBtn).setOnClickListener {
                    changeExpertRankingsScoring(FPPlayerCardOptionsScoring.half)
                }

                // Buttons start black with no highlight; nothing here marks the current scoring,
                // since changeExpertRankingsScoring restyles only when it is called.
                findViewById<Button>(R.id.expertRankingsStdBtn).setTextColor(Color.BLACK)
                findViewById<Button>(R.id.expertRankingsPprBtn).setTextColor(Color.BLACK)
                findViewById<Button>(R.id.expertRankingsHalfBtn).setTextColor(Color.BLACK)

            } else {
                // Positions without scoring variants get no toggle, and GONE removes the buttons
                // from layout entirely.
                findViewById<Button>(R.id.expertRankingsStdBtn).visibility = View.GONE
                findViewById<Button>(R.id.expertRankingsPprBtn).visibility = View.GONE
                findViewById<Button>(R.id.expertRankingsHalfBtn).visibility = View.GONE
            }

            // The tab row is built before the labels, though both read the same selectedType, so
            // the highlighted tab and the displayed ranks agree.
            printRankingsTypeBtns()
            updateECRLabels()
        } else {

            findViewById<Button>(R.id.expertRankingsStdBtn).visibility = View.GONE
            findViewById<Button>(R.id.expertRankingsPprBtn).visibility = View.GONE
            findViewById<Button>(R.id.expertRankingsHalfBtn).visibility = View.GONE

            // MPB mode adds the experts/VBR toggle and uses the suffix-based label builder;
            // otherwise a two-tab row (Draft, Dynasty) drives updateECRMLBLabels.
            if (fragment.config.isMPB) {
                findViewById<TextView>(R.id.titleTV).text = "RANKINGS"

                findViewById<Button>(R.id.expertRankingsExpertsBtn).visibility = View.VISIBLE
                findViewById<Button>(R.id.expertRankingsVBRBtn).visibility = View.VISIBLE

                findViewById<Button>(R.id.expertRankingsExpertsBtn).setOnClickListener {
                    changeVBR(false)
                }
                findViewById<Button>(R.id.expertRankingsVBRBtn).setOnClickListener {
                    changeVBR(true)
                }

                // Styles the toggle to match the current isVBR before the tab row, whose labels
                // also depend on isVBR, is built.
                changeExpertVBR()
                printRankingsTypeBtnsMLB()

                updateECRMLBMPBLabels()
            } else {
                printRankingsTypeBtnsMLB()

                updateECRMLBLabels()
            }

        }

        // Notes are rebuilt on every call. They take the selectedType that is current at this
        // moment.
        printExpertNotes()
    }

    /**
     * Click handler for the experts/VBR toggle. It keeps selectedType unchanged and redraws the
     * toggle, tabs and rank boxes in the same order printExpertRankings uses.
     */
    fun changeVBR(vbr: Boolean) {
        isVBR = vbr

        // Expert notes are only shown alongside expert rankings; VBR mode hides the whole notes
        // list.
        if (isVBR) {
            findViewById<LinearLayout>(R.id.expertNotesLL).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.expertNotesLL).visibility = View.VISIBLE
        }

        changeExpertVBR()
        printRankingsTypeBtnsMLB()

        updateECRMLBMPBLabels()

    }

    /**
     * Clears and refills expertNotesLL with one FPPlayerCardNoteLayout per entry in player.notes;
     * an empty list leaves the container empty.
     */
    fun printExpertNotes() {
        findViewById<LinearLayout>(R.id.expertNotesLL).removeAllViews()
        for (note in player.notes) {
            val noteLayout = FPPlayerCardNoteLayout(context, null)
            val displayMetrics = DisplayMetrics()
            // Each note is sized to the screen width minus 40 dp, so a 360 dp wide screen gives
            // 320 dp wide notes, plus a 10 dp left margin.
            val width = getScreenWidth(displayMetrics, context) - 40.dpi
            val noteParams = LinearLayout.LayoutParams(
                width,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            noteParams.leftMargin = 10.dpi
            noteLayout.layoutParams = noteParams
            noteLayout.printData(note, player, fragment)
            // Set after printData, so each note starts out with the section's current tab index;
            // later tab clicks update it again through the tab builders.
            noteLayout.selectedType = selectedType

            findViewById<LinearLayout>(R.id.expertNotesLL).addView(noteLayout)
        }
    }

    // MLB MPB
    fun updateECRMLBMPBLabels() {
        // Rank boxes for MPB mode. The key is prefix + optional segment + suffix. With isVBR true
        // and selectedType 1 it reads "rank_vbr_weekly" and "rank_vbr_h_p_weekly"; with isVBR
        // false and selectedType 0 it reads "rank_ecr_ros".
        findViewById<LinearLayout>(R.id.rankingsHolderLL).removeAllViews()

        // Left margin in dp for the next box: 0 when no box precedes it, otherwise 10.
        var leftMargin = 10
        var valueString = "rank_vbr"
        var suffix = "_ros"

        // The suffix follows the tab order from printRankingsTypeBtnsMLB. Experts mode: 0 gives
        // ROS and 1 gives Dynasty. VBR mode: 0 gives Daily, 1 gives Weekly and 2 gives ROS, which
        // is the default.
        if (!isVBR) {
            valueString = "rank_ecr"
            if (selectedType == 1) {
                suffix = "_dynasty"
            }
        } else {
            if (selectedType == 1) {
                suffix = "_weekly"
            } else if (selectedType != 2) {
                suffix = "_daily"
            }
        }

        // getInt returns null when the key is absent, and then no OVERALL box is drawn. The next
        // box then gets a zero margin so the row still starts flush.
        val overallECR = getInt(player.rankings, valueString + suffix)
        if (overallECR != null) {
            findViewById<LinearLayout>(R.id.rankingsHolderLL).addView(printECR(overallECR.toString(), "OVERALL", 0))
            leftMargin = 10
        } else {
            leftMargin = 0
        }

        // The combined hitter/pitcher rank is titled PITCHER only when the position string
        // contains "P"; anything else, including an empty position, is labeled HITTER.
        val hitterECRVBR = getInt(player.rankings, valueString + "_h_p" + suffix)
        if (hitterECRVBR != null) {
            var title = "PITCHER"
            if (!player.getPosition(fragment.config.site).contains("P")) {
                title = "HITTER"
            }
            findViewById<LinearLayout>(R.id.rankingsHolderLL).addView(printECR(hitterECRVBR.toString(), title, leftMargin))
            leftMargin = 10
        }

        // Positional rankings are only shown for the expert (non-VBR) rankings
        if (!isVBR && player.rankings != null) {
            // The positional ranks are a nested JSON object keyed by position, read with the same
            // suffix as the overall key, for example "rank_ecr_pos_dynasty".
            val posECRJson = player.rankings?.parseJSONObject("rank_ecr_pos$suffix")
            if (posECRJson != null) {
                // Every position containing "F" (such as LF, CF or RF) maps to the single "OF"
                // key, and onFlex makes sure only the first one draws a box. "LF,CF,1B" therefore
                // yields one OF box and one 1B box.
                var onFlex = false
                val positions = player.getPosition(fragment.config.site)
                for (position in positions.split(",")) {
                    var key = position
                    if (position.contains("F") && onFlex) { continue
                    }

                    if (position.contains("F")) {
                        key = "OF"
                        onFlex = true
                    }

                    // Only positive values draw a box, so a zero or non-positive rank from
                    // parseInt is skipped.
                    val posECR = posECRJson.parseInt(key)
                    // The box title is the upper-cased lookup key, so an outfield rank is always
                    // labeled "OF" rather than the player's listed position.
                    if (posECR > 0) {
                        findViewById<LinearLayout>(R.id.rankingsHolderLL).addView(printECR(posECR.toString(), key.uppercase(Locale.getDefault()), leftMargin))
                        leftMargin = 10
                    }

                }
            }
        }

    }

    /**
     * Rank boxes for the non-MPB MLB view. Tab 0 (Draft) reads the plain rank_ecr keys plus
     * positional ranks. Any other tab reads the "_dynasty" overall and hitter/pitcher keys and
     * shows no positional boxes.
     */
    fun updateECRMLBLabels() {
        findViewById<LinearLayout>(R.id.rankingsHolderLL).removeAllViews()

        var leftMargin = 10
        // Same margin rule as the MPB builder: a missing OVERALL box makes the next box start at 0
        // dp.
        if (selectedType == 0) {
            val overallECR = getInt(player.rankings, "rank_ecr")
            if (overallECR != null) {
                findViewById<LinearLayout>(R.id.rankingsHolderLL).addView(printECR(overallECR.toString(), "OVERALL", 0))
                leftMargin = 10
            } else {
                leftMargin = 0
            }

            val hitterECR = getInt(player.rankings, "rank_ecr_h_p")
            if (hitterECR != null) {
                var title = "PITCHER"
                if (!player.getPosition(fragment.config.site).contains("P")) {
                    title = "HITTER"
                }
                findViewById<LinearLayout>(R.id.rankingsHolderLL).addView(printECR(hitterECR.toString(), title, leftMargin))
                leftMargin = 10
            }

            if (player.rankings != null) {
                val posECRJson = player.rankings?.parseJSONObject("rank_ecr_pos")
                if (posECRJson != null) {
                    var onFlex = false
                    val positions = player.getPosition(fragment.config.site)
                    // A multi-position string such as "SS,2B" produces one box per listed position
                    // that has a positive rank, in the listed order.
                    for (position in positions.split(",")) {
                        var key = position
                        if (position.contains("F") && onFlex) { continue
                        }

                        if (position.contains("F")) {
                            key = "OF"
                            onFlex = true
                        }

                        val posECR = posECRJson.parseInt(key)
                        if (posECR > 0) {
                            findViewById<LinearLayout>(R.id.rankingsHolderLL).addView(printECR(posECR.toString(), key.uppercase(Locale.getDefault()), leftMargin))
                            leftMargin = 10
                        }

                    }
                }
            }
        } else {
            // Only two boxes are possible here, since no positional JSON is consulted for the
            // dynasty tab.
            val overallECR = getInt(player.rankings, "rank_ecr_dynasty")
            if (overallECR != null) {
                findViewById<LinearLayout>(R.id.rankingsHolderLL).addView(printECR(overallECR.toString(), "OVERALL", 0))
                leftMargin = 10
            } else {
                leftMargin = 0
            }

            val hitterECR = getInt(player.rankings, "rank_ecr_h_p_dynasty")
            if (hitterECR != null) {
                var title = "PITCHER"
                if (!player.getPosition(fragment.config.site).contains("P")) {
                    title = "HITTER"
                }
                findViewById<LinearLayout>(R.id.rankingsHolderLL).addView(printECR(hitterECR.toString(), title, leftMargin))
                leftMargin = 10
            }
        }
    }

    /**
     * Builds one 70x60 dp rounded gray box showing a large value (22sp) over a small caption
     * (11sp). leftMargin is given in dp units and converted here, so callers pass 0 or 10.
     */
    fun printECR(bigTitle: String, smallTitle: String, leftMargin: Int) : RelativeLayout {
        val ecrBox = RelativeLayout(context)
        val ecrParams = LinearLayout.LayoutParams(70.dpi, 60.dpi)
        // Only the left margin is set; top, right and bottom stay 0, so boxes sit edge to edge
        // apart from this gap.
        ecrParams.setMargins(leftMargin.dpi, 0, 0, 0)
        ecrBox.layoutParams = ecrParams
        ecrBox.setBackgroundResource(R.drawable.light_gray_rounded_bg)

        val ecrLL = LinearLayout(context)
        ecrLL.gravity = Gravity.CENTER
        ecrLL.orientation = LinearLayout.VERTICAL
        // The inner column fills the box and is centered in it, which with Gravity.CENTER centers
        // both lines both ways.
        val ecrLLParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        ecrLLParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        ecrLL.layoutParams = ecrLLParams

        val ecrTV = TextView(context)
        ecrTV.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        ecrTV.setBackgroundColor(Color.TRANSPARENT)
        ecrTV.gravity = Gravity.CENTER
        ecrTV.text = bigTitle
        ecrTV.textSize = 22f
        ecrTV.setTextColor(Color.BLACK)
        // A single line each keeps long captions from growing the fixed-height box.
        ecrTV.setLines(1)
        ecrLL.addView(ecrTV)

        val ecrPOSType = TextView(context)
        ecrPOSType.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        ecrPOSType.setBackgroundColor(Color.TRANSPARENT)
        ecrPOSType.gravity = Gravity.CENTER
        ecrPOSType.text = smallTitle
        ecrPOSType.textSize = 11f
        ecrPOSType.setTextColor(Color.BLACK)
        ecrPOSType.setLines(1)
        ecrLL.addView(ecrPOSType)

        ecrBox.addView(ecrLL)

        return ecrBox
    }

    /**
     * Fills the three NFL text views (consensus, best and worst positional rank) as the position
     * followed by the number, so "RB" and 12 become "RB12". A missing key leaves that view's
     * previous text in place.
     */
    fun updateECRLabels() {
        // Tab 0 reads flat keys from player.rankings. Other tabs read the nested path
        // playerRankings[keyString][scoring]["pos"], where the scoring segment comes from the
        // current fragment scoring.
        if (selectedType == 0) {
            val posECR = getInt(player.rankings, "rank_ecr_pos")
            if (posECR != null) {
                findViewById<TextView>(R.id.expertRankingsECRTV).text = "${player.getPosition(fragment.config.site)}${posECR}"
            }

            val posECRBest = getInt(player.rankings, "rank_ecr_pos_min")
            if (posECRBest != null) {
                findViewById<TextView>(R.id.expertRankingBestECRTV).text = "${player.getPosition(fragment.config.site)}${posECRBest}"
            }

            val posECRWorst = getInt(player.rankings, "rank_ecr_pos_max")
            if (posECRWorst != null) {
                findViewById<TextView>(R.id.expertRankingsWorstECRTV).text = "${player.getPosition(fragment.config.site)}${posECRWorst}"
            }
        } else {
            val scoringString = fragment.config.scoring.getScoringString()
            var keyString = "dynasty"
            // With the MPB tab row [week/daily, ROS, Dynasty], index 1 selects "ros" and every
            // other non-zero index selects "dynasty". In the non-MPB row [Draft, Dynasty], index 1
            // also selects "dynasty".
            if (fragment.config.isMPB && selectedType == 1) {
                keyString = "ros"
            }

            // For example, with keyString "dynasty" and a "ppr" scoring string, this reads
            // playerRankings.dynasty.ppr.pos.rank.
            val posECR = getInt(player.playerRankings, arrayOf(keyString, scoringString, "pos", "rank"))
            if (posECR != null) {
                findViewById<TextView>(R.id.expertRankingsECRTV).text = "${player.getPosition(fragment.config.site)}${posECR}"
            }

            val posECRBest = getInt(player.playerRankings, arrayOf(keyString, scoringString, "pos", "rank_min"))
            if (posECRBest != null) {
                findViewById<TextView>(R.id.expertRankingBestECRTV).text = "${player.getPosition(fragment.config.site)}${posECRBest}"
            }

            val posECRWorst = getInt(player.playerRankings, arrayOf(keyString, scoringString, "pos", "rank_max"))
            if (posECRWorst != null) {
                findViewById<TextView>(R.id.expertRankingsWorstECRTV).text = "${player.getPosition(fragment.config.site)}${posECRWorst}"
            }
        }

    }

    /**
     * Restyles the experts/VBR pair: both are cleared to plain black text, then the one matching
     * isVBR gets the outlined button drawable. Its stroke color comes from changeStrokeColor using
     * the player and fragment.isMLB.
     */
    fun changeExpertVBR() {
        findViewById<Button>(R.id.expertRankingsExpertsBtn).background = null
        findViewById<Button>(R.id.expertRankingsExpertsBtn).setTextColor(Color.BLACK)
        findViewById<Button>(R.id.expertRankingsVBRBtn).background = null
        findViewById<Button>(R.id.expertRankingsVBRBtn).setTextColor(Color.BLACK)

        findViewById<Button>(R.id.expertRankingsExpertsBtn).setTypeface(null, Typeface.NORMAL)
        findViewById<Button>(R.id.expertRankingsVBRBtn).setTypeface(null, Typeface.NORMAL)

        // Clearing both buttons first means exactly one of the two is outlined after every call,
        // whatever the previous state.
        if(isVBR) {
            findViewById<Button>(R.id.expertRankingsVBRBtn).setBackgroundResource(R.drawable.scoring_type_btn)
            findViewById<Button>(R.id.expertRankingsVBRBtn).setTypeface(null, Typeface.NORMAL)
            findViewById<Button>(R.id.expertRankingsVBRBtn).changeStrokeColor(player, fragment.isMLB)
        } else {
            findViewById<Button>(R.id.expertRankingsExpertsBtn).setBackgroundResource(R.drawable.scoring_type_btn)
            findViewById<Button>(R.id.expertRankingsExpertsBtn).setTypeface(null, Typeface.NORMAL)
            findViewById<Button>(R.id.expertRankingsExpertsBtn).changeStrokeColor(player, fragment.isMLB)
        }
    }

    /**
     * Switches the scoring format and restyles the three scoring buttons. It does nothing when the
     * scoring is unchanged, unless isInitial forces a restyle.
     */
    fun changeExpertRankingsScoring(scoring: FPPlayerCardOptionsScoring, isInitial: Boolean = false) {
        // Tapping the already-active format is ignored, which avoids a redundant
        // downloadPlayerData request.
        if (fragment.config.scoring != scoring || isInitial) {
            fragment.config.scoring = scoring
            // A user change triggers a fresh data download for the new scoring. isInitial only
            // restyles, because it is used when the data already matches.
            if (!isInitial) {
                fragment.downloadPlayerData()
            }

            // All three buttons are reset before one is highlighted. A scoring value outside these
            // three leaves all of them plain.
            findViewById<Button>(R.id.expertRankingsStdBtn).background = null
            findViewById<Button>(R.id.expertRankingsPprBtn).background = null
            findViewById<Button>(R.id.expertRankingsHalfBtn).background = null

            findViewById<Button>(R.id.expertRankingsStdBtn).setTypeface(null, Typeface.NORMAL)
            findViewById<Button>(R.id.expertRankingsPprBtn).setTypeface(null, Typeface.NORMAL)
            findViewById<Button>(R.id.expertRankingsHalfBtn).setTypeface(null, Typeface.NORMAL)

            // The active format gets the outlined drawable, bold text and a stroke colored via
            // changeStrokeColor.
            if (fragment.config.scoring == FPPlayerCardOptionsScoring.standard) {
                findViewById<Button>(R.id.expertRankingsStdBtn).setBackgroundResource(R.drawable.scoring_type_btn)
                findViewById<Button>(R.id.expertRankingsStdBtn).setTypeface(null, Typeface.BOLD)
                findViewById<Button>(R.id.expertRankingsStdBtn).changeStrokeColor(player, fragment.isMLB)
            } else if (fragment.config.scoring == FPPlayerCardOptionsScoring.ppr) {
                findViewById<Button>(R.id.expertRankingsPprBtn).setBackgroundResource(R.drawable.scoring_type_btn)
                findViewById<Button>(R.id.expertRankingsPprBtn).setTypeface(null, Typeface.BOLD)
                findViewById<Button>(R.id.expertRankingsPprBtn).changeStrokeColor(player, fragment.isMLB)
            } else if (fragment.config.scoring == FPPlayerCardOptionsScoring.half) {
                findViewById<Button>(R.id.expertRankingsHalfBtn).setBackgroundResource(R.drawable.scoring_type_btn)
                findViewById<Button>(R.id.expertRankingsHalfBtn).setTypeface(null, Typeface.BOLD)
                findViewById<Button>(R.id.expertRankingsHalfBtn).changeStrokeColor(player, fragment.isMLB)
            }
        }

    }

    /**
     * Rebuilds the MLB tab row from scratch. MPB experts mode lists ROS and Dynasty, MPB VBR mode
     * lists Daily, Weekly and ROS, and non-MPB lists Draft and Dynasty. These orders are the
     * selectedType indices that updateECRMLBMPBLabels and updateECRMLBLabels decode.
     */
    fun printRankingsTypeBtnsMLB() {
        findViewById<LinearLayout>(R.id.expertBtnRankingsLL).removeAllViews()

        var rankingsArray = ArrayList<String>()
        if (fragment.config.isMPB) {
            if (!isVBR) {
                rankingsArray.add("ROS")
                rankingsArray.add("Dynasty")
            } else {
                rankingsArray.add("Daily")
                rankingsArray.add("Weekly")
                rankingsArray.add("ROS")
            }
        } else {
            rankingsArray.add("Draft")
            rankingsArray.add("Dynasty")
        }

        // x is the tab index compared against selectedType and captured by each click handler.
        var x = 0
        for (s in rankingsArray) {
            val btnBG = RelativeLayout(context)
            btnBG.setBackgroundColor(Color.RED)

            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 24.dpi)
            layoutParams.rightMargin = 20.dpi
            btnBG.layoutParams = layoutParams


            // The selected tab's container takes the player's team color and the others stay
            // white. If selectedType is beyond the list, no tab is colored.
            if (x == selectedType) {
                val team = player.playerTeam.unwrap()
                btnBG.setBackgroundColor(team.teamColor(fragment.isMLB))
            } else {
                btnBG.setBackgroundColor(Color.WHITE)
            }

            val btnLabelTV = TextView(context)
            val btnLabelParams = LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            // The label is white with a 2 dp bottom margin, leaving a thin strip of the
            // container's color below it; that strip is the selection marker.
            btnLabelParams.bottomMargin = 2.dpi
            btnLabelTV.layoutParams = btnLabelParams
            btnLabelTV.setBackgroundColor(Color.WHITE)
            btnLabelTV.text = s
            btnLabelTV.setTextColor(Color.BLACK)
            btnLabelTV.setTypeface(null, Typeface.NORMAL)
            btnLabelTV.textSize = 16f

            btnBG.addView(btnLabelTV)
            findViewById<LinearLayout>(R.id.expertBtnRankingsLL).addView(btnBG)

            // The index is copied into a val so each listener keeps its own tab number rather than
            // the final value of x.
            val index = x
            // A click stores the index, redraws the rank boxes for the current mode, and then
            // rebuilds this row so the highlight moves.
            btnBG.setOnClickListener {
                this.selectedType = index
                if (fragment.config.isMPB) {
                    updateECRMLBMPBLabels()
                } else {
                    updateECRMLBLabels()
                }

                printRankingsTypeBtnsMLB()
            }
            x += 1

            // Every note view gets the current selectedType and recomputes its rank via updateECR.
            // Views of any other type in the container are skipped.
            val lastPos = findViewById<LinearLayout>(R.id.expertNotesLL).childCount - 1
            if (lastPos >= 0) {
                for (y in 0..lastPos) {
                    if (findViewById<LinearLayout>(R.id.expertNotesLL).getChildAt(y) is FPPlayerCardNoteLayout) {
                        (findViewById<LinearLayout>(R.id.expertNotesLL).getChildAt(y) as FPPlayerCardNoteLayout).selectedType = this@FPPlayerCardExpertRankingsLayout.selectedType
                        (findViewById<LinearLayout>(R.id.expertNotesLL).getChildAt(y) as FPPlayerCardNoteLayout).updateECR()
                    }

                    if (y == lastPos) {
                        break
                    }
                }
            }

        }
    }

    /**
     * NFL counterpart of printRankingsTypeBtnsMLB. MPB lists [Daily or "Week N", ROS, Dynasty] and
     * non-MPB lists [Draft, Dynasty], matching the index rules in updateECRLabels.
     */
    fun printRankingsTypeBtns() {
        findViewById<LinearLayout>(R.id.expertBtnRankingsLL).removeAllViews()

        var rankingsArray = ArrayList<String>()
        // In MPB mode the first tab reads "Daily" when fragment.isMLB is set; otherwise it shows
        // the configured current week, for example "Week 7".
        if (fragment.config.isMPB) {
            if (fragment.isMLB) {
                rankingsArray.add("Daily")
            } else {
                rankingsArray.add("Week ${fragment.config.currentWeek}")
            }
            rankingsArray.add("ROS")
            rankingsArray.add("Dynasty")
        } else {
            rankingsArray.add("Draft")
            rankingsArray.add("Dynasty")
        }


        var x = 0
        for (s in rankingsArray) {
            val btnBG = RelativeLayout(context)
            btnBG.setBackgroundColor(Color.RED)
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 24.dpi)
            layoutParams.rightMargin = 20.dpi
            btnBG.layoutParams = layoutParams

            if (x == selectedType) {
                val team = player.playerTeam.unwrap()

                btnBG.setBackgroundColor(team.teamColor(fragment.isMLB))
            } else {
                btnBG.setBackgroundColor(Color.WHITE)
            }

            val btnLabelTV = TextView(context)
            val btnLabelParams = LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            btnLabelParams.bottomMargin = 2.dpi
            btnLabelTV.layoutParams = btnLabelParams
            btnLabelTV.setBackgroundColor(Color.WHITE)
            btnLabelTV.text = s
            btnLabelTV.setTextColor(Color.BLACK)
            btnLabelTV.setTypeface(null, Typeface.NORMAL)
            btnLabelTV.textSize = 16f

            btnBG.addView(btnLabelTV)
            findViewById<LinearLayout>(R.id.expertBtnRankingsLL).addView(btnBG)

            // Each listener keeps its own tab index; clicking updates the three text labels and
            // then rebuilds this row so the highlight follows the click.
            val index = x
            btnBG.setOnClickListener {
                this.selectedType = index
                updateECRLabels()
                printRankingsTypeBtns()
            }
            x += 1

            // Keeps the note views' tab index in step with this section's selectedType and
            // refreshes their displayed rank each time the row is built.
            val lastPos = findViewById<LinearLayout>(R.id.expertNotesLL).childCount - 1
            if (lastPos >= 0) {
                for (y in 0..lastPos) {
                    if (findViewById<LinearLayout>(R.id.expertNotesLL).getChildAt(y) is FPPlayerCardNoteLayout) {
                        (findViewById<LinearLayout>(R.id.expertNotesLL).getChildAt(y) as FPPlayerCardNoteLayout).selectedType = this@FPPlayerCardExpertRankingsLayout.selectedType
                        (findViewById<LinearLayout>(R.id.expertNotesLL).getChildAt(y) as FPPlayerCardNoteLayout).updateECR()
                    }

                    if (y == lastPos) {
                        break
                    }
                }
            }

        }
    }


}
