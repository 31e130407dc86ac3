/*
 * Opens the admin user-find dialog, hands it the users API key and the callback that gets the
 * found key (which may be null), then shows it.
 */
package com.evdenor.loginregistration

import androidx.appcompat.app.AppCompatActivity

@Suppress("unused") // suppress warnings on app usage
class FPAdminUserFind {
    companion object {
        fun launchAdminFind(
            usersAPIKey: String,
            presentFrom: AppCompatActivity,
            foundApiKey: (apiKey: String?) -> Unit
        ) {
            val adminFindDialog = FPAdminUserFindFragment()
            adminFindDialog.usersAPIKey = usersAPIKey
            adminFindDialog.foundApiKey = foundApiKey
            // Both fields are set before show, so the dialog already has them when it starts.
            adminFindDialog.show(presentFrom.supportFragmentManager, "FPAdminUserFindFragment")
        }
    }
}
