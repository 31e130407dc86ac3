/*
 * Shows the best available waiver pickups for each baseball position in the current league.
 * downloadData reads every Player with a positive vbr from the default Realm, in ascending vbr
 * order, into waiverPlayers and then calls loadPlayers. loadPlayers drops players owned or taken
 * in the current league, keeps up to five per position and rebuilds one section per position in
 * the table container. Each section is a header plus either a no-players message or a stats table
 * with a button column and a "More" link. The rankings dialog switches rankingTypeId between
 * rest-of-season and weekly, which changes the stat columns and is forwarded to the fragments
 * opened from a row.
 */
package com.evdenor.myplaybookmlb.players

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.fp_ui.tableview.TableView
import com.evdenor.fp_ui.tableview.listener.ITableViewListener
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.TopAvailablePostionsFragment
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.myplaybookmlb.spanWith
import com.evdenor.myplaybookmlb.ui.StatViewType
import com.evdenor.myplaybookmlb.ui.screenDensity
import com.evdenor.playercards.objects.dpi
import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm
import java.util.Comparator
import kotlin.math.min

class TopWaiverAssistantFragment : Fragment() {

    lateinit var fragmentView: View
    /**
     * Set in onAttach and used as the context for the header and text views built in code.
     */
    internal var mContext: Context? = null

    /**
     * Index into rankingOptions: 0 selects rosStatsViews, any other value selects
     * weeklyStatsViews. It is also passed on to the drop assistant and the more-players screen.
     */
    var rankingTypeId = 0
    /**
     * Built in onAttach, so it exists only after attachment: index 0 is "ROS" and index 1 is "Week
     * " followed by Helpers.getWeek for the attached context.
     */
    lateinit var rankingOptions: Array<String>
    internal var needToReloadData = false


    val teamData = TeamData.getInstance()
    /**
     * Column set for the weekly ranking; it differs from rosStatsViews only in the eighth entry,
     * WEEK instead of CURR_YEAR.
     */
    internal val weeklyStatsViews = arrayOf(StatViewType.PLAYER_DETAIL, StatViewType.VBR, StatViewType.MATCHUP, StatViewType.OPP_PITCHER, StatViewType.EXPERT_RANKING, StatViewType.ECR_BEST, StatViewType.ECR_WORST, StatViewType.WEEK, StatViewType.POSITION_PROJ)
    internal val rosStatsViews = arrayOf(StatViewType.PLAYER_DETAIL, StatViewType.VBR, StatViewType.MATCHUP, StatViewType.OPP_PITCHER, StatViewType.EXPERT_RANKING, StatViewType.ECR_BEST, StatViewType.ECR_WORST, StatViewType.CURR_YEAR, StatViewType.POSITION_PROJ)

    val subscriptions = CompositeDisposable()


    /**
     * Refilled by downloadData in ascending vbr order. That order decides which five players each
     * position keeps in loadPlayers.
     */
    val waiverPlayers = ArrayList<Player>()

    override fun onAttach(context: Context) {

        super.onAttach(context)
        mContext = context

        rankingOptions = arrayOf("ROS", "Week " + Helpers.getWeek(context))

        // Stores the scaled density in a shared value that the view builders here multiply when a
        // dimension resource can't be read.
        screenDensity = resources.displayMetrics.scaledDensity

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered here and unregistered in onDestroy, so the fragment stays on the bus for its
        // whole lifetime, not just while its view exists.
        teamData.bus.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = inflater.inflate(R.layout.fragment_new_waiver_available, container, false)

        needToReloadData = true
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The rankings label doubles as the button that opens the ranking choice dialog.
        requireView().findViewById<TextView>(R.id.rankingsButton).setOnClickListener { displayRankingsOptions() }

        Helpers.logFirebaseEvent("waiver_assistant_view", activity)
        // Runs the Realm query and builds every position table synchronously as soon as the view
        // exists.
        downloadData()
    }

    override fun onDestroy() {
        super.onDestroy()

        teamData.bus.unregister(this)
    }


    private fun displayRankingsOptions() {

        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogCustom)
                .setTitle("Rankings")



        // The checked item is the current rankingTypeId, so the open dialog marks the ranking
        // already in use. A tap stores the new index, relabels the button and closes the dialog.
        builder.setSingleChoiceItems(rankingOptions, rankingTypeId) { dialogInterface, i ->
            rankingTypeId = i
            val button = requireView().findViewById<TextView>(R.id.rankingsButton)
            button.text = rankingOptions[i]

            // A full reload rebuilds every table, so the stat columns switch to the set that
            // matches the new ranking.
            downloadData()

            dialogInterface.dismiss()
        }.create().show()

    }

    /**
     * Orders players by ascending vbr, with a null player counted as 999. For example, vbr 3
     * against vbr 10 returns -7, so the vbr 3 player sorts first.
     */
    inner class PlayerComparator : Comparator<Player> {

        override fun compare(o1: Player?, o2: Player?): Int {
            val number1 = o1?.vbr ?: 999
            val number2 = o2?.vbr ?: 999
            return number1 - number2
        }

    }

    private fun loadPlayers() {

        // Any exception is logged and ends the rebuild, leaving whatever headers and tables were
        // already added after the container was cleared.
        try {


            // Clearing the container first keeps a reload, such as a ranking change, from stacking
            // new sections under the old ones.
            requireView().findViewById<LinearLayout>(R.id.table_container).removeAllViews()
            // Both the bucket keys and the on-screen order of sections come from this array, so
            // every one of these nine positions always gets a header.
            val defaultPositions = arrayOf("C", "1B", "2B", "3B", "SS", "OF", "SP", "RP", "DH")


            val waiverPlayersByPositionMap = HashMap<String, ArrayList<Player>>(); //position -> up to five available players

            // Holds player_id to vbr for every loaded player, including owned ones, and is handed
            // to each stats table.
            val playerVbrMap = HashMap<Int, Int>()

            for (player in waiverPlayers) {
                val playerVbr = player.vbr

                playerVbrMap[player.player_id] = playerVbr

                //only players that are neither owned nor taken in the current league
                teamData.current_league?.let {

                    // If the current league is null, no player is bucketed, and every position
                    // shows the empty message.
                    if (!it.owned.contains(player.player_id) && !it.taken.contains(player.player_id)) {

                        // Any position code containing the letter F counts toward the OF bucket,
                        // and the loop below skips OF, so a player is added to it only once.
                        // This bucket is capped at five like the others.
                        if (player.position_id.contains("F")) {//any position containing F is grouped under OF

                            if (waiverPlayersByPositionMap["OF"] == null) {
                                val listOfPlayers = ArrayList<Player>()
                                listOfPlayers.add(player)
                                waiverPlayersByPositionMap["OF"] = listOfPlayers
                            } else if (waiverPlayersByPositionMap["OF"]!!.size < 5)
                                waiverPlayersByPositionMap["OF"]!!.add(player)


                        }


                        for (currentPosition in defaultPositions) {
                            // Codes are matched exactly after splitting on commas. A player listed
                            // as "1B,OF" goes into the 1B bucket here and into the OF bucket
                            // above. A multi-position player can fill several buckets, each capped
                            // at five.
                            if (currentPosition != "OF" && player.position_id.split(",").contains(currentPosition)) {

                                if (waiverPlayersByPositionMap[currentPosition] == null) {
                                    val listOfPlayers = ArrayList<Player>()
                                    listOfPlayers.add(player)
                                    waiverPlayersByPositionMap[currentPosition] = listOfPlayers
                                } else if (waiverPlayersByPositionMap[currentPosition]!!.size < 5)
                                    // Players arrive in ascending vbr order, so the first five
                                    // accepted are the five lowest vbr values available at that
                                    // position. Later players are ignored once the bucket holds
                                    // five.
                                    waiverPlayersByPositionMap[currentPosition]!!.add(player)
                            }

                        }
                    }
                }
            }


            for (position1 in defaultPositions) {



                //no players available at this position
                if (waiverPlayersByPositionMap[position1] == null) {

                    // A missing bucket means no available player matched this position, so its
                    // header is followed by the "no recommended" message.
                    val headerView = createHeaderLabel(position1)

                    requireView().findViewById<LinearLayout>(R.id.table_container).addView(headerView)

                    val emptyView = emptyPositionView(position1)
                    requireView().findViewById<LinearLayout>(R.id.table_container).addView(emptyView)


                }


                // A bucket only exists once a player has been added to it, so this branch always
                // has at least one player to show.
                if (waiverPlayersByPositionMap[position1] != null) {

                    val headerView = createHeaderLabel(position1)

                    requireView().findViewById<LinearLayout>(R.id.table_container).addView(headerView)

                    val playersByPosition = waiverPlayersByPositionMap[position1]
                    if (playersByPosition != null && playersByPosition.isNotEmpty()) {

                        val maxloops = min(playersByPosition.size - 1, 4)

                        // The same vbr map goes to every position's table.
                        val statView = createTopAvailablePositionTable(playersByPosition, playerVbrMap, position1)
                        requireView().findViewById<LinearLayout>(R.id.table_container).addView(statView)


                        //create add more view
                        val addMoreView = morePositionView(position1)

                        // The "More" link follows the table and opens the full list for this
                        // position.
                        requireView().findViewById<LinearLayout>(R.id.table_container).addView(addMoreView)



                    }
                }


            }
        } catch (e: Exception) {
            // The tag keeps these failures distinct in the log; the catch holds the partial layout
            // as described above.
            Log.e("TopWaiverAssistant", "Failed to build position tables", e)
        }

    }


    private fun emptyPositionView(position: String): View {

        // getDimension returns pixels. Without a context, both values fall back to 8 scaled
        // pixels.
        val height = context?.resources?.getDimension(R.dimen.more_position_height) ?: 8 * screenDensity
        val padding = context?.resources?.getDimension(R.dimen.more_position_padding) ?: 8 * screenDensity


        val addMoreTextView = TextView(context)
        addMoreTextView.isAllCaps = false

        val paddingInt = padding.toInt()
        // Padding is applied on the left, top and bottom only, with none on the right.
        addMoreTextView.setPadding(paddingInt, paddingInt, 0, paddingInt)
        addMoreTextView.text = "There are no recommended $position to add."
        addMoreTextView.textSize = 11f
        addMoreTextView.setTextColor(resources.getColor(R.color.tab_grey))

        addMoreTextView.gravity = Gravity.CENTER_VERTICAL
        addMoreTextView.height = height.toInt()

        return addMoreTextView
    }


    /**
     * Builds one position's section: a TableView of stats and a vertical RecyclerView of
     * per-player buttons inside a ConstraintLayout. Both use the same playersByPosition list, so
     * row n in either view is the nth player.
     */
    fun createTopAvailablePositionTable(playersByPosition: ArrayList<Player>, playerExpertPercentMap: HashMap<Int, Int>, position: String): View {

        val mainLayout = ConstraintLayout(requireContext());

        val buttonRecyclerView = RecyclerView(requireContext())

        val llp = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )


        buttonRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        buttonRecyclerView.layoutParams = llp
        buttonRecyclerView.setElevation(4f)

        // Choosing a player in the button list logs the player's name and opens the drop assistant
        // for that player with the current ranking type.
        val waiverActionClick = object : WavierButtonAdapter.WaiverActionClick {
            override fun onPlayerSelected(player: Player) {


                val dropWaiverAssistFragment = DropWaiverAssistantFragment()
                val args = Bundle()
                val bundle = Bundle()
                bundle.putString("player_name", player.player_name)
                Helpers.logFirebaseEvent("waiver_assistant_tap_add", bundle, activity)
                args.putInt(DropWaiverAssistantFragment.ARG_PLAYER_ID, player.player_id)
                args.putInt(DropWaiverAssistantFragment.RANKING_TYPE_ID, rankingTypeId)
                dropWaiverAssistFragment.setArguments(args)


                val ft = childFragmentManager.beginTransaction()
                // The dialog goes through childFragmentManager, so this fragment's child manager
                // owns it.
                dropWaiverAssistFragment.show(ft, DropWaiverAssistantFragment.TAG)
            }
        }

        val adapter = WavierButtonAdapter(requireContext(), playersByPosition, true, waiverActionClick)


        buttonRecyclerView.setAdapter(adapter)


        val top_available_position_table_view = TableView(requireContext())

        top_available_position_table_view.setPadding(0, 0, dpi( 20), 0)


        // A zero-height column header hides the header row, leaving only the per-player rows.
        top_available_position_table_view.setColumnHeaderHeight(0)
        // A transparent selection color keeps a tapped cell from staying highlighted.
        top_available_position_table_view.setSelectedColor(resources.getColor(R.color.transparent))


        top_available_position_table_view.setRowHeaderWidth(resources.getDimension(R.dimen.default_stat_width).toInt())

        // Reads rankingTypeId at build time, so a table shows the columns for the ranking in
        // effect when it was created.
        val statViews = if(rankingTypeId == 0) rosStatsViews else weeklyStatsViews

        // The shown code passes an empty map as the last argument.
        val waiverStatsAdapter = WaiverPlayerStatsAdapter(requireContext(), playersByPosition, position, playerExpertPercentMap, statViews, rankingTypeId, false, teamData, hashMapOf())


        top_available_position_table_view.setAdapter(waiverStatsAdapter)


        top_available_position_table_view.setTableViewListener(object : ITableViewListener {
            override fun onCellClicked(cellView: RecyclerView.ViewHolder, column: Int, row: Int) {

                if (playersByPosition.size > 0) {
                    // The row number indexes straight into playersByPosition, the same list the
                    // stats adapter was given. The size check skips the lookup when the list is
                    // empty.
                    val player = playersByPosition[row]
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



        //set all items of the table
        val cellItems = ArrayList<List<Int>>()
        // Each player gets one row, and every row lists the same stat types. For example, three
        // players give three rows of nine entries each.
        for (i in playersByPosition.indices) {
            cellItems.add(statViews.toList())

        }

        // One header entry holding the whole stat array.
        val columnHeaders = listOf(statViews);



        waiverStatsAdapter.setAllItems(cellItems, columnHeaders, playersByPosition)

        top_available_position_table_view.getRowHeaderRecyclerView().setNestedScrollingEnabled(true)
        top_available_position_table_view.getCellRecyclerView().setNestedScrollingEnabled(true)


        // Views built in code start without an id, and ConstraintSet links views by id, so both
        // children get generated ids before any constraint is set.
        buttonRecyclerView!!.id = View.generateViewId()
        top_available_position_table_view!!.id = View.generateViewId()
        mainLayout.addView(top_available_position_table_view)
        mainLayout.addView(buttonRecyclerView)

        val set = ConstraintSet()
        // The clone has to come after both addView calls so the set covers the new children.
        set.clone(mainLayout)

        //TableView to left
        set.connect(top_available_position_table_view.id,ConstraintSet.LEFT,mainLayout.id, ConstraintSet.LEFT,0);
        set.connect(top_available_position_table_view.id, ConstraintSet.TOP, mainLayout.id, ConstraintSet.TOP, 0);


        set.applyTo(mainLayout);

        val buttonSet = ConstraintSet()
        // Cloning after the first set was applied carries the table's constraints into this second
        // set, so they stay in place when it is applied.
        buttonSet.clone(mainLayout)

        // The button list is pinned to the table's top-right corner, so its rows line up with the
        // table's rows from the same top edge.
        buttonSet.connect(buttonRecyclerView.id, ConstraintSet.RIGHT, top_available_position_table_view.id, ConstraintSet.RIGHT, 0)
        buttonSet.connect(buttonRecyclerView.id, ConstraintSet.TOP, top_available_position_table_view.id, ConstraintSet.TOP, 0)
        buttonSet.applyTo(mainLayout)

        return mainLayout
    }

    private fun addMorePositionView(position: String) {


        val height = context?.resources?.getDimension(R.dimen.more_position_height) ?: 8 * screenDensity


        val addMoreTextView = morePositionView(position)


        val params = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, height.toInt())
        addMoreTextView.setBackgroundResource(R.drawable.bottom_border_silver)

        val whiteEmpty1 = createWhiteEmptyView()

        whiteEmpty1.layoutParams = params

        addMoreTextView.setOnClickListener { displayMoreAvailablePlayers(position) }

        whiteEmpty1.setOnClickListener { displayMoreAvailablePlayers(position) }

    }

    /**
     * Opens the full list for one position and passes the current ranking. It does nothing when no
     * activity is attached, and the host activity is cast to NewMainActivity.
     */
    private fun displayMoreAvailablePlayers(position: String) {

        val topAvailablePositionsFragment = TopAvailablePostionsFragment()
        val args = Bundle()
        args.putString("position", position)
        args.putInt("rankingType", rankingTypeId)

        if (activity != null) {
            topAvailablePositionsFragment.arguments = args
            (activity as NewMainActivity).showFragment(topAvailablePositionsFragment, "Top Available $position")
        }


    }

    /**
     * Builds the "More" link for a position: for "OF" it reads "More OF >". It uses the same
     * sizing and fallback as emptyPositionView, but with the primary tab color and a click handler
     * that opens the full list.
     */
    private fun morePositionView(position: String): View {

        val height = context?.resources?.getDimension(R.dimen.more_position_height) ?: 8 * screenDensity
        val padding = context?.resources?.getDimension(R.dimen.more_position_padding) ?: 8 * screenDensity


        val addMoreTextView = TextView(context)
        addMoreTextView.isAllCaps = false

        val paddingInt = padding.toInt()
        addMoreTextView.setPadding(paddingInt, paddingInt, 0, paddingInt)
        addMoreTextView.text = "More $position >"
        addMoreTextView.textSize = 11f
        addMoreTextView.setTextColor(resources.getColor(R.color.tabColorPrimaryBackground))

        addMoreTextView.gravity = Gravity.CENTER_VERTICAL
        addMoreTextView.height = height.toInt()

        addMoreTextView.setOnClickListener { displayMoreAvailablePlayers(position) }

        return addMoreTextView
    }


    /**
     * Builds a grey TableRow as a section header. Its height comes from the start_sit_header
     * dimension, or 8 scaled pixels without a context. The position text sits inside it.
     */
    private fun createHeaderLabel(headerString: String?): View {
        var price: Float? = 0f
        if (mContext != null) {
            price = mContext!!.resources.getDimension(R.dimen.start_sit_header)
        } else {
            price = 8 * screenDensity
        }

        val params = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, price.toInt())
        val box = TableRow(mContext)
        box.layoutParams = params
        box.setBackgroundColor(resources.getColor(R.color.empty_grey_background))
        // The callers in this file always pass a position code, so the non-null assertion holds
        // for them.
        box.addView(createTextView(headerString!!))
        return box
    }

    private fun createGreyEmptyView(): View {
        val textView = TextView(mContext)
        textView.isAllCaps = false

        textView.setTextColor(resources.getColor(R.color.text_grey))
        return textView

    }

    private fun createWhiteEmptyView(): View {
        var price: Float? = 0f
        if (mContext != null) {
            price = mContext!!.resources.getDimension(R.dimen.more_position_height)
        } else {
            price = 8 * screenDensity
        }


        val textView = TextView(mContext)
        textView.isAllCaps = false

        textView.setBackgroundColor(resources.getColor(R.color.white))
        return textView


    }

    private fun createTextView(headerString: String): View {

        //bold, slightly enlarged header text
        val display = SpannableString(headerString)
        display.spanWith(headerString) {
            what = StyleSpan(Typeface.BOLD)
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        // Enlarges the whole label by 20 percent on top of the bold span.
        display.setSpan(RelativeSizeSpan(1.2f), 0, display.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        val textView = TextView(mContext)
        // All-caps display shows the position code in upper case whatever case it arrives in.
        textView.isAllCaps = true

        textView.text = display
        textView.setTextColor(resources.getColor(R.color.black))

        val txtParam = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT)
        // The left margin is 16 scaled pixels, worked out from screenDensity rather than a
        // dimension resource.
        val pMargin = (16 * screenDensity).toInt()
        txtParam.setMargins(pMargin, 0, 0, 0)
        textView.layoutParams = txtParam
        return textView
    }


    /**
     * Players with vbr zero or below are left out by the query. Realm's sort is ascending by
     * default, so waiverPlayers goes from lowest to highest vbr before loadPlayers rebuilds the
     * sections.
     */
    fun downloadData() {


        val list = ArrayList<Player>()

        val localRealm = Realm.getDefaultInstance()
        val playerResults = localRealm.where(Player::class.java).greaterThan("vbr", 0).findAll()

        val sortedPlayers = playerResults.sort("vbr")
        for (playerResult in sortedPlayers) {
            list.add(playerResult)
        }

        // The list is cleared before refilling, so a reload never keeps players from the previous
        // query.
        waiverPlayers.clear()
        for (player in list) {
            waiverPlayers.add(player)
        }

        loadPlayers()
    }

    /**
     * Passes the player id as a string to the host activity's player card. It does nothing when
     * the fragment is not attached.
     */
    fun loadPlayerCardFragment(player: Player) {

        if (activity != null) {
            (activity as NewMainActivity?)!!.displayPlayerCard(player.player_id.toString())
        }

    }


}
