/*
 * Binds the fragment_new_team_fragment_v2 layout, which exposes only its LinearLayout root, so
 * bind needs no child lookups.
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

public final class FragmentNewTeamFragmentV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentNewTeamFragmentV2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTeamFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTeamFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not parent, reaches bind; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_new_team_fragment_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTeamFragmentV2Binding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException labelled rootView before the cast runs; the
    // cast then fails with ClassCastException for a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentNewTeamFragmentV2Binding((LinearLayout) rootView);
  }
}
