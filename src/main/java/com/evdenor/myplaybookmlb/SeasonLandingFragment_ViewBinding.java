/*
 * Fills the three view fields of SeasonLandingFragment from the inflated view, failing if an id is
 * missing or has the wrong view type. unbind nulls those fields, and it throws if called a second
 * time.
 */
package com.evdenor.myplaybookmlb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SeasonLandingFragment_ViewBinding implements Unbinder {
  private SeasonLandingFragment target;

  public SeasonLandingFragment_ViewBinding(SeasonLandingFragment target, View source) {
    this.target = target;

    target.header_tv = Utils.findRequiredViewAsType(source, R.id.header_tv, "field 'header_tv'", TextView.class);
    target.subheader_tv = Utils.findRequiredViewAsType(source, R.id.subheader_tv, "field 'subheader_tv'", TextView.class);
    target.tool_iv = Utils.findRequiredViewAsType(source, R.id.tool_iv, "field 'tool_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SeasonLandingFragment target = this.target;
    // Clearing target just below makes a repeated unbind detectable, so it fails loudly here
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_tv = null;
    target.subheader_tv = null;
    target.tool_iv = null;
  }
}
