/*
 * Binds the upgrade_activity layout to seventeen typed view fields, including an AppBarLayout and
 * an androidx Toolbar, so callers use fields rather than id lookups. The inflate overloads build
 * the view tree and pass its root to bind. bind looks up each id in sequence and throws at the
 * first one that is absent. Otherwise it passes all the views, plus the root cast to
 * RelativeLayout, to the private constructor. After that the object only holds references, and
 * getRoot gives back the root for display.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;
import com.google.android.material.appbar.AppBarLayout;

public final class UpgradeActivityBinding implements ViewBinding {
  /**
   * The root is not looked up by id: it is the view given to bind, and it is reachable only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView hofArrow;

  @NonNull
  public final Button hofButton;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final ImageView mvpArrow;

  @NonNull
  public final Button mvpButton;

  @NonNull
  public final RelativeLayout playerTeamRl;

  @NonNull
  public final ImageView proArrow;

  @NonNull
  public final Button proButton;

  @NonNull
  public final TextView specialTv;

  @NonNull
  public final TextView subheaderTv;

  /**
   * Typed as the androidx Toolbar, so the layout's toolbar element must be that class or a
   * subclass; a framework android.widget.Toolbar would make the assignment in bind throw a
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topLl;

  /**
   * topLl1 comes from its own id, top_ll1, so it refers to a different view than topLl.
   */
  @NonNull
  public final LinearLayout topLl1;

  @NonNull
  public final TextView wrongSourceMessageTv;

  @NonNull
  public final RelativeLayout wrongSourceRl;

  @NonNull
  public final TextView wrongSourceTv;

  /**
   * Reached only from bind, after every argument has been found non-null.
   */
  private UpgradeActivityBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView hofArrow, @NonNull Button hofButton, @NonNull ImageView logoIv,
      @NonNull ImageView mvpArrow, @NonNull Button mvpButton, @NonNull RelativeLayout playerTeamRl,
      @NonNull ImageView proArrow, @NonNull Button proButton, @NonNull TextView specialTv,
      @NonNull TextView subheaderTv, @NonNull Toolbar toolbar, @NonNull LinearLayout topLl,
      @NonNull LinearLayout topLl1, @NonNull TextView wrongSourceMessageTv,
      @NonNull RelativeLayout wrongSourceRl, @NonNull TextView wrongSourceTv) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.hofArrow = hofArrow;
    this.hofButton = hofButton;
    this.logoIv = logoIv;
    this.mvpArrow = mvpArrow;
    this.mvpButton = mvpButton;
    this.playerTeamRl = playerTeamRl;
    this.proArrow = proArrow;
    this.proButton = proButton;
    this.specialTv = specialTv;
    this.subheaderTv = subheaderTv;
    this.toolbar = toolbar;
    this.topLl = topLl;
    this.topLl1 = topLl1;
    this.wrongSourceMessageTv = wrongSourceMessageTv;
    this.wrongSourceRl = wrongSourceRl;
    this.wrongSourceTv = wrongSourceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container, and false means
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become parameters of that parent's
    // type, while false leaves attaching to the step below.
    View root = inflater.inflate(R.layout.upgrade_activity, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind then throws, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static UpgradeActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both appbar and toolbar are absent, the error names
      // appbar.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.hof_arrow;
      ImageView hofArrow = ViewBindings.findChildViewById(rootView, id);
      if (hofArrow == null) {
        break missingId;
      }

      id = R.id.hof_button;
      Button hofButton = ViewBindings.findChildViewById(rootView, id);
      if (hofButton == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.mvp_arrow;
      ImageView mvpArrow = ViewBindings.findChildViewById(rootView, id);
      if (mvpArrow == null) {
        break missingId;
      }

      id = R.id.mvp_button;
      Button mvpButton = ViewBindings.findChildViewById(rootView, id);
      if (mvpButton == null) {
        break missingId;
      }

      id = R.id.player_team_rl;
      RelativeLayout playerTeamRl = ViewBindings.findChildViewById(rootView, id);
      if (playerTeamRl == null) {
        break missingId;
      }

      id = R.id.pro_arrow;
      ImageView proArrow = ViewBindings.findChildViewById(rootView, id);
      if (proArrow == null) {
        break missingId;
      }

      id = R.id.pro_button;
      Button proButton = ViewBindings.findChildViewById(rootView, id);
      if (proButton == null) {
        break missingId;
      }

      id = R.id.special_tv;
      TextView specialTv = ViewBindings.findChildViewById(rootView, id);
      if (specialTv == null) {
        break missingId;
      }

      id = R.id.subheader_tv;
      TextView subheaderTv = ViewBindings.findChildViewById(rootView, id);
      if (subheaderTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_ll;
      LinearLayout topLl = ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      id = R.id.top_ll1;
      LinearLayout topLl1 = ViewBindings.findChildViewById(rootView, id);
      if (topLl1 == null) {
        break missingId;
      }

      id = R.id.wrong_source_message_tv;
      TextView wrongSourceMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (wrongSourceMessageTv == null) {
        break missingId;
      }

      id = R.id.wrong_source_rl;
      RelativeLayout wrongSourceRl = ViewBindings.findChildViewById(rootView, id);
      if (wrongSourceRl == null) {
        break missingId;
      }

      id = R.id.wrong_source_tv;
      TextView wrongSourceTv = ViewBindings.findChildViewById(rootView, id);
      if (wrongSourceTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws a ClassCastException here, even when all seventeen children were found.
      return new UpgradeActivityBinding((RelativeLayout) rootView, appbar, hofArrow, hofButton,
          logoIv, mvpArrow, mvpButton, playerTeamRl, proArrow, proButton, specialTv, subheaderTv,
          toolbar, topLl, topLl1, wrongSourceMessageTv, wrongSourceRl, wrongSourceTv);
    }
    // getResourceName yields package:type/entry text, such as
    // com.evdenor.myplaybookmlb:id/appbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches this point, so id holds the single absent view whose lookup failed; the
    // ids after it were never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
