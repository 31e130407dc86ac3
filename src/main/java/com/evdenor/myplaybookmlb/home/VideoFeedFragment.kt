/*
 * Shows a vertical list of feed videos once the fragment's view exists. onViewCreated builds a
 * Retrofit client that decodes XML leniently and requests the feed asynchronously. When the
 * entries arrive, the RecyclerView gets a VideoFeedAdapter and a LinearLayoutManager. Tapping a
 * thumbnail hands the entry's video, description and title to the host activity for playback. A
 * failed request is only logged, which leaves the list empty.
 */
package com.evdenor.myplaybookmlb.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.myplaybookmlb.BaseFragment
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.util.FPNetwork
import okhttp3.OkHttpClient
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

class VideoFeedFragment : BaseFragment() {
    val videoItems = ArrayList<VideoFeedEntry>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The request needs the inflated view, because its callback looks up the RecyclerView
        // through requireView.
        getMLBVideoFeed()

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.video_feed_fragment, container, false)
        return view
    }

    private fun getMLBVideoFeed() {
        // A new Retrofit client is built for every call, and the non-strict XML converter skips
        // elements that the annotated classes don't map.
        val retrofit = Retrofit.Builder()
            .baseUrl(FPNetwork.PartnersServer)
            .client(OkHttpClient())
            .addConverterFactory(SimpleXmlConverterFactory.createNonStrict(Persister(AnnotationStrategy())))
            .build()
        val service = retrofit.create(HomeFragment.YoutubeService::class.java)
        service.youtubeFeed().enqueue(object : Callback<YoutubeXML> {
            override fun onResponse(call: Call<YoutubeXML>, response: Response<YoutubeXML>) {
                try {
                    // A null body makes this throw, and requireView throws if the view is gone
                    // when the reply arrives; the catch below absorbs both, so nothing is shown.
                    val videos = response.body()!!.entries

                    if (videos != null) {
                        requireView().findViewById<RecyclerView>(R.id.video_feed_rv)?.let {
                            it.adapter =
                                VideoFeedAdapter(context,
                                    videos,
                                    listener =
                                    { video ->
                                        val activity = (activity!! as NewMainActivity)
                                        activity.playYoutubeVideo(
                                            video,
                                            video.mediaGroup.videoDescription,
                                            video.title
                                        )
                                    })
                        }

                        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                        requireView().findViewById<RecyclerView>(R.id.video_feed_rv)!!.layoutManager = layoutManager
                    }
                } catch (ignore: Exception) {
                }
            }

            override fun onFailure(call: Call<YoutubeXML>, t: Throwable) {
                Log.e("videoFeed", "")
            }
        })

    }
}
