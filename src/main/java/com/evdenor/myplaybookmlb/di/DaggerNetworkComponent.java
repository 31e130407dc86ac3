/*
 * Implements NetworkComponent by wiring NetworkModule providers into activities and fragments.
 * build() sets up one OkHttpClient provider and two Retrofit providers built on it, each cached
 * for the life of this component. Each inject call then asks the module for an APIService or
 * PartnerService over the cached Retrofit and stores it in the target through its members
 * injector. Caching is per component instance, so a second component from the builder gets its own
 * client and Retrofit objects.
 */
package com.evdenor.myplaybookmlb.di;

import com.evdenor.myplaybook.waiver.assistant.WaiverAssistantResultFragment;
import com.evdenor.myplaybook.waiver.assistant.WaiverAssistantResultFragment_MembersInjector;
import com.evdenor.myplaybookmlb.BaseActivity;
import com.evdenor.myplaybookmlb.BaseActivity_MembersInjector;
import com.evdenor.myplaybookmlb.LaunchActivity;
import com.evdenor.myplaybookmlb.LaunchActivity_MembersInjector;
import com.evdenor.myplaybookmlb.LeagueRankingsFragment;
import com.evdenor.myplaybookmlb.LeagueRankingsFragment_MembersInjector;
import com.evdenor.myplaybookmlb.LeagueTransactionFragment;
import com.evdenor.myplaybookmlb.LeagueTransactionFragment_MembersInjector;
import com.evdenor.myplaybookmlb.NewMainActivity;
import com.evdenor.myplaybookmlb.NewMainActivity_MembersInjector;
import com.evdenor.myplaybookmlb.NewsFragment;
import com.evdenor.myplaybookmlb.NewsFragment_MembersInjector;
import com.evdenor.myplaybookmlb.PlayerCardFragment;
import com.evdenor.myplaybookmlb.home.EmptyHomeFragment;
import com.evdenor.myplaybookmlb.home.EmptyHomeFragment_MembersInjector;
import com.evdenor.myplaybookmlb.home.HomeFragment;
import com.evdenor.myplaybookmlb.home.HomeFragment_MembersInjector;
import com.evdenor.myplaybookmlb.league.LeaguePagerFragment;
import com.evdenor.myplaybookmlb.league.LeaguePagerFragment_MembersInjector;
import com.evdenor.myplaybookmlb.league.PowerRankingsFragment;
import com.evdenor.myplaybookmlb.league.PowerRankingsFragment_MembersInjector;
import com.evdenor.myplaybookmlb.lineup.NewMyTeamFragment;
import com.evdenor.myplaybookmlb.lineup.NewMyTeamFragment_MembersInjector;
import com.evdenor.myplaybookmlb.lineup.NewStartSitAssistantFragment;
import com.evdenor.myplaybookmlb.lineup.NewStartSitAssistantFragment_MembersInjector;
import com.evdenor.myplaybookmlb.myplaybook.ExpertNotesFragment;
import com.evdenor.myplaybookmlb.myplaybook.ExpertNotesFragment_MembersInjector;
import com.evdenor.myplaybookmlb.myplaybook.NewRankingsFragment;
import com.evdenor.myplaybookmlb.myplaybook.NewRankingsFragment_MembersInjector;
import com.evdenor.myplaybookmlb.myplaybook.NewTopAvailableFragment;
import com.evdenor.myplaybookmlb.myplaybook.NewTopAvailableFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerNetworkComponent implements NetworkComponent {
  /**
   * Kept so the service lookups can call the module's provide methods directly; it is the module
   * the builder was given or the default one it created.
   */
  private NetworkModule networkModule;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the client and every later call, from either
   * Retrofit provider, returns that same instance.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;

  /**
   * Built lazily on the first service lookup and reused after that; its client comes from the
   * shared provider above.
   */
  private Provider<Retrofit> provideAPIRetrofitProvider;

  /**
   * Same lifecycle as the API Retrofit but built by a different module method; both Retrofit
   * instances share the one OkHttpClient.
   */
  private Provider<Retrofit> providePartnersRetrofitProvider;

  private DaggerNetworkComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Use the builder to supply a specific NetworkModule instance; create() below is the shortcut
   * when the default module will do, and both paths end in the same build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static NetworkComponent create() {
    return new Builder().build();
  }

  /**
   * Runs once per injection with no caching of its own: every target gets the result of a fresh
   * call to the module's provide method, though all of those calls share the single cached API
   * Retrofit.
   */
  private APIService getAPIService() {
    return NetworkModule_ProvideApiServiceFactory.proxyProvideApiService(
        networkModule, provideAPIRetrofitProvider.get());
  }

  /**
   * Same pattern as getAPIService but over the partners Retrofit; only the BaseActivity and
   * NewMainActivity injections use it.
   */
  private PartnerService getPartnerService() {
    return NetworkModule_ProvidePartnerServiceFactory.proxyProvidePartnerService(
        networkModule, providePartnersRetrofitProvider.get());
  }

  /**
   * Order matters: the client provider must be assigned before the Retrofit providers are built,
   * because each Retrofit factory keeps a reference to it. Nothing network-related is constructed
   * here; DoubleCheck defers each object until its first get().
   */
  private void initialize(final Builder builder) {
    this.networkModule = builder.networkModule;

    this.provideHttpClientProvider =
        DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(builder.networkModule));

    this.provideAPIRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAPIRetrofitFactory.create(
                builder.networkModule, provideHttpClientProvider));

    this.providePartnersRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidePartnersRetrofitFactory.create(
                builder.networkModule, provideHttpClientProvider));
  }

  /**
   * Each public inject method forwards to a private helper that sets the fields and returns the
   * instance; that return value is discarded.
   */
  @Override
  public void inject(NewMyTeamFragment fragment) {
    injectNewMyTeamFragment(fragment);
  }

  @Override
  public void inject(NewMainActivity activity) {
    injectNewMainActivity(activity);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(NewRankingsFragment fragment) {
    injectNewRankingsFragment(fragment);
  }

  @Override
  public void inject(NewStartSitAssistantFragment fragment) {
    injectNewStartSitAssistantFragment(fragment);
  }

  @Override
  public void inject(NewTopAvailableFragment fragment) {
    injectNewTopAvailableFragment(fragment);
  }

  @Override
  public void inject(LeaguePagerFragment fragment) {
    injectLeaguePagerFragment(fragment);
  }

  @Override
  public void inject(LeagueRankingsFragment fragment) {
    injectLeagueRankingsFragment(fragment);
  }

  @Override
  public void inject(EmptyHomeFragment fragment) {
    injectEmptyHomeFragment(fragment);
  }

  @Override
  public void inject(LeagueTransactionFragment fragment) {
    injectLeagueTransactionFragment(fragment);
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(PowerRankingsFragment fragment) {
    injectPowerRankingsFragment(fragment);
  }

  @Override
  public void inject(LaunchActivity activity) {
    injectLaunchActivity(activity);
  }

  @Override
  public void inject(ExpertNotesFragment fragment) {
    injectExpertNotesFragment(fragment);
  }

  @Override
  public void inject(NewsFragment fragment) {
    injectNewsFragment(fragment);
  }

  @Override
  public void inject(WaiverAssistantResultFragment fragment) {
    injectWaiverAssistantResultFragment(fragment);
  }

  @Override
  public void inject(PlayerCardFragment fragment) {}

  private NewMyTeamFragment injectNewMyTeamFragment(NewMyTeamFragment instance) {
    NewMyTeamFragment_MembersInjector.injectService(instance, getAPIService());
    return instance;
  }

  /**
   * Two services are set: the partner service through BaseActivity's injector, covering the field
   * NewMainActivity inherits, then its own APIService field.
   */
  private NewMainActivity injectNewMainActivity(NewMainActivity instance) {
    BaseActivity_MembersInjector.injectPartnerService(instance, getPartnerService());
    NewMainActivity_MembersInjector.injectService(instance, getAPIService());
    return instance;
  }

  /**
   * Only the partner service is set, so a subclass passed through this overload receives none of
   * its own fields.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectPartnerService(instance, getPartnerService());
    return instance;
  }

  private NewRankingsFragment injectNewRankingsFragment(NewRankingsFragment instance) {
    NewRankingsFragment_MembersInjector.injectService(instance, getAPIService());
    return instance;
  }

  private NewStartSitAssistantFragment injectNewStartSitAssistantFragment(
      NewStartSitAssistantFragment instance) {
    NewStartSitAssistantFragment_MembersInjector.injectService(instance, getAPIService());
    return instance;
  }

  private NewTopAvailableFragment injectNewTopAvailableFragment(NewTopAvailableFragment instance) {
    NewTopAvailableFragment_MembersInjector.injectService(instance, getAPIService());
    return instance;
  }

  private LeaguePagerFragment injectLeaguePagerFragment(LeaguePagerFragment instance) {
    LeaguePagerFragment_MembersInjector.injectService(instance, getAPIService());
    return instance;
  }

  private LeagueRankingsFragment injectLeagueRankingsFragment(LeagueRankingsFragment instance) {
    LeagueRankingsFragment_MembersInjector.injectService(instance, getAPIService());
    return instance;
  }

  private EmptyHomeFragment injectEmptyHomeFragment(EmptyHomeFragment instance) {
    EmptyHomeFragment_MembersInjector.injectService(instance, getAPIService());
    return instance;
  }

  private LeagueTransactionFragment injectLeagueTransactionFragment(
      LeagueTransactionFragment instance) {
    LeagueTransactionFragment_MembersInjector.injectService(instance, getAPIService());
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectService(instance, getAPIService());
    return instance;
  }

  private PowerRankingsFragment injectPowerRankingsFragment(PowerRankingsFragment instance) {
    PowerRankingsFragment_MembersInjector.injectService(instance, getAPIService());
    return instance;
  }

  private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
    LaunchActivity_MembersInjector.injectService(instance, getAPIService());
    return instance;
  }

  private ExpertNotesFragment injectExpertNotesFragment(ExpertNotesFragment instance) {
    ExpertNotesFragment_MembersInjector.injectService(instance, getAPIService());
    return instance;
  }

  private NewsFragment injectNewsFragment(NewsFragment instance) {
    NewsFragment_MembersInjector.injectService(instance, getAPIService());
    return instance;
  }

  /**
   * Same single-field pattern as the other fragments, even though this fragment's class sits in a
   * different package.
   */
  private WaiverAssistantResultFragment injectWaiverAssistantResultFragment(
      WaiverAssistantResultFragment instance) {
    WaiverAssistantResultFragment_MembersInjector.injectService(instance, getAPIService());
    return instance;
  }

  /**
   * Holds an optional module; build() fills in a default, so create() and builder().build()
   * produce equivalent components.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private Builder() {}

    public NetworkComponent build() {
      // A missing module means new NetworkModule() with its default settings, so the component
      // never holds a null module.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // The builder is passed whole, but the constructor reads only its module.
      return new DaggerNetworkComponent(this);
    }

    /**
     * Passing null throws NullPointerException right here via checkNotNull instead of failing
     * later inside a provider; a second call replaces the first module.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
