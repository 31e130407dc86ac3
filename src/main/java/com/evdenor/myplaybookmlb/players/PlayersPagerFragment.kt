/*
 * Fragment that puts a tab bar over a ViewPager from a shared layout, titles it "Players", and
 * tells the host NewMainActivity to disable its back button on each resume. The adapter is made
 * with childFragmentManager, so its pages are nested fragments owned by this fragment.
 */
package com.evdenor.myplaybookmlb.players

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R
import com.google.android.material.tabs.TabLayout

/**
 * Hosts the players tabs: rankings, waiver and trade.
 */
class PlayersPagerFragment : Fragment() {
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var navigationTextHeader: TextView
    private lateinit var playersPagerAdapter: PlayersPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_base_tab_pager_v2, container, false)
        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPager)
        navigationTextHeader = view.findViewById(R.id.navigationHeaderText)
        navigationTextHeader.text = "Players"

        // The adapter is built in onAttach, which runs before onCreateView.
        viewPager.adapter = playersPagerAdapter
        // With a limit of 1, one page on each side of the current page stays alive, so from the
        // middle tab all three pages are kept.
        viewPager.offscreenPageLimit = 1
        // setupWithViewPager takes the tab titles from the adapter and keeps tab and page
        // selection in step both ways.
        tabLayout.setupWithViewPager(viewPager)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        playersPagerAdapter = PlayersPagerAdapter(childFragmentManager, context)
    }

    /**
     * Runs on every return to this fragment. The cast throws if the host is another activity type,
     * while a null activity skips the call.
     */
    override fun onResume() {
        super.onResume()
        (activity as NewMainActivity?)?.disableBackButton()
    }

    /**
     * The tab on show: 0 rankings, 1 waiver, 2 trade.
     */
    fun getTabPosition(): Int {
        // viewPager is lateinit, so calling this before onCreateView throws
        // UninitializedPropertyAccessException.
        return viewPager.currentItem
    }
}
