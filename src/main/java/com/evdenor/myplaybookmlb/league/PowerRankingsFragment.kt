/*
 * Fetches a league analysis JSON for the current league and team, turns its weekly standings into
 * PowerRankingAnalyzer rows, and shows them as a list with the user's team highlighted. onCreate
 * builds a Dagger network component and injects service, so service is ready before onViewCreated
 * records the team id and calls downloadData. The request and the parsing in map run on an IO
 * thread and fill powerRankings; onNext then draws that list on the main thread. Each request is
 * held in subscriptions, which onDestroyView clears so a pending request is disposed along with
 * the view.
 */
package com.evdenor.myplaybookmlb.league

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.evdenor.myplaybookmlb.BaseFragment
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.di.APIService
import com.evdenor.myplaybookmlb.di.DaggerNetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkModule
import com.evdenor.myplaybookmlb.league.LeaguePagerFragment.PowerRankingAnalyzer
import com.evdenor.myplaybookmlb.util.FPNetwork

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Named

import org.json.JSONObject

import timber.log.Timber

class PowerRankingsFragment : BaseFragment() {
    lateinit var fragmentView : View
    lateinit var networkComponent: NetworkComponent
    @Inject
    @Named("API")
    lateinit var service: APIService
    private val TAG = "PowerRankingsFragment"
    /**
     * Holds each parsed response, keyed by team id; every parse puts its JSON here.
     */
    internal var jsonData = HashMap<String, JSONObject>()
    val subscriptions = CompositeDisposable()
    internal var curTeamId = ""
    /**
     * Each parse that finds standings replaces this list; if a response has no standings, the
     * previous list is kept and drawn again.
     */
    var powerRankings = ArrayList<PowerRankingAnalyzer>()
    /**
     * Looked up through requireView on every read, so reading it while the fragment has no view
     * throws IllegalStateException.
     */
    private val progress_bar get() = requireView().findViewById<View>(R.id.progress_bar)

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val networkComponent=DaggerNetworkComponent
                .builder()
                .networkModule(NetworkModule())
                .build()
        this.networkComponent=networkComponent
        this.networkComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        fragmentView=inflater.inflate(R.layout.fragment_power_rankings,container,false)

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(team_data.current_league!=null) {
            curTeamId=team_data.current_league.user_team_id
        }

        downloadData()
    }

    /**
     * clear disposes any request still running but leaves the container usable, so a recreated
     * view can add new subscriptions.
     */
    override fun onDestroyView() {
        subscriptions.clear()
        super.onDestroyView()
    }

    /**
     * Rebuilds the list from scratch: it removes the old rows, hides the spinner and adds one row
     * per entry in list order. It does nothing when there is no view or container.
     */
    fun printPowerRankings(rankings: ArrayList<PowerRankingAnalyzer>) {
        if (view?.findViewById<LinearLayout>(R.id.power_rankings_inner_ll) != null) {
            val ll = view!!.findViewById<LinearLayout>(R.id.power_rankings_inner_ll)
            ll?.removeAllViews()

            val inflater = activity?.layoutInflater

            if (progress_bar != null && progress_bar.visibility == View.VISIBLE) {
                progress_bar.visibility = View.GONE
            }

            rankings.forEach {

                // The container is passed only for layout params; attachToRoot is false because
                // the row is added explicitly below.
                val layout = inflater?.inflate(R.layout.league_analyzer_power_rankings_row, view!!.findViewById<LinearLayout>(R.id.power_rankings_inner_ll), false)
                val rank_tv = layout?.findViewById<TextView>(R.id.rank_tv) as TextView
                val team_tv = layout?.findViewById<TextView>(R.id.team_name_tv) as TextView
                val score_tv = layout?.findViewById<TextView>(R.id.score_tv) as TextView

                rank_tv.text = "${it.rank}"
                team_tv.text = it.team_name
                score_tv.text = "${it.score}"

                view?.findViewById<LinearLayout>(R.id.power_rankings_inner_ll)?.addView(layout)

                // Highlight the user's own team
                if (it.is_user) {
                    rank_tv.setTypeface(null, Typeface.BOLD)
                    team_tv.setTypeface(null, Typeface.BOLD)
                    score_tv.setTypeface(null, Typeface.BOLD)
                    layout.setBackgroundColor(Color.parseColor("#fffcee"))
                }
            }
        }
    }


    /**
     * Returns early without a current league; otherwise it shows the spinner and requests the
     * week-period analysis for curTeamId.
     */
    fun downloadData(){
        if(team_data.current_league==null){
            return
        }
        if(progress_bar!=null){
            progress_bar.visibility= View.VISIBLE
        }
        // Because of subscribeOn, the map parsing runs on the IO thread, and observeOn moves
        // onNext to the main thread for the UI work.
        subscriptions.add(
                service.getUrl(FPNetwork.getP1Server()+"api/getLeagueAnalysisJSON?key=${team_data.current_league.pf_key}&teamId=${curTeamId}&period=week")
                        .map{parseLeagueAnalysis(it)}
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                    onError = {
                        Timber.e(it)
                    },
                    onComplete = {
                        Log.e(TAG, "completed")
                    },
                    onNext = {
                        loadAnalysisToFragment()
                    }
                )
        )

    }

    private fun loadAnalysisToFragment() {
        printPowerRankings(powerRankings)
    }


    /**
     * Returns Unit, so the stream emits only a signal. The JSONObject constructor sits outside the
     * try, so malformed text goes to onError, while errors inside the try are only logged and
     * onNext still runs.
     */
    private fun parseLeagueAnalysis(urlString: String): Unit {
        val json = JSONObject(urlString)
        jsonData.put(team_data.curTeamId, json)

        try {
            val myWeeklyAnalysis = json.optJSONObject("Team")
            val category_sums = myWeeklyAnalysis?.optJSONObject("Sums")
            val standings = category_sums?.optJSONArray("standings")

            // The opt calls on Team, Sums and standings give null for any missing level, which
            // skips the rebuild.
            if (standings != null) {
                powerRankings = ArrayList<PowerRankingAnalyzer>()
                for (tableIdx in 0 until standings.length()) {
                    var row = standings.getJSONObject(tableIdx)
                    val temp_pra = PowerRankingAnalyzer()

                    // Missing keys give the opt defaults: 0 for rank and score, an empty string
                    // for name.
                    temp_pra.rank = row.optInt("rank")
                    temp_pra.score = row.optInt("score")
                    temp_pra.team_name = row.optString("name")
                    // When isUser is absent, is_user keeps its default.
                    if (row.has("isUser"))
                        temp_pra.is_user = row.optBoolean("isUser", false)
                    powerRankings.add(temp_pra)
                }
            }
        }catch(e: Exception){
            Timber.e(e)
        }
    }



}
