package com.evdenor.myplaybookmlb.home;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdenor.myplaybookmlb.NewMainActivity;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.testing.App;
import com.evdenor.testing.Backend;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The drawer's league list: switching to an imported league, deleting it, and fixing a league's broken credentials. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the runner's phone: the drawer has room for two league rows
public class UserLeagueAdapterTest {

    /** The team names of the drawer's league rows once they pass the check (else as they are after 10 s). */
    public static String drawerTeams(App app, java.util.function.Predicate<String> check) throws InterruptedException {
        String[] names = {""};
        try {
            Backend.waitFor(() -> {
                RecyclerView list = app.activity().findViewById(R.id.userLeaguesSideView);
                StringBuilder s = new StringBuilder();
                for (int i = 0; i < list.getChildCount(); i++) s.append(i == 0 ? "" : ", ").append(((TextView) list.getChildAt(i).findViewById(R.id.teamName)).getText());
                return check.test(names[0] = s.toString());
            });
        } catch (AssertionError e) { }
        return names[0];
    }

    private static String drawerTeams(App app, String expected) throws InterruptedException {
        return drawerTeams(app, expected::equals);
    }

    /** Taps that view of the drawer row showing the team (the closed drawer's rows are laid out; the runner taps them the same way). */
    private static void tapRow(App app, String team, int id) throws Exception {
        RecyclerView list = app.activity().findViewById(R.id.userLeaguesSideView);
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.teamName)).getText().toString().equals(team)) list.getChildAt(i).findViewById(id).performClick();
        app.steps("wait:500");
    }


    @After
    public void basicAgain() {
        App.setLevel("");
    }

    private static String homeTeam(App app) {
        try {
            return ((TextView) app.fragment(HomeFragment.class).getView().findViewById(R.id.teamName)).getText().toString();
        } catch (AssertionError notShownYet) {
            return "";
        }
    }

    @Test
    public void importedLeagueIsSwitchedToThenDeleted() throws Exception {
        App app = new App(App.LOGIN).steps("tap:addLeague", "tap:row_btn@Yahoo", "type:etUsername=me", "type:etPassword=pw", "tap:login_btn", "tap:row_btn@Night Owls");
        assertEquals("Demo Sluggers, Night Owls", drawerTeams(app, "Demo Sluggers, Night Owls"));
        assertEquals("Demo Sluggers", homeTeam(app)); // the league shown before stays current
        tapRow(app, "Night Owls", R.id.rowLayout);
        Backend.waitFor(() -> "Night Owls".equals(homeTeam(app)));
        App.setLevel("mvp"); // the analyzer asks for the analysis; the stand-in has none of the new Night League: the app's error
        app.steps("tap:nav_league", "tap:League Analyzer");
        assertEquals("Error loading players.  Please try again later", App.dialogText(android.R.id.message));
        app.steps("tap:button1");
        drawerTeams(app, "Demo Sluggers, Night Owls");
        tapRow(app, "Night Owls", R.id.leagueAction);
        app.steps("tap:deleteLayout");
        assertEquals("Do you really want to remove this team?", App.dialogText(android.R.id.message));
        app.steps("tap:button1");
        Backend.waitFor(() -> "Demo Sluggers".equals(homeTeam(app)));
        assertEquals("Demo Sluggers", drawerTeams(app, "Demo Sluggers"));
        app.steps("tap:refreshLeagues"); // the server forgot it too
        assertEquals("Demo Sluggers", drawerTeams(app, "Demo Sluggers"));
    }

    @Test
    public void brokenCredentialsAskForTheNewPasswordAndSyncAgain() throws Exception {
        App app = new App("tap:import_btn", "type:emailET=lapsed", "tap:goBtn", "type:passwordET=lapsed1234", "tap:loginBtn"); // its league is marked invalidCredentials
        assertEquals("Rain Delays", drawerTeams(app, "Rain Delays"));
        tapRow(app, "Rain Delays", R.id.leagueAction);
        assertEquals("demo_yahoo", App.dialogText(R.id.username));
        NewMainActivity before = (NewMainActivity) app.activity();
        app.steps("type:password=newpass", "tap:button1");
        Backend.waitFor(() -> app.activity() != before);
        assertTrue(app.activity().getIntent().getBooleanExtra("shouldUpdateLeague", false));
        assertEquals("Rain Delays", drawerTeams(app, "Rain Delays"));
        Backend.waitFor(() -> !TeamData.getInstance().leagues.get(0).getInvalidCredentials()); // the synced league comes back unmarked
    }
}
