/*
 * Binds the fragment_power_rankings layout, whose LinearLayout root is also one of its named
 * views. bind resolves one child by ID and throws if it is absent. It reuses the root object as
 * the second field, so a binding holds two references to the root and one to the inner layout.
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

public final class FragmentPowerRankingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout powerRankingsInnerLl;

  /**
   * Refers to the same object as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout powerRankingsLl;

  private FragmentPowerRankingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout powerRankingsInnerLl, @NonNull LinearLayout powerRankingsLl) {
    this.rootView = rootView;
    this.powerRankingsInnerLl = powerRankingsInnerLl;
    this.powerRankingsLl = powerRankingsLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPowerRankingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerRankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_power_rankings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPowerRankingsBinding bind(@NonNull View rootView) {
    // findChildViewById searches only below the root, so it is used just for the inner layout. The
    // outer one is the root itself.
    LinearLayout powerRankingsInnerLl =
        ViewBindings.findChildViewById(rootView, R.id.powerRankingsInnerLl);
    if (powerRankingsInnerLl == null) {
      String missingId = rootView.getResources().getResourceName(R.id.powerRankingsInnerLl);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root layout itself is bound as powerRankingsLl.
    LinearLayout powerRankingsLl = (LinearLayout) rootView;

    // The root is cast twice to LinearLayout, once for the root field and once, through
    // powerRankingsLl, for the named field. A root of any other type throws ClassCastException
    // before this point.
    return new FragmentPowerRankingsBinding((LinearLayout) rootView, powerRankingsInnerLl,
        powerRankingsLl);
  }
}
