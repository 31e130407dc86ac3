package com.evdenor.fp_import.classes

/** The step sets of the web import; rawValue is the key of each set in the steps JSON. */
enum class FPImportWebStepsType(val rawValue: String) {
    LeagueDataFetch("league_data_fetch"),
    AllLeagues("all_leagues"),
    CheckLogin("check_login"),
    LoginSteps("login_steps")
}
