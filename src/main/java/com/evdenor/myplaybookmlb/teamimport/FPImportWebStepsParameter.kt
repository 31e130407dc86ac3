/*
 * Pairs a json_key with a url_key, both read by Gson and nullable.
 */
package com.evdenor.myplaybookmlb.teamimport

import com.google.gson.annotations.SerializedName

data class FPImportWebStepsParameter(@SerializedName("json_key") val jsonKey: String? = null,
									 @SerializedName("url_key") val urlKey: String? = null)
