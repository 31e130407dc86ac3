/*
 * Binds the EditText and the ListView of the waiver_assistant_player_search layout. inflate
 * inflates that layout unattached, optionally adds it to a parent, and passes the root to bind.
 * bind looks up et_player and then player_list_view, and throws naming the first one it cannot
 * find; the root must be a RelativeLayout.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class WaiverAssistantPlayerSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPlayer;

  @NonNull
  public final ListView playerListView;

  private WaiverAssistantPlayerSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etPlayer, @NonNull ListView playerListView) {
    this.rootView = rootView;
    this.etPlayer = etPlayer;
    this.playerListView = playerListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaiverAssistantPlayerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaiverAssistantPlayerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflated root rather than the parent reaches bind;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.waiver_assistant_player_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaiverAssistantPlayerSearchBinding bind(@NonNull View rootView) {
    // id stays at et_player if the first lookup fails, so the message names that view; it moves on
    // only after each lookup succeeds.
    int id;
    missingId: {
      id = R.id.et_player;
      EditText etPlayer = ViewBindings.findChildViewById(rootView, id);
      if (etPlayer == null) {
        break missingId;
      }

      id = R.id.player_list_view;
      ListView playerListView = ViewBindings.findChildViewById(rootView, id);
      if (playerListView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views, so neither field is ever null.
      return new WaiverAssistantPlayerSearchBinding((RelativeLayout) rootView, etPlayer,
          playerListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
