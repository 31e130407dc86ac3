/*
 * Base fragment for the import screens: it keeps the shared import interface, configuration and
 * current-site singleton, and adds network helpers, loading and error dialogs, back-stack
 * navigation and server URL selection. The network helpers start a Fuel request on a new thread
 * and report through a callback that gets either a result or an error string. importInterface and
 * configuration are lateinit, so they must be set before launchSharedFragment, launchFinalImport,
 * checkTeamExists or siteUrl run. launchFinalImport rejects a team that was already imported;
 * otherwise it stores the team in si and hands a finish fragment to the interface. Import screens
 * are found on the back stack by entry names containing "FPImportLeague".
 */
package com.evdenor.fp_import

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.evdenor.fp_import.classes.FPCurrentSiteImport
import com.evdenor.fp_import.classes.FPImportConfig
import com.evdenor.fp_import.classes.FPImportConfigApp
import com.evdenor.fp_import.classes.FPImportInterface
import com.evdenor.fp_import.classes.FPImportLeagueTeam
import com.evdenor.myplaybookmlb.util.FPNetwork
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.fuel.json.responseJson
import com.github.kittinunf.result.Result
import org.json.JSONException
import org.json.JSONObject

open class FPImportBaseFragment : Fragment() {

    /**
     * launchSharedFragment copies this into every child fragment, so only the first screen needs
     * it set by its creator.
     */
    lateinit var importInterface : FPImportInterface
    lateinit var configuration: FPImportConfig
    /**
     * Shared singleton; launchFinalImport writes current_import_team here before the finish screen
     * opens.
     */
    var si = FPCurrentSiteImport.instance

    lateinit var ctx : Context
    /**
     * Stays 1f until onCreate reads the display metrics.
     */
    var screenDensity : Float = 1f
    /**
     * When true, onCreateAnimation returns a zero-length animation in place of the transition.
     */
    var doNotAnimateFragment = false

    /**
     * One progress dialog per fragment; showLoading makes a new one only when none is showing.
     */
    var pDialog: SweetAlertDialog? = null

    companion object {
        /**
         * Sends the form parameters as a POST and calls onComplete with the JSON object, or with
         * null and an error message.
         */
        fun postURL(url:String, parameters:List<Pair<String,String>>,  onComplete: (JSONObject?,String?) -> Unit) {

            val thread = Thread {
                url.httpPost(parameters).responseJson { request, response, result ->
                    when (result) {
                        is Result.Failure -> {
                            val ex = result.getException()
                            val str = String(response.data)


                            // A non-empty error body is read as JSON and its "message" field is
                            // passed on. For example, {"message":"Bad login"} gives
                            // onComplete(null, "Bad login"). A JSON body without "message" gives
                            // (null, null), and a body that is not JSON passes its raw text as the
                            // error.
                            if (str.isNotEmpty()){
                                try {
                                    val jobj = JSONObject(str)
                                    var msg : String? = null;
                                    if (jobj.has("message")) {
                                        msg = jobj.getString("message")
                                    }
                                    onComplete(null,msg)
                                } catch (e: Exception) {
                                    onComplete(null, str)
                                }

                            } else {
                                // An empty body falls back to the exception's message.
                                onComplete(
                                    null,
                                    ex.localizedMessage.toString()
                                )
                            }

                        }
                        is Result.Success -> {

                            try {
                                // obj() throws JSONException when the body is not a JSON object,
                                // for example a top-level array.
                                val jobj = result.get().obj()
                                onComplete(jobj, null)

                            } catch (e: JSONException) {
                                onComplete(null, e.localizedMessage.toString())
                            }

                        }
                    }
                }.join()
            }
            // The priority applies only to this worker thread that issues the request.
            thread.priority = Thread.MAX_PRIORITY
            thread.start()
        }

        /**
         * Unlike postURL, a failure reports only the exception message and ignores any response
         * body.
         */
        fun getURL(url:String, onComplete: (JSONObject?,String?) -> Unit) {
            Log.i("URL",url)
            val thread = Thread {
                url.httpGet().responseJson { request, response, result ->
                    when (result) {
                        is Result.Failure -> {
                            val ex = result.getException()

                            onComplete(
                                null,
                                ex.localizedMessage
                            )

                        }
                        is Result.Success -> {

                            try {
                                val jobj = result.get().obj()
                                onComplete(jobj, null)

                            } catch (e: JSONException) {
                                onComplete(
                                    null,
                                    e.localizedMessage
                                )
                            }

                        }
                    }
                }.join()
            }
            thread.priority = Thread.MAX_PRIORITY
            thread.start()
        }

        /**
         * Same flow as getURL, but a successful response is passed as raw text without JSON
         * parsing.
         */
        fun getURLString(url:String, onComplete: (String?,String?) -> Unit) {
            Log.i("URL",url)
            val thread = Thread {
                url.httpGet().responseString { request, response, result ->
                    when (result) {
                        is Result.Failure -> {

                            val ex = result.getException()

                            onComplete(
                                null,
                                ex.localizedMessage
                            )

                        }
                        is Result.Success -> {

                            try {
                                val jobj = result.get()
                                onComplete(jobj, null)

                            } catch (e: JSONException) {

                                onComplete(
                                    null,
                                    e.localizedMessage
                                )
                            }

                        }
                    }
                }.join()
            }
            thread.priority = Thread.MAX_PRIORITY
            thread.start()
        }
    }

    /**
     * Caches the context and display density; onViewCreated repeats the same steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ctx = requireContext()
        val wm =  requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        screenDensity = metrics.density
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ctx = requireContext()
        val wm =  requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        screenDensity = metrics.density
    }


    fun addBackStackListener() {
        activity?.let { fragAct ->

            // unregisters itself once no import screens are left on the back stack
            val listener = object : FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChanged() {
                    val fm = fragAct.supportFragmentManager
                    var leagueImportFragments = 0
                    // Counts import entries from the top of the stack down; an entry with a null
                    // name counts as a non-import screen.
                    for (i in fm.backStackEntryCount - 1 downTo 0) {
                        val entry = fm.getBackStackEntryAt(i)
                        val name = entry.name ?: ""
                        if (name.contains("FPImportLeague")) {
                            leagueImportFragments++
                        }
                    }
                    // Once no import screens remain, the listener removes itself and stops
                    // reacting to later navigation.
                    if (leagueImportFragments == 0) {
                        fm.removeOnBackStackChangedListener(this)

                    } else {
                        val fragment = fm.getFragments().lastOrNull()
                        if (fragment is FPImportBaseFragment) {
                        }

                    }
                }

            }

            fragAct.supportFragmentManager.addOnBackStackChangedListener(listener)
        }
    }

    fun popCurrentFragment() {
        this.requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        if (doNotAnimateFragment) {
            // Returning a non-null animation with duration 0 suppresses the transition.
            val a: Animation = object : Animation() {}
            a.duration = 0
            return a
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    /**
     * A second call while the dialog is visible keeps the existing dialog and its title.
     */
    open fun showLoading(text:String="Loading") {
        if (pDialog == null || !pDialog!!.isShowing()) {
            pDialog = createLoadingIndidcator(requireContext(),text)
            pDialog?.show()
        }
    }


    /**
     * Also assigns pDialog and shows the dialog before returning it.
     */
    open fun createLoadingIndidcator(ctx:Context,text:String) : SweetAlertDialog? {
        pDialog = SweetAlertDialog(ctx, SweetAlertDialog.PROGRESS_TYPE)
        val v = pDialog!!.getProgressHelper()
        v?.setBarColor(Color.parseColor("#E4781D"))
        pDialog!!.setTitleText(text)
        pDialog!!.setCancelable(true)
        pDialog!!.show()

        return pDialog
    }

    open fun hideLoading() {
        // The dismiss is posted to the UI thread, so network callbacks can call this method. Any
        // exception from dismiss is ignored.
        activity?.runOnUiThread {
            if (pDialog != null && pDialog!!.isShowing) {
                try {
                    pDialog!!.dismiss()
                } catch (ex: Exception) {}
            }
        }
    }

    /**
     * A match needs both leagueId and teamId to be equal, compared case-sensitively through
     * equalTo. A null team list gives false. For example, a stored (league "12", team "3") matches
     * ("12", "3") but not ("12", "4").
     */
    open fun checkTeamExists(team: FPImportLeagueTeam): Boolean {
        var exActive = false
        if (configuration.currentLeagueTeams != null) {
            for (t in configuration.currentLeagueTeams!!) {
                if (t.leagueId.equalTo(team.leagueId)) {
                    if (t.teamId.equalTo(team.teamId.toString())) {
                        exActive = true
                        break
                    }
                }
            }
        }

        return exActive
    }

    open fun launchFinalImport(team: FPImportLeagueTeam) {

        // For a duplicate, the user is alerted and pressing OK calls didNotImport; no screen is
        // launched.
        if (checkTeamExists(team) ) {
            val ad = AlertDialog.Builder(requireContext())

            ad.setTitle("League Exists")
            ad.setMessage("You have already imported this league.  Please choose another league.")
            ad.setPositiveButton("OK") { _, _ ->
                didNotImport()
            }

            val dlg = ad.create()
            dlg.show()

            dlg.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)

        } else {
            // The team is stored in the singleton before the finish fragment opens, and the finish
            // fragment gets the same configuration.
            si.current_import_team = team

            val fragment = FPImportLeagueFinishFragment()
            fragment.configuration = configuration

            launchSharedFragment(fragment)
        }

    }

    val siteUrl: String get() {
        // A non-null admin URL from FPNetwork overrides all configuration.
        FPNetwork.adminServerUrl()?.let { return it }
        val urlPart : String
        if (configuration.useTestServer) {
            if (configuration.app == FPImportConfigApp.dw) {
                urlPart = "https://dwtest.sportsapp.example"
            } else {
                val sportName = configuration.sport.rawValue.lowercase()
                urlPart = "https://mpb" + sportName + "test.sportsapp.example"

            }
        } else {
            if (configuration.app == FPImportConfigApp.dw) {
                urlPart = "https://wizard.sportsapp.example"
            } else {
                val sportName = configuration.sport.rawValue.lowercase()
                urlPart = "https://mpb" + sportName + ".sportsapp.example"
            }

        }

        return urlPart
    }

    fun showErrorAlert(message: String, closeAfter: Boolean = false) {
        // Does nothing when the fragment is not attached to an activity.
        val act = activity ?: return
        act.runOnUiThread {
            val ad = android.app.AlertDialog.Builder(act)
            ad.setMessage(message)
            ad.setPositiveButton("OK") {_,_ ->
                if (closeAfter) {
                    // With closeAfter set, pressing OK leaves every import screen.
                    closeAllImportFragments()

                }
            }
            val dlg = ad.create()
            dlg.show()

            dlg.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
        }
    }

    /**
     * Returns true and shows the alert when the object has an "error" key. getString throws
     * JSONException when the key is missing, which gives false.
     */
    open fun checkError(obj: JSONObject) : Boolean {
        try {
            val error = obj.getString("error")
            showErrorAlert(error, false)

            return true
        } catch (ex: JSONException) {
            return false
        }

    }

    /**
     * Empty hook that subclasses override; it is called when the user dismisses the
     * duplicate-league alert.
     */
    open fun didNotImport() {

    }

    fun closeAllImportFragments() {

        // pop back to the newest entry that isn't an import screen
        val fm = requireActivity().supportFragmentManager
        // Searches from the top for the newest non-import entry and pops back to it. Flag 0 keeps
        // that entry on the stack. For example, [Home, FPImportLeagueA, FPImportLeagueB] pops back
        // to Home. If every entry is an import screen, nothing is popped.
        for (i in fm.backStackEntryCount - 1 downTo 0) {
            val entry = fm.getBackStackEntryAt(i)
            val name = entry.name ?: ""
            if (!name.contains("FPImportLeague")) {
                fm.popBackStack(fm.getBackStackEntryAt(i).name, 0)
                handleKeyboardClose()
                return
            }

        }
    }

    fun launchSharedFragment(fragment: FPImportBaseFragment) {
        // Closes the keyboard, then passes the same interface to the child so the chain of screens
        // keeps working.
        handleKeyboardClose()
        fragment.importInterface = importInterface
        this.importInterface.launchSharedFragment(fragment)
    }

    fun handleKeyboardClose () {
        // Does nothing before the view exists or after it is destroyed.
        val currentView = view
        if (currentView != null) {
            val imm = (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
            imm.hideSoftInputFromWindow(currentView.windowToken,0)
        }
    }
}

/**
 * A null receiver always gives false, even when value is also null; the comparison is
 * case-sensitive by default.
 */
fun String?.equalTo(value: String?, ignoreCase: Boolean = false): Boolean = this?.equals(value, ignoreCase) ?: false
/**
 * A null Boolean becomes defaultValue, which is false unless another value is given.
 */
fun Boolean?.unwrap(defaultValue: Boolean = false) = this ?: defaultValue
