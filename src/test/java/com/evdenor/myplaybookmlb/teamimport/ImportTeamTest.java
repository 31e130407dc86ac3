package com.evdenor.myplaybookmlb.teamimport;

import android.widget.TextView;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.testing.App;
import com.evdenor.testing.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The rookie (no league) imports a league from the drawer; Home then shows the imported team. */
@RunWith(RobolectricTestRunner.class)
public class ImportTeamTest {
    private static final String[] LOGGED_IN_IMPORT = {"tap:loginButtonView", "type:emailET=rookie", "tap:goBtn",
            "type:passwordET=rookie1234", "tap:loginBtn", "tap:addLeague"};

    /** The text of that view once it is on screen (answers may come after the steps settle). */
    private static String text(App app, String id) throws InterruptedException {
        TextView[] v = new TextView[1];
        Backend.waitFor(() -> { try { v[0] = (TextView) app.device.find(id); return true; } catch (IllegalStateException e) { return false; } });
        return v[0].getText().toString();
    }

    private static String errorShown() throws InterruptedException {
        TextView[] m = new TextView[1];
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (m[0] = ShadowDialog.getLatestDialog().findViewById(android.R.id.message)) != null);
        return m[0].getText().toString();
    }

    @Test
    public void loginMethodImportsTheChosenTeam() throws Exception {
        App app = new App(LOGGED_IN_IMPORT).steps("tap:row_btn@Yahoo", "type:etUsername=me", "type:etPassword=pw",
                "tap:login_btn", "tap:row_btn@Office Nine");
        assertEquals("That team can not be imported: the site did not share its roster.", errorShown());
        app.steps("tap:button1", "back", "tap:row_btn@Night Owls"); // the stand-in answers each import with its sample league demo1
        assertEquals("Demo Sluggers", text(app, "teamName"));
        assertEquals("demo1", TeamData.getInstance().curFpKey);
    }

    @Test
    public void leagueIdMethodImportsTheChosenTeam() throws Exception {
        App app = new App(LOGGED_IN_IMPORT).steps("tap:row_btn@CBS", "tap:btn_id", "type:et=0", "tap:button1");
        assertEquals("No league was found with that ID.", errorShown());
        app.steps("tap:button1", "tap:btn_id", "type:et=4242", "tap:button1", "tap:Bay Bombers");
        assertEquals("Demo League - yahoo", text(app, "leagueInfo"));
        assertEquals("demo1", TeamData.getInstance().curFpKey);
    }
}
