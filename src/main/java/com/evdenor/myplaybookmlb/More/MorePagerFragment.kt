/*
 * Hosts the More screen: a header, a tab strip and a ViewPager fed by MorePagerAdapter. onAttach
 * builds the adapter on the child fragment manager. onCreateView inflates and looks up the views.
 * onViewCreated wires them together and picks the opening tab from the user's tier. This order
 * holds because onAttach always runs before onViewCreated reads morePagerAdapter. onResume asks
 * the host activity to disable its back button.
 */
package com.evdenor.myplaybookmlb.More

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
import com.evdenor.myplaybookmlb.TeamData
import com.google.android.material.tabs.TabLayout

class MorePagerFragment: Fragment() {
    /**
     * Set in onAttach; onViewCreated relies on it already being initialised.
     */
    private lateinit var morePagerAdapter: MorePagerAdapter
    private lateinit var viewPager:ViewPager
    private lateinit var tabLayout: TabLayout
    lateinit var fragmentView: View
    private lateinit var navigationTextHeader:TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.fragment_base_tab_pager_v2, container, false)
        tabLayout = fragmentView.findViewById(R.id.tab_layout)
        viewPager = fragmentView.findViewById(R.id.view_pager)
        navigationTextHeader = fragmentView.findViewById(R.id.navigationHeaderText)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationTextHeader.setText("More")
        viewPager.setAdapter(morePagerAdapter)
        viewPager.setOffscreenPageLimit(0)
        // Called after the adapter is set, so the tabs take their titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager)
        // Non-Basic users open on the Tools page, index 1. Basic users, or those with no TeamData
        // instance, open on Research, index 0.
        if(TeamData.getInstance() != null && TeamData.getInstance().userTier != TeamData.UserTier.Basic){
            viewPager.setCurrentItem(1, false)
        } else{
            viewPager.setCurrentItem(0, false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The child fragment manager keeps the page fragments nested under this fragment rather
        // than the activity.
        morePagerAdapter = MorePagerAdapter(childFragmentManager, context)
    }

    /**
     * Runs on every resume, so the back button is disabled again whenever this screen returns.
     * Nothing happens if the fragment has no activity.
     */
    override fun onResume() {
        super.onResume()
        (activity as NewMainActivity?)?.disableBackButton()
    }

}
