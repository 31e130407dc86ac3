/*
 * Shows a start/sit lineup assistant: it asks the server for hitter and pitcher lineup advice,
 * splits the players into start and sit lists, and draws them as two parallel tables. One table is
 * a fixed column of player names and the other is a horizontally scrolling table of stat cells.
 * Loading begins once the view exists, after a remote-config flag says advice is open, and again
 * when the date choice or an expert event changes the request. When the advice response allows it,
 * users on the MVP or HOF tiers can submit the suggested starters back to the league host. Parsing
 * writes the shared player lists and submit flags, and the table builders read them afterwards on
 * the main thread.
 */
package com.evdenor.myplaybookmlb.lineup

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView

import com.evdenor.myplaybookmlb.BaseFragment
import com.evdenor.myplaybookmlb.FPHorizontalScrollView
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.spanWith
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.base.WebViewFragment
import com.evdenor.myplaybookmlb.customobjects.StartSitPlayer
import com.evdenor.myplaybookmlb.customobjects.User
import com.evdenor.myplaybookmlb.di.APIService
import com.evdenor.myplaybookmlb.di.DaggerNetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkModule
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.myplaybookmlb.ui.StatViewType
import com.evdenor.myplaybookmlb.ui.createExpertPercentView
import com.evdenor.myplaybookmlb.ui.createFixedColumnPlayerView
import com.evdenor.myplaybookmlb.ui.createPlayerNewsView
import com.evdenor.myplaybookmlb.ui.getStatView
import com.evdenor.myplaybookmlb.util.FPNetwork
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.otto.Subscribe

import io.reactivex.functions.BiFunction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

/**
 * Row layout depends on the fixed-column table and the scrollable table getting rows in the same
 * order and at matching heights, so that each name lines up with its stats.
 */
class NewStartSitAssistantFragment : BaseFragment() {
    private val TAG = "NewStartSitFragment"

    /**
     * Set in parseAdviceResponse from the response's "submitLineup" flag and the user's tier;
     * createStartSitTable reads it to decide whether to show the submit link.
     */
    internal var allowSubmitLineup: Boolean = false
    internal var power_rankings_inner_ll: LinearLayout? = null
    lateinit var progressBar: ProgressBar

    /**
     * True when either lineup reports changes (see parseAdviceResponse for how the tier joins in);
     * it is cleared after a successful submit so the link goes grey again.
     */
    internal var hasChangesToSubmit: Boolean = false

    internal var isVisibleToUser: Boolean = false

    internal var expertCount: Int = 0

    /**
     * Scoring period taken from the hitter response's "currentLineup" object; submitLineUp sends
     * it as scoringPeriodId, and it becomes -1 when that object has no such key.
     */
    var scoringIdParam: Int = 0

    internal var mContext: Context? = null

    lateinit var networkComponent: NetworkComponent

    /**
     * Read once in onAttach from a dimension resource, with 8 scaled pixels per density unit as
     * the fallback.
     */
    internal var fixedColumnMargin: Float = 0.toFloat()
    internal var screenDensity: Float = 0.toFloat()
    internal var screenWidth: Int = 0

    lateinit var fragmentView: View
    /**
     * Both lists are replaced wholesale on every parse. Start entries are hitters first, then
     * pitchers, in response order; an entry with fpId 0 marks an empty slot.
     */
    internal var startPlayers: ArrayList<StartSitPlayer> = ArrayList()
    internal var sitPlayers: ArrayList<StartSitPlayer> = ArrayList()

    /**
     * Each entry becomes one cell per row, in this order, in both the start and the sit rows.
     */
    internal val stats = arrayOf(
        StatViewType.PLAYER_DETAIL,
        StatViewType.VBR,
        StatViewType.MATCHUP,
        StatViewType.NEWS
    )

    /**
     * Set in onCreateView and cleared when a table is built, so a visibility change triggers a
     * load only until the first table has been drawn.
     */
    internal var needToReloadData = false

    /**
     * Filled by networkComponent.inject in onCreate; getStartSitAdvice needs it before it can make
     * any request.
     */
    @Inject
    lateinit var service: APIService

    internal var expertIds: ArrayList<Int> = arrayListOf()

    internal var currentLineup: ArrayList<StartSitPlayer> = ArrayList()

    // "-1" = today, "-2" = tomorrow, "1007" = this week
    internal var source_string = "-1"

    /**
     * Holds the advice request so onDestroyView can dispose of it while it is still in flight.
     */
    val subscriptions = CompositeDisposable()

    /**
     * Caches the context and screen metrics here because later view builders use screenDensity as
     * the fallback scale when mContext is null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        screenWidth = this.resources.displayMetrics.widthPixels
        screenDensity = this.resources.displayMetrics.scaledDensity

        fixedColumnMargin = if (mContext != null) {
            mContext!!.resources.getDimension(R.dimen.fixed_column_margin)
        } else
            (8 * screenDensity)
    }

    /**
     * Builds a fresh Dagger component and injects it. This must run before any load, because
     * getStartSitAdvice calls the injected service.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        networkComponent = DaggerNetworkComponent.builder()
            .networkModule(NetworkModule())
            .build()

        networkComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated again on each view creation, so the flag below makes
        // onViewCreated load the data for the new view.
        fragmentView =
            inflater.inflate(R.layout.fragment_new_start_sit, container, false)

        this.needToReloadData = true

        return fragmentView
    }

    /**
     * Only the first view creation after inflation loads data here; setUserVisibleHint covers the
     * case where the page becomes visible later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (this.needToReloadData) {
            getStartSitStatus()
            setExpertButton()
        }
    }

    /**
     * Reattached on every load path; the listener only opens the date dialog and keeps no state.
     */
    private fun setExpertButton() {
        requireView().findViewById<TextView>(R.id.dateButton).setOnClickListener {
            displayLineupDialog()
        }
    }

    /**
     * The preselected radio item comes from source_string: "-2" selects index 1, "1007" selects
     * index 2, and any other value selects index 0.
     */
    private fun displayLineupDialog() {
        // "M/dd" leaves the month unpadded and pads the day, so the 5th of April reads "4/05".
        val dateFormat = SimpleDateFormat("M/dd")
        var index = 0
        if (source_string == "-2") {
            index = 1
        } else if (source_string == "1007") {
            index = 2
        }
        val todayDateString = dateFormat.format(Helpers.Today())
        val tomorrowDateString = dateFormat.format(Helpers.addDays(Helpers.Today(), 1))
        val array =
            arrayOf<CharSequence>("Today ($todayDateString)", "Tomorrow ($tomorrowDateString)", "This Week")

        val builder =
            AlertDialog.Builder(requireActivity(), R.style.AppCompatRadioDialogStyle)
        builder.setTitle("View optimal lineup for:")
            .setSingleChoiceItems(array, index) { dialog, which ->
                Helpers.logFirebaseEvent("lineup_assistant_change_date", activity)
                // Choosing the option that is already active only relabels the button; a new
                // request is made only when source_string actually changes.
                if (which == 0) {
                    val btnDate = requireView().findViewById<TextView>(R.id.dateButton)
                    btnDate.text = "Today"
                    if (source_string != "-1") {
                        source_string = "-1"
                        getStartSitAdvice()
                    }
                } else if (which == 1) {
                    val btnDate = requireView().findViewById<TextView>(R.id.dateButton)
                    btnDate.text = "Tomorrow"
                    if (source_string != "-2") {
                        source_string = "-2"
                        // Tomorrow is the only choice that reloads projections first, once with
                        // each boolean value, and then asks for new advice.
                        loadProjections(true, BaseFragment.ProjectionsType.Tomorrow)
                        loadProjections(false, BaseFragment.ProjectionsType.Tomorrow)
                        getStartSitAdvice()
                    }
                } else {
                    val btnDate = requireView().findViewById<TextView>(R.id.dateButton)
                    btnDate.text = "This Week"
                    if (source_string != "1007") {
                        source_string = "1007"
                        getStartSitAdvice()
                    }
                }
                // The dialog closes after any choice, whether or not a reload started.
                dialog.dismiss()
            }

        builder.create().show()
    }

    private fun displayExpertFragment() {

    }

    /**
     * Opening the card goes through the hosting NewMainActivity and passes the player id as a
     * string; nothing happens when the fragment is detached.
     */
    private fun loadPlayerCardFragment(player: Player) {
        if (activity != null) {
            (activity as NewMainActivity).displayPlayerCard(player.player_id.toString())
        }

    }

    /**
     * Otto calls this only between onResume and onPause, because those methods register and
     * unregister the fragment on the bus.
     */
    @Subscribe
    fun expertCountUpdate(event: NewMainActivity.ExpertSaveEvent) {
        setExpertButton()
        getStartSitAdvice()
    }

    /**
     * Sends two requests built from the same key and source, one for hitters (pos=H) and one for
     * pitchers (pos=P), and pairs their responses with zipWith. The zip emits once, when both
     * responses have arrived, and if either request fails the whole chain ends in onError. Parsing
     * runs in map, which is still on the io thread, so only createStartSitTable runs on the main
     * thread. The loading dialog is dismissed on both complete and error.
     */
    fun getStartSitAdvice() {


        // pDialog is shared with submitLineUp, so starting either one replaces the dialog
        // reference the other will dismiss.
        pDialog = Helpers.showLoadingIndidcator(mContext, "Optimizing Lineup...")

        val hitters_obs = service.getStartSitAdvice(
            FPNetwork.P1MLBServer
                    + "api/getLeagueLineupJSON?" +
                    "key=" + team_data.curFpKey +
                    "&pos=H&source=" + source_string
        )
        val pitcher_obs = service.getStartSitAdvice(
            FPNetwork.P1MLBServer
                    + "api/getLeagueLineupJSON?" +
                    "key=" + team_data.curFpKey +
                    "&pos=P&source=" + source_string
        )

        val zipObservable = hitters_obs.zipWith(
            pitcher_obs,
            BiFunction<String, String, Pair<String, String> > { first, last -> Pair(first, last) })

        // subscribeOn puts the network calls and parsing on io; observeOn moves only the
        // downstream callbacks to the main thread, where views may be touched.
        val observable = zipObservable
            .map { parseAdviceResponse(it.first, it.second) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


        subscriptions.add(observable.subscribeBy(
            onError = {
                Log.e(TAG, "Error: $it")
                if (pDialog != null && pDialog!!.isShowing)
                    pDialog!!.dismiss()
            },
            onComplete = {
                Log.v(TAG, "DONE")
                if (pDialog != null && pDialog!!.isShowing)
                    pDialog!!.dismiss()
            },
            onNext = {
                createStartSitTable()
            }
        ))
    }

    /**
     * Works in a set order: submit-link state first, then a full clear, then START header, start
     * rows, SIT header and sit rows. Clearing first stops rows from piling up when advice is
     * reloaded.
     */
    private fun createStartSitTable() {
        needToReloadData = false

        // With nothing to submit, the link is greyed and its click shows the already-submitted
        // dialog. The tier branch below can still replace that click listener, but the colour
        // stays grey.
        if (!hasChangesToSubmit) {
            disableSubmitButton()
        }

        if (allowSubmitLineup) {
            requireView().findViewById<TextView>(R.id.autoSubmitText).visibility = View.VISIBLE

            requireView().findViewById<TextView>(R.id.autoSubmitText).text =
                    "Submit to " + team_data.current_league.host + " > "

            // Users on other tiers see an upgrade prompt instead of submitting; MVP and HOF users
            // get submitLineUp only when there are changes.
            if (TeamData.getInstance().userTier != TeamData.UserTier.MVP && TeamData.getInstance().userTier != TeamData.UserTier.HOF) {

                requireView().findViewById<TextView>(R.id.autoSubmitText).setOnClickListener {
                    Helpers.showUpgradePrompt(
                        "This tool is for MVP/HOF users only",
                        mContext as NewMainActivity
                    )
                }
            } else if (hasChangesToSubmit) {

                requireView().findViewById<TextView>(R.id.autoSubmitText).setOnClickListener { submitLineUp() }
            }
        }

        clearTableView()

        createHeaderLabel("START")
        createStartView()

        createHeaderLabel("SIT")
        createSitView()

    }

    /**
     * Only the colour and the click action change; the link's visibility is left as it was.
     */
    internal fun disableSubmitButton() {
        requireView().findViewById<TextView>(R.id.autoSubmitText)
            .setTextColor(mContext!!.resources.getColor(R.color.tab_grey))
        requireView().findViewById<TextView>(R.id.autoSubmitText)
            .setOnClickListener { displayAlreadySubmittedDialog() }
    }

    private fun displayAlreadySubmittedDialog() {
        Helpers.showDialog(
            activity,
            "Lineup Already Set",
            "This optimal lineup has already been set for your team."
        )
    }

    /**
     * Builds two comma lists in matching order and skips empty slots (fpId 0). Start players (12,
     * C), (0, 1B), (34, SS) give players "12,34" and positions "C,SS". The first non-empty player
     * starts each list, and every later one is appended after a comma.
     */
    private fun submitLineUp() {
        var playerIds = ""
        var positions = ""
        for (player in startPlayers) {
            if (playerIds == "" && player.fpId != 0) {
                playerIds = player.fpId.toString()
                positions = player.position
            } else {
                if (player.fpId != 0) {
                    playerIds = playerIds + "," + player.fpId
                    positions = positions + "," + player.position
                }
            }
        }


        // With no filled starting slot there is nothing to send, so no dialog is shown and no
        // request is made.
        if (playerIds != "") {
            pDialog = Helpers.showLoadingIndidcator(activity, "Setting Lineup")
            val user = User(mContext)

            val setLineupString = ("submitLineup?"
                    + "key=" + team_data.curFpKey
                    + "&user_api_key=" + user.user_api_key
                    + "&players=" + playerIds
                    + "&position=" + positions
                    + "&scoringPeriodId=" + scoringIdParam)

            val myNetworkNetwork = FPNetwork(
                FPNetwork.P1MLBServer,
                setLineupString, object : FPNetwork.NetworkCallbackInterface {
                    // The callback moves to the UI thread before showing dialogs. The error and
                    // success keys are checked separately, so a response that carries both
                    // produces both dialogs.
                    override fun onDownloadFinished(mainObject: JSONObject) {

                        requireActivity().runOnUiThread {
                            try {
                                var success = false
                                var message = ""
                                if (mainObject.has("error")) {
                                    val errorName = mainObject.getString("error")

                                    // A "password" error with a "nextUrl" opens that URL in a web
                                    // view so the user can update credentials; without "nextUrl"
                                    // nothing is shown.
                                    if (errorName == "password") {
                                        if (mainObject.has("nextUrl")) {
                                            val webviewFragment = WebViewFragment()
                                            val bundle = Bundle()
                                            bundle.putString(
                                                "url",
                                                mainObject.getString("nextUrl")
                                            )
                                            bundle.putString("title", "Update Credentials")
                                            webviewFragment.arguments = bundle
                                            (mContext as NewMainActivity).doIntentLaunch(webviewFragment)
                                        }
                                    } else if (errorName == "SubmitLineupException") {
                                        var errorTitle = ""
                                        var errorMessage = ""
                                        if (mainObject.has("message"))
                                            errorTitle = mainObject.getString("message")
                                        if (mainObject.has("details"))
                                            errorMessage = mainObject.getString("details")

                                        Helpers.showDialog(activity, errorTitle, errorMessage)

                                    } else if (errorName == "SubmitLineupFailed") {
                                        var errorTitle = ""
                                        var errorMessage = ""
                                        if (mainObject.has("message"))
                                            errorTitle = mainObject.getString("message")
                                        if (mainObject.has("details"))
                                            errorMessage = mainObject.getString("details")

                                        Helpers.showDialogWarning(
                                            activity,
                                            errorMessage,
                                            errorTitle
                                        )
                                    } else if (errorName == "login") {

                                        Helpers.showDialogWarning(
                                            activity,
                                            "Error",
                                            "Invalid API Key"
                                        )
                                    } else if (errorName == "league") {
                                        Helpers.showDialogWarning(
                                            activity,
                                            "Error",
                                            "Invalid League"
                                        )
                                    } else {
                                        Helpers.showDialogWarning(
                                            activity,
                                            "This operation failed",
                                            "Failure"
                                        )
                                    }
                                }

                                // A successful submit clears hasChangesToSubmit and greys the
                                // link, so pressing it again only shows the already-submitted
                                // dialog.
                                if (mainObject.has("success")) {
                                    success = mainObject.getBoolean("success")

                                    if (mainObject.has("message"))
                                        message = mainObject.getString("message")

                                    if (success) {
                                        Helpers.showDialog(activity, message, "Success!")
                                        hasChangesToSubmit = false

                                        disableSubmitButton()
                                    } else {
                                        Helpers.showDialog(activity, message, "Failure")
                                    }

                                }
                            } catch (e: JSONException) {

                            }

                            // This runs after the try block, so the loading dialog is dismissed
                            // even when a JSONException is caught.
                            pDialog!!.dismiss()
                        }
                    }

                    // On a transport failure the dialog is dismissed and a generic retry message
                    // is shown; no state changes.
                    override fun onDownloadFailed(result: String) {
                        requireActivity().runOnUiThread {
                            if (pDialog != null)
                                pDialog!!.dismiss()
                            Helpers.showDialog(
                                activity,
                                "Error setting lineup.  Please try again later"
                            )
                        }
                    }
                })
            myNetworkNetwork.download()
        }
    }

    /**
     * One header row goes into each table with the same height, so the fixed and scrolling sides
     * stay aligned. The scrolling side gets a blank text view and the fixed side gets the label.
     */
    private fun createHeaderLabel(headerString: String) {
        var headerHeight =
            if (mContext != null) mContext!!.resources.getDimension(R.dimen.start_sit_header) else 8 * screenDensity
        var rowParams = TableRow.LayoutParams(
            TableRow.LayoutParams.MATCH_PARENT,
            headerHeight.toInt()
        )

        val tableRow = TableRow(mContext)
        tableRow.layoutParams =
                rowParams as ViewGroup.LayoutParams?
        tableRow.setBackgroundColor(resources.getColor(R.color.empty_grey_background))

        val emptyLabelView = createEmptyView()
        tableRow.addView(emptyLabelView)
        requireView().findViewById<TableLayout>(R.id.scrollableTableLayout)
            .addView(tableRow)

        val fixedLabelView = TableRow(mContext)
        fixedLabelView.layoutParams = rowParams
        fixedLabelView.setBackgroundColor(resources.getColor(R.color.empty_grey_background))

        val fixedTextView = createTextView(headerString)
        fixedLabelView.addView(fixedTextView)

        requireView().findViewById<TableLayout>(R.id.tableFixedColumn).addView(fixedLabelView)
    }

    private fun createEmptyView(): View {
        val textView = TextView(mContext)

        textView.isAllCaps = false
        textView.setTextColor(resources.getColor(R.color.text_grey))

        return textView
    }

    /**
     * The whole label gets 1.2x size and bold, is shown in capitals, and is inset 16 scaled pixels
     * from the left.
     */
    private fun createTextView(headerString: String): View {
        val headerSpan = SpannableString(headerString)
        headerSpan.spanWith(headerString) {
            what = RelativeSizeSpan(1.2f)
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        headerSpan.spanWith(headerString) {
            what = StyleSpan(Typeface.BOLD)
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        val textView = TextView(mContext)
        textView.isAllCaps = true
        textView.text = headerSpan
        textView.setTextColor(resources.getColor(R.color.black))

        val rowParams = TableRow.LayoutParams(
            TableRow.LayoutParams.MATCH_PARENT,
            TableRow.LayoutParams.MATCH_PARENT
        )
        rowParams.setMargins((16 * screenDensity).toInt(), 0, 0, 0)

        textView.layoutParams = rowParams

        return textView
    }

    /**
     * Runs after createStartView. It adds one fixed-column name view and one scrollable stat row
     * per bench player, in list order, so the two tables keep the same row sequence.
     */
    private fun createSitView() {
        // This sets a scroll listener that does nothing, replacing any listener set earlier.
        requireView().findViewById<FPHorizontalScrollView>(R.id.horizontalScrollView)
            .setOnScrollChangedListener { _, _, _, _ ->
            }

        val row_params =
            TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT)
        var height = if (mContext != null) mContext!!.resources
            .getDimension(R.dimen.default_stat_height) else 8 * screenDensity


        for (i in sitPlayers.indices) {
            val sitPlayer = sitPlayers[i]
            // The player record is looked up by fpId, and the click opens that player's card.
            val sitPlayerData = Helpers.getPlayer(sitPlayer.fpId)
            val infoRow = TableRow(mContext)
            infoRow.layoutParams = row_params
            infoRow.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            infoRow.setBackgroundColor(Color.WHITE)
            // sit rows continue the ids after the start rows
            infoRow.id = startPlayers.size + i
            infoRow.setOnClickListener { loadPlayerCardFragment(sitPlayerData) }


            val textView = createFixedColumnPlayerView(mContext, sitPlayerData)
            textView.setBackgroundColor(mContext!!.resources.getColor(R.color.white))
            requireView().findViewById<TableLayout>(R.id.tableFixedColumn).addView(textView)

            // NEWS gets the news view; every other stat type goes through getStatView with the
            // shared row height.
            for (stat in stats) {
                if (stat == StatViewType.START_SIT_PERCENT)
                    infoRow.addView(createExpertPercentView(mContext, sitPlayer, height))
                else if (stat == StatViewType.NEWS) {
                    infoRow.addView(
                        createPlayerNewsView(
                            mContext,
                            sitPlayerData,
                            height
                        )
                    )
                } else
                    infoRow.addView(
                        getStatView(
                            mContext,
                            sitPlayerData,
                            stat,
                            height
                        )
                    )
            }
            infoRow.setBackgroundResource(R.drawable.bottom_border_silver)
            requireView().findViewById<TableLayout>(R.id.scrollableTableLayout).addView(infoRow)
        }
    }

    /**
     * Adds one fixed-column view and one scrollable row per starting slot, with ids equal to the
     * slot index. A filled slot looks like a sit row; an empty slot (fpId 0) shows its position
     * label in the fixed column and "No Active Players" on the scrolling side.
     */
    private fun createStartView() {
        requireView().findViewById<FPHorizontalScrollView>(R.id.horizontalScrollView)
            .setOnScrollChangedListener { _, _, _, _ ->
            }

        val row_params =
            TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT)
        var height = if (mContext != null) mContext!!.resources
            .getDimension(R.dimen.default_stat_height) else 8 * screenDensity


        for (i in startPlayers.indices) {
            val startPlayer = startPlayers[i]

            if (startPlayer.fpId == 0) {
                // empty slot: show the position and a placeholder row

                val emptyRow = TextView(mContext)
                // The width fallback uses the screenDensity from the ui package, not this
                // fragment's field.
                val width = if (context != null) context!!.resources
                    .getDimension(R.dimen.default_stat_width) else 16 * com.evdenor.myplaybookmlb.ui.screenDensity
                emptyRow.layoutParams = row_params
                emptyRow.gravity = Gravity.CENTER
                emptyRow.setBackgroundColor(Color.WHITE)
                emptyRow.id = i
                emptyRow.width = width.toInt()
                emptyRow.height = height.toInt()

                // The position text, such as "SS", is drawn at double size and in bold so an empty
                // slot stands out in the name column.
                val posSpan = SpannableString(startPlayer.position)
                posSpan.spanWith(startPlayer.position) {
                    what = RelativeSizeSpan(2.0f)
                    flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                }
                posSpan.spanWith(startPlayer.position) {
                    what = StyleSpan(Typeface.BOLD)
                    flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                }


                emptyRow.text = posSpan
                requireView().findViewById<TableLayout>(R.id.tableFixedColumn).addView(emptyRow)


                // This placeholder row sets its height explicitly to the stat height, so it
                // matches the fixed-column view beside it.
                val emptyLabelRow = TableRow(mContext)
                val emptyRowParams = TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    height.toInt()
                )
                emptyLabelRow.layoutParams = emptyRowParams


                val fixedTextView = TextView(context)
                fixedTextView.text = "No Active Players"
                fixedTextView.gravity = Gravity.CENTER

                fixedTextView.width = width.toInt()
                fixedTextView.height = height.toInt()

                emptyLabelRow.setBackgroundColor(Color.WHITE)
                emptyLabelRow.addView(fixedTextView)
                emptyLabelRow.setBackgroundResource(R.drawable.bottom_border_silver)
                requireView().findViewById<TableLayout>(R.id.scrollableTableLayout)
                    .addView(emptyLabelRow)
            } else {
                val startPlayerData = Helpers.getPlayer(startPlayer.fpId)
                val infoRow = TableRow(mContext)
                infoRow.layoutParams = row_params
                infoRow.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                infoRow.setBackgroundColor(Color.WHITE)
                infoRow.id = i
                infoRow.setOnClickListener { loadPlayerCardFragment(startPlayerData) }


                val textView = createFixedColumnPlayerView(mContext, startPlayerData)
                textView.setBackgroundColor(mContext!!.resources.getColor(R.color.white))
                requireView().findViewById<TableLayout>(R.id.tableFixedColumn).addView(textView)

                for (stat in stats) {
                    if (stat == StatViewType.START_SIT_PERCENT)
                        infoRow.addView(createExpertPercentView(mContext, startPlayer, height))
                    else if (stat == StatViewType.NEWS) {
                        infoRow.addView(
                            createPlayerNewsView(
                                mContext,
                                startPlayerData,
                                height
                            )
                        )
                    } else
                        infoRow.addView(
                            getStatView(
                                mContext,
                                startPlayerData,
                                stat,
                                height
                            )
                        )
                }
                infoRow.setBackgroundResource(R.drawable.bottom_border_silver)
                requireView().findViewById<TableLayout>(R.id.scrollableTableLayout).addView(infoRow)
            }
        }
    }

    /**
     * Reads only the first entry of each response's "lineups" array and its "yourTeam" list.
     * getJSONArray throws when "lineups", "yourTeam" or "bench" is missing, and the zip chain then
     * ends in onError.
     */
    private fun parseAdviceResponse(hitter: String, pitchers: String) {

        val hitObj = JSONObject(hitter)
        val pitchObj = JSONObject(pitchers)

        val hitterLineups = hitObj.getJSONArray("lineups")
        val hitLineup = hitterLineups.get(0) as JSONObject

        val pitchLineup = pitchObj.getJSONArray("lineups").get(0) as JSONObject

        val hitterYourTeam = hitLineup.getJSONArray("yourTeam")
        hitLineup.getJSONArray("bench")

        val pitcherYourTeam = pitchLineup.getJSONArray("yourTeam")
        pitchLineup.getJSONArray("bench")


        // Only the hitter response's "currentLineup" sets the period and submit flags; when it is
        // absent, the values from the previous load stay.
        if (hitObj.has("currentLineup")) {
            val currentLineupObj = hitObj.optJSONObject("currentLineup")
            scoringIdParam = currentLineupObj!!.optInt("scoringPeriodId", -1)
            // && binds tighter than ||, so this is hitter-changes OR (pitcher-changes AND premium
            // tier). With hitter changes true, the result is true for any tier.
            hasChangesToSubmit = hitLineup.optBoolean("hasChangesToSubmit")
                    || pitchLineup.optBoolean("hasChangesToSubmit") && (team_data.userTier == TeamData.UserTier.MVP || team_data.userTier == TeamData.UserTier.HOF)
            allowSubmitLineup =
                hitObj.has("currentLineup") && hitObj.optBoolean("submitLineup") && (team_data.userTier == TeamData.UserTier.MVP || team_data.userTier == TeamData.UserTier.HOF)
        }

        // The lists are replaced rather than cleared, so views built from the old lists keep
        // references to their own player objects.
        sitPlayers = ArrayList()
        startPlayers = ArrayList()

        // Slot "BN" goes to the sit list and every other slot goes to the start list. Hitter
        // entries ("C", "BN", "1B") give start [C, 1B] and sit [BN player], and the pitcher
        // entries are then appended to the same lists.
        for (p in 0 until hitterYourTeam.length()) {
            val temp = hitterYourTeam.getJSONObject(p)
            val position = temp.getString("slot")

            val player: StartSitPlayer?
            if (temp.has("fpId")) {
                player = StartSitPlayer()
                player.position = position
                player.fpId = temp.optInt("fpId")
                // "locked" and "percent" are read only when present; otherwise the StartSitPlayer
                // defaults stay.
                if (temp.has("locked"))
                    player.locked = temp.getBoolean("locked")
                if (temp.has("percent"))
                    player.percent = temp.getInt("percent")
                if (position == "BN") {
                    sitPlayers.add(player)
                } else {
                    startPlayers.add(player)
                }
            } else {
                // A slot without "fpId" becomes a start entry with only a position, which
                // createStartView draws as an empty slot when its fpId is 0.
                player = StartSitPlayer()
                player.position = position
                startPlayers.add(player)
            }
        }

        // Same rules as the hitter loop, so pitcher starters always come after all hitter
        // starters.
        for (p in 0 until pitcherYourTeam.length()) {
            val temp = pitcherYourTeam.getJSONObject(p)
            val position = temp.getString("slot")

            val player: StartSitPlayer?
            if (temp.has("fpId")) {
                player = StartSitPlayer()
                player.position = position
                player.fpId = temp.optInt("fpId")
                if (temp.has("locked"))
                    player.locked = temp.getBoolean("locked")
                if (temp.has("percent"))
                    player.percent = temp.getInt("percent")
                if (position == "BN") {
                    sitPlayers.add(player)
                } else {
                    startPlayers.add(player)
                }
            } else {
                player = StartSitPlayer()
                player.position = position
                startPlayers.add(player)
            }
        }
    }

    /**
     * Finds rows by id, using the index into team_data.getPlayers(), so it depends on row ids
     * matching those player positions.
     */
    private fun addNewsViewToTableRow() {
        val height = if (mContext != null)
            mContext!!.resources.getDimension(R.dimen.default_stat_height)
        else
            8 * screenDensity

        val players = team_data.getPlayers()
        for (p in players.indices) {
            val player = players[p]
            val infoRow = requireView().findViewById<TableLayout>(R.id.scrollableTableLayout)
                .findViewById<TableRow>(p)
            infoRow.addView(createPlayerNewsView(mContext, player, height))
        }

    }

    override fun onResume() {
        super.onResume()
        // The bus is registered on every resume and unregistered in onPause.
        team_data.bus.register(this)
    }

    /**
     * Disposing here drops a request still in flight, so its callbacks cannot reach views that no
     * longer exist. clear() leaves the container usable for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.clear()
    }

    override fun onPause() {
        super.onPause()

        // Otto throws when unregistering an object that is not registered, so the exception is
        // caught.
        try {
            team_data.bus.unregister(this)
        } catch (e: Exception) {
            Log.e("NewStartSitAssistant", "Bus not registered")
        }

    }

    /**
     * Both tables are emptied together so rows stay paired when they are rebuilt.
     */
    private fun clearTableView() {
        requireView().findViewById<TableLayout>(R.id.scrollableTableLayout).removeAllViews()
        requireView().findViewById<TableLayout>(R.id.tableFixedColumn).removeAllViews()
    }

    /**
     * Loads when the page becomes visible and no table has been drawn yet for the current view;
     * once createStartSitTable clears needToReloadData, later visibility changes do nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser

        if (isVisibleToUser && needToReloadData) {
            getStartSitStatus()
            setExpertButton()
        }
    }

    /**
     * Fetches remote config with a cache expiration of 0, so each call goes to the server instead
     * of using a cached result. On success it activates the values and either loads advice or
     * shows the not-ready view, depending on "start_sit_open"; if the fetch fails, nothing is
     * shown.
     */
    protected fun getStartSitStatus() {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        val cacheExpiration: Long = 0

        mFirebaseRemoteConfig.fetch(cacheExpiration)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    mFirebaseRemoteConfig.activate()
                    if (mFirebaseRemoteConfig.getBoolean("start_sit_open")) {
                        getStartSitAdvice()
                    } else {
                        displayAdviceNotReady()
                    }
                }
            }


    }

    /**
     * Shows the empty view and hides both the options bar and the lineup scroll area, so no stale
     * table stays on screen.
     */
    private fun displayAdviceNotReady() {
        val emptyView: RelativeLayout = requireView().findViewById(R.id.emptyView)
        emptyView.visibility = View.VISIBLE
        val optionsLayout: RelativeLayout = requireView().findViewById(R.id.options_layout)
        optionsLayout.visibility = View.GONE
        val startSitLineupLayout: NestedScrollView = requireView().findViewById(R.id.lineup_layout)
        startSitLineupLayout.visibility = View.GONE
    }
}
