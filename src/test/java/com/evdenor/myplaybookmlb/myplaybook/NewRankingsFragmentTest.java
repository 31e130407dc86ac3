/*
 * Checks the Players tab's list through the fragment's getPlayers rather than through the screen.
 * The first test checks that hitters come in ranking order with rest-of-season projections, that
 * the PITCHERS tab holds only pitchers, and that the weekly view brings weekly projections. The
 * second checks that a position tab and the owned and taken filter narrow the list, and sets the
 * filter back at its end.
 */
package com.evdenor.myplaybookmlb.myplaybook;

import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.customobjects.UserLeague;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.testing.App;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewRankingsFragmentTest {

    @Test
    public void hittersInRankOrderThenPitchersThenWeekly() throws Exception {
        // No login step comes first, so the list is checked for a user who is not signed in.
        App app = new App("tap:nav_players");
        List<Player> hitters = app.fragment(NewRankingsFragment.class).getPlayers();
        assertFalse(hitters.isEmpty());
        List<Long> order = new ArrayList<>(); // the league's VBR first (none: last), then ECR
        for (Player p : hitters) {
            assertFalse(p.getEligiblePositionId().contains("P"));
            assertTrue(p.getProjectionsROS() != null);
            // Builds one sort key per row: VBR times 10000 plus the overall ECR rank, with a VBR
            // of zero or less replaced by 999 so unranked players sort last. For example, VBR 3
            // with ECR 41 gives 30041, and VBR 0 with ECR 5 gives 9990005. The key keeps its order
            // only while ECR stays below 10000.
            order.add((p.getVbr() > 0 ? p.getVbr() : 999) * 10000L + p.getRankEcr().getPOS_ALL());
        }
        List<Long> sorted = new ArrayList<>(order);
        // sort(null) uses natural order; the list must equal its sorted copy, so keys never
        // decrease down the list.
        sorted.sort(null);
        assertEquals(sorted, order);

        app.steps("tap:PITCHERS");
        List<Player> pitchers = app.fragment(NewRankingsFragment.class).getPlayers();
        assertFalse(pitchers.isEmpty());
        for (Player p : pitchers) assertTrue(p.getEligiblePositionId().contains("P"));

        app.steps("tap:rankingsButton", "tap:WEEKLY");
        NewRankingsFragment weekly = app.fragment(NewRankingsFragment.class);
        // The fragment's pDialog must be closed by the time the weekly list is in.
        assertFalse(weekly.pDialog.isShowing());
        assertTrue(weekly.getPlayers().get(0).getProjectionsWeekly() != null);
    }

    @Test
    public void positionTabAndAvailabilityFilterNarrowTheRows() throws Exception {
        App app = new App(App.LOGIN).steps("tap:nav_players", "tap:SS");
        List<Player> shortstops = app.fragment(NewRankingsFragment.class).getPlayers();
        assertFalse(shortstops.isEmpty());
        for (Player p : shortstops) assertTrue(p.getEligiblePositionId().contains("SS"));

        // The unfiltered hitter count is taken first, to compare against below.
        int hitters = app.steps("tap:HITTERS").fragment(NewRankingsFragment.class).getPlayers().size();
        app.steps("tap:playerFilterButton", "tap:Taken", "tap:My Team", "tap:button1");
        UserLeague league = TeamData.getInstance().current_league;
        List<Player> available = app.fragment(NewRankingsFragment.class).getPlayers();
        assertFalse(available.isEmpty());
        // No row left may be in the league's owned or taken ids.
        for (Player p : available) assertFalse(league.getOwned().contains(p.getPlayer_id()) || league.getTaken().contains(p.getPlayer_id()));
        assertTrue(available.size() < hitters);
        // Tapping the same two options again turns them back.
        app.steps("tap:playerFilterButton", "tap:Taken", "tap:My Team", "tap:button1"); // the filter is kept for the process
    }
}
