/*
 * Both tests start from LOGGED_IN_IMPORT, first give input the import refuses, read its error
 * dialog through App.dialogText, dismiss it with button1, and then go on to a working import whose
 * league the drawer must list.
 */
package com.evdenor.myplaybookmlb.teamimport;

import com.evdenor.myplaybookmlb.home.UserLeagueAdapterTest;
import com.evdenor.testing.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rookie imports a league from the drawer by each method; the drawer then lists it (Home and switching: UserLeagueAdapterTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the runner's phone: the drawer has room for two league rows
public class ImportTeamTest {
    /**
     * Signs in as the rookie through the email and password screens rather than App.LOGIN, then
     * taps addLeague to open the import screen both tests start on.
     */
    private static final String[] LOGGED_IN_IMPORT = {"tap:loginButtonView", "type:emailET=rookie", "tap:goBtn",
            "type:passwordET=rookie1234", "tap:loginBtn", "tap:addLeague"};

    @Test
    public void loginMethodImportsTheChosenTeam() throws Exception {
        App app = new App(LOGGED_IN_IMPORT).steps("tap:row_btn@Yahoo", "type:etUsername=baduser", "type:etPassword=wrong", "tap:login_btn");
        assertEquals("We could not log in to that site with this username and password.", App.dialogText(android.R.id.message));
        // With the dialog dismissed, a working login lists the user's teams; Office Nine is
        // refused because its roster is not shared.
        app.steps("tap:button1", "type:etUsername=me", "type:etPassword=pw", "tap:login_btn", "tap:row_btn@Office Nine");
        assertEquals("That team can not be imported: the site did not share its roster.", App.dialogText(android.R.id.message));
        app.steps("tap:button1", "back", "tap:row_btn@Night Owls"); // the stand-in answers league 6161 with its sample league demo2
        assertTrue(UserLeagueAdapterTest.drawerTeams(app, t -> t.contains("Night Owls")).contains("Night Owls"));
    }

    @Test
    public void leagueIdMethodImportsTheChosenTeam() throws Exception {
        App app = new App(LOGGED_IN_IMPORT).steps("tap:row_btn@CBS", "tap:btn_id", "type:et=0", "tap:button1");
        assertEquals("No league was found with that ID.", App.dialogText(android.R.id.message));
        // The not-found dialog is dismissed and the ID dialog opened again; ID 4242 offers teams,
        // and picking Bay Bombers puts a Demo Sluggers row in the drawer.
        app.steps("tap:button1", "tap:btn_id", "type:et=4242", "tap:button1", "tap:Bay Bombers");
        assertTrue(UserLeagueAdapterTest.drawerTeams(app, t -> t.contains("Demo Sluggers")).contains("Demo Sluggers"));
    }
}
