/*
 * Mirrors the API Retrofit factory for the partners Retrofit: it holds the module and a client
 * provider and calls the module's partners method.
 */
package com.evdenor.myplaybookmlb.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePartnersRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidePartnersRetrofitFactory(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * The client is fetched per call; the component wraps this factory in DoubleCheck, so get runs
   * once per component and both Retrofits receive the same cached client.
   */
  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.providePartnersRetrofit(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidePartnersRetrofitFactory create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidePartnersRetrofitFactory(module, okHttpClientProvider);
  }

  /**
   * Static form for callers that already hold a client, with the same null check.
   */
  public static Retrofit proxyProvidePartnersRetrofit(
      NetworkModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.providePartnersRetrofit(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
