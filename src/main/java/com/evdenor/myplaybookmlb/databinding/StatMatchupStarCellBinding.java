/*
 * Binds the stat_matchup_star_cell layout: a LinearLayout root, an inner LinearLayout
 * backgroundContainer, a rating bar and a subText label. inflate builds the tree and calls bind.
 * bind looks up the three children in a fixed order, casts the root into rootLayout between two of
 * the lookups, and constructs the holder. The first missing child stops bind, which then throws
 * with that id's resource name.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class StatMatchupStarCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundContainer;

  /**
   * Typed as AppCompatRatingBar, so the view under R.id.ratingBar must be that class or a subclass
   * for the lookup result to be used as one.
   */
  @NonNull
  public final AppCompatRatingBar ratingBar;

  /**
   * The same view as getRoot(); bind fills it from the root by cast.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView subText;

  private StatMatchupStarCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundContainer, @NonNull AppCompatRatingBar ratingBar,
      @NonNull LinearLayout rootLayout, @NonNull TextView subText) {
    this.rootView = rootView;
    this.backgroundContainer = backgroundContainer;
    this.ratingBar = ratingBar;
    this.rootLayout = rootLayout;
    this.subText = subText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatMatchupStarCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatMatchupStarCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the cell's own root rather than parent, so bind can
    // cast it to LinearLayout.
    View root = inflater.inflate(R.layout.stat_matchup_star_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatMatchupStarCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Order is backgroundContainer, ratingBar, then subText. If ratingBar and subText are both
    // absent, only ratingBar is named.
    missingId: {
      id = R.id.backgroundContainer;
      LinearLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root is cast here, before subText is searched, so a wrong root type throws
      // ClassCastException even when subText is also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      return new StatMatchupStarCellBinding((LinearLayout) rootView, backgroundContainer, ratingBar,
          rootLayout, subText);
    }
    // id holds whichever of the three ids failed last, so the message names exactly one missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
