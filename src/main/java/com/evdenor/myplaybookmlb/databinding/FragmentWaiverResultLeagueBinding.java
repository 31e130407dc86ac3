/*
 * Binds the fragment_waiver_result_league layout: a NestedScrollView root holding three
 * LinearLayouts, exposed as categoryRankingLl, posRankingsWaiverLl and powerRankingsWaiverLl. Both
 * inflate methods build the view tree and delegate to bind. bind checks the three children in
 * order, building the holder only when all are found. Otherwise it throws for the first ID that is
 * absent.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class FragmentWaiverResultLeagueBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout categoryRankingLl;

  @NonNull
  public final LinearLayout posRankingsWaiverLl;

  @NonNull
  public final LinearLayout powerRankingsWaiverLl;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private FragmentWaiverResultLeagueBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout categoryRankingLl, @NonNull LinearLayout posRankingsWaiverLl,
      @NonNull LinearLayout powerRankingsWaiverLl) {
    this.rootView = rootView;
    this.categoryRankingLl = categoryRankingLl;
    this.posRankingsWaiverLl = posRankingsWaiverLl;
    this.powerRankingsWaiverLl = powerRankingsWaiverLl;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaiverResultLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaiverResultLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the returned view is the layout root; parent only lends
    // layout parameters unless attachToParent requests the addView below.
    View root = inflater.inflate(R.layout.fragment_waiver_result_league, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaiverResultLeagueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in field order and stop at the first null. If both category_ranking_ll and
      // power_rankings_waiver_ll are missing, only category_ranking_ll is named.
      id = R.id.category_ranking_ll;
      LinearLayout categoryRankingLl = ViewBindings.findChildViewById(rootView, R.id.category_ranking_ll);
      if (categoryRankingLl == null) {
        break missingId;
      }

      id = R.id.pos_rankings_waiver_ll;
      LinearLayout posRankingsWaiverLl = ViewBindings.findChildViewById(rootView, R.id.pos_rankings_waiver_ll);
      if (posRankingsWaiverLl == null) {
        break missingId;
      }

      id = R.id.power_rankings_waiver_ll;
      LinearLayout powerRankingsWaiverLl = ViewBindings.findChildViewById(rootView, R.id.power_rankings_waiver_ll);
      if (powerRankingsWaiverLl == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws a ClassCastException.
      return new FragmentWaiverResultLeagueBinding((NestedScrollView) rootView, categoryRankingLl,
          posRankingsWaiverLl, powerRankingsWaiverLl);
    }
    // id still holds the ID whose lookup failed, and getResourceName converts it into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
