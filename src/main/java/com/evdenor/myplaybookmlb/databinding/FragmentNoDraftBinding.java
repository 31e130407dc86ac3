/*
 * Binds the fragment_no_draft layout, whose only exposed view is its LinearLayout root; bind just
 * checks it and casts it.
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

public final class FragmentNoDraftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentNoDraftBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned; attaching then goes
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_no_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoDraftBinding bind(@NonNull View rootView) {
    // Rejects a null view with a NullPointerException labelled rootView; a root that is not a
    // LinearLayout then fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentNoDraftBinding((LinearLayout) rootView);
  }
}
