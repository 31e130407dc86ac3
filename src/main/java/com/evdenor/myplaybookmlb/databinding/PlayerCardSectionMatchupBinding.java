/*
 * Binds the player_card_section_matchup layout, whose root is a RelativeLayout, to eight typed
 * fields: one LinearLayout and seven TextViews. inflate builds the tree and hands the root to
 * bind. bind resolves each child by id beneath the root and either returns a fully filled binding
 * or throws, naming the first id it could not find. The fields are final, so a binding keeps
 * pointing at the same views for its whole life.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class PlayerCardSectionMatchupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fullMatchupLl;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final TextView oppRankHeaderTv;

  @NonNull
  public final TextView oppRankTv;

  @NonNull
  public final TextView opponentHeaderTv;

  @NonNull
  public final TextView opponentTimeTv;

  @NonNull
  public final TextView tvBye;

  @NonNull
  public final TextView weatherTv;

  private PlayerCardSectionMatchupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fullMatchupLl, @NonNull TextView headerTv,
      @NonNull TextView oppRankHeaderTv, @NonNull TextView oppRankTv,
      @NonNull TextView opponentHeaderTv, @NonNull TextView opponentTimeTv,
      @NonNull TextView tvBye, @NonNull TextView weatherTv) {
    this.rootView = rootView;
    this.fullMatchupLl = fullMatchupLl;
    this.headerTv = headerTv;
    this.oppRankHeaderTv = oppRankHeaderTv;
    this.oppRankTv = oppRankTv;
    this.opponentHeaderTv = opponentHeaderTv;
    this.opponentTimeTv = opponentTimeTv;
    this.tvBye = tvBye;
    this.weatherTv = weatherTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCardSectionMatchupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCardSectionMatchupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout parameters from parent
    // without being added to it. The addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.player_card_section_matchup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCardSectionMatchupBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // Lookups run in the order of the field names, and that order decides which id is reported. If
    // both header_tv and weather_tv are absent, id is R.id.header_tv when the break happens.
    missingId: {
      id = R.id.full_matchup_ll;
      LinearLayout fullMatchupLl = ViewBindings.findChildViewById(rootView, id);
      if (fullMatchupLl == null) {
        break missingId;
      }

      // header_tv is also an id in the other section layouts. The lookup searches only under this
      // rootView, so the shared name does not mix views between sections.
      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.opp_rank_header_tv;
      TextView oppRankHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (oppRankHeaderTv == null) {
        break missingId;
      }

      id = R.id.opp_rank_tv;
      TextView oppRankTv = ViewBindings.findChildViewById(rootView, id);
      if (oppRankTv == null) {
        break missingId;
      }

      id = R.id.opponent_header_tv;
      TextView opponentHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (opponentHeaderTv == null) {
        break missingId;
      }

      id = R.id.opponent_time_tv;
      TextView opponentTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (opponentTimeTv == null) {
        break missingId;
      }

      id = R.id.tv_bye;
      TextView tvBye = ViewBindings.findChildViewById(rootView, id);
      if (tvBye == null) {
        break missingId;
      }

      id = R.id.weather_tv;
      TextView weatherTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherTv == null) {
        break missingId;
      }

      return new PlayerCardSectionMatchupBinding((RelativeLayout) rootView, fullMatchupLl,
          headerTv, oppRankHeaderTv, oppRankTv, opponentHeaderTv, opponentTimeTv, tvBye,
          weatherTv);
    }
    // id is the last value assigned inside the block, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
