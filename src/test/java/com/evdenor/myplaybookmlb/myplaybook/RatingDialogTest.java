/*
 * Starts the app with the session count preset so the rating dialog shows at launch, then follows
 * thumbs down to the Zendesk contact screen and checks its feedback text. Going back and tapping
 * feedback must open the Zendesk support screen; app.device.top() gives the activity on top after
 * each step.
 */
package com.evdenor.myplaybookmlb.myplaybook;

import android.content.Context;
import com.evdenor.testing.App;
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity;
import com.zendesk.sdk.support.SupportActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rating prompt at the eleventh session; thumbs down sends feedback; the drawer opens help. */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    @Test
    public void ratingAtItsSessionLeadsToFeedbackAndHelpOpens() throws Exception {
        // commit writes at once, so the count of 10 is stored before App starts the app and this
        // launch is the one that shows the prompt.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putInt("sessionCountNew", 10).commit();
        App app = new App();
        assertTrue(app.fragment(RatingDialog.class).getDialog().isShowing());

        app.steps("tap:thumbsDown", "tap:positiveButton");
        assertTrue(app.device.top().get() instanceof ContactZendeskActivity);
        // The contact screen must carry the app's feedback subject text.
        assertTrue(App.texts(app.device.top().get().getWindow().getDecorView()).contains("MyPlaybook MLB Android feedback"));

        app.steps("back", "tap:feedback");
        assertTrue(app.device.top().get() instanceof SupportActivity);
    }
}
