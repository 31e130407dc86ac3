/*
 * Binds the fragment_search layout, whose ConstraintLayout root holds a LinearLayout fill area, an
 * FPHorizontalScrollView and two TableLayouts, one under the name scrollable and one as a fixed
 * column. Both inflate overloads build the tree and pass it to bind. bind resolves the four
 * children in sequence and throws at the first absent ID. A binding therefore exposes all four
 * children, non-null, and getRoot returns the ConstraintLayout.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.FPHorizontalScrollView;
import com.evdenor.myplaybookmlb.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fillableArea;

  /**
   * Holds the app's own FPHorizontalScrollView type, so the XML element with this ID must be that
   * class or a subclass.
   */
  @NonNull
  public final FPHorizontalScrollView horizontalScrollView;

  @NonNull
  public final TableLayout scrollableTableLayout;

  /**
   * Bound separately from scrollableTableLayout. Both tables must exist for bind to succeed.
   */
  @NonNull
  public final TableLayout tableFixedColumn;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fillableArea,
      @NonNull FPHorizontalScrollView horizontalScrollView,
      @NonNull TableLayout scrollableTableLayout, @NonNull TableLayout tableFixedColumn) {
    this.rootView = rootView;
    this.fillableArea = fillableArea;
    this.horizontalScrollView = horizontalScrollView;
    this.scrollableTableLayout = scrollableTableLayout;
    this.tableFixedColumn = tableFixedColumn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout parameters derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout parameters. Attachment follows below on request, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups follow a fixed order: fill area, scroll view, scrollable table, fixed column. If,
    // say, table_fixed_column is absent, the first three succeed, id ends as
    // R.id.table_fixed_column, and the error names that ID.
    missingId: {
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

      id = R.id.scrollable_table_layout;
      TableLayout scrollableTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollableTableLayout == null) {
        break missingId;
      }

      id = R.id.table_fixed_column;
      TableLayout tableFixedColumn = ViewBindings.findChildViewById(rootView, id);
      if (tableFixedColumn == null) {
        break missingId;
      }

      // All four children were found. The cast throws ClassCastException unless the root of
      // fragment_search is a ConstraintLayout.
      return new FragmentSearchBinding((ConstraintLayout) rootView, fillableArea,
          horizontalScrollView, scrollableTableLayout, tableFixedColumn);
    }
    // Converts the failing ID to its package:type/entry name so the exception points at the absent
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
