/*
 * Provides the three pages of the More tab strip to a ViewPager. Positions 0, 1 and 2 map to
 * research, tools and feed fragments. Each fragment is created on first request and then reused
 * from its field. Tab titles come from string resources resolved with the context given at
 * construction.
 */
package com.evdenor.myplaybookmlb.More

import android.content.Context

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.ResearchFragment
import com.evdenor.myplaybookmlb.ToolsFragment

class MorePagerAdapter(val fragmentManager: FragmentManager, val context: Context) :
    FragmentStatePagerAdapter(fragmentManager) {
    private var researchFragment: ResearchFragment? = null
    private var toolsFragment:ToolsFragment? = null
    private var moreFeedFragment: MoreFeedFragment? = null
    /**
     * Returns the cached fragment for the position, creating it on the first call. Any position
     * outside 0 to 2 gets a new blank Fragment that is never cached.
     */
    override fun getItem(position: Int): Fragment {
        when(position) {
            0 -> {
                if(null == researchFragment){
                    researchFragment = ResearchFragment()
                }
                return researchFragment!!
            }
            1 -> {
                if(null == toolsFragment){
                    toolsFragment = ToolsFragment()
                }
                return toolsFragment!!
            }
            2 -> {
                if(null == moreFeedFragment){
                    moreFeedFragment = MoreFeedFragment()
                }
                return moreFeedFragment!!
            }
        }
        return Fragment() // should not hit this case
    }

    override fun getCount(): Int {
        return 3
    }

    /**
     * Maps a position to its tab title string; any position outside 0 to 2 falls back to the tools
     * title.
     */
    @StringRes
    fun getTabHeaderResource(position: Int): Int {
        val stringRes: Int
        when (position) {
            0 -> stringRes = R.string.research
            1 -> stringRes = R.string.tools
            2 -> stringRes = R.string.feed
            else -> stringRes = R.string.tools
        }
        return stringRes
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return context.getString(getTabHeaderResource(position))
    }
}
