/*
 * Binds a Button and two TextViews from the waiver_assistant_search_row layout. inflate inflates
 * without attaching, optionally adds the root to a parent, then calls bind. bind looks up
 * add_drop_btn, player_name_tv and player_position_tv in that order, and returns the binding only
 * when all three are found.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class WaiverAssistantSearchRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addDropBtn;

  @NonNull
  public final TextView playerNameTv;

  @NonNull
  public final TextView playerPositionTv;

  private WaiverAssistantSearchRowBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addDropBtn, @NonNull TextView playerNameTv,
      @NonNull TextView playerPositionTv) {
    this.rootView = rootView;
    this.addDropBtn = addDropBtn;
    this.playerNameTv = playerNameTv;
    this.playerPositionTv = playerPositionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaiverAssistantSearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent is passed to LayoutInflater, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaiverAssistantSearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.waiver_assistant_search_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaiverAssistantSearchRowBinding bind(@NonNull View rootView) {
    // Updated before each lookup. After a break it is the ID that came back null, which the error
    // path turns into a resource name.
    int id;
    missingId: {
      id = R.id.add_drop_btn;
      Button addDropBtn = ViewBindings.findChildViewById(rootView, id);
      if (addDropBtn == null) {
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

      // The cast needs the layout root to be a RelativeLayout; otherwise ClassCastException
      // follows even though all three children were found.
      return new WaiverAssistantSearchRowBinding((RelativeLayout) rootView, addDropBtn, playerNameTv,
          playerPositionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
