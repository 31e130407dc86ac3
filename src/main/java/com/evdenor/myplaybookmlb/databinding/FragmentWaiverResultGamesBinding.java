/*
 * Binds the fragment_waiver_result_games layout, a NestedScrollView root whose one required child
 * is the LinearLayout exposed as scheduleLl. inflate creates the tree and passes it to bind. bind
 * finds the child by ID, casts the root and builds the holder, or throws a NullPointerException
 * naming the absent ID.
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

public final class FragmentWaiverResultGamesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout scheduleLl;

  private FragmentWaiverResultGamesBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout scheduleLl) {
    this.rootView = rootView;
    this.scheduleLl = scheduleLl;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaiverResultGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaiverResultGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment here is always false; the addView below attaches only when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_waiver_result_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaiverResultGamesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.schedule_ll;
      // The search covers the root's descendants but not the root itself, so the LinearLayout must
      // sit below the NestedScrollView.
      LinearLayout scheduleLl = ViewBindings.findChildViewById(rootView, R.id.schedule_ll);
      if (scheduleLl == null) {
        break missingId;
      }

      // The cast needs the root to be a NestedScrollView; any other root type raises a
      // ClassCastException.
      return new FragmentWaiverResultGamesBinding((NestedScrollView) rootView, scheduleLl);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
