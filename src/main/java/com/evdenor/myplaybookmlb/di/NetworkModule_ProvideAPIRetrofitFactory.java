/*
 * Lets Dagger obtain the API Retrofit from NetworkModule, taking the OkHttpClient from a provider
 * so the client can be cached and shared elsewhere.
 */
package com.evdenor.myplaybookmlb.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAPIRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideAPIRetrofitFactory(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Resolves the client on every call and asks the module for a Retrofit; a null from the module
   * becomes a NullPointerException with the message below. Any caching comes from the DoubleCheck
   * wrapper, not from here.
   */
  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideAPIRetrofit(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideAPIRetrofitFactory create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideAPIRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit proxyProvideAPIRetrofit(NetworkModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideAPIRetrofit(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
