/*
 * Writes an APIService into a WaiverAssistantFinalFragment's service field: create wraps a
 * Provider, injectMembers asks it for one service per call and passes that to the static
 * injectService, which assigns the field directly.
 */
package com.evdenor.myplaybookmlb.WaiverAssistant;

import com.evdenor.myplaybookmlb.di.APIService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaiverAssistantFinalFragment_MembersInjector implements MembersInjector<WaiverAssistantFinalFragment> {
  private final Provider<APIService> serviceProvider;

  public WaiverAssistantFinalFragment_MembersInjector(Provider<APIService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<WaiverAssistantFinalFragment> create(
      Provider<APIService> serviceProvider) {
    return new WaiverAssistantFinalFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(WaiverAssistantFinalFragment instance) {
    // Each injection calls get again, and the provider alone decides whether the same service
    // comes back.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(WaiverAssistantFinalFragment instance, APIService service) {
    instance.service = service;
  }
}
