/*
 * Shows a full-screen dialog with a header for one player and a list of that player's news items
 * below it. The caller must assign fragment and player before the view is created. onViewCreated
 * checks both, fills the header from player and from fragment.config.site, then appends one
 * FPPlayerCardNewsItemLayout per news entry to the list holder. Items after the first are
 * separated by a thin view that line builds fresh on each read.
 */
package com.evdenor.playercards.fragments

import android.graphics.Color
import android.os.Bundle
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
import com.evdenor.playercards.objects.dpi
import com.evdenor.playercards.objects.unwrap
import com.evdenor.playercards.sections.FPPlayerCardNewsItemLayout
import java.util.Locale

class FPPlayerCardNewsFragment : DialogFragment() {

    /**
     * Supplies config.site for the position label. It must be assigned before the view is created,
     * or onViewCreated dismisses the dialog.
     */
    lateinit var fragment: FPPlayerCardFragment
    /**
     * Source of the name, team, photo and news list. It follows the same assign-before-show rule
     * as fragment.
     */
    lateinit var player: FPPlayerCardData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here in onCreate, before the dialog is built, for the full-screen
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // The window is sized in onStart because it exists only once the dialog has been
            // created. Both dimensions match the parent.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fp_player_card_news_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A dialog recreated by the system has neither player nor fragment set, so it is closed.
        if (!::player.isInitialized || !::fragment.isInitialized) {
            dismiss()
            return
        }
        printPlayerData(player)
        printNews()
        requireView().findViewById<ImageButton>(R.id.newsClose).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Appends in list order. A null news list adds nothing, and an empty one leaves the holder
     * empty. Each call appends again, so a second call would show every item twice.
     */
    fun printNews() {
        player.news?.let { players ->
            players.forEachIndexed { index, newsData ->
                // Set up the news item layout
                val itemLayout = FPPlayerCardNewsItemLayout(requireContext(), null)

                // Separate items with a line, except before the first one
                if (index != 0) {
                    // line is read afresh for each separator because its getter builds a new view,
                    // and one view cannot be attached to two parents.
                    requireView().findViewById<LinearLayout>(R.id.newsListHolderLL).addView(this.line)
                }
                requireView().findViewById<LinearLayout>(R.id.newsListHolderLL).addView(itemLayout)

                // Print the data into the layout
                itemLayout.printData(newsData)
            }
        }
    }

    /**
     * Reads fragment.config, so fragment must already be initialized when this runs.
     */
    fun printPlayerData(player: FPPlayerCardData) {
        // Update the player's name
        requireView().findViewById<TextView>(R.id.playerNameTV).text = unwrap(player.playerName)

        // update the player's team and position
        requireView().findViewById<TextView>(R.id.playerTeamPosTV).text = player.getPosition(fragment.config.site)  + " - " + unwrap(player.playerTeam)

        // A player whose position is "DST" gets a team logo address built from the lowercased team
        // code. Other players get their 250 image address with "250x250" replaced by "500x500".
        // For example, a path ending in 250x250.png ends in 500x500.png instead. An empty address
        // falls back to a placeholder image.
        val imageURL = if (player.playerPositions == "DST") {
            "https://images.evdenor.com/images/nfl/teams/logos/nfl-" + unwrap(player.playerTeam).lowercase(Locale.getDefault()) + "-500x500.png"
        } else {
            if (unwrap(player.playerImageURL250) != "") {
                unwrap(player.playerImageURL250).replace("250x250", "500x500")
            } else {
                "https://images.evdenor.com/images/photo_missing_500x500.png"
            }
        }
        Glide.with(requireActivity().baseContext).load(imageURL)
            .transform(RoundedCorners(dpi(6))).into(requireView().findViewById<ImageView>(R.id.playerIV))
    }

    /**
     * Each access returns a new full-width separator with a height of dpi(1), sized for a
     * LinearLayout parent.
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
