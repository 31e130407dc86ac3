/*
 * Shows a league analysis in three tabbed sections: overall power rankings, strengths by position
 * and strengths of starters. A request built from the league key, the chosen team id and a week or
 * rest-of-season period goes through the injected APIService. The response is parsed into three
 * lists, which are then drawn as inflated rows into each section's LinearLayout. The team and
 * ranking-type dialogs change selectedTeamId or rankingTypeId and fetch again, while the tab
 * listener only switches which scroll view is visible. Pending requests are held in one
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package com.evdenor.myplaybookmlb

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import com.evdenor.myplaybookmlb.customobjects.LeagueTeam
import com.evdenor.myplaybookmlb.di.APIService
import com.evdenor.myplaybookmlb.di.DaggerNetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkModule
import com.evdenor.myplaybookmlb.league.LeaguePagerFragment
import com.evdenor.myplaybookmlb.ui.screenDensity
import com.evdenor.myplaybookmlb.util.FPNetwork
import com.evdenor.myplaybookmlb.util.wrapTabIndicatorToTitle
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import javax.inject.Inject

/**
 * Holds the current selection (team, period, tab) and the lists from the last parse; each new
 * response overwrites those lists before the rows are redrawn from them.
 */
@Suppress("NAME_SHADOWING")
class LeagueRankingsFragment : BaseFragment() {

    private val TAG: String = "LeagueRankingsFragment"

    /**
     * Set to true in onCreateView; onViewCreated fetches data and sets up tabs and buttons only
     * while it is true.
     */
    var needToReloadData = true

    lateinit var fragmentView: View
    /**
     * Keeps the last parsed response for each team id, keyed by selectedTeamId at parse time; a
     * later response for the same team replaces the earlier one.
     */
    internal var jsonData: HashMap<String, JSONObject> = HashMap()

    @Inject
    lateinit var service: APIService
    lateinit var networkComponent : NetworkComponent
    val subscriptions = CompositeDisposable()
    lateinit var rankingsTypeArray : Array<String>

    var players = ArrayList<HashMap<String, String>>()

    /**
     * Index into rankingsTypeArray: 0 requests the "week" period and 1 requests "ros". It also
     * marks the preselected choice in the rankings dialog.
     */
    private var rankingTypeId = 0

    /**
     * Kept so that loadAnalysisToFragment can show the same section again after it redraws the
     * rows.
     */
    var currentTabPosition = 0

    internal var mContext: Context? = null
    /**
     * Team whose analysis is requested; it starts as the user's own team in the current league and
     * is changed by the team dialog.
     */
    internal var selectedTeamId: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Sets the shared screenDensity value, which initTabLayout uses when no Context is
        // available to read the tab padding dimension.
        screenDensity = resources.displayMetrics.scaledDensity
        // Entry 0 is labeled with the current week number and entry 1 is the rest-of-season
        // choice; the order must match the period mapping in downloadLeagueAnalysis.
        rankingsTypeArray = arrayOf("Week "+ Helpers.getWeek(mContext), "ROS")
        val currentLeague = team_data.current_league
        selectedTeamId = currentLeague?.user_team_id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Inject Networking Module
        networkComponent = DaggerNetworkComponent.builder().networkModule(NetworkModule()).build()
        // Fills the @Inject field service, so this must run before any call to
        // downloadLeagueAnalysis.
        networkComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.fragment_league_rankings, container, false)
        // A new view has no tabs or rows yet, so every new view triggers a full reload in
        // onViewCreated.
        needToReloadData = true

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fetch starts only when a current league exists, because the request URL needs its
        // key; tabs and buttons are still set up without one.
        if(needToReloadData){
            if(team_data != null) {
                if(team_data.current_league != null) {
                    downloadLeagueAnalysis()
                }
            }
            //Check if there are no tabs on the tablayout , if their isn't than initialize
            if((requireView().findViewById(R.id.leagueTabLayout) as TabLayout?) != null) {
                // Tabs are added only when the layout has none, so running this path again does
                // not add the three tabs twice.
                if((requireView().findViewById(R.id.leagueTabLayout) as TabLayout).getTabCount() < 1) {
                    initTabLayout()
                }
            }

            initButtons()
        }
    }

    private fun initTabLayout() {
        (requireView().findViewById(R.id.leagueTabLayout) as TabLayout).addTab(
            (requireView().findViewById(R.id.leagueTabLayout) as TabLayout).newTab().setText(mContext?.getString(R.string.overall)))

        (requireView().findViewById(R.id.leagueTabLayout) as TabLayout).addTab(
            (requireView().findViewById(R.id.leagueTabLayout) as TabLayout).newTab().setText(mContext?.getString(R.string.by_position)))

        (requireView().findViewById(R.id.leagueTabLayout) as TabLayout).addTab(
            (requireView().findViewById(R.id.leagueTabLayout) as TabLayout).newTab().setText(mContext?.getString(R.string.by_starters)))

        // getDimension returns pixels; without a Context the fallback is 16 scaled pixels, for
        // example 16 * 2.0 = 32 px at a density of 2.
        val tabPadding = mContext?.resources?.getDimension(R.dimen.tab_padding)?: 16*screenDensity
        wrapTabIndicatorToTitle(
            mContext,
            (requireView().findViewById(R.id.leagueTabLayout) as TabLayout),
            tabPadding.toInt(),
            tabPadding.toInt()
        )

        (requireView().findViewById(R.id.leagueTabLayout) as TabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Tab positions map to sections in updateRankingView: 0 Overall, 1 By Position, 2 By
            // Starters. Switching tabs does not fetch again.
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentTabPosition = tab.position
                updateRankingView(currentTabPosition)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }

    private fun initButtons(){
        (requireView().findViewById(R.id.rankingsButton) as TextView).setOnClickListener(View.OnClickListener {
            displayRankingsOptions()
        })
        (requireView().findViewById(R.id.rankingsButton) as TextView).text = rankingsTypeArray[0]

        val teamButton = requireView().findViewById(R.id.teamButton) as TextView
        teamButton.setOnClickListener(View.OnClickListener {
            displayTeamOptions()

        })
        // With no myTeam the button text is set to null and shows nothing.
        teamButton.text = team_data.current_league.myTeam?.name
    }

    private fun displayTeamOptions() {
        // Slot 0 is always the user's own team and the other teams follow in order, so names and
        // totalTeamNamesArray share one index per team.
        val names: Array<CharSequence?> = arrayOfNulls<CharSequence>(team_data.current_league.otherTeams.size +1)
        var selectedItem = 0

        var totalTeamNamesArray = ArrayList<LeagueTeam>()
        if(team_data?.current_league?.myTeam != null) {
            totalTeamNamesArray.add(team_data.current_league.myTeam!!)
            names[selectedItem] = team_data.current_league.myTeam!!.name

            var i = 0
            while (i <team_data.current_league.otherTeams.size) {
                // Preselects the entry that matches selectedTeamId. When that id is the user's own
                // team, no other team matches and selectedItem stays 0.
                if (team_data.current_league.otherTeams[i].teamId == selectedTeamId) {
                    selectedItem = i + 1
                }
                totalTeamNamesArray.add(team_data.current_league.otherTeams[i])
                val name = team_data.current_league.otherTeams[i].name

                names[i + 1] = name
                i++
            }
        }


        val build =
            AlertDialog.Builder(requireActivity(), R.style.AlertDialogCustom)
                .setTitle("Teams")
                .setSingleChoiceItems(names, selectedItem) { statDialog: DialogInterface, item: Int ->
                    (requireView().findViewById(R.id.teamButton) as TextView).text = names[item]
                    // The chosen index reads the team from totalTeamNamesArray, which is filled in
                    // the same order as names.
                    selectedTeamId = totalTeamNamesArray[item].teamId
                    // The new team's data is fetched for the period currently chosen in
                    // rankingTypeId.
                    downloadLeagueAnalysis()
                    statDialog.dismiss()
                }
        build.create().show()
    }

    /**
     * When rankings type button is clicked this dialog opens up.
     * the options will be Week X and ROS
     * X will be based on the current week
     * When another option is selected rankingTypeId will be updated and
     * downloadLeagueAnalysis will be called to update data
     */
    private fun displayRankingsOptions() {
        val build =
            AlertDialog.Builder(requireActivity(), R.style.AlertDialogCustom)
                .setTitle("Rankings")
                .setSingleChoiceItems(rankingsTypeArray, rankingTypeId) { statDialog: DialogInterface, item: Int ->
                    rankingTypeId = item
                    (requireView().findViewById(R.id.rankingsButton) as TextView).text = rankingsTypeArray[item]
                    downloadLeagueAnalysis()
                    statDialog.dismiss()
                }
        build.create().show()
    }

    /**
     * views visibility will be changed based on current pos
     * @param pos
     */
    private fun updateRankingView(pos: Int){
        // Shows exactly one of the three scroll views; any other pos value leaves visibility as it
        // is.
        when (pos) {
            0 -> {
                (requireView().findViewById(R.id.power_rankings_scrollview) as NestedScrollView).visibility = View.VISIBLE
                (requireView().findViewById(R.id.starters_rankings_scrollview) as NestedScrollView).visibility = View.GONE
                (requireView().findViewById(R.id.strengths_position_scrollview) as NestedScrollView).visibility = View.GONE
            }
            1 -> {
                (requireView().findViewById(R.id.power_rankings_scrollview) as NestedScrollView).visibility = View.GONE
                (requireView().findViewById(R.id.starters_rankings_scrollview) as NestedScrollView).visibility = View.GONE
                (requireView().findViewById(R.id.strengths_position_scrollview) as NestedScrollView).visibility = View.VISIBLE
            }
            2 -> {
                (requireView().findViewById(R.id.power_rankings_scrollview) as NestedScrollView).visibility = View.GONE
                (requireView().findViewById(R.id.strengths_position_scrollview) as NestedScrollView).visibility = View.GONE
                (requireView().findViewById(R.id.starters_rankings_scrollview) as NestedScrollView).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the progress bar and downloads the league analysis
     * for the selected team and ranking type
     */
    private fun downloadLeagueAnalysis() {
        if ((requireView().findViewById(R.id.leagueRankingProgressBar) as ProgressBar?) != null) {
            (requireView().findViewById(R.id.leagueRankingProgressBar) as ProgressBar).visibility = View.VISIBLE
        }
        // A loading dialog is shown along with the inline progress bar; the stream callbacks and
        // onDestroyView dismiss it.
        pDialog = Helpers.showLoadingIndidcator(mContext, "Optimizing Lineup...")

        //Data period based on the selected ranking type
        val period = if(rankingTypeId == 0) "week" else "ros"

        // Work is subscribed on the io scheduler, but observeOn comes before map, so parsing and
        // onNext both run on the main thread. The disposable goes into subscriptions so that
        // onDestroyView can cancel it before the view goes away.
        subscriptions.add(
            service.getUrl(FPNetwork.p1Server + "api/getLeagueAnalysisJSON?key=" + team_data.current_league.pf_key + "&teamId=" + selectedTeamId + "&period=" + period)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { this.parseLeagueAnalysis(it) }
                .subscribeBy(
                    onError = {
                        pDialog?.dismiss()
                        dismissProgressBar()
                    },
                    onComplete = {
                        Log.e(TAG, "completed")
                        pDialog?.dismiss()
                        dismissProgressBar()
                    },
                    onNext = {
                        loadAnalysisToFragment()
                    }
                )
        )

    }

    /**
     * Checks visibility first, so calling this from several places (onPause, stream callbacks,
     * printPowerRankings) hides the bar only when it is showing.
     */
    private fun dismissProgressBar(){
        if((requireView().findViewById(R.id.leagueRankingProgressBar) as ProgressBar?) != null) {
            if ((requireView().findViewById(R.id.leagueRankingProgressBar) as ProgressBar).visibility == View.VISIBLE) {
                (requireView().findViewById(R.id.leagueRankingProgressBar) as ProgressBar).visibility = View.GONE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the inline bar when the fragment pauses; the loading dialog stays until the
        // request ends or the view is destroyed.
        dismissProgressBar()
    }

    override fun onDestroyView() {
        // clear() disposes every pending request and leaves the container usable, so no callback
        // touches requireView() after the view is gone.
        subscriptions.clear()
        pDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * Called from onNext once parsing has replaced the lists. Each section is redrawn only when
     * its list has more than one entry; with one entry or none, the rows already shown stay as
     * they are.
     */
    private fun loadAnalysisToFragment(){
        if(powerRankings.size > 1) {
            printPowerRankings(powerRankings)
        }

        if(startersArray.size > 1){
            printStarters()
        }

        if(positionStrengths.size > 1){
            printStrengths()
        }
        // Reapplies the saved tab so that the visible section matches the selected tab after the
        // redraw.
        updateRankingView(currentTabPosition)
    }

    /**
     * Downloads the league analysis for the given team and ranking type
     * @param teamId -> teamId of the team selected
     * @param type -> ranking type
     */
    private fun downloadLeagueAnalysis(teamId: String, type: String){
        // Same flow as the no-argument overload, but the team id and period are passed in and no
        // loading dialog is shown.
        if((requireView().findViewById(R.id.leagueRankingProgressBar) as ProgressBar?) != null) {
            (requireView().findViewById(R.id.leagueRankingProgressBar) as ProgressBar).visibility = View.VISIBLE
        }
        subscriptions.add(
            service.getUrl(FPNetwork.p1Server + "api/getLeagueAnalysisJSON?key=" + team_data.current_league.pf_key + "&teamId=" + teamId + "&period=" + type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { this.parseLeagueAnalysis(it) }
                .subscribeBy(
                    onError = {(requireView().findViewById(R.id.leagueRankingProgressBar) as ProgressBar).visibility = View.GONE },
                    onComplete = {
                        Log.e(TAG, "completed")
                        (requireView().findViewById(R.id.leagueRankingProgressBar) as ProgressBar).visibility = View.GONE
                    },
                    onNext = {
                        loadAnalysisToFragment()
                    }
                )
        )
    }

    private fun printStrengths(){
        // Existing rows are removed first, so each call rebuilds the list from positionStrengths
        // instead of appending to it.
        if((requireView().findViewById(R.id.strengths_position_inner_ll) as LinearLayout?) != null) {
            (requireView().findViewById(R.id.strengths_position_inner_ll) as LinearLayout?)!!.removeAllViews()
            val inflater = activity?.layoutInflater
            for (strengths in positionStrengths) {
                val row = inflater!!.inflate(R.layout.league_analyzer_strengths_row, (requireView().findViewById(R.id.strengths_position_inner_ll) as LinearLayout?), false)
                val rank = (row.findViewById(R.id.rank_tv) as TextView)
                val pos = (row.findViewById(R.id.pos_tv) as TextView)
                val bar = (row.findViewById(R.id.bar) as RelativeLayout)
                val p = bar.layoutParams as LinearLayout.LayoutParams
                // A percent of 0 would give the bar a weight of 0, so it gets weight 5 to keep a
                // sliver visible.
                if (strengths.percent == 0) {
                    p.weight = 5f
                } else {
                    p.weight = strengths.percent.toFloat()
                }
                bar.layoutParams = p
                // Color bands: 75 and above is good, 25 and below is bad, and anything between is
                // normal. For example, 80 is good, 50 is normal and 0 is bad.
                if (strengths.percent >= 75) {
                    bar.setBackgroundResource(R.drawable.league_analyzer_bar_good)
                } else if (strengths.percent <= 25) {
                    bar.setBackgroundResource(R.drawable.league_analyzer_bar_bad)
                } else {
                    bar.setBackgroundResource(R.drawable.league_analyzer_bar_normal)
                }

                rank.text = "#" + strengths.rank
                // The combined WR/RB/TE slot label is shown as FLEX.
                pos.text = "" + strengths.position.replace("WR/RB/TE", "FLEX")

                (requireView().findViewById(R.id.strengths_position_inner_ll) as LinearLayout?)!!.addView(row)
            }
        }
    }

    var startersArray = ArrayList<PositionStrengths>()
    var positionStrengths = ArrayList<PositionStrengths>()

    /**
     * Same row layout and bar rules as printStrengths, but reads startersArray, whose percent
     * values come from rank and team count instead of the server.
     */
    fun printStarters(){
        if((requireView().findViewById(R.id.starters_rankings_inner_ll) as LinearLayout?) != null) {
            (requireView().findViewById(R.id.starters_rankings_inner_ll) as LinearLayout?)!!.removeAllViews()
            val inflater = activity?.layoutInflater
            for (strengths in startersArray) {
                val row = inflater!!.inflate(
                    R.layout.league_analyzer_strengths_row,
                    (requireView().findViewById(R.id.starters_rankings_inner_ll) as LinearLayout?),
                    false
                )
                val rank = (row.findViewById(R.id.rank_tv) as TextView)
                val pos = (row.findViewById(R.id.pos_tv) as TextView)
                val bar = (row.findViewById(R.id.bar) as RelativeLayout)
                val p = bar.layoutParams as LinearLayout.LayoutParams
                // Starters without a computed percent, either rank 0 or no standings, end up here
                // with weight 5 and the bad color.
                if (strengths.percent == 0) {
                    p.weight = 5f
                } else {
                    p.weight = strengths.percent.toFloat()
                }
                bar.layoutParams = p
                if (strengths.percent >= 75) {
                    bar.setBackgroundResource(R.drawable.league_analyzer_bar_good)
                } else if (strengths.percent <= 25) {
                    bar.setBackgroundResource(R.drawable.league_analyzer_bar_bad)
                } else {
                    bar.setBackgroundResource(R.drawable.league_analyzer_bar_normal)
                }

                rank.text = "#" + strengths.rank
                pos.text = "" + strengths.position.replace("WR/RB/TE", "FLEX")
                (requireView().findViewById(R.id.starters_rankings_inner_ll) as LinearLayout?)!!
                    .addView(row)
            }
        }
    }

    var powerRankings = ArrayList<LeaguePagerFragment.PowerRankingAnalyzer>()

    /**
     * Clears and rebuilds the power rankings rows and also hides the inline progress bar, because
     * this is the first section that loadAnalysisToFragment draws.
     */
    fun printPowerRankings(rankings: ArrayList<LeaguePagerFragment.PowerRankingAnalyzer>) {
        if((requireView().findViewById(R.id.power_rankings_inner_ll) as LinearLayout?) != null) {
            (requireView().findViewById(R.id.power_rankings_inner_ll) as LinearLayout?)?.removeAllViews()
            val inflater = activity?.layoutInflater
            if ((requireView().findViewById(R.id.leagueRankingProgressBar) as ProgressBar?) != null) {
                if ((requireView().findViewById(R.id.leagueRankingProgressBar) as ProgressBar).visibility == View.VISIBLE
                ) {
                    (requireView().findViewById(R.id.leagueRankingProgressBar) as ProgressBar).visibility = View.GONE
                }
            }
            for (current in rankings) {
                val row = inflater!!.inflate(R.layout.league_analyzer_power_rankings_row, (requireView().findViewById(R.id.power_rankings_inner_ll) as LinearLayout?), false)

                val rank = (row.findViewById(R.id.rank_tv) as TextView)
                val teamName = (row.findViewById(R.id.team_name_tv) as TextView)
                val score = (row.findViewById(R.id.score_tv) as TextView)

                // The newscore value is displayed in the score column; score is parsed but not
                // shown here.
                rank.text = current.rank.toString() + ""
                teamName.text = current.team_name
                score.text = current.newscore.toString()+""

                (requireView().findViewById(R.id.power_rankings_inner_ll) as LinearLayout?)?.addView(row)

                // The user's own team row is set in bold on a tinted background. The row was
                // already added above, and the changes still show because it is the same view
                // object.
                if(current.is_user){
                    rank.setTypeface(null,Typeface.BOLD)
                    teamName.setTypeface(null,Typeface.BOLD)
                    score.setTypeface(null,Typeface.BOLD)

                    row.setBackgroundColor(Color.parseColor("#fffcee"))
                }
            }
        }
    }

    /**
     * One row of the position or starters sections; percent is expected to be 0–100 because it
     * drives both the bar weight and the color band.
     */
    class PositionStrengths {
        var rank = 0
        var position = ""
        var percent = 0
    }

   /**
    * Runs inside map on the main thread. It replaces each list with a new one instead of clearing
    * it, and onNext then reads the fields on the same thread.
    */
   private fun parseLeagueAnalysis(it: String){
        // A malformed body makes this constructor throw outside the try below, so map sends the
        // error to onError and no list changes.
        val input = JSONObject(it)

        // With no selected team the method returns before touching any list, yet onNext still runs
        // and redraws from the previous lists.
        val teamId = selectedTeamId ?: return
        jsonData[teamId] = input

        val js_standings = input.optJSONArray("standings")
        val js_positions = input.optJSONArray("positions")
        val js_starters = input.optJSONArray("starters")
        // The number of standings rows serves as the league's team count for starter percents;
        // missing standings give 0.
        val teamCount = js_standings?.length() ?: 0

        // Any parse failure is logged. A list already reassigned keeps only the rows added
        // before the failure, and the lists after it keep their old data.
        try {
            if (js_standings != null) {
                powerRankings = ArrayList()
                for (i in 0 until js_standings.length()) {
                    val c = js_standings.getJSONObject(i)
                    val r = LeaguePagerFragment.PowerRankingAnalyzer()
                    // optInt and optString return 0 and an empty string for missing keys, so
                    // incomplete entries still produce rows instead of failing.
                    r.rank = c.optInt("rank")
                    r.score = c.optInt("score")
                    r.newscore = c.optInt("newscore")
                    r.team_name= c.optString("name")
                    // is_user is assigned only when the key exists, so an entry without it keeps
                    // the default of the new PowerRankingAnalyzer.
                    if(c.has("isUser")){
                        r.is_user = c.optBoolean("isUser",false)
                    }

                    powerRankings.add(r)
                }
            }

            if (js_starters != null) {
                // Each list is reassigned only when its array is present, so a response without
                // "starters" keeps the previous starters.
                startersArray = ArrayList()
                for (i in 0 until js_starters.length()) {
                    val c = js_starters.getJSONObject(i)
                    val ps = PositionStrengths()
                    ps.position = c.optString("position")
                    ps.rank = c.optInt("rank")
                    // Guarding teamCount > 0 avoids an integer division by zero when there are no
                    // standings.
                    if (ps.rank != 0 && teamCount > 0) {
                        // With 12 teams, rank 1 gives (12 - 1 + 1) * 100 / 12 = 100 and rank 12
                        // gives 1 * 100 / 12 = 8 after integer division. Rank 0 leaves percent at
                        // 0. With no standings, teamCount is 0 and percent also stays at 0.
                        ps.percent = (teamCount - ps.rank + 1) * 100 / teamCount
                    }

                    startersArray.add(ps)
                }
            }

            if (js_positions != null) {
                positionStrengths = ArrayList()
                for (i in 0 until js_positions.length()) {
                    val c = js_positions.getJSONObject(i)
                    val ps = PositionStrengths()
                    ps.position = c.optString("position")
                    ps.rank = c.optInt("rank")
                    // Position percents come straight from the server, unlike starters, where the
                    // percent is derived from rank.
                    ps.percent = c.optInt("percent")

                    positionStrengths.add(ps)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to parse league analysis", e)
        }
    }
}
