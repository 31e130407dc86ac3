/*
 * Binds the fragment_waiver_search layout, a ConstraintLayout root whose one required child is the
 * LinearLayout exposed as tableContainer. inflate creates the tree and passes it to bind. bind
 * finds that child by ID and builds the holder, or throws a NullPointerException naming the absent
 * ID.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class FragmentWaiverSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout tableContainer;

  private FragmentWaiverSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout tableContainer) {
    this.rootView = rootView;
    this.tableContainer = tableContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaiverSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaiverSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false, so the layout root is returned; when attachToParent is true the
    // addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_waiver_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaiverSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.table_container;
      // The search covers views below the root only, so table_container must be a descendant of
      // the ConstraintLayout, not the root itself.
      LinearLayout tableContainer = ViewBindings.findChildViewById(rootView, R.id.table_container);
      if (tableContainer == null) {
        break missingId;
      }

      // Unlike most sibling holders, this one expects a ConstraintLayout root; a different root
      // type raises a ClassCastException here.
      return new FragmentWaiverSearchBinding((ConstraintLayout) rootView, tableContainer);
    }
    // Reached only when the lookup returned null; id still holds table_container's ID for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
