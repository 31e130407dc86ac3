/*
 * Builds one transaction record from a JSON object, copying each field with its opt default and
 * mapping the action string to a numeric id.
 */
package com.evdenor.myplaybookmlb.league

import org.json.JSONObject

class TransactionItem(obj: JSONObject) {
    var action = ""
    var actionID: Int? = 0
    var teamName = ""
    var playerName = ""
    var playerPos = ""
    var playerTeam = ""
    var actionMap = mapOf("ADD" to 0, "DROP" to 1, "TRADE_FOR" to 2, "TRADE_AWAY" to 3)
    var teamId = 0
    var fpId = 0

    init {
        action = obj.optString("action", "")
        // Null for any action other than the four mapped keys; for example "TRADE" gives null.
        actionID = actionMap.get(action)
        teamId = obj.optInt("teamId")
        fpId = obj.optInt("fpId")
        teamName = obj.optString("teamName")
        playerName = obj.optString("playerName")
        playerPos = obj.optString("playerPos")
        playerTeam = obj.optString("playerTeam")
    }
}
