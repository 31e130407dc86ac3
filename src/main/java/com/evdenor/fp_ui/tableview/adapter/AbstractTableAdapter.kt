package com.evdenor.fp_ui.tableview.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.fp_ui.tableview.TableView
import com.evdenor.fp_ui.tableview.adapter.recyclerview.holder.AbstractViewHolder

/**
 * Items and views of a TableView. Each row of cellItems holds that row's cells, one per column;
 * row headers and column headers come from their own lists.
 */
abstract class AbstractTableAdapter(context: Context) {

    /**
     * Tag of the views inside cells that take taps themselves (read by CellRecyclerView).
     */
    var tagForClickableElements: String? = null

    /**
     * The table showing this adapter, set by TableView.setAdapter.
     */
    var tableView: TableView? = null

    var cellItems: List<List<Any>> = emptyList()
        private set
    var columnHeaderItems: List<Any> = emptyList()
        private set
    var rowHeaderItems: List<Any> = emptyList()
        private set

    /**
     * Replaces all items and redraws the table. The lists are copied, so later changes to the
     * caller's lists do not reach the table.
     */
    fun setAllItems(cellItems: List<List<Any>>?, columnHeaderItems: List<Any>?, rowHeaderItems: List<Any>?) {
        this.cellItems = cellItems?.map { it.toList() } ?: emptyList()
        this.columnHeaderItems = columnHeaderItems?.toList() ?: emptyList()
        this.rowHeaderItems = rowHeaderItems?.toList() ?: emptyList()
        tableView?.notifyItemsChanged()
    }

    abstract fun getCellItemViewType(column: Int): Int

    abstract fun getColumnHeaderItemViewType(column: Int): Int

    abstract fun getRowHeaderItemViewType(row: Int): Int

    abstract fun onCreateCellViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindCellViewHolder(holder: AbstractViewHolder, cellItem: Any, column: Int, row: Int)

    abstract fun onCreateColumnHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindColumnHeaderViewHolder(holder: AbstractViewHolder, columnHeaderItem: Any, column: Int)

    abstract fun onCreateRowHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindRowHeaderViewHolder(holder: AbstractViewHolder, rowHeaderItem: Any, row: Int)

    /**
     * View for the top-left corner, above the row headers and left of the column headers.
     */
    abstract fun onCreateCornerView(): View?
}
