/*
 * Supplies the feed pager's three pages and titles: positions 0 and 1 each get a new FeedFragment
 * whose "feed_screen" argument equals the position, and position 2 gets one PodcastFragment kept
 * by the adapter. instantiateItem and destroyItem track live pages so getRegisteredFragment can
 * return them.
 */
package com.evdenor.myplaybookmlb.Feed;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evdenor.android.advice.podcast.PodcastFragment;

public class FeedPagerViewAdapater extends FragmentStatePagerAdapter {
    final int PAGE_COUNT = 3;
    public Context ctx;

    /**
     * Holds only pages currently instantiated; destroyItem removes entries, so
     * getRegisteredFragment returns null for a page outside the offscreen range.
     */
    SparseArray<Fragment> registeredFragments = new SparseArray<>();

    PodcastFragment podcastFragment = null;

    public FeedPagerViewAdapater(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "News";
        }
        else if (position == 1) {
            return "Articles";
        }
        else if (position == 2) {
            return "Podcast";
        }

        // Any position outside 0 to 2 gets an empty title.
        return "";
    }

    // Returns the fragment to display for that page
    @Override
    public androidx.fragment.app.Fragment getItem(int position) {
        if (position == 0 || position == 1) {
            FeedFragment playerFragment = new FeedFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("feed_screen", position);
            playerFragment.setArguments(bundle);
            return playerFragment;
        }

        // Each call for page 2 returns the same PodcastFragment instance.
        if (position == 2) {
            if (podcastFragment == null)
                podcastFragment = new PodcastFragment();
            return podcastFragment;
        }

        // Positions outside 0 to 2 get an empty placeholder fragment.
        return new Fragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a restored fragment instead of calling getItem; either way
        // it is recorded under its position.
        androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public androidx.fragment.app.Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}
