/*
 * Builds the account settings screen and links its rows to actions: one opens the password reset
 * screen with request code 105, and one logs out. Logout and the full refresh both call
 * Helpers.doLogout first and then relaunch an entry activity with FLAG_ACTIVITY_CLEAR_TOP. The
 * refresh also clears cached keys from the MyPreferences store and finishes the host activity.
 * Every method that uses the host activity asserts it is non-null, so they must run only while the
 * fragment is attached.
 */
package com.evdenor.myplaybookmlb.myplaybook.settingPreferences

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.evdenor.myplaybookmlb.ForgotPassswordActivity
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.LaunchActivity
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.customobjects.User

class AccountPreferenceFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Preferences must be inflated before findPreference runs, otherwise the lookups return
        // null and the !! assertions throw.
        setPreferencesFromResource(R.xml.account_preference, rootKey)
        TeamData.getInstance()
        User(activity)
        findPreference<Preference>("FACEBOOK_KEY")!!.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                true
            }
        findPreference<Preference>("PASSSWORD_KEY")!!.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                val fSett = Intent(
                    activity,
                    ForgotPassswordActivity::class.java
                )
                // Request code 105 identifies this request when the result comes back to
                // onActivityResult.
                startActivityForResult(fSett, 105)
                true
            }
        findPreference<Preference>("LOGOUT_KEY")!!.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                logout()
                true
            }
    }

    fun reloadAllData() {
        val activity = activity!!
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogCustom)
        // Only the positive button calls doRefresh; the negative button just dismisses the dialog.
        builder.setMessage("This will log you out and reload all the data in the app.  Do you wish to continue?")
            .setTitle("Confirm")
            .setPositiveButton("YES"
            ) { dialog, which -> doRefresh() }
            .setNegativeButton("NO"
            ) { dialog, which -> }
        val dialog = builder.create()
        dialog.show()
    }

    fun doRefresh() {
        val act = activity!!
        Helpers.doLogout(act)
        val settings =
            act.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        val editor = settings.edit()
        val keys = arrayOf(
            "NFL_DATE",
            "nfl_last_check",
            "last_fp_key",
            "stored_week",
            "last_schedule_update",
            "nfl_rankings_last_check",
            "week",
            "news_days",
            "season",
            "wdi",
            "schedule_change"
        )
        // Removing the listed keys one by one leaves every other entry in MyPreferences in place,
        // and removing a key that is absent does nothing.
        for (key in keys) {
            editor.remove(key)
        }
        // apply writes asynchronously, so the launch below does not wait for the disk write.
        editor.apply()
        val startAct = Intent(act, LaunchActivity::class.java)
        startAct.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(startAct)
        // Finishing the host removes it even when LaunchActivity was not already in the task, a
        // case where CLEAR_TOP alone clears nothing.
        act.finish()
    }

    fun logout() {
        val activity = activity!!
        Helpers.doLogout(activity)
        val startNMA = Intent(activity, NewMainActivity::class.java)
        startNMA.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Unlike doRefresh, this does not finish the host activity, so the host stays unless
        // NewMainActivity is already below it in the task for CLEAR_TOP to clear.
        startActivity(startNMA)
    }
}
