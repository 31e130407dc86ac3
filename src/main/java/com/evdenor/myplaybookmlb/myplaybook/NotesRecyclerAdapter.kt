/*
 * Binds a list of ExpertsNote entries into feed rows, each showing a player's VBR figure, name,
 * position and team, the first note's text, author and age, and player and author pictures loaded
 * with Picasso. onCreateViewHolder inflates row_feed_notes, and ViewHolder finds the child views
 * once. onBindViewHolder then resets and refills them for each position. The player record comes
 * from Helpers.getPlayer using the entry's playerId, and the ownership stripe comes from the
 * shared TeamData instance's current league. Tapping the note text, name, position, time or player
 * image passes the entry to listener.
 */
package com.evdenor.myplaybookmlb.myplaybook

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.myplaybookmlb.spanWith
import com.evdenor.myplaybookmlb.ui.screenDensity
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

/**
 * notes is read directly by getItemCount and onBindViewHolder, so any change to the list must be
 * followed by a notify call for the rows to match it.
 */
class NotesRecyclerAdapter(val context: Context?, val notes: ArrayList<ExpertsNote>,
                           val listener: (ExpertsNote) -> Unit)
    : RecyclerView.Adapter<NotesRecyclerAdapter.ViewHolder>() {

    companion object {
        /**
         * Fetched once when the companion is first used and shared by all adapters; current_league
         * is read at bind time, so league changes appear on the next bind.
         */
        val teamData = TeamData.getInstance()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false so the parent's layout params apply while RecyclerView itself
        // attaches the row.
        val view = LayoutInflater.from(context).inflate(R.layout.row_feed_notes, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // The recycled row is cleared first, so it does not show or open a previous entry. Any
        // exception while binding is caught and ignored, such as an empty notes list at index 0
        // or a null context.
        Picasso.with(viewHolder.itemView.context).cancelRequest(viewHolder.player_iv)
        Picasso.with(viewHolder.itemView.context).cancelRequest(viewHolder.author_image_view)
        viewHolder.player_iv.setImageResource(R.drawable.empty_image)
        viewHolder.author_image_view.setImageResource(R.drawable.empty_image)
        viewHolder.ecr_tv.text = ""
        viewHolder.expert_note.text = ""
        viewHolder.player_name.text = ""
        viewHolder.player_position_tv.text = ""
        viewHolder.timeAgo_tv.text = ""
        viewHolder.author_name_tv.text = ""
        viewHolder.expert_note.setOnClickListener(null)
        viewHolder.player_name.setOnClickListener(null)
        viewHolder.player_position_tv.setOnClickListener(null)
        viewHolder.timeAgo_tv.setOnClickListener(null)
        viewHolder.player_iv.setOnClickListener(null)
        // The stripe stays hidden unless the player is found owned or taken below.
        viewHolder.ownership_view.visibility = View.INVISIBLE
        try {
            val expertsNote = notes[position]
            // Only the first note of the entry is shown.
            val note = expertsNote.notes[0]
            val player = Helpers.getPlayer(expertsNote.playerId)

            val vbr = player.vbr
            // For example, vbr 12 gives "12\nVBR" with the two spans applied to "12", while vbr 0
            // gives "-\nVBR" with no styling.
            val ecrText = if (vbr == 0) SpannableString("-\nVBR") else SpannableString("$vbr\nVBR")
            if (vbr != 0) {
                ecrText.spanWith(vbr.toString()) {
                    what = RelativeSizeSpan(1.2f)
                    flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                }
                ecrText.spanWith(vbr.toString()) {
                    what = StyleSpan(Typeface.BOLD)
                    flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                }
            }
            viewHolder.ecr_tv.text = ecrText

            viewHolder.expert_note.text = note.content
            viewHolder.expert_note.setOnClickListener{
                listener.invoke(expertsNote)
            }

            viewHolder.player_name.text = player.player_name
            viewHolder.player_name.setOnClickListener{
                listener.invoke(expertsNote)
            }
            viewHolder.player_position_tv.setOnClickListener{
                listener.invoke(expertsNote)
            }
            viewHolder.timeAgo_tv.setOnClickListener{
                listener.invoke(expertsNote)
            }

            // For example, position "SS" and team "NYY" give "SS - NYY".
            viewHolder.player_position_tv.text = player.position_id + " - " + player.team_id
            viewHolder.timeAgo_tv.text = Helpers.getTimeAgo(note.published).toString()

            // Kept for the ownership lookups at the end of the bind.
            val playerId = player.player_id

            val imageUrl = player.square_image_url
            // A null or empty URL falls back to the fixed missing-photo image. Both paths use the
            // same corner radius, 3 times the truncated density, so a density of 2.75 becomes 2
            // and gives a radius of 6 px.
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                Picasso.with(context)
                        .load(player.square_image_url)
                        .transform(RoundedCornersTransformation(3 * screenDensity.toInt(), 0))
                        .placeholder(R.drawable.empty_image)
                        .into(viewHolder.player_iv)
            } else {
                val missingImageUrl = "http://images.sportsnotes.example/images/photo_missing_square.jpg"
                Picasso.with(context)
                        .load(missingImageUrl)
                        .transform(RoundedCornersTransformation(3 * screenDensity.toInt(), 0))
                        .placeholder(R.drawable.empty_image)
                        .into(viewHolder.player_iv)
            }
            viewHolder.player_iv.setOnClickListener {
                listener.invoke(expertsNote)
            }

            viewHolder.author_name_tv.text = note.expertName + " \u2022 " + note.site

            // The author picture loads without a transformation or placeholder, unlike the player
            // image.
            if (!note.imageUrl.isNullOrEmpty()) {
                Picasso.with(context).load(note.imageUrl).into(viewHolder.author_image_view)
            } else {
                Picasso.with(context)
                        .load("http://images.sportsnotes.example/images/photo_missing_square.jpg")
                        .into(viewHolder.author_image_view)
            }

            when {
                // Owned is checked before taken, so an id present in both sets gets the owned
                // background.
                teamData.current_league.owned.contains(playerId) -> {
                    viewHolder.ownership_view.visibility = View.VISIBLE
                    viewHolder.ownership_view.background =context!!.resources.getDrawable(R.drawable.side_owned_background)
                }
                teamData.current_league.taken.contains(playerId) -> {
                    viewHolder.ownership_view.visibility = View.VISIBLE
                    viewHolder.ownership_view.background =context!!.resources.getDrawable(R.drawable.side_taken_background)
                }
                else ->
                    viewHolder.ownership_view.visibility = View.INVISIBLE
            }
        }
        catch (scopeEx: Exception) {
        }
    }

    /**
     * The count includes entries that fail to bind; those rows stay in their cleared state.
     */
    override fun getItemCount(): Int {
        return notes.size
    }

    /**
     * Holds the row's child views found once at creation, so binding reuses them instead of
     * searching the layout again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var player_iv: ImageView = view.findViewById(R.id.player_iv)
        var author_image_view: CircleImageView = view.findViewById(R.id.author_image_view)
        var ownership_view: View = view.findViewById(R.id.ownership_view)

        var ecr_tv: TextView = view.findViewById(R.id.ecr_tv)
        var position_tag: TextView = view.findViewById(R.id.position_tag)
        var player_name: TextView = view.findViewById(R.id.player_name)
        var player_position_tv: TextView = view.findViewById(R.id.player_position_tv)

        var author_name_tv: TextView = view.findViewById(R.id.author_name_tv)
        var timeAgo_tv: TextView = view.findViewById(R.id.timeAgo_tv)
        var expert_note: TextView = view.findViewById(R.id.expert_note)
    }
}
