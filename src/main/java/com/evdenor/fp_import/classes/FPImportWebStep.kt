/*
 * Holds one web import step as a Gson-mapped record, matching snake_case JSON keys to properties
 * and nesting the success, failure and wait-for objects.
 */
package com.evdenor.fp_import.classes

import com.google.gson.annotations.SerializedName

/**
 * Each property is nullable with a null default, so absent keys stay null; unannotated ones such
 * as url and javascript use their own names, and url alone is var, so it may be rewritten after
 * parsing.
 */
data class FPImportWebStep(
    @SerializedName("step_number")
    val stepNumber: Long? = null,
    @SerializedName("step_type")
    val stepType: String? = null,
    var url: String? = null,
    @SerializedName("go_to_step")
    val goToStep: Long? = null,
    @SerializedName("show_loading")
    val showLoading: Boolean? = null,
    @SerializedName("wait_time")
    val waitTime: String? = null,
    @SerializedName("user_input")
    val userInput: Boolean? = null,
    @SerializedName("handle_data")
    val handleData: String? = null,
    val success: FPImportWebStepsSuccess? = null,
    val failure: FPImportWebStepsFailure? = null,
    @SerializedName("loading_text")
    val loadingText: String? = null,
    @SerializedName("wait_for")
    val waitFor: FPImportWebStepsWaitFor? = null,
    @SerializedName("webview_visible")
    val webviewVisible: Boolean? = null,
    val javascript: String? = null,
    @SerializedName("load_javascript_remote_url")
    val loadJavascriptRemoteUrl: String? = null,
    @SerializedName("no_reload_url_regex")
    val noReloadUrlRegex: String? = null,
    @SerializedName("javascript_requires_league_data")
    val javascriptRequiresLeagueData: Boolean? = null,
    @SerializedName("requires_jquery")
    val requiresJquery: Boolean? = null
)
