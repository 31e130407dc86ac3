/*
 * Sets the APIService field of a LeagueRankingsFragment. injectMembers gets a service from the
 * provider on each call, and the static injectService assigns a given service directly.
 */
package com.evdenor.myplaybookmlb;

import com.evdenor.myplaybookmlb.di.APIService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeagueRankingsFragment_MembersInjector implements MembersInjector<LeagueRankingsFragment> {
  private final Provider<APIService> serviceProvider;

  public LeagueRankingsFragment_MembersInjector(Provider<APIService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LeagueRankingsFragment> create(Provider<APIService> serviceProvider) {
    return new LeagueRankingsFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LeagueRankingsFragment instance) {
    // Calls the provider on each injection; whether the same service comes back depends on the
    // provider.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(LeagueRankingsFragment instance, APIService service) {
    instance.service = service;
  }
}
