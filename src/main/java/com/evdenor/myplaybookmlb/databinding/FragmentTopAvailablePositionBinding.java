/*
 * Binds the fragment_top_available_position layout, which has the same four child IDs as
 * fragment_search but a LinearLayout root. inflate builds the tree and delegates to bind. bind
 * looks up the fill area, the FPHorizontalScrollView and two TableLayouts in order and throws at
 * the first ID not found. A returned binding holds the four children and the LinearLayout root
 * from getRoot, none of them null.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.FPHorizontalScrollView;
import com.evdenor.myplaybookmlb.R;

public final class FragmentTopAvailablePositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fillableArea;

  /**
   * The element with this ID in this layout must be an FPHorizontalScrollView, or the lookup
   * yields a view of the wrong type.
   */
  @NonNull
  public final FPHorizontalScrollView horizontalScrollView;

  @NonNull
  public final TableLayout scrollableTableLayout;

  /**
   * Looked up independently of scrollableTableLayout. Both are mandatory here, as in the search
   * layout.
   */
  @NonNull
  public final TableLayout tableFixedColumn;

  private FragmentTopAvailablePositionBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopAvailablePositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached and without container-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopAvailablePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent fixes the root's layout parameters without attaching it. The
    // addView below attaches it only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_top_available_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopAvailablePositionBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Only the ID of the failing lookup survives the break. For example, a missing
    // horizontal_scroll_view stops the search after fillable_area and leaves id as
    // R.id.horizontal_scroll_view.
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

      // The root is cast to LinearLayout here, unlike the ConstraintLayout in the search layout,
      // and a different root type throws ClassCastException.
      return new FragmentTopAvailablePositionBinding((LinearLayout) rootView, fillableArea,
          horizontalScrollView, scrollableTableLayout, tableFixedColumn);
    }
    // Reached only through a break, so id is always the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
