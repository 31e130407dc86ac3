/*
 * Binds the league_analyzer_strengths_row layout, giving typed access to a RelativeLayout bar and
 * two TextViews for position and rank inside a RelativeLayout root. inflate builds the row and
 * hands its root to bind, which searches for bar, pos_tv and rank_tv in turn. The binding is
 * constructed only when all three exist; otherwise bind throws a NullPointerException naming the
 * first missing id.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class LeagueAnalyzerStrengthsRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bar is itself a RelativeLayout found among the root's descendants, not the root; bind looks it
   * up by id like the TextViews.
   */
  @NonNull
  public final RelativeLayout bar;

  @NonNull
  public final TextView posTv;

  @NonNull
  public final TextView rankTv;

  private LeagueAnalyzerStrengthsRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bar, @NonNull TextView posTv, @NonNull TextView rankTv) {
    this.rootView = rootView;
    this.bar = bar;
    this.posTv = posTv;
    this.rankTv = rankTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueAnalyzerStrengthsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueAnalyzerStrengthsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.league_analyzer_strengths_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueAnalyzerStrengthsRowBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id left at that view, so the single error path can
    // name it; only the return inside skips that path.
    missingId: {
      id = R.id.bar;
      RelativeLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.pos_tv;
      TextView posTv = ViewBindings.findChildViewById(rootView, id);
      if (posTv == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      TextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      return new LeagueAnalyzerStrengthsRowBinding((RelativeLayout) rootView, bar, posTv, rankTv);
    }
    // Example message: "Missing required view with ID: com.evdenor.myplaybookmlb:id/pos_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
