/*
 * Binds the stat_year_cell layout: a LinearLayout root with an inner LinearLayout
 * backgroundContainer and a yearTextView label. inflate builds the tree and calls bind. bind looks
 * up backgroundContainer, casts the root into rootLayout, then looks up yearTextView, and builds
 * the holder. The first missing child stops bind, which throws with that id's resource name.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class StatYearCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate child found by R.id.backgroundContainer, distinct from the root held in rootLayout.
   */
  @NonNull
  public final LinearLayout backgroundContainer;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView yearTextView;

  private StatYearCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundContainer, @NonNull LinearLayout rootLayout,
      @NonNull TextView yearTextView) {
    this.rootView = rootView;
    this.backgroundContainer = backgroundContainer;
    this.rootLayout = rootLayout;
    this.yearTextView = yearTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatYearCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatYearCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the cell's own root rather than parent, so bind can cast
    // it.
    View root = inflater.inflate(R.layout.stat_year_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatYearCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first miss: if both children are absent, only backgroundContainer is
    // reported.
    missingId: {
      id = R.id.backgroundContainer;
      LinearLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      // The root is cast before yearTextView is searched, so a non-LinearLayout root throws
      // ClassCastException even if yearTextView is also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.yearTextView;
      TextView yearTextView = ViewBindings.findChildViewById(rootView, id);
      if (yearTextView == null) {
        break missingId;
      }

      return new StatYearCellBinding((LinearLayout) rootView, backgroundContainer, rootLayout,
          yearTextView);
    }
    // id holds whichever of the two ids failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
