/*
 * Helpers for the login flow: a package-name check, an email format check, JSON readers that
 * return empty values instead of throwing, and keyboard hiding. Some extensions also have a
 * @JvmName twin so they can be called as plain functions.
 */
package com.evdenor.loginregistration.objects

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import java.util.regex.Pattern

import org.json.JSONObject

fun AppCompatActivity.isBettingPros(): Boolean {
    val pName = packageName
    // Any package whose lower-cased name lacks "evdenor" counts as BettingPros.
    return pName.lowercase().contains("evdenor").not()
}
@JvmName("isBettingProsOf") fun isBettingPros(activity: AppCompatActivity) = activity.isBettingPros()

fun String.isEmailValid(): Boolean {
    val emailPattern = (
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+"
            )
    return Pattern.compile(emailPattern).matcher(this).matches()
}
@JvmName("isEmailValidText") fun isEmailValid(text: String) = text.isEmailValid()

fun JSONObject.parseJSONObject(key: String): JSONObject {
    // A missing key, or a value that is an array or a string, gives a new empty JSONObject, so
    // chained reads never see null.
    return if (has(key) && get(key) is JSONObject) {
        getJSONObject(key)
    } else {
        JSONObject()
    }
}

fun JSONObject.parseString(key: String): String {
    // Only real strings count: {"id":5} or a JSON null both give "".
    return if (has(key) && get(key) is String) {
        getString(key)
    } else {
        ""
    }
}
@JvmName("parseStringOf") fun parseString(json: JSONObject, key: String) = json.parseString(key)

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no view or no activity.
    view?.let { activity?.hideKeyboard(it) }
}

/**
 * Falls back to a fresh View when nothing has focus, so hideKeyboard(view) always gets a non-null
 * argument.
 */
fun Activity.hideKeyboard() = hideKeyboard(currentFocus ?: View(this))

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(
        Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
