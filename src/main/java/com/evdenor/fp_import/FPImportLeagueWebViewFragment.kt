/*
 * Loads the site's iframe URL in a JavaScript-enabled WebView and steers navigation from it.
 * onCreateView assigns webView and onViewCreated installs the client, adds query parameters to the
 * URL and loads it. URLs containing "deleteLeague" trigger deleteLeague, URLs starting with
 * "evdenor" carrying "?importDone" pass a key to importInterface.importComplete and close the
 * import screens, and "mailto:" links open an email chooser. Page start and finish callbacks show
 * and hide a loading message.
 */
package com.evdenor.fp_import

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.Locale

/**
 * @hide
 */
class FPImportLeagueWebViewFragment internal constructor() :
    FPImportBaseFragment() {
    /**
     * lateinit, set in onCreateView; onViewCreated reads it, so the view must be created first.
     */
    lateinit var webView: WebView
    private var debugString = ""
    private var counter: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.fp_team_import_webview, container, false)
        webView = rootView.findViewById(R.id.webView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val settings = webView.settings
        settings.setJavaScriptEnabled(true)

        // Load Webpage
        val iframeUrl: String? = si.site?.iframeUrl
        // With a null or empty URL no client is installed and nothing loads; only the error alert
        // is shown.
        if (iframeUrl != null && !iframeUrl.isEmpty()) {
            webView.setWebViewClient(object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    Log.i("FPImportWebViewFragment", "shouldOverrideUrlLoading: " + url)
                    // Check If Delete
                    if (url.indexOf("deleteLeague") != -1) {
                        deleteLeague(url)
                        return true
                    }
                    // Any url starting with "evdenor" is consumed here, even when it is not an
                    // import result.
                    if (url.startsWith("evdenor")) {
                        // Check if import done
                        if (url.indexOf("?importDone") != -1) {
                            // Get Start Index
                            var startIndex = -1
                            startIndex = url.indexOf("DraftKey=")
                            if (startIndex != -1) {
                                startIndex += 9
                                val key = url.substring(startIndex)
                                si.league_key = key
                                Log.i("FPImportWebViewFragment", "Key = " + si.league_key)
                                importInterface.importComplete(si.league_key)
                                closeAllImportFragments()
                            } else {
                                startIndex = url.indexOf("LeagueKey=")
                                if (startIndex != -1) {
                                    // 10 is the length of "LeagueKey=", so the substring starts
                                    // right after the equals sign.
                                    startIndex += 10
                                    val key = url.substring(startIndex)
                                    si.league_key = key
                                    Log.i("FPImportWebViewFragment", "Key = " + si.league_key)
                                    importInterface.importComplete(si.league_key)
                                    closeAllImportFragments()
                                } else {
                                    // With neither key the URL is still consumed and the import
                                    // screens stay open.
                                    Log.e("FPImportWebViewFragment", "Cannot find DraftKey in: " + url)
                                }
                            }
                        }
                        // Returning true keeps the WebView from trying to load the custom-scheme
                        // URL itself.
                        return true
                    }
                    val lowerCaseUrl = url.lowercase(Locale.getDefault())
                    // The test ignores case and matches "mailto:" anywhere in the URL; the rest of
                    // the URL after removing the prefix becomes the single recipient.
                    if (lowerCaseUrl.contains("mailto:")) {
                        val modifiedUrl = url.replaceFirst("mailto:".toRegex(), "")
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.setType("text/plain")
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(modifiedUrl))
                        startActivity(Intent.createChooser(intent, "Send Email"))
                        return true
                    }
                    // false lets the WebView load every other URL itself.
                    return false
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    Log.i("FPImportWebViewFragment", "onPageStarted: " + url)
                    super.onPageStarted(view, url, favicon)
                    // requireActivity throws if the fragment is no longer attached when a page
                    // starts.
                    requireActivity().runOnUiThread(Runnable {
                        hideLoading()
                        showLoading("Loading Page")
                    })
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    hideLoading()
                }
            })
            // The null and empty check above covers these !! calls; each addUriParameter call
            // returns a rebuilt Uri, so uri is reassigned every time.
            var uri = Uri.parse(si.site!!.iframeUrl!!)
            val email: String? = uri.getQueryParameter("email")
            // The email is filled in only when the parameter exists but is empty; an absent email
            // parameter is not added.
            if (email != null && email.isEmpty() && configuration.email != null) {
                uri = uri.addUriParameter("email", configuration.email!!)
            }
            // isMobile and addSingle are added as "Y" only when absent, and any existing value is
            // kept.
            if (uri.getQueryParameter("isMobile") == null) {
                uri = uri.addUriParameter("isMobile", "Y")
            }
            // force and forceKey are set to the API key when absent or empty, while a non-empty
            // value stays; "?force=" becomes "force=" plus the key, and "?force=1" is unchanged.
            if (uri.getQueryParameter("force") != null) {
                val force: String? = uri.getQueryParameter("force")
                if (force != null && force.isEmpty()) {
                    uri = uri.addUriParameter("force", configuration.apiKey)
                }
            } else {
                uri = uri.addUriParameter("force", configuration.apiKey)
            }
            if (uri.getQueryParameter("forceKey") != null) {
                val forceKey: String? = uri.getQueryParameter("forceKey")
                if (forceKey != null && forceKey.isEmpty()) {
                    uri = uri.addUriParameter("forceKey", configuration.apiKey)
                }
            } else {
                uri = uri.addUriParameter("forceKey", configuration.apiKey)
            }
            if (uri.getQueryParameter("addSingle") == null) {
                uri = uri.addUriParameter("addSingle", "Y")
            }
            webView.loadUrl(uri.toString())
        } else {
            showErrorAlert("No url specified.")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * A null URL closes the import screens at once; otherwise they close in the getURL callback,
     * which ignores both callback arguments.
     */
    fun deleteLeague(url: String?) {
        if (url != null) {
            getURL(url) { _, _ ->
                closeAllImportFragments()
            }
        } else {
            closeAllImportFragments()
        }
    }
}
