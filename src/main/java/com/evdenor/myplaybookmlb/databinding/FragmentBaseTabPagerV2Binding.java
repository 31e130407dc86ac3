/*
 * Binds the views of the fragment_base_tab_pager_v2 layout to typed final fields. Both inflate
 * overloads inflate that layout and pass its root to bind. bind finds seven required descendants
 * in alphabetical field order and builds the object through the private constructor. The first
 * lookup that returns null stops the search and throws with that view's resource name, so an
 * instance exists only when every field holds a view. getRoot hands back the root that bind cast
 * to CoordinatorLayout.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.CustomViewPager;
import com.evdenor.myplaybookmlb.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("ALL")
public final class FragmentBaseTabPagerV2Binding implements ViewBinding {
  /**
   * Typed as the layout's top-level class because bind casts the root to it; a layout whose root
   * is another class makes bind throw ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SwitchCompat autoPilotSwitch;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final TextView navigationHeaderText;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final TextView tabPagerActionText;

  @NonNull
  public final CustomViewPager viewpager;

  /**
   * Private, so bind is the only source of instances, and each reference is set here once.
   */
  private FragmentBaseTabPagerV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull SwitchCompat autoPilotSwitch,
      @NonNull CollapsingToolbarLayout mainCollapsing, @NonNull TextView navigationHeaderText,
      @NonNull TabLayout tabIndicator, @NonNull TextView tabPagerActionText,
      @NonNull CustomViewPager viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.autoPilotSwitch = autoPilotSwitch;
    this.mainCollapsing = mainCollapsing;
    this.navigationHeaderText = navigationHeaderText;
    this.tabIndicator = tabIndicator;
    this.tabPagerActionText = tabPagerActionText;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseTabPagerV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no container layout params and does not attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseTabPagerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps the return value the layout root, which bind needs;
    // with true, the inflater would return parent instead. parent still supplies layout params,
    // and it must be non-null when attachToParent is true or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_base_tab_pager_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseTabPagerV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the return and falls to the error code with id holding the failed constant. If
    // tab_indicator is absent, four lookups succeed, id becomes R.id.tab_indicator, and the last
    // two never run.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.auto_pilot_switch;
      SwitchCompat autoPilotSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoPilotSwitch == null) {
        break missingId;
      }

      id = R.id.mainCollapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.navigationHeaderText;
      TextView navigationHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderText == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tabPagerActionText;
      TextView tabPagerActionText = ViewBindings.findChildViewById(rootView, id);
      if (tabPagerActionText == null) {
        break missingId;
      }

      id = R.id.viewpager;
      CustomViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentBaseTabPagerV2Binding((CoordinatorLayout) rootView, appbar, autoPilotSwitch,
          mainCollapsing, navigationHeaderText, tabIndicator, tabPagerActionText, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
