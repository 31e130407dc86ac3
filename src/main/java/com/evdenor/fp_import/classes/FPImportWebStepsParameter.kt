/*
 * Maps the json_key and url_key JSON entries, through Gson, onto nullable string properties that
 * default to null.
 */
package com.evdenor.fp_import.classes

import com.google.gson.annotations.SerializedName

data class FPImportWebStepsParameter(
    @SerializedName("json_key")
    val jsonKey: String? = null,
    @SerializedName("url_key")
    val urlKey: String? = null
)
