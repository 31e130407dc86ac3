/*
 * Lets a ViewPager size itself to its page content by measuring every child and fixing its own
 * height before the normal measure runs.
 */
package com.evdenor.fp_upgrade

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager.widget.ViewPager

class UpgradeHeightFixedViewPager : ViewPager {

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    // Sizes the pager to the height of its tallest child.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxHeight = 0
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            // Each child is measured with the real width and an unbounded height to get its
            // natural height.
            view.measure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val h = view.measuredHeight
            if (h > maxHeight) maxHeight = h
        }
        // With no children the height is 0; for example, pages of 300 and 420 px give 420 px.
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
