/*
 * Exercises the login and registration screens against the backend. Registering a new account
 * leads to the email screen with the account JSON, and the same email and password then log in. A
 * wrong password leaves the login screen open with the server's message in an alert. Logging out
 * clears the saved API key and user name. Each screen is built from an intent carrying a
 * LoginRegisterConfig and the email, in the form the email screen passes them on.
 */
package com.evdenor.loginregistration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;
import com.evdenor.loginregistration.fragments.LoginRegisterEmailActivity;
import com.evdenor.loginregistration.fragments.LoginRegisterLoginActivity;
import com.evdenor.loginregistration.fragments.LoginRegisterRegisterActivity;
import com.evdenor.loginregistration.objects.LoginRegisterConfig;
import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.testing.Backend;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterFlowTest {

    /**
     * Builds the start intent for any of the screens, with the config under "config" and the email
     * under "passedEmail".
     */
    private static Intent with(Class<?> cls, String email) {
        return new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("config", new LoginRegisterConfig("mlb", "mpb", "Log in"))
                .putExtra("passedEmail", email);
    }

    /**
     * The view must be an EditText; any other type makes the cast throw.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Logs in on the login screen; the result intent when it finishes, else null with the error dialog up. */
    private static Intent login(String email, String password) throws Exception {
        Backend.use();
        LoginRegisterLoginActivity a = Robolectric.buildActivity(LoginRegisterLoginActivity.class, with(LoginRegisterLoginActivity.class, email)).setup().get();
        type(a, R.id.passwordET, password);
        a.findViewById(R.id.loginBtn).performClick();
        // Waits for whichever outcome comes first: the activity finishing, or an alert dialog
        // appearing; the return value below tells the two apart.
        Backend.waitFor(() -> a.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
        return a.isFinishing() ? shadowOf(a).getResultIntent() : null;
    }

    @Test
    public void registerThenLogIn() throws Exception {
        Backend.use();
        LoginRegisterRegisterActivity a = Robolectric.buildActivity(LoginRegisterRegisterActivity.class, with(LoginRegisterRegisterActivity.class, "fresh@example.com")).setup().get();
        type(a, R.id.usernameEt, "fresh");
        type(a, R.id.passwordET, "fresh1234");
        type(a, R.id.passwordET1, "fresh1234");
        a.findViewById(R.id.registerBtn).performClick();
        // A one-element array lets the polling lambda hand back the intent it found.
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(LoginRegisterEmailActivity.class.getName(), next[0].getComponent().getClassName());
        // The registration reply carries the chosen username. Logging in afterwards with the same
        // email and password yields JSON with the same username, which shows that the account was
        // stored.
        assertEquals("fresh", new JSONObject(next[0].getStringExtra("json")).getString("username"));
        assertEquals("fresh", new JSONObject(login("fresh@example.com", "fresh1234").getStringExtra("json")).getString("username"));
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() throws Exception {
        // null means the screen stayed open with an alert instead of finishing.
        assertNull(login("demo@example.com", "wrong"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String shown = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertFalse(shown.isEmpty());
        // The message must be non-empty and different from the generic "Error logging in." text;
        // that is how the test tells the server's own wording apart.
        assertFalse(shown.equals("Error logging in."));
    }

    @Test
    public void logOutForgetsTheUser() throws Exception {
        // A user is built from a real login reply, so that there is a logged-in user to log out.
        new User(new JSONObject(login("rookie@example.com", "rookie1234").getStringExtra("json")), RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class); // the manifest's provider starts the Facebook SDK on the phone
        // Logging out runs only after the Facebook provider above has been set up.
        Helpers.doLogout(RuntimeEnvironment.getApplication());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        assertNull(prefs.getString("user_api_key", null));
        assertNull(prefs.getString("user_name", null));
    }
}
