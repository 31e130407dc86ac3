/*
 * Sets the APIService field of a LeagueTransactionFragment. injectMembers takes a service from the
 * provider on each call, and the static injectService assigns one directly without going through
 * the provider.
 */
package com.evdenor.myplaybookmlb;

import com.evdenor.myplaybookmlb.di.APIService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeagueTransactionFragment_MembersInjector implements MembersInjector<LeagueTransactionFragment> {
  private final Provider<APIService> serviceProvider;

  public LeagueTransactionFragment_MembersInjector(Provider<APIService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LeagueTransactionFragment> create(
      Provider<APIService> serviceProvider) {
    return new LeagueTransactionFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LeagueTransactionFragment instance) {
    // A new provider call for each injection, so a recreated fragment gets whatever the provider
    // returns at that time.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(LeagueTransactionFragment instance, APIService service) {
    instance.service = service;
  }
}
