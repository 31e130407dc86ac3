/*
 * Shows the outcome of a proposed add/drop move in a full-screen dialog, along with the layout
 * helpers its result pages share. When the view is created, the dialog fetches the league analysis
 * and both players' card data in parallel. It waits for all three and parks them in companion
 * fields. It then posts them on the app bus and only then attaches the pager, whose pages read
 * those fields. The top-level functions build horizontal rows and player panels that the page
 * fragments append to their own layouts.
 */
package com.evdenor.myplaybook.waiver.assistant

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evdenor.myplaybook.OnDismissDialogs
import com.evdenor.myplaybook.RefreshWaiverPlayerDataEvent
import com.evdenor.myplaybook.RefreshWaiverResultsEvent
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.databinding.FragmentWaiverAssistantResultBinding
import com.evdenor.myplaybookmlb.di.APIService
import com.evdenor.myplaybookmlb.di.DaggerNetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkModule
import com.evdenor.myplaybookmlb.ui.createFixedColumnPlayerView
import com.evdenor.myplaybookmlb.ui.createPlayerDetailView
import com.evdenor.myplaybookmlb.util.FPNetwork
import com.evdenor.playercards.objects.dpi
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Argument key shared by this dialog and its page fragments; when the key is missing, getInt
 * yields 0.
 */
val ADD_PLAYER_ID_KEY = "ADD_PLAYER_ID"
val DROP_PLAYER_ID_KEY = "DROP_PLAYER_ID"

/**
 * Returns a full-width, wrap-height container with 4dp padding on every side. Callers pass 0,
 * which is LinearLayout.HORIZONTAL.
 */
fun createLinearLayoutContainer(context: Context, orientation: Int): LinearLayout {
    val linLayout = LinearLayout(context)
    linLayout.setPadding(4.dpi(), 4.dpi(), 4.dpi(), 4.dpi())
    val ll_params = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    linLayout.orientation = orientation
    linLayout.layoutParams = ll_params

    return linLayout
}

/**
 * Appends three equal-weight centred TextViews to the given layout: the add-side value, a black
 * header, then the drop-side value. If highlightDropValue is left at its default, exactly one side
 * turns green. Callers that pass both flags as false, as happens for equal values, get two grey
 * values.
 */
fun createOverviewRow(
    context: Context,
    linearLayout: LinearLayout,
    addPlayerStringValue: String,
    dropPLayerStringValue: String,
    headerString: String,
    highlightAddValue: Boolean,
    highlightDropValue: Boolean = !highlightAddValue,
) {
    val fromTeamTextView = TextView(context)
    var textViewLayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    textViewLayoutParams.weight = 1f
    fromTeamTextView.layoutParams = textViewLayoutParams
    fromTeamTextView.gravity = Gravity.CENTER
    fromTeamTextView.text = addPlayerStringValue
    fromTeamTextView.textSize = 14f

    val ranksCategoryTextView = TextView(context)
    textViewLayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    textViewLayoutParams.weight = 1f
    ranksCategoryTextView.layoutParams = textViewLayoutParams
    ranksCategoryTextView.textSize = 12f
    ranksCategoryTextView.gravity = Gravity.CENTER
    ranksCategoryTextView.setTextColor(context.resources.getColor(R.color.black))
    ranksCategoryTextView.text = headerString

    val toTeamTextView = TextView(context)
    textViewLayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    textViewLayoutParams.weight = 1f
    toTeamTextView.layoutParams = fromTeamTextView.layoutParams
    toTeamTextView.gravity = Gravity.CENTER
    toTeamTextView.text = dropPLayerStringValue
    toTeamTextView.textSize = 14f
    toTeamTextView.setTextColor(context.resources.getColor(R.color.grey))
    // Grey is set before the highlight checks so that green can override it.
    fromTeamTextView.setTextColor(context.resources.getColor(R.color.grey))

    if (highlightAddValue) fromTeamTextView.setTextColor(context.resources.getColor(R.color.green))
    if (highlightDropValue) toTeamTextView.setTextColor(context.resources.getColor(R.color.green))

    linearLayout.addView(fromTeamTextView)
    linearLayout.addView(ranksCategoryTextView)
    linearLayout.addView(toTeamTextView)
}

/**
 * For each player ID, appends a fixed-column view and then a centred detail view of medium height.
 * These go to that player's layout, so calling this twice on the same layouts duplicates them.
 */
fun displayWaiverPlayerView(
    context: Context,
    add_player_layout: LinearLayout,
    drop_player_layout: LinearLayout,
    addPlayerID: Int,
    dropPlayerID: Int
) {
    var addPlayer = Helpers.getPlayer(addPlayerID)
    var dropPlayer = Helpers.getPlayer(dropPlayerID)
    add_player_layout.addView(createFixedColumnPlayerView(context, addPlayer))
    add_player_layout.addView(
        createPlayerDetailView(
            context,
            addPlayer,
            context.resources!!.getDimension(R.dimen.player_detail_height_medium)
        ).apply {
            gravity = Gravity.CENTER
        }
    )
    drop_player_layout.addView(createFixedColumnPlayerView(context, dropPlayer))
    drop_player_layout.addView(
        createPlayerDetailView(
            context,
            dropPlayer,
            context.resources!!.getDimension(R.dimen.player_detail_height_medium)
        ).apply {
            gravity = Gravity.CENTER
        }
    )
}

/**
 * Full-screen dialog with the analysis of adding one player and dropping another: it downloads the
 * league's analysis of the move and both players' data, keeps them in the companion for the
 * result pages, and then shows the pages.
 */
class WaiverAssistantResultFragment : DialogFragment() {

    /**
     * Filled by the Dagger injection in onCreate, which must run before downloadData uses it.
     */
    @Inject
    lateinit var service: APIService
    lateinit var binding: FragmentWaiverAssistantResultBinding
    /**
     * Holds the zipped download so that onDestroy can dispose it if it is still in flight.
     */
    val subscriptions = CompositeDisposable()
    /**
     * Set from arguments in onCreate and reused for the URLs and the pager adapter; defaults to 0
     * when absent.
     */
    var addPlayerID: Int = 0
    var dropPlayerID: Int = 0

    /**
     * Static holders that outlive any one dialog instance. The page fragments read them when their
     * views are built, so they hold only the most recent download.
     */
    companion object {
        val TAG = "WaiverAssistantResultFragment"
        var transactionResult: TransactionResultAnalysis? = null
        var addPlayerTransactionData: TransactionPlayerData? = null
        var dropPlayerTransactionData: TransactionPlayerData? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen style at creation; onStart additionally stretches the window once it exists.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
        arguments?.let {
            addPlayerID = it.getInt(ADD_PLAYER_ID_KEY, 0)
            dropPlayerID = it.getInt(DROP_PLAYER_ID_KEY, 0)
        }
        // A new network component is built on every onCreate, solely to inject service.
        DaggerNetworkComponent.builder().networkModule(NetworkModule()).build().inject(this)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is only available from onStart onward, so the match-parent size is
        // applied here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWaiverAssistantResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.icBack.setOnClickListener { dismiss() }
        // Reset leaves the whole add/drop flow: the drop dialogs close on OnDismissDialogs.
        binding.resetTv.setOnClickListener {
            TeamData.getInstance().bus.post(OnDismissDialogs(true))
            dismiss()
        }
        // Runs on every view creation, so recreating the view repeats all three requests.
        downloadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the pending zip, so its callbacks no longer run after destruction.
        subscriptions.clear()
    }

    /**
     * The pages read the companion's data when their views are made, so the pager is filled only
     * once all three answers are in.
     */
    fun downloadData() {
        // The fields are cleared before requesting, so a failed download leaves them null. Pages
        // built afterwards then skip rendering instead of showing the previous move.
        transactionResult = null
        addPlayerTransactionData = null
        dropPlayerTransactionData = null
        binding.progressBar.visibility = View.VISIBLE
        val league = TeamData.getInstance().current_league
        val gson = Gson()
        // The query carries the league's pf_key, the user's team ID, and the add and drop IDs. The
        // reply string is parsed by Gson into the wrapper.
        val analysis = service.getUrl(FPNetwork.getP1Server() + "api/waiverAnalyzer?key=${league.pf_key}&teamId=${league.user_team_id}&adds=$addPlayerID&drops=$dropPlayerID")
            .map { gson.fromJson(it, TransactionResultAnalysis::class.java) }
        // Card data for each player is fetched separately and parsed into TransactionPlayerData.
        val addData = service.getPlayerCardData(playerDataUrl(addPlayerID)).map { gson.fromJson(it, TransactionPlayerData::class.java) }
        val dropData = service.getPlayerCardData(playerDataUrl(dropPlayerID)).map { gson.fromJson(it, TransactionPlayerData::class.java) }
        // The zip emits one triple only after all three sources have produced a value. If any
        // source fails, onError runs once and the fields stay null. The work runs on the io
        // scheduler and is observed on the main thread, so the view changes are safe there. The
        // fields are assigned before the events and the adapter, so listeners and pages already
        // see the new data.
        subscriptions.add(Observables.zip(analysis, addData, dropData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    binding.progressBar.visibility = View.GONE
                    Helpers.showDialog(activity, "We were unable to analyze this move.")
                },
                onNext = { (result, addPlayerData, dropPlayerData) ->
                    transactionResult = result
                    addPlayerTransactionData = addPlayerData
                    dropPlayerTransactionData = dropPlayerData
                    TeamData.getInstance().bus.post(RefreshWaiverResultsEvent(result))
                    TeamData.getInstance().bus.post(RefreshWaiverPlayerDataEvent(addPlayerData, dropPlayerData))
                    binding.progressBar.visibility = View.GONE
                    binding.viewpager.adapter = WaiverResultPagerAdapter(childFragmentManager, requireContext(), addPlayerID, dropPlayerID)
                    binding.tabIndicator.setupWithViewPager(binding.viewpager)
                }
            ))
    }

    /**
     * Builds a partners-server URL that asks for the news, notes, stats, projections, points and
     * matchup cards; the player ID is appended last.
     */
    private fun playerDataUrl(playerId: Int): String {
        return FPNetwork.PartnersServer + "api/v1/mlb-player.php?api_key=YOUR_API_KEY&cards=news:notes:stats:projections:points:matchup&player=" + playerId
    }
}
