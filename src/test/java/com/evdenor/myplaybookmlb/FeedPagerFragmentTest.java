/*
 * Opens each feed page through the app's navigation (More, Feed, then the page's tab) and checks
 * what the page lists and where its rows lead. News rows open a player card and can be filtered
 * down to one team. Expert notes show each note with its expert. The podcast page lists episodes
 * and opens the show with a VIEW intent, and a video row opens the draggable panel. list waits for
 * a RecyclerView to get an adapter with items before any count is read.
 */
package com.evdenor.myplaybookmlb;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdenor.android.advice.podcast.PodcastFragment;
import com.evdenor.myplaybookmlb.draggablePanel.DraggableView;
import com.evdenor.myplaybookmlb.home.VideoFeedFragment;
import com.evdenor.myplaybookmlb.myplaybook.ExpertNotesFragment;
import com.evdenor.playercards.fragments.FPPlayerCardFragment;
import com.evdenor.testing.App;
import com.evdenor.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed pages reached from More → Feed, each listing the stand-in server's items. */
@RunWith(RobolectricTestRunner.class)
public class FeedPagerFragmentTest {

    /**
     * Waits out both a missing adapter and an empty one, since either means the page's items have
     * not arrived yet.
     */
    private static RecyclerView list(View page, int id) throws Exception {
        RecyclerView list = page.findViewById(id);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Every page is reached by the same path; only the last tap, naming the tab, differs.
     */
    private static App feed(String page) throws Exception {
        return new App("tap:nav_more", "tap:Feed", "tap:" + page);
    }

    @Test
    public void newsPageFiltersByTeamAndARowOpensThePlayerCard() throws Exception {
        App app = feed("Player News");
        View page = app.fragment(NewsFragment.class).requireView();
        assertEquals(6, list(page, R.id.recyclerView).getAdapter().getItemCount());
        // Tapping the row for the first news item opens the player card of the player it concerns.
        app.steps("tap:rootLayout@Fontaine homers twice in win");
        assertEquals("Andre Fontaine", ((TextView) app.fragment(FPPlayerCardFragment.class).requireView()
                .findViewById(com.evdenor.playercards.R.id.playerNameTV)).getText().toString());
        // Back from the card, the team filter is set to BOS and confirmed, which should cut the
        // six rows down to one.
        app.steps("back", "tap:teams_button", "tap:BOS", "tap:Done");
        // The page view taken before filtering is reused; the same recycler now holds a single
        // row.
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(App.texts(page.findViewById(R.id.recyclerView)).contains("Vantassel to lead off"));
    }

    @Test
    public void notesPageShowsEachNoteWithItsExpert() throws Exception {
        View page = feed("Experts Notes").fragment(ExpertNotesFragment.class).requireView();
        assertEquals(5, list(page, R.id.recyclerView).getAdapter().getItemCount());
        String rows = App.texts(page.findViewById(R.id.recyclerView));
        // Each row shows the note's text, then a newline and the expert's name with the source
        // after a bullet.
        assertTrue(rows.contains("Gavin Strome is trending up; a top-10 arm the rest of the way.\nJamie Sample • Demo Notes"));
    }

    @Test
    public void podcastsPageListsTheRssEpisodesAndItsButtonOpensTheShow() throws Exception {
        App app = feed("EvdeNor Podcast");
        View page = app.fragment(PodcastFragment.class).requireView();
        // Eight episodes are expected from the RSS feed.
        assertEquals(8, list(page, R.id.recyclerView).getAdapter().getItemCount());
        assertTrue(App.texts(page).contains("Demo Baseball Podcast 40: Week Preview"));
        page.findViewById(R.id.podcast_buttton).performClick();
        Intent listen = shadowOf(app.activity()).getNextStartedActivity();
        // Only the action is checked: an ACTION_VIEW intent hands the show over to whatever app
        // handles it, outside this test.
        assertEquals(Intent.ACTION_VIEW, listen.getAction());
    }

    @Test
    public void videoRowOpensThePanelWithItsTitleAndDescription() throws Exception {
        App app = feed("EvdeNor Videos");
        list(app.fragment(VideoFeedFragment.class).requireView(), R.id.video_feed_rv);
        app.steps("tap:videoImage@Closer Report");
        // The panel must be fully maximized, and its header and description must come from the
        // tapped row.
        assertTrue(((DraggableView) app.activity().findViewById(R.id.draggablePanel)).isMaximized());
        assertEquals("Closer Report", ((TextView) app.activity().findViewById(R.id.video_header)).getText().toString());
        assertEquals("Bullpen changes around the league.", ((TextView) app.activity().findViewById(R.id.video_description)).getText().toString());
    }
}
