/*
 * Binds the views of R.layout.waiver_assistant_final_fragment to typed final fields, so callers
 * reach them without their own findViewById calls. Control enters through either inflate overload,
 * which inflates the layout and hands its root to bind, or through bind directly when a root view
 * already exists. bind looks up each field's view by its R.id in a fixed order. It then either
 * builds the binding through the private constructor or throws, naming the first id it could not
 * find. A finished binding only holds references to views of one tree and keeps no link to the
 * inflater or parent.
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

/**
 * Implements the androidx ViewBinding contract through getRoot; every field is final and set once,
 * so one instance describes exactly one view tree, and another tree needs a new call to bind or
 * inflate.
 */
public final class WaiverAssistantFinalFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the incoming root to RelativeLayout, so a
   * layout whose top element has another class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Child fields are public and final so callers read them directly; each is non-null because bind
   * calls the constructor only after every lookup has returned a view.
   */
  @NonNull
  public final ImageView addPlayerIv;

  @NonNull
  public final TextView addPlayerNameTv;

  @NonNull
  public final TextView addPlayerPositionTv;

  @NonNull
  public final TextView badPickTv;

  @NonNull
  public final TextView benchTv;

  /**
   * The four rank columns and the four stat columns below are typed as LinearLayout containers, so
   * anything shown inside them is reached through the container and not through fields of this
   * class.
   */
  @NonNull
  public final LinearLayout categoryRankColumn1;

  @NonNull
  public final LinearLayout categoryRankColumn2;

  @NonNull
  public final LinearLayout categoryRankColumn3;

  @NonNull
  public final LinearLayout categoryRankColumn4;

  @NonNull
  public final LinearLayout categoryStatColumn1;

  @NonNull
  public final LinearLayout categoryStatColumn2;

  @NonNull
  public final LinearLayout categoryStatColumn3;

  @NonNull
  public final LinearLayout categoryStatColumn4;

  @NonNull
  public final ImageView dropPlayerIv;

  @NonNull
  public final TextView dropPlayerNameTv;

  @NonNull
  public final TextView dropPlayerPositionTv;

  /**
   * The only child typed as RelativeLayout; a view of a different class under this id makes the
   * lookup in bind throw ClassCastException rather than return null.
   */
  @NonNull
  public final RelativeLayout overCoverRl;

  /**
   * The playerProjections fields repeat in sets of six numbered columns: an unprefixed set, a
   * Player1 set and a Player2 set each with a Name field, and a Sum set with a Name field; the
   * shared number is the only link between the same column in different sets.
   */
  @NonNull
  public final TextView playerProjectionsColumn1;

  @NonNull
  public final TextView playerProjectionsColumn2;

  @NonNull
  public final TextView playerProjectionsColumn3;

  @NonNull
  public final TextView playerProjectionsColumn4;

  @NonNull
  public final TextView playerProjectionsColumn5;

  @NonNull
  public final TextView playerProjectionsColumn6;

  @NonNull
  public final LinearLayout playerProjectionsHolderLl;

  @NonNull
  public final TextView playerProjectionsPlayer1Column1;

  @NonNull
  public final TextView playerProjectionsPlayer1Column2;

  @NonNull
  public final TextView playerProjectionsPlayer1Column3;

  @NonNull
  public final TextView playerProjectionsPlayer1Column4;

  @NonNull
  public final TextView playerProjectionsPlayer1Column5;

  @NonNull
  public final TextView playerProjectionsPlayer1Column6;

  @NonNull
  public final TextView playerProjectionsPlayer1Name;

  @NonNull
  public final TextView playerProjectionsPlayer2Column1;

  @NonNull
  public final TextView playerProjectionsPlayer2Column2;

  @NonNull
  public final TextView playerProjectionsPlayer2Column3;

  @NonNull
  public final TextView playerProjectionsPlayer2Column4;

  @NonNull
  public final TextView playerProjectionsPlayer2Column5;

  @NonNull
  public final TextView playerProjectionsPlayer2Column6;

  @NonNull
  public final TextView playerProjectionsPlayer2Name;

  @NonNull
  public final TextView playerProjectionsSumColumn1;

  @NonNull
  public final TextView playerProjectionsSumColumn2;

  @NonNull
  public final TextView playerProjectionsSumColumn3;

  @NonNull
  public final TextView playerProjectionsSumColumn4;

  @NonNull
  public final TextView playerProjectionsSumColumn5;

  @NonNull
  public final TextView playerProjectionsSumColumn6;

  @NonNull
  public final TextView playerProjectionsSumName;

  @NonNull
  public final LinearLayout powerRankingsLl;

  @NonNull
  public final TextView startersTv;

  @NonNull
  public final LinearLayout summaryLl;

  @NonNull
  public final TextView transactionTv;

  /**
   * The value fields form a left and a right pair, each a TextView plus a LinearLayout, plus
   * valueMoreHolderLl; bind resolves each one independently, so the layout must contain all five.
   */
  @NonNull
  public final TextView valueLeftPlayerTv;

  @NonNull
  public final LinearLayout valueLlLeft;

  @NonNull
  public final LinearLayout valueLlRight;

  @NonNull
  public final LinearLayout valueMoreHolderLl;

  @NonNull
  public final TextView valueRightPlayerTv;

  /**
   * Private so that only bind creates instances, which keeps the guarantee that no argument is
   * null. Arguments are positional, in alphabetical field order, so two of the same type swapped
   * in the call at the end of bind would still compile but bind the wrong views.
   */
  private WaiverAssistantFinalFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addPlayerIv, @NonNull TextView addPlayerNameTv,
      @NonNull TextView addPlayerPositionTv, @NonNull TextView badPickTv, @NonNull TextView benchTv,
      @NonNull LinearLayout categoryRankColumn1, @NonNull LinearLayout categoryRankColumn2,
      @NonNull LinearLayout categoryRankColumn3, @NonNull LinearLayout categoryRankColumn4,
      @NonNull LinearLayout categoryStatColumn1, @NonNull LinearLayout categoryStatColumn2,
      @NonNull LinearLayout categoryStatColumn3, @NonNull LinearLayout categoryStatColumn4,
      @NonNull ImageView dropPlayerIv, @NonNull TextView dropPlayerNameTv,
      @NonNull TextView dropPlayerPositionTv, @NonNull RelativeLayout overCoverRl,
      @NonNull TextView playerProjectionsColumn1, @NonNull TextView playerProjectionsColumn2,
      @NonNull TextView playerProjectionsColumn3, @NonNull TextView playerProjectionsColumn4,
      @NonNull TextView playerProjectionsColumn5, @NonNull TextView playerProjectionsColumn6,
      @NonNull LinearLayout playerProjectionsHolderLl,
      @NonNull TextView playerProjectionsPlayer1Column1,
      @NonNull TextView playerProjectionsPlayer1Column2,
      @NonNull TextView playerProjectionsPlayer1Column3,
      @NonNull TextView playerProjectionsPlayer1Column4,
      @NonNull TextView playerProjectionsPlayer1Column5,
      @NonNull TextView playerProjectionsPlayer1Column6,
      @NonNull TextView playerProjectionsPlayer1Name,
      @NonNull TextView playerProjectionsPlayer2Column1,
      @NonNull TextView playerProjectionsPlayer2Column2,
      @NonNull TextView playerProjectionsPlayer2Column3,
      @NonNull TextView playerProjectionsPlayer2Column4,
      @NonNull TextView playerProjectionsPlayer2Column5,
      @NonNull TextView playerProjectionsPlayer2Column6,
      @NonNull TextView playerProjectionsPlayer2Name,
      @NonNull TextView playerProjectionsSumColumn1,
      @NonNull TextView playerProjectionsSumColumn2,
      @NonNull TextView playerProjectionsSumColumn3,
      @NonNull TextView playerProjectionsSumColumn4,
      @NonNull TextView playerProjectionsSumColumn5,
      @NonNull TextView playerProjectionsSumColumn6, @NonNull TextView playerProjectionsSumName,
      @NonNull LinearLayout powerRankingsLl, @NonNull TextView startersTv,
      @NonNull LinearLayout summaryLl, @NonNull TextView transactionTv,
      @NonNull TextView valueLeftPlayerTv, @NonNull LinearLayout valueLlLeft,
      @NonNull LinearLayout valueLlRight, @NonNull LinearLayout valueMoreHolderLl,
      @NonNull TextView valueRightPlayerTv) {
    // Only references are stored; no view is modified, moved or re-parented here.
    this.rootView = rootView;
    this.addPlayerIv = addPlayerIv;
    this.addPlayerNameTv = addPlayerNameTv;
    this.addPlayerPositionTv = addPlayerPositionTv;
    this.badPickTv = badPickTv;
    this.benchTv = benchTv;
    this.categoryRankColumn1 = categoryRankColumn1;
    this.categoryRankColumn2 = categoryRankColumn2;
    this.categoryRankColumn3 = categoryRankColumn3;
    this.categoryRankColumn4 = categoryRankColumn4;
    this.categoryStatColumn1 = categoryStatColumn1;
    this.categoryStatColumn2 = categoryStatColumn2;
    this.categoryStatColumn3 = categoryStatColumn3;
    this.categoryStatColumn4 = categoryStatColumn4;
    this.dropPlayerIv = dropPlayerIv;
    this.dropPlayerNameTv = dropPlayerNameTv;
    this.dropPlayerPositionTv = dropPlayerPositionTv;
    this.overCoverRl = overCoverRl;
    this.playerProjectionsColumn1 = playerProjectionsColumn1;
    this.playerProjectionsColumn2 = playerProjectionsColumn2;
    this.playerProjectionsColumn3 = playerProjectionsColumn3;
    this.playerProjectionsColumn4 = playerProjectionsColumn4;
    this.playerProjectionsColumn5 = playerProjectionsColumn5;
    this.playerProjectionsColumn6 = playerProjectionsColumn6;
    this.playerProjectionsHolderLl = playerProjectionsHolderLl;
    this.playerProjectionsPlayer1Column1 = playerProjectionsPlayer1Column1;
    this.playerProjectionsPlayer1Column2 = playerProjectionsPlayer1Column2;
    this.playerProjectionsPlayer1Column3 = playerProjectionsPlayer1Column3;
    this.playerProjectionsPlayer1Column4 = playerProjectionsPlayer1Column4;
    this.playerProjectionsPlayer1Column5 = playerProjectionsPlayer1Column5;
    this.playerProjectionsPlayer1Column6 = playerProjectionsPlayer1Column6;
    this.playerProjectionsPlayer1Name = playerProjectionsPlayer1Name;
    this.playerProjectionsPlayer2Column1 = playerProjectionsPlayer2Column1;
    this.playerProjectionsPlayer2Column2 = playerProjectionsPlayer2Column2;
    this.playerProjectionsPlayer2Column3 = playerProjectionsPlayer2Column3;
    this.playerProjectionsPlayer2Column4 = playerProjectionsPlayer2Column4;
    this.playerProjectionsPlayer2Column5 = playerProjectionsPlayer2Column5;
    this.playerProjectionsPlayer2Column6 = playerProjectionsPlayer2Column6;
    this.playerProjectionsPlayer2Name = playerProjectionsPlayer2Name;
    this.playerProjectionsSumColumn1 = playerProjectionsSumColumn1;
    this.playerProjectionsSumColumn2 = playerProjectionsSumColumn2;
    this.playerProjectionsSumColumn3 = playerProjectionsSumColumn3;
    this.playerProjectionsSumColumn4 = playerProjectionsSumColumn4;
    this.playerProjectionsSumColumn5 = playerProjectionsSumColumn5;
    this.playerProjectionsSumColumn6 = playerProjectionsSumColumn6;
    this.playerProjectionsSumName = playerProjectionsSumName;
    this.powerRankingsLl = powerRankingsLl;
    this.startersTv = startersTv;
    this.summaryLl = summaryLl;
    this.transactionTv = transactionTv;
    this.valueLeftPlayerTv = valueLeftPlayerTv;
    this.valueLlLeft = valueLlLeft;
    this.valueLlRight = valueLlRight;
    this.valueMoreHolderLl = valueMoreHolderLl;
    this.valueRightPlayerTv = valueRightPlayerTv;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout so callers need no cast; the same instance is
   * returned on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, LayoutInflater cannot build layout
   * params for the root, so the root's layout width and height from the XML are not applied until
   * it is added to a parent that supplies params.
   */
  @NonNull
  public static WaiverAssistantFinalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called
   * directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static WaiverAssistantFinalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so inflate can build matching layout params, but attachToRoot is always
    // false: with false, inflate returns the layout's own root, whereas true would return the
    // parent, and bind needs the layout root to search and cast.
    View root = inflater.inflate(R.layout.waiver_assistant_final_fragment, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same tree as attaching during inflate, since addView
      // without params reuses the params inflate set from parent.
      parent.addView(root);
    }
    // Lookups run after any attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere as well, since it neither inflates nor attaches; each call
   * returns a new binding, so two calls on one root give two objects holding the same views.
   */
  @NonNull
  public static WaiverAssistantFinalFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last id tried after a break.
    int id;
    // The labeled block is a shared exit: any failed lookup breaks to the single throw below
    // instead of repeating it after each check, and the return at the end of the block is the only
    // path that skips that throw.
    missingId: {
      // Each step assigns id before the lookup, so on failure id names exactly the missing view;
      // lookups stop at the first miss, so when several views are absent only the earliest in this
      // order is reported.
      id = R.id.add_player_iv;
      // findChildViewById searches the views under rootView and returns null when none has the id;
      // its generic result is cast to ImageView at this assignment, so a view of another class
      // with this id throws ClassCastException instead.
      ImageView addPlayerIv = ViewBindings.findChildViewById(rootView, id);
      if (addPlayerIv == null) {
        break missingId;
      }

      id = R.id.add_player_name_tv;
      TextView addPlayerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlayerNameTv == null) {
        break missingId;
      }

      id = R.id.add_player_position_tv;
      TextView addPlayerPositionTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlayerPositionTv == null) {
        break missingId;
      }

      id = R.id.bad_pick_tv;
      TextView badPickTv = ViewBindings.findChildViewById(rootView, id);
      if (badPickTv == null) {
        break missingId;
      }

      // Worked case: if the layout lacks bench_tv, the four lookups above succeed, id becomes
      // R.id.bench_tv, this lookup returns null, control breaks past the return, and the message
      // names bench_tv.
      id = R.id.bench_tv;
      TextView benchTv = ViewBindings.findChildViewById(rootView, id);
      if (benchTv == null) {
        break missingId;
      }

      id = R.id.category_rank_column1;
      LinearLayout categoryRankColumn1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryRankColumn1 == null) {
        break missingId;
      }

      id = R.id.category_rank_column2;
      LinearLayout categoryRankColumn2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryRankColumn2 == null) {
        break missingId;
      }

      id = R.id.category_rank_column3;
      LinearLayout categoryRankColumn3 = ViewBindings.findChildViewById(rootView, id);
      if (categoryRankColumn3 == null) {
        break missingId;
      }

      id = R.id.category_rank_column4;
      LinearLayout categoryRankColumn4 = ViewBindings.findChildViewById(rootView, id);
      if (categoryRankColumn4 == null) {
        break missingId;
      }

      id = R.id.category_stat_column1;
      LinearLayout categoryStatColumn1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryStatColumn1 == null) {
        break missingId;
      }

      id = R.id.category_stat_column2;
      LinearLayout categoryStatColumn2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryStatColumn2 == null) {
        break missingId;
      }

      id = R.id.category_stat_column3;
      LinearLayout categoryStatColumn3 = ViewBindings.findChildViewById(rootView, id);
      if (categoryStatColumn3 == null) {
        break missingId;
      }

      id = R.id.category_stat_column4;
      LinearLayout categoryStatColumn4 = ViewBindings.findChildViewById(rootView, id);
      if (categoryStatColumn4 == null) {
        break missingId;
      }

      id = R.id.drop_player_iv;
      ImageView dropPlayerIv = ViewBindings.findChildViewById(rootView, id);
      if (dropPlayerIv == null) {
        break missingId;
      }

      id = R.id.drop_player_name_tv;
      TextView dropPlayerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (dropPlayerNameTv == null) {
        break missingId;
      }

      id = R.id.drop_player_position_tv;
      TextView dropPlayerPositionTv = ViewBindings.findChildViewById(rootView, id);
      if (dropPlayerPositionTv == null) {
        break missingId;
      }

      // The local's type must match the field's type for the constructor call below to compile,
      // and it also fixes the class that the found view is cast to.
      id = R.id.over_cover_rl;
      RelativeLayout overCoverRl = ViewBindings.findChildViewById(rootView, id);
      if (overCoverRl == null) {
        break missingId;
      }

      id = R.id.player_projections_column1;
      TextView playerProjectionsColumn1 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsColumn1 == null) {
        break missingId;
      }

      id = R.id.player_projections_column2;
      TextView playerProjectionsColumn2 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsColumn2 == null) {
        break missingId;
      }

      id = R.id.player_projections_column3;
      TextView playerProjectionsColumn3 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsColumn3 == null) {
        break missingId;
      }

      id = R.id.player_projections_column4;
      TextView playerProjectionsColumn4 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsColumn4 == null) {
        break missingId;
      }

      id = R.id.player_projections_column5;
      TextView playerProjectionsColumn5 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsColumn5 == null) {
        break missingId;
      }

      id = R.id.player_projections_column6;
      TextView playerProjectionsColumn6 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsColumn6 == null) {
        break missingId;
      }

      // Looked up on its own, not as the parent of the column views; the column lookups below
      // still search from rootView, so they succeed whether or not those views sit inside this
      // holder.
      id = R.id.player_projections_holder_ll;
      LinearLayout playerProjectionsHolderLl = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsHolderLl == null) {
        break missingId;
      }

      id = R.id.player_projections_player1_column1;
      TextView playerProjectionsPlayer1Column1 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsPlayer1Column1 == null) {
        break missingId;
      }

      id = R.id.player_projections_player1_column2;
      TextView playerProjectionsPlayer1Column2 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsPlayer1Column2 == null) {
        break missingId;
      }

      id = R.id.player_projections_player1_column3;
      TextView playerProjectionsPlayer1Column3 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsPlayer1Column3 == null) {
        break missingId;
      }

      id = R.id.player_projections_player1_column4;
      TextView playerProjectionsPlayer1Column4 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsPlayer1Column4 == null) {
        break missingId;
      }

      id = R.id.player_projections_player1_column5;
      TextView playerProjectionsPlayer1Column5 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsPlayer1Column5 == null) {
        break missingId;
      }

      id = R.id.player_projections_player1_column6;
      TextView playerProjectionsPlayer1Column6 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsPlayer1Column6 == null) {
        break missingId;
      }

      id = R.id.player_projections_player1_name;
      TextView playerProjectionsPlayer1Name = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsPlayer1Name == null) {
        break missingId;
      }

      id = R.id.player_projections_player2_column1;
      TextView playerProjectionsPlayer2Column1 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsPlayer2Column1 == null) {
        break missingId;
      }

      id = R.id.player_projections_player2_column2;
      TextView playerProjectionsPlayer2Column2 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsPlayer2Column2 == null) {
        break missingId;
      }

      id = R.id.player_projections_player2_column3;
      TextView playerProjectionsPlayer2Column3 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsPlayer2Column3 == null) {
        break missingId;
      }

      id = R.id.player_projections_player2_column4;
      TextView playerProjectionsPlayer2Column4 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsPlayer2Column4 == null) {
        break missingId;
      }

      id = R.id.player_projections_player2_column5;
      TextView playerProjectionsPlayer2Column5 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsPlayer2Column5 == null) {
        break missingId;
      }

      id = R.id.player_projections_player2_column6;
      TextView playerProjectionsPlayer2Column6 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsPlayer2Column6 == null) {
        break missingId;
      }

      id = R.id.player_projections_player2_name;
      TextView playerProjectionsPlayer2Name = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsPlayer2Name == null) {
        break missingId;
      }

      // The Sum columns are bound exactly like the player rows; this class only holds the views
      // and computes nothing from their contents.
      id = R.id.player_projections_sum_column1;
      TextView playerProjectionsSumColumn1 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsSumColumn1 == null) {
        break missingId;
      }

      id = R.id.player_projections_sum_column2;
      TextView playerProjectionsSumColumn2 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsSumColumn2 == null) {
        break missingId;
      }

      id = R.id.player_projections_sum_column3;
      TextView playerProjectionsSumColumn3 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsSumColumn3 == null) {
        break missingId;
      }

      id = R.id.player_projections_sum_column4;
      TextView playerProjectionsSumColumn4 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsSumColumn4 == null) {
        break missingId;
      }

      id = R.id.player_projections_sum_column5;
      TextView playerProjectionsSumColumn5 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsSumColumn5 == null) {
        break missingId;
      }

      id = R.id.player_projections_sum_column6;
      TextView playerProjectionsSumColumn6 = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsSumColumn6 == null) {
        break missingId;
      }

      id = R.id.player_projections_sum_name;
      TextView playerProjectionsSumName = ViewBindings.findChildViewById(rootView, id);
      if (playerProjectionsSumName == null) {
        break missingId;
      }

      id = R.id.power_rankings_ll;
      LinearLayout powerRankingsLl = ViewBindings.findChildViewById(rootView, id);
      if (powerRankingsLl == null) {
        break missingId;
      }

      id = R.id.starters_tv;
      TextView startersTv = ViewBindings.findChildViewById(rootView, id);
      if (startersTv == null) {
        break missingId;
      }

      id = R.id.summary_ll;
      LinearLayout summaryLl = ViewBindings.findChildViewById(rootView, id);
      if (summaryLl == null) {
        break missingId;
      }

      id = R.id.transaction_tv;
      TextView transactionTv = ViewBindings.findChildViewById(rootView, id);
      if (transactionTv == null) {
        break missingId;
      }

      id = R.id.value_left_player_tv;
      TextView valueLeftPlayerTv = ViewBindings.findChildViewById(rootView, id);
      if (valueLeftPlayerTv == null) {
        break missingId;
      }

      id = R.id.value_ll_left;
      LinearLayout valueLlLeft = ViewBindings.findChildViewById(rootView, id);
      if (valueLlLeft == null) {
        break missingId;
      }

      id = R.id.value_ll_right;
      LinearLayout valueLlRight = ViewBindings.findChildViewById(rootView, id);
      if (valueLlRight == null) {
        break missingId;
      }

      id = R.id.value_more_holder_ll;
      LinearLayout valueMoreHolderLl = ViewBindings.findChildViewById(rootView, id);
      if (valueMoreHolderLl == null) {
        break missingId;
      }

      // Last lookup; getting past it means every id resolved to a non-null view of the expected
      // type.
      id = R.id.value_right_player_tv;
      TextView valueRightPlayerTv = ViewBindings.findChildViewById(rootView, id);
      if (valueRightPlayerTv == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a RelativeLayout; any other root class
      // throws ClassCastException here, after all lookups have already succeeded.
      return new WaiverAssistantFinalFragmentBinding((RelativeLayout) rootView, addPlayerIv,
          addPlayerNameTv, addPlayerPositionTv, badPickTv, benchTv, categoryRankColumn1,
          categoryRankColumn2, categoryRankColumn3, categoryRankColumn4, categoryStatColumn1,
          categoryStatColumn2, categoryStatColumn3, categoryStatColumn4, dropPlayerIv,
          dropPlayerNameTv, dropPlayerPositionTv, overCoverRl, playerProjectionsColumn1,
          playerProjectionsColumn2, playerProjectionsColumn3, playerProjectionsColumn4,
          playerProjectionsColumn5, playerProjectionsColumn6, playerProjectionsHolderLl,
          playerProjectionsPlayer1Column1, playerProjectionsPlayer1Column2,
          playerProjectionsPlayer1Column3, playerProjectionsPlayer1Column4,
          playerProjectionsPlayer1Column5, playerProjectionsPlayer1Column6,
          playerProjectionsPlayer1Name, playerProjectionsPlayer2Column1,
          playerProjectionsPlayer2Column2, playerProjectionsPlayer2Column3,
          playerProjectionsPlayer2Column4, playerProjectionsPlayer2Column5,
          playerProjectionsPlayer2Column6, playerProjectionsPlayer2Name,
          playerProjectionsSumColumn1, playerProjectionsSumColumn2, playerProjectionsSumColumn3,
          playerProjectionsSumColumn4, playerProjectionsSumColumn5, playerProjectionsSumColumn6,
          playerProjectionsSumName, powerRankingsLl, startersTv, summaryLl, transactionTv,
          valueLeftPlayerTv, valueLlLeft, valueLlRight, valueMoreHolderLl, valueRightPlayerTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name in the
    // form package:id/entry, so the message shows an entry such as bench_tv rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the caller gets only the exception, whose message carries
    // the resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
