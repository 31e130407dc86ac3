/*
 * Sets the partnerService field of a BaseActivity. create wraps a provider, and each injectMembers
 * call asks it for a PartnerService and writes that into the activity through
 * injectPartnerService.
 */
package com.evdenor.myplaybookmlb;

import com.evdenor.myplaybookmlb.di.PartnerService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's partnerService field from the provider.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Asked on every injectMembers call, so each injection gets whatever the provider returns at
   * that moment.
   */
  private final Provider<PartnerService> partnerServiceProvider;

  public BaseActivity_MembersInjector(Provider<PartnerService> partnerServiceProvider) {
    this.partnerServiceProvider = partnerServiceProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<PartnerService> partnerServiceProvider) {
    return new BaseActivity_MembersInjector(partnerServiceProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectPartnerService(instance, partnerServiceProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private.
   */
  public static void injectPartnerService(BaseActivity instance, PartnerService partnerService) {
    instance.partnerService = partnerService;
  }
}
