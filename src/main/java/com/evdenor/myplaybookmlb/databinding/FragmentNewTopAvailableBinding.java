/*
 * Binds the fragment_new_top_available layout to eight typed child views and its LinearLayout
 * root. inflate creates the hierarchy and hands it to bind. bind resolves each child by id in
 * declaration order and builds an instance through the private constructor only after all eight
 * resolve. A missing id ends in a NullPointerException naming that id, so every public field of a
 * constructed instance is non-null.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.FPHorizontalScrollView;
import com.evdenor.myplaybookmlb.R;

public final class FragmentNewTopAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three TextView fields share a class, so swapping their ids in the layout would still bind
   * without error; only the ids tell them apart.
   */
  @NonNull
  public final TextView btnProjectionsTimeframe;

  @NonNull
  public final TextView btnTopAvailableRowInfo;

  @NonNull
  public final TextView btnTopAvailableSortBy;

  @NonNull
  public final ConstraintLayout clTopAvailable;

  @NonNull
  public final LinearLayout fillableArea;

  @NonNull
  public final FPHorizontalScrollView horizontalScrollView;

  @NonNull
  public final TableLayout scrollableTableLayout;

  @NonNull
  public final TableLayout tableFixedColumn;

  private FragmentNewTopAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnProjectionsTimeframe, @NonNull TextView btnTopAvailableRowInfo,
      @NonNull TextView btnTopAvailableSortBy, @NonNull ConstraintLayout clTopAvailable,
      @NonNull LinearLayout fillableArea, @NonNull FPHorizontalScrollView horizontalScrollView,
      @NonNull TableLayout scrollableTableLayout, @NonNull TableLayout tableFixedColumn) {
    this.rootView = rootView;
    this.btnProjectionsTimeframe = btnProjectionsTimeframe;
    this.btnTopAvailableRowInfo = btnTopAvailableRowInfo;
    this.btnTopAvailableSortBy = btnTopAvailableSortBy;
    this.clTopAvailable = clTopAvailable;
    this.fillableArea = fillableArea;
    this.horizontalScrollView = horizontalScrollView;
    this.scrollableTableLayout = scrollableTableLayout;
    this.tableFixedColumn = tableFixedColumn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTopAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTopAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root and not parent; parent
    // only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_new_top_available, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in this order: the three TextViews, cl_top_available, fillable_area,
   * horizontal_scroll_view, scrollableTableLayout, table_fixed_column. A layout lacking both
   * cl_top_available and table_fixed_column reports cl_top_available, because its check runs
   * fourth and breaks out first.
   */
  @NonNull
  public static FragmentNewTopAvailableBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_projections_timeframe;
      TextView btnProjectionsTimeframe = ViewBindings.findChildViewById(rootView, id);
      if (btnProjectionsTimeframe == null) {
        break missingId;
      }

      id = R.id.btn_top_available_row_info;
      TextView btnTopAvailableRowInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnTopAvailableRowInfo == null) {
        break missingId;
      }

      id = R.id.btn_top_available_sort_by;
      TextView btnTopAvailableSortBy = ViewBindings.findChildViewById(rootView, id);
      if (btnTopAvailableSortBy == null) {
        break missingId;
      }

      id = R.id.cl_top_available;
      // If the view with this id is not a ConstraintLayout, the assignment throws
      // ClassCastException, not the missing-id error.
      ConstraintLayout clTopAvailable = ViewBindings.findChildViewById(rootView, id);
      if (clTopAvailable == null) {
        break missingId;
      }

      id = R.id.fillable_area;
      LinearLayout fillableArea = ViewBindings.findChildViewById(rootView, id);
      if (fillableArea == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      FPHorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.scrollableTableLayout;
      TableLayout scrollableTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollableTableLayout == null) {
        break missingId;
      }

      id = R.id.table_fixed_column;
      TableLayout tableFixedColumn = ViewBindings.findChildViewById(rootView, id);
      if (tableFixedColumn == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentNewTopAvailableBinding((LinearLayout) rootView, btnProjectionsTimeframe,
          btnTopAvailableRowInfo, btnTopAvailableSortBy, clTopAvailable, fillableArea,
          horizontalScrollView, scrollableTableLayout, tableFixedColumn);
    }
    // id still holds the constant of the failed lookup, which getResourceName turns into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
