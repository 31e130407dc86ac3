/*
 * Builds a single list of ExpertsNote from the transaction data that WaiverAssistantResultFragment
 * holds for the added and dropped players. A no-notes view appears when that list is empty, and
 * tapping a note asks NewMainActivity to open that player's card.
 */
package com.evdenor.myplaybook.waiver.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.databinding.FragmentWaiverResultNotesBinding
import com.evdenor.myplaybookmlb.myplaybook.ExpertsNote
import com.evdenor.myplaybookmlb.myplaybook.Note
import com.evdenor.myplaybookmlb.myplaybook.NotesRecyclerAdapter
import com.google.gson.Gson

/**
 * Lists the expert notes of the added player, then those of the dropped one, each in the order of
 * its notes_sort keys (or the notes' own order without them).
 */
class WaiverNotesResultFragment : Fragment() {

    /**
     * Both ids come from the fragment's arguments, are 0 when an argument is absent, and become
     * the player id of each note built for that side.
     */
    var addPlayerID: Int = 0
    var dropPlayerID: Int = 0
    lateinit var binding: FragmentWaiverResultNotesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            addPlayerID = it.getInt(ADD_PLAYER_ID_KEY, 0)
            dropPlayerID = it.getInt(DROP_PLAYER_ID_KEY, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWaiverResultNotesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val notes = ArrayList<ExpertsNote>()
        // Read from WaiverAssistantResultFragment when the view is created. A side whose data or
        // notes are null adds nothing.
        notes.addAll(expertsNotes(WaiverAssistantResultFragment.addPlayerTransactionData, addPlayerID))
        notes.addAll(expertsNotes(WaiverAssistantResultFragment.dropPlayerTransactionData, dropPlayerID))
        // Shown only when neither player yields a note.
        binding.noNotesView.visibility = if (notes.isEmpty()) View.VISIBLE else View.GONE
        binding.waiverNotesRv.layoutManager = LinearLayoutManager(context)
        // The tap only acts when the host is NewMainActivity; under any other activity it does
        // nothing.
        binding.waiverNotesRv.adapter = NotesRecyclerAdapter(context, notes) { item ->
            (activity as? NewMainActivity)?.displayPlayerCard(item.playerId.toString())
        }
    }

    /**
     * The player's "notes" is an object keyed by note id or a plain array. Gson leaves keys the
     * JSON lacks null, so every field is read as nullable.
     */
    private fun expertsNotes(data: TransactionPlayerData?, playerId: Int): List<ExpertsNote> {
        val notes = data?.notes ?: return listOf()
        // Used only when notes is an object. For an array, the array's own order wins.
        val sort: List<String>? = data.notesSort
        val elements = when {
            notes.isJsonArray -> notes.asJsonArray.toList()
            // With a sort list, only the keys it names are taken, in its order, and keys missing
            // from the object are dropped by mapNotNull. Example: sort ["b","a","z"] over
            // {"a":…,"b":…} gives b, then a. Without a sort list, the object's own key order is
            // used. A notes value that is neither array nor object gives no notes.
            notes.isJsonObject -> (if (sort.isNullOrEmpty()) notes.asJsonObject.keySet().toList() else sort)
                .mapNotNull { notes.asJsonObject.get(it) }
            else -> listOf()
        }
        // Each element is parsed on its own with a fresh Gson.
        return elements.map { Gson().fromJson(it, WaiverNotes::class.java) }.map {
            // Each missing text field becomes an empty string below.
            val content: String? = it.note
            val published: String? = it.published
            val expertName: String? = it.expert_name
            val site: String? = it.source_name
            val siteUrl: String? = it.source_url
            val imageUrl: String? = it.image_url
            // Each element becomes its own ExpertsNote holding one Note. The expert name fills two
            // Note slots, and three slots are empty strings.
            ExpertsNote(1, listOf(Note(content ?: "", expertName ?: "", "", expertName ?: "", imageUrl ?: "",
                published ?: "", it.published_timestamp, site ?: "", siteUrl ?: "", "")), playerId)
        }
    }
}
