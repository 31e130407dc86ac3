/*
 * Forwards each non-null JavaScript message to the steps fragment, logging it first; null messages
 * are dropped.
 */
package com.evdenor.fp_import

import android.webkit.JavascriptInterface

class SendMessageInterface (val fragment: FPImportLeagueWebStepsFragment) {

    @JavascriptInterface
    fun sendMessage(message: String?) {
        if (message != null) {

            fragment.doLog( "Message is: " + message)
            fragment.handleJavascriptMessage(message)
        }
    }

}
