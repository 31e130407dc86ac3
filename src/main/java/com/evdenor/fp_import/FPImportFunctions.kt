package com.evdenor.fp_import

import org.json.JSONObject

// Function forms of the import screens' helpers.

fun unwrap(value: Boolean?, defaultValue: Boolean = false): Boolean = value ?: defaultValue

fun unwrap(value: String?): String = value ?: ""

/** The string under key, or null when the key is missing or holds another type. */
fun parseString(json: JSONObject, key: String): String? = if (json.has(key) && json.get(key) is String) json.getString(key) else null
