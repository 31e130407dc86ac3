package com.evdenor.fp_import.classes

import android.webkit.JavascriptInterface

class FPImportWebviewMessageInterface(val webView: FPImportWebView) {

    /**
     * Called from page JavaScript on the WebView's JavaScript thread; null messages are dropped.
     */
    @JavascriptInterface
    fun sendMessage(message: String?) {
        if (message != null) {
            webView.doLog("Message is: $message")
            webView.handleJavascriptMessage(message)
        }
    }
}
