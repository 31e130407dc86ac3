/*
 * Binds the bottom_sheet_main layout: a LinearLayout root plus one required child LinearLayout.
 * Callers reach it through inflate or, with a root already inflated, directly through bind.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class BottomSheetMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds the same object as the root, because bind assigns rootView to it. It and
   * getRoot() are interchangeable.
   */
  @NonNull
  public final LinearLayout activityAddMenuBottom;

  @NonNull
  public final LinearLayout deleteLayout;

  private BottomSheetMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityAddMenuBottom, @NonNull LinearLayout deleteLayout) {
    this.rootView = rootView;
    this.activityAddMenuBottom = activityAddMenuBottom;
    this.deleteLayout = deleteLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.bottom_sheet_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs inside the labeled block but before id is set. A non-LinearLayout root
      // throws ClassCastException rather than the missing-view error.
      LinearLayout activityAddMenuBottom = (LinearLayout) rootView;

      // deleteLayout is the only id checked, so the message after the block can name only this
      // view.
      id = R.id.deleteLayout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      return new BottomSheetMainBinding((LinearLayout) rootView, activityAddMenuBottom,
          deleteLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
