/*
 * Holds typed references to the root and eleven child views of the fragment_league_rankings
 * layout, obtained by inflating that layout or by wrapping a tree that is already inflated. Both
 * inflate overloads hand the new root to bind. bind looks up each required child by ID in a fixed
 * order, then either builds the binding or throws an exception naming the first view it could not
 * find. Every public field is final and points into the tree that getRoot returns.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLeagueRankingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final ProgressBar leagueRankingProgressBar;

  @NonNull
  public final TabLayout leagueTabLayout;

  @NonNull
  public final LinearLayout powerRankingsInnerLl;

  @NonNull
  public final NestedScrollView powerRankingsScrollview;

  @NonNull
  public final TextView rankingsButton;

  @NonNull
  public final LinearLayout startersRankingsInnerLl;

  @NonNull
  public final NestedScrollView startersRankingsScrollview;

  @NonNull
  public final LinearLayout strengthsPositionInnerLl;

  @NonNull
  public final NestedScrollView strengthsPositionScrollview;

  @NonNull
  public final TextView teamButton;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private FragmentLeagueRankingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonLayout, @NonNull ProgressBar leagueRankingProgressBar,
      @NonNull TabLayout leagueTabLayout, @NonNull LinearLayout powerRankingsInnerLl,
      @NonNull NestedScrollView powerRankingsScrollview, @NonNull TextView rankingsButton,
      @NonNull LinearLayout startersRankingsInnerLl,
      @NonNull NestedScrollView startersRankingsScrollview,
      @NonNull LinearLayout strengthsPositionInnerLl,
      @NonNull NestedScrollView strengthsPositionScrollview, @NonNull TextView teamButton) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.leagueRankingProgressBar = leagueRankingProgressBar;
    this.leagueTabLayout = leagueTabLayout;
    this.powerRankingsInnerLl = powerRankingsInnerLl;
    this.powerRankingsScrollview = powerRankingsScrollview;
    this.rankingsButton = rankingsButton;
    this.startersRankingsInnerLl = startersRankingsInnerLl;
    this.startersRankingsScrollview = startersRankingsScrollview;
    this.strengthsPositionInnerLl = strengthsPositionInnerLl;
    this.strengthsPositionScrollview = strengthsPositionScrollview;
    this.teamButton = teamButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent without attaching, so the returned root belongs to no hierarchy yet and
   * the caller must place it, for example by returning it as a fragment's view.
   */
  @NonNull
  public static FragmentLeagueRankingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeagueRankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached: a non-null parent still lets the inflater build layout
    // parameters for the root, and addView below does the attaching. With attach set to true,
    // inflate would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_league_rankings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The final cast needs rootView to be a RelativeLayout; any other root type throws
   * ClassCastException, and only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentLeagueRankingsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // A break leaves this labeled block, skips the return and reaches the throw with id still set
    // to the failed lookup. For example, if leagueTabLayout is absent, the first two lookups
    // succeed, and the message names leagueTabLayout rather than any view checked later.
    missingId: {
      id = R.id.buttonLayout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no view carries this ID.
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.leagueRankingProgressBar;
      ProgressBar leagueRankingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (leagueRankingProgressBar == null) {
        break missingId;
      }

      id = R.id.leagueTabLayout;
      TabLayout leagueTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (leagueTabLayout == null) {
        break missingId;
      }

      id = R.id.power_rankings_inner_ll;
      LinearLayout powerRankingsInnerLl = ViewBindings.findChildViewById(rootView, id);
      if (powerRankingsInnerLl == null) {
        break missingId;
      }

      id = R.id.power_rankings_scrollview;
      NestedScrollView powerRankingsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (powerRankingsScrollview == null) {
        break missingId;
      }

      // FragmentNewRankingsBinding also looks up rankings_button; each search is confined to its
      // own rootView, so the two layouts do not clash.
      id = R.id.rankings_button;
      TextView rankingsButton = ViewBindings.findChildViewById(rootView, id);
      if (rankingsButton == null) {
        break missingId;
      }

      id = R.id.starters_rankings_inner_ll;
      LinearLayout startersRankingsInnerLl = ViewBindings.findChildViewById(rootView, id);
      if (startersRankingsInnerLl == null) {
        break missingId;
      }

      id = R.id.starters_rankings_scrollview;
      NestedScrollView startersRankingsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (startersRankingsScrollview == null) {
        break missingId;
      }

      id = R.id.strengths_position_inner_ll;
      LinearLayout strengthsPositionInnerLl = ViewBindings.findChildViewById(rootView, id);
      if (strengthsPositionInnerLl == null) {
        break missingId;
      }

      id = R.id.strengths_position_scrollview;
      NestedScrollView strengthsPositionScrollview = ViewBindings.findChildViewById(rootView, id);
      if (strengthsPositionScrollview == null) {
        break missingId;
      }

      id = R.id.teamButton;
      TextView teamButton = ViewBindings.findChildViewById(rootView, id);
      if (teamButton == null) {
        break missingId;
      }

      return new FragmentLeagueRankingsBinding((RelativeLayout) rootView, buttonLayout,
          leagueRankingProgressBar, leagueTabLayout, powerRankingsInnerLl, powerRankingsScrollview,
          rankingsButton, startersRankingsInnerLl, startersRankingsScrollview,
          strengthsPositionInnerLl, strengthsPositionScrollview, teamButton);
    }
    // Converts the numeric ID into its full resource name, so the exception message shows a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
