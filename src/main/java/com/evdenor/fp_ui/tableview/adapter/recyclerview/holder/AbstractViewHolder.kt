package com.evdenor.fp_ui.tableview.adapter.recyclerview.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of a cell, row header or column header of the table.
 */
abstract class AbstractViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    enum class SelectionState {
        SELECTED,
        UNSELECTED
    }

    // The background the layout gave the item, put back when it is unselected.
    private val unselectedBackground = itemView.background

    fun setBackgroundColor(color: Int) {
        itemView.setBackgroundColor(color)
    }

    fun setSelected(selectionState: SelectionState) {
        itemView.isSelected = selectionState == SelectionState.SELECTED
        if (selectionState == SelectionState.UNSELECTED) {
            itemView.background = unselectedBackground
        }
    }
}
