/*
 * Checks how the email screen branches: an email the backend knows leads to the login screen with
 * the email passed along, and an unknown email leads to registration. next builds the screen with
 * a LoginRegisterConfig, types the email, taps Go and waits for whichever activity it starts.
 */
package com.evdenor.loginregistration;

import android.content.Intent;
import android.widget.EditText;
import com.evdenor.loginregistration.fragments.LoginRegisterActivity;
import com.evdenor.loginregistration.fragments.LoginRegisterLoginActivity;
import com.evdenor.loginregistration.fragments.LoginRegisterRegisterActivity;
import com.evdenor.loginregistration.objects.LoginRegisterConfig;
import com.evdenor.testing.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest {

    /**
     * Backend.use() is called before the screen is built, and a fresh activity is made for each
     * call, so the two tests share no screen.
     */
    private Intent next(String email) throws Exception {
        Backend.use();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class)
                .putExtra("config", new LoginRegisterConfig("mlb", "mpb", "Login to import a team"));
        LoginRegisterActivity activity = Robolectric.buildActivity(LoginRegisterActivity.class, start).setup().get();
        ((EditText) activity.findViewById(R.id.emailET)).setText(email);
        activity.findViewById(R.id.goBtn).performClick();
        // A one-element array lets the lambda store the intent it found, since a local variable
        // captured by a lambda must be effectively final.
        Intent[] started = new Intent[1];
        // The next screen is known only after the email check answers, so the shadow is polled
        // until it reports a started intent.
        Backend.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void knownEmailLeadsToLogin() throws Exception {
        Intent intent = next("demo@example.com");
        assertEquals(LoginRegisterLoginActivity.class.getName(), intent.getComponent().getClassName());
        // The typed email is forwarded to the login screen in the "passedEmail" extra.
        assertEquals("demo@example.com", intent.getStringExtra("passedEmail"));
    }

    @Test
    public void unknownEmailLeadsToRegister() throws Exception {
        assertEquals(LoginRegisterRegisterActivity.class.getName(), next("newcomer@example.com").getComponent().getClassName());
    }
}
