/*
 * The constructor builds the header strip (corner plus the column header list) and the body (row
 * header list plus cell list). Each item of the cell list is itself a sideways CellRecyclerView
 * for one row. Those row lists share one view pool and one horizontal scroll listener, which also
 * serves the column headers, while one vertical listener serves the row headers and the cell list.
 * selectedRow is the one shared selection state: a tap on a row header or cell sets it and marks
 * the visible holders, and rows that attach or bind later are marked then. Nothing is shown until
 * setAdapter is called, and AbstractTableAdapter.setAllItems redraws through notifyItemsChanged.
 */
package com.evdenor.fp_ui.tableview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdenor.fp_ui.tableview.adapter.AbstractTableAdapter;
import com.evdenor.fp_ui.tableview.adapter.recyclerview.CellRecyclerView;
import com.evdenor.fp_ui.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evdenor.fp_ui.tableview.listener.ITableViewListener;
import com.evdenor.fp_ui.tableview.listener.scroll.HorizontalRecyclerViewListener;
import com.evdenor.fp_ui.tableview.listener.scroll.VerticalRecyclerViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A table: a row of column headers on top, a fixed column of row headers on the left, and the
 * cells. The cell rows scroll sideways together with the column headers, and up and down together
 * with the row headers. Items and views come from an AbstractTableAdapter.
 */
public class TableView extends LinearLayout {

    /**
     * The top strip; its height follows columnHeaderHeight.
     */
    private final LinearLayout headerLayout;
    /**
     * Holds the adapter's corner view; its width follows rowHeaderWidth so the column headers
     * start where the cells do.
     */
    private final FrameLayout cornerLayout;
    private final CellRecyclerView columnHeaderRecyclerView;
    private final CellRecyclerView rowHeaderRecyclerView;
    private final CellRecyclerView cellRecyclerView;
    /**
     * A single listener is attached to the column header list and to every row list, so a sideways
     * scroll of any one of them is passed to the others. setAdapter resets it.
     */
    private final HorizontalRecyclerViewListener horizontalListener;
    // Cell holders are shared by all rows; the view type of a cell depends on its column only.
    private final RecyclerView.RecycledViewPool cellViewPool = new RecyclerView.RecycledViewPool();

    private AbstractTableAdapter adapter;
    private ITableViewListener tableViewListener;
    /**
     * Both sizes start as WRAP_CONTENT until their setters set pixel values.
     */
    private int columnHeaderHeight = LayoutParams.WRAP_CONTENT;
    private int rowHeaderWidth = LayoutParams.WRAP_CONTENT;
    /**
     * The default selection background is a light grey.
     */
    private int selectedColor = Color.parseColor("#E0E0E0");
    /**
     * NO_POSITION means no row is selected; setAdapter and notifyItemsChanged both reset it.
     */
    private int selectedRow = RecyclerView.NO_POSITION;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // It gets a method reference rather than a fixed list, because row lists are created and
        // recycled during scrolling; each call collects the ones attached at that moment.
        horizontalListener = new HorizontalRecyclerViewListener(this::horizontalRecyclerViews);
        VerticalRecyclerViewListener verticalListener = new VerticalRecyclerViewListener(this);

        cornerLayout = new FrameLayout(context);
        columnHeaderRecyclerView = createRecyclerView(LinearLayoutManager.HORIZONTAL);
        columnHeaderRecyclerView.addOnScrollListener(horizontalListener);
        columnHeaderRecyclerView.addOnItemTouchListener(horizontalListener);
        headerLayout = new LinearLayout(context);
        // The corner and the row header column (below) use the same rowHeaderWidth, so the cells
        // line up under the column headers.
        headerLayout.addView(cornerLayout, new LayoutParams(rowHeaderWidth, LayoutParams.MATCH_PARENT));
        // Width 0 with weight 1 makes the column header list fill whatever width the corner
        // leaves.
        headerLayout.addView(columnHeaderRecyclerView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, columnHeaderHeight));

        rowHeaderRecyclerView = createRecyclerView(LinearLayoutManager.VERTICAL);
        cellRecyclerView = createRecyclerView(LinearLayoutManager.VERTICAL);
        // Both vertical lists share the listener, so scrolling one moves the other.
        for (CellRecyclerView recyclerView : new CellRecyclerView[]{rowHeaderRecyclerView, cellRecyclerView}) {
            recyclerView.addOnScrollListener(verticalListener);
            recyclerView.addOnItemTouchListener(verticalListener);
        }
        LinearLayout bodyLayout = new LinearLayout(context);
        bodyLayout.addView(rowHeaderRecyclerView, new LayoutParams(rowHeaderWidth, LayoutParams.MATCH_PARENT));
        bodyLayout.addView(cellRecyclerView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        // Height 0 with weight 1 gives the body all the height left under the header.
        addView(bodyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        // Rows that come into view (new or from the cache) take the current sideways position and
        // selection.
        rowHeaderRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // The layout position is used here because the holder has just attached.
                RecyclerView.ViewHolder holder = rowHeaderRecyclerView.getChildViewHolder(view);
                markHolder((AbstractViewHolder) holder, holder.getLayoutPosition());
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        cellRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // A row that comes back into view is first scrolled sideways to the shared
                // position; without this, its cells would be offset from the column headers.
                RowHolder holder = (RowHolder) cellRecyclerView.getChildViewHolder(view);
                horizontalListener.scrollToCurrent(holder.cells);
                markRow(holder);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    /**
     * Every list of the table is created here, knows its TableView and gets a non-reversed
     * LinearLayoutManager in the given orientation.
     */
    private CellRecyclerView createRecyclerView(int orientation) {
        CellRecyclerView recyclerView = new CellRecyclerView(getContext());
        recyclerView.setTableView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        return recyclerView;
    }

    /**
     * The column header list comes first, then the attached row lists in child order. Detached
     * rows are left out, because they catch up when they attach.
     */
    private List<RecyclerView> horizontalRecyclerViews() {
        List<RecyclerView> recyclerViews = new ArrayList<>();
        recyclerViews.add(columnHeaderRecyclerView);
        for (int i = 0; i < cellRecyclerView.getChildCount(); i++) {
            recyclerViews.add(((RowHolder) cellRecyclerView.getChildViewHolder(cellRecyclerView.getChildAt(i))).cells);
        }
        return recyclerViews;
    }

    public AbstractTableAdapter getAdapter() {
        return adapter;
    }

    /**
     * Shows the adapter's items, and those it is given later through setAllItems.
     */
    public void setAdapter(AbstractTableAdapter adapter) {
        // The old adapter is unhooked so that its later setAllItems calls no longer redraw this
        // table.
        if (this.adapter != null) {
            this.adapter.setTableView(null);
        }
        this.adapter = adapter;
        // Everything tied to the previous adapter is cleared: the selection, the sideways
        // position, pooled cell holders whose view types came from it, and its corner view.
        selectedRow = RecyclerView.NO_POSITION;
        horizontalListener.reset();
        cellViewPool.clear();
        cornerLayout.removeAllViews();
        // A null adapter empties all three lists.
        if (adapter == null) {
            columnHeaderRecyclerView.setAdapter(null);
            rowHeaderRecyclerView.setAdapter(null);
            cellRecyclerView.setAdapter(null);
            return;
        }
        adapter.setTableView(this);
        // The corner view is optional; a null one leaves the corner empty.
        View cornerView = adapter.onCreateCornerView();
        if (cornerView != null) {
            cornerLayout.addView(cornerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Each wrapper adapter is created fresh for the new table adapter.
        columnHeaderRecyclerView.setAdapter(new ColumnHeaderAdapter(adapter));
        rowHeaderRecyclerView.setAdapter(new RowHeaderAdapter(adapter));
        cellRecyclerView.setAdapter(new CellRowAdapter(adapter));
    }

    /**
     * Redraws the table after the adapter's items were replaced.
     */
    public void notifyItemsChanged() {
        // The selection is cleared because the same row index may now hold a different item.
        selectedRow = RecyclerView.NO_POSITION;
        for (RecyclerView recyclerView : new RecyclerView[]{columnHeaderRecyclerView, rowHeaderRecyclerView, cellRecyclerView}) {
            // Before any adapter is set, the lists have none to notify.
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    public ITableViewListener getTableViewListener() {
        return tableViewListener;
    }

    public void setTableViewListener(ITableViewListener tableViewListener) {
        this.tableViewListener = tableViewListener;
    }

    public int getColumnHeaderHeight() {
        return columnHeaderHeight;
    }

    /**
     * Height of the column header row in pixels; 0 hides it.
     */
    public void setColumnHeaderHeight(int columnHeaderHeight) {
        this.columnHeaderHeight = columnHeaderHeight;
        // Height 0 collapses the header strip, while the body keeps filling the rest.
        headerLayout.getLayoutParams().height = columnHeaderHeight;
        headerLayout.requestLayout();
    }

    public int getRowHeaderWidth() {
        return rowHeaderWidth;
    }

    /**
     * Width of the row header column (and of the corner above it) in pixels.
     */
    public void setRowHeaderWidth(int rowHeaderWidth) {
        this.rowHeaderWidth = rowHeaderWidth;
        // The corner and the row header column are resized together so they stay aligned.
        cornerLayout.getLayoutParams().width = rowHeaderWidth;
        rowHeaderRecyclerView.getLayoutParams().width = rowHeaderWidth;
        cornerLayout.requestLayout();
        rowHeaderRecyclerView.requestLayout();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * Background of the row last clicked.
     */
    public void setSelectedColor(int selectedColor) {
        // Only holders marked after this call use the new color; rows already drawn keep the old
        // one until they are marked again.
        this.selectedColor = selectedColor;
    }

    public CellRecyclerView getRowHeaderRecyclerView() {
        return rowHeaderRecyclerView;
    }

    public CellRecyclerView getCellRecyclerView() {
        return cellRecyclerView;
    }

    /**
     * Only the visible rows and row headers are marked here; the others are marked when they
     * attach or bind.
     */
    private void selectRow(int row) {
        selectedRow = row;
        for (int i = 0; i < cellRecyclerView.getChildCount(); i++) {
            markRow((RowHolder) cellRecyclerView.getChildViewHolder(cellRecyclerView.getChildAt(i)));
        }
        for (int i = 0; i < rowHeaderRecyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rowHeaderRecyclerView.getChildViewHolder(rowHeaderRecyclerView.getChildAt(i));
            markHolder((AbstractViewHolder) holder, holder.getLayoutPosition());
        }
    }

    private void markRow(RowHolder holder) {
        // The row comes from the CellAdapter's row field, which is the index this row holder was
        // last bound to.
        boolean selected = holder.adapter.row == selectedRow;
        holder.cells.setSelected(selected ? AbstractViewHolder.SelectionState.SELECTED : AbstractViewHolder.SelectionState.UNSELECTED,
                selectedColor, !selected);
    }

    /**
     * The color is set only on the selected row; unselected holders get their layout's own
     * background back through AbstractViewHolder.setSelected. For example, with selectedRow 3, a
     * row-3 holder gets selectedColor and a row-4 holder gets its original background.
     */
    private void markHolder(AbstractViewHolder holder, int row) {
        boolean selected = row == selectedRow;
        if (selected) {
            holder.setBackgroundColor(selectedColor);
        }
        holder.setSelected(selected ? AbstractViewHolder.SelectionState.SELECTED : AbstractViewHolder.SelectionState.UNSELECTED);
    }

    /**
     * Forwards column header count, view types, creation and binding to the table adapter.
     */
    private class ColumnHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final AbstractTableAdapter table;

        ColumnHeaderAdapter(AbstractTableAdapter table) {
            this.table = table;
        }

        @Override
        public int getItemCount() {
            return table.getColumnHeaderItems().size();
        }

        @Override
        public int getItemViewType(int position) {
            return table.getColumnHeaderItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = table.onCreateColumnHeaderViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time rather than at creation, because the holder
                // is rebound to other columns. While updates are pending it is NO_POSITION and the
                // click is ignored.
                int column = holder.getBindingAdapterPosition();
                if (column != RecyclerView.NO_POSITION && tableViewListener != null) {
                    tableViewListener.onColumnHeaderClicked(holder, column);
                }
            });
            // It returns false when nothing handles the long press, so the press is not consumed.
            holder.itemView.setOnLongClickListener(v -> {
                int column = holder.getBindingAdapterPosition();
                if (column == RecyclerView.NO_POSITION || tableViewListener == null) return false;
                tableViewListener.onColumnHeaderLongPressed(holder, column);
                return true;
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            table.onBindColumnHeaderViewHolder((AbstractViewHolder) holder, table.getColumnHeaderItems().get(position), position);
        }
    }

    private class RowHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final AbstractTableAdapter table;

        RowHeaderAdapter(AbstractTableAdapter table) {
            this.table = table;
        }

        @Override
        public int getItemCount() {
            return table.getRowHeaderItems().size();
        }

        @Override
        public int getItemViewType(int position) {
            return table.getRowHeaderItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = table.onCreateRowHeaderViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(v -> {
                int row = holder.getBindingAdapterPosition();
                // A row header tap selects the row even when no listener is set.
                if (row == RecyclerView.NO_POSITION) return;
                selectRow(row);
                if (tableViewListener != null) {
                    tableViewListener.onRowHeaderClicked(holder, row);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                int row = holder.getBindingAdapterPosition();
                if (row == RecyclerView.NO_POSITION || tableViewListener == null) return false;
                tableViewListener.onRowHeaderLongPressed(holder, row);
                return true;
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder is marked before the adapter binds it, so any background set in
            // onBindRowHeaderViewHolder wins.
            markHolder((AbstractViewHolder) holder, position);
            table.onBindRowHeaderViewHolder((AbstractViewHolder) holder, table.getRowHeaderItems().get(position), position);
        }
    }

    /**
     * One item per row: a sideways list of that row's cells.
     */
    private class CellRowAdapter extends RecyclerView.Adapter<RowHolder> {
        private final AbstractTableAdapter table;

        CellRowAdapter(AbstractTableAdapter table) {
            this.table = table;
        }

        @Override
        public int getItemCount() {
            // The number of rows is the number of cell rows; the row header list is counted
            // separately from rowHeaderItems.
            return table.getCellItems().size();
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a new sideways list that uses the shared pool and the shared horizontal
            // listener.
            CellRecyclerView cells = createRecyclerView(LinearLayoutManager.HORIZONTAL);
            cells.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            cells.setRecycledViewPool(cellViewPool);
            cells.addOnScrollListener(horizontalListener);
            cells.addOnItemTouchListener(horizontalListener);
            return new RowHolder(cells, new CellAdapter(table));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            // Binding only points the row's CellAdapter at another row and redraws all its cells,
            // so one RowHolder can show any row.
            holder.adapter.row = position;
            holder.adapter.notifyDataSetChanged();
        }
    }

    private class RowHolder extends RecyclerView.ViewHolder {
        final CellRecyclerView cells;
        final CellAdapter adapter;

        RowHolder(CellRecyclerView cells, CellAdapter adapter) {
            super(cells);
            this.cells = cells;
            this.adapter = adapter;
            cells.setAdapter(adapter);
        }
    }

    /**
     * The cells of one row, one item per column.
     */
    private class CellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final AbstractTableAdapter table;
        /**
         * NO_POSITION until the first bind, and getItemCount gives 0 while it stays so.
         */
        int row = RecyclerView.NO_POSITION;

        CellAdapter(AbstractTableAdapter table) {
            this.table = table;
        }

        @Override
        public int getItemCount() {
            // For example, when row 2 of cellItems holds 5 items, this row list has 5 cells.
            return row == RecyclerView.NO_POSITION ? 0 : table.getCellItems().get(row).size();
        }

        @Override
        public int getItemViewType(int position) {
            return table.getCellItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Holders move between rows through the shared pool, so the row is read from the
            // adapter that bound the holder last.
            RecyclerView.ViewHolder holder = table.onCreateCellViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(v -> {
                int column = holder.getBindingAdapterPosition();
                if (column == RecyclerView.NO_POSITION) return;
                // The row is read from the adapter that bound the holder last, because the holder
                // moves between rows through the shared pool.
                int row = ((CellAdapter) holder.getBindingAdapter()).row;
                selectRow(row);
                if (tableViewListener != null) {
                    tableViewListener.onCellClicked(holder, column, row);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                int column = holder.getBindingAdapterPosition();
                if (column == RecyclerView.NO_POSITION || tableViewListener == null) return false;
                tableViewListener.onCellLongPressed(holder, column, ((CellAdapter) holder.getBindingAdapter()).row);
                return true;
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every cell is marked with its row, so a whole row is selected or unselected
            // together.
            markHolder((AbstractViewHolder) holder, row);
            // The item shown is cellItems[row][position]; for example, row 2 and column 4 bind
            // cellItems[2][4].
            table.onBindCellViewHolder((AbstractViewHolder) holder, table.getCellItems().get(row).get(position), position, row);
        }
    }
}
