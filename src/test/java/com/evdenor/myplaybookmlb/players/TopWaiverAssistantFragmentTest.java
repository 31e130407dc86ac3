/*
 * Walks the paid waiver flow: the assistant's candidate list, the add tap, the drop tap, and the
 * result pager with its six pages. Candidates are checked against Realm players with a VBR, using
 * the league's owned and taken ids. tapButtonOf gathers, through collect, every RecyclerView under
 * a view whose adapter is a WavierButtonAdapter, then clicks the button at the player's index in
 * that adapter's list. The search test shows the level gate: basic gets the restricted page, while
 * mvp goes on to the drop step with the searched player.
 */
package com.evdenor.myplaybookmlb.players;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;
import com.evdenor.myplaybook.waiver.assistant.WaiverAssistantResultFragment;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.customobjects.UserLeague;
import com.evdenor.myplaybookmlb.lineup.NewStartSitAssistantFragmentTest;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.ui.RestrictedAccessFragment;
import com.evdenor.testing.App;
import com.evdenor.testing.Backend;
import io.realm.Realm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The waiver assistant, for a user made MVP by the test alone: free agents to add, a roster player to drop, the move's analysis. */
@RunWith(RobolectricTestRunner.class)
public class TopWaiverAssistantFragmentTest {

    /**
     * setLevel is static; clearing it keeps the mvp level from reaching the next test.
     */
    @After
    public void basicAgain() {
        App.setLevel("");
    }

    @Test
    public void candidatesAreFreeAgentsAndTheMoveShowsItsPages() throws Exception {
        App app = new App(App.LOGIN);
        App.setLevel("mvp");
        app.steps("tap:nav_players", "tap:Waiver", "tap:Waiver Assistant");
        String shown = App.texts(app.fragment(TopWaiverAssistantFragment.class).requireView());
        UserLeague league = TeamData.getInstance().current_league;
        // Every rostered player with a VBR must be missing from the shown text.
        for (Player p : Realm.getDefaultInstance().where(Player.class).greaterThan("vbr", 0).findAll())
            if (league.getOwned().contains(p.getPlayer_id()) || league.getTaken().contains(p.getPlayer_id()))
                assertFalse(p.getPlayer_name(), shown.contains(p.getPlayer_name()));
        assertTrue(shown.contains("Corey Vantassel"));

        tapButtonOf(app.fragment(TopWaiverAssistantFragment.class).requireView(), 1009); // add Corey Vantassel
        // Short waits let each tap's screen change land before the next fragment lookup.
        app.steps("wait:100");
        DropWaiverAssistantFragment dropF = app.fragment(DropWaiverAssistantFragment.class);
        tapButtonOf(dropF.requireView(), 1030); // drop Dominic Faraday
        app.steps("wait:100");
        WaiverAssistantResultFragment result = app.fragment(WaiverAssistantResultFragment.class);
        // The result fragment carries both ids, joined with a comma for one check.
        assertEquals(1009 + "," + 1030, result.getAddPlayerID() + "," + result.getDropPlayerID());
        ViewPager pager = result.binding.viewpager;
        // The pager's adapter is set only after the result loads, so pages are read once it
        // exists.
        Backend.waitFor(() -> pager.getAdapter() != null);
        // Overview, Stats, League, Starters, News, Notes: each page shows its part of the analysis.
        String[] expected = {"raises your power score by 2.4%", "VBR", "76.4", "Corey Vantassel",
                "Vantassel to lead off", "Corey Vantassel: steady contributor"};
        for (int i = 0; i < expected.length; i++) {
            // Each page is made current and given a moment before its fragment's view is read.
            pager.setCurrentItem(i);
            app.steps("wait:100");
            String page = App.texts(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).requireView());
            // The message names the page index, the expected text and the page's text, so a
            // failure shows which page lacked what.
            assertTrue(i + ": " + expected[i] + " in\n" + page, page.contains(expected[i]));
        }
    }

    @Test
    public void searchAddGoesOnToTheDropStepForPaidUsersOnly() throws Exception {
        // Searching for mulg and tapping ADD as a basic user.
        App app = new App(App.LOGIN).steps("tap:nav_players", "tap:Waiver", "tap:action_search_rankings", "type:searchView=mulg", "tap:ADD");
        app.fragment(RestrictedAccessFragment.class); // Basic: the Waiver page's upgrade page, not the tool
        App.setLevel("mvp");
        app.steps("back", "tap:ADD");
        // The same ADD as an mvp user reaches the drop step with the searched player as the one to
        // add.
        assertEquals(1039, app.fragment(DropWaiverAssistantFragment.class).getAddPlayerID()); // Shane Mulgrew
    }

    /** Taps the player's button in the button column that lies over his table, row for row. */
    private static void tapButtonOf(View v, int playerId) {
        // Button lists are found anywhere under v, nested or not.
        List<RecyclerView> lists = new ArrayList<>();
        collect(v, lists);
        for (RecyclerView list : lists) {
            int row = -1;
            List<Player> players = ((WavierButtonAdapter) list.getAdapter()).getPlayersByPosition();
            // The adapter position is the player's index in getPlayersByPosition; within one list
            // the last match wins.
            for (int i = 0; i < players.size(); i++) if (players.get(i).getPlayer_id() == playerId) row = i;
            if (row >= 0) {
                // A holder exists only if that row is laid out; an off-screen row gives null and
                // the click throws.
                list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.action_button).performClick();
                return;
            }
        }
        // Reached only when no list holds the player.
        throw new AssertionError("no button for " + playerId);
    }

    private static void collect(View v, List<RecyclerView> out) {
        // Depth-first: a matching list is added before its children are searched, so lists nested
        // inside it are found too.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof WavierButtonAdapter) out.add((RecyclerView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
