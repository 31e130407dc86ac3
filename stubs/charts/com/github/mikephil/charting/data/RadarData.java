// Stand-in for MPAndroidChart's RadarData (not served on Maven Central): the data sets of a radar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a radar chart's data sets and passes a value text size or formatter on to each of them.
 */
public class RadarData {

    private final List<IRadarDataSet> dataSets;

    public RadarData(List<IRadarDataSet> dataSets) {
        this.dataSets = dataSets != null ? dataSets : new ArrayList<>();
    }

    public List<IRadarDataSet> getDataSets() {
        return dataSets;
    }

    public void setValueTextSize(float size) {
        for (IRadarDataSet set : dataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (IRadarDataSet set : dataSets) {
            set.setValueFormatter(formatter);
        }
    }
}
