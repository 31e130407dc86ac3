package com.evdenor.myplaybookmlb.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

import com.evdenor.fp_import.FPImportLeagueActivity
import com.evdenor.fp_import.classes.FPExistingTeam
import com.evdenor.fp_import.classes.FPImport
import com.evdenor.fp_import.classes.FPImportConfig
import com.evdenor.fp_import.classes.FPImportConfigApp
import com.evdenor.fp_import.classes.FPImportConfigSport
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.MPBApplication
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.customobjects.User
import com.evdenor.myplaybookmlb.ui.SimpleArcLoader.SimpleArcDialog

import java.util.Date

import org.json.JSONException
import org.json.JSONObject

/**
 * A helper class which handles all interactions with the Import Page
 */
class ImportHelper {
    /**
     * The login path uses only the companion functions, never these fields.
     */
    var currentOperation: FPImportOperation? = null
    var queuedOperations: MutableList<FPImportOperation> = arrayListOf()
    var completedOperations : MutableMap<FPImportOperation, Date> = mutableMapOf()
    var notifiedReconnect = false

    /**
     * Returns null when there is no application instance or context, or when the stored user is
     * not logged in.
     */
    fun getConfiguration(): FPImportConfig? {
        return MPBApplication.getInstance()?.applicationContext?.let { appCtx ->
            val user = User(appCtx)

            // This return leaves getConfiguration itself, not just the let block, so a logged-out
            // user gets null.
            if (!user.isLoggedIn)
                return null

            FPImportConfig(
                user.user_api_key,
                FPImportConfigApp.mpb,
                FPImportConfigSport.mlb
            )
        }
    }

    companion object {

        /**
         * Launch the importer modal to import roster and/or league data.
         *
         * @param callingActivity that will present the Activity
         * @param startForResult a callback that is invoked when the Import module returns with a result
         * @param apiKey of the currently logged in user or empty string
         * @param currentLeagueTeams if looking to import roster data for an existing league
         * @param fixCredentials requests that the user's credentials be fixed
         * @param loginOnly forces the login screen to be shown
         * @param useTestServer switches to the test server instead of the live server
         * @param fixIframeUrl custom URL for the login iframe
         * @param email value of the logged in user
         */
        fun launchImport(callingActivity: AppCompatActivity, startForResult: ActivityResultLauncher<Intent>?, apiKey: String = "",
                         currentLeagueTeams: List<FPExistingTeam>? = null, fixCredentials: Boolean = false, loginOnly: Boolean = false, useTestServer: Boolean = false, fixIframeUrl: String? = null, email: String?=null) {
            val intent = Intent(callingActivity, FPImportLeagueActivity::class.java)
            val config = FPImportConfig(apiKey, FPImportConfigApp.mpb, FPImportConfigSport.mlb, currentLeagueTeams, fixCredentials, loginOnly, useTestServer, fixIframeUrl, email)

            // Same "config" extra key that launchLogin and LoginUpgradeHelper.launchUpgrade use
            // for their configs.
            intent.putExtra("config", config)

            // With a null launcher nothing is started and the caller gets no result.
            startForResult?.launch(intent)
        }

        /**
         * Launch the importer modal to login only scenarios, login forced open
         * and only the given actions returning data.
         *
         * @param callingActivity that will present the Activity
         * @param startForResult a callback that is invoked when the Import module returns with a result
         * @param apiKey of the currently logged in user or empty string
         * @param useTestServer switches to the test server instead of the live server
         */
        fun launchLogin(callingActivity: AppCompatActivity, startForResult: ActivityResultLauncher<Intent>?, apiKey: String = "", useTestServer: Boolean = false) {
            val intent = Intent(callingActivity, FPImportLeagueActivity::class.java)
            // loginOnly is forced on, and no existing league teams are passed.
            val config = FPImportConfig(apiKey, FPImportConfigApp.mpb, FPImportConfigSport.mlb, fixCredentials = false, loginOnly = true, useTestServer = useTestServer)

            intent.putExtra("config", config)

            startForResult?.launch(intent)
        }

        /**
         * Processes the returned code and data from an Import module launch.
         *
         * @param result code and data passed by a completed Import shown via the launchImport() method
         * @param callingActivity handling the result returned by this Import
         * @param isLoginFix whether this result comes from a login fix (currently unused)
         */
        fun processActivityResult(result: ActivityResult, callingActivity: AppCompatActivity, isLoginFix: Boolean = false) {
            // Without result data nothing below runs, even when the result code is RESULT_OK.
            result.data?.let { intent ->
                if (result.resultCode == Activity.RESULT_OK && intent.hasExtra(FPImport.LEAGUE_KEY)) {
                    intent.getStringExtra(FPImport.LEAGUE_KEY)?.let { pfKey ->
                        Log.e("GOT LEAGUE", "KEY = $pfKey")
                        importSuccess(pfKey, callingActivity)
                    }
                }

                // A manual draft request is only logged; no screen is opened here.
                if (intent.hasExtra(FPImport.SHOW_MANUAL_DRAFT) && intent.getBooleanExtra(
                        FPImport.SHOW_MANUAL_DRAFT, false
                    )
                ) {
                    Log.e("SHOW MANUAL", "SCREEN")
                }

                // If a result carries both a league key and a successful login, both flows fetch
                // leagues and start NewMainActivity.
                if (intent.hasExtra(FPImport.WAS_LOGIN) && intent.getBooleanExtra(FPImport.WAS_LOGIN, false) && result.resultCode == Activity.RESULT_OK)
                {
                    Log.e("WAS_LOGIN", "SUCCESS")
                    // The loading dialog is created and shown, so this work is posted to the UI
                    // thread.
                    callingActivity.runOnUiThread(Runnable {
                        val progressDialog: SimpleArcDialog =
                            Helpers.showLoadingIndidcator(callingActivity, "")
                        TeamData.getInstance().fetchLeagues(false, true, callingActivity) {
                            // The dialog is dismissed before leaving the screen.
                            progressDialog.dismiss()


                            val nextIntent = Intent(callingActivity, NewMainActivity::class.java)
                            // CLEAR_TOP removes any activities above an existing NewMainActivity,
                            // and finish() then drops the caller.
                            nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            callingActivity.startActivity(nextIntent)
                            callingActivity.finish()
                        }
                    })
                }

                // Each JSON key becomes its own event name. Example: {"a":"","b":"x"} logs event a
                // with no parameters, then event b with parameter key = x.
                if (intent.hasExtra("firebaseJSON")){
                    try {
                        intent.getStringExtra("firebaseJSON")?.let {
                            val jsonObj = JSONObject(it)
                            val iter = jsonObj.keys()
                            while (iter.hasNext()) {
                                val key = iter.next()
                                if (jsonObj.has(key)) {
                                    // A key whose value cannot be read is skipped and the loop
                                    // goes on.
                                    try {
                                        val value = jsonObj.getString(key)
                                        if (value.isEmpty()) {
                                            Helpers.logFirebaseEvent(key, callingActivity)
                                        } else {
                                            val params = Bundle()
                                            params.putString("key", value)
                                            Helpers.logFirebaseEvent(key, params, callingActivity)

                                        }
                                    } catch (e: JSONException) {
                                    }

                                }
                            }
                        }
                    } catch (ex: JSONException) {

                    }
                }
            }
        }

        /**
         * Assumes the import has completed and will sync data, then set the league based on the provided key.
         *
         * @param pfKey unique identifier for the given league
         * @param callingActivity that called the import; it is finished once the leagues are synced
         */
        fun importSuccess(pfKey: String?, callingActivity: AppCompatActivity) {
            // Success is logged before the sync, so it is recorded even if fetching leagues fails
            // later.
            Helpers.logFirebaseEvent("import_team_success", callingActivity)
            callingActivity.runOnUiThread(Runnable {
                val teamData = TeamData.getInstance()
                // The key is stored before the fetch, so it stays set even if no fetched league
                // matches.
                if (pfKey != null)
                    teamData.curFpKey = pfKey
                // Both lists are emptied so the fetch rebuilds them instead of adding to old
                // entries.
                teamData.streamList.clear()
                if (teamData.leagues != null)
                    teamData.leagues.clear()
                val progressDialog: SimpleArcDialog =
                    Helpers.showLoadingIndidcator(callingActivity, "")
                TeamData.getInstance().fetchLeagues(false, true, callingActivity) {
                    progressDialog.dismiss()
                    // The first league with a matching pf_key becomes current. With no match,
                    // current_league stays as it was. With a null pfKey, a league whose pf_key is
                    // null would match.
                    for (league in teamData.leagues) {
                        if (league.pf_key == pfKey) {
                            teamData.curFpKey = league.pf_key
                            teamData.current_league = league
                            break
                        }
                    }
                    val intent = Intent(callingActivity, NewMainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    callingActivity.startActivity(intent)
                    callingActivity.finish()
                }
            })
        }
    }
}
