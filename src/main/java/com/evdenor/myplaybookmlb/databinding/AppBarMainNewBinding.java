/*
 * Gives callers typed references to the views of the app_bar_main_new layout so they do not need
 * to look views up again. inflate builds the layout and passes its root to bind. A caller that
 * already holds an inflated root can call bind directly. bind looks up each required child by id
 * in a fixed order and passes them all to the private constructor. If any child is absent, binding
 * stops with an exception that names that child's resource, and no instance is created.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.draggablePanel.DraggableView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

public final class AppBarMainNewBinding implements ViewBinding {
  /**
   * The root of the bound tree. It is kept private and exposed only through getRoot, which narrows
   * the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adHolder;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final DraggableView draggablePanel;

  @NonNull
  public final ImageView icArrowDown;

  @NonNull
  public final ImageView icClose;

  /**
   * This view is not looked up by id. bind stores the root view itself here, so mainLayout and
   * getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final ConstraintLayout videoBottomLayout;

  @NonNull
  public final TextView videoDescription;

  @NonNull
  public final TextView videoHeader;

  @NonNull
  public final TextView videoTimestamp;

  @NonNull
  public final AppCompatImageView youtubeButton;

  /**
   * youtubePlayer and youtubePlayerFullscreen are two separate player views, and both are
   * required. bind fails if either id is absent.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayer;

  @NonNull
  public final YouTubePlayerView youtubePlayerFullscreen;

  /**
   * The constructor is private, so bind is the only way to create an instance. Because bind passes
   * only views it has found, every field is non-null.
   */
  private AppBarMainNewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adHolder,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull View bottomShadow,
      @NonNull DraggableView draggablePanel, @NonNull ImageView icArrowDown,
      @NonNull ImageView icClose, @NonNull RelativeLayout mainLayout,
      @NonNull MaterialSearchView searchView, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarContainer, @NonNull ConstraintLayout videoBottomLayout,
      @NonNull TextView videoDescription, @NonNull TextView videoHeader,
      @NonNull TextView videoTimestamp, @NonNull AppCompatImageView youtubeButton,
      @NonNull YouTubePlayerView youtubePlayer,
      @NonNull YouTubePlayerView youtubePlayerFullscreen) {
    this.rootView = rootView;
    this.adHolder = adHolder;
    this.bottomNavigationView = bottomNavigationView;
    this.bottomShadow = bottomShadow;
    this.draggablePanel = draggablePanel;
    this.icArrowDown = icArrowDown;
    this.icClose = icClose;
    this.mainLayout = mainLayout;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.videoBottomLayout = videoBottomLayout;
    this.videoDescription = videoDescription;
    this.videoHeader = videoHeader;
    this.videoTimestamp = videoTimestamp;
    this.youtubeButton = youtubeButton;
    this.youtubePlayer = youtubePlayer;
    this.youtubePlayerFullscreen = youtubePlayerFullscreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no parent to build layout params from. A caller using
   * this overload must add getRoot() to a container itself.
   */
  @NonNull
  public static AppBarMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, while a
    // non-null parent still supplies layout params. Attaching happens separately below, so bind
    // always receives the root.
    View root = inflater.inflate(R.layout.app_bar_main_new, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainNewBinding bind(@NonNull View rootView) {
    // id always holds the last id tried. When a lookup fails, the message built after the block
    // names exactly that view.
    int id;
    // Each successful lookup falls through to the next one. The first null breaks out of the
    // labeled block, skips the return and reaches the throw. The lookup order decides which id is
    // reported when several are missing: with both toolbar and video_header absent, toolbar is
    // checked first, so toolbar is named.
    missingId: {
      id = R.id.ad_holder;
      // findChildViewById searches beneath rootView, and its result type is inferred from the
      // variable. A view with the right id but the wrong class therefore fails with
      // ClassCastException at this assignment, not with the missing-id error.
      RelativeLayout adHolder = ViewBindings.findChildViewById(rootView, id);
      if (adHolder == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.draggable_panel;
      DraggableView draggablePanel = ViewBindings.findChildViewById(rootView, id);
      if (draggablePanel == null) {
        break missingId;
      }

      id = R.id.ic_arrow_down;
      ImageView icArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (icArrowDown == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      // This cast requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after the first six lookups and before search_view is tried.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.search_view;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.video_bottom_layout;
      ConstraintLayout videoBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoBottomLayout == null) {
        break missingId;
      }

      id = R.id.video_description;
      TextView videoDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoDescription == null) {
        break missingId;
      }

      id = R.id.video_header;
      TextView videoHeader = ViewBindings.findChildViewById(rootView, id);
      if (videoHeader == null) {
        break missingId;
      }

      id = R.id.video_timestamp;
      TextView videoTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (videoTimestamp == null) {
        break missingId;
      }

      id = R.id.youtube_button;
      AppCompatImageView youtubeButton = ViewBindings.findChildViewById(rootView, id);
      if (youtubeButton == null) {
        break missingId;
      }

      id = R.id.youtube_player;
      YouTubePlayerView youtubePlayer = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayer == null) {
        break missingId;
      }

      id = R.id.youtube_player_fullscreen;
      YouTubePlayerView youtubePlayerFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerFullscreen == null) {
        break missingId;
      }

      return new AppBarMainNewBinding((RelativeLayout) rootView, adHolder, bottomNavigationView,
          bottomShadow, draggablePanel, icArrowDown, icClose, mainLayout, searchView, toolbar,
          toolbarContainer, videoBottomLayout, videoDescription, videoHeader, videoTimestamp,
          youtubeButton, youtubePlayer, youtubePlayerFullscreen);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
