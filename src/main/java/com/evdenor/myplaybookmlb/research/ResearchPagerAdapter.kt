/*
 * Supplies the three pages of a research ViewPager (team lineups, closers and two-start pitchers)
 * and their tab titles taken from string resources. Each page fragment is created on its first
 * getItem call and then handed back on later calls for that position. getItemPosition and
 * restoreState change how the ViewPager rebuilds and restores those pages.
 */
package com.evdenor.myplaybookmlb.research

import android.content.Context
import android.os.Parcelable
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.evdenor.myplaybookmlb.CloserFragment
import com.evdenor.myplaybookmlb.DailyLineupFragment
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TwoStartPitcherFragment

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the visible page to RESUMED, and the
 * neighbouring pages stay STARTED.
 */
public class ResearchPagerAdapter (val fragmentManager: FragmentManager, val context: Context) : FragmentStatePagerAdapter(fragmentManager,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
    private var teamLineupFragment:DailyLineupFragment? = null
    private var twoStartPticher:TwoStartPitcherFragment? = null
    private var closerFragment: CloserFragment? = null

    internal var registeredFragments = SparseArray<Fragment>()
    override fun getCount(): Int {
        return 3
    }

    /**
     * Any position other than 0 or 1 gets the two-start pitchers title, so getPageTitle always
     * resolves to a real string.
     */
    fun getTabHeaderResource(position: Int) = when (position) {
        0 -> R.string.team_lineups
        1 -> R.string.closers
        else -> R.string.two_starting_pitchers
    }

    /**
     * Position order here must match getTabHeaderResource: 0 is lineups, 1 is closers and 2 is
     * two-start pitchers.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                if (teamLineupFragment == null) {
                    teamLineupFragment = DailyLineupFragment()
                }
                return teamLineupFragment!!
            }
            1 -> {
                if(closerFragment == null){
                    closerFragment = CloserFragment()
                }
                return closerFragment!!
            }
            2 -> {
            if(twoStartPticher == null){
                twoStartPticher = TwoStartPitcherFragment()
            }
                return twoStartPticher!!
            }
            else -> {
                // Only reached for positions outside getCount's range, and returns an empty
                // placeholder instead of throwing.
                return Fragment()
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val tabTitle = context.getString(getTabHeaderResource(position))
        return tabTitle
    }

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged drop every page and ask getItem for it
     * again, instead of keeping the existing ones.
     */
    override fun getItemPosition(obj: Any) = PagerAdapter.POSITION_NONE

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        try {
            super.restoreState(state, loader)
        } catch(e: Exception) {
            // state that can't be restored is ignored
        }
    }

}
