/*
 * Shows a table of the best-ranked players at one position who are in neither the current league's
 * owned list nor its taken list, read from the default Realm. The arguments supply the position
 * and ranking type in onCreate. onCreateView raises the reload flag, and onViewCreated calls
 * loadPlayers when the fragment is visible to the user. loadPlayers queries and orders the players
 * by vbr, filters them, then adds one fixed name cell and one scrollable stat row per player. The
 * Realm opened there stays open until onDestroyView closes it.
 */
package com.evdenor.myplaybookmlb

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TableRow

import com.evdenor.myplaybookmlb.myplaybook.NewRankingsFragment
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.myplaybookmlb.ui.StatViewType
import com.evdenor.myplaybookmlb.ui.createFixedColumnPlayerView
import com.evdenor.myplaybookmlb.ui.getProjectionView
import com.evdenor.myplaybookmlb.ui.getStatView
import com.evdenor.myplaybookmlb.ui.positionStatMap
import com.evdenor.myplaybookmlb.ui.screenDensity

import io.realm.Realm
import io.realm.RealmResults

import java.util.Collections
import java.util.Comparator

class TopAvailablePostionsFragment : BaseFragment() {
    lateinit var fragmentView : View
    lateinit var progressBar : ProgressBar
    /**
     * Passed unchanged to every stat and projection view; it stays 0 when the argument is absent.
     */
    internal var rankingType : Int = 0
    internal var position : String? = null
    /**
     * Sets the column order of each row; POSITION_STATS expands into one column per stat of the
     * player's position.
     */
    internal var overviewStats = arrayOf(StatViewType.PLAYER_DETAIL, StatViewType.VBR, StatViewType.CURR_YEAR, StatViewType.POSITION_STATS)
    internal var mContext: Context? = null
    internal var needToReloadData = false
    /**
     * Realm that owns the Player objects shown in the rows; it stays open while those rows exist.
     */
    private var playersRealm: Realm? = null
    inner class PlayerComparator : Comparator<Player> {
        /**
         * Orders by ascending vbr, so vbr 0 against 5 compares 999 with 5 and returns 1. A vbr
         * above 999 still sorts after the zero entries.
         */
        override fun compare(left: Player, right: Player): Int {
            // a vbr of 0 counts as 999, so those players sort last
            val leftVbr = if (left.vbr == 0) 999 else left.vbr
            val rightVbr = if (right.vbr == 0) 999 else right.vbr
            return when {
                leftVbr < rightVbr -> {
                    -1
                }
                leftVbr > rightVbr -> {
                    1
                }
                else -> {
                    0
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Stores a shared density value, used below as the fallback for the stat height.
        screenDensity = resources.displayMetrics.scaledDensity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = this.arguments?.getString("position", "")
        // With no arguments bundle the !! throws here, and position would be null.
        rankingType = this.arguments?.getInt("rankingType", 0)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        fragmentView = inflater!!.inflate(R.layout.fragment_top_available_position, container, false)
        // Read by onViewCreated to decide whether to build the table.
        needToReloadData = true
        return fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        playersRealm?.close()
        playersRealm = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the visible hint is false, nothing is loaded at this point.
        if (userVisibleHint) {
            //do when the view is build completely and make it visible to the user
            if (needToReloadData) {
                loadPlayers(position)
            }
        }
    }

    fun loadPlayers(position: String?) {
        // The new instance is opened before the old one is closed, so the previous results stay
        // valid until the swap.
        val realm = Realm.getDefaultInstance()
        playersRealm?.close()
        playersRealm = realm
        val sorted_positions : RealmResults<Player>
        // contains matches substrings, so "C" would also match "CF"; the not-group keeps center
        // fielders out of the catcher list.
        if (position.equals("C")) {
            // catcher
            sorted_positions = realm.where(Player::class.java)
                    .beginGroup()
                        .not().contains(Helpers.positionIdString(team_data), "CF")
                    .endGroup()
                .contains(Helpers.positionIdString(team_data), position)
                .greaterThan("vbr", 0)
                .findAll().sort("vbr")
        }
        else if (position.equals("OF")) {
            // outfield
            sorted_positions = realm.where(Player::class.java)
                    .contains(Helpers.positionIdString(team_data), "F")
                    .greaterThan("vbr", 0)
                    .findAll().sort("vbr")
        }
        else {
            // Other positions match by substring of the given code, and greaterThan drops players
            // with vbr 0 or below.
            sorted_positions = realm.where(Player::class.java)
                    .contains(Helpers.positionIdString(team_data), position)
                    .greaterThan("vbr", 0)
                    .findAll().sort("vbr")
        }

        // sort the results by vbr
        val sorted_positions_list = ArrayList<Player>()
        for (player in sorted_positions) {
            sorted_positions_list.add(player)
        }
        // Collections.sort is stable, so players with equal vbr keep their Realm order.
        Collections.sort(sorted_positions_list, PlayerComparator())
        val without_taken_or_owned = ArrayList<Player>()
        for (player in sorted_positions_list) {
            // A player whose id is in either league list is skipped.
            if (team_data.current_league.owned.contains(player.player_id) || team_data.current_league.taken.contains(player.player_id)) {
                // only put in not taken or owned
                continue
            }
            without_taken_or_owned.add(player)
        }
        var sorted_positions_iterable = without_taken_or_owned

        val overviewHScrollView = view!!.findViewById<FPHorizontalScrollView>(R.id.horizontalScrollView)
        overviewHScrollView!!.setOnScrollChangedListener(object : FPHorizontalScrollView.OnScrollChangedListener {
            override fun onScrollChanged(scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {
            }
        })

        var defaultStatHeight: Float
        val res = mContext?.getResources()
        if (mContext != null && res != null)
            // getDimension returns pixels for the current display.
            defaultStatHeight = res!!.getDimension(R.dimen.default_stat_height)
        else
            defaultStatHeight = 8 * screenDensity

        val params = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT)

        val size = sorted_positions_iterable.size
        for (i in 0..size-1) {
            val playerCard = sorted_positions_iterable.get(i)
            val playerNameView = createFixedColumnPlayerView(mContext, playerCard!!, position!!)

            val row = TableRow(mContext)
            row.layoutParams = params
            row.gravity = Gravity.CENTER
            // The row id equals the player's index in the filtered list.
            row.id = i
            row.setOnClickListener { v ->
                loadPlayerCardFragment(playerCard) }

            val fixed_table = view!!.findViewById<TableLayout>(R.id.tableFixedColumn)
            // One name view per player goes into the fixed table in the same order as the rows,
            // which keeps the two tables aligned.
            fixed_table!!.addView(playerNameView)

            for (stat in overviewStats) {
                if (stat == StatViewType.POSITION_STATS) {
                    // Each stat returned for the player's position adds one projection column; a
                    // null map adds none.
                    val positions = positionStatMap(playerCard!!.position_id)
                    if (positions != null) {
                        for (position1 in positions) {
                            row.addView(getProjectionView(mContext, playerCard, position1, defaultStatHeight, rankingType))
                        }
                    }
                } else {
                    // projectionType and useExpert are read when the row is built, so later
                    // changes to them do not alter rows already shown.
                    row.addView(getStatView(mContext, playerCard!!,
                            stat, defaultStatHeight, rankingType, NewRankingsFragment.projectionType, NewRankingsFragment.useExpert))
                }
            }

            row.setBackgroundResource(R.drawable.bottom_border_silver)
            playerNameView.setBackgroundColor(mContext!!.resources.getColor(R.color.white))

            val scrollable_table = view!!.findViewById<TableLayout>(R.id.scrollableTableLayout)
            scrollable_table!!.addView(row)
        }
    }

    fun loadPlayerCardFragment(player: Player) {
        // The cast requires the host activity to be a NewMainActivity.
        if (activity != null) {
            (activity as NewMainActivity).displayPlayerCard(player.player_id.toString())
        }
    }
}
