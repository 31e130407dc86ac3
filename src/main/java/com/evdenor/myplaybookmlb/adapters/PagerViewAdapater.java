/*
 * Supplies the five tab pages of a ViewPager. getItem creates a new fragment for each position,
 * and for positions 1 and 3 it picks the fragment from the league state in the shared TeamData.
 * instantiateItem and destroyItem keep a map from position to each fragment that is currently
 * attached, so getRegisteredFragment can return a live page. The public ctx field must be assigned
 * before position 1 is created, because that branch builds a User from it.
 */
package com.evdenor.myplaybookmlb.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evdenor.myplaybookmlb.Feed.FeedPageHolderFragment;
import com.evdenor.myplaybookmlb.MyTeamLandingFragment;
import com.evdenor.myplaybookmlb.NoTeamFragment;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.myplaybookmlb.league.LeaguePagerFragment;
import com.evdenor.myplaybookmlb.lineup.LineupPagerFragment;
import com.evdenor.myplaybookmlb.players.PlayersPagerFragment;
import com.evdenor.myplaybookmlb.research.ResearchPagerFragment;

/**
 * <p>
 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class PagerViewAdapater extends FragmentPagerAdapter {
    /**
     * Holds fragments only between instantiateItem and destroyItem, so getRegisteredFragment
     * returns null for a position that is not currently instantiated.
     */
    SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
    public Context ctx;
    final int PAGE_COUNT = 5;
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * getPageTitle indexes this array directly, so it must keep PAGE_COUNT entries; a position
     * past the end throws ArrayIndexOutOfBoundsException.
     */
    private String tabTitles[] = new String[]{"Stream", "Projections", "My Team", "Reports", "Tools"};

    public PagerViewAdapater(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 4 fall through every branch and return this empty Fragment.
        Fragment fragment = new Fragment();
        if (position == 0) { //Stream
            fragment = new FeedPageHolderFragment();
        } else if (position == 1) { //Projections
            TeamData team_data = TeamData.getInstance();
            User selected_user = new User(ctx);
            // The undrafted-league check runs first, so a league without a draft shows
            // NoTeamFragment even for a logged-in user. A logged-in user with a drafted league
            // gets the lineup pages, and every other case gets the landing page.
            if (team_data != null && team_data.current_league != null && !team_data.current_league.getHasDrafted()) {
                fragment = new NoTeamFragment();
            } else if (selected_user.isLoggedIn && team_data != null && team_data.current_league != null) {
                fragment = new LineupPagerFragment();
            } else {
                fragment = new MyTeamLandingFragment();
            }
        } else if (position == 2) { //Players
            fragment = new PlayersPagerFragment();
        } else if (position == 3) { //League
            TeamData team_data = TeamData.getInstance();
            if (team_data != null && team_data.current_league != null && !team_data.current_league.getHasDrafted()) {
                fragment = new NoTeamFragment();
            } else {
                fragment = new LeaguePagerFragment();
            }
        } else if (position == 4) { //Research
            fragment = new ResearchPagerFragment();
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a fragment the FragmentManager already holds instead of
        // calling getItem, so registering here records the instance that is actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return this.PAGE_COUNT;
    }

}
