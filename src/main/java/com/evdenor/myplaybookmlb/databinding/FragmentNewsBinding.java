/*
 * Binds the fragment_news layout to six typed child views and its LinearLayout root. inflate
 * creates the tree and passes it to bind. bind resolves the children by id in a fixed order and
 * calls the private constructor only when all six are found. A missing id ends in a
 * NullPointerException naming it, so a constructed instance has no null fields; a view whose class
 * differs from the field's type fails earlier with ClassCastException.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.FPHorizontalScrollView;
import com.evdenor.myplaybookmlb.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FPHorizontalScrollView horizontalButtonScrollView;

  @NonNull
  public final TextView ownershipButton;

  @NonNull
  public final TabLayout positionTabLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView teamsButton;

  private FragmentNewsBinding(@NonNull LinearLayout rootView,
      @NonNull FPHorizontalScrollView horizontalButtonScrollView,
      @NonNull TextView ownershipButton, @NonNull TabLayout positionTabLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView teamsButton) {
    this.rootView = rootView;
    this.horizontalButtonScrollView = horizontalButtonScrollView;
    this.ownershipButton = ownershipButton;
    this.positionTabLayout = positionTabLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.teamsButton = teamsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, is returned; parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    // A true attachToParent with a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both recycler_view and teams_button are missing, recycler_view is reported, since it is
   * checked fourth and teams_button sixth.
   */
  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.horizontalButtonScrollView;
      FPHorizontalScrollView horizontalButtonScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalButtonScrollView == null) {
        break missingId;
      }

      id = R.id.ownership_button;
      TextView ownershipButton = ViewBindings.findChildViewById(rootView, id);
      if (ownershipButton == null) {
        break missingId;
      }

      id = R.id.position_tab_layout;
      TabLayout positionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionTabLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // The SwipeRefreshLayout and RecyclerView are found separately by id, so binding does not
      // depend on which of them contains the other in the layout.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.teams_button;
      TextView teamsButton = ViewBindings.findChildViewById(rootView, id);
      if (teamsButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a LinearLayout.
      return new FragmentNewsBinding((LinearLayout) rootView, horizontalButtonScrollView,
          ownershipButton, positionTabLayout, recyclerView, swipeRefresh, teamsButton);
    }
    // id is a real R.id constant here, so the name has the form
    // com.evdenor.myplaybookmlb:id/swipeRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
