/*
 * Binds the login/register screen layout to code and exposes its RelativeLayout root and fifteen
 * child views as public final fields. Either inflate overload creates the view tree and hands the
 * root to bind, and bind can also be called on a root inflated elsewhere. bind searches for each
 * child in a fixed order and returns a binding only when all fifteen are found, so every field of
 * a returned instance is non-null. The first missing view stops the search with a
 * NullPointerException.
 */
package com.evdenor.loginregistration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class LoginRegisterActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView appleLogin;

  @NonNull
  public final ImageView bpBg;

  @NonNull
  public final ImageView bpBg1;

  @NonNull
  public final ImageView closeBtnIV;

  @NonNull
  public final RelativeLayout confirmEmailView;

  @NonNull
  public final ImageView continueWithIV;

  @NonNull
  public final TextView continueWithTV;

  @NonNull
  public final EditText emailET;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final EditText etConfirmEmail;

  @NonNull
  public final CardView fbLogin;

  @NonNull
  public final CardView fpCardView;

  @NonNull
  public final Button goBtn;

  @NonNull
  public final ImageView topLogoIV;

  @NonNull
  public final TextView topTV;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments
   * follow the same order as the fields.
   */
  private LoginRegisterActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView appleLogin, @NonNull ImageView bpBg, @NonNull ImageView bpBg1,
      @NonNull ImageView closeBtnIV, @NonNull RelativeLayout confirmEmailView,
      @NonNull ImageView continueWithIV, @NonNull TextView continueWithTV,
      @NonNull EditText emailET, @NonNull TextView emailTextView, @NonNull EditText etConfirmEmail,
      @NonNull CardView fbLogin, @NonNull CardView fpCardView, @NonNull Button goBtn,
      @NonNull ImageView topLogoIV, @NonNull TextView topTV) {
    this.rootView = rootView;
    this.appleLogin = appleLogin;
    this.bpBg = bpBg;
    this.bpBg1 = bpBg1;
    this.closeBtnIV = closeBtnIV;
    this.confirmEmailView = confirmEmailView;
    this.continueWithIV = continueWithIV;
    this.continueWithTV = continueWithTV;
    this.emailET = emailET;
    this.emailTextView = emailTextView;
    this.etConfirmEmail = etConfirmEmail;
    this.fbLogin = fbLogin;
    this.fpCardView = fpCardView;
    this.goBtn = goBtn;
    this.topLogoIV = topLogoIV;
    this.topTV = topTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must place getRoot() into a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent, if any, only supplies layout parameters; the root
    // is added by hand below when attachToParent is set.
    View root = inflater.inflate(R.layout.login_register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRegisterActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call, which
    // sends control to the error path below; reaching the return inside means every lookup
    // matched.
    missingId: {
      id = R.id.appleLogin;
      CardView appleLogin = ViewBindings.findChildViewById(rootView, id);
      if (appleLogin == null) {
        break missingId;
      }

      // Here and for confirm_email_view the resource names use underscores while the fields use
      // camel case, so a search for one spelling will not find the other.
      id = R.id.bp_bg;
      ImageView bpBg = ViewBindings.findChildViewById(rootView, id);
      if (bpBg == null) {
        break missingId;
      }

      id = R.id.bp_bg1;
      ImageView bpBg1 = ViewBindings.findChildViewById(rootView, id);
      if (bpBg1 == null) {
        break missingId;
      }

      // Lookups run in declaration order and stop at the first miss. For example, if both
      // closeBtnIV and goBtn are absent, the break after the closeBtnIV check fires first, so only
      // the closeBtnIV ID is reported.
      id = R.id.closeBtnIV;
      ImageView closeBtnIV = ViewBindings.findChildViewById(rootView, id);
      if (closeBtnIV == null) {
        break missingId;
      }

      // This nested RelativeLayout is a separate view from the root, even though both have the
      // same type.
      id = R.id.confirm_email_view;
      RelativeLayout confirmEmailView = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailView == null) {
        break missingId;
      }

      id = R.id.continueWithIV;
      ImageView continueWithIV = ViewBindings.findChildViewById(rootView, id);
      if (continueWithIV == null) {
        break missingId;
      }

      id = R.id.continueWithTV;
      TextView continueWithTV = ViewBindings.findChildViewById(rootView, id);
      if (continueWithTV == null) {
        break missingId;
      }

      id = R.id.emailET;
      // findChildViewById is generic, so the assignment casts the found view; if this ID were on a
      // view that is not an EditText, a ClassCastException would result instead of the
      // missing-view error.
      EditText emailET = ViewBindings.findChildViewById(rootView, id);
      if (emailET == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.etConfirmEmail;
      EditText etConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmEmail == null) {
        break missingId;
      }

      // The three CardView lookups, appleLogin, fbLogin and fpCardView, are checked one by one, so
      // any one of them being absent is enough to fail the bind.
      id = R.id.fbLogin;
      CardView fbLogin = ViewBindings.findChildViewById(rootView, id);
      if (fbLogin == null) {
        break missingId;
      }

      id = R.id.fpCardView;
      CardView fpCardView = ViewBindings.findChildViewById(rootView, id);
      if (fpCardView == null) {
        break missingId;
      }

      id = R.id.goBtn;
      Button goBtn = ViewBindings.findChildViewById(rootView, id);
      if (goBtn == null) {
        break missingId;
      }

      id = R.id.topLogoIV;
      ImageView topLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (topLogoIV == null) {
        break missingId;
      }

      id = R.id.topTV;
      TextView topTV = ViewBindings.findChildViewById(rootView, id);
      if (topTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout, even when
      // all fifteen child lookups succeeded.
      return new LoginRegisterActivityBinding((RelativeLayout) rootView, appleLogin, bpBg, bpBg1,
          closeBtnIV, confirmEmailView, continueWithIV, continueWithTV, emailET, emailTextView,
          etConfirmEmail, fbLogin, fpCardView, goBtn, topLogoIV, topTV);
    }
    // The message carries the qualified name, for example
    // "com.evdenor.loginregistration:id/goBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
