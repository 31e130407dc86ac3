/*
 * Loads a league's transaction list from the server, shows it in a RecyclerView, and opens a
 * past-result screen when a row is tapped. After injection in onCreate, onViewCreated starts
 * getLeagueTransactions. That method parses the JSON on the io scheduler into allTransactionsItem,
 * then builds the adapter over that list on the main thread. The adapter's tap callback sends
 * trades to parseTrade and other rows to parseAddDrop. Each of those packs the row's items into a
 * Bundle and hands a new fragment to NewMainActivity. Pending requests are held in subscriptions
 * and dropped in onDestroyView.
 */
package com.evdenor.myplaybookmlb

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.myplaybookmlb.TradeAnalyzer.TradeAnalyzerFinalFragment
import com.evdenor.myplaybookmlb.WaiverAssistant.WaiverAssistantFinalFragment
import com.evdenor.myplaybookmlb.customobjects.AddDropPlayer
import com.evdenor.myplaybookmlb.di.APIService
import com.evdenor.myplaybookmlb.di.DaggerNetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkModule
import com.evdenor.myplaybookmlb.league.LeaguePagerFragment
import com.evdenor.myplaybookmlb.league.TransactionItem
import com.evdenor.myplaybookmlb.league.TransactionLeagueAdapter
import com.evdenor.myplaybookmlb.ui.screenDensity
import com.evdenor.myplaybookmlb.util.FPNetwork
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.json.JSONObject

class LeagueTransactionFragment : BaseFragment() {
    private val TAG = "LeagueRankingsFragment"
    lateinit var fragmentView: View
    internal var mContext: Context? = null
    var needToReloadData = true

    @Inject
    lateinit var service: APIService
    /**
     * Holds the fetch subscription so onDestroyView can dispose it; clear, unlike dispose, leaves
     * the container usable if the view is created again.
     */
    val subscriptions = CompositeDisposable()
    lateinit var networkComponent: NetworkComponent

    var powerRankings = arrayListOf<LeaguePagerFragment.PowerRankingAnalyzer>()
    /**
     * One parsed object per entry of the response's transactions array; parseLeagueTransaction
     * refills it and displayLeagueTransactionView hands it to a new adapter.
     */
    var allTransactionsItem = arrayListOf<JSONObject>()
    lateinit var transactionLeagueAdapter: TransactionLeagueAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Stores the scaled density in the shared screenDensity value as soon as the fragment is
        // attached, before any view is built.
        screenDensity = resources.displayMetrics.scaledDensity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        networkComponent = DaggerNetworkComponent.builder()
            .networkModule(NetworkModule())
            .build()
        // Fills the @Inject service field; getLeagueTransactions uses service, so this must run
        // before onViewCreated starts a fetch.
        networkComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.fragment_league_transaction, container, false)
        needToReloadData = true
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The request needs the league's pf_key, so nothing loads and the list stays empty when
        // team_data or its current_league is null.
        if (needToReloadData && team_data != null && team_data!!.current_league != null){
            getLeagueTransactions()
        }

    }

    override fun onDestroyView() {
        subscriptions.clear()
        super.onDestroyView()
    }

    /**
     * Calling api getLeagueTransactionsJSON?key
     */
    private fun getLeagueTransactions(){
        // The map step runs on the io scheduler picked by subscribeOn, so parsing stays off the
        // main thread. It emits Unit, so onNext only signals that allTransactionsItem is filled,
        // and observeOn moves the view work to the main thread. On error the toast is skipped if
        // mContext is null.
        val subs = service.getLeagueTransactions(FPNetwork.getP1Server() +"api/getLeagueTransactionsJSON?key="+ team_data!!.current_league!!.pf_key)
                .map { result ->
                    parseLeagueTransaction(result)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
            onError = { error ->
                error.printStackTrace()
                mContext?.let { Toast.makeText(it, "Unable to load transactions.", Toast.LENGTH_SHORT).show() }
            },
            onNext = {
                displayLeagueTransactionView()
            },
            onComplete = {
                Log.e(TAG, "completed")
            }
        )
        // Registering the subscription lets onDestroyView dispose a request still in flight, so
        // its callbacks no longer run after the view is gone.
        subscriptions.add(subs)
    }




    private fun parseLeagueTransaction(json: String) {
        // This resets team_data.transactions and clears allTransactionsItem, where the parsed
        // items go, so each call starts from an empty list.
        team_data!!.transactions = ArrayList()
        allTransactionsItem.clear()
        try {
            val jsonObj: JSONObject = JSONObject(json)
            // If "transactions" is absent, optJSONArray returns null and length() throws. The
            // catch below swallows that, leaving the list empty. A non-object entry stops the
            // loop the same way, but the items added before it are kept.
            val transactionsArray = jsonObj.optJSONArray("transactions")
            for (index in 0 until transactionsArray.length()){
                val eachTransactionItem = transactionsArray.get(index) as JSONObject
                allTransactionsItem.add(eachTransactionItem)
            }

        }catch (e: Exception){}
    }

    fun displayLeagueTransactionView() {
        // A new adapter is built on every load. Its callback receives the tapped row's JSON and
        // whether it is a trade, and picks parseTrade or parseAddDrop from that flag.
        transactionLeagueAdapter = TransactionLeagueAdapter(mContext!!, allTransactionsItem, ) { itemJSON, isTrade ->
            if (isTrade) {
                parseTrade(itemJSON)
            }
            else {
                parseAddDrop(itemJSON)

            }

        }
        // view!! relies on this running while the view exists; clearing subscriptions in
        // onDestroyView stops this callback from arriving afterwards.
        view!!.findViewById<RecyclerView>(R.id.transactionRecyclerView).adapter = transactionLeagueAdapter

        val layoutManager = LinearLayoutManager(mContext)
        view!!.findViewById<RecyclerView>(R.id.transactionRecyclerView).layoutManager = layoutManager

    }


    fun parseAddDrop(itemJSON: JSONObject) {
        val addDropResult = WaiverAssistantFinalFragment()
        val addDropBundle = Bundle()
        addDropBundle.putString("title", "Waiver Assistant")
        var add_player: AddDropPlayer? = null
        var drop_player: AddDropPlayer? = null

        // getJSONArray throws a JSONException if the row has no items array.
        val items = itemJSON.getJSONArray("items")
        for (index in 0 until items.length()){
            val each = items.getJSONObject(index)
            val eachItem = TransactionItem(each)
            // Any nonzero actionID marks a dropped player and 0 marks an added one; a later item
            // of the same kind replaces the earlier one under the same Bundle key. For example,
            // actionID 0 for fpId 10 and actionID 1 for fpId 20 give add_player 10 and drop_player
            // 20.
            if (eachItem.actionID != 0){
                drop_player = AddDropPlayer()
                drop_player.percent = 0
                drop_player.player_id = eachItem.fpId
                var curPlayer = Helpers.getPlayer(drop_player.player_id)
                // Name, team, position and image are copied only when Helpers.getPlayer finds the
                // player; otherwise only the id is sent. curTeamId comes from whichever found
                // player was handled last.
                if (curPlayer != null) {
                    drop_player.player_name = curPlayer.player_name
                    drop_player.team_id = curPlayer.team_id
                    drop_player.position_id = curPlayer.position_id
                    drop_player.square_image_url = curPlayer.square_image_url
                    addDropBundle.putString("curTeamId", "${eachItem.teamId}")
                }

                addDropBundle.putSerializable("drop_player",drop_player)

            }
            else {
                add_player = AddDropPlayer()
                add_player.percent = 0
                add_player.player_id = eachItem.fpId
                var curPlayer = Helpers.getPlayer(add_player.player_id)
                if (curPlayer != null) {
                    add_player.player_name = curPlayer.player_name
                    add_player.team_id = curPlayer.team_id
                    add_player.position_id = curPlayer.position_id
                    add_player.square_image_url = curPlayer.square_image_url
                    addDropBundle.putString("curTeamId", "${eachItem.teamId}")

                }
                addDropBundle.putSerializable("add_player", add_player)



            }


        }

        addDropBundle.putString("isPast", "1")

        // The screen opens only when the row held both an added and a dropped player and the
        // fragment is still attached; an add-only or drop-only row does nothing.
        if (add_player != null && drop_player != null && activity != null) {
            addDropResult.arguments = addDropBundle
            (activity as NewMainActivity).doIntentLaunch(addDropResult)
        }
        



    }

    fun parseTrade(itemJSON: JSONObject) {
        val tradeResult = TradeAnalyzerFinalFragment()
        val myBundle = Bundle()
        myBundle.putString("title", "Trade Analyzer")
        val away_players = arrayListOf<Int>()
        val for_players = arrayListOf<Int>()
        var otherTeamId = -1
        var myTeamId = -1
        var otherTeamName: String? = null
        var myTeamName: String? = null

        val items = itemJSON.getJSONArray("items")
        for (index in 0 until items.length()) {
            val each = items.getJSONObject(index)
            val eachItem = TransactionItem(each)

            // The first item's team is taken as the user's side; its teamId must not be null or
            // the !! throws.
            if (index ==0) {
                myTeamId = eachItem.teamId!!
                myTeamName = eachItem.teamName
            }

            // Only the first differing team is recorded as the other side; items from any further
            // team still count as not mine in the checks below.
            if (otherTeamId == -1 && eachItem.teamId != myTeamId)  {
                otherTeamId = eachItem.teamId!!
                otherTeamName = eachItem.teamName
            }

            // actionID 3 goes to away_players for my team and to for_players for another team;
            // actionID 2 is the reverse, and other ids are skipped. For example, team 5 action 3
            // fpId 100 then team 7 action 3 fpId 200 gives away "100", for "200" and otherTeamId
            // 7.
            if (eachItem.actionID == 3 && myTeamId == eachItem.teamId) {
                away_players.add(eachItem.fpId!!)

            }
            else if (eachItem.actionID == 3 && myTeamId != eachItem.teamId) {
                for_players.add(eachItem.fpId!!)
            }
            else if (eachItem.actionID == 2 && myTeamId == eachItem.teamId) {
                for_players.add(eachItem.fpId!!)
            }
            else if (eachItem.actionID == 2 && myTeamId != eachItem.teamId) {
                away_players.add(eachItem.fpId!!)
            }


            // These keys are rewritten on every pass, so the screen gets the values left after the
            // last item. If every item is from one team, otherTeamId stays "-1"; with an empty
            // items array only title and isPast are set.
            myBundle.putString("trade_for_players", for_players.joinToString(","))
            myBundle.putString("trade_away_players", away_players.joinToString(","))
            myBundle.putString("otherTeamId", "$otherTeamId")
            myBundle.putString("curTeamId", "$otherTeamId")
            myBundle.putString("isPast", "1")
            myBundle.putString("away_name", otherTeamName)
            myBundle.putString("for_name", myTeamName)



        }
        myBundle.putString("isPast", "1")

        // Unlike parseAddDrop, this launches whenever the fragment is attached, even if both
        // player lists are empty.
        if (activity != null) {
            tradeResult.arguments = myBundle
            (activity as NewMainActivity).doIntentLaunch(tradeResult)
        }

    }










}
