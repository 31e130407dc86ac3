/*
 * Opens the Lineup Assistant as a paid user, checks how it splits the roster into starters and
 * bench, then checks what each submit shows. split reads the fixed column to find the SIT header
 * and divides the scrollable table's rows at that index, and name turns player ids into names
 * through Helpers. The first two submits go to the server the app normally uses; for the third,
 * FPNetwork.P1MLBServer is pointed at a local HttpServer that answers with a password error, and
 * the field is put back afterwards.
 */
package com.evdenor.myplaybookmlb.lineup;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TableLayout;
import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.base.WebViewFragment;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.evdenor.testing.App;
import com.evdenor.testing.Backend;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Lineup Assistant behind the premium gate, for a user made MVP by the test alone. */
@RunWith(RobolectricTestRunner.class)
public class NewStartSitAssistantFragmentTest {


    /**
     * setLevel is static, so the mvp level set inside the test is cleared here to keep later tests
     * basic.
     */
    @After
    public void basicAgain() {
        App.setLevel("");
    }

    private static String name(int id) {
        return Helpers.getPlayer(id).getPlayer_name();
    }

    /**
     * Reads the texts App.texts finds under the most recently shown dialog's window, so a check
     * can match a message without knowing its view id.
     */
    private static String latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return App.texts(d.getWindow().getDecorView());
    }

    /** The rows' texts (names in the scrollable table) above and below the fixed column's SIT header. */
    private static String[] split(TableLayout fixed, TableLayout rows) {
        // Both tables are read row for row by index. sitAt starts at the row count, so with no SIT
        // header every row falls in the first part, and a later SIT match would replace an earlier
        // one. For example, with the SIT header at index 13 of 16 rows, rows 0 to 12 go to part 0
        // and rows 13 to 15 to part 1.
        int sitAt = rows.getChildCount();
        for (int i = 0; i < fixed.getChildCount(); i++) if (App.texts(fixed.getChildAt(i)).equals("SIT\n")) sitAt = i;
        String[] parts = {"", ""};
        for (int i = 0; i < rows.getChildCount(); i++) parts[i < sitAt ? 0 : 1] += App.texts(rows.getChildAt(i));
        return parts;
    }

    @Test
    public void adviceSplitsIntoStartAndSitAndSubmitShowsTheServersAnswers() throws Exception {
        App app = new App(App.LOGIN);
        App.setLevel("mvp");
        app.steps("tap:nav_lineups", "tap:Lineup Assistant");
        NewStartSitAssistantFragment assistant = app.fragment(NewStartSitAssistantFragment.class);
        TableLayout fixed = assistant.requireView().findViewById(R.id.tableFixedColumn);
        // The SIT header appears only once the advice is in, so the table is split after it shows.
        Backend.waitFor(() -> App.texts(fixed).contains("SIT"));
        // Every slot but BN starts, hitters before pitchers; the BN slots of both answers sit.
        String[] table = split(fixed, assistant.requireView().findViewById(R.id.scrollableTableLayout));
        for (int id : new int[]{1029, 1037, 1008, 1010, 1023, 1015, 1022, 1038, 1017, 1005, 1033, 1021})
            assertTrue(name(id), table[0].contains(name(id)) && !table[1].contains(name(id)));
        for (int id : new int[]{1030, 1012})
            assertTrue(name(id), table[1].contains(name(id)) && !table[0].contains(name(id)));
        // Within the starters, the row of 1017 must come before the row of 1005.
        assertTrue(table[0].indexOf(name(1017)) < table[0].indexOf(name(1005)));
        assertEquals(16, fixed.getChildCount()); // two headers, twelve starters, two on the bench

        app.steps("tap:autoSubmitText");
        Backend.waitFor(() -> latestDialog().contains("Your lineup was submitted."));

        // This week's lineup (another scoring period) benches another hitter; its submit is refused.
        app.steps("tap:dateButton", "tap:This Week");
        // Waits until 1017 has moved below the SIT header, which shows the week's lineup has
        // replaced the one shown before.
        Backend.waitFor(() -> split(fixed, assistant.requireView().findViewById(R.id.scrollableTableLayout))[1].contains(name(1017)));
        app.steps("tap:autoSubmitText");
        Backend.waitFor(() -> latestDialog().contains("Lineup locked"));
        assertTrue(latestDialog().contains("Games for this scoring period have started."));

        // The site no longer takes the stored password: the answer opens its Update Credentials page.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 lets the system pick a free port; the real one is read back so the page address
        // points at this server.
        String nextUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/credentials?key=demo1";
        // Every submit that reaches this server gets, as JSON, a password error and the page to
        // open next.
        server.createContext("/submitLineup", x -> {
            byte[] b = ("{\"error\":\"password\",\"nextUrl\":\"" + nextUrl + "\"}").getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().add("Content-Type", "application/json");
            // The exact body length is sent so the client reads the whole body; close then ends
            // the exchange.
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        // P1MLBServer is a static field shared by the whole process, so the old value is kept here
        // and restored in finally even when an assertion fails.
        String lineupServer = FPNetwork.P1MLBServer;
        try {
            // Only this third submit goes to the local server, whose handler is registered at
            // /submitLineup under this base.
            FPNetwork.P1MLBServer = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            app.steps("tap:autoSubmitText");
            WebView page = app.fragment(WebViewFragment.class).requireView().findViewById(R.id.webview);
            // The WebView must have loaded exactly the nextUrl from the server's answer.
            assertEquals(nextUrl, shadowOf(page).getLastLoadedUrl());
            assertEquals("Update Credentials", ((androidx.appcompat.app.AppCompatActivity) app.activity()).getSupportActionBar().getTitle().toString());
        } finally {
            FPNetwork.P1MLBServer = lineupServer;
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0);
        }
    }
}
