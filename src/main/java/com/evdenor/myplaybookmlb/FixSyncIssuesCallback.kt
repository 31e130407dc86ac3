package com.evdenor.myplaybookmlb

import android.os.Bundle

import com.evdenor.myplaybookmlb.teamimport.FixSyncIssueWebview
import com.evdenor.myplaybookmlb.util.FPNetwork

import org.json.JSONObject

/**
 * Answer to NewMainActivity.fixSyncIssues. The server names the way to repair the league's sync:
 * "useIframe" opens its site in a web view at "iframeUrl", "useLogin" asks for the password of
 * "username".
 */
class FixSyncIssuesCallback(private val activity: NewMainActivity, private val key: String) : FPNetwork.NetworkCallbackInterface {
    override fun onDownloadFinished(result: JSONObject) {
        activity.runOnUiThread {
            if (result.has("useIframe")) {
                if (result.optBoolean("useIframe")) {
                    val args = Bundle()
                    args.putString("iframeUrl", result.optString("iframeUrl"))
                    args.putString("key", key)
                    val fragment = FixSyncIssueWebview()
                    fragment.arguments = args
                    activity.doIntentLaunch(fragment)
                }
            } else if (result.optBoolean("useLogin")) {
                activity.showSyncAlert(result.optString("username"), key)
            }
            activity.refresh_dialog?.dismiss()
        }
    }

    override fun onDownloadFailed(message: String) {
        activity.runOnUiThread {
            activity.refresh_dialog?.dismiss()
            FPNetwork.createAlert("Network Error", message, activity)
        }
    }
}
