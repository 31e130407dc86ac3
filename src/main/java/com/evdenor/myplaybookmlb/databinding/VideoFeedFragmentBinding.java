/*
 * Wraps the video_feed_fragment layout, whose LinearLayout root must contain a RecyclerView with
 * id video_feed_rv. The inflate overloads build the tree and pass it to bind, which either returns
 * a binding holding both views or throws when the list is absent.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class VideoFeedFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView videoFeedRv;

  private VideoFeedFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView videoFeedRv) {
    this.rootView = rootView;
    this.videoFeedRv = videoFeedRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_feed_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFeedFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the labeled block has two exits: if the view is found, the
    // binding is returned; if it is missing, control falls through to the error.
    missingId: {
      id = R.id.video_feed_rv;
      RecyclerView videoFeedRv = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedRv == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a LinearLayout.
      return new VideoFeedFragmentBinding((LinearLayout) rootView, videoFeedRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
