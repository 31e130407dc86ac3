/*
 * Renders the league-impact page of the result pager from the analysis that the parent dialog
 * stored statically. When the view is created, it fills three lists from the user's team1 block:
 * category values, category ranks and power rankings. It then appends both player panels. If the
 * stored result is null at that point, the page stays empty. Each print method appends rows, so
 * running it twice duplicates them.
 */
package com.evdenor.myplaybook.waiver.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData

class WaiverLeagueResultFragment : Fragment() {
    /**
     * Read from arguments; used only to build the player panels.
     */
    var addPlayerID: Int = 0
    var dropPlayerID: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            addPlayerID = (it.getInt(ADD_PLAYER_ID_KEY, 0))
            dropPlayerID = (it.getInt(DROP_PLAYER_ID_KEY, 0))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_waiver_result_league, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The parent assigns this before it creates the pager adapter, so it is normally set by
        // the time this page exists.
        val transactionImpact = WaiverAssistantResultFragment.transactionResult

        if (transactionImpact != null) {
            // team1 is asserted non-null; a reply without it throws here.
            printCategoryStats(transactionImpact.result.team1!!)
            printCategoryRankingsView(transactionImpact.result.team1!!)
            printPowerRankingsView(transactionImpact.result.team1!!)
            val context = requireContext()
            val add_player_layout = requireView().findViewById<LinearLayout>(R.id.add_player_layout)
            val drop_player_layout =
                requireView().findViewById<LinearLayout>(R.id.drop_player_layout)
            displayWaiverPlayerView(
                context,
                add_player_layout,
                drop_player_layout,
                addPlayerID,
                dropPlayerID
            )
        }
    }

    // Compares numerically when both values are numbers, otherwise as text
    private fun compareValueStrings(first: String, second: String): Int {
        val firstNumber = first.toDoubleOrNull()
        val secondNumber = second.toDoubleOrNull()
        // Example: "10" vs "9" compares numerically and gives a positive result. As text, "10"
        // would sort before "9". "10" vs "abc" falls back to text order.
        return if (firstNumber != null && secondNumber != null) firstNumber.compareTo(secondNumber)
        else first.compareTo(second)
    }

    /**
     * Adds one row per non-null category to pos_rankings_waiver_ll, with valueAfter on the add
     * side and valueBefore on the drop side. A null name or value throws.
     */
    private fun printCategoryStats(transactionImpact: TransactionResult.Team1) {
        val stats = transactionImpact?.categories

        if (stats != null) {
            for (category in stats) {
                if (category != null) {
                    val categoryName = category.name!!
                    val currentStatWithAdd = category.valueAfter!!
                    val statImpact = category.valueChange!!
                    val currentStatWithDrop = category.valueBefore!!

                    // Both comparisons are strict, so equal values highlight neither side. With
                    // after "4.5" and before "4.2", only the add side turns green.
                    val addImproving = compareValueStrings(currentStatWithAdd, currentStatWithDrop) > 0
                    val dropImproving = compareValueStrings(currentStatWithDrop, currentStatWithAdd) > 0

                    val context = requireContext()
                    // 0 is LinearLayout.HORIZONTAL, so the three cells sit side by side.
                    val ranking_cat_player_layout = createLinearLayoutContainer(context, 0)
                    createOverviewRow(
                        requireContext(),
                        ranking_cat_player_layout,
                        currentStatWithAdd.toString(),
                        currentStatWithDrop.toString(),
                        categoryName,
                        highlightAddValue = addImproving,
                        highlightDropValue = dropImproving
                    )
                    requireView().findViewById<LinearLayout>(R.id.pos_rankings_waiver_ll)
                        .addView(ranking_cat_player_layout)
                }
            }
        }
    }

    /**
     * Fills category_ranking_ll the same way but with ranks, where a smaller number is better.
     */
    private fun printCategoryRankingsView(transactionImpact: TransactionResult.Team1) {
        val rankings = transactionImpact.categories

        if (rankings != null) {
            for (category in rankings) {
                if (category != null) {
                    val categoryName = category.name!!
                    val currentRankWithAdd = category.rankAfter!!
                    val rankImpact = category.rankChange!!
                    val currentRankWithDrop = category.rankBefore!!

                    // The comparison is reversed relative to stats. With rankAfter "3" and
                    // rankBefore "5", the add side turns green.
                    val addImproving = compareValueStrings(currentRankWithAdd, currentRankWithDrop) < 0
                    val dropImproving = compareValueStrings(currentRankWithDrop, currentRankWithAdd) < 0

                    val context = requireContext()
                    val ranking_cat_player_layout = createLinearLayoutContainer(context, 0)
                    createOverviewRow(
                        requireContext(),
                        ranking_cat_player_layout,
                        currentRankWithAdd.toString(),
                        currentRankWithDrop.toString(),
                        categoryName,
                        highlightAddValue = addImproving,
                        highlightDropValue = dropImproving
                    )
                    requireView().findViewById<LinearLayout>(R.id.category_ranking_ll)
                        .addView(ranking_cat_player_layout)
                }
            }
        }
    }

    private fun printPowerRankingsView(transactionImpact: TransactionResult.Team1) {
        // Rows are numbered from 1 in the order the list arrives; this number is the shown
        // position.
        var count = 1
        transactionImpact.powerRankings!!.forEach { teamRankImpact ->
            val name = teamRankImpact!!.name
            val rankImpact = teamRankImpact.change
            val teamID = teamRankImpact.teamId!!
            // Marks the user's row. toInt throws NumberFormatException if user_team_id is not
            // numeric.
            val isUser = teamID == TeamData.getInstance().current_league.user_team_id.toInt()
            val context = requireContext()
            val whatever = WaiverTeamRankView(context, isUser, teamRankImpact, count++)
            requireView().findViewById<LinearLayout>(R.id.power_rankings_waiver_ll)
                .addView(whatever)
        }
    }

    fun printRankings(period: Int) {
    }
}
