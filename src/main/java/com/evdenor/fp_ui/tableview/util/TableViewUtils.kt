/*
 * Forces or reads a view's width: setWidth writes the width into its RecyclerView layout params
 * and remeasures at exactly that width, keeping its last measured height, while getWidth
 * remeasures and reports the width its content asks for.
 */
package com.evdenor.fp_ui.tableview.util

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

object TableViewUtils {
    fun setWidth(view: View, width: Int) {
        // This cast throws ClassCastException unless the view sits in a RecyclerView with
        // RecyclerView.LayoutParams.
        val lp = view.layoutParams as RecyclerView.LayoutParams
        lp.width = width
        view.layoutParams = lp

        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(view.measuredHeight, View.MeasureSpec.EXACTLY)
        )
        view.requestLayout()
    }

    fun getWidth(view: View): Int {
        view.measure(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            View.MeasureSpec.makeMeasureSpec(view.measuredHeight, View.MeasureSpec.EXACTLY)
        )

        return view.measuredWidth
    }
}
