/*
 * Binds the fragment_waiver_result_stats layout: a NestedScrollView root with two required
 * LinearLayouts, exposed as projectionsLl and sosLl. inflate builds the tree and delegates to
 * bind. bind resolves both children by ID and returns the holder, or throws a NullPointerException
 * naming the first child it could not find.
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

public final class FragmentWaiverResultStatsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout projectionsLl;

  @NonNull
  public final LinearLayout sosLl;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private FragmentWaiverResultStatsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout projectionsLl, @NonNull LinearLayout sosLl) {
    this.rootView = rootView;
    this.projectionsLl = projectionsLl;
    this.sosLl = sosLl;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaiverResultStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaiverResultStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false, so the layout root is returned; the addView below runs only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_waiver_result_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaiverResultStatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // projections_ll is checked before sos_ll, so when both are missing only projections_ll is
      // reported.
      id = R.id.projections_ll;
      LinearLayout projectionsLl = ViewBindings.findChildViewById(rootView, R.id.projections_ll);
      if (projectionsLl == null) {
        break missingId;
      }

      id = R.id.sos_ll;
      LinearLayout sosLl = ViewBindings.findChildViewById(rootView, R.id.sos_ll);
      if (sosLl == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws a ClassCastException.
      return new FragmentWaiverResultStatsBinding((NestedScrollView) rootView, projectionsLl,
          sosLl);
    }
    // getResourceName turns the failed ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
