package com.evdenor.pushnotifications

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

/**
 * The apps' push wrapper. The user's email, events and purchases are logged; the topic
 * subscriptions are kept on the device, one yes/no preference per topic in the preferences the app
 * names at start, and read back from there.
 */
object FPPushNotifications {

    private const val TAG = "FPPushNotifications"
    private const val EMAIL_KEY = "push_email"

    private var preferences: SharedPreferences? = null

    fun init(context: Context, preferencesName: String) {
        preferences = context.applicationContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    }

    fun setEmail(email: String?) {
        preferences?.edit()?.putString(EMAIL_KEY, email ?: "")?.apply()
        Log.d(TAG, "email: $email")
    }

    @JvmOverloads
    fun trackEvent(name: String, data: Map<String, Any?>? = null) {
        Log.d(TAG, "event $name ${data ?: ""}")
    }

    fun trackPurchase(price: Double, orderId: String?, productCode: String?) {
        Log.d(TAG, "purchase $productCode $orderId $price")
    }

    /** Answers the topics of this app that are on and off; null and null when none was ever set. */
    fun getSubscriptions(appName: String, completion: (List<String>?, List<String>?) -> Unit) {
        val topics = preferences?.getStringSet(topicsKey(appName), null)
        if (topics == null) {
            completion(null, null)
            return
        }
        val active = ArrayList<String>()
        val inactive = ArrayList<String>()
        for (topic in topics.sorted()) {
            if (preferences!!.getBoolean(topic, true)) active.add(topic) else inactive.add(topic)
        }
        completion(active, inactive)
    }

    fun setSubscriptions(appName: String, active: List<String>, inactive: List<String>) {
        val editor = preferences?.edit() ?: return
        for (topic in active) editor.putBoolean(topic, true)
        for (topic in inactive) editor.putBoolean(topic, false)
        editor.putStringSet(topicsKey(appName), HashSet(active + inactive))
        editor.apply()
    }

    private fun topicsKey(appName: String) = "push_topics_$appName"
}
