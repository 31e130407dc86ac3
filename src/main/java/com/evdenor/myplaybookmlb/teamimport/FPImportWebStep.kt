/*
 * Holds one step that Gson reads from JSON, with snake_case keys mapped through SerializedName;
 * success, failure and waitFor hold the sibling step classes.
 */
package com.evdenor.myplaybookmlb.teamimport

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null; waitTime is kept as a String.
 */
data class FPImportWebStep(@SerializedName("step_number") val stepNumber: Long? = null,
						   @SerializedName("step_type") val stepType: String? = null,
						   val url: String? = null,
						   @SerializedName("go_to_step") val goToStep: Long? = null,
						   @SerializedName("show_loading") val showLoading: Boolean? = null,
						   @SerializedName("wait_time") val waitTime: String? = null,
						   @SerializedName("user_input") val userInput: Boolean? = null,
						   @SerializedName("handle_data") val handleData: String? = null,
						   val success: FPImportWebStepsSuccess? = null,
						   val failure: FPImportWebStepsFailure? = null,
						   @SerializedName("wait_for") val waitFor: FPImportWebStepsWaitFor? = null,
						   @SerializedName("webview_visible") val webviewVisible: Boolean? = null,
						   val javascript: String? = null)
