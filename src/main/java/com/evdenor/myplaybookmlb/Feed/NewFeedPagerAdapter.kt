/*
 * Supplies the five feed tabs of a ViewPager: news, notes, articles, podcasts and video, at
 * positions 0 to 4. getItem and getTabHeaderResource use the same position-to-tab mapping, so each
 * page and its title match. Most positions keep their fragment in a field and return it again on
 * later calls. Saved state is turned off, and restoring ignores errors, so the pager rebuilds its
 * pages instead of reviving saved ones.
 */
package com.evdenor.myplaybookmlb.Feed

import android.content.Context
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.evdenor.android.advice.podcast.PodcastFragment
import com.evdenor.myplaybookmlb.NewsFragment
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.home.VideoFeedFragment
import com.evdenor.myplaybookmlb.myplaybook.ExpertNotesFragment

/**
 * With this behavior, only the visible page's fragment reaches the resumed state. The others stop
 * at started.
 */
class NewFeedPagerAdapter(val fragmentManager: FragmentManager, val context: Context) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var newsFragment: NewsFragment? = null
    private var notesFragment: ExpertNotesFragment? = null
    private var articlesFragment: FeedFragment? = null
    private var videosFragment: VideoFeedFragment? = null
    private var podcastFragment: PodcastFragment? = null

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                newsFragment ?: NewsFragment().apply { newsFragment = this }
            }
            1 -> {
                notesFragment ?: ExpertNotesFragment().apply { notesFragment = this }
            }
            2 -> {
                (articlesFragment ?: FeedFragment().apply { this.arguments = Bundle().apply { this.putInt("feed_screen", 1) } })
            }
            4 -> {
                videosFragment ?: VideoFeedFragment().apply { videosFragment = this }
            }
            3 -> {
                podcastFragment ?: PodcastFragment().apply { podcastFragment = this  }
            }
            else -> Fragment()
        }
    }

    override fun getCount(): Int {
        return 5
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(getTabHeaderResource(position))
    }

    override fun getItemPosition(`object`: Any): Int {
        // Tells the pager that every page has changed on notifyDataSetChanged, so it recreates the
        // pages through getItem.
        return PagerAdapter.POSITION_NONE
    }

    override fun saveState(): Parcelable? {
        // Returning null means no fragment states are bundled into the saved instance state.
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        try {
            // Any exception from the superclass restore is swallowed, and the pages are simply
            // built again.
            super.restoreState(state, loader)
        } catch (_: Exception) { }
    }

    /**
     * Position 5 and above fall back to R.string.trade, which getCount of 5 never requests.
     */
    fun getTabHeaderResource(position: Int) =
        when (position) {
            0 -> R.string.news
            1 -> R.string.notes
            2 -> R.string.articles
            3 -> R.string.podcasts
            4 -> R.string.video
            else -> R.string.trade
        }
}
