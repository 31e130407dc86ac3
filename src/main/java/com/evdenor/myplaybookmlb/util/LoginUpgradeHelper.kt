/*
 * Builds the subscription screen's configuration from the stored user, launches that screen, and
 * reads back the result to store a logged-in user. launchUpgrade fills an UpgradeConfig with login
 * state, subscription fields, per-tier feature lists, product ids and display text. It then passes
 * the config as the "config" extra and records a view event before launching.
 * processActivityResult collects the "json", "updatedJson", "orderPrice" and "firebaseJSON" extras
 * and logs the Firebase parameters as one "in_app_purchase" event. It then merges three
 * subscription fields from the updated JSON into the login JSON and hands a JSON carrying "apikey"
 * and "email" to processLoginJSON, after which the calling screen's signed-in state is refreshed.
 */
package com.evdenor.myplaybookmlb.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

import com.evdenor.fp_upgrade.UpgradeInAppPurchaseActivity
import com.evdenor.fp_upgrade.classes.UpgradeConfig
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.movePushPreferences
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.customobjects.User
import com.evdenor.myplaybookmlb.settings.NewSettingsActivity
import com.evdenor.pushnotifications.FPPushNotifications
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * A helper class which handles all interactions with the Subscription and Login Page
 */
class LoginUpgradeHelper {

    /**
     * Members are called through the companion and hold no state between calls; each call builds a
     * fresh User from the context.
     */
    companion object {

        /**
         * Launch the subscription modal which will allow users to upgrade their membership and fantasy arsenal.
         *
         * @param callingActivity that will present the Activity
         * @param startForResult a callback that is invoked when the Subscription module returns with a result
         */
        fun launchUpgrade(callingActivity: AppCompatActivity, startForResult: ActivityResultLauncher<Intent>?) {

            val context:Context = callingActivity
            val intent= Intent(context, UpgradeInAppPurchaseActivity::class.java)
            // The third argument is the prompt shown to users who are not logged in; loggedIn
            // keeps UpgradeConfig's default unless the check below sets it.
            val upgradeConfig = UpgradeConfig("mlb", "mpb", "Log in or create a free account to sync leagues, join live drafts, save draft history, and create custom cheat sheets.")

            val user = User(context)
            // loggedIn is only ever set to true here, never to false.
            if (user.isLoggedIn) {
                upgradeConfig.loggedIn = true
            }
            // Subscription source, app source and level are copied from the User as stored,
            // without any checks.
            val source:String = user.subscription_source
            upgradeConfig.subscriptionStoreSource = source

            val appSource:String = user.subscription_app_source
            upgradeConfig.subscriptionAppSource = appSource

            val userLevel:String = user.subscription_level
            upgradeConfig.planLevel = userLevel

            // The id is passed in its string form, so an id of 42 becomes "42".
            val user_id = user.id
            upgradeConfig.user_id = user_id.toString()

            val apikey:String = user.user_api_key
            upgradeConfig.user_api_key = apikey


            // Each tier gets its own list of feature labels, passed to the upgrade screen
            // unchanged.
            upgradeConfig.proFeatureList = listOf("Lineup Assistant", "Waiver Assistant", "Trade Analyzer", "League Analyzer", "4-Player Comparisons")
            upgradeConfig.mvpFeatureList = listOf("Submit Optimal Lineups","Keeper League Support", "Dynasty League Support","Multi-League Assistant^", "Research Assistant^" )
            upgradeConfig.hofFeatureList = listOf("DFS Lineup Optimizer^","DFS Daily Projections^", "DFS ROI Analyzer^", "DFS Value Plays^", "DFS Export Lineups^")

            // Product ids are grouped by tier, three per tier, while oldProductIds is passed as a
            // separate list alongside them.
            upgradeConfig.proProductIds = ArrayList(listOf("pro_1month_android_2022", "pro_6month_android_2022","pro_1year_android_2022"))
            upgradeConfig.mvpProductIds = ArrayList(listOf("mvp_1month_android_2022", "mvp_6month_android_2022","mvp_1year_android_2022"))
            upgradeConfig.hofProductIds = ArrayList(listOf("hof_1month_android_2022", "hof_6month_android_2022", "hof_1year_android_2022"))
            upgradeConfig.oldProductIds = ArrayList(listOf("pro_1month_android", "mvp_1month_android", "mvp_6month_android","hof_1month_android","hof_6month_android", "hof_1year_android","mvp_1month_android_2021", "mvp_6month_android_2021" ,"mvp_1year_android","pro_1month_android_2021" ,"pro_6month_android_2","pro_1year_android"))


            upgradeConfig.upgradeSubtitle = "Go Premium for the ultimate advantage. Simple, straightforward pricing and plans for new and experienced fantasy players alike."

            upgradeConfig.upgradeProSubtitle = "A good start for lineup advice and analysis"
            upgradeConfig.upgradeMvpSubtitle = "Our most valuable plan for total league management"
            upgradeConfig.upgradeHofSubtitle = "The best of the best. The whole ten yards"

            upgradeConfig.bottomFeatureTopLeft = "Premium start/sit, waiver, and trade tools"
            upgradeConfig.bottomFeatureTopRight = "Import and manage multiple teams"
            upgradeConfig.bottomFeatureBottomLeft = "Get advice from accurate experts"
            upgradeConfig.bottomFeatureBottomRight = "Access advanced tools and analysis"


            // The view event is tracked even when startForResult is null, because only the launch
            // itself is skipped by the safe call.
            intent.putExtra("config", upgradeConfig)
            FPPushNotifications.trackEvent("MPB_mlb_upgrade_view", null)
            startForResult?.launch(intent)
        }

        /**
         * Processes the returned code and data from a Subscription module launch.
         *
         * @param result code and data passed by a completed Subscription shown via the launchUpgrade() method
         * @param callingActivity processing the result returned by this Subscription
         */
        fun processActivityResult(result: ActivityResult, callingActivity: AppCompatActivity) {
            // Both JSON strings stay null unless their extras exist, and the merge below runs only
            // when both are present.
            var updatedJSON:String? = null
            var json:String? = null
            var orderPrice = 0.0
            result.data?.let {

                if (it.hasExtra("updatedJson")) {
                    updatedJSON = it.getStringExtra("updatedJson")
                }
                if (it.hasExtra("json")) {
                    json = it.getStringExtra("json")
                }
                if (it.hasExtra("orderPrice")) {
                    orderPrice = it.getDoubleExtra("orderPrice", 0.0)
                }


                // For example, {"plan":"pro","price":"9.99"} becomes one in_app_purchase event
                // with a bundle holding plan and price. A key whose value cannot be read as a
                // string is skipped, and malformed JSON drops the whole event.
                if (it.hasExtra("firebaseJSON")){
                try {
                    val fireJSON =
                        it.getStringExtra("firebaseJSON")
                    if (fireJSON!= null) {
                        val jsonObj = JSONObject(fireJSON)
                        val params = Bundle()
                        val iter = jsonObj.keys()
                        while (iter.hasNext()) {
                            val key = iter.next()
                            if (jsonObj.has(key)) {
                                try {
                                    val value = jsonObj.getString(key)
                                    params.putString(key, value)

                                } catch (e: JSONException) {

                                }

                            }
                        }
                        Helpers.logFirebaseEvent("in_app_purchase", params, callingActivity)

                    }
                } catch (ex: JSONException) {

                }
            }
            }

            // For example, json {"apikey":"a","email":"e","subscription_level":"free"} merged with
            // updated {"subscription_level":"mvp"} yields level "mvp", and every other field is
            // kept. If either string fails to parse, json keeps its received text.
            if (json!=null && updatedJSON!= null) {
                try {
                    val jsonObj = JSONObject(json)
                    val updatedJ = JSONObject(updatedJSON)

                    val strings = arrayListOf(
                        "subscription_level",
                        "subscription_source",
                        "subscription_app_source"
                    )
                    for (string in strings) {
                        if (updatedJ.has(string)) {
                            jsonObj.put(string, updatedJ.getString(string))
                        }
                    }
                    json = jsonObj.toString()
                } catch (ex: JSONException) {

                }
            }

            // The login JSON takes precedence. updatedJSON is used only when json is null, not
            // when json merely lacks apikey or email.
            json?.let {
                try {
                    val jsonObj = JSONObject(it)
                    // Both keys must be present before the user is stored; otherwise nothing
                    // changes.
                    if (jsonObj.has("apikey") && jsonObj.has("email")) {
                        try {
                            val user = processLoginJSON(jsonObj, callingActivity)
                            // The safe casts mean only NewMainActivity swaps its side layouts and
                            // fetches league data, and only NewSettingsActivity gets
                            // loginUpgradeComplete. For other callers the user is just stored.
                            val mainActivity:NewMainActivity? = callingActivity as? NewMainActivity
                            mainActivity?.let {
                                var signedOutView:RelativeLayout? = it.findViewById(R.id.signedOutSideLayout)
                                // If either layout is missing, the non-null assertion throws and
                                // the catch below swallows it, so the settings notification is
                                // skipped as well.
                                signedOutView!!.visibility = View.GONE
                                var signedInView:RelativeLayout? = it.findViewById(R.id.signedInSideLayout)
                                signedInView!!.visibility = View.VISIBLE
                                // League data is requested only when the stored user reports
                                // itself logged in.
                                if (user.isLoggedIn) {
                                    it.getUserLeagueData()

                                }
                            }
                            val settingsAc:NewSettingsActivity? = callingActivity as? NewSettingsActivity
                            settingsAc?.loginUpgradeComplete()


                        } catch (ex: Exception) {

                        }
                    }
                } catch (ex: JSONException) {

                }
            } ?: run {
                // The steps mirror the json branch, but only JSONException is caught here, so
                // other exceptions from storing the user or touching the layouts reach the caller.
                updatedJSON?.let {
                    try {
                        val updatedJObj = JSONObject(it)
                        if (updatedJObj.has("apikey") && updatedJObj.has("email")) {
                            val user = processLoginJSON(updatedJObj, callingActivity)
                            val mainActivity:NewMainActivity? = callingActivity as? NewMainActivity
                            mainActivity?.let {
                                var signedOutView:RelativeLayout? = it.findViewById(R.id.signedOutSideLayout)
                                signedOutView!!.visibility = View.GONE
                                var signedInView:RelativeLayout? = it.findViewById(R.id.signedInSideLayout)
                                signedInView!!.visibility = View.VISIBLE
                                if (user.isLoggedIn) {
                                    it.getUserLeagueData()

                                }
                            }
                            val settingsAc:NewSettingsActivity? = callingActivity as? NewSettingsActivity
                            settingsAc?.loginUpgradeComplete()

                        }
                    } catch (ex: JSONException) {

                    }
                }

            }
        }


        /**
         * Stores the user from the given login JSON and updates the user tier,
         * the crash reporting user id and the push preferences.
         */
        fun processLoginJSON(json:JSONObject, callingActivity:AppCompatActivity) : User {
            // The steps run in this order: the User is built from the JSON, then the tier is
            // updated, then the crash reporting id is set to the email, then the push preferences
            // are moved under that email.
            val context:Context = callingActivity
             val user = User(json, context)
            Helpers.updateUserTier(context)
            FirebaseCrashlytics.getInstance().setUserId(user.user_email)
            // The non-null assertion throws when the stored user has no email. Both callers above
            // reach this only after checking that the JSON has an "email" key.
            movePushPreferences(callingActivity, user.user_email!!)
            return user

        }
    }
}
