/*
 * Runs all the checks in one app run, so each stage starts from the state the steps before it
 * left: topics switched off while signed in, then log out, then the switches read again signed
 * out, then the reload.
 */
package com.evdenor.myplaybookmlb.settings;

import android.content.Context;
import android.view.View;
import androidx.preference.SwitchPreferenceCompat;
import com.evdenor.myplaybookmlb.LaunchActivity;
import com.evdenor.myplaybookmlb.NewMainActivity;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.myplaybookmlb.myplaybook.settingPreferences.NotificationPreferenceFragment;
import com.evdenor.testing.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings from the drawer: a push topic switched off stays off (signed in and out), log out signs out, reload starts the app again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the runner's phone: the settings list shows Notifications
public class NewSettingsActivityTest {

    /**
     * Reads one switch from the notification screen shown now; fragment() throws an AssertionError
     * if that screen is not shown, and a key with no preference gives null and so a
     * NullPointerException.
     */
    private static boolean checked(App app, String key) {
        return ((SwitchPreferenceCompat) app.fragment(NotificationPreferenceFragment.class).findPreference(key)).isChecked();
    }

    @Test
    public void topicLogOutAndReload() throws Exception {
        // Going back and opening Notifications again shows the screen anew, so the switches
        // checked below are what was kept, not only the views just tapped.
        App app = new App(App.LOGIN).steps("tap:settingsLayout", "tap:Notifications", "tap:Breaking News", "tap:Podcasts", "back", "tap:Notifications");
        assertFalse(checked(app, "BREAKING_NOTIFICATION"));
        assertFalse(checked(app, "PODCAST_NOTIFICATION"));
        assertTrue(checked(app, "GENERAL_NOTIFICATION"));

        // Log Out sits below the first screen of the settings list, so the list is scrolled before
        // the tap.
        app.steps("back", "scroll:recycler_view", "tap:Log Out");
        assertTrue(app.activity() instanceof NewMainActivity);
        assertEquals(View.VISIBLE, app.activity().findViewById(R.id.signedOutSideLayout).getVisibility());
        assertFalse(new User(app.activity()).isLoggedIn);

        app.steps("tap:settingsLayout", "tap:Notifications");
        assertFalse(checked(app, "BREAKING_NOTIFICATION")); // signed out, the phone's own setting is read back

        app.steps("back", "tap:Reload All Data", "tap:YES");
        assertTrue(app.activity() instanceof LaunchActivity);
        assertEquals("", app.activity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getString("last_fp_key", ""));
    }
}
