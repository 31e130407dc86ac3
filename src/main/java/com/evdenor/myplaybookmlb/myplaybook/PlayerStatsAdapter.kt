/*
 * Turns a list of players into a two-axis table. Each row is one player, and each column shows a
 * kind of stat chosen by the integer at that index of overviewStats. getCellItemViewType hands
 * that integer to onCreateCellViewHolder, which picks a layout and holder. onBindCellViewHolder
 * reads the same integer again and sends the holder to a matching bind method, which builds styled
 * text or stat rows. Most bind paths finish with setOwnershipBackground, which colours the cell by
 * whether the player is on the current team, taken in the league, or free. Column headers are
 * empty, and each row header hosts a player view built per row.
 */
package com.evdenor.myplaybookmlb.myplaybook

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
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
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.InjuryStatus
import com.evdenor.myplaybookmlb.spanWith
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.myplaybookmlb.ui.StatViewType
import com.evdenor.myplaybookmlb.ui.createFixedColumnPlayerView
import com.evdenor.myplaybookmlb.ui.positionStatMap
import com.evdenor.myplaybookmlb.ui.screenDensity
import com.evdenor.myplaybookmlb.ui.getStatRowView

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * Table adapter over players: row index selects the player, and overviewStats[column] selects the
 * cell kind. projectionType picks the label shown for CURR_YEAR and is passed on to projection
 * stat rows. team_data supplies the league and game data. currentTeamMap, keyed by player_id,
 * marks players on the user's own team. fieldPosition, when non-empty, is passed to the row
 * header's player view builder.
 */
class PlayerStatsAdapter(
    var context: Context,
    var players: ArrayList<Player>,
    var overviewStats: Array<Int>,
    var projectionType: Int,
    var useExpert: Boolean,
    var team_data: TeamData,
    var currentTeamMap: HashMap<Int, Player>,
    val fieldPosition: String = ""
) : AbstractTableAdapter(context) {


    /**
     * Shared injury lookup; bindPlayerDetail asks it for each player's injury type by player_id.
     */
    val injuryStatus = InjuryStatus.getInstance()

    /**
     * The column's stat type doubles as the RecyclerView view type. So every column with the same
     * stat type shares one pool of holders. For example, overviewStats = [PLAYER_DETAIL,
     * EXPERT_RANKING] makes column 1 produce an ECRRankingViewHolder. Create and bind stay
     * consistent only while overviewStats holds the same value for a column between the two calls.
     */
    override fun getCellItemViewType(column: Int): Int {
        return overviewStats[column]
    }

    /**
     * Maps each stat type to a layout and holder class, and the class must match the cast done in
     * onBindCellViewHolder. Several types share a layout. EXPERT_RANKING and VBR use the expert
     * rankings cell with ECRRankingViewHolder. The three ECR types use the same cell with
     * ECRViewHolder. MATCHUP and OPP_PITCHER share the matchup cell. The four year and week types
     * share the year cell, and the two position types share the position stat cell.
     */
    override fun onCreateCellViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout: View =
            LayoutInflater.from(context).inflate(R.layout.rankings_table_cell, parent, false)
        var frag: View
        when (viewType) {
            StatViewType.PLAYER_DETAIL -> {
                frag = LayoutInflater.from(context)
                    .inflate(R.layout.stat_player_detail_cell, parent, false)
                return PlayerDetailViewHolder(frag)
            }
            StatViewType.EXPERT_RANKING -> {
                frag = LayoutInflater.from(context)
                    .inflate(R.layout.stat_expert_rankings_cell, parent, false)
                return ECRRankingViewHolder(frag)
            }
            StatViewType.VBR -> {
                frag = LayoutInflater.from(context)
                    .inflate(R.layout.stat_expert_rankings_cell, parent, false)
                return ECRRankingViewHolder(frag)
            }
            StatViewType.MATCHUP -> {
                frag =
                    LayoutInflater.from(context).inflate(R.layout.stat_matchup_cell, parent, false)
                return MatchupViewHolder(frag)
            }
            StatViewType.OPP_PITCHER -> {
                var frag =
                    LayoutInflater.from(context).inflate(R.layout.stat_matchup_cell, parent, false)
                return MatchupViewHolder(frag)
            }
            StatViewType.MATCHUP_STAR_RATING -> {
                var frag =
                    LayoutInflater.from(context)
                        .inflate(R.layout.stat_matchup_star_cell, parent, false)
                return MatchupStarViewHolder(frag)
            }

            StatViewType.ECR_BEST -> {
                var frag =
                    LayoutInflater.from(context)
                        .inflate(R.layout.stat_expert_rankings_cell, parent, false)
                return ECRViewHolder(frag)
            }
            StatViewType.ECR_WORST -> {
                var frag =
                    LayoutInflater.from(context)
                        .inflate(R.layout.stat_expert_rankings_cell, parent, false)
                return ECRViewHolder(frag)
            }
            StatViewType.ECR_AVERAGE -> {
                var frag =
                    LayoutInflater.from(context)
                        .inflate(R.layout.stat_expert_rankings_cell, parent, false)
                return ECRViewHolder(frag)
            }
            StatViewType.CURR_YEAR -> {
                var frag = LayoutInflater.from(context)
                    .inflate(R.layout.stat_year_cell, parent, false)
                return YearViewHolder(frag)
            }
            StatViewType.PREV_YEAR -> {
                var frag = LayoutInflater.from(context)
                    .inflate(R.layout.stat_year_cell, parent, false)
                return YearViewHolder(frag)
            }
            StatViewType.WEEK -> {
                var frag = LayoutInflater.from(context)
                    .inflate(R.layout.stat_year_cell, parent, false)
                return YearViewHolder(frag)
            }
            StatViewType.ROS_LABEL -> {
                var frag = LayoutInflater.from(context)
                    .inflate(R.layout.stat_year_cell, parent, false)
                return YearViewHolder(frag)
            }
            StatViewType.POSITION_PROJ -> {
                var frag = LayoutInflater.from(context)
                    .inflate(R.layout.stat_position_stat, parent, false)
                return PositionViewHolder(frag)
            }
            StatViewType.POSITION_STATS -> {
                var frag = LayoutInflater.from(context)
                    .inflate(R.layout.stat_position_stat, parent, false)
                return PositionViewHolder(frag)
            }
            else -> {
                var frag =
                    LayoutInflater.from(context)
                        .inflate(R.layout.rankings_table_cell, parent, false)
                return CellViewHolder(frag)
            }
        }
    }

    override fun onBindCellViewHolder(
        holder: AbstractViewHolder,
        cellItem: Any,
        column: Int,
        row: Int
    ) {
        // Rows at or past players.size are skipped, so a cell for such a row keeps whatever its
        // holder already showed.
        if (players.size > row) {
            val player = players[row]
            val playerStat = overviewStats[column]
            // Each branch casts the holder to the class that onCreateCellViewHolder returned for
            // the same type. If the two when blocks disagree, the cast throws ClassCastException.
            when (overviewStats[column]) {
                StatViewType.PLAYER_DETAIL -> bindPlayerDetail(
                    holder as PlayerDetailViewHolder,
                    player
                )
                StatViewType.EXPERT_RANKING -> bindECRRanking(
                    holder as ECRRankingViewHolder,
                    player
                )
                StatViewType.VBR -> bindVBR(
                    holder as ECRRankingViewHolder,
                    player
                )
                // A week of 0 from Helpers.getWeek is replaced by 1. For example, 0 gives week 1
                // and 5 gives week 5. This same expression is repeated for the three matchup-style
                // columns.
                StatViewType.MATCHUP -> bindMatchup(
                    holder as MatchupViewHolder,
                    player,
                    if (Helpers.getWeek(context) != 0)  Helpers.getWeek(
                        context
                    ) else 1
                )
                StatViewType.OPP_PITCHER -> bindOppPitcher(
                    holder as MatchupViewHolder,
                    player,
                    if (Helpers.getWeek(context) != 0)  Helpers.getWeek(
                        context
                    ) else 1
                )
                StatViewType.MATCHUP_STAR_RATING -> {
                    bindMatchupStar(
                        holder as MatchupStarViewHolder,
                        player,
                        if (Helpers.getWeek(context) != 0)  Helpers.getWeek(
                            context
                        ) else 1
                    )
                }
                StatViewType.ECR_BEST -> {
                    bindECRView(holder as ECRViewHolder, player, "BEST", this.useExpert)
                }
                StatViewType.ECR_AVERAGE -> {
                    bindECRView(holder as ECRViewHolder, player, "AVG", this.useExpert)
                }
                StatViewType.ECR_WORST -> {
                    bindECRView(holder as ECRViewHolder, player, "WORST", this.useExpert)
                }
                StatViewType.CURR_YEAR -> {
                    // projectionType 0 labels the cell with the fixed season string, 1 with "Week
                    // N" from Helpers.getWeek, and any other value with the string from
                    // Helpers.getToday().
                    if (this.projectionType == 0) {
                        bindYearLabel(holder as YearViewHolder, "2021", player)
                    } else if (this.projectionType == 1) {
                        bindYearLabel(
                            holder as YearViewHolder,
                            "Week ${Helpers.getWeek(context)}",
                            player
                        )
                    } else {
                        bindYearLabel(holder as YearViewHolder, Helpers.getToday(), player)
                    }
                }
                StatViewType.PREV_YEAR -> {
                    bindYearLabel(holder as YearViewHolder, "2020", player)
                }
                StatViewType.WEEK -> {
                    bindYearLabel(
                        holder as YearViewHolder,
                        "Week ${Helpers.getWeek(context)}",
                        player
                    )
                }
                // Unlike POSITION_STATS, this path forwards projectionType so getStatRowView can
                // build projection rows instead of plain stat rows.
                StatViewType.POSITION_PROJ -> {
                    bindPositionProj(holder as PositionViewHolder, player, this.projectionType)
                }
                StatViewType.POSITION_STATS -> {
                    bindPositionStats(holder as PositionViewHolder, player)
                }
                else -> {
                    bindEmptyView()
                }
            }

        }
    }

    /**
     * Rebuilds the cell's stack of stat rows for the player's position. The holder is recycled, so
     * removeAllViews runs first; without it, rows from earlier players would pile up.
     */
    private fun bindPositionStats(positionViewHolder: PositionViewHolder, player: Player) {
        positionViewHolder.rootLayout.removeAllViews()
        //Getting pixel height
        var padding = if (context != null && context.getResources() != null) {
            context.getResources().getDimension(R.dimen.year_stat_height)
        } else {
            8 * screenDensity
        }

        // positionStatMap is keyed by position_id and may return null. In that case no rows are
        // added and the cell stays empty. Each row gets its own ownership background, because the
        // rows cover the layout.
        var statsNeeded = positionStatMap(player.position_id)
        statsNeeded?.forEach {
            var statRow = getStatRowView(context, player, it, padding)
            setOwnershipBackground(statRow, player)
            positionViewHolder.rootLayout.addView(statRow)
        }
    }

    /**
     * Sets up the rating bar for whole-star steps out of 5 and tints three layers of its progress
     * drawable. The cast assumes a LayerDrawable with at least three layers. The grey "Matchup"
     * caption is drawn below the bar. The background goes on backgroundContainer rather than on
     * the bar.
     */
    fun bindMatchupStar(matchupStarViewHolder: MatchupStarViewHolder, player: Player, week: Int) {
        // The game key is team_id followed by the week number, so team "ABC" in week 3 gives
        // "ABC3". bindMatchup uses a key with a formatted date instead.
        var game = team_data.playerGames[player.team_id + "${week}"]
        var opposingId = if (game?.home_team_id == player.team_id) game?.away_team_id else game?.home_team_id

        matchupStarViewHolder.ratingBar.setStepSize(1F)
        matchupStarViewHolder.ratingBar.setMax(5)
        var rate = matchupStarViewHolder.ratingBar.getProgressDrawable() as LayerDrawable
        (rate.getDrawable(2)).setColorFilter(Color.parseColor("#f5d662"), PorterDuff.Mode.SRC_ATOP)
        (rate.getDrawable(1)).setColorFilter(Color.parseColor("#f5d662"), PorterDuff.Mode.SRC_ATOP)
        (rate.getDrawable(0)).setColorFilter(Color.parseColor("#CBCBCB"), PorterDuff.Mode.SRC_ATOP)

        // The caption is drawn at 75 percent size in text_grey.
        var sss = SpannableString("Matchup")
        sss.spanWith("Matchup") {
            what = RelativeSizeSpan(0.75F)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        sss.spanWith("Matchup") {
            what = ForegroundColorSpan(context.getResources().getColor(R.color.text_grey))
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        matchupStarViewHolder.subText.setText(sss)
        setOwnershipBackground(matchupStarViewHolder.backgroundContainer, player)
    }

    /**
     * Shows the player's game today. The first line is the opponent, and the second is the start
     * day and hour. If the shared TeamData has no games yet, Helpers.updateAllPlayerGames(week) is
     * called first. The game is then looked up in this adapter's team_data by team_id plus today's
     * formatted date. No game, or any exception on the way, shows "-\nMatchup".
     */
    private fun bindMatchup(matchupViewHolder: MatchupViewHolder, player: Player, week: Int) {
        try {
            var td = TeamData.getInstance()
            if (td.playerGames == null || td.playerGames.size == 0) {
                Helpers.updateAllPlayerGames(week)
            }
            var today = Helpers.formatDateURL(Helpers.Today())
            var player_game = team_data.playerGames[player.team_id + "${today}"]
            if (player_game != null) {
                var preText = "@"
                var oppId: String? = player_game.home_team_id
                var pitchId: Int = player_game.home_probable_id

                // Defaults assume the player's team is away, giving "@" plus the home team. When
                // the player's team is at home, the text becomes "vs. " plus the away team. For
                // example, a home team facing "ABC" reads "vs. ABC", and an away team reads
                // "@ABC".
                if (player_game.home_team_id == player.team_id) {
                    preText = "vs. "
                    oppId = player_game.away_team_id
                    pitchId =  player_game.away_probable_id
                }

                // scheduled_start is in seconds, and Date needs milliseconds. The 1000L keeps the
                // multiply in Long, so large timestamps don't overflow Int.
                var gameTime = Date(player_game.scheduled_start * 1000L)
                // "EEE ha" gives the short weekday and hour with an AM or PM marker, in the
                // default locale and time zone. Those markers are then lowercased, so the line
                // reads like "Sat 7pm".
                var gameFormatter = SimpleDateFormat("EEE ha")
                var gamePretty = gameFormatter.format(gameTime).toString()
                    .replace("AM", "am").replace("PM", "pm")
                matchupViewHolder.opponentTextView.setText("$preText$oppId\n$gamePretty")
            } else {
                matchupViewHolder.opponentTextView.setText("-\nMatchup")
            }
            
            setOwnershipBackground(matchupViewHolder.opponentTextView, player)
        } catch (e: Exception){
            matchupViewHolder.opponentTextView.setText("-\nMatchup")
            setOwnershipBackground(matchupViewHolder.opponentTextView, player)
        }
    }

    /**
     * Names the opposing probable starting pitcher. It uses the same today-keyed game lookup as
     * bindMatchup and the same home/away choice. If the player's team is home, the away probable
     * is used; otherwise the home probable is used. No game, or any exception, shows "-\nStarting
     * P".
     */
    private fun bindOppPitcher(matchupViewHolder: MatchupViewHolder, player: Player, week: Int) {
        try {
            var td = TeamData.getInstance()
            if (td.playerGames == null || td.playerGames.size == 0) {
                Helpers.updateAllPlayerGames(week)
            }
            var today = Helpers.formatDateURL(Helpers.Today())
            var player_game = team_data.playerGames[player.team_id + "${today}"]
            if (player_game != null) {
                var preText = "@"
                var oppId: String? = player_game.home_team_id
                var pitchId: Int = player_game.home_probable_id

                if (player_game.home_team_id == player.team_id) {
                    preText = "vs. "
                    oppId = player_game.away_team_id
                    pitchId =  player_game.away_probable_id
                }

                var opponentFirstName: String = ""
                var opponentLastName: String? = ""

                // The pitcher is loaded by id through Helpers.getPlayer. Any exception from the
                // lookup or from the name fields below lands in the catch and gives the fallback
                // text.
                var pitcher = Helpers.getPlayer(pitchId)
                opponentFirstName = pitcher.first_name
                opponentLastName = pitcher.last_name

                // first() throws on an empty first name, and that also ends in the fallback text.
                var opponentInitialLetter: Char = opponentFirstName.first()

                var thirdRow = "Starting P"
                // With a ranking, the second line reads "#POS_SP - <hand>HP". For example, POS_SP
                // 12 and throw_hand "R" give "#12 - RHP". Without a ranking it reads "Starting P".
                if ( pitcher.rankEcr != null){
                    thirdRow = "#${pitcher.rankEcr.POS_SP} - ${pitcher.throw_hand}HP"
                }
                matchupViewHolder.opponentTextView.setText("$opponentInitialLetter." + opponentLastName + "\n" + thirdRow)
            }
            else {
                matchupViewHolder.opponentTextView.setText("-\nStarting P")
            }

            setOwnershipBackground(matchupViewHolder.opponentTextView, player)
        } catch (e: Exception) {
            matchupViewHolder.opponentTextView.setText("-\nStarting P")
            setOwnershipBackground(matchupViewHolder.opponentTextView, player)
        }
    }

    private fun bindECRView(
        ecrViewHolder: ECRViewHolder,
        player: Player,
        type: String,
        useExpert: Boolean
    ) {
        // With no ECR rank, the cell shows "-".
        if (player.rankEcr != null) {
            // BEST reads the rankEcrMin overall rank, AVG reads rankEcr, and any other type reads
            // rankEcrMax. Only rankEcr is null-checked before this.
            var rank =
                if (type == "BEST") player.rankEcrMin.POS_ALL else if (type == "AVG") player.rankEcr.POS_ALL else player.rankEcrMax.POS_ALL
            // A rank of 15 with type BEST renders as "15" over "BEST". The spanWith blocks ask for
            // 1.1x size on the rank and 0.75x grey on the label.
            var sss = SpannableString("$rank\n$type")
            sss.spanWith("$rank") {
                what = RelativeSizeSpan(1.1F)
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            sss.spanWith(type) {
                what = RelativeSizeSpan(0.75F)
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            sss.spanWith(type) {
                what =
                    ForegroundColorSpan(context.getResources().getColor(R.color.text_grey))
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            ecrViewHolder.ecrTextView.setText(sss)
            ecrViewHolder.ecrTextView.setAllCaps(false)
            ecrViewHolder.ecrTextView.setTextColor(context.getResources().getColor(R.color.black))
            ecrViewHolder.ecrTextView.setGravity(Gravity.CENTER)
            setOwnershipBackground(ecrViewHolder.ecrTextView, player)
        } else {
            ecrViewHolder.ecrTextView.setText("-")
            setOwnershipBackground(ecrViewHolder.ecrTextView, player)
        }
    }

    /**
     * Shows the player's vbr value in the same two-line style as ECR. Any value of 0 or below
     * shows "-" instead. Caps, colour and centring are reset in both cases, so a recycled holder
     * looks the same either way.
     */
    private fun bindVBR(
        ecrRankingViewHolder: ECRRankingViewHolder,
        player: Player
    ) {
        var rank = player.vbr
        var sss: SpannableString
        if (rank > 0) {
            sss = SpannableString("$rank\nVBR")
            sss.spanWith("$rank") {
                what = RelativeSizeSpan(1.1F)
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            sss.spanWith("VBR") {
                what = RelativeSizeSpan(0.75F)
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            sss.spanWith("VBR") {
                what =
                    ForegroundColorSpan(context.getResources().getColor(R.color.text_grey))
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
        } else {
            sss = SpannableString("-")
        }
        ecrRankingViewHolder.ecrTextView.setAllCaps(false)
        ecrRankingViewHolder.ecrTextView.setText(sss)
        ecrRankingViewHolder.ecrTextView.setTextColor(context.getResources().getColor(R.color.black))
        ecrRankingViewHolder.ecrTextView.setGravity(Gravity.CENTER)
        setOwnershipBackground(ecrRankingViewHolder.ecrTextView, player)
    }

    /**
     * Same row-building steps as bindPositionStats, but getStatRowView also receives
     * projectionType, so the rows follow the table's projection mode.
     */
    private fun bindPositionProj(
        positionViewHolder: PositionViewHolder,
        player: Player,
        projectionType: Int
    ) {
        positionViewHolder.rootLayout.removeAllViews()
        //Getting pixel height
        var padding = if (context != null && context.getResources() != null) {
            context.getResources().getDimension(R.dimen.year_stat_height)
        } else {
            8 * screenDensity
        }

        var statsNeeded = positionStatMap(player.position_id)
        statsNeeded?.forEach {
            var statRow = getStatRowView(context, player, it, padding, projectionType)
            setOwnershipBackground(statRow, player)
            positionViewHolder.rootLayout.addView(statRow)
        }
    }

    /**
     * The label text goes on yearTextView. The ownership colour goes on backgroundContainer, so it
     * covers the whole cell.
     */
    private fun bindYearLabel(yearViewHolder: YearViewHolder, year: String, player: Player) {
        yearViewHolder.yearTextView.setText(year)
        setOwnershipBackground(yearViewHolder.backgroundContainer, player)
    }

    /**
     * Shows the overall ECR rank (POS_ALL) over an "ECR" label. A rank of 0 or below shows "-",
     * and a null ranking also shows "-".
     */
    private fun bindECRRanking(
        ecrRankingViewHolder: ECRRankingViewHolder,
        player: Player
    ) {
        if (player.rankEcr != null) {
            var rank = player.rankEcr!!.POS_ALL
            var extra = if (player != null) player.position_id else ""
            var sss: SpannableString
            if (rank > 0) {
                sss = SpannableString("$rank\nECR")
                sss.spanWith("$rank") {
                    what = RelativeSizeSpan(1.1F)
                    flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                }
                sss.spanWith("ECR") {
                    what = RelativeSizeSpan(0.75F)
                    flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                }
                sss.spanWith("ECR") {
                    what =
                        ForegroundColorSpan(context.getResources().getColor(R.color.text_grey))
                    flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                }
            } else {
                sss = SpannableString("-")
            }
            ecrRankingViewHolder.ecrTextView.setAllCaps(false)
            ecrRankingViewHolder.ecrTextView.setText(sss)
            ecrRankingViewHolder.ecrTextView.setTextColor(context.getResources().getColor(R.color.black))
            ecrRankingViewHolder.ecrTextView.setGravity(Gravity.CENTER)
            setOwnershipBackground(ecrRankingViewHolder.ecrTextView, player)
        } else {
            ecrRankingViewHolder.ecrTextView.setText("-")
            setOwnershipBackground(ecrRankingViewHolder.ecrTextView, player)
        }
    }

    /**
     * Builds two lines of text. The first is the HTML-decoded name at 1.3x size in black. The
     * second is "position - team injury" at 0.9x size in grey. For example, position "SP", team
     * "ABC" and injury "IL" give "SP - ABC IL". When the injury string is non-empty, a span in the
     * injury colour is added on that part after the grey span.
     */
    fun bindPlayerDetail(holder: PlayerDetailViewHolder, player: Player) {
        val playerName = Html.fromHtml(player.player_name).toString()
        val injuryType = injuryStatus.getInjuryType(player.player_id)
        val teamId = player.position_id + " - " + player.team_id + " " + injuryType
        val secondRowText = StringBuilder(teamId)

        val sss = SpannableString("$playerName\n$secondRowText")
        //Player name style
        sss.spanWith(playerName) {
            what = RelativeSizeSpan(1.3F)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        sss.spanWith(playerName) {
            what = ForegroundColorSpan(context.getResources().getColor(R.color.black))
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }

        //Team name style
        sss.spanWith(teamId) {
            what = RelativeSizeSpan(0.9F)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        sss.spanWith(teamId) {
            what = ForegroundColorSpan(context.getResources().getColor(R.color.text_grey))
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }

        // Injury Status
        if (!injuryType.isNullOrEmpty()) {
            sss.spanWith(injuryType) {
                what = ForegroundColorSpan(context.getResources().getColor(R.color.injury))
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
        }

        holder.playerDetails.setText(sss)
        holder.playerDetails.setGravity(Gravity.CENTER_VERTICAL or Gravity.LEFT)
        setOwnershipBackground(holder.playerDetails, player)
    }

    /**
     * Picks the cell background. A player in currentTeamMap gets a fixed highlight colour. A
     * player in the current league's taken list gets taken_row_highlight. Anyone else gets the
     * silver bottom border. The team check runs first, so a player who is also taken gets the team
     * colour. With no current league, every cell gets the border.
     */
    fun setOwnershipBackground(view: View, player: Player) {
        if (team_data.current_league != null) {
            if (currentTeamMap.containsKey(player.player_id)) {
                view.setBackgroundColor(Color.parseColor("#e9f4fe"))
            } else if (team_data.current_league!!.taken.contains(player.player_id)) {
                view.setBackgroundColor(context.getResources().getColor(R.color.taken_row_highlight))
            } else {
                view.setBackgroundResource(R.drawable.bottom_border_silver)
            }
        } else {
            view.setBackgroundResource(R.drawable.bottom_border_silver)
        }
    }

    /**
     * Holder for unknown stat columns. The findViewById casts throw if the inflated layout lacks
     * the id or has a different view class, and the same applies to the holders below.
     */
    class CellViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val rootLayout = itemView.findViewById(R.id.rootLayout) as LinearLayout
    }

    /**
     * Its rootLayout is cleared and refilled with stat rows by bindPositionStats and
     * bindPositionProj.
     */
    class PositionViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val rootLayout = itemView.findViewById(R.id.rootLayout) as LinearLayout
    }

    /**
     * Shared by the CURR_YEAR, PREV_YEAR, WEEK and ROS_LABEL columns, all inflated from
     * stat_year_cell.
     */
    class YearViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val rootLayout = itemView.findViewById(R.id.rootLayout) as LinearLayout
        val backgroundContainer = itemView.findViewById(R.id.backgroundContainer) as LinearLayout
        val yearTextView = itemView.findViewById(R.id.yearTextView) as TextView
    }

    /**
     * Shared by the MATCHUP and OPP_PITCHER columns, which both write two-line text into
     * opponentTextView.
     */
    class MatchupViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val rootLayout = itemView.findViewById(R.id.rootLayout) as LinearLayout
        val opponentTextView = itemView.findViewById(R.id.opponentTextView) as TextView
    }

    /**
     * Used for the BEST, AVG and WORST ECR columns filled by bindECRView.
     */
    class ECRViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val rootLayout = itemView.findViewById(R.id.rootLayout) as LinearLayout
        val ecrTextView = itemView.findViewById(R.id.ecrTextView) as TextView
    }

    /**
     * Used for the EXPERT_RANKING and VBR columns, both of which write into ecrTextView.
     */
    class ECRRankingViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val rootLayout = itemView.findViewById(R.id.rootLayout) as LinearLayout
        val ecrTextView = itemView.findViewById(R.id.ecrTextView) as TextView
    }

    /**
     * Holds the star rating bar, its caption and the container that takes the ownership colour.
     */
    class MatchupStarViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val rootLayout = itemView.findViewById(R.id.rootLayout) as LinearLayout
        val backgroundContainer = itemView.findViewById(R.id.backgroundContainer) as LinearLayout
        val ratingBar = itemView.findViewById(R.id.ratingBar) as RatingBar
        val subText = itemView.findViewById(R.id.subText) as TextView
    }

    /**
     * Column headers are inflated from empty_view and never bound.
     */
    class ColumnHeaderViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val emptyView = itemView.findViewById(R.id.empty_view) as ConstraintLayout
    }

    /**
     * playerImageView is the container that onBindRowHeaderViewHolder empties and refills with the
     * player view for each row.
     */
    class RowHeaderViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val playerImageView = itemView.findViewById(R.id.playerImageView) as LinearLayout
    }

    class PlayerDetailViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val rootLayout = itemView.findViewById(R.id.rootLayout) as LinearLayout
        val playerDetails = itemView.findViewById(R.id.playerDetails) as TextView
    }

    /**
     * Every column header uses the empty layout, because this table shows no column titles.
     */
    override fun onCreateColumnHeaderViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(context).inflate(R.layout.empty_view, parent, false)
        return ColumnHeaderViewHolder(layout)
    }

    override fun onBindColumnHeaderViewHolder(
        holder: AbstractViewHolder,
        columnHeaderItem: Any,
        column: Int
    ) {
//        Not using the col header
    }

    /**
     * One view type serves all column headers.
     */
    override fun getColumnHeaderItemViewType(column: Int): Int {
        return 0
    }

    override fun onCreateRowHeaderViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layout =
            LayoutInflater.from(context).inflate(R.layout.rankings_table_column, parent, false)
        return RowHeaderViewHolder(layout)
    }

    /**
     * Rebuilds the row header for the player at this row, skipping rows past players.size. An
     * empty fieldPosition uses the two-argument builder, and a non-empty one is passed as a third
     * argument. Old views are removed before adding, so recycled headers don't stack players.
     */
    override fun onBindRowHeaderViewHolder(holder: AbstractViewHolder, rowHeaderItem: Any, row: Int) {
        if (players.size > row) {
            val player = players[row]
            (holder as RowHeaderViewHolder).let {
                val playerView: View
                if (this.fieldPosition.isNullOrEmpty()) {
                     playerView = createFixedColumnPlayerView(
                        context,
                        player
                    )
                }
                else {
                     playerView = createFixedColumnPlayerView(
                         context,
                         player,
                         this.fieldPosition
                     )
                }

                it.playerImageView.removeAllViews()
                it.playerImageView.addView(playerView)
                setOwnershipBackground(it.playerImageView, player)
            }
        }
    }

    /**
     * One view type serves all row headers.
     */
    override fun getRowHeaderItemViewType(row: Int): Int {
        return 0
    }

    /**
     * Inflated with no parent because none exists yet. Layout params on the root of empty_view are
     * therefore not applied.
     */
    override fun onCreateCornerView(): View {
        return LayoutInflater.from(context).inflate(R.layout.empty_view, null)
    }

    /**
     * Does nothing, so columns with an unknown stat type keep the layout's default content and get
     * no ownership background.
     */
    fun bindEmptyView() {
    }
}
