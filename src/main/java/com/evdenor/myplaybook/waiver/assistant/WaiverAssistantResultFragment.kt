package com.evdenor.myplaybook.waiver.assistant

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.ui.createFixedColumnPlayerView
import com.evdenor.myplaybookmlb.ui.createPlayerDetailView
import com.evdenor.playercards.objects.dpi

/**
 * Bundle keys for the player ids; WaiverLeagueResultFragment reads them and falls back to 0 when
 * they are absent.
 */
val ADD_PLAYER_ID_KEY = "ADD_PLAYER_ID"
val DROP_PLAYER_ID_KEY = "DROP_PLAYER_ID"

/**
 * Row container with 4dp padding on every side, full width and content height. Orientation takes
 * LinearLayout.HORIZONTAL (0) or VERTICAL.
 */
fun createLinearLayoutContainer(context: Context, orientation: Int): LinearLayout {
    val linLayout = LinearLayout(context)
    linLayout.setPadding(4.dpi(), 4.dpi(), 4.dpi(), 4.dpi())
    val ll_params = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    linLayout.orientation = orientation
    linLayout.layoutParams = ll_params

    return linLayout
}

/**
 * Adds three columns of weight 1 to linearLayout, in order: add value, header, drop value.
 * highlightDropValue defaults to the opposite of highlightAddValue, so exactly one side turns
 * green unless both flags are passed.
 */
fun createOverviewRow(
    context: Context,
    linearLayout: LinearLayout,
    addPlayerStringValue: String,
    dropPLayerStringValue: String,
    headerString: String,
    highlightAddValue: Boolean,
    highlightDropValue: Boolean = !highlightAddValue,
) {
    val fromTeamTextView = TextView(context)
    var textViewLayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    textViewLayoutParams.weight = 1f
    fromTeamTextView.layoutParams = textViewLayoutParams
    fromTeamTextView.gravity = Gravity.CENTER
    fromTeamTextView.text = addPlayerStringValue
    fromTeamTextView.textSize = 14f

    val ranksCategoryTextView = TextView(context)
    textViewLayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    textViewLayoutParams.weight = 1f
    ranksCategoryTextView.layoutParams = textViewLayoutParams
    ranksCategoryTextView.textSize = 12f
    ranksCategoryTextView.gravity = Gravity.CENTER
    ranksCategoryTextView.setTextColor(context.resources.getColor(R.color.black))
    ranksCategoryTextView.text = headerString

    val toTeamTextView = TextView(context)
    textViewLayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    textViewLayoutParams.weight = 1f
    toTeamTextView.layoutParams = fromTeamTextView.layoutParams
    toTeamTextView.gravity = Gravity.CENTER
    toTeamTextView.text = dropPLayerStringValue
    toTeamTextView.textSize = 14f
    // Both values start grey. The green set below has to come after this so it wins.
    toTeamTextView.setTextColor(context.resources.getColor(R.color.grey))
    fromTeamTextView.setTextColor(context.resources.getColor(R.color.grey))

    if (highlightAddValue) fromTeamTextView.setTextColor(context.resources.getColor(R.color.green))
    if (highlightDropValue) toTeamTextView.setTextColor(context.resources.getColor(R.color.green))

    linearLayout.addView(fromTeamTextView)
    linearLayout.addView(ranksCategoryTextView)
    linearLayout.addView(toTeamTextView)
}

/**
 * Each layout gets the compact player view followed by a centred detail view of medium height.
 */
fun displayWaiverPlayerView(
    context: Context,
    add_player_layout: LinearLayout,
    drop_player_layout: LinearLayout,
    addPlayerID: Int,
    dropPlayerID: Int
) {
    var addPlayer = Helpers.getPlayer(addPlayerID)
    var dropPlayer = Helpers.getPlayer(dropPlayerID)
    add_player_layout.addView(createFixedColumnPlayerView(context, addPlayer))
    add_player_layout.addView(
        createPlayerDetailView(
            context,
            addPlayer,
            context.resources!!.getDimension(R.dimen.player_detail_height_medium)
        ).apply {
            gravity = Gravity.CENTER
        }
    )
    drop_player_layout.addView(createFixedColumnPlayerView(context, dropPlayer))
    drop_player_layout.addView(
        createPlayerDetailView(
            context,
            dropPlayer,
            context.resources!!.getDimension(R.dimen.player_detail_height_medium)
        ).apply {
            gravity = Gravity.CENTER
        }
    )
}
