/*
 * Shows a team's starting lineup for a waiver move, with two tabs: the roster holding the added
 * player and the roster holding the dropped player. The player IDs come from the fragment
 * arguments. The transaction result and per-player data are read from
 * WaiverAssistantResultFragment when the view is created. Tab selection clears the lineup
 * container and redraws it from one roster, marking the affected player in blue. Rows are built in
 * code as a fixed-width slot label followed by the player's name and team.
 */
package com.evdenor.myplaybook.waiver.assistant

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.playercards.objects.dpi
import com.google.android.material.tabs.TabLayout

import java.util.ArrayList

class WaiverStartersResultFragment : Fragment() {

    /**
     * Both IDs stay 0 when no arguments are set or a key is absent.
     */
    var addPlayerID: Int = 0
    var dropPlayerID: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            addPlayerID = it.getInt(ADD_PLAYER_ID_KEY, 0)
            dropPlayerID = it.getInt(DROP_PLAYER_ID_KEY, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_waiver_result_starters, container, false)
    }

    /**
     * The header and player panels are filled first. The lineup and tabs need all three pieces of
     * transaction data and are skipped if any is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val transactionResult = WaiverAssistantResultFragment.transactionResult
        val addPlayerTransactionData = WaiverAssistantResultFragment.addPlayerTransactionData
        val dropPlayerTransactionData = WaiverAssistantResultFragment.dropPlayerTransactionData

        val con = requireContext()
        val addPlayerLayout = requireView().findViewById<LinearLayout>(R.id.add_player_layout)
        val dropPlayerLayout = requireView().findViewById<LinearLayout>(R.id.drop_player_layout)



        displayWaiverPlayerView(con,addPlayerLayout,dropPlayerLayout,addPlayerID,dropPlayerID)


        // Set before the null check, so the week header shows even when no lineup can be drawn.
        requireView().findViewById<TextView>(R.id.header).text = "Week ${Helpers.getWeek(requireContext())} Starting Lineup"
        if(addPlayerTransactionData == null || dropPlayerTransactionData == null || transactionResult==null){ return}

        // Tab 0 is the add player's tab and tab 1 the drop player's. The listener below relies on
        // this order.
        requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().setText("w/${addPlayerTransactionData.playerName}"))
        requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().setText("w/${dropPlayerTransactionData.playerName}"))



        // Registered after both tabs exist. The first tab is already selected by then, so this
        // listener does not fire for it.
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {


                when (tab!!.position) {
                    0 -> {
                        // Clears earlier rows so switching tabs replaces the lineup instead of
                        // adding to it.
                        requireView().findViewById<LinearLayout>(R.id.starting_lineup_ll).removeAllViews()
                        // The add player is looked for in team2's roster. That roster must not be
                        // null.
                        printPlayers(transactionResult.result.team2?.roster!!, addPlayerTransactionData)
                    }
                    1 -> {



                        requireView().findViewById<LinearLayout>(R.id.starting_lineup_ll).removeAllViews()
                        // The drop player is looked for in team1's roster.
                        printBeforePlayers(transactionResult.result.team1?.roster!!, dropPlayerTransactionData)
                    }
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Re-tapping the open tab leaves the lineup as it is.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        // Draws the initial lineup for tab 0, since selecting the first tab did not reach the
        // listener.
        printPlayers(transactionResult.result.team2?.roster!!, addPlayerTransactionData)

    }

    /**
     * Adds one row per non-null roster slot in roster order, highlighting the slot whose player
     * matches the drop player. It is separate from printPlayers because the roster element type
     * differs.
     */
    private fun printBeforePlayers(roster: ArrayList<TransactionResult.Team1.Roster?>, dropPlayerTransactionData: TransactionPlayerData) {


        roster.forEach {team1RosterSlot->
            if(team1RosterSlot !=null) {
                    // return@forEach skips only this slot when it has no fpId; the remaining slots
                    // are still drawn.
                    val fpId = team1RosterSlot.fpId ?: return@forEach
                    val player = Helpers.getPlayer(fpId.toInt())
                    // True only for the row whose looked-up player_id equals the drop player's ID.
                    // The drop player's playerId must be non-null.
                    val playerIsImpacted =
                        (player.player_id == dropPlayerTransactionData.playerId!!.toInt())
                    // Every drawn slot must carry a slot label.
                    val position = team1RosterSlot.slot!!
                    requireView().findViewById<LinearLayout>(R.id.starting_lineup_ll).addView(
                        WaiverStarterRowView(requireContext(), playerIsImpacted, player, position)
                    )


                }
            }
    }

    /**
     * Same drawing rules as printBeforePlayers, applied to team2 rows, with the add player
     * highlighted.
     */
    private fun printPlayers(
        starters: ArrayList<TransactionResult.Team2.Roster?>,
        addPlayerData: TransactionPlayerData
    ) {

        starters.forEach {team1RosterSlot->
            if(team1RosterSlot !=null) {

                  val fpId = team1RosterSlot.fpId ?: return@forEach
                  val player = Helpers.getPlayer(fpId.toInt())
                    val playerIsImpacted =
                        (player.player_id == addPlayerData.playerId!!.toInt())

                    val position = team1RosterSlot.slot!!
                    requireView().findViewById<LinearLayout>(R.id.starting_lineup_ll).addView(
                        WaiverStarterRowView(requireContext(), playerIsImpacted, player, position)
                    )

                }


        }



    }

    /**
     * Each row is a RelativeLayout with dpi(4) padding: a slot label at the left and the "name -
     * team" text placed to its right.
     */
    fun WaiverStarterRowView(
        context: Context,
        isPlayer: Boolean,
        player: Player,
        pos: String
    ) : View{

        val wholeRowLL = RelativeLayout(context)

        val wholeRowLLLayoutParam = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        wholeRowLL.setPadding(dpi( 4),dpi( 4),dpi( 4),dpi( 4))

        wholeRowLL.layoutParams = wholeRowLLLayoutParam

        val position = TextView(context)
        position.text = pos
        position.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        // The generated ID lets the name text be placed RIGHT_OF this label.
        position.id = View.generateViewId()


        // The fixed dpi(40) width and right-aligned text line up the slot labels in a column.
        val toReturnLayoutParam = RelativeLayout.LayoutParams(
            dpi( 40),
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        toReturnLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)

        position.layoutParams = toReturnLayoutParam

        val textView = TextView(context)
        textView.text = "${player.player_name} - ${player.team_id}"
        textView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL


        val textViewParam = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Depends on position.id being set above. Without it the name would overlap the label.
        textViewParam.addRule(RelativeLayout.RIGHT_OF,position.id)

        textViewParam.setMargins(dpi( 8),dpi( 0),dpi( 0),dpi( 0))

        textView.layoutParams = textViewParam

        // Both texts of the impacted player's row use active_blue; every other row is black.
        if(isPlayer){
            textView.setTextColor(context.resources.getColor(R.color.active_blue))
            position.setTextColor(context.resources.getColor(R.color.active_blue))

        }else{
            textView.setTextColor(context.resources.getColor(R.color.black))
            position.setTextColor(context.resources.getColor(R.color.black))
        }

        wholeRowLL.addView(position)
        wholeRowLL.addView(textView)
        return wholeRowLL

    }



}
