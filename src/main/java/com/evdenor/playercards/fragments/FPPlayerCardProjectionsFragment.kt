/*
 * Shows a full-screen dialog that compares a player's projected and actual points for each week
 * before the current one. The caller must assign fragment and player first. onViewCreated checks
 * both, fills the player header and wires the close button, then calls printData. printData uses
 * fragment.config.currentWeek to choose the weeks and fragment.config.scoring to choose the
 * values. It adds a header row from printHeaders and one row per week from printRow, and every
 * cell comes from getTextView. Separators come from line, which builds a new view on each read.
 */
package com.evdenor.playercards.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evdenor.playercards.R
import com.evdenor.playercards.objects.FPPlayerCardData
import com.evdenor.playercards.objects.FPPlayerCardPoints
import com.evdenor.playercards.objects.dpi
import com.evdenor.playercards.objects.formatDecimal
import com.evdenor.playercards.objects.getProjectedValue
import com.evdenor.playercards.objects.getValue
import com.evdenor.playercards.objects.unwrap
import java.util.Locale

class FPPlayerCardProjectionsFragment : DialogFragment() {

    /**
     * Supplies config.site, currentWeek and scoring. It must be set before the view is created, or
     * the dialog dismisses itself.
     */
    lateinit var fragment: FPPlayerCardFragment
    /**
     * Its points map, keyed by week number as a string, feeds the table.
     */
    lateinit var player: FPPlayerCardData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated layout provides the header row, list holder, close button and player views
        // that are looked up below.
        return inflater.inflate(R.layout.fp_player_card_stats_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A dialog recreated by the system has neither player nor fragment set, so it is closed.
        if (!::player.isInitialized || !::fragment.isInitialized) {
            dismiss()
            return
        }
        printPlayerData(player)

        requireView().findViewById<ImageButton>(R.id.sosClose).setOnClickListener {
            dialog?.dismiss()
        }

        printData()
    }

    fun printPlayerData(player: FPPlayerCardData) {
        // Update the player's name
        requireView().findViewById<TextView>(R.id.playerNameTV).text = unwrap(player.playerName)

        // update the player's team and position
        requireView().findViewById<TextView>(R.id.playerTeamPosTV).text = "${player.getPosition(fragment.config.site)} - ${unwrap(player.playerTeam)}"

        val imageURL = if (player.playerPositions == "DST") {
            "https://images.evdenor.com/images/nfl/teams/logos/nfl-${unwrap(player.playerTeam).lowercase(Locale.getDefault())}-500x500.png"
        } else {
            if(unwrap(player.playerImageURL250) != "") {
                unwrap(player.playerImageURL250).replace("250x250", "500x500")
            } else {
                "https://images.evdenor.com/images/photo_missing_500x500.png"
            }
        }
        Glide.with(requireActivity().baseContext).load(imageURL)
            .transform(RoundedCorners(dpi(25))).into(requireView().findViewById<ImageView>(R.id.playerIV))
    }

    /**
     * Nothing is built until week 2, because in week 1 there are no past weeks. Weeks 1 to
     * currentWeek-1 are looked up by their number as a string. A week with no entry, or a null
     * points map, produces no row.
     */
    fun printData() {
        if (fragment.config.currentWeek > 1) {
            // Get the header row and print the headers
            requireView().findViewById<LinearLayout>(R.id.headerLL).addView(printHeaders())

            requireView().findViewById<LinearLayout>(R.id.listHolderLL).addView(line)

            // Get the points for each past week
            player.points?.let { pointsList ->
                var index = 0
                for (i in 1..fragment.config.currentWeek - 1) {
                    val item = pointsList[i.toString()]
                    item?.let {
                        // Put a line above each row
                        requireView().findViewById<LinearLayout>(R.id.listHolderLL).addView(line)

                        // Add the table row
                        requireView().findViewById<LinearLayout>(R.id.listHolderLL).addView(printRow(i, it, index))

                        index++
                    }
                }
            }
        }
    }

    /**
     * Builds one row: the week in a cell of width dpi(60), then projected, actual, difference and
     * outcome in four equal-weight cells. An even i gives a white background.
     */
    fun printRow(week: Int, points: FPPlayerCardPoints, i: Int): LinearLayout {
        // Get the layout
        val tableRowLayout = LinearLayout(requireContext())
        tableRowLayout.orientation = LinearLayout.HORIZONTAL

        if (i % 2 == 0)
            tableRowLayout.setBackgroundColor(Color.WHITE)
        else
            tableRowLayout.setBackgroundColor(Color.parseColor("#fafafa"))

        tableRowLayout.gravity = Gravity.CENTER_VERTICAL
        tableRowLayout.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dpi(28)
        )

        // Print the week
        tableRowLayout.addView(getTextView(week.toString(), dpi(60), Gravity.CENTER, 12F, Color.BLACK, Typeface.NORMAL))

        // Both values are read from the same points entry under the configured scoring, so the
        // difference compares like with like.
        var actualValue = getValue(points, fragment.config.scoring)
        var projectedValue = getProjectedValue(points, fragment.config.scoring)

        // Print the points
        tableRowLayout.addView(getTextView(projectedValue.formatDecimal(), 0, Gravity.CENTER, 12F, Color.BLACK, Typeface.NORMAL, 1F))
        tableRowLayout.addView(getTextView(actualValue.formatDecimal(), 0, Gravity.CENTER, 12F, Color.BLACK, Typeface.NORMAL, 1F))

        // Actual minus projected. For example, actual 12.5 and projected 10.0 give 2.5, shown with
        // "YES" in the first colour. A negative difference shows "NO" in the second colour.
        // Exactly zero keeps black and "-".
        val plusMinus = actualValue - projectedValue
        val plusMinusFormatted = plusMinus.formatDecimal()
        var plusMinusColor = Color.BLACK
        var success = "-"

        if (plusMinus > 0) {
            plusMinusColor = Color.parseColor("#43A45A")
            success = "YES"
        } else if (plusMinus < 0) {
            plusMinusColor = Color.parseColor("#C42828")
            success = "NO"
        }

        tableRowLayout.addView(getTextView(plusMinusFormatted, 0, Gravity.CENTER, 12F, plusMinusColor, Typeface.NORMAL, 1F))
        tableRowLayout.addView(getTextView(success, 0, Gravity.CENTER, 12F, plusMinusColor, Typeface.NORMAL, 1F))

        return tableRowLayout
    }

    /**
     * Uses the same column widths and weights as printRow so the labels line up with the row
     * cells. The header is only dpi(20) high and uses bold 9-point text.
     */
    fun printHeaders(): LinearLayout {
        // Get the layout
        val tableRowLayout = LinearLayout(requireContext())
        tableRowLayout.orientation = LinearLayout.HORIZONTAL
        tableRowLayout.setBackgroundColor(Color.WHITE)
        tableRowLayout.gravity = Gravity.CENTER_VERTICAL
        tableRowLayout.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dpi(20)
        )

        tableRowLayout.addView(getTextView("WEEK", dpi(60), Gravity.CENTER, 9F, Color.BLACK, Typeface.BOLD))
        tableRowLayout.addView(getTextView("PROJECTIONS", 0, Gravity.CENTER, 9F, Color.BLACK, Typeface.BOLD, 1F))
        tableRowLayout.addView(getTextView("ACTUAL", 0, Gravity.CENTER, 9F, Color.BLACK, Typeface.BOLD, 1F))
        tableRowLayout.addView(getTextView("+/-", 0, Gravity.CENTER, 9F, Color.BLACK, Typeface.BOLD, 1F))
        tableRowLayout.addView(getTextView("EXCEEDED?", 0, Gravity.CENTER, 9F, Color.BLACK, Typeface.BOLD, 1F))

        return tableRowLayout
    }

    /**
     * Each cell fills the row height. Passing width 0 with weight 1 makes the cells share the
     * leftover row space equally. A fixed width with a null weight keeps the default weight of
     * zero, so that cell does not stretch.
     */
    fun getTextView(text: String, width: Int, gravity: Int, textSize: Float, textColor: Int, typeface: Int, weight: Float? = null): TextView {
        val textView = TextView(requireContext())
        val layoutParams = LinearLayout.LayoutParams(
            width,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        layoutParams.gravity = gravity
        weight?.let {
            layoutParams.weight = weight
        }
        textView.layoutParams = layoutParams
        textView.setBackgroundColor(Color.TRANSPARENT)
        textView.gravity = gravity
        textView.text = text
        textView.setTextColor(textColor)
        textView.textSize = textSize
        textView.setTypeface(null, typeface)

        return textView
    }

    /**
     * Built anew on every read because a view can have only one parent. It is a full-width
     * separator dpi(1) high.
     */
    val line: RelativeLayout
        get() {
            val line = RelativeLayout(requireContext())
            line.setBackgroundColor(Color.parseColor("#DCDCDE"))

            line.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpi(1)
            )

            return line
        }
}
