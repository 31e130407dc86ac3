/*
 * Gives activities a Realm opened in onCreate, an injected PartnerService and a shared set of Rx
 * subscriptions, all torn down with the loading dialog in onPause. showSyncAlert asks for a
 * password and hands it, with the given username and key, to updateCredentials, which posts them
 * through fixSyncIssues behind a loading indicator. A status of "ok" starts refreshTeam at index
 * 0, which walks the leagues in TeamData one request at a time and then restarts NewMainActivity.
 * Failures of the credential request end in endSync.
 */
package com.evdenor.myplaybookmlb

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.evdenor.myplaybookmlb.di.NetworkComponent
import com.evdenor.myplaybookmlb.di.PartnerService
import com.evdenor.myplaybookmlb.realm.RealmProvider
import com.leo.simplearcloader.SimpleArcDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import timber.log.Timber
import javax.inject.Inject

open class BaseActivity : AppCompatActivity() {
    /**
     * Opened from the application context in onCreate, so it must not be read before this class's
     * onCreate has run.
     */
    lateinit var realm: Realm
    lateinit var networkComponent: NetworkComponent

    /**
     * Set by updateCredentials so that endSync and onPause can dismiss it.
     */
    internal var refresh_dialog: SimpleArcDialog? = null
    /**
     * Cleared rather than disposed in onPause, so the same composite still accepts new
     * subscriptions after the activity resumes.
     */
    internal var subscriptions = CompositeDisposable()

    /**
     * Field-injected; updateCredentials and refreshTeam throw UninitializedPropertyAccessException
     * if it has not been set before they run.
     */
    @Inject
    lateinit var partnerService: PartnerService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        realm = RealmProvider.getRealmInstance(applicationContext)
    }

    override fun onPause() {
        if (refresh_dialog != null && refresh_dialog!!.isShowing) {
            refresh_dialog!!.dismiss()
        }
        // Clearing disposes in-flight requests, so leaving the screen mid-refresh drops the
        // remaining league fetches and their callbacks never run.
        subscriptions.clear()
        super.onPause()
    }

    fun showSyncAlert(username: String, key: String) {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder.setTitle("Update Credentials")
        val layout = layoutInflater.inflate(R.layout.sync_alert, null)
        builder.setView(layout)
        (layout.findViewById<View>(R.id.username) as EditText).setText(username)
        val password = layout.findViewById<View>(R.id.password) as EditText

        builder.setPositiveButton("Update") { dialog, which ->
            dialog.dismiss()
            updateCredentials(username, password.text.toString(), key)
        }

        builder.setNegativeButton("Cancel") { dialog, which -> dialog.cancel() }
        val dialog = builder.create()
        // Opens the soft keyboard together with the dialog so the password can be typed at once.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
    }

    fun updateCredentials(username: String, password: String, key: String) {
        refresh_dialog = Helpers.showLoadingIndidcator(this, "Fixing Sync Issue")
        // Request body for fixSyncIssues; the key travels as a separate argument.
        var jsonObject = HashMap<String, String>()
        jsonObject.put("username", username)
        jsonObject.put("password", password)
        subscriptions.add(partnerService.fixSyncIssues(key, jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { Timber.e(it); endSync("Could not fix sync issue") },
                        onNext = {
                            if (it.has("status")) {
                                // Only a status of "ok" starts the roster refresh; any other status
                                // ends the sync with a message.
                                if (it.get("status").asString.equals("ok")) {
                                    refreshTeam(0)
                                } else {
                                    endSync("Could not fix sync issue")
                                }
                            }
                        },
                        onComplete = {}
                ));
    }

    // Refreshes the rosters of each league in turn, then reopens the main screen.
    fun refreshTeam(curLoc: Int) {
        val leagues = TeamData.getInstance().leagues
        // An absent league list or an index past the end ends the chain; with an empty list,
        // refreshTeam(0) navigates straight away.
        if (leagues == null || curLoc >= leagues.size) {
            val noBatterIntent = Intent(this, NewMainActivity::class.java)
            noBatterIntent.putExtra("shouldUpdateLeague", true)
            // CLEAR_TOP returns to an existing NewMainActivity and removes the activities above
            // it, while the extra asks it to update leagues.
            noBatterIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(noBatterIntent)
            finish()
            return
        }
        val league = leagues[curLoc]
        // A null entry stops the walk here, so the leagues after it are not fetched.
        if (league == null) {
            val noLeagueIntent = Intent(this, NewMainActivity::class.java)
            noLeagueIntent.putExtra("shouldUpdateLeague", true)
            noLeagueIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(noLeagueIntent)
            finish()
            return
        }
        // Each league is requested only after the previous one emits. With 3 leagues, indexes 0, 1
        // and 2 are fetched, then refreshTeam(3) navigates. A league whose request fails is skipped.
        subscriptions.add(partnerService.getLeagueRostersJSON(league.pf_key, "Y")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { Timber.e(it); refreshTeam(curLoc + 1) },
                        onNext = { refreshTeam(curLoc + 1) },
                        onComplete = {}
                ));
    }

    /**
     * Shared failure path of updateCredentials, which dismisses any loading indicator and shows
     * the message.
     */
    private fun endSync(message: String) {
        refresh_dialog?.dismiss()
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
