/*
 * The screen runs in this order: onCreateView binds the views and hooks the button to doLogin.
 * doLogin builds a request URL from the shared import state si and sends it through getURL. The
 * answer then takes one of two paths. A "leagues" array fills si.league_teams and either imports
 * the only league or opens the selection screen. A "teams" array is kept in teamArray and shown by
 * updateListView, where a tap imports that team.
 */
package com.evdenor.fp_import

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.evdenor.fp_import.classes.FPImportLeagueTeam
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONException

/**
 * Site login of the import: the user's site username (and password where the site needs one) are
 * sent with step "login", or step "2" when a league ID is already known. The answer lists the
 * user's leagues (one is imported directly, several go to the selection screen) or the league's
 * teams to pick from.
 */
class FPImportLeagueLoginFragment : FPImportBaseFragment() {
    /**
     * These views are assigned in onCreateView and read by doLogin and updateListView, so neither
     * method may run before the view exists.
     */
    lateinit var etUsername: EditText
    lateinit var etPassword: EditText
    lateinit var button_holder: LinearLayout
    lateinit var list_holder: LinearLayout
    lateinit var listView: ListView
    /**
     * Holds the "teams" array of the last step "2" answer; while it is null, updateListView
     * returns without touching the views.
     */
    var teamArray: JSONArray? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.team_import_login, container, false)
        v.findViewById<TextView>(R.id.select_tv).text = si.site.userPrompt
        etUsername = v.findViewById(R.id.etUsername)
        etPassword = v.findViewById(R.id.etPassword)
        // The password is asked for when the site needs one, or for a known league ID.
        if (!si.site.requiresPassword && si.league_id == "") {
            etPassword.visibility = View.GONE
        }
        // The warning is shown only when the site label equals this exact string.
        if (si.site.label == "ESPN") {
            v.findViewById<TextView>(R.id.espn_sync_warning_tv).visibility = View.VISIBLE
        }
        button_holder = v.findViewById(R.id.button_holder)
        list_holder = v.findViewById(R.id.list_holder)
        listView = v.findViewById(R.id.list)
        v.findViewById<Button>(R.id.login_btn).setOnClickListener { doLogin() }
        return v
    }

    fun doLogin() {
        // The username is trimmed, while the password is sent exactly as typed, spaces included.
        si.username = etUsername.text.toString().trim()
        si.password = etPassword.text.toString()
        // The step is "login" when league_id is "", otherwise "2". For example, league_id "123"
        // gives step=2 and also appends the password and leagueId=123 below. URLEncoder turns a
        // space into "+", so the user "a b" is sent as user=a+b.
        var url = "$siteUrl/api/addLeagueJSON?step=" + (if (si.league_id == "") "login" else "2") +
                "&p=${configuration.appString}-android&sport=${configuration.sportString}&type=${si.site.type}" +
                "&forceKey=${configuration.apiKey}&user=" + URLEncoder.encode(si.username, "UTF-8")
        // This matches the visibility rule in onCreateView: the password is sent only when its
        // field was shown, and otherwise what is in it is ignored.
        if (si.site.requiresPassword || si.league_id != "") {
            url += "&password=" + URLEncoder.encode(si.password, "UTF-8")
        }
        if (si.league_id != "") {
            url += "&leagueId=" + URLEncoder.encode(si.league_id, "UTF-8")
        }
        showLoading("Logging In")
        // The loading text is hidden on every answer. The JSON is handled only when it is non-null
        // and checkError returns false. Error is checked separately, so an answer carrying both
        // can act and also show an alert.
        getURL(url) { json, error ->
            hideLoading()
            if (json != null && !checkError(json)) {
                try {
                    // A "leagues" key wins over "teams". With neither key, getJSONArray throws a
                    // JSONException, which is caught below and shown.
                    if (json.has("leagues")) {
                        val leaguesArray = json.getJSONArray("leagues")
                        // A new list replaces the one from any earlier login, so logging in again
                        // does not append duplicates.
                        si.league_teams = ArrayList()
                        for (i in 0 until leaguesArray.length()) {
                            si.league_teams.add(FPImportLeagueTeam(leaguesArray.getJSONObject(i)))
                        }
                        // Navigation is posted with runOnUiThread, and nothing happens when the
                        // fragment has no activity.
                        activity?.runOnUiThread {
                            // Only exactly one league is imported directly. Zero leagues go to the
                            // selection screen, the same as several.
                            if (si.league_teams.size == 1) {
                                launchFinalImport(si.league_teams[0])
                            } else {
                                val f = FPImportLeagueSelectTeamFragment()
                                // The new screen gets this screen's configuration before it is
                                // launched.
                                f.configuration = configuration
                                launchSharedFragment(f)
                            }
                        }
                    } else {
                        teamArray = json.getJSONArray("teams")
                        activity?.runOnUiThread { updateListView() }
                    }
                } catch (e: JSONException) {
                    // When the exception has no message, this fixed text is shown instead.
                    showErrorAlert(e.localizedMessage ?: "Unable to read the site's answer.")
                }
            }
            if (error != null) showErrorAlert(error)
        }
    }

    fun updateListView() {
        val teams = teamArray ?: return
        // optString gives "" when teamName is missing. Only the "&#39;" entity is decoded, so
        // "Bob&#39;s Team" becomes "Bob's Team" and any other entity stays as it is.
        val values = Array(teams.length()) { i -> teams.getJSONObject(i).optString("teamName").replace("&#39;", "'") }
        // getView is overridden only to force black text on the built-in list row.
        listView.adapter = object : ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1, values) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val v = super.getView(position, convertView, parent)
                v.findViewById<TextView>(android.R.id.text1).setTextColor(Color.BLACK)
                return v
            }
        }
        // The tapped position indexes the same teamArray the labels came from, so the list order
        // equals the array order. optInt gives 0 when teamId is missing.
        listView.onItemClickListener = OnItemClickListener { _, _, position, _ ->
            val team = FPImportLeagueTeam()
            team.teamId = teams.getJSONObject(position).optInt("teamId")
            // The league ID comes from si because the teams answer belongs to the league ID sent
            // with step "2".
            team.leagueId = si.league_id
            launchFinalImport(team)
        }
        // The team list takes the place of the login button area.
        list_holder.visibility = View.VISIBLE
        button_holder.visibility = View.GONE
    }
}
