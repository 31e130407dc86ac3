/*
 * Shows six push-notification switches and keeps them in step with two lists of topic keys: active
 * and inactive. For a logged-in user the lists come from FPPushNotifications.getSubscriptions.
 * Otherwise they are built from booleans in the "MyPreferences" shared preferences.
 * displaySubscribedList then marks unknown keys active, sets each switch and attaches listeners.
 * Each toggle moves its key between the lists through subscribeToPush or unsubscribeToPush, which
 * then send both full lists to setSubscriptions. All six listeners share the same two list
 * objects, so every update carries the state of every topic.
 */
package com.evdenor.myplaybookmlb.myplaybook.settingPreferences

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.customobjects.User
import com.evdenor.myplaybookmlb.pushSubscriptions
import com.evdenor.pushnotifications.FPPushNotifications

/**
 * Topic keys sent to the push service; each one is paired with exactly one switch in
 * displaySubscribedList.
 */
val breakPushKey = "MLBBreaking"
val teamPushKey = "MLBTeam"
val lineupBatterPushKey = "MLBLineupBatter"
val lineupPitcherPushKey = "MLBLineupPitcher"
val generalPushKey = "MLBGeneral"
val podcastPushKey = "MLBPodcast"

class NotificationPreferenceFragment: PreferenceFragmentCompat() {

    /**
     * Assigned in onCreatePreferences; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.notification_preference, rootKey)
        // Must be assigned before the logged-out branch below reads from it.
        sharedPreferences = requireActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        if (User(activity as Context).isLoggedIn) {
            FPPushNotifications.getSubscriptions("mpbApp") { activeSubscriptions, unsubscribed ->
                if (activeSubscriptions == null || unsubscribed == null) {
                    displaySubscribedList(ArrayList(), ArrayList())
                } else {
                    // The received lists are used as they arrive, so the adds and removes done
                    // later change these same objects.
                    displaySubscribedList(activeSubscriptions as ArrayList<String>, unsubscribed as ArrayList<String>)
                }
            }
        } else {
            val activeSubscriptions = ArrayList<String>()
            val inactiveSubscriptions = ArrayList<String>()
            // Each key is read with a default of true, so a key that was never stored counts as
            // subscribed; with nothing stored, every key lands in the active list.
            for (pushKey in pushSubscriptions) {
                val isSubscribed = sharedPreferences.getBoolean(pushKey, true)
                if (isSubscribed) {
                    activeSubscriptions.add(pushKey)
                } else {
                    inactiveSubscriptions.add(pushKey)
                }
            }
            displaySubscribedList(activeSubscriptions, inactiveSubscriptions)
        }
    }

    /**
     * True only when the key is in neither list; a key found only in the inactive list returns
     * false, so an explicit opt-out is kept.
     */
    fun subscriptionNotExists(
        key: String,
        activeSubscriptions: ArrayList<String>,
        unsubscribed: ArrayList<String>
    ): Boolean {
        return !activeSubscriptions.contains(key) && !unsubscribed.contains(key)
    }

    private fun displaySubscribedList(activeSubscriptions: ArrayList<String>, inactiveSubscriptions: ArrayList<String>) {

        // Each key must exist in the notification_preference XML as a switch; otherwise the cast
        // throws and the screen fails to build.
        val notification1 = findPreference<Preference>("BREAKING_NOTIFICATION") as SwitchPreferenceCompat
        val notification2 = findPreference<Preference>("MY_PLAYER_NEWS_NOTIFICATION") as SwitchPreferenceCompat
        val notification3 = findPreference<Preference>("LINEUP_BATTER_NOTIFICATION") as SwitchPreferenceCompat
        val notification4 = findPreference<Preference>("LINEUP_PITCHER_NOTIFICATION") as SwitchPreferenceCompat
        val notification5 = findPreference<Preference>("GENERAL_NOTIFICATION") as SwitchPreferenceCompat
        val notification6 = findPreference<Preference>("PODCAST_NOTIFICATION") as SwitchPreferenceCompat

        // Keys missing from both lists are treated as subscribed
        if (subscriptionNotExists(breakPushKey, activeSubscriptions, inactiveSubscriptions)) {
            // Example: with active [MLBTeam] and inactive [MLBPodcast], these six checks add the
            // four other keys to active, and podcast stays off.
            activeSubscriptions.add(breakPushKey)
        }
        if (subscriptionNotExists(teamPushKey, activeSubscriptions, inactiveSubscriptions)) {
            activeSubscriptions.add(teamPushKey)
        }
        if (subscriptionNotExists(lineupBatterPushKey, activeSubscriptions, inactiveSubscriptions)) {
            activeSubscriptions.add(lineupBatterPushKey)
        }
        if (subscriptionNotExists(lineupPitcherPushKey, activeSubscriptions, inactiveSubscriptions)) {
            activeSubscriptions.add(lineupPitcherPushKey)
        }
        if (subscriptionNotExists(generalPushKey, activeSubscriptions, inactiveSubscriptions)) {
            activeSubscriptions.add(generalPushKey)
        }
        if (subscriptionNotExists(podcastPushKey, activeSubscriptions, inactiveSubscriptions)) {
            activeSubscriptions.add(podcastPushKey)
        }

        // A switch is on only if its key is in the active list; the listeners are attached after
        // this, so these assignments cannot send anything.
        notification1.isChecked = activeSubscriptions.contains(breakPushKey)
        notification2.isChecked = activeSubscriptions.contains(teamPushKey)
        notification3.isChecked = activeSubscriptions.contains(lineupBatterPushKey)
        notification4.isChecked = activeSubscriptions.contains(lineupPitcherPushKey)
        notification5.isChecked = activeSubscriptions.contains(generalPushKey)
        notification6.isChecked = activeSubscriptions.contains(podcastPushKey)


        // newValue is cast to Boolean; any failure is printed and swallowed, and returning true
        // still lets the switch change state.
        notification1.setOnPreferenceChangeListener { _, newValue ->

            try {
                if (newValue as Boolean) {
                    subscribeToPush(breakPushKey, activeSubscriptions, inactiveSubscriptions)
                } else {
                    unsubscribeToPush(breakPushKey, activeSubscriptions, inactiveSubscriptions)
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
            return@setOnPreferenceChangeListener true
        }

        // Same pattern as above, for the team topic.
        notification2.setOnPreferenceChangeListener { _, newValue ->
            try {
                if (newValue as Boolean) {
                    subscribeToPush(teamPushKey, activeSubscriptions, inactiveSubscriptions)
                } else {
                    unsubscribeToPush(teamPushKey, activeSubscriptions, inactiveSubscriptions)
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
            return@setOnPreferenceChangeListener true
        }

        // Attached before the batter listener; the order has no effect because each listener only
        // touches its own key.
        notification4.setOnPreferenceChangeListener { _, newValue ->

            try {
                if (newValue as Boolean) {
                    subscribeToPush(lineupPitcherPushKey, activeSubscriptions, inactiveSubscriptions)
                } else {
                    unsubscribeToPush(lineupPitcherPushKey, activeSubscriptions, inactiveSubscriptions)
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
            return@setOnPreferenceChangeListener true
        }

        // Same pattern, for the lineup batter topic.
        notification3.setOnPreferenceChangeListener { _, newValue ->
            try {
                if (newValue as Boolean) {
                    subscribeToPush(lineupBatterPushKey, activeSubscriptions, inactiveSubscriptions)
                } else {
                    unsubscribeToPush(lineupBatterPushKey, activeSubscriptions, inactiveSubscriptions)
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
            return@setOnPreferenceChangeListener true
        }

        // Same pattern, for the general topic.
        notification5.setOnPreferenceChangeListener { _, newValue ->

            try {
                if (newValue as Boolean) {
                    subscribeToPush(generalPushKey, activeSubscriptions, inactiveSubscriptions)
                } else {
                    unsubscribeToPush(generalPushKey, activeSubscriptions, inactiveSubscriptions)
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }

            return@setOnPreferenceChangeListener true
        }

        // Same pattern, for the podcast topic.
        notification6.setOnPreferenceChangeListener { _, newValue ->
            try {
                if (newValue as Boolean) {
                    subscribeToPush(podcastPushKey, activeSubscriptions, inactiveSubscriptions)
                } else {
                    unsubscribeToPush(podcastPushKey, activeSubscriptions, inactiveSubscriptions)
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
            return@setOnPreferenceChangeListener true
        }
    }

    /**
     * Puts the key in the active list once and removes it from the inactive list, then sends both
     * lists. Example: key MLBGeneral with active [MLBTeam] and inactive [MLBGeneral] gives active
     * [MLBTeam, MLBGeneral] and inactive [].
     */
    private fun subscribeToPush(
        pushKey: String,
        activeSubscriptions: ArrayList<String>,
        inactiveSubscriptions: ArrayList<String>
    ) {
        if (!activeSubscriptions.contains(pushKey)) {
            activeSubscriptions.add(pushKey)
        }

        if (inactiveSubscriptions.contains(pushKey)) {
            inactiveSubscriptions.remove(pushKey)
        }

        // Called on every toggle, whether or not the user is logged in, always with the complete
        // lists for both states.
        FPPushNotifications.setSubscriptions("mpbApp", activeSubscriptions, inactiveSubscriptions)
    }

    /**
     * Mirror of subscribeToPush: the key ends up in the inactive list only, and both lists are
     * then sent.
     */
    private fun unsubscribeToPush(
        pushKey: String,
        activeSubscriptions: ArrayList<String>,
        inactiveSubscriptions: ArrayList<String>
    ) {
        // The contains check keeps the key from being added twice when the switch is turned off
        // more than once.
        if (!inactiveSubscriptions.contains(pushKey)) {
            inactiveSubscriptions.add(pushKey)
        }

        if (activeSubscriptions.contains(pushKey)) {
            // remove drops only the first match; that is enough because the contains checks keep
            // each key in each list at most once.
            activeSubscriptions.remove(pushKey)
        }

        FPPushNotifications.setSubscriptions("mpbApp", activeSubscriptions, inactiveSubscriptions)
    }
}
