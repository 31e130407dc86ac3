/*
 * Shows a full-screen dialog that compares one player to add, looked up in Realm by the id passed
 * in the arguments, against the players in TeamData. The team's players are shown as stat tables,
 * and each row has a drop button. buildTableViews clears and refills one vertical container on
 * view creation and again whenever the rankings choice changes. rankingTypeId selects between the
 * weekly and ROS column sets for every table, and the button label reads from the same value. A
 * drop tap opens a child result dialog carrying both player ids. The fragment is registered on the
 * TeamData bus from onCreate to onDestroy so that an OnDismissDialogs event closes it.
 */
package com.evdenor.myplaybook.waiver.assistant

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
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdenor.fp_ui.tableview.TableView
import com.evdenor.fp_ui.tableview.listener.ITableViewListener
import com.evdenor.myplaybook.OnDismissDialogs
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.myplaybook.PlayerStatsAdapter
import com.evdenor.myplaybookmlb.players.WavierButtonAdapter
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.myplaybookmlb.ui.StatViewType
import com.evdenor.myplaybookmlb.ui.screenDensity
import com.evdenor.playercards.objects.dpi
import com.squareup.otto.Subscribe

import io.realm.Realm

import java.util.Arrays

class DropWaiverAssistantFragment : DialogFragment() {

    /**
     * Read from the arguments in onCreate and left at 0 when the key is absent. It is used both
     * for the Realm lookup and as the add id handed to the result dialog.
     */
    var addPlayerID: Int = 0
    /**
     * Assigned only by createAddPlayerView; buildTableViews stops after that call when it is null,
     * because the code after it dereferences it with !!.
     */
    var addPlayer: Player? = null
    /**
     * The stat column choice treats 2 as ROS and any other value as weekly. The rankings dialog
     * sets this to 0 for the weekly option and 2 for ROS.
     */
    var rankingTypeId = 2
    var sortOptionTypeId = 2
    /**
     * Always has two entries after onCreate: index 0 is the weekly or draft label and index 1 is
     * ROS. onViewCreated and the rankings dialog index into it, so it must be filled before the
     * view is built.
     */
    lateinit var rankingOptions: Array<String>
    lateinit var sortOptions: Array<String>


    companion object {
        // TAG and the two argument keys are the names a caller uses to build this fragment's
        // arguments.
        val TAG = "DropWaiverAssistantFragment"
        val ARG_PLAYER_ID = "PLAYER_ID"
        val RANKING_TYPE_ID = "RANKING_TYPE_ID"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sets the shared screenDensity from the scaled density when the fragment attaches, so the
        // value is in place before any view code runs.
        screenDensity = resources.displayMetrics.scaledDensity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        // When there are no arguments, addPlayerID stays 0 and rankingTypeId stays 2 (ROS).
        arguments?.let {
            addPlayerID = it.getInt(ARG_PLAYER_ID, 0)
            rankingTypeId = it.getInt(RANKING_TYPE_ID, 2)
        }
        // The first label is "Draft" in preseason and otherwise "Week " followed by the current
        // week number, for example "Week 5".
        rankingOptions = if (Helpers.isInPreseason(requireContext())) {
            arrayOf("Draft", "ROS")
        } else {
            arrayOf("Week " + Helpers.getWeek(requireContext()), "ROS")
        }
        // Registering here is paired with unregistering in onDestroy, so the fragment receives bus
        // events for its whole created lifetime.
        TeamData.getInstance().bus.register(this);
    }

    override fun onDestroy() {
        super.onDestroy()
        TeamData.getInstance().bus.unregister(this);
    }

    @Subscribe
    fun onDismissDialogs(event: OnDismissDialogs) {
        // Uses the state-loss variant so the event can close the dialog even when it arrives after
        // the host state has been saved.
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // Sets the window to match parent in both directions, which makes the dialog fill the
            // screen. This is done in onStart because the dialog's window exists by then.
            dialog!!.window!!.setLayout(width, height)
        }
    }

    /**
     * Captured once when the fragment is constructed; its players list feeds both team tables and
     * the cell-click guard.
     */
    val teamData = TeamData.getInstance()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_drop_waiver_assistant, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Builds the content first, then wires the cancel and rankings buttons.
        buildTableViews()
        requireView().findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.rankingsButton).setOnClickListener {
            displayRankingsOptions()
        }

        // Maps the stored id to an option index: 2 gives index 1 ("ROS"), and 0 gives index 0, the
        // weekly or draft label.
        requireView().findViewById<TextView>(R.id.rankingsButton).text =
            rankingOptions[if (rankingTypeId == 2) 1 else rankingTypeId]
    }

    private fun buildTableViews() {
        // Clearing first matters because this method also runs after each rankings change; without
        // it, every rebuild would append a second copy of all sections.
        requireView().findViewById<LinearLayout>(R.id.waiver_assistant_layout).removeAllViews()

        val addTopView = createAddTopView()
        requireView().findViewById<LinearLayout>(R.id.waiver_assistant_layout).addView(addTopView)

        val addPlayerView = createAddPlayerView(addPlayerID)
        requireView().findViewById<LinearLayout>(R.id.waiver_assistant_layout)
            .addView(addPlayerView)
        // When no player matches addPlayerID, only the add header and an empty table are shown,
        // and no drop sections appear.
        if (addPlayer == null) return

        val dropTopView = createDropTopView()
        requireView().findViewById<LinearLayout>(R.id.waiver_assistant_layout).addView(dropTopView)

        val playersSameBosition: List<Player> =
            teamData.players.filter { it.position_id == addPlayer!!.position_id }
        // The same-position header and table are skipped entirely when no team player shares the
        // added player's position.
        if (playersSameBosition.isNotEmpty()) {
            val headerView = positionHeaderView(addPlayer!!.position_id)
            requireView().findViewById<LinearLayout>(R.id.waiver_assistant_layout)
                .addView(headerView)
            val bottomView = loadTeamPlayersView(ArrayList(playersSameBosition))
            requireView().findViewById<LinearLayout>(R.id.waiver_assistant_layout)
                .addView(bottomView)
        }

        val headerMoreView = positionHeaderView("More Players")
        requireView().findViewById<LinearLayout>(R.id.waiver_assistant_layout)
            .addView(headerMoreView)
        val data = ArrayList<Player>()
        // Takes the complement of the filter above, so each team player lands in exactly one of
        // the two tables. The "More Players" header and table are added even when this list is
        // empty.
        teamData.players.forEach {
            if (it.position_id != addPlayer!!.position_id)
                data.add(it)
        }
        val bottomMoreView = loadTeamPlayersView(data)
        requireView().findViewById<LinearLayout>(R.id.waiver_assistant_layout)
            .addView(bottomMoreView)
    }

    private fun displayRankingsOptions() {
        // Shows a single-choice dialog. The chosen index is stored back as an id, where 1 becomes
        // 2 and 0 stays 0. The dialog then updates the button label, rebuilds every table with the
        // matching stat set and closes itself.
        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogCustom)
            .setTitle("Rankings")

        // rankingTypeId, with 2 mapped to the ROS index, serves as the preselected index, so it
        // must map to a valid index into rankingOptions.
        builder.setSingleChoiceItems(
            rankingOptions as Array<CharSequence>, if (rankingTypeId == 2) 1 else rankingTypeId
        ) { di, i ->
            this.rankingTypeId = if (i == 1) 2 else i
            requireView().findViewById<TextView>(R.id.rankingsButton).text =
                rankingOptions[i]
            // Rebuilding also reruns the Realm lookup and resets addPlayer, because
            // createAddPlayerView assigns it again.
            this.buildTableViews()
            di?.dismiss()
        }
            .create()
            .show()
    }

    private fun positionHeaderView(positionId: String): View {
        // Builds a bold text bar on a grey background. It is used both for a position id and for
        // the fixed "More Players" heading.
        val tw = TextView(requireContext())
        tw.setTextColor(resources.getColor(R.color.black))
        tw.text = positionId
        tw.setPadding(5.dpi(), 0, 0, 0)
        tw.setTypeface(null, Typeface.BOLD)
        val lp = LinearLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(0, 0.dpi(), 0, 0)
        tw.layoutParams = lp
        tw.setBackgroundColor(resources.getColor(R.color.empty_grey_background))
        return tw
    }

    //ADD
    fun createAddTopView(): View {
        // Builds a full-width horizontal row holding a green rounded 50×20 dp badge labelled "+
        // ADD", followed by the "Player to Add" caption. createDropTopView has the same structure.
        val llContainer = LinearLayout(requireContext())
        llContainer.orientation = LinearLayout.HORIZONTAL
        val lp = LinearLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        lp.topMargin = 4.dpi()
        llContainer.layoutParams = lp

        val cardView = CardView(requireContext())
        cardView.setCardBackgroundColor(resources.getColor(R.color.green))
        cardView.radius = 8f
        cardView.setPadding(2.dpi(), 2.dpi(), 2.dpi(), 2.dpi())
        val cardLP = LinearLayout.LayoutParams(50.dpi(), 20.dpi())
        cardLP.setMargins(8.dpi(), 0, 0, 0)
        cardLP.gravity = Gravity.CENTER_VERTICAL
        cardView.layoutParams = cardLP

        val tw = TextView(requireContext())
        // The same match-parent params object is given to both text views in this row.
        val lp2 = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        tw.layoutParams = lp2
        tw.setPadding(4.dpi(), 2.dpi(), 2.dpi(), 2.dpi())
        tw.text = "+ ADD"
        tw.gravity = Gravity.CENTER
        tw.setTextColor(resources.getColor(R.color.white))
        tw.setTypeface(null, Typeface.BOLD)
        tw.setTextSize(12f)

        cardView.addView(tw)
        llContainer.addView(cardView)

        val tw2 = TextView(requireContext())
        tw2.layoutParams = lp2
        tw2.setPadding(4.dpi(), 2.dpi(), 2.dpi(), 2.dpi())
        tw2.text = "Player to Add"
        tw2.setTextColor(resources.getColor(R.color.black))
        tw2.setTypeface(null, Typeface.BOLD)
        tw2.setTextSize(12f)
        llContainer.addView(tw2)

        return llContainer
    }

    fun createAddPlayerView(playerID: Int): View {

        // Takes the first Player whose player_id equals the argument and stores it in addPlayer;
        // buildTableViews reads that field right after this call.
        val realm = Realm.getDefaultInstance()
        addPlayer =
            realm.where(Player::class.java).equalTo("player_id", playerID).findFirst()

        val stats: Array<Int>
        // Id 2 picks the ROS columns; every other id picks the weekly columns.
        if (rankingTypeId == 2) {
            stats = rosStatsViews
        } else {
            stats = weeklyStatsViews
        }

        val tableView = TableView(requireContext())
        // A column header height of 0 hides the header row, so only the row header and the stat
        // cells show.
        tableView.setColumnHeaderHeight(0)
        tableView.selectedColor = resources.getColor(R.color.transparent)
        tableView.setRowHeaderWidth(resources.getDimension(R.dimen.default_stat_width).toInt())

        // If no player was found, the table is returned without an adapter and so stays empty.
        if (addPlayer != null) {
            val players = ArrayList<Player>()
            players.add(addPlayer!!)

            val mAdapter = PlayerStatsAdapter(
                requireContext(), players, stats, rankingTypeId,
                false, teamData, HashMap()
            )

            tableView.setAdapter(mAdapter)

            // All listener callbacks are empty, so taps on the added player's row do nothing.
            tableView.setTableViewListener(object : ITableViewListener {
                override fun onCellClicked(cellView: RecyclerView.ViewHolder, col: Int, row: Int) {
                }

                override fun onCellLongPressed(
                    cellView: RecyclerView.ViewHolder,
                    col: Int,
                    row: Int
                ) {
                }

                override fun onColumnHeaderClicked(
                    columnHeaderView: RecyclerView.ViewHolder,
                    col: Int
                ) {
                }

                override fun onColumnHeaderLongPressed(
                    columnHeaderView: RecyclerView.ViewHolder,
                    col: Int
                ) {
                }

                override fun onRowHeaderClicked(
                    rowHeaderView: RecyclerView.ViewHolder,
                    row: Int
                ) {
                }

                override fun onRowHeaderLongPressed(
                    rowHeaderView: RecyclerView.ViewHolder,
                    row: Int
                ) {
                }
            })

            // Adds one cell row per player, each holding the full list of stat type ids. With a
            // single player, this is one row of eight.
            val list = ArrayList<List<Int>>()
            for (i in players.indices) {
                list.add(stats.toList())
            }

            mAdapter.setAllItems(
                list,
                Arrays.asList(stats),
                players
            )
        }


        // Nested scrolling is turned on for the row header and cell lists, as it is for the team
        // tables.
        tableView.rowHeaderRecyclerView.isNestedScrollingEnabled = true
        tableView.cellRecyclerView.isNestedScrollingEnabled = true
        return tableView
    }

    //DROP
    fun createDropTopView(): View {
        // Matches createAddTopView except for the red badge labelled "- DROP", the drop caption
        // and an added bottom margin.
        val llContainer = LinearLayout(requireContext())
        llContainer.orientation = LinearLayout.HORIZONTAL
        val lp = LinearLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        lp.topMargin = 4.dpi()
        lp.bottomMargin = 4.dpi()
        llContainer.layoutParams = lp

        val cardView = CardView(requireContext())
        cardView.setCardBackgroundColor(resources.getColor(R.color.bar_chart_red))
        cardView.radius = 8f
        cardView.setPadding(2.dpi(), 2.dpi(), 2.dpi(), 2.dpi())
        val cardLP = LinearLayout.LayoutParams(50.dpi(), 20.dpi())
        cardLP.setMargins(8.dpi(), 0, 0, 0)
        cardLP.gravity = Gravity.CENTER_VERTICAL
        cardView.layoutParams = cardLP

        val tw = TextView(requireContext())
        val lp2 = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        tw.layoutParams = lp2
        tw.setPadding(4.dpi(), 2.dpi(), 2.dpi(), 2.dpi())
        tw.text = "- DROP"
        tw.gravity = Gravity.CENTER
        tw.setTextColor(resources.getColor(R.color.white))
        tw.setTypeface(null, Typeface.BOLD)
        tw.setTextSize(12f)

        cardView.addView(tw)
        llContainer.addView(cardView)

        val tw2 = TextView(requireContext())
        tw2.layoutParams = lp2
        tw2.setPadding(4.dpi(), 2.dpi(), 2.dpi(), 2.dpi())
        tw2.text = "Select Player to drop"
        tw2.setTextColor(resources.getColor(R.color.black))
        tw2.setTypeface(null, Typeface.BOLD)
        tw2.setTextSize(12f)
        llContainer.addView(tw2)

        return llContainer
    }


    /**
     * Holds eight column types. The column order sets the cell order in every table, and this set
     * differs from rosStatsViews only at positions 1, 6 and 7.
     */
    internal val weeklyStatsViews = arrayOf(
        StatViewType.PLAYER_DETAIL,
        StatViewType.EXPERT_RANKING,
        StatViewType.MATCHUP,
        StatViewType.MATCHUP_STAR_RATING,
        StatViewType.ECR_BEST,
        StatViewType.ECR_WORST,
        StatViewType.WEEK,
        StatViewType.POSITION_PROJ
    )
    /**
     * Used whenever rankingTypeId is 2, which is also the default.
     */
    internal val rosStatsViews = arrayOf(
        StatViewType.PLAYER_DETAIL,
        StatViewType.EXPERT_RANKING_ROS,
        StatViewType.MATCHUP,
        StatViewType.MATCHUP_STAR_RATING,
        StatViewType.ECR_BEST,
        StatViewType.ECR_WORST,
        StatViewType.CURR_YEAR,
        StatViewType.POSITION_STATS
    )


    fun loadTeamPlayersView(players: ArrayList<Player>): View {
        // Builds a stat table of the given players and overlays a column of drop buttons on its
        // right edge, both in the same sorted order so button n sits beside row n.
        val tableView = TableView(requireContext())
        tableView.setColumnHeaderHeight(0)
        tableView.selectedColor = resources.getColor(R.color.transparent)
        tableView.setRowHeaderWidth(resources.getDimension(R.dimen.default_stat_width).toInt())

        // The groups are filled in this array order, so catchers come first and designated hitters
        // last.
        val positions = arrayOf("C", "1B", "2B", "3B", "SS", "OF", "SP", "RP", "DH");

        val sortedPlayers = ArrayList<Player>()
        for (eligibility in positions) {
            val eligibity =
                players.filter { it.position_id.contains(eligibility) && !sortedPlayers.contains(it) }.toTypedArray()
            // Within a group, players are ordered by vbr from highest to lowest.
            if (eligibity.size > 1) eligibity.sortByDescending { it.vbr }
            sortedPlayers.addAll(eligibity)
        }

        // Players whose position_id contains none of the codes are appended at the end in their
        // input order.
        players.forEach {
            if (!sortedPlayers.contains(it))
                sortedPlayers.add(it)
        }

        val stats: Array<Int>
        if (rankingTypeId == 2) {
            stats = rosStatsViews
        } else {
            stats = weeklyStatsViews
        }

        val mAdapter = PlayerStatsAdapter(
            requireContext(), sortedPlayers, stats, rankingTypeId,
            false, teamData, HashMap()
        )

        tableView.setAdapter(mAdapter)

        tableView.setTableViewListener(object : ITableViewListener {
            // The row index reads from sortedPlayers, the same list the adapter displays, so the
            // clicked row maps to the player shown. The size check looks at teamData.players, not
            // at this table's list.
            override fun onCellClicked(cellView: RecyclerView.ViewHolder, col: Int, row: Int) {
                val players = teamData.players
                if (players.size > 0) {
                    val player: Player = sortedPlayers[row]
                    loadPlayerCardFragment(player)
                }
            }

            override fun onCellLongPressed(cellView: RecyclerView.ViewHolder, col: Int, row: Int) {
            }

            override fun onColumnHeaderClicked(
                columnHeaderView: RecyclerView.ViewHolder,
                col: Int
            ) {
            }

            override fun onColumnHeaderLongPressed(
                columnHeaderView: RecyclerView.ViewHolder,
                col: Int
            ) {
            }

            override fun onRowHeaderClicked(rowHeaderView: RecyclerView.ViewHolder, row: Int) {
            }

            override fun onRowHeaderLongPressed(rowHeaderView: RecyclerView.ViewHolder, row: Int) {
            }
        })

        val list = ArrayList<List<Int>>()
        // Builds one cell row per input player. With distinct players this equals the size of
        // sortedPlayers, so the rows line up with the row headers.
        for (i in players.indices) {
            list.add(stats.toList())
        }

        mAdapter.setAllItems(
            list,
            Arrays.asList(stats),
            sortedPlayers
        )
        tableView.rowHeaderRecyclerView.isNestedScrollingEnabled = true
        tableView.cellRecyclerView.isNestedScrollingEnabled = true
        // Wrap-content size lets the table take its natural width, and the button column is
        // aligned to its right edge.
        tableView.layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

        // Draws above the table because of the 4f elevation, and takes its items from the same
        // sortedPlayers list.
        val recview = RecyclerView(requireContext())
        val recviewLP = RecyclerView.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        recview.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL, false
        )
        recview.layoutParams = recviewLP
        recview.elevation = 4f
        val adapter = WavierButtonAdapter(requireContext(), sortedPlayers, false,
            object : WavierButtonAdapter.WaiverActionClick {
                // Logs an analytics event with the player's name, then shows the result dialog
                // through the child fragment manager, carrying the dropped player's id and
                // addPlayerID.
                override fun onPlayerSelected(player: Player) {
                    val fragment = WaiverAssistantResultFragment()
                    var bundle = Bundle()
                    var params = Bundle()
                    params.putString("player_name", player.player_name)
                    Helpers.logFirebaseEvent("waiver_assistant_tap_drop", params, activity)
                    bundle.putInt(DROP_PLAYER_ID_KEY, player.player_id)
                    bundle.putInt(ADD_PLAYER_ID_KEY, addPlayerID)
                    fragment.arguments = bundle
                    val fragmentManager = childFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    fragment.show(fragmentTransaction, WaiverAssistantResultFragment.TAG)
                }
            })
        recview.adapter = adapter
        // Both views need generated ids because ConstraintSet connects views by id.
        recview.id = View.generateViewId()
        tableView.id = View.generateViewId()

        // The table is pinned to the top-left, and the button column's right and top edges are
        // tied to the table's right and top edges.
        val constraintLayout = ConstraintLayout(requireContext())
        constraintLayout.addView(tableView)
        constraintLayout.addView(recview)
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)

        // Connect tableView to parent layout
        constraintSet.connect(
            tableView.id, ConstraintSet.LEFT,
            constraintLayout.id, ConstraintSet.LEFT, 0
        )
        constraintSet.connect(
            tableView.id, ConstraintSet.TOP,
            constraintLayout.id, ConstraintSet.TOP, 0
        )
        // Apply constraints to the ConstraintLayout

        constraintSet.applyTo(constraintLayout)

        // The second set is cloned after the first has been applied, so it carries the table's
        // constraints along with the new button constraints.
        val constraintSet2 = ConstraintSet()
        constraintSet2.clone(constraintLayout)

        constraintSet2.connect(
            recview.id, ConstraintSet.RIGHT,
            tableView.id, ConstraintSet.RIGHT, 0
        )
        constraintSet2.connect(
            recview.id, ConstraintSet.TOP,
            tableView.id, ConstraintSet.TOP, 0
        )

        constraintSet2.applyTo(constraintLayout)
        return constraintLayout

    }

    fun loadPlayerCardFragment(player: Player) {
        // The card is shown only while the fragment is attached. The host activity is cast to
        // NewMainActivity, which then receives the player id as a string.
        val act: FragmentActivity? = activity

        if (act != null) {
            (act as NewMainActivity).displayPlayerCard(player.player_id.toString())
        }
    }

}
