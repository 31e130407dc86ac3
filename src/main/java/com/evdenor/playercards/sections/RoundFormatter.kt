package com.evdenor.playercards.sections

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

/**
 * Chart labels as whole numbers: 2.5 reads "3", 7.0 reads "7".
 */
class RoundFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return value.roundToInt().toString()
    }
}
