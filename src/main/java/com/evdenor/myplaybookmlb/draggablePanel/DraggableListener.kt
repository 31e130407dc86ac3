package com.evdenor.myplaybookmlb.draggablePanel

/**
 * Told when a DraggableView reaches a new state.
 */
interface DraggableListener {
    fun onMaximized()
    fun onMinimized()
    fun onClosedToLeft()
    fun onClosedToRight()
}
