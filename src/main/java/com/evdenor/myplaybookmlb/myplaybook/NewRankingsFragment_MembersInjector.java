/*
 * Dagger members injector for NewRankingsFragment. injectMembers fetches one APIService from the
 * provider and hands it to the static injectService, which sets the fragment's service field.
 */
package com.evdenor.myplaybookmlb.myplaybook;

import com.evdenor.myplaybookmlb.di.APIService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's service field from the provider.
 */
public final class NewRankingsFragment_MembersInjector implements MembersInjector<NewRankingsFragment> {
  private final Provider<APIService> serviceProvider;

  public NewRankingsFragment_MembersInjector(Provider<APIService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * create just wraps the provider; nothing is resolved until injectMembers is called.
   */
  public static MembersInjector<NewRankingsFragment> create(Provider<APIService> serviceProvider) {
    return new NewRankingsFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(NewRankingsFragment instance) {
    // A fresh lookup happens on every call, so re-injecting the same fragment overwrites its field
    // with the provider's current result.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private.
   */
  public static void injectService(NewRankingsFragment instance, APIService service) {
    instance.service = service;
  }
}
