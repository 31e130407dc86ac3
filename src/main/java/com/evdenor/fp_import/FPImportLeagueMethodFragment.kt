package com.evdenor.fp_import

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdenor.fp_import.classes.FPImportConfigApp
import com.evdenor.fp_import.classes.FPImportLeagueTeam

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import org.json.JSONArray
import org.json.JSONException

/**
 * Starts a league import for the selected site. It either hands off to a site-specific fragment or
 * asks for a league ID or URL, sends that to the server and routes on the shape of the reply.
 * Every fragment it launches receives this fragment's configuration.
 */
class FPImportLeagueMethodFragment : FPImportBaseFragment() {
    lateinit var holder: RelativeLayout
    lateinit var list_holder: LinearLayout
    lateinit var listView: ListView
    lateinit var connect_btn: Button
    lateinit var manual_btn: Button
    /**
     * Teams from the last reply that carried a "teams" key. updateListView and its click listener
     * index into it by row position.
     */
    var teamArray: JSONArray? = null
    /**
     * Text field of the ID or URL dialog opened most recently. The dialog's OK handler reads it,
     * and hideKeyboard uses its window token.
     */
    var myEditText: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fp_team_import_method, container, false)
        holder = view.findViewById(R.id.holder)
        list_holder = view.findViewById(R.id.list_holder)
        listView = view.findViewById(R.id.list)
        connect_btn = view.findViewById(R.id.connect_btn)
        manual_btn = view.findViewById(R.id.manual_btn)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For the mpb app the manual button is hidden, and a site with a type other than -1 starts
        // the next step at once, without a tap.
        if (configuration.app == FPImportConfigApp.mpb) {
            manual_btn.visibility = View.GONE
            if (si.site.type != -1) launchNextStep()
        }
        // A site type of -1 counts as no connectable site, so the connect button is hidden instead
        // of labelled.
        if (si.site != null && si.site.type != -1) {
            connect_btn.text = "Add league from ${si.site.label}"
            connect_btn.setOnClickListener { launchNextStep() }
            manual_btn.setOnClickListener { doManual(null) }
        } else {
            connect_btn.visibility = View.GONE
        }
    }

    /**
     * Takes the first route that matches, in a fixed order: web steps, login, iframe web view,
     * then league ID or URL. If none of these flags is set, nothing happens. Example: a site with
     * only useLeagueUrl goes straight to the URL dialog, while a site with both useLeagueId and
     * useLeagueUrl gets the combined ID/URL fragment.
     */
    fun launchNextStep() {
        if (!si.site.steps.isEmpty()) {
            launchSharedFragment(FPImportLeagueWebStepsFragment().apply { configuration = this@FPImportLeagueMethodFragment.configuration })
        } else if (si.site.useLogin) {
            launchSharedFragment(FPImportLeagueLoginFragment().apply { configuration = this@FPImportLeagueMethodFragment.configuration })
        } else if (si.site.useIframe) {
            launchSharedFragment(FPImportLeagueWebViewFragment().apply { configuration = this@FPImportLeagueMethodFragment.configuration })
        } else if (si.site.useLeagueId || si.site.useLeagueUrl) {
            if (!si.site.useLeagueId && si.site.useLeagueUrl) {
                doURL(null)
            } else if (si.site.useLeagueId && !si.site.useLeagueUrl) {
                doID(null)
            } else {
                launchSharedFragment(FPImportLeagueIDUrlFragment().apply { configuration = this@FPImportLeagueMethodFragment.configuration })
            }
        }
    }

    /**
     * Asks for a league ID and passes it to doLoad with an empty URL. The empty string makes
     * doLoad leave the url parameter out of the request.
     */
    fun doID(v: View?) {
        val builder = AlertDialog.Builder(ctx)
        builder.setTitle("Please enter League ID:")
        myEditText = EditText(ctx).apply { inputType = InputType.TYPE_CLASS_TEXT }
        builder.setView(myEditText)
        builder.setPositiveButton("OK") { dialog, _ ->
            try {
                doLoad(myEditText!!.text.toString(), "")
                dialog.cancel()
            } catch (e: UnsupportedEncodingException) { e.printStackTrace() }
        }
        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.cancel()
            hideKeyboard()
        }
        // The cancel listener also runs on back-press or outside-touch dismissal, so the keyboard
        // is hidden whichever way the dialog closes.
        builder.setOnCancelListener { hideKeyboard() }
        builder.show()
        // The keyboard is forced open after show() so the user can type in the field straight
        // away.
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Depends on myEditText having been set by doID or doURL. While it is null, neither hide call
     * does anything.
     */
    fun hideKeyboard() {
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        myEditText?.let { imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) }
        // Hide again shortly after, once the dialog has been dismissed
        Handler().postDelayed({
            myEditText?.let { imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) }
        }, 10)
    }

    /**
     * Mirror of doID: the typed text goes to doLoad as the URL argument and the ID is left empty.
     */
    fun doURL(v: View?) {
        val builder = AlertDialog.Builder(ctx)
        builder.setTitle("Please enter League URL:")
        myEditText = EditText(ctx).apply { inputType = InputType.TYPE_CLASS_TEXT }
        builder.setView(myEditText)
        builder.setPositiveButton("OK") { dialog, _ ->
            try {
                doLoad("", myEditText!!.text.toString())
                dialog.cancel()
            } catch (e: UnsupportedEncodingException) {}
        }
        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.cancel()
            hideKeyboard()
        }
        builder.setOnCancelListener { hideKeyboard() }
        builder.show()
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Builds the addLeagueJSON request from the app, sport, site type and API key. It appends only
     * the non-empty one of ID and URL. Example: ID "12 3" with URL "" gives ...&leagueId=12+3.
     * URLEncoder escapes spaces, '&' and '=' so the value stays one parameter.
     */
    @Throws(UnsupportedEncodingException::class)
    fun doLoad(league_id: String, league_url: String) {
        var query = "$siteUrl/api/addLeagueJSON?step=T&p=${configuration.appString}-android"
        query += "&sport=${configuration.sportString}"
        query += "&type=${si.site.type}&forceKey=${configuration.apiKey}"
        var requestUrl = query
        if (league_url != "") requestUrl += "&url=" + URLEncoder.encode(league_url, "UTF-8")
        if (league_id != "") requestUrl += "&leagueId=" + URLEncoder.encode(league_id, "UTF-8")

        showLoading()
        // Loading is hidden before either branch runs. The reply object and the error are checked
        // separately, so each one that is present is handled.
        getURL(requestUrl) { jobj, error ->
            hideLoading()
            jobj?.let { res ->
                try {
                    // The reply is routed only when checkError does not flag it.
                    if (!checkError(res)) {
                        // The keys are tested in order, so "leagues" wins over "teams". With
                        // neither key, teamId -1 sends the user to login with the server's prompt.
                        // Any other teamId does nothing. If teamId is missing, getInt throws, and
                        // the JSONException handler shows the error alert.
                        when {
                            res.has("leagues") -> {
                                val leagues = res.getJSONArray("leagues")
                                // A fresh list replaces any earlier one, so a repeated lookup does
                                // not append duplicates.
                                si.league_teams = ArrayList()
                                for (i in 0 until leagues.length()) {
                                    val jobjTeam = leagues.getJSONObject(i)
                                    si.league_teams.add(FPImportLeagueTeam(jobjTeam))
                                }
                                // When exactly one team comes back, the selection screen is
                                // skipped and that team is imported directly.
                                if (si.league_teams.size == 1) {
                                    activity?.runOnUiThread { launchFinalImport(si.league_teams[0]) }
                                } else {
                                    activity?.runOnUiThread {
                                        launchSharedFragment(FPImportLeagueSelectTeamFragment().apply { configuration = this@FPImportLeagueMethodFragment.configuration })
                                    }
                                }
                            }
                            res.has("teams") -> {
                                // The league ID is kept so a tapped team row can be paired with it
                                // later.
                                si.league_id = res.getString("leagueId")
                                teamArray = res.getJSONArray("teams")
                                // The list views are changed, so the update is posted to the UI
                                // thread.
                                activity?.runOnUiThread { updateListView() }
                            }
                            res.getInt("teamId") == -1 -> {
                                si.league_id = res.getString("leagueId")
                                si.site.userPrompt = res.getString("userPrompt")
                                launchSharedFragment(FPImportLeagueLoginFragment().apply { configuration = this@FPImportLeagueMethodFragment.configuration })
                            }
                        }
                    }
                } catch (e: JSONException) {
                    showErrorAlert(e.localizedMessage)
                }
            }
            error?.let { showErrorAlert(it) }
        }
    }

    /**
     * Requires teamArray to be set. It builds one display string per array element, in order, so a
     * row position equals the JSON index.
     */
    fun updateListView() {
        val arr = teamArray!!
        val size = arr.length()
        val entries = Array<String?>(size) { "" }
        for (i in 0 until size) {
            try {
                // The HTML apostrophe entity is turned back into a plain quote. A row that fails
                // to parse is left empty.
                entries[i] = arr.getJSONObject(i).getString("teamName").replace("&#39;", "'")
            } catch (e: JSONException) {}
        }
        // getView is overridden so that every row, new or recycled, gets the team background and
        // black text.
        val adapter = object : ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1, entries) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                view.setBackgroundResource(R.drawable.fp_import_team_back)
                (view.findViewById<View>(android.R.id.text1) as TextView).setTextColor(Color.BLACK)
                return view
            }
        }
        listView.adapter = adapter
        // A tap builds a team from that row's teamId plus the stored league ID. If the row's JSON
        // cannot be read, the tap is ignored.
        listView.setOnItemClickListener { _, _, position, _ ->
            try {
                val jobj = teamArray!!.getJSONObject(position)
                val team = FPImportLeagueTeam()
                team.teamId = jobj.getInt("teamId")
                team.leagueId = si.league_id
                launchFinalImport(team)
            } catch (e: JSONException) {}
        }
        // The list container becomes visible only after the adapter and click handler are in
        // place.
        list_holder.visibility = View.VISIBLE
    }

    fun doManual(v: View?) {}
}
