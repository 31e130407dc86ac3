/*
 * Binds the views of the fragment_feed layout to typed fields: a RelativeLayout root with two
 * buttons, a ListView, a filter layout and a SwipeRefreshLayout as descendants. inflate hands the
 * root to bind, which checks five ids in alphabetical field order and throws on the first one
 * absent. Only a full match reaches the private constructor, so each field is non-null afterwards.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

@SuppressWarnings("ALL")
public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button allNewsBtn;

  @NonNull
  public final ListView feedListView;

  @NonNull
  public final Button myTeamNewsBtn;

  @NonNull
  public final RelativeLayout newsTypeFilterLayout;

  /**
   * The androidx SwipeRefreshLayout; bind only locates it and attaches no refresh listener.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * allNewsBtn and myTeamNewsBtn are both Button parameters, so their order here must match bind's
   * call or the two fields swap views.
   */
  private FragmentFeedBinding(@NonNull RelativeLayout rootView, @NonNull Button allNewsBtn,
      @NonNull ListView feedListView, @NonNull Button myTeamNewsBtn,
      @NonNull RelativeLayout newsTypeFilterLayout, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.allNewsBtn = allNewsBtn;
    this.feedListView = feedListView;
    this.myTeamNewsBtn = myTeamNewsBtn;
    this.newsTypeFilterLayout = newsTypeFilterLayout;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root; with attachToParent true, parent
    // must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If my_team_news_btn is missing, all_news_btn and feed_list_view are found first, id becomes
    // R.id.my_team_news_btn, and the break skips news_type_filter_layout and swipeContainer.
    missingId: {
      id = R.id.all_news_btn;
      Button allNewsBtn = ViewBindings.findChildViewById(rootView, id);
      if (allNewsBtn == null) {
        break missingId;
      }

      id = R.id.feed_list_view;
      ListView feedListView = ViewBindings.findChildViewById(rootView, id);
      if (feedListView == null) {
        break missingId;
      }

      id = R.id.my_team_news_btn;
      Button myTeamNewsBtn = ViewBindings.findChildViewById(rootView, id);
      if (myTeamNewsBtn == null) {
        break missingId;
      }

      id = R.id.news_type_filter_layout;
      RelativeLayout newsTypeFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsTypeFilterLayout == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentFeedBinding((RelativeLayout) rootView, allNewsBtn, feedListView,
          myTeamNewsBtn, newsTypeFilterLayout, swipeContainer);
    }
    // The name comes from the failing id, so the message points at the exact view absent from the
    // inflated hierarchy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
