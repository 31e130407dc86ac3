/*
 * Binds one trade_assistant_power_rankings_row layout: two nested RelativeLayouts and three text
 * views under a RelativeLayout root. The inflate overloads create a row and pass it through bind,
 * which resolves the five ids in order and throws on the first absent one. Each call builds a new
 * binding for its own row view, and the class holds no static state.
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

public final class TradeAssistantPowerRankingsRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * innerRl and powerRankingsInnerRl have separate ids, each resolved on its own, and bind
   * requires both to exist.
   */
  @NonNull
  public final RelativeLayout innerRl;

  @NonNull
  public final TextView pointsTv;

  @NonNull
  public final RelativeLayout powerRankingsInnerRl;

  @NonNull
  public final TextView teamNameTv;

  @NonNull
  public final TextView teamRankTv;

  private TradeAssistantPowerRankingsRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout innerRl, @NonNull TextView pointsTv,
      @NonNull RelativeLayout powerRankingsInnerRl, @NonNull TextView teamNameTv,
      @NonNull TextView teamRankTv) {
    this.rootView = rootView;
    this.innerRl = innerRl;
    this.pointsTv = pointsTv;
    this.powerRankingsInnerRl = powerRankingsInnerRl;
    this.teamNameTv = teamNameTv;
    this.teamRankTv = teamRankTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeAssistantPowerRankingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeAssistantPowerRankingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the row LayoutParams from parent without
    // adding it. attachToParent true adds it here and needs a non-null parent.
    View root = inflater.inflate(R.layout.trade_assistant_power_rankings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeAssistantPowerRankingsRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The five lookups share one id variable, so a break leaves it on the failing id for the error
    // below.
    missingId: {
      id = R.id.inner_rl;
      RelativeLayout innerRl = ViewBindings.findChildViewById(rootView, id);
      if (innerRl == null) {
        break missingId;
      }

      id = R.id.points_tv;
      TextView pointsTv = ViewBindings.findChildViewById(rootView, id);
      if (pointsTv == null) {
        break missingId;
      }

      id = R.id.power_rankings_inner_rl;
      RelativeLayout powerRankingsInnerRl = ViewBindings.findChildViewById(rootView, id);
      if (powerRankingsInnerRl == null) {
        break missingId;
      }

      id = R.id.team_name_tv;
      TextView teamNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teamNameTv == null) {
        break missingId;
      }

      id = R.id.team_rank_tv;
      TextView teamRankTv = ViewBindings.findChildViewById(rootView, id);
      if (teamRankTv == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout only after all five lookups succeed; a row whose top view
      // has another type fails here with ClassCastException.
      return new TradeAssistantPowerRankingsRowBinding((RelativeLayout) rootView, innerRl, pointsTv,
          powerRankingsInnerRl, teamNameTv, teamRankTv);
    }
    // For example, a row without points_tv yields a name ending in id/points_tv, and the remaining
    // ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
