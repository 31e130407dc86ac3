/*
 * Holds typed references to the RelativeLayout root and twenty child views of the
 * fragment_new_league_analyzer layout. The layout mixes containers, text views, two Buttons, a
 * progress bar, a tab layout and a horizontal scroll view. Both inflate overloads create the tree
 * without attaching it and pass it to bind. bind checks all twenty IDs one after another and stops
 * at the first one that is missing. Callers reach the views through the final public fields, and
 * the root through getRoot.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentNewLeagueAnalyzerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout byePlayersLl;

  @NonNull
  public final LinearLayout byePositionsLl;

  @NonNull
  public final RelativeLayout byeRl;

  @NonNull
  public final RelativeLayout headerRl;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final HorizontalScrollView horizontalScrollview;

  @NonNull
  public final ProgressBar leagueAnalyzerProgressBar;

  @NonNull
  public final TabLayout leagueAnalyzerTabLayout;

  @NonNull
  public final TextView playerHeaderTv;

  @NonNull
  public final Button playoffTeamsBtn;

  @NonNull
  public final TextView playoffTeamsTv;

  @NonNull
  public final TextView positionsHeaderTv;

  @NonNull
  public final TextView projectedStandingsHeaderTv;

  @NonNull
  public final LinearLayout projectedStandingsInnerLl;

  @NonNull
  public final LinearLayout projectedStandingsLl;

  @NonNull
  public final RelativeLayout sideBack;

  @NonNull
  public final RelativeLayout sideBackShadow;

  @NonNull
  public final TextView subheaderTv;

  @NonNull
  public final Button teamBtn;

  @NonNull
  public final TextView teamNameTv;

  /**
   * Parameters are positional, and many share a type; swapping two TextView arguments would
   * compile but store the wrong view in a field. Keep the fields, the parameters and the lookups
   * in bind in the same order when adding a view.
   */
  private FragmentNewLeagueAnalyzerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout byePlayersLl, @NonNull LinearLayout byePositionsLl,
      @NonNull RelativeLayout byeRl, @NonNull RelativeLayout headerRl, @NonNull TextView headerTv,
      @NonNull HorizontalScrollView horizontalScrollview,
      @NonNull ProgressBar leagueAnalyzerProgressBar, @NonNull TabLayout leagueAnalyzerTabLayout,
      @NonNull TextView playerHeaderTv, @NonNull Button playoffTeamsBtn,
      @NonNull TextView playoffTeamsTv, @NonNull TextView positionsHeaderTv,
      @NonNull TextView projectedStandingsHeaderTv, @NonNull LinearLayout projectedStandingsInnerLl,
      @NonNull LinearLayout projectedStandingsLl, @NonNull RelativeLayout sideBack,
      @NonNull RelativeLayout sideBackShadow, @NonNull TextView subheaderTv, @NonNull Button teamBtn,
      @NonNull TextView teamNameTv) {
    this.rootView = rootView;
    this.byePlayersLl = byePlayersLl;
    this.byePositionsLl = byePositionsLl;
    this.byeRl = byeRl;
    this.headerRl = headerRl;
    this.headerTv = headerTv;
    this.horizontalScrollview = horizontalScrollview;
    this.leagueAnalyzerProgressBar = leagueAnalyzerProgressBar;
    this.leagueAnalyzerTabLayout = leagueAnalyzerTabLayout;
    this.playerHeaderTv = playerHeaderTv;
    this.playoffTeamsBtn = playoffTeamsBtn;
    this.playoffTeamsTv = playoffTeamsTv;
    this.positionsHeaderTv = positionsHeaderTv;
    this.projectedStandingsHeaderTv = projectedStandingsHeaderTv;
    this.projectedStandingsInnerLl = projectedStandingsInnerLl;
    this.projectedStandingsLl = projectedStandingsLl;
    this.sideBack = sideBack;
    this.sideBackShadow = sideBackShadow;
    this.subheaderTv = subheaderTv;
    this.teamBtn = teamBtn;
    this.teamNameTv = teamNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent-derived layout parameters; the caller attaches
   * it.
   */
  @NonNull
  public static FragmentNewLeagueAnalyzerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewLeagueAnalyzerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout's own root even when a parent is
    // supplied. parent must be non-null when attachToParent is true, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_new_league_analyzer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the twenty lookups must succeed before anything is built, so a layout that drops or
   * renames any of these IDs fails here at runtime with a named exception.
   */
  @NonNull
  public static FragmentNewLeagueAnalyzerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // A break jumps past the return to the throw with id left at the failing lookup. For example,
    // if header_tv is missing, the first four lookups succeed, id equals R.id.header_tv, and the
    // exception names that view.
    missingId: {
      id = R.id.bye_players_ll;
      // The assignment checks the found view's type: a view with this ID but a different class
      // throws ClassCastException instead of reaching the missing-ID message.
      LinearLayout byePlayersLl = ViewBindings.findChildViewById(rootView, id);
      if (byePlayersLl == null) {
        break missingId;
      }

      id = R.id.bye_positions_ll;
      LinearLayout byePositionsLl = ViewBindings.findChildViewById(rootView, id);
      if (byePositionsLl == null) {
        break missingId;
      }

      id = R.id.bye_rl;
      RelativeLayout byeRl = ViewBindings.findChildViewById(rootView, id);
      if (byeRl == null) {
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

      id = R.id.horizontal_scrollview;
      HorizontalScrollView horizontalScrollview = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollview == null) {
        break missingId;
      }

      id = R.id.leagueAnalyzerProgressBar;
      ProgressBar leagueAnalyzerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (leagueAnalyzerProgressBar == null) {
        break missingId;
      }

      id = R.id.leagueAnalyzerTabLayout;
      TabLayout leagueAnalyzerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (leagueAnalyzerTabLayout == null) {
        break missingId;
      }

      id = R.id.player_header_tv;
      TextView playerHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (playerHeaderTv == null) {
        break missingId;
      }

      id = R.id.playoff_teams_btn;
      // playoffTeamsBtn and teamBtn are typed as Button, so the layout must declare Button views,
      // or subclasses of it, for these two IDs.
      Button playoffTeamsBtn = ViewBindings.findChildViewById(rootView, id);
      if (playoffTeamsBtn == null) {
        break missingId;
      }

      // The ID playoff_teams__tv contains a doubled underscore while the field is named
      // playoffTeamsTv. Renaming the ID in the layout also requires changing this reference.
      id = R.id.playoff_teams__tv;
      TextView playoffTeamsTv = ViewBindings.findChildViewById(rootView, id);
      if (playoffTeamsTv == null) {
        break missingId;
      }

      id = R.id.positions_header_tv;
      TextView positionsHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (positionsHeaderTv == null) {
        break missingId;
      }

      id = R.id.projected_standings_header_tv;
      TextView projectedStandingsHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (projectedStandingsHeaderTv == null) {
        break missingId;
      }

      id = R.id.projected_standings_inner_ll;
      LinearLayout projectedStandingsInnerLl = ViewBindings.findChildViewById(rootView, id);
      if (projectedStandingsInnerLl == null) {
        break missingId;
      }

      id = R.id.projected_standings_ll;
      LinearLayout projectedStandingsLl = ViewBindings.findChildViewById(rootView, id);
      if (projectedStandingsLl == null) {
        break missingId;
      }

      id = R.id.side_back;
      RelativeLayout sideBack = ViewBindings.findChildViewById(rootView, id);
      if (sideBack == null) {
        break missingId;
      }

      id = R.id.side_back_shadow;
      RelativeLayout sideBackShadow = ViewBindings.findChildViewById(rootView, id);
      if (sideBackShadow == null) {
        break missingId;
      }

      id = R.id.subheader_tv;
      TextView subheaderTv = ViewBindings.findChildViewById(rootView, id);
      if (subheaderTv == null) {
        break missingId;
      }

      id = R.id.team_btn;
      Button teamBtn = ViewBindings.findChildViewById(rootView, id);
      if (teamBtn == null) {
        break missingId;
      }

      id = R.id.team_name_tv;
      TextView teamNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teamNameTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; it is checked only after all twenty
      // children have been found.
      return new FragmentNewLeagueAnalyzerBinding((RelativeLayout) rootView, byePlayersLl,
          byePositionsLl, byeRl, headerRl, headerTv, horizontalScrollview, leagueAnalyzerProgressBar,
          leagueAnalyzerTabLayout, playerHeaderTv, playoffTeamsBtn, playoffTeamsTv,
          positionsHeaderTv, projectedStandingsHeaderTv, projectedStandingsInnerLl,
          projectedStandingsLl, sideBack, sideBackShadow, subheaderTv, teamBtn, teamNameTv);
    }
    // Reports the name of the single ID that failed; views after it in the order were never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
