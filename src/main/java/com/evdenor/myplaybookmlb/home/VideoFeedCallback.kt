/*
 * Handles the YouTube feed response for the home screen. The first entry becomes the featured
 * video, and its larger thumbnail, title and accessibility description go into the fragment's
 * featured views. The next entries, at most five, fill a horizontal one-row video RecyclerView.
 * Tapping the featured image or a list item asks the hosting NewMainActivity to play that entry
 * with its description and title. A null entry list skips all of this, and any exception is caught
 * and ignored.
 */
package com.evdenor.myplaybookmlb.home

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R
import com.squareup.picasso.Picasso
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoFeedCallback (private val homeFragment: HomeFragment) : Callback<YoutubeXML> {
    override fun onResponse(call: Call<YoutubeXML>, response: Response<YoutubeXML>) {

        try {
            val videoFeedEntries = response.body()

            val list = ArrayList<VideoFeedEntry>()

            val videoList = videoFeedEntries!!.entries

            if (videoList != null) {
                // the first entry is featured, the following ones go to the list
                val size = Math.min(videoList.size - 1, 5)
                val featuredVideo = videoList[0]
                // Caps the list at five entries after the featured one. With 10 entries, size is 5
                // and indices 1..5 are used; with 3 entries, indices 1..2; a single entry gives
                // the empty range 1..0.
                for (index in 1..size) {
                    val entry = videoList[index]
                    if (entry != null) {
                        list.add(entry)
                    }
                }

                // Replacing hqdefault with maxresdefault in the thumbnail URL loads the featured
                // image at a higher resolution than the list items. A URL without hqdefault loads
                // unchanged.
                Picasso.with(homeFragment.mContext).load(featuredVideo.mediaGroup.thumbnail.url.replace("hqdefault", "maxresdefault"))
                        .into(homeFragment.requireView().findViewById<View>(R.id.featuredVideoImageView) as ImageView)

                val featuredItemTV = homeFragment.requireView().findViewById<View>(R.id.featuredVideoTitle) as TextView
                featuredItemTV.text = featuredVideo.title

                val featuredVideoImage = homeFragment.requireView().findViewById<View>(R.id.featuredVideoImageView) as ImageView
                featuredVideoImage.contentDescription = "Featured Video " + featuredVideo.title

                homeFragment.requireView().findViewById<ImageView>(R.id.featuredVideoImageView).setOnClickListener {
                    (homeFragment.activity as NewMainActivity).playYoutubeVideo(featuredVideo, featuredVideo.mediaGroup.videoDescription, featuredVideo.title)
                }

                val recyclerViewInformation = homeFragment.requireView().findViewById<View>(R.id.videoRecyclerView) as RecyclerView?
                if (recyclerViewInformation != null) {
                    recyclerViewInformation.adapter = HomeVideoAdapter(homeFragment.context, list) {
                        (homeFragment.activity as NewMainActivity).playYoutubeVideo(it, it.mediaGroup.videoDescription, it.title)
                    }
                }

                val layoutManager = GridLayoutManager(homeFragment.mContext, 1, RecyclerView.HORIZONTAL, false)
                val myList = homeFragment.requireView().findViewById<View>(R.id.videoRecyclerView) as RecyclerView
                myList.layoutManager = layoutManager
            }
        } catch (e: Exception) {
            //if an exception occurs crash will be prevented and the user won't see that the app crashed...
        }

    }

    override fun onFailure(call: Call<YoutubeXML>, t: Throwable) {
        Log.e("videoFeed", "")
    }
}
