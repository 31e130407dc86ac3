/*
 * Binds the premium modal layout: a FrameLayout root holding eight ImageViews, three TextViews and
 * two Buttons, each exposed as a final field. Both inflate overloads inflate the layout without
 * attaching, optionally add it to a parent, then hand it to bind. bind looks up all thirteen
 * children in a fixed order. On the first miss it throws a NullPointerException carrying that
 * view's resource name; otherwise it passes everything to the private constructor. A finished
 * instance therefore always holds every view.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class DialogPremiumModalBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot. It is the same view that was passed to bind, cast
   * to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView autoPilotPromoModal;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView fpPremiumLogo;

  @NonNull
  public final ImageView leagueAnalyzerPromoModal;

  @NonNull
  public final ImageView plusMorePromoModal;

  @NonNull
  public final TextView premiumDescriptionFooterText;

  @NonNull
  public final TextView premiumDescriptionText;

  @NonNull
  public final TextView premiumHeaderText;

  @NonNull
  public final ImageView ssaPromoModal;

  @NonNull
  public final ImageView tradePromoModal;

  @NonNull
  public final Button upgradeBtn;

  @NonNull
  public final Button upgradeBtnFooter;

  @NonNull
  public final ImageView waiverPromoModal;

  /**
   * Only stores references. bind has already checked each one, which is why this constructor is
   * private.
   */
  private DialogPremiumModalBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView autoPilotPromoModal, @NonNull ImageView closeButton,
      @NonNull ImageView fpPremiumLogo, @NonNull ImageView leagueAnalyzerPromoModal,
      @NonNull ImageView plusMorePromoModal, @NonNull TextView premiumDescriptionFooterText,
      @NonNull TextView premiumDescriptionText, @NonNull TextView premiumHeaderText,
      @NonNull ImageView ssaPromoModal, @NonNull ImageView tradePromoModal,
      @NonNull Button upgradeBtn, @NonNull Button upgradeBtnFooter,
      @NonNull ImageView waiverPromoModal) {
    this.rootView = rootView;
    this.autoPilotPromoModal = autoPilotPromoModal;
    this.closeButton = closeButton;
    this.fpPremiumLogo = fpPremiumLogo;
    this.leagueAnalyzerPromoModal = leagueAnalyzerPromoModal;
    this.plusMorePromoModal = plusMorePromoModal;
    this.premiumDescriptionFooterText = premiumDescriptionFooterText;
    this.premiumDescriptionText = premiumDescriptionText;
    this.premiumHeaderText = premiumHeaderText;
    this.ssaPromoModal = ssaPromoModal;
    this.tradePromoModal = tradePromoModal;
    this.upgradeBtn = upgradeBtn;
    this.upgradeBtnFooter = upgradeBtnFooter;
    this.waiverPromoModal = waiverPromoModal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true. The parent only supplies layout
    // params, so this returns the layout's root and not the parent.
    View root = inflater.inflate(R.layout.dialog_premium_modal, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumModalBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup. A break out of this labeled block therefore leaves id
    // on the first view that was not found, and later views are not checked.
    missingId: {
      id = R.id.auto_pilot_promo_modal;
      // findChildViewById searches below rootView and returns null when no descendant has the id.
      // The result is cast to ImageView on assignment, so a view of another type with that id
      // throws ClassCastException instead.
      ImageView autoPilotPromoModal = ViewBindings.findChildViewById(rootView, id);
      if (autoPilotPromoModal == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fp_premium_logo;
      ImageView fpPremiumLogo = ViewBindings.findChildViewById(rootView, id);
      if (fpPremiumLogo == null) {
        break missingId;
      }

      id = R.id.league_analyzer_promo_modal;
      ImageView leagueAnalyzerPromoModal = ViewBindings.findChildViewById(rootView, id);
      if (leagueAnalyzerPromoModal == null) {
        break missingId;
      }

      id = R.id.plus_more_promo_modal;
      ImageView plusMorePromoModal = ViewBindings.findChildViewById(rootView, id);
      if (plusMorePromoModal == null) {
        break missingId;
      }

      id = R.id.premium_description_footer_text;
      TextView premiumDescriptionFooterText = ViewBindings.findChildViewById(rootView, id);
      if (premiumDescriptionFooterText == null) {
        break missingId;
      }

      id = R.id.premium_description_text;
      TextView premiumDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (premiumDescriptionText == null) {
        break missingId;
      }

      id = R.id.premium_header_text;
      TextView premiumHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (premiumHeaderText == null) {
        break missingId;
      }

      id = R.id.ssa_promo_modal;
      ImageView ssaPromoModal = ViewBindings.findChildViewById(rootView, id);
      if (ssaPromoModal == null) {
        break missingId;
      }

      id = R.id.trade_promo_modal;
      ImageView tradePromoModal = ViewBindings.findChildViewById(rootView, id);
      if (tradePromoModal == null) {
        break missingId;
      }

      // The two upgrade buttons are separate required views with separate ids. The absence of
      // either one fails bind.
      id = R.id.upgrade_btn;
      Button upgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (upgradeBtn == null) {
        break missingId;
      }

      id = R.id.upgrade_btn_footer;
      Button upgradeBtnFooter = ViewBindings.findChildViewById(rootView, id);
      if (upgradeBtnFooter == null) {
        break missingId;
      }

      id = R.id.waiver_promo_modal;
      ImageView waiverPromoModal = ViewBindings.findChildViewById(rootView, id);
      if (waiverPromoModal == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout. Another root type throws ClassCastException here,
      // after all thirteen lookups have succeeded.
      return new DialogPremiumModalBinding((FrameLayout) rootView, autoPilotPromoModal, closeButton,
          fpPremiumLogo, leagueAnalyzerPromoModal, plusMorePromoModal,
          premiumDescriptionFooterText, premiumDescriptionText, premiumHeaderText, ssaPromoModal,
          tradePromoModal, upgradeBtn, upgradeBtnFooter, waiverPromoModal);
    }
    // Reached only through a break. Example: if the first nine views are found but
    // trade_promo_modal is not, id holds R.id.trade_promo_modal. The message becomes the fixed
    // prefix followed by its name in the form package:id/trade_promo_modal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
