/*
 * Dagger members injector for PowerRankingsFragment. injectMembers fetches an APIService from the
 * provider and gives it to the static injectService, which assigns it to the fragment's service
 * field.
 */
package com.evdenor.myplaybookmlb.league;

import com.evdenor.myplaybookmlb.di.APIService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's service field from the provider.
 */
public final class PowerRankingsFragment_MembersInjector implements MembersInjector<PowerRankingsFragment> {
  private final Provider<APIService> serviceProvider;

  public PowerRankingsFragment_MembersInjector(Provider<APIService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * create just stores the provider; the service is looked up only when injectMembers is called.
   */
  public static MembersInjector<PowerRankingsFragment> create(Provider<APIService> serviceProvider) {
    return new PowerRankingsFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(PowerRankingsFragment instance) {
    // The lookup happens on every call, so injecting the same fragment again swaps in whatever the
    // provider returns at that moment.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private.
   */
  public static void injectService(PowerRankingsFragment instance, APIService service) {
    instance.service = service;
  }
}
