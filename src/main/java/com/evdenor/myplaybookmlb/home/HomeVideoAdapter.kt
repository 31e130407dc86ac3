/*
 * Shows video feed entries as RecyclerView rows, each with a title and a thumbnail that Picasso
 * loads. The caller passes in the list and a callback. Tapping a row's thumbnail sends that row's
 * entry to the callback. The adapter reads the list by position and never changes it.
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
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat

class HomeVideoAdapter(val context: Context?, val videoList: ArrayList<VideoFeedEntry>, val listener: (VideoFeedEntry)-> Unit) : RecyclerView.Adapter<HomeVideoAdapter.ViewHolder>() {

    val simpleDateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.row_video_home, parent, false)
        return HomeVideoAdapter.ViewHolder(v)
    }

    override fun onBindViewHolder(h: ViewHolder, pos: Int) {
        val video = videoList[pos]
        try {
            h.videoTitle.text = video.title
            // Request the high resolution thumbnail instead of the default one
            Picasso
                    .with(context)
                    .load(video.mediaGroup.thumbnail.url.replace("hqdefault", "maxresdefault"))
                    .into(h.videoImage)
            h.videoImage.contentDescription = "Video Button ${video.title}"
            // The lambda captures this bind's entry, so a recycled holder always reports the video
            // it currently shows.
            h.videoImage.setOnClickListener { listener(video) }
        } catch (e: Exception) {

        }
    }

    override fun getItemCount(): Int = videoList.size

    /**
     * The views are looked up once, when the holder is created, so each bind skips findViewById.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var videoImage: ImageView = v.findViewById(R.id.videoImage)
        var videoTitle: TextView = v.findViewById(R.id.videoTitle)
    }
}
