// Stand-in for SimpleArcLoader's loader view (not served on Maven Central): an indeterminate spinner in the configured colour.
package com.leo.simplearcloader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

public class SimpleArcLoader extends ProgressBar {

    public enum STYLE {
        COMPLETE_ARC
    }

    public SimpleArcLoader(Context context) {
        super(context);
        setIndeterminate(true);
    }

    void applyConfiguration(ArcConfiguration configuration) {
        int[] colors = configuration.getColors();
        if (colors != null && colors.length > 0) {
            setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }
}
