/*
 * Holds one league team seen during import, built from a JSON object or as a blank placeholder,
 * and converted back to JSON. Only the name, league id, league name and team id cross JSON; s2 and
 * swid are not read or written there.
 */
package com.evdenor.fp_import.classes

import org.json.JSONException
import org.json.JSONObject

class FPImportLeagueTeam {
    var teamName: String? = null
    var leagueId: String? = null
    var leagueName: String? = null
    var s2 = ""
    var swid = ""
    var teamId = 0

    constructor(obj: JSONObject) {
        // Each key is read in its own try, so a missing key or a non-numeric teamId leaves only
        // that field at its default (null or 0) and the other keys are still read.
        try {
            this.teamName = obj.getString("teamName")
        } catch (e: JSONException) {
        }

        try {
            this.leagueId = obj.getString("leagueId")
        } catch (e: JSONException) {
        }

        try {
            this.leagueName = obj.getString("leagueName")
        } catch (e: JSONException) {
        }

        try {
            this.teamId = obj.getInt("teamId")
        } catch (e: JSONException) {
        }
    }

    /**
     * Placeholder team with empty strings and teamId 1.
     */
    constructor() {
        this.teamName = ""
        this.leagueId = ""
        this.leagueName = ""
        this.s2 = ""
        this.swid = ""
        this.teamId = 1
    }

    /**
     * A new object is built on each access; org.json's put removes a key whose value is null, so
     * null fields are left out of the result.
     */
    val jsonObject: JSONObject
        get() {
            val `object` = JSONObject()
            `object`.put("teamName", this.teamName)
            `object`.put("leagueId", this.leagueId)
            `object`.put("leagueName", this.leagueName)
            `object`.put("teamId", this.teamId)
            return `object`
        }
}
