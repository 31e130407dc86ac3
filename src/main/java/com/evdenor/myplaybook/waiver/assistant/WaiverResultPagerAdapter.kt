/*
 * Builds the six-page pager for a waiver add/drop result, passing the same pair of player IDs to
 * every page. Each position gets its own fragment type, created on first request, cached in a
 * field and returned again on later requests. Page titles come from string resources chosen by
 * position. An analytics event is logged whenever a different page becomes the primary one. The
 * count, the page factory, the titles and the event names all use the same position numbering.
 */
package com.evdenor.myplaybook.waiver.assistant

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.R

/**
 * addPlayerID and dropPlayer go into the arguments of every page.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state;
 * neighbouring pages stop at started.
 */
class WaiverResultPagerAdapter(val fragmentManager: FragmentManager, val context: Context,
                               val addPlayerID: Int,
                               val dropPlayer: Int
) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * One cached instance per position. Once set, a field is handed back by getItem rather than
     * rebuilt.
     */
    private var overviewFragment: WaiverOverviewResultFragment? = null
    private var statsFragment: WaiverStatsResultFragment? = null
    private var notesFragment: WaiverNotesResultFragment? = null
    private var leagueFragment: WaiverLeagueResultFragment? = null
    private var startersFragment: WaiverStartersResultFragment? = null
    private var newsFragment: WaiverNewsResultFragment? = null
    /**
     * Starts at -1, which matches no page, so the first primary page is always logged.
     */
    private var lastLoggedPosition = -1

    /**
     * Must agree with the branches in getItem, logTabEvent and getTabHeaderResource. Raising it
     * without new branches gives blank Fragment pages titled with the stats string.
     */
    override fun getCount(): Int {
        return 6
    }


    /**
     * Builds the page only on first request, storing both IDs in its arguments bundle before the
     * pager attaches it. Later calls return the cached object with its original arguments.
     * Positions outside 0..5 get a new, empty Fragment that is not cached.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                if (overviewFragment == null) {
                    overviewFragment =
                        WaiverOverviewResultFragment()

                    val args = Bundle()

                    args.putInt(DROP_PLAYER_ID_KEY, dropPlayer)
                    args.putInt(ADD_PLAYER_ID_KEY, addPlayerID)
                    overviewFragment!!.arguments = args
                }
                return overviewFragment!!
            }
            1 -> {
                if (statsFragment == null) {
                    statsFragment =
                        WaiverStatsResultFragment()

                    val args = Bundle()

                    args.putInt(DROP_PLAYER_ID_KEY, dropPlayer)
                    args.putInt(ADD_PLAYER_ID_KEY, addPlayerID)
                    statsFragment!!.arguments = args
                }
                return statsFragment!!
            }
            2 -> {
                if (leagueFragment == null) {
                    leagueFragment = WaiverLeagueResultFragment()
                    val args = Bundle()

                    args.putInt(DROP_PLAYER_ID_KEY, dropPlayer)
                    args.putInt(ADD_PLAYER_ID_KEY, addPlayerID)
                    leagueFragment!!.arguments = args
                }
                return leagueFragment!!
            }

            // Position 3 is the starters page, and notes comes last at 5, even though its field is
            // declared third.
            3 -> {
                if (startersFragment == null) {
                    startersFragment =
                        WaiverStartersResultFragment()
                    val args = Bundle()

                    args.putInt(DROP_PLAYER_ID_KEY, dropPlayer)
                    args.putInt(ADD_PLAYER_ID_KEY, addPlayerID)
                    startersFragment!!.arguments = args
                }
                return startersFragment!!
            }
            4 -> {
                if (newsFragment == null) {
                    newsFragment =
                        WaiverNewsResultFragment()
                    val args = Bundle()

                    args.putInt(DROP_PLAYER_ID_KEY, dropPlayer)
                    args.putInt(ADD_PLAYER_ID_KEY, addPlayerID)
                    newsFragment!!.arguments = args
                }
                return newsFragment!!
            }
            5 -> {
                if (notesFragment == null) {
                    notesFragment =
                        WaiverNotesResultFragment()

                    val args = Bundle()

                    args.putInt(DROP_PLAYER_ID_KEY, dropPlayer)
                    args.putInt(ADD_PLAYER_ID_KEY, addPlayerID)
                    notesFragment!!.arguments = args
                }
                return notesFragment!!
            }
            else -> return Fragment()
        }

    }


    /**
     * Reports every page as changed, so a data-set change makes the pager drop and re-request each
     * page. getItem then returns the cached instance for that position.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * The pager can call this many times for the same page. The lastLoggedPosition check logs only
     * on a real change. For example, calls for pages 2, 2, 4 log two events.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        if (position != lastLoggedPosition) {
            lastLoggedPosition = position
            logTabEvent(position)
        }
    }

    /**
     * Event names follow the same position order as getItem. Any other position logs nothing.
     */
    private fun logTabEvent(position: Int) {
        when (position) {
            0 -> Helpers.logFirebaseEvent("waiver_assistant_analysis_overview_tap",context)
            1 -> Helpers.logFirebaseEvent("waiver_assistant_analysis_stats_tap",context)
            2 -> Helpers.logFirebaseEvent("waiver_assistant_analysis_league_tap",context)
            3 -> Helpers.logFirebaseEvent("waiver_assistant_analysis_starters_tap",context)
            4 -> Helpers.logFirebaseEvent("waiver_assistant_analysis_news_tap",context)
            5 -> Helpers.logFirebaseEvent("waiver_assistant_analysis_notes_tap",context)
        }
    }

    /**
     * Resolves the title through getTabHeaderResource against the adapter's context.
     */
    override fun getPageTitle(position: Int): CharSequence? {

        val titleId = getTabHeaderResource(position)
        return context.getString(titleId)
    }

    /**
     * Any exception thrown while restoring saved pager state is caught and discarded, so the
     * adapter carries on without the restored state instead of propagating the error.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        try {
            super.restoreState(state,  loader)
        } catch (e: Exception) {
        }

    }

    /**
     * Unknown positions fall back to the stats title rather than failing.
     */
    @StringRes
    fun getTabHeaderResource(position: Int): Int {
        return when (position) {
            0 -> R.string.overview
            1 -> R.string.stats
            2 -> R.string.league_lower
            3 -> R.string.starters
            4 -> R.string.news
            5 -> R.string.notes
            else -> R.string.stats
        }
    }

}
