/*
 * Runs a player search screen. onCreateView opens the activity's search bar and registers on the
 * shared event bus. Each RankingSearchEvent clears the table and queries Realm for matching
 * players. The results are filtered by the ownership choices held in NewRankingsFragment and
 * sorted. They are then drawn as two TableLayouts, a fixed name column and a scrollable stats
 * area, whose rows line up by index. onDestroyView undoes the bus registration, closes the Realm
 * instance that the first search opened and closes the search bar.
 */
package com.evdenor.myplaybookmlb.search

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import androidx.core.view.ViewCompat
import com.evdenor.myplaybookmlb.BaseFragment
import com.evdenor.myplaybookmlb.FPHorizontalScrollView
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.customobjects.User
import com.evdenor.myplaybookmlb.myplaybook.NewRankingsFragment
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.myplaybookmlb.ui.StatViewType
import com.evdenor.myplaybookmlb.ui.createFixedColumnPlayerView
import com.evdenor.myplaybookmlb.ui.getStatRowView
import com.evdenor.myplaybookmlb.ui.getStatView
import com.evdenor.myplaybookmlb.ui.positionStatMap
import com.evdenor.myplaybookmlb.ui.screenDensity
import com.miguelcatalan.materialsearchview.MaterialSearchView
import com.squareup.otto.Subscribe
import io.realm.Case
import io.realm.Realm
import io.realm.RealmResults
import java.util.Collections

class SearchViewFragment : BaseFragment() {
    internal var mContext: Context? = null
    lateinit var fragmentView: View
    internal var scoringType: Int = 0
    var players = ArrayList<Player>()
    private var realm: Realm? = null
    /**
     * Column groups drawn left to right in every row; POSITION_STATS expands into several columns
     * chosen by the player's position.
     */
    internal var overviewStats = arrayOf(
        StatViewType.PLAYER_DETAIL,
        StatViewType.VBR,
        StatViewType.CURR_YEAR,
        StatViewType.POSITION_STATS
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mContext = context
        // Rebuilds the shared rankings labels on every attach so the weekly label carries the
        // current week, and mirrors them into rankingsTypeMap under indices 0 to 2.
        NewRankingsFragment.rankingsTypeArray = arrayOf("Week " + Helpers.getWeek(mContext), "Dynasty", "ROS")
        for (i in NewRankingsFragment.rankingsTypeArray.indices) {
            NewRankingsFragment.rankingsTypeMap.put(i, NewRankingsFragment.rankingsTypeArray[i])
        }
        // Shared density used by the ui helpers and as the fallback row height in
        // buildRankingTable.
        screenDensity = resources.displayMetrics.scaledDensity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onCreateView, so events stop arriving once the view, which
        // searchEvent reaches through getView()!!, is gone.
        team_data.bus.unregister(this)
        // Nulling the field lets the next search after the view is recreated open a fresh instance
        // through getDefaultInstance.
        realm?.close()
        realm = null
        if (activity!! != null && (activity as NewMainActivity).findViewById<MaterialSearchView>(R.id.searchView).isSearchOpen()) {
            (activity as NewMainActivity).closeSearch()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.fragment_search, container, false)
        (activity!! as NewMainActivity).openSearch()
        // Registering here instead of onCreate ties event delivery to the view's lifetime.
        team_data.bus.register(this)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadPlayers()
    }

    @Subscribe
    fun searchEvent(event: NewMainActivity.RankingSearchEvent) {
        // The table is cleared before the null check, so an event with a null query leaves the
        // table empty.
        clearTableView()
        if (event.q != null) {
            searchByPlayerName(event.q!!)
        }
    }


    private fun searchByPlayerName(query: String) {
        players.clear()
        players = ArrayList()

        var players_realm: RealmResults<Player>? = null
        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }
        // Matches players whose vbr is above zero and whose player_name contains the query in any
        // letter case, so a query of "an" also matches names holding "AN". The reverse_name order
        // is later replaced by the PlayerComparator sort.
        players_realm = realm!!.where(Player::class.java).greaterThan("vbr", 0).
            contains(
            "player_name",
            query,
            Case.INSENSITIVE
        ).findAll().sort("reverse_name")

        sortPlayerOwnership(players_realm)
        buildRankingTable()

    }

    private fun buildRankingTable() {
        val horizontalScrollView = view!!.findViewById(R.id.horizontalScrollView) as FPHorizontalScrollView

        horizontalScrollView.setOnScrollChangedListener { _, _, _, _ -> }
        // Ids of team_data.players, used only to decide the team highlight below.
        var playerMap = HashMap<Int, Player>()
        val player = team_data.players
        for (p in player) {
            playerMap.put(p.player_id, p)
        }
        val viewHeight: Float
        // Uses the dimension resource when a context exists, and otherwise uses 8 scaled pixels;
        // for example, a density of 2.0 gives 16.
        if (mContext != null) {
            viewHeight = mContext!!.resources
                .getDimension(R.dimen.default_stat_height)
        } else {
            viewHeight = 8 * screenDensity
        }

        val lp = TableRow.LayoutParams(
            TableRow.LayoutParams.MATCH_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT
        )

        // Each player adds exactly one view to the fixed column and one row to the scrollable
        // table, so row j in both tables is the same player.
        for (j in players.indices) {
            val player_row = players[j]
            val fixed_column = createFixedColumnPlayerView(mContext, player_row)
            val tableRow = TableRow(mContext)
            tableRow.setLayoutParams(lp)
            tableRow.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
            tableRow.setId(ViewCompat.generateViewId())

            tableRow.setOnClickListener {
                loadPlayerCardFragment(player_row)
            }

            val tableFixedColumn = getView()!!.findViewById(R.id.tableFixedColumn) as TableLayout
            tableFixedColumn.addView(fixed_column)


            for (stat in overviewStats) {

                if (stat == StatViewType.POSITION_STATS) {
                    val posId = player_row.position_id
                    // A null result from positionStatMap adds no position columns for that row.
                    val posStats = positionStatMap(posId)

                    if (posStats != null) {
                        for (pos_stat in posStats) {
                            tableRow.addView(
                                getStatRowView(
                                    mContext,
                                    player_row,
                                    pos_stat,
                                    viewHeight,
                                    NewRankingsFragment.scoringType
                                )
                            )

                        }
                    }
                } else {

                    tableRow.addView(
                        getStatView(
                            mContext, player_row,
                            stat,
                            viewHeight,
                            NewRankingsFragment.scoringType,
                            NewRankingsFragment.projectionType,
                            NewRankingsFragment.useExpert

                        )
                    )

                }
            }

            // Highlight priority: the team's own players first, then players taken in the league,
            // then the default border with a white fixed cell. Without a current league every row
            // gets the default.
            if(team_data.current_league != null) {
                if (playerMap.containsKey(player_row.player_id)) {
                    tableRow.setBackgroundColor(mContext!!.resources.getColor(R.color.team_highlight))
                    fixed_column.setBackgroundColor(mContext!!.resources.getColor(R.color.team_highlight))
                } else {
                    if (team_data.current_league!!.taken!!.contains(player_row.player_id)) {
                        tableRow.setBackgroundColor(mContext!!.resources.getColor(R.color.taken_row_highlight))
                        fixed_column.setBackgroundColor(mContext!!.resources.getColor(R.color.taken_row_highlight))

                    }else{
                        tableRow.setBackgroundResource(R.drawable.bottom_border_silver)
                        fixed_column.setBackgroundColor(mContext!!.resources.getColor(R.color.white))

                    }

                }
            }else{
                tableRow.setBackgroundResource(R.drawable.bottom_border_silver)
                fixed_column.setBackgroundColor(mContext!!.resources.getColor(R.color.white))
            }

            val tableScrollable = getView()!!.findViewById(R.id.scrollableTableLayout) as TableLayout
            tableScrollable.addView(tableRow)
        }
    }

    /**
     * Filters by availability codes: 2 keeps owned players, 1 keeps taken ones and 0 keeps players
     * in neither set. The filter applies only for a logged-in user with a current league.
     */
    private fun sortPlayerOwnership(players_realm: RealmResults<Player>) {
        val user = User(activity!!)
        var hasLeagues = false
        if (user.isLoggedIn && team_data.current_league != null) {
            hasLeagues = true
        }

        // With all three codes selected every player would pass the checks below, so filtering is
        // skipped.
        if (NewRankingsFragment.availability.contains(0) && NewRankingsFragment.availability.contains(1) && NewRankingsFragment.availability.contains(
                2
            )
        ) {
            hasLeagues = false
        }
        for (p in players_realm) {
            if (hasLeagues) {

                // The else-if chain adds each player at most once, even when an id is in both
                // owned and taken.
                if (NewRankingsFragment.availability.contains(2) && team_data.current_league!!.owned!!.contains(
                        p.player_id
                    )
                ) {

                    players.add(p)
                } else if (NewRankingsFragment.availability.contains(1) && team_data.current_league!!.taken!!.contains(
                        p.player_id
                    )
                ) {

                    players.add(p)
                } else  if (NewRankingsFragment.availability.contains(0) && !team_data.current_league!!.taken!!.contains(
                        p.player_id
                    ) && !team_data.current_league!!.owned!!.contains(p.player_id)
                ) {


                    players.add(p)
                }

            } else {

                players.add(p)
            }
        }
        // The final order comes from PlayerComparator, replacing the reverse_name order of the
        // query.
        Collections.sort(players, NewRankingsFragment.PlayerComparator())
    }

    /**
     * Both tables are cleared together so their rows stay aligned by index.
     */
    private fun clearTableView() {
        (getView()!!.findViewById(R.id.scrollableTableLayout) as TableLayout).removeAllViews()
        (getView()!!.findViewById(R.id.tableFixedColumn) as TableLayout).removeAllViews()
    }

    fun loadPlayerCardFragment(player: Player) {
        if (activity != null) {
            (activity as NewMainActivity).displayPlayerCard(player.player_id.toString())
        }
    }

    /**
     * Showing the toolbar and reopening search on every resume brings the search bar back, for
     * example after returning from a player card.
     */
    override fun onResume() {
        super.onResume()
        (activity!! as NewMainActivity).showSearchToolbar()
        (activity!! as NewMainActivity).openSearch()
    }


}
