/*
 * Supplies the league screen's three tabs: power rankings, transactions and league analyzer. Each
 * tab's fragment is chosen from login state, the shared TeamData league and the user's tier. The
 * rankings, transaction and analyzer fragments are created once and kept in fields, so getItem
 * returns the same instances for them. Landing, no-draft and restricted pages are built fresh on
 * every call. loadPowerRankings relies on this, since the kept rankings fragment is the one tab 0
 * shows once the league has drafted.
 */
package com.evdenor.myplaybookmlb.league

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.evdenor.myplaybookmlb.LeagueAnalyzerFragment
import com.evdenor.myplaybookmlb.LeagueTransactionFragment
import com.evdenor.myplaybookmlb.MyTeamLandingFragment
import com.evdenor.myplaybookmlb.NoDraftFragment
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.customobjects.User
import com.evdenor.myplaybookmlb.ui.RestrictedAccessFragment

import java.util.ArrayList

class LeaguePagerAdapter(val fragmentManager: FragmentManager, val context: Context) : FragmentStatePagerAdapter(fragmentManager) {
    internal var registeredFragments = SparseArray<Fragment>()

    /**
     * Kept for the adapter's lifetime so loadPowerRankings reaches the same instance the pager
     * displays on tab 0.
     */
    internal var powerRankingsFragment = PowerRankingsFragment()
    internal var transactionFragment = LeagueTransactionFragment()
    internal var leagueAnalyzerFragment = LeagueAnalyzerFragment()
    /**
     * Built once from the constructor's context, but tabs 1 and 2 read a newly built User instead
     * of this one.
     */
    val user = User(context)



    /**
     * Tabs 0 and 1 follow one rule: logged in with a drafted league gives the kept fragment,
     * logged out or no current league gives the landing page, and anything else gives the no-draft
     * page. For example, a logged-in user whose league exists but has not drafted gets
     * NoDraftFragment on both tabs.
     */
    override fun getItem(position: Int): Fragment {



        val teamData = TeamData.getInstance()

        when (position) {
            0 ->{
                if(user.isLoggedIn && teamData != null && teamData.leagueHasDrafted()){
                    return powerRankingsFragment
                }else if(!user.isLoggedIn || teamData.current_league == null){
                    return MyTeamLandingFragment()
                }else{
                    return NoDraftFragment()
                }

            }

            1 -> {
                val user = User(context)
                if(user.isLoggedIn && teamData != null && teamData.leagueHasDrafted()){
                    return transactionFragment
                }else if(!user.isLoggedIn || teamData.current_league == null){
                    return MyTeamLandingFragment()
                }else{
                    return NoDraftFragment()
                }


            }
            2 -> {
                val user = User(context)
                // Tab 2 checks league state only for logged-in users, so a logged-out user goes
                // straight to the tier check.
                if(user.isLoggedIn && teamData != null && teamData.current_league == null){
                    return MyTeamLandingFragment()
                }else if(user.isLoggedIn && !teamData.leagueHasDrafted()){
                    return NoDraftFragment()
                }

                // Pro, MVP and HOF all receive the kept analyzer fragment, and any other tier gets
                // a RestrictedAccessFragment whose restrictedType argument is lineup.
                if (TeamData.getInstance().userTier == TeamData.UserTier.Pro)
                    return leagueAnalyzerFragment
                else if(TeamData.getInstance().userTier == TeamData.UserTier.MVP)
                    return leagueAnalyzerFragment
                else if(TeamData.getInstance().userTier == TeamData.UserTier.HOF)
                    return leagueAnalyzerFragment
                else {
                    val rf = RestrictedAccessFragment()
                    val retBundle = Bundle()
                    retBundle.putString("restrictedType", "lineup")
                    rf.arguments = retBundle
                    return rf
                }
            }
            else -> return Fragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(getTabHeaderResource(position))
    }

    /**
     * Any position other than 0 or 1 maps to the analyzer title.
     */
    fun getTabHeaderResource(position: Int): Int {
        return when (position) {
            0 ->  R.string.rankings
            1 ->  R.string.transaction
            else -> R.string.league_analyzer
        }
    }



    override fun getCount(): Int {
        return 3
    }

    public
    /**
     * POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged rebuilds
     * all three tabs through getItem.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    fun loadPowerRankings(powerRankings:ArrayList<LeaguePagerFragment.PowerRankingAnalyzer>){
            powerRankingsFragment.printPowerRankings(powerRankings)

    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        try{
            super.restoreState(state, loader);
        }catch(e:Exception){
            // State that cannot be restored is ignored
        }

    }
}
