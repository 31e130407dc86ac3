/*
 * Shows the lineup tab pager and, for HOF or MVP users with a current league, an auto-pilot switch
 * whose state is kept both on the server and in shared preferences. onAttach must run first: it
 * stores the context and builds the pager adapter, and onCreateView uses both. onCreateView sets
 * the switch from the saved preference, then fetches remote config, and the result decides whether
 * the switch is visible. Turning the switch on opens a two-choice dialog and then sends an
 * editLeague request with the chosen flags. Turning it off sends a request that clears every flag.
 */
package com.evdenor.myplaybookmlb.lineup

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.customobjects.UserLeague
import com.evdenor.myplaybookmlb.util.FPNetwork
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import org.json.JSONObject

class LineupPagerFragment : Fragment() {

    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var lineupPagerAdapter: LineupPagerAdapter
    private lateinit var navigationTextHeader: TextView
    private lateinit var autoPilotSwitch: SwitchCompat
    private lateinit var autoPilotText: TextView
    /**
     * Zero-based index of the item picked in the auto-pilot dialog: 0 for the email item, 1 for
     * the auto-submit item.
     */
    private var currentLineupSetting = 0

    /**
     * Assigned in onAttach and read in onCreateView and the network callbacks, so those must run
     * after attach.
     */
    private lateinit var mContext: Context
    /**
     * Assigned only in getAutoPilotStatus; setAutoPilotSettings runs only from that method's fetch
     * listener, so it reads the field after it is set.
     */
    lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_base_tab_pager_v2, container, false)
        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPager)
        navigationTextHeader = view.findViewById(R.id.navigationHeaderText) as TextView
        navigationTextHeader.setText("Lineup")
        autoPilotSwitch = view.findViewById(R.id.auto_pilot_switch)
        autoPilotText = view.findViewById(R.id.tabPagerActionText)

        // see if the autopilot switch needs to be visible
        if(TeamData.getInstance().userTier == TeamData.UserTier.HOF || TeamData.getInstance().userTier == TeamData.UserTier.MVP) {
            if(TeamData.getInstance().current_league != null) {
                val current_league = TeamData.getInstance().current_league
                // read the auto pilot setting saved in the prefs
                val prefs = mContext.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
                // The key is the league's pf_key plus "_auto_pilot", so a key "abc" reads
                // "abc_auto_pilot". If nothing is saved yet, the league's own autoPilotOn is used.
                val savedAutoPilot = prefs.getBoolean(
                    current_league.pf_key + "_auto_pilot",
                    current_league.autoPilotOn
                )
                autoPilotSwitch.isChecked = savedAutoPilot
                // Visibility is settled later, once the remote config fetch completes.
                getAutoPilotStatus()
                // A click listener runs only on user taps, so setting isChecked just above does
                // not send a request.
                autoPilotSwitch.setOnClickListener {
                    // turn autopilot on or off
                    val checked = (it as SwitchCompat).isChecked
                    setAutoPilot(checked)
                }
            }
        }
        viewPager.adapter = lineupPagerAdapter
        // Pages come from the adapter built in onAttach.
        viewPager.setOffscreenPageLimit(0)
        tabLayout.setupWithViewPager(viewPager)
        return view
    }

    fun setAutoPilot(checked: Boolean) {
        val current_league = TeamData.getInstance().current_league
        // Turning on needs a mode choice first; turning off sends its request at once.
        if (checked) {
            //show an option list for swap inactive or optimized lineup
            val builder = AlertDialog.Builder(
                mContext,
                R.style.AlertDialogTheme
            )
            builder.setTitle("Lineup Changes")
                .setItems(
                    arrayOf(
                        "Confirm by Email",
                        "Auto-submit to " + current_league.host.replace(
                            "MyFantasyLeague",
                            "MFL"
                        )
                    ),
                    DialogInterface.OnClickListener { dialog, which ->
                        currentLineupSetting = which
                        updateAutoPilotInformation(
                            current_league,
                            checked,
                            currentLineupSetting
                        )
                    })
                .setCancelable(false)
            builder.create().show()
        } else {
            turnOffAutoPilot(current_league.pf_key)
        }
    }


    private fun updateAutoPilotInformation(
        current_league: UserLeague,
        checked: Boolean,
        currentLineupSetting: Int
    ) {
        // Choice 0 maps to swapping inactives only. Choice 1 maps to an optimal lineup only. The
        // two flags are always set to opposite values.
        var optimalLineupPrefs = ""
        if (currentLineupSetting == 0) {
            optimalLineupPrefs = "&swapInactives=true&setOptimalLineup=false"
        } else {
            optimalLineupPrefs = "&swapInactives=false&setOptimalLineup=true"
        }
        // This method is only called from the checked branch of setAutoPilot, so this is always
        // "&autoSubmit=true". The dialog choice changes only the two flags above.
        var autoSubmitPref = "&autoSubmit=$checked"
        // The indicator is dismissed in both the success and failure callbacks.
        val pDialog = Helpers.showLoadingIndidcator(activity, "Turning on Auto-Pilot")
        FPNetwork(
            FPNetwork.getP1Server(),
            "json/editLeague?key=" + current_league.pf_key +
                    "&autoPilotOn=true" + optimalLineupPrefs + autoSubmitPref,
            object : FPNetwork.NetworkCallbackInterface {
                override fun onDownloadFinished(mainObject: JSONObject) {
                    val prefs = mContext.getSharedPreferences(
                        "MyPreferences",
                        Context.MODE_PRIVATE
                    )
                    val editor = prefs.edit()
                    // The preference is written only after the server succeeds. On failure it
                    // keeps its old value while the switch stays as the user left it.
                    editor.putBoolean(current_league.pf_key + "_auto_pilot", checked)
                    editor.apply()
                    // dismiss the loading indicator
                    if (pDialog != null && pDialog.isShowing) {
                        pDialog.dismiss()
                    }
                }

                override fun onDownloadFailed(result: String) {
                    if (pDialog != null && pDialog.isShowing) {
                        pDialog.dismiss()
                    }
                    // The fragment may have lost its activity before the response arrives, so the
                    // alert is posted only when one is still attached.
                    if (activity != null) {
                        activity!!.runOnUiThread { FPNetwork.createAlert("Network Error", result, activity) }
                    }
                }
            }).download()
    }

    fun setAutoPilotSettings() {
        if (mFirebaseRemoteConfig != null) {
            // see if the current league uses autopilot. If not, hide the switch.
            if (mFirebaseRemoteConfig.getBoolean("autopilot") && TeamData.getInstance().current_league.submitLineup) {
                autoPilotSwitch.visibility = View.VISIBLE
                autoPilotText.visibility = View.VISIBLE
            } else {
                autoPilotSwitch.visibility = View.GONE
                autoPilotText.visibility = View.GONE
            }
        }
    }

    fun turnOffAutoPilot(key: String) {
        // Sends autoPilotOn, swapInactives, setOptimalLineup and autoSubmit all as false. No
        // dialog choice is needed for this.
        var pDialog = Helpers.showLoadingIndidcator(activity, "Turning off Auto-Pilot")
        FPNetwork(
            FPNetwork.getP1Server(), "json/editLeague?key=" + key +
                    "&autoPilotOn=false&swapInactives=false&setOptimalLineup=false&autoSubmit=false",
            object : FPNetwork.NetworkCallbackInterface {
                override fun onDownloadFinished(mainObject: JSONObject) {
                    val prefs =
                        mContext.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
                    val editor = prefs.edit()
                    // The stored value becomes false only after the server confirms. This matches
                    // what the next onCreateView will read.
                    editor.putBoolean(key + "_auto_pilot", false)
                    editor.apply()
                    // dismiss the loading indicator
                    if (pDialog != null && pDialog.isShowing) {
                        pDialog.dismiss()
                    }
                }

                override fun onDownloadFailed(result: String) {
                    if (pDialog != null && pDialog.isShowing) {
                        pDialog.dismiss()
                    }
                    if (activity != null) {
                        activity!!.runOnUiThread { FPNetwork.createAlert("Network Error", result, activity) }
                    }
                }
            }).download()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        lineupPagerAdapter = LineupPagerAdapter(childFragmentManager, context)
    }

    override fun onResume() {
        super.onResume()
        // The host is cast to NewMainActivity, so this fragment must be shown inside that
        // activity.
        activity?.let { (it as NewMainActivity).disableBackButton() }
    }

    protected fun getAutoPilotStatus() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1800)
            .setDeveloperModeEnabled(false)
            .build()
        mFirebaseRemoteConfig!!.setConfigSettingsAsync(configSettings)
        // Values from the XML defaults apply until a fetched config is activated.
        mFirebaseRemoteConfig!!.setDefaultsAsync(R.xml.remote_config_defaults)
        mFirebaseRemoteConfig!!.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    setAutoPilotSettings()
                }
            }
    }
}
