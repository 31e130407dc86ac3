/*
 * Loads the feed fragment on the main activity as its Articles page (feed_screen 1) and checks
 * paging. Once the first cards are in, scrolling to the list's last row asks for more, and the
 * list grows to seven rows in a fixed order. articleCategories sets up the fragment and the shared
 * stream list; the test calls it for that setup and does not use the categories it returns.
 */
package com.evdenor.myplaybookmlb.Feed;

import android.os.Bundle;

import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.NewMainActivity;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.evdenor.testing.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.widget.ListView;

import com.evdenor.myplaybookmlb.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {
    /**
     * Set by articleCategories so that the test can reach the fragment's view afterwards.
     */
    private FeedFragment feed;

    /** The article cards' categories the Articles page holds once the server's feed is in. */
    private List<String> articleCategories() throws Exception {
        Backend.use();
        // The servers are set up again after Backend.use() and before any screen is built.
        FPNetwork.setServers(RuntimeEnvironment.getApplication());
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The user tier is brought up to date before the feed is shown.
        Helpers.updateUserTier(RuntimeEnvironment.getApplication());
        // streamList lives on the TeamData singleton, so it is emptied first; otherwise cards left
        // over from earlier would pass the wait below at once.
        TeamData.getInstance().streamList.clear();
        feed = new FeedFragment();
        Bundle args = new Bundle();
        args.putInt("feed_screen", 1);
        feed.setArguments(args);
        activity.doIntentLaunch(feed, "Feed");
        List<String> categories = new ArrayList<>();
        // Polls until the feed's first cards have landed in the shared list.
        Backend.waitFor(() -> TeamData.getInstance().streamList.size() > 0);
        for (JSONObject card : TeamData.getInstance().streamList)
            if (card.getString("type").equals("article")) categories.add(card.optString("article_category"));
        return categories;
    }

    @Test
    public void reachingTheEndLoadsTheArticlesAfterTheLastShownOne() throws Exception {
        articleCategories();
        ListView list = feed.requireView().findViewById(R.id.feed_list_view);
        // At least five rows must be present before the scroll, so that a first page is already
        // shown.
        Backend.waitFor(() -> list.getAdapter().getCount() >= 5);
        // Scrolled to its trailing "Loading More" row, the list asks for the page after the last article shown (7004).
        list.setSelection(list.getAdapter().getCount() - 1);
        // Seven rows mark the moment the next page has been appended; only the first six are read
        // as articles below.
        Backend.waitFor(() -> list.getAdapter().getCount() == 7);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 6; i++)
            titles.add(((JSONObject) list.getAdapter().getItem(i)).getJSONObject("card_view_controller_values").getString("articleTitle"));
        // The expected titles pin both the content of the added page and its order after the
        // articles that were already shown.
        assertEquals(Arrays.asList("Waiver Wire Pickups for the Week", "Two-Start Pitchers to Target", "Rest-of-Season Rankings Update",
                "Trade Targets: Buy Low, Sell High", "Stolen Base Sleepers", "Closer Depth Chart"), titles);
    }
}
