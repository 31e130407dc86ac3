/*
 * Binds the trade_analyzer_player_selection_fragment layout, exposing a list view, three text
 * views, a button and a nested RelativeLayout as final fields. inflate builds the layout and
 * passes the root to bind. bind resolves the six ids in order and either returns a complete
 * binding or throws on the first absent one.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class TradeAnalyzerPlayerSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the ListView itself is bound; this class sets no adapter and touches no rows.
   */
  @NonNull
  public final ListView dashboardListView;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final TextView subheaderTv;

  @NonNull
  public final Button teamBtn;

  @NonNull
  public final TextView teamNameTv;

  /**
   * A RelativeLayout below the root, distinct from rootView. findChildViewById never matches the
   * root itself, so this id must sit on a descendant.
   */
  @NonNull
  public final RelativeLayout teamsRl;

  private TradeAnalyzerPlayerSelectionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView dashboardListView, @NonNull TextView headerTv,
      @NonNull TextView subheaderTv, @NonNull Button teamBtn, @NonNull TextView teamNameTv,
      @NonNull RelativeLayout teamsRl) {
    this.rootView = rootView;
    this.dashboardListView = dashboardListView;
    this.headerTv = headerTv;
    this.subheaderTv = subheaderTv;
    this.teamBtn = teamBtn;
    this.teamNameTv = teamNameTv;
    this.teamsRl = teamsRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeAnalyzerPlayerSelectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeAnalyzerPlayerSelectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies LayoutParams only. Attachment happens through addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.trade_analyzer_player_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeAnalyzerPlayerSelectionFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dashboard_list_view;
      ListView dashboardListView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardListView == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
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

      // team_name_tv is also looked up by TradeAssistantPowerRankingsRowBinding. Each search is
      // confined to its own rootView, so the shared id does not mix the two layouts.
      id = R.id.team_name_tv;
      TextView teamNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teamNameTv == null) {
        break missingId;
      }

      id = R.id.teams_rl;
      RelativeLayout teamsRl = ViewBindings.findChildViewById(rootView, id);
      if (teamsRl == null) {
        break missingId;
      }

      return new TradeAnalyzerPlayerSelectionFragmentBinding((RelativeLayout) rootView,
          dashboardListView, headerTv, subheaderTv, teamBtn, teamNameTv, teamsRl);
    }
    // Reached only through a break. id still holds the failing lookup, so the message names, for
    // example, id/team_btn when that is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
