/*
 * Binds the email registration layout to code and exposes its RelativeLayout root and twelve child
 * views as public final fields. Both inflate overloads create the view tree and delegate to bind,
 * which can also be given a root inflated elsewhere. bind looks up each child in a fixed order and
 * constructs the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.evdenor.loginregistration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.loginregistration.R;

public final class LoginRegisterEmailActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bpBg;

  @NonNull
  public final LinearLayout bpSportsLL;

  @NonNull
  public final LinearLayout bpSportsLL1;

  @NonNull
  public final LinearLayout bpSportsLL2;

  @NonNull
  public final LinearLayout fpSportsLL;

  @NonNull
  public final LinearLayout fpSportsLL1;

  @NonNull
  public final LinearLayout fpSportsLL2;

  @NonNull
  public final LinearLayout getLocationLL;

  @NonNull
  public final CardView stateCardView;

  @NonNull
  public final LinearLayout stateSelectLL;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView topLabelTV;

  /**
   * Private, so bind is the only creator, and every argument it passes has already been checked
   * for null.
   */
  private LoginRegisterEmailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bpBg, @NonNull LinearLayout bpSportsLL, @NonNull LinearLayout bpSportsLL1,
      @NonNull LinearLayout bpSportsLL2, @NonNull LinearLayout fpSportsLL,
      @NonNull LinearLayout fpSportsLL1, @NonNull LinearLayout fpSportsLL2,
      @NonNull LinearLayout getLocationLL, @NonNull CardView stateCardView,
      @NonNull LinearLayout stateSelectLL, @NonNull TextView stateTv,
      @NonNull TextView topLabelTV) {
    this.rootView = rootView;
    this.bpBg = bpBg;
    this.bpSportsLL = bpSportsLL;
    this.bpSportsLL1 = bpSportsLL1;
    this.bpSportsLL2 = bpSportsLL2;
    this.fpSportsLL = fpSportsLL;
    this.fpSportsLL1 = fpSportsLL1;
    this.fpSportsLL2 = fpSportsLL2;
    this.getLocationLL = getLocationLL;
    this.stateCardView = stateCardView;
    this.stateSelectLL = stateSelectLL;
    this.stateTv = stateTv;
    this.topLabelTV = topLabelTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRegisterEmailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and no attachment, so the caller is left to add the
    // root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRegisterEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; the root is attached to it
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.login_register_email_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRegisterEmailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor call, so the code after the block
    // runs only when some lookup came back null.
    missingId: {
      id = R.id.bp_bg;
      ImageView bpBg = ViewBindings.findChildViewById(rootView, id);
      if (bpBg == null) {
        break missingId;
      }

      // The three numbered bpSports layouts and the three fpSports layouts are six separate IDs,
      // each checked on its own; if even one of them is missing, the bind fails.
      id = R.id.bpSportsLL;
      LinearLayout bpSportsLL = ViewBindings.findChildViewById(rootView, id);
      if (bpSportsLL == null) {
        break missingId;
      }

      id = R.id.bpSportsLL1;
      LinearLayout bpSportsLL1 = ViewBindings.findChildViewById(rootView, id);
      if (bpSportsLL1 == null) {
        break missingId;
      }

      id = R.id.bpSportsLL2;
      LinearLayout bpSportsLL2 = ViewBindings.findChildViewById(rootView, id);
      if (bpSportsLL2 == null) {
        break missingId;
      }

      id = R.id.fpSportsLL;
      LinearLayout fpSportsLL = ViewBindings.findChildViewById(rootView, id);
      if (fpSportsLL == null) {
        break missingId;
      }

      id = R.id.fpSportsLL1;
      LinearLayout fpSportsLL1 = ViewBindings.findChildViewById(rootView, id);
      if (fpSportsLL1 == null) {
        break missingId;
      }

      id = R.id.fpSportsLL2;
      LinearLayout fpSportsLL2 = ViewBindings.findChildViewById(rootView, id);
      if (fpSportsLL2 == null) {
        break missingId;
      }

      // Despite its get prefix, this is a LinearLayout field and not an accessor method.
      id = R.id.getLocationLL;
      LinearLayout getLocationLL = ViewBindings.findChildViewById(rootView, id);
      if (getLocationLL == null) {
        break missingId;
      }

      // For example, if stateCardView is absent, the break after this check fires, and
      // stateSelectLL, stateTv and topLabelTV are never searched.
      id = R.id.stateCardView;
      CardView stateCardView = ViewBindings.findChildViewById(rootView, id);
      if (stateCardView == null) {
        break missingId;
      }

      id = R.id.stateSelectLL;
      LinearLayout stateSelectLL = ViewBindings.findChildViewById(rootView, id);
      if (stateSelectLL == null) {
        break missingId;
      }

      id = R.id.stateTv;
      // The generic lookup casts its result on assignment, so this ID being on a view that is not
      // a TextView gives a ClassCastException instead of the missing-view error.
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.topLabelTV;
      TextView topLabelTV = ViewBindings.findChildViewById(rootView, id);
      if (topLabelTV == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a RelativeLayout; this check
      // happens only after all twelve children have been found.
      return new LoginRegisterEmailActivityBinding((RelativeLayout) rootView, bpBg, bpSportsLL,
          bpSportsLL1, bpSportsLL2, fpSportsLL, fpSportsLL1, fpSportsLL2, getLocationLL,
          stateCardView, stateSelectLL, stateTv, topLabelTV);
    }
    // This reports only the first missing view in lookup order, for example
    // "com.evdenor.loginregistration:id/stateTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
