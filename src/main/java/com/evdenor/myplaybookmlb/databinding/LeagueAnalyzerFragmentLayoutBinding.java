/*
 * Binds the league_analyzer_fragment_layout tree, whose NestedScrollView root holds header layouts
 * and text views, a horizontal position scroller, and outer and inner LinearLayout pairs for
 * power, hitters, pitchers and bench rankings. The public fields are the fixed handles callers use
 * to fill those sections. bind resolves fifteen children in alphabetical id order and returns an
 * instance only if every one is found. Inflation always goes through bind, so a layout that drops
 * or renames any of these ids fails at inflate time.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.FPHorizontalScrollView;
import com.evdenor.myplaybookmlb.R;

public final class LeagueAnalyzerFragmentLayoutBinding implements ViewBinding {
  /**
   * The root of the tree; the whole analyzer content scrolls vertically inside it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout benchRankingsInnerLl;

  @NonNull
  public final LinearLayout benchRankingsLl;

  @NonNull
  public final RelativeLayout headerBtnsArrowRl;

  @NonNull
  public final LinearLayout headerBtnsLl;

  @NonNull
  public final RelativeLayout headerRl;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final LinearLayout hittersRankingsInnerLl;

  @NonNull
  public final LinearLayout hittersRankingsLl;

  @NonNull
  public final LinearLayout pitchersRankingsInnerLl;

  @NonNull
  public final LinearLayout pitchersRankingsLl;

  @NonNull
  public final RelativeLayout positionListLayout;

  /**
   * Typed as FPHorizontalScrollView, so the view under position_scroll must be that class or a
   * subclass; a view of another class under that id fails with ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final FPHorizontalScrollView positionScroll;

  /**
   * Each rankings section pairs an outer LinearLayout with an inner one, and bind requires both,
   * so removing either id from the layout makes binding throw.
   */
  @NonNull
  public final LinearLayout powerRankingsInnerLl;

  @NonNull
  public final LinearLayout powerRankingsLl;

  @NonNull
  public final TextView subheaderTv;

  /**
   * Only bind calls this constructor, so every argument has already been checked against null.
   */
  private LeagueAnalyzerFragmentLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout benchRankingsInnerLl, @NonNull LinearLayout benchRankingsLl,
      @NonNull RelativeLayout headerBtnsArrowRl, @NonNull LinearLayout headerBtnsLl,
      @NonNull RelativeLayout headerRl, @NonNull TextView headerTv,
      @NonNull LinearLayout hittersRankingsInnerLl, @NonNull LinearLayout hittersRankingsLl,
      @NonNull LinearLayout pitchersRankingsInnerLl, @NonNull LinearLayout pitchersRankingsLl,
      @NonNull RelativeLayout positionListLayout, @NonNull FPHorizontalScrollView positionScroll,
      @NonNull LinearLayout powerRankingsInnerLl, @NonNull LinearLayout powerRankingsLl,
      @NonNull TextView subheaderTv) {
    this.rootView = rootView;
    this.benchRankingsInnerLl = benchRankingsInnerLl;
    this.benchRankingsLl = benchRankingsLl;
    this.headerBtnsArrowRl = headerBtnsArrowRl;
    this.headerBtnsLl = headerBtnsLl;
    this.headerRl = headerRl;
    this.headerTv = headerTv;
    this.hittersRankingsInnerLl = hittersRankingsInnerLl;
    this.hittersRankingsLl = hittersRankingsLl;
    this.pitchersRankingsInnerLl = pitchersRankingsInnerLl;
    this.pitchersRankingsLl = pitchersRankingsLl;
    this.positionListLayout = positionListLayout;
    this.positionScroll = positionScroll;
    this.powerRankingsInnerLl = powerRankingsInnerLl;
    this.powerRankingsLl = powerRankingsLl;
    this.subheaderTv = subheaderTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueAnalyzerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueAnalyzerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the root without attaching it; the manual addView below
    // keeps the attach step separate, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.league_analyzer_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueAnalyzerFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical id order; a break on any null leaves id pointing at that child,
    // so only the first missing view is named even if several are absent.
    missingId: {
      id = R.id.bench_rankings_inner_ll;
      LinearLayout benchRankingsInnerLl = ViewBindings.findChildViewById(rootView, id);
      if (benchRankingsInnerLl == null) {
        break missingId;
      }

      id = R.id.bench_rankings_ll;
      LinearLayout benchRankingsLl = ViewBindings.findChildViewById(rootView, id);
      if (benchRankingsLl == null) {
        break missingId;
      }

      id = R.id.header_btns_arrow_rl;
      RelativeLayout headerBtnsArrowRl = ViewBindings.findChildViewById(rootView, id);
      if (headerBtnsArrowRl == null) {
        break missingId;
      }

      id = R.id.header_btns_ll;
      LinearLayout headerBtnsLl = ViewBindings.findChildViewById(rootView, id);
      if (headerBtnsLl == null) {
        break missingId;
      }

      id = R.id.header_rl;
      RelativeLayout headerRl = ViewBindings.findChildViewById(rootView, id);
      if (headerRl == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.hitters_rankings_inner_ll;
      LinearLayout hittersRankingsInnerLl = ViewBindings.findChildViewById(rootView, id);
      if (hittersRankingsInnerLl == null) {
        break missingId;
      }

      id = R.id.hitters_rankings_ll;
      LinearLayout hittersRankingsLl = ViewBindings.findChildViewById(rootView, id);
      if (hittersRankingsLl == null) {
        break missingId;
      }

      id = R.id.pitchers_rankings_inner_ll;
      LinearLayout pitchersRankingsInnerLl = ViewBindings.findChildViewById(rootView, id);
      if (pitchersRankingsInnerLl == null) {
        break missingId;
      }

      id = R.id.pitchers_rankings_ll;
      LinearLayout pitchersRankingsLl = ViewBindings.findChildViewById(rootView, id);
      if (pitchersRankingsLl == null) {
        break missingId;
      }

      id = R.id.position_list_layout;
      RelativeLayout positionListLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionListLayout == null) {
        break missingId;
      }

      id = R.id.position_scroll;
      FPHorizontalScrollView positionScroll = ViewBindings.findChildViewById(rootView, id);
      if (positionScroll == null) {
        break missingId;
      }

      // These two ids are written with the fully qualified R class, which is the same class as the
      // imported R, so they resolve like the rest.
      id = com.evdenor.myplaybookmlb.R.id.power_rankings_inner_ll;
      LinearLayout powerRankingsInnerLl = ViewBindings.findChildViewById(rootView, id);
      if (powerRankingsInnerLl == null) {
        break missingId;
      }

      id = com.evdenor.myplaybookmlb.R.id.power_rankings_ll;
      LinearLayout powerRankingsLl = ViewBindings.findChildViewById(rootView, id);
      if (powerRankingsLl == null) {
        break missingId;
      }

      id = R.id.subheader_tv;
      TextView subheaderTv = ViewBindings.findChildViewById(rootView, id);
      if (subheaderTv == null) {
        break missingId;
      }

      // The root is cast only after all fifteen children are found; a root that is not a
      // NestedScrollView throws ClassCastException here.
      return new LeagueAnalyzerFragmentLayoutBinding((NestedScrollView) rootView,
          benchRankingsInnerLl, benchRankingsLl, headerBtnsArrowRl, headerBtnsLl, headerRl,
          headerTv, hittersRankingsInnerLl, hittersRankingsLl, pitchersRankingsInnerLl,
          pitchersRankingsLl, positionListLayout, positionScroll, powerRankingsInnerLl,
          powerRankingsLl, subheaderTv);
    }
    // Example: with power_rankings_ll absent, the message ends in
    // "com.evdenor.myplaybookmlb:id/power_rankings_ll".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
