// Stand-in for MPAndroidChart's ValueFormatter (not served on Maven Central): turns a value into the text drawn for it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    /** The text for a value drawn at a point; subclasses override this. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** The text for a value on an axis; by default the same as at a point. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
