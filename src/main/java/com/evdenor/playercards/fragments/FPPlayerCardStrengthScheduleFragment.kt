/*
 * Shows a full-screen dialog with a player's header (name, position, team, photo) and a
 * strength-of-schedule table built in code. The caller sets player before the dialog is shown.
 * onViewCreated fills the header, wires the close button, then calls printSchedule, which adds one
 * row per Schedule entry to listHolderLL with a 1dp divider under each. getRow, getTextView and
 * getLine create every row and cell in code with a fixed 28dp height, so the layout supplies only
 * the header views and the empty list holder.
 */
package com.evdenor.playercards.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spanned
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
import com.evdenor.playercards.objects.Schedule
import com.evdenor.playercards.objects.dpi
import com.evdenor.playercards.objects.formatDecimal
import com.evdenor.playercards.objects.ordinalOf
import com.evdenor.playercards.objects.unwrap

class FPPlayerCardStrengthScheduleFragment : DialogFragment() {
    lateinit var player: FPPlayerCardData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place when the dialog is built.
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // The window exists only once the dialog has started, so its size is set here;
            // MATCH_PARENT on both axes makes the dialog cover the screen.
            dialog.window!!.setLayout(width, height)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fp_player_card_strength_schedule_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // player must be assigned before the view is created; a dialog recreated by the system
        // without it is closed instead.
        if (!::player.isInitialized) {
            dismiss()
            return
        }
        printPlayerData(player)

        requireView().findViewById<ImageButton>(R.id.sosClose)
            .setOnClickListener(View.OnClickListener { dialog?.dismiss() })

        printSchedule()
    }

    fun printPlayerData(player: FPPlayerCardData) {
        requireView().findViewById<TextView>(R.id.playerNameTV).text = player.playerName.unwrap()

        requireView().findViewById<TextView>(R.id.playerTeamPosTV).text =
            "${player.playerPositions.unwrap()} - ${player.playerTeam.unwrap()}"

        //calculate player image URL
        val playerImageURL250 = if (player.playerPositions == "DST") {
            val teamName = player.playerTeam.unwrap().lowercase()
            "https://images.cards.example/images/nfl/teams/logos/nfl-$teamName-500x500.png"
        } else {
            if (player.playerImageURL250.unwrap() != "") {
                player.playerImageURL250.unwrap().replace(
                    "250x250", "500x500"
                )
            } else {
                "https://images.cards.example/images/photo_missing_500x500.png"
            }
        }

        // Corners are rounded by 25dp, turned into pixels by dpi.
        Glide.with(activity!!.baseContext)
            .load(playerImageURL250)
            .transform(RoundedCorners(25.dpi()))
            .into(requireView().findViewById<ImageView>(R.id.playerIV))
    }

    fun printSchedule() {
        // A null schedule leaves the list empty, and an empty schedule shows only the two top
        // dividers.
        val schedule = player.schedule
        if (schedule != null) {
            var i = 0
            // Two dividers are stacked above the first row.
            requireView().findViewById<LinearLayout>(R.id.listHolderLL).addView(getLine())
            requireView().findViewById<LinearLayout>(R.id.listHolderLL).addView(getLine())

            // i counts the rows so getRow can alternate backgrounds.
            for (item in schedule) {
                requireView().findViewById<LinearLayout>(R.id.listHolderLL).addView(getRow(i, item))
                requireView().findViewById<LinearLayout>(R.id.listHolderLL).addView(getLine())
                i += 1
            }
        }
    }

    /**
     * Builds one 28dp row: a week cell, then either a BYE cell or the opponent, difficulty text,
     * points-allowed value and rank. Even pos gets a white background and odd pos a slightly grey
     * one.
     */
    fun getRow(pos: Int, game: Schedule): LinearLayout {
        val myView = LinearLayout(context)
        myView.orientation = LinearLayout.HORIZONTAL
        if (pos %2 == 0) {
            myView.setBackgroundColor(Color.parseColor("#ffffff"))
        } else {
            myView.setBackgroundColor(Color.parseColor("#fafafa"))
        }
        val relLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 28.dpi())
        myView.layoutParams = relLayoutParams

        myView.addView(getTextView(Html.fromHtml("Wk ${game.week.unwrap(0)}"),
            60.dpi(), Gravity.CENTER, 11f, Color.parseColor("#222222")))

        // This is a case-insensitive substring test, so any opponent text containing "bye" is
        // treated as a bye week.
        if (game.opponent.unwrap().lowercase().contains("bye")) {
            myView.addView(getTextView(Html.fromHtml("BYE"),
                60.dpi(), Gravity.CENTER_VERTICAL or Gravity.LEFT, 11f, Color.parseColor("#212121"), 1f))
        } else {
            // Shortens the opponent text, so "NYG at DAL" becomes "NYG@ DAL".
            myView.addView(getTextView(Html.fromHtml(game.opponent.unwrap().replace(" at ", "@ ")
                .replace(" vs. ", " vs.")),
                60.dpi(), Gravity.CENTER_VERTICAL or Gravity.LEFT, 11f, Color.parseColor("#212121")))

            // Ranks above 16 are shown as counted from the toughest end
            var matchupRank = 0L
            // With a null matchupRank these values stay as they are: rank 0, label "#10" and
            // "easiest".
            var paRank = "#10"
            var difficulty = "easiest"

            val rank = game.matchupRank
            if (rank != null) {
                matchupRank = rank.toLong()
                // paRank keeps the raw rank before any flip, so rank 30 shows "#30" in the last
                // column while the text says 3rd toughest.
                paRank = "#$matchupRank"

                // Ranks 17 to 32 are flipped, so rank 30 shows as "3rd toughest" and rank 17 as
                // "16th toughest". Rank 32 becomes 1, the toughest.
                if (matchupRank > 16) {
                    matchupRank = 33 - matchupRank
                    difficulty = "toughest"
                }
            }

            // This value is used when matchupPa is null; otherwise formatDecimal formats the given
            // value.
            var matchupPa = "19.5"
            val pa = game.matchupPa
            if (pa != null) {
                matchupPa = formatDecimal(pa)
            }

            // For example, rank 5 with position WR gives a bold "5th" followed by "easiest for
            // WRs".
            var hardness = Html.fromHtml("<b>${matchupRank.toInt().ordinalOf()}</b>" +
                    " $difficulty for ${player.playerPositions.unwrap()}s")
            // Zero means no rank was given, and "0th" must not appear,
            // so the ordinal is left out and only the difficulty word shows.
            if (matchupRank == 0L) {
                hardness = Html.fromHtml("$difficulty for ${player.playerPositions.unwrap()}s")
            }

            // Width 0 with weight 1 lets this cell take whatever width the fixed 60dp cells leave.
            myView.addView(getTextView(hardness,
                0.dpi(), Gravity.CENTER_VERTICAL or Gravity.LEFT, 11f, Color.parseColor("#212121"), 1f))
            myView.addView(getTextView(Html.fromHtml(matchupPa),
                60.dpi(), Gravity.CENTER, 11f, Color.parseColor("#212121")))
            myView.addView(getTextView(Html.fromHtml(paRank),
                60.dpi(), Gravity.CENTER, 11f, Color.parseColor("#212121")))
         }

        return myView
    }

    /**
     * Each cell is 28dp high to match its row. alignment sets both the cell's gravity in the row
     * and its text gravity. Weight is set only when given, so cells without it keep their fixed
     * width.
     */
    fun getTextView(text: Spanned, width: Int, alignment: Int, textSize: Float, textColor: Int, weight: Float? = null): TextView {
        val myView = TextView(context)
        val relLayoutParams = LinearLayout.LayoutParams(width, 28.dpi())
        relLayoutParams.gravity = alignment
        weight?.let {
            relLayoutParams.weight = it
        }
        myView.layoutParams = relLayoutParams
        myView.setBackgroundColor(Color.TRANSPARENT)
        myView.gravity = alignment

        myView.text = text
        myView.setTextColor(textColor)
        myView.textSize = textSize

        return myView
    }

    /**
     * A full-width divider 1dp high, used between rows and twice above the first row.
     */
    fun getLine(): RelativeLayout {
        val myView = RelativeLayout(context)
        myView.setBackgroundColor(Color.parseColor("#DCDCDE"))
        val relLayoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                1.dpi())
        myView.layoutParams = relLayoutParams

        return myView
    }
}
