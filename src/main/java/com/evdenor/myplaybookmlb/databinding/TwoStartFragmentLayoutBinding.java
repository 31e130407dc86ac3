/*
 * Holds typed references to the views of the two_start_fragment_layout layout, so callers reach
 * them as fields instead of looking each one up by id. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up seventeen ids in a fixed order and only hands
 * them, with the root, to the private constructor if every one is found. Once built, the object
 * just holds these references, and getRoot returns the RelativeLayout that callers place on
 * screen.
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

public final class TwoStartFragmentLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires; the cast
   * in bind fixes its type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView dataListView;

  @NonNull
  public final TextView dateTv;

  /**
   * This field is a RelativeLayout rather than a Button because bind looks up expert_btn with that
   * type; if the layout used another view type there, the assignment in bind would throw a
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout expertBtn;

  @NonNull
  public final TextView expertsCountTv;

  @NonNull
  public final LinearLayout headerLl;

  @NonNull
  public final LinearLayout holderLl;

  @NonNull
  public final HorizontalScrollView horizontalScrollview;

  @NonNull
  public final Button nameBtn;

  @NonNull
  public final ListView nameListView;

  @NonNull
  public final TextView noPitchersTv;

  @NonNull
  public final Button optionsBtn;

  @NonNull
  public final RelativeLayout optionsRl;

  @NonNull
  public final TextView playerHeaderTv;

  @NonNull
  public final RelativeLayout playerRankRl;

  @NonNull
  public final TextView playerRankTv;

  @NonNull
  public final Button rankBtn;

  @NonNull
  public final RelativeLayout shadowRl;

  /**
   * Private, so instances come only from bind, which has already found every argument non-null.
   */
  private TwoStartFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView dataListView, @NonNull TextView dateTv, @NonNull RelativeLayout expertBtn,
      @NonNull TextView expertsCountTv, @NonNull LinearLayout headerLl,
      @NonNull LinearLayout holderLl, @NonNull HorizontalScrollView horizontalScrollview,
      @NonNull Button nameBtn, @NonNull ListView nameListView, @NonNull TextView noPitchersTv,
      @NonNull Button optionsBtn, @NonNull RelativeLayout optionsRl,
      @NonNull TextView playerHeaderTv, @NonNull RelativeLayout playerRankRl,
      @NonNull TextView playerRankTv, @NonNull Button rankBtn, @NonNull RelativeLayout shadowRl) {
    this.rootView = rootView;
    this.dataListView = dataListView;
    this.dateTv = dateTv;
    this.expertBtn = expertBtn;
    this.expertsCountTv = expertsCountTv;
    this.headerLl = headerLl;
    this.holderLl = holderLl;
    this.horizontalScrollview = horizontalScrollview;
    this.nameBtn = nameBtn;
    this.nameListView = nameListView;
    this.noPitchersTv = noPitchersTv;
    this.optionsBtn = optionsBtn;
    this.optionsRl = optionsRl;
    this.playerHeaderTv = playerHeaderTv;
    this.playerRankRl = playerRankRl;
    this.playerRankTv = playerRankTv;
    this.rankBtn = rankBtn;
    this.shadowRl = shadowRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that bind received; every child field lies somewhere beneath it.
    return rootView;
  }

  @NonNull
  public static TwoStartFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into parameters for any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoStartFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters of the parent's type from the
    // root's attributes, while false defers attaching so it happens once, in the step below.
    View root = inflater.inflate(R.layout.two_start_fragment_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static TwoStartFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Ids are checked in this order, so if several views are missing, only the first is named:
      // data_list_view before date_tv, and so on down to shadow_rl.
      id = R.id.data_list_view;
      ListView dataListView = ViewBindings.findChildViewById(rootView, id);
      if (dataListView == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.expert_btn;
      // The lookup's type argument is inferred from this variable, so the type declared here must
      // match the view's actual class in the layout.
      RelativeLayout expertBtn = ViewBindings.findChildViewById(rootView, id);
      if (expertBtn == null) {
        break missingId;
      }

      id = R.id.experts_count_tv;
      TextView expertsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (expertsCountTv == null) {
        break missingId;
      }

      id = R.id.header_ll;
      LinearLayout headerLl = ViewBindings.findChildViewById(rootView, id);
      if (headerLl == null) {
        break missingId;
      }

      id = R.id.holder_ll;
      LinearLayout holderLl = ViewBindings.findChildViewById(rootView, id);
      if (holderLl == null) {
        break missingId;
      }

      id = R.id.horizontal_scrollview;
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

      id = R.id.no_pitchers_tv;
      TextView noPitchersTv = ViewBindings.findChildViewById(rootView, id);
      if (noPitchersTv == null) {
        break missingId;
      }

      id = R.id.options_btn;
      Button optionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsBtn == null) {
        break missingId;
      }

      id = R.id.options_rl;
      RelativeLayout optionsRl = ViewBindings.findChildViewById(rootView, id);
      if (optionsRl == null) {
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

      id = R.id.player_rank_tv;
      TextView playerRankTv = ViewBindings.findChildViewById(rootView, id);
      if (playerRankTv == null) {
        break missingId;
      }

      id = R.id.rank_btn;
      Button rankBtn = ViewBindings.findChildViewById(rootView, id);
      if (rankBtn == null) {
        break missingId;
      }

      id = R.id.shadow_rl;
      RelativeLayout shadowRl = ViewBindings.findChildViewById(rootView, id);
      if (shadowRl == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; passing bind any other
      // view type throws a ClassCastException here, even after all seventeen lookups have
      // succeeded.
      return new TwoStartFragmentLayoutBinding((RelativeLayout) rootView, dataListView, dateTv,
          expertBtn, expertsCountTv, headerLl, holderLl, horizontalScrollview, nameBtn,
          nameListView, noPitchersTv, optionsBtn, optionsRl, playerHeaderTv, playerRankRl,
          playerRankTv, rankBtn, shadowRl);
    }
    // Reports the full resource name, such as com.evdenor.myplaybookmlb:id/date_tv, rather
    // than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so id holds the first absent view's id; the ids after it are
    // never checked. The message is the fixed prefix, which ends in a space, followed by the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
