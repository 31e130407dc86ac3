/*
 * Binds the login, registration and subscription views of LoginNewActivity to its fields, each
 * found by its layout id, and clears them again on unbind. A constructor looks up every view under
 * a root view and assigns it to the matching field of the activity, failing if a view is missing
 * or has the wrong type. unbind sets every field to null and can be called only once.
 */
package com.evdenor.myplaybookmlb;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private LoginNewActivity target;

  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginNewActivity_ViewBinding(LoginNewActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is missing or the view is not
    // of the given class.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.register_holder = Utils.findRequiredViewAsType(source, R.id.register_holder, "field 'register_holder'", ScrollView.class);
    target.confirm_email_view = Utils.findRequiredViewAsType(source, R.id.confirm_email_view, "field 'confirm_email_view'", RelativeLayout.class);
    target.etConfirmEmail = Utils.findRequiredViewAsType(source, R.id.etConfirmEmail, "field 'etConfirmEmail'", EditText.class);
    target.login_holder = Utils.findRequiredViewAsType(source, R.id.login_holder, "field 'login_holder'", LinearLayout.class);
    target.register_etUsername = Utils.findRequiredViewAsType(source, R.id.register_etUsername, "field 'register_etUsername'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.register_etPassword = Utils.findRequiredViewAsType(source, R.id.register_etPassword, "field 'register_etPassword'", EditText.class);
    target.etPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.etPasswordRepeat, "field 'etPasswordRepeat'", EditText.class);
    target.login_btn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'login_btn'", Button.class);
    target.register_btn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'register_btn'", Button.class);
    target.fb_login_ll = Utils.findRequiredViewAsType(source, R.id.fb_login_ll, "field 'fb_login_ll'", LinearLayout.class);
    target.fb_login_ll1 = Utils.findRequiredViewAsType(source, R.id.fb_login_ll1, "field 'fb_login_ll1'", LinearLayout.class);
    // From here on several field names differ from their layout ids, so renaming an id means
    // changing the matching line here.
    target.subscribePrivacyText = Utils.findRequiredViewAsType(source, R.id.subscribe_privacy_text, "field 'subscribePrivacyText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_subscribe, "field 'toolbar'", Toolbar.class);
    target.subscribeLayout = Utils.findRequiredViewAsType(source, R.id.subscribe_layout, "field 'subscribeLayout'", RelativeLayout.class);
    target.tosTextView = Utils.findRequiredViewAsType(source, R.id.tos_text, "field 'tosTextView'", TextView.class);
    // The sport switches use the ids subcribeNFL through subcribePGA, and these must match the
    // layout exactly.
    target.nfl_switch = Utils.findRequiredViewAsType(source, R.id.subcribeNFL, "field 'nfl_switch'", SwitchCompat.class);
    target.mlb_switch = Utils.findRequiredViewAsType(source, R.id.subcribeMLB, "field 'mlb_switch'", SwitchCompat.class);
    target.nba_switch = Utils.findRequiredViewAsType(source, R.id.subcribeNBA, "field 'nba_switch'", SwitchCompat.class);
    target.nhl_switch = Utils.findRequiredViewAsType(source, R.id.subcribeNHL, "field 'nhl_switch'", SwitchCompat.class);
    target.dfs_switch = Utils.findRequiredViewAsType(source, R.id.subcribeDFS, "field 'dfs_switch'", SwitchCompat.class);
    target.pga_switch = Utils.findRequiredViewAsType(source, R.id.subcribePGA, "field 'pga_switch'", SwitchCompat.class);
    // The header field is bound to the welcome_text id.
    target.subscribeHeader = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'subscribeHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginNewActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so once unbind has started, any later call fails
    // the check above.
    this.target = null;

    // After this the activity's view fields are all null, so any code that reads them later must
    // not expect views.
    target.etUsername = null;
    target.etPassword = null;
    target.register_holder = null;
    target.confirm_email_view = null;
    target.etConfirmEmail = null;
    target.login_holder = null;
    target.register_etUsername = null;
    target.etEmail = null;
    target.register_etPassword = null;
    target.etPasswordRepeat = null;
    target.login_btn = null;
    target.register_btn = null;
    target.fb_login_ll = null;
    target.fb_login_ll1 = null;
    target.subscribePrivacyText = null;
    target.toolbar = null;
    target.subscribeLayout = null;
    target.tosTextView = null;
    target.nfl_switch = null;
    target.mlb_switch = null;
    target.nba_switch = null;
    target.nhl_switch = null;
    target.dfs_switch = null;
    target.pga_switch = null;
    target.subscribeHeader = null;
  }
}
