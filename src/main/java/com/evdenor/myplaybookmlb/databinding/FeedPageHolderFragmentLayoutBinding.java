/*
 * Wraps the feed page holder layout: a RelativeLayout root that also serves as the holder field,
 * with a tab background, a TabLayout tab indicator and a CustomViewPager. bind casts the root
 * first, then looks up the three children in order. All must exist, or a NullPointerException
 * names the first missing id.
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

public final class FeedPageHolderFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final LinearLayout tabBackground;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final CustomViewPager viewpager;

  private FeedPageHolderFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout holder, @NonNull LinearLayout tabBackground,
      @NonNull TabLayout tabIndicator, @NonNull CustomViewPager viewpager) {
    this.rootView = rootView;
    this.holder = holder;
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
  public static FeedPageHolderFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPageHolderFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate keeps the returned view as the layout root; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.feed_page_holder_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPageHolderFragmentLayoutBinding bind(@NonNull View rootView) {
    // holder is the root itself rather than a child lookup, so holder and getRoot() return the
    // same object. This cast runs first, so a root that is not a RelativeLayout fails with
    // ClassCastException before any child lookup.
    RelativeLayout holder = (RelativeLayout) rootView;

    // If tabBackground is found but tabIndicator is not, id stays at tabIndicator and viewpager is
    // never searched.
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

      return new FeedPageHolderFragmentLayoutBinding((RelativeLayout) rootView, holder,
          tabBackground, tabIndicator, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
