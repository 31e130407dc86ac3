/*
 * Shows player news items as rows with the item's title, quote and relative time, plus the
 * player's name, team, position and photo. For each row, onBindViewHolder looks the player up by
 * the item's player id, fills in the text, then calls setTeamColor to paint the header border and
 * background from the primary and secondary team color maps. Tapping a row passes that row's
 * NewsItem to the listener lambda. The ViewHolder caches its views and the original name and team
 * text colors, so a recycled row can be set back to the defaults.
 */
package com.evdenor.myplaybookmlb.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.customobjects.NewsItem
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.myplaybookmlb.ui.screenDensity
import com.evdenor.myplaybookmlb.util.MLBSecondaryTeamColor
import com.evdenor.myplaybookmlb.util.MLBTeamColor
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

/**
 * The adapter reads playerNewsItems live, so callers that change the list must notify the adapter
 * themselves.
 */
class HomePlayerNewsAdapter(
    var context: Context?,
    var playerNewsItems: ArrayList<NewsItem>,
    val listener: (NewsItem) -> Unit
) :
    RecyclerView.Adapter<HomePlayerNewsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_home_player_news, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val newsItem = playerNewsItems[position]
        // The click listener is attached before the try block, so the row stays clickable for this
        // item even when a later binding step throws.
        viewHolder.rootLayout.setOnClickListener {
            listener.invoke(newsItem)
        }
        // If any step below throws, the rest of this row's binding is skipped. Views not yet
        // reached keep whatever content the recycled view last showed.
        try {

            viewHolder.titleView.text = newsItem.title
            viewHolder.descriptionView.text = newsItem.quote
            viewHolder.timeAgoView.text = Helpers.getTimeAgo(newsItem.published)
            val player = Helpers.getPlayer(newsItem.player_id)
            viewHolder.playerName.text = player.player_name
            viewHolder.playerTeam.text = "${player.team_id} - ${player.position_id}"


            // Only team id "TOR" gets its name and team text tinted with the primary team color.
            // The comparison ignores case because the id is upper-cased first.
            if (player.team_id.uppercase() == "TOR") {
                val leagueColorsMap = MLBTeamColor
                val mapColor = leagueColorsMap?.get(player.team_id.uppercase())

                // Color.parseColor throws on a null or malformed color string, and the outer catch
                // absorbs that.
                viewHolder.playerTeam.setTextColor(Color.parseColor(mapColor))
                viewHolder.playerName.setTextColor(Color.parseColor(mapColor))
            } else {
                // Every other team resets to the colors captured when the holder was built. A
                // recycled row that last showed a TOR player would otherwise keep that tint.
                viewHolder.playerTeam.setTextColor(viewHolder.defaultTeamColors)
                viewHolder.playerName.setTextColor(viewHolder.defaultNameColors)
            }

            setTeamColor(player, (viewHolder))
            val url = player.square_image_url
            // A non-empty URL loads with a corner radius of 4 times the integer-truncated density.
            // For example, density 2.625 becomes 2, which gives an 8 px radius with no margin. A
            // null or empty URL loads a fixed placeholder with no rounding.
            if (!url.isNullOrEmpty()) {
                Picasso.with(context)
                    .load(url)
                    .transform(
                        RoundedCornersTransformation(
                            4 * screenDensity.toInt(),
                            0
                        )
                    )
                    .into(viewHolder.playerImageView)
            } else {
                Picasso.with(context)
                    .load("http://images.example/images/photo_missing_square.jpg")
                    .into(viewHolder.playerImageView)
            }

        } catch (_: Exception) { }
    }

    /**
     * Each background is applied only when that team has an entry in its map. A missing entry
     * leaves that view's background as it was. The method has its own catch, so a bad color string
     * here does not stop the caller from loading the image.
     */
    private fun setTeamColor(player: Player, viewHolder: ViewHolder) {
        try {
            val leagueColorsMap = MLBTeamColor
            val mapColor = leagueColorsMap?.get(player.team_id.uppercase())

            val leagueColorsMapSecondary = MLBSecondaryTeamColor
            val mapColorSecondary = leagueColorsMapSecondary?.get(player.team_id.uppercase())

            if (mapColor != null) {
                viewHolder.playerHeaderBorder.setBackgroundColor(Color.parseColor(mapColor))
            }
            if (mapColorSecondary != null) {
                viewHolder.playerHeaderLayout.setBackgroundColor(Color.parseColor(mapColorSecondary))
            }
        } catch (_: Exception) { }
    }

    override fun getItemCount() = playerNewsItems.size


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootLayout: LinearLayout = itemView.findViewById(R.id.rootLayout)
        var playerHeaderLayout: RelativeLayout = itemView.findViewById(R.id.playerHeaderLayout)
        var playerName: TextView = itemView.findViewById(R.id.playerName)
        var playerTeam: TextView = itemView.findViewById(R.id.playerTeam)
        /**
         * These are read at construction, before any bind recolors the views, so they hold the
         * layout's original color state lists.
         */
        val defaultNameColors = playerName.textColors
        val defaultTeamColors = playerTeam.textColors
        var playerHeaderBorder: View = itemView.findViewById(R.id.playerHeaderBorder)

        var titleView: TextView = itemView.findViewById(R.id.titleView)
        var timeAgoView: TextView = itemView.findViewById(R.id.timeAgoView)
        var descriptionView: TextView = itemView.findViewById(R.id.descriptionView)
        var playerImageView: ImageView = itemView.findViewById(R.id.playerImageView)

    }


}
