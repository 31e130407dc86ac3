/*
 * Binds six views of the waiver_assistant_row layout to public fields: a Button, a RelativeLayout,
 * an ImageView and three TextViews. Either inflate overload inflates the layout without attaching
 * it, optionally adds it to a parent, and hands the root to bind. bind looks up each ID in field
 * order and returns a binding only when every view exists; otherwise it throws, naming the first
 * missing ID. The root must be a RelativeLayout.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class WaiverAssistantRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addDropBtn;

  @NonNull
  public final RelativeLayout expertPercentRl;

  @NonNull
  public final TextView expertPercentTv;

  @NonNull
  public final ImageView playerIv;

  @NonNull
  public final TextView playerNameTv;

  @NonNull
  public final TextView playerPositionTv;

  /**
   * Every argument has already been checked for null in bind, which is the only caller of this
   * private constructor.
   */
  private WaiverAssistantRowBinding(@NonNull RelativeLayout rootView, @NonNull Button addDropBtn,
      @NonNull RelativeLayout expertPercentRl, @NonNull TextView expertPercentTv,
      @NonNull ImageView playerIv, @NonNull TextView playerNameTv,
      @NonNull TextView playerPositionTv) {
    this.rootView = rootView;
    this.addDropBtn = addDropBtn;
    this.expertPercentRl = expertPercentRl;
    this.expertPercentTv = expertPercentTv;
    this.playerIv = playerIv;
    this.playerNameTv = playerNameTv;
    this.playerPositionTv = playerPositionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaiverAssistantRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaiverAssistantRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row's own root rather than the parent, and that
    // root is what bind searches under.
    View root = inflater.inflate(R.layout.waiver_assistant_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaiverAssistantRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search covers only the descendants of rootView. If the root itself carried this ID, it
      // would not be found, and bind would throw.
      id = R.id.add_drop_btn;
      Button addDropBtn = ViewBindings.findChildViewById(rootView, id);
      if (addDropBtn == null) {
        break missingId;
      }

      id = R.id.expert_percent_rl;
      RelativeLayout expertPercentRl = ViewBindings.findChildViewById(rootView, id);
      if (expertPercentRl == null) {
        break missingId;
      }

      id = R.id.expert_percent_tv;
      TextView expertPercentTv = ViewBindings.findChildViewById(rootView, id);
      if (expertPercentTv == null) {
        break missingId;
      }

      id = R.id.player_iv;
      // The type comes from the assignment target: a view with this ID that is not an ImageView
      // makes this line throw ClassCastException rather than break to the missing-ID path.
      ImageView playerIv = ViewBindings.findChildViewById(rootView, id);
      if (playerIv == null) {
        break missingId;
      }

      id = R.id.player_name_tv;
      TextView playerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (playerNameTv == null) {
        break missingId;
      }

      id = R.id.player_position_tv;
      TextView playerPositionTv = ViewBindings.findChildViewById(rootView, id);
      if (playerPositionTv == null) {
        break missingId;
      }

      return new WaiverAssistantRowBinding((RelativeLayout) rootView, addDropBtn, expertPercentRl,
          expertPercentTv, playerIv, playerNameTv, playerPositionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
