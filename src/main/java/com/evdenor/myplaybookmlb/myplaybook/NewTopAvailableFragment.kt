/*
 * Builds a two-table list of players grouped by position, read from Realm `Player` records with a
 * positive vbr and not in the current league's owned or taken lists. `loadPlayers` sorts the
 * records with `PlayerComparator` and keeps up to five per position. It then fills a fixed
 * left-hand table (headers, player cells, More links) and a horizontally scrolling stat table,
 * adding one entry to each per step so their rows stay aligned. Tapping a player row or a More row
 * sends a new fragment, with a Bundle of arguments, to the hosting `NewMainActivity`. The Realm
 * instance behind the shown players is kept in `playersRealm` and is closed on reload or when the
 * view is destroyed.
 */
package com.evdenor.myplaybookmlb.myplaybook

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import com.evdenor.myplaybookmlb.BaseFragment
import com.evdenor.myplaybookmlb.FPHorizontalScrollView
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.PlayerCardFragment
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.spanWith
import com.evdenor.myplaybookmlb.TopAvailablePostionsFragment
import com.evdenor.myplaybookmlb.di.APIService
import com.evdenor.myplaybookmlb.di.DaggerNetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkModule
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.myplaybookmlb.ui.StatViewType
import com.evdenor.myplaybookmlb.ui.createFixedColumnPlayerView
import com.evdenor.myplaybookmlb.ui.getStatRowView
import com.evdenor.myplaybookmlb.ui.getStatView
import com.evdenor.myplaybookmlb.ui.positionStatMap
import com.evdenor.myplaybookmlb.ui.screenDensity

import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm

import java.util.Collections
import java.util.Comparator

import javax.inject.Inject

// Lists the top available players for each position, with a "More" row per position.
class NewTopAvailableFragment : BaseFragment() {
    lateinit var fragmentView: View
    internal var mContext: Context? = null
    internal var needToReloadData = false
    lateinit var networkComponent : NetworkComponent
    @Inject
    lateinit var service: APIService


    /**
     * Column order of every player row in the scrolling table; `POSITION_STATS` expands into
     * several columns, one per entry that `positionStatMap` returns.
     */
    internal val statViews = arrayOf(StatViewType.PLAYER_DETAIL,
            StatViewType.VBR,
            StatViewType.MATCHUP,
            StatViewType.CURR_YEAR,
            StatViewType.POSITION_STATS)

    var players = ArrayList<HashMap<String, String>>()
    val subscriptions = CompositeDisposable()
    /**
     * Holds the Realm opened by the latest `loadPlayers` call, because the `Player` objects bound
     * to rows and click listeners come from it.
     */
    private var playersRealm: Realm? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Sets the shared `screenDensity` that the `8 * screenDensity` fallbacks below rely on;
        // for example, a scaled density of 2.0 gives a 16 px fallback.
        screenDensity = this.resources.displayMetrics.scaledDensity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Dagger component must be built and injected here so that `service` is set before any
        // later use.
        this.networkComponent = DaggerNetworkComponent.builder()
                .networkModule(NetworkModule())
                .build()
        networkComponent.inject(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater.inflate(R.layout.fragment_new_top_available,container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loading happens here rather than in `onCreateView` because `loadPlayers` looks up tables
        // through `requireView()`, which needs the view already returned.
        loadPlayers()
    }

    override fun onDestroyView() {
        playersRealm?.close()
        playersRealm = null
        super.onDestroyView()
    }

    override fun loadPlayers() {
        Helpers.getWeek(mContext)
        val realm = Realm.getDefaultInstance()
        // The new instance is opened before the previous one is closed, and the previous one is
        // released so repeated loads don't leave instances open.
        playersRealm?.close()
        playersRealm = realm
        val playersVar = realm.where(Player::class.java).greaterThan("vbr", 0).findAll()
        // Copy the results into a plain list so it can be sorted.
        val players: MutableList<Player> = ArrayList()
        for (candidate in playersVar) {
            players.add(candidate)
        }
        // `PlayerComparator` orders by ascending vbr, so after this sort the first five kept per
        // position are those with the smallest positive vbr. `Collections.sort` is stable, so
        // players with equal vbr keep their query order.
        Collections.sort(players, PlayerComparator())
        val positionArray = arrayOf("C", "1B", "2B", "3B", "SS", "OF", "SP", "RP", "DH")
        val toDisplay = HashMap<String, ArrayList<Player>>()
        for (player in players) {
            // Skipping here also keeps such a player out of every position list.
            if (team_data.current_league.owned.contains(player.player_id) ||
                    team_data.current_league.taken.contains(player.player_id)) {
                continue
            }
            for (position in positionArray) {
                // `position_id` is a comma-separated list, so a player with "2B,SS" splits into
                // ["2B","SS"] and is added to both the 2B and SS lists.
                if (player.position_id.split(",").contains(position)) {
                    if (toDisplay[position] == null) {
                        val playersDisplay = ArrayList<Player>()
                        playersDisplay.add(player)
                        toDisplay[position] = playersDisplay
                    } else {
                        // The list starts at size 1 when created, and this check stops growth at
                        // 5, which matches the 0..4 loop below.
                        if (toDisplay[position]!!.size < 5)
                            toDisplay[position]!!.add(player)
                    }
                }

            }
        }
        val scrollView = this.requireView().findViewById<FPHorizontalScrollView>(R.id.horizontalScrollView)
        scrollView.setOnScrollChangedListener(object : FPHorizontalScrollView.OnScrollChangedListener{
            override fun onScrollChanged(oldl: Int, oldt: Int, l: Int, t: Int) {
            }
        })
        // Used as the fixed height of every stat cell so the scrolling cells line up with the
        // fixed-column player cells.
        val defaultDimValue = mContext?.resources?.getDimension(R.dimen.default_stat_height) ?: (8 * screenDensity)
        val layoutParam = TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        for (position in positionArray) {
            if (toDisplay[position] == null) {
                // Positions without players still get their "More" row.
                addMorePositionView(position)
                continue
            }
            // Adds a grey spacer row to the scrolling table and the label row to the fixed table,
            // keeping the two tables in step.
            createHeaderLabel(position)
            val playersForPosition = toDisplay[position]
            // Runs only up to the list size, so a position with two players adds exactly two pairs
            // of rows.
            for (i in 0..4) {
                if (playersForPosition!!.size > i) {
                    val player = playersForPosition[i]
                    val playerView = createFixedColumnPlayerView(context = mContext, player = player, posTag = position)

                    playerView.setBackgroundColor(mContext!!.resources.getColor(R.color.white))
                    requireView().findViewById<TableLayout>(R.id.tableFixedColumn).addView(playerView)
                    val row = TableRow(mContext)
                    row.gravity = Gravity.CENTER_VERTICAL
                    row.layoutParams = layoutParam
                    row.setBackgroundColor(android.graphics.Color.WHITE)
                    // The whole stat row opens the player card, not only the fixed-column cell.
                    row.setOnClickListener({
                        loadPlayerCardFragment(player)
                    })
                    for (view in statViews) {
                        if (view == StatViewType.POSITION_STATS) {
                            // Looks up stats from the player's full `position_id` string (for
                            // example "2B,SS"), not from the section's position. A null result
                            // adds no position columns for that player.
                            val positionSpecificStats =  positionStatMap(player.position_id) ?: continue
                            for (view1 in positionSpecificStats) {
                                row.addView(getStatRowView(context = mContext, player = player, statType = view1, fixedRowHeight = defaultDimValue, rankingsType = 0));
                            }
                        } else {
                            row.addView(getStatView(context = mContext, player = player, statType = view, fixedRowHeight = defaultDimValue))
                        }
                    }
                    row.setBackgroundResource(R.drawable.bottom_border_silver)
                    // Each player adds one view to `tableFixedColumn` and one row here, so row
                    // indexes in the two tables match.
                    requireView().findViewById<TableLayout>(R.id.scrollableTableLayout).addView(row)
                }
            }
            // Each position section ends with a More row, added after its player rows.
            addMorePositionView(position)
        }
    }

    /**
     * Keeps alignment by adding the More label to the fixed table and a blank white view of the
     * same height to the scrolling table. Both open the same screen when tapped.
     */
    private fun addMorePositionView(position: String) {
        val textViewHeight = context?.resources?.getDimension(R.dimen.more_position_height) ?: (8 * screenDensity)
        val moreWeekView = morePositionView(position)
        val empty = createWhiteEmptyView()
        val params = TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, textViewHeight.toInt())
        moreWeekView.setBackgroundResource(R.drawable.bottom_border_silver)
        empty.layoutParams = params
        moreWeekView.setOnClickListener{
            displayMoreAvailablePlayers(position)
        }
        empty.setOnClickListener {
            displayMoreAvailablePlayers(position)
        }
        requireView().findViewById<TableLayout>(R.id.tableFixedColumn).addView(moreWeekView)
        requireView().findViewById<TableLayout>(R.id.scrollableTableLayout).addView(empty)
    }
    private fun displayMoreAvailablePlayers(position: String) {
        val topAvailable = TopAvailablePostionsFragment()
        val bundle = Bundle()
        // The receiving fragment reads the position code from the "position" argument, and the
        // same code is put in the launch title.
        bundle.putString("position", position)
        val activity = activity
        // With no activity attached nothing is launched, and the hosting activity must be a
        // `NewMainActivity` or the cast throws.
        if (activity != null) {
            topAvailable.arguments = bundle
            (activity as NewMainActivity).doIntentLaunch(topAvailable, "Top Available $position")
        }
    }

    /**
     * Builds the "More C >" style label, padded on all sides and fixed to `more_position_height`
     * so it matches the blank cell in the scrolling table.
     */
    private fun morePositionView(pos: String): View {
        val textViewHeight = context?.resources?.getDimension(R.dimen.more_position_height) ?: (8 * screenDensity)
        val textViewPadding = context?.resources?.getDimension(R.dimen.more_position_padding) ?: (8 * screenDensity)
        val startSitTextView = TextView(context)
        startSitTextView.isAllCaps = false
        val padding = textViewPadding.toInt()
        startSitTextView.setPadding(padding, padding, padding, padding)
        startSitTextView.text = "More " + pos + " >"
        startSitTextView.setTextColor(context!!.resources.getColor(R.color.tabColorPrimaryBackground))
        startSitTextView.gravity = Gravity.CENTER_VERTICAL
        startSitTextView.height = textViewHeight.toInt()
        return startSitTextView
    }

    /**
     * Both header rows share one `LayoutParams` with `start_sit_header` height, so the header band
     * has the same height in both tables.
     */
    private fun createHeaderLabel(headerString: String) {
        val textViewHeight = mContext?.resources?.getDimension(R.dimen.start_sit_header) ?: (8 * screenDensity)
        val params = TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, textViewHeight.toInt())
        val empty = TableRow(mContext)
        empty.layoutParams = params
        empty.setBackgroundColor(resources.getColor(R.color.empty_grey_background))
        empty.addView(createGreyEmptyView())
        requireView().findViewById<TableLayout>(R.id.scrollableTableLayout).addView(empty)
        val headerFixedRow = TableRow(mContext)
        headerFixedRow.layoutParams = params
        headerFixedRow.setBackgroundColor(resources.getColor(R.color.empty_grey_background))
        headerFixedRow.addView(createTextView(headerString))
        requireView().findViewById<TableLayout>(R.id.tableFixedColumn).addView(headerFixedRow)
    }

    private fun createGreyEmptyView(): View {
        val empty = TextView(mContext)
        empty.isAllCaps = false
        empty.setTextColor(resources.getColor(R.color.text_grey))
        return empty
    }

    private fun createWhiteEmptyView(): View {
        mContext?.resources?.getDimension(R.dimen.more_position_height) ?: screenDensity
        val empty = TextView(mContext)
        empty.isAllCaps = false
        empty.setBackgroundColor(resources.getColor(R.color.white))
        return empty
    }

    private fun createTextView(headerString: String): View {
        val headerLabel = SpannableString(headerString)
        // Applies a 1.2x size span and then a bold span, each targeting the header text, which is
        // the whole string.
        headerLabel.spanWith(headerString) {
            what = RelativeSizeSpan(1.2f)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        headerLabel.spanWith(headerString) {
            what = StyleSpan(android.graphics.Typeface.BOLD)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        val textView = TextView(mContext)
        textView.isAllCaps = true
        textView.text = headerLabel
        textView.setTextColor(resources.getColor(R.color.black))
        val param = TableRow.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        // The left margin scales with density, so a density of 3.0 gives a 48 px indent.
        param.setMargins((16 * screenDensity).toInt(), 0, 0, 0)
        textView.layoutParams = param
        return textView
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only reloads when the fragment is resumed, so the view and its tables exist.
        if (isVisibleToUser && this.isResumed && this.requireView().findViewById<TableLayout>(R.id.tableFixedColumn) != null) {
            val test = this.requireView().findViewById<TableLayout>(R.id.tableFixedColumn)
            // `loadPlayers` appends rows without clearing the tables, so reloading only when the
            // fixed table is empty keeps repeated visibility changes from duplicating rows.
            if (test.childCount < 1) {
                loadPlayers()

            }
        }
    }

    fun loadPlayerCardFragment(player: Player) {
        val playerCardFrag = PlayerCardFragment()
        val bundle = Bundle()
        // The player id is turned into a string by concatenating it with an empty string, since
        // the card reads it as a String argument.
        bundle.putString("player_id", "" + player.player_id)
        bundle.putString("title", "Player Details")
        val activity = activity
        if (activity != null) {
            playerCardFrag.arguments = bundle
            (activity as NewMainActivity).doIntentLaunch(playerCardFrag)
        }
    }

    inner class PlayerComparator : Comparator<Player> {
        /**
         * Returns -1, 1 or 0 from a plain comparison of the two vbr values, giving an ascending
         * order.
         */
        override fun compare(left: Player, right: Player): Int {
            val leftVBR = left.vbr
            val rightVBR = right.vbr
            return when {
                leftVBR < rightVBR -> {
                    -1
                }
                leftVBR > rightVBR -> {
                    1
                }
                else -> {
                    0
                }
            }
        }
    }
}
