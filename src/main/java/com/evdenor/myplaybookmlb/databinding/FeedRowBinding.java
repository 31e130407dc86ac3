/*
 * Wraps one feed row: a RelativeLayout root with a LinearLayout holder child and an ownership
 * RelativeLayout child. inflate builds the row detached, optionally adds it to the parent, and
 * then calls bind. bind requires both children and fails with a NullPointerException naming the
 * first missing id.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class FeedRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout holder;

  @NonNull
  public final RelativeLayout ownershipRl;

  private FeedRowBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout holder,
      @NonNull RelativeLayout ownershipRl) {
    this.rootView = rootView;
    this.holder = holder;
    this.ownershipRl = ownershipRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a true attachToParent needs a non-null parent, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.feed_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRowBinding bind(@NonNull View rootView) {
    // Here holder is a looked-up child, not the root. If holder is absent, id stays at holder and
    // ownership_rl is not looked up.
    int id;
    missingId: {
      id = R.id.holder;
      LinearLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.ownership_rl;
      RelativeLayout ownershipRl = ViewBindings.findChildViewById(rootView, id);
      if (ownershipRl == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the row's root is not a RelativeLayout.
      return new FeedRowBinding((RelativeLayout) rootView, holder, ownershipRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
