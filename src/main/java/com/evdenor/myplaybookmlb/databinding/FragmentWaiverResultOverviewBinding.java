/*
 * Binds the fragment_waiver_result_overview layout: a NestedScrollView root with two required
 * LinearLayouts, exposed as powerRankingsLl and summaryLl. inflate creates the tree and passes it
 * to bind. bind finds both children by ID and builds the holder. If either child is absent, bind
 * throws a NullPointerException that names the first one not found.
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

public final class FragmentWaiverResultOverviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout powerRankingsLl;

  @NonNull
  public final LinearLayout summaryLl;

  /**
   * Only bind calls this, with both children already checked as non-null.
   */
  private FragmentWaiverResultOverviewBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout powerRankingsLl, @NonNull LinearLayout summaryLl) {
    this.rootView = rootView;
    this.powerRankingsLl = powerRankingsLl;
    this.summaryLl = summaryLl;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaiverResultOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaiverResultOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false, so the layout root is returned and parent only lends layout
    // parameters; when attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_waiver_result_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaiverResultOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups follow field order: power_rankings_ll is checked before summary_ll, so a
      // failure on the first one means the second is never searched.
      id = R.id.power_rankings_ll;
      LinearLayout powerRankingsLl = ViewBindings.findChildViewById(rootView, R.id.power_rankings_ll);
      if (powerRankingsLl == null) {
        break missingId;
      }

      id = R.id.summary_ll;
      LinearLayout summaryLl = ViewBindings.findChildViewById(rootView, R.id.summary_ll);
      if (summaryLl == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed.
      return new FragmentWaiverResultOverviewBinding((NestedScrollView) rootView, powerRankingsLl,
          summaryLl);
    }
    // getResourceName maps the failed numeric ID to its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
