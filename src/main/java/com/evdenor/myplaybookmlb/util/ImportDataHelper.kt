/*
 * Queues league import jobs for leagues flagged useHorse and runs them one at a time through a
 * single import web view, acting as that view's callback interface. Launch fetches the site steps
 * once, then checkLeaguesNeedLoad enqueues leagues whose last sync is too old; other callers
 * enqueue through fetchLeagueData. checkNextOperation moves the head of queuedOperations into
 * currentOperation, and the update callbacks clear it through forceNextOperation, which records
 * successes in completedOperations and starts the next job. When the queue drains while a user is
 * logged in, team data is reloaded and a LeagueSyncSuccess event is posted.
 */
package com.evdenor.myplaybookmlb.util

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.evdenor.fp_import.classes.FPImportConfig
import com.evdenor.fp_import.classes.FPImportConfigApp
import com.evdenor.fp_import.classes.FPImportConfigSport
import com.evdenor.fp_import.classes.FPImportWebFetchData
import com.evdenor.fp_import.classes.FPImportWebHandleType
import com.evdenor.fp_import.classes.FPImportWebSourceTriggerType
import com.evdenor.fp_import.classes.FPImportWebSourceType
import com.evdenor.fp_import.classes.FPImportWebView
import com.evdenor.fp_import.classes.FPImportWebViewInterface
import com.evdenor.fp_import.classes.FPSiteImport
import com.evdenor.myplaybook.LeagueSyncSuccess
import com.evdenor.myplaybookmlb.MPBApplication
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.customobjects.User
import com.evdenor.myplaybookmlb.customobjects.UserLeague
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

/**
 * A callback that ends the running job must go through forceNextOperation, otherwise
 * currentOperation stays set and checkNextOperation starts nothing more.
 */
class ImportDataHelper
    : FPImportWebViewInterface {

    companion object {
        /**
         * Single instance, so the queue and completion history are shared by every caller that
         * uses it.
         */
        val shared = ImportDataHelper()
        /**
         * Launch syncs only when more than this many whole minutes have passed, while
         * checkLeagueActionNeeded skips only when fewer have passed, so exactly 60 minutes
         * triggers a non-launch fetch but not a launch sync.
         */
        val syncAfterMinutes : Int = 60
    }

    // Null while the application or its main activity is unavailable; checkNextOperation then does
    // nothing and leaves the queue untouched.
    fun getMainActivity() : NewMainActivity? {
        return MPBApplication.getInstance()?.newMainActivity
    }

    fun getConfiguration() : FPImportConfig? {
        val appContext = MPBApplication.getInstance()?.applicationContext ?: return null
        val user = User(appContext)
        // No configuration without a logged-in user; checkNextOperation then returns the dequeued
        // operation to the front of the queue.
        if (!user.isLoggedIn) {
            return null // user not logged in.. bail
        } // isLoggedIn check

        // A missing preference becomes an empty string, so TestServer is false unless the stored
        // value contains mpbmlbtest.
        val sharedPreferences = appContext!!.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
            // Just grab admin server data from shared Preferences
            val adminServer = sharedPreferences.getString("admin_server", "") ?: ""

        return FPImportConfig(
            api_key = user.user_api_key,
            FPImportConfigApp.mpb, //appName: FPImportConfigApp,
            FPImportConfigSport.mlb, //sportName: FPImportConfigSport,
            TestServer = adminServer.contains("mpbmlbtest")
        )
    }

    // Set before the steps arrive, so repeat launch calls do nothing even if the fetch never calls
    // back.
    var launchComplete = false
    // First-in, first-out queue; jobs that are interrupted or cannot be configured are reinserted
    // at index 0 so they run before later ones.
    var queuedOperations = mutableListOf<FPImportOperation>();
    // Maps each job finished through forceNextOperation(true) to its finish time; failed jobs are
    // not added, so the time window does not suppress them.
    var completedOperations = mutableMapOf<FPImportOperation,Date>();
    // Non-null while a job is handed to the web view; it acts as the lock that stops
    // checkNextOperation from starting a second job.
    var currentOperation : FPImportOperation? = null;
    // Limits the reconnect dialog to one showing; nothing in this class resets it.
    var notifiedReconnect = false

    fun launch() {
        if (!launchComplete) {
            launchComplete = true;
            // The steps are stored for getAllSiteSteps, and the stale-league check runs only after
            // they arrive and only when some league uses horse import.
            FPImportWebView.fetchAllSteps { steps ->
                currentSteps = steps;

                if (getHasHorseLeague()) {
                    checkLeaguesNeedLoad();
                }

            }
        }
    }

    // Returns true at the first useHorse league; a null league list yields false.
    fun getHasHorseLeague(): Boolean {
        val leagues : MutableList<UserLeague>? =  TeamData.getInstance().leagues
        if (leagues != null) {
        leagues.forEach { league ->
            if (league.useHorse) {
                return true
            }
        }
        }
        return false
    }

    // Only leagues with useHorse and a non-null lastSyncDate are considered; forceRefresh bypasses
    // the age test but not those conditions. A league synced 61 minutes ago gives 61 > 60 and is
    // enqueued, one synced 60 minutes ago is not.
    fun checkLeaguesNeedLoad(forceRefresh: Boolean = false) {
        val leagues : MutableList<UserLeague>? =  TeamData.getInstance().leagues
        if (leagues != null) {

            leagues.forEach { league ->
                if (league.useHorse) {
                    val lastSyncDate = league.lastSyncDate;
                    if (lastSyncDate != null) {
                        // minutesSince uses integer division, so 119 seconds counts as 1 minute.
                        val minutesSince = lastSyncDate.minutesSince;
                        doLog("checkLeaguesNeedLoad = " + league.league_name + " " + minutesSince + " minutes?")
                        if (minutesSince > syncAfterMinutes || forceRefresh) {
                            doLog("TIME TO SYNC " + league.leagueName!!)
                            fetchLeagueAppLauchData(league);
                            return@forEach;
                        }
                    }
                }
            }

        }
    }

    // Drops the request only when an App-source job for the same league is already queued; unlike
    // fetchLeagueData it does not consult completedOperations.
    fun fetchLeagueAppLauchData(league : UserLeague) {
        if (league.useHorse) {
            var firstCheck = checkLeagueActionExists(league,FPImportWebSourceType.App);
            if (!firstCheck) {
                doLog("fetchLeagueAppLauchData " + league.leagueName!!)
                val dataToGet = FPImportWebFetchData.fetchLeagueData(
                    FPImportWebSourceType.App,
                    FPImportWebHandleType.Update,
                    FPImportWebSourceTriggerType.Launch,
                    league.simpleJsonData
                )
               queuedOperations.add(FPImportOperation(league,dataToGet))
                checkNextOperation();
            }
        }
    }

    // A duplicate queued job is dropped with no event, while a job made unnecessary by a recent
    // success posts LeagueSyncSuccess with the league's pf_key so listeners still get a completion
    // signal.
    fun fetchLeagueData(league : UserLeague, dataToGet : FPImportWebFetchData) {
        if (league.useHorse) {
            val firstCheck = checkLeagueActionExists(league,dataToGet.sourceType);
            if (!firstCheck) {
                var checkImportOperation = checkLeagueActionNeeded(league,dataToGet)
                if (checkImportOperation) {
                    doLog("fetchLeagueData " + league.leagueName!!)
                    queuedOperations.add(FPImportOperation(league,dataToGet))
                    checkNextOperation();
                } else {
                    // post event manually since we arent changing anything
                    TeamData.getInstance().bus.post(LeagueSyncSuccess(league.pf_key))
                }
            }
        }

    }

    // If no configuration can be built, the popped job returns to the front and waits for a later
    // call such as loginSuccess or a new enqueue. An empty queue with a logged-in user reloads the
    // leagues and posts LeagueSyncSuccess with an empty key, which happens each time
    // forceNextOperation finishes the last job.
    fun checkNextOperation() {
        if (currentOperation == null) {
            val mainActivity : NewMainActivity = getMainActivity() ?: return // mainActivity not loaded, bail
            doLog("self.queuedOperations.count = " + queuedOperations.count())

            if (queuedOperations.count() > 0) {
                currentOperation = queuedOperations.removeFirst();

                var configuration = getConfiguration()
                if (configuration != null) {
                    currentOperation?.let {
                        operation ->
                        doLog("STARTING OPERATION " + operation.dataToGet.sourceType.rawValue)
                        doLog("League data: " + operation.league.simpleJsonData.toString());
                        updateWebview(operation)
                    }
                } else {
                    queuedOperations.add(0, currentOperation!!)
                    currentOperation = null
                }

            } else if (User(mainActivity).isLoggedIn) {
                // finalize operation
                TeamData.getInstance().fetchLeagues(false,false,mainActivity!!) {
                    doLog("GOT TEAM DATA!")
                    // post event
                    TeamData.getInstance().bus.post(LeagueSyncSuccess(""))

                } // end post league sync for main fragment
            } // isLoggedIn check
        } // currentOperation null
    }

    // Filled by launch once the steps are fetched and null until then.
    var currentSteps : JSONObject? = null;

    // Created for the first job and reused for every later one.
    var importWebView : FPImportWebView? = null;

    // Later jobs reset data, configuration, site and login prompt through setters, then call
    // afterUpdate before handleFirstStep. getConfiguration is called again here, so the user must
    // still be logged in since checkNextOperation checked.
    fun updateWebview(operation : FPImportOperation) {
        if (importWebView == null) {
            doLog("updateWebview")
            importWebView = FPImportWebView(
                    context = getMainActivity()!!,
                    importWebViewInterface = this,
                    activity = getMainActivity()!!,
                    operation.dataToGet,
                    getConfiguration()!!,
                    getSite(operation.league),
                    false,
                null
            )
        } else {
            importWebView?.setDataToFetch(operation.dataToGet)
            importWebView?.setConfiguration(getConfiguration()!!)
            importWebView?.setSite(getSite(operation.league))
            importWebView?.setPromptUserLoggedIn(false)
            importWebView?.afterUpdate()
            importWebView?.handleFirstStep()
        }
    }

    fun doLog(value : Any) {
        // Every message is logged at error level under one tag.
        Log.e("FPImport",value.toString())
    }

    // Only queuedOperations is searched, by league id and source type; currentOperation is not
    // checked, so the same job can be queued again while it runs.
    fun checkLeagueActionExists(league : UserLeague, dataToGet : FPImportWebSourceType) : Boolean {
        var found : Boolean = false
        queuedOperations.forEach { operation ->
            if (operation.league.league_id == league.league_id && operation.dataToGet.sourceType == dataToGet) {
                found = true
                return@forEach
            }
        }

        return found
    }

    // A job for league 7 with App source that succeeded 10 minutes ago gives 10 < 60, so a
    // non-user-refresh request returns false; after 60 minutes or more, or with no matching
    // success, it returns true.
    fun checkLeagueActionNeeded(league : UserLeague, dataToGet : FPImportWebFetchData) : Boolean {
        if (dataToGet.triggerType == FPImportWebSourceTriggerType.UserRefresh) {
            // force refresh
            return true
        }

        val operation = FPImportOperation(league,dataToGet)
        // The lookup matches completed operations by league and source type, using the latest one.
        val completedOperation = completedOperations.filterKeys {
            it.league.league_id == operation.league.league_id && it.dataToGet.sourceType == operation.dataToGet.sourceType
        }.values.maxOrNull()
        if (completedOperation != null) {

            // skip if this operation completed within the sync window
            if (completedOperation!!.minutesSince < syncAfterMinutes) {
                doLog(league.leagueName!! + " (" + dataToGet.sourceType.rawValue+ ") checkLeagueActionNeeded false");
                return false;
            }
        }
        return true;
    }

    // Builds a fresh site descriptor from the league's host and horse flag for each job.
    fun getSite(league : UserLeague) : FPSiteImport {

        var site = FPSiteImport();
        site.type = 2;
        site.label = league.host;
        site.useHorse = league.useHorse;

        return site;
    }

    // Returns the running job to the queue front and clears currentOperation, so the queue stalls
    // until loginSuccess or another checkNextOperation call restarts it. Without a main activity
    // or running job it only logs.
    override fun loginNeeded() {
        val mainActivity = getMainActivity();
        if (mainActivity != null && currentOperation != null) {
            queuedOperations.add(0,currentOperation!!)
            currentOperation = null
            if (!notifiedReconnect) {
                notifiedReconnect = true;
                // prompt user to login to yahoo
                val m_Builder: AlertDialog.Builder = AlertDialog.Builder(mainActivity)
                m_Builder.setMessage("We are unable to sync your Yahoo leagues. Please log in again to reconnect your account.")
                    .setTitle("Reconnect Yahoo")
                    .setPositiveButton("Reconnect") {
                            dialog, which ->
                        // trigger yahoo login
                        mainActivity.loginYahoo()
                    }
                    .setNegativeButton("Cancel") { dialog, id ->
                        // User cancelled the dialog
                    }
                val m_AlertDialog: AlertDialog = m_Builder.show()
            } // end notifiedReconnect

        }

        doLog("loginNeeded")
    }

    // The add, fetch and list callbacks only log and never touch currentOperation, so the queue
    // advances only through the update callbacks.
    override fun addLeagueSuccess(leagueKey: String) {
        doLog("addLeagueSuccess")
    }

    override fun addLeagueFailure(reason: String?) {
        doLog("addLeagueFailure")
    }

    override fun updateLeagueSuccess(leagueKey: String) {
        // completed successfully
        doLog("updateLeagueSuccess")

        // next operation, force
        forceNextOperation()
    }

    // Stores the finish time only on success, then always clears currentOperation; clearing before
    // checkNextOperation is what lets the next job start.
    fun forceNextOperation(success : Boolean = true) {
        if (success) {
            if (currentOperation != null) {
                completedOperations[currentOperation!!] = Date();
            }
        }

        // doesnt matter what happened, this operation is done
        currentOperation = null;

        checkNextOperation()
    }

    // Shows a toast when leagueKey matches a loaded league's pf_key, then ends the job without
    // recording it, so a later request for that league is not skipped by the time window.
    override fun updateLeagueFailure(reason: String, leagueKey: String?) {
        doLog("updateLeagueFailure")
        var mainActivity = getMainActivity()
        if (mainActivity != null && leagueKey != null) {
            val leagues : MutableList<UserLeague>? =  TeamData.getInstance().leagues
            if (leagues != null) {
                val league = leagues.find { it.pf_key == leagueKey }
                if (league != null) {
                    Toast.makeText(mainActivity, "Unable to import data for league '" +league.leagueName + "'.  This can occur if you are not logged in as an account that can view that league.", Toast.LENGTH_LONG).show()
                }
            } // leagues null
        }
        forceNextOperation(false);
    }

    override fun fetchLeagueDataSuccess(leagueKey: String, leagueData: JSONObject?) {
        doLog("fetchLeagueDataSuccess")
    }

    override fun fetchLeagueDataFailure(reason: String, leagueKey: String?) {
        doLog("fetchLeagueDataFailure")
    }

    // Retry point for a job that loginNeeded put back at the queue front.
    override fun loginSuccess(email: String?) {
        doLog("loginSuccess")
        // re-run check if operation paused
        checkNextOperation()
    }

    // Loading indicators are ignored, so imports show no progress.
    override fun hideLoading() {
    }

    override fun showLoading(text: String) {
    }

    // Gives the web view the steps stored by launch, or null before they arrive.
    override fun getAllSiteSteps(): JSONObject? {
        return currentSteps
    }

    override fun allLeaguesFound(foundLeagues: JSONArray?) {
        doLog("allLeaguesFound")
    }

    override fun allLeaguesFailure(reason: String) {
        doLog("allLeaguesFailure")
    }

    // The key and value are discarded; only the callback name is logged.
    override fun trackAnalytics(key: String, value: String?) {
        doLog("trackAnalytics")
    }
}
