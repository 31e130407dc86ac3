/*
 * Checks that the help library, once initialised with a help-centre host and two IDs, opens the
 * Zendesk help-centre screen for a category. It then checks that this screen, built from the
 * recorded intent, shows its message for an empty category. init is called first, on the same
 * activity that later asks for the help centre.
 */
package com.evdenor.fp_help;

import android.app.Activity;
import android.content.Intent;
import com.evdenor.testing.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import zendesk.support.guide.HelpCenterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help library opens the help centre through the Zendesk stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FPHelpTest {

    @Test
    public void helpCenterOpens() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FPHelp.Companion.init(from, "https://help.example", "app-id", "client-id");
        FPHelp.Companion.showHelpCenter(FPHelpConfig.Companion.initWithEmail("demo@example.com"), from, 42L);
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow and the screen is built from it by hand below.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), next.getComponent().getClassName());
        Activity help = Robolectric.buildActivity(HelpCenterActivity.class, next).setup().get();
        // The 42 passed to showHelpCenter reappears inside the brackets of the message, which ties
        // the screen to the category that was asked for.
        assertTrue(App.texts(help.getWindow().getDecorView()).contains("No help articles in category [42]"));
    }
}
