/*
 * Dagger members injector for ExpertNotesFragment. injectMembers pulls one APIService from the
 * provider and hands it to the static injectService, which assigns the fragment's service field.
 */
package com.evdenor.myplaybookmlb.myplaybook;

import com.evdenor.myplaybookmlb.di.APIService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's service field from the provider.
 */
public final class ExpertNotesFragment_MembersInjector implements MembersInjector<ExpertNotesFragment> {
  private final Provider<APIService> serviceProvider;

  public ExpertNotesFragment_MembersInjector(Provider<APIService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * create only keeps the provider; the service is looked up later, when injectMembers runs.
   */
  public static MembersInjector<ExpertNotesFragment> create(Provider<APIService> serviceProvider) {
    return new ExpertNotesFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ExpertNotesFragment instance) {
    // The provider is called on each injection, so injecting the same fragment twice replaces the
    // field with a second lookup.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private.
   */
  public static void injectService(ExpertNotesFragment instance, APIService service) {
    instance.service = service;
  }
}
