/*
 * Loads news items from the injected APIService, keeps the full response in allNewsItem and shows
 * a filtered copy of it in a RecyclerView. updateNewsView narrows that list three ways: by the
 * position tab, by the selected team, and by the availability set that is matched against
 * team_data.current_league. The filter state sits in the companion object, so it is shared by
 * every NewsFragment instance and survives view re-creation. onCreate must inject service before
 * onViewCreated calls getNews. The dialogs and the tab listener only change state and then call
 * updateNewsView.
 */
package com.evdenor.myplaybookmlb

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
import com.evdenor.myplaybookmlb.customobjects.NewsItem
import com.evdenor.myplaybookmlb.di.APIService
import com.evdenor.myplaybookmlb.di.DaggerNetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkModule
import com.evdenor.myplaybookmlb.ui.screenDensity
import com.evdenor.myplaybookmlb.util.wrapTabIndicatorToTitle
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.json.JSONObject

class NewsFragment : BaseFragment() {

    val TAG = "NewsFragment"
    /**
     * Holds the news subscriptions so onDestroy can dispose any request still running.
     */
    val subscriptions = CompositeDisposable()
    /**
     * This is the unfiltered result of the last response. The first adapter is built on this same
     * list object, and later filtered views copy from it.
     */
    var allNewsItem = ArrayList<NewsItem>()
    /**
     * It is set only in onCreateView, to true, so the setup in onViewCreated runs for each newly
     * inflated view.
     */
    var needToReloadData = false
    lateinit var newsRecyclerAdapter: NewsRecyclerAdapter

    @Inject
    lateinit var service: APIService

    lateinit var networkComponent: NetworkComponent
    /**
     * Each of these getters does a fresh findViewById through requireView(), so they can be used
     * only while the fragment has a view.
     */
    private val teams_button get() = requireView().findViewById<TextView>(R.id.teams_button)
    private val ownership_button get() = requireView().findViewById<TextView>(R.id.ownership_button)
    private val positionTabLayout get() = requireView().findViewById<TabLayout>(R.id.positionTabLayout)
    private val recyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    private val swipe_refresh get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)

    companion object {
        // Selected availability types: 0 = available, 1 = taken, 2 = my team
        var availability = arrayListOf<Int>(0, 1, 2)
        val playerFilter = mutableMapOf("Available" to true, "Taken" to true, "My Team" to true).toMap()
        // It must equal one of the getPositions strings. "ALL" turns the position filter off and
        // "OF" takes a separate outfield test.
        var curPos = "ALL"
        // A value of 0 means all teams. Any value i > 0 selects getAllMlbTeamsFilter()[i - 1], so
        // 1 is the first team in that list.
        var selectedTeam = 0

        // The context argument is not read. Tab indexes follow this array's order, so tab position
        // 6 maps to "OF".
        fun getPositions(context: Context?): Array<String> {
            return arrayOf("ALL", "C", "1B", "2B", "3B", "SS", "OF", "SP", "RP", "DH")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated reaches getNews, because service is a
        // lateinit field.
        networkComponent = DaggerNetworkComponent.builder().networkModule(NetworkModule()).build()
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (needToReloadData) {
            updateAvailibility()
            // Restores the button label from the companion state that survived the previous view.
            if (selectedTeam == 0)
                teams_button.text = "All Teams"
            else
                teams_button.text = getAllMlbTeamsFilter()[selectedTeam - 1]

            // Tabs are added only while the layout has none, so running setup again does not
            // duplicate them.
            if (positionTabLayout.tabCount < 1) {
                initTabLayout()
            }
            try {
                val horizontalButtonScrollView =
                    requireView().findViewById<FPHorizontalScrollView>(R.id.horizontalButtonScrollView)
                horizontalButtonScrollView.setOnScrollChangedListener { l, t, oldl, oldt -> }
            } catch (e: Exception) {
            }

            ownership_button.setOnClickListener {
                displayPlayerFilterOptions()
            }

            teams_button.setOnClickListener {
                displayTeamsFilterOption()
            }

            // The click lambda casts the host activity with a nullable cast, so a detached
            // fragment skips the player card. The player_id is passed on as a string.
            newsRecyclerAdapter = NewsRecyclerAdapter(context, allNewsItem) {
                val player_id = it.player_id
                (activity as NewMainActivity?)?.displayPlayerCard(player_id.toString())
            }

            recyclerView.adapter = newsRecyclerAdapter

            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            // The list stays empty until the response arrives, because allNewsItem is filled
            // asynchronously.
            getNews()
        }
        // The refresh listener calls getNews again, and the onComplete handler of that request
        // turns the spinner off.
        if (!swipe_refresh.isRefreshing) {
            swipe_refresh.setOnRefreshListener {
                getNews()
            }
        }

    }

    /**
     * Each choice updates selectedTeam and the button label at once. The list is re-filtered only
     * on Done. For example, choosing row 3 labels the button with getAllMlbTeamsFilter()[2].
     */
    private fun displayTeamsFilterOption() {
        AlertDialog.Builder(requireActivity(), R.style.AlertDialogCustom)
            .setTitle("Teams")
            .setSingleChoiceItems(arrayOf("All Teams") + getAllMlbTeamsFilter(), selectedTeam) { _, which ->
                selectedTeam = which
                // Index 0 shows "All Teams". Any other index i shows entry i - 1 of
                // getAllMlbTeamsFilter.
                if (selectedTeam == 0)
                    teams_button.text = "All Teams"
                else
                    teams_button.text = getAllMlbTeamsFilter()[selectedTeam - 1]
            }
            .setPositiveButton("Done") { dialog, _ ->
                updateNewsView()
                dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun initTabLayout() {
        for (pos in getPositions(context)) {
            positionTabLayout.addTab(positionTabLayout.newTab().setText(pos))
        }
        // When there is no context, the padding falls back to 16 density-independent units
        // converted with screenDensity.
        val tabLayoutPadding = context?.resources?.getDimension(R.dimen.tab_padding) ?: (16 * screenDensity)
        wrapTabIndicatorToTitle(context, positionTabLayout, tabLayoutPadding.toInt(), tabLayoutPadding.toInt())

        positionTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab position indexes the same array that built the tabs, so tab 0 restores
                // "ALL".
                curPos = getPositions(context)[tab.position]
                updateNewsView()
            }
        })
    }

    /**
     * The request runs on the io scheduler and its callbacks run on the main thread, where the
     * views can be touched.
     */
    fun getNews() {

        subscriptions.add(service.getNews(30)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Log.e(TAG, "")
                        },
                        onNext = { s ->
                            allNewsItem.clear()
                            val tmp = ArrayList<NewsItem>()
                            val json = JSONObject(s)
                            val array = json.optJSONArray("news")
                            if (array != null && array.length() > 0) {
                                // Every entry in the "news" array becomes a NewsItem before
                                // anything is filtered.
                                val arrayLen = array.length()
                                for (i in 0 until arrayLen) {
                                    val item = array.optJSONObject(i)
                                    tmp.add(NewsItem(item))
                                }
                                // Items with news_id 0 are dropped. The list was already cleared
                                // above, so an empty or missing "news" array empties allNewsItem
                                // without redrawing the view.
                                allNewsItem.addAll(tmp.filter { it.news_id != 0 })
                                updateNewsView()
                            }
                        },
                        onComplete = {
                            if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh) != null) {
                                if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing) {
                                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
                                }
                            }
                            Log.v(TAG, "onComplete")
                        }
                )
        )

    }

    internal fun displayPlayerFilterOptions() {
        // Checkbox index equals the availability code (0 available, 1 taken, 2 my team), so which
        // can be stored directly.
        val checkedItems = booleanArrayOf(false, false, false)

        if (availability.contains(0))
            checkedItems[0] = true
        if (availability.contains(1))
            checkedItems[1] = true
        if (availability.contains(2))
            checkedItems[2] = true

        AlertDialog.Builder(requireActivity(), R.style.AlertDialogCustom)
                .setTitle("Availability")
                .setMultiChoiceItems(arrayOf("Available", "Taken", "My Team"), checkedItems) { _, which, isChecked ->
                    if (isChecked) {
                        if (!availability.contains(which))
                            availability.add(which)
                    } else if (availability.contains(which)) {
                        // Going through indexOf removes the value which rather than treating which
                        // as a position. That matters because availability holds Ints.
                        availability.removeAt(availability.indexOf(which))
                    }
                }

                .setPositiveButton("Done") { dialog, _ ->
                    if (availability.size == 0) {
                        dialog.dismiss()
                        android.app.AlertDialog.Builder(requireActivity(), R.style.AlertDialogCustom)
                            .setMessage("You must select at least one availability type.")
                            .setPositiveButton("OK") { dialog, which ->
                                displayPlayerFilterOptions()
                            }
                            .show()
                    } else {
                        updateAvailibility()
                        updateNewsView()
                        dialog.dismiss()
                    }
                }
                .create()
                .show()
    }

    /**
     * Builds the ownership button label. Its order is fixed by the checks below, not by the order
     * items were selected. For example, availability [2, 0] gives "Available, My Players", and all
     * three codes give "All Players".
     */
    fun updateAvailibility() {

        val strList = java.util.ArrayList<String>()

        if (availability.contains(0))
            strList.add("Available")

        if (availability.contains(1))
            strList.add("Taken")

        if (availability.contains(2))
            strList.add("My Players")

        var retStr = ""

        for (s in strList) {
            if (retStr == "") {
                retStr = s
                continue
            }
            retStr += ", ${s}"
        }

        if (availability.contains(0) && availability.contains(1) && availability.contains(2)) {
            ownership_button.text = "All Players"
            return
        }

        ownership_button.text = retStr

    }

    /**
     * Rebuilds the visible list from allNewsItem by position first, then by team and availability.
     */
    fun updateNewsView() {

        val posNewsItem = arrayListOf<NewsItem>()

        if (curPos == "OF") {
            posNewsItem.addAll(allNewsItem.filter { isOutFieldPosition(it.player_positions) })
        } else if (curPos != "ALL") {
            // This is a substring test on the uppercased positions text, so every item whose
            // positions string contains curPos passes.
            posNewsItem.addAll(allNewsItem.filter { it.player_positions.uppercase().contains(curPos) })
        } else {
            posNewsItem.addAll(allNewsItem)
        }

        // When all three codes are selected, ownership lookups are skipped and only the team
        // filter applies.
        val showAll = availability.contains(0) && availability.contains(1) && availability.contains(2)

        // An empty string means no team filter. Otherwise the chosen entry is compared with the
        // uppercased player_team.
        val viewingTeam = if (selectedTeam == 0) "" else getAllMlbTeamsFilter()[selectedTeam - 1]

        val viewingNewsItem = arrayListOf<NewsItem>()

        posNewsItem.forEach {
            if (showAll) {
                if (selectedTeam == 0)
                    viewingNewsItem.add(it)
                else if (viewingTeam == it.player_team.uppercase())
                    viewingNewsItem.add(it)
            } else {
                // The branches are tried in order: owned, then taken, then neither owned nor
                // taken. For example, with availability [0], a player in taken fails all three
                // branches and is hidden.
                if (availability.contains(2) && team_data.current_league.owned.contains(it.player_id.toInt())) {
                    if (selectedTeam == 0)
                        viewingNewsItem.add(it)
                    else if (viewingTeam == it.player_team.uppercase())
                        viewingNewsItem.add(it)
                } else if (availability.contains(1) && team_data.current_league.taken.contains(it.player_id.toInt())) {
                    if (selectedTeam == 0)
                        viewingNewsItem.add(it)
                    else if (viewingTeam == it.player_team.uppercase())
                        viewingNewsItem.add(it)
                } else if (availability.contains(0) && (!team_data.current_league.taken.contains(it.player_id.toInt()) && !team_data.current_league.owned.contains(it.player_id.toInt()))) {
                    if (selectedTeam == 0)
                        viewingNewsItem.add(it)
                    else if (viewingTeam == it.player_team.uppercase())
                        viewingNewsItem.add(it)
                }
            }
        }

        // A new adapter over the filtered copy replaces the old one, so allNewsItem itself is
        // never narrowed.
        newsRecyclerAdapter = NewsRecyclerAdapter(context, viewingNewsItem) {
            val player_id = it.player_id
            (activity as NewMainActivity?)?.displayPlayerCard(player_id.toString())
        }

        recyclerView.adapter = newsRecyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

    }
}
