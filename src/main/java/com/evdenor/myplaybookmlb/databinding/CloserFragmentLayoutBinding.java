/*
 * Binds the closer_fragment_layout tree under a RelativeLayout root. The tree contains four
 * buttons, two list views, two linear layouts, a horizontal scroll view, a text view and two
 * relative layouts. inflate builds the tree and passes the root to bind. bind looks up all twelve
 * children in a fixed order and builds the instance only when every one is found. Otherwise it
 * throws, naming the first missing id. The root is not stored in a public field and is reachable
 * only through getRoot.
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

public final class CloserFragmentLayoutBinding implements ViewBinding {
  /**
   * The root of the bound tree, exposed only through getRoot, which returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final ListView dataListView;

  @NonNull
  public final LinearLayout headerLl;

  /**
   * This field is typed as LinearLayout and looked up as one. The view with id header_tv must
   * therefore be a LinearLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout headerTv;

  @NonNull
  public final HorizontalScrollView horizontalScrollview;

  @NonNull
  public final Button nameBtn;

  @NonNull
  public final ListView nameListView;

  @NonNull
  public final TextView playerHeaderTv;

  @NonNull
  public final RelativeLayout playerRankRl;

  @NonNull
  public final RelativeLayout shadowRl;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it passes only
   * views it has found.
   */
  private CloserFragmentLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btn1,
      @NonNull Button btn2, @NonNull Button btn3, @NonNull ListView dataListView,
      @NonNull LinearLayout headerLl, @NonNull LinearLayout headerTv,
      @NonNull HorizontalScrollView horizontalScrollview, @NonNull Button nameBtn,
      @NonNull ListView nameListView, @NonNull TextView playerHeaderTv,
      @NonNull RelativeLayout playerRankRl, @NonNull RelativeLayout shadowRl) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.dataListView = dataListView;
    this.headerLl = headerLl;
    this.headerTv = headerTv;
    this.horizontalScrollview = horizontalScrollview;
    this.nameBtn = nameBtn;
    this.nameListView = nameListView;
    this.playerHeaderTv = playerHeaderTv;
    this.playerRankRl = playerRankRl;
    this.shadowRl = shadowRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloserFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloserFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root. If attachToParent is true and
    // parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.closer_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloserFragmentLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so it always names the view whose lookup just ran.
    int id;
    // The first null lookup breaks out of this block to the throw. Later ids are never searched.
    // For example, if btn2 and shadow_rl are both missing, btn2 is checked first and is the one
    // reported.
    missingId: {
      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.data_list_view;
      ListView dataListView = ViewBindings.findChildViewById(rootView, id);
      if (dataListView == null) {
        break missingId;
      }

      id = R.id.header_ll;
      LinearLayout headerLl = ViewBindings.findChildViewById(rootView, id);
      if (headerLl == null) {
        break missingId;
      }

      id = R.id.header_tv;
      LinearLayout headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.horizontal_scrollview;
      // findChildViewById searches beneath rootView, so the root itself can never match this or
      // any other child id.
      HorizontalScrollView horizontalScrollview = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollview == null) {
        break missingId;
      }

      id = R.id.name_btn;
      Button nameBtn = ViewBindings.findChildViewById(rootView, id);
      if (nameBtn == null) {
        break missingId;
      }

      id = R.id.name_list_view;
      ListView nameListView = ViewBindings.findChildViewById(rootView, id);
      if (nameListView == null) {
        break missingId;
      }

      id = R.id.player_header_tv;
      TextView playerHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (playerHeaderTv == null) {
        break missingId;
      }

      id = R.id.player_rank_rl;
      RelativeLayout playerRankRl = ViewBindings.findChildViewById(rootView, id);
      if (playerRankRl == null) {
        break missingId;
      }

      id = R.id.shadow_rl;
      RelativeLayout shadowRl = ViewBindings.findChildViewById(rootView, id);
      if (shadowRl == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups succeed. A wrong root type therefore
      // surfaces as ClassCastException only once every child has been found.
      return new CloserFragmentLayoutBinding((RelativeLayout) rootView, btn1, btn2, btn3, dataListView,
          headerLl, headerTv, horizontalScrollview, nameBtn, nameListView, playerHeaderTv,
          playerRankRl, shadowRl);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
