/*
 * Gson-mapped holder for a step's waitFor object, with its own success block.
 */
package com.evdenor.myplaybookmlb.teamimport

import com.google.gson.annotations.SerializedName

/**
 * successUrlRegex is kept as a raw String and is not compiled here; any key absent from the JSON
 * stays null.
 */
data class FPImportWebStepsWaitFor(@SerializedName("step_type") val stepType: String? = null,
								   @SerializedName("restart_return_value") val restartReturnValue: String? = null,
								   @SerializedName("success") val success: FPImportWebStepsSuccess? = null,
								   @SerializedName("handle_data") val handleData: String? = null,
								   @SerializedName("close_return_value") val closeReturnValue: String? = null,
								   @SerializedName("javascript") val javascript: String? = null,
								   @SerializedName("success_url_regex") val successUrlRegex: String? = null)
