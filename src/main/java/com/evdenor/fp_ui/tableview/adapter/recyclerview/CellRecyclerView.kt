/*
 * A RecyclerView that TableView uses in several roles, chosen by tableType. In the overlayRecycler
 * role it consumes every touch and sends each gesture to the row header recycler or the cell
 * recycler, depending on where ACTION_DOWN lands. A short, nearly still ACTION_UP instead looks
 * for a child view carrying the adapter's clickable tag and clicks it. curRecyclerView, startX and
 * startY hold per-gesture state between events, and ACTION_UP or ACTION_CANCEL clear it. In every
 * role the view adds up scroll offsets and uses flags so that only one horizontal and one vertical
 * scroll listener is attached at a time.
 */
package com.evdenor.fp_ui.tableview.adapter.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.fp_ui.pixelsToDPI
import com.evdenor.fp_ui.tableview.TableView
import com.evdenor.fp_ui.tableview.adapter.recyclerview.holder.AbstractViewHolder
import com.evdenor.fp_ui.tableview.listener.scroll.HorizontalRecyclerViewListener
import com.evdenor.fp_ui.tableview.listener.scroll.VerticalRecyclerViewListener
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Celda del Recycler View.
 */
class CellRecyclerView: androidx.recyclerview.widget.RecyclerView {

    lateinit var tableView: TableView
    /**
     * Running sum of horizontal scroll deltas from onScrolled; only clearScrolledX resets it.
     */
    var scrolledX = 0
        private set

    /**
     * Starts true so the first HorizontalRecyclerViewListener can be added; addOnScrollListener
     * and removeOnScrollListener flip it.
     */
    var isHorizontalScrollListenerRemoved = true
        private set

    /**
     * Target of the gesture in progress in overlay mode; null between gestures.
     */
    var curRecyclerView: CellRecyclerView? = null
    var startX: Float? = null
    var startY: Float? = null
    /**
     * Only overlayRecycler changes drag and touch handling; every other value behaves as a plain
     * RecyclerView.
     */
    var tableType: TableViewRecyclerView = TableViewRecyclerView.cellRecycler

    /**
     * Running sum of vertical scroll deltas; no code here ever resets it.
     */
    var scrolledY = 0
        private set

    val isScrollOthers: Boolean
        get() = !isHorizontalScrollListenerRemoved

    var isVerticalScrollListenerRemoved = true
        private set

    constructor(context: Context) : super(context)

    init {
        setHasFixedSize(false)
        isNestedScrollingEnabled = false
    }

    /**
     * Not let the drag event come to hit the main RecyclerView
     */
    override fun onDragEvent(event: DragEvent): Boolean {
        // Returning false makes the overlay decline drag events, so it takes no part in a drag.
        return if (tableType == TableViewRecyclerView.overlayRecycler) {
            false
        } else super.onDragEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        if (tableType == TableViewRecyclerView.overlayRecycler) {
            e?.let {
                var shouldDispatchToChild = true
                val x = it.x.roundToInt()
                // A copy is dispatched because offsetLocation changes the event it is called on;
                // the copy is recycled on every path through this block.
                val mCurrentEvent = MotionEvent.obtain(it)
                // A gesture with no target must begin with ACTION_DOWN; any other action, such as
                // a MOVE after a CANCEL, is consumed and dropped.
                if(curRecyclerView == null){
                    if(it.action != MotionEvent.ACTION_DOWN) {
                        mCurrentEvent.recycle()
                        return true
                    }
                    // With a row header width of 120 px, x = 80 goes to the row header and x = 200
                    // goes to the cell recycler.
                    curRecyclerView = if(x < tableView.rowHeaderRecyclerView.width){
                        tableView.rowHeaderRecyclerView
                    }
                    else{
                        tableView.cellRecyclerView
                    }

                    startX = it.x
                    startY = it.y
                }
                // Kept locally so the event still reaches it after the field is cleared
                val targetRecyclerView = curRecyclerView!!
                if (targetRecyclerView == tableView.cellRecyclerView){
                    // Shifts x left by rowHeaderWidth, so in the example above x = 200 reaches the
                    // cell recycler as 80.
                    mCurrentEvent.offsetLocation(
                        (0 - tableView.rowHeaderWidth).toFloat(),
                        0f
                    )
                }
                val action = it.action
                // In effect this branch runs only on ACTION_UP.
                if (action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_DOWN && action == MotionEvent.ACTION_UP) {

                    // Gesture duration in milliseconds, measured from the original ACTION_DOWN.
                    val timeElapsed = it.eventTime - it.downTime

                    // Movement is converted with pixelsToDPI before it is compared with the 5
                    // threshold; a missing start point counts as no movement.
                    val differenceX = if (startX != null) {
                        val differenceXPixels = abs(startX!! - it.x)
                        differenceXPixels.pixelsToDPI().toFloat()
                    } else {
                        0f
                    }

                    val differenceY = if (startY != null) {
                        val differenceYPixels = abs(startY!! - it.y)
                        differenceYPixels.pixelsToDPI().toFloat()
                    } else {
                        0f
                    }


                    if (timeElapsed < 300) {

                        // The tagged-view search runs only for gestures shorter than 300 ms that
                        // moved less than 5 on both axes.
                        val tappableView = if (differenceX < 5 && differenceY < 5) {
                            checkTouchEnd(it)
                        } else {
                            null
                        }

                        if (tappableView != null) {

                            // A tap that hits a tagged view is not forwarded to the target
                            // recycler; the view is clicked only if it has click listeners.
                            shouldDispatchToChild = false
                            val screenLocs = IntArray(2)
                            getLocationOnScreen(screenLocs)
                            val viewLocs = IntArray(2)
                            tappableView.getLocationOnScreen(screenLocs)
                            val dx = screenLocs[0] - viewLocs[0]
                            val dy = screenLocs[1] - viewLocs[1]

                            mCurrentEvent.offsetLocation(-dx.toFloat(), -dy.toFloat())
                            if (tappableView.hasOnClickListeners()) {
                                tappableView.performClick()
                            }
                        }
                    }
                    // Per-gesture state is cleared after every ACTION_UP, whether or not a tap was
                    // found.
                    curRecyclerView = null
                    startY = null
                    startX = null
                }
                it.let {
                    // Clearing the target forces the next gesture to start with ACTION_DOWN;
                    // startX and startY are overwritten on that DOWN.
                    if (it.action == MotionEvent.ACTION_CANCEL) {
                        curRecyclerView = null
                    }
                }
                if(shouldDispatchToChild){
                    targetRecyclerView.dispatchTouchEvent(mCurrentEvent)
                }
                mCurrentEvent.recycle()
            }
            // In overlay mode every event, null included, is reported as consumed.
            return true
        }
        return super.onTouchEvent(e)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Check if one of the views is tappable
     */

    fun checkTouchEnd(event: MotionEvent): View? {
        // If there is no adapter or no clickable tag, no search is done and null is returned.
        val clickableViewTag = if(tableView.adapter != null) tableView.adapter!!.tagForClickableElements ?: "" else ""
        if (clickableViewTag.isNotEmpty()) {
            val x = event.x.roundToInt()
            val y = event.y.roundToInt()

            var tappableWrapper: ViewGroup? = null
            // Picks the first direct child that is a ViewGroup and whose bounds strictly contain
            // the point; a point exactly on an edge matches nothing.
            for(i in 0 until this@CellRecyclerView.childCount) {
                val v = this@CellRecyclerView.getChildAt(i)
                if (v.left < x && v.right > x && v.top < y && v.bottom > y && v is ViewGroup) {
                    tappableWrapper = v
                    break
                }
            }

            if (tappableWrapper != null) {
                // The point is passed in the wrapper's parent coordinates and converted into each
                // level's coordinates as the search descends.
                val tappableView = findTappableView(x, y, tappableWrapper, clickableViewTag)

                if (tappableView != null) {
                    return tappableView
                }

            }
        }
        return null
    }

    /**
     * Depth-first search in child index order that returns the first view whose tag equals
     * clickableTag and whose bounds, in parent coordinates, strictly contain the point. Children
     * are searched even when the point lies outside this view.
     */
    fun findTappableView(x: Int, y: Int, view: View, clickableTag: String): View? {
        if (x > view.left && x < view.right && y > view.top && y < view.bottom && view.tag == clickableTag) {
            return view
        }
        return if (view is ViewGroup) {
            for(j in 0 until view.childCount) {
                val v = view.getChildAt(j)

                val innerView = v?.let {
                    // Subtracting this view's left and top converts the point into the child's
                    // parent coordinates; for example, a wrapper at top 300 turns the point (50,
                    // 320) into (50, 20).
                    findTappableView(x - view.left, y - view.top, it, clickableTag)
                }
                if (innerView != null) {
                    return innerView
                }
            }
            null
        } else {
            null
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        // For example, deltas of 10 and then -4 leave scrolledX at 6.
        scrolledX += dx
        scrolledY += dy
        super.onScrolled(dx, dy)
    }

    override fun addOnScrollListener(listener: OnScrollListener) {
        // Only one listener per scroll type can be attached; a second add is logged and ignored,
        // and other listener types pass straight through.
        if (listener is HorizontalRecyclerViewListener) {
            if (isHorizontalScrollListenerRemoved) {
                isHorizontalScrollListenerRemoved = false
                super.addOnScrollListener(listener)
            } else {
                Log.w(LOG_TAG, "HorizontalRecyclerViewListener has tried to add itself before removing the old one.")
            }
        } else if (listener is VerticalRecyclerViewListener) {
            if (isVerticalScrollListenerRemoved) {
                isVerticalScrollListenerRemoved = false
                super.addOnScrollListener(listener)
            } else {
                Log.w(LOG_TAG, "VerticalRecyclerViewListener has tried to add itself before removing the old one.")
            }
        } else {
            super.addOnScrollListener(listener)
        }
    }

    override fun removeOnScrollListener(listener: OnScrollListener) {
        // The flag tracks the listener type, not the instance, so removing any
        // HorizontalRecyclerViewListener re-enables adding one; a remove with none attached is
        // logged and ignored.
        if (listener is HorizontalRecyclerViewListener) {
            if (isHorizontalScrollListenerRemoved) {
                Log.e(LOG_TAG, "HorizontalRecyclerViewListener has tried to remove itself before adding new one.")
            } else {
                isHorizontalScrollListenerRemoved = true
                super.removeOnScrollListener(listener)
            }
        } else if (listener is VerticalRecyclerViewListener) {
            if (isVerticalScrollListenerRemoved) {
                Log.e(LOG_TAG, "VerticalRecyclerViewListener has tried to remove itself before adding new one.")
            } else {
                isVerticalScrollListenerRemoved = true
                super.removeOnScrollListener(listener)
            }
        } else {
            super.removeOnScrollListener(listener)
        }
    }

    /**
     * Requires a non-null adapter. Positions that are not laid out have no view holder and are
     * skipped. With ignoreSelectionColors set, only the selection state changes, not the
     * background.
     */
    fun setSelected(selectionState: AbstractViewHolder.SelectionState, backgroundColor: Int, ignoreSelectionColors: Boolean) {
        for (i in 0 until adapter!!.itemCount) {
            val viewHolder = this.findViewHolderForAdapterPosition(i) as AbstractViewHolder?
            if (!ignoreSelectionColors) {
                viewHolder?.setBackgroundColor(backgroundColor)
            }
            viewHolder?.setSelected(selectionState)
        }
    }

    fun clearScrolledX() {
        // Only the horizontal offset is reset; scrolledY keeps its value.
        this.scrolledX = 0
    }

    companion object {
        private val LOG_TAG = CellRecyclerView::class.java.simpleName
    }
}
