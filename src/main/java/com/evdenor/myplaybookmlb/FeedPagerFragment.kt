/*
 * Builds the adapter when the fragment is attached and the tabbed pager when its view is created,
 * then jumps straight to the requested tab.
 */
package com.evdenor.myplaybookmlb

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.evdenor.myplaybookmlb.Feed.NewFeedPagerAdapter
import com.evdenor.myplaybookmlb.databinding.FragmentBaseTabPagerBinding
import com.google.android.material.tabs.TabLayout

/**
 * The feed screen: news, notes, articles, podcasts and video tabs. The "pager_position" argument
 * picks the tab it opens on; without it, news.
 */
class FeedPagerFragment : Fragment() {
    private lateinit var feedPagerAdapter: NewFeedPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentBaseTabPagerBinding.inflate(inflater, container, false)
        // The lateinit adapter is already set here because onAttach runs before onCreateView.
        binding.viewpager.adapter = feedPagerAdapter
        binding.tabIndicator.tabMode = TabLayout.MODE_SCROLLABLE
        // Creates the tabs from the adapter's page titles and keeps them in step with swipes.
        binding.tabIndicator.setupWithViewPager(binding.viewpager)
        // false skips the scroll animation; missing arguments or a missing key fall back to tab 0.
        binding.viewpager.setCurrentItem(arguments?.getInt("pager_position", 0) ?: 0, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The child fragment manager owns the page fragments, so they are nested inside this
        // fragment.
        feedPagerAdapter = NewFeedPagerAdapter(childFragmentManager, context)
    }
}
