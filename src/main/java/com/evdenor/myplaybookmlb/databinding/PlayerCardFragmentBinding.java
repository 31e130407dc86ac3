/*
 * Gives typed access to the views of the player_card_fragment layout. inflate builds the view tree
 * from that layout, and bind looks up eight required child views by id under the root and stores
 * them in final fields. Both inflate overloads end in bind. A binding therefore exists only when
 * every listed child was found and the root is a RelativeLayout; otherwise bind throws.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class PlayerCardFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pcBestEcrTv;

  @NonNull
  public final TextView pcEcrTv;

  @NonNull
  public final ImageView pcPlayerIv;

  @NonNull
  public final TextView pcPlayerNameTv;

  @NonNull
  public final TextView pcPlayerTeamNameTv;

  @NonNull
  public final TextView pcWorstEcrTv;

  @NonNull
  public final LinearLayout playerSectionHolder;

  @NonNull
  public final TextView statusTv;

  private PlayerCardFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView pcBestEcrTv,
      @NonNull TextView pcEcrTv, @NonNull ImageView pcPlayerIv, @NonNull TextView pcPlayerNameTv,
      @NonNull TextView pcPlayerTeamNameTv, @NonNull TextView pcWorstEcrTv,
      @NonNull LinearLayout playerSectionHolder, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.pcBestEcrTv = pcBestEcrTv;
    this.pcEcrTv = pcEcrTv;
    this.pcPlayerIv = pcPlayerIv;
    this.pcPlayerNameTv = pcPlayerNameTv;
    this.pcPlayerTeamNameTv = pcPlayerTeamNameTv;
    this.pcWorstEcrTv = pcWorstEcrTv;
    this.playerSectionHolder = playerSectionHolder;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created detached, and no parent-derived layout parameters are
    // applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root. Passing
    // false stops the inflater from attaching the root; attachment, when asked for, is done by the
    // addView right after.
    View root = inflater.inflate(R.layout.player_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCardFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // Each check assigns id before its lookup, so when a break leaves this block id still holds
    // the id that failed. For example, if pc_best_ecr_tv and pc_ecr_tv are found but pc_player_iv
    // is not, id is R.id.pc_player_iv and the message names that view, even if status_tv is also
    // absent.
    missingId: {
      id = R.id.pc_best_ecr_tv;
      TextView pcBestEcrTv = ViewBindings.findChildViewById(rootView, id);
      if (pcBestEcrTv == null) {
        break missingId;
      }

      id = R.id.pc_ecr_tv;
      TextView pcEcrTv = ViewBindings.findChildViewById(rootView, id);
      if (pcEcrTv == null) {
        break missingId;
      }

      id = R.id.pc_player_iv;
      ImageView pcPlayerIv = ViewBindings.findChildViewById(rootView, id);
      if (pcPlayerIv == null) {
        break missingId;
      }

      id = R.id.pc_player_name_tv;
      TextView pcPlayerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (pcPlayerNameTv == null) {
        break missingId;
      }

      id = R.id.pc_player_team_name_tv;
      TextView pcPlayerTeamNameTv = ViewBindings.findChildViewById(rootView, id);
      if (pcPlayerTeamNameTv == null) {
        break missingId;
      }

      id = R.id.pc_worst_ecr_tv;
      TextView pcWorstEcrTv = ViewBindings.findChildViewById(rootView, id);
      if (pcWorstEcrTv == null) {
        break missingId;
      }

      id = R.id.player_section_holder;
      LinearLayout playerSectionHolder = ViewBindings.findChildViewById(rootView, id);
      if (playerSectionHolder == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new PlayerCardFragmentBinding((RelativeLayout) rootView, pcBestEcrTv, pcEcrTv,
          pcPlayerIv, pcPlayerNameTv, pcPlayerTeamNameTv, pcWorstEcrTv, playerSectionHolder,
          statusTv);
    }
    // getResourceName turns the numeric id into the full resource name, of the form
    // package:id/entry, so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
