/*
 * Lists the places a fetch can come from, each keyed by a snake_case raw string.
 */
package com.evdenor.fp_import.classes

enum class FPImportWebSourceType(val rawValue: String) {
    App("app"),
    Import("import"),
    LeagueAnalyzer("league_analyzer"),
    StartSit("start_sit"),
    Settings("settings"),
    Transactions("transactions"),
    WaiverAssistant("waiver_assistant"),
    /**
     * The factories for login and all-leagues requests use this value.
     */
    None("none");

    companion object {
        /**
         * For example, "start_sit" gives StartSit, while "Start_Sit" gives null because the match
         * is case-sensitive.
         */
        operator fun invoke(rawValue: String) = values().firstOrNull { it.rawValue == rawValue }
    }
}
