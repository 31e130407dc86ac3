/*
 * Wraps the news feed fragment layout, a ScrollView root holding a player image and the author,
 * impact, position, quote and title texts. Both inflate overloads build the tree detached and may
 * add it to a parent before handing it to bind. bind requires all six children and checks them in
 * a fixed order. On the first one absent it throws a NullPointerException with that id's resource
 * name. The root is cast to ScrollView only once every child was found.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class FeedNewsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final TextView impactTv;

  @NonNull
  public final ImageView playerIv;

  @NonNull
  public final TextView positionTv;

  @NonNull
  public final TextView quoteTv;

  @NonNull
  public final TextView titleTv;

  private FeedNewsFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView authorTv,
      @NonNull TextView impactTv, @NonNull ImageView playerIv, @NonNull TextView positionTv,
      @NonNull TextView quoteTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.authorTv = authorTv;
    this.impactTv = impactTv;
    this.playerIv = playerIv;
    this.positionTv = positionTv;
    this.quoteTv = quoteTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedNewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedNewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the ScrollView itself; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.feed_news_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedNewsFragmentBinding bind(@NonNull View rootView) {
    // id records the lookup in progress. For example, if author_tv and impact_tv are found but
    // player_iv is not, id stays player_iv, the remaining three are skipped, and the message names
    // player_iv.
    int id;
    missingId: {
      id = R.id.author_tv;
      TextView authorTv = ViewBindings.findChildViewById(rootView, id);
      if (authorTv == null) {
        break missingId;
      }

      id = R.id.impact_tv;
      TextView impactTv = ViewBindings.findChildViewById(rootView, id);
      if (impactTv == null) {
        break missingId;
      }

      id = R.id.player_iv;
      ImageView playerIv = ViewBindings.findChildViewById(rootView, id);
      if (playerIv == null) {
        break missingId;
      }

      id = R.id.position_tv;
      TextView positionTv = ViewBindings.findChildViewById(rootView, id);
      if (positionTv == null) {
        break missingId;
      }

      id = R.id.quote_tv;
      TextView quoteTv = ViewBindings.findChildViewById(rootView, id);
      if (quoteTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ScrollView.
      return new FeedNewsFragmentBinding((ScrollView) rootView, authorTv, impactTv, playerIv,
          positionTv, quoteTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
