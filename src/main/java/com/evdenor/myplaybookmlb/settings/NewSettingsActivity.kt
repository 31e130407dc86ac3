/*
 * Shows a settings screen that swaps preference fragments in and out of one container, with a
 * nested fragment that links each preference row to sub-screens, login, purchases, support, logout
 * or a data reset. The activity and the fragment share the toolbar. Opening a sub-screen sets its
 * title and shows the left icon. Going back puts a fresh main fragment in the container, hides the
 * icon and restores the "Settings" title. A result code of 1234 reaching the activity is passed on
 * to its caller and refreshes the account rows. downloadLeagueInfo rebuilds the TeamData league
 * list from a network response.
 */
package com.evdenor.myplaybookmlb.settings

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.evdenor.loginregistration.fragments.LoginRegisterActivity
import com.evdenor.loginregistration.objects.LoginRegisterConfig
import com.evdenor.myplaybookmlb.BaseFragment
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.InAppPurchasesFirstActivity
import com.evdenor.myplaybookmlb.LaunchActivity
import com.evdenor.myplaybookmlb.MainActivity
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.customobjects.FPFeedbackConfiguration
import com.evdenor.myplaybookmlb.customobjects.User
import com.evdenor.myplaybookmlb.customobjects.UserLeague
import com.evdenor.myplaybookmlb.movePushPreferences
import com.evdenor.myplaybookmlb.myplaybook.settingPreferences.AboutPreferenceFragment
import com.evdenor.myplaybookmlb.myplaybook.settingPreferences.AccountPreferenceFragment
import com.evdenor.myplaybookmlb.myplaybook.settingPreferences.MoreAppPreferenceFragment
import com.evdenor.myplaybookmlb.myplaybook.settingPreferences.NotificationPreferenceFragment
import com.evdenor.myplaybookmlb.util.FPNetwork
import com.leo.simplearcloader.SimpleArcDialog
import com.zendesk.sdk.model.access.AnonymousIdentity
import com.zendesk.sdk.network.impl.ZendeskConfig
import com.zendesk.sdk.support.SupportActivity

import java.util.ArrayList
import java.util.Date

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NewSettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // The left icon runs the same back logic as the system back button, but it starts hidden
        // because the main list has nowhere to go back to.
        findViewById<ImageView>(R.id.leftIcon).setOnClickListener { this.onBackPressed() }
        val ivLeft = findViewById<ImageView>(R.id.leftIcon)
        ivLeft.visibility = View.GONE
        // Done finishes the whole activity, even while a sub-screen is showing.
        findViewById<TextView>(R.id.action_done).setOnClickListener {
            finish()
        }

        supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContent, MainSettingsPreferenceFragment())
                .commit()

    }

    /**
     * Fragment swaps are never added to the back stack, so back works in two ways. On the main
     * list, the default back behaviour runs. On any other screen, a new main list is built instead
     * of popping the stack.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContent)

        if (fragment is MainSettingsPreferenceFragment) {
            super.onBackPressed()

        } else {
            popFragment()
            val ivLeft = findViewById<ImageView>(R.id.leftIcon)
            ivLeft.visibility = View.GONE
            updateTitleBar("Settings")

        }
    }

    /**
     * A new MainSettingsPreferenceFragment is created here, so its summaries are read again from
     * User and TeamData instead of being restored.
     */
    fun popFragment() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContent, MainSettingsPreferenceFragment())
                .commit();
    }

    private fun updateTitleBar(title: String) {
        var tvTitle = findViewById<TextView>(R.id.toolbar_title);
        tvTitle.text = title
    }

    private fun showLeftIcon() {
        val ivLeft = findViewById<ImageView>(R.id.leftIcon)
        // The check lets this be called safely when the layout has no left icon.
        if (ivLeft != null) {
            ivLeft.visibility = View.VISIBLE
        }
    }

    /**
     * Only result code 1234 is acted on. setResult passes it to whoever opened settings. The
     * account rows are rebuilt only if the main list is the current fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1234) {
            setResult(resultCode)
            (supportFragmentManager.findFragmentById(R.id.fragmentContent) as? MainSettingsPreferenceFragment)?.updateUserPreferenceViews()
        }
    }


    class MainSettingsPreferenceFragment : PreferenceFragmentCompat() {
        /**
         * The loading dialog is kept in a field so the network callbacks can dismiss it later on
         * the UI thread.
         */
        var pDialog: SimpleArcDialog? = null
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // The XML must be inflated before updateUserPreferenceViews, because that method looks
            // up rows by key. Each !! lookup throws if a key is missing from R.xml.preferences.
            setPreferencesFromResource(R.xml.preferences, rootKey)

            updateUserPreferenceViews()

            val notificationPreference = findPreference<Preference>("NOTIFICATION_KEY")!!
            // Every sub-screen handler follows the same order: set the title, replace the
            // container, show the left icon, then return true to consume the click.
            notificationPreference.setOnPreferenceClickListener {

                val fragment = NotificationPreferenceFragment()
                updateTitleBar("Notifications");

                activity!!.supportFragmentManager.beginTransaction().replace(R.id.fragmentContent, fragment).commit()

                showLeftIcon();

                true
            }

            val aboutPreference = findPreference<Preference>("ABOUT_KEY")!!

            aboutPreference.setSummary("3.16")

            aboutPreference?.setOnPreferenceClickListener() {
                val fragment = AboutPreferenceFragment()
                updateTitleBar("About");
                activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.fragmentContent, fragment)?.commit()

                showLeftIcon();

                true
            }

            val moreAppsPreference = findPreference<Preference>("MORE_APPS_KEY")!!


            moreAppsPreference?.setOnPreferenceClickListener {
                val fragment = MoreAppPreferenceFragment()
                updateTitleBar("More Apps");
                activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.fragmentContent, fragment)?.commit()

                showLeftIcon();

                true
            }

            val refreshPreference = findPreference<Preference>("REFRESH_KEY")!!


            // Refresh does not reset at once; it first opens a confirmation dialog.
            refreshPreference?.setOnPreferenceClickListener {

               reloadAllData()


               true
            }


        }

        /**
         * This is called again after a login result, so it builds a fresh User each time. It
         * resets every listener, which lets the account and logout rows switch between their
         * logged-in and logged-out actions.
         */
        fun updateUserPreferenceViews() {
            val user = User(activity);
            val accountPreference = findPreference<Preference>("ACCOUNT_KEY")!!
            accountPreference.setSummary(user.user_name)

            if (user.isLoggedIn) {
                accountPreference?.setOnPreferenceClickListener {
                    val fragment = AccountPreferenceFragment()
                    updateTitleBar("Account");
                    activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.fragmentContent, fragment)?.commit()

                    showLeftIcon();

                    true
                }
            } else {
                accountPreference?.setOnPreferenceClickListener {
                    // Logged-out users are sent to the login screen for a result with request code
                    // LOGIN. REORDER_TO_FRONT reuses an existing login activity in the task
                    // instead of stacking a new one.
                    val i = Intent(this.context!!, LoginRegisterActivity::class.java)
                    i.putExtra("config", LoginRegisterConfig("mlb", "mpb", "Log in or create a free account to sync your leagues and get custom lineup advice, player news, analysis, and more."))
                    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    startActivityForResult(i, LoginRegisterConfig.LOGIN)
                    true
                }
            }

            val subscriptionPreference = findPreference<Preference>("SUBSCRIPTION_KEY")!!
            // A non-null subscription level is required here. For example, "premium" is shown as
            // "PREMIUM".
            subscriptionPreference.setSummary(user.subscription_level!!.uppercase())
            subscriptionPreference.setOnPreferenceClickListener {
                val i = Intent(activity, InAppPurchasesFirstActivity::class.java)

                startActivity(i)
                true
            }

            val leaguePreference = findPreference<Preference>("LEAGUE_KEY")!!

            // The summary is the league count, or 0 when the list is null. For example, a null
            // list shows "0" and a list of three shows "3".
            leaguePreference.setSummary((if (TeamData.getInstance().leagues?.size == null) 0 else TeamData.getInstance().leagues?.size).toString())
            // The league row only consumes the click and does nothing else.
            leaguePreference?.setOnPreferenceClickListener {
                true
            }

            val helpPreference = findPreference<Preference>("HELP_KEY")!!

            // A logged-in user is identified to Zendesk by email and display name, with user_name
            // used when name is empty. A logged-out user gets an anonymous identity with no
            // identifiers.
            helpPreference?.setOnPreferenceClickListener { pref ->
                Helpers.logFirebaseEvent("side_menu_tap_feedback", activity)

                val identityBuilder = AnonymousIdentity.Builder()

                if (user.isLoggedIn) {
                    identityBuilder.withEmailIdentifier(user.user_email);
                    if (!user.name.equals("")) {
                        identityBuilder.withNameIdentifier(user.name);
                    } else {
                        identityBuilder.withNameIdentifier(user.user_name);
                    }
                }

                val configuration = FPFeedbackConfiguration(activity)

                val anonymousIdentity = identityBuilder.build();

                ZendeskConfig.INSTANCE.setIdentity(anonymousIdentity)

                SupportActivity.Builder()

                        .showContactUsButton(true)
                        .withContactConfiguration(configuration)
                        .show(activity)

                true
            }

            val logoutPreference = findPreference<Preference>("LOGOUT_KEY")!!
            // The logout row is hidden for logged-out users, so it never needs a listener in that
            // case.
            if (user.isLoggedIn) {
                logoutPreference?.setOnPreferenceClickListener {

                    logout();
                    true
                }
            } else {
                logoutPreference.setVisible(false);
            }
        }
        private fun showLeftIcon() {
            // The check skips the call while the fragment is detached. The cast assumes the host
            // is always NewSettingsActivity.
            if (getActivity() != null) {
                (getActivity() as NewSettingsActivity).showLeftIcon();
            }
        }
        private fun updateTitleBar(title: String) {
            if (getActivity() != null) {
                (getActivity() as NewSettingsActivity).updateTitleBar(title);
            }
        }

        fun reloadAllData(){
            //ask user to confirm they want to refresh

            val builder = androidx.appcompat.app.AlertDialog.Builder(activity!!, R.style.AlertDialogCustom);
            // Only YES starts doRefresh. NO just closes the dialog.
            builder.setMessage("This will log you out and reload all the data in the app.  Do you wish to continue?")
                    .setTitle("Confirm")
                    .setPositiveButton("YES", { dialog, which ->

                        doRefresh()


                    })
                    .setNegativeButton("NO", { dialog, which ->

                    })

            var dialog = builder.create();
            dialog.show();

        }
        fun logout(){
            // Push preferences are moved with an empty value before doLogout runs. CLEAR_TOP then
            // removes any activities above NewMainActivity in the task.
            movePushPreferences(activity as NewSettingsActivity, "")

            Helpers.doLogout(activity!!)

            val intent = Intent(activity!!, NewMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        fun doRefresh(){

            // Logout runs first. The cached keys below are then removed and committed
            // synchronously before LaunchActivity starts, so the launch sees cleared state. This
            // activity is finished last.
            Helpers.doLogout(activity!!)
            val sp: SharedPreferences = activity!!.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            val ed = sp!!.edit();

            // Removing a key that is not stored has no effect, so the list can include keys that
            // were never written.
            val names = arrayOf<String>("NFL_DATE", "nfl_last_check", "last_fp_key", "stored_week", "last_schedule_update", "nfl_rankings_last_check", "week", "news_days", "season", "wdi", "schedule_change")
            for (name in names) {
                ed.remove(name);
            }
            ed.commit();

            val intent = Intent(activity, LaunchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            activity!!.finish()

        }


        /**
         * refresh is added to the query string exactly as given, after the encoded email. The
         * loading indicator appears before the request and is dismissed in both callbacks.
         */
        fun downloadLeagueInfo(refresh: String, didDelete: Boolean) {

            pDialog = Helpers.showLoadingIndidcator(activity, "Loading Team Data")
            val then = Date();

            val user: User = User(activity);

            var network: FPNetwork = FPNetwork(FPNetwork.getP1Server(), "api/getLeagueRostersJSON?email=" + Helpers.encodeEmail(user.user_email) + refresh, object : FPNetwork.NetworkCallbackInterface {

                override fun onDownloadFinished(mainObject: JSONObject) {
                    val tdata: TeamData = TeamData.getInstance()

                    try {
                        // If "leagues" is missing, getJSONArray throws before the list is reset.
                        // The outer catch logs the error, and the previous TeamData.leagues is
                        // kept.
                        var leagues: JSONArray = mainObject.getJSONArray("leagues");
                        tdata.leagues = ArrayList<UserLeague>()



                        // An empty response after a deletion clears the current league and returns
                        // to MainActivity. In that case the loop below runs zero times.
                        if (leagues.length() == 0 && didDelete) {
                            tdata.current_league = null;

                            val intent = Intent(activity, MainActivity::class.java);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            activity!!.finish();
                        }
                        var count: Int = leagues.length();
                        for (i in 0 until count) {
                            try {
                                // Each league is parsed in its own try block, so one bad entry is
                                // logged and skipped while the others are still added. deletions
                                // and uniqueImports are read only inside the loop, so a response
                                // with zero leagues never updates them.
                                var tmp: UserLeague = UserLeague((leagues.get(i) as JSONObject))
                                tdata.leagues.add(tmp);

                                if (mainObject.has("deletions")) {
                                    tdata.deletions = mainObject.getInt("deletions");
                                }

                                if (mainObject.has("uniqueImports")) {
                                    tdata.uniqueImports = mainObject.getInt("uniqueImports");
                                }

                            } catch (e: JSONException) {
                                BaseFragment.log.severe(e.localizedMessage);
                            }

                        }

                    } catch (e: JSONException) {
                        BaseFragment.log.severe("Somethings wrong");
                    }

                    // The dialog is dismissed on the UI thread even after a JSON error. activity?.
                    // skips the dismissal if the fragment has been detached.
                    activity?.runOnUiThread {

                        pDialog?.dismiss();

                    }



                }

                override fun onDownloadFailed(result: String) {
                    // The failure alert is shown only while the fragment is still attached.
                    if (activity != null) {
                        activity!!.runOnUiThread(Runnable {
                            pDialog?.dismiss()
                            FPNetwork.createAlert("Network Error", result, activity)
                        })
                    }
                }
            })
            // Nothing is requested until download is called. The callbacks above handle both
            // outcomes.
            network.download();

        }
    }

}
