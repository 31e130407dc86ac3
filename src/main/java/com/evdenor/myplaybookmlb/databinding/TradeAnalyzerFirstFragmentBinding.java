/*
 * Binds the trade_analyzer_first_fragment layout. Its two inflate overloads build the layout and
 * hand the root to bind. bind fetches nine child views by id in declaration order (three buttons,
 * two image views and four text views) and wraps them together with the root. Any absent id stops
 * bind with an exception naming that id, so a returned binding always has every field set.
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

public final class TradeAnalyzerFirstFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as Button, so a view with this id that is not a Button makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final Button analyzeBtn;

  @NonNull
  public final ImageView arrowAdd;

  @NonNull
  public final ImageView arrowDrop;

  @NonNull
  public final Button awayBtn;

  @NonNull
  public final TextView awayTv;

  @NonNull
  public final Button forBtn;

  @NonNull
  public final TextView forTv;

  @NonNull
  public final TextView tradeAwayTeamTv;

  @NonNull
  public final TextView tradeForTeamTv;

  private TradeAnalyzerFirstFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button analyzeBtn, @NonNull ImageView arrowAdd, @NonNull ImageView arrowDrop,
      @NonNull Button awayBtn, @NonNull TextView awayTv, @NonNull Button forBtn,
      @NonNull TextView forTv, @NonNull TextView tradeAwayTeamTv, @NonNull TextView tradeForTeamTv) {
    this.rootView = rootView;
    this.analyzeBtn = analyzeBtn;
    this.arrowAdd = arrowAdd;
    this.arrowDrop = arrowDrop;
    this.awayBtn = awayBtn;
    this.awayTv = awayTv;
    this.forBtn = forBtn;
    this.forTv = forTv;
    this.tradeAwayTeamTv = tradeAwayTeamTv;
    this.tradeForTeamTv = tradeForTeamTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is detached and its layout_ attributes get no parent
   * LayoutParams.
   */
  @NonNull
  public static TradeAnalyzerFirstFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeAnalyzerFirstFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets parent supply
    // LayoutParams in both cases. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.trade_analyzer_first_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeAnalyzerFirstFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Reaching the end of this block returns. Any break skips the return and falls through to the
    // throw, with id still holding the view that failed.
    missingId: {
      id = R.id.analyze_btn;
      Button analyzeBtn = ViewBindings.findChildViewById(rootView, id);
      if (analyzeBtn == null) {
        break missingId;
      }

      id = R.id.arrow_add;
      ImageView arrowAdd = ViewBindings.findChildViewById(rootView, id);
      if (arrowAdd == null) {
        break missingId;
      }

      id = R.id.arrow_drop;
      ImageView arrowDrop = ViewBindings.findChildViewById(rootView, id);
      if (arrowDrop == null) {
        break missingId;
      }

      id = R.id.away_btn;
      Button awayBtn = ViewBindings.findChildViewById(rootView, id);
      if (awayBtn == null) {
        break missingId;
      }

      id = R.id.away_tv;
      TextView awayTv = ViewBindings.findChildViewById(rootView, id);
      if (awayTv == null) {
        break missingId;
      }

      id = R.id.for_btn;
      Button forBtn = ViewBindings.findChildViewById(rootView, id);
      if (forBtn == null) {
        break missingId;
      }

      id = R.id.for_tv;
      TextView forTv = ViewBindings.findChildViewById(rootView, id);
      if (forTv == null) {
        break missingId;
      }

      id = R.id.trade_away_team_tv;
      TextView tradeAwayTeamTv = ViewBindings.findChildViewById(rootView, id);
      if (tradeAwayTeamTv == null) {
        break missingId;
      }

      id = R.id.trade_for_team_tv;
      TextView tradeForTeamTv = ViewBindings.findChildViewById(rootView, id);
      if (tradeForTeamTv == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; none of the lookups above check that.
      return new TradeAnalyzerFirstFragmentBinding((RelativeLayout) rootView, analyzeBtn, arrowAdd,
          arrowDrop, awayBtn, awayTv, forBtn, forTv, tradeAwayTeamTv, tradeForTeamTv);
    }
    // Converts the numeric id into its resource name, such as
    // com.evdenor.myplaybookmlb:id/away_btn when the away_btn lookup is the first to return null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
