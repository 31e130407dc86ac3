/*
 * Supplies two pages to a ViewPager: top available players, and a waiver assistant. The second
 * page is shown only to Pro, MVP or HOF tiers; other tiers get a restricted-access page whose
 * "restrictedType" argument is "waiver". getItemPosition returns POSITION_NONE, so a data-set
 * change makes the pager call getItem again and re-read the tier.
 */
package com.evdenor.myplaybookmlb.players

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.myplaybook.NewTopAvailableFragment
import com.evdenor.myplaybookmlb.ui.RestrictedAccessFragment

class WaiverPagerAdapter(val fragmentManager: FragmentManager, val context: Context) : FragmentStatePagerAdapter(fragmentManager) {
    private var waiverFragment: TopWaiverAssistantFragment? = null
    /**
     * Created when the adapter is constructed and reused for position 0 from then on.
     */
    private var topAvailableFragment: NewTopAvailableFragment? = NewTopAvailableFragment()
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                if (topAvailableFragment == null) {
                    topAvailableFragment = NewTopAvailableFragment()
                }
                return topAvailableFragment!!
            }
            1 -> {
                // The tier is read on each call, so a tier change followed by a data-set change
                // can swap this page.
                return when (TeamData.getInstance().userTier) {
                    TeamData.UserTier.Pro, TeamData.UserTier.MVP, TeamData.UserTier.HOF -> {
                        if (waiverFragment == null) {
                            waiverFragment = TopWaiverAssistantFragment()
                        }
                        waiverFragment ?: Fragment()
                    }
                    else -> {
                        // A new restricted page is built on every call, so it is never cached.
                        RestrictedAccessFragment().apply {
                            this.arguments = Bundle().apply { this.putString("restrictedType","waiver") }
                        }
                    }
                }
            }
        }
        // Positions other than 0 and 1 get an empty Fragment.
        return Fragment()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val titleRes = this.getTabHeaderResource(position)
        return context.getString(titleRes)
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    fun getTabHeaderResource(position: Int): Int {
        when (position) {
            // Every position other than 0 gets the waiver assistant title.
            0 -> return R.string.top_available
            else -> return R.string.waiver_assistant
        }
    }
}
