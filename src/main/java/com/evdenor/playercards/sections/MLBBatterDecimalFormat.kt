package com.evdenor.playercards.sections

import com.evdenor.playercards.objects.formatMLBAvg
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Chart labels for batting average, three decimals without the leading zero: 0.2857 reads ".286".
 */
class MLBBatterDecimalFormat : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return value.toDouble().formatMLBAvg()
    }
}
