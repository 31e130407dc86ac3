/*
 * Opens the league import screens: it picks a starting fragment from the configuration, gives it
 * the config and the calling activity as its callback, and asks that activity to display it. The
 * companion also holds string constants shared as keys.
 */
package com.evdenor.fp_import.classes

import androidx.appcompat.app.AppCompatActivity
import com.evdenor.fp_import.FPImportLeagueFragment
import com.evdenor.fp_import.FPImportLeagueWebStepsFragment

class FPImport {
    companion object {
        val LEAGUE_KEY = "leagueKey"
        val CREDENTIAL_UPDATE = "credentialUpdate"
        val FIREBASE_JSON = "firebaseJSON"
        val SHOW_MANUAL_DRAFT = "showManualDraft"
        val WAS_LOGIN = "wasLogin"

        fun showImport(
            configuration: FPImportConfig,
            fromActivity: AppCompatActivity
        ) {
            // Does nothing unless the activity implements FPImportInterface, because the fragment
            // is launched through it and reports back to it.
            if (fromActivity is FPImportInterface) {
                // When fixCredentials is set, the web steps fragment is opened instead of the base
                // league fragment.
                if (configuration.fixCredentials) {
                    val webStepsFragment = FPImportLeagueWebStepsFragment()
                    webStepsFragment.importInterface = fromActivity
                    webStepsFragment.configuration = configuration
                    fromActivity.launchSharedFragment(webStepsFragment)
                } else {
                    val baseFragment = FPImportLeagueFragment()
                    baseFragment.importInterface = fromActivity
                    baseFragment.configuration = configuration
                    fromActivity.launchSharedFragment(baseFragment)
                }
            }
        }
    }
}
