/*
 * Binds the fragment_waiver_result_starters layout: a NestedScrollView root holding a TextView
 * exposed as header, a LinearLayout exposed as startingLineupLl and a TabLayout exposed as
 * tabLayout. Both inflate methods build the view tree and hand it to bind. bind looks up the three
 * children in order and returns the holder only when all are present. Otherwise it throws for the
 * first absent ID.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentWaiverResultStartersBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout startingLineupLl;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Only bind calls this, after all three lookups have returned non-null views.
   */
  private FragmentWaiverResultStartersBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView header, @NonNull LinearLayout startingLineupLl,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.header = header;
    this.startingLineupLl = startingLineupLl;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaiverResultStartersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaiverResultStartersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false, so the returned view is the layout root; when attachToParent is
    // true the addView below attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_waiver_result_starters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaiverResultStartersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is header, then starting_lineup_ll, then tab_layout. If header is absent, the
      // message names it even when the other two are also absent.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.starting_lineup_ll;
      LinearLayout startingLineupLl = ViewBindings.findChildViewById(rootView, R.id.starting_lineup_ll);
      if (startingLineupLl == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The view under this ID must be a TabLayout, since the generic lookup result is cast to
      // that type on assignment.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; any other root type throws a
      // ClassCastException.
      return new FragmentWaiverResultStartersBinding((NestedScrollView) rootView, header,
          startingLineupLl, tabLayout);
    }
    // id still holds the ID of the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
