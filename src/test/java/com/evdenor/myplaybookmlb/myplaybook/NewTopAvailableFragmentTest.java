package com.evdenor.myplaybookmlb.myplaybook;

import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.customobjects.UserLeague;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.ui.RestrictedAccessFragment;
import com.evdenor.testing.App;
import io.realm.Realm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        for (Player p : Realm.getDefaultInstance().where(Player.class).greaterThan("vbr", 0).findAll().sort("vbr")) {
            boolean rostered = league.getOwned().contains(p.getPlayer_id()) || league.getTaken().contains(p.getPlayer_id());
            if (rostered) assertFalse(p.getPlayer_name(), shown.contains(p.getPlayer_name()));
            else if (best == null) best = p;
        }
        assertNotNull(best);
        assertTrue(shown.contains(best.getPlayer_name()));

        app.steps("tap:Waiver Assistant");
        app.fragment(RestrictedAccessFragment.class);
    }
}
