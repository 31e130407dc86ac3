/*
 * Wraps one inflated daily lineup row and exposes its nine child views as final fields, so callers
 * do not have to look them up again. Callers get an instance from either inflate overload, which
 * both end in bind, or by calling bind on a view they already have. bind checks every required
 * child first and only then calls the private constructor, so a finished instance never holds a
 * missing view.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class DailyLineupRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awayStarterTv;

  @NonNull
  public final LinearLayout awayTeamLayout;

  @NonNull
  public final TextView awayTv;

  @NonNull
  public final TextView homeStarterTv;

  @NonNull
  public final LinearLayout homeTeamLayout;

  @NonNull
  public final TextView homeTv;

  @NonNull
  public final LinearLayout lineupLl;

  @NonNull
  public final TextView noLineupTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Only stores the references. All null checks happen in bind before this runs, which is why the
   * constructor is private.
   */
  private DailyLineupRowBinding(@NonNull LinearLayout rootView, @NonNull TextView awayStarterTv,
      @NonNull LinearLayout awayTeamLayout, @NonNull TextView awayTv,
      @NonNull TextView homeStarterTv, @NonNull LinearLayout homeTeamLayout,
      @NonNull TextView homeTv, @NonNull LinearLayout lineupLl, @NonNull TextView noLineupTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.awayStarterTv = awayStarterTv;
    this.awayTeamLayout = awayTeamLayout;
    this.awayTv = awayTv;
    this.homeStarterTv = homeStarterTv;
    this.homeTeamLayout = homeTeamLayout;
    this.homeTv = homeTv;
    this.lineupLl = lineupLl;
    this.noLineupTv = noLineupTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyLineupRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching. The inflater then has no parent to build layout params
    // from, and the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLineupRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when the caller asked to attach. The parent only supplies
    // layout params here, and addView below does the attaching. This way inflate returns the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.daily_lineup_row, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyLineupRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. When a lookup returns null and breaks out of this
    // labeled block, id still names that missing view. Checks run in field order, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.away_starter_tv;
      // findChildViewById searches the descendants of rootView and returns null when none of them
      // has the id. Its generic result is cast to the declared type on assignment, so a view of
      // another type throws ClassCastException.
      TextView awayStarterTv = ViewBindings.findChildViewById(rootView, id);
      if (awayStarterTv == null) {
        break missingId;
      }

      id = R.id.away_team_layout;
      LinearLayout awayTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLayout == null) {
        break missingId;
      }

      id = R.id.away_tv;
      TextView awayTv = ViewBindings.findChildViewById(rootView, id);
      if (awayTv == null) {
        break missingId;
      }

      id = R.id.home_starter_tv;
      TextView homeStarterTv = ViewBindings.findChildViewById(rootView, id);
      if (homeStarterTv == null) {
        break missingId;
      }

      id = R.id.home_team_layout;
      LinearLayout homeTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLayout == null) {
        break missingId;
      }

      id = R.id.home_tv;
      TextView homeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTv == null) {
        break missingId;
      }

      id = R.id.lineup_ll;
      LinearLayout lineupLl = ViewBindings.findChildViewById(rootView, id);
      if (lineupLl == null) {
        break missingId;
      }

      id = R.id.no_lineup_tv;
      TextView noLineupTv = ViewBindings.findChildViewById(rootView, id);
      if (noLineupTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast assumes the given root is a LinearLayout. Any other root type fails here with
      // ClassCastException, even when all nine children were found.
      return new DailyLineupRowBinding((LinearLayout) rootView, awayStarterTv, awayTeamLayout,
          awayTv, homeStarterTv, homeTeamLayout, homeTv, lineupLl, noLineupTv, timeTv);
    }
    // Reached only through a break. Example: if away_starter_tv and away_team_layout are found but
    // away_tv is absent, id holds R.id.away_tv, and the message ends with its resource name in the
    // form package:id/away_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
