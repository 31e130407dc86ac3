/*
 * Turns Auto-Pilot on and off from the Lineups tab and polls the per-league flag the app writes
 * into the MyPreferences shared preferences.
 */
package com.evdenor.myplaybookmlb.lineup;

import android.content.Context;
import android.content.SharedPreferences;
import com.evdenor.testing.App;
import com.evdenor.testing.Backend;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Auto-Pilot, for a user made MVP by the test alone: the switch sends json/editLeague and keeps the answer per league. */
@RunWith(RobolectricTestRunner.class)
public class LineupPagerFragmentTest {

    @After
    public void basicAgain() {
        App.setLevel("");
    }

    @Test
    public void autoPilotSwitchTurnsItOnAndOff() throws Exception {
        App app = new App(App.LOGIN);
        App.setLevel("mvp");
        // Opens the same private preferences file the app writes, so the flag can be polled while
        // the request runs.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        app.steps("tap:nav_lineups", "tap:auto_pilot_switch", "tap:Auto-submit to yahoo");
        // Defaults to false so a missing key keeps the wait going instead of passing.
        Backend.waitFor(() -> prefs.getBoolean("demo1_auto_pilot", false));
        app.steps("tap:auto_pilot_switch");
        // Defaults to true for the same reason: only a stored false ends this wait.
        Backend.waitFor(() -> !prefs.getBoolean("demo1_auto_pilot", true));
    }
}
