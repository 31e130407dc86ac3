/*
 * Shows news items about the two players in a waiver move, one inflated row_waiver_news row per
 * item. onCreateViewHolder inflates a row and ViewHolder looks up its views once. onBindViewHolder
 * then fills those views from newsItems[position] and the add and drop player data. Whether an
 * item is in the add player's news list decides both the header text and which side of the row
 * gets padding. Taps on the row's text views are passed to the caller's listener.
 */
package com.evdenor.myplaybook.waiver.assistant

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.ui.screenDensity
import com.evdenor.playercards.objects.dpi
import com.silencedut.expandablelayout.ExpandableLayout
import com.squareup.picasso.Picasso

import java.util.ArrayList

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

/**
 * newsItems is read by position and never changed here, so whoever changes the list must notify
 * the adapter.
 */
class WaiverNewsRecyclerAdapter(
    val context: Context?,
    val newsItems: ArrayList<TransactionPlayerData.News>,
    val addPlayerData: TransactionPlayerData,
    val dropPlayerData: TransactionPlayerData,
    val listener: ((TransactionPlayerData.News) -> Unit)
) :
    RecyclerView.Adapter<WaiverNewsRecyclerAdapter.ViewHolder>() {

    companion object {
        val teamData = TeamData.getInstance()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.row_waiver_news, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        try {
            val newsItem = newsItems[position]
            // Holders are reused, so any expanded state left by an earlier item is reset to
            // collapsed on each bind.
            viewHolder.expandable_layout.setExpand(false)
            viewHolder.fantasy_impact_tv.text = newsItem.content
            // Listeners are replaced on each bind so that a recycled row reports its current item;
            // five of the row's views report the same item.
            viewHolder.fantasy_impact_tv.setOnClickListener {
                listener.invoke(newsItem)
            }
            viewHolder.news_body.text = newsItem.quote
            viewHolder.news_body.setOnClickListener {
                listener.invoke(newsItem)
            }
            viewHolder.news_title.text = newsItem.title
            viewHolder.news_title.setOnClickListener {
                listener.invoke(newsItem)
            }
            viewHolder.player_position_tv.setOnClickListener {
                listener.invoke(newsItem)
            }
            viewHolder.timeAgo_tv.setOnClickListener {
                listener.invoke(newsItem)
            }
            // The header uses the player whose news list holds the item.
            val headerPlayer =
                if (addPlayerData.news?.contains(newsItem) == true) addPlayerData else dropPlayerData
            // contains compares by equals, so an item that is in both lists is shown with the add
            // player's positions and team.
            viewHolder.player_position_tv.text =
                "${headerPlayer.playerPositions} - ${headerPlayer.playerTeam}"
            viewHolder.timeAgo_tv.text = "${Helpers.getTimeAgo(newsItem.published)}"
            viewHolder.author_name_tv.text = newsItem.author
            if (!newsItem.imageUrl.isNullOrEmpty()) {
                // The corner radius is 40 times the integer part of screenDensity, e.g. a density
                // of 2.75 gives 2 and a radius of 80, with a margin of 0. Items without an image
                // URL load a fixed fallback image with the same rounding.
                Picasso.with(context).load(newsItem.imageUrl)
                    .transform(RoundedCornersTransformation(40 * screenDensity.toInt(), 0))
                    .into(viewHolder.author_image_view)
            } else {
                Picasso.with(context).load("http://images.example/images/photo_missing_square.jpg")
                    .transform(RoundedCornersTransformation(40 * screenDensity.toInt(), 0))
                    .into(viewHolder.author_image_view)
            }
            // Drop-player news is indented from the left, add-player news from the right
            if (addPlayerData.news?.contains(newsItem) != true) {
                // This uses the same contains test as the header, so a row's side always matches
                // its header player.
                viewHolder.rootLayout.setPadding(10.dpi(), 0.dpi(), 0.dpi(), 0.dpi())
            } else {
                viewHolder.rootLayout.setPadding(0.dpi(), 0.dpi(), 10.dpi(), 0.dpi())
            }

        } catch (e: Exception) {
            // Any exception during binding is logged with the position. The row keeps whatever was
            // set before the failure, which can include values from a previous item.
            Log.e("WaiverNewsAdapter", "Failed to bind news row at $position", e)
        }
    }

    override fun getItemCount(): Int {
        return newsItems.size
    }

    /**
     * Views are looked up once per inflated row, so binding only sets their values.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var impact_arrow: ImageView = view.findViewById(R.id.impact_arrow)
        var rootLayout: LinearLayout = view.findViewById(R.id.rootLayout)
        var constraintLayout: ConstraintLayout = view.findViewById(R.id.constraintLayout)
        var author_image_view: ImageView = view.findViewById(R.id.author_image_view)
        var fantasy_impact_tv: TextView = view.findViewById(R.id.fantasy_impact_tv)
        var news_body: TextView = view.findViewById(R.id.news_body)
        var news_title: TextView = view.findViewById(R.id.news_title)
        var player_position_tv: TextView = view.findViewById(R.id.player_position_tv)
        var author_name_tv: TextView = view.findViewById(R.id.author_name_tv)
        var timeAgo_tv: TextView = view.findViewById(R.id.timeAgo_tv)
        var expandable_layout: ExpandableLayout = view.findViewById(R.id.expandable_layout)
    }

}
