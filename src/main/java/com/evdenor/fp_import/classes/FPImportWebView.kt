/*
 * Drives a scripted import inside a WebView: a JSON step table fetched from the server says which
 * page to load, which script to inject, how long to wait and which step follows. The constructor
 * parses the steps, and init wires the page callbacks and a JavaScript bridge and then starts at
 * step "1". Page-finished events and messages that injected scripts post back through the bridge
 * both advance curStep, while parseJson decides success or failure from the JSON a script returns.
 * Results go out through importInterface, and adding or updating a league posts the scraped JSON
 * to the site's API. A login-check step set runs first for most imports, and the real steps
 * replace it only once the page reports a signed-in user.
 */
package com.evdenor.fp_import.classes

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.evdenor.fp_import.FPImportBaseFragment
import com.evdenor.fp_import.R
import com.evdenor.fp_import.unwrap
import com.evdenor.myplaybookmlb.util.FPNetwork
import com.google.gson.Gson
import java.io.IOException
import java.io.InputStream
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A WebView that runs one import flow. Build it only with the constructors below, because each one
 * needs the callback interface, activity, fetch request, configuration and site.
 */
class FPImportWebView: WebView {
    /**
     * Delegates with a null attribute set, so the view can be created from code without inflating
     * XML.
     */
    constructor(context: Context,
                importInterface: FPImportWebViewInterface,
                callingActivity: AppCompatActivity,
                dataToFetch: FPImportWebFetchData,
                configuration: FPImportConfig,
                site: FPSiteImport,
                promptUserLoggedIn: Boolean = false,
                addToLayout: ViewGroup? = null
    )
    : this(context, null, importInterface, callingActivity, dataToFetch, configuration, site, promptUserLoggedIn, addToLayout)
    /**
     * Delegates with a default style attribute of 0 to the constructor that does the setup.
     */
    constructor(context: Context,
                attrs: AttributeSet?,
                importInterface: FPImportWebViewInterface,
                callingActivity: AppCompatActivity,
                dataToFetch: FPImportWebFetchData,
                configuration: FPImportConfig,
                site: FPSiteImport,
                promptUserLoggedIn: Boolean = false,
                addToLayout: ViewGroup? = null
    )
    : this(context, attrs, 0, importInterface, callingActivity, dataToFetch, configuration, site, promptUserLoggedIn, addToLayout)
    /**
     * Assigns every collaborator and then calls init, which loads the step table and begins the
     * first step. The WebView therefore starts working as soon as it is constructed.
     */
    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int,
                importInterface: FPImportWebViewInterface,
                callingActivity: AppCompatActivity,
                dataToFetch: FPImportWebFetchData,
                configuration: FPImportConfig,
                site: FPSiteImport,
                promptUserLoggedIn: Boolean = false,
                addToLayout: ViewGroup? = null
    ): super(context, attrs, defStyleAttr) {
        this.importInterface = importInterface
        this.callingActivity = callingActivity
        this.addToLayout = addToLayout
        this.dataToFetch = dataToFetch
        this.promptUserLoggedIn = promptUserLoggedIn
        // True for every steps type except CheckLogin and LoginSteps, so that updateSteps below
        // reads the login-check steps first and not the steps of the requested import.
        checkLogin = dataToFetch.stepsType != FPImportWebStepsType.CheckLogin && this.dataToFetch.stepsType != FPImportWebStepsType.LoginSteps
        // Runs before site and configuration are assigned. updateSteps reads only importInterface,
        // dataToFetch, checkLogin and its own fields, so this order works.
        updateSteps()
        this.site = site
        this.configuration = configuration
        // init has to run last because it reads addToLayout, curStep and the freshly parsed steps.
        init()
    }

    /**
     * Receives loading-indicator changes, login prompts and every success or failure result of the
     * flow.
     */
    var importInterface: FPImportWebViewInterface
    /**
     * Used to run WebView calls and view changes on the UI thread, since callbacks arrive from
     * other threads.
     */
    var callingActivity: AppCompatActivity
    /**
     * The view adds itself to this layout in init only when the layout is a RelativeLayout.
     */
    var addToLayout: ViewGroup? = null
    var configuration: FPImportConfig
    var dataToFetch: FPImportWebFetchData
    var promptUserLoggedIn: Boolean
    /**
     * While true, the loaded steps are the login-check set, and the next user_logged_in message
     * switches to the requested set.
     */
    var checkLogin: Boolean = false
    var site: FPSiteImport

    /**
     * Parsed steps keyed by their step number as text, such as "1". The flow always starts at "1",
     * and goToStep values are looked up here after toString.
     */
    var steps: MutableMap<String, FPImportWebStep> = mutableMapOf()
    var stepOrder: MutableList<FPImportWebStepsType> = mutableListOf()
    /**
     * Holds the URL patterns from mobile_imports_global_settings; always_hide_url_regex hides the
     * view whenever a navigated URL matches one of them.
     */
    var webImportGlobalSettings : FPImportWebGlobalSettings? = null
    /**
     * The step being executed. Page callbacks and bridge messages are interpreted against it, and
     * a null value makes handleStep and handleNextStep do nothing.
     */
    var curStep: FPImportWebStep? = null
    /**
     * Set once a league result is accepted, so that later close or restart messages from a waitFor
     * step are ignored.
     */
    var wasSuccess = false
    /**
     * Substituted for the ${cdn_version} placeholder; updateSteps replaces this default with the
     * table's cdn_version when one is present.
     */
    var cdnVersion: String = "v0.1"
    /**
     * Per-URL load state: onPageStarted stores false, and onPageFinished acts only on false and
     * then stores true, so a URL finishing twice advances the flow once.
     */
    var pageLoadStatus: MutableMap<String, Boolean> = mutableMapOf()

    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        // Step scripts and the jQuery check run through evaluateJavascript, which needs JavaScript
        // enabled.
        this.settings.javaScriptEnabled = true
        this.isFocusable = true
        this.isFocusableInTouchMode = true
        // Any other parent type is left alone, and the caller must then attach the view itself.
        if (addToLayout !== null && addToLayout is RelativeLayout) {
            this.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            addToLayout?.addView(this)
        }
        webViewClient = object : WebViewClient() {
            // Advances the flow after a page load completes. Steps that need jQuery are routed to
            // checkJQuery, user-input steps may jump through waitFor.successUrlRegex, and steps
            // with both success and failure wait for a bridge message and do not advance here.
            override fun onPageFinished(view: WebView?, url: String?) {
                doLog("onPageFinished: " + url.unwrap() + "  -   " + view!!.progress)
                super.onPageFinished(view, url)
                // Needs full progress and a start recorded by onPageStarted that has not already
                // been handled; a finish for a URL that never reported a start is ignored.
                if (url != null && view.progress==100 && pageLoadStatus[url.unwrap()] !== null && pageLoadStatus[url.unwrap()] == false) {
                    pageLoadStatus[url.unwrap()] = true
                    // Blank pages are what clearWebPage and the restart path navigate to, so they
                    // never advance a step.
                    if (url.lowercase() == "about:blank") {
                        doLog("ABOUT BLANK")
                        return
                    }
                    val curStep = this@FPImportWebView.curStep
                    if (curStep !== null) {
                        // The bridge reply to checkJQuery (hasJQuery or importJQuery) advances the
                        // step instead, so the loading indicator stays up.
                        if (curStep.requiresJquery.unwrap()) {
                            checkJQuery()
                            return
                        } else {
                            importInterface.hideLoading()
                        }
                        if (curStep.userInput == true) {
                            if (curStep.waitFor !== null) {
                                if (curStep.waitFor?.successUrlRegex !== null) {
                                    var successUrlRegex = Regex(curStep.waitFor?.successUrlRegex!!)
                                    if (successUrlRegex.containsMatchIn("$url/")) {
                                        curStep.waitFor?.success?.goToStep?.let { goToStep ->
                                            handleNextStep(goToStep)
                                            return
                                        }
                                    }
                                }
                            }
                            // A user-input step whose URL did not match moves on through its own
                            // goToStep.
                            handleNextStep()
                        }
                        // Steps with both outcomes are resolved later by parseJson when their
                        // script posts a result.
                        if (curStep.success !== null && curStep.failure !== null) {
                            return
                        }
                    } else {
                        // With no current step there is nothing to run, but handleNextStep below
                        // still returns at once because curStep is null.
                        importInterface.hideLoading()
                    }
                    handleNextStep()
                }
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Marks the URL as loading so that its matching onPageFinished is allowed to
                // advance the flow.
                pageLoadStatus[url.unwrap()] = false
                doLog("onPageStarted: " + url)
                super.onPageStarted(view, url, favicon)
                // Shows the current step's loading text for every navigation, including redirects
                // inside a step.
                importInterface.showLoading(curStep?.loadingText.unwrap())
            }
            // Never blocks a navigation, since it always returns false. It only hides the view
            // when the URL matches any always-hide pattern, and a match is never undone here.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()
                doLog("shouldOverrideUrlLoading? DECIDE FOR $url")

                if (url !== null && webImportGlobalSettings !== null && webImportGlobalSettings?.alwaysHideUrlRegex !==null) {
                    var aWebImportGlobalSettings : List<String>? = webImportGlobalSettings?.alwaysHideUrlRegex
                    if (aWebImportGlobalSettings !== null) {
                        for (raw in aWebImportGlobalSettings) {
                            // Each pattern is compiled on every navigation, and containsMatchIn
                            // accepts a match anywhere in the URL.
                            if (Regex(raw).containsMatchIn(url!!)) {
                                callingActivity.runOnUiThread {
                                    setHidden(this@FPImportWebView, true)
                                }
                            }
                        }

                    }


                }
                return false
            }
        }
        webChromeClient = object : WebChromeClient() {
            // Page console output is sent to the log and marked handled by returning true.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                doLog("dw-android: console" + consoleMessage.message())
                return true
            }
        }
        // Injected scripts call ImportTeamWebSteps.sendMessage, and that text reaches
        // handleJavascriptMessage through this bridge object.
        addJavascriptInterface(FPImportWebviewMessageInterface(this), "ImportTeamWebSteps")
        // The clients and the bridge are registered before the first step so that its page load
        // and messages are not missed.
        afterUpdate()
        handleFirstStep()
    }

    /**
     * Parses the step table again for the current checkLogin state and then sets checkLogin for
     * non-login steps types, which matches the value the constructor gave it.
     */
    fun afterUpdate() {
        updateSteps()
        if (dataToFetch.stepsType != FPImportWebStepsType.CheckLogin && dataToFetch.stepsType != FPImportWebStepsType.LoginSteps) {
            checkLogin = true
        }
        doLog("checkLogin = $checkLogin")
        doLog("promptUserLoggedIn = $promptUserLoggedIn")
    }

    /**
     * Fills steps and webImportGlobalSettings from the shared site step table. While checkLogin is
     * true it uses the CheckLogin entry, and otherwise the entry named by the steps type's raw
     * value. steps is not cleared first, so a later call overwrites matching keys and keeps the
     * rest.
     */
    fun updateSteps() {
        doLog("updateSteps function")
        // With no site table, or no entry for the key below, the steps stay as they were.
        var allSiteSteps = importInterface.getAllSiteSteps() ?: return
        allSiteSteps.parseString("cdn_version")?.let { aCDNVersion ->
            cdnVersion = aCDNVersion
            doLog("cdnVersion = $aCDNVersion")
        }
        var key = dataToFetch.stepsType.rawValue
        if (checkLogin) {
            key = FPImportWebStepsType.CheckLogin.rawValue
        }
        doLog("updateSteps key = $key")
        // An entry missing for the key leaves both steps and global settings untouched.
        val data = allSiteSteps.parseJSONObjectOrNull(key) ?: return

        doLog("updateSteps key = $key EXISTS")
        try {
            if (data.has("steps_android")) {
                val stepsObj = data.getJSONObject("steps_android")
                var iter = stepsObj.keys()
                var gson = Gson()
                while (iter.hasNext()) {
                    var stepKey = iter.next()
                    val value = stepsObj.get(stepKey)
                    // Non-object values under steps_android are skipped. Each object is mapped by
                    // Gson onto FPImportWebStep under its own key.
                    if (value is JSONObject) {
                        var aStep : FPImportWebStep = gson.fromJson(stepsObj.getJSONObject(stepKey).toString(), FPImportWebStep::class.java)
                        steps[stepKey] = aStep
                    }
                }
            }
        } catch (e: JSONException) {
            doLog("updateSteps error = " + e.localizedMessage)
        }
        doLog("updateSteps steps = " + steps.keys)
        try {
            if (data.has("mobile_imports_global_settings")) {
                val globalSettings = data.getJSONObject("mobile_imports_global_settings")


                // The settings object is rebuilt only when at least one pattern list exists; a
                // missing list becomes empty.
                if (globalSettings.has("universal_link_override_regex") || globalSettings.has("always_hide_url_regex")) {
                    var universal_link_override_regex: MutableList<String> = mutableListOf()
                    var always_hide_url_regex: MutableList<String> = mutableListOf()
                    if (globalSettings.has("universal_link_override_regex")) {
                        var stepsArray = globalSettings.parseJSONArray("universal_link_override_regex")
                        for (i in 0 until stepsArray.length()) {
                            val step = stepsArray.getString(i)
                            universal_link_override_regex.add(step)
                        }
                    }
                    if (globalSettings.has("always_hide_url_regex")) {
                        var stepsArray = globalSettings.parseJSONArray("always_hide_url_regex")
                        for (i in 0 until stepsArray.length()) {
                            val step = stepsArray.getString(i)
                            always_hide_url_regex.add(step)
                        }
                    }



                    // Replaces any earlier settings, so the patterns of the last parsed entry
                    // apply to navigation.
                    webImportGlobalSettings = FPImportWebGlobalSettings(universal_link_override_regex, always_hide_url_regex)
                }
            }
        } catch (e: JSONException) {
            doLog("updateSteps 2 error = " + e.localizedMessage)
        }
    }

    /**
     * Moves to another step and runs it. forceNext selects a step by number, and overide_url then
     * replaces that stored step's url for this and every later visit; otherwise the current step's
     * goToStep is followed. If there is no current step or the target number is not in steps,
     * nothing runs and the flow stays put.
     */
    fun handleNextStep(forceNext: Long? = null, overide_url: String? = null) {
        doLog("handleNextStep")

        curStep?.let { curStep ->
            if (forceNext !== null) {
                steps[forceNext.toString()]?.let { step ->
                    doLog("FORCING TO $forceNext")
                    this.curStep = step
                    if (overide_url !== null) {
                        doLog("OVERRIDING URL")
                        this.curStep?.url = overide_url
                    }
                    handleStep()
                }
            } else {
                curStep.goToStep?.let { goToStep ->
                    steps[goToStep.toString()]?.let { step ->
                        doLog("SWITCHING TO $goToStep")
                        this.curStep = step
                        handleStep()
                    }
                }
            }

        }

    }
    /**
     * Starts the flow at step "1", or does nothing if the table has none. A loadUrl first step is
     * skipped when the WebView already shows a URL matching noReloadUrlRegex, and a loadEmptyPage
     * first step loads its blank page and leaves the advance to onPageFinished.
     */
    fun handleFirstStep() {
        doLog("handleFirstStep")
        if (steps["1"] == null) {
            return
        }
        curStep = steps["1"]!!
        if (curStep?.stepType.unwrap("") == "loadUrl") {
            doLog("loadURL")
            // This is the WebView's current URL, not the step's. On a fresh view it is null, and
            // the step then loads normally through handleStep.
            url?.let { url ->
                val aURL = updateStringWithPlaceHolders(url)
                curStep?.noReloadUrlRegex?.let { noReloadUrlRegex ->
                    if (Regex(noReloadUrlRegex).containsMatchIn(aURL)) {
                        handleNextStep()
                        return
                    }
                }
            }
        } else {
            if (curStep?.stepType.unwrap("") == "loadEmptyPage") {
                curStep?.url?.let { url ->
                    doLog("loadEmptyPage")
                    val aURL = updateStringWithPlaceHolders(url)
                    callingActivity.runOnUiThread {
                        // Loads an empty document under the step's URL as its base, so the page
                        // runs with that URL for scripts and cookies.
                        loadDataWithBaseURL(aURL, "<html><body></body></html>", "text/html", "UTF-8", null)
                    }
                    return
                }
            }
        }
        handleStep()
    }

    /**
     * Executes curStep: applies its visibility and loading indicator, then either waits or
     * performs one action by stepType. A step with waitTime only schedules the next step and skips
     * every load and script action.
     */
    fun handleStep() {
        doLog("handleStep")
        if (curStep === null) {
            return
        }

        val curStep = curStep!!
        doLog("HANDLING $curStep")

        curStep.webviewVisible?.let {
            callingActivity.runOnUiThread {
                setHidden(this, !curStep.webviewVisible!!)
            }
        }
        curStep.showLoading?.let {
            if (curStep.showLoading == true) {
                importInterface.showLoading(curStep.loadingText.unwrap())
            } else {
                importInterface.hideLoading()
            }
        }

        if (curStep.waitTime != null) {
            val waitTime = curStep.waitTime!!.toLongOrNull()
            if (waitTime !== null) {
                // Advances after waitTime plus 2000 ms, so "1000" waits 3000 ms. A waitTime that
                // is not a number schedules nothing and the flow stops here.
                Handler().postDelayed({
                    handleNextStep()
                }, waitTime + 2000L)
            }
        } else {
            // Only one of these actions runs, and an unknown stepType or a missing url or script
            // does nothing.
            if (curStep.stepType.unwrap("") == "loadUrl" && curStep.url !== null) {
                val url = updateStringWithPlaceHolders(curStep.url!!)
                doLog("URL = $url")
                callingActivity.runOnUiThread {
                    loadUrl(url)
                }
            } else
            if (curStep.stepType.unwrap("") == "loadEmptyPage" && curStep.url !== null) {
                val url = updateStringWithPlaceHolders(curStep.url!!)
                callingActivity.runOnUiThread {
                    loadDataWithBaseURL(url, "<html><body></body></html>", "text/html", "UTF-8", null)
                }
            } else if (curStep.stepType.unwrap("") == "javascript" && curStep.javascript !== null) {
                var js = curStep.javascript!!
                // Prepends a leagueData variable. When no league data is stored, an empty object
                // is declared so the step script can still refer to leagueData.
                if (curStep.javascriptRequiresLeagueData.unwrap()) {
                    js = if (getCurLeagueDataJavascript().count() == 0) {
                        "var leagueData = JSON.parse('{}');\n" + curStep.javascript!!
                    } else {
                        getCurLeagueDataJavascript() + "\n" + curStep.javascript!!
                    }
                }
                js = updateStringWithPlaceHolders(js)
                doLog("SENDING:\n $js")
                loadJavascript(js)
            } else if (curStep.stepType.unwrap("") == "javascript" && curStep.loadJavascriptRemoteUrl !== null) {
                // Only ${cdn_version} is substituted in a remote script URL. The fetched script
                // then advances the flow itself through loadJavascriptRemoteUrl.
                loadJavascriptRemoteUrl(curStep.loadJavascriptRemoteUrl!!.replace("\${cdn_version}", cdnVersion))
            }
            // A user-input step can also inject its waitFor script, which watches the page and
            // posts a message back when the user finishes.
            if (curStep.userInput == true) {
                curStep.waitFor?.javascript?.let { js ->
                    loadJavascript(js)
                }
            }
        }
    }

    /**
     * Runs a script on the UI thread, as WebView calls require, and discards its return value; any
     * result must come back through the bridge.
     */
    fun loadJavascript(javascript: String) {
        doLog("RUnning: $javascript")
        callingActivity.runOnUiThread {
            evaluateJavascript(javascript) { _ ->
            }
        }
    }

    /**
     * Downloads a script and runs it, then moves straight to the next step without waiting for the
     * script to report. If the download yields no text, the flow stops at this step.
     */
    fun loadJavascriptRemoteUrl(url: String) {
        doLog("loadJavascriptRemoteUrl $url")
        FPImportBaseFragment.getURLString(url) { outputString, _ ->
            if (outputString !== null) {
                doLog("loadJavascriptRemoteUrl success!")
                loadJavascript(outputString)
                handleNextStep()
            }
        }
    }

    fun doLog(message: String) {
        Log.i("FPImportWebView", message)
    }

    /**
     * Asks the page whether jQuery exists; the reply comes back through the bridge as importJQuery
     * or hasJQuery.
     */
    fun checkJQuery() {
        doLog("checkJQuery")
        loadJavascript("if (typeof jQuery == 'undefined') { ImportTeamWebSteps.sendMessage('importJQuery'); } else { ImportTeamWebSteps.sendMessage('hasJQuery'); }")
    }

    /**
     * Reads the bundled jQuery resource in 32 KB chunks and runs it in the page. A read error runs
     * an empty script instead.
     */
    fun importJQuery() {
        doLog("importJQuery")
        val inputStream: InputStream = context.resources.openRawResource(R.raw.jquery)
        val outputString = try {
            @Suppress("BlockingMethodInNonBlockingContext")
            val outputStream = StringBuilder()
            val buffer = ByteArray(32 * 1024)
            var n: Int
            while (inputStream.read(buffer, 0, buffer.size).also { n = it } > 0) {
                outputStream.append(String(buffer, 0, n))
            }
            inputStream.close()
            outputStream.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
        loadJavascript(outputString)

        doLog("importJQuery DONE")
    }

    /**
     * Interprets text posted by injected scripts. The plain replies are "", importJQuery and
     * hasJQuery. Anything else is treated as JSON and checked against a waitFor rule, a step with
     * success and failure, or a step that uses parse_to_json. If no branch reports the message as
     * handled, the flow falls back to handleNextStep.
     */
    fun handleJavascriptMessage(message: String) {
        doLog("handleJavascriptMessage is $message")
        var handledMessage = false
        // Every return inside this block leaves the whole method, which also skips the fallback
        // handleNextStep at the end.
        curStep?.let { curStep ->
            if (message == "") {
                handleNextStep()
                return
            }
            if (message == "importJQuery") {
                importJQuery()
                // Gives the injected jQuery 500 ms to take effect before the next step, which may
                // rely on it.
                Handler().postDelayed({
                    handleNextStep()
                }, 500L)
                return
            }
            if (message == "hasJQuery") {
                handleNextStep()
                return
            }

            // Text that is not JSON gives null here, and the parse_to_json paths below see it as
            // an invalid dictionary as well.
            var data : JSONObject? = try {
                JSONObject(message)
            } catch (e: JSONException) {
                null
            }

            // updated_league_data replaces the stored league data, so later steps that require
            // league data receive the new values.
            if (data !== null && curStep?.handleData != null && curStep?.handleData!! == "parse_to_json") {
                data.parseJSONObjectOrNull("updated_league_data")?.let { updatedLeagueData ->
                    dataToFetch.currentLeagueJSONData = updatedLeagueData
                }
            }

            // A waitFor with handleData and success takes over the whole message, and the step's
            // own success and failure are not consulted.
            if (curStep?.waitFor !== null && curStep?.waitFor?.handleData != null && curStep?.waitFor?.success != null) {
                doLog("WAITFOR EXISTS")
                // An exact match with the close value ends the import unless a league was already
                // accepted.
                curStep?.waitFor?.closeReturnValue?.let { returnValue ->
                    doLog("returnValue $returnValue")
                    if (returnValue == message) {
                        if (!wasSuccess) {
                            closeReturn()
                        }
                        return
                    }
                }
                // The restart value warns the user, blanks the page and runs step "1" again once
                // the blanking script completes.
                curStep?.waitFor?.restartReturnValue?.let { restartValue ->
                    doLog("restartValue $restartValue")
                    if (restartValue == message) {
                        if (!wasSuccess) {
                            if (steps["1"] !== null) {
                                this.showAlert(null,"Please sign in to your ${site.label!!} account to sync your league with Draft Wizard.") { _, _ -> }
                                this.evaluateJavascript("window.location.replace('about:blank');") { _ ->
                                    this.curStep = steps["1"]!!
                                    handleStep()
                                }
                            }
                        }
                        return
                    }
                }

                // This path passes no failure rule to parseJson, so an unmet waitFor success leads
                // to no failure report.
                val dict : JSONObject? = if (curStep?.waitFor!!.handleData == "parse_to_json") convertJsonStringToDictionary(message) else null
                if (dict !== null) {
                    handledMessage = parseJson(dict, curStep?.waitFor!!.success!!, null)
                }
            } else {
                val handleData = curStep?.handleData
                val handleData2 = curStep?.handleData
                val success = curStep?.success
                val failure = curStep?.failure

                // Gives the three-part rule precedence; a message that is not valid JSON leaves it
                // unhandled, and the flow then advances.
                if (handleData !== null && success !== null && failure !== null) {
                    val dict : JSONObject? = if (handleData == "parse_to_json") convertJsonStringToDictionary(message) else null
                    if (dict !== null) {
                        handledMessage = parseJson(dict, success, failure)
                    }
                } else {
                    // A step with only handleData can steer the flow: go_to_step wins, then
                    // user_logged_in, then error.
                    if (handleData2 !== null) {
                        doLog("HANDLE1 = $handleData2")
                        if (handleData2 == "parse_to_json") {
                            val dict : JSONObject? = convertJsonStringToDictionary(message)
                            dict?.let { aDict ->
                                val error = aDict.parseString("error")
                                var loggedIn = aDict.parseBoolean("user_logged_in")

                                doLog("HANDLE1 = parse_to_json = $aDict")
                                // For example {"go_to_step": 4, "override_url": "x"} runs step "4"
                                // with its url replaced by "x".
                                val goToStep = aDict.parseInt("go_to_step")
                                val overrideUrl = aDict.parseString("override_url")
                                if (goToStep !== null) {
                                    if (overrideUrl !== null) {
                                        handleNextStep(goToStep.toLong(), overrideUrl)
                                    } else {
                                        handleNextStep(goToStep.toLong())
                                    }
                                    handledMessage = true
                                } else if (loggedIn !== null) {
                                    doLog("HANDLE1 = user_logged_in = $loggedIn")
                                    // The first user_logged_in reply ends the login check.
                                    // Reloading steps while checkLogin is false picks up the
                                    // requested import's own steps.
                                    if (checkLogin) {
                                        checkLogin = false
                                        if (loggedIn == true) {
                                            var nickName = aDict.parseString("nickName")
                                            // The prompt appears only when both a nickname is
                                            // reported and the caller asked for it. Otherwise a
                                            // signed-in user continues silently.
                                            if (nickName !== null && promptUserLoggedIn) {
                                                val builder = AlertDialog.Builder(context)
                                                builder
                                                    .setTitle("Already Logged In")
                                                    .setMessage("You are currently logged in with an existing ${site.label!!} account '$nickName'. Do you want to use this account to import another league?")
                                                    .setPositiveButton("Use Current ${site.label} Account") { _, _ ->
                                                        this.updateSteps()
                                                        this.handleFirstStep()
                                                    }
                                                    .setNegativeButton("Use Another ${site.label} Account") { _, _ -> // clear cookies
                                                        this.handleCookieDelete(true)

                                                    }.setCancelable(false)
                                                val dialog = builder.create()
                                                dialog.show()
                                                return
                                            } else {
                                                // Replaces the login-check steps with the real ones
                                                // and starts them at step "1".
                                                this.updateSteps()
                                                this.handleFirstStep()
                                                return
                                            }
                                        } else {
                                            // The user is not signed in, so the caller is expected
                                            // to show the login flow.
                                            importInterface.loginNeeded()
                                            return
                                        }
                                    } else {
                                        // Outside the login check, a positive reply during
                                        // LoginSteps reports the email. handledMessage stays
                                        // false, so the flow still advances.
                                        if (dataToFetch.stepsType == FPImportWebStepsType.LoginSteps && loggedIn == true) {
                                            var email = aDict.parseString("userEmail")
                                            importInterface.loginSuccess(email)
                                        }
                                    }

                                } else {
                                    // failed
                                    if (error !== null && error != "") {
                                        // handledMessage is still false after a reported error, so
                                        // the fallback below also tries to advance.
                                        handleFailure(error)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
            // Unhandled messages also include any message that arrives while curStep is null;
            // handleNextStep then does nothing.
            if (!handledMessage) {
                doLog("NEXT: handleJavascriptMessage !handledMessage")
                handleNextStep()
            }

    }

    /**
     * Checks a script result against a success rule and reacts to the outcome. It returns true
     * whenever the rule had keysExist or arraysNamedHaveItems, whether or not the check passed,
     * which tells the caller not to advance on its own.
     */
    fun parseJson(json: JSONObject, success: FPImportWebStepsSuccess, failure: FPImportWebStepsFailure?): Boolean {
        doLog("JSON = $json")
        var handled = false
        var shouldFailOut = true
        // keysExist counts keys with a meaningful value; for ["league","user"], a non-empty league
        // object with user "" counts 1 of 2 and fails.
        if (success.keysExist !== null) {
            var count = 0
            for (key in success.keysExist!!) {
                val stringValue = json.parseString(key)
                val boolValue = json.parseBoolean(key)
                val objectValue = json.parseJSONObjectOrNull(key)
                val arrayValue = json.parseJSONArray(key)
                // the first value found for the key decides whether it counts
                val hasValue = if (stringValue != null) {
                    stringValue.trim() != ""
                } else if (boolValue != null) {
                    boolValue
                } else if (objectValue != null) {
                    !isEmpty(objectValue)
                } else {
                    arrayValue.length() > 0
                }
                if (hasValue) {
                    count += 1
                }
            }
            doLog("COUNT is $count")
            // On success wasSuccess is set before the next step runs. The flow then follows the
            // step's goToStep if that step exists, and otherwise delivers the result through
            // handleSuccess.
            if (count == success.keysExist?.count()) {
                shouldFailOut = false
                wasSuccess = true
                // If goToStep names a missing step, neither the jump nor handleSuccess happens.
                curStep?.let { curStep ->
                    if (curStep.goToStep !== null) {
                        val stepKey = "${curStep.goToStep}"
                        steps[stepKey]?.let { otherStep ->
                            doLog("GOING TO STEP ${curStep.goToStep!!}")
                            this.curStep = otherStep
                            handleStep()
                        }
                    } else {
                        handleSuccess(success, json)
                    }
                }
            }
            handled = true
        } else {
            // Each named key must hold a JSON array with at least one item; for ["found_leagues"],
            // an empty array keeps shouldFailOut true.
            success.arraysNamedHaveItems?.let {
                var numFulfilledExpectations = 0
                it.forEach { key ->
                    var items = json.optJSONArray(key)
                    if (items !== null && items.length() > 0) {
                        numFulfilledExpectations += 1
                    }
                }
                // Success here always goes to handleSuccess, since this branch ignores the step's
                // goToStep.
                if (it.count() == numFulfilledExpectations) {
                    shouldFailOut = false

                    doLog("SUCESS!!!")
                    handleSuccess(success, json)
                }
                handled = true
            }
        }
        // A rule with neither check also reaches here. Without a failure rule, or with one lacking
        // goToStep, nothing is reported.
        if (shouldFailOut) {
            doLog("FAILURE")
            if (failure !== null) {
                failure.goToStep?.let { goToStep ->
                    if (steps["$goToStep"] !== null) {
                        doLog("NEXT: handleJavascriptMessage")
                        handleNextStep(goToStep)
                    } else {
                        // failed
                        handleFailure(failure.failureMessage)
                    }
                }
            }
        }
        return handled
    }

    /**
     * Removes all cookies asynchronously and, once removal finishes, writes the change to storage
     * and asks for a login again.
     */
    fun handleCookieDelete(restartImport: Boolean = false) {
        CookieManager.getInstance().removeAllCookies { _ ->
            CookieManager.getInstance().flush()
            this.restartImport()
        }
    }


    /**
     * Clears the login-check state so that the next user_logged_in reply is not treated as the
     * check.
     */
    fun restartImport() {
        checkLogin = false
        importInterface.loginNeeded()
    }

    /**
     * Closes the page, and for an Import source reports an add failure with no reason, which
     * distinguishes a user close from an error.
     */
    fun closeReturn() {
        clearWebPage()
        if (dataToFetch.sourceType == FPImportWebSourceType.Import) {
            importInterface.addLeagueFailure(null)
        }
    }

    /**
     * Leaves the current page by replacing it with a blank one, which onPageFinished ignores.
     */
    fun clearWebPage() {
        callingActivity.runOnUiThread {
            this.evaluateJavascript("window.location.replace('about:blank');") { _ ->
            }
        }
    }

    /**
     * Fills the ${sport}, ${actualSport}, ${leagueURL}, ${source} and ${cdn_version} placeholders.
     * The sport values are lowercased, so a sportString of "Football" becomes "football".
     */
    fun updateStringWithPlaceHolders(string: String): String {
        var sportString = configuration.sportString.lowercase()
        var curString = string.replace("\${sport}", sportString)
        var sportStringActual = configuration.actualSportString.lowercase()
        curString = curString.replace("\${actualSport}", sportStringActual)
        curString = curString.replace("\${leagueURL}", configuration.leagueUrlString)
        curString = curString.replace("\${source}", getSourceString())
        return curString.replace("\${cdn_version}", cdnVersion)
    }
    /**
     * Builds a statement declaring leagueData from the stored league JSON, or returns "" when that
     * JSON is empty.
     */
    fun getCurLeagueDataJavascript(): String {
        var js = ""
        if (!isEmpty(dataToFetch.currentLeagueJSONData)) {
            // Backslashes are doubled before quotes are escaped, so the text survives inside a
            // single-quoted JS string. A name like O'Neil becomes O\'Neil, and reversing the order
            // would double the backslash added for the quote.
            js = "var leagueData = JSON.parse('${jsonText(dataToFetch.currentLeagueJSONData).replace("\\", "\\\\").replace("'", "\\'")}')\n"
        }
        return js
    }

    /**
     * Builds the source tag as appString-ios-sourceType, with -triggerType appended when present.
     * An appString "abc" with raw values "x" and "y" gives "abc-ios-x-y".
     */
    fun getSourceString(): String {
        var string = ""
        var iOSBaseString = configuration.appString + "-ios" + "-" + dataToFetch.sourceType.rawValue

        string = iOSBaseString
        dataToFetch.triggerType?.let {
            string = iOSBaseString + "-" + it.rawValue
        }
        return string
    }

    /**
     * Shows a dialog with a single OK button that does nothing unless a listener is given.
     */
    fun showAlert(title: String? = null, message: String? = null, onOKClick: DialogInterface.OnClickListener? = null) {
        AlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(message)
            if (onOKClick != null) setPositiveButton("OK", onOKClick)
            else setPositiveButton("OK") { _, _ -> }
        }.create().apply {
            show()
            // The button exists only after show, which is why its color is set here.
            getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK)
        }
    }

    /**
     * Delivers a successful result, but only for rules whose handleData is returnJSON.
     * LeagueDataFetch dispatches on handleType, and AllLeagues reports the found_leagues array.
     */
    fun handleSuccess(success: FPImportWebStepsSuccess, json: JSONObject) {
        doLog("handleSuccess")
        importInterface.hideLoading()
        success.handleData?.let { handleData ->
            if (handleData == "returnJSON") {
                if (dataToFetch.stepsType == FPImportWebStepsType.LeagueDataFetch && dataToFetch.handleType != FPImportWebHandleType.None) {
                    if (dataToFetch.handleType == FPImportWebHandleType.Add) {
                        val league = json.parseJSONObjectOrNull("league")
                        if (league !== null) {
                            saveNewLeague(league)
                        } else {
                            handleFailure("No leagues found.")
                        }
                    } else if (dataToFetch.handleType == FPImportWebHandleType.Update) {
                        val league = json.parseJSONObjectOrNull("league")
                        if (league !== null) {
                            updateLeague(league)
                        } else {
                            handleFailure("No league settings found.")
                        }
                    } else if (dataToFetch.handleType == FPImportWebHandleType.Fetch) {
                        // A Fetch result is delivered with the stored league's key, or "" when it
                        // has none.
                        if (!isEmpty(json)) {
                            importInterface.fetchLeagueDataSuccess(dataToFetch.currentLeagueJSONData.parseString("key") ?: "", json)
                        } else {
                            importInterface.fetchLeagueDataFailure("No JSON data found", dataToFetch.currentLeagueJSONData.parseString("key"))
                        }
                    }
                } else if (dataToFetch.stepsType == FPImportWebStepsType.AllLeagues) {
                    val allLeagues = json.parseJSONArray("found_leagues")
                    if (allLeagues.length() > 0) {
                        importInterface.allLeaguesFound(allLeagues)
                    } else {
                        handleFailure("No leagues found.")
                    }
                }
            }

        }
    }

    /**
     * Reports a failure to the callbacks that match the request. Any case other than
     * LeagueDataFetch with a handleType, including LeagueDataFetch with None, reports both an add
     * and an update failure, and AllLeagues also reports its own.
     */
    fun handleFailure(reason: String?) {
        importInterface.hideLoading()
        // Without a reason, the source type names the failure: a raw value "league_import" gives
        // "Step 'league import' failed.".
        val failureReason = reason ?: "Step '${dataToFetch.sourceType.rawValue.replace("_", " ")}' failed."
        if (dataToFetch.stepsType == FPImportWebStepsType.LeagueDataFetch && dataToFetch.handleType != FPImportWebHandleType.None) {
            if (dataToFetch.handleType == FPImportWebHandleType.Add) {
                importInterface.addLeagueFailure(failureReason)
            } else if (dataToFetch.handleType == FPImportWebHandleType.Update) {
                importInterface.updateLeagueFailure(failureReason, dataToFetch.currentLeagueJSONData.parseString("key"))
            } else if (dataToFetch.handleType == FPImportWebHandleType.Fetch) {
                importInterface.fetchLeagueDataFailure(failureReason, dataToFetch.currentLeagueJSONData.parseString("key"))
            }
        } else {
            if (dataToFetch.stepsType == FPImportWebStepsType.AllLeagues) {
                importInterface.allLeaguesFailure(failureReason)
            }
            importInterface.addLeagueFailure(failureReason)
            importInterface.updateLeagueFailure(failureReason, dataToFetch.currentLeagueJSONData.parseString("key"))
        }
    }

    /**
     * Submits a scraped league to the add-league API, and only for sites that use it; other sites
     * get no callback. The view is hidden and the page cleared before the request, and the reply's
     * first newLeagues key is reported as the new league.
     */
    fun saveNewLeague(league: JSONObject) {
        doLog("saveNewLeague = $league")
        if (site.useHorse) {
            // Set before the request, so close or restart messages that arrive meanwhile are
            // ignored.
            wasSuccess = true
            setHidden(this@FPImportWebView, true)
            clearWebPage()
            var parameters = mutableListOf<Pair<String, String>>()
            parameters.add(Pair("step", "import"))
            parameters.add(Pair("type", site.type.toString()))
            parameters.add(Pair("forceKey", configuration.apiKey))
            parameters.add(Pair("sport", configuration.sportString))
            parameters.add(Pair("p", configuration.appString + "-android"))
            parameters.add(Pair("horse", "true"))
            var leagueData = JSONArray()
            // The API takes a selection array, so the single league is wrapped as its first
            // element.
            leagueData.put(0, league)
            parameters.add(Pair("selection", leagueData.toString()))
            // the API key is kept out of the log
            doLog("parameters = " + parameters.filter { it.first != "forceKey" })
            FPImportBaseFragment.postURL("$siteUrl/api/addLeagueJSON", parameters) { outputString, failureReason ->
                doLog("GOT = $outputString")
                // A transport failure or an error field in the reply both count as failure, and
                // the reply's error takes precedence.
                var errorMessage : String? = failureReason
                if (outputString !== null) {
                    outputString.parseString("error")?.let { error ->
                        errorMessage = error
                    }
                }
                if (errorMessage !== null) {
                    importInterface.addLeagueFailure(errorMessage)
                } else {
                    var noErrors = false
                    outputString?.let { outputString ->
                        val newLeagues = outputString.parseJSONArray("newLeagues")
                        // Success needs a non-empty first key; an empty list or blank key falls
                        // through to the generic failure below.
                        if (newLeagues.length() > 0) {
                            try {
                                val newLeagueKey = newLeagues.getString(0)
                                if (newLeagueKey != null && newLeagueKey != "") {
                                    noErrors = true
                                    importInterface.trackAnalytics("import_team_success", site.label)
                                    importInterface.addLeagueSuccess(newLeagueKey)
                                }
                            } catch (e: JSONException) {
                                // an unreadable key leaves noErrors unchanged
                            }
                        }
                    }
                    if (!noErrors) {
                        importInterface.addLeagueFailure("Unable to fetch league key")
                    }
                }
            }
        }
    }

    /**
     * Sends updated league data to the update API when the site uses it. The league's key travels
     * as its own parameter and is removed from the passed JSON object before that object is
     * serialized.
     */
    fun updateLeague(league: JSONObject) {
        doLog("updateLeague = $league")
        if (site.useHorse) {
            wasSuccess = true
            setHidden(this@FPImportWebView, true)
            clearWebPage()
            var parameters = mutableListOf<Pair<String, String>>()
            league.parseString("key")?.let {key ->
                parameters.add(Pair("key", key))
                league.remove("key")
            }
            parameters.add(Pair("data", league.toString()))
            parameters.add(Pair("forceKey", configuration.apiKey))
            parameters.add(Pair("horse", "true"))
            // the API key is kept out of the log
            doLog("parameters = " + parameters.filter { it.first != "forceKey" })
            // The reply must carry a key for success. Otherwise the failure is reported with the
            // stored league's key.
            FPImportBaseFragment.postURL("$siteUrl/api/updateLeagueJSON", parameters) { outputString, failureReason ->
                doLog("GOT = $outputString")
                var errorMessage : String? = failureReason
                if (outputString !== null) {
                    outputString.parseString("error")?.let { errorFromDW ->
                        errorMessage = errorFromDW
                    }
                }
                if (errorMessage !== null) {
                    importInterface.updateLeagueFailure(errorMessage, dataToFetch.currentLeagueJSONData.parseString("key"))
                } else {
                    var noErrors = false
                    outputString?.let { outputString ->
                        outputString.parseString("key")?.let { key ->
                            importInterface.updateLeagueSuccess(key)
                            noErrors = true
                        }
                    }
                    if (!noErrors) {
                        importInterface.updateLeagueFailure("Unable to fetch league key", dataToFetch.currentLeagueJSONData.parseString("key"))
                    }
                }
            }
        }
    }

    /**
     * Picks the API host: an admin server override first, then a test or production host, and for
     * apps other than dw a host built from the lowercased sport, so a sport raw value of "Abc"
     * gives mpbabc.
     */
    val siteUrl: String
        get() {
            FPNetwork.adminServerUrl()?.let { return it }
            if (configuration.useTestServer) {
                return if (configuration.app == FPImportConfigApp.dw) {
                    "https://dwtest.sportsapp.example"
                } else {
                    "https://mpb${configuration.sport.rawValue.lowercase()}test.sportsapp.example"
                }
            }
            return if (configuration.app == FPImportConfigApp.dw) {
                "https://dw.sportsapp.example"
            } else {
                "https://mpb${configuration.sport.rawValue.lowercase()}.sportsapp.example"
            }
        }

    companion object {
        /**
         * Downloads the shared step table and passes it to onComplete, or an empty object when the
         * download reports a reason. onComplete is not called when both the data and the reason
         * are null.
         */
        fun fetchAllSteps(onComplete: (JSONObject)->Unit) {
            FPImportBaseFragment.getURL((FPNetwork.adminServerUrl() ?: "https://cdn.sportsapp.example") + "/horses/v0.14/yahooMobileImportSteps.json") { data, failureReason ->
                if (data !== null) {
                    onComplete(data)
                } else if (failureReason !== null) {
                    onComplete(JSONObject())
                }
            }
        }
    }

}
