/*
 * Butter Knife view binding for DailyLineupFragment. The constructor finds three views in source
 * by id and stores them in the fragment's fields, and throws if one is missing or has another
 * type. unbind sets those fields back to null.
 */
package com.evdenor.myplaybookmlb;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DailyLineupFragment_ViewBinding implements Unbinder {
  private DailyLineupFragment target;

  public DailyLineupFragment_ViewBinding(DailyLineupFragment target, View source) {
    this.target = target;

    target.lineup_list_view = Utils.findRequiredViewAsType(source, R.id.lineup_list_view, "field 'lineup_list_view'", ListView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    target.no_lineup_tv = Utils.findRequiredViewAsType(source, R.id.no_lineup_tv, "field 'no_lineup_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyLineupFragment target = this.target;
    // The first unbind clears target, so a second call throws here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineup_list_view = null;
    target.date_tv = null;
    target.no_lineup_tv = null;
  }
}
