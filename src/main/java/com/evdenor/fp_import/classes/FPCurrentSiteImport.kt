/*
 * Holds one shared, mutable import session through the companion instance: the chosen site, the
 * fetched league teams, the team being imported, login fields and league identifiers, which reset
 * swaps for fresh defaults.
 */
package com.evdenor.fp_import.classes

class FPCurrentSiteImport {
    var site = FPSiteImport()
    var league_teams = ArrayList<FPImportLeagueTeam>()
    var current_import_team: FPImportLeagueTeam? = null
    var username = ""
    var password = ""
    var league_key = ""
    var league_id = ""
    var manual_import: HashMap<String, String>? = null

    fun reset() {
        this.site = FPSiteImport()
        this.league_teams = ArrayList<FPImportLeagueTeam>()
        this.current_import_team = null
        this.username = ""
        this.password = ""
        this.league_key = ""
    }

    companion object {
        val instance = FPCurrentSiteImport()
    }
}
