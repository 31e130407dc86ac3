/*
 * Holds two lists of regex strings that Gson fills from the snake_case keys shown; either list may
 * be null.
 */
package com.evdenor.fp_import.classes

import com.google.gson.annotations.SerializedName

data class FPImportWebGlobalSettings(
    @SerializedName("universal_link_override_regex")
    val universalLinkOverrideRegex: List<String>?,
    @SerializedName("always_hide_url_regex")
    val alwaysHideUrlRegex: List<String>?
)
