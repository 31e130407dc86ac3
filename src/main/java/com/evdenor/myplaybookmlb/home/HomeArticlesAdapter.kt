/*
 * Shows news articles in a RecyclerView, one row per NewsItem. onCreateViewHolder inflates a row
 * and wraps it in a ViewHolder that keeps its four child views. onBindViewHolder fills those views
 * from the item at the given position. Tapping an article's image passes that item to the listener
 * supplied by the caller.
 */
package com.evdenor.myplaybookmlb.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.customobjects.NewsItem
import com.squareup.picasso.Picasso

class HomeArticlesAdapter(var context: Context?, var articlesList: ArrayList<NewsItem>, val listener: (NewsItem) -> Unit) : RecyclerView.Adapter<HomeArticlesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_article_home, parent, false)

        return ViewHolder(view)
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = articlesList[position]
        try {

            viewHolder.articleTitle.text = item.title
            viewHolder.timeAgo.text = Helpers.getTimeAgo(item.published)
            viewHolder.articleAuthor.text = item.author

            val imageUrl = item.thumb_image_url
            // A null or empty thumbnail URL falls back to a fixed placeholder image. A recycled
            // row then gets a fresh image rather than the previous item's.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                Picasso.with(context).load(imageUrl).into(viewHolder.articleImage)
            } else {
                Picasso.with(context).load("http://images.example/images/photo_missing_square.jpg").into(viewHolder.articleImage)
            }

            // Only the image is clickable. The listener is set again on every bind, so a recycled
            // row reports its current item.
            viewHolder.articleImage.setOnClickListener {

                listener(item)
            }
        } catch (e: Exception) {
            //if an exception occurs crash will be prevented and the user won't see that the app crashed...
        }
    }

    override fun getItemCount(): Int {
        return articlesList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var articleImage: ImageView
        var articleTitle: TextView
        var articleAuthor: TextView
        var timeAgo: TextView

        /**
         * Looks up the child views once per row, so later binds reuse them without searching the
         * layout again.
         */
        init {
            articleImage = view.findViewById(R.id.articleImage)
            articleTitle = view.findViewById(R.id.articleTitle)
            articleAuthor = view.findViewById(R.id.articleAuthor)
            timeAgo = view.findViewById(R.id.timeAgo)
        }
    }
}
