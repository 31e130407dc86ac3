/*
 * Binds the thirty required views of the fragment_empty_home layout to typed fields under a
 * NestedScrollView root. inflate inflates that layout and passes the root to bind. bind looks up
 * each view by id in alphabetical field order and calls the private constructor only after every
 * lookup has returned a view. Many fields share a type, so the binding relies on ids and argument
 * order, not on types, to pair each view with its field. On the first missing view bind throws,
 * and no partial binding is returned.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;
import com.google.android.gms.ads.AdView;

@SuppressWarnings("ALL")
public final class FragmentEmptyHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to NestedScrollView, so the layout must use
   * that class at its top level.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * AdView comes from the Google Mobile Ads library; bind treats it as required like every other
   * field, so a layout without an adView id fails to bind.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView articleHeader;

  @NonNull
  public final ConstraintLayout articleLayout;

  /**
   * bind supplies only the view itself, with no adapter or layout manager set here.
   */
  @NonNull
  public final RecyclerView articleRecyclerView;

  @NonNull
  public final TextView articleSeeAll;

  /**
   * The androidx CardView class, so the view with this id must be that class or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final CardView featuredCardView;

  @NonNull
  public final ImageView featuredImageView;

  @NonNull
  public final FrameLayout featuredLayout;

  @NonNull
  public final TextView featuredTitle;

  @NonNull
  public final ImageView featuredVideoImageView;

  @NonNull
  public final TextView featuredVideoTitle;

  @NonNull
  public final RelativeLayout featuredVideoView;

  @NonNull
  public final TextView getStarted;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; a layout using the
   * platform class under homeToolbar makes bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final ImageView homeToolbarMenu;

  @NonNull
  public final TextView importBtn;

  @NonNull
  public final TextView importLeagueHome;

  @NonNull
  public final TextView itsFree;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView playerNewsHeader;

  @NonNull
  public final ConstraintLayout playerNewsLayout;

  @NonNull
  public final RecyclerView playerNewsRecyclerView;

  @NonNull
  public final TextView playerNewsSeeAll;

  @NonNull
  public final TextView podcastHeader;

  @NonNull
  public final ConstraintLayout podcastLayout;

  @NonNull
  public final RecyclerView podcastRecyclerView;

  @NonNull
  public final TextView podcastSeeAll;

  @NonNull
  public final TextView videoHeader;

  @NonNull
  public final RecyclerView videoRecyclerView;

  @NonNull
  public final TextView videoSellAll;

  /**
   * Stores 31 references in parameter order; with fourteen TextView parameters, swapping two still
   * compiles and binds the wrong text views.
   */
  private FragmentEmptyHomeBinding(@NonNull NestedScrollView rootView, @NonNull AdView adView,
      @NonNull TextView articleHeader, @NonNull ConstraintLayout articleLayout,
      @NonNull RecyclerView articleRecyclerView, @NonNull TextView articleSeeAll,
      @NonNull CardView featuredCardView, @NonNull ImageView featuredImageView,
      @NonNull FrameLayout featuredLayout, @NonNull TextView featuredTitle,
      @NonNull ImageView featuredVideoImageView, @NonNull TextView featuredVideoTitle,
      @NonNull RelativeLayout featuredVideoView, @NonNull TextView getStarted,
      @NonNull Toolbar homeToolbar, @NonNull ImageView homeToolbarMenu, @NonNull TextView importBtn,
      @NonNull TextView importLeagueHome, @NonNull TextView itsFree, @NonNull ImageView logo,
      @NonNull TextView playerNewsHeader, @NonNull ConstraintLayout playerNewsLayout,
      @NonNull RecyclerView playerNewsRecyclerView, @NonNull TextView playerNewsSeeAll,
      @NonNull TextView podcastHeader, @NonNull ConstraintLayout podcastLayout,
      @NonNull RecyclerView podcastRecyclerView, @NonNull TextView podcastSeeAll,
      @NonNull TextView videoHeader, @NonNull RecyclerView videoRecyclerView,
      @NonNull TextView videoSellAll) {
    this.rootView = rootView;
    this.adView = adView;
    this.articleHeader = articleHeader;
    this.articleLayout = articleLayout;
    this.articleRecyclerView = articleRecyclerView;
    this.articleSeeAll = articleSeeAll;
    this.featuredCardView = featuredCardView;
    this.featuredImageView = featuredImageView;
    this.featuredLayout = featuredLayout;
    this.featuredTitle = featuredTitle;
    this.featuredVideoImageView = featuredVideoImageView;
    this.featuredVideoTitle = featuredVideoTitle;
    this.featuredVideoView = featuredVideoView;
    this.getStarted = getStarted;
    this.homeToolbar = homeToolbar;
    this.homeToolbarMenu = homeToolbarMenu;
    this.importBtn = importBtn;
    this.importLeagueHome = importLeagueHome;
    this.itsFree = itsFree;
    this.logo = logo;
    this.playerNewsHeader = playerNewsHeader;
    this.playerNewsLayout = playerNewsLayout;
    this.playerNewsRecyclerView = playerNewsRecyclerView;
    this.playerNewsSeeAll = playerNewsSeeAll;
    this.podcastHeader = podcastHeader;
    this.podcastLayout = podcastLayout;
    this.podcastRecyclerView = podcastRecyclerView;
    this.podcastSeeAll = podcastSeeAll;
    this.videoHeader = videoHeader;
    this.videoRecyclerView = videoRecyclerView;
    this.videoSellAll = videoSellAll;
  }

  /**
   * Returns the same root instance on every call, typed as NestedScrollView so callers need no
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root rather than parent;
    // parent only shapes the layout params. Attaching, when asked, happens in the next step, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_empty_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Thirty lookups run in sequence, and the first null breaks out with id naming that view. For
    // example, if get_started is missing, the twelve lookups before it succeed, id equals
    // R.id.get_started, and the seventeen after it are skipped.
    missingId: {
      // findChildViewById searches the views below rootView and skips rootView itself, so an id
      // placed on the root element would not be found.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.articleHeader;
      TextView articleHeader = ViewBindings.findChildViewById(rootView, id);
      if (articleHeader == null) {
        break missingId;
      }

      id = R.id.articleLayout;
      ConstraintLayout articleLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleLayout == null) {
        break missingId;
      }

      id = R.id.articleRecyclerView;
      RecyclerView articleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articleRecyclerView == null) {
        break missingId;
      }

      id = R.id.articleSeeAll;
      TextView articleSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (articleSeeAll == null) {
        break missingId;
      }

      id = R.id.featuredCardView;
      CardView featuredCardView = ViewBindings.findChildViewById(rootView, id);
      if (featuredCardView == null) {
        break missingId;
      }

      id = R.id.featuredImageView;
      ImageView featuredImageView = ViewBindings.findChildViewById(rootView, id);
      if (featuredImageView == null) {
        break missingId;
      }

      id = R.id.featuredLayout;
      FrameLayout featuredLayout = ViewBindings.findChildViewById(rootView, id);
      if (featuredLayout == null) {
        break missingId;
      }

      id = R.id.featuredTitle;
      TextView featuredTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuredTitle == null) {
        break missingId;
      }

      id = R.id.featuredVideoImageView;
      ImageView featuredVideoImageView = ViewBindings.findChildViewById(rootView, id);
      if (featuredVideoImageView == null) {
        break missingId;
      }

      id = R.id.featuredVideoTitle;
      TextView featuredVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuredVideoTitle == null) {
        break missingId;
      }

      id = R.id.featuredVideoView;
      RelativeLayout featuredVideoView = ViewBindings.findChildViewById(rootView, id);
      if (featuredVideoView == null) {
        break missingId;
      }

      // The id constant is get_started while the field is getStarted; the same split applies to
      // import_btn, import_league_home and its_free, so searches for one spelling miss the other.
      id = R.id.get_started;
      TextView getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      // The generic return is assigned to a Toolbar variable, so a view of another class under
      // this id raises ClassCastException here rather than yielding null.
      id = R.id.homeToolbar;
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.homeToolbarMenu;
      ImageView homeToolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbarMenu == null) {
        break missingId;
      }

      id = R.id.import_btn;
      TextView importBtn = ViewBindings.findChildViewById(rootView, id);
      if (importBtn == null) {
        break missingId;
      }

      id = R.id.import_league_home;
      TextView importLeagueHome = ViewBindings.findChildViewById(rootView, id);
      if (importLeagueHome == null) {
        break missingId;
      }

      id = R.id.its_free;
      TextView itsFree = ViewBindings.findChildViewById(rootView, id);
      if (itsFree == null) {
        break missingId;
      }

      // Like featuredImageView and featuredVideoImageView, this ImageView is bound with no image
      // set by this class.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The playerNews, podcast and article groups each bind a header, a ConstraintLayout, a
      // RecyclerView and a see-all TextView; their lookups stay adjacent because lookups follow
      // alphabetical field order.
      id = R.id.playerNewsHeader;
      TextView playerNewsHeader = ViewBindings.findChildViewById(rootView, id);
      if (playerNewsHeader == null) {
        break missingId;
      }

      id = R.id.playerNewsLayout;
      ConstraintLayout playerNewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerNewsLayout == null) {
        break missingId;
      }

      id = R.id.playerNewsRecyclerView;
      RecyclerView playerNewsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playerNewsRecyclerView == null) {
        break missingId;
      }

      id = R.id.playerNewsSeeAll;
      TextView playerNewsSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (playerNewsSeeAll == null) {
        break missingId;
      }

      id = R.id.podcastHeader;
      TextView podcastHeader = ViewBindings.findChildViewById(rootView, id);
      if (podcastHeader == null) {
        break missingId;
      }

      id = R.id.podcastLayout;
      ConstraintLayout podcastLayout = ViewBindings.findChildViewById(rootView, id);
      if (podcastLayout == null) {
        break missingId;
      }

      id = R.id.podcastRecyclerView;
      RecyclerView podcastRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (podcastRecyclerView == null) {
        break missingId;
      }

      id = R.id.podcastSeeAll;
      TextView podcastSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (podcastSeeAll == null) {
        break missingId;
      }

      id = R.id.videoHeader;
      TextView videoHeader = ViewBindings.findChildViewById(rootView, id);
      if (videoHeader == null) {
        break missingId;
      }

      id = R.id.videoRecyclerView;
      RecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every one of the thirty views was found.
      id = R.id.videoSellAll;
      TextView videoSellAll = ViewBindings.findChildViewById(rootView, id);
      if (videoSellAll == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after all lookups pass, so a wrong root class shows
      // up as ClassCastException, not as a missing-view error.
      return new FragmentEmptyHomeBinding((NestedScrollView) rootView, adView, articleHeader,
          articleLayout, articleRecyclerView, articleSeeAll, featuredCardView, featuredImageView,
          featuredLayout, featuredTitle, featuredVideoImageView, featuredVideoTitle,
          featuredVideoView, getStarted, homeToolbar, homeToolbarMenu, importBtn, importLeagueHome,
          itsFree, logo, playerNewsHeader, playerNewsLayout, playerNewsRecyclerView,
          playerNewsSeeAll, podcastHeader, podcastLayout, podcastRecyclerView, podcastSeeAll,
          videoHeader, videoRecyclerView, videoSellAll);
    }
    // Reached only through a break; getResourceName converts the failing int id into a
    // package:id/entry name, and the thrown NullPointerException carries it, e.g. ending in
    // id/get_started.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
