/*
 * Sets the service field of a WaiverAssistantResultFragment. create wraps a provider, and each
 * injectMembers call asks that provider for an APIService and writes it in through injectService.
 */
package com.evdenor.myplaybook.waiver.assistant;

import com.evdenor.myplaybookmlb.di.APIService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's service field from the provider.
 */
public final class WaiverAssistantResultFragment_MembersInjector implements MembersInjector<WaiverAssistantResultFragment> {
  /**
   * Asked on every injectMembers call, not once at construction.
   */
  private final Provider<APIService> serviceProvider;

  public WaiverAssistantResultFragment_MembersInjector(Provider<APIService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<WaiverAssistantResultFragment> create(Provider<APIService> serviceProvider) {
    return new WaiverAssistantResultFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(WaiverAssistantResultFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private.
   */
  public static void injectService(WaiverAssistantResultFragment instance, APIService service) {
    instance.service = service;
  }
}
