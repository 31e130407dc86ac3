/*
 * Wraps the tab pager layout: a RelativeLayout root, also exposed as rootPagerLayout, holding a
 * tab background, a TabLayout tab indicator and a CustomViewPager. Both inflate paths end in bind,
 * which casts the root first and then requires the three children in a fixed order. The first
 * child not found is reported through its resource name in a NullPointerException.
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

import com.evdenor.myplaybookmlb.CustomViewPager;
import com.evdenor.myplaybookmlb.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentBaseTabPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootPagerLayout;

  @NonNull
  public final LinearLayout tabBackground;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final CustomViewPager viewpager;

  private FragmentBaseTabPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootPagerLayout, @NonNull LinearLayout tabBackground,
      @NonNull TabLayout tabIndicator, @NonNull CustomViewPager viewpager) {
    this.rootView = rootView;
    this.rootPagerLayout = rootPagerLayout;
    this.tabBackground = tabBackground;
    this.tabIndicator = tabIndicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the pager layout itself is returned; attaching through addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_base_tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseTabPagerBinding bind(@NonNull View rootView) {
    // rootPagerLayout is the root, so it and getRoot() return the same object. This cast runs
    // before the lookups, so a root that is not a RelativeLayout fails with ClassCastException
    // first.
    RelativeLayout rootPagerLayout = (RelativeLayout) rootView;

    // id keeps the last lookup attempted: with tabBackground and tabIndicator present but
    // viewpager missing, the message names viewpager.
    int id;
    missingId: {
      id = R.id.tabBackground;
      LinearLayout tabBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabBackground == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      CustomViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The same root is cast again; the earlier cast has already ensured it is a RelativeLayout,
      // so this cast cannot fail.
      return new FragmentBaseTabPagerBinding((RelativeLayout) rootView, rootPagerLayout,
          tabBackground, tabIndicator, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
