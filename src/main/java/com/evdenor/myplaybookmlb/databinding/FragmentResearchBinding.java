/*
 * Binds the fragment_research layout: a RelativeLayout root and one required LinearLayout child.
 * inflate builds the tree and hands it to bind. bind throws if the child is missing, so a returned
 * binding holds a non-null linearLayout and the root from getRoot.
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

public final class FragmentResearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  private FragmentResearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only. Attaching is done below when asked, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_research, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResearchBinding bind(@NonNull View rootView) {
    // With only one required child, no shared id variable is needed. The failure path names
    // R.id.linear_layout directly.
    LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linear_layout);
    if (linearLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.linear_layout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a RelativeLayout, or it throws ClassCastException.
    return new FragmentResearchBinding((RelativeLayout) rootView, linearLayout);
  }
}
