/*
 * Dagger members injector for LeaguePagerFragment. injectMembers takes one APIService from the
 * provider and passes it to the static injectService, which sets the fragment's service field.
 */
package com.evdenor.myplaybookmlb.league;

import com.evdenor.myplaybookmlb.di.APIService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's service field from the provider.
 */
public final class LeaguePagerFragment_MembersInjector implements MembersInjector<LeaguePagerFragment> {
  private final Provider<APIService> serviceProvider;

  public LeaguePagerFragment_MembersInjector(Provider<APIService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Building the injector resolves nothing; the provider is only asked later, inside
   * injectMembers.
   */
  public static MembersInjector<LeaguePagerFragment> create(Provider<APIService> serviceProvider) {
    return new LeaguePagerFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LeaguePagerFragment instance) {
    // Each call asks the provider again, so a second injection of the same fragment overwrites the
    // field with a new lookup.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private.
   */
  public static void injectService(LeaguePagerFragment instance, APIService service) {
    instance.service = service;
  }
}
