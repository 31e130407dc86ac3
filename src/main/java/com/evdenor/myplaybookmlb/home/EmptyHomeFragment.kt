/*
 * Builds a home screen from four independent loads that onViewCreated starts with no ordering
 * between them: a JSON home payload fetched through the injected APIService, a podcast XML feed, a
 * video XML feed and an ad request. The podcast and video feeds each use their own Retrofit client
 * and callback. Each loader fills its own RecyclerViews and headers and wires clicks that hand
 * work to the host NewMainActivity, so results can arrive in any order. The "see all" handlers
 * open FeedPagerFragment, most with a pager_position argument. Parsing errors fall into empty
 * catch blocks, so a failed section simply stays as inflated.
 */
package com.evdenor.myplaybookmlb.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.android.advice.podcast.PodcastFragment
import com.evdenor.android.advice.podcast.goToPlayMusicPodcast
import com.evdenor.myplaybookmlb.BaseFragment
import com.evdenor.myplaybookmlb.Feed.ArticleWebActivity
import com.evdenor.myplaybookmlb.FeedPagerFragment
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.NewsActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.customobjects.NewsItem
import com.evdenor.myplaybookmlb.customobjects.User
import com.evdenor.myplaybookmlb.di.APIService
import com.evdenor.myplaybookmlb.di.DaggerNetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkModule
import com.evdenor.myplaybookmlb.podcast.ItemNew
import com.evdenor.myplaybookmlb.podcast.PodcastJava
import com.evdenor.myplaybookmlb.util.FPNetwork
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

/**
 * Assumes the host activity is a NewMainActivity; every activity call below casts to it.
 */
class EmptyHomeFragment : BaseFragment() {


    val TAG = "EmptyHomeFragment"

    /**
     * Set in onAttach and never cleared; used as the context for adapters, Picasso loads, layout
     * managers and intents.
     */
    internal var mContext: Context? = null

    /**
     * Holds only the home-payload subscription; onDestroyView clears it so a late response is not
     * delivered to a destroyed view, while the container stays usable for the next view.
     */
    val subscriptions = CompositeDisposable()
    /**
     * Built in onCreate, which also fills service, so service is ready before onViewCreated calls
     * loadHomeScreenData.
     */
    lateinit var networkComponent: NetworkComponent
    @Inject
    lateinit var service: APIService
    var feedPageHolderFragment: Fragment? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        networkComponent = DaggerNetworkComponent.builder().networkModule(NetworkModule()).build()
        // Injection must run before any use of service; a lateinit access earlier would throw.
        networkComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_empty_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(R.id.homeToolbarMenu).setOnClickListener { onMenuClick() }

        // Logged-in users go to adding a league, others to login; both actions go through the host
        // activity.
        view.findViewById<TextView>(R.id.import_btn).setOnClickListener {
            if (User(requireActivity()).isLoggedIn)
            {
                if (activity!= null) (activity as NewMainActivity).onAddLeagueClick()
            }
            else
            {
                if (activity!= null) (activity as NewMainActivity).onLoginClick()
            }
        }

        view.findViewById<TextView>(R.id.playerNewsSeeAll).setOnClickListener { displayFeedFragment() }
        view.findViewById<TextView>(R.id.articleSeeAll).setOnClickListener { displayArticleFeedFragment() }

        // These calls only start requests; each result later fills separate views, so their
        // completion order does not matter.
        loadHomeScreenData()
        loadAdRequest(view.findViewById(R.id.adView))

        getMLBPodcastList()
        getMLBVideoFeed()
    }

    private fun getMLBPodcastList() {
        // The converter is non-strict, so XML elements that the model does not declare are ignored
        // instead of failing the parse.
        val retrofit = Retrofit.Builder()
                .baseUrl("http://podcast.sportsapp.example/")
                .client(OkHttpClient())
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict(Persister(AnnotationStrategy())))
                .build()
        val service = retrofit.create<PodcastFragment.MLBPodcastService>(PodcastFragment.MLBPodcastService::class.java)
        service.listRepos(FPNetwork.FeedServer + "users/soundcloud:users:209959459").enqueue(object : Callback<PodcastJava> {
            override fun onResponse(call: Call<PodcastJava>, response: Response<PodcastJava>) {
                try {
                    val podcastList = response.body()
                    val podcastListNew: List<com.evdenor.myplaybookmlb.podcast.ItemNew?>
                    // A null body or missing channel throws here; the catch below swallows it and
                    // the podcast row stays empty.
                    podcastListNew = podcastList!!.feedChannelNew.itemList
                    val ShortList = ArrayList<ItemNew>()
                    val latestItem = podcastListNew.getOrNull(0)
                    // Reads up to the first seven items. Null items are skipped, so the list can
                    // hold fewer than seven.
                    for (i in 0 until minOf(7, podcastListNew.size)) {
                        val item = podcastListNew[i]
                        if (item != null) {
                            ShortList.add(item)
                        }
                    }

                    val podcastRecyclerView: RecyclerView? = requireView().findViewById(R.id.podcastRecyclerView)
                    // The click listener ignores which podcast was tapped and always calls
                    // goToPlayMusicPodcast with the fragment's context.
                    if (podcastRecyclerView != null) podcastRecyclerView.adapter = HomePodcastAdapter(context, ShortList, listener =
                    {
                        goToPlayMusicPodcast(context)

                    })

                    // With one span and horizontal orientation, the grid lays items out as a
                    // single scrolling row.
                    val manager = GridLayoutManager(mContext, 1, LinearLayoutManager.HORIZONTAL, false)
                    // If the view is gone by the time the callback runs, requireView throws; the
                    // catch keeps that from crashing.
                    requireView().findViewById<RecyclerView>(R.id.podcastRecyclerView).layoutManager = manager

                    requireView().findViewById<TextView>(R.id.podcastSeeAll).setOnClickListener { displayPodcastFeedFragment() }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<PodcastJava>, t: Throwable) {
                // Network failure only logs; the podcast section is left untouched.
                Log.e("PodcastFragment", "")
            }
        })
    }

    internal fun displayPodcastFeedFragment() {
        val fragment = FeedPagerFragment()
        val bundle = Bundle()
        // Position 3 selects the podcast page; popFromFeed is set after launching so the host
        // knows to return here.
        bundle.putInt("pager_position", 3)
        fragment.arguments = bundle
        if (activity != null) {
            (activity as NewMainActivity).doIntentLaunch(fragment, "Feed")
            (activity as NewMainActivity).popFromFeed = true
        }

    }



    private fun getMLBVideoFeed() {

        val retrofit = Retrofit.Builder()
                .baseUrl(FPNetwork.PartnersServer)
                .client(OkHttpClient())
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict(Persister(AnnotationStrategy())))
                .build()
        val service = retrofit.create<HomeFragment.YoutubeService>(HomeFragment.YoutubeService::class.java)
        service.youtubeFeed().enqueue(object : Callback<YoutubeXML> {
            override fun onResponse(call: Call<YoutubeXML>, response: Response<YoutubeXML>) {
                try {
                    val feed = response.body()

                    val entries = ArrayList<VideoFeedEntry>()
                    // A null body throws here and is caught, leaving the video section unfilled.
                    val feedEntries = feed!!.entries


                    if (feedEntries!= null) {
                        // The first entry is featured; up to five of the following ones go to the list
                        val numShow : Int = Math.min(feedEntries.size - 1, 5)
                        // Worked cases: with 4 entries numShow is min(3,5)=3 and indices 1..3 fill
                        // the list; with 1 entry numShow is 0 and the loop is empty; with 0
                        // entries this index throws and the catch absorbs it.
                        val firstEntry = feedEntries[0]
                        for (i in 1..numShow) {
                            val feedEntry = feedEntries[i]
                            if (feedEntry != null) {
                                entries.add(feedEntry)
                            }
                        }

                        // The thumbnail URL has "hqdefault" replaced by "maxresdefault" before
                        // Picasso loads it into the featured image.
                        Picasso.with(mContext).load(firstEntry!!.mediaGroup.thumbnail.url.replace("hqdefault", "maxresdefault"))
                                .into(requireView().findViewById<ImageView>(R.id.featuredVideoImageView))
                        requireView().findViewById<TextView>(R.id.featuredVideoTitle).text = firstEntry.title
                        requireView().findViewById<ImageView>(R.id.featuredVideoImageView).contentDescription = "Featured Video " + firstEntry.title
                        // The activity is cast when the click happens, not when the listener is
                        // set.
                        requireView().findViewById<ImageView>(R.id.featuredVideoImageView).setOnClickListener{
                            (activity as NewMainActivity).playYoutubeVideo(firstEntry!!, firstEntry.mediaGroup.videoDescription, firstEntry.title)
                        }
                        val videoRecyclerView: RecyclerView? = requireView().findViewById(R.id.videoRecyclerView)
                        // Each list item plays its own entry through the host, with the same
                        // arguments as the featured video.
                        if (videoRecyclerView != null) videoRecyclerView.adapter = HomeVideoAdapter(context, entries, { entry -> (activity as NewMainActivity).playYoutubeVideo(entry, entry.mediaGroup.videoDescription, entry.title) })

                        val manager = GridLayoutManager(mContext, 1, LinearLayoutManager.HORIZONTAL, false)
                        requireView().findViewById<RecyclerView>(R.id.videoRecyclerView).layoutManager = manager

                        // The see-all link is wired only when the feed had an entries list.
                        requireView().findViewById<TextView>(R.id.videoSellAll).setOnClickListener { displayVideoFragment() }
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<YoutubeXML>, t: Throwable) {
                Log.e("videoFeed", "")
            }
        })
    }

    private fun displayArticleFeedFragment() {
        val fragment = FeedPagerFragment()
        val bundle = Bundle()
        // Position 2 selects the articles page.
        bundle.putInt("pager_position", 2)
        fragment.arguments = bundle
        if (activity != null) {
            (activity as NewMainActivity).doIntentLaunch(fragment, "Feed")
            (activity as NewMainActivity).popFromFeed = true
        }
    }

    private fun displayFeedFragment() {
        val fragment = FeedPagerFragment()
        // No arguments are passed, so FeedPagerFragment opens on whatever page it chooses without
        // pager_position, and popFromFeed is not set here, unlike the other launchers.
        if (activity != null) (activity as NewMainActivity).doIntentLaunch(fragment, "Feed")
    }

    internal fun displayVideoFragment() {
        val fragment = FeedPagerFragment()
        val bundle = Bundle()
        // Position 4 selects the video page.
        bundle.putInt("pager_position", 4)
        fragment.arguments = bundle
        if (activity != null) {
            (activity as NewMainActivity).doIntentLaunch(fragment, "Feed")
            (activity as NewMainActivity).popFromFeed = true

        }
    }

    private fun loadHomeScreenData() {
        // Exactly one body string reaches onNext, and both display methods parse it independently,
        // so a failure in one section does not stop the other.
        subscriptions.add(service.getUrl(FPNetwork.APIServer + "v2/json/mlb/myplaybook/home")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Log.e(TAG, "")
                        },
                        onComplete = {
                            Log.e(TAG, "DONE")

                        },
                        onNext = {
                            displayPlayerNews(it)
                            displayArticles(it)
                        }
                ))
    }

    override fun onDestroyView() {
        // Runs before super so the subscription is dropped while the fragment still owns its view.
        subscriptions.clear()
        super.onDestroyView()
    }

    fun onMenuClick() {
        if (activity != null) (activity as NewMainActivity).openSlider()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar is removed again after returning from another
        // screen.
        if (activity != null) (activity as NewMainActivity).removeToolbar()
    }

    private fun displayPlayerNews(body: String) {
        try {
            val newsList = arrayListOf<NewsItem>()
            // optJSONArray returns null when the key is missing; the length call then throws and
            // the catch leaves the row empty.
            val jsonArray = JSONObject(body).optJSONArray("player_news")
            for (i in 0 until jsonArray.length()) {
                val json = jsonArray.optJSONObject(i)
                val newsItem = NewsItem(json)
                // Only the first item seen for a player_id is stored in the shared map; later ones
                // with the same id keep the existing entry, though all still go into the list.
                if (!team_data.playerNewsItems.containsKey(newsItem.player_id)) {
                    team_data.playerNewsItems.put(newsItem.player_id, newsItem)
                }
                newsList.add(newsItem)
            }
            // Tapping a row opens NewsActivity for that item.
            val adapter = HomePlayerNewsAdapter(mContext, newsList) { newsItem ->  startNewsActivity(newsItem) }
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.playerNewsRecyclerView)
            recyclerView.adapter = adapter
            val manager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            val recyclerViewInit = requireView().findViewById<RecyclerView>(R.id.playerNewsRecyclerView)
            recyclerViewInit.layoutManager = manager
        } catch (e: Exception) {

        }
    }

    private fun displayArticles(body: String) {
        try {
            val newsList = arrayListOf<NewsItem>()
            var featured: NewsItem? = null
            // Every article is also offered to the shared player-news map under its player_id,
            // with the same first-wins rule as player news.
            val jsonArray = JSONObject(body).optJSONArray("articles")
            for (i in 0 until jsonArray.length()) {
                val json = jsonArray.optJSONObject(i)
                val newsItem = NewsItem(json)
                if (!team_data.playerNewsItems.containsKey(newsItem.player_id)) {
                    team_data.playerNewsItems.put(newsItem.player_id, newsItem)
                }
                // The first article becomes the featured one and the rest fill the grid; for
                // example 5 articles give 1 featured and 4 listed.
                if (i == 0) {
                    featured = newsItem
                } else {
                    newsList.add(newsItem)
                }
            }


            Picasso.with(mContext).load(featured?.full_image_url).centerCrop().fit()
                    .into(requireView().findViewById<ImageView>(R.id.featuredImageView))
            requireView().findViewById<TextView>(R.id.featuredTitle).text = featured?.title
            // With an empty array featured stays null, and the click passes null so the intent
            // carries a null post_id.
            requireView().findViewById<ImageView>(R.id.featuredImageView).setOnClickListener() { startArticleActivity(featured) }

            val adapter = HomeArticlesAdapter(mContext, newsList, { newsItem -> startArticleActivity(newsItem) })

            val recyclerView = requireView().findViewById<RecyclerView>(R.id.articleRecyclerView)
            recyclerView.adapter = adapter
            // Two spans in horizontal orientation lay the articles out in two scrolling rows.
            val manager = GridLayoutManager(mContext, 2, LinearLayoutManager.HORIZONTAL, false)
            val recyclerViewInit = requireView().findViewById<RecyclerView>(R.id.articleRecyclerView)
            recyclerViewInit.layoutManager = manager

        } catch (e: Exception) {

        }
    }
    /**
     * Opens ArticleWebActivity with the item's id as post_id; a null item yields a null extra.
     */
    fun startArticleActivity(newsItem: NewsItem?)
    {
        val intent = Intent(mContext, ArticleWebActivity::class.java)
        intent.putExtra("post_id", newsItem?.id)
        startActivity(intent)
    }
    /**
     * Opens NewsActivity with the item's id under news_id, the key used for player news.
     */
    fun startNewsActivity(newsItem: NewsItem?)
    {
        val intent = Intent(mContext, NewsActivity::class.java)
        intent.putExtra("news_id", newsItem?.id)
        startActivity(intent)
    }

}
