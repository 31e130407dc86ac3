/*
 * Refreshes the signed-in user's data from the server on the IntentService worker thread, then
 * sets the push-notification email. Each intent calls updatePlayerJSON, which requests the user
 * JSON by API key. Depending on the response, it either logs the user out or builds a User from
 * the JSON, and in both cases it updates the user tier.
 */
package com.evdenor.myplaybookmlb

import android.app.IntentService
import android.content.Intent

import com.evdenor.myplaybookmlb.customobjects.User
import com.evdenor.myplaybookmlb.util.FPNetwork
import com.evdenor.pushnotifications.FPPushNotifications

import org.json.JSONObject

class UserDataService : IntentService("UserDataService") {
    fun updatePlayerJSON() {
        val context = applicationContext
        val user = User(context)
        val relative_url = "api/user/json/" + user.user_api_key + "/"

        FPNetwork(FPNetwork.SecureServer, relative_url, object : FPNetwork.NetworkCallbackInterface {
            override fun onDownloadFinished(result: JSONObject) {
                if (result.has("message")) {
                    // the server answered with an error message
                    Helpers.doLogout(context)
                    Helpers.updateUserTier(context)
                } else {
                    User(result, context)
                    Helpers.updateUserTier(context)
                }
            }

            // Download failures are ignored, so the stored user data stays as it was.
            override fun onDownloadFailed(result: String) {
            }
        }).download()
        // The email comes from the User read before the request; a logged-out user gets an empty
        // string.
        if (!user.isLoggedIn) {
            FPPushNotifications.setEmail("")
        } else {
            // set the push notification email
            FPPushNotifications.setEmail(user.user_email)
        }
    }

    override fun onHandleIntent(p0: Intent?) {
        updatePlayerJSON()
    }


}
