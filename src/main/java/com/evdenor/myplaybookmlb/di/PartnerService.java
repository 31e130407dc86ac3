/*
 * Declares the partner API calls; each one passes an account key as the key query parameter and
 * yields a Gson JsonObject through an RxJava Observable.
 */
package com.evdenor.myplaybookmlb.di;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PartnerService {

    /**
     * The paths have no leading slash, so Retrofit resolves them under the base URL's path. The
     * four flags are sent as the strings true or false.
     */
    @GET("json/editLeague")
    Observable<JsonObject> updateAutoPilot(@Query("key") String key,
                                           @Query("autoPilotOn") boolean autoPilotOn,
                                           @Query("swapInactives") boolean swapInactives,
                                           @Query("setOptimalLineup") boolean setOptimalLineup,
                                           @Query("autoSubmit") boolean autoSubmit
    );

    /**
     * The key stays in the query string, while the map entries are form-encoded into the request
     * body.
     */
    @FormUrlEncoded
    @POST("json/fixSyncIssues")
    Observable<JsonObject> fixSyncIssues(@Query("key") String key,
                                         @FieldMap HashMap<String, String> fixSyncParamsHashMap);

    @GET("api/getLeagueRostersJSON")
    Observable<JsonObject> getLeagueRostersJSON(@Query("key") String key,
                                                @Query("refresh") String refresh);
}
