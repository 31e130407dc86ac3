/*
 * Pairs a league id with a team id and makes the pair Parcelable, so it can travel in a Bundle or
 * nested inside FPImportConfig's parcel.
 */
package com.evdenor.fp_import.classes

import android.os.Parcel
import android.os.Parcelable

class FPExistingTeam(leagueId: String? = null, teamId: String? = null) : Parcelable {
    var leagueId: String? = null
    var teamId: String? = null

    init {
        this.leagueId = leagueId
        this.teamId = teamId
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes leagueId and then teamId, and the Parcel constructor reads them back in that order;
     * FPImportConfig relies on this layout when it nests teams.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.leagueId)
        parcel.writeString(this.teamId)
    }

    companion object CREATOR : Parcelable.Creator<FPExistingTeam> {
        override fun createFromParcel(parcel: Parcel): FPExistingTeam {
            return FPExistingTeam(parcel)
        }

        override fun newArray(size: Int): Array<FPExistingTeam?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Calls the defaulted primary constructor first, then overwrites both fields from the parcel;
     * either field may come back null.
     */
    private constructor(parcel: Parcel) : this() {
        this.leagueId = parcel.readString()
        this.teamId = parcel.readString()
    }
}
