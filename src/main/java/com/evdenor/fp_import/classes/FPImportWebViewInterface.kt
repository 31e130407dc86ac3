/*
 * Declares what an import web view reports back. It covers login state, the success or failure of
 * adding, updating or fetching a league, the leagues found, loading display and analytics.
 * getAllSiteSteps is the one member that returns a value to the caller.
 */
package com.evdenor.fp_import.classes

import org.json.JSONArray
import org.json.JSONObject

/** The callbacks of FPImportWebView to the screen or handler that runs it. */
interface FPImportWebViewInterface {
    fun loginNeeded()
    fun loginSuccess(email: String?)
    fun addLeagueSuccess(leagueKey: String)
    fun addLeagueFailure(reason: String?)
    fun updateLeagueSuccess(leagueKey: String)
    fun updateLeagueFailure(reason: String, leagueKey: String?)
    fun fetchLeagueDataSuccess(leagueKey: String, leagueData: JSONObject?)
    fun fetchLeagueDataFailure(reason: String, leagueKey: String?)
    fun allLeaguesFound(foundLeagues: JSONArray?)
    fun allLeaguesFailure(reason: String)
    fun getAllSiteSteps(): JSONObject?
    fun showLoading(text: String)
    fun hideLoading()
    fun trackAnalytics(key: String, value: String?)
}
