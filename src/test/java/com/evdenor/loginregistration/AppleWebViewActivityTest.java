/*
 * Runs the whole app through a scripted path: the import button, the Apple sign-in button, the web
 * page's Continue link, then Done. It checks that the main activity is on top, that the new
 * account's email is saved in "MyPreferences", and that its username is shown on the main screen.
 */
package com.evdenor.loginregistration;

import android.content.Context;
import android.content.SharedPreferences;
import com.evdenor.myplaybookmlb.NewMainActivity;
import com.evdenor.testing.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppleWebViewActivityTest {

    /** The Apple page's Continue redirects to the callback; the app registers the new account with the server and is logged in. */
    @Test
    public void appleSignInRegistersAndLogsIn() throws Exception {
        App app = new App("tap:import_btn", "tap:appleLogin", "link:Continue", "tap:Done");
        assertEquals(NewMainActivity.class, app.activity().getClass());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        assertEquals("apple.demo@example.com", prefs.getString("user_email", null));
        // The username view is looked up through the app module's R, fully qualified, because this
        // test sits in the login library's package.
        assertEquals("apple.demo", ((android.widget.TextView) app.activity().findViewById(com.evdenor.myplaybookmlb.R.id.username)).getText().toString());
    }
}
