/*
 * Maps the activity_error_details layout onto seven typed view fields held under a RelativeLayout
 * root. Callers either call inflate, which creates the tree and passes it on, or call bind on a
 * tree they already have. bind checks each required ID in turn and throws on the first one that is
 * absent. The fields are final and set only by the private constructor, which bind calls after
 * every lookup has succeeded.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityErrorDetailsBinding implements ViewBinding {
  
  private final RelativeLayout rootView;
  
  public final AppBarLayout appbar;
  
  public final ImageView logoIv;
  
  public final LinearLayout mainLayout;
  
  public final RelativeLayout playerTeamRl;
  
  public final Toolbar toolbar;
  
  public final TextView tvMessage;
  
  public final TextView tvResponse;
  
  private ActivityErrorDetailsBinding(RelativeLayout rootView, AppBarLayout appbar,
      ImageView logoIv, LinearLayout mainLayout, RelativeLayout playerTeamRl, Toolbar toolbar,
      TextView tvMessage, TextView tvResponse) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.logoIv = logoIv;
    this.mainLayout = mainLayout;
    this.playerTeamRl = playerTeamRl;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
    this.tvResponse = tvResponse;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below keeps the inflated root as the return value;
    // with true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_error_details, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; the one-argument inflate relies on
      // this by passing null and false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, when a break leaves this block, it names the view
    // just tried. For example, a layout lacking player_team_rl passes appbar, logo_iv and
    // main_layout, then breaks with id equal to R.id.player_team_rl.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.player_team_rl;
      RelativeLayout playerTeamRl = ViewBindings.findChildViewById(rootView, id);
      if (playerTeamRl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvResponse;
      TextView tvResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvResponse == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type fails here with a
      // ClassCastException even though every child was found.
      return new ActivityErrorDetailsBinding((RelativeLayout) rootView, appbar, logoIv, mainLayout,
          playerTeamRl, toolbar, tvMessage, tvResponse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
