/*
 * Declares the Retrofit calls to the main data API; each method returns an RxJava Observable that
 * performs the GET when subscribed.
 */
package com.evdenor.myplaybookmlb.di;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface APIService {

    @GET()
    Observable<String> getUrl(@Url String url);

    @GET()
    Observable<String> getUserLeagueInfo(@Url String url);

    @GET()
    Observable<String> getHomeScreenDetails(@Url String url);

    @GET()
    Observable<String> getPlayerCardData(@Url String url);

    @GET
    Observable<String> getProjections(@Url String url);

    @GET()
    Observable<String> getSOS(@Url String url);

    @GET()
    Observable<String> getProjectedStandings(@Url String url);

    @GET()
    Observable<String> getLeagueSchedule(@Url String url);

    @GET()
    Observable<String> getLeagueTransactions(@Url String url);

    @GET()
    Observable<String> getStartSitAdvice(@Url String url);


    /**
     * The leading slash resolves this path from the host root of the base URL; the no-argument
     * overload below sends no days parameter at all.
     */
    @GET("/v2/json/mlb/news/detail")
    Observable<String> getNews(@Query("days") int days);

    @GET("/v2/json/mlb/news/detail")
    Observable<String> getNews();

    @GET("/v2/json/mlb/notes")
    Observable<String> getNotes(@Query("days") int days);

    @GET("/v2/json/mlb/notes")
    Observable<String> getNotes();

    @GET("/v2/json/{sport}/{year}/players?")
    Observable<JSONObject> getPlayerNews(@Path("sport") String sport,
                                         @Path("year") String year);
}
