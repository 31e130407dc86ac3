/*
 * Binds six views of the waiver_assistant_power_rankings_row layout: two nested RelativeLayouts
 * and four TextViews. Either inflate overload inflates the layout without attaching it, optionally
 * adds it to the parent, and passes it to bind. bind fetches the views in order and builds the
 * binding only if all six exist; otherwise it throws, naming the first missing ID. Since bind also
 * accepts an existing view, a view inflated elsewhere can be bound without inflating again.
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

public final class WaiverAssistantPowerRankingsRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout innerRl;

  @NonNull
  public final TextView pointsTv;

  @NonNull
  public final RelativeLayout powerRankingsInnerRl;

  @NonNull
  public final TextView rankChangeTv;

  @NonNull
  public final TextView teamNameTv;

  @NonNull
  public final TextView teamRankTv;

  private WaiverAssistantPowerRankingsRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout innerRl, @NonNull TextView pointsTv,
      @NonNull RelativeLayout powerRankingsInnerRl, @NonNull TextView rankChangeTv,
      @NonNull TextView teamNameTv, @NonNull TextView teamRankTv) {
    this.rootView = rootView;
    this.innerRl = innerRl;
    this.pointsTv = pointsTv;
    this.powerRankingsInnerRl = powerRankingsInnerRl;
    this.rankChangeTv = rankChangeTv;
    this.teamNameTv = teamNameTv;
    this.teamRankTv = teamRankTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaiverAssistantPowerRankingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and LayoutInflater does not keep its layout params
    // from the XML. The three-argument overload with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaiverAssistantPowerRankingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.waiver_assistant_power_rankings_row, parent, false);
    // Adds the row to the parent after inflating. With attachToParent true, the parent must be
    // non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaiverAssistantPowerRankingsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first null breaks out with id still set to that view's
      // ID. For example, a missing rank_change_tv is reported even if team_name_tv is also
      // missing, because the lookups stop there.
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

      id = R.id.rank_change_tv;
      TextView rankChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (rankChangeTv == null) {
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

      return new WaiverAssistantPowerRankingsRowBinding((RelativeLayout) rootView, innerRl, pointsTv,
          powerRankingsInnerRl, rankChangeTv, teamNameTv, teamRankTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
