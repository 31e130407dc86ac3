/*
 * Drives the app's home screen. Once the view exists, it fills the league header (team name,
 * league, logo) and shows either premium shortcuts or a promo. It then takes one of two paths: a
 * full data load for drafted leagues, or a news-only "no draft" layout. The full load pairs two
 * network responses. The first string feeds the radar chart, the standings and the recent
 * transactions; the second feeds player news and articles. The chart relies on initChart filling
 * the scores map with keys 1..n before drawChart reads them back in that order. Rx work is held in
 * one CompositeDisposable cleared in onDestroy, while the podcast and video feeds use plain
 * Retrofit callbacks.
 */
package com.evdenor.myplaybookmlb.home

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdenor.android.advice.podcast.PodcastFragment
import com.evdenor.myplaybookmlb.BaseFragment
import com.evdenor.myplaybookmlb.FPHorizontalScrollView
import com.evdenor.myplaybookmlb.Feed.ArticleWebActivity
import com.evdenor.myplaybookmlb.FeedPagerFragment
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.LeagueAnalyzerFragment
import com.evdenor.myplaybookmlb.LeagueTransactionFragment
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.NewsActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.TradeAnalyzer.TradeAnalyzerFinalFragment
import com.evdenor.myplaybookmlb.TradeAnalyzer.TradeAnalyzerFirstFragment
import com.evdenor.myplaybookmlb.WaiverAssistant.WaiverAssistantFinalFragment
import com.evdenor.myplaybookmlb.customobjects.AddDropPlayer
import com.evdenor.myplaybookmlb.customobjects.NewsItem
import com.evdenor.myplaybookmlb.customobjects.User
import com.evdenor.myplaybookmlb.di.APIService
import com.evdenor.myplaybookmlb.di.DaggerNetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkModule
import com.evdenor.myplaybookmlb.league.LeaguePagerFragment
import com.evdenor.myplaybookmlb.league.PowerRankingsFragment
import com.evdenor.myplaybookmlb.league.TransactionItem
import com.evdenor.myplaybookmlb.league.TransactionLeagueAdapter
import com.evdenor.myplaybookmlb.lineup.NewStartSitAssistantFragment
import com.evdenor.myplaybookmlb.players.TopWaiverAssistantFragment
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.myplaybookmlb.spanWith
import com.evdenor.myplaybookmlb.ui.screenDensity
import com.evdenor.myplaybookmlb.util.FPNetwork
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject
import javax.inject.Named

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

import okhttp3.OkHttpClient

import org.json.JSONArray
import org.json.JSONObject
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import retrofit2.http.GET

import timber.log.Timber

/**
 * Every navigation casts the host activity to NewMainActivity, so this fragment must be hosted by
 * that activity or those casts throw.
 */
class HomeFragment : BaseFragment() {
    /**
     * Assigned in onCreateView. Being lateinit, it throws if read before the view is inflated.
     */
    lateinit var fragmentView: View
    /**
     * Stored in onAttach and never cleared here. Several methods dereference it with !!, so they
     * assume the fragment is attached.
     */
    internal var mContext: Context? = null
    /**
     * Set true by each onCreateView and set false when a news or home-data stream completes.
     * onViewCreated fills the league sections only while it is true.
     */
    var needToReloadData: Boolean = false

    /**
     * Built in onCreate. The inject call there fills service, so service can only be used after
     * onCreate.
     */
    lateinit var networkComponent: NetworkComponent
    @Inject
    @Named("API")
    lateinit var service: APIService

    /**
     * Log tag shared by the Rx error and completion logs below.
     */
    val TAG = "HomeFragment"
    var players: ArrayList<HashMap<String, String>> = ArrayList()

    /**
     * Holds the disposables from loadNews and loadHomeScreenData. Clearing it in onDestroy drops
     * any pending home requests.
     */
    val subscriptions = CompositeDisposable()

    /**
     * Stat-category label per 1-based axis index, filled by initChart.
     */
    private val factors = HashMap<Int, String>()
    /**
     * Per-axis score already scaled onto the chart's 0–60 range, keyed 1..n by initChart.
     * drawChart reads keys 1 to size and needs them contiguous.
     */
    private val scores = HashMap<Int, Float>()
    /**
     * Team points for the chart, cleared and rebuilt on each drawChart call.
     */
    private val entries = ArrayList<RadarEntry>()
    /**
     * Written by parseLeagueAnalysis, which leaves it at the index of the last standings entry it
     * read.
     */
    var powerRankingValue: Int = 0

    /**
     * Rebuilt by drawChart with up to four backdrop rings followed by the team's own data set.
     */
    private val dataSets = ArrayList<IRadarDataSet>()
    /**
     * Replaced with a fresh list on every displayPlayerNews call, so old items never accumulate.
     */
    private var homeNews: ArrayList<NewsItem> = ArrayList()

    /**
     * Captures the context for later !! uses and publishes the scaled density used to size the
     * logo in pixels.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        screenDensity = resources.displayMetrics.scaledDensity
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every added subscription but leaves the container usable, unlike dispose.
        subscriptions.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each fragment instance builds its own component; injection must come before any view
        // code calls service.
        networkComponent = DaggerNetworkComponent.builder().networkModule(NetworkModule()).build()
        networkComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A fresh view has empty sections, so the flag forces onViewCreated to populate them
        // again.
        fragmentView = inflater.inflate(R.layout.fragment_home, container, false)
        needToReloadData = true
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar menu icon opens the activity's side slider through onMenuClick.
        requireView().findViewById<ImageView>(R.id.homeToolbarMenu).setOnClickListener {
            onMenuClick()
        }
        // League sections are filled only for a new view with a current league. Otherwise the code
        // skips straight to ads and the shared feeds.
        if (needToReloadData && team_data.current_league != null) {

            // Premium shortcuts need a TeamData instance with a tier other than Basic. A null
            // instance falls through to the promo.
            if (TeamData.getInstance() != null && TeamData.getInstance().userTier != TeamData.UserTier.Basic) {
                displayPremiumShortcut()
            } else {
                displayPremiumPromoView()
            }

            requireView().findViewById<TextView>(R.id.teamName).text = team_data.current_league.teamName
            requireView().findViewById<TextView>(R.id.leagueInfo).text =
                team_data.current_league.leagueName + " - " + team_data.current_league.host

            with(team_data.current_league) {
                // Leagues without a logo URL, and any host containing "espn" in any case, get the
                // bundled logo at 60 density units square. Example: scaledDensity 2.75 truncates
                // to 2, giving a 120×120 px image with a 120 px corner radius.
                if (logoUrl.isNullOrEmpty() || host.lowercase().contains("espn")) {
                    Picasso.with(context).load(R.drawable.default_logo)
                        .resize(
                            60.times(screenDensity.toInt()),
                            60.times(screenDensity.toInt())
                        )
                        .transform(RoundedCornersTransformation(60.times(screenDensity.toInt()), 0)).into(requireView().findViewById<ImageView>(R.id.teamLogo))
                } else {
                    // Remote logos are only rounded, not resized, so the ImageView's own scaling
                    // applies.
                    Picasso.with(context).load(team_data.current_league.logoUrl)
                        .transform(
                            RoundedCornersTransformation(
                                60.times(screenDensity.toInt()),
                                0
                            )
                        ).into(requireView().findViewById<ImageView>(R.id.teamLogo))
                }
            }

            // The draft state chooses between the full data load and the no-draft layout.
            val hasDrafted = team_data.leagueHasDrafted()

            if (hasDrafted) {
                // A placeholder shows on the empty chart until initChart supplies data.
                requireView().findViewById<RadarChart>(R.id.chart)?.setNoDataText("Loading...")
                requireView().findViewById<RadarChart>(R.id.chart)?.invalidate()
                // onResume calls this as well, so a freshly created view requests the home data
                // from both places.
                loadHomeScreenData()
            } else {
                // display No Draft Message
                displayNoDraftState()
                // Without a draft, the news header is relabelled because the no-draft news list is
                // not filtered to the roster.
                requireView().findViewById<TextView>(R.id.playerNewsHeader).text = "PLAYER NEWS"
            }

            // Each "see all" link opens a destination in NewMainActivity. The feed links pick a
            // pager tab through a "pager_position" argument.
            requireView().findViewById<TextView>(R.id.transactionSeeAll).setOnClickListener {
                displayTransactionFragment()
            }

            requireView().findViewById<TextView>(R.id.playerNewsSeeAll).setOnClickListener {
                displayFeedFragment()
            }

            requireView().findViewById<TextView>(R.id.videoSellAll).setOnClickListener {
                displayVideoFragment()
            }

            requireView().findViewById<TextView>(R.id.articleSeeAll).setOnClickListener {
                displayArticleFeedFragment()
            }
        }

        // Both branches request an ad. For tiers other than Basic the AdView is then set GONE, so
        // it takes no layout space.
        if (team_data.userTier != TeamData.UserTier.Basic) {
            val adRequest = AdRequest.Builder().build()
            requireView().findViewById<AdView>(R.id.adView).loadAd(adRequest)
            requireView().findViewById<AdView>(R.id.adView).visibility = GONE
        } else {
            val adRequest = AdRequest.Builder().build()
            requireView().findViewById<AdView>(R.id.adView).loadAd(adRequest)
        }

        // The video feed and both weekly projection loads run whatever the league or draft state,
        // on every onViewCreated.
        getMLBVideoFeed()
        loadProjections(false, BaseFragment.ProjectionsType.Weekly)
        loadProjections(true, BaseFragment.ProjectionsType.Weekly)
    }

    /**
     * The promo image replaces the premium shortcut row. Tapping it logs a Firebase event and
     * opens the promo modal.
     */
    private fun displayPremiumPromoView() {
        requireView().findViewById<ConstraintLayout>(R.id.loggedInPremiumLayout).visibility = GONE
        requireView().findViewById<ImageView>(R.id.ic_premium_promo_alt).visibility = VISIBLE

        requireView().findViewById<ImageView>(R.id.ic_premium_promo_alt).setOnClickListener {
            Helpers.logFirebaseEvent("premium_promo_click", activity)
            displayPremiumPromoModal()
        }

    }

    private fun displayPremiumPromoModal() {
        val premiumPromoModal = PremiumPromoModal()
        // The modal is shown through the activity's fragment manager under the modal's own TAG.
        premiumPromoModal.show(requireActivity().supportFragmentManager, PremiumPromoModal.TAG)
    }

    /**
     * Wires the four shortcut icons for premium users; each one logs its own Firebase event.
     */
    private fun displayPremiumShortcut() {
        requireView().findViewById<FPHorizontalScrollView>(R.id.premiumHorizontalScroll).setOnScrollChangedListener { _, _, _, _ -> }
        requireView().findViewById<ConstraintLayout>(R.id.loggedInPremiumLayout).visibility = VISIBLE
        requireView().findViewById<ImageView>(R.id.ic_premium_promo_alt).visibility = GONE

        // Content descriptions come from string resources so screen readers can name each icon.
        requireView().findViewById<ImageView>(R.id.ic_shortcut_ssa).contentDescription = requireContext().getString(R.string.start_sit_assistant_shortcut)
        requireView().findViewById<ImageView>(R.id.ic_shortcut_ssa).setOnClickListener {
            val fragment: NewStartSitAssistantFragment = NewStartSitAssistantFragment()
            (activity as NewMainActivity).doIntentLaunch(fragment, "Lineup Assistant")
            Helpers.logFirebaseEvent(
                "startsit_assistant_start_view",
                activity
            )
        }
        requireView().findViewById<ImageView>(R.id.ic_shortcut_trade_analyzer).contentDescription = requireContext().getString(R.string.trade_analyzer)
        requireView().findViewById<ImageView>(R.id.ic_shortcut_trade_analyzer).setOnClickListener {
            val fragment: TradeAnalyzerFirstFragment = TradeAnalyzerFirstFragment()
            (activity as NewMainActivity).doIntentLaunch(fragment, "Trade Analyzer")
            Helpers.logFirebaseEvent("trade_assistant_view", activity)
        }
        requireView().findViewById<ImageView>(R.id.ic_shortcut_waiver_assistant).contentDescription = requireContext().getString(R.string.waiver_assistant)
        requireView().findViewById<ImageView>(R.id.ic_shortcut_waiver_assistant).setOnClickListener {
            val fragment: TopWaiverAssistantFragment = TopWaiverAssistantFragment()
            (activity as NewMainActivity).doIntentLaunch(fragment, "Waiver Assistant")
            Helpers.logFirebaseEvent("waiver_assistant_view", activity)
        }
        requireView().findViewById<ImageView>(R.id.ic_shortcut_league_analyzer).contentDescription = requireContext().getString(R.string.league_analyzer)
        requireView().findViewById<ImageView>(R.id.ic_shortcut_league_analyzer).setOnClickListener {
            // League Analyzer opens only for a logged-in user with at least one league. Otherwise
            // the tap does nothing.
            if (User(requireActivity()).isLoggedIn) {
                if (team_data.leagues.size > 0) {
                    val fragment: LeagueAnalyzerFragment = LeagueAnalyzerFragment()
                    (activity as NewMainActivity).doIntentLaunch(fragment, "League Analyzer")
                    Helpers.logFirebaseEvent("league_analyzer_view", activity)
                }
            }
        }

        val fpUser = User(requireContext())
        // The header shows the stored subscription level in upper case.
        requireView().findViewById<TextView>(R.id.premiumTypeHeader).text = fpUser.subscription_level.uppercase()
    }

    /**
     * Fetches the unfiltered news, shows the no-draft message and hides every section that needs
     * draft results.
     */
    private fun displayNoDraftState() {
        loadNews()

        requireView().findViewById<LinearLayout>(R.id.noDraftLayout).visibility = VISIBLE
        // The chart frame is INVISIBLE rather than GONE, so it keeps its space in the layout while
        // the other views collapse.
        requireView().findViewById<FrameLayout>(R.id.chartFrameLayout).visibility = INVISIBLE
        requireView().findViewById<TextView>(R.id.standingsView).visibility = GONE
        requireView().findViewById<TextView>(R.id.playoffOddsView).visibility = GONE
        requireView().findViewById<TextView>(R.id.standingsView).visibility = GONE
        requireView().findViewById<ImageView>(R.id.starIconView).visibility = GONE
        requireView().findViewById<ImageView>(R.id.starIconView).visibility = GONE
        requireView().findViewById<ImageView>(R.id.trophyIconView).visibility = GONE
        requireView().findViewById<TextView>(R.id.playoffOddsView).visibility = GONE
        requireView().findViewById<ConstraintLayout>(R.id.transactionLayout).visibility = GONE
        requireView().findViewById<ConstraintLayout>(R.id.premiumLayout).visibility = GONE

    }

    /**
     * Requests the home JSON with no players query. Work runs on the io scheduler and results
     * arrive on the main thread. onNext feeds both news lists, completion clears needToReloadData,
     * and errors are only logged.
     */
    private fun loadNews() {
        subscriptions.add(service.getUrl(FPNetwork.APIServer + "v2/json/mlb/myplaybook/home")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = {
                    Log.e(TAG, "")
                },
                onComplete = {
                    Log.e(TAG, "DONE")
                    needToReloadData = false
                },
                onNext = {
                    displayPlayerNews(it)
                    displayArticles(it)
                })
        )
    }

    /**
     * Opens the feed pager on tab 2. popFromFeed tells NewMainActivity this launch came from a
     * home shortcut.
     */
    private fun displayArticleFeedFragment() {
        val fragment = FeedPagerFragment()

        val args = Bundle()
        args.putInt("pager_position", 2)
        fragment.arguments = args

        if (activity != null) {
            (activity as NewMainActivity).doIntentLaunch(fragment as Fragment, "Feed")
            (activity as NewMainActivity).popFromFeed = true
        }
    }

    /**
     * No arguments are passed, so the pager opens on its default tab and popFromFeed is left
     * unchanged.
     */
    private fun displayFeedFragment() {
        var fragment: FeedPagerFragment = FeedPagerFragment()

        if (activity != null) {
            (activity as NewMainActivity).doIntentLaunch(fragment as Fragment, "Feed")
        }
    }

    private fun displayTransactionFragment() {
        var fragment: LeagueTransactionFragment = LeagueTransactionFragment()

        if (activity != null) {
            (activity as NewMainActivity).doIntentLaunch(fragment as Fragment, "Transactions")
        }
    }

    /**
     * Requests the league details and the roster-filtered news together, then renders all data
     * sections from the paired result. The podcast list is requested even when no league is
     * selected.
     */
    private fun loadHomeScreenData() {
        if (team_data.current_league != null) {

            // The league's pf_key selects the league on the P1 server.
            val homeScreenDetails =
                service.getHomeScreenDetails(FPNetwork.getP1Server() + "api/getMobileHomeScreenData?key=" + team_data.current_league.pf_key)

            // Builds a colon-separated roster filter. Example: player ids 12, 34, 56 give
            // "?players=12:34:56". An empty roster adds no query string at all.
            var playerParam = ""
            if (team_data.players.size != 0) {
                playerParam = "?players="
                for (i in 0 until team_data.players.size) {
                    playerParam += if (i == 0) {
                        team_data.players.get(i).player_id
                    } else {
                        ":${team_data.players.get(i).player_id}"
                    }
                }
            }

            val news = service.getUrl(FPNetwork.APIServer + "v2/json/mlb/myplaybook/home${playerParam}")

            // zipWith emits only once both requests have emitted and pairs their nth results, so
            // an error in either fails the whole load. The first string feeds chart, standings and
            // transactions in that order, and the second feeds news before articles.
            subscriptions.add(homeScreenDetails.zipWith(news,
                { HomeScreenDetails, homeNews -> Pair(HomeScreenDetails, homeNews) })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                    onError = {
                        Log.e(TAG, "")
                    },
                    onComplete = {
                        Log.e(TAG, "DONE")
                        needToReloadData = false
                    },
                    onNext = {
                        displayChartData(it.first)
                        displayProjectedStanding(it.first)
                        displayTransaction(it.first)
                        displayPlayerNews(it.second)
                        displayArticles(it.second)
                    }

                ))
            getLeagueRankings()
        }

        // Runs outside the league check, so the podcast list loads for every home data request.
        getMLBPodcastList()
    }

    /**
     * Builds a Retrofit client with a non-strict SimpleXML converter, which skips elements the
     * model lacks. The enqueue is asynchronous and is not in subscriptions, so onDestroy does not
     * cancel it; PodcastListCallback receives this fragment.
     */
    private fun getMLBPodcastList() {
        val builder = Retrofit.Builder().baseUrl("http://podcast.example/")
            .client(OkHttpClient())
            .addConverterFactory(
                SimpleXmlConverterFactory.createNonStrict(
                    Persister(AnnotationStrategy())
                )
            )
            .build()
        builder.create(PodcastFragment.MLBPodcastService::class.java).listRepos(FPNetwork.FeedServer + "users/soundcloud:users:209959459")
            .enqueue(PodcastListCallback(this))
    }


    /**
     * Public, unlike the other feed launchers. Opens the feed pager on tab 3 and sets popFromFeed.
     */
    fun displayPodcastFeedFragment() {
        var fragment: FeedPagerFragment = FeedPagerFragment()

        val args = Bundle()
        args.putInt("pager_position", 3)
        fragment.arguments = args
        if (activity != null) {
            (activity as NewMainActivity).doIntentLaunch(fragment as Fragment, "Feed")
            (activity as NewMainActivity).popFromFeed = true
        }
    }

    /**
     * Opens the feed pager on tab 4 and sets popFromFeed.
     */
    private fun displayVideoFragment() {
        var fragment: FeedPagerFragment = FeedPagerFragment()

        val args = Bundle()
        args.putInt("pager_position", 4)
        fragment.arguments = args
        if (activity != null) {
            (activity as NewMainActivity).doIntentLaunch(fragment as Fragment, "Feed")
            (activity as NewMainActivity).popFromFeed = true

        }
    }

    /**
     * Finds the user's team in currentStandings by comparing teamId as a string, then writes its
     * playoffs_odds into playoffOddsView. It runs after displayChartData, so this text replaces
     * the rank text written there. A missing array throws, and the empty catch leaves the view as
     * it was.
     */
    private fun displayProjectedStanding(it: String) {
        try {
            val jsonObject: JSONObject = JSONObject(it)

            val jsonArray = jsonObject.optJSONArray("currentStandings")
            for(i in 0 until jsonArray.length()) {
                val standObj = jsonArray.get(i) as JSONObject
                if (standObj.optString("teamId") == team_data.current_league.user_team_id) {
                    val playoffOdds = standObj.optString("playoffs_odds", "")
                    requireView().findViewById<TextView>(R.id.playoffOddsView).text =
                        mContext!!.getString(R.string.home_power_rankings, playoffOdds)
                }
            }


        } catch (e: Exception) {

        }
    }

    /**
     * Delegates to the top-level podcast function of the same name.
     */
    fun goToPlayMusicPodcast(context: Context?) = com.evdenor.android.advice.podcast.goToPlayMusicPodcast(context)

    /**
     * The first article becomes the featured card and the rest fill a horizontal grid with two
     * rows. Example: five articles give one featured card and four grid cells. Any parse failure
     * returns early and leaves the previous article views in place.
     */
    private fun displayArticles(it: String) {
        try {

            var newsItems: ArrayList<NewsItem> =
                ArrayList<NewsItem>()
            var newFeaturedItem: NewsItem? = null
            val jsonObject = JSONObject(it)

            val articlesJsonArray = jsonObject.optJSONArray("articles")
            for (i in 0 until articlesJsonArray.length()) {

                val articleJsonObjects: JSONObject = articlesJsonArray.optJSONObject(i)
                val currentNewsItem = NewsItem(articleJsonObjects)
                // Only the first item seen per player_id is kept in the shared map. Both callers
                // run displayPlayerNews first, so a player news item wins over an article for the
                // same player.
                if (!team_data.playerNewsItems.containsKey(currentNewsItem.player_id)) {
                    team_data.playerNewsItems.put(currentNewsItem.player_id, currentNewsItem);
                }

                // Index 0 is withheld from the grid so it is not shown twice.
                if (i == 0) {
                    newFeaturedItem = currentNewsItem
                } else {
                    newsItems.add(currentNewsItem)
                }
            }


            Picasso.with(mContext).load(newFeaturedItem?.full_image_url).centerCrop().fit()
                .into(
                    requireView().findViewById<ImageView>(R.id.featuredImageView)
                )

            requireView().findViewById<TextView>(R.id.featuredTitle).text= newFeaturedItem?.title

            requireView().findViewById<ImageView>(R.id.featuredImageView).setOnClickListener{
                startArticleActivity(newFeaturedItem)
            }

            var adapter = HomeArticlesAdapter(
                mContext,
                newsItems
            ) { startArticleActivity(it) }

            // Taps on grid items open the article view through startArticleActivity, like the
            // featured card.
            requireView().findViewById<RecyclerView>(R.id.articleRecyclerView).setAdapter(adapter)

            val layoutManager = GridLayoutManager(
                mContext, 2, RecyclerView.HORIZONTAL, false
            )

            requireView().findViewById<RecyclerView>(R.id.articleRecyclerView)
                .setLayoutManager(layoutManager)
        }catch (e: Exception){
            return
        }


    }

    /**
     * Opens the article web view with the item's id as "post_id"; a null item passes a null id.
     */
    fun startArticleActivity(it: NewsItem?){
        val intent = Intent(mContext, ArticleWebActivity::class.java)
        intent.putExtra ("post_id", it?.id)
        startActivity(intent)
    }

    /**
     * Opens the news screen with the item's id as "news_id"; a null item passes a null id.
     */
    fun startNewsActivity(it: NewsItem?){
        val intent = Intent(mContext, NewsActivity::class.java)
        intent.putExtra ("news_id", it?.id)
        startActivity(intent)
    }

    /**
     * Rebuilds homeNews from player_news, registers each item in the shared per-player map and
     * shows the list horizontally. Taps open NewsActivity. Parse failures return early and keep
     * the old list.
     */
    private fun displayPlayerNews(it: String) {
        try {
            homeNews = ArrayList()

            val jsonObject = JSONObject(it)

            val newsJsonArray = jsonObject.optJSONArray("player_news")
            for (i in 0 until newsJsonArray.length()) {

                val newsJsonObjects: JSONObject = newsJsonArray.optJSONObject(i)
                val currentNewsItem = NewsItem(newsJsonObjects)
                if (!team_data.playerNewsItems.containsKey(currentNewsItem.player_id)) {
                    team_data.playerNewsItems.put(currentNewsItem.player_id, currentNewsItem);
                }
                homeNews.add(currentNewsItem)
            }

            var adapter = HomePlayerNewsAdapter(
                mContext,
                homeNews
            ) { startNewsActivity(it) }

            requireView().findViewById<RecyclerView>(R.id.playerNewsRecyclerView).setAdapter(adapter)

            val layoutManager = LinearLayoutManager(
                mContext, RecyclerView.HORIZONTAL, false
            )

            requireView().findViewById<RecyclerView>(R.id.playerNewsRecyclerView)
                .setLayoutManager(layoutManager)
        } catch (e: Exception){
            return
        }
    }



    /**
     * Handles three cases by transaction count: none hides the section and reflows the layout, one
     * shows that entry, and two or more show only the first two. Example: five transactions show
     * the first two.
     */
    private fun displayTransaction(it: String) {
        var list: ArrayList<JSONObject> = ArrayList()
        try {
            val transactionsJsonObject = JSONObject(it).optJSONArray("transactions")
            if (transactionsJsonObject.length() == 0) {
                requireView().findViewById<ConstraintLayout>(R.id.transactionLayout).visibility = GONE
                requireView().findViewById<RecyclerView>(R.id.transactionRecyclerView).visibility = GONE
                // Cloning copies the current constraints. The article block is then pinned to the
                // parent's left edge and the player news list's bottom, filling the gap left by
                // the hidden transactions. applyTo commits the change.
                val newConstraint = ConstraintSet()
                newConstraint.clone(requireView().findViewById<ConstraintLayout>(R.id.homeConstraintLayout))

                newConstraint.connect(requireView().findViewById<ConstraintLayout>(R.id.articleLayout).id,
                    ConstraintSet.LEFT,requireView().findViewById<ConstraintLayout>(R.id.homeConstraintLayout).id,ConstraintSet.LEFT, 0
                )

                newConstraint.connect(requireView().findViewById<ConstraintLayout>(R.id.articleLayout).id,
                    ConstraintSet.TOP,requireView().findViewById<RecyclerView>(R.id.playerNewsRecyclerView).id,ConstraintSet.BOTTOM, 0)
                newConstraint.applyTo(requireView().findViewById<ConstraintLayout>(R.id.homeConstraintLayout))




            } else if (transactionsJsonObject.length() < 2) {
                for (i in 0 until transactionsJsonObject.length()) {
                    if (transactionsJsonObject.get(i) == null) {
                        continue
                    } else {
                        list.add(transactionsJsonObject.get(i) as JSONObject)
                    }

                }


                val adapter = TransactionLeagueAdapter(
                    mContext!!,
                    list
                ) { itemJSON: JSONObject, isTransaction: Boolean ->
                    if (isTransaction) {
                        parseTrade(itemJSON)
                    } else {
                        parseAddDrop(itemJSON);
                    }
                }

                requireView().findViewById<RecyclerView>(R.id.transactionRecyclerView).setAdapter(adapter)
                // With nested scrolling off, the short list scrolls with the surrounding page
                // instead of on its own.
                requireView().findViewById<RecyclerView>(R.id.transactionRecyclerView).isNestedScrollingEnabled = false
                val layoutManager = LinearLayoutManager(mContext)
                requireView().findViewById<RecyclerView>(R.id.transactionRecyclerView).setLayoutManager(layoutManager)

            } else {
                for (i in 0..1) {
                    list.add(transactionsJsonObject.get(i) as JSONObject)
                }


                val adapter = TransactionLeagueAdapter(
                    mContext!!,
                    list
                ) { itemJSON: JSONObject, isTransaction: Boolean ->
                    if (isTransaction) {
                        parseTrade(itemJSON)
                    } else {
                        parseAddDrop(itemJSON);
                    }
                }

                requireView().findViewById<RecyclerView>(R.id.transactionRecyclerView).setAdapter(adapter)
                requireView().findViewById<RecyclerView>(R.id.transactionRecyclerView).isNestedScrollingEnabled = false
                val layoutManager = LinearLayoutManager(mContext)
                requireView().findViewById<RecyclerView>(R.id.transactionRecyclerView).setLayoutManager(layoutManager)
            }


        } catch (e: Exception) {
            log.severe(e.getLocalizedMessage())
        }
    }

    /**
     * Reads ros.categories, ros.standings and currentStandings from the league JSON. Rank text and
     * power-ranking text come from the user's row in ros standings, and the standings position
     * from the order of currentStandings. Any missing object or array throws, which Timber logs,
     * and the remaining steps are skipped.
     */
    private fun displayChartData(it: String) {

        try {
            val jsonObject = JSONObject(it)
            val rosObject = jsonObject.optJSONObject("ros")
            val categoriesArray = rosObject.optJSONArray("categories")
            val standingsArray = rosObject.optJSONArray("standings")
            val currentStandings = jsonObject.optJSONArray("currentStandings")

            if (team_data.current_league != null) {
                for (x in 0 until standingsArray.length()) {
                    val standingObject: JSONObject = standingsArray.get(x) as JSONObject
                    val team_id: Int =
                        standingObject.optInt("teamId", 0)
                    // user_team_id is parsed as an Int here. A non-numeric id throws and aborts
                    // the whole method through the catch.
                    if (team_data.current_league.user_team_id.toInt() == team_id) {
                        requireView().findViewById<TextView>(R.id.rankText).setText(
                            "#" + standingObject.optString(
                                "rank",
                                ""
                            ) + "\nRank"
                        )
                        // The spannable version is what finally shows in rankText.
                        requireView().findViewById<TextView>(R.id.rankText).text =
                            createSpannableRank(standingObject)

                        requireView().findViewById<TextView>(R.id.playoffOddsView).text =
                            mContext!!.getString(
                                R.string.home_power_rankings, standingObject.optString(
                                    "rank",
                                    ""
                                )
                            )
                    }
                }
            }
            // Array order is taken as standing order. Example: the user's team at index 2 displays
            // position "3".
            for (x in 0 until currentStandings.length()) {
                val standingObject: JSONObject = currentStandings.get(x) as JSONObject
                val team_id: Int =
                    standingObject.optInt("teamId", 0)
                if (team_data.current_league.user_team_id.toInt() == team_id) {
                    requireView().findViewById<TextView>(R.id.standingsView).text =
                        mContext!!.getString(R.string.home_standings, (x + 1).toString())

                }

            }
            // Without categories the chart and its label collapse. Otherwise the chart is built
            // from the category groups.
            if (categoriesArray.length() == 0) {
                requireView().findViewById<FrameLayout>(R.id.chartFrameLayout).visibility = GONE
                requireView().findViewById<TextView>(R.id.powerRankingLabel).visibility = GONE
            } else {
                initChart(categoriesArray)
            }

        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Builds "#<rank>\nRank", with "#" and "Rank" at half size and the rank number bold. Example:
     * rank "4" gives "#4" above "Rank".
     */
    private fun createSpannableRank(jsonObject: JSONObject): CharSequence {
        val rankStr = jsonObject.optString("rank", "")
        val ssb = SpannableString("#${rankStr}\nRank")
        ssb.spanWith("#") {
            what = RelativeSizeSpan(0.5f)
        }
        ssb.spanWith(rankStr) {
            what = StyleSpan(Typeface.BOLD)
        }
        ssb.spanWith("Rank") {
            what = RelativeSizeSpan(0.5f)
        }
        return ssb
    }

    /**
     * Flattens the nested category groups into one list of axes numbered from 1 across all groups.
     * Each percent maps onto the 0–60 chart scale: 75 becomes 45f. teamNames actually collects the
     * stat labels, in axis order.
     */
    private fun initChart(jsonArray: JSONArray) {
        val teamNames = mutableListOf<String>()
        val jsonObjectsList = mutableListOf<JSONObject>()
        var startX = 1

        for (x in 0 until jsonArray.length()) {
            val categoriesJson = jsonArray.get(x) as JSONObject
            jsonObjectsList.add(categoriesJson)
            val categoryArray = categoriesJson.optJSONArray("categories")
            (0 until categoryArray.length()).map { y ->
                val obj = categoryArray.get(y) as JSONObject
                val statCat = obj.optString("statName", "")
                val value = obj.optInt("percent", 0)
                teamNames.add(statCat)
                factors.put(startX, statCat)
                scores.put(startX, (value.toFloat() / 100) * 60f)
                startX++
            }
        }

        // The index formatter maps each axis index to the stat label at the same position in
        // teamNames.
        requireView().findViewById<RadarChart>(R.id.chart).xAxis.let {
            it.xOffset=10f
            it.yOffset=0f
            it.textSize = 12f
            it.textColor = mContext!!.resources.getColor(R.color.white)
            it.valueFormatter = IndexAxisValueFormatter(teamNames)
        }
        // The 0–60 range matches the scaling in the loop above, so 100 percent reaches the outer
        // ring.
        requireView().findViewById<RadarChart>(R.id.chart).yAxis.let {
            it.axisMinimum = 0f
            it.axisMaximum = 60f
            it.setDrawAxisLine(false)
            it.setDrawLabels(false)
        }

        requireView().findViewById<RadarChart>(R.id.chart).legend.isEnabled = false
        requireView().findViewById<RadarChart>(R.id.chart).description.isEnabled = false
        // Animates both axes over 1400 ms with ease-in-out.
        requireView().findViewById<RadarChart>(R.id.chart)
            .animateXY(1400, 1400, Easing.EaseInOutQuad, Easing.EaseInOutQuad)

        drawChart()


        // Tapping the chart opens the power rankings screen.
        requireView().findViewById<RadarChart>(R.id.chart).setOnClickListener {
            val fragment = PowerRankingsFragment()
            if (activity != null) {
                (activity as NewMainActivity).doIntentLaunch(fragment as Fragment, "Power Rankings")
            }
        }

    }

    /**
     * Draws four backdrop rings at 60, 50, 40 and 30, one point per score, filled opaque in that
     * order so each smaller ring paints over the larger one and leaves bands. The team's polygon
     * is added last with alpha 220. scores must hold keys 1..size, or the !! lookup throws.
     */
    fun drawChart() {
        entries.clear()
        dataSets.clear()

        val entryHidden = ArrayList<RadarEntry>()
        val entryElite = ArrayList<RadarEntry>()
        val entryGreat = ArrayList<RadarEntry>()
        val entryGood = ArrayList<RadarEntry>()

        for (i in 1..scores.size) {
            entryHidden.add(RadarEntry(60f))
        }
        for (i in 1..scores.size) {
            entryElite.add(RadarEntry(50f))
        }
        for (i in 1..scores.size) {
            entryGreat.add(RadarEntry(40f))
        }
        for (i in 1..scores.size) {
            entryGood.add(RadarEntry(30f))
        }

        // The backdrop rings are added only when a context exists; the team data set below still
        // dereferences mContext with !!.
        if(mContext != null) {
            val newDataSetHidden =
                RadarDataSet(entryHidden, "")
                    .apply {
                        this.setDrawFilled(true)
                        this.fillAlpha = 255
                        this.fillColor = mContext!!.getResources()
                            .getColor(R.color.light_blue)
                    }
            val newDataSetElite =
                RadarDataSet(entryElite, "")
                    .apply {
                        this.setDrawFilled(true)
                        this.fillAlpha = 255
                        this.fillColor = mContext!!.getResources()
                            .getColor(R.color.chart_level_2_blue)
                    }
            val newDataSetGreat =
                RadarDataSet(entryGreat, "")
                    .apply {
                        this.setDrawFilled(true)
                        this.fillAlpha = 255
                        this.fillColor = mContext!!.getResources()
                            .getColor(R.color.chart_level_3_blue)
                    }
            val newDataSetGood =
                RadarDataSet(entryGood, "")
                    .apply {
                        this.setDrawFilled(true)
                        this.fillAlpha = 255
                        this.fillColor = mContext!!.getResources()
                            .getColor(R.color.chart_level_4_blue)
                    }

            dataSets.add(newDataSetHidden)
            dataSets.add(newDataSetElite)
            dataSets.add(newDataSetGreat)
            dataSets.add(newDataSetGood)
        }

        // Keys are read in ascending order so each point lines up with its label in initChart.
        for (x in 1..scores.size) {
            entries.add(RadarEntry(scores[x]!!))
        }
        val dataSet = RadarDataSet(entries, "")

        dataSet.let {
            it.setDrawFilled(true)
            it.fillAlpha = 220
            it.fillColor = mContext!!.getResources().getColor(R.color.chart_gradient_end)
            it.color = mContext!!.getResources().getColor(R.color.chart_gradient_end)
            it.highLightColor = mContext!!.getResources().getColor(R.color.chart_gradient_end)
        }

        dataSets.add(dataSet)

        val data = RadarData(dataSets).apply {
            setValueTextSize(12f)
            setValueFormatter(IndexAxisValueFormatter())
        }
        requireView().findViewById<RadarChart>(R.id.chart).data = data
        requireView().findViewById<RadarChart>(R.id.chart).invalidate()
        // Chart gestures are disabled, so the shape cannot be rotated or highlighted.
        requireView().findViewById<RadarChart>(R.id.chart).setTouchEnabled(false)
    }

    fun onMenuClick() {
        if (activity != null) {
            (activity as NewMainActivity).openSlider()
        }
    }

    /**
     * Each resume hides the activity toolbar and reloads the home data.
     */
    override fun onResume() {
        super.onResume()
        if (activity != null) {
            (activity as NewMainActivity).removeToolbar()
        }
        loadHomeScreenData()
    }

    /**
     * Builds Waiver Assistant arguments from a past add/drop. An action id of 0 marks the added
     * player; any other value marks a dropped one. Example: items (id 10, action 0) and (id 20,
     * action 1) give add 10 and drop 20. If several items share a role, the last one wins. A
     * missing "items" array throws, and nothing here catches it.
     */
    fun parseAddDrop(itemJSON: JSONObject) {
        val fragment = WaiverAssistantFinalFragment()
        val args = Bundle()
        args.putString("title", "Waiver Assistant")
        var apd: AddDropPlayer? = null
        var ddp: AddDropPlayer? = null
        val itemsJSON = itemJSON.getJSONArray("items");
        for (j in 0 until itemsJSON.length()) {
            val transactionJSON = itemsJSON.getJSONObject(j)
            val item = TransactionItem(transactionJSON)
            // action id 0 marks the added player, any other the dropped one
            if (item.actionID != null && item.actionID == 0) {
                apd = AddDropPlayer()
                apd.percent = 0
                apd.player_id = item.fpId
                // Name, team, position and image come from the local player store. When the player
                // is unknown, only the id is passed, and curTeamId is not set from this item.
                val player: Player? = Helpers.getPlayer(apd.player_id)
                if (player != null) {
                    apd.player_name = player.getPlayer_name()
                    apd.team_id = player.team_id
                    apd.position_id = player.position_id
                    apd.square_image_url = player.getSquare_image_url()
                    args.putString("curTeamId", item.teamId.toString())
                }
                args.putSerializable("add_player", apd)
            } else {
                ddp = AddDropPlayer()
                ddp.percent = 0
                ddp.player_id = item.fpId
                val player: Player? = Helpers.getPlayer(ddp.player_id)
                if (player != null) {
                    ddp.player_name = player.getPlayer_name()
                    ddp.team_id = player.team_id
                    ddp.position_id = player.position_id
                    ddp.square_image_url = player.getSquare_image_url()
                    args.putString("curTeamId", item.teamId.toString())
                }
                args.putSerializable("drop_player", ddp)
            }
        }
        // The flag is passed as the string "1", not a boolean.
        args.putString("isPast", "1")
        // The screen opens only when the items produced both an added and a dropped player.
        if (ddp != null && apd != null && activity != null) {
            fragment.arguments = args
            (activity as NewMainActivity?)!!.doIntentLaunch(fragment, "Waiver Assistant")
        }
    }

    /**
     * Builds Trade Analyzer arguments from a past trade. The first item's team is treated as the
     * user's side, and the first different team as the other side. Each player is sorted into
     * "for" or "away" by action id and team. The arguments are rewritten on every item, so the
     * final values reflect the whole list.
     */
    private fun parseTrade(itemJSON: JSONObject?) {
        if (itemJSON != null) {
            val fragment = TradeAnalyzerFinalFragment()
            val args = Bundle()
            args.putString("title", "Trade Analyzer")
            val trade_away_players: MutableList<Int> = ArrayList()
            val trade_for_players: MutableList<Int> = ArrayList()
            var myTeamId = -1
            var myTeamName: String? = null
            var otherTeamId = -1
            var otherTeamName: String? = null
            val itemsJSON = itemJSON.getJSONArray("items")
            for (i in 0 until itemsJSON.length()) {
                val transactionJSON = itemsJSON.getJSONObject(i)
                val item = TransactionItem(transactionJSON)
                if (i == 0) {
                    // teamId must be non-null here; the cast throws otherwise.
                    myTeamId = item.teamId as Int
                    myTeamName = item.teamName
                }
                if (otherTeamId == -1 && item.teamId != myTeamId) {
                    otherTeamId = item.teamId as Int
                    otherTeamName = item.teamName
                }
                // action id 3 is a traded player, 2 an added one
                if (item.actionID != null && item.actionID == 3 && myTeamId == item.teamId) {
                    trade_away_players.add(item.fpId)
                } else if (item.actionID != null && item.actionID == 3 && myTeamId != item.teamId) {
                    trade_for_players.add(item.fpId)
                } else if (item.actionID != null && item.actionID == 2 && myTeamId == item.teamId) {
                    trade_for_players.add(item.fpId)
                } else if (item.actionID != null && item.actionID == 2 && myTeamId != item.teamId) {
                    trade_away_players.add(item.fpId)
                }
                // Both lists are sent as comma-joined id strings.
                args.putString("trade_for_players", trade_for_players.joinToString(","))
                args.putString("trade_away_players", trade_away_players.joinToString(","))
                args.putString("otherTeamId", otherTeamId.toString())
                args.putString("curTeamId", otherTeamId.toString())
                args.putString("isPast", "1")
                // away_name is the other team's name and for_name is the first item's team name.
                args.putString("away_name", otherTeamName)
                args.putString("for_name", myTeamName)
            }
            args.putString("isPast", "1")
            // The screen opens whenever an activity exists, even if both player lists are empty.
            if (activity != null) {
                fragment.arguments = args
                (activity as NewMainActivity?)!!.doIntentLaunch(fragment, "Trade Analyzer")
            }
        }
    }

    fun getLeagueRankings() {
        val currentLeague = team_data.current_league
    }

    /**
     * Requests the video feed as XML from the partners server with a non-strict converter.
     * VideoFeedCallback receives this fragment, and the call is not tied to subscriptions.
     */
    private fun getMLBVideoFeed() {
        val builder = Retrofit.Builder().baseUrl(FPNetwork.PartnersServer)
            .client(OkHttpClient())
            .addConverterFactory(
                SimpleXmlConverterFactory.createNonStrict(
                    Persister(AnnotationStrategy())
                )
            )
            .build()
        builder.create(YoutubeService::class.java).youtubeFeed()
            .enqueue(VideoFeedCallback(this))
    }


    /**
     * Reads Team.Sums.standings and fills a PowerRankingAnalyzer for each entry. A missing "Team"
     * object throws, and a missing standings array fails the !! check. Afterwards
     * powerRankingValue holds the last index, length − 1. An empty array leaves it unchanged.
     */
    fun parseLeagueAnalysis(it: String) {
        val league_power_ranks = JSONObject(it).optJSONObject("Team").optJSONObject("Sums")
        val ranks = league_power_ranks?.optJSONArray("standings")
        for (x in 0 until ranks!!.length()) {
            val jsonObj = ranks.getJSONObject(x)
            val prank = LeaguePagerFragment.PowerRankingAnalyzer()
            prank.rank = jsonObj.optInt("rank")
            prank.score = jsonObj.optInt("score")
            prank.newscore = jsonObj.optInt("newscore")
            var name = jsonObj.optString("name")
            prank.team_name = name
            if (jsonObj.has("isUser")) {
                prank.is_user = jsonObj.optBoolean("isUser", false)
            }


            powerRankingValue = x
        }
    }


    /**
     * Retrofit interface for the video feed. The relative GET path, with its sport=mlb query,
     * resolves against the base URL set in getMLBVideoFeed, and the body is parsed into
     * YoutubeXML.
     */
    interface YoutubeService {
        @GET("api/v1/youtube.php?sport=mlb")
        fun youtubeFeed(): Call<YoutubeXML>
    }


}
