package com.evdenor.myplaybookmlb;

import android.view.View;
import android.widget.TextView;
import com.evdenor.testing.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    /** Logged in from Home, the drawer shows the signed-in side with the user's name; log out in settings signs it out. */
    @Test
    public void drawerFollowsLogInAndLogOut() throws Exception {
        App app = new App(App.LOGIN);
        assertEquals(View.VISIBLE, app.activity().findViewById(R.id.signedInSideLayout).getVisibility());
        assertEquals("demo", ((TextView) app.activity().findViewById(R.id.username)).getText().toString());
        app.steps("tap:settingsLayout", "tap:demo", "tap:Log Out"); // Settings, Account, Log Out
        assertEquals(NewMainActivity.class, app.activity().getClass());
        assertEquals(View.VISIBLE, app.activity().findViewById(R.id.signedOutSideLayout).getVisibility());
        assertEquals(View.GONE, app.activity().findViewById(R.id.signedInSideLayout).getVisibility());
    }
}
