/*
 * Builds a league record for the signed-in user from one JSON object. The init block reads
 * identifiers and flags, splits teams into the user's own team and the rest, and collects their
 * player ids into owned and taken lists. String fields are always assigned, because those reads
 * catch errors or default. A JSONException from a required array or object stops the parsing, and
 * the fields after it keep their defaults. myTeam is never null after construction, and the names
 * are HTML-decoded only when read through teamName and leagueName.
 */
package com.evdenor.myplaybookmlb.customobjects

import android.text.Html
import android.util.Log

import org.json.JSONException
import org.json.JSONObject

class UserLeague(obj: JSONObject) {

    /**
     * A missing or unconvertible key yields the empty string instead of throwing.
     */
    fun getString(obj: JSONObject, key: String): String {
        var result = ""
        try {
            result = obj.getString(key)
        } catch (ignored: JSONException) {
        }
        return result
    }

    /**
     * Returns -1 when the key is missing or not numeric.
     */
    fun getInt(obj: JSONObject, key: String): Int {
        var result = -1
        try {
            result = obj.getInt(key)
        } catch (ignored: JSONException) {
        }
        return result
    }

    lateinit var pf_key: String

    lateinit var host: String
    lateinit var team_name: String
    lateinit var league_name: String
    var league_id: String = "0"
    lateinit var user_team_id: String
    var hasDrafted = false
    var invalidCredentials = false
    lateinit var logoUrl: String

    var submitLineup = false
    var transactions = false

    var myTeam: LeagueTeam? = null
    var scoringCategories: MutableList<Int> = ArrayList()
    var taken = ArrayList<Int>()
    var owned = ArrayList<Int>()
    var otherTeams = ArrayList<LeagueTeam>()

    fun parseCategoryString(categoryString: String) {
        try {
            scoringCategories.clear()
            // Splits on commas and trims the whitespace around each piece, so "1, 2 ,7" gives [1,
            // 2, 7]. An empty string gives no categories. A non-numeric piece throws here, and the
            // ids added before it remain.
            for (catId in categoryString.split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }) {
                scoringCategories.add(catId.toInt())
            }
        } catch (e: Exception) {
            Log.e("UserLeague", "")
        }
    }

    /**
     * Decodes HTML entities for display, e.g. "A &amp; B" becomes "A & B".
     */
    val teamName: String
        get() = Html.fromHtml(team_name).toString()

    val leagueName: String
        get() = Html.fromHtml(league_name).toString()


    var vbr = ArrayList<Int>()
    var setOptimalLineup = false
    var transtactions = false
    var autoSubmit = false
    var swapInactives = false
    var optOutWeeklyEmail = false
    var autoPilotOn = false

    init {
        league_id = "0"
        scoringCategories = ArrayList()
        taken = ArrayList()
        owned = ArrayList()
        otherTeams = ArrayList()
        taken = ArrayList()
        owned = ArrayList()
        vbr = ArrayList()

        try {
            pf_key = getString(obj, "key")
            host = getString(obj, "host")
            team_name = getString(obj, "teamName")
            league_name = getString(obj, "name")
            league_id = getString(obj, "leagueId")
            user_team_id = getString(obj, "teamId")
            hasDrafted = obj.optBoolean("hasDrafted", false)
            invalidCredentials = obj.optBoolean("invalidCredentials", false)

            logoUrl = obj.optString("logoUrl", "")
            // teams is required: a missing array throws, which skips the apis, team, vbr and
            // category parsing below.
            val teams = obj.getJSONArray("teams")

            // Without an apis object, both capability flags stay false.
            if (obj.has("apis")) {

                val apis = obj.getJSONObject("apis")
                submitLineup = apis.optBoolean("lineup", false)
                transactions = apis.optBoolean("transactions", false)
            }

            for (i in 0 until teams.length()) {
                val teamObj = teams.getJSONObject(i)
                val team = LeagueTeam(teamObj)
                // The team whose teamId equals user_team_id becomes myTeam. If several match, the
                // last one wins and none of them go into otherTeams.
                if (team.teamId == user_team_id) {

                    myTeam = team
                } else {
                    otherTeams.add(team)
                }
            }

            for (lt in otherTeams) {
                // taken holds every player id on the other teams, and duplicates across teams are
                // kept.
                taken.addAll(lt.players)
            }

            // Gives owned a team to read from even when no team matched the user's id.
            if (myTeam == null) {
                myTeam = LeagueTeam()
            }

            myTeam?.let { owned.addAll(it.players) }

            // vbr is also required; if it is missing, the throw comes after owned is already
            // filled.
            val vbrArray = obj.getJSONArray("vbr")
            for (j in 0 until vbrArray.length()) {
                vbr.add(vbrArray.getInt(j))
            }

            // A missing scoringCategories key gives an empty string, which yields no categories.
            val cat = getString(obj, "scoringCategories")
            parseCategoryString(cat)

        } catch (e: JSONException) {
            Log.e("JSON FAILURE", e.localizedMessage)
        }

        // Fall back to an empty team when parsing failed before one was set
        if (myTeam == null) {
            myTeam = LeagueTeam()
        }

    }

}
