/*
 * Shows a ranked player table for one position group at a time, built from players stored in Realm
 * and projections fetched from FPNetwork.PartnersServer. Creating the view calls
 * loadAllProjections, which refetches hitter and pitcher projections when the stored ones are over
 * six hours old. It writes them to Realm in one transaction and then reloads the table. The
 * position tabs, the rankings dialog and the availability dialog change curPos, projectionType or
 * availability, then reload through loadPlayers, which queries Realm, filters by league ownership,
 * sorts by vbr and hands the list to buildRankingTable. onCreate must inject service before any
 * fetch runs.
 */
package com.evdenor.myplaybookmlb.myplaybook

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.fp_ui.tableview.TableView
import com.evdenor.fp_ui.tableview.listener.ITableViewListener
import com.evdenor.myplaybookmlb.BaseFragment
import com.evdenor.myplaybookmlb.FPHorizontalScrollView
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.customobjects.User
import com.evdenor.myplaybookmlb.di.APIService
import com.evdenor.myplaybookmlb.di.DaggerNetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkModule
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.myplaybookmlb.realm.Stat
import com.evdenor.myplaybookmlb.ui.StatViewType
import com.evdenor.myplaybookmlb.ui.screenDensity
import com.evdenor.myplaybookmlb.util.FPNetwork
import com.evdenor.myplaybookmlb.util.wrapTabIndicatorToTitle
import com.google.android.material.tabs.TabLayout
import com.miguelcatalan.materialsearchview.MaterialSearchView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.realm.Case
import io.realm.Realm
import io.realm.RealmResults
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

/**
 * Maps short stat keys to longer stat names, and several keys share a target: "hr" and "hrs" both
 * give "hr", and "ave" and "baa" both give "battingAverage". Inside loadAllProjections, the local
 * value read from Helpers.getStatKeyMap() has the same name and hides this one.
 */
val statKeyMap =  mapOf("h" to "hitsAllowed",
            "1b" to "singles",
            "hd" to "hd",
            "l" to "losses",
            "slg" to "slg",
            "k"  to "k",
            "nsb" to "nsb",
            "sho" to "sho",
            "svh" to "svh",
            "ave" to "battingAverage",
            "bbi" to "walksAllowed",
            "bs" to "blownSaves",
            "hr" to "hr",
            "whip" to "whip",
            "g" to "g",
            "w" to "wins",
            "er" to "earnedRuns",
            "ra" to "ra",
            "2b" to "doubles",
            "cg" to "cg",
            "nw" to "nw",
            "xbh" to "xbh",
            "era" to "era",
            "gs" to "gs",
            "3b" to "triples",
            "sb" to "sb",
            "obp" to "obp",
            "hits" to "hits",
            "hrs" to "hr",
            "runs" to "runs",
            "ops" to "ops",
            "rbi" to "rbi",
            "ip" to "inningsPitched",
            "k9" to "k9",
            "qs" to "qs",
            "tb" to "tb",
            "so" to "strikeouts",
            "sv" to "saves",
            "bb" to "bb",
            "cs" to "caughtStealing",
            "nsvh" to "nsvh",
            "pa" to "pa",
            "baa" to "battingAverage",
            "kbb" to "kbb",
            "nsv" to "nsv",
            "ab" to "atBats")

class NewRankingsFragment : BaseFragment() {
    internal var TAG = "NewRankingsFragment"
    internal var mContext: Context? = null
    // Set true by onCreateView so that onViewCreated loads data for each new view. It is cleared
    // after that load and again when a projection fetch completes.
    internal var needToReloadData = false
    // Holds one entry of getPositions. It is set in onAttach only when still uninitialized, so a
    // reattached instance keeps its last tab.
    lateinit var curPos: String
    lateinit var fragmentView: View
    lateinit var networkComponent: NetworkComponent

    // Filled by networkComponent.inject in onCreate. loadAllProjections needs it, so no fetch can
    // run before onCreate.
    @Inject
    lateinit var service: APIService
    // The table rows in display order. Each load replaces the list, and the click handlers index
    // into it by row number.
    var players: ArrayList<Player> = ArrayList()
    // Companion fields are shared by every instance and keep their values when the fragment is
    // recreated.
    companion object {
        // Index of the chosen rankings type: 0 ROS, 1 WEEKLY, 2 DAILY, matching rankingsTypeArray.
        // It is also passed to PlayerStatsAdapter.
        var projectionType = 0
        var useExpert = false
        var rankingsType = 0
        lateinit var rankingsTypeArray: Array<String>
        var scoringType = 0
        var rankingsTypeMap  = HashMap<Int, String>()

        // Tab order. Tab position i shows element i, and element 0, "HITTERS", is the default
        // curPos. The context argument is not read.
        fun getPositions(context: Context?):Array<String>{
            return arrayOf("HITTERS", "PITCHERS", "C", "1B", "2B", "3B",
                    "SS", "OF", "SP", "RP", "DH")
        }

        // Indices of the checked availability options, in playerFilter order: 0 Available, 1
        // Taken, 2 My Team. When all three are present, sortPlayerOwnership applies no filter.
        var availability = arrayListOf(0, 1, 2)
        // Only the keys are read, as dialog labels. mapOf keeps insertion order, so each label's
        // index matches the value stored in availability.
        val playerFilter = mapOf("Available" to true, "Taken" to true, "My Team" to true)
        // Column types used for every row and for the header. Both branches give the same nine
        // types in the same order, so the preseason check does not change the table.
        fun getOverviewStats(context: Context?): Array<Int> {
            val isInPreseason = Helpers.isInPreseason(context)
            if (isInPreseason){
                return arrayOf(
                        StatViewType.PLAYER_DETAIL,
                        StatViewType.EXPERT_RANKING,
                        StatViewType.VBR,
                        StatViewType.MATCHUP,
                        StatViewType.OPP_PITCHER,
                        StatViewType.ECR_BEST,
                        StatViewType.ECR_WORST,
                        StatViewType.CURR_YEAR,
                        StatViewType.POSITION_PROJ
                )

            }else{
                return arrayOf(
                        StatViewType.PLAYER_DETAIL,
                        StatViewType.EXPERT_RANKING,
                        StatViewType.VBR,
                        StatViewType.MATCHUP,
                        StatViewType.OPP_PITCHER,
                        StatViewType.ECR_BEST,
                        StatViewType.ECR_WORST,
                        StatViewType.CURR_YEAR,
                        StatViewType.POSITION_PROJ
                )

            }
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Rebuilt on each attach, and the map is filled index to label, e.g. 1 to "WEEKLY".
        // displayRankingsOptions reads the map to label the button.
        rankingsTypeArray = arrayOf("ROS", "WEEKLY", "DAILY")
        //This is used for the rankings popupwindow
        for(i in rankingsTypeArray.indices) {
            rankingsTypeMap[i] = rankingsTypeArray[i]
        }
        // Keeps an existing curPos, so only a first attach defaults to "HITTERS".
        if (!::curPos.isInitialized){
            curPos = getPositions(mContext)[0]
        }
        // Stored in the shared screenDensity value, which initTabLayout uses for fallback padding.
        screenDensity = resources.displayMetrics.scaledDensity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the network component and injects service here, because onViewCreated may start a
        // fetch that uses it.
        networkComponent = DaggerNetworkComponent.builder()
                .networkModule(NetworkModule())
                .build()
        networkComponent.inject(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Subscribes this fragment to the team_data bus. The matching unregister is in
        // onDestroyView.
        team_data.bus.register(this)
        if (activity != null) {
            (activity as NewMainActivity).showSearchToolbar()
        }
        // Forces onViewCreated to load data for every newly inflated view.
        needToReloadData = true
        fragmentView = inflater.inflate(R.layout.fragment_new_rankings, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (needToReloadData) {
            // Starts with ROS projections, matching the "ROS" label that loadButtonInfo sets.
            loadAllProjections(BaseFragment.ProjectionsType.ROS)
            // Tabs persist in the TabLayout, so they are added only when there are none yet.
            if (view.findViewById<TabLayout>(R.id.positionTabLayout).tabCount < 1) { //only add the tabs once
                initTabLayout()
            }
            initButtons()
            needToReloadData = false
        }
    }

    //set tab layout
    private fun initTabLayout() {
        // Adds one tab per position, in getPositions order, so a tab's position doubles as an
        // index into that array.
        for (position in getPositions(mContext)) {
            view!!.findViewById<TabLayout>(R.id.positionTabLayout).addTab(
                    view!!.findViewById<TabLayout>(R.id.positionTabLayout).newTab().setText(position)

            )
        }

        // Uses the tab_padding dimension in pixels, or 16 scaled by screenDensity when there is no
        // context. toInt truncates, e.g. 16 × 2.625 = 42.0 gives 42.
        val padding = mContext?.resources?.getDimension(R.dimen.tab_padding) ?: 16 * screenDensity

        wrapTabIndicatorToTitle(mContext, view!!.findViewById<TabLayout>(R.id.positionTabLayout),padding.toInt(), padding.toInt())

        // The same listener serves every tab, since the tabs are added only once.
        view!!.findViewById<TabLayout>(R.id.positionTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Clears first, then reloads 500 ms later on a Handler bound to the calling
                // thread's looper. changeTableData receives the tab position, which indexes
                // getPositions.
                clearTableView()
                val handler = Handler()
                val r = Runnable {
                    changeTableData(tab.position)
                }
                handler.postDelayed(r, 500)

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    private fun initButtons() {
        view!!.findViewById<FPHorizontalScrollView>(R.id.horizontalButtonScrollView).setOnScrollChangedListener(object : FPHorizontalScrollView.OnScrollChangedListener {
            override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            }
        })



        // Restores the tab for curPos. If curPos is not in the list, indexOf gives -1, getTabAt
        // returns null and nothing is selected. Selecting a tab other than the current one fires
        // onTabSelected and the delayed reload.
        val indexOf = getPositions(mContext).indexOf(curPos)
        view!!.findViewById<TabLayout>(R.id.positionTabLayout).getTabAt(indexOf)?.select()

        /* Rankings button */
        view!!.findViewById<TextView>(R.id.rankingsButton).setOnClickListener {
            displayRankingsOptions()
        }
        view!!.findViewById<TextView>(R.id.playerFilterButton).setOnClickListener {
            displayPlayerFilterOptions()
        }


        // Sets the button labels to "ROS" and "All Players" on each call, whatever the companion
        // fields hold.
        loadButtonInfo()

    }

    // Opens the availability dialog. The checkboxes start from the current availability list.
    fun displayPlayerFilterOptions(){
        // Position i matches availability index i and playerFilter key i.
        val checkedItems = booleanArrayOf(false, false, false)
        if (availability.contains(0)){
            checkedItems[0] = true
        }
        if (availability.contains(1)){
            checkedItems[1] = true
        }
        if (availability.contains(2)){
            checkedItems[2] = true
        }

        AlertDialog.Builder(activity!!, R.style.AlertDialogCustom)
                .setTitle("Availability")
                .setMultiChoiceItems(
                        playerFilter.keys.toTypedArray(), checkedItems,
                        DialogInterface.OnMultiChoiceClickListener { dlg, which, isChecked ->

                            if (isChecked) {
                                // The contains check prevents duplicate indices.
                                if (!availability.contains(which)) {
                                    availability.add(which)
                                }
                            } else {
                                if (availability.contains(which)) {
                                    // removeAt with indexOf removes the element equal to which,
                                    // rather than treating which as a position in the list.
                                    availability.removeAt(availability.indexOf(which))
                                }
                            }
                        })
                .setPositiveButton("Done") { dlg, which ->
                    if (availability.size == 0) { //no availability option has been selected. so, re-prompt choice
                        dlg.dismiss()
                        android.app.AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                                .setMessage("You must select at least one availability type.")

                                // Specifying a listener allows you to take an action before dismissing the dialog.
                                // The dialog is automatically dismissed when a dialog button is clicked.
                                .setPositiveButton("OK") { dlg, which ->
                                    displayPlayerFilterOptions()
                                }
                                .show()
                    } else {
                        // The label is built in fixed order 0, 1, 2 whatever the tap order. For
                        // example, availability [2, 0] gives "Available, My Players".
                        val availabilities: MutableList<String> = ArrayList()
                        if (availability.contains(0)) {
                            availabilities.add("Available")
                        }
                        if (availability.contains(1)) {
                            availabilities.add("Taken")
                        }
                        if (availability.contains(2)) {
                            availabilities.add("My Players")
                        }
                        var displaystr = ""
                        for (s in availabilities) {
                            if (displaystr == "") {
                                displaystr = s
                            } else {
                                displaystr += ", $s"
                            }
                        }
                        // With all three checked, the button shows "All Players" instead of the
                        // joined list.
                        if (availability.contains(0) && availability.contains(1) && availability.contains(2)){
                            view!!.findViewById<TextView>(R.id.playerFilterButton).setText("All Players")
                        }else {
                            view!!.findViewById<TextView>(R.id.playerFilterButton).setText(displaystr)
                        }
                        clearTableView()
                        // Reloads the current position so that sortPlayerOwnership applies the new
                        // availability.
                        loadPlayers(curPos, false)


                        dlg.dismiss()
                    }
                }
                .create()
                .show()
    }

    // Opens a single-choice rankings dialog. The choice updates projectionType, relabels the
    // button and refetches projections of that type.
    private fun displayRankingsOptions() {

        AlertDialog.Builder(activity!!, R.style.AlertDialogCustom)
                .setTitle("Rankings")

                .setSingleChoiceItems(arrayOf("ROS", "WEEKLY", "DAILY"), projectionType) { dialog, which ->
                    projectionType = which
                    // rankingsTypeMap was filled in onAttach, so which maps to the same label
                    // shown in the list.
                    view!!.findViewById<TextView>(R.id.rankingsButton).text = rankingsTypeMap[which]

                    // Each index maps to one ProjectionsType, and loadAllProjections reloads the
                    // table itself, whether or not a fetch is needed.
                    if (projectionType == 2){
                        loadAllProjections(BaseFragment.ProjectionsType.Daily)
                        //load projections for daily

                    }
                    if (projectionType == 1){
                        loadAllProjections(BaseFragment.ProjectionsType.Weekly)
                        //load projections for weekly
                    }

                    //if rankingtype is 0, we are using ROS type
                    if (projectionType == 0){
                        loadAllProjections(BaseFragment.ProjectionsType.ROS)
                    }
                    clearTableView()
                    // The dialog closes right after a choice, with no confirm button.
                    dialog.dismiss()
                }
                .create()
                .show()
    }

    private fun loadButtonInfo() {
        view!!.findViewById<TextView>(R.id.rankingsButton).setText("ROS")
        view!!.findViewById<TextView>(R.id.playerFilterButton).setText("All Players")


    }

    // position is a tab index. curPos is updated before the reload, because loadPlayers chooses
    // its query from curPos.
    fun changeTableData(position: Int) {
        curPos = getPositions(mContext)[position]
        loadPlayers(curPos, false)
    }

    fun clearTableView() {

    }




    // Keeps players with vbr above 0 whose player_name contains query, ignoring case. They pass
    // through the same ownership filter and vbr sort as loadPlayers.
    private fun searchByPlayerName(query: String) {

        // The old list is emptied before a new one replaces it.
        if (players != null) {
            players!!.clear()
        }
        players = ArrayList()

        val realm = Realm.getDefaultInstance()

        // An empty query matches every name, so all players with vbr above 0 are listed.
        var players_realm = realm.where(Player::class.java)
                .greaterThan("vbr", 0)
                .contains("player_name", query.toString(), Case.INSENSITIVE).findAll().sort("vbr")

        sortPlayerOwnership(players_realm)
        buildRankingTable()
    }

    // A call to loadPlayers() with no arguments resolves here, because Kotlin prefers the overload
    // that needs no default values. The base step runs first, then the current position is
    // reloaded.
    override fun loadPlayers() {
        super.loadPlayers()
        loadPlayers(curPos, false)
    }
    // Rebuilds players from Realm for the current position, then redraws the table.
    fun loadPlayers(position: String = curPos, showVBR: Boolean = false) {
        if (players != null) {
            players!!.clear()
        }
        players = ArrayList()

        val realm = Realm.getDefaultInstance()

        // Defaults to the path rankEcr.POS_ALL, so players need a positive value there to be
        // listed. showVBR switches the filter and sort to vbr.
        var vbr = "rankEcr.POS_ALL"
        if (showVBR) {
            vbr = "vbr"
        }


        val players_realm: RealmResults<Player>

        // The branch is chosen by curPos. The position string field is named by
        // Helpers.positionIdString(team_data), and every match is a substring test.
        if (curPos == "HITTERS"){
            // HITTERS keeps players whose position string has no "P" at all. PITCHERS keeps those
            // that contain one.
            players_realm = realm.where(Player::class.java).beginGroup().not().contains(Helpers.positionIdString(team_data), "P").endGroup().greaterThan(vbr, 0).findAll().sort(vbr)

        }else if(curPos == "PITCHERS"){
            players_realm = realm.where(Player::class.java).beginGroup().contains(Helpers.positionIdString(team_data), "P").endGroup().greaterThan(vbr, 0).findAll().sort(vbr)
        }else if(curPos == "C"){
            // "CF" also contains "C", so it is excluded before the "C" test. Otherwise those
            // players would appear under C.
            players_realm = realm.where(Player::class.java).beginGroup().not().contains(Helpers.positionIdString(team_data), "CF").endGroup().contains(Helpers.positionIdString(team_data), curPos).greaterThan(vbr, 0).findAll().sort(vbr)
        } else if (curPos == "OF") {
            // OF keeps any position string containing "F".
            players_realm = realm.where(Player::class.java).contains(Helpers.positionIdString(team_data), "F").greaterThan(vbr, 0).findAll().sort(vbr)
        }else {
            // Other positions use curPos as a substring, e.g. "SP" matches any position string
            // containing "SP".
            players_realm = realm.where(Player::class.java).contains(Helpers.positionIdString(team_data), curPos).greaterThan(vbr, 0).findAll().sort(vbr)
        }

        // The Realm sort is only the starting order. sortPlayerOwnership filters the players and
        // re-sorts them by vbr.
        sortPlayerOwnership(players_realm)
        buildRankingTable()
    }

    // Binds the current players list to the table. It must run after players is filled, because
    // the adapter and the row clicks both read it.
    private fun buildRankingTable() {
        // Maps player_id to the team's Player. If an id repeats, the later entry wins.
        val players_real = HashMap<Int, Player>()
        for (p in team_data.players) {
            players_real[p.player_id] = p
        }
        // A click on a cell or a row header opens the player card for that row. The size check
        // skips empty tables.
        view!!.findViewById<TableView>(R.id.rankingsTableView).setTableViewListener(object : ITableViewListener {
            override fun onCellClicked(cellView: RecyclerView.ViewHolder, column: Int, row: Int) {
                if (players!!.size > 0) {
                    val player = players!![row]
                    loadPlayerCardFragment(player)
                }
            }

            override fun onCellLongPressed(cellView: RecyclerView.ViewHolder, column: Int, row: Int) {

            }

            override fun onColumnHeaderClicked(columnHeaderView: RecyclerView.ViewHolder, column: Int) {

            }

            override fun onColumnHeaderLongPressed(columnHeaderView: RecyclerView.ViewHolder, column: Int) {

            }

            override fun onRowHeaderClicked(rowHeaderView: RecyclerView.ViewHolder, row: Int) {
                if (players!!.size > 0) {
                    val player = players!![row]
                    loadPlayerCardFragment(player)
                }
            }

            override fun onRowHeaderLongPressed(rowHeaderView: RecyclerView.ViewHolder, row: Int) {

            }
        })

        // HITTERS and PITCHERS build the adapter without a position. Every other tab passes curPos
        // to the adapter.
        val adapter = if (curPos == "HITTERS" || curPos == "PITCHERS"){
            PlayerStatsAdapter(context!!, players, getOverviewStats(context), projectionType, useExpert, team_data, players_real)
        } else {
            PlayerStatsAdapter(context!!, players, getOverviewStats(context), projectionType, useExpert, team_data, players_real, curPos)

        }
        view!!.findViewById<TableView>(R.id.rankingsTableView).adapter = adapter
        // One row per player, each holding the same column types from getOverviewStats. For
        // example, 40 players give 40 identical lists of nine.
        val mData = ArrayList<List<Int>>()
        for (i in players!!.indices) {
            mData.add(getOverviewStats(context).toList())
        }
        // Loads the cells, the column headers (the same nine types) and the row items (players)
        // together, so the row count equals the player count.
        adapter.setAllItems(mData, getOverviewStats(context).asList(), players)

        view!!.findViewById<TableView>(R.id.rankingsTableView).rowHeaderRecyclerView.isNestedScrollingEnabled = true
        view!!.findViewById<TableView>(R.id.rankingsTableView).cellRecyclerView.isNestedScrollingEnabled = true

    }

    // Adds each Realm result to players if it passes the availability filter, then sorts the list
    // by vbr. It expects players to be empty on entry.
    private fun sortPlayerOwnership(players_realm: RealmResults<Player>) {
        var useFilter = false

        // Filtering needs a logged-in User and a current league. Without them, every player is
        // kept.
        if (User(activity!!).isLoggedIn && team_data.current_league != null) {
            useFilter = true
        }
        // All three options checked means keep everyone, so the filter is switched off.
        if (availability.contains(0) && availability.contains(1) && availability.contains(2)) {
            useFilter = false
        }
        // With the filter on, a player is kept if checked "My Team" and owned, or checked "Taken"
        // and taken, or checked "Available" and neither taken nor owned. For example, with
        // availability [0, 2], an owned player and a free player stay, while a taken, unowned
        // player is dropped.
        for (player in players_realm) {
            if (useFilter) {
                //check availability filter
                if (availability.contains(2)) {
                    //only my players
                    if (team_data.current_league.owned.contains(player.player_id)) {
                        players!!.add(player)
                        continue
                    }
                }
                if (availability.contains(1)) {
                    //only taken
                    if (team_data.current_league.taken.contains(player.player_id)) {
                        players!!.add(player)
                        continue
                    }
                }
                // Both continue branches end this player's checks. A player who passes no check is
                // not added.
                if (availability.contains(0)) {
                    //only available
                    if (!team_data.current_league.taken.contains(player.player_id) && !team_data.current_league.owned.contains(player.player_id)) { //check taken
                        players!!.add(player)
                        continue
                    } else {
                        continue
                    }
                }
            } else {
                players!!.add(player)
            }
        }
        // Collections.sort is stable, so players with equal vbr keep the query order. The final
        // order is by vbr, whatever field the query sorted on.
        Collections.sort(players!!, PlayerComparator())
    }

    // Orders players by vbr ascending, with 0 treated as 999. For example, vbr values 5, 0 and 3
    // sort as 3, 5, 0.
    class PlayerComparator : Comparator<Player> {

        override fun compare(player1: Player, player2: Player): Int {
            var rank1 = player1.vbr
            var rank2 = player2.vbr
            // Moves players without a vbr value (0) after every player with vbr up to 999.
            if (rank2 == 0) {
                rank2 = 999
            }
            if (rank1 == 0) {
                rank1 = 999
            }
            return compareValues(rank1, rank2)
        }
    }



    // Asks NewMainActivity to show the card for this player_id as a string. The cast assumes that
    // host activity.
    fun loadPlayerCardFragment(player: Player) {
        (activity as NewMainActivity).displayPlayerCard(player.player_id.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onCreateView. subscriptions.clear disposes any fetch in
        // flight, so its onNext does not run against a destroyed view. The container can still
        // take new subscriptions.
        team_data.bus.unregister(this)
        subscriptions.clear()

    }

    // Closes the activity's search view whenever this fragment pauses.
    override fun onPause() {
        super.onPause()
        // close search view on pause
        if (activity != null) {
            (activity as NewMainActivity).findViewById<MaterialSearchView>(R.id.searchView).closeSearch()
        }
    }

    override fun onResume() {
        super.onResume()
    }





    // Holds the projection fetch subscriptions so that onDestroyView can dispose them.
    val subscriptions = CompositeDisposable()

    // The projectionType parameter hides the companion Int of the same name, so the comparisons
    // below use the ProjectionsType argument.
    fun loadAllProjections(projectionType: BaseFragment.ProjectionsType) {

            val prefs = activity!!.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
            // Each value is the age in whole hours of a stored fetch time for this type, with the
            // key built from the type's string form. A missing key reads as 0, so the age is huge
            // and a fetch follows. Integer division truncates: 7 h is 25,200,000 ms, giving 7,
            // while 6 h 59 min gives 6.
            val diffTrue =
                    (System.currentTimeMillis() - prefs.getLong("projections_newtrue" + projectionType, 0)) / 1000 / 3600
            val diffFalse =
                    (System.currentTimeMillis() - prefs.getLong("projections_newfalse" + projectionType, 0)) / 1000 / 3600



            // A fetch happens only when either timestamp is older than 6 hours. Otherwise the
            // table is rebuilt from the projections already in Realm.
            if (diffTrue > 6 || diffFalse > 6) {
                // Stored projections are older than six hours, so fetch them again
        } else {
            loadPlayers()
            return
        }

        // For each Stat field name, this map gives the JSON key to read from a projection entry.
        val statKeyMap = Helpers.getStatKeyMap()
        // Java reflection lists only Stat's public fields, inherited ones included. Only those
        // names can receive values.
        var fields = Stat::class.java.fields
        val statFields: MutableList<String> = ArrayList()
        for (field in fields) {
            statFields.add(field.name)
        }
        // Shows the loading indicator unless the stored one is already showing.
        if (pDialog != null) {
            if (!pDialog!!.isShowing) pDialog = Helpers.showLoadingIndidcator(activity, "Retrieving Projections")
        } else {
            pDialog = Helpers.showLoadingIndidcator(activity, "Retrieving Projections")
        }
        // Tomorrow keeps type DAILY and adds a date parameter holding tomorrow's local date in
        // yyyy-MM-dd form. Every other type sends no date.
        var type = "DAILY"
        val year = "2021"
        var date = ""
        if (projectionType == BaseFragment.ProjectionsType.Daily) {
            type = "DAILY"
        } else if (projectionType == BaseFragment.ProjectionsType.Weekly) {
            type = "WEEKLY"
        } else if (projectionType == BaseFragment.ProjectionsType.Tomorrow) {
            val c = Calendar.getInstance()
            c.add(Calendar.DATE, 1)
            val dateformat = SimpleDateFormat("yyyy-MM-dd")
            date = "&date=" + dateformat.format(c.time)
        } else {
            type = "ROS"
        }
        // Requests the hitters list with position=H, and the next request asks for pitchers with
        // position=P. Both use the same year, type and date.
        val batters = service.getHomeScreenDetails(FPNetwork.PartnersServer + "api/v1/mlb-projections.php?api_key=YOUR_API_KEY&year=" + year + "&type=" + type + "&position=H" + date)


        val pitchers = service.getUrl(FPNetwork.PartnersServer + "api/v1/mlb-projections.php?api_key=YOUR_API_KEY&year=" + year + "&type=" + type + "&position=P" + date)

        // zipWith pairs the first result of each request, so onNext runs once with the batter JSON
        // first and the pitcher JSON second. The requests run on the io scheduler, and the Realm
        // writes happen on the main thread inside one transaction. After the commit, it reloads
        // the table and stamps both timestamps for this type. An error only logs, so the
        // timestamps stay old and the next call fetches again.
        val playerSub = batters.zipWith(pitchers, BiFunction<String, String, Pair<String, String>> { t1, t2 ->
            Pair(t1, t2)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = { e -> Log.e(TAG, "") },
                onComplete = {
                    Log.e(TAG, "DONE")
                    needToReloadData = false
                },
                onNext = { result ->
                    var realm = Realm.getDefaultInstance()
                    var players_realm = realm.where(Player::class.java).findAll()
                    realm.beginTransaction()

                    //clear all existing hitter projections for requested type
                    for (player_realm in players_realm) {
                        // Deletes this type's old Stat for every player whose eligiblePositionId
                        // has no "P", before the batter stats are attached. The else-if chain
                        // touches only the field for the requested type.
                        if (!player_realm.eligiblePositionId.contains("P")){
                            if (projectionType == ProjectionsType.ROS && player_realm.projectionsROS != null) {
                                player_realm.projectionsROS.deleteFromRealm()
                            } else if (projectionType == ProjectionsType.Daily && player_realm.projectionsDaily != null) {
                                player_realm.projectionsDaily.deleteFromRealm()

                            } else if (projectionType == ProjectionsType.Weekly && player_realm.projectionsWeekly != null) {
                                player_realm.projectionsWeekly.deleteFromRealm()
                            } else if (projectionType == ProjectionsType.Tomorrow && player_realm.projectionsTomorrow != null) {
                                player_realm.projectionsTomorrow.deleteFromRealm()
                            }
                        }

                    }

                    try {
                        // Reads the "player" array of the batter JSON. Each entry is matched to a
                        // stored Player by its integer fpid.
                        val players = JSONObject(result.first).getJSONArray("player")
                        for (i in 0 until players.length()) {
                            val player = players.getJSONObject(i)
                            // Entries with no stored player are skipped, and no Stat is created
                            // for them.
                            var realm_player = Helpers.getPlayer(player.getInt("fpid"), realm)
                            if (realm_player != null) {
                                // Creates a fresh Stat for each matched entry. Fields with no
                                // matching JSON key keep their default value.
                                var stat = realm.createObject(Stat::class.java)
                                for (statName in statFields) {
                                    // Only Stat fields listed in the key map are filled, and only
                                    // when the entry has that key.
                                    if (statKeyMap[statName] != null) {
                                        val key = statKeyMap[statName].toString()
                                        if (player.has(key)) {
                                            val temp = player[key]

                                            // Strings are parsed as numbers and empty strings are
                                            // skipped, leaving the field at its default. Any other
                                            // value is read with getDouble.
                                            if (temp is String) {
                                                var info = temp
                                                if (info != "") {
                                                    stat.updateDouble(statName, info.toDouble())

                                                }
                                            } else {
                                                stat.updateDouble(statName, player.getDouble(key))
                                            }

                                        }
                                    }
                                }
                                // Attaches the Stat to the field for the requested type. The other
                                // types' projections are left untouched.
                                if (projectionType == BaseFragment.ProjectionsType.ROS) {
                                    realm_player.projectionsROS = stat

                                } else if (projectionType == BaseFragment.ProjectionsType.Weekly) {
                                    realm_player.projectionsWeekly = stat

                                } else if (projectionType == ProjectionsType.Daily) {
                                    realm_player.projectionsDaily = stat
                                } else if (projectionType == BaseFragment.ProjectionsType.Tomorrow) {
                                    realm_player.projectionsTomorrow = stat
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        // A JSONException ends this list at the failing entry. Writes made before
                        // it stay in the transaction, which is still committed.
                        Log.e("Ex", e.localizedMessage)
                    }

                    //clear all existing pitcher projections for requested type
                    for (player_realm in players_realm) {
                        // Runs after the batter pass, so a player with "P" in eligiblePositionId
                        // loses any Stat the batter pass just attached. Only an entry in the
                        // pitcher list gives that player a new one.
                        if (player_realm.eligiblePositionId.contains("P")){
                            if (projectionType == ProjectionsType.ROS && player_realm.projectionsROS != null) {
                                player_realm.projectionsROS.deleteFromRealm()
                            } else if (projectionType == ProjectionsType.Daily && player_realm.projectionsDaily != null) {
                                player_realm.projectionsDaily.deleteFromRealm()

                            } else if (projectionType == ProjectionsType.Weekly && player_realm.projectionsWeekly != null) {
                                player_realm.projectionsWeekly.deleteFromRealm()
                            } else if (projectionType == ProjectionsType.Tomorrow && player_realm.projectionsTomorrow != null) {
                                player_realm.projectionsTomorrow.deleteFromRealm()
                            }
                        }

                    }

                    try {
                        // Parses the pitcher JSON the same way as the batter JSON. The Stat fields
                        // and key map are shared.
                        val players = JSONObject(result.second).getJSONArray("player")
                        for (i in 0 until players.length()) {
                            val player = players.getJSONObject(i)
                            var realm_player = Helpers.getPlayer(player.getInt("fpid"), realm)
                            if (realm_player != null) {
                                var stat = realm.createObject(Stat::class.java)
                                for (statName in statFields) {
                                    if (statKeyMap[statName] != null) {
                                        val key = statKeyMap[statName].toString()
                                        if (player.has(key)) {
                                            val temp = player[key]

                                            if (temp is String) {
                                                var info = temp
                                                if (info != "") {
                                                    stat.updateDouble(statName, info.toDouble())
                                                }
                                            } else {
                                                stat.updateDouble(statName, player.getDouble(key))
                                            }

                                        }
                                    }
                                }
                                if (projectionType == BaseFragment.ProjectionsType.ROS) {
                                    realm_player.projectionsROS = stat

                                } else if (projectionType == BaseFragment.ProjectionsType.Weekly) {
                                    realm_player.projectionsWeekly = stat

                                } else if (projectionType == ProjectionsType.Daily) {
                                    realm_player.projectionsDaily = stat
                                } else if (projectionType == BaseFragment.ProjectionsType.Tomorrow) {
                                    realm_player.projectionsTomorrow = stat
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        // The pitcher pass fails in the same way as the batter pass, and the
                        // batter results stay either way.
                        Log.e("Ex", e.localizedMessage)
                    }

                    realm.commitTransaction()



                    loadPlayers()
                    val preferences = activity!!.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
                    val editor = preferences.edit();
                    editor.putLong("projections_newtrue" + projectionType, Date().time)
                    editor.putLong("projections_newfalse" + projectionType, Date().time)
                    editor.apply()
                })
        // Added so that onDestroyView can dispose a fetch still in flight.
        subscriptions.add(playerSub)
    }



}
