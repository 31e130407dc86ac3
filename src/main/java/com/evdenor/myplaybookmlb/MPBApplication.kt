package com.evdenor.myplaybookmlb

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.evdenor.myplaybookmlb.myplaybook.settingPreferences.breakPushKey
import com.evdenor.myplaybookmlb.myplaybook.settingPreferences.generalPushKey
import com.evdenor.myplaybookmlb.myplaybook.settingPreferences.lineupBatterPushKey
import com.evdenor.myplaybookmlb.myplaybook.settingPreferences.lineupPitcherPushKey
import com.evdenor.myplaybookmlb.myplaybook.settingPreferences.podcastPushKey
import com.evdenor.myplaybookmlb.myplaybook.settingPreferences.teamPushKey
import com.evdenor.myplaybookmlb.realm.RealmProvider
import com.evdenor.myplaybookmlb.util.FPNetwork
import com.evdenor.pushnotifications.FPPushNotifications
import com.squareup.otto.Bus
import io.realm.Realm

/**
 * The app: opens the local database, starts the push wrapper and reads the server setting
 * (admin_server) that every request of this run uses.
 */
class MPBApplication : Application() {

    companion object {
        private var instance: MPBApplication? = null

        @JvmStatic
        fun getInstance(): MPBApplication? = instance
    }

    /** The main screen while it exists. */
    var newMainActivity: NewMainActivity? = null

    private var serversRead = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        Realm.init(this)
        RealmProvider.getRealmInstance(this)
        FPPushNotifications.init(this, "MyPreferences")
        FPNetwork.setServers(this)

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Read once more as the first screen opens, so a value written after the app
                // object started still holds for the whole run.
                if (!serversRead) {
                    serversRead = true
                    FPNetwork.setServers(activity)
                }
                if (activity is NewMainActivity) {
                    newMainActivity = activity
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity === newMainActivity) {
                    newMainActivity = null
                }
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}

/** The push topics of the app, each stored as a yes/no preference under its own name. */
val pushSubscriptions = listOf(breakPushKey, teamPushKey, lineupBatterPushKey, lineupPitcherPushKey, generalPushKey, podcastPushKey)

/**
 * Hands the push preferences of this device to the account with this email (login), or leaves
 * them with the device alone (an empty email: logout).
 */
fun Context.movePushPreferences(email: String?) {
    FPPushNotifications.setEmail(email ?: "")
    if (email.isNullOrEmpty()) return
    val preferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
    val active = ArrayList<String>()
    val inactive = ArrayList<String>()
    for (pushKey in pushSubscriptions) {
        if (preferences.getBoolean(pushKey, true)) active.add(pushKey) else inactive.add(pushKey)
    }
    FPPushNotifications.setSubscriptions("mpbApp", active, inactive)
}

fun movePushPreferences(activity: Activity, email: String?) = activity.movePushPreferences(email)

/** Result codes and extra names shared by the launch screen and the main screen. */
object ActivityResultCodes {
    const val NONE = 0
    const val ONBOARD_IMPORT = 1
    const val PUSH_TO_ACTIVITY_STACK = "PUSH_TO_ACTIVITY_STACK"
}

/** The app-wide event bus. */
object GlobalBus {
    private val bus = Bus()

    @JvmStatic
    fun getBus(): Bus = bus
}
