/*
 * Hosts the league screen: a tab strip and ViewPager backed by LeaguePagerAdapter, plus a download
 * that fills the power rankings tab. The adapter is built in onAttach and attached to the pager in
 * onViewCreated, which also records the user's team id from the shared TeamData league.
 * downloadData requests the league analysis for that team id. It parses the standings on the UI
 * thread into PowerRankingAnalyzer rows and passes them to the adapter, which forwards them to its
 * kept rankings fragment. A loading dialog shown at the start is dismissed on success or failure
 * while the fragment is attached.
 */
package com.evdenor.myplaybookmlb.league

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.evdenor.myplaybookmlb.BaseFragment
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.di.APIService
import com.evdenor.myplaybookmlb.di.DaggerNetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkModule
import com.evdenor.myplaybookmlb.util.FPNetwork
import com.google.android.material.tabs.TabLayout

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject
import javax.inject.Named

import org.json.JSONException
import org.json.JSONObject

class LeaguePagerFragment : BaseFragment() {

    private val TAG = "LeaguePagerFragment"

    /**
     * Filled by networkComponent.inject in onCreate, so it is unset before that call.
     */
    @Inject
    @Named("API")
    lateinit var service: APIService

    lateinit var networkComponent: NetworkComponent

    lateinit var fragmentView: View
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var navigationTextHeader: TextView
    private lateinit var leaguePagerAdapter:LeaguePagerAdapter
    /**
     * Replaced with a new list each time a response contains a standings array.
     */
    var powerRankings = ArrayList<LeaguePagerFragment.PowerRankingAnalyzer>()
    /**
     * Stays empty unless onViewCreated finds a non-empty team id, and is sent as the teamId query
     * parameter.
     */
    internal var curTeamId = ""
    /**
     * Keyed by team id, so a repeat download for the same team overwrites the earlier response.
     */
    internal var jsonData = HashMap<String,JSONObject>()

    val subscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A new component is built for each fragment instance, and inject must run before the
        // injected service is read.
        networkComponent = DaggerNetworkComponent
                .builder()
                .networkModule(NetworkModule())
                .build()

        networkComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater.inflate(R.layout.fragment_base_tab_pager_v2, container, false)
        tabLayout = fragmentView.findViewById(R.id.tabLayout)
        viewPager = fragmentView.findViewById(R.id.viewPager)
        navigationTextHeader = fragmentView.findViewById(R.id.navigationHeaderText)
        return fragmentView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // onAttach runs before onViewCreated, so the lateinit adapter exists when the pager is
        // wired. The child fragment manager makes the tab fragments belong to this fragment.
        leaguePagerAdapter = LeaguePagerAdapter(this.childFragmentManager, context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationTextHeader.text = "League"

        viewPager.adapter = leaguePagerAdapter
        // A limit of 1 keeps one page on each side alive, so with three tabs the middle tab keeps
        // all of them.
        viewPager.offscreenPageLimit = 1
        // Tab titles come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager)

        // Each link is checked before teamId is read, so a missing league or team leaves curTeamId
        // at its default.
        if(team_data != null && team_data.current_league != null && TeamData.getInstance().current_league.myTeam != null && !TeamData.getInstance().current_league.myTeam!!.teamId.isNullOrEmpty()) {
            curTeamId = TeamData.getInstance().current_league.myTeam!!.teamId
        }
    }

    /**
     * The request path carries the stored key, curTeamId and period=ros. Results are handled on
     * the UI thread because the adapter and dialog are touched there.
     */
    fun downloadData(context: Context) {
        pDialog = Helpers.showLoadingIndidcator(context, "Downloading Data")
        val fp = FPNetwork(FPNetwork.getP1Server(), "api/getLeagueAnalysisJSON?key=" + team_data.curFpKey + "&teamId=" + curTeamId + "&period=ros", object : FPNetwork.NetworkCallbackInterface {
            override fun onDownloadFinished(mainObject: JSONObject) {
                // A callback that arrives after the fragment has left its activity does nothing.
                if (activity != null) {
                    activity?.runOnUiThread(Runnable {
                        jsonData.put(curTeamId, mainObject)
                        val teamObject = jsonData[curTeamId]
                        try {
                            val getStandings = teamObject!!.optJSONArray("standings")
                            // Without a standings array the rankings and adapter stay unchanged,
                            // but the dialog is still dismissed.
                            if (getStandings != null) {
                                powerRankings = ArrayList()
                                // Rows keep the array's order. For example, a three-entry
                                // standings array yields three analyzers in that same order.
                                for (j in 0 until getStandings.length()) {
                                    val projPlayer = getStandings.getJSONObject(j)
                                    val power = PowerRankingAnalyzer()
                                    // optInt and optString give 0 and an empty string for missing
                                    // keys instead of throwing.
                                    power.rank = projPlayer.optInt("rank")
                                    power.score = projPlayer.optInt("score")
                                    power.team_name = projPlayer.optString("name")

                                    // is_user stays false unless the row has an isUser key.
                                    if( projPlayer.has("isUser")){
                                        power.is_user = projPlayer.optBoolean("isUser", false)
                                    }

                                    powerRankings.add(power)

                                }

                                leaguePagerAdapter.loadPowerRankings(powerRankings)
                            }

                        } catch (ex: JSONException) {
                            // If there is an issue parsing, just skip
                            // updating the power rankings
                        }

                        // This runs after parsing whether or not a JSONException was caught.
                        if (pDialog != null) {
                            pDialog!!.dismiss()
                        }

                    })
                }
            }

            override fun onDownloadFailed(result: String) {
                if (activity != null) {
                    activity?.runOnUiThread(Runnable {
                        if (pDialog != null) {
                            pDialog!!.dismiss()
                        }
                        // Uses the context passed to downloadData, not the fragment's.
                        Helpers.showDialog(context, "Error loading players.  Please try again later")
                    })
                }
            }
        })

        fp.download()
    }

    /**
     * Holds one parsed standings row with an integer score. This nested class, not the
     * package-level one of the same name, is what the adapter receives.
     */
    class PowerRankingAnalyzer{

        var rank: Int = 0
        var score: Int =0
        var newscore: Int=0;
        var team_name:String = ""
        var is_user: Boolean =false
    }

    override fun onResume() {
        super.onResume()
        // Every time the league screen resumes, it turns off the hosting activity's back button.
        if (activity != null) {
            (activity as NewMainActivity).disableBackButton()
        }


    }

}
