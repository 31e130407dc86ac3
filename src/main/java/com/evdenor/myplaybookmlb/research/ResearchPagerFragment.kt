package com.evdenor.myplaybookmlb.research

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.evdenor.myplaybookmlb.R
import com.google.android.material.tabs.TabLayout

/**
 * Hosts the research tabs: team lineups, closers and two-start pitchers.
 */
class ResearchPagerFragment : Fragment() {
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var navigationTextHeader: TextView
    private lateinit var researchPagerAdapter: ResearchPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_base_tab_pager_v2, container, false)
        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPager)
        navigationTextHeader = view.findViewById(R.id.navigationHeaderText)
        navigationTextHeader.text = "Research"

        viewPager.adapter = researchPagerAdapter
        tabLayout.setupWithViewPager(viewPager)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        researchPagerAdapter = ResearchPagerAdapter(childFragmentManager, context)
    }
}
