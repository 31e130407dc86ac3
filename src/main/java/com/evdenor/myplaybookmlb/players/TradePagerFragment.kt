/*
 * Hosts a two-tab pager whose pages come from TradePagerAdapter, with icon tabs tinted blue when
 * selected and grey otherwise. The adapter is built in onAttach with the child fragment manager,
 * so it already exists when onCreateView sets it on the ViewPager. onCreateView then links the
 * TabLayout to the pager and calls setTabs. That call must come after setupWithViewPager, because
 * it reads the tabs that linking creates.
 */
package com.evdenor.myplaybookmlb.players

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.evdenor.myplaybookmlb.BaseFragment
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplayboomlbk.players.TradePagerAdapter
import com.google.android.material.tabs.TabLayout

class TradePagerFragment : BaseFragment() {
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var tradePagerAdapter: TradePagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.fragment_grey_icon_tab_pager, container, false)

        tabLayout = rootView.findViewById(R.id.tabLayout)
        viewPager = rootView.findViewById(R.id.viewPager)
        viewPager.adapter = tradePagerAdapter
        // A limit of 2 keeps both pages of this two-page pager alive instead of recreating them
        // when swiping.
        viewPager.offscreenPageLimit = 2
        tabLayout.setupWithViewPager(viewPager)
        setTabs()
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fm = childFragmentManager
        // The child fragment manager is used because the pager's pages are nested inside this
        // fragment.
        tradePagerAdapter = TradePagerAdapter(fm, context)
    }


    /**
     * This method tints the icons for the tab so the selected tab is blue
     */
    private fun setTabs() {
        val messageTab = tabLayout.getTabAt(0)
        messageTab?.setIcon(R.drawable.top_available)
        val conversationTab = tabLayout.getTabAt(1)
        conversationTab?.setIcon(R.drawable.tradeassistant)
        // Tab 0 starts selected, so it is tinted blue and tab 1 grey. The !! calls throw unless
        // the adapter provides at least two tabs and both icons were set above.
        tabLayout.getTabAt(0)!!.icon!!.setColorFilter(resources.getColor(R.color.tab_blue), PorterDuff.Mode.SRC_ATOP)
        tabLayout.getTabAt(1)!!.icon!!.setColorFilter(resources.getColor(R.color.tab_grey), PorterDuff.Mode.SRC_ATOP)
        // Later tint changes are driven only by selection events; reselecting a tab changes
        // nothing.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.icon != null) {
                    tab.icon?.setColorFilter(resources.getColor(R.color.tab_blue), PorterDuff.Mode.SRC_ATOP)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.icon != null) {
                    tab.icon?.setColorFilter(resources.getColor(R.color.tab_grey), PorterDuff.Mode.SRC_ATOP)
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }
}
