/*
 * Dagger factory around NetworkModule.provideApiService. Both get() and the static proxy call the
 * module method and pass the result through Preconditions.checkNotNull, which throws
 * NullPointerException with the given message on null.
 */
package com.evdenor.myplaybookmlb.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The component calls the static proxy with its cached API Retrofit; get() is the provider form
 * and resolves a Retrofit on each call.
 */
public final class NetworkModule_ProvideApiServiceFactory implements Factory<APIService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIService get() {
    // The Retrofit is looked up on every call, and since provideApiService is unscoped, each get
    // returns a new APIService.
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only stores its arguments; nothing is resolved until get() runs.
   */
  public static NetworkModule_ProvideApiServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static APIService proxyProvideApiService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
