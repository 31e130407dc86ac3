/*
 * Hosts a WebView that loads the page given by the optional "url" argument. JavaScript is switched
 * on, and a plain WebViewClient is attached so link navigation stays inside this view rather than
 * being handed to another app.
 */
package com.evdenor.myplaybookmlb.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.evdenor.myplaybookmlb.R

class WebViewFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?):
        View {
        val view = inflater.inflate(R.layout.fragment_webview, container, false)

        // With no arguments, or no "url" key, nothing is loaded and the view stays blank.
        arguments?.let {
            if (it.getString("url") != null) {
                view.findViewById<WebView>(R.id.webview).loadUrl(it.getString("url")!!)
            }
        }

        // Enable JS
        view.findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true

        // Set web view client
        view.findViewById<WebView>(R.id.webview).webViewClient = WebViewClient()
        return view
    }
}
