package com.evdenor.fp_ui.tableview.listener.scroll

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.fp_ui.tableview.TableView

/**
 * Scrolls the row headers and the cell rows of the table together.
 */
class VerticalRecyclerViewListener(private val tableView: TableView) :
    RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    private fun other(recyclerView: RecyclerView): RecyclerView =
        if (recyclerView === tableView.rowHeaderRecyclerView) tableView.cellRecyclerView else tableView.rowHeaderRecyclerView

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The list moved from here is idle, so it does not pass the scroll back.
        if (dy == 0 || recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) return
        other(recyclerView).scrollBy(0, dy)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) other(rv).stopScroll()
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
