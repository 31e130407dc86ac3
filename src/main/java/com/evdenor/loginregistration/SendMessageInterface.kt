/*
 * Passes JavaScript messages to the fragment: each non-null message is logged, then given to its
 * message handler, and a null message is ignored.
 */
package com.evdenor.loginregistration

import android.webkit.JavascriptInterface

class SendMessageInterface(val fragment: FPAdminUserFindFragment) {
    @JavascriptInterface
    fun sendMessage(message: String?) {
        if(message == null) {
            return
        } else {
            fragment.doLog("Message is: $message")
            fragment.handleJavascriptMessage(message)
        }
    }
}
