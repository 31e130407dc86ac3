/*
 * Starts the upgrade plans screen with an UpgradeConfig for a logged-in user on the Pro plan and
 * checks which plans it offers. It then follows Choose MVP to the final purchase screen. There,
 * tapping subscribe starts nothing because no billing store answers. Going back returns
 * RESULT_CANCELED to the plans screen, and the shared TeamData tier stays Basic.
 */
package com.evdenor.fp_upgrade;

import android.app.Activity;
import android.content.Intent;
import com.evdenor.device.Device;
import com.evdenor.fp_upgrade.classes.UpgradeConfig;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.testing.App;
import com.evdenor.testing.Backend;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The upgrade library started with an UpgradeConfig shows the plans; choosing one ends unpaid (no store answers). */
@RunWith(RobolectricTestRunner.class)
public class UpgradeInAppPurchaseActivityTest {

    @Test
    public void plansShownAndPurchaseEndsUnpaid() throws Exception {
        Backend.use();
        UpgradeConfig config = new UpgradeConfig("mlb", "mpb", "Log in or create a free account.");
        config.setLoggedIn(true);
        // With "pro" as the current level, the screen must label Pro as current and offer only the
        // plans above it: Choose MVP and Choose Hall of Fame, but no Choose Pro.
        config.setPlanLevel("pro");
        config.setProProductIds(Arrays.asList("pro_1month_android_2022", "pro_6month_android_2022", "pro_1year_android_2022"));
        config.setMvpProductIds(Arrays.asList("mvp_1month_android_2022", "mvp_6month_android_2022", "mvp_1year_android_2022"));
        config.setMvpFeatureList(Arrays.asList("Submit Optimal Lineups"));
        config.setUpgradeMvpSubtitle("Our most valuable plan for total league management");
        Device device = new Device();
        device.start(new Intent(RuntimeEnvironment.getApplication(), UpgradeInAppPurchaseActivity.class).putExtra("config", config));
        device.settle();
        Activity plans = device.top().get();
        String shown = App.texts(plans.getWindow().getDecorView());
        // The texts are joined line by line, so "Pro (your current plan)\n" checks that the label
        // ends its line, and the MVP check requires the configured subtitle on the very next line;
        // on failure the whole screen text is printed.
        assertTrue(shown, shown.contains("Pro (your current plan)\n") && shown.contains("MVP\nOur most valuable plan for total league management\n")
                && shown.contains("Choose MVP") && shown.contains("Choose Hall of Fame") && !shown.contains("Choose Pro"));

        device.step("tap:Choose MVP");
        device.settle();
        Activity purchase = device.top().get();
        assertEquals(UpgradeInAppPurchaseFinalActivity.class, purchase.getClass());
        device.step("tap:subscribe_btn");
        device.settle();
        // The same activity is still on top after the subscribe tap, so the tap opened nothing
        // new.
        assertEquals(purchase, device.top().get());
        device.step("back");
        device.settle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(plans).getResultCode());
        // The tier is read from the process-wide TeamData singleton, not from the config, to show
        // that the app's own state did not change.
        assertEquals(TeamData.UserTier.Basic, TeamData.getInstance().userTier);
    }
}
