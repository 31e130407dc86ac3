// Stand-in for MPAndroidChart's Legend (not served on Maven Central): keeps whether the legend is shown; the callers hide it, so none is drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
