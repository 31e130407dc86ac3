/*
 * Gson-mapped holder used by steps and by waitFor; its lists are nullable, so callers must treat a
 * missing key as null, not empty.
 */
package com.evdenor.myplaybookmlb.teamimport

import com.google.gson.annotations.SerializedName

data class FPImportWebStepsSuccess(@SerializedName("call_url") val callURL: String? = null,
								   @SerializedName("keys_exist") val keysExist: List<String>? = null,
								   val parameters: List<FPImportWebStepsParameter>? = null,
								   @SerializedName("go_to_step") val goToStep: Long? = null,
								   @SerializedName("arrays_named_have_items") val arraysNamedHaveItems: List<String>? = null,
								   @SerializedName("handle_data") val handleData: String? = null)
