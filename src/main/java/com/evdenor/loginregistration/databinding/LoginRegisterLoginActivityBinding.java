/*
 * Binds the login screen layout to code and exposes its RelativeLayout root and ten child views as
 * public final fields, including one of the custom EmailBreakTextView type. Both inflate overloads
 * delegate to bind, which looks up each child in a fixed order. It returns a binding only when all
 * ten are present and throws a NullPointerException naming the first missing ID otherwise.
 */
package com.evdenor.loginregistration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.loginregistration.R;
import com.evdenor.loginregistration.fragments.EmailBreakTextView;

public final class LoginRegisterLoginActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtnIV;

  @NonNull
  public final ImageView bpBg;

  @NonNull
  public final EditText emailET;

  @NonNull
  public final CardView loginBtn;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final EditText passwordET;

  @NonNull
  public final TextView resetTV;

  @NonNull
  public final TextView topHeaderTV;

  /**
   * Typed as the custom EmailBreakTextView, so the layout must declare that class for this ID, not
   * a plain TextView.
   */
  @NonNull
  public final EmailBreakTextView topTV;

  @NonNull
  public final CardView usernameHolder;

  /**
   * Private, so instances come only from bind once every lookup has returned a non-null view.
   */
  private LoginRegisterLoginActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBtnIV, @NonNull ImageView bpBg, @NonNull EditText emailET,
      @NonNull CardView loginBtn, @NonNull ImageView logoIV, @NonNull EditText passwordET,
      @NonNull TextView resetTV, @NonNull TextView topHeaderTV, @NonNull EmailBreakTextView topTV,
      @NonNull CardView usernameHolder) {
    this.rootView = rootView;
    this.backBtnIV = backBtnIV;
    this.bpBg = bpBg;
    this.emailET = emailET;
    this.loginBtn = loginBtn;
    this.logoIV = logoIV;
    this.passwordET = passwordET;
    this.resetTV = resetTV;
    this.topHeaderTV = topHeaderTV;
    this.topTV = topTV;
    this.usernameHolder = usernameHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRegisterLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller places getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRegisterLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout parameters here; it receives the root below
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.login_register_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRegisterLoginActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block past the constructor, and id still holds
    // the ID that failed.
    missingId: {
      id = R.id.backBtnIV;
      ImageView backBtnIV = ViewBindings.findChildViewById(rootView, id);
      if (backBtnIV == null) {
        break missingId;
      }

      id = R.id.bp_bg;
      ImageView bpBg = ViewBindings.findChildViewById(rootView, id);
      if (bpBg == null) {
        break missingId;
      }

      id = R.id.emailET;
      EditText emailET = ViewBindings.findChildViewById(rootView, id);
      if (emailET == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      CardView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.logoIV;
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      // For example, if passwordET is missing, the lookups for resetTV, topHeaderTV, topTV and
      // usernameHolder never run.
      id = R.id.passwordET;
      EditText passwordET = ViewBindings.findChildViewById(rootView, id);
      if (passwordET == null) {
        break missingId;
      }

      id = R.id.resetTV;
      TextView resetTV = ViewBindings.findChildViewById(rootView, id);
      if (resetTV == null) {
        break missingId;
      }

      id = R.id.topHeaderTV;
      TextView topHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderTV == null) {
        break missingId;
      }

      id = R.id.topTV;
      // findChildViewById is generic, so this assignment casts to EmailBreakTextView; a plain
      // TextView with this ID throws ClassCastException instead of reaching the missing-view
      // message.
      EmailBreakTextView topTV = ViewBindings.findChildViewById(rootView, id);
      if (topTV == null) {
        break missingId;
      }

      id = R.id.usernameHolder;
      CardView usernameHolder = ViewBindings.findChildViewById(rootView, id);
      if (usernameHolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root being bound is not a RelativeLayout.
      return new LoginRegisterLoginActivityBinding((RelativeLayout) rootView, backBtnIV, bpBg,
          emailET, loginBtn, logoIV, passwordET, resetTV, topHeaderTV, topTV, usernameHolder);
    }
    // id still holds the failed lookup, so the message names it, for example
    // "com.evdenor.loginregistration:id/passwordET".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
