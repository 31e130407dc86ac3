/*
 * Lets the user import a league by typing either a league ID or a league URL, sends it to the
 * site's addLeagueJSON endpoint, and picks the next screen from the JSON reply. onViewCreated
 * hides each entry button the current site does not support, and each button opens a text dialog
 * whose OK handler calls doLoad with one argument filled and the other empty. doLoad writes the
 * shared si.league_teams, si.league_id or si.site.userPrompt before it launches the final import,
 * a team-selection fragment or a login fragment, or lists the teams in place. Once that in-place
 * list is shown, it replaces the button row.
 */
package com.evdenor.fp_import

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.evdenor.fp_import.classes.FPImportLeagueTeam
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FPImportLeagueIDUrlFragment : FPImportBaseFragment() {
    var btn_id: Button? = null
    var btn_url: Button? = null
    var button_holder: LinearLayout? = null
    var list_holder: LinearLayout? = null
    var listView: ListView? = null
    /**
     * Holds the "teams" array from a reply that had no "leagues" array. updateListView and its
     * click handler index into it by row position, so it must be set before updateListView runs.
     */
    var teamArray: JSONArray? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fp_team_import_id_url, container, false)
        btn_id = v.findViewById<View>(R.id.btn_id) as Button
        btn_url = v.findViewById<View>(R.id.btn_url) as Button
        button_holder = v.findViewById(R.id.button_holder)
        list_holder = v.findViewById(R.id.list_holder)
        listView = v.findViewById<View>(R.id.list) as ListView
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!si.site.useLeagueId) {
            btn_id!!.visibility = View.GONE
        }
        if (!si.site.useLeagueUrl) {
            btn_url!!.visibility = View.GONE
        }
        btn_id!!.setOnClickListener(View.OnClickListener { doID() })
        btn_url!!.setOnClickListener(View.OnClickListener { doURL() })
    }

    /**
     * OK passes the typed text as league_id with an empty URL, so doLoad sends only the leagueId
     * parameter.
     */
    fun doID() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(ctx)
        builder.setTitle("Please enter League ID:")
        val input = EditText(ctx)
        input.setInputType(InputType.TYPE_CLASS_TEXT)
        builder.setView(input)
        builder.setPositiveButton("OK") { dialog, which ->
            try {
                doLoad(input.text.toString(), "")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        builder.setNegativeButton("Cancel") { dialog, which -> dialog.cancel() }
        builder.show()
        // Forces the soft keyboard open once the dialog is shown, so the user can type straight
        // away.
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Same flow as doID, but the text goes in as the URL and the league_id is empty.
     */
    fun doURL() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(ctx)
        builder.setTitle("Please enter League URL:")
        val input = EditText(ctx)
        input.setInputType(InputType.TYPE_CLASS_TEXT)
        builder.setView(input)
        builder.setPositiveButton("OK") { dialog, which ->
            try {
                val sURL: String = input.text.toString()
                doLoad("", sURL)
            } catch (e: UnsupportedEncodingException) {
            }
        }
        builder.setNegativeButton("Cancel") { dialog, which -> dialog.cancel() }
        builder.show()
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    @Throws(UnsupportedEncodingException::class)
    fun doLoad(league_id: String, league_url: String) {
        // The platform tag is the app string plus "-android", so an appString of "x" gives
        // p=x-android.
        var url: String = siteUrl + "/api/addLeagueJSON?step=T&p=" + configuration.appString + "-android"
        url += "&sport=" + configuration.sportString + "&type=" + si.site.type + "&forceKey=" + configuration.apiKey
        // An empty string means the parameter is left out. If the user confirms an empty dialog,
        // neither url nor leagueId is sent.
        if (league_url != "") {
            url += "&url=" + URLEncoder.encode(league_url, "UTF-8")
        }
        if (league_id != "") {
            url += "&leagueId=" + URLEncoder.encode(league_id, "UTF-8")
        }
        showLoading()
        getURL(url) { json, error ->
            hideLoading()
            if (json != null)  try {
                // When checkError returns true, nothing further is parsed from this reply.
                if (!checkError(json)) try {
                    // getJSONArray throws JSONException when "leagues" is absent. That exception
                    // is what routes control to the team-list or login branch below.
                    val leaguesArray = json!!.getJSONArray("leagues")
                    // Replaces the shared list on every load, so repeated lookups do not pile up
                    // teams.
                    si.league_teams =
                        ArrayList()
                    for (leagueIndex in 0 until leaguesArray.length()) {
                        val team: JSONObject = leaguesArray.getJSONObject(leagueIndex)
                        val fpteam = FPImportLeagueTeam(team)
                        si.league_teams.add(fpteam)
                    }
                    // Exactly one team skips selection. Zero teams or several go to the selection
                    // fragment, so an empty "leagues" array still opens that screen with an empty
                    // list.
                    if (si.league_teams.size == 1) {
                        // If the fragment has no activity at this point, the safe call skips the
                        // launch.
                        activity?.runOnUiThread {
                            launchFinalImport(
                                si.league_teams[0]
                            )
                        }
                    } else {
                        activity?.runOnUiThread {
                            val f =
                                FPImportLeagueSelectTeamFragment()
                            f.configuration = configuration
                            launchSharedFragment(f)
                        }
                    }
                } catch (e: JSONException) {
                    // No league list: the response either lists the league's teams or asks for a login
                    try {
                        // A reply with "teams" keeps its leagueId and shows the teams in this
                        // fragment instead of opening another screen.
                        if (json.has("teams")) {
                            si.league_id = json.getString("leagueId")
                            teamArray = json.getJSONArray("teams")
                            activity?.runOnUiThread { updateListView() }
                        } else if (json.getInt("teamId") == -1) {
                            si.league_id = json.getString("leagueId")
                            si.site.userPrompt = json.getString("userPrompt")
                            val llf =
                                FPImportLeagueLoginFragment()
                            llf.configuration = configuration
                            launchSharedFragment(llf)
                        }
                    } catch (e1: JSONException) {
                        showErrorAlert(e1.localizedMessage)
                    }
                }
            } catch (e: JSONException) {
                showErrorAlert(e.localizedMessage)
            }
            // Checked apart from json, so a reply carrying both a body and an error can show two
            // alerts.
            if (error != null) showErrorAlert(error)
        }
    }

    fun updateListView() {
        // Entries whose "teamName" cannot be read stay empty, so each list row keeps the index of
        // its team in teamArray and a click maps back to the same object.
        val values = Array<String?>(teamArray!!.length()) { "" }
        for (i in 0 until teamArray!!.length()) {
            try {
                var name = ""
                name = teamArray!!.getJSONObject(i).getString("teamName")
                // Only the numeric apostrophe entity is turned back into a character.
                name = name.replace("&#39;", "'")
                values[i] = name
            } catch (e: JSONException) {
            }
        }
        // getView styles the row that super.getView returns, so recycled rows also get the
        // background and black text.
        listView!!.adapter = object : ArrayAdapter<String?>(ctx, android.R.layout.simple_list_item_1, values) {
            override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val v: View = super.getView(position, convertView, parent)
                v.setBackgroundResource(R.drawable.fp_import_team_back)
                val textView: TextView = v.findViewById<View>(android.R.id.text1) as TextView
                textView.setTextColor(Color.BLACK)
                return v
            }
        }
        // Builds a minimal team from only teamId and the stored si.league_id, unlike the leagues
        // path, which builds each team from its full JSON object. If a row has no teamId, the
        // click does nothing.
        listView!!.onItemClickListener = OnItemClickListener { parent, view, position, id ->
            try {
                val teamObj: JSONObject = teamArray!!.getJSONObject(position)
                val team: FPImportLeagueTeam =
                    FPImportLeagueTeam()
                team.teamId = teamObj.getInt("teamId")
                team.leagueId = si.league_id
                launchFinalImport(team)
            } catch (e: JSONException) {
            }
        }
        // Swaps the entry buttons for the list, so the user can only pick a team from here.
        list_holder!!.visibility = View.VISIBLE
        button_holder!!.visibility = View.GONE
    }
}
