/*
 * Attaches the nine views of the upgrade choice layout to the fields of an
 * InAppPurchasesFirstActivity and detaches them again. Each view is found by id under a root view
 * and stored in the matching field. unbind later nulls those fields and drops the activity, and it
 * may run only once.
 */
package com.evdenor.myplaybookmlb;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InAppPurchasesFirstActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private InAppPurchasesFirstActivity target;

  @UiThread
  public InAppPurchasesFirstActivity_ViewBinding(InAppPurchasesFirstActivity target) {
    // Uses the decor view as the root, so setContentView must already have run, as it does in
    // onCreate before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InAppPurchasesFirstActivity_ViewBinding(InAppPurchasesFirstActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a Button; the quoted text
    // names the field in the error.
    target.mvp_button = Utils.findRequiredViewAsType(source, R.id.mvp_button, "field 'mvp_button'", Button.class);
    target.pro_button = Utils.findRequiredViewAsType(source, R.id.pro_button, "field 'pro_button'", Button.class);
    target.hof_button = Utils.findRequiredViewAsType(source, R.id.hof_button, "field 'hof_button'", Button.class);
    target.hof_arrow = Utils.findRequiredViewAsType(source, R.id.hof_arrow, "field 'hof_arrow'", ImageView.class);
    target.pro_arrow = Utils.findRequiredViewAsType(source, R.id.pro_arrow, "field 'pro_arrow'", ImageView.class);
    target.mvp_arrow = Utils.findRequiredViewAsType(source, R.id.mvp_arrow, "field 'mvp_arrow'", ImageView.class);
    target.wrong_source_rl = Utils.findRequiredViewAsType(source, R.id.wrong_source_rl, "field 'wrong_source_rl'", RelativeLayout.class);
    target.wrong_source_tv = Utils.findRequiredViewAsType(source, R.id.wrong_source_tv, "field 'wrong_source_tv'", TextView.class);
    target.subheader_tv = Utils.findRequiredViewAsType(source, R.id.subheader_tv, "field 'subheader_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InAppPurchasesFirstActivity target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views of a layout that has been torn
    // down.
    target.mvp_button = null;
    target.pro_button = null;
    target.hof_button = null;
    target.hof_arrow = null;
    target.pro_arrow = null;
    target.mvp_arrow = null;
    target.wrong_source_rl = null;
    target.wrong_source_tv = null;
    target.subheader_tv = null;
  }
}
