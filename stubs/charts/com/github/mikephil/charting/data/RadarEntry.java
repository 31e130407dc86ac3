// Stand-in for MPAndroidChart's RadarEntry (not served on Maven Central): one value on a radar spoke.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
