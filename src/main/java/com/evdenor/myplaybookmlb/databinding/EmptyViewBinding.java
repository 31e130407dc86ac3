/*
 * Wraps the empty view layout, whose root ConstraintLayout is its only exposed view. bind does no
 * child lookups, so it cannot fail on a missing id; it rejects only a null root or a root that is
 * not a ConstraintLayout.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evdenor.myplaybookmlb.R;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyView;

  private EmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // Needed because nothing else here touches rootView before the casts, and casting null does
    // not throw; without this, a null root would pass through unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // emptyView is the root itself, so emptyView and getRoot() return the same object.
    ConstraintLayout emptyView = (ConstraintLayout) rootView;

    return new EmptyViewBinding((ConstraintLayout) rootView, emptyView);
  }
}
