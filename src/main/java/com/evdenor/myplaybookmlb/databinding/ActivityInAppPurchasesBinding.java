/*
 * Holds typed references to the twenty-four views of the activity_in_app_purchases layout beneath
 * a RelativeLayout root. inflate turns the layout into a view tree and forwards its root to bind.
 * bind looks up every required ID in a fixed sequence and builds the binding only when all of them
 * are present. A missing view ends the lookups at once and raises a NullPointerException carrying
 * that view's resource name. Because the constructor is private and called only from bind, each
 * public field of an instance is non-null.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityInAppPurchasesBinding implements ViewBinding {
  
  /**
   * The root stays private, so callers reach it only through getRoot, which returns it already
   * typed as RelativeLayout.
   */
  private final RelativeLayout rootView;
  
  /**
   * Public final fields can be read but not reassigned, while the views they reference, such as
   * this button, stay mutable.
   */
  public final Button annualBtn;
  
  public final ImageView annualIv;
  
  public final TextView annualTv;
  
  public final AppBarLayout appbar;
  
  public final RelativeLayout bottomRl;
  
  public final LinearLayout keeperLeaguesLl;
  
  public final LinearLayout liveDraftLl;
  
  public final ImageView logoIv;
  
  public final Button monthBtn;
  
  public final ImageView monthIv;
  
  public final TextView monthlyTv;
  
  public final TextView planSelectedTv;
  
  public final RelativeLayout playerTeamRl;
  
  public final Button sixmonthBtn;
  
  public final ImageView sixmonthIv;
  
  public final TextView sixmonthTv;
  
  public final Button subscribeBtn;
  
  public final TextView subscribeTv;
  
  public final TextView teamCountDraftBottomTv;
  
  public final TextView teamCountDraftTopTv;
  
  public final TextView teamCountInSeasonBottomTv;
  
  public final TextView teamCountInSeasonTopTv;
  
  public final Toolbar toolbar;
  
  public final LinearLayout topLl;
  
  /**
   * Stores its arguments without null checks. bind is its only caller and passes only views it has
   * found, in the same order as the parameters.
   */
  private ActivityInAppPurchasesBinding(RelativeLayout rootView, Button annualBtn,
      ImageView annualIv, TextView annualTv, AppBarLayout appbar, RelativeLayout bottomRl,
      LinearLayout keeperLeaguesLl, LinearLayout liveDraftLl, ImageView logoIv, Button monthBtn,
      ImageView monthIv, TextView monthlyTv, TextView planSelectedTv, RelativeLayout playerTeamRl,
      Button sixmonthBtn, ImageView sixmonthIv, TextView sixmonthTv, Button subscribeBtn,
      TextView subscribeTv, TextView teamCountDraftBottomTv, TextView teamCountDraftTopTv,
      TextView teamCountInSeasonBottomTv, TextView teamCountInSeasonTopTv, Toolbar toolbar,
      LinearLayout topLl) {
    this.rootView = rootView;
    this.annualBtn = annualBtn;
    this.annualIv = annualIv;
    this.annualTv = annualTv;
    this.appbar = appbar;
    this.bottomRl = bottomRl;
    this.keeperLeaguesLl = keeperLeaguesLl;
    this.liveDraftLl = liveDraftLl;
    this.logoIv = logoIv;
    this.monthBtn = monthBtn;
    this.monthIv = monthIv;
    this.monthlyTv = monthlyTv;
    this.planSelectedTv = planSelectedTv;
    this.playerTeamRl = playerTeamRl;
    this.sixmonthBtn = sixmonthBtn;
    this.sixmonthIv = sixmonthIv;
    this.sixmonthTv = sixmonthTv;
    this.subscribeBtn = subscribeBtn;
    this.subscribeTv = subscribeTv;
    this.teamCountDraftBottomTv = teamCountDraftBottomTv;
    this.teamCountDraftTopTv = teamCountDraftTopTv;
    this.teamCountInSeasonBottomTv = teamCountInSeasonBottomTv;
    this.teamCountInSeasonTopTv = teamCountInSeasonTopTv;
    this.toolbar = toolbar;
    this.topLl = topLl;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInAppPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree by passing a null parent with attachToParent set to false, so the
    // caller can add the root to a container later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInAppPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done separately below, so the value handed
    // to bind is the layout's own root rather than the parent, which inflate would return if asked
    // to attach.
    View root = inflater.inflate(R.layout.activity_in_app_purchases, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInAppPurchasesBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id first and then breaks out of this labeled block on null, so
    // the statement after the block knows which view was absent. Lookups run in a fixed sequence
    // and only the first missing view is reported: if both month_btn and top_ll are gone, the
    // message names month_btn, because the check for top_ll is never reached.
    missingId: {
      id = R.id.annual_btn;
      // findChildViewById returns null, rather than throwing, when no child of rootView has the
      // ID, and the break relies on that.
      Button annualBtn = ViewBindings.findChildViewById(rootView, id);
      if (annualBtn == null) {
        break missingId;
      }

      id = R.id.annual_iv;
      ImageView annualIv = ViewBindings.findChildViewById(rootView, id);
      if (annualIv == null) {
        break missingId;
      }

      id = R.id.annual_tv;
      TextView annualTv = ViewBindings.findChildViewById(rootView, id);
      if (annualTv == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_rl;
      RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.keeper_leagues_ll;
      LinearLayout keeperLeaguesLl = ViewBindings.findChildViewById(rootView, id);
      if (keeperLeaguesLl == null) {
        break missingId;
      }

      id = R.id.live_draft_ll;
      LinearLayout liveDraftLl = ViewBindings.findChildViewById(rootView, id);
      if (liveDraftLl == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.month_btn;
      Button monthBtn = ViewBindings.findChildViewById(rootView, id);
      if (monthBtn == null) {
        break missingId;
      }

      id = R.id.month_iv;
      ImageView monthIv = ViewBindings.findChildViewById(rootView, id);
      if (monthIv == null) {
        break missingId;
      }

      id = R.id.monthly_tv;
      TextView monthlyTv = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTv == null) {
        break missingId;
      }

      id = R.id.plan_selected_tv;
      TextView planSelectedTv = ViewBindings.findChildViewById(rootView, id);
      if (planSelectedTv == null) {
        break missingId;
      }

      // player_team_rl is a RelativeLayout inside the RelativeLayout root. The generic lookup
      // takes its type from the assignment, so a mismatched view type in the layout surfaces as a
      // ClassCastException rather than as a missing ID.
      id = R.id.player_team_rl;
      RelativeLayout playerTeamRl = ViewBindings.findChildViewById(rootView, id);
      if (playerTeamRl == null) {
        break missingId;
      }

      id = R.id.sixmonth_btn;
      Button sixmonthBtn = ViewBindings.findChildViewById(rootView, id);
      if (sixmonthBtn == null) {
        break missingId;
      }

      id = R.id.sixmonth_iv;
      ImageView sixmonthIv = ViewBindings.findChildViewById(rootView, id);
      if (sixmonthIv == null) {
        break missingId;
      }

      id = R.id.sixmonth_tv;
      TextView sixmonthTv = ViewBindings.findChildViewById(rootView, id);
      if (sixmonthTv == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      Button subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.subscribe_tv;
      TextView subscribeTv = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTv == null) {
        break missingId;
      }

      id = R.id.team_count_draft_bottom_tv;
      TextView teamCountDraftBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (teamCountDraftBottomTv == null) {
        break missingId;
      }

      id = R.id.team_count_draft_top_tv;
      TextView teamCountDraftTopTv = ViewBindings.findChildViewById(rootView, id);
      if (teamCountDraftTopTv == null) {
        break missingId;
      }

      id = R.id.team_count_in_season_bottom_tv;
      TextView teamCountInSeasonBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (teamCountInSeasonBottomTv == null) {
        break missingId;
      }

      id = R.id.team_count_in_season_top_tv;
      TextView teamCountInSeasonTopTv = ViewBindings.findChildViewById(rootView, id);
      if (teamCountInSeasonTopTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_ll;
      LinearLayout topLl = ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups have succeeded; the cast requires the layout's
      // root to be a RelativeLayout, matching the field and getRoot.
      return new ActivityInAppPurchasesBinding((RelativeLayout) rootView, annualBtn, annualIv,
          annualTv, appbar, bottomRl, keeperLeaguesLl, liveDraftLl, logoIv, monthBtn, monthIv,
          monthlyTv, planSelectedTv, playerTeamRl, sixmonthBtn, sixmonthIv, sixmonthTv, subscribeBtn,
          subscribeTv, teamCountDraftBottomTv, teamCountDraftTopTv, teamCountInSeasonBottomTv,
          teamCountInSeasonTopTv, toolbar, topLl);
    }
    // After a break, id holds the missing view's ID. getResourceName converts it to its full name,
    // so the message identifies the view, for example with a name ending in id/top_ll.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so bind and both inflate
    // overloads declare nothing to catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
