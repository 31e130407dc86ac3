/*
 * Binds one row of the league_analyzer_power_rankings_row layout: a RelativeLayout holding rank,
 * score and team name TextViews. Each row is inflated, optionally attached to a parent, then
 * passed to bind. bind finds the three TextViews in the order rank, score, team name and returns
 * them as final fields. If any is absent, bind throws a NullPointerException naming the first
 * missing id.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class LeagueAnalyzerPowerRankingsRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView teamNameTv;

  /**
   * Private, so instances come only from bind, after each TextView has been found non-null.
   */
  private LeagueAnalyzerPowerRankingsRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView rankTv, @NonNull TextView scoreTv, @NonNull TextView teamNameTv) {
    this.rootView = rootView;
    this.rankTv = rankTv;
    this.scoreTv = scoreTv;
    this.teamNameTv = teamNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueAnalyzerPowerRankingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueAnalyzerPowerRankingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.league_analyzer_power_rankings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueAnalyzerPowerRankingsRowBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, a break skips the return and falls to the error path with id set to
    // the view just searched; for example, a row lacking score_tv reports
    // com.evdenor.myplaybookmlb:id/score_tv.
    missingId: {
      id = R.id.rank_tv;
      TextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.team_name_tv;
      TextView teamNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teamNameTv == null) {
        break missingId;
      }

      return new LeagueAnalyzerPowerRankingsRowBinding((RelativeLayout) rootView, rankTv, scoreTv,
          teamNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
