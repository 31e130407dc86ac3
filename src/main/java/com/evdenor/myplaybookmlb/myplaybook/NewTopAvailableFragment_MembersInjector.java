/*
 * Dagger members injector for NewTopAvailableFragment. injectMembers takes one APIService from the
 * provider and passes it to the static injectService, which writes it into the fragment's service
 * field.
 */
package com.evdenor.myplaybookmlb.myplaybook;

import com.evdenor.myplaybookmlb.di.APIService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's service field from the provider.
 */
public final class NewTopAvailableFragment_MembersInjector implements MembersInjector<NewTopAvailableFragment> {
  private final Provider<APIService> serviceProvider;

  public NewTopAvailableFragment_MembersInjector(Provider<APIService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Building the injector stores the provider only; the service is looked up when injectMembers
   * runs.
   */
  public static MembersInjector<NewTopAvailableFragment> create(Provider<APIService> serviceProvider) {
    return new NewTopAvailableFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(NewTopAvailableFragment instance) {
    // The provider is asked again on each call, so repeating the injection on one fragment swaps
    // in a new lookup result.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private.
   */
  public static void injectService(NewTopAvailableFragment instance, APIService service) {
    instance.service = service;
  }
}
