/*
 * Drives a step-by-step team import shown in a WebView by reporting page events back to the
 * ImportTeamWebSteps fragment. onPageStarted marks a URL as loading and shows the loading state,
 * and onPageFinished advances the fragment's steps once per load of that URL. After the fragment
 * reports success, further navigation is held back.
 */
package com.evdenor.myplaybookmlb.teamimport

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evdenor.playercards.objects.unwrap

class WebStepsClient : WebViewClient() {

    /**
     * Must be assigned before the WebView fires any callback, since every override here reads it
     * and an unset lateinit throws.
     */
    lateinit var fragment: ImportTeamWebSteps

    // Other system state
    // *************************************************************************************************** //

    // Load state per URL: false once a page has started, true once its finished load has been handled
    var pageLoadStatus: MutableMap<String, Boolean> = mutableMapOf<String,Boolean>()

    ////////////////////////////////////////////////////////////////////////////////////////
    //trigger what to do next
    ////////////////////////////////////////////////////////////////////////////////////////


    override fun onPageFinished(view: WebView?, url: String?) {
        fragment.doLog("onPageFinished: " + url.unwrap() + "  -   " + view!!.progress)
        super.onPageFinished(view, url)
        // Only URLs already recorded by onPageStarted count, and only at full progress, so a
        // finish reported at 80 percent or for an untracked URL does nothing.
        if (view.progress == 100 && pageLoadStatus[url.unwrap()] != null ) {

            // Setting the flag to true before advancing means a repeated finish for the same URL
            // advances the steps only once, until that page starts again.
            if (!(pageLoadStatus[url.unwrap()]!!)) {
                pageLoadStatus[url.unwrap()] = true
                // When the current step takes user input, handleNextStep runs twice and moves past
                // that step; otherwise it runs once.
                if (fragment.curStep?.userInput != null && fragment.curStep?.userInput!!) {
                    fragment.handleNextStep()
                }
                fragment.handleNextStep()
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageLoadStatus.set(url.unwrap(), false)
        fragment.doLog("onPageStarted: " + url)
        super.onPageStarted(view, url, favicon)
        fragment.showLoading()
    }






    ////////////////////////////////////////////////////////////////////////////////////////
    //overrides - navigation
    ////////////////////////////////////////////////////////////////////////////////////////

    // Blocks further navigation once the import has succeeded
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        fragment.doLog("shouldOverrideUrlLoading: " + fragment.url)
        if (fragment.wasSuccess)
            return true
        return false
    }

}
