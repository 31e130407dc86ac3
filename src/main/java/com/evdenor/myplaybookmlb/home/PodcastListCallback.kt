/*
 * Handles the podcast feed response for the home screen. It takes the first seven items of the
 * channel's item list and shows them in the fragment's podcast RecyclerView as a horizontal
 * one-row grid. It also wires the see-all label to open the podcast feed screen. Tapping any
 * podcast opens the player through the fragment, without passing the tapped item. Any exception
 * while reading the body or finding views is caught and ignored, so the section stays as it was.
 */
package com.evdenor.myplaybookmlb.home

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.podcast.ItemNew
import com.evdenor.myplaybookmlb.podcast.PodcastJava
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PodcastListCallback (private val homeFragment: HomeFragment) : Callback<PodcastJava> {
    override fun onResponse(call: Call<PodcastJava>, response: Response<PodcastJava>) {
        try {
            val podcastNewListList = response.body()

            val list = ArrayList<ItemNew>()
            val itemList = podcastNewListList!!.feedChannelNew.itemList
            var item = itemList[0]
            // Reads indices 0 to 6 inclusive, seven positions, and keeps only the non-null
            // entries.
            for (index in 0..6) {
                item = itemList[index]
                if (item != null) {
                    list.add(item)
                }
            }

            val recyclerViewInformation = homeFragment.requireView().findViewById<View>(R.id.podcastRecyclerView) as RecyclerView?
            if (recyclerViewInformation != null) {
                recyclerViewInformation.adapter = HomePodcastAdapter(homeFragment.context, list) {
                    homeFragment.goToPlayMusicPodcast(homeFragment.context)
                }
            }

            val layoutManager = GridLayoutManager(homeFragment.mContext, 1, RecyclerView.HORIZONTAL, false)
            val myList = homeFragment.requireView().findViewById<View>(R.id.podcastRecyclerView) as RecyclerView
            myList.layoutManager = layoutManager

            val podcastSeeAll = homeFragment.requireView().findViewById<View>(R.id.podcastSeeAll) as TextView
            podcastSeeAll.setOnClickListener {
                homeFragment.displayPodcastFeedFragment()
            }
        } catch (e: Exception) {
            //if an exception occurs crash will be prevented and the user won't see that the app crashed...
        }
    }

    /**
     * A failed request only logs an empty message, and the podcast section is left unchanged.
     */
    override fun onFailure(call: Call<PodcastJava>, t: Throwable) {
        Log.e("PodcastFragment", "")
    }
}
