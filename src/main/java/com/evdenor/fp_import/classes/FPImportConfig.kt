/*
 * Carries the settings for one import run (API key, app, sport, existing league teams, flags, an
 * optional URL and an email) and flattens them into a Parcel and back. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them. Computed getters turn the sport and
 * app into lowercase names and short sport codes.
 */
package com.evdenor.fp_import.classes

import android.os.Parcel
import android.os.Parcelable

/**
 * Constructor parameters only seed the mutable properties in init; the defaults match the property
 * initializers, so the no-argument call made by the Parcel constructor yields a dw/nfl config with
 * an empty key.
 */
class FPImportConfig(apiKey: String = "", app: FPImportConfigApp = FPImportConfigApp.dw, sport: FPImportConfigSport = FPImportConfigSport.nfl, currentLeagueTeams: List<FPExistingTeam>? = null, fixCredentials: Boolean = false, loginOnly: Boolean = false, useTestServer: Boolean = false, fixIframeUrl: String? = null, email: String? = null) : Parcelable {

    var apiKey = ""
    var app = FPImportConfigApp.dw
    var sport = FPImportConfigSport.nfl
    var currentLeagueTeams: List<FPExistingTeam>? = null
    var fixCredentials = false
    var loginOnly = false
    var useTestServer = false
    var fixIframeUrl: String? = null
    var email: String? = null

    init {
        this.apiKey = apiKey
        this.app = app
        this.sport = sport
        this.currentLeagueTeams = currentLeagueTeams
        this.fixCredentials = fixCredentials
        this.loginOnly = loginOnly
        this.useTestServer = useTestServer
        this.fixIframeUrl = fixIframeUrl
        this.email = email
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.apiKey)
        // Enums are written by name and restored with valueOf, so the writing and reading sides
        // need identical constant names.
        parcel.writeString(this.app.name)
        parcel.writeString(this.sport.name)
        // A 0/1 flag tells null apart from an empty list; for two teams the layout is 1, 2, then
        // two leagueId/teamId string pairs.
        if (this.currentLeagueTeams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.currentLeagueTeams!!.size)
            this.currentLeagueTeams!!.forEach { t: FPExistingTeam ->
                t.writeToParcel(parcel,flags)
            }
        }
        parcel.writeInt(if (this.fixCredentials) { 1 } else {0})
        parcel.writeInt(if (this.loginOnly) { 1 } else {0})
        parcel.writeInt(if (this.useTestServer) { 1 } else {0})
        parcel.writeString(this.fixIframeUrl)
        parcel.writeString(this.email)
    }

    companion object CREATOR : Parcelable.Creator<FPImportConfig> {
        override fun createFromParcel(parcel: Parcel): FPImportConfig {
            return FPImportConfig(parcel)
        }

        override fun newArray(size: Int): Array<FPImportConfig?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this() {
        // The !! checks throw if these strings were written as null, which writeToParcel does not
        // do for the key or the enum names.
        this.apiKey = parcel.readString()!!
        this.app = FPImportConfigApp.valueOf(parcel.readString()!!)
        this.sport = FPImportConfigSport.valueOf(parcel.readString()!!)
        // When the flag is 0, currentLeagueTeams keeps the null set by the primary constructor.
        if (parcel.readInt() != 0) {
            val i = parcel.readInt()
            this.currentLeagueTeams = (0 until i).map {
                FPExistingTeam.createFromParcel(parcel)
            }
        }
        this.fixCredentials = parcel.readInt() != 0
        this.loginOnly = parcel.readInt() != 0
        this.useTestServer = parcel.readInt() != 0
        this.fixIframeUrl = parcel.readString()
        this.email = parcel.readString()
    }

    val sportString: String get() {
        return this.sport.rawValue.lowercase()
    }

    val appString: String get() {
        return this.app.rawValue.lowercase()
    }

    /**
     * Gives the spelled-out sport name; nba falls through to an empty string.
     */
    val actualSportString: String get() {
        if (this.sport == FPImportConfigSport.nfl) {
            return "football"
        } else if (this.sport == FPImportConfigSport.mlb) {
            return "baseball"
        } else {
            return ""
        }
    }

    /**
     * Gives a short per-sport code; nba again yields an empty string.
     */
    val leagueUrlString: String get() {
        if (this.sport == FPImportConfigSport.nfl) {
            return "f1"
        } else if (this.sport == FPImportConfigSport.mlb) {
            return "b1"
        } else {
            return ""
        }
    }
}
