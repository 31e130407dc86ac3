/*
 * Dagger module for the network stack. A single OkHttpClient is injected into both Retrofit
 * builders, and each service provider picks its Retrofit by the @Named qualifier. Only the API
 * Retrofit's Gson registers ResultTypeAdapterFactory; the partners Retrofit uses a default Gson.
 */
package com.evdenor.myplaybookmlb.di;

import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One OkHttpClient behind two Retrofits: the API one (APIService) on FPNetwork.APIServer and the
 * partners one (PartnerService) on the league server, FPNetwork.getP1Server(). Both bases come
 * from the app's server setting. Strings are answered as they come; other types go through Gson.
 */
@Module
public class NetworkModule {

    @Provides
    @Singleton
    public OkHttpClient provideHttpClient() {
        return new OkHttpClient();
    }

    @Provides
    @Singleton
    @Named("API")
    public Retrofit provideAPIRetrofit(OkHttpClient okHttpClient) {
        // Retrofit asks converter factories in the order they were added, so the scalars factory
        // claims String and primitive bodies before Gson sees them.
        return new Retrofit.Builder()
                .baseUrl(FPNetwork.APIServer)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder().registerTypeAdapterFactory(new ResultTypeAdapterFactory()).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    @Named("Partners")
    public Retrofit providePartnersRetrofit(OkHttpClient okHttpClient) {
        // The base URL is read once, when this scoped Retrofit is first built, so a later change
        // to the server setting does not reach it while the component lives.
        return new Retrofit.Builder()
                .baseUrl(FPNetwork.getP1Server())
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * This binding is unscoped, so each injection calls create again and gets a new service proxy
     * over the same cached Retrofit.
     */
    @Provides
    public APIService provideApiService(@Named("API") Retrofit retrofit) {
        return retrofit.create(APIService.class);
    }

    @Provides
    public PartnerService providePartnerService(@Named("Partners") Retrofit retrofit) {
        return retrofit.create(PartnerService.class);
    }
}
