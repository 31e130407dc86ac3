/*
 * Binds the fragment_waiver_result_notes layout: a NestedScrollView root holding a TextView
 * exposed as noNotesView and a RecyclerView exposed as waiverNotesRv. The inflate methods build
 * the tree and delegate to bind. bind requires both children and builds the holder only when each
 * lookup succeeds, throwing for the first absent ID otherwise.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class FragmentWaiverResultNotesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView noNotesView;

  @NonNull
  public final RecyclerView waiverNotesRv;

  /**
   * Only bind calls this, once both child views have been found.
   */
  private FragmentWaiverResultNotesBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView noNotesView, @NonNull RecyclerView waiverNotesRv) {
    this.rootView = rootView;
    this.noNotesView = noNotesView;
    this.waiverNotesRv = waiverNotesRv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaiverResultNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaiverResultNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the layout root is returned; the addView below attaches
    // it only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_waiver_result_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaiverResultNotesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The TextView is checked first, so if both views are absent the error names no_notes_view
      // and waiver_notes_rv is never looked up.
      id = R.id.no_notes_view;
      TextView noNotesView = ViewBindings.findChildViewById(rootView, R.id.no_notes_view);
      if (noNotesView == null) {
        break missingId;
      }

      id = R.id.waiver_notes_rv;
      RecyclerView waiverNotesRv = ViewBindings.findChildViewById(rootView, R.id.waiver_notes_rv);
      if (waiverNotesRv == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView, or a ClassCastException is thrown.
      return new FragmentWaiverResultNotesBinding((NestedScrollView) rootView, noNotesView,
          waiverNotesRv);
    }
    // id holds the ID of the failed lookup, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
