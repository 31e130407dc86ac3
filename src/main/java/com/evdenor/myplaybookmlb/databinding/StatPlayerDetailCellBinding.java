/*
 * Binds the stat_player_detail_cell layout: a LinearLayout root that must contain one text view,
 * playerDetails. inflate builds the tree and calls bind. bind finds that child by id, reuses the
 * root as rootLayout and creates the holder. If the child is absent, bind throws with its resource
 * name.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class StatPlayerDetailCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playerDetails;

  /**
   * The root itself, filled by cast in bind, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout rootLayout;

  private StatPlayerDetailCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerDetails, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.playerDetails = playerDetails;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatPlayerDetailCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatPlayerDetailCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the cell root rather than parent, which is what bind casts.
    View root = inflater.inflate(R.layout.stat_player_detail_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatPlayerDetailCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.playerDetails;
      TextView playerDetails = ViewBindings.findChildViewById(rootView, id);
      if (playerDetails == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, which is only reached once
      // playerDetails was found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new StatPlayerDetailCellBinding((LinearLayout) rootView, playerDetails, rootLayout);
    }
    // Only the playerDetails lookup can break out, so that is the id named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
