/*
 * Shows the team as two side-by-side tables: a fixed column with one view per player, and a
 * horizontally scrolling table whose columns depend on the selected tab (overview, projections,
 * statistics or schedule). Lifecycle callbacks store the context and screen density and inject the
 * service. onViewCreated then adds the tabs, fills the fixed column and draws the overview.
 * Selecting a tab clears only the scrolling table and rebuilds it from team_data, so both tables
 * keep one row per player in the same order. Each scrolling row's view id is its player index,
 * which the news column relies on, and tapping a row opens that player's card in the host
 * activity.
 */
package com.evdenor.myplaybookmlb.lineup

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TableRow
import com.evdenor.myplaybookmlb.BaseFragment
import com.evdenor.myplaybookmlb.FPHorizontalScrollView
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.di.APIService
import com.evdenor.myplaybookmlb.di.DaggerNetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkModule
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.myplaybookmlb.ui.StatViewType
import com.evdenor.myplaybookmlb.ui.createFixedColumnPlayerView
import com.evdenor.myplaybookmlb.ui.createPlayerNewsView
import com.evdenor.myplaybookmlb.ui.createWeeklyMatchView
import com.evdenor.myplaybookmlb.ui.getProjectionView
import com.evdenor.myplaybookmlb.ui.getStatRowView
import com.evdenor.myplaybookmlb.ui.getStatView
import com.evdenor.myplaybookmlb.ui.positionStatMap
import com.evdenor.myplaybookmlb.ui.screenDensity
import com.evdenor.myplaybookmlb.util.wrapTabIndicatorToTitle
import com.google.android.material.tabs.TabLayout
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * All player data is read from team_data, and row clicks work only when the fragment is hosted by
 * NewMainActivity.
 */
class NewMyTeamFragment : BaseFragment() {
    private val TAG = "NewMyTeamFragment"
    internal var mContext: Context? = null
    internal var screenWidth = 0

    internal var bye_weeks = HashMap<String, String>()
    internal var needToReloadData = false
    lateinit var progressBar: ProgressBar
    lateinit var fragmentView: View

    /**
     * Column order for the overview tab; each entry becomes exactly one getStatView column in
     * every player row.
     */
    internal val overviewStatView = arrayOf(StatViewType.PLAYER_DETAIL, StatViewType.EXPERT_RANKING,
            StatViewType.VBR, StatViewType.MATCHUP, StatViewType.OPP_PITCHER)
    /**
     * Projection tab columns; POSITION_PROJ is not a single column but expands into one projection
     * column per stat that positionStatMap returns for the player's position.
     */
    internal val projectionStatView = arrayOf(StatViewType.PLAYER_DETAIL, StatViewType.ROS_LABEL,
            StatViewType.POSITION_PROJ)
    internal val preDraftProjectionStatView = arrayOf(StatViewType.PLAYER_DETAIL, StatViewType.CURR_YEAR,
            StatViewType.POSITION_PROJ)
    /**
     * Statistics tab columns; POSITION_STATS expands into one getStatRowView column per position
     * stat, so row width varies with the player's position.
     */
    internal val currentYearStatView = arrayOf(StatViewType.PLAYER_DETAIL, StatViewType.CURR_YEAR,
            StatViewType.POSITION_STATS)
    /**
     * Schedule tab columns; SOS_MATCHUP is drawn by createWeeklyMatchView with
     * team_data.playerGames instead of by getStatView.
     */
    internal val scheduleStatViews = arrayOf(StatViewType.PLAYER_DETAIL, StatViewType.SOS_MATCHUP)

    lateinit var networkComponent: NetworkComponent
    @Inject
    lateinit var service: APIService

    val subscriptions = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        screenWidth = resources.displayMetrics.widthPixels
        // screenDensity is a shared top-level value from the ui package, set here so the later
        // height and padding fallbacks scale with this device's scaled density.
        screenDensity = resources.displayMetrics.scaledDensity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new component is built per fragment instance, and inject fills the @Inject service
        // field, so service must not be read before onCreate runs.
        networkComponent = DaggerNetworkComponent.builder().networkModule(NetworkModule()).build()
        networkComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        fragmentView = inflater.inflate(R.layout.fragment_new_team_fragment, container, false)
        // Signals onViewCreated to build the tabs and tables for this freshly inflated layout.
        needToReloadData = true
        return fragmentView
    }


    /**
     * Tabs are added in the order overview, projections, statistics, schedule; changeTableData
     * maps positions 0 to 3 in the same order, so the two must change together.
     */
    private fun initTabLayout() {
        view!!.findViewById<TabLayout>(R.id.teamTabLayout)
                .addTab(view!!.findViewById<TabLayout>(R.id.teamTabLayout).newTab()
                        .setText(mContext?.getString(R.string.overview)))

        view!!.findViewById<TabLayout>(R.id.teamTabLayout)
                .addTab(view!!.findViewById<TabLayout>(R.id.teamTabLayout).newTab()
                        .setText(mContext?.getString(R.string.projections)))

        view!!.findViewById<TabLayout>(R.id.teamTabLayout)
                .addTab(view!!.findViewById<TabLayout>(R.id.teamTabLayout).newTab()
                        .setText(mContext?.getString(R.string.statistics)))

        view!!.findViewById<TabLayout>(R.id.teamTabLayout)
                .addTab(view!!.findViewById<TabLayout>(R.id.teamTabLayout).newTab()
                        .setText(mContext?.getString(R.string.schedule)))

        // Without a context the padding falls back to 16 times the density, e.g. 48 px at density
        // 3.0, and the same value is used on both sides of the indicator.
        val padding = (mContext?.resources?.getDimension(R.dimen.tab_padding) ?: 16 * screenDensity).toInt()

        wrapTabIndicatorToTitle(mContext, view!!.findViewById<TabLayout>(R.id.teamTabLayout), padding, padding)

        // The listener is registered after the tabs exist, so the automatic selection of the first
        // added tab does not fire it; onViewCreated draws the overview directly instead.
        view!!.findViewById<TabLayout>(R.id.teamTabLayout)
                .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // The old tab's rows must be removed first, otherwise the new rows would
                        // be appended below them; the fixed player column is left untouched.
                        clearTableView()
                        changeTableData(tab.position)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {}

                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })
    }

    /**
     * Positions outside 0 to 3 match no branch, which leaves the table empty after clearTableView.
     */
    private fun changeTableData(position: Int) {
        when (position) {
            0 // overview
            -> displayOverview()
            1 // projections
            -> displayProjections()
            2 // statistics
            -> displayStatistics()
            3 // schedule
            -> displaySchedule()
        }
    }

    private fun displaySchedule() {
        createScheduleViews()
    }

    /**
     * Builds one row per player with a detail column followed by a weekly matchup column built
     * from team_data.playerGames.
     */
    private fun createScheduleViews() {
        val playerList = team_data.players
        val games = team_data.playerGames

        val scrollView = view!!.findViewById<FPHorizontalScrollView>(R.id.horizontalScrollView)
        // Gives the scroll view a listener that ignores every scroll event.
        scrollView.setOnScrollChangedListener { _, _, _, _ -> }

        val playerRowParams = TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        )

        // Without a context the row height falls back to 8 times the density, e.g. 16 px at
        // density 2.0.
        val defaultHeight = mContext?.resources?.getDimension(R.dimen.default_stat_height) ?: 4 * (2 * screenDensity)
        // This is the last index, or -1 for an empty list, which the check below turns into no
        // rows; e.g. 3 players give rows with ids 0, 1 and 2.
        val noOfPlayers = playerList.size - 1
        if (noOfPlayers >= 0) {
            for (i in 0..noOfPlayers) {
                val player = playerList[i]
                val playerViewRow = TableRow(mContext)
                playerViewRow.layoutParams = playerRowParams
                playerViewRow.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                playerViewRow.setBackgroundColor(Color.WHITE)
                // The row id equals the player index, so rows line up with the fixed column and
                // can be looked up again later.
                playerViewRow.id = i
                // Captures this iteration's player, so each row opens its own player card.
                playerViewRow.setOnClickListener { clickedView -> loadPlayerCardFragment(player)}
                val teamID = player.team_id
                scheduleStatViews.forEach {
                    if (it == StatViewType.SOS_MATCHUP) {

                        playerViewRow.addView(createWeeklyMatchView(mContext, player,defaultHeight, games))

                    } else
                        playerViewRow.addView(getStatView(mContext, player, it, defaultHeight))
                }
                playerViewRow.setBackgroundResource(R.drawable.bottom_border_silver)
                view!!.findViewById<TableLayout>(R.id.scrollableTableLayout).addView(playerViewRow)
            }
        }
    }

    /**
     * Fills the statistics tab from currentYearStatView, expanding POSITION_STATS per the player's
     * position.
     */
    private fun displayStatistics() {

        val playerList = team_data.players

        val scrollView = view!!.findViewById<FPHorizontalScrollView>(R.id.horizontalScrollView)
        scrollView.setOnScrollChangedListener { _, _, _, _ -> }

        val playerRowParams = TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        )

        val defaultHeight = mContext?.resources?.getDimension(R.dimen.default_stat_height) ?: 4 * (2 * screenDensity)
        val noOfPlayers = playerList.size - 1
        if (noOfPlayers >= 0) {
            for (i in 0..noOfPlayers) {
                val player = playerList[i]
                val playerViewRow = TableRow(mContext)
                playerViewRow.layoutParams = playerRowParams
                playerViewRow.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                playerViewRow.setBackgroundColor(Color.WHITE)
                playerViewRow.id = i
                playerViewRow.setOnClickListener { clickedView -> loadPlayerCardFragment(player)}
                currentYearStatView.forEach {
                    if (it == StatViewType.POSITION_STATS) {
                        val positionID = player.position_id
                        // A null result adds no position columns, so that player's row ends up
                        // shorter than the others.
                        val positionStats = positionStatMap(positionID)
                        positionStats?.let { statList ->
                            statList.forEach { stat ->
                                playerViewRow.addView(getStatRowView(mContext, player, stat,defaultHeight))
                            }
                        }
                    } else
                        playerViewRow.addView(getStatView(mContext, player, it, defaultHeight))
                }
                playerViewRow.setBackgroundResource(R.drawable.bottom_border_silver)
                view!!.findViewById<TableLayout>(R.id.scrollableTableLayout).addView(playerViewRow)
            }
        }
    }

    /**
     * The projections tab is built by createROSProjectionRows.
     */
    private fun displayProjections() {

            createROSProjectionRows()

    }

    /**
     * Builds one row per player from projectionStatView, expanding POSITION_PROJ into
     * getProjectionView columns for the player's position stats.
     */
    private fun createProjectionRows() {

        val playerList = team_data.players

        val scrollView = view!!.findViewById<FPHorizontalScrollView>(R.id.horizontalScrollView)
        scrollView.setOnScrollChangedListener { _, _, _, _ -> }

        val playerRowParams = TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        )

        val defaultHeight = mContext?.resources?.getDimension(R.dimen.default_stat_height) ?: 4 * (2 * screenDensity)
        val noOfPlayers = playerList.size - 1
        if (noOfPlayers >= 0) {
            for (i in 0..noOfPlayers) {
                val player = playerList[i]
                val playerViewRow = TableRow(mContext)
                playerViewRow.layoutParams = playerRowParams
                playerViewRow.setBackgroundColor(Color.WHITE)
                playerViewRow.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                playerViewRow.id = i
                playerViewRow.setOnClickListener { clickedView -> loadPlayerCardFragment(player)}
                projectionStatView.forEach {
                    if (it == StatViewType.POSITION_PROJ) {
                        val positionID = player.position_id
                        val positionStats = positionStatMap(positionID)
                        positionStats?.let { statList ->
                            statList.forEach { stat ->
                                playerViewRow.addView(getProjectionView(mContext, player, stat,defaultHeight))
                            }
                        }
                    } else
                        playerViewRow.addView(getStatView(mContext, player, it, defaultHeight))
                }
                playerViewRow.setBackgroundResource(R.drawable.bottom_border_silver)
                view!!.findViewById<TableLayout>(R.id.scrollableTableLayout).addView(playerViewRow)
            }
        }
    }

    /**
     * Uses the same row layout as createProjectionRows: the detail and label columns come from
     * getStatView, then one getProjectionView column is added per position stat.
     */
    private fun createROSProjectionRows() {
        val playerList = team_data.players

        val scrollView = view!!.findViewById<FPHorizontalScrollView>(R.id.horizontalScrollView)
        scrollView.setOnScrollChangedListener { _, _, _, _ -> }

        val playerRowParams = TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        )

        val defaultHeight = mContext?.resources?.getDimension(R.dimen.default_stat_height) ?: 4 * (2 * screenDensity)
        val noOfPlayers = playerList.size - 1
        if (noOfPlayers >= 0) {
            for (i in 0..noOfPlayers) {
                val player = playerList[i]
                val playerViewRow = TableRow(mContext)
                playerViewRow.layoutParams = playerRowParams
                playerViewRow.setBackgroundColor(Color.WHITE)
                playerViewRow.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                playerViewRow.id = i
                playerViewRow.setOnClickListener { clickedView -> loadPlayerCardFragment(player)}
                projectionStatView.forEach {
                    if (it == StatViewType.POSITION_PROJ) {
                        val positionID = player.position_id
                        val positionStats = positionStatMap(positionID)
                        positionStats?.let { statList ->
                            statList.forEach { stat ->
                                playerViewRow.addView(getProjectionView(mContext, player, stat,defaultHeight))
                            }
                        }
                    } else
                        playerViewRow.addView(getStatView(mContext, player, it, defaultHeight))
                }
                playerViewRow.setBackgroundResource(R.drawable.bottom_border_silver)
                view!!.findViewById<TableLayout>(R.id.scrollableTableLayout).addView(playerViewRow)
            }
        }
    }


    /**
     * Empties only the scrolling table and keeps the fixed player column, so the next display call
     * must add rows for the same players in the same order.
     */
    fun clearTableView() {
        val table = view!!.findViewById<TableLayout>(R.id.scrollableTableLayout)
        table.removeAllViews()
    }

    /**
     * Reads the root view through this.view; the checks keep the tabs and the fixed column from
     * being added twice when the layout already holds them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (needToReloadData) {
            if (this.view!!.findViewById<TabLayout>(R.id.teamTabLayout).tabCount < 1) {
                initTabLayout()
            }
            if (this.view!!.findViewById<TableLayout>(R.id.tableFixedColumn).childCount < 1) {
                // The fixed column and the overview are filled together so that their rows
                // correspond by index.
                loadFixedPlayerColumn()
                displayOverview()
            }
        }
    }

    private fun displayOverview() {
        val playerList = team_data.players

        val scrollView = view!!.findViewById<FPHorizontalScrollView>(R.id.horizontalScrollView)
        scrollView.setOnScrollChangedListener { _, _, _, _ -> }

        // Unlike the other tabs, overview rows use WRAP_CONTENT width and centered gravity.
        val playerRowParams = TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT
        )

        val defaultHeight = mContext?.resources?.getDimension(R.dimen.default_stat_height) ?: 4 * (2 * screenDensity)

        val noOfPlayers = playerList.size - 1
        if (noOfPlayers >= 0) {

            for (i in 0..noOfPlayers) {
                val player = playerList[i]

                val playerViewRow = TableRow(mContext)
                playerViewRow.layoutParams = playerRowParams
                playerViewRow.gravity = Gravity.CENTER
                playerViewRow.setBackgroundColor(Color.WHITE)
                playerViewRow.id = i
                playerViewRow.setOnClickListener { clickedView -> loadPlayerCardFragment(player) }

                overviewStatView.forEach {
                    playerViewRow.addView(getStatView(mContext, player, it, defaultHeight))
                }

                playerViewRow.setBackgroundResource(R.drawable.bottom_border_silver)
                view!!.findViewById<TableLayout>(R.id.scrollableTableLayout).addView(playerViewRow)
            }
        }

        // The news column is added only after every row exists, because addNewsViewToTableRow
        // finds the rows by id.
        if (!team_data.playerNewsItems.isEmpty()) {
            addNewsViewToTableRow()
        }

    }
    
    /**
     * Adds one fixed-column view per player in team_data order; mContext!! throws if this is
     * called while the fragment is detached.
     */
    fun loadFixedPlayerColumn() {

        val playerList = team_data.players

        val noOfPlayers = playerList.size - 1

        if (noOfPlayers >= 0) {

            for (i in 0..noOfPlayers) {
                val player = playerList[i]

                val playerView = createFixedColumnPlayerView(mContext, player)
                playerView.setBackgroundColor(mContext!!.resources.getColor(R.color.white))
                view!!.findViewById<TableLayout>(R.id.tableFixedColumn).addView(playerView)
                playerView.setBackgroundResource(R.drawable.bottom_border_silver)
            }
        }
    }


    /**
     * Does nothing once detached; otherwise the host must be NewMainActivity or the cast throws
     * ClassCastException. The player id is passed on as a string.
     */
    private fun loadPlayerCardFragment(player: Player) {
        if (activity != null) {
            (activity as NewMainActivity).displayPlayerCard(player.player_id.toString())
        }
    }

    /**
     * Appends one news column to each existing scrolling row, using the same default height as the
     * stat columns.
     */
    private fun addNewsViewToTableRow() {
        val defaultHeight = mContext?.resources?.getDimension(R.dimen.default_stat_height)
                ?: 4 * (2 * screenDensity)

        val playerList = team_data.players
        val noOfPlayers = playerList.size - 1
        if (noOfPlayers >= 0) {
            for (i in 0..noOfPlayers) {
                // Rows carry their player index as view id
                val playerTableRow = view!!.findViewById<TableLayout>(R.id.scrollableTableLayout)
                        .findViewById<TableRow>(i)
                // Requires a row for every index, which displayOverview creates just before
                // calling this.
                val player = playerList[i]
                playerTableRow.addView(createPlayerNewsView(mContext,player, defaultHeight))

            }
        }
    }

    private fun getSOSData() {}

}
