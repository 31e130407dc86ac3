/*
 * Binds the player_card_section_stats layout, a header TextView plus four LinearLayouts in headers
 * and projections pairs, under a RelativeLayout root. inflate builds the tree and finishes with
 * bind. bind resolves the five children by id below the root, fills the final fields through the
 * private constructor, and throws if any child is absent.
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

public final class PlayerCardSectionStatsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final LinearLayout headersLeftLl;

  @NonNull
  public final LinearLayout headersLl;

  @NonNull
  public final LinearLayout projectionsLeftLl;

  @NonNull
  public final LinearLayout projectionsLl;

  private PlayerCardSectionStatsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerTv, @NonNull LinearLayout headersLeftLl,
      @NonNull LinearLayout headersLl, @NonNull LinearLayout projectionsLeftLl,
      @NonNull LinearLayout projectionsLl) {
    this.rootView = rootView;
    this.headerTv = headerTv;
    this.headersLeftLl = headersLeftLl;
    this.headersLl = headersLl;
    this.projectionsLeftLl = projectionsLeftLl;
    this.projectionsLl = projectionsLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCardSectionStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCardSectionStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root during inflation, but the inflater does
    // not attach it; that is left to the addView below.
    View root = inflater.inflate(R.layout.player_card_section_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCardSectionStatsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // headers_ll and projections_ll are ids this layout shares with the projections section, and
    // header_tv is shared with the other sections. Each lookup is scoped to this rootView, so
    // those views are not confused. The checks run header_tv, headers_left_ll, headers_ll,
    // projections_left_ll, projections_ll, and the first null decides the report.
    missingId: {
      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.headers_left_ll;
      LinearLayout headersLeftLl = ViewBindings.findChildViewById(rootView, id);
      if (headersLeftLl == null) {
        break missingId;
      }

      id = R.id.headers_ll;
      LinearLayout headersLl = ViewBindings.findChildViewById(rootView, id);
      if (headersLl == null) {
        break missingId;
      }

      id = R.id.projections_left_ll;
      LinearLayout projectionsLeftLl = ViewBindings.findChildViewById(rootView, id);
      if (projectionsLeftLl == null) {
        break missingId;
      }

      id = R.id.projections_ll;
      LinearLayout projectionsLl = ViewBindings.findChildViewById(rootView, id);
      if (projectionsLl == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Four parameters share the
      // LinearLayout type, so a swap would still compile and bind the wrong views.
      return new PlayerCardSectionStatsBinding((RelativeLayout) rootView, headerTv, headersLeftLl,
          headersLl, projectionsLeftLl, projectionsLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
