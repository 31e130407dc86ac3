package com.evdenor.myplaybookmlb

import android.content.Intent

import com.evdenor.myplaybookmlb.util.FPNetwork

import org.json.JSONObject

/**
 * Answer to a league delete started by NewMainActivity.doDelete. The league leaves the side menu;
 * if it was the current league, the main screen restarts on the first remaining one.
 */
class DoDeleteCallback(private val activity: NewMainActivity, private val fpKey: String) : FPNetwork.NetworkCallbackInterface {
    override fun onDownloadFinished(result: JSONObject) {
        activity.runOnUiThread {
            activity.pDialog?.dismiss()
            activity.removeLeagueFromTeamData(fpKey)

            val teamData = TeamData.getInstance()
            if (teamData.current_league != null && teamData.current_league.pf_key == fpKey) {
                teamData.current_league = teamData.leagues.firstOrNull()
                activity.preferences?.edit()?.remove("currentLeagueKey")?.apply()
                val intent = Intent(activity, NewMainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent)
                activity.finish()
            } else {
                activity.updateSideMenuLeagueList()
            }
        }
    }

    override fun onDownloadFailed(message: String) {
        activity.runOnUiThread {
            activity.pDialog?.dismiss()
            FPNetwork.createAlert("Network Error", message, activity)
        }
    }
}
