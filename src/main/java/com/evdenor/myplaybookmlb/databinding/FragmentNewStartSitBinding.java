/*
 * Binds the fragment_new_start_sit layout to nineteen typed public child-view fields plus its
 * LinearLayout root, so callers reach those views without their own lookups. Control runs from
 * inflate to bind to the private constructor. inflate builds the view tree from the layout
 * resource, bind finds each required child by id beneath the root, and the constructor stores the
 * results. Construction either succeeds with every field set or throws a NullPointerException
 * naming the first absent id, so an existing instance never holds a null view. The root must be a
 * LinearLayout, because bind casts it to one.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.FPHorizontalScrollView;
import com.evdenor.myplaybookmlb.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentNewStartSitBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autoSubmitTextHitters;

  @NonNull
  public final TextView autoSubmitTextPitchers;

  @NonNull
  public final TextView dateButton;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final LinearLayout fillableArea;

  @NonNull
  public final LinearLayout fillableAreaPitchers;

  @NonNull
  public final FPHorizontalScrollView horizontalScrollViewHitters;

  @NonNull
  public final FPHorizontalScrollView horizontalScrollViewPitchers;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NestedScrollView lineupLayout;

  @NonNull
  public final NestedScrollView lineupLayoutPitchers;

  @NonNull
  public final RelativeLayout optionsLayout;

  @NonNull
  public final TableLayout scrollableTableLayoutHitters;

  @NonNull
  public final TableLayout scrollableTableLayoutPitchers;

  @NonNull
  public final TableLayout tableFixedColumn;

  @NonNull
  public final TableLayout tableFixedColumnPitchers;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TabLayout tlStartSitAssistant;

  @NonNull
  public final View vDividerStartSit;

  /**
   * Private, so bind is the only way to get an instance; it just stores references, and the views
   * stay part of the hierarchy under rootView.
   */
  private FragmentNewStartSitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView autoSubmitTextHitters, @NonNull TextView autoSubmitTextPitchers,
      @NonNull TextView dateButton, @NonNull RelativeLayout emptyView,
      @NonNull LinearLayout fillableArea, @NonNull LinearLayout fillableAreaPitchers,
      @NonNull FPHorizontalScrollView horizontalScrollViewHitters,
      @NonNull FPHorizontalScrollView horizontalScrollViewPitchers, @NonNull ImageView imageView,
      @NonNull NestedScrollView lineupLayout, @NonNull NestedScrollView lineupLayoutPitchers,
      @NonNull RelativeLayout optionsLayout,
      @NonNull TableLayout scrollableTableLayoutHitters,
      @NonNull TableLayout scrollableTableLayoutPitchers, @NonNull TableLayout tableFixedColumn,
      @NonNull TableLayout tableFixedColumnPitchers, @NonNull TextView textView,
      @NonNull TabLayout tlStartSitAssistant, @NonNull View vDividerStartSit) {
    this.rootView = rootView;
    this.autoSubmitTextHitters = autoSubmitTextHitters;
    this.autoSubmitTextPitchers = autoSubmitTextPitchers;
    this.dateButton = dateButton;
    this.emptyView = emptyView;
    this.fillableArea = fillableArea;
    this.fillableAreaPitchers = fillableAreaPitchers;
    this.horizontalScrollViewHitters = horizontalScrollViewHitters;
    this.horizontalScrollViewPitchers = horizontalScrollViewPitchers;
    this.imageView = imageView;
    this.lineupLayout = lineupLayout;
    this.lineupLayoutPitchers = lineupLayoutPitchers;
    this.optionsLayout = optionsLayout;
    this.scrollableTableLayoutHitters = scrollableTableLayoutHitters;
    this.scrollableTableLayoutPitchers = scrollableTableLayoutPitchers;
    this.tableFixedColumn = tableFixedColumn;
    this.tableFixedColumnPitchers = tableFixedColumnPitchers;
    this.textView = textView;
    this.tlStartSitAssistant = tlStartSitAssistant;
    this.vDividerStartSit = vDividerStartSit;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach; with no container, LayoutInflater has nothing to build
   * LayoutParams from, so the root's layout_ attributes are not applied.
   */
  @NonNull
  public static FragmentNewStartSitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewStartSitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller wants to attach: with true,
    // LayoutInflater returns the parent instead of the new root, and bind needs the layout's own
    // root. Passing parent still lets the root receive LayoutParams suited to that container.
    View root = inflater.inflate(R.layout.fragment_new_start_sit, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it; the
    // LayoutParams set during inflation go along with the root.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required id fails here, at inflation time, rather than later when a
    // field is used.
    return bind(root);
  }

  /**
   * Works on any already inflated view, not only ones from inflate, as long as it is a
   * LinearLayout with all nineteen ids below it. Lookups run in a fixed order and stop at the
   * first miss; if both imageView and textView are absent, only imageView is reported because its
   * check comes first.
   */
  @NonNull
  public static FragmentNewStartSitBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    // Every check that fails jumps to the shared error path with id still set to the failing
    // constant; the block ends in a return, so control leaves it normally only when all lookups
    // succeed.
    missingId: {
      id = R.id.auto_submit_text_hitters;
      // findChildViewById returns its result as whatever type the local variable declares; if the
      // view with this id is of another class, this assignment throws ClassCastException instead
      // of taking the missing-id path.
      TextView autoSubmitTextHitters = ViewBindings.findChildViewById(rootView, id);
      if (autoSubmitTextHitters == null) {
        break missingId;
      }

      id = R.id.auto_submit_text_pitchers;
      TextView autoSubmitTextPitchers = ViewBindings.findChildViewById(rootView, id);
      if (autoSubmitTextPitchers == null) {
        break missingId;
      }

      id = R.id.date_button;
      TextView dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fillable_area;
      LinearLayout fillableArea = ViewBindings.findChildViewById(rootView, id);
      if (fillableArea == null) {
        break missingId;
      }

      id = R.id.fillable_area_pitchers;
      LinearLayout fillableAreaPitchers = ViewBindings.findChildViewById(rootView, id);
      if (fillableAreaPitchers == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView_hitters;
      FPHorizontalScrollView horizontalScrollViewHitters = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollViewHitters == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView_pitchers;
      FPHorizontalScrollView horizontalScrollViewPitchers = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollViewPitchers == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lineup_layout;
      NestedScrollView lineupLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineupLayout == null) {
        break missingId;
      }

      id = R.id.lineup_layout_pitchers;
      NestedScrollView lineupLayoutPitchers = ViewBindings.findChildViewById(rootView, id);
      if (lineupLayoutPitchers == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      RelativeLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.scrollableTableLayoutHitters;
      TableLayout scrollableTableLayoutHitters = ViewBindings.findChildViewById(rootView, id);
      if (scrollableTableLayoutHitters == null) {
        break missingId;
      }

      id = R.id.scrollableTableLayoutPitchers;
      TableLayout scrollableTableLayoutPitchers = ViewBindings.findChildViewById(rootView, id);
      if (scrollableTableLayoutPitchers == null) {
        break missingId;
      }

      id = R.id.table_fixed_column;
      TableLayout tableFixedColumn = ViewBindings.findChildViewById(rootView, id);
      if (tableFixedColumn == null) {
        break missingId;
      }

      id = R.id.table_fixed_column_pitchers;
      TableLayout tableFixedColumnPitchers = ViewBindings.findChildViewById(rootView, id);
      if (tableFixedColumnPitchers == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tl_start_sit_assistant;
      TabLayout tlStartSitAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tlStartSitAssistant == null) {
        break missingId;
      }

      // Declared as plain View, so a widget of any class with this id passes the type check.
      id = R.id.v_divider_start_sit;
      View vDividerStartSit = ViewBindings.findChildViewById(rootView, id);
      if (vDividerStartSit == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast throws ClassCastException if the layout's
      // top element is not a LinearLayout.
      return new FragmentNewStartSitBinding((LinearLayout) rootView, autoSubmitTextHitters,
          autoSubmitTextPitchers, dateButton, emptyView, fillableArea, fillableAreaPitchers,
          horizontalScrollViewHitters, horizontalScrollViewPitchers, imageView, lineupLayout,
          lineupLayoutPitchers, optionsLayout, scrollableTableLayoutHitters,
          scrollableTableLayoutPitchers, tableFixedColumn, tableFixedColumnPitchers, textView,
          tlStartSitAssistant, vDividerStartSit);
    }
    // Reached only through a break, so id holds a real R.id constant and getResourceName yields
    // its full name, for example com.evdenor.myplaybookmlb:id/date_button.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name means a required view is absent, while a view
    // of the wrong class surfaces earlier as ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
