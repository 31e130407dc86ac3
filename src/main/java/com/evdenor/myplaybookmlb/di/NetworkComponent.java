/*
 * Dagger component contract: each inject method names one activity or fragment type that the
 * component fills in, using bindings from NetworkModule. The Singleton scope ties scoped bindings
 * to one component instance, so the app must keep and reuse a single component for objects such as
 * the HTTP client to be shared across screens.
 */
package com.evdenor.myplaybookmlb.di;

import com.evdenor.myplaybook.waiver.assistant.WaiverAssistantResultFragment;
import com.evdenor.myplaybookmlb.BaseActivity;
import com.evdenor.myplaybookmlb.LaunchActivity;
import com.evdenor.myplaybookmlb.LeagueRankingsFragment;
import com.evdenor.myplaybookmlb.LeagueTransactionFragment;
import com.evdenor.myplaybookmlb.NewMainActivity;
import com.evdenor.myplaybookmlb.NewsFragment;
import com.evdenor.myplaybookmlb.PlayerCardFragment;
import com.evdenor.myplaybookmlb.home.EmptyHomeFragment;
import com.evdenor.myplaybookmlb.home.HomeFragment;
import com.evdenor.myplaybookmlb.league.LeaguePagerFragment;
import com.evdenor.myplaybookmlb.league.PowerRankingsFragment;
import com.evdenor.myplaybookmlb.lineup.NewMyTeamFragment;
import com.evdenor.myplaybookmlb.lineup.NewStartSitAssistantFragment;
import com.evdenor.myplaybookmlb.myplaybook.ExpertNotesFragment;
import com.evdenor.myplaybookmlb.myplaybook.NewRankingsFragment;
import com.evdenor.myplaybookmlb.myplaybook.NewTopAvailableFragment;

import dagger.Component;

import javax.inject.Singleton;

/**
 * A new screen needs its own overload here; Dagger picks the overload by the argument's static
 * type, so a subclass passed as its parent type gets only the parent's fields injected.
 */
@Component(modules = NetworkModule.class)
@Singleton
public interface NetworkComponent {
    void inject(NewMyTeamFragment fragment);

    void inject(PlayerCardFragment fragment);

    void inject(NewMainActivity activity);

    /**
     * NewMainActivity has its own overload that also sets the inherited BaseActivity field, so it
     * does not need to go through this one as well.
     */
    void inject(BaseActivity baseActivity);

    void inject(NewRankingsFragment fragment);

    void inject(NewsFragment fragment);

    void inject(NewStartSitAssistantFragment fragment);

    void inject(NewTopAvailableFragment fragment);

    void inject(LeaguePagerFragment fragment);

    void inject(LeagueRankingsFragment fragment);

    void inject(EmptyHomeFragment fragment);

    void inject(LeagueTransactionFragment fragment);

    void inject(HomeFragment fragment);

    void inject(PowerRankingsFragment fragment);

    void inject(LaunchActivity activity);

    void inject(ExpertNotesFragment fragment);


    void inject(WaiverAssistantResultFragment fragment);

}
