/*
 * Lets page JavaScript send strings into ImportTeamWebSteps, which logs and handles each non-null
 * one.
 */
package com.evdenor.myplaybookmlb.teamimport

import android.webkit.JavascriptInterface

class SendMessageInterface(activity: ImportTeamWebSteps) {
	val fragment: ImportTeamWebSteps = activity

	/**
	 * WebView calls this on its own background thread, not the main thread.
	 */
	@JavascriptInterface
	fun sendMessage(message: String?) {
		message?.let {
			fragment.doLog("Message is: $message")
			fragment.handleJavascriptMessage(it)
		}
	}
}
