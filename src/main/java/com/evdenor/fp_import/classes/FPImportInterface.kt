/*
 * Callbacks that a host activity implements, so the import fragments can be shown through it and
 * can report draft, login, credential and completion events plus analytics.
 */
package com.evdenor.fp_import.classes

import androidx.fragment.app.Fragment

interface FPImportInterface {
    fun launchSharedFragment(fragmentGiven: Fragment)
    fun showManualDraftConfig(siteGiven: FPSiteImport)
    fun importComplete(leagueKey: String)
    fun credentialUpdate(credentialJSON: Map<String, String>)
    fun loginSuccess()
    fun loginFailure()
    fun trackAnalytics(key: String,value: String? = null)
}
