/*
 * Holds typed references to the fragment_waiver_pager_fragment layout: a RelativeLayout root with
 * a LinearLayout, a TabLayout, a divider View and a CustomViewPager inside it. The inflate methods
 * create the tree and hand it to bind. bind resolves each child by ID and returns the holder, or
 * throws naming the first ID it could not find. The root is exposed twice, through getRoot and
 * through rootPagerLayout, and both refer to the same object.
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

public final class FragmentWaiverPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootPagerLayout;

  @NonNull
  public final LinearLayout tabBackground;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final View vDividerWaiverPager;

  @NonNull
  public final CustomViewPager viewpager;

  /**
   * Only bind calls this, with every argument already checked as non-null.
   */
  private FragmentWaiverPagerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootPagerLayout, @NonNull LinearLayout tabBackground,
      @NonNull TabLayout tabIndicator, @NonNull View vDividerWaiverPager,
      @NonNull CustomViewPager viewpager) {
    this.rootView = rootView;
    this.rootPagerLayout = rootPagerLayout;
    this.tabBackground = tabBackground;
    this.tabIndicator = tabIndicator;
    this.vDividerWaiverPager = vDividerWaiverPager;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaiverPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaiverPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false so that the returned view is the layout root; parent is used
    // only for the root's layout parameters unless attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.fragment_waiver_pager_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaiverPagerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast directly rather than looked up. findChildViewById searches only below the
      // view it is given and would never return the root itself. A root of any other type throws a
      // ClassCastException before any lookup runs.
      RelativeLayout rootPagerLayout = (RelativeLayout) rootView;

      id = R.id.tabBackground;
      LinearLayout tabBackground = ViewBindings.findChildViewById(rootView, R.id.tabBackground);
      if (tabBackground == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, R.id.tab_indicator);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.v_divider_waiver_pager;
      View vDividerWaiverPager = ViewBindings.findChildViewById(rootView, R.id.v_divider_waiver_pager);
      if (vDividerWaiverPager == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The view with this ID must be a CustomViewPager, since the generic lookup result is cast
      // to the declared type on assignment.
      CustomViewPager viewpager = ViewBindings.findChildViewById(rootView, R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentWaiverPagerFragmentBinding((RelativeLayout) rootView, rootPagerLayout,
          tabBackground, tabIndicator, vDividerWaiverPager, viewpager);
    }
    // Only the four lookups that set id before searching can reach this point, so the message
    // names the first of them that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
