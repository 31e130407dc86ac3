/*
 * Loads expert notes from the injected network service, turns each entry of the response's "notes"
 * array into an ExpertsNote, and lists them in a RecyclerView filtered by position tab,
 * availability and MLB team. The filter state (selectedTeam, availability, curPos) lives in the
 * companion object, so every instance shares it and it outlasts the view. The tab listener and the
 * two filter dialogs change that state and then call updateNewsView, which rebuilds the list from
 * expertNotes. onCreate must inject the service before onViewCreated calls getNotes, and the fetch
 * is held in a CompositeDisposable that onDestroy clears.
 */
package com.evdenor.myplaybookmlb.myplaybook

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evdenor.myplaybookmlb.BaseFragment
import com.evdenor.myplaybookmlb.FPHorizontalScrollView
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.di.APIService
import com.evdenor.myplaybookmlb.di.DaggerNetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkModule
import com.evdenor.myplaybookmlb.isOutFieldPosition
import com.evdenor.myplaybookmlb.ui.screenDensity
import com.evdenor.myplaybookmlb.util.wrapTabIndicatorToTitle
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONObject

class ExpertNotesFragment : BaseFragment() {
    /**
     * Set to true in onCreateView, so onViewCreated wires listeners, builds the adapter and
     * fetches notes each time a new view is inflated.
     */
    var needToReloadData = false
    lateinit var networkComponent: NetworkComponent
    /**
     * Unfiltered notes from the last successful fetch; getNotes replaces the whole list and
     * updateNewsView reads it to build the filtered copy.
     */
    var expertNotes = ArrayList<ExpertsNote>()
    val TAG = "ExpertNotesFragment"

    /**
     * Replaced by updateNewsView on every filter change, so this always names the adapter most
     * recently attached to the RecyclerView.
     */
    lateinit var notesRecyclerAdapter: NotesRecyclerAdapter
    /**
     * Holds the notes subscription so onDestroy can stop delivery once the fragment is gone.
     */
    val subscriptions = CompositeDisposable()

    /**
     * Filled by networkComponent.inject in onCreate; getNotes reads it, so injection has to come
     * first.
     */
    @Inject
    lateinit var service: APIService
    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes pending fetches but leaves the container reusable, unlike dispose().
        subscriptions.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new component is built on every onCreate, so each fragment instance gets its own
        // injected service.
        networkComponent = DaggerNetworkComponent.builder()
                .networkModule(NetworkModule())
                .build()!!
        networkComponent.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_news, container, false)
        needToReloadData = true
        return view
    }

    /**
     * The list is "All Teams" followed by MLBTeams, so a click index maps straight to
     * selectedTeam: index 0 means no team filter, index 3 means MLBTeams[2], "BAL". The button
     * label changes on click, but the list is refiltered only when Done is pressed.
     */
    private fun displayTeamsFilterOption() {
        val mBuilder = AlertDialog.Builder(activity!!, R.style.AlertDialogCustom)
        mBuilder.setTitle("Teams")
        mBuilder.setSingleChoiceItems(
                arrayOf("All Teams") + MLBTeams,
                selectedTeam
        ) { dialogInterface, i ->
            selectedTeam = i
            if (selectedTeam == 0) {
                requireView().findViewById<TextView>(R.id.teams_button).text = "All Teams"
            } else {
                requireView().findViewById<TextView>(R.id.teams_button).text =
                        MLBTeams[selectedTeam - 1]
            }
        }
        // selectedTeam has already changed on click, so closing the dialog without Done keeps the
        // new team while the list still shows the old filter.
        mBuilder.setPositiveButton("Done") { dialog, which ->

            updateNewsView()
            dialog.dismiss()
        }

        val mDialog = mBuilder.create()
        mDialog.show()
    }

    /**
     * Shows the availability choices, where index 0 is Available, 1 Taken and 2 My Team. Each
     * toggle edits the shared availability list at once, before Done is pressed.
     */
    fun displayPlayerFilterOptions() {
        val checkedItems = booleanArrayOf(false, false, false)
        // Adds the position tabs if the layout has none, matching the check in onViewCreated.
        if (requireView().findViewById<TabLayout>(R.id.positionTabLayout).getTabCount() < 1) {
            initTabLayout()
        }
        try {
            requireView().findViewById<FPHorizontalScrollView>(R.id.horizontalButtonScrollView)
                    .setOnScrollChangedListener(
                            FPHorizontalScrollView.OnScrollChangedListener { x, y, oldX, oldY -> })
        } catch (ignored: Exception) {
        }
        // Pre-checks each option that is already in availability, so the dialog opens showing the
        // current filter.
        if (availability.contains(0)) {
            checkedItems[0] = true
        }
        if (availability.contains(1)) {
            checkedItems[1] = true
        }
        if (availability.contains(2)) {
            checkedItems[2] = true
        }

        val mBuilder = AlertDialog.Builder(activity!!, R.style.AlertDialogCustom)
        mBuilder.setTitle("Availability")
        mBuilder.setMultiChoiceItems(
                arrayOf("Available", "Taken", "My Team"),
                checkedItems
        ) { dialogInterface, i, isChecked ->
            if (isChecked) {
                // The contains check keeps availability free of duplicates, and the one at the
                // removal branch makes sure indexOf never returns -1.
                if (!availability.contains(i)) {
                    availability.add(i)
                }
            } else if (availability.contains(i)) {
                availability.removeAt(availability.indexOf(i))
            }
        }
        mBuilder.setPositiveButton("Done") { dialog, which ->
            if (availability.size == 0) {
                // With nothing checked, this dialog closes and an alert asks for at least one
                // type; OK reopens this dialog, which rebuilds its checks from the now empty list.
                dialog.dismiss()
                android.app.AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                        .setMessage("You must select at least one availability type.")
                        .setPositiveButton("OK") { dialog, which ->
                            displayPlayerFilterOptions()
                        }.show()
            } else {
                // The button label is refreshed before the list is refiltered, so both show the
                // same selection.
                updateAvailibility()
                updateNewsView()
                dialog.dismiss()
            }
        }

        val mDialog = mBuilder.create()
        mDialog.show()
    }

    /**
     * The full setup runs only when needToReloadData is set; the swipe-to-refresh listener below
     * is handled on every call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (needToReloadData) {
            // Needs the inflated view to set the button label, so it can't run earlier than this.
            updateAvailibility()
            if (requireView().findViewById<TabLayout>(R.id.positionTabLayout).getTabCount() < 1) {
                initTabLayout()
            }

            try {
                requireView().findViewById<FPHorizontalScrollView>(R.id.horizontalButtonScrollView)
                        .setOnScrollChangedListener(
                                FPHorizontalScrollView.OnScrollChangedListener { x, y, oldX, oldY -> })
            } catch (ignored: Exception) {
            }

            requireView().findViewById<TextView>(R.id.ownership_button).setOnClickListener {
                displayPlayerFilterOptions()
            }

            requireView().findViewById<TextView>(R.id.teams_button).setOnClickListener {
                displayTeamsFilterOption()
            }

            // Starts with the still-empty expertNotes; tapping a note casts the activity to
            // NewMainActivity and opens the card for that note's playerId.
            notesRecyclerAdapter =
                    NotesRecyclerAdapter(context, expertNotes) { item ->
                        val itemTag = item.playerId
                        if (getActivity() != null) {
                            (getActivity()!! as NewMainActivity).displayPlayerCard(itemTag.toString())
                        }
                    }
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = notesRecyclerAdapter
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
            )
            // Fetches the notes; the list fills when onNext calls updateNewsView.
            getNotes()

        }

        // The refresh listener is attached only when no refresh is running; pulling down calls
        // getNotes again.
        if (!requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
                    .setOnRefreshListener {
                        getNotes()
                    }
        }
    }

    /**
     * Builds the ownership button label in a fixed order, whatever the click order. Example:
     * availability [2, 0] gives "Available, My Players"; all three give "All Players"; an empty
     * list leaves the label blank.
     */
    fun updateAvailibility() {
        var availString = ""
        val avails: ArrayList<String> = ArrayList<String>()
        if (availability.contains(0)) {
            avails.add("Available")
        }
        if (availability.contains(1)) {
            avails.add("Taken")
        }
        if (availability.contains(2)) {
            avails.add("My Players")
        }
        for (s in avails) {
            if (availString == "") {
                availString = s
            } else {
                availString += ", $s"
            }
        }
        if (availability.contains(0) && availability.contains(1) && availability.contains(2)) {
            requireView().findViewById<TextView>(R.id.ownership_button).text = "All Players"
        } else {
            requireView().findViewById<TextView>(R.id.ownership_button).text = availString
        }
    }

    /**
     * Adds one tab per entry of getPositions, so a tab's index equals its index in that array,
     * which onTabSelected relies on. Tab padding comes from R.dimen.tab_padding, or 16 times
     * screenDensity when there is no context.
     */
    private fun initTabLayout() {
        for (pos in getPositions(context)) {
            requireView().findViewById<TabLayout>(R.id.positionTabLayout)
                    .addTab(requireView().findViewById<TabLayout>(R.id.positionTabLayout).newTab().setText(pos))
        }
        val paddingDp =
                context?.resources?.getDimension(R.dimen.tab_padding) ?: 16 * screenDensity

        wrapTabIndicatorToTitle(
                context,
                requireView().findViewById(R.id.positionTabLayout),
                paddingDp.toInt(),
                paddingDp.toInt()
        )

        requireView().findViewById<TabLayout>(R.id.positionTabLayout).addOnTabSelectedListener(
                object :
                        TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Maps the tab back to its position code, e.g. tab 6 gives "OF", then
                        // refilters with it.
                        curPos = getPositions(context).get(tab.position)
                        updateNewsView()
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {}
                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })
    }
    /**
     * Fetches notes on an IO thread and handles results on the main thread. Each onNext replaces
     * expertNotes with the parsed notes and refilters. Both onError and onComplete stop the
     * refresh spinner; view is read with a safe call because it is null once the view is
     * destroyed.
     */
    fun getNotes() {
        subscriptions.add(
                service.notes
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onNext = {
                                    expertNotes = ArrayList()
                                    val jo = JSONObject(it)
                                    for (i in 0 until jo.optJSONArray(
                                                    "notes"
                                            ).length()
                                    ) {
                                        // The "notes" array is parsed again from its string form
                                        // on each pass, and item i is read from that copy.
                                        val items = JSONArray(
                                                jo.optJSONArray("notes").toString()
                                        )
                                        val item = items.optJSONObject(i)
                                        // Gson maps each note's JSON fields onto an ExpertsNote
                                        // using the shared companion instance.
                                        val expertPerspective2 = gson.fromJson(item.toString(), ExpertsNote::class.java)

                                        expertNotes.add(expertPerspective2)
                                    }
                                    updateNewsView()

                                    Log.v(TAG, it.toString())
                                },

                                onError = { err ->
                                    Log.e(TAG, "Failed to load notes", err)
                                    val swipeRefresh = view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
                                    if (swipeRefresh !== null) {
                                        if (swipeRefresh.isRefreshing) {
                                            swipeRefresh.isRefreshing = false
                                        }
                                    }},
                                onComplete =
                                {
                                    Log.v(TAG, "onComplete")
                                    val swipeRefresh = view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
                                    if (swipeRefresh !== null) {
                                        if (swipeRefresh.isRefreshing) {
                                            swipeRefresh.isRefreshing = false
                                        }
                                    }
                                }

                        )
        )
    }

    /**
     * Filters expertNotes in two passes and attaches a new adapter. The first pass keeps notes
     * matching curPos: "ALL" keeps all, "OF" uses isOutFieldPosition, and any other code is
     * compared with the uppercased position_id. The second pass applies availability and team.
     */
    fun updateNewsView() {

        val newPlayers = ArrayList<ExpertsNote>()
        for (player in this.expertNotes) {

            try {
            val tempPlayer = Helpers.getPlayer(player.playerId)
                if (curPos.equals("OF")) {

                    if (isOutFieldPosition(tempPlayer.position_id)) {
                        newPlayers.add(player)
                    }
                } else if (curPos.equals("ALL")) {
                    newPlayers.add(player)
                } else if (tempPlayer.position_id.uppercase().equals(curPos)) {
                    newPlayers.add(player)
                }
            } catch ( e: Exception) {
                // A note whose player lookup or position check throws is logged by playerId and
                // dropped from the list.
                Log.e(TAG,player.playerId   .toString())
            }
        }
        var withAvailability = ArrayList<ExpertsNote>()
        for (player in newPlayers) {
            // The lookup runs again here outside the try; only notes whose lookup already passed
            // in the first loop reach this point.
            val tempPlayer = Helpers.getPlayer(player.playerId)
            // Ownership filtering applies only when not every availability type is selected
            if (!availability.contains(0) || !availability.contains(1) || !availability.contains(
                            2
                    )
            ) {

                // When not all three types are chosen, the checks run in order My Team, Taken,
                // Available, and the first match decides. Example: availability [0] keeps only
                // players in neither owned nor taken. Each match then passes the team check, where
                // selectedTeam 0 keeps everyone and any other value compares MLBTeams[selectedTeam
                // - 1] with the uppercased team_id.
                if (availability.contains(2) && team_data.current_league.owned.contains(player.playerId)) {
                    if (selectedTeam == 0) {
                        withAvailability.add(player)
                    } else {
                        if (MLBTeams[selectedTeam - 1].equals(
                                        tempPlayer.team_id
                                                .uppercase()
                                )
                        ) {
                            withAvailability.add(player)
                        }
                    }
                } else if (availability.contains(1) && team_data.current_league.taken.contains(
                                player.playerId
                        )
                ) {
                    if (selectedTeam == 0) {
                        withAvailability.add(player)
                    } else {
                        if (MLBTeams[selectedTeam - 1].equals(
                                        tempPlayer.team_id
                                                .uppercase()
                                )
                        ) {
                            withAvailability.add(player)
                        }
                    }
                } else if (availability.contains(0) && !team_data.current_league.taken.contains(
                                player.playerId
                        ) && !team_data.current_league.owned.contains(player.playerId)
                ) {
                    if (selectedTeam == 0) {
                        withAvailability.add(player)
                    } else {
                        if (MLBTeams[selectedTeam - 1].equals(
                                        tempPlayer.team_id
                                                .uppercase()
                                )
                        ) {
                            withAvailability.add(player)
                        }
                    }
                }
            } else {
                // With all three types chosen, ownership is skipped and only the team filter
                // applies.
                if (selectedTeam == 0) {
                    withAvailability.add(player)
                } else {

                    if (MLBTeams[selectedTeam - 1].equals(
                                    tempPlayer.team_id
                                            .uppercase()
                            )
                    ) {
                        withAvailability.add(player)
                    }
                }
            }
        }

        // A fresh adapter and layout manager are attached on each call instead of updating the old
        // adapter's data.
        this.notesRecyclerAdapter = NotesRecyclerAdapter(context, withAvailability) { item ->
            val itemTag = item.playerId
            if (activity != null) {
                (activity as NewMainActivity).displayPlayerCard(itemTag.toString())
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setAdapter(notesRecyclerAdapter)
        val layoutManager = LinearLayoutManager(getContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(layoutManager)
    }


    /**
     * State here is shared by every instance and kept for the life of the process, so filters
     * persist across fragment re-creation.
     */
    companion object {
        /**
         * 0 means no team filter. Otherwise selectedTeam - 1 indexes MLBTeams, and this value survives fragment
         * re-creation.
         */
        var selectedTeam = 0
        /**
         * Chosen availability indices: 0 Available, 1 Taken, 2 My Team. All three are chosen by
         * default, which turns off ownership filtering.
         */
        var availability = arrayListOf<Int>(0, 1, 2)
        /**
         * One Gson instance serves every note parse.
         */
        val gson = Gson()
        /**
         * Holds one of the getPositions codes; "ALL" disables position filtering.
         */
        var curPos = "ALL"
        /**
         * Returns a new array on each call and does not read the context; its order sets both the
         * tab order and the tab-index lookup.
         */
        fun getPositions(context: Context?): Array<String> {
            return arrayOf(
                    "ALL",
                    "C",
                    "1B",
                    "2B",
                    "3B",
                    "SS",
                    "OF",
                    "SP",
                    "RP",
                    "DH"
            )
        }

        /**
         * Order matters: the team dialog lists these after "All Teams", and selectedTeam - 1
         * indexes this array. Each entry is compared with the uppercased team_id.
         */
        val MLBTeams = arrayOf(
                "ARI",
                "ATL",
                "BAL",
                "BOS",
                "CHC",
                "CIN",
                "CLE",
                "COL",
                "CWS",
                "DET",
                "HOU",
                "KC",
                "LAA",
                "LAD",
                "MIA",
                "MIL",
                "MIN",
                "NYM",
                "NYY",
                "OAK",
                "PHI",
                "PIT",
                "SD",
                "SEA",
                "SF",
                "STL",
                "TB",
                "TEX",
                "TOR",
                "WSH"
        )
    }
}
