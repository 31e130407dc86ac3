/*
 * Binds EditTeamsFragment's facebook_ll to the LinearLayout with that id in source, throwing if it
 * is missing or of another type. unbind clears the field, and calling unbind a second time throws.
 */
package com.evdenor.myplaybookmlb;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EditTeamsFragment_ViewBinding implements Unbinder {
  private EditTeamsFragment target;

  public EditTeamsFragment_ViewBinding(EditTeamsFragment target, View source) {
    this.target = target;

    target.facebook_ll = Utils.findRequiredViewAsType(source, R.id.facebook_ll, "field 'facebook_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditTeamsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facebook_ll = null;
  }
}
