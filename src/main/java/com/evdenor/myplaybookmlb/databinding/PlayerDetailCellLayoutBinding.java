/*
 * Binds the player_detail_cell_layout layout, whose root is a ConstraintLayout, to typed fields
 * for two TextViews and two plain Views. The root is exposed twice, through getRoot and through
 * the public clTablePlayerDetails field, and both are the same object. inflate produces the tree,
 * and bind looks up the four children, throwing with the first absent id.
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

public final class PlayerDetailCellLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind sets it by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout clTablePlayerDetails;

  @NonNull
  public final TextView tvPlayerInfo;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final View vPlayerDetailCell;

  @NonNull
  public final View vPlayerDetailDivider;

  private PlayerDetailCellLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTablePlayerDetails, @NonNull TextView tvPlayerInfo,
      @NonNull TextView tvPlayerName, @NonNull View vPlayerDetailCell,
      @NonNull View vPlayerDetailDivider) {
    this.rootView = rootView;
    this.clTablePlayerDetails = clTablePlayerDetails;
    this.tvPlayerInfo = tvPlayerInfo;
    this.tvPlayerName = tvPlayerName;
    this.vPlayerDetailCell = vPlayerDetailCell;
    this.vPlayerDetailDivider = vPlayerDetailDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerDetailCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerDetailCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_detail_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only below the view it is given, so the root's own id could not be
   * found that way. A direct cast is used instead, and it throws ClassCastException when the root
   * is not a ConstraintLayout.
   */
  @NonNull
  public static PlayerDetailCellLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the clTablePlayerDetails layout.
    ConstraintLayout clTablePlayerDetails = (ConstraintLayout) rootView;
    int id;
    // Lookups check tv_player_info, tv_player_name, v_player_detail_cell and
    // v_player_detail_divider in that order. A root missing only the divider passes three checks,
    // and id ends as R.id.v_player_detail_divider.
    missingId: {
      id = R.id.tv_player_info;
      TextView tvPlayerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerInfo == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      TextView tvPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.v_player_detail_cell;
      // Typed as a plain View, so a widget of any type with this id satisfies the lookup.
      View vPlayerDetailCell = ViewBindings.findChildViewById(rootView, id);
      if (vPlayerDetailCell == null) {
        break missingId;
      }

      id = R.id.v_player_detail_divider;
      View vPlayerDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPlayerDetailDivider == null) {
        break missingId;
      }

      return new PlayerDetailCellLayoutBinding((ConstraintLayout) rootView, clTablePlayerDetails,
          tvPlayerInfo, tvPlayerName, vPlayerDetailCell, vPlayerDetailDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
