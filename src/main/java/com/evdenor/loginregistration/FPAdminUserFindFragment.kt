/*
 * Shows a full-screen dialog holding a WebView whose page receives the admin's key as a query
 * parameter. JavaScript is enabled, and SendMessageInterface is given this fragment.
 * handleJavascriptMessage reads "apikey" out of a JSON message, then on the UI thread calls
 * foundApiKey and dismisses the dialog.
 */
package com.evdenor.loginregistration

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient

import androidx.fragment.app.DialogFragment

import com.evdenor.loginregistration.databinding.FpAdminUserFindFragmentBinding
import com.evdenor.loginregistration.objects.parseString
import com.evdenor.myplaybookmlb.util.FPNetwork

import org.json.JSONObject

/**
 * Admin screen: a web page on the secure site where an admin (signed in by usersAPIKey) looks up
 * a user. The page posts {"apikey": ...} through the "ImportTeamWebSteps" interface; that key is
 * handed to foundApiKey and the dialog closes.
 */
class FPAdminUserFindFragment : DialogFragment() {
    /**
     * Read once in onViewCreated to build the page address, so it must be set before the view is
     * created.
     */
    var usersAPIKey = ""
    /**
     * Receives null when the message is not valid JSON or its "apikey" comes out empty.
     */
    var foundApiKey: (apiKey: String?) -> Unit = {}

    private lateinit var binding: FpAdminUserFindFragmentBinding

    override fun onStart() {
        super.onStart()
        // Run on every start, so the dialog fills the screen again after it returns from the
        // background.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FpAdminUserFindFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtnIV.setOnClickListener { dismiss() }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.addJavascriptInterface(SendMessageInterface(this), "ImportTeamWebSteps")
        // The page's address is the site root from getSiteURL followed by the user-find path.
        binding.webView.loadUrl(getSiteURL() + "/admin/user-find/?api_key=" + usersAPIKey)
    }

    /**
     * Uses FPNetwork's admin server when it returns one, and a fixed default otherwise.
     */
    fun getSiteURL(): String {
        return FPNetwork.adminServerUrl() ?: "https://secure.evdenor.com"
    }

    fun doLog(message: String) {
        Log.i("FPAdminUserFind", message)
    }

    fun handleJavascriptMessage(message: String) {
        val apiKey = try { JSONObject(message).parseString("apikey") } catch (e: Exception) { "" }
        // The callback and dismiss run on the UI thread whichever thread delivered the message.
        // With no activity attached, neither runs.
        activity?.runOnUiThread {
            foundApiKey(apiKey.ifEmpty { null })
            dismiss()
        }
    }
}
