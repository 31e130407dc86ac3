/*
 * Supplies the two pages of a lineup pager. Page 0 shows the team view, a no-draft screen or a
 * landing screen, depending on login and draft state. Page 1 shows the start/sit assistant or a
 * restricted-access screen, depending on the user tier. Tab titles come from string resources
 * chosen by position.
 */
package com.evdenor.myplaybookmlb.lineup

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.evdenor.myplaybookmlb.MyTeamLandingFragment
import com.evdenor.myplaybookmlb.NoDraftFragment
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.customobjects.User
import com.evdenor.myplaybookmlb.ui.RestrictedAccessFragment

class LineupPagerAdapter(val fragmentManager: FragmentManager, val context: Context) :
    FragmentStatePagerAdapter(fragmentManager) {

    val user = User(context)
    val td = TeamData.getInstance()
    /**
     * Once created, the team fragment is cached and returned again by later calls for page 0. The
     * start/sit fragment is replaced by a new instance on each call.
     */
    private var myTeamFragment: NewMyTeamFragment? = null
    private var startSitFragment: NewStartSitAssistantFragment? = null

    internal var registeredFragments: SparseArray<Fragment> =
        SparseArray<Fragment>()

    /**
     * Any position other than 0 maps to the assistant title.
     */
    fun getTabHeaderResource(position: Int): Int {
        when (position) {
            0 -> return R.string.my_team
            else -> return R.string.lineup_assistant
        }
    }

    override fun getItem(position: Int): Fragment {

        when (position) {

            0 -> {

                // For page 0, a logged-in user whose league has drafted gets the cached team
                // fragment. A logged-in user with a current league that has not drafted gets
                // NoDraftFragment. Anyone else gets the landing screen.
                if (user != null && user.isLoggedIn && this.td?.leagueHasDrafted() == true) {

                    if (myTeamFragment == null)
                        myTeamFragment = NewMyTeamFragment()

                    return myTeamFragment as Fragment

                } else if (user != null && user.isLoggedIn && this.td.current_league != null) {
                    return NoDraftFragment()
                } else {
                    return MyTeamLandingFragment()
                }

            }
            1 -> {
                when (TeamData.getInstance().userTier) {
                    TeamData.UserTier.Pro, TeamData.UserTier.MVP, TeamData.UserTier.HOF -> {
                        // Pro, MVP and HOF users still see NoDraftFragment while a logged-in
                        // user's league has not drafted.
                        if (user.isLoggedIn && !this.td?.leagueHasDrafted()!!) {
                            return NoDraftFragment()
                        }
                        startSitFragment = NewStartSitAssistantFragment()
                        return startSitFragment!!
                    }
                    else -> {
                        // All other tiers get the restricted screen, with its restrictedType
                        // argument set to "lineup".
                        val noAccess = RestrictedAccessFragment()

                        val args = Bundle().also {
                            it.putString("restrictedType", "lineup")
                        }
                        noAccess.arguments = args
                        return noAccess
                    }
                }
            }
            else -> {
                // Because getCount returns 2, this blank fragment is reached only for positions
                // outside 0 and 1.
                return Fragment()
            }
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return context.getString(getTabHeaderResource(position))
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        try {
            // Any exception thrown while restoring saved pager state is caught here, so
            // restoration failures do not propagate.
            super.restoreState(state, loader)
        } catch (e: Exception) {
            // Saved state that can't be restored is ignored
        }

    }


}
