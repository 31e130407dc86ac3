/*
 * Attaches the views of the purchase layout to the fields of an InAppPurchasesActivity and later
 * detaches them. The constructors find each required view by resource id under a root view and
 * store it in the matching field. unbind then sets each of those fields to null and drops the
 * activity reference. Binding must happen after the layout is in place, and each binding can be
 * unbound only once.
 */
package com.evdenor.myplaybookmlb;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InAppPurchasesActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, and that is how a second
   * unbind is detected.
   */
  private InAppPurchasesActivity target;

  @UiThread
  public InAppPurchasesActivity_ViewBinding(InAppPurchasesActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InAppPurchasesActivity_ViewBinding(InAppPurchasesActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is not in the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.plan_selected_tv = Utils.findRequiredViewAsType(source, R.id.plan_selected_tv, "field 'plan_selected_tv'", TextView.class);
    target.monthly_tv = Utils.findRequiredViewAsType(source, R.id.monthly_tv, "field 'monthly_tv'", TextView.class);
    target.sixmonth_tv = Utils.findRequiredViewAsType(source, R.id.sixmonth_tv, "field 'sixmonth_tv'", TextView.class);
    target.annual_tv = Utils.findRequiredViewAsType(source, R.id.annual_tv, "field 'annual_tv'", TextView.class);
    target.annual_iv = Utils.findRequiredViewAsType(source, R.id.annual_iv, "field 'annual_iv'", ImageView.class);
    target.month_iv = Utils.findRequiredViewAsType(source, R.id.month_iv, "field 'month_iv'", ImageView.class);
    target.sixmonth_iv = Utils.findRequiredViewAsType(source, R.id.sixmonth_iv, "field 'sixmonth_iv'", ImageView.class);
    target.annual_btn = Utils.findRequiredViewAsType(source, R.id.annual_btn, "field 'annual_btn'", Button.class);
    target.month_btn = Utils.findRequiredViewAsType(source, R.id.month_btn, "field 'month_btn'", Button.class);
    target.sixmonth_btn = Utils.findRequiredViewAsType(source, R.id.sixmonth_btn, "field 'sixmonth_btn'", Button.class);
    target.subscribe_tv = Utils.findRequiredViewAsType(source, R.id.subscribe_tv, "field 'subscribe_tv'", TextView.class);
    target.subscribe_btn = Utils.findRequiredViewAsType(source, R.id.subscribe_btn, "field 'subscribe_btn'", Button.class);
    target.team_count_draft_bottom_tv = Utils.findRequiredViewAsType(source, R.id.team_count_draft_bottom_tv, "field 'team_count_draft_bottom_tv'", TextView.class);
    target.team_count_draft_top_tv = Utils.findRequiredViewAsType(source, R.id.team_count_draft_top_tv, "field 'team_count_draft_top_tv'", TextView.class);
    target.team_count_in_season_top_tv = Utils.findRequiredViewAsType(source, R.id.team_count_in_season_top_tv, "field 'team_count_in_season_top_tv'", TextView.class);
    target.team_count_in_season_bottom_tv = Utils.findRequiredViewAsType(source, R.id.team_count_in_season_bottom_tv, "field 'team_count_in_season_bottom_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the views are still nulled on the
    // same activity.
    InAppPurchasesActivity target = this.target;
    // A second call finds the reference already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views of a layout that is being torn
    // down.
    target.plan_selected_tv = null;
    target.monthly_tv = null;
    target.sixmonth_tv = null;
    target.annual_tv = null;
    target.annual_iv = null;
    target.month_iv = null;
    target.sixmonth_iv = null;
    target.annual_btn = null;
    target.month_btn = null;
    target.sixmonth_btn = null;
    target.subscribe_tv = null;
    target.subscribe_btn = null;
    target.team_count_draft_bottom_tv = null;
    target.team_count_draft_top_tv = null;
    target.team_count_in_season_top_tv = null;
    target.team_count_in_season_bottom_tv = null;
  }
}
