/*
 * Dagger members injector for EmptyHomeFragment. injectMembers pulls one APIService from the
 * provider and hands it to the static injectService, which assigns the fragment's service field.
 */
package com.evdenor.myplaybookmlb.home;

import com.evdenor.myplaybookmlb.di.APIService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's service field from the provider.
 */
public final class EmptyHomeFragment_MembersInjector implements MembersInjector<EmptyHomeFragment> {
  private final Provider<APIService> serviceProvider;

  public EmptyHomeFragment_MembersInjector(Provider<APIService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * create only wraps the provider; no service is resolved until injectMembers runs.
   */
  public static MembersInjector<EmptyHomeFragment> create(Provider<APIService> serviceProvider) {
    return new EmptyHomeFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(EmptyHomeFragment instance) {
    // The provider is asked on every call, so injecting the same fragment twice replaces its field
    // with a fresh lookup.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private.
   */
  public static void injectService(EmptyHomeFragment instance, APIService service) {
    instance.service = service;
  }
}
