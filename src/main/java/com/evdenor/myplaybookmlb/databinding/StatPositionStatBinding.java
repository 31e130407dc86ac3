/*
 * Binds the stat_position_stat layout, whose holder has no child references: it keeps the
 * LinearLayout root, exposed both through getRoot and as rootLayout. inflate builds the tree and
 * calls bind, which null-checks, casts and constructs.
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

public final class StatPositionStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as getRoot(); no lookup is done for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private StatPositionStatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatPositionStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatPositionStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root instead of parent; attaching, when
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.stat_position_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatPositionStatBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, which would otherwise put null into both @NonNull
    // fields. A root of another type fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout rootLayout = (LinearLayout) rootView;

    return new StatPositionStatBinding((LinearLayout) rootView, rootLayout);
  }
}
