// Stand-in for SimpleArcLoader's ArcConfiguration (not served on Maven Central): the loading text, colours and style.
package com.leo.simplearcloader;

import android.content.Context;

public class ArcConfiguration {

    private String text = "";
    private int[] colors;
    private SimpleArcLoader.STYLE loaderStyle = SimpleArcLoader.STYLE.COMPLETE_ARC;

    public ArcConfiguration(Context context) {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public SimpleArcLoader.STYLE getLoaderStyle() {
        return loaderStyle;
    }

    public void setLoaderStyle(SimpleArcLoader.STYLE loaderStyle) {
        this.loaderStyle = loaderStyle;
    }
}
