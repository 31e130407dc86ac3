/*
 * Wraps the top_available_fragment_layout view tree so callers get typed references to twelve
 * child views plus the RelativeLayout root. Both inflate overloads create the view and then call
 * bind, and bind can also wrap a view inflated elsewhere. bind looks up each child id in
 * alphabetical order of the resource names and reaches the private constructor only when all
 * twelve are found, so any instance that exists has every field set. Callers read the public final
 * fields directly and reach the top-level view through getRoot.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.ui.PassThroughScrollView;

public final class TopAvailableFragmentLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allLl;

  @NonNull
  public final PassThroughScrollView allScroller;

  @NonNull
  public final ListView dashboardListView;

  @NonNull
  public final RelativeLayout dashboardListViewRl;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final HorizontalScrollView horizontalScrollview;

  @NonNull
  public final RelativeLayout noTeamRl;

  @NonNull
  public final LinearLayout playerNameLl;

  @NonNull
  public final RelativeLayout sideBack;

  @NonNull
  public final RelativeLayout sideBackShadow;

  @NonNull
  public final PassThroughScrollView sideScroller;

  @NonNull
  public final Button teamImportBtn;

  /**
   * Private so that instances only come from bind, which has already rejected any missing view;
   * the constructor itself checks nothing.
   */
  private TopAvailableFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout allLl, @NonNull PassThroughScrollView allScroller,
      @NonNull ListView dashboardListView, @NonNull RelativeLayout dashboardListViewRl,
      @NonNull TextView headerTv, @NonNull HorizontalScrollView horizontalScrollview,
      @NonNull RelativeLayout noTeamRl, @NonNull LinearLayout playerNameLl,
      @NonNull RelativeLayout sideBack, @NonNull RelativeLayout sideBackShadow,
      @NonNull PassThroughScrollView sideScroller, @NonNull Button teamImportBtn) {
    this.rootView = rootView;
    this.allLl = allLl;
    this.allScroller = allScroller;
    this.dashboardListView = dashboardListView;
    this.dashboardListViewRl = dashboardListViewRl;
    this.headerTv = headerTv;
    this.horizontalScrollview = horizontalScrollview;
    this.noTeamRl = noTeamRl;
    this.playerNameLl = playerNameLl;
    this.sideBack = sideBack;
    this.sideBackShadow = sideBackShadow;
    this.sideScroller = sideScroller;
    this.teamImportBtn = teamImportBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopAvailableFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so a supplied parent only provides
   * layout parameters for the root, and attaching is done by hand below. If attachToParent is
   * true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static TopAvailableFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_available_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere only if its root is a RelativeLayout containing every id
   * below; otherwise it throws instead of returning.
   */
  @NonNull
  public static TopAvailableFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path with one break, and
    // id always holds the last id tried, which on a break is the missing one.
    missingId: {
      // The lookup order decides which id is reported when several are absent: only the first
      // missing one is named, and later ones are never searched.
      id = R.id.all_ll;
      LinearLayout allLl = ViewBindings.findChildViewById(rootView, id);
      if (allLl == null) {
        break missingId;
      }

      id = R.id.all_scroller;
      PassThroughScrollView allScroller = ViewBindings.findChildViewById(rootView, id);
      if (allScroller == null) {
        break missingId;
      }

      id = R.id.dashboard_list_view;
      ListView dashboardListView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardListView == null) {
        break missingId;
      }

      id = R.id.dashboard_list_view_rl;
      RelativeLayout dashboardListViewRl = ViewBindings.findChildViewById(rootView, id);
      if (dashboardListViewRl == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      // If header_tv is absent but the four ids before it resolve, the break leaves id set to
      // R.id.header_tv and the seven lookups after it never run.
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.horizontal_scrollview;
      HorizontalScrollView horizontalScrollview = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollview == null) {
        break missingId;
      }

      id = R.id.no_team_rl;
      RelativeLayout noTeamRl = ViewBindings.findChildViewById(rootView, id);
      if (noTeamRl == null) {
        break missingId;
      }

      id = R.id.player_name_ll;
      LinearLayout playerNameLl = ViewBindings.findChildViewById(rootView, id);
      if (playerNameLl == null) {
        break missingId;
      }

      id = R.id.side_back;
      RelativeLayout sideBack = ViewBindings.findChildViewById(rootView, id);
      if (sideBack == null) {
        break missingId;
      }

      id = R.id.side_back_shadow;
      RelativeLayout sideBackShadow = ViewBindings.findChildViewById(rootView, id);
      if (sideBackShadow == null) {
        break missingId;
      }

      id = R.id.side_scroller;
      PassThroughScrollView sideScroller = ViewBindings.findChildViewById(rootView, id);
      if (sideScroller == null) {
        break missingId;
      }

      id = R.id.team_import_btn;
      Button teamImportBtn = ViewBindings.findChildViewById(rootView, id);
      if (teamImportBtn == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a RelativeLayout
      // fails here with a ClassCastException rather than the missing-view error.
      return new TopAvailableFragmentLayoutBinding((RelativeLayout) rootView, allLl, allScroller,
          dashboardListView, dashboardListViewRl, headerTv, horizontalScrollview, noTeamRl,
          playerNameLl, sideBack, sideBackShadow, sideScroller, teamImportBtn);
    }
    // getResourceName returns the full name, for example "com.evdenor.myplaybookmlb:id/all_ll"
    // when all_ll is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps every public field non-null for callers; the exception type is
    // NullPointerException even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
