// Stand-in for MPAndroidChart's YAxis (not served on Maven Central): the value axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
