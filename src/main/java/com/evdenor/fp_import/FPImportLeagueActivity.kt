/*
 * Runs the league import flow and returns its outcome to the activity that started it. onCreate
 * reads an FPImportConfig and either opens a login fragment (in loginOnly mode) or hands off to
 * FPImport.showImport. Fragments then call back through FPImportInterface. trackAnalytics and
 * credentialUpdate build up JSON state, and importComplete, showManualDraftConfig and the login
 * callbacks end the flow through doFinish. doFinish copies that state into the result Intent, so
 * it only carries what was recorded before it ran.
 */
package com.evdenor.fp_import

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.evdenor.fp_import.classes.FPImport
import com.evdenor.fp_import.classes.FPImportConfig
import com.evdenor.fp_import.classes.FPImportInterface
import com.evdenor.fp_import.classes.FPSiteImport

import org.json.JSONObject

class FPImportLeagueActivity : AppCompatActivity(), FPImportInterface {

    /**
     * If the intent has no "config" extra, this stays null and onCreate starts no flow at all.
     */
    var configuration: FPImportConfig? = null
    /**
     * Created on the first trackAnalytics call and kept for the activity's life, so a repeated key
     * overwrites its earlier value.
     */
    var firebaseJSON: JSONObject? = null
    /**
     * Replaced as a whole on each credentialUpdate call, so only the latest map reaches the
     * result.
     */
    var credentialUpdate: JSONObject? = null
    var loadingIndicator: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fp_import_league_activity)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        // setSupportActionBar throws an IllegalStateException when the theme already supplies an
        // action bar, so the toolbar is hidden instead of shown twice.
        try {
            setSupportActionBar(toolbar)
        } catch (re: RuntimeException) {
            toolbar.visibility = View.GONE
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (intent.hasExtra("config")) {
            this.configuration = intent.getParcelableExtra<FPImportConfig>("config")!!
        }

        // In loginOnly mode, a non-null fixIframeUrl chooses the fix-sync webview and anything
        // else chooses the Yahoo web fragment. Without loginOnly, FPImport.showImport drives the
        // import.
        configuration?.let {
            if (it.loginOnly) {
                if (it.fixIframeUrl != null) {
                    val webviewFrag = FPImportFixSyncIssueWebview()
                    webviewFrag.configuration = it
                    webviewFrag.importInterface = this
                    launchSharedFragment(webviewFrag)
                } else {
                    val frag = FPImportLeagueYahooWebFragment()
                    frag.configuration = it
                    frag.importInterface = this
                    launchSharedFragment(frag)
                }
            } else {
                startImport()
            }
        }
    }

    /**
     * Pops only while more than one fragment is stacked. With one entry the activity finishes
     * instead of popping, which would leave an empty container. That finish sets no result, so the
     * caller gets the default RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            val backStackEntry = supportFragmentManager.fragments[supportFragmentManager.backStackEntryCount - 1]
            super.onBackPressed()
        } else {
            finish()
        }
    }

    /**
     * The toolbar up arrow takes the same path as the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With no configuration there is nothing to import, so the activity closes.
     */
    fun startImport() {

        configuration?.let {
            FPImport.showImport(it, this)
        } ?: run {
            finish()
        }
    }

    /**
     * The only path that returns RESULT_OK with a league key.
     */
    override fun importComplete(leagueKey: String) {
        Log.i("FPImportWebView", "importComplete = $leagueKey")

        doFinish(true,leagueKey)
    }

    /**
     * Ends with RESULT_CANCELED plus the SHOW_MANUAL_DRAFT flag.
     */
    override fun showManualDraftConfig(site: FPSiteImport) {
        doFinish(showManualDraftConfig = true)

        Log.i("FPImportWebView", "showManualDraftConfig, site = $site")
    }

    /**
     * Builds a cancelable, white, wrap-content dialog with a spinner to the left of the text and
     * shows it at once. The caller owns the returned dialog and must dismiss it.
     */
    fun showLoadingIndicator(context : Context?, text : String) : AlertDialog {

        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.setPadding(30,30,30,30)
        layout.gravity = Gravity.CENTER


        var layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        layout.layoutParams = layoutParams

        val progressBar = ProgressBar(this)
        progressBar.isIndeterminate = true
        progressBar.setPadding(0, 0, 30, 0)
        progressBar.layoutParams = layoutParams

        // A fresh params object, so the text view does not share the instance the progress bar
        // already holds.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)

        layoutParams.gravity = Gravity.CENTER
        val tvText = TextView(context)
        tvText.text = text
        tvText.setTextColor(Color.parseColor("#000000"))
        tvText.textSize = 20.0f
        tvText.layoutParams = layoutParams
        layout.addView(progressBar)
        layout.addView(tvText)

        progressBar.setBackgroundColor(Color.WHITE)
        tvText.setBackgroundColor(Color.WHITE)
        layout.setBackgroundColor(Color.WHITE)

        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        builder.setView(layout)
        val loadingAlert = builder.create()
        loadingAlert.show()

        // Applied after show(), shrinking the window from the default dialog width to fit the
        // spinner and text.
        if (loadingAlert.window != null) {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(loadingAlert.window?.attributes)
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            loadingAlert.window?.attributes = layoutParams
        }

        val cl = Color.parseColor("#2A7DE1")
        progressBar.indeterminateDrawable.setColorFilter(cl, PorterDuff.Mode.SRC_ATOP)

        return loadingAlert

    }

    /**
     * A null value is stored as "" because JSONObject.put with null removes the key instead of
     * recording it.
     */
    override fun trackAnalytics(key: String, value: String?) {

        if (firebaseJSON == null) {
            firebaseJSON = JSONObject()
        }
        if (value == null) {
            firebaseJSON?.put(key, "")
        } else {
            firebaseJSON?.put(key, value)
        }

        Log.i("FPImport", "trackAnalytics, ${key}")
    }

    override fun credentialUpdate(map: Map<String, String>) {

        credentialUpdate = JSONObject()

        for (key in map.keys) {
            credentialUpdate?.put(key, map.get(key)!!)
        }

        Log.i("FPImport", "credentialUpdate, $map")
    }

    /**
     * Outside loginOnly mode, login results are only logged and the import flow carries on.
     */
    override fun loginSuccess() {
        Log.i("FPImport", "loginSuccess")

        configuration?.let {
            if (it.loginOnly) {
                doFinish(true, wasLogin = true)
            }
        }

    }

    override fun loginFailure() {
        Log.i("FPImport", "loginFailure")

        configuration?.let {
            if (it.loginOnly) {
                doFinish(wasLogin = true)
            }
        }
    }

    /**
     * Each extra is added only when present. For example, importComplete("abc") gives RESULT_OK
     * with LEAGUE_KEY "abc" plus any analytics and credential JSON strings recorded so far.
     */
    fun doFinish(resultOK : Boolean = false, leagueKey : String? = null, showManualDraftConfig : Boolean = false, wasLogin : Boolean = false) {

        val intent = Intent()

        firebaseJSON?.let {
            intent.putExtra(FPImport.FIREBASE_JSON, it.toString())
        }

        credentialUpdate?.let {
            intent.putExtra(FPImport.CREDENTIAL_UPDATE, it.toString())
        }

        leagueKey?.let {
            intent.putExtra(FPImport.LEAGUE_KEY, it)
        }

        if (showManualDraftConfig) {
            intent.putExtra(FPImport.SHOW_MANUAL_DRAFT, true)
        }

        if (wasLogin == true) {
            intent.putExtra(FPImport.WAS_LOGIN, true)
        }

        if (resultOK) {
            setResult(Activity.RESULT_OK, intent)
        } else {
            setResult(Activity.RESULT_CANCELED, intent)
        }

        finish()
    }

    /**
     * DialogFragments are shown as dialogs tagged with their class name. Other fragments are added
     * on top of main_container, not replacing it, and pushed on the back stack so onBackPressed
     * can pop them. commitAllowingStateLoss lets this commit even after state has been saved.
     */
    override fun launchSharedFragment(fragment: Fragment) {
        if (fragment is DialogFragment) {
            fragment.show(supportFragmentManager, fragment::class.java.toString())
        } else {
            val transaction = supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.slide_in_left,
                R.anim.slide_out_left,
                R.anim.slide_out_right,
                R.anim.slide_in_right)
            transaction.addToBackStack(fragment::class.java.toString())
            transaction.add(R.id.main_container, fragment, fragment::class.java.toString())
            transaction.commitAllowingStateLoss()
        }
    }
}
