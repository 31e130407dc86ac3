/*
 * Connects the views of the fragment_grey_icon_tab_pager layout to typed fields. inflate builds
 * the view tree and passes its root to bind. bind looks up each required child by id and calls the
 * private constructor only once all are found, so a returned binding never holds a missing view.
 * When a child is absent, bind throws a NullPointerException naming the first missing id.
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

public final class FragmentGreyIconTabPagerBinding implements ViewBinding {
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

  private FragmentGreyIconTabPagerBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentGreyIconTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreyIconTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater give the root layout params
    // generated from parent, while the actual add happens by hand below; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_grey_icon_tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGreyIconTabPagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The root itself serves as rootPagerLayout, so that field and rootView hold the same
      // object; a root that is not a RelativeLayout fails this cast with ClassCastException before
      // any child lookup.
      RelativeLayout rootPagerLayout = (RelativeLayout) rootView;

      id = R.id.tabBackground;
      LinearLayout tabBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabBackground == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      CustomViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentGreyIconTabPagerBinding((RelativeLayout) rootView, rootPagerLayout,
          tabBackground, tabIndicator, viewpager);
    }
    // id still holds the lookup that broke out, e.g. R.id.tab_indicator when tabBackground was
    // found but tab_indicator was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
