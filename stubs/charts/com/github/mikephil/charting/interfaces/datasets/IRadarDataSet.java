// Stand-in for MPAndroidChart's IRadarDataSet (not served on Maven Central): what a radar chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IRadarDataSet {

    int getEntryCount();

    RadarEntry getEntryForIndex(int index);

    int getColor();

    int getFillColor();

    int getFillAlpha();

    boolean isDrawFilledEnabled();

    boolean isDrawValuesEnabled();

    ValueFormatter getValueFormatter();

    void setValueFormatter(ValueFormatter valueFormatter);

    float getValueTextSize();

    void setValueTextSize(float size);
}
