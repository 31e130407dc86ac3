/*
 * Both touch hooks return false without consulting the pager while paging is off, so the pager
 * neither swipes nor claims gestures from its pages.
 */
package com.evdenor.myplaybookmlb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off; with isPagingEnabled false, pages change only
 * through setCurrentItem.
 */
public class CustomViewPager extends ViewPager {

    public boolean isPagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Short-circuits: when paging is disabled, super is never called, so no drag starts.
        return this.isPagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting leaves every touch to the child views of the current page.
        return this.isPagingEnabled && super.onInterceptTouchEvent(event);
    }
}
