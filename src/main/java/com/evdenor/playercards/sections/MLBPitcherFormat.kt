package com.evdenor.playercards.sections

import com.evdenor.playercards.objects.formatMLBPitchingStat
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Chart labels for ERA and WHIP, two decimals: 3.456 reads "3.46", 0.9 reads "0.90".
 */
class MLBPitcherFormat : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return value.toDouble().formatMLBPitchingStat()
    }
}
