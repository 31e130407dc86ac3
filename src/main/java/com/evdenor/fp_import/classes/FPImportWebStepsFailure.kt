/*
 * Maps the go_to_step and failure_message JSON keys, through Gson, onto nullable properties that
 * default to null.
 */
package com.evdenor.fp_import.classes

import com.google.gson.annotations.SerializedName

data class FPImportWebStepsFailure(
    @SerializedName("go_to_step")
    val goToStep: Long? = null,
    @SerializedName("failure_message")
    val failureMessage: String? = null
)
