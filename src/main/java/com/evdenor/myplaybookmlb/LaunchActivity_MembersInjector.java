/*
 * Sets the APIService field of a LaunchActivity. injectMembers asks the provider for an instance
 * on each call; the static injectService assigns a given service directly, without the provider.
 */
package com.evdenor.myplaybookmlb;

import com.evdenor.myplaybookmlb.di.APIService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<APIService> serviceProvider;

  public LaunchActivity_MembersInjector(Provider<APIService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LaunchActivity> create(Provider<APIService> serviceProvider) {
    return new LaunchActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // Gets a fresh provider result for each injection, so whether the service is shared depends on
    // the provider's scope.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(LaunchActivity instance, APIService service) {
    instance.service = service;
  }
}
