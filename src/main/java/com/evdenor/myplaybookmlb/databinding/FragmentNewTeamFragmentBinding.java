/*
 * Binds the fragment_new_team_fragment layout to five typed child-view fields plus its
 * LinearLayout root. inflate builds the view tree and passes it to bind. bind looks up each child
 * by id and calls the private constructor only when all five are present; otherwise it throws,
 * naming the first missing id. Instances therefore never carry a null field.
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
import com.google.android.material.tabs.TabLayout;

public final class FragmentNewTeamFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fillableArea;

  @NonNull
  public final FPHorizontalScrollView horizontalScrollView;

  @NonNull
  public final TableLayout scrollableTableLayout;

  @NonNull
  public final TableLayout tableFixedColumn;

  @NonNull
  public final TabLayout teamTabLayout;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded.
   */
  private FragmentNewTeamFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fillableArea, @NonNull FPHorizontalScrollView horizontalScrollView,
      @NonNull TableLayout scrollableTableLayout, @NonNull TableLayout tableFixedColumn,
      @NonNull TabLayout teamTabLayout) {
    this.rootView = rootView;
    this.fillableArea = fillableArea;
    this.horizontalScrollView = horizontalScrollView;
    this.scrollableTableLayout = scrollableTableLayout;
    this.tableFixedColumn = tableFixedColumn;
    this.teamTabLayout = teamTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTeamFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTeamFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the returned view is the layout's root rather than
    // parent; parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_new_team_fragment, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order fillable_area, horizontal_scroll_view, scrollableTableLayout,
   * table_fixed_column, team_tab_layout, and the earliest missing one is the one reported.
   */
  @NonNull
  public static FragmentNewTeamFragmentBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fillable_area;
      LinearLayout fillableArea = ViewBindings.findChildViewById(rootView, id);
      if (fillableArea == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      // If the view with this id is not an FPHorizontalScrollView, the assignment throws
      // ClassCastException rather than taking the missing-id path.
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

      id = R.id.team_tab_layout;
      TabLayout teamTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamTabLayout == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's top element is a
      // LinearLayout.
      return new FragmentNewTeamFragmentBinding((LinearLayout) rootView, fillableArea,
          horizontalScrollView, scrollableTableLayout, tableFixedColumn, teamTabLayout);
    }
    // Reachable only through a break, so id holds the constant of the view that was not found;
    // getResourceName turns it into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
