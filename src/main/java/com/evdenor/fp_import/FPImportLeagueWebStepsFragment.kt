/*
 * Runs a scripted sign-in inside an embedded WebView by walking a map of numbered steps, looked up
 * by their number as a string and always entered at step "1". Each step can load a URL, run
 * JavaScript, wait a fixed delay, or wait for a message the page sends back to the object
 * registered as ImportTeamWebSteps. curStep is the shared cursor: handleStep acts on it,
 * handleNextStep moves it along goToStep, and handleJavascriptMessage parses replies through
 * parseJson to branch or finish. handleSuccess saves the two credential values, then either passes
 * them to the credential-update callback or calls the success URL and opens the final import or a
 * team picker. A startup dialog can reuse saved credentials and skip the web flow.
 */
package com.evdenor.fp_import

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdenor.fp_import.classes.FPImportLeagueTeam
import com.evdenor.myplaybookmlb.teamimport.FPImportWebStep
import com.evdenor.myplaybookmlb.teamimport.FPImportWebStepsFailure
import com.evdenor.fp_import.classes.FPImportWebStepsSuccess
import com.evdenor.fp_import.classes.FPSiteImport
import com.google.gson.JsonParseException
import java.net.URLEncoder
import org.json.JSONException
import org.json.JSONObject

class FPImportLeagueWebStepsFragment : FPImportBaseFragment() {
    /**
     * These lateinit views are bound in onCreateView, so any method that touches them before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView
    lateinit var espnHolder: RelativeLayout
    lateinit var contentView: RelativeLayout
    lateinit var espnLabel: TextView

    /**
     * When this is null, handleStep, handleJavascriptMessage and the unforced handleNextStep
     * return at once; a forced handleNextStep ignores it.
     */
    var curStep: FPImportWebStep? = null
    /**
     * Set by parseJson once every required key is present, and by handleSuccess.
     */
    var wasSuccess: Boolean = false
    /**
     * Holds the last keyboard state the layout listener saw, so onKeyboardVisibilityChanged fires
     * only on a change and not on every layout pass.
     */
    var isKeyboardShowing = false

    var url: String = "https://www.espn.com/fantasy/football/"

    fun doLog(message: String) {
        Log.i("dw-android", message)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching it to the container, because the fragment manager
        // adds the returned view itself.
        val rootView = inflater.inflate(R.layout.fp_team_import_web_steps, container, false)

        webView = rootView.findViewById(R.id.webView)
        espnHolder = rootView.findViewById(R.id.espnHolder)

        espnLabel = rootView.findViewById(R.id.espnLabel)
        contentView = rootView.findViewById(R.id.contentView)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().title = "${si.site.label} League Sync"
        espnLabel.text = Html.fromHtml("<b>EvdeNor Notice</b><br />In order for our advice to be based on the latest data for your league, a copy of your encrypted ESPN cookie is securely stored on our servers.<br /><br />This cookie is used to periodically sync your ESPN league to make sure that rosters and league settings are up-to-date. Please note that this cookie does not contain any personally identifiable information.")

        // The clients and the bridge are installed before any step can load a page, since
        // startImportLoad may run later in this same method.
        setupWebView()

        // Every cookie in the WebView store is removed and the removal is flushed, so the login
        // page starts without an earlier session.
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()

        // This stays true only when neither the credential-fix path nor the already-logged-in
        // dialog takes over the start of the flow.
        var startImport = true;

        val sharedPreferences = ctx.getSharedPreferences("WebImportPreferences", Context.MODE_PRIVATE)

        // Credential-fix mode drops the saved pair and reloads the site list. getSites calls
        // startImportLoad itself once it finds a usable site.
        if (configuration.fixCredentials) {
            requireActivity().title = "${si.site.label} Update Credentials"
            val editor = sharedPreferences.edit()
            editor.remove("espn_s2")
            editor.remove("SWID")
            // commit writes synchronously, so the removal is on disk before getSites starts.
            editor.commit()
            getSites()

            startImport = false;
        }
        else {
            val keys = sharedPreferences.all
            val espnS2 = sharedPreferences.getString("espn_s2", "")
            val swid = sharedPreferences.getString("SWID", "")

            // Both values must be non-empty. getString falls back to an empty string when a key is
            // missing, so a half-saved pair does not show the dialog.
            if (keys.isNotEmpty() && espnS2 != "" && swid != "") {
                val builder = AlertDialog.Builder(ctx)
                builder.setTitle("Already Logged In")
                    .setMessage("You are currently logged in with an existing ESPN account. Do you want to use this account to import another league?")
                    .setPositiveButton("Use Current ESPN Account"
                    ) { _, _ ->
                        steps@ for((_, step) in si.site.steps) {
                            // Steps whose userInput is null are skipped. The first step, in the
                            // map's iteration order, with userInput true and a waitFor success
                            // block is finished at once with the saved values, as if the page had
                            // returned them.
                            val shouldStop = step.userInput ?: continue
                            if (shouldStop && step.waitFor != null && step.waitFor!!.success != null) {
                                // handleSuccess looks up each parameter in this object by its
                                // jsonKey.
                                val jsonObject: JSONObject = JSONObject()

                                jsonObject.put("espn_s2", sharedPreferences.getString("espn_s2", ""))
                                jsonObject.put("SWID", sharedPreferences.getString("SWID", ""))

                                handleSuccess(step.waitFor!!.success!!, jsonObject)

                                break@steps
                            }
                        }
                    }
                    .setNegativeButton("Use Another ESPN Account",
                        DialogInterface.OnClickListener { dialog, _ ->
                            val editor = sharedPreferences.edit()
                            // Picking another account forgets the saved pair and starts the web
                            // flow from step "1".
                            editor.remove("espn_s2")
                            editor.remove("SWID")
                            editor.commit()

                            startImportLoad()
                        })
                    .setCancelable(false)

                val dialog = builder.create()

                dialog.show()

                // The dialog's buttons decide how the flow starts, so it is not started again
                // below.
                startImport = false;
            }
        }

        if (startImport) {
            startImportLoad()
        }

        // The listener is registered on every view creation. It toggles the notice banner as the
        // keyboard opens and closes.
        setupKeyboardListener()
    }

    override fun onStop() {
        super.onStop()

        // webViewCleared prevents a second clear after a success or a close has already cleared
        // the view.
        if (!webViewCleared) {
            clearWebView()
        }
    }


    fun getSites() {
        showLoading()

        // The reply must carry a sites array, because getJSONArray throws JSONException when it is
        // absent.
        val url = "$siteUrl/api/addLeagueJSON?step=sites&sport=${configuration.sportString}&p=${configuration.appString}-android"

        getURL(url) { jsonObject, error ->
            var foundSite = false
            jsonObject?.let {
                val sitesParent = jsonObject.getJSONArray("sites")

                // Use the first active site that has import steps
                for (i in 0 until sitesParent.length()) {
                    val siteObject = sitesParent.getJSONObject(i)

                    // A site with no active field counts as inactive.
                    if (siteObject.has("active") && siteObject.optBoolean("active", false)) {
                        val myLink1 = FPSiteImport(siteObject)

                        if (myLink1.steps.size > 0) {
                            si.reset()
                            si.site = myLink1
                            foundSite = true
                            break
                        }
                    }
                }
            }

            // No answer, or no active site with steps, ends the import with the error.
            if (foundSite) {
                startImportLoad()
            }
            else {
                hideLoading()

                // A null reply with no error text falls back to a fixed message.
                showErrorAlert(error ?: "Unable to find sites.")
            }
        }
    }

    /**
     * The keyboard counts as open when the part of the root view below the visible frame is more
     * than 15% of its height. With a 2000 px root and r.bottom 1400, 600 > 300, so it is open.
     * With r.bottom 1900, 100 < 300, so it is closed.
     */
    fun setupKeyboardListener() {
        contentView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            contentView.getWindowVisibleDisplayFrame(r)

            val screenHeight = contentView.rootView.height
            val keypadHeight = screenHeight - r.bottom

            if (keypadHeight > screenHeight * 0.15) {  // 0.15 might differ for different devices and android versions
                if (!isKeyboardShowing) {
                    isKeyboardShowing = true
                    onKeyboardVisibilityChanged(true)
                }
            } else {
                if (isKeyboardShowing) {
                    isKeyboardShowing = false
                    onKeyboardVisibilityChanged(false)
                }
            }
        }
    }

    /**
     * The banner is hidden while the keyboard is open and shown again on close, whatever the
     * current step set for its visibility.
     */
    fun onKeyboardVisibilityChanged(opened: Boolean) {
        if (opened) {
            espnHolder.visibility = View.GONE
        } else {
            espnHolder.visibility = View.VISIBLE
        }
    }

    /**
     * JavaScript must be enabled for the step scripts to run. The WebStepsClient gets a
     * back-reference to this fragment.
     */
    fun setupWebView() {
        webView.settings.javaScriptEnabled = true
        val webClient = WebStepsClient()
        webClient.stepsFragment = this
        webView.webViewClient = webClient

        val fragment = this
        webView.webChromeClient = object : WebChromeClient() {
            // Page console output goes to the log. Returning true marks each message as handled.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                fragment.doLog("dw-android: console${consoleMessage.message()}")
                return true
            }
        }

        val jsInterface = SendMessageInterface(this)
        webView.addJavascriptInterface(jsInterface, "ImportTeamWebSteps")
    }

    fun startImportLoad() {
        // Step "1" is the only entry point. If the site has no such step, nothing happens and the
        // screen stays as it is.
        if (si.site.steps["1"] != null) {
            curStep = si.site.steps["1"]

            activity?.runOnUiThread {
                handleStep()
            }
        }
    }

    fun handleStep() {
        val step = curStep ?: return

        doLog("Hanlding step ${step.stepNumber}")

        requireActivity().runOnUiThread {
            // unwrap with false treats a missing flag as hidden.
            if (unwrap(step.webviewVisible, false)) {
                webView.visibility = View.VISIBLE
                espnHolder.visibility = View.VISIBLE
            }
            else {
                webView.visibility = View.GONE
                espnHolder.visibility = View.GONE
            }

            // A null showLoading leaves the loading indicator as it was.
            if (step.showLoading != null) {
                if (step.showLoading!!) {
                    showLoading()
                }
                else {
                    hideLoading()
                }
            }
        }

        // A step with a waitTime only waits; it does not load, run script or wait for input. The
        // delay is 2000 ms plus the number, so "500" waits 2500 ms before handleNextStep. A value
        // that is not numeric stops the flow at this step.
        val wt = step.waitTime

        if (wt != null) {
            val waitTime = wt.toLongOrNull()

            if (waitTime != null) {
                Handler().postDelayed({
                    handleNextStep()
                }, 2000 + waitTime)
            }
            else {
                return
            }
        }
        else {
            // The two checks run independently, so stepType decides whether url or javascript is
            // used.
            if (step.stepType == "loadUrl" && step.url != null) {
                webView.loadUrl(step.url!!)
            }

            if (step.stepType == "javascript" && step.javascript != null) {
                runJavascript(step.javascript!!)
            }

            // A step that expects user input also runs its waitFor script, after any load or
            // script above.
            if (unwrap(step.userInput, false)) {
                if (step.waitFor != null && step.waitFor!!.javascript != null) {
                    runJavascript(step.waitFor!!.javascript!!)
                }
            }
        }

    }

    /**
     * A forceStep jumps to that step number and ignores curStep; an unknown number changes
     * nothing. Without it, the walk follows the current goToStep: step 2 with goToStep 3 moves to
     * step "3". A missing goToStep, or one that points at an absent step, ends the walk.
     */
    fun handleNextStep(forceStep: Long? = null) {
        if (forceStep != null) {
            if (si.site.steps[forceStep.toString()] != null) {
                curStep = si.site.steps[forceStep.toString()]

                requireActivity().runOnUiThread {
                    handleStep()
                }
            }
            return
        }

        val curStepUnwrap = curStep ?: return

        if (curStepUnwrap.goToStep != null && si.site.steps[curStepUnwrap.goToStep!!.toString()] != null) {
            curStep = si.site.steps[curStepUnwrap.goToStep!!.toString()]

            requireActivity().runOnUiThread {
                handleStep()
            }
        }
    }

    /**
     * WebView methods must be called on the UI thread, so the call is posted there. The evaluation
     * result is discarded.
     */
    fun runJavascript(javascript: String) {
        doLog("RUnning: $javascript")
        requireActivity().runOnUiThread {
            webView.evaluateJavascript(javascript) {
                //NoOp
            }
        }
    }

    fun handleJavascriptMessage(message: String) {
        val step = curStep ?: return

        var didSucceed = false

        // An empty message skips all parsing and advances along goToStep.
        if (message.isEmpty()) {
            requireActivity().runOnUiThread {
                handleNextStep()
            }
            return
        }

        // This branch needs success and handleData both set. closeReturnValue and
        // restartReturnValue are compared against the raw message before any parsing.
        if (step.waitFor != null && step.waitFor!!.success != null && step.waitFor!!.handleData != null) {
            // A matching close value tears down the WebView and leaves the import entirely.
            if (unwrap(step.waitFor!!.closeReturnValue) == message) {
                requireActivity().runOnUiThread {
                    clearWebView()
                    closeLogin()
                }
            }

            // A matching restart value asks the user to sign in again. On OK, the flow restarts
            // from step "1".
            if (unwrap(step.waitFor!!.restartReturnValue) == message) {
                if (si.site.steps["1"] != null) {

                    requireActivity().runOnUiThread {
                        showAlert(null, "Please sign in to your ESPN account to sync your league with Draft Wizard.") { _, _ ->
                            requireActivity().runOnUiThread{
                                curStep = si.site.steps["1"]
                                handleStep()
                            }
                        }
                    }
                }
            }

            // A message that is not valid JSON counts as a failed attempt and falls through to
            // handleNextStep.
            if (step.waitFor!!.handleData == "parse_to_json") {
                try {
                    val jsonObject: JSONObject = JSONObject(message)

                    didSucceed = parseJson(jsonObject, step.waitFor!!.success!!, null)
                } catch (e: JsonParseException) {
                    didSucceed = false
                } catch (e: JSONException)  { //Not valid JSON
                    didSucceed = false
                }
            }
        }

        // The step's own success and failure block is checked after waitFor. When it parses, its
        // result replaces didSucceed; a parse error here keeps the earlier result.
        if (step.handleData != null && step.success != null && step.failure != null) {
            if (step.handleData == "parse_to_json") {
                try {
                    val jsonObject: JSONObject = JSONObject(message)

                    didSucceed = parseJson(jsonObject, step.success!!, step.failure!!)
                } catch (e: JsonParseException) {
                } catch (e: JSONException)  { //Not valid JSON
                }
            }
        }

        // parseJson returns false only when success has no keysExist. So a reply with missing
        // keys, already routed by the failure branch, does not also advance here.
        if (didSucceed == false) {
            handleNextStep()
        }
    }

    /**
     * clearWebView sets this and onStop reads it.
     */
    var webViewCleared = false

    /**
     * Removing the chrome client and swapping in a plain WebViewClient keeps the step client and
     * console logging from reacting to the blank-out load that follows.
     */
    fun clearWebView() {
        webViewCleared = true
        webView.visibility = View.INVISIBLE
        espnHolder.visibility = View.INVISIBLE
        webView.webChromeClient = null
        webView.webViewClient = object : WebViewClient() {}

        // The javascript: URL runs document.open() in the current page to wipe its content.
        webView.loadUrl("javascript:document.open();about:blank")
    }

    /**
     * Every name in keysExist must resolve through parseString to a non-blank value. If all do, it
     * follows the current step's goToStep when that step exists, or otherwise passes the reply to
     * handleSuccess. If any fail, it jumps to failure.goToStep when one is given. For example, two
     * names with one blank give failedCount 1 and take the failure path. The return value only
     * reports whether keysExist was present.
     */
    fun parseJson(json: JSONObject, success: FPImportWebStepsSuccess, failure: FPImportWebStepsFailure?): Boolean {
        var didSucceed = false

        if (success.keysExist != null) {
            didSucceed = true

            var failedCount = 0

            success.keysExist!!.forEach { key ->
                val keyValue = parseString(json, key)

                if(keyValue == null || keyValue.trim().toString() == "") {
                    failedCount += 1
                }
            }

            if (failedCount == 0) {
                wasSuccess = true

                val step = curStep

                if (step != null) {
                    if (step.goToStep != null) {
                        if (si.site.steps[step.goToStep!!.toString()] != null) {
                            curStep = si.site.steps[step.goToStep!!.toString()]
                            handleStep()
                        }

                    }
                    else {
                        handleSuccess(success, json)
                    }
                }
            }
            else {
                if (failure != null && failure.goToStep != null) {
                    handleNextStep(failure.goToStep)
                }
            }
        }

        return didSucceed
    }

    fun handleSuccess(success: FPImportWebStepsSuccess, json: JSONObject) {
        wasSuccess = true

        requireActivity().runOnUiThread {
            clearWebView()
        }

        if (success.callURL != null) {
            // Both values start empty and stay empty when the matching parameter or value is
            // missing. The later isNotEmpty checks rely on that.
            var s2key: String = ""
            var swidKey: String = ""

            val params: MutableMap<String, String> = mutableMapOf<String, String>()

            val sp = ctx.getSharedPreferences("WebImportPreferences", Context.MODE_PRIVATE)
            val sharedPreferencesEditor = sp.edit()

            if (success.parameters != null) {
                success.parameters!!.forEach {
                    // A parameter needs both keys. Only the s2 and swid url keys are collected;
                    // any other url key is ignored.
                    if (it.urlKey == null || it.jsonKey == null) {
                        return@forEach
                    }

                    val value = parseString(json, it.jsonKey!!)

                    if (value != null) {
                        doLog("${it.jsonKey} received")

                        // s2 goes into the URL as received, while swid is URL-encoded. The
                        // preference stores the raw value under its jsonKey in both cases.
                        if (it.urlKey == "s2") {
                            s2key = value
                            params[it.urlKey!!] = s2key
                            sharedPreferencesEditor.putString(it.jsonKey!!, value)
                        }

                        if (it.urlKey == "swid") {
                            swidKey = value
                            val encodedVal = URLEncoder.encode(value, "UTF-8")
                            params[it.urlKey!!] = encodedVal
                            sharedPreferencesEditor.putString(it.jsonKey!!, value)
                        }
                    }
                }
            }

            // apply saves asynchronously. onViewCreated reads these values back when they are
            // stored under the names it checks.
            sharedPreferencesEditor.apply()

            requireActivity().runOnUiThread {
                showLoading()
            }

            // Credential-fix mode passes the raw pair to importInterface and skips the server
            // call.
            if (configuration.fixCredentials) {
                requireActivity().runOnUiThread {
                    hideLoading()

                    val creds = mutableMapOf("s2" to s2key, "swid" to swidKey)

                    importInterface.credentialUpdate(creds)

                    closeAllImportFragments()
                }
            }
            else {
                val fragment = this
                // callURL must already contain a query string, because every extra parameter is
                // appended with "&". A callURL ending "?a=1" becomes "?a=1&forceKey=…&sport=…".
                var url: String = "${success.callURL}&forceKey=${configuration.apiKey}&sport=${configuration.sportString}&p=dw-android&type=${si.site.type}"

                // mutableMapOf keeps insertion order, so the parameters are appended in the order
                // they arrived.
                params.entries.forEach{
                    url = "$url&${it.key}=${it.value}"
                }

                getURL(url) { jsonObject, _ ->
                    jsonObject?.let {
                        fragment.doLog("$jsonObject")

                        val parsedError = parseString(jsonObject, "error")

                        // A missing or empty error field means success. leagues must then be
                        // present, because getJSONArray throws otherwise.
                        if (parsedError == null || parsedError.isEmpty()) {
                            val leagues = jsonObject.getJSONArray("leagues")

                            leagues?.let {
                                var league_teams: ArrayList<FPImportLeagueTeam> = arrayListOf()
                                // The list is stored before it is filled, so anything holding it
                                // sees the teams the loop adds.
                                fragment.si.league_teams = league_teams

                                for(i in 0 until leagues.length()) {
                                    val leagueObj = leagues.getJSONObject(i)

                                    val team = FPImportLeagueTeam(leagueObj)

                                    // A team gets a credential only when one was received;
                                    // otherwise the team's own value is left untouched.
                                    if (s2key.isNotEmpty()) {
                                        team.s2 = s2key
                                    }

                                    if (swidKey.isNotEmpty()) {
                                        team.swid = swidKey
                                    }

                                    league_teams.add(team)
                                    fragment.doLog("$team")
                                }

                                // Exactly one league goes straight to the final import. Zero or
                                // several open the team picker.
                                if (league_teams.count() == 1) {
                                    fragment.activity?.runOnUiThread {
                                        doNotAnimateFragment = true
                                        fragment.popCurrentFragment()
                                        fragment.launchFinalImport(league_teams[0])
                                        fragment.hideLoading()
                                    }
                                }
                                else {
                                    fragment.activity?.runOnUiThread {
                                        val selectTeamFragment = FPImportLeagueSelectTeamFragment()
                                        selectTeamFragment.configuration = fragment.configuration

                                        doNotAnimateFragment = true
                                        fragment.popCurrentFragment()

                                        fragment.launchSharedFragment(selectTeamFragment)
                                        fragment.hideLoading()
                                    }
                                }
                            }
                        }
                        else {
                            fragment.activity?.runOnUiThread {
                                fragment.showAlert("Error", parsedError)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Without a listener, OK just dismisses the dialog. getButton returns the button only after
     * show, so its text color is set last.
     */
    fun showAlert(title: String? = null,
                  message: String? = null,
                  onOKClick: DialogInterface.OnClickListener? = null) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(ctx)
        builder.setTitle(title)
        builder.setMessage(message)

        if (onOKClick != null) {
            builder.setPositiveButton("OK", onOKClick)
        }
        else {
            builder.setPositiveButton("OK") { _, _ ->
            }
        }

        val dialog: AlertDialog = builder.create()

        dialog.show()

        val whiteButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        whiteButton.setTextColor(Color.BLACK)
    }



    /**
     * Abandoning the import closes every import screen at once instead of stepping back.
     */
    override fun didNotImport() {
        closeAllImportFragments()
    }

    /**
     * This is reached when the page returns the close value. Like didNotImport, it closes all
     * import screens.
     */
    fun closeLogin() {
        doLog("CLOSE LOGIN")
        closeAllImportFragments()
    }
}
