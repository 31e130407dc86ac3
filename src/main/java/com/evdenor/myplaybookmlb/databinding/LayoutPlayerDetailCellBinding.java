/*
 * Binds the layout_player_detail_cell layout, a ConstraintLayout holding three TextViews for a
 * player's name, tag emoji and info, plus two plain Views for the divider and the cell. bind takes
 * the root from inflate or from a caller, resolves the five children in a fixed order and builds
 * the instance. cltablePlayerDetails is not looked up; it is the root itself. Any absent child
 * stops binding with a NullPointerException naming that child's resource.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class LayoutPlayerDetailCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout cltablePlayerDetails;

  @NonNull
  public final TextView tvCheatsheetPlayerInfo;

  @NonNull
  public final TextView tvCheatsheetPlayerName;

  @NonNull
  public final TextView tvCheatsheetPlayerTagEmoji;

  @NonNull
  public final View vCheatsheetDivider;

  @NonNull
  public final View vCheatsheetPlayerDetailCell;

  private LayoutPlayerDetailCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cltablePlayerDetails, @NonNull TextView tvCheatsheetPlayerInfo,
      @NonNull TextView tvCheatsheetPlayerName, @NonNull TextView tvCheatsheetPlayerTagEmoji,
      @NonNull View vCheatsheetDivider, @NonNull View vCheatsheetPlayerDetailCell) {
    this.rootView = rootView;
    this.cltablePlayerDetails = cltablePlayerDetails;
    this.tvCheatsheetPlayerInfo = tvCheatsheetPlayerInfo;
    this.tvCheatsheetPlayerName = tvCheatsheetPlayerName;
    this.tvCheatsheetPlayerTagEmoji = tvCheatsheetPlayerTagEmoji;
    this.vCheatsheetDivider = vCheatsheetDivider;
    this.vCheatsheetPlayerDetailCell = vCheatsheetPlayerDetailCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerDetailCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerDetailCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root the parent's layout params without adding
    // it; attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_player_detail_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerDetailCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as this field, so the cast happens before any child lookup; a root of
      // another type throws ClassCastException before the missing-view checks run.
      ConstraintLayout cltablePlayerDetails = (ConstraintLayout) rootView;

      id = R.id.tv_cheatsheet_player_info;
      TextView tvCheatsheetPlayerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCheatsheetPlayerInfo == null) {
        break missingId;
      }

      id = R.id.tv_cheatsheet_player_name;
      TextView tvCheatsheetPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCheatsheetPlayerName == null) {
        break missingId;
      }

      id = R.id.tv_cheatsheet_player_tag_emoji;
      TextView tvCheatsheetPlayerTagEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvCheatsheetPlayerTagEmoji == null) {
        break missingId;
      }

      // The divider and cell ids are looked up as plain View, so any widget class carrying these
      // ids is accepted.
      id = R.id.v_cheatsheet_divider;
      View vCheatsheetDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCheatsheetDivider == null) {
        break missingId;
      }

      id = R.id.v_cheatsheet_player_detail_cell;
      View vCheatsheetPlayerDetailCell = ViewBindings.findChildViewById(rootView, id);
      if (vCheatsheetPlayerDetailCell == null) {
        break missingId;
      }

      return new LayoutPlayerDetailCellBinding((ConstraintLayout) rootView, cltablePlayerDetails,
          tvCheatsheetPlayerInfo, tvCheatsheetPlayerName, tvCheatsheetPlayerTagEmoji,
          vCheatsheetDivider, vCheatsheetPlayerDetailCell);
    }
    // getResourceName gives "package:type/entry". For example, a missing divider reports
    // "com.evdenor.myplaybookmlb:id/v_cheatsheet_divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
