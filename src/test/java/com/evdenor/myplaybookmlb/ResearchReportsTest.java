/*
 * Robolectric tests that boot the app against the Backend server and let the start-up sync fill
 * the Realm store. Each then opens one research report in the main screen and checks its rows
 * against the stored schedule or the server's fixed content. startAndOpen sets the server
 * addresses, runs the launch activity's start, and polls until the queued services have run and
 * games and ranked players are stored. Only then does open build the main activity and hand it the
 * report. startServices drains the services the shadow application recorded as started, so it is
 * called on every poll to catch ones queued later.
 */
package com.evdenor.myplaybookmlb;

import android.app.Service;
import android.content.Intent;

import com.evdenor.myplaybookmlb.realm.Game;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.evdenor.testing.App;
import com.evdenor.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResearchReportsTest {

    /** The start-up sync fills the local store; then the main screen shows the report. */
    private NewMainActivity startAndOpen(BaseFragment report, String title) throws Exception {
        // The Backend is started before setServers reads the server addresses from the
        // application.
        Backend.use();
        FPNetwork.setServers(RuntimeEnvironment.getApplication());
        // Only create() runs on the launch activity, and doAppStart is called directly to begin
        // the sync.
        Robolectric.buildActivity(LaunchActivity.class).create().get().doAppStart();
        // startServices always returns true, so it only runs any newly queued services before the
        // data checks. The wait ends once at least one game and one player with a positive overall
        // ECR rank exist.
        Backend.waitFor(() -> startServices() && Realm.getDefaultInstance().where(Game.class).findAll().size() > 0
                && Realm.getDefaultInstance().where(Player.class).greaterThan("rankEcr.POS_ALL", 0).findAll().size() > 0);
        return open(report, title);
    }

    /**
     * Builds a fully set-up main activity and launches the report in it; it does not wait for
     * data, so callers poll afterwards.
     */
    private static NewMainActivity open(BaseFragment report, String title) {
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        activity.doIntentLaunch(report, title);
        return activity;
    }

    /** Runs the services the start-up asked for, as the phone would. */
    @SuppressWarnings("unchecked")
    private static boolean startServices() {
        Intent i;
        // getNextStartedService pops one recorded intent and returns null once none remain.
        // Services started by a service run here are picked up by the same loop.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                // The service class is loaded from the intent's component name. A missing class
                // becomes an unchecked exception so it can escape the wait lambda.
                Robolectric.buildService((Class<Service>) Class.forName(i.getComponent().getClassName()), i).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }

    @Test
    public void twoStartPitchersAreTheWeeksPitchersWithTwoStarts() throws Exception {
        TwoStartPitcherFragment report = new TwoStartPitcherFragment();
        startAndOpen(report, "Two Start Pitchers");
        Backend.waitFor(() -> report.players != null && !report.players.isEmpty());
        // The week the screen shows (its Monday, then seven days); a pitcher with one start in it stays out.
        Date monday = Helpers.Today();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Monday to Thursday step back and
        // the rest step forward; for example Wednesday (4) walks back two days, and Friday (6)
        // walks forward three days to Monday.
        int step = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) <= 5 && Calendar.getInstance().get(Calendar.DAY_OF_WEEK) != 1 ? -1 : 1;
        while (monday.getDay() != 1) monday = Helpers.addDays(monday, step);
        HashMap<Integer, Integer> starts = new HashMap<>();
        // Each non-zero probable id counts once per game, for the away and home side alike.
        for (Game g : Helpers.getGames(monday, Helpers.addDays(monday, 7)))
            for (int id : new int[]{g.realmGet$away_probable_id(), g.realmGet$home_probable_id()})
                if (id != 0) starts.merge(id, 1, Integer::sum);
        List<String> ids = new ArrayList<>(), expected = new ArrayList<>();
        for (HashMap<String, String> row : report.players) ids.add(row.get("player_id"));
        // Only exactly two starts qualify, so a pitcher with one or three starts is left out.
        starts.forEach((id, n) -> { if (n == 2) expected.add("" + id); });
        // Both lists are sorted so only membership is compared, not the report's order.
        java.util.Collections.sort(ids);
        java.util.Collections.sort(expected);
        assertEquals(expected, ids);
    }

    @Test
    public void closerChartListsTheServersClosersAndSplitsTheAL() throws Exception {
        CloserFragment report = new CloserFragment();
        startAndOpen(report, "Closer Report");
        // The full list has 12 rows before btn3 is clicked. After the click, report.players is
        // read again and holds six rows, two per team.
        Backend.waitFor(() -> report.players != null && report.players.size() == 12);
        report.getView().findViewById(R.id.btn3).performClick();
        List<String> rows = new ArrayList<>();
        // A row with an empty job_security ends in a space, as in "BOS 1013 ".
        for (HashMap<String, String> row : report.players) rows.add(row.get("team_id") + " " + row.get("player_id") + " " + row.get("job_security"));
        java.util.Collections.sort(rows);
        assertEquals(List.of("BOS 1013 ", "BOS 1014 Firm", "HOU 1020 ", "HOU 1021 Solid", "NYY 1006 ", "NYY 1007 Shaky"), rows);
    }

    @Test
    public void dailyLineupsShowTodaysGamesWithProbablesAndBattingOrders() throws Exception {
        startAndOpen(new DailyLineupFragment(), "Lineups");
        // the lineups attach to stored games only: once more after the schedule is in, as the next start does
        Robolectric.buildService(LineupDataService.class).create().startCommand(0, 1);
        Backend.waitFor(() -> Helpers.getGame("ev032", Realm.getDefaultInstance()).realmGet$home_lineup() != null);
        // A new fragment is opened so it reads the games after their lineups are stored.
        DailyLineupFragment report = new DailyLineupFragment();
        open(report, "Lineups");
        Backend.waitFor(() -> report.getView() != null && App.texts(report.getView()).contains("Boston Red Sox"));
        String shown = App.texts(report.getView());
        // The trailing newline shows the team name is its own text entry in the joined texts.
        assertTrue(shown.contains("San Francisco Giants\n"));
        assertTrue(shown.contains("A. Velez") && shown.contains("N. Birchfield")); // the probables of SF at BOS
        assertTrue(shown.contains("J. Whitacre")); // BOS's lead-off hitter
    }
}
