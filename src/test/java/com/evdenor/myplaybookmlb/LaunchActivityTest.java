/*
 * Walks through a fresh install. The first launch sends the user to onboarding, and choosing not
 * to import restarts LaunchActivity, which then shows a dialog. Accepting the dialog lets the
 * launch load its data and finish, starting the main screen among the activities it starts. The
 * test checks for a player and a game in Realm, the enriched player data and a stored last-check
 * time. The second test goes from onboarding's import button through login to the ImportTeam
 * fragment.
 */
package com.evdenor.myplaybookmlb;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import com.evdenor.myplaybookmlb.onboarding.OnboardingActivity;
import com.evdenor.myplaybookmlb.realm.Game;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.teamimport.ImportTeam;
import com.evdenor.testing.App;
import com.evdenor.testing.Backend;
import io.realm.Realm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void firstLaunchGoesThroughOnboardingToTheMainScreen() throws Exception {
        Backend.use();
        Application app = RuntimeEnvironment.getApplication();
        LaunchActivity first = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent onboarding = shadowOf(first).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());

        OnboardingActivity board = Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup().get();
        board.findViewById(R.id.do_not_import_btn).performClick();
        Intent again = shadowOf(board).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), again.getComponent().getClassName());

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, again).setup().get();
        // The dialog appears only after background work, so it is waited for; then its positive
        // button is pressed.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(launch::isFinishing);

        // The launch may start other activities before the main screen, so the queue is read until
        // NewMainActivity turns up or the queue runs empty.
        Intent main = shadowOf(launch).getNextStartedActivity();
        while (main != null && !main.getComponent().getClassName().equals(NewMainActivity.class.getName()))
            main = shadowOf(launch).getNextStartedActivity();
        assertNotNull(main);
        Realm realm = Realm.getDefaultInstance();
        // Player 1015 and game "ev032" are expected among the data the launch stored.
        assertNotNull(Helpers.getPlayer(1015, realm));
        assertNotNull(Helpers.getGame("ev032", realm));
        Backend.waitFor(() -> Helpers.getPlayer(1015, realm).projectionsROS != null); // onto the bundled players
        // A positive "last_check" shows that the launch recorded when it checked for data.
        assertTrue(app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getLong("last_check", 0) > 0);
        // The main screen is built from the captured intent, and its players tab is expected to be
        // present.
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class, main).setup().get();
        assertNotNull(home.findViewById(R.id.nav_players));
    }

    /** Onboarding's Import Team asks the logged-out user to log in, then opens the import's site list. */
    @Test
    public void onboardingImportLogsInThenOpensTheImport() throws Exception {
        // button1, the positive button of the log-in prompt, accepts it; the login then continues
        // straight into the import.
        NewMainActivity main = (NewMainActivity) App.fromOnboarding("tap:import_team_btn", "tap:button1", "type:emailET=rookie", "tap:goBtn", "type:passwordET=rookie1234", "tap:loginBtn").activity();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ImportTeam);
        // The host-site prompt confirms that the import opened on its first step.
        assertTrue(App.texts(main.getWindow().getDecorView()).contains("Select your league's host site"));
    }
}
