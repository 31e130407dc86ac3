/*
 * Dagger members injector for NewMyTeamFragment. injectMembers gets one APIService from the
 * provider and hands it to the static injectService, which sets the fragment's service field.
 */
package com.evdenor.myplaybookmlb.lineup;

import com.evdenor.myplaybookmlb.di.APIService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's service field from the provider.
 */
public final class NewMyTeamFragment_MembersInjector implements MembersInjector<NewMyTeamFragment> {
  private final Provider<APIService> serviceProvider;

  public NewMyTeamFragment_MembersInjector(Provider<APIService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * create only wraps the provider; no service is resolved until injectMembers runs.
   */
  public static MembersInjector<NewMyTeamFragment> create(Provider<APIService> serviceProvider) {
    return new NewMyTeamFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(NewMyTeamFragment instance) {
    // The provider is consulted on each call, so repeating the injection on one fragment replaces
    // its field with a fresh lookup.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private.
   */
  public static void injectService(NewMyTeamFragment instance, APIService service) {
    instance.service = service;
  }
}
