/*
 * Connects the views of the fragment_home layout, a NestedScrollView root with 55 required
 * descendants, to typed public fields. inflate creates the view tree from R.layout.fragment_home
 * and passes its root to bind. bind looks up each descendant by id in a fixed order and calls the
 * private constructor only once all are found. A missing descendant stops bind at the first gap
 * with a NullPointerException naming that id, so a binding object exists only when the layout
 * supplies every view. The binding keeps no other state; its fields are final references into that
 * tree.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.evdenor.myplaybookmlb.FPHorizontalScrollView;
import com.evdenor.myplaybookmlb.R;
import com.github.mikephil.charting.charts.RadarChart;
import com.google.android.gms.ads.AdView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, unlike the children, which are public final fields
   * that callers can read but not reassign.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Looked up under R.id.ad_view, whose spelling differs from this field's, so a missing-view
   * message about it names ad_view.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView articleHeader;

  @NonNull
  public final ConstraintLayout articleLayout;

  /**
   * Requires the view under R.id.articleRecyclerView to be an androidx RecyclerView; the same
   * holds for the four other RecyclerView fields, each bound from its own id.
   */
  @NonNull
  public final RecyclerView articleRecyclerView;

  @NonNull
  public final TextView articleSeeAll;

  /**
   * The view under R.id.chart must be a RadarChart or a subclass of it, since the lookup result is
   * cast to this type.
   */
  @NonNull
  public final RadarChart chart;

  @NonNull
  public final FrameLayout chartFrameLayout;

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

  /**
   * Typed as RelativeLayout rather than plain View, so changing the layout's container class for
   * R.id.featuredVideoView also means changing this field, the constructor parameter and the local
   * in bind.
   */
  @NonNull
  public final RelativeLayout featuredVideoView;

  @NonNull
  public final TextView gamedayButton;

  @NonNull
  public final ConstraintLayout homeConstraintLayout;

  /**
   * This is the androidx Toolbar; a layout that puts the platform android.widget.Toolbar under
   * R.id.homeToolbar would fail the cast in bind, as neither class extends the other.
   */
  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final ImageView homeToolbarMenu;

  @NonNull
  public final ImageView icPremiumPromoAlt;

  @NonNull
  public final ImageView icShortcutLeagueAnalyzer;

  /**
   * Bound from R.id.icShortcutSSA; the field's capitalisation differs from the id's, which matters
   * when searching the layout or reading an error message.
   */
  @NonNull
  public final ImageView icShortcutSsa;

  @NonNull
  public final ImageView icShortcutTradeAnalyzer;

  @NonNull
  public final ImageView icShortcutWaiverAssistant;

  @NonNull
  public final TextView leagueInfo;

  @NonNull
  public final ConstraintLayout loggedInPremiumLayout;

  @NonNull
  public final LinearLayout noDraftLayout;

  @NonNull
  public final TextView playerNewsHeader;

  @NonNull
  public final ConstraintLayout playerNewsLayout;

  @NonNull
  public final RecyclerView playerNewsRecyclerView;

  @NonNull
  public final TextView playerNewsSeeAll;

  @NonNull
  public final TextView playoffOddsView;

  @NonNull
  public final TextView podcastHeader;

  @NonNull
  public final ConstraintLayout podcastLayout;

  @NonNull
  public final RecyclerView podcastRecyclerView;

  @NonNull
  public final TextView podcastSeeAll;

  @NonNull
  public final TextView powerRankingLabel;

  @NonNull
  public final TextView premiumHeader;

  /**
   * Typed as the app's own FPHorizontalScrollView, so the layout must declare that class, or a
   * subclass, for this id rather than a plain HorizontalScrollView.
   */
  @NonNull
  public final FPHorizontalScrollView premiumHorizontalScroll;

  @NonNull
  public final ConstraintLayout premiumLayout;

  @NonNull
  public final TextView premiumTypeHeader;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView standingsView;

  @NonNull
  public final ImageView starIconView;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final ConstraintLayout transactionLayout;

  @NonNull
  public final RecyclerView transactionRecyclerView;

  @NonNull
  public final TextView transactionSeeAll;

  @NonNull
  public final TextView treansactionHeader;

  @NonNull
  public final ImageView trophyIconView;

  @NonNull
  public final TextView videoHeader;

  @NonNull
  public final RecyclerView videoRecyclerView;

  @NonNull
  public final TextView videoSellAll;

  @NonNull
  public final TextView weekLabel;

  /**
   * Declared as plain View, so any view class under R.id.whiteDivider satisfies bind; every other
   * child field needs its exact class or a subclass.
   */
  @NonNull
  public final View whiteDivider;

  /**
   * Stores the references without checks, relying on bind to supply non-null views in parameter
   * order. Many neighbouring parameters share a type, so swapped arguments would still compile and
   * bind the wrong views; adding a view means changing the field, this list, the lookup in bind
   * and the final call together.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull AdView adView,
      @NonNull TextView articleHeader, @NonNull ConstraintLayout articleLayout,
      @NonNull RecyclerView articleRecyclerView, @NonNull TextView articleSeeAll,
      @NonNull RadarChart chart, @NonNull FrameLayout chartFrameLayout,
      @NonNull CardView featuredCardView, @NonNull ImageView featuredImageView,
      @NonNull FrameLayout featuredLayout, @NonNull TextView featuredTitle,
      @NonNull ImageView featuredVideoImageView, @NonNull TextView featuredVideoTitle,
      @NonNull RelativeLayout featuredVideoView, @NonNull TextView gamedayButton,
      @NonNull ConstraintLayout homeConstraintLayout, @NonNull Toolbar homeToolbar,
      @NonNull ImageView homeToolbarMenu, @NonNull ImageView icPremiumPromoAlt,
      @NonNull ImageView icShortcutLeagueAnalyzer, @NonNull ImageView icShortcutSsa,
      @NonNull ImageView icShortcutTradeAnalyzer, @NonNull ImageView icShortcutWaiverAssistant,
      @NonNull TextView leagueInfo, @NonNull ConstraintLayout loggedInPremiumLayout,
      @NonNull LinearLayout noDraftLayout, @NonNull TextView playerNewsHeader,
      @NonNull ConstraintLayout playerNewsLayout, @NonNull RecyclerView playerNewsRecyclerView,
      @NonNull TextView playerNewsSeeAll, @NonNull TextView playoffOddsView,
      @NonNull TextView podcastHeader, @NonNull ConstraintLayout podcastLayout,
      @NonNull RecyclerView podcastRecyclerView, @NonNull TextView podcastSeeAll,
      @NonNull TextView powerRankingLabel, @NonNull TextView premiumHeader,
      @NonNull FPHorizontalScrollView premiumHorizontalScroll,
      @NonNull ConstraintLayout premiumLayout, @NonNull TextView premiumTypeHeader,
      @NonNull TextView rankText, @NonNull TextView standingsView, @NonNull ImageView starIconView,
      @NonNull ImageView teamLogo, @NonNull TextView teamName,
      @NonNull ConstraintLayout transactionLayout, @NonNull RecyclerView transactionRecyclerView,
      @NonNull TextView transactionSeeAll, @NonNull TextView treansactionHeader,
      @NonNull ImageView trophyIconView, @NonNull TextView videoHeader,
      @NonNull RecyclerView videoRecyclerView, @NonNull TextView videoSellAll,
      @NonNull TextView weekLabel, @NonNull View whiteDivider) {
    this.rootView = rootView;
    this.adView = adView;
    this.articleHeader = articleHeader;
    this.articleLayout = articleLayout;
    this.articleRecyclerView = articleRecyclerView;
    this.articleSeeAll = articleSeeAll;
    this.chart = chart;
    this.chartFrameLayout = chartFrameLayout;
    this.featuredCardView = featuredCardView;
    this.featuredImageView = featuredImageView;
    this.featuredLayout = featuredLayout;
    this.featuredTitle = featuredTitle;
    this.featuredVideoImageView = featuredVideoImageView;
    this.featuredVideoTitle = featuredVideoTitle;
    this.featuredVideoView = featuredVideoView;
    this.gamedayButton = gamedayButton;
    this.homeConstraintLayout = homeConstraintLayout;
    this.homeToolbar = homeToolbar;
    this.homeToolbarMenu = homeToolbarMenu;
    this.icPremiumPromoAlt = icPremiumPromoAlt;
    this.icShortcutLeagueAnalyzer = icShortcutLeagueAnalyzer;
    this.icShortcutSsa = icShortcutSsa;
    this.icShortcutTradeAnalyzer = icShortcutTradeAnalyzer;
    this.icShortcutWaiverAssistant = icShortcutWaiverAssistant;
    this.leagueInfo = leagueInfo;
    this.loggedInPremiumLayout = loggedInPremiumLayout;
    this.noDraftLayout = noDraftLayout;
    this.playerNewsHeader = playerNewsHeader;
    this.playerNewsLayout = playerNewsLayout;
    this.playerNewsRecyclerView = playerNewsRecyclerView;
    this.playerNewsSeeAll = playerNewsSeeAll;
    this.playoffOddsView = playoffOddsView;
    this.podcastHeader = podcastHeader;
    this.podcastLayout = podcastLayout;
    this.podcastRecyclerView = podcastRecyclerView;
    this.podcastSeeAll = podcastSeeAll;
    this.powerRankingLabel = powerRankingLabel;
    this.premiumHeader = premiumHeader;
    this.premiumHorizontalScroll = premiumHorizontalScroll;
    this.premiumLayout = premiumLayout;
    this.premiumTypeHeader = premiumTypeHeader;
    this.rankText = rankText;
    this.standingsView = standingsView;
    this.starIconView = starIconView;
    this.teamLogo = teamLogo;
    this.teamName = teamName;
    this.transactionLayout = transactionLayout;
    this.transactionRecyclerView = transactionRecyclerView;
    this.transactionSeeAll = transactionSeeAll;
    this.treansactionHeader = treansactionHeader;
    this.trophyIconView = trophyIconView;
    this.videoHeader = videoHeader;
    this.videoRecyclerView = videoRecyclerView;
    this.videoSellAll = videoSellAll;
    this.weekLabel = weekLabel;
    this.whiteDivider = whiteDivider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The return type narrows ViewBinding's View to NestedScrollView, so callers can use scroll
    // methods without casting.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached, and the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params for the root; attaching is left to the
    // addView below so that bind always receives the layout root rather than the parent, which
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout lacking a required view throws
    // only after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A failed lookup uses break to leave this labeled block, skipping the return and falling
    // through to the throw with id set to the id that failed; success leaves only through the
    // return at the end.
    missingId: {
      // Lookups run in field order, so only the first missing view is reported: if both chart and
      // weekLabel are absent, the message names chart, and weekLabel surfaces only after chart is
      // restored.
      id = R.id.ad_view;
      // findChildViewById takes its result type from this assignment, so a view with this id but
      // of another class raises ClassCastException here rather than the missing-view
      // NullPointerException.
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

      id = R.id.chart;
      RadarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chartFrameLayout;
      FrameLayout chartFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartFrameLayout == null) {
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

      // Typed as TextView, so a Button under this id passes, since Button extends TextView; an
      // ImageButton would not.
      id = R.id.gamedayButton;
      TextView gamedayButton = ViewBindings.findChildViewById(rootView, id);
      if (gamedayButton == null) {
        break missingId;
      }

      id = R.id.homeConstraintLayout;
      ConstraintLayout homeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeConstraintLayout == null) {
        break missingId;
      }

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

      id = R.id.icPremiumPromoAlt;
      ImageView icPremiumPromoAlt = ViewBindings.findChildViewById(rootView, id);
      if (icPremiumPromoAlt == null) {
        break missingId;
      }

      id = R.id.icShortcutLeagueAnalyzer;
      ImageView icShortcutLeagueAnalyzer = ViewBindings.findChildViewById(rootView, id);
      if (icShortcutLeagueAnalyzer == null) {
        break missingId;
      }

      id = R.id.icShortcutSSA;
      ImageView icShortcutSsa = ViewBindings.findChildViewById(rootView, id);
      if (icShortcutSsa == null) {
        break missingId;
      }

      id = R.id.icShortcutTradeAnalyzer;
      ImageView icShortcutTradeAnalyzer = ViewBindings.findChildViewById(rootView, id);
      if (icShortcutTradeAnalyzer == null) {
        break missingId;
      }

      id = R.id.icShortcutWaiverAssistant;
      ImageView icShortcutWaiverAssistant = ViewBindings.findChildViewById(rootView, id);
      if (icShortcutWaiverAssistant == null) {
        break missingId;
      }

      id = R.id.leagueInfo;
      TextView leagueInfo = ViewBindings.findChildViewById(rootView, id);
      if (leagueInfo == null) {
        break missingId;
      }

      id = R.id.loggedInPremiumLayout;
      ConstraintLayout loggedInPremiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedInPremiumLayout == null) {
        break missingId;
      }

      // Must be a LinearLayout or subclass; a ConstraintLayout under this id would pass the null
      // check but fail the cast.
      id = R.id.noDraftLayout;
      LinearLayout noDraftLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDraftLayout == null) {
        break missingId;
      }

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

      id = R.id.playoffOddsView;
      TextView playoffOddsView = ViewBindings.findChildViewById(rootView, id);
      if (playoffOddsView == null) {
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

      id = R.id.powerRankingLabel;
      TextView powerRankingLabel = ViewBindings.findChildViewById(rootView, id);
      if (powerRankingLabel == null) {
        break missingId;
      }

      id = R.id.premiumHeader;
      TextView premiumHeader = ViewBindings.findChildViewById(rootView, id);
      if (premiumHeader == null) {
        break missingId;
      }

      id = R.id.premiumHorizontalScroll;
      FPHorizontalScrollView premiumHorizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (premiumHorizontalScroll == null) {
        break missingId;
      }

      id = R.id.premiumLayout;
      ConstraintLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.premiumTypeHeader;
      TextView premiumTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (premiumTypeHeader == null) {
        break missingId;
      }

      id = R.id.rankText;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.standingsView;
      TextView standingsView = ViewBindings.findChildViewById(rootView, id);
      if (standingsView == null) {
        break missingId;
      }

      id = R.id.starIconView;
      ImageView starIconView = ViewBindings.findChildViewById(rootView, id);
      if (starIconView == null) {
        break missingId;
      }

      id = R.id.teamLogo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // The article, player news, podcast and transaction containers are each checked separately,
      // and their RecyclerView and See All views are searched from the root as well, not from
      // within the container found here.
      id = R.id.transactionLayout;
      ConstraintLayout transactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionLayout == null) {
        break missingId;
      }

      id = R.id.transactionRecyclerView;
      RecyclerView transactionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (transactionRecyclerView == null) {
        break missingId;
      }

      id = R.id.transactionSeeAll;
      TextView transactionSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (transactionSeeAll == null) {
        break missingId;
      }

      id = R.id.treansactionHeader;
      TextView treansactionHeader = ViewBindings.findChildViewById(rootView, id);
      if (treansactionHeader == null) {
        break missingId;
      }

      id = R.id.trophyIconView;
      ImageView trophyIconView = ViewBindings.findChildViewById(rootView, id);
      if (trophyIconView == null) {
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

      id = R.id.videoSellAll;
      TextView videoSellAll = ViewBindings.findChildViewById(rootView, id);
      if (videoSellAll == null) {
        break missingId;
      }

      id = R.id.weekLabel;
      TextView weekLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekLabel == null) {
        break missingId;
      }

      id = R.id.whiteDivider;
      // Last lookup; reaching the return below means all 55 ids were found with matching types.
      View whiteDivider = ViewBindings.findChildViewById(rootView, id);
      if (whiteDivider == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only here, after all lookups; a root of another class
      // with every child present fails with ClassCastException instead of the missing-view error.
      // The argument order must match the constructor's parameter order exactly.
      return new FragmentHomeBinding((NestedScrollView) rootView, adView, articleHeader,
          articleLayout, articleRecyclerView, articleSeeAll, chart, chartFrameLayout, featuredCardView,
          featuredImageView, featuredLayout, featuredTitle, featuredVideoImageView, featuredVideoTitle,
          featuredVideoView, gamedayButton, homeConstraintLayout, homeToolbar, homeToolbarMenu,
          icPremiumPromoAlt, icShortcutLeagueAnalyzer, icShortcutSsa, icShortcutTradeAnalyzer,
          icShortcutWaiverAssistant, leagueInfo, loggedInPremiumLayout, noDraftLayout, playerNewsHeader,
          playerNewsLayout, playerNewsRecyclerView, playerNewsSeeAll, playoffOddsView, podcastHeader,
          podcastLayout, podcastRecyclerView, podcastSeeAll, powerRankingLabel, premiumHeader,
          premiumHorizontalScroll, premiumLayout, premiumTypeHeader, rankText, standingsView,
          starIconView, teamLogo, teamName, transactionLayout, transactionRecyclerView,
          transactionSeeAll, treansactionHeader, trophyIconView, videoHeader, videoRecyclerView,
          videoSellAll, weekLabel, whiteDivider);
    }
    // getResourceName turns the integer id into its package-qualified name, e.g. text ending in
    // id/ad_view when the ad view is absent, so the message identifies the layout entry rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means inflate and bind either hand back a complete
    // binding or fail, so callers need no null checks on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
