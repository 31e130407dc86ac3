/*
 * Connects a WaiverAssistantFinalFragment's view fields to the views inside an inflated layout,
 * and later clears them. The constructor looks up each view by id under the given root and assigns
 * it to the matching field on the target. unbind works once: it drops the target and sets every
 * one of those fields back to null. The field-name strings are passed to Butter Knife as
 * descriptions for its error messages.
 */
package com.evdenor.myplaybookmlb.WaiverAssistant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdenor.myplaybookmlb.R;

public class WaiverAssistantFinalFragment_ViewBinding implements Unbinder {
  private WaiverAssistantFinalFragment target;

  /**
   * Binding happens eagerly here. Each findRequiredViewAsType call throws IllegalStateException if
   * the id is absent from source or the view is not of the requested class, so the layout must
   * contain all nineteen ids.
   */
  public WaiverAssistantFinalFragment_ViewBinding(WaiverAssistantFinalFragment target, View source) {
    // The target is kept so unbind can reach the fields to clear; a null here later marks the
    // bindings as cleared.
    this.target = target;

    target.add_player_name_tv = Utils.findRequiredViewAsType(source, R.id.add_player_name_tv, "field 'add_player_name_tv'", TextView.class);
    target.drop_player_name_tv = Utils.findRequiredViewAsType(source, R.id.drop_player_name_tv, "field 'drop_player_name_tv'", TextView.class);
    target.add_player_position_tv = Utils.findRequiredViewAsType(source, R.id.add_player_position_tv, "field 'add_player_position_tv'", TextView.class);
    target.drop_player_position_tv = Utils.findRequiredViewAsType(source, R.id.drop_player_position_tv, "field 'drop_player_position_tv'", TextView.class);
    target.add_player_iv = Utils.findRequiredViewAsType(source, R.id.add_player_iv, "field 'add_player_iv'", ImageView.class);
    target.drop_player_iv = Utils.findRequiredViewAsType(source, R.id.drop_player_iv, "field 'drop_player_iv'", ImageView.class);
    target.transaction_tv = Utils.findRequiredViewAsType(source, R.id.transaction_tv, "field 'transaction_tv'", TextView.class);
    target.starters_tv = Utils.findRequiredViewAsType(source, R.id.starters_tv, "field 'starters_tv'", TextView.class);
    target.bench_tv = Utils.findRequiredViewAsType(source, R.id.bench_tv, "field 'bench_tv'", TextView.class);
    target.over_cover_rl = Utils.findRequiredViewAsType(source, R.id.over_cover_rl, "field 'over_cover_rl'", RelativeLayout.class);
    target.bad_pick_tv = Utils.findRequiredViewAsType(source, R.id.bad_pick_tv, "field 'bad_pick_tv'", TextView.class);
    target.summary_ll = Utils.findRequiredViewAsType(source, R.id.summary_ll, "field 'summary_ll'", LinearLayout.class);
    target.value_left_player_tv = Utils.findRequiredViewAsType(source, R.id.value_left_player_tv, "field 'value_left_player_tv'", TextView.class);
    target.value_right_player_tv = Utils.findRequiredViewAsType(source, R.id.value_right_player_tv, "field 'value_right_player_tv'", TextView.class);
    target.value_more_holder_ll = Utils.findRequiredViewAsType(source, R.id.value_more_holder_ll, "field 'value_more_holder_ll'", LinearLayout.class);
    target.value_ll_left = Utils.findRequiredViewAsType(source, R.id.value_ll_left, "field 'value_ll_left'", LinearLayout.class);
    target.value_ll_right = Utils.findRequiredViewAsType(source, R.id.value_ll_right, "field 'value_ll_right'", LinearLayout.class);
    target.power_rankings_ll = Utils.findRequiredViewAsType(source, R.id.power_rankings_ll, "field 'power_rankings_ll'", LinearLayout.class);
    target.player_projections_holder_ll = Utils.findRequiredViewAsType(source, R.id.player_projections_holder_ll, "field 'player_projections_holder_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before any clearing, so a second unbind
    // fails fast with the exception below instead of touching the fragment again.
    WaiverAssistantFinalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference lets the old view hierarchy be garbage-collected while the
    // fragment object itself stays alive.
    target.add_player_name_tv = null;
    target.drop_player_name_tv = null;
    target.add_player_position_tv = null;
    target.drop_player_position_tv = null;
    target.add_player_iv = null;
    target.drop_player_iv = null;
    target.transaction_tv = null;
    target.starters_tv = null;
    target.bench_tv = null;
    target.over_cover_rl = null;
    target.bad_pick_tv = null;
    target.summary_ll = null;
    target.value_left_player_tv = null;
    target.value_right_player_tv = null;
    target.value_more_holder_ll = null;
    target.value_ll_left = null;
    target.value_ll_right = null;
    target.power_rankings_ll = null;
    target.player_projections_holder_ll = null;
  }
}
