/*
 * Attaches the header and ranking-section views of a LeagueAnalyzerFragment layout to the
 * fragment's fields and detaches them again. A root view must be passed in, because a fragment has
 * no window to search. Each view is found by id and stored in its field. unbind nulls every field
 * and drops the fragment, and it may run only once.
 */
package com.evdenor.myplaybookmlb;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LeagueAnalyzerFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; it is null after unbind, and that is how a second unbind is detected.
   */
  private LeagueAnalyzerFragment target;

  @UiThread
  public LeagueAnalyzerFragment_ViewBinding(LeagueAnalyzerFragment target, View source) {
    this.target = target;

    // Fails with an exception if the id is absent from the layout or the view has another class;
    // the quoted text names the field in the error.
    target.header_btns_arrow_rl = Utils.findRequiredViewAsType(source, R.id.header_btns_arrow_rl, "field 'header_btns_arrow_rl'", RelativeLayout.class);
    target.header_btns_ll = Utils.findRequiredViewAsType(source, R.id.header_btns_ll, "field 'header_btns_ll'", LinearLayout.class);
    target.power_rankings_ll = Utils.findRequiredViewAsType(source, R.id.power_rankings_ll, "field 'power_rankings_ll'", LinearLayout.class);
    // Each ranking section has an outer and an inner layout, and each of them must be present in
    // the layout.
    target.power_rankings_inner_ll = Utils.findRequiredViewAsType(source, R.id.power_rankings_inner_ll, "field 'power_rankings_inner_ll'", LinearLayout.class);
    target.hitters_rankings_ll = Utils.findRequiredViewAsType(source, R.id.hitters_rankings_ll, "field 'hitters_rankings_ll'", LinearLayout.class);
    target.hitters_rankings_inner_ll = Utils.findRequiredViewAsType(source, R.id.hitters_rankings_inner_ll, "field 'hitters_rankings_inner_ll'", LinearLayout.class);
    target.pitchers_rankings_ll = Utils.findRequiredViewAsType(source, R.id.pitchers_rankings_ll, "field 'pitchers_rankings_ll'", LinearLayout.class);
    target.pitchers_rankings_inner_ll = Utils.findRequiredViewAsType(source, R.id.pitchers_rankings_inner_ll, "field 'pitchers_rankings_inner_ll'", LinearLayout.class);
    target.bench_rankings_ll = Utils.findRequiredViewAsType(source, R.id.bench_rankings_ll, "field 'bench_rankings_ll'", LinearLayout.class);
    target.bench_rankings_inner_ll = Utils.findRequiredViewAsType(source, R.id.bench_rankings_inner_ll, "field 'bench_rankings_inner_ll'", LinearLayout.class);
    target.header_rl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'header_rl'", RelativeLayout.class);
    target.header_tv = Utils.findRequiredViewAsType(source, R.id.header_tv, "field 'header_tv'", TextView.class);
    target.subheader_tv = Utils.findRequiredViewAsType(source, R.id.subheader_tv, "field 'subheader_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueAnalyzerFragment target = this.target;
    // Throws on a repeated call instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a destroyed view hierarchy,
    // since a fragment can outlive its views.
    target.header_btns_arrow_rl = null;
    target.header_btns_ll = null;
    target.power_rankings_ll = null;
    target.power_rankings_inner_ll = null;
    target.hitters_rankings_ll = null;
    target.hitters_rankings_inner_ll = null;
    target.pitchers_rankings_ll = null;
    target.pitchers_rankings_inner_ll = null;
    target.bench_rankings_ll = null;
    target.bench_rankings_inner_ll = null;
    target.header_rl = null;
    target.header_tv = null;
    target.subheader_tv = null;
  }
}
