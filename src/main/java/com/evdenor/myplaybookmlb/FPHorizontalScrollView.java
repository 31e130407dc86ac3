/*
 * Horizontal scroll view that passes each scroll change, with new and old offsets, to one listener
 * set from outside, so other code can follow its position.
 */
package com.evdenor.myplaybookmlb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class FPHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public OnScrollChangedListener mOnScrollChangedListener;

    public FPHorizontalScrollView(Context context) {
        super(context);
    }

    public FPHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FPHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the listener sees the view already at its new offset.
        super.onScrollChanged(l, t, oldl, oldt);
        this.mOnScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.mOnScrollChangedListener = listener;
    }
}
