/*
 * Gives typed access to the top_menu_team_row layout: a RelativeLayout root holding checkIv, an
 * ImageView, sideBtn, a Button, and two TextViews, leagueTv and teamTv. Either inflate overload
 * produces the view and calls bind, which finds the four ids in order and builds the binding only
 * when all exist, so every field of an instance is non-null.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class TopMenuTeamRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final TextView leagueTv;

  @NonNull
  public final Button sideBtn;

  @NonNull
  public final TextView teamTv;

  private TopMenuTeamRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkIv,
      @NonNull TextView leagueTv, @NonNull Button sideBtn, @NonNull TextView teamTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.leagueTv = leagueTv;
    this.sideBtn = sideBtn;
    this.teamTv = teamTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopMenuTeamRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches by hand; with attachToParent true, parent must be non-null
   * since addView is called on it, and a missing id is then reported after the row is already in
   * parent.
   */
  @NonNull
  public static TopMenuTeamRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_menu_team_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopMenuTeamRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run check_iv, league_tv, side_btn, team_tv; if side_btn and team_tv are both absent,
    // id is left at R.id.side_btn, so only that name is reported.
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.league_tv;
      TextView leagueTv = ViewBindings.findChildViewById(rootView, id);
      if (leagueTv == null) {
        break missingId;
      }

      id = R.id.side_btn;
      Button sideBtn = ViewBindings.findChildViewById(rootView, id);
      if (sideBtn == null) {
        break missingId;
      }

      // R.id.team_tv is also looked up by the player row binding, but findChildViewById only
      // searches under this rootView, so the two bindings do not interfere.
      id = R.id.team_tv;
      TextView teamTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTv == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found, so a root that is not a
      // RelativeLayout gives a ClassCastException instead of the missing-view message.
      return new TopMenuTeamRowBinding((RelativeLayout) rootView, checkIv, leagueTv, sideBtn,
          teamTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
