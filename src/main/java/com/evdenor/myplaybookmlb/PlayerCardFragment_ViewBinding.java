/*
 * Connects PlayerCardFragment's eight annotated view fields to views found by id under the given
 * root, and clears them again on unbind. Each lookup is required and type-checked, so a layout
 * that lacks one of these ids, or holds a different view type there, fails when the binding is
 * constructed.
 */
package com.evdenor.myplaybookmlb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlayerCardFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private PlayerCardFragment target;

  public PlayerCardFragment_ViewBinding(PlayerCardFragment target, View source) {
    this.target = target;

    target.pc_player_name_tv = Utils.findRequiredViewAsType(source, R.id.pc_player_name_tv, "field 'pc_player_name_tv'", TextView.class);
    target.pc_player_team_name_tv = Utils.findRequiredViewAsType(source, R.id.pc_player_team_name_tv, "field 'pc_player_team_name_tv'", TextView.class);
    target.pc_player_iv = Utils.findRequiredViewAsType(source, R.id.pc_player_iv, "field 'pc_player_iv'", ImageView.class);
    target.pc_ecr_tv = Utils.findRequiredViewAsType(source, R.id.pc_ecr_tv, "field 'pc_ecr_tv'", TextView.class);
    target.pc_best_ecr_tv = Utils.findRequiredViewAsType(source, R.id.pc_best_ecr_tv, "field 'pc_best_ecr_tv'", TextView.class);
    target.pc_worst_ecr_tv = Utils.findRequiredViewAsType(source, R.id.pc_worst_ecr_tv, "field 'pc_worst_ecr_tv'", TextView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    target.player_section_holder = Utils.findRequiredViewAsType(source, R.id.player_section_holder, "field 'player_section_holder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlayerCardFragment target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pc_player_name_tv = null;
    target.pc_player_team_name_tv = null;
    target.pc_player_iv = null;
    target.pc_ecr_tv = null;
    target.pc_best_ecr_tv = null;
    target.pc_worst_ecr_tv = null;
    target.status_tv = null;
    target.player_section_holder = null;
  }
}
