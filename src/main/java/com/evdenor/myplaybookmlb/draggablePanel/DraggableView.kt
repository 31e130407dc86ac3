package com.evdenor.myplaybookmlb.draggablePanel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import kotlin.math.abs

/**
 * A panel of two stacked children: the drag view on top (the video) and the second view below it.
 * Maximized, it covers its area. Minimized, the drag view shrinks to half size in the bottom right
 * corner, the second view hides and touches elsewhere reach the views beneath. Closed, it is gone.
 * Dragging the video down minimizes it; a minimized video is swiped sideways to close it, or
 * tapped or dragged up to maximize it again.
 */
class DraggableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private enum class State { MAXIMIZED, MINIMIZED, CLOSED }

    private var state = State.MAXIMIZED
    private var listener: DraggableListener? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val margin = 8 * resources.displayMetrics.density
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    private val dragView: View get() = getChildAt(0)
    private val secondView: View? get() = getChildAt(1)

    init {
        orientation = VERTICAL
    }

    fun setDraggableListener(listener: DraggableListener) {
        this.listener = listener
    }

    fun isMaximized() = state == State.MAXIMIZED

    fun isClosed() = state == State.CLOSED

    fun maximize() {
        state = State.MAXIMIZED
        visibility = VISIBLE
        secondView?.visibility = VISIBLE
        dragView.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f).alpha(1f).start()
        listener?.onMaximized()
    }

    fun minimize() {
        state = State.MINIMIZED
        secondView?.visibility = INVISIBLE
        dragView.pivotX = dragView.width.toFloat()
        dragView.pivotY = dragView.height.toFloat()
        dragView.animate().translationX(-margin).translationY(height - dragView.height - margin)
            .scaleX(0.5f).scaleY(0.5f).alpha(1f).start()
        listener?.onMinimized()
    }

    fun closeToRight() = close(true)

    private fun close(toRight: Boolean) {
        state = State.CLOSED
        secondView?.visibility = INVISIBLE
        if (width == 0) {
            // Not laid out yet: nothing to animate.
            visibility = GONE
        } else {
            dragView.animate().translationX(if (toRight) width.toFloat() else -width.toFloat()).alpha(0f)
                .withEndAction { if (state == State.CLOSED) visibility = GONE }.start()
        }
        if (toRight) listener?.onClosedToRight() else listener?.onClosedToLeft()
    }

    /**
     * Whether (x, y) lies on the drag view as it is drawn, scaled and moved.
     */
    private fun isOnDragView(x: Float, y: Float): Boolean {
        val rect = RectF(0f, 0f, dragView.width.toFloat(), dragView.height.toFloat())
        dragView.matrix.mapRect(rect)
        rect.offset(dragView.left.toFloat(), dragView.top.toFloat())
        return rect.contains(x, y)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = state != State.CLOSED && isOnDragView(ev.x, ev.y)
                // A minimized video takes the whole gesture, so a tap maximizes it instead of
                // reaching the player.
                return dragging && state == State.MINIMIZED
            }
            MotionEvent.ACTION_MOVE -> return dragging && abs(ev.y - downY) > touchSlop
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // A maximized panel covers what lies beneath it; otherwise only drags of the video count.
        if (!dragging) return state == State.MAXIMIZED
        when (ev.actionMasked) {
            MotionEvent.ACTION_UP -> {
                dragging = false
                val dx = ev.x - downX
                val dy = ev.y - downY
                val threshold = dragView.height / 3f
                if (state == State.MAXIMIZED) {
                    if (dy > threshold) minimize()
                } else when {
                    dx > threshold -> close(true)
                    dx < -threshold -> close(false)
                    else -> maximize()
                }
            }
            MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }
}
