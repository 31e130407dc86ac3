/*
 * Dagger members injector for NewStartSitAssistantFragment. injectMembers takes one APIService
 * from the provider and passes it to the static injectService, which writes it into the fragment's
 * service field.
 */
package com.evdenor.myplaybookmlb.lineup;

import com.evdenor.myplaybookmlb.di.APIService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's service field from the provider.
 */
public final class NewStartSitAssistantFragment_MembersInjector implements MembersInjector<NewStartSitAssistantFragment> {
  private final Provider<APIService> serviceProvider;

  public NewStartSitAssistantFragment_MembersInjector(Provider<APIService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Creating the injector resolves nothing; the provider is asked only inside injectMembers.
   */
  public static MembersInjector<NewStartSitAssistantFragment> create(Provider<APIService> serviceProvider) {
    return new NewStartSitAssistantFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(NewStartSitAssistantFragment instance) {
    // Every call queries the provider again, so a repeated injection on the same fragment
    // overwrites the field with whatever the provider returns then.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private.
   */
  public static void injectService(NewStartSitAssistantFragment instance, APIService service) {
    instance.service = service;
  }
}
