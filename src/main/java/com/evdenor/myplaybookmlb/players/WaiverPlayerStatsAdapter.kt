/*
 * Feeds a scrolling table of waiver players to the table library's AbstractTableAdapter: one row
 * per entry in players and one column per entry in overviewStats. The stat code at
 * overviewStats[column] is both the cell view type, used to choose a layout and holder class, and
 * the switch key at bind time, so creation and binding have to agree on it for the holder casts to
 * hold. Each bind helper fills its cell from the row's Player and then calls
 * setOwnershipBackground, which colors the cell from currentTeamMap and teamData.current_league.
 * Row headers get a player view built by createFixedColumnPlayerView, while column headers and the
 * corner use an empty layout.
 */
package com.evdenor.myplaybookmlb.players

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.fp_ui.tableview.adapter.AbstractTableAdapter
import com.evdenor.fp_ui.tableview.adapter.recyclerview.holder.AbstractViewHolder
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.InjuryStatus
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.myplaybook.PlayerStatsAdapter
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.myplaybookmlb.spanWith
import com.evdenor.myplaybookmlb.ui.StatViewType
import com.evdenor.myplaybookmlb.ui.createFixedColumnPlayerView
import com.evdenor.myplaybookmlb.ui.positionStatMap
import com.evdenor.myplaybookmlb.ui.getProjectionView
import com.evdenor.myplaybookmlb.ui.screenDensity
import com.evdenor.myplaybookmlb.ui.getStatRowView
import com.evdenor.playercards.objects.percentString
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Every constructor argument is a mutable property. players is indexed by row and overviewStats by
 * column, and playerExpertPercentMap and currentTeamMap are both keyed by player_id. rankingsType
 * is passed on to projection views, and position is passed to the row header player view.
 */
class WaiverPlayerStatsAdapter(
    var context: Context,
    var players: ArrayList<Player>,
    var position : String,
    var playerExpertPercentMap: HashMap<Int, Int>,
    var overviewStats: Array<Int>,
    var rankingsType: Int,
    var useExpert: Boolean,
    var teamData: TeamData,
    var currentTeamMap: HashMap<Int, Player>
)  : AbstractTableAdapter(context) {

    /**
     * Fetched once from the InjuryStatus singleton in init and then reused by bindPlayerDetail for
     * every row, to look up injury text by player_id.
     */
    val injuryStatus: InjuryStatus

    init {
        injuryStatus = InjuryStatus.getInstance()
    }

    /**
     * Every row header shares view type 0, so any recycled row header holder can be rebound to any
     * row.
     */
    override fun getRowHeaderItemViewType(row: Int): Int {
        return 0
    }

    /**
     * Column headers likewise share one view type, since they all inflate the same empty layout.
     */
    override fun getColumnHeaderItemViewType(column: Int): Int {
        return 0
    }

    /**
     * Every cell in a column gets the same view type, the stat code for that column. For example,
     * with overviewStats = [PLAYER_DETAIL, EXPERT_RANKING], column 1 is created as an
     * ECRRankingViewHolder and bound by bindECRRanking.
     */
    override fun getCellItemViewType(column: Int): Int {
        return overviewStats[column]
    }

    /**
     * Maps each stat code to a layout and holder class. Several codes share
     * stat_expert_rankings_cell or stat_year_cell but differ in holder class, and a code that
     * matches no branch falls to CellViewHolder, built from the rankings_table_cell layout
     * inflated first.
     */
    override fun onCreateCellViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(context).inflate(R.layout.rankings_table_cell, parent, false)
        when (viewType) {
            StatViewType.PLAYER_DETAIL -> {
                val layout = LayoutInflater.from(context).inflate(R.layout.stat_player_detail_cell, parent, false)
                return PlayerDetailViewHolder(layout)
            }
            StatViewType.EXPERT_RANKING -> {
                val layout = LayoutInflater.from(context).inflate(R.layout.stat_expert_rankings_cell, parent, false)
                return ECRRankingViewHolder(layout)
            }
            StatViewType.EXPERT_PERCENT -> {
                val layout = LayoutInflater.from(context).inflate(R.layout.stat_expert_rankings_cell, parent, false)
                return ECRRankingViewHolder(layout)
            }
            StatViewType.MATCHUP -> {
                val layout = LayoutInflater.from(context).inflate(R.layout.stat_matchup_cell, parent, false)
                return MatchupViewHolder(layout)
            }
            StatViewType.VBR -> {
                val layout = LayoutInflater.from(context).inflate(R.layout.stat_expert_rankings_cell, parent, false)
                // VBR cells use the ECRRankingViewHolder nested in PlayerStatsAdapter rather than
                // this class's own, and bindVBR casts to that same class, so the two places must
                // change together.
                return PlayerStatsAdapter.ECRRankingViewHolder(layout)
            }
            StatViewType.ECR_BEST -> {
                val layout = LayoutInflater.from(context).inflate(R.layout.stat_expert_rankings_cell, parent, false)
                return ECRViewHolder(layout)
            }
            StatViewType.ECR_WORST -> {
                val layout = LayoutInflater.from(context).inflate(R.layout.stat_expert_rankings_cell, parent, false)
                return ECRViewHolder(layout)
            }
            StatViewType.ECR_AVERAGE -> {
                val layout = LayoutInflater.from(context).inflate(R.layout.stat_expert_rankings_cell, parent, false)
                return ECRViewHolder(layout)
            }
            StatViewType.CURR_YEAR -> {
                val layout = LayoutInflater.from(context).inflate(R.layout.stat_year_cell, parent, false)
                return YearViewHolder(layout)
            }
            StatViewType.PREV_YEAR -> {
                val layout = LayoutInflater.from(context).inflate(R.layout.stat_year_cell, parent, false)
                return YearViewHolder(layout)
            }
            StatViewType.WEEK -> {
                val layout = LayoutInflater.from(context).inflate(R.layout.stat_year_cell, parent, false)
                return YearViewHolder(layout)
            }

            // Projection and stats columns share a layout and holder class because
            // bindPositionProj and bindPositionStats rebuild the container's children on each
            // bind.
            StatViewType.POSITION_PROJ -> {
                val layout = LayoutInflater.from(context).inflate(R.layout.stat_position_stat, parent, false)
                return PositionViewHolder(layout)
            }
            StatViewType.POSITION_STATS -> {
                val layout = LayoutInflater.from(context).inflate(R.layout.stat_position_stat, parent, false)
                return PositionViewHolder(layout)
            }
            else -> return CellViewHolder(layout)
        }
    }

    override fun onCreateColumnHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Column headers have no content; the header row is this blank layout.
        val layout = LayoutInflater.from(context).inflate(R.layout.empty_view, parent, false)
        return ColumnHeaderViewHolder(layout)

    }

    override fun onCreateRowHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row header holds the fixed player column that stays put while the stat cells scroll.
        val layout = LayoutInflater.from(context).inflate(R.layout.rankings_table_column, parent, false)
        return RowHeaderViewHolder(layout)
    }

    override fun onBindCellViewHolder(holder: AbstractViewHolder, cellItem: Any, column: Int, row: Int) {
        // Any exception thrown while binding, including a ClassCastException from a holder that
        // does not match the column's code, is caught and ignored, which leaves the cell showing
        // whatever it held before.
        try {
            // Rows at or past players.size are skipped, so a table with more rows than players
            // leaves those cells unbound.
            if (players.size > row) {
                val player = players[row]
                when (overviewStats[column]) {
                    StatViewType.VBR -> {
                        bindVBR(holder as PlayerStatsAdapter.ECRRankingViewHolder, player)
                    }
                    StatViewType.PLAYER_DETAIL -> {
                        bindPlayerDetail(holder as PlayerDetailViewHolder, player)
                    }
                    StatViewType.EXPERT_RANKING -> {
                        bindECRRanking(holder as ECRRankingViewHolder, player)
                    }
                    StatViewType.EXPERT_PERCENT -> {
                        bindExpertPercent(holder as ECRRankingViewHolder, player)
                    }
                    StatViewType.MATCHUP -> {

                        // A week of 0 from Helpers.getWeek is turned into 1, so bindMatchup always
                        // gets a nonzero week. When the week is nonzero, getWeek is called a
                        // second time to get the value.
                        val week = if (Helpers.getWeek(context) != 0) {
                            Helpers.getWeek(context)
                        } else {
                            1
                        }
                        bindMatchup(holder as MatchupViewHolder, player, week)
                    }
                    StatViewType.ECR_BEST -> {
                        // The string chooses which rank field bindECRView reads and is also shown
                        // as the caption under the number.
                        bindECRView(
                            holder as ECRViewHolder,
                            player,
                            "BEST",
                            rankingsType,
                            0,
                            useExpert
                        )
                    }
                    StatViewType.ECR_AVERAGE -> {
                        bindECRView(
                            holder as ECRViewHolder,
                            player,
                            "AVG",
                            rankingsType,
                            0,
                            useExpert
                        )
                    }
                    StatViewType.ECR_WORST -> {
                        bindECRView(
                            holder as ECRViewHolder,
                            player,
                            "WORST",
                            rankingsType,
                            0,
                            useExpert
                        )
                    }
                    StatViewType.CURR_YEAR -> {
                        // Year cells show a fixed label string; the player only decides the
                        // background color.
                        bindYearLabel(holder as YearViewHolder, "2021", player)
                    }
                    StatViewType.PREV_YEAR -> {
                        bindYearLabel(holder as YearViewHolder, "2020", player)
                    }
                    StatViewType.WEEK -> {
                        // Unlike MATCHUP, no fallback is applied here, so a week of 0 is shown as
                        // "Week 0".
                        val week = Helpers.getWeek(context)
                        bindYearLabel(holder as YearViewHolder, "Week ${week}", player)
                    }
                    StatViewType.POSITION_PROJ -> {
                        bindPositionProj(holder as PositionViewHolder, player)
                    }
                    StatViewType.POSITION_STATS -> {
                        bindPositionStats(holder as PositionViewHolder, player)
                    }
                    else -> {
                        // Codes with no binder leave the cell's inflated layout as it is.
                        bindEmptyView()
                    }
                }
            }
        } catch(e:Exception) {

        }
    }

    /**
     * Players missing from playerExpertPercentMap leave the cell untouched. Otherwise the cell
     * shows two lines: the formatted percent at 1.1x size above an "EXPERT %" caption at 0.75x
     * size in grey.
     */
    private fun bindExpertPercent(ecrRankingViewHolder: ECRRankingViewHolder, player: Player) {
        if (playerExpertPercentMap.containsKey(player.player_id)) {
            val percentString = playerExpertPercentMap[player.player_id]!!.toDouble().percentString()
            var hexColor = "#000000"
            // Only values strictly above 90 get the hard-coded highlight color. For example, 91 is
            // highlighted, while 90 keeps the default text color from hexColor.
            if (playerExpertPercentMap[player.player_id]!! > 90) {
                hexColor = "#43a45a"
            }
            val string = SpannableString(percentString + "\n" + "EXPERT %")
            string.spanWith(percentString) {
                what = RelativeSizeSpan(1.1f)
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            string.spanWith(percentString) {
                what = ForegroundColorSpan(Color.parseColor(hexColor))
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }

            string.spanWith("EXPERT %") {
                what =
                    RelativeSizeSpan(0.75f)
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            string.spanWith("EXPERT %") {
                what = ForegroundColorSpan(context.resources.getColor(R.color.text_grey))
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            ecrRankingViewHolder.ecrTextView.setAllCaps(false)
            ecrRankingViewHolder.ecrTextView.setText(string)
            // setText already applied the per-range color spans, so this base color only affects
            // text that no span covers.
            ecrRankingViewHolder.ecrTextView.setTextColor(context.resources.getColor(R.color.black))
            ecrRankingViewHolder.ecrTextView.setGravity(Gravity.CENTER)
            // Called last so that every binder applies the same ownership coloring after the
            // content is set.
            setOwnershipBackground(ecrRankingViewHolder.ecrTextView, player)
        }
    }

    /**
     * A deliberate no-op; cells whose stat code has no binder keep their layout unchanged.
     */
    fun bindEmptyView() {

    }

    // Highlights players on the current team and players already taken in the league.
    fun setOwnershipBackground(view: View, player: Player) {
        // Membership in the current team wins over the taken list. For example, a player who is in
        // currentTeamMap and also in taken gets the current-team color. Without a current league,
        // neither check runs and every view gets the silver bottom border drawable.
        if (teamData.current_league != null) {
            if (currentTeamMap.containsKey(player.player_id)) {
                view.setBackgroundColor(Color.parseColor("#e9f4fe"))
            } else if (teamData.current_league.taken.contains(player.player_id)) {
                view.setBackgroundColor(context.resources.getColor(R.color.taken_row_highlight))
            } else {
                view.setBackgroundResource(R.drawable.bottom_border_silver)
            }
        } else {
            view.setBackgroundResource(R.drawable.bottom_border_silver)
        }
    }

    /**
     * Builds one stat row per entry returned by positionStatMap for the player's position_id, each
     * row at the year_stat_height dimension. A null list leaves the container empty.
     */
    private fun bindPositionStats(
        positionViewHolder: PositionViewHolder,
        player: Player
    ) {
        // Holders are recycled, so the old children must be removed first; otherwise rows from the
        // previous player would pile up under the new ones.
        positionViewHolder.rootLayout.removeAllViews()
        val height = context?.resources?.getDimension(R.dimen.year_stat_height) ?: (8 * screenDensity)

        var statList =
            positionStatMap(player.position_id)
        statList?.forEach { stat ->
            val statView = getStatRowView(context, player, stat, height)
            // Ownership coloring is applied to each child row rather than to the container,
            // because the children cover it.
            setOwnershipBackground(statView, player)
            positionViewHolder.rootLayout.addView(statView)
        }
    }

    /**
     * Same flow as bindPositionStats, except that each row comes from getProjectionView, which
     * also receives rankingsType.
     */
    private fun bindPositionProj(
        positionViewHolder: PositionViewHolder,
        player: Player
    ) {
        positionViewHolder.rootLayout.removeAllViews()
        val height = context?.resources?.getDimension(R.dimen.year_stat_height) ?: (8 * screenDensity)
        var statList =
            positionStatMap(player.position_id)
        statList?.forEach { stat ->
            val statView = getProjectionView(context, player, stat, height, rankingsType)
            setOwnershipBackground(statView, player)
            positionViewHolder.rootLayout.addView(statView)
        }
    }

    /**
     * A vbr above zero is shown as the number over a grey "VBR" caption, and zero or below is
     * shown as "-". For example, a vbr of 12 gives "12" on the first line and "VBR" on the second.
     */
    private fun bindVBR(ecrRankingViewHolder: PlayerStatsAdapter.ECRRankingViewHolder, player: Player) {
        val vbr = player.vbr
        val string = if (vbr > 0) {
            val vbrString = vbr.toString()
            val string = SpannableString(vbrString + "\n" + "VBR")
            string.spanWith(vbrString) {
                what = RelativeSizeSpan(1.1f)
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            string.spanWith("VBR") {
                what =
                    RelativeSizeSpan(0.75f)
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            string.spanWith("VBR") {
                what = ForegroundColorSpan(context.resources.getColor(R.color.text_grey))
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            string
        } else {
            SpannableString("-")
        }
        ecrRankingViewHolder.ecrTextView.setAllCaps(false)
        ecrRankingViewHolder.ecrTextView.setText(string)
        ecrRankingViewHolder.ecrTextView.setTextColor(context.resources.getColor(R.color.black))
        ecrRankingViewHolder.ecrTextView.setGravity(Gravity.CENTER)
        setOwnershipBackground(ecrRankingViewHolder.ecrTextView, player)
    }

    /**
     * Sets the label, then colors the outer backgroundContainer rather than the text view, so the
     * whole cell picks up the ownership color.
     */
    private fun bindYearLabel(yearViewHolder: YearViewHolder, year: String, player: Player) {
        yearViewHolder.yearTextView.setText(year)
        setOwnershipBackground(yearViewHolder.backgroundContainer, player)
    }

    /**
     * Does nothing when rankEcr is null. Otherwise "BEST" reads rankEcrMin, "AVG" reads rankEcr,
     * and any other string, WORST included, reads rankEcrMax.
     */
    private fun bindECRView(
        ecrViewHolder: ECRViewHolder,
        player: Player,
        type: String,
        rankingsType: Int,
        scoringType: Int,
        useExpert: Boolean
    ) {
        if (player.rankEcr != null) {
            val viewValue = when (type) {
                "BEST" -> player.rankEcrMin.POS_ALL
                "AVG" -> player.rankEcr.POS_ALL
                else -> player.rankEcrMax.POS_ALL
            }
            // For example, type "AVG" with a POS_ALL of 37 gives "37" enlarged to 1.1x above "AVG"
            // shrunk to 0.75x in grey.
            val string = SpannableString(viewValue.toString() + "\n" + type)
            string.spanWith(viewValue.toString()) {
                what = RelativeSizeSpan(1.1f)
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }

            string.spanWith(type) {
                what =
                    RelativeSizeSpan(0.75f)
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            string.spanWith(type) {
                what = ForegroundColorSpan(context.resources.getColor(R.color.text_grey))
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            ecrViewHolder.ecrTextView.setText(string)
            ecrViewHolder.ecrTextView.setAllCaps(false)
            ecrViewHolder.ecrTextView.setTextColor(context.resources.getColor(R.color.black))
            ecrViewHolder.ecrTextView.setGravity(Gravity.CENTER)
            setOwnershipBackground(ecrViewHolder.ecrTextView, player)
        }
    }

    /**
     * Reads games from the TeamData singleton instead of the teamData constructor property, and
     * asks Helpers.updateAllPlayerGames to load them when the map is null or empty, before the
     * lookup.
     */
    private fun bindMatchup(matchupViewHolder: MatchupViewHolder, player: Player, week: Int) {
        try {
            val teamData = TeamData.getInstance()
            if(teamData.playerGames == null || teamData.playerGames.size == 0 ) {
                Helpers.updateAllPlayerGames(week)
            }
            // The lookup key is the player's team_id followed directly by Helpers.formatDateURL of
            // today's date, with no separator, so only today's game for that team is found.
            val game = teamData.playerGames.get("${player.team_id}${Helpers.formatDateURL(Helpers.Today())}")
            if (game != null) {
                // The default assumes the player's team is away, giving "@" plus the home team.
                // When the player's team is the home team, the opponent becomes the away team and
                // the prefix becomes "vs. ", which, unlike "@", ends in a space.
                var vs = "@"
                var opponent = game.home_team_id
                var probable = game.home_probable_id
                if(game.home_team_id == player.team_id) {
                    opponent = game.away_team_id
                    probable = game.away_probable_id
                    vs = "vs. "

                }
                // scheduled_start is in seconds, so it is multiplied by 1000 for Date. The pattern
                // gives a short weekday and an hour with its AM/PM marker, in the device's default
                // time zone and locale; for example, "Tue 7PM" becomes "Tue 7pm" after the
                // replacements.
                val itemDateFormat = SimpleDateFormat("EEE ha")
                val date = Date(game.scheduled_start * 1000L)
                var startTime = itemDateFormat.format(date).toString()
                startTime = startTime.replace("AM","am")
                startTime = startTime.replace("PM","pm")
                matchupViewHolder.opponentTextView.text = "${vs}${opponent}\n${startTime}"
            } else  {
                // With no game for that team on today's key, the cell reads "BYE".
                matchupViewHolder.opponentTextView.text = "BYE"
            }
            // Skipped when anything above throws, because the catch below discards the exception.
            setOwnershipBackground(matchupViewHolder.opponentTextView, player)
        } catch(e:Exception) {

        }
    }

    private fun bindECRRanking(ecrRankingViewHolder: ECRRankingViewHolder, player: Player) {
        // The safe call makes rank null when rankEcr is null, which the check below turns into
        // "-".
        val rank = player.rankEcr?.POS_ALL
        player?.position_id
        // A missing rank, or a rank of zero or below, shows "-" instead of a number with an "ECR" label.
        val string = if (rank != null && rank > 0) {
            val rankString = rank.toString()
            val string = SpannableString(rankString + "\n" + "ECR")
            string.spanWith(rankString) {
                what = RelativeSizeSpan(1.1f)
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            string.spanWith("ECR") {
                what =
                    RelativeSizeSpan(0.75f)
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            string.spanWith("ECR") {
                what = ForegroundColorSpan(context.resources.getColor(R.color.text_grey))
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            string
        } else {
            SpannableString("-")
        }
        ecrRankingViewHolder.ecrTextView.setAllCaps(false)
        ecrRankingViewHolder.ecrTextView.setText(string)
        ecrRankingViewHolder.ecrTextView.setTextColor(context.resources.getColor(R.color.black))
        ecrRankingViewHolder.ecrTextView.setGravity(Gravity.CENTER)
        setOwnershipBackground(ecrRankingViewHolder.ecrTextView, player)
    }

    fun bindPlayerDetail(holder: PlayerDetailViewHolder, player: Player) {
        // Html.fromHtml turns markup and entities in the stored name into plain text before the
        // spans are applied.
        val name = Html.fromHtml(player.player_name).toString()
        val injury = injuryStatus.getInjuryType(player.player_id)
        // The second line is position, a dash, the team, then the injury text; when the injury
        // text is empty, the line ends in a trailing space.
        val subName = "${player.position_id} - ${player.team_id} ${injury}"
        val string = SpannableString(name + "\n" + subName)
        string.spanWith(name) {
            what = RelativeSizeSpan(1.3f)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        string.spanWith(name) {
            what = ForegroundColorSpan(context.resources.getColor(R.color.black))
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        string.spanWith(subName) {
            what = RelativeSizeSpan(0.9f)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        string.spanWith(subName) {
            what = ForegroundColorSpan(context.resources.getColor(R.color.text_grey))
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        // The injury color is added after the grey subName color, so it covers the injury part of
        // the second line.
        if (!injury.isNullOrEmpty()) {
            string.spanWith(injury) {
                what = ForegroundColorSpan(context.resources.getColor(R.color.injury))
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
        }
        holder.playerDetails.setText(string)
        // Player details are left-aligned, unlike the centered number cells.
        holder.playerDetails.setGravity(Gravity.CENTER_VERTICAL or Gravity.LEFT)
        setOwnershipBackground(holder.playerDetails, player)
    }

    override fun onBindRowHeaderViewHolder(
        holder: AbstractViewHolder,
        rowHeaderItem: Any,
        row: Int
    ) {
        // The same bounds check as the cell binder; rows beyond players are left unbound.
        if (players.size > row) {
            val player = players[row]
            holder as RowHeaderViewHolder
            // A fresh player view is built on every bind and the old children are removed first,
            // so recycled headers never show two players.
            val playerView = createFixedColumnPlayerView(context, player, position)
            holder.playerImageView.removeAllViews()
            holder.playerImageView.addView(playerView)
            setOwnershipBackground(holder.playerImageView, player)
        }
    }

    /**
     * Column headers need no per-column data; they keep their empty layout.
     */
    override fun onBindColumnHeaderViewHolder(
        holder: AbstractViewHolder,
        columnHeaderItem: Any,
        column: Int
    ) {

    }

    /**
     * The corner uses the same empty layout, inflated with no parent. If inflation throws, the
     * exception is ignored and null is returned.
     */
    override fun onCreateCornerView(): View? {
        var viewLayout : View? = null
        try {
            viewLayout = LayoutInflater.from(context).inflate(R.layout.empty_view, null)
        } catch (e: Exception) {

        }
        return viewLayout
    }


    /**
     * The fallback holder, used for stat codes that have no dedicated layout.
     */
    class CellViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val rowLayout: LinearLayout

        init {
            rowLayout = itemView.findViewById(R.id.linearLayout)
        }
    }

    /**
     * Holds the empty header layout; emptyView is looked up by id but never changed by this
     * adapter.
     */
    class ColumnHeaderViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val emptyView: ConstraintLayout

        init {
            emptyView = itemView.findViewById(R.id.emptyView)
        }
    }

    /**
     * playerImageContainer is the container that onBindRowHeaderViewHolder empties and refills
     * with the player view.
     */
    class RowHeaderViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val playerImageView: LinearLayout

        init {
            playerImageView = itemView.findViewById(R.id.playerImageContainer)
        }
    }

    /**
     * opponentTextView receives the opponent and start time, or "BYE", from bindMatchup.
     */
    class MatchupViewHolder: AbstractViewHolder {
        val rootLayout : LinearLayout
        val opponentTextView: TextView
        constructor(itemView: View) : super(itemView) {
            rootLayout = itemView.findViewById(R.id.linearLayout)
            opponentTextView = itemView.findViewById(R.id.opponentTextView)
        }
    }

    /**
     * Used by the BEST, AVG and WORST columns; it looks up the same ids as ECRRankingViewHolder,
     * but the separate class is what the bind casts check against.
     */
    class ECRViewHolder : AbstractViewHolder {
        val rootLayout : LinearLayout
        val ecrTextView: TextView

        constructor(itemView: View) : super(itemView) {
            rootLayout = itemView.findViewById(R.id.linearLayout)
            ecrTextView = itemView.findViewById(R.id.ecrTextView)
        }
    }

    /**
     * Used by the EXPERT_RANKING and EXPERT_PERCENT columns, whose binders write spanned text into
     * ecrTextView.
     */
    class ECRRankingViewHolder : AbstractViewHolder {
        val rootLayout : LinearLayout
        val ecrTextView: TextView

        constructor(itemView: View) : super(itemView) {
            rootLayout = itemView.findViewById(R.id.linearLayout)
            ecrTextView = itemView.findViewById(R.id.ecrTextView)
        }
    }

    /**
     * playerDetails receives the two-line name and position text from bindPlayerDetail.
     */
    class PlayerDetailViewHolder : AbstractViewHolder {
        val rootLayout : LinearLayout
        val playerDetails: TextView

        constructor(itemView: View) : super(itemView) {
            rootLayout = itemView.findViewById(R.id.linearLayout)
            this.playerDetails = itemView.findViewById(R.id.playerDetails)
        }
    }

    /**
     * rootLayout is the container whose children are rebuilt as one stat row per stat on each
     * bind.
     */
    class PositionViewHolder : AbstractViewHolder {
        val rootLayout: LinearLayout

        constructor(itemView: View) : super(itemView) {
            rootLayout = itemView.findViewById(R.id.linearLayout)
        }
    }


    /**
     * Year, previous-year and week columns share this holder; backgroundContainer is the view that
     * gets the ownership color.
     */
    class YearViewHolder : AbstractViewHolder {
        val yearTextView: TextView
        val backgroundContainer: LinearLayout
        val rootLayout : LinearLayout
        constructor(itemView: View) : super(itemView) {
            rootLayout = itemView.findViewById(R.id.linearLayout)
            backgroundContainer = itemView.findViewById(R.id.backgroundContainer)
            yearTextView = itemView.findViewById(R.id.yearTextView)
        }
    }

    /**
     * Looks up a rating bar, a sub-text view and a background container by id in the constructor.
     */
    class MatchupStarViewHolder : AbstractViewHolder {
        val backgroundContainer: LinearLayout
        val subText: TextView
        val ratingBar: RatingBar
        val rootLayout : LinearLayout
        constructor(itemView: View) : super(itemView) {
            rootLayout = itemView.findViewById(R.id.linearLayout)
            backgroundContainer = itemView.findViewById(R.id.backgroundContainer)
            subText = itemView.findViewById(R.id.subText)
            ratingBar = itemView.findViewById(R.id.ratingBar)
        }
    }
}
