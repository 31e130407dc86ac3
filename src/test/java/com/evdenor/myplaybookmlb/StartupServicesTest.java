/*
 * Runs each start-up service directly through Robolectric against the Backend server and checks
 * what lands in Realm, shared preferences and the app's singletons. Most tests first call
 * startMain, which runs launch until the activity finishes, so the start-up data is in place
 * before the service under test runs. launch marks onboarding as seen, stores the Backend address
 * as admin_server, and accepts the first dialog with its positive button. Results are polled with
 * Backend.waitFor, because the tests poll rather than assume a service's work is done when
 * startCommand returns.
 */
package com.evdenor.myplaybookmlb;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;
import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.myplaybookmlb.realm.Game;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.evdenor.testing.Backend;
import com.facebook.internal.FacebookInitProvider;
import com.sun.net.httpserver.HttpServer;
import io.realm.Realm;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The four start-up services against the stand-in server, each run as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartupServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The same preferences file launch writes and the services' results are read from.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
    }

    /** A later launch (onboarding seen): keeps the debug server and waits until the app hands over to the main screen. */
    static LaunchActivity launch(String server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so setServers and the launch activity see these values.
        app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putBoolean("not_viewed_onboarding", false)
                .putString("admin_server", server).commit();
        FPNetwork.setServers(app);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The launch waits for its first dialog and accepts it before the app goes on.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return launch;
    }

    private static void startMain() throws Exception {
        // Backend.use returns the base URL, which becomes admin_server. The activity finishing
        // marks the hand-over to the main screen.
        LaunchActivity launch = launch(Backend.use());
        Backend.waitFor(launch::isFinishing);
    }

    private void run(Class<? extends Service> service) {
        // Each call builds a fresh service instance with an explicit intent and starts it with
        // flags 0 and start id 1.
        Robolectric.buildService(service, new Intent(app, service)).create().startCommand(0, 1);
    }

    private static Player player(int id) {
        // Reads the default Realm on each call, so a polling lambda sees rows written since the
        // last poll.
        return Helpers.getPlayer(id, Realm.getDefaultInstance());
    }

    @Test
    public void dataLoadServiceStoresRankingsAndLastYearStats() throws Exception {
        startMain();
        run(DataLoadService.class);
        // The timestamp is written once the rankings are stored, so the rank asserts below can run
        // after it.
        Backend.waitFor(() -> prefs().getLong("mlb_rankings_last_check", 0) > 0);
        Player fontaine = player(1015);
        // Player 1015's ECR values: overall rank 1, best OF rank 1, worst overall rank 8.
        assertEquals(1, fontaine.realmGet$rankEcr().POS_ALL);
        assertEquals(1, fontaine.realmGet$rankEcrMin().POS_OF);
        assertEquals(8, fontaine.realmGet$rankEcrMax().POS_ALL);
        // The last year's stats load after the rankings, hitters first, then pitchers.
        Backend.waitFor(() -> player(1001).realmGet$lastYearStats() != null && player(1001).realmGet$lastYearStats().hr == 30.0
                && player(1005).realmGet$lastYearStats() != null && Math.abs(player(1005).realmGet$lastYearStats().era - 2.92) < 0.001);
    }

    /** A hitter entry with a non-numeric stat: the hitter pass ends without keeping the write lock, and the pitcher stats still load. */
    @Test
    public void malformedHitterEntryStillLoadsPitcherStats() throws Exception {
        startMain();
        String base = Backend.use();
        // Port 0 lets the system pick a free port, read back when the address is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            String target = x.getRequestURI().toString();
            // Hitter queries get a non-numeric hr and pitcher queries get era 1.23. Every other
            // path and query is fetched from the Backend and passed through unchanged.
            byte[] b = (target.contains("position=H") ? "{\"players\":[{\"player_id\":\"1001\",\"hr\":\"abc\"}]}"
                    : target.contains("position=P") ? "{\"players\":[{\"player_id\":\"1005\",\"era\":1.23}]}"
                    : new String(new URL(base + target).openStream().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        try {
            // Only the partners address points at this server; the finally block restores all
            // addresses from preferences.
            FPNetwork.PartnersServer = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            run(DataLoadService.class);
            // An era of 1.23 can only come from this server's pitcher answer, so the pitcher pass
            // ran after the hitter failure.
            Backend.waitFor(() -> player(1005).realmGet$lastYearStats() != null && player(1005).realmGet$lastYearStats().era == 1.23);
            // get throws a TimeoutException after 2 seconds if the transaction cannot begin and
            // commit on another thread.
            CompletableFuture.runAsync(() -> {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.commitTransaction();
            }).get(2, TimeUnit.SECONDS); // a later write on another thread is not blocked
        } finally {
            // The server is stopped with no delay.
            server.stop(0);
            FPNetwork.setServers(app);
        }
    }

    @Test
    public void lineupDataServiceStoresProbablesAndBattingOrders() throws Exception {
        startMain();
        run(LineupDataService.class);
        Backend.waitFor(() -> Helpers.getGame("ev032", Realm.getDefaultInstance()).realmGet$home_lineup() != null);
        // Runs the tasks queued on the main looper before the asserts read the game and TeamData.
        ShadowLooper.idleMainLooper();
        Game game = Helpers.getGame("ev032", Realm.getDefaultInstance());
        assertEquals(1012, game.realmGet$home_probable_id());
        assertEquals(1034, game.realmGet$away_probable_id());
        assertEquals(4, game.realmGet$home_lineup().getPlayers().size());
        assertEquals(1008, game.realmGet$home_lineup().getPlayers().get(0).realmGet$player_id());
        assertEquals("OF", game.realmGet$away_lineup().getPlayers().get(1).realmGet$position());
        // The key is the team code followed by today's date in URL format.
        assertTrue(TeamData.getInstance().playerGames.containsKey("BOS" + Helpers.formatDateURL(Helpers.Today())));
    }

    @Test
    public void injuredPlayerServicePublishesStatuses() throws Exception {
        // No launch is needed: the injury service is run on its own once the server addresses are
        // set.
        Backend.use();
        FPNetwork.setServers(app);
        run(InjuredPlayerService.class);
        Backend.waitFor(() -> prefs().getLong("last_injury_check", 0) > 0);
        assertEquals("IR", InjuryStatus.getInstance().getInjuryType(1016));
        assertEquals("O", InjuryStatus.getInstance().getInjuryType(1025));
        assertFalse(InjuryStatus.getInstance().containsInjuredPlayer(1001));
    }

    @Test
    public void userDataServiceRefreshesTheStoredUser() throws Exception {
        Backend.use();
        FPNetwork.setServers(app);
        // The stored email differs from the server's, so the assert on user_email shows the
        // service replaced it.
        prefs().edit().putString("user_api_key", "demokey0001").putString("user_email", "old@example.com").commit();
        run(UserDataService.class);
        Backend.waitFor(() -> "demo".equals(prefs().getString("user_name", "")));
        assertEquals("demo@example.com", new User(app).user_email);
    }

    @Test
    public void userDataServiceLogsOutOnAServerMessage() throws Exception {
        Backend.use();
        FPNetwork.setServers(app);
        Robolectric.setupContentProvider(FacebookInitProvider.class); // a device starts the manifest's providers with the app
        Throwable[] crash = new Throwable[1];
        // Uncaught exceptions on any thread are kept in crash instead of ending the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        prefs().edit().putString("user_api_key", "revokedkey").putString("user_email", "gone@example.com").commit();
        run(UserDataService.class);
        Backend.waitFor(() -> !prefs().contains("user_api_key"));
        // Gives a late failure on another thread 300 ms to reach the handler before the check.
        Thread.sleep(300);
        assertNull(crash[0]);
        assertFalse(new User(app).isLoggedIn);
        assertFalse(prefs().contains("user_email"));
    }

    @Test
    public void failingRequestShowsTheNetworkAlert() throws Exception {
        String base = Backend.use();
        // Pointing admin_server at a path the Backend does not serve makes the start-up requests
        // fail.
        LaunchActivity launch = launch(base + "/no-such-service");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)) != null
                && "Unable to connect to the Internet".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        Backend.waitFor(launch::isFinishing); // the failed schedule and players updates still hand over to the main screen
    }
}
