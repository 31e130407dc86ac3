/*
 * Gson-mapped holder whose only field reads the JSON key go_to_step.
 */
package com.evdenor.myplaybookmlb.teamimport

import com.google.gson.annotations.SerializedName

data class FPImportWebStepsFailure(@SerializedName("go_to_step") val goToStep: Long? = null)
