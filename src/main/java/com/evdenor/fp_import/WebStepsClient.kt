/*
 * Watches page loads in a WebView and advances the FPImportLeagueWebStepsFragment's steps when a
 * page fully finishes; navigation stops once the fragment reports success.
 */
package com.evdenor.fp_import

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WebStepsClient: WebViewClient() {

    /**
     * Must be assigned before the WebView fires any callback, or the lateinit access throws.
     */
    lateinit var stepsFragment: FPImportLeagueWebStepsFragment
    /**
     * Keyed by unwrap(url). The value is false when a load starts and true once its finish has
     * been handled.
     */
    var pageLoadStatus = mutableMapOf<String, Boolean>()
    override fun onPageFinished(view: WebView?, url: String?) {

        stepsFragment.doLog("onPageFinished: " + unwrap(url) + "  -   " + view!!.progress)
        super.onPageFinished(view, url)
        // Only a finish at progress 100 for a started, not yet handled URL advances the steps.
        // Repeat finishes for the same load, and URLs never seen by onPageStarted, are ignored.
        if (view.progress == 100 && pageLoadStatus[unwrap(url)] != null && !pageLoadStatus[unwrap(url)]!!) {
            pageLoadStatus[unwrap(url)] = true
            // When the current step takes user input, handleNextStep is called twice for this
            // page.
            if (stepsFragment.curStep?.userInput != null && stepsFragment.curStep?.userInput!!) {
                stepsFragment.handleNextStep()
            }
            stepsFragment.handleNextStep()
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageLoadStatus[unwrap(url)] = false
        stepsFragment.doLog("onPageStarted: " +url)
        super.onPageStarted(view, url, favicon)
        stepsFragment.showLoading()

    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

        stepsFragment.doLog("shouldOverrideUrlLoading: " + stepsFragment.url)
        // Returning true cancels the WebView's navigation, so once wasSuccess is set no further
        // page loads.
        if (stepsFragment.wasSuccess) {
            return true

        } else {
            // Go on with the redirect
            return false
        }
    }
}
