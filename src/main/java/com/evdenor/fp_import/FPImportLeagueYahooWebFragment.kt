/*
 * Runs a league import or login inside an FPImportWebView, starting 500 ms after the view is
 * created by fetching the site's step definitions. Once those steps arrive, it builds the web view
 * either for a login only or for listing the user's leagues. The web view reports back through the
 * FPImportWebViewInterface callbacks. loginNeeded saves the pending fetch in afterLoginStep, and
 * loginSuccess replays it. allLeaguesFound either opens a team-selection fragment or imports a
 * single league directly. importWebView is created by startLoginOnLaunch or startLeagueListFetch,
 * and one of them must run before the other start methods, which reuse it.
 */
package com.evdenor.fp_import

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.evdenor.fp_import.classes.FPImportLeagueTeam
import com.evdenor.fp_import.classes.FPImportWebFetchData
import com.evdenor.fp_import.classes.FPImportWebHandleType
import com.evdenor.fp_import.classes.FPImportWebSourceType
import com.evdenor.fp_import.classes.FPImportWebView
import com.evdenor.fp_import.classes.FPImportWebViewInterface

import org.json.JSONArray
import org.json.JSONObject

class FPImportLeagueYahooWebFragment() : FPImportBaseFragment(), FPImportWebViewInterface {

    /**
     * The fetch that was in progress when a login was required. loginNeeded sets it and
     * loginSuccess clears it after replaying it.
     */
    var afterLoginStep: FPImportWebFetchData? = null
    /**
     * Step definitions from fetchAllSteps, handed to the web view through getAllSiteSteps; null
     * until that fetch completes.
     */
    var currentSteps: JSONObject? = null

    lateinit var importWebView: FPImportWebView
    var holderRL: RelativeLayout? = null
    private val stepsHandler = Handler()
    /**
     * Kept so that onDestroyView can cancel the delayed steps fetch if it has not run yet.
     */
    private var stepsRunnable: Runnable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.fp_team_import_yahoo_webview, container, false)
        holderRL = rootView.findViewById<View>(R.id.holderRL) as RelativeLayout
        return rootView
    }

    override fun onDestroyView() {
        // Without this, the posted fetch could fire after the view is gone.
        stepsRunnable?.let { stepsHandler.removeCallbacks(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = si.site.label + " League Sync"
        
        showLoading("Loading Steps")

        val stepsFetch = Runnable {
            // The callback can arrive after the fragment is detached, so it returns early unless
            // isAdded, before touching state or the activity.
            FPImportWebView.fetchAllSteps { t ->
                if (!isAdded) return@fetchAllSteps

                currentSteps = t
                hideLoading()
                // Login-only configurations stop after login; otherwise the flow begins by listing
                // leagues.
                if (configuration.loginOnly) {
                    startLoginOnLaunch()
                } else {
                    startLeagueListFetch()
                }

            }

        }
        stepsRunnable = stepsFetch
        // The loading indicator shown above stays up until the fetch callback hides it.
        stepsHandler.postDelayed(stepsFetch, 500)

    }

    /**
     * Swaps the existing web view's fetch data for a login, applies it with afterUpdate, then
     * restarts from the first step on the UI thread; afterUpdate must come before handleFirstStep.
     */
    fun startLogin(ignoreLoggedInNickname: Boolean = false) {
        importWebView.dataToFetch = FPImportWebFetchData.doLogin()
        importWebView.promptUserLoggedIn = false
        importWebView.afterUpdate()
        requireActivity().runOnUiThread {
            importWebView.handleFirstStep()
        }
    }
    /**
     * Creates the web view that later start methods reuse, seeded with a login fetch and placed in
     * holderRL.
     */
    fun startLoginOnLaunch() {
        importWebView = FPImportWebView(
            requireActivity(),
            this,
            requireActivity() as AppCompatActivity,
            FPImportWebFetchData.doLogin(),
            configuration,
            si.site,
            true,
            holderRL
        )
    }
    /**
     * Same construction as startLoginOnLaunch, but seeded with a fetch of all leagues.
     */
    fun startLeagueListFetch() {
        importWebView = FPImportWebView(
            requireActivity(),
            this,
            requireActivity() as AppCompatActivity,
            FPImportWebFetchData.fetchAllLeagues(),
            configuration,
            si.site,
            true,
            holderRL
        )
    }
    /**
     * Reconfigures the existing web view to import and add the chosen league, then restarts its
     * steps. Calling this before importWebView is initialized throws
     * UninitializedPropertyAccessException.
     */
    fun startLeagueDataFetch(selectedLeague: JSONObject) {
        importWebView.dataToFetch = FPImportWebFetchData.fetchLeagueData(FPImportWebSourceType.Import,
            FPImportWebHandleType.Add, null, selectedLeague)
        importWebView.promptUserLoggedIn = false
        importWebView.afterUpdate()
        requireActivity().runOnUiThread {
            importWebView.handleFirstStep()
        }
    }

    fun closeScreen() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun loginNeeded() {
        // Saved before startLogin replaces dataToFetch; otherwise the interrupted fetch would be
        // lost.
        afterLoginStep = importWebView.dataToFetch
        startLogin()
        Log.i("FPImportWebView", "loginNeeded")
    }

    override fun addLeagueSuccess(leagueKey: String) {
        hideLoading()
        Log.e("FPImportWebView", "addLeagueSuccess")
        importInterface.importComplete(leagueKey)
        closeAllImportFragments()
    }
    override fun addLeagueFailure(reason: String?) {

        Log.e("FPImportWebView", "addLeagueFailure")
    }
    override fun updateLeagueSuccess(leagueKey: String) {

        Log.e("FPImportWebView", "updateLeagueSuccess")
    }
    override fun updateLeagueFailure(reason: String, leagueKey: String?) {

        Log.e("FPImportWebView", "updateLeagueFailure")
    }
    override fun fetchLeagueDataSuccess(leagueKey: String, leagueData: JSONObject?) {
        Log.e("FPImportWebView", "fetchLeagueDataSuccess")

    }
    override fun fetchLeagueDataFailure(reason: String, leagueKey: String?) {

        Log.e("FPImportWebView", "fetchLeagueDataFailure")
    }
    override fun loginSuccess(email: String?) {
        // In a login-only flow, the screen closes after login. Otherwise, a saved fetch is
        // resumed, and with no saved fetch nothing else happens.
        if (configuration.loginOnly) {
            hideLoading()
            importInterface.loginSuccess()
            closeScreen()
        } else if (afterLoginStep !== null) {
            // Replays a copy of the saved fetch, then clears afterLoginStep so a later login does
            // not repeat it.
            importWebView.dataToFetch = FPImportWebFetchData.copyDataFetch(afterLoginStep!!)
            importWebView.promptUserLoggedIn = false
            importWebView.afterUpdate()
            requireActivity().runOnUiThread {
                importWebView.handleFirstStep()
            }
            afterLoginStep = null
        }
        Log.e("FPImportWebView", "loginSuccess")
    }
    override fun getAllSiteSteps(): JSONObject? {
        Log.e("FPImportWebView", "getAllSiteSteps")
        return currentSteps
    }
    override fun allLeaguesFound(foundLeagues: JSONArray?) {

        if (foundLeagues != null) {
            // Reset first, so with zero or one league league_teams stays empty; only the
            // multi-league path fills it.
            si.league_teams = ArrayList<FPImportLeagueTeam>()
            var all_teams = ArrayList<FPImportLeagueTeam>()
            // An empty array gives the range 0..-1, so the loop does not run and neither branch
            // below matches.
            for (i in 0..foundLeagues.length()-1) {
                val t = foundLeagues.getJSONObject(i)
                all_teams.add(FPImportLeagueTeam(t))
            }

            if (all_teams.size > 1) {
                si.league_teams = all_teams
                val sft = FPImportLeagueSelectTeamFragment()
                sft.configuration = configuration
                // Depth recorded before the selection fragment is pushed; the watcher compares
                // later depths against it.
                val beforeBackStackCount =
                    requireActivity().supportFragmentManager.backStackEntryCount

                // Returning below the starting depth means the user backed out of team selection
                val backStackChangeWatcher =
                    object : FragmentManager.OnBackStackChangedListener {
                        override fun onBackStackChanged() {
                            val afterBackStackCount =
                                requireActivity().supportFragmentManager.backStackEntryCount
                            Log.e("FPImportWebView", "BACK STACK CHANGED!! new = $afterBackStackCount, beforeBackStackCount = $beforeBackStackCount")
                            // For example, if the depth is 2 before the push and 3 after, a back
                            // press returns it to 2. The watcher then removes itself and pops one
                            // more entry, leaving this screen as well.
                            if (afterBackStackCount <= beforeBackStackCount) {
                                requireActivity().title =
                                    si.site.label + " League Sync"
                                requireActivity().supportFragmentManager.removeOnBackStackChangedListener(
                                    this
                                )
                                requireActivity().supportFragmentManager.popBackStack()
                                requireActivity().title = "Add League"
                            }
                        }
                    }

                // The watcher is removed before popping, so this pop is not treated as the user
                // backing out.
                sft.onLeagueSelected = { t ->

                    requireActivity().supportFragmentManager.removeOnBackStackChangedListener(
                        backStackChangeWatcher
                    )
                    requireActivity().supportFragmentManager.popBackStack()

                    if (checkTeamExists(t)) {
                        // A league that is already imported is not fetched again; pressing OK
                        // calls didNotImport.
                        val builder: AlertDialog.Builder =
                            AlertDialog.Builder(requireContext())
                        builder.setTitle("League Exists")
                        builder.setMessage("You have already imported this league.  Please choose another league.")



                        builder.apply {
                            builder.setPositiveButton("OK", { dialog, _ ->

                                didNotImport()
                            })

                        }
                        val alert = builder.create()
                        alert.show()

                        // getButton is read after show, because the dialog's buttons exist only
                        // once it has been shown.
                        alert.getButton(DialogInterface.BUTTON_POSITIVE)
                            .setTextColor(Color.BLACK);


                    } else {
                        startLeagueDataFetch(t.jsonObject)
                    }

                }

                launchSharedFragment(sft)
                requireActivity().supportFragmentManager.addOnBackStackChangedListener(
                    backStackChangeWatcher
                )

            } else if (all_teams.size == 1) {
                // A single league skips the selection screen and goes straight to the duplicate
                // check.
                if (checkTeamExists(all_teams.get(0))) {
                    showErrorAlert("You have already imported this league.  Please choose another league.")
                } else {
                    startLeagueDataFetch(all_teams.get(0).jsonObject)
                }
            }

        }
        Log.e("FPImportWebView", "allLeaguesFound")
    }
    override fun allLeaguesFailure(reason: String) {

        Log.e("FPImportWebView", "allLeaguesFailure")
    }
    /**
     * Only the key is logged; value is not used.
     */
    override fun trackAnalytics(key: String, value: String?) {
        Log.i("FPImportWebView", "trackAnalytics, " + key)
    }
}
