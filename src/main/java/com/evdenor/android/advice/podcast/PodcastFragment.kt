/*
 * Shows a podcast feed: once the view exists it sets up the RecyclerView and play button, then
 * fetches the feed with Retrofit and a non-strict Simple XML converter into PodcastJava. The
 * asynchronous response callback builds a PodcastAdapter from feedChannelNew.itemList and installs
 * it, swallowing any exception and dismissing progressDialog if one is set. Button taps call
 * goToPlayMusicPodcast. A second fetcher, against the fixed rss path, repeats the same callback
 * handling.
 */
package com.evdenor.android.advice.podcast

import com.evdenor.myplaybookmlb.util.FPNetwork
import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.podcast.PodcastJava
import okhttp3.OkHttpClient
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

class PodcastFragment : Fragment() {
    internal var progressDialog: ProgressDialog? = null
    internal var call: Call<List<Podcast>>? = null
    internal var playMusicButton: Button? = null
    internal var isVisibleToUser: Boolean = false
    internal var fragmentView: View? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Helpers.logFirebaseEvent("advice_podcast_view", context)
        return inflater.inflate(R.layout.fragment_podcast, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // requireView returns the view just created here; the layout manager is set now so the
        // list can lay out before any data arrives.
        val myRV = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        if (myRV != null) {
            myRV.layoutManager = LinearLayoutManager(context)
        }

        playMusicButton = view.findViewById(R.id.podcast_buttton)
        playMusicButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                goToPlayMusicPodcast(context)
            }
        })

        // The fetch starts only after the views exist, because its callback finds the RecyclerView
        // through requireView.
        getMLBPodcastList()


    }

    /**
     * Builds a new Retrofit client on every call; createNonStrict lets the parser skip XML
     * elements the model does not declare.
     */
    private fun getMLBPodcastList() {
        val mlb: MLBPodcastService
        val retrofitMLB = Retrofit.Builder()
                .baseUrl("http://podcast.example/")
                .client(OkHttpClient())
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict(Persister(AnnotationStrategy())))
                .build()

        mlb = retrofitMLB.create(MLBPodcastService::class.java)

        // If FeedServer is an absolute URL it replaces the builder's base URL through @Url; a
        // relative one is resolved against that base.
        val callMLB = mlb.listRepos(FPNetwork.FeedServer + "users/soundcloud:users:000000000")
        callMLB.enqueue(object : Callback<PodcastJava> {
            override fun onResponse(call: Call<PodcastJava>, response: Response<PodcastJava>) {
                try {
                    val podcast = response.body()

                    // If the view is gone when the response arrives, requireView throws and the
                    // empty catch drops the result.
                    val myRV = requireView().findViewById<RecyclerView>(R.id.recyclerView)
                    if (myRV != null) {
                        // A null body or missing channel reaches the adapter as a null list.
                        myRV.adapter = PodcastAdapter(context, podcast?.feedChannelNew?.itemList)
                    }
                    val myRV2 = requireView().findViewById<RecyclerView>(R.id.recyclerView)
                    if (myRV2 != null) {
                        myRV2.layoutManager = LinearLayoutManager(context)
                    }

                } catch (e: java.lang.Exception) {
                } finally {
                    // Runs whether binding succeeds or throws; it does nothing while
                    // progressDialog keeps its initial null.
                    progressDialog?.dismiss()
                }
            }

            // Network errors and conversion failures end up here and are only logged, so the list
            // keeps whatever adapter it had.
            override fun onFailure(call: Call<PodcastJava>, t: Throwable) {
                Log.e("PodcastFragment", "")
            }
        })
    }

    /**
     * Mirrors the host's visibility hint into isVisibleToUser.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }
    /**
     * Same flow as getMLBPodcastList, but it requests the rss path relative to the base URL and
     * binds the result to the same RecyclerView.
     */
    @Suppress("unused")
    fun getNFLPodcastList() {
        val footbal: NFLPodcastService
        val retrofit = Retrofit.Builder()
                .baseUrl("http://podcast.example/")
                .client(OkHttpClient())
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict(Persister(AnnotationStrategy())))
                .build()

        footbal = retrofit.create(NFLPodcastService::class.java)

        val call = footbal.listRepos()
        call.enqueue(object : Callback<PodcastJava> {
            override fun onResponse(call: Call<PodcastJava>, response: Response<PodcastJava>) {
                try {
                    val podcast = response.body()

                    val myRV = requireView().findViewById<RecyclerView>(R.id.recyclerView)
                    if (myRV != null) {
                        myRV.adapter = PodcastAdapter(context, podcast?.feedChannelNew?.itemList)
                    }
                    val myRV2 = requireView().findViewById<RecyclerView>(R.id.recyclerView)
                    if (myRV2 != null) {
                        myRV2.layoutManager = LinearLayoutManager(context)
                    }

                } catch (e: java.lang.Exception) {
                } finally {
                    progressDialog?.dismiss()
                }
            }

            override fun onFailure(call: Call<PodcastJava>, t: Throwable) {
                Log.e("PodcastFragment", "")
            }
        })
    }

    interface MLBPodcastService {
        @GET
        fun listRepos(@Url url: String): retrofit2.Call<PodcastJava>
    }

    /**
     * Requests rss relative to the Retrofit base URL.
     */
    interface NFLPodcastService {
        @GET("rss")
        fun listRepos(): retrofit2.Call<PodcastJava>

    }
}
