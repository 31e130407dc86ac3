/*
 * Turns the about screen into two links. After the XML hierarchy is inflated, two preferences each
 * get a click listener that opens a URL held in a field through an ACTION_VIEW intent, and the
 * system picks the app that handles it.
 */
package com.evdenor.myplaybookmlb.myplaybook.settingPreferences

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.evdenor.myplaybookmlb.R

class AboutPreferenceFragment : PreferenceFragmentCompat() {

    /**
     * These are mutable internal properties, and the listeners read them at click time, so a value
     * changed before the click is the one opened.
     */
    internal var tosUrl = "https://www.sports-vendor.example/about/legal/"
    internal var privacyUrl = "https://www.sports-vendor.example/about/privacy/"

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.about_preference, rootKey)
        findPreference<Preference>("PRIVACY_KEY")!!.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl))
                startActivity(browserIntent)
                true
            }
        findPreference<Preference>("TERMS_KEY")!!.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(tosUrl))
                startActivity(browserIntent)
                true
            }
    }
}
