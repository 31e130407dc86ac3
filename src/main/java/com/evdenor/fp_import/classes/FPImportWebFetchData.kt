/*
 * Builds the request objects that tell a web import flow which step to run. Each factory in the
 * companion object creates a fresh instance and sets every lateinit field, so instances made this
 * way can be read safely. Only fetchLeagueData sets real source, handle and trigger values and can
 * take league JSON. The other three factories set source and handle to None. copyDataFetch clones
 * a request field by field.
 */
package com.evdenor.fp_import.classes

import org.json.JSONObject

class FPImportWebFetchData {
    /**
     * Lateinit: reading it before a factory assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stepsType: FPImportWebStepsType
    /**
     * Starts as an empty JSONObject, so callers never see null even when no league data was
     * passed.
     */
    var currentLeagueJSONData: JSONObject = JSONObject()
    lateinit var sourceType: FPImportWebSourceType
    lateinit var handleType: FPImportWebHandleType
    var triggerType: FPImportWebSourceTriggerType? = null

    companion object {
        fun fetchLeagueData(sourceType: FPImportWebSourceType, handleType: FPImportWebHandleType, triggerType: FPImportWebSourceTriggerType? = null, currentLeagueJSONData: JSONObject? = null) : FPImportWebFetchData {
            val data = FPImportWebFetchData()
            data.stepsType = FPImportWebStepsType.LeagueDataFetch
            // A null argument keeps the empty default.
            if (currentLeagueJSONData != null) {
                data.currentLeagueJSONData = currentLeagueJSONData
            }
            data.sourceType = sourceType
            data.handleType = handleType
            data.triggerType = triggerType

            return data
        }

        fun fetchAllLeagues(): FPImportWebFetchData {
            val data = FPImportWebFetchData()
            data.stepsType = FPImportWebStepsType.AllLeagues
            data.sourceType = FPImportWebSourceType.None
            data.handleType = FPImportWebHandleType.None
            return data
        }

        fun checkLogin(): FPImportWebFetchData {
            val data = FPImportWebFetchData()
            data.stepsType = FPImportWebStepsType.CheckLogin
            data.sourceType = FPImportWebSourceType.None
            data.handleType = FPImportWebHandleType.None
            return data
        }

        fun doLogin(): FPImportWebFetchData {
            val data = FPImportWebFetchData()
            data.stepsType = FPImportWebStepsType.LoginSteps
            data.sourceType = FPImportWebSourceType.None
            data.handleType = FPImportWebHandleType.None
            return data
        }

        /**
         * Assigns all five fields from the source, so the copy has the same step, source, handle
         * and trigger.
         */
        fun copyDataFetch(data: FPImportWebFetchData): FPImportWebFetchData {
            val newData = FPImportWebFetchData()

            newData.stepsType = data.stepsType
            // Only the reference is assigned, so both requests share one JSONObject and a mutation
            // through either shows in both.
            newData.currentLeagueJSONData = data.currentLeagueJSONData
            newData.sourceType = data.sourceType
            newData.handleType = data.handleType
            newData.triggerType = data.triggerType

            return newData
        }
    }
}
