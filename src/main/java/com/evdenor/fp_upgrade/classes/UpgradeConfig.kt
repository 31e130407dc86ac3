/*
 * Carries everything the upgrade screens need from one component to another as a Parcelable. Three
 * strings come through the constructor, and every other property starts empty or false and is set
 * afterwards. writeToParcel writes sixteen strings, then the login flag as an int, then nine
 * string lists, and CREATOR reads them back in exactly that order. Adding, removing or moving a
 * property therefore means changing both sides together, or every later value is read into the
 * wrong property.
 */
package com.evdenor.fp_upgrade.classes

import android.os.Parcel
import android.os.Parcelable

/**
 * What the upgrade screens show and sell: the app and sport, the user (logged in, plan, API key),
 * the features and store product ids of each plan, and the texts of the plan overview. It travels
 * as the "config" extra.
 */
class UpgradeConfig(var sportString: String, var appString: String, var topLoginLabelString: String) : Parcelable {

    var loggedIn = false
    /**
     * A read-only view of loggedIn; set loggedIn to change it.
     */
    val isLoggedIn: Boolean
        get() = loggedIn
    /**
     * UpgradeInAppPurchaseActivity treats an empty value or "playstore" as a Play Store
     * subscription and keeps its buy buttons; any other value hides them.
     */
    var subscriptionStoreSource = ""
    var subscriptionAppSource = ""
    /**
     * Lowercased and compared with "pro", "mvp" and "hof". Any other value, empty included, marks
     * no plan as current, so every plan gets a buy button.
     */
    var planLevel = ""
    var user_id = ""
    var user_api_key = ""

    var proFeatureList: List<String> = listOf()
    var mvpFeatureList: List<String> = listOf()
    var hofFeatureList: List<String> = listOf()
    var goatFeatureList: List<String> = listOf()

    var proProductIds: List<String> = listOf()
    var mvpProductIds: List<String> = listOf()
    var hofProductIds: List<String> = listOf()
    var goatProductIds: List<String> = listOf()
    var oldProductIds: List<String> = listOf()

    var upgradeSubtitle = ""
    var upgradeProSubtitle = ""
    var upgradeMvpSubtitle = ""
    var upgradeHofSubtitle = ""
    var bottomFeatureTopLeft = ""
    var bottomFeatureTopRight = ""
    var bottomFeatureBottomLeft = ""
    var bottomFeatureBottomRight = ""

    override fun describeContents() = 0

    /**
     * The fields go out in the order createFromParcel reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        for (s in listOf(sportString, appString, topLoginLabelString, subscriptionStoreSource, subscriptionAppSource,
                planLevel, user_id, user_api_key, upgradeSubtitle, upgradeProSubtitle, upgradeMvpSubtitle, upgradeHofSubtitle,
                bottomFeatureTopLeft, bottomFeatureTopRight, bottomFeatureBottomLeft, bottomFeatureBottomRight)) {
            parcel.writeString(s)
        }
        // The flag goes out as 1 or 0, and createFromParcel reads any nonzero int as true.
        parcel.writeInt(if (loggedIn) 1 else 0)
        for (list in listOf(proFeatureList, mvpFeatureList, hofFeatureList, goatFeatureList,
                proProductIds, mvpProductIds, hofProductIds, goatProductIds, oldProductIds)) {
            parcel.writeStringList(list)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpgradeConfig> {
            override fun createFromParcel(parcel: Parcel): UpgradeConfig {
                // A null string read back becomes empty, so the non-null properties never receive
                // null.
                fun str() = parcel.readString() ?: ""
                // A null list read back becomes an empty list.
                fun list(): List<String> = parcel.createStringArrayList() ?: listOf()
                // The three arguments are evaluated left to right, so they take the first three
                // strings in the order they were written.
                return UpgradeConfig(str(), str(), str()).apply {
                    subscriptionStoreSource = str()
                    subscriptionAppSource = str()
                    planLevel = str()
                    user_id = str()
                    user_api_key = str()
                    upgradeSubtitle = str()
                    upgradeProSubtitle = str()
                    upgradeMvpSubtitle = str()
                    upgradeHofSubtitle = str()
                    bottomFeatureTopLeft = str()
                    bottomFeatureTopRight = str()
                    bottomFeatureBottomLeft = str()
                    bottomFeatureBottomRight = str()
                    // Read after the sixteen strings and before the lists, which is the flag's
                    // place in writeToParcel.
                    loggedIn = parcel.readInt() != 0
                    proFeatureList = list()
                    mvpFeatureList = list()
                    hofFeatureList = list()
                    goatFeatureList = list()
                    proProductIds = list()
                    mvpProductIds = list()
                    hofProductIds = list()
                    goatProductIds = list()
                    oldProductIds = list()
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<UpgradeConfig?>(size)
        }
    }
}
