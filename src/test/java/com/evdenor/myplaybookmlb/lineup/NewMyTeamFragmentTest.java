/*
 * Checks the My Team screen reached through the Lineups tab: a logged-in user sees one
 * fixed-column row per roster player held in TeamData, with the first player's name in the
 * screen's text, and a basic user tapping Lineup Assistant gets the restricted page. Without
 * logging in, the same tab opens the landing fragment instead.
 */
package com.evdenor.myplaybookmlb.lineup;

import android.widget.TableLayout;
import com.evdenor.myplaybookmlb.MyTeamLandingFragment;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.ui.RestrictedAccessFragment;
import com.evdenor.testing.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewMyTeamFragmentTest {

    @Test
    public void myTeamListsTheRosterAndBasicUserGetsTheRestrictedAssistant() throws Exception {
        App app = new App(App.LOGIN).steps("tap:nav_lineups");
        NewMyTeamFragment team = app.fragment(NewMyTeamFragment.class);
        int roster = TeamData.getInstance().getPlayers().size();
        // A non-empty roster is asserted first, so the count match below cannot pass with both
        // sides at zero.
        assertTrue(roster > 0);
        assertEquals(roster, ((TableLayout) team.requireView().findViewById(R.id.tableFixedColumn)).getChildCount());
        assertTrue(App.texts(team.requireView()).contains(TeamData.getInstance().getPlayers().get(0).getPlayer_name()));

        app.steps("tap:Lineup Assistant");
        // app.fragment fails when that fragment is not shown, so this line is the check.
        app.fragment(RestrictedAccessFragment.class);
    }

    @Test
    public void loggedOutUserSeesTheLanding() throws Exception {
        // No step logs in here, so the tab is opened as a logged-out user.
        new App().steps("tap:nav_lineups").fragment(MyTeamLandingFragment.class);
    }
}
