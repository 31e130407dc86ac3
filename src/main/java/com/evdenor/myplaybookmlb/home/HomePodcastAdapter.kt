/*
 * Lists podcast episodes as rows showing the episode title, how long ago it was published and a
 * fixed podcast logo. Tapping a row passes its ItemNew to the listener lambda. getPodcastTimeAgo
 * parses pubDate with the simpleDateFormat held by the adapter and turns the gap until now into a
 * day, hour or minute phrase. The same formatter instance is reused for every bind.
 */
package com.evdenor.myplaybookmlb.home

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.podcast.ItemNew
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class HomePodcastAdapter(
    var context: Context?,
    var podcastList: ArrayList<ItemNew>,
    val listener: (ItemNew) -> Unit
) :
    RecyclerView.Adapter<HomePodcastAdapter.ViewHolder>() {

    /**
     * Parses RFC 822 style dates with weekday, day, month name, time and zone offset, using
     * English names.
     */
    val simpleDateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_article_home, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val newsItem = podcastList[position]
        try {
            viewHolder.articleTitle.text = newsItem.podcastTitle
            // This yields an empty string when pubDate cannot be parsed.
            viewHolder.timeAgo.text = getPodcastTimeAgo(newsItem.pubDate)
            viewHolder.articleImage.setImageDrawable(context?.resources?.getDrawable(R.drawable.podcast_logo))

            // The listener is set after the text and image steps. If one of those throws, the row
            // keeps whatever listener the recycled view already had.
            viewHolder.rootLayout.setOnClickListener {
                listener.invoke(newsItem)
            }

        } catch (_: Exception) {
        }
    }

    override fun getItemCount() = podcastList.size


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var articleImage: ImageView = itemView.findViewById(R.id.articleImage)
        var rootLayout: ConstraintLayout = itemView.findViewById(R.id.rootLayout)
        var articleTitle: TextView = itemView.findViewById(R.id.articleTitle)
        var articleAuthor: TextView = itemView.findViewById(R.id.articleAuthor)
        var timeAgo: TextView = itemView.findViewById(R.id.timeAgo)
    }

    /**
     * The largest whole unit is picked, and TimeUnit truncates toward zero. For example, 26 hours
     * gives 1 day, so the result is "1 day ago". 90 minutes gives "1 hour ago", and 45 minutes
     * gives "45 minutes ago". A parse failure returns the initial empty string.
     */
    fun getPodcastTimeAgo(dateString: String): String {
        var timeAgoDesc = ""

        try {
            // parse throws ParseException when the text does not match the pattern. The catch
            // below absorbs it.
            val date: Date = simpleDateFormat.parse(dateString)

            val now = Date()

            // All three values come from the same millisecond gap. A publish time in the future
            // makes the gap negative, so it falls to the minutes branch with a negative count.
            val diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(now.time - date.time)
            val diffInHours = TimeUnit.MILLISECONDS.toHours(now.time - date.time)
            val diffInDays = TimeUnit.MILLISECONDS.toDays(now.time - date.time)

            if (diffInHours >= 24) {
                timeAgoDesc = if (diffInDays == 1L) {
                    "$diffInDays day ago"
                } else {
                    "$diffInDays days ago"
                }
            } else if (diffInHours >= 1) {
                timeAgoDesc = if (diffInHours == 1L) {
                    "$diffInHours hour ago"
                } else {
                    "$diffInHours hours ago"
                }
            } else {
                timeAgoDesc = "$diffInMinutes minutes ago"
            }


        } catch (e: Exception) { }


        return timeAgoDesc
    }

}
