/*
 * Fills NewsFragment's service field from a Provider of APIService: the constructor or create
 * keeps the provider, and each injectMembers call takes one value from it and assigns it through
 * injectService, which can also be called directly.
 */
package com.evdenor.myplaybookmlb;

import com.evdenor.myplaybookmlb.di.APIService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<APIService> serviceProvider;

  public NewsFragment_MembersInjector(Provider<APIService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<NewsFragment> create(Provider<APIService> serviceProvider) {
    return new NewsFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(NewsFragment instance, APIService service) {
    instance.service = service;
  }
}
