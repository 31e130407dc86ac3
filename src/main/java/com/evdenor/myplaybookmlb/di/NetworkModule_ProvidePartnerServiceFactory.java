/*
 * Supplies PartnerService from NetworkModule given a Retrofit provider; the component calls only
 * the static proxy, handing it an already-resolved partners Retrofit.
 */
package com.evdenor.myplaybookmlb.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePartnerServiceFactory
    implements Factory<PartnerService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePartnerServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call fetches the Retrofit from the provider and asks the module for a new service; no
   * result is cached in this class.
   */
  @Override
  public PartnerService get() {
    return Preconditions.checkNotNull(
        module.providePartnerService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidePartnerServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePartnerServiceFactory(module, retrofitProvider);
  }

  /**
   * A null from the module throws NullPointerException with the fixed message, so callers never
   * receive a null service.
   */
  public static PartnerService proxyProvidePartnerService(
      NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providePartnerService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
