/*
 * Binds the trade_final_player layout: an image view and two text views under a RelativeLayout
 * root. inflate creates the view and passes it to bind, which looks up the three ids in order.
 * bind builds the binding only when all three are present and otherwise throws for the first one
 * absent.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class TradeFinalPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView playerIv;

  @NonNull
  public final TextView playerNameTv;

  @NonNull
  public final TextView playerPositionTv;

  private TradeFinalPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView playerIv,
      @NonNull TextView playerNameTv, @NonNull TextView playerPositionTv) {
    this.rootView = rootView;
    this.playerIv = playerIv;
    this.playerNameTv = playerNameTv;
    this.playerPositionTv = playerPositionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root stays detached, and the caller must add getRoot itself.
   */
  @NonNull
  public static TradeFinalPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFinalPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, and with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.trade_final_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFinalPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw; finishing all three lookups returns instead.
    missingId: {
      id = R.id.player_iv;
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

      return new TradeFinalPlayerBinding((RelativeLayout) rootView, playerIv, playerNameTv,
          playerPositionTv);
    }
    // If player_iv is absent, the message ends with id/player_iv and the two text views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
