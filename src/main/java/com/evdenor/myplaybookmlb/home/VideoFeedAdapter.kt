/*
 * Turns a list of feed entries into scrolling rows, each showing a title, a rounded thumbnail
 * loaded by Picasso and how long ago the entry was published. The adapter keeps the caller's list
 * and click callback. onCreateViewHolder inflates a row, and onBindViewHolder fills it from the
 * entry at that position. getTimeAgo turns the entry's published timestamp into text such as "3
 * hours ago".
 */
package com.evdenor.myplaybookmlb.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.ui.screenDensity
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

/**
 * Expects an ISO-8601 timestamp with a zone offset, such as 2020-05-01T12:00:00+00:00; if parsing
 * throws, it returns an empty string, so the row shows no age.
 */
fun getTimeAgo(dateString: String): String {

    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    try {
        val date = simpleDateFormat.parse(dateString)
        val curDate = Date()
        val millis = System.currentTimeMillis()

        val diff1 = (millis - date.time)
        val diff1Seconds = diff1 / 1000
        val diff2 = date.time
        val diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(diff1)
        val diffInHours = TimeUnit.MILLISECONDS.toHours(diff1)
        val diffInDays = TimeUnit.MILLISECONDS.toDays(diff1)

        // Whole hours pick the unit, and TimeUnit truncates: 50 hours gives "2 days ago", 90
        // minutes gives "1 hour ago" and 45 minutes gives "45 minutes ago".
        return if (Math.abs(diffInHours) >= 24)
            if (diffInDays == 1L) "$diffInDays day ago" else "$diffInDays days ago"
        else if (Math.abs(diffInHours) >= 1)
            if (diffInHours == 1L) "$diffInHours hour ago" else "$diffInHours hours ago"
        else "$diffInMinutes minutes ago"

    } catch (e: Exception) {
        return ""
    }

}

class VideoFeedAdapter(val context: Context?, val videoList: ArrayList<VideoFeedEntry>, val listener: (VideoFeedEntry) -> Unit) :
    RecyclerView.Adapter<VideoFeedAdapter.ViewHolder>() {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_video_list, parent, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val video = videoList[position]

        try {
            viewHolder.videoTitle.setText(video.title)
            val picasso = Picasso.with(context)
            // The corner radius is 4 times the screen density truncated to an integer, so a
            // density of 2.75 gives a radius of 8.
            picasso.load(video.mediaGroup.thumbnail.url.replace("hqdefault", "maxresdefault"))
                .transform(RoundedCornersTransformation((4 * screenDensity.toInt()), 0))
                .centerCrop()
                .fit()
                .into(viewHolder.videoImage)

            // The click closure captures this position's entry, so rebinding a recycled holder
            // replaces the listener with one for the new entry.
            viewHolder.videoImage.setOnClickListener {
                listener(video)
            }
            val timeAgo = getTimeAgo(video.published)
            viewHolder.videoTimesmap.text = timeAgo
        } catch (ex: Exception) {
        }

    }


    override fun getItemCount(): Int {
        return videoList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var videoImage: ImageView = view.findViewById(R.id.videoImage)
        var videoTitle: TextView = view.findViewById(R.id.videoTitle)
        var videoTimesmap: TextView = view.findViewById(R.id.timestamp)
    }
}
