package com.evdenor.fp_ui.tableview.adapter.recyclerview

/**
 * Role of a CellRecyclerView in the table: an ordinary list of the table, or an overlay that
 * passes its touches on to the row header or cell list below it.
 */
enum class TableViewRecyclerView {
    cellRecycler,
    overlayRecycler
}
