/*
 * Checks that the plan chooser offers only the tiers above the user's own. For each tier, offered
 * taps Pro, MVP and Hall of Fame and collects the location_tag of every plans screen that opens. A
 * user subscribed through the website is shown a notice instead. The tier is set directly on the
 * TeamData singleton and reset to Basic after each test.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.evdenor.testing.Backend;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InAppPurchasesFirstActivityTest {

    @After
    public void basicAgain() {
        // The tier is set directly by these tests, so it is put back to Basic to keep it out of
        // other tests.
        TeamData.getInstance().userTier = TeamData.UserTier.Basic;
    }

    /** The location tags that tapping Pro, MVP and Hall of Fame opens the plans with, at that tier. */
    private static List<Integer> offered(TeamData.UserTier tier) throws Exception {
        Backend.use();
        TeamData.getInstance().userTier = tier;
        Activity a = Robolectric.buildActivity(InAppPurchasesFirstActivity.class).setup().get();
        List<Integer> tags = new ArrayList<>();
        for (int id : new int[]{R.id.pro_button, R.id.mvp_button, R.id.hof_button}) {
            a.findViewById(id).performClick();
            // A tap that opens nothing leaves the queue empty, and the tier is then simply
            // skipped; -1 would mark a started intent that lacks the extra.
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) tags.add(next.getIntExtra("location_tag", -1));
        }
        return tags;
    }

    @Test
    public void offersTheTiersAboveTheUsers() throws Exception {
        // The buttons map to tags 1, 2 and 3. Basic gets all three, Pro gets MVP and Hall of Fame,
        // MVP gets only Hall of Fame, and HOF gets an empty list.
        assertEquals(List.of(1, 2, 3), offered(TeamData.UserTier.Basic));
        assertEquals(List.of(2, 3), offered(TeamData.UserTier.Pro));
        assertEquals(List.of(3), offered(TeamData.UserTier.MVP));
        assertEquals(List.of(), offered(TeamData.UserTier.HOF));
    }

    @Test
    public void aSubscriptionFromTheWebsiteIsManagedThere() throws Exception {
        Backend.use();
        // A stored API key with "website" as the subscription source, together with the MVP tier
        // set next, should make the wrong-source panel visible.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putString("user_api_key", "demokey0001").putString("subscription_source", "website").commit();
        TeamData.getInstance().userTier = TeamData.UserTier.MVP;
        Activity a = Robolectric.buildActivity(InAppPurchasesFirstActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.wrong_source_rl).getVisibility());
        assertTrue(((TextView) a.findViewById(R.id.wrong_source_message_tv)).getText().toString().contains("through our website"));
    }
}
