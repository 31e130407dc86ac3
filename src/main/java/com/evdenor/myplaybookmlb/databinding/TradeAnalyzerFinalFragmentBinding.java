/*
 * Gives typed, final references to the views of the trade_analyzer_final_fragment layout. Either
 * inflate overload builds the layout and passes its root to bind. bind looks up each required
 * child id in a fixed order and calls the private constructor only after every one is found. Every
 * field is set once, and getRoot hands back the same RelativeLayout that bind received. A layout
 * that lacks any listed id, or whose root is not a RelativeLayout, makes bind throw rather than
 * return a partial binding.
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

public final class TradeAnalyzerFinalFragmentBinding implements ViewBinding {
  /**
   * Top view of the layout. It is the object bind received, cast to RelativeLayout, and getRoot
   * returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView awayTeamTv;

  /**
   * The four rank columns and the four stat columns are each resolved by their own id, and none is
   * derived from another, so the layout must declare all eight.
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
  public final TextView forTeamTv;

  @NonNull
  public final TextView myTeamChange;

  @NonNull
  public final TextView myTeamName;

  @NonNull
  public final TextView otherTeamChange;

  @NonNull
  public final TextView otherTeamName;

  @NonNull
  public final TextView outcomeTv;

  @NonNull
  public final RelativeLayout overCoverRl;

  @NonNull
  public final LinearLayout powerRankingsLl;

  @NonNull
  public final LinearLayout summaryLl;

  @NonNull
  public final LinearLayout tradeAwayLl;

  @NonNull
  public final LinearLayout tradeForLl;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null
   * there; the constructor stores the references without checks of its own.
   */
  private TradeAnalyzerFinalFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView awayTeamTv, @NonNull LinearLayout categoryRankColumn1,
      @NonNull LinearLayout categoryRankColumn2, @NonNull LinearLayout categoryRankColumn3,
      @NonNull LinearLayout categoryRankColumn4, @NonNull LinearLayout categoryStatColumn1,
      @NonNull LinearLayout categoryStatColumn2, @NonNull LinearLayout categoryStatColumn3,
      @NonNull LinearLayout categoryStatColumn4, @NonNull TextView forTeamTv,
      @NonNull TextView myTeamChange, @NonNull TextView myTeamName,
      @NonNull TextView otherTeamChange, @NonNull TextView otherTeamName,
      @NonNull TextView outcomeTv, @NonNull RelativeLayout overCoverRl,
      @NonNull LinearLayout powerRankingsLl, @NonNull LinearLayout summaryLl,
      @NonNull LinearLayout tradeAwayLl, @NonNull LinearLayout tradeForLl) {
    this.rootView = rootView;
    this.awayTeamTv = awayTeamTv;
    this.categoryRankColumn1 = categoryRankColumn1;
    this.categoryRankColumn2 = categoryRankColumn2;
    this.categoryRankColumn3 = categoryRankColumn3;
    this.categoryRankColumn4 = categoryRankColumn4;
    this.categoryStatColumn1 = categoryStatColumn1;
    this.categoryStatColumn2 = categoryStatColumn2;
    this.categoryStatColumn3 = categoryStatColumn3;
    this.categoryStatColumn4 = categoryStatColumn4;
    this.forTeamTv = forTeamTv;
    this.myTeamChange = myTeamChange;
    this.myTeamName = myTeamName;
    this.otherTeamChange = otherTeamChange;
    this.otherTeamName = otherTeamName;
    this.outcomeTv = outcomeTv;
    this.overCoverRl = overCoverRl;
    this.powerRankingsLl = powerRankingsLl;
    this.summaryLl = summaryLl;
    this.tradeAwayLl = tradeAwayLl;
    this.tradeForLl = tradeForLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no LayoutParams for the root and does not attach it, so
   * the caller must add getRoot to a container itself.
   */
  @NonNull
  public static TradeAnalyzerFinalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeAnalyzerFinalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false, so the parent can supply LayoutParams for
    // the layout's layout_ attributes while the view stays detached. Attaching is then done by
    // hand. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.trade_analyzer_final_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the view references always come from bind's checks.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches below rootView and does not match rootView itself, so
   * every id must belong to a descendant. This also works on a view that was inflated elsewhere.
   */
  @NonNull
  public static TradeAnalyzerFinalFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out to the throw after this block. Reaching the end means all twenty
    // views were found, and the return leaves the method, so the throw runs only on failure.
    missingId: {
      id = R.id.away_team_tv;
      TextView awayTeamTv = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamTv == null) {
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

      id = R.id.for_team_tv;
      TextView forTeamTv = ViewBindings.findChildViewById(rootView, id);
      if (forTeamTv == null) {
        break missingId;
      }

      id = R.id.my_team_change;
      TextView myTeamChange = ViewBindings.findChildViewById(rootView, id);
      if (myTeamChange == null) {
        break missingId;
      }

      id = R.id.my_team_name;
      TextView myTeamName = ViewBindings.findChildViewById(rootView, id);
      if (myTeamName == null) {
        break missingId;
      }

      id = R.id.other_team_change;
      TextView otherTeamChange = ViewBindings.findChildViewById(rootView, id);
      if (otherTeamChange == null) {
        break missingId;
      }

      id = R.id.other_team_name;
      TextView otherTeamName = ViewBindings.findChildViewById(rootView, id);
      if (otherTeamName == null) {
        break missingId;
      }

      id = R.id.outcome_tv;
      TextView outcomeTv = ViewBindings.findChildViewById(rootView, id);
      if (outcomeTv == null) {
        break missingId;
      }

      // The lookup result is cast to the declared type, so a view with this id but of another
      // class fails with ClassCastException rather than with the absent-view error.
      id = R.id.over_cover_rl;
      RelativeLayout overCoverRl = ViewBindings.findChildViewById(rootView, id);
      if (overCoverRl == null) {
        break missingId;
      }

      id = R.id.power_rankings_ll;
      LinearLayout powerRankingsLl = ViewBindings.findChildViewById(rootView, id);
      if (powerRankingsLl == null) {
        break missingId;
      }

      id = R.id.summary_ll;
      LinearLayout summaryLl = ViewBindings.findChildViewById(rootView, id);
      if (summaryLl == null) {
        break missingId;
      }

      id = R.id.trade_away_ll;
      LinearLayout tradeAwayLl = ViewBindings.findChildViewById(rootView, id);
      if (tradeAwayLl == null) {
        break missingId;
      }

      id = R.id.trade_for_ll;
      LinearLayout tradeForLl = ViewBindings.findChildViewById(rootView, id);
      if (tradeForLl == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; any other root fails here with
      // ClassCastException, after all lookups have succeeded.
      return new TradeAnalyzerFinalFragmentBinding((RelativeLayout) rootView, awayTeamTv,
          categoryRankColumn1, categoryRankColumn2, categoryRankColumn3, categoryRankColumn4,
          categoryStatColumn1, categoryStatColumn2, categoryStatColumn3, categoryStatColumn4,
          forTeamTv, myTeamChange, myTeamName, otherTeamChange, otherTeamName, outcomeTv,
          overCoverRl, powerRankingsLl, summaryLl, tradeAwayLl, tradeForLl);
    }
    // Only the first absent id in lookup order is reported, and later ones are never checked.
    // getResourceName gives the full form, for example com.evdenor.myplaybookmlb:id/outcome_tv
    // when outcome_tv is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, and only its message names the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
