package com.evdenor.fp_import.classes

import android.view.View
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Helpers of FPImportWebView. The parse functions give null (an empty array for arrays) when the
// key is missing or holds another type, so callers can tell "absent" from a real value.

fun convertJsonStringToDictionary(text: String): JSONObject? = try {
    JSONObject(text)
} catch (e: JSONException) {
    null
}

fun jsonText(json: JSONObject): String = json.toString()

fun isEmpty(json: JSONObject?): Boolean = json == null || json.length() == 0

fun setHidden(view: View, hidden: Boolean) {
    view.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
}

fun String?.unwrap(defaultValue: String = ""): String = this ?: defaultValue

fun JSONObject.parseString(key: String): String? = if (has(key) && get(key) is String) getString(key) else null

fun JSONObject.parseBoolean(key: String): Boolean? = if (has(key) && get(key) is Boolean) getBoolean(key) else null

fun JSONObject.parseInt(key: String): Int? = if (has(key) && get(key) is Int) getInt(key) else null

fun JSONObject.parseJSONArray(key: String): JSONArray = if (has(key) && get(key) is JSONArray) getJSONArray(key) else JSONArray()

fun JSONObject.parseJSONObjectOrNull(key: String): JSONObject? = if (has(key) && get(key) is JSONObject) getJSONObject(key) else null
