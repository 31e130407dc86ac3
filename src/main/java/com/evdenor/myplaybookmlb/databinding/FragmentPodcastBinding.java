/*
 * Binds the fragment_podcast layout: a LinearLayout around the play button, the Button itself and
 * a RecyclerView, all children of a RelativeLayout root. The inflate overloads create the tree and
 * delegate to bind. bind resolves the three children in sequence and throws as soon as one is
 * missing. A returned binding therefore holds all three views plus the root from getRoot.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class FragmentPodcastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout playButtonLayout;

  @NonNull
  public final Button podcastButtton;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPodcastBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout playButtonLayout, @NonNull Button podcastButtton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.playButtonLayout = playButtonLayout;
    this.podcastButtton = podcastButtton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a container's layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to create fitting layout parameters. The explicit addView
    // below attaches the root only on request, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The search goes play_button_layout, podcast_buttton, recycler_view. For example, if only
    // recycler_view is missing, the first two lookups succeed, id ends as R.id.recycler_view, and
    // that name appears in the exception.
    missingId: {
      id = R.id.play_button_layout;
      LinearLayout playButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (playButtonLayout == null) {
        break missingId;
      }

      id = R.id.podcast_buttton;
      Button podcastButtton = ViewBindings.findChildViewById(rootView, id);
      if (podcastButtton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Every lookup has succeeded. The root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new FragmentPodcastBinding((RelativeLayout) rootView, playButtonLayout, podcastButtton,
          recyclerView);
    }
    // The resource name is resolved only on the failure path, using the ID left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
