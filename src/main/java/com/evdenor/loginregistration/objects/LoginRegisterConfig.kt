/*
 * Holds the settings for the login and registration screens (three strings plus the staging and
 * Apple flags) and flattens them into a Parcel and back. writeToParcel and
 * Creator.createFromParcel must use the same field order, with each Boolean carried as an Int.
 */
package com.evdenor.loginregistration.objects

import android.os.Parcel
import android.os.Parcelable

class LoginRegisterConfig(var sportString: String = "", var appString: String = "", var topLabelString: String = "",
                     var useStaging: Boolean = false, var showApple: Boolean = true) : Parcelable {

    constructor(sportString: String = "", appString: String = "", topLabelString: String = "") :
            this(sportString, appString, topLabelString, false, true) {
        this.sportString = sportString
        this.appString = appString
        this.topLabelString = topLabelString
    }

    companion object {
        @JvmField val CREATOR = Creator()
        val LOGIN = 99
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(sportString)
        writeString(appString)
        writeString(topLabelString)
        // The Booleans go as Ints, 1 for true and 0 for false, and createFromParcel reads any
        // non-zero value back as true.
        writeInt(if (useStaging) { 1 } else { 0 })
        writeInt(if (showApple) { 1 } else { 0 })
    }

    class Creator : Parcelable.Creator<LoginRegisterConfig> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Reads the fields back in the order writeToParcel wrote them, and a null string comes
            // back as empty text.
            LoginRegisterConfig(readString() ?: "", readString() ?: "", readString() ?: "", readInt() != 0, readInt() != 0)
        }

        override fun newArray(size: Int) = arrayOfNulls<LoginRegisterConfig?>(size)
    }

}
