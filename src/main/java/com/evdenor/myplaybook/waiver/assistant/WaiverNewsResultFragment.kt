/*
 * Builds the waiver result news screen: headers for the two players, plus one list of both
 * players' news with the newest first. onCreate reads the two player IDs from the arguments, and
 * onCreateView inflates the layout. onViewCreated takes the player data from
 * WaiverAssistantResultFragment's shared values, merges and orders the news, and attaches a
 * WaiverNewsRecyclerAdapter to the list.
 */
package com.evdenor.myplaybook.waiver.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdenor.myplaybookmlb.R

class WaiverNewsResultFragment : Fragment() {

    /**
     * Set from the arguments in onCreate; each stays 0 when there are no arguments or its key is
     * absent.
     */
    var addPlayerID: Int = 0
    var dropPlayerID: Int = 0

    lateinit var newsRecyclerAdapter: WaiverNewsRecyclerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            addPlayerID = it.getInt(ADD_PLAYER_ID_KEY, 0)
            dropPlayerID = it.getInt(DROP_PLAYER_ID_KEY, 0)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_waiver_result_news, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both transaction data values must be set before this view is created; a null here, or a
        // null playerId, throws at once.
        val addPlayerData = WaiverAssistantResultFragment.addPlayerTransactionData!!
        val dropPlayerData = WaiverAssistantResultFragment.dropPlayerTransactionData!!
        val context = requireContext()
        var addPlayerLayout = view.findViewById<LinearLayout>(R.id.add_player_layout)
        var dropPlayerLayout = view.findViewById<LinearLayout>(R.id.drop_player_layout)
        displayWaiverPlayerView(
            context,
            addPlayerLayout,
            dropPlayerLayout,
            addPlayerData.playerId!!.toInt(),
            dropPlayerData.playerId!!.toInt()
        )
        val addPlayerNewsList = addPlayerData.news
        val dropPlayerNewsList = dropPlayerData.news
        // Add-player news goes in first, then drop-player news; a null list is skipped.
        val allPlayersNewsList = ArrayList<TransactionPlayerData.News>()
        if (addPlayerNewsList != null) {
            allPlayersNewsList.addAll(addPlayerNewsList)
        }
        if (dropPlayerNewsList != null) {
            allPlayersNewsList.addAll(dropPlayerNewsList)
        }
        if (allPlayersNewsList.size > 1) {
            // Sorting ascending by publishedTimestamp and then reversing gives newest first, e.g.
            // timestamps 5, 9, 7 become 5, 7, 9 and then 9, 7, 5. sortBy is stable, so among equal
            // timestamps the reversal puts drop-player news ahead of add-player news.
            allPlayersNewsList.sortBy { it.publishedTimestamp }
        }
        allPlayersNewsList.reverse()
        newsRecyclerAdapter = WaiverNewsRecyclerAdapter(
            context,
            allPlayersNewsList,
            addPlayerData,
            dropPlayerData
        ) {

        }
        view.findViewById<RecyclerView>(R.id.waiver_news_rv).adapter = newsRecyclerAdapter
        view.findViewById<RecyclerView>(R.id.waiver_news_rv).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
}
