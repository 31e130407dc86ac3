/*
 * Returns a copy of a Uri with one query parameter set to a new value, rebuilding the whole query
 * in its original order and appending the key when absent.
 */
@file:JvmName("FPImportLeagueWebViewFragmentKt")

package com.evdenor.fp_import

import android.net.Uri

fun Uri.addUriParameter(key: String, newValue: String): Uri {
    val params = this.queryParameterNames
    val newUri = this.buildUpon().clearQuery()
    var isAddKey = true
    for (param in params) {
        // queryParameterNames lists each name once and getQueryParameter returns its first value,
        // so "?a=1&a=2" comes out as "?a=1".
        newUri.appendQueryParameter(param, if (param == key) newValue else this.getQueryParameter(param))
        if (param == key) {
            isAddKey = false
        }
    }

    if (isAddKey) {
        newUri.appendQueryParameter(key, newValue)
    }

    return newUri.build()
}
