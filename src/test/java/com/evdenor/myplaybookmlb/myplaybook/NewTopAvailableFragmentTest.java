/*
 * Checks the waiver page's free agents against the players stored in Realm: a rostered player, one
 * in the league's owned or taken ids, must not show, and free agents must show best first by
 * ascending VBR. The first test also checks that a basic user gets the restricted page for Waiver
 * Assistant. The second opens a player card from a row, then goes back to the OF list behind More
 * OF >, where each free agent's name must appear after the previous one in the shown text.
 */
package com.evdenor.myplaybookmlb.myplaybook;

import android.widget.TableLayout;
import com.evdenor.myplaybookmlb.PlayerCardFragment;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.TopAvailablePostionsFragment;
import com.evdenor.myplaybookmlb.customobjects.UserLeague;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.ui.RestrictedAccessFragment;
import com.evdenor.testing.App;
import com.evdenor.testing.Backend;
import io.realm.Realm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewTopAvailableFragmentTest {

    @Test
    public void listsFreeAgentsBestFirstAndBasicUserGetsTheRestrictedAssistant() throws Exception {
        App app = new App(App.LOGIN).steps("tap:nav_players", "tap:Waiver");
        String shown = App.texts(app.fragment(NewTopAvailableFragment.class).requireView());
        UserLeague league = TeamData.getInstance().current_league;
        Player best = null;
        // Players come sorted by ascending VBR, leaving out those without one; the first free
        // agent met has the lowest VBR and is the one that must show.
        for (Player p : Realm.getDefaultInstance().where(Player.class).greaterThan("vbr", 0).findAll().sort("vbr")) {
            boolean rostered = league.getOwned().contains(p.getPlayer_id()) || league.getTaken().contains(p.getPlayer_id());
            // A rostered player's name anywhere in the screen's text fails, with that name as the
            // message.
            if (rostered) assertFalse(p.getPlayer_name(), shown.contains(p.getPlayer_name()));
            else if (best == null) best = p;
        }
        assertNotNull(best);
        assertTrue(shown.contains(best.getPlayer_name()));

        app.steps("tap:Waiver Assistant");
        app.fragment(RestrictedAccessFragment.class);
    }

    @Test
    public void aRowOpensThePlayerCardAndMoreListsThePositionsFreeAgentsBestFirst() throws Exception {
        App app = new App(App.LOGIN).steps("tap:nav_players", "tap:Waiver");
        TableLayout rows = app.fragment(NewTopAvailableFragment.class).requireView().findViewById(R.id.scrollableTableLayout);
        // Taps only the first row that has a click listener, then stops.
        for (int i = 0; i < rows.getChildCount(); i++) if (rows.getChildAt(i).hasOnClickListeners()) { rows.getChildAt(i).performClick(); break; }
        // The pause lets the player card open before it is looked up.
        app.steps("wait:500");
        PlayerCardFragment card = app.fragment(PlayerCardFragment.class);
        // The card fills in after it opens, so the wait is on its projections heading.
        Backend.waitFor(() -> App.texts(card.requireView()).contains("Projections (Rest of Season)"));
        assertTrue(App.texts(card.requireView()).contains("Expert Notes"));

        app.steps("back", "tap:More OF >");
        String shown = App.texts(app.fragment(TopAvailablePostionsFragment.class).requireView().findViewById(R.id.scrollableTableLayout));
        UserLeague league = TeamData.getInstance().current_league;
        // last starts at -1 so the first free agent's name may sit at index 0; each next one must
        // appear further along, which gives ascending VBR order.
        int last = -1;
        for (Player p : Realm.getDefaultInstance().where(Player.class).greaterThan("vbr", 0).findAll().sort("vbr")) {
            if (!p.getPosition_id().contains("OF")) continue;
            boolean rostered = league.getOwned().contains(p.getPlayer_id()) || league.getTaken().contains(p.getPlayer_id());
            int at = shown.indexOf(p.getPlayer_name());
            // A rostered outfielder's name must not appear at all.
            if (rostered) assertEquals(p.getPlayer_name(), -1, at);
            else {
                assertTrue(p.getPlayer_name(), at > last);
                last = at;
            }
        }
        // last stays -1 if no OF free agent showed, so at least one must have been found past the
        // start of the text.
        assertTrue(last > 0);
    }
}
