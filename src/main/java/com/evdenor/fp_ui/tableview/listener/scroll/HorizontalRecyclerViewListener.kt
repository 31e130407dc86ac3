package com.evdenor.fp_ui.tableview.listener.scroll

import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the column header and the cell rows at the same horizontal position: the row the user
 * scrolls moves all the others, and rows that come into view are put at the same place.
 * recyclerViews gives the horizontal lists currently shown.
 */
class HorizontalRecyclerViewListener(private val recyclerViews: () -> List<RecyclerView>) :
    RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    // First visible column and its left edge, relative to the list's padding.
    private var position = 0
    private var offset = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Lists moved from here are idle, so only the one the user moves passes its scroll on.
        if (dx == 0 || recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val firstView = layoutManager.findViewByPosition(first)
        if (firstView != null) {
            position = first
            offset = layoutManager.getDecoratedLeft(firstView) - recyclerView.paddingLeft
        }
        for (other in recyclerViews()) {
            if (other !== recyclerView) other.scrollBy(dx, 0)
        }
    }

    /**
     * Puts a list that comes into view at the shared position.
     */
    fun scrollToCurrent(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
    }

    fun reset() {
        position = 0
        offset = 0
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // A touch stops the other lists' flings, so they do not keep moving this one.
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            for (other in recyclerViews()) {
                if (other !== rv) other.stopScroll()
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
