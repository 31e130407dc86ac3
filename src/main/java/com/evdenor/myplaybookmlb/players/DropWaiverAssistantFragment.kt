/*
 * Shows a full-screen dialog that puts one player to add next to the user's team players so the
 * user can pick whom to drop. onCreate reads the player id and ranking type from the arguments,
 * and onViewCreated calls buildTableViews. buildTableViews clears a vertical container and stacks
 * header rows, a one-row stats table for the add player loaded from Realm, and tables of team
 * players split by whether they share that player's position. Picking a ranking changes
 * rankingTypeId and rebuilds everything, and tapping a drop button opens
 * WaiverAssistantResultFragment with both player ids. The fragment registers on the TeamData bus
 * in onCreate and unregisters in onDestroy, where it also closes the lazily opened Realm.
 */
package com.evdenor.myplaybookmlb.players

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdenor.fp_ui.tableview.TableView
import com.evdenor.fp_ui.tableview.adapter.AbstractTableAdapter
import com.evdenor.fp_ui.tableview.listener.ITableViewListener
import com.evdenor.myplaybook.waiver.assistant.WaiverAssistantResultFragment
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.myplaybook.PlayerStatsAdapter
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.myplaybookmlb.ui.StatViewType
import com.evdenor.myplaybookmlb.ui.screenDensity
import com.evdenor.playercards.objects.dpi

import io.realm.Realm

import java.util.Arrays

class DropWaiverAssistantFragment : DialogFragment() {

    /**
     * Id of the player to add, read from ARG_PLAYER_ID and 0 when absent; it is used for the Realm
     * lookup and passed on as ADD_PLAYER_ID_KEY.
     */
    var addPlayerID: Int = 0
    /**
     * Always holds two labels: index 0 is "Draft" or "Week N" and index 1 is "ROS", so
     * rankingTypeId must stay 0 or 1 to index it.
     */
    lateinit var rankingOptions : Array<String>

    lateinit var sortOptions : Array<String>
    /**
     * Index into rankingOptions that also picks the stat columns: 1 selects rosStatsViews and any
     * other value selects weeklyStatsViews.
     */
    var rankingTypeId: Int = 1
    /**
     * Filled by createAddPlayerView, and null when no Player has addPlayerID. The position filters
     * in buildTableViews dereference it with !!, so that call must come before them.
     */
    var addPlayer: Player? = null
    var sortOptionTypeId:Int = 2
    /**
     * Opened on the first createAddPlayerView call and reused on rebuilds until onDestroy closes
     * it.
     */
    private var realm: Realm? = null

    /**
     * Column ids used when rankingTypeId is not 1. They differ from the ROS set only in the expert
     * ranking, the week versus current-year column and projections versus position stats.
     */
    internal val weeklyStatsViews = arrayOf<Int>(
        StatViewType.PLAYER_DETAIL,
        StatViewType.EXPERT_RANKING,
        StatViewType.MATCHUP,
        StatViewType.ECR_BEST,
        StatViewType.ECR_WORST,
        StatViewType.WEEK,
        StatViewType.POSITION_PROJ
    )


    /**
     * Column ids used when rankingTypeId is 1, the ROS choice, which is also the default.
     */
    internal val rosStatsViews = arrayOf<Int>(
        StatViewType.PLAYER_DETAIL,
        StatViewType.EXPERT_RANKING_ROS,
        StatViewType.MATCHUP,
        StatViewType.ECR_BEST,
        StatViewType.ECR_WORST,
        StatViewType.CURR_YEAR,
        StatViewType.POSITION_STATS
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sets the shared screenDensity from scaledDensity, which includes the user's font scale,
        // before onViewCreated builds any views.
        screenDensity = resources.displayMetrics.scaledDensity

    }
    /**
     * Shared team state whose players list feeds both team tables and the click guard in
     * loadTeamPlayersView.
     */
    val teamData: TeamData = TeamData.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate because a DialogFragment style only takes effect if it is set before
        // the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
        arguments?.let {
            // Missing arguments fall back to player id 0 and ranking type 1, the ROS label.
            addPlayerID = it.getInt(ARG_PLAYER_ID, 0)
            rankingTypeId = it.getInt(RANKING_TYPE_ID, 1)
        }
        // In preseason the first label is "Draft", otherwise it is "Week " plus the current week,
        // for example "Week 5".
        val inPreSeason = Helpers.isInPreseason(requireContext())
        rankingOptions = if (inPreSeason)
            arrayOf("Draft", "ROS")
        else
            arrayOf("Week ${Helpers.getWeek(requireContext())}","ROS")
        // Paired with unregister in onDestroy so the bus no longer holds this fragment once it is
        // destroyed.
        TeamData.getInstance().bus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TeamData.getInstance().bus.unregister(this)
        realm?.close()
        // Cleared so that a later createAddPlayerView call would open a fresh instance instead of
        // reusing a closed one.
        realm = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.let {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // Sets the size in onStart because the dialog window exists by then. Both MATCH_PARENT
            // values make the dialog fill the screen.
            it.window!!.setLayout(width, height)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_drop_waiver_assistant, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Builds the tables before wiring buttons. buildTableViews uses requireView, so it needs
        // the view that was just created.
        buildTableViews()

        requireView().findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.rankingsButton).setOnClickListener {
            displayRankingsOptions()
        }

        // Shows the current choice, so with the default rankingTypeId of 1 the button reads "ROS".
        requireView().findViewById<TextView>(R.id.rankingsButton).text = rankingOptions[rankingTypeId]

    }

    private fun buildTableViews() {
        // Clearing first lets the ranking picker call this again without stacking duplicate
        // sections.
        requireView().findViewById<LinearLayout>(R.id.waiver_assistant_layout).removeAllViews()
        var addPlayerCardView: View = createAddTopView()
        requireView().findViewById<LinearLayout>(R.id.waiver_assistant_layout).addView(addPlayerCardView)
        // Also loads addPlayer from Realm, which the two position filters below depend on.
        var addPlayerView: View = createAddPlayerView(addPlayerID)
        requireView().findViewById<LinearLayout>(R.id.waiver_assistant_layout).addView(addPlayerView)
        var dropPlayerCardView: View = createDropTopView()
        requireView().findViewById<LinearLayout>(R.id.waiver_assistant_layout).addView(dropPlayerCardView)

        // team players at the added player's position
        val teamPlayers = arrayListOf<Player>()
        teamData.players.forEach { nextPlayer->
            if (nextPlayer.position_id == addPlayer!!.position_id)
                teamPlayers.add(nextPlayer)
        }

        // The same-position section appears only when at least one team player shares the
        // position. The "More Players" section below is always added, even when empty.
        if (teamPlayers.isNotEmpty()) {
            val playersByPositionHeader = positionHeaderView(addPlayer!!.position_id)
            requireView().findViewById<LinearLayout>(R.id.waiver_assistant_layout).addView(playersByPositionHeader)
            var addPlayerBackupsView: View = loadTeamPlayersView(teamPlayers)
            requireView().findViewById<LinearLayout>(R.id.waiver_assistant_layout).addView(addPlayerBackupsView)
        }

        val morePlayersHeader = positionHeaderView("More Players")
        requireView().findViewById<LinearLayout>(R.id.waiver_assistant_layout).addView(morePlayersHeader)

        // Uses the exact complement of the filter above, so each team player lands in exactly one
        // of the two tables.
        val playersFilter = arrayListOf<Player>()
        teamData.players.forEach { nextPlayer ->
            if (nextPlayer.position_id != addPlayer!!.position_id)
                playersFilter.add(nextPlayer)
        }
        var addPlayerRemainingView: View = loadTeamPlayersView(playersFilter)
        requireView().findViewById<LinearLayout>(R.id.waiver_assistant_layout).addView(addPlayerRemainingView)

    }

    private fun displayRankingsOptions() {
        val rankingChoices: Array<String> = rankingOptions

        var alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogCustom)
        alertDialogBuilder.setTitle("Rankings")
        // Selecting an entry stores its index and rebuilds every table. For example, choosing
        // "Week 5" sets rankingTypeId to 0, so the tables switch to weeklyStatsViews.
        alertDialogBuilder?.setSingleChoiceItems(
            rankingChoices,
            rankingTypeId
        ) { dialogInterface, which ->
            rankingTypeId = which
            requireView().findViewById<TextView>(R.id.rankingsButton).text = rankingChoices[which]
            buildTableViews()
            dialogInterface.dismiss()
        }?.create()?.show()
    }

    /**
     * Builds a grey, bold section title from any string. It is called both with a position id and
     * with "More Players".
     */
    private fun positionHeaderView(positionId: String): View {
        val newHeader = TextView(requireContext())
        newHeader.setTextColor(requireContext().resources.getColor(R.color.black))
        newHeader.setText("${positionId}")
        newHeader.setPadding(dpi(5), 0,0,0)
        newHeader.setTypeface(null, Typeface.BOLD)
        newHeader.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, dpi(0), 0, 0)
        }
        newHeader.setBackgroundColor(requireContext().resources.getColor(R.color.empty_grey_background))
        return newHeader
    }

    /**
     * Builds the row above the add player's table: a green "+ ADD" badge followed by the label
     * "Player to Add".
     */
    fun createAddTopView(): View {
        val mainLinearLayout = LinearLayout(requireContext())
        mainLinearLayout.orientation = LinearLayout.HORIZONTAL
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = dpi(4)
        mainLinearLayout.layoutParams = params



        // card view with add text
        val topCardView = CardView(requireContext())
        topCardView.setCardBackgroundColor(requireContext().resources.getColor(R.color.green))
        topCardView.radius = 8.0f
        topCardView.setPadding(dpi(2),dpi(2), dpi(2), dpi(2))
        // The badge has a fixed size of 50 by 20 dp and is inset 8 dp from the left.
        val cardParams = LinearLayout.LayoutParams(dpi(50), dpi(20))
        cardParams.setMargins(dpi(8), 0,0,0)
        cardParams.gravity = Gravity.CENTER_VERTICAL
        topCardView.layoutParams = cardParams

        val topCardViewText = TextView(requireContext())
        // One params object is shared by the badge text and the label next to it.
        val textViewParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        topCardViewText.setLayoutParams(textViewParams)
        topCardViewText.setPadding(dpi(4),dpi(2), dpi(2), dpi(2))
        topCardViewText.text = "+ ADD"
        topCardViewText.gravity = Gravity.CENTER
        topCardViewText.setTextColor(requireContext().resources.getColor(R.color.white))
        topCardViewText.setTypeface(null, Typeface.BOLD)
        topCardViewText.textSize = 12.0f
        topCardView.addView(topCardViewText)

        mainLinearLayout.addView(topCardView)

        val mTextViewSelectPlayerToAdd = TextView(requireContext())
        mTextViewSelectPlayerToAdd.setLayoutParams(textViewParams)
        mTextViewSelectPlayerToAdd.setPadding(dpi(4),dpi(2), dpi(2), dpi(2))
        mTextViewSelectPlayerToAdd.text = "Player to Add"
        mTextViewSelectPlayerToAdd.setTextColor(requireContext().resources.getColor(R.color.black))
        mTextViewSelectPlayerToAdd.setTypeface(null, Typeface.BOLD)
        mTextViewSelectPlayerToAdd.textSize = 12.0f
        mainLinearLayout.addView(mTextViewSelectPlayerToAdd)

        return mainLinearLayout
    }

    /**
     * Looks up the add player in Realm, stores it in addPlayer and returns a one-row stats table
     * for that player.
     */
    fun createAddPlayerView(playerID: Int): View {

        if (realm == null) realm = Realm.getDefaultInstance()
        // findFirst yields null when no row matches, and then the adapter block below is skipped
        // and the table stays empty.
        addPlayer = realm!!.where(Player::class.java).equalTo(Player::player_id.name, playerID).findFirst()

        val tableView : TableView = TableView(requireContext())
        // A height of 0 hides the column header row, so only the player row header and stat cells
        // show.
        tableView.columnHeaderHeight = 0
        tableView.selectedColor = requireContext().resources.getColor(R.color.transparent)
        tableView.rowHeaderWidth  = requireContext().resources.getDimension(R.dimen.default_stat_width).toInt()

        // rankingTypeId 1 (ROS) uses the season columns, and 0 (Draft or the current week) uses
        // the weekly ones.
        val displayStats = if(rankingTypeId == 1)
            rosStatsViews
        else
            weeklyStatsViews

        addPlayer?.let {
            val playerList = arrayListOf(it)
            var tableAdapter = PlayerStatsAdapter(requireContext(), playerList, displayStats, rankingTypeId, false, teamData, HashMap())
            tableView.adapter = tableAdapter
            tableView.tableViewListener = (object: ITableViewListener {
                override fun onCellClicked(cellView: RecyclerView.ViewHolder, column: Int, row: Int) {

                }

                override fun onCellLongPressed(cellView: RecyclerView.ViewHolder, column: Int, row: Int) {

                }

                override fun onColumnHeaderClicked(columnHeaderView: RecyclerView.ViewHolder, column: Int) {

                }

                override fun onColumnHeaderLongPressed(columnHeaderView: RecyclerView.ViewHolder, column: Int) {

                }

                override fun onRowHeaderClicked(rowHeaderView: RecyclerView.ViewHolder, row: Int) {

                }

                override fun onRowHeaderLongPressed(rowHeaderView: RecyclerView.ViewHolder, row: Int) {

                }

            })
            // Each row gets its own copy of the column id list. Here there is one player, so there
            // is one row.
            var stats = arrayListOf<List<Int>>()
            for (i in 0 until playerList.size) {
                stats.add(displayStats.toList())
            }
            var headerStats = Arrays.asList(displayStats)
            tableAdapter.setAllItems(stats, headerStats, playerList)
        }
        // Nested scrolling on both inner lists lets the table scroll together with the surrounding
        // layout.
        tableView.rowHeaderRecyclerView.isNestedScrollingEnabled = true
        tableView.cellRecyclerView.isNestedScrollingEnabled = true
        return tableView

    }

    /**
     * Mirrors createAddTopView with a red "- DROP" badge and adds a bottom margin before the
     * player tables.
     */
    fun createDropTopView(): View {
        val mainLinearLayout = LinearLayout(requireContext())
        mainLinearLayout.orientation = LinearLayout.HORIZONTAL
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = dpi(4)
        params.bottomMargin = dpi(4)
        mainLinearLayout.layoutParams = params

        // card view with drop text
        val topCardView = CardView(requireContext())
        topCardView.setCardBackgroundColor(requireContext().resources.getColor(R.color.bar_chart_red))
        topCardView.radius = 8.0f
        topCardView.setPadding(dpi(2),dpi(2), dpi(2), dpi(2))
        val cardParams = LinearLayout.LayoutParams(dpi(50), dpi(20))
        cardParams.setMargins(dpi(8), 0,0,0)
        cardParams.gravity = Gravity.CENTER_VERTICAL
        topCardView.layoutParams = cardParams

        val topCardViewText = TextView(requireContext())
        val textViewParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        topCardViewText.setLayoutParams(textViewParams)
        topCardViewText.setPadding(dpi(4),dpi(2), dpi(2), dpi(2))
        topCardViewText.text = "- DROP"
        topCardViewText.gravity = Gravity.CENTER
        topCardViewText.setTextColor(requireContext().resources.getColor(R.color.white))
        topCardViewText.setTypeface(null, Typeface.BOLD)
        topCardViewText.textSize = 12.0f
        topCardView.addView(topCardViewText)

        mainLinearLayout.addView(topCardView)

        val mTextViewSelectPlayerToDrop = TextView(requireContext())
        mTextViewSelectPlayerToDrop.setLayoutParams(textViewParams)
        mTextViewSelectPlayerToDrop.setPadding(dpi(4),dpi(2), dpi(2), dpi(2))
        mTextViewSelectPlayerToDrop.text = "Select Player to drop"
        mTextViewSelectPlayerToDrop.setTextColor(requireContext().resources.getColor(R.color.black))
        mTextViewSelectPlayerToDrop.setTypeface(null, Typeface.BOLD)
        mTextViewSelectPlayerToDrop.textSize = 12.0f
        mainLinearLayout.addView(mTextViewSelectPlayerToDrop)

        return mainLinearLayout

    }


     /**
      * Returns a ConstraintLayout holding a stats table of the given players, with a list of drop
      * buttons laid over its right edge. Tapping a cell opens that player's card.
      */
     fun loadTeamPlayersView(players: ArrayList<Player>): View {
        val tableView : TableView = TableView(requireContext())

        tableView.columnHeaderHeight = 0
        tableView.selectedColor = requireContext().resources.getColor(R.color.transparent)
        tableView.rowHeaderWidth  = requireContext().resources.getDimension(R.dimen.default_stat_width).toInt()


        val positionFilters = arrayOf("C","1B","2B","3B","SS","OF","SP","RP","DH")
        var sortedPlayers = arrayListOf<Player>()

        if ( positionFilters.isNotEmpty()) {

            // only the first position is used for ordering
            val nextPos = positionFilters[0]
            var typedPlayers = arrayListOf<Player>()


            players.forEach { nextPlayer ->
                if (nextPlayer.position_id.contains(nextPos)) {
                    typedPlayers.add(nextPlayer)
                }
            }
            val typedPlayersArray = typedPlayers.toTypedArray()
            if (typedPlayersArray.size > 1)
                typedPlayersArray.sortByDescending {it.vbr}

            sortedPlayers.addAll(typedPlayersArray)

            players.forEach { nextPlayer ->

                if (!sortedPlayers.contains(nextPlayer) ) {
                    sortedPlayers.add(nextPlayer)
                }
            }


            val displayStats = if(rankingTypeId == 1)
                rosStatsViews
            else
                weeklyStatsViews

            // The adapter is built from players in their incoming order, and click handling
            // indexes the same list.
            var tableAdapter = PlayerStatsAdapter( requireContext() , players, displayStats, rankingTypeId, false, teamData,hashMapOf())
            tableView.adapter = tableAdapter

            tableView.tableViewListener = (object: ITableViewListener {
                override fun onCellClicked(cellView: RecyclerView.ViewHolder, column: Int, row: Int) {
                    // Clicks are ignored while the team list is empty. The row index is looked up
                    // in players, the list the rows are built from.
                    if (teamData.players.size > 0) {
                        var player = players[row]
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

                }

                override fun onRowHeaderLongPressed(rowHeaderView: RecyclerView.ViewHolder, row: Int) {

                }

            })

            // Builds one column list per player, so for three players the adapter gets three
            // identical lists.
            var stats = arrayListOf<List<Int>>()
            for (i in 0 until players.size) {
                stats.add(displayStats.toList())
            }

            var headerStats = Arrays.asList(displayStats)
            tableAdapter.setAllItems(stats, headerStats, players)
            tableView.rowHeaderRecyclerView.isNestedScrollingEnabled = true
            tableView.cellRecyclerView.isNestedScrollingEnabled = true

            // WRAP_CONTENT params let the ConstraintSet below position the table inside the
            // container.
            tableView.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

            // A vertical list of drop buttons built from the same players list as the table rows.
            val buttonsRecycle = RecyclerView(requireContext())
            val blpLinearLayout = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            buttonsRecycle.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            buttonsRecycle.layoutParams = blpLinearLayout
            // The elevation draws the button list above the table it overlaps.
            buttonsRecycle.elevation = 4.0f


            buttonsRecycle.adapter = WavierButtonAdapter(
                requireContext(),
                players,
                 false,
                object : WavierButtonAdapter.WaiverActionClick {
                    // Tapping a drop button logs an analytics event and opens the result dialog
                    // for this drop and add pair.
                    override fun onPlayerSelected(player: Player) {
                        var waiverFragment = WaiverAssistantResultFragment()
                        var bundle = Bundle()


                        val paramsEvent = Bundle().apply {
                            this.putString("player_name", player.player_name)

                        }
                        // The event records only the dropped player's name.
                        Helpers.logFirebaseEvent("waiver_assistant_tap_drop", paramsEvent, activity)

                        // The keys are the top-level constants at the end of this file, so the
                        // result fragment must read these same strings.
                        bundle.putInt(DROP_PLAYER_ID_KEY, player.player_id)
                        bundle.putInt(ADD_PLAYER_ID_KEY, addPlayerID)
                        waiverFragment.arguments = bundle
                        val transaction = childFragmentManager.beginTransaction()
                        // Shown through childFragmentManager, so the result dialog is nested in
                        // this fragment.
                        waiverFragment.show(transaction, WaiverAssistantResultFragment.TAG)
                    }
                }
            )



            // Ids are required because ConstraintSet connects views by id, and views created in
            // code do not get one otherwise.
            buttonsRecycle.id = View.generateViewId()
            tableView.id = View.generateViewId()

            var containerCL = ConstraintLayout(requireContext())
            containerCL.addView(tableView)
            containerCL.addView(buttonsRecycle)
            var containerSetlayoutp = ConstraintSet()
            containerSetlayoutp.clone(containerCL)
            // Anchors the table to the container's top-left.
            containerSetlayoutp.connect(tableView.id, ConstraintSet.LEFT, containerCL.id, ConstraintSet.LEFT, 0)
            containerSetlayoutp.connect(tableView.id, ConstraintSet.TOP, containerCL.id, ConstraintSet.TOP, 0)
            containerSetlayoutp.applyTo(containerCL)

            var containerSetlayoutc = ConstraintSet()
            containerSetlayoutc.clone(containerCL)
            // Pins the button list's right and top edges to the table's, so the buttons overlay
            // the table's right side starting at its first row.
            containerSetlayoutc.connect(buttonsRecycle.id, ConstraintSet.RIGHT, tableView.id, ConstraintSet.RIGHT, 0)
            containerSetlayoutc.connect(buttonsRecycle.id, ConstraintSet.TOP, tableView.id, ConstraintSet.TOP, 0)
            containerSetlayoutc.applyTo(containerCL)
            return containerCL;
        }
        return tableView
    }



    /**
     * Casts the host activity to NewMainActivity, so this fragment must be hosted there. When it
     * is detached, the click does nothing.
     */
    fun loadPlayerCardFragment(player: Player) {
        if (activity != null) {
            (activity as NewMainActivity).displayPlayerCard(player.player_id.toString())
        }
    }

    companion object {
        /**
         * Tag, argument key for the add player id and argument key for the ranking index.
         */
        val TAG = "DropWaiverAssistantFragment"
        val ARG_PLAYER_ID = "PLAYER_ID"
        val RANKING_TYPE_ID = "RANKING_TYPE_ID"
    }
}

/**
 * Bundle keys written when opening the result dialog. The reader has to use the same strings.
 */
val DROP_PLAYER_ID_KEY = "DROP_PLAYER_ID"
val ADD_PLAYER_ID_KEY = "ADD_PLAYER_ID"
