/*
 * Turns four rows of the more-apps screen into links to other apps. Each listener asks the package
 * manager for a launch intent for a fixed package name. If the app is installed, it is started;
 * otherwise a market details URI for the same package is opened. All four listeners repeat the
 * same steps and differ only in the package name, which appears twice in each.
 */
package com.evdenor.myplaybookmlb.myplaybook.settingPreferences

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.evdenor.myplaybookmlb.R

class MoreAppPreferenceFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.more_app_prefrence, rootKey)

        // Each lookup asserts non-null, so a key missing from the XML throws as soon as the screen
        // is created, before any click.
        val nflDwKeyPreference = findPreference<Preference>("NFL_DW_KEY")!!
        val newappKeyPreference = findPreference<Preference>("NEWS_APP_KEY")!!
        val mlbMPBKeyPreference = findPreference<Preference>("MLB_MPB_KEY")!!
        val mlbDwKeyPreference = findPreference<Preference>("MLB_DW_KEY")!!

        nflDwKeyPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val activity = activity
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity, and that null selects the store branch below.
            val launchIntent = activity!!.packageManager.getLaunchIntentForPackage("com.evdenor.draftwizard.football")
            if (launchIntent != null) {
                // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task instead of on top of
                // this app's back stack.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(launchIntent) //null pointer check in case package name was not found
            } else {
                // For example, when the football app is absent, the launch intent is null and this
                // branch opens the store page for the same package id.
                val viewIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.evdenor.draftwizard.football")
                )
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(viewIntent)
            }
            // Returning true marks the click as handled, so the preference does none of its
            // default handling, such as starting its own intent.
            true
        }

        newappKeyPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val activity = activity
            val launchIntent = activity!!.packageManager.getLaunchIntentForPackage("com.evdenor.news")
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(launchIntent) //null pointer check in case package name was not found
            } else {
                val viewIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.evdenor.news")
                )
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(
                    viewIntent
                )
            }
            true
        }

        mlbMPBKeyPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val activity = activity
            // This entry names this app's own package, so the launch intent is normally non-null
            // and the existing task is brought forward instead of the store opening.
            val launchIntent = activity!!.packageManager.getLaunchIntentForPackage("com.evdenor.myplaybookmlb")
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(launchIntent) //null pointer check in case package name was not found
            } else {
                val viewIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.evdenor.myplaybookmlb")
                )
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(viewIntent)
            }
            true
        }

        mlbDwKeyPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val activity = activity
            val launchIntent = activity!!.packageManager.getLaunchIntentForPackage("com.evdenor.draftwizard.mlb")
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(launchIntent) //null pointer check in case package name was not found
            } else {
                val viewIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.evdenor.draftwizard.mlb")
                )
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(viewIntent)
            }
            true
        }
    }
}
