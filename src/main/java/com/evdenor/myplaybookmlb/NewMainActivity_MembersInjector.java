/*
 * Dagger members injector for NewMainActivity. injectMembers takes one instance from each
 * provider. It sets the partner service through the base activity's injector and assigns the API
 * service directly to the service field.
 */
package com.evdenor.myplaybookmlb;

import com.evdenor.myplaybookmlb.di.APIService;
import com.evdenor.myplaybookmlb.di.PartnerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewMainActivity_MembersInjector implements MembersInjector<NewMainActivity> {
  private final Provider<PartnerService> partnerServiceProvider;

  private final Provider<APIService> serviceProvider;

  public NewMainActivity_MembersInjector(
      Provider<PartnerService> partnerServiceProvider, Provider<APIService> serviceProvider) {
    this.partnerServiceProvider = partnerServiceProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<NewMainActivity> create(
      Provider<PartnerService> partnerServiceProvider, Provider<APIService> serviceProvider) {
    return new NewMainActivity_MembersInjector(partnerServiceProvider, serviceProvider);
  }

  @Override
  public void injectMembers(NewMainActivity instance) {
    // get() is called on every injection, so whether instances are shared depends on the
    // providers' scoping, not on this class.
    BaseActivity_MembersInjector.injectPartnerService(instance, partnerServiceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(NewMainActivity instance, APIService service) {
    instance.service = service;
  }
}
