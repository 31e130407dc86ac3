/*
 * Ties the views of upgrade_activity_final to typed, final fields. inflate builds the layout and
 * hands its root to bind. bind looks up each view by id below that root and stops at the first one
 * it cannot find, throwing with that view's resource name. When every lookup succeeds, bind passes
 * all the views, with the root cast to RelativeLayout, to the private constructor. As a result, a
 * binding either holds every one of these views or is never created. If a view's id or class
 * changes in the layout, its field, its constructor parameter and its lookup in bind must change
 * together.
 */
package com.evdenor.fp_upgrade.databinding;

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

import com.evdenor.fp_upgrade.R;

/**
 * View binding for upgrade_activity_final: the 27 required views under a RelativeLayout root.
 */
public final class UpgradeActivityFinalBinding implements ViewBinding {
  /**
   * The layout's top view. It is not found by id; it is the view bind was given, and getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * annualBtn, annualIv and annualTv come from annual_btn, annual_iv and annual_tv, and each is
   * non-null once the binding exists.
   */
  @NonNull
  public final Button annualBtn;

  @NonNull
  public final ImageView annualIv;

  @NonNull
  public final TextView annualTv;

  @NonNull
  public final TextView doubleAsteriskTv;

  @NonNull
  public final LinearLayout draftToolsLL;

  @NonNull
  public final LinearLayout inseasonToolsLL;

  @NonNull
  public final LinearLayout keeperLeaguesLl;

  @NonNull
  public final TextView liveDraftAssistantTv;

  @NonNull
  public final LinearLayout liveDraftLl;

  @NonNull
  public final LinearLayout llSalaryCapSimulator;

  /**
   * monthBtn, monthIv and monthlyTv come from month_btn, month_iv and monthly_tv.
   */
  @NonNull
  public final Button monthBtn;

  @NonNull
  public final ImageView monthIv;

  @NonNull
  public final TextView monthlyTv;

  @NonNull
  public final TextView planSelectedTv;

  @NonNull
  public final TextView save6MonthTV;

  @NonNull
  public final TextView saveYearTV;

  /**
   * The sixmonth button, image and text come from the sixmonth_btn, sixmonth_iv and sixmonth_tv
   * ids.
   */
  @NonNull
  public final Button sixmonthBtn;

  @NonNull
  public final ImageView sixmonthIv;

  @NonNull
  public final TextView sixmonthTv;

  @NonNull
  public final Button subscribeBtn;

  @NonNull
  public final TextView subscribeTv;

  /**
   * The four team-count texts come from the team_count_* ids, with draft before in-season and
   * bottom before top, as bind looks them up.
   */
  @NonNull
  public final TextView teamCountDraftBottomTv;

  @NonNull
  public final TextView teamCountDraftTopTv;

  @NonNull
  public final TextView teamCountInSeasonBottomTv;

  @NonNull
  public final TextView teamCountInSeasonTopTv;

  /**
   * The view with id toolbar must be an AppCompat Toolbar or a subclass of it, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolsHolderLL;

  /**
   * Private, so bind is the only way to build a binding, and bind calls this only after every
   * lookup has found its view.
   */
  private UpgradeActivityFinalBinding(@NonNull RelativeLayout rootView, @NonNull Button annualBtn,
      @NonNull ImageView annualIv, @NonNull TextView annualTv, @NonNull TextView doubleAsteriskTv,
      @NonNull LinearLayout draftToolsLL, @NonNull LinearLayout inseasonToolsLL,
      @NonNull LinearLayout keeperLeaguesLl, @NonNull TextView liveDraftAssistantTv,
      @NonNull LinearLayout liveDraftLl, @NonNull LinearLayout llSalaryCapSimulator,
      @NonNull Button monthBtn, @NonNull ImageView monthIv, @NonNull TextView monthlyTv,
      @NonNull TextView planSelectedTv, @NonNull TextView save6MonthTV,
      @NonNull TextView saveYearTV, @NonNull Button sixmonthBtn, @NonNull ImageView sixmonthIv,
      @NonNull TextView sixmonthTv, @NonNull Button subscribeBtn, @NonNull TextView subscribeTv,
      @NonNull TextView teamCountDraftBottomTv, @NonNull TextView teamCountDraftTopTv,
      @NonNull TextView teamCountInSeasonBottomTv, @NonNull TextView teamCountInSeasonTopTv,
      @NonNull Toolbar toolbar, @NonNull LinearLayout toolsHolderLL) {
    // Each parameter goes to the field of the same name. Several parameters share a type
    // (TextView, LinearLayout, Button), so swapping two arguments in bind's call would still
    // compile but bind the wrong views; keep that call in this order.
    this.rootView = rootView;
    this.annualBtn = annualBtn;
    this.annualIv = annualIv;
    this.annualTv = annualTv;
    this.doubleAsteriskTv = doubleAsteriskTv;
    this.draftToolsLL = draftToolsLL;
    this.inseasonToolsLL = inseasonToolsLL;
    this.keeperLeaguesLl = keeperLeaguesLl;
    this.liveDraftAssistantTv = liveDraftAssistantTv;
    this.liveDraftLl = liveDraftLl;
    this.llSalaryCapSimulator = llSalaryCapSimulator;
    this.monthBtn = monthBtn;
    this.monthIv = monthIv;
    this.monthlyTv = monthlyTv;
    this.planSelectedTv = planSelectedTv;
    this.save6MonthTV = save6MonthTV;
    this.saveYearTV = saveYearTV;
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
    this.toolsHolderLL = toolsHolderLL;
  }

  /**
   * Returns the RelativeLayout root, a narrower type than ViewBinding's View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's own layout_width and
   * layout_height are not applied against any parent.
   */
  @NonNull
  public static UpgradeActivityFinalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeActivityFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root to the parent afterwards, so
    // bind receives the layout's root and not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.upgrade_activity_final, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of upgrade_activity_final. Views found elsewhere
   * would bind, but the cast below would fail.
   */
  @NonNull
  public static UpgradeActivityFinalBinding bind(@NonNull View rootView) {
    // The first view that is missing stops the lookups; its id names it in the exception.
    int id;
    // id is set before each lookup. When a lookup returns null, the break leaves id holding that
    // view's id for the message below.
    missingId: {
      id = R.id.annual_btn;
      // The lookup searches the root's descendants. A Button that is missing or has a different id
      // ends the block here.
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

      id = R.id.double_asterisk_tv;
      TextView doubleAsteriskTv = ViewBindings.findChildViewById(rootView, id);
      if (doubleAsteriskTv == null) {
        break missingId;
      }

      id = R.id.draftToolsLL;
      LinearLayout draftToolsLL = ViewBindings.findChildViewById(rootView, id);
      if (draftToolsLL == null) {
        break missingId;
      }

      id = R.id.inseasonToolsLL;
      LinearLayout inseasonToolsLL = ViewBindings.findChildViewById(rootView, id);
      if (inseasonToolsLL == null) {
        break missingId;
      }

      // Example: if keeper_leagues_ll were absent, the first six lookups would pass and the break
      // would come here with id still set to keeper_leagues_ll, so the message would name that
      // resource.
      id = R.id.keeper_leagues_ll;
      LinearLayout keeperLeaguesLl = ViewBindings.findChildViewById(rootView, id);
      if (keeperLeaguesLl == null) {
        break missingId;
      }

      id = R.id.live_draft_assistant_tv;
      TextView liveDraftAssistantTv = ViewBindings.findChildViewById(rootView, id);
      if (liveDraftAssistantTv == null) {
        break missingId;
      }

      id = R.id.live_draft_ll;
      LinearLayout liveDraftLl = ViewBindings.findChildViewById(rootView, id);
      if (liveDraftLl == null) {
        break missingId;
      }

      id = R.id.ll_salary_cap_simulator;
      LinearLayout llSalaryCapSimulator = ViewBindings.findChildViewById(rootView, id);
      if (llSalaryCapSimulator == null) {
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

      id = R.id.save6MonthTV;
      TextView save6MonthTV = ViewBindings.findChildViewById(rootView, id);
      if (save6MonthTV == null) {
        break missingId;
      }

      id = R.id.saveYearTV;
      TextView saveYearTV = ViewBindings.findChildViewById(rootView, id);
      if (saveYearTV == null) {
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

      // The Toolbar lookup is the second to last, so any missing view above it is reported first.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolsHolderLL;
      LinearLayout toolsHolderLL = ViewBindings.findChildViewById(rootView, id);
      if (toolsHolderLL == null) {
        break missingId;
      }

      // Reached only when all 27 lookups have found their views. A root that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view exception.
      return new UpgradeActivityFinalBinding((RelativeLayout) rootView, annualBtn, annualIv,
          annualTv, doubleAsteriskTv, draftToolsLL, inseasonToolsLL, keeperLeaguesLl,
          liveDraftAssistantTv, liveDraftLl, llSalaryCapSimulator, monthBtn, monthIv, monthlyTv,
          planSelectedTv, save6MonthTV, saveYearTV, sixmonthBtn, sixmonthIv, sixmonthTv,
          subscribeBtn, subscribeTv, teamCountDraftBottomTv, teamCountDraftTopTv,
          teamCountInSeasonBottomTv, teamCountInSeasonTopTv, toolbar, toolsHolderLL);
    }
    // Converts the numeric id into its full resource name, in the form package:id/entry, so the
    // message shows the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a break, with the name of the first view found missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
