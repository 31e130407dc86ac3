package com.evdenor.fp_upgrade

import com.android.billingclient.api.SkuDetails

import java.util.Currency
import java.util.Locale

/**
 * Converts micros to whole units, so 4990000 becomes 4.99. Null when the receiver is null.
 */
val SkuDetails?.doublePriceMacros: Double?
    get() = this?.priceAmountMicros?.toDouble()?.div(1000000)

val SkuDetails?.priceString: String?
    get() {
        return this?.doublePriceMacros?.let {
            val currency = Currency.getInstance(Locale.getDefault()).symbol.toString()
            currency + String.format("%.2f", it)
        }
    }
