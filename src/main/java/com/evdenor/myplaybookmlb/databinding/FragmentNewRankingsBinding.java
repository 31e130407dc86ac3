/*
 * Binds the fragment_new_rankings layout, with a LinearLayout root and five required children. Two
 * of these are custom types: FPHorizontalScrollView from this app and TableView from the fp_ui
 * library. inflate creates the tree and hands it to bind, which finds each child by ID in order
 * and throws an exception naming the first one that is absent.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.fp_ui.tableview.TableView;
import com.evdenor.myplaybookmlb.FPHorizontalScrollView;
import com.evdenor.myplaybookmlb.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentNewRankingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FPHorizontalScrollView horizontalButtonScrollView;

  @NonNull
  public final TextView playerFilterButton;

  @NonNull
  public final TabLayout positionTabLayout;

  @NonNull
  public final TextView rankingsButton;

  @NonNull
  public final TableView rankingsTableView;

  /**
   * All five children have distinct positions but two share the TextView type; passing them in the
   * wrong order would compile but swap playerFilterButton and rankingsButton.
   */
  private FragmentNewRankingsBinding(@NonNull LinearLayout rootView,
      @NonNull FPHorizontalScrollView horizontalButtonScrollView,
      @NonNull TextView playerFilterButton, @NonNull TabLayout positionTabLayout,
      @NonNull TextView rankingsButton, @NonNull TableView rankingsTableView) {
    this.rootView = rootView;
    this.horizontalButtonScrollView = horizontalButtonScrollView;
    this.playerFilterButton = playerFilterButton;
    this.positionTabLayout = positionTabLayout;
    this.rankingsButton = rankingsButton;
    this.rankingsTableView = rankingsTableView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRankingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the LinearLayout root itself. A true attachToParent
    // requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_new_rankings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRankingsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.horizontal_button_scroll_view;
      // The variable's type is the app's FPHorizontalScrollView, so the layout must declare that
      // class, or a subclass, for this ID; a plain HorizontalScrollView would throw
      // ClassCastException here.
      FPHorizontalScrollView horizontalButtonScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalButtonScrollView == null) {
        break missingId;
      }

      id = R.id.player_filter_button;
      TextView playerFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (playerFilterButton == null) {
        break missingId;
      }

      id = R.id.position_tab_layout;
      TabLayout positionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionTabLayout == null) {
        break missingId;
      }

      // This ID is shared with the league rankings layout, but the search is confined to this
      // rootView.
      id = R.id.rankings_button;
      TextView rankingsButton = ViewBindings.findChildViewById(rootView, id);
      if (rankingsButton == null) {
        break missingId;
      }

      id = R.id.rankings_tableview;
      TableView rankingsTableView = ViewBindings.findChildViewById(rootView, id);
      if (rankingsTableView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FragmentNewRankingsBinding((LinearLayout) rootView, horizontalButtonScrollView,
          playerFilterButton, positionTabLayout, rankingsButton, rankingsTableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
