/*
 * Feeds a two-page pager: page 0 shows a top-taken list and page 1 shows a trade analyzer or a
 * restricted-access page. The choice for page 1 depends on the current user tier from TeamData.
 * getItemPosition returning POSITION_NONE makes the pager rebuild its pages after a data-set
 * change, so getItem checks the tier again then.
 */
package com.evdenor.myplayboomlbk.players

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.TradeAnalyzer.TradeAnalyzerFirstFragment
import com.evdenor.myplaybookmlb.players.TopTakenFragment
import com.evdenor.myplaybookmlb.ui.RestrictedAccessFragment

class TradePagerAdapter(
    val fragmentManager: FragmentManager, val context: Context
) : FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Created on first request and reused by later getItem calls for the same position.
     */
    private var topAvailableFragment: TopTakenFragment? = null
    private var tradeAnalyzerFragment: TradeAnalyzerFirstFragment? = null

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                if (topAvailableFragment == null) {
                    topAvailableFragment = TopTakenFragment()
                }
                topAvailableFragment!!
            }
            1 -> {
                // Only the Pro, MVP and HOF tiers get the analyzer; every other tier gets a new
                // RestrictedAccessFragment on each call.
                when (TeamData.getInstance().userTier) {
                    TeamData.UserTier.Pro, TeamData.UserTier.MVP, TeamData.UserTier.HOF -> {
                        if (tradeAnalyzerFragment == null) {
                            tradeAnalyzerFragment =
                                TradeAnalyzerFirstFragment()
                        }
                        tradeAnalyzerFragment!!
                    }
                    else -> {
                        val restrictedFragment =
                            RestrictedAccessFragment()
                        // The "restrictedType" argument set to "trade" is passed to the restricted
                        // fragment in its arguments bundle.
                        val bundle = Bundle()
                        bundle.putString(
                            "restrictedType",
                            "trade"
                        )
                        restrictedFragment.arguments = bundle
                        restrictedFragment
                    }
                }
            }
            else -> {
                // Positions other than 0 and 1 get an empty Fragment.
                Fragment()
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(getTabHeaderResource(position))
    }

    override fun getCount(): Int {
        return 2
    }

    /**
     * Treating every page as changed forces it to be recreated, so a tier change is reflected.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * Any position other than 0 maps to the trade analyzer title.
     */
    fun getTabHeaderResource(position: Int): Int {
        return when (position) {
            0 -> R.string.top_taken
            else -> R.string.trade_analyzer
        }
    }
}
