/*
 * Binds the start_sit_row_player layout to typed references: nineteen child views looked up by id,
 * plus the RelativeLayout root. Both inflate overloads build the view tree and pass it to bind.
 * bind finds each child in a fixed order, casts the root, and hands everything to the private
 * constructor. If a required child is absent, bind stops at the first missing one and throws with
 * that id's resource name. The object holds only final view references and keeps no other state.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class StartSitRowPlayerBinding implements ViewBinding {
  /**
   * The top-level view that getRoot returns; bind stores the same object in row.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ecrTv;

  @NonNull
  public final RelativeLayout headerHolder;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final TextView oppTimeTv;

  @NonNull
  public final TextView oppTv;

  @NonNull
  public final TextView playerNameTv;

  @NonNull
  public final TextView positionTv;

  /**
   * Not found by id: bind fills it by casting the root itself, so row and getRoot() are always the
   * same view.
   */
  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final TextView stat1;

  @NonNull
  public final TextView stat2;

  @NonNull
  public final TextView stat3;

  @NonNull
  public final TextView stat4;

  @NonNull
  public final TextView stat5;

  @NonNull
  public final TextView statHeader1;

  @NonNull
  public final TextView statHeader2;

  @NonNull
  public final TextView statHeader3;

  @NonNull
  public final TextView statHeader4;

  @NonNull
  public final TextView statHeader5;

  @NonNull
  public final TextView teamTv;

  /**
   * Private, so instances come only from bind, which has already checked every child reference for
   * null and passes the root as both rootView and row.
   */
  private StartSitRowPlayerBinding(@NonNull RelativeLayout rootView, @NonNull TextView ecrTv,
      @NonNull RelativeLayout headerHolder, @NonNull TextView headerText,
      @NonNull RelativeLayout holder, @NonNull TextView oppTimeTv, @NonNull TextView oppTv,
      @NonNull TextView playerNameTv, @NonNull TextView positionTv, @NonNull RelativeLayout row,
      @NonNull TextView stat1, @NonNull TextView stat2, @NonNull TextView stat3,
      @NonNull TextView stat4, @NonNull TextView stat5, @NonNull TextView statHeader1,
      @NonNull TextView statHeader2, @NonNull TextView statHeader3, @NonNull TextView statHeader4,
      @NonNull TextView statHeader5, @NonNull TextView teamTv) {
    this.rootView = rootView;
    this.ecrTv = ecrTv;
    this.headerHolder = headerHolder;
    this.headerText = headerText;
    this.holder = holder;
    this.oppTimeTv = oppTimeTv;
    this.oppTv = oppTv;
    this.playerNameTv = playerNameTv;
    this.positionTv = positionTv;
    this.row = row;
    this.stat1 = stat1;
    this.stat2 = stat2;
    this.stat3 = stat3;
    this.stat4 = stat4;
    this.stat5 = stat5;
    this.statHeader1 = statHeader1;
    this.statHeader2 = statHeader2;
    this.statHeader3 = statHeader3;
    this.statHeader4 = statHeader4;
    this.statHeader5 = statHeader5;
    this.teamTv = teamTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's layout_* attributes
   * against, and the view is never attached.
   */
  @NonNull
  public static StartSitRowPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly to add the
   * view.
   */
  @NonNull
  public static StartSitRowPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflater returns the layout's own root rather than parent,
    // while parent, if given, still supplies layout params. Attaching is then done by hand, so
    // bind receives the row itself.
    View root = inflater.inflate(R.layout.start_sit_row_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout with every required id somewhere among its descendants.
   * Otherwise the cast throws ClassCastException or the lookup reports the first missing id.
   */
  @NonNull
  public static StartSitRowPlayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order and stop at the first miss. If both stat2 and team_tv are absent,
    // only stat2 is reported.
    missingId: {
      id = R.id.ecrTv;
      TextView ecrTv = ViewBindings.findChildViewById(rootView, id);
      if (ecrTv == null) {
        break missingId;
      }

      id = R.id.header_holder;
      RelativeLayout headerHolder = ViewBindings.findChildViewById(rootView, id);
      if (headerHolder == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.opp_time_tv;
      TextView oppTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (oppTimeTv == null) {
        break missingId;
      }

      id = R.id.opp_tv;
      TextView oppTv = ViewBindings.findChildViewById(rootView, id);
      if (oppTv == null) {
        break missingId;
      }

      id = R.id.player_name_tv;
      TextView playerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (playerNameTv == null) {
        break missingId;
      }

      id = R.id.position_tv;
      TextView positionTv = ViewBindings.findChildViewById(rootView, id);
      if (positionTv == null) {
        break missingId;
      }

      // The root carries the row id itself, so a child search would not find it; a cast is used
      // instead.
      RelativeLayout row = (RelativeLayout) rootView;

      id = R.id.stat1;
      TextView stat1 = ViewBindings.findChildViewById(rootView, id);
      if (stat1 == null) {
        break missingId;
      }

      id = R.id.stat2;
      TextView stat2 = ViewBindings.findChildViewById(rootView, id);
      if (stat2 == null) {
        break missingId;
      }

      id = R.id.stat3;
      TextView stat3 = ViewBindings.findChildViewById(rootView, id);
      if (stat3 == null) {
        break missingId;
      }

      id = R.id.stat4;
      TextView stat4 = ViewBindings.findChildViewById(rootView, id);
      if (stat4 == null) {
        break missingId;
      }

      id = R.id.stat5;
      TextView stat5 = ViewBindings.findChildViewById(rootView, id);
      if (stat5 == null) {
        break missingId;
      }

      id = R.id.stat_header_1;
      TextView statHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (statHeader1 == null) {
        break missingId;
      }

      id = R.id.stat_header_2;
      TextView statHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (statHeader2 == null) {
        break missingId;
      }

      id = R.id.stat_header_3;
      TextView statHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (statHeader3 == null) {
        break missingId;
      }

      id = R.id.stat_header_4;
      TextView statHeader4 = ViewBindings.findChildViewById(rootView, id);
      if (statHeader4 == null) {
        break missingId;
      }

      id = R.id.stat_header_5;
      TextView statHeader5 = ViewBindings.findChildViewById(rootView, id);
      if (statHeader5 == null) {
        break missingId;
      }

      id = R.id.team_tv;
      TextView teamTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTv == null) {
        break missingId;
      }

      return new StartSitRowPlayerBinding((RelativeLayout) rootView, ecrTv, headerHolder, headerText,
          holder, oppTimeTv, oppTv, playerNameTv, positionTv, row, stat1, stat2, stat3, stat4,
          stat5, statHeader1, statHeader2, statHeader3, statHeader4, statHeader5, teamTv);
    }
    // id still holds the last id tried. For example, after a miss at header_text it is
    // R.id.header_text, and getResourceName yields a name such as
    // com.evdenor.myplaybookmlb:id/header_text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so any value bind returns has every @NonNull field
    // filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
