// Stand-in for MPAndroidChart's XAxis (not served on Maven Central): the axis across the entries (the spokes on a radar chart).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
