/*
 * Wraps the preference_blank layout, whose LinearLayout root has no children to bind, so the
 * binding holds only that root. inflate builds the layout and calls bind, which just checks and
 * casts the root.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdenor.myplaybookmlb.R;

public final class PreferenceBlankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PreferenceBlankBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceBlankBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. The only failures are a null rootView,
    // reported with the parameter name, and a root that is not a LinearLayout, which fails the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PreferenceBlankBinding((LinearLayout) rootView);
  }
}
