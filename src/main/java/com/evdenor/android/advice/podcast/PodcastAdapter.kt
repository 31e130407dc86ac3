/*
 * Binds a list of ItemNew feed entries to row_podcast rows in a RecyclerView, showing each title
 * plus a line that joins a relative publish age with the duration. getItemCount and
 * onBindViewHolder both dereference podcastList with !!, so it must be non-null once the list is
 * laid out. Every row tap logs an analytics event and then calls goToPlayMusicPodcast.
 */
package com.evdenor.android.advice.podcast

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.podcast.ItemNew
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class PodcastAdapter(val context: Context?, val podcastList: List<ItemNew>?) : RecyclerView.Adapter<PodcastAdapter.ViewHolder>() {

    /**
     * RSS pubDate pattern, e.g. "Tue, 05 Mar 2019 14:30:00 +0000". Uses English for day
     * and month names.
     */
    @SuppressLint("SimpleDateFormat")
    val simpleDateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = podcastList!![position]
        holder.title.text = item.podcastTitle
        // When pubDate fails to parse, the age part is empty and the line starts with " - ".
        holder.descriptionText.text = getPodcastTimeAgo(item.pubDate) + " - " + item.duration
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.row_podcast, parent, false)
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Helpers.logFirebaseEvent("podcast_episode_tap", context)
                goToPlayMusicPodcast(context)
            }
        })

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return podcastList!!.size
    }


    /**
     * Parses an RSS pubDate and picks one unit by elapsed time: 24 hours or more gives days, 1 to
     * 23 hours gives hours, anything shorter gives minutes; e.g. a date 26 hours back gives
     * hoursAgo 26 and daysAgo 1, so "1 day ago". Any parse failure, including a null result,
     * returns an empty string.
     */
    fun getPodcastTimeAgo(dateString: String): String {
        var to = Date()
        var dateAgo = ""
        try {
            val from = simpleDateFormat.parse(dateString)
            // Each unit is truncated on its own, so 90 minutes gives hoursAgo 1 and the label "1
            // hour ago".
            val minAgo = TimeUnit.MILLISECONDS.toMinutes(to.time - from!!.time)
            val hoursAgo = TimeUnit.MILLISECONDS.toHours(to.time - from.time)
            val daysAgo = TimeUnit.MILLISECONDS.toDays(to.time - from.time)
            dateAgo = if (hoursAgo >= 24) {
                if (daysAgo == 1L) {
                    daysAgo.toString() + " day ago"
                } else {
                    daysAgo.toString() + " days ago"
                }
            } else if (hoursAgo >= 1) {
                if (hoursAgo == 1L) {
                    hoursAgo.toString() + " hour ago"
                } else {
                    hoursAgo.toString() + " hours ago"
                }
            } else {
                minAgo.toString() + " minutes ago"
            }
        } catch (e: Exception) {
            dateAgo = ""
        }

        return dateAgo
    }

    /**
     * Looks up both TextViews once per inflated row so each bind can reuse them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.podcast_title)
        val descriptionText = itemView.findViewById<TextView>(R.id.podcast_info)
    }


}
