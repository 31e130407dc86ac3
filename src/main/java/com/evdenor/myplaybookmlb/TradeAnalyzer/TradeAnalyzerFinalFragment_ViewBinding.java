/*
 * Links a TradeAnalyzerFinalFragment's view fields to views found by id inside a given root view,
 * and later clears those links. The constructor looks up each of twelve ids with Butter Knife's
 * required lookup, which throws if a view is missing or has the wrong type. It stores each view in
 * the matching package-visible field of the fragment. unbind sets those same fields to null and
 * drops the stored fragment, so each binding can be unbound only once.
 */
package com.evdenor.myplaybookmlb.TradeAnalyzer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdenor.myplaybookmlb.R;

public class TradeAnalyzerFinalFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private TradeAnalyzerFinalFragment target;

  public TradeAnalyzerFinalFragment_ViewBinding(TradeAnalyzerFinalFragment target, View source) {
    this.target = target;

    target.my_team_name = Utils.findRequiredViewAsType(source, R.id.my_team_name, "field 'my_team_name'", TextView.class);
    target.my_team_change = Utils.findRequiredViewAsType(source, R.id.my_team_change, "field 'my_team_change'", TextView.class);
    target.other_team_name = Utils.findRequiredViewAsType(source, R.id.other_team_name, "field 'other_team_name'", TextView.class);
    target.other_team_change = Utils.findRequiredViewAsType(source, R.id.other_team_change, "field 'other_team_change'", TextView.class);
    target.over_cover_rl = Utils.findRequiredViewAsType(source, R.id.over_cover_rl, "field 'over_cover_rl'", RelativeLayout.class);
    target.trade_for_ll = Utils.findRequiredViewAsType(source, R.id.trade_for_ll, "field 'trade_for_ll'", LinearLayout.class);
    target.trade_away_ll = Utils.findRequiredViewAsType(source, R.id.trade_away_ll, "field 'trade_away_ll'", LinearLayout.class);
    target.power_rankings_ll = Utils.findRequiredViewAsType(source, R.id.power_rankings_ll, "field 'power_rankings_ll'", LinearLayout.class);
    target.summary_ll = Utils.findRequiredViewAsType(source, R.id.summary_ll, "field 'summary_ll'", LinearLayout.class);
    target.away_team_tv = Utils.findRequiredViewAsType(source, R.id.away_team_tv, "field 'away_team_tv'", TextView.class);
    target.for_team_tv = Utils.findRequiredViewAsType(source, R.id.for_team_tv, "field 'for_team_tv'", TextView.class);
    target.outcome_tv = Utils.findRequiredViewAsType(source, R.id.outcome_tv, "field 'outcome_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    TradeAnalyzerFinalFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from keeping its destroyed views reachable after
    // unbind.
    target.my_team_name = null;
    target.my_team_change = null;
    target.other_team_name = null;
    target.other_team_change = null;
    target.over_cover_rl = null;
    target.trade_for_ll = null;
    target.trade_away_ll = null;
    target.power_rankings_ll = null;
    target.summary_ll = null;
    target.away_team_tv = null;
    target.for_team_tv = null;
    target.outcome_tv = null;
  }
}
