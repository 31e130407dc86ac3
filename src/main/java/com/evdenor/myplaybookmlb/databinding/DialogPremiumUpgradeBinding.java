/*
 * Binds the premium upgrade layout, a FrameLayout root with a ScrollView, five RecyclerViews, two
 * Buttons, two ImageViews and three TextViews, each exposed as a final field. Either inflate
 * overload inflates the layout detached, optionally adds it to a parent, and passes it to bind.
 * bind resolves the thirteen children in a fixed order and throws NullPointerException naming the
 * first one it cannot find. Only when all are present does it call the private constructor.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class DialogPremiumUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button bottomUpgradeButton;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView fpPremiumLogoView;

  @NonNull
  public final TextView headerView;

  /**
   * bind only locates the five RecyclerView fields. Nothing in this class gives them an adapter or
   * a layout manager.
   */
  @NonNull
  public final RecyclerView laRv;

  @NonNull
  public final RecyclerView moreRv;

  @NonNull
  public final TextView premiumFeatureHeader;

  /**
   * A child found by lookup, distinct from the FrameLayout root held in rootView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RecyclerView startSitRv;

  @NonNull
  public final TextView subHeaderView;

  @NonNull
  public final RecyclerView taRv;

  @NonNull
  public final Button upgradeButton;

  @NonNull
  public final RecyclerView waRv;

  /**
   * Stores the checked references. It is private, so bind is the only way to build an instance.
   */
  private DialogPremiumUpgradeBinding(@NonNull FrameLayout rootView,
      @NonNull Button bottomUpgradeButton, @NonNull ImageView closeView,
      @NonNull ImageView fpPremiumLogoView, @NonNull TextView headerView,
      @NonNull RecyclerView laRv, @NonNull RecyclerView moreRv,
      @NonNull TextView premiumFeatureHeader, @NonNull ScrollView scrollView,
      @NonNull RecyclerView startSitRv, @NonNull TextView subHeaderView,
      @NonNull RecyclerView taRv, @NonNull Button upgradeButton, @NonNull RecyclerView waRv) {
    this.rootView = rootView;
    this.bottomUpgradeButton = bottomUpgradeButton;
    this.closeView = closeView;
    this.fpPremiumLogoView = fpPremiumLogoView;
    this.headerView = headerView;
    this.laRv = laRv;
    this.moreRv = moreRv;
    this.premiumFeatureHeader = premiumFeatureHeader;
    this.scrollView = scrollView;
    this.startSitRv = startSitRv;
    this.subHeaderView = subHeaderView;
    this.taRv = taRv;
    this.upgradeButton = upgradeButton;
    this.waRv = waRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root is detached and has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout's own root comes back. When attaching is requested, the addView
    // below does it instead of the inflater.
    View root = inflater.inflate(R.layout.dialog_premium_upgrade, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching. On a null result the break leaves id on that view, so
    // the error names the first missing child in this order.
    missingId: {
      id = R.id.bottom_upgrade_button;
      // findChildViewById returns null when no descendant of rootView has the id. The generic
      // result is cast on assignment, so a child of the wrong widget type throws
      // ClassCastException rather than reaching the null check.
      Button bottomUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomUpgradeButton == null) {
        break missingId;
      }

      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.fpPremiumLogoView;
      ImageView fpPremiumLogoView = ViewBindings.findChildViewById(rootView, id);
      if (fpPremiumLogoView == null) {
        break missingId;
      }

      id = R.id.headerView;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.la_rv;
      RecyclerView laRv = ViewBindings.findChildViewById(rootView, id);
      if (laRv == null) {
        break missingId;
      }

      id = R.id.more_rv;
      RecyclerView moreRv = ViewBindings.findChildViewById(rootView, id);
      if (moreRv == null) {
        break missingId;
      }

      id = R.id.premiumFeatureHeader;
      TextView premiumFeatureHeader = ViewBindings.findChildViewById(rootView, id);
      if (premiumFeatureHeader == null) {
        break missingId;
      }

      // The ScrollView is looked up like any other child. If it is absent, bind throws before the
      // later lookups run.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.start_sit_rv;
      RecyclerView startSitRv = ViewBindings.findChildViewById(rootView, id);
      if (startSitRv == null) {
        break missingId;
      }

      id = R.id.subHeaderView;
      TextView subHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderView == null) {
        break missingId;
      }

      id = R.id.ta_rv;
      RecyclerView taRv = ViewBindings.findChildViewById(rootView, id);
      if (taRv == null) {
        break missingId;
      }

      id = R.id.upgrade_button;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      id = R.id.wa_rv;
      RecyclerView waRv = ViewBindings.findChildViewById(rootView, id);
      if (waRv == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Any other type throws ClassCastException even after
      // all thirteen lookups have passed.
      return new DialogPremiumUpgradeBinding((FrameLayout) rootView, bottomUpgradeButton, closeView,
          fpPremiumLogoView, headerView, laRv, moreRv, premiumFeatureHeader, scrollView, startSitRv,
          subHeaderView, taRv, upgradeButton, waRv);
    }
    // Example: if everything through scroll_view is found but start_sit_rv is not, id holds
    // R.id.start_sit_rv. The exception message then ends with its resource name in the form
    // package:id/start_sit_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
