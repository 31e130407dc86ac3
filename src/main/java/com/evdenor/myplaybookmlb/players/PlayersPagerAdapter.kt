/*
 * Supplies the three pages of a players screen (rankings, waiver and trade) to a ViewPager through
 * a FragmentStatePagerAdapter. getItem picks each page's fragment, and for pages 1 and 2 it reads
 * the login state from User and the draft and league state from TeamData on every call, so the
 * same position can yield a different fragment over time. getItemPosition returns POSITION_NONE,
 * so after notifyDataSetChanged the pager drops its pages and asks getItem for them again. Tab
 * titles come from getTabHeaderResource.
 */
package com.evdenor.myplaybookmlb.players

import android.content.Context
import android.os.Parcelable
import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.evdenor.myplaybookmlb.MyTeamLandingFragment
import com.evdenor.myplaybookmlb.NoDraftFragment
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.TradeAnalyzer.TradeAnalyzerFirstFragment
import com.evdenor.myplaybookmlb.customobjects.User
import com.evdenor.myplaybookmlb.myplaybook.NewRankingsFragment

class PlayersPagerAdapter(val fragmentManager: FragmentManager, val context: Context) : FragmentStatePagerAdapter(fragmentManager) {
    private var projectionsFragment: NewRankingsFragment? = null
    private var waiverFragment: WaiverPagerFragment? = null
    private var tradeFragment: TradeAnalyzerFirstFragment? = null
    internal var registeredFragments = SparseArray<Fragment>()
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                // The rankings page is kept and handed back on later calls, unless that instance is
                // still added, in which case a new one is created.
                if (projectionsFragment == null || projectionsFragment?.isAdded == true) {
                    projectionsFragment = NewRankingsFragment()
                }
                // The field is a var, so it cannot be smart-cast; the elvis only satisfies the
                // non-null return type, since the check above has just set it.
                return projectionsFragment ?: Fragment()
            }
            1 -> {
                val teamData = TeamData.getInstance()
                val user = User(context)
                // The no-draft check comes first, so a logged-in user whose league has not drafted
                // sees NoDraftFragment even when a current league is set.
                return if ((user.isLoggedIn && !teamData.leagueHasDrafted())) {
                    NoDraftFragment()
                } else if (user.isLoggedIn && teamData?.current_league != null) {
                    // Unlike the rankings page, the waiver fragment is created once and reused
                    // whether or not it is added.
                    if (waiverFragment == null) {
                        waiverFragment = WaiverPagerFragment()
                    }
                    waiverFragment ?: Fragment()
                } else {
                    // Users who are logged out, or who have no current league, get the landing
                    // page.
                    MyTeamLandingFragment()
                }
            }
            2 -> {
                val teamData = TeamData.getInstance()
                val user = User(context)
                return if ((user.isLoggedIn && !teamData.leagueHasDrafted())) {
                    NoDraftFragment()
                } else if (user.isLoggedIn && teamData?.current_league != null) {
                    if (tradeFragment == null) {
                        tradeFragment = TradeAnalyzerFirstFragment()
                    }
                    tradeFragment ?: Fragment()
                } else {
                    MyTeamLandingFragment()
                }
            }
        }
        // Any position outside 0 to 2 gets an empty Fragment.
        return Fragment()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val titleRes = this.getTabHeaderResource(position)
        return context.getString(titleRes)
    }

    override fun getCount(): Int {
        return 3
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    fun getTabHeaderResource(position: Int): Int {
        when (position) {
            0 -> return R.string.rankings
            1 -> return R.string.waiver
            2 -> return R.string.trade
        }
        // Positions other than 0 to 2 fall back to the trade title.
        return R.string.trade
    }

    /**
     * Any exception from restoring the saved page state is caught and dropped, so a failed restore
     * does not propagate out of the adapter.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        try {
            super.restoreState(state, loader)
        } catch (err: Exception) {
        }
    }
}
