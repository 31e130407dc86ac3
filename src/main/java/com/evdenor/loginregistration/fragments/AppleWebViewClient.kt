/*
 * Watches the sign-in WebView's navigation for redirects to the app's own hosts and turns them
 * into calls on AppleWebViewActivity. Both shouldOverrideUrlLoading overloads let any other host
 * load normally and consume only app-host URLs containing success=, which handleUrl then parses.
 * onPageFinished sizes the WebView to 90% of the visible window height and hides the loading
 * indicator.
 */
package com.evdenor.loginregistration.fragments

import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class AppleWebViewClient(val actv: AppleWebViewActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        var handled = false
        if (request != null) {
            val uri = Uri.parse(request.url.toString())
            if (uri.host != null) {
                // Returning false lets the WebView load any URL outside the app's hosts itself.
                if (!isAppHost(uri.host!!)) {
                    return false
                }
                // An app-host URL without success= is not consumed and loads in the WebView as
                // usual.
                if (request.url.toString().contains("success=")) {
                    handleUrl(request.url.toString())
                    handled = true
                }
            }
        }
        return handled
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        if (uri.host != null) {
            if (!isAppHost(uri.host!!)) {
                return false
            }
            if (url.contains("success=")) {
                handleUrl(url)
                return true
            }
        }
        return false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        val r = Rect()
        val window = actv.window
        window.decorView.getWindowVisibleDisplayFrame(r)

        val layoutParams = view?.layoutParams
        // For example, a 2000 px visible frame gives the WebView a height of 1800 px.
        layoutParams?.height = (r.height() * 0.9f).toInt()
        view?.layoutParams = layoutParams

        actv.hideLoading()
    }

    private fun isAppHost(host: String): Boolean {
        // Matches the domain itself or any subdomain: a.sportsapp.example passes, but
        // notsportsapp.example fails because the dot is required.
        return listOf("sportsapp.example", "wagerapp.example").any { domain ->
            host == domain || host.endsWith(".$domain")
        }
    }

    private fun handleUrl(url: String) {
        val uri = Uri.parse(url)
        val success = uri.getQueryParameter("success")
        // Only the literal values true and false act, and any other success value is ignored.
        if (success == "true") {
            val code = uri.getQueryParameter("code") ?: ""
            val name = uri.getQueryParameter("name")
            val email = uri.getQueryParameter("email")
            if (code != null) {
                actv.processAppleLogin(code, email, name)
            }
        } else if (success == "false") {
            val error = uri.getQueryParameter("error") ?: ""
            if (error != null) {
                when (error) {
                    "user_cancelled_authorize" -> {
                        // Only user cancellation is handled, by closing the activity; any other
                        // error code does nothing.
                        actv.finish()
                    }
                }
            } else {
                Log.e("ERROR", "We couldn't get the Auth Code")
            }
        }
    }
}
