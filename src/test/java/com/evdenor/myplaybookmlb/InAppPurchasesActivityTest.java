/*
 * Covers the subscription purchase screen from its entry points and with different store answers.
 * Without a shadow the store sells nothing, so the drawer path and the logged-out path both end on
 * the error details screen, showing "Error 3", and the user stays Basic. With PaidStore installed
 * through @Config, the purchase succeeds at once. The test then checks what is posted to the
 * server and how the user and the tier are refreshed, and, in a separate case, that a refusal from
 * the server is shown. For the paid case a local HttpServer answers the requests, reached through
 * the "admin_server" preference. Facebook's init provider is set up before each test, and the user
 * is logged out after each one.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import com.evdenor.loginregistration.fragments.LoginRegisterActivity;
import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.evdenor.myplaybookmlb.util.IabHelper;
import com.evdenor.myplaybookmlb.util.IabResult;
import com.evdenor.myplaybookmlb.util.Purchase;
import com.evdenor.testing.App;
import com.evdenor.testing.Backend;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InAppPurchasesActivityTest {

    /** A store that sells: the purchase of the asked product succeeds, for the paid path only. */
    @Implements(IabHelper.class)
    public static class PaidStore {
        /**
         * Replaces IabHelper's subscription launch. It builds an order JSON with the asked sku,
         * the caller's extraData as the developer payload, and a fixed order ID and token. It then
         * calls the listener at once with a BILLING_RESPONSE_RESULT_OK result and a signature of
         * "sig"; oldSkus and requestCode are ignored.
         */
        @Implementation
        protected void launchSubscriptionPurchaseFlow(Activity act, String sku, List<String> oldSkus, int requestCode,
                                                      IabHelper.OnIabPurchaseFinishedListener listener, String extraData) throws Exception {
            // "token-1" shows up again as source_data in the form the paid test checks.
            String order = new JSONObject().put("orderId", "GPA.1").put("productId", sku).put("developerPayload", extraData)
                    .put("purchaseToken", "token-1").toString();
            listener.onIabPurchaseFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(order, "sig"));
        }
    }

    @Before
    public void facebookStarted() {
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class); // the phone starts the manifest's providers; logging out and purchases call the Facebook SDK
    }

    @After
    public void basicAgain() {
        Helpers.doLogout(RuntimeEnvironment.getApplication());
    }

    /**
     * Opens the plans screen directly with a location_tag. The plan chooser uses tag 1 for Pro, 2
     * for MVP and 3 for Hall of Fame, as InAppPurchasesFirstActivityTest shows.
     */
    private static Activity plans(int tag) {
        return Robolectric.buildActivity(InAppPurchasesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InAppPurchasesActivity.class).putExtra("location_tag", tag)).setup().get();
    }

    /**
     * Saves a user built from fixed JSON with empty subscription fields, then recomputes the tier,
     * which leaves the user Basic. The API key demokey0001 is the one in the user URL that the
     * local server answers in the paid test.
     */
    private static void logInDemo() throws Exception {
        new User(new JSONObject("{\"id\":101,\"username\":\"demo\",\"email\":\"demo@example.com\",\"apikey\":\"demokey0001\",\"status\":\"\","
                + "\"subscription_level\":\"\",\"subscription_source\":\"\",\"subscription_app_source\":\"\"}"), RuntimeEnvironment.getApplication());
        Helpers.updateUserTier(RuntimeEnvironment.getApplication());
    }

    /** From the drawer a Basic user picks MVP, sees its plans, and the unpaid store ends the purchase on the error screen. */
    @Test
    public void upgradeFromTheDrawerEndsOnTheErrorScreenAndStaysBasic() throws Exception {
        App app = new App(App.LOGIN).steps("tap:updateBtnText", "tap:mvp_button");
        assertEquals("MVP Plan Selected", ((TextView) app.activity().findViewById(R.id.plan_selected_tv)).getText().toString());
        app.steps("tap:subscribe_btn");
        assertEquals(ErrorDetailsActivity.class, app.activity().getClass());
        // With no store answering, the error screen reports "Error 3" and the tier is not raised.
        assertEquals("Error 3", ((TextView) app.activity().findViewById(R.id.tvResponse)).getText().toString());
        assertEquals(TeamData.UserTier.Basic, TeamData.getInstance().userTier);
    }

    /** A logged-out user choosing a plan logs in first; Subscribe Now then goes on to the purchase, which the unpaid store refuses. */
    @Test
    public void loggedOutUserChoosingAPlanLogsInThenGoesOnToThePurchase() throws Exception {
        // Subscribe on the chosen plan while logged out leads to the login screen instead of the
        // purchase.
        App app = new App("tap:settingsLayout", "tap:Subscription", "tap:pro_button", "tap:subscribe_btn");
        assertEquals(LoginRegisterActivity.class, app.activity().getClass());
        // After logging in, the app returns to the plans screen, where Subscribe is tapped again.
        app.steps("type:emailET=demo", "tap:goBtn", "type:passwordET=demo1234", "tap:loginBtn", "tap:subscribe_btn");
        assertEquals(ErrorDetailsActivity.class, app.activity().getClass());
        assertEquals("Error 3", ((TextView) app.activity().findViewById(R.id.tvResponse)).getText().toString());
    }

    /** A paid answer: the purchase is posted to the server, the user is fetched again and the tier follows it. */
    @Test
    @Config(shadows = PaidStore.class)
    public void paidPurchaseIsPostedAndTheUserRefreshed() throws Exception {
        Application ctx = RuntimeEnvironment.getApplication();
        AtomicReference<String> posted = new AtomicReference<>("");
        // Port 0 lets the system pick a free port, which is read back with getAddress().getPort()
        // when the preference is written.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/subscription-app-purchase/", x -> {
            // Records the raw form body of the purchase post for the assertion below.
            posted.set(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer(x, "{}");
        });
        // The refreshed user comes back with subscription_level "mvp" and source "playstore"; the
        // stored user and the tier are expected to follow it.
        server.createContext("/api/user/json/demokey0001/", x -> answer(x, "{\"id\":101,\"username\":\"demo\",\"email\":\"demo@example.com\","
                + "\"apikey\":\"demokey0001\",\"status\":\"\",\"subscription_level\":\"mvp\",\"subscription_source\":\"playstore\",\"subscription_app_source\":\"\"}"));
        server.start();
        try {
            Backend.use();
            // The local server's address is stored as "admin_server" before FPNetwork.setServers
            // is called, and the user is logged in only after that.
            ctx.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putString("admin_server", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
            FPNetwork.setServers(ctx);
            logInDemo();
            // Tag 2 opens the plans at MVP; the plan_id checked below shows that the yearly MVP
            // plan is the one bought.
            Activity a = plans(2);
            a.findViewById(R.id.subscribe_btn).performClick();
            // Finishing marks the end of the whole chain: the purchase, the post and the fetch of
            // the user again.
            Backend.waitFor(a::isFinishing);
            // Each pair of the form-encoded body is checked on its own; on failure the whole body
            // is printed.
            assertTrue(posted.get(), posted.get().contains("plan_id=mvp_1year_android") && posted.get().contains("api_key=demokey0001")
                    && posted.get().contains("source_data=token-1") && posted.get().contains("source=playstore"));
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            // new User(ctx) reads the stored user back, which shows that the refreshed reply was
            // saved.
            assertEquals("mvp", new User(ctx).subscription_level);
            assertEquals(TeamData.UserTier.MVP, TeamData.getInstance().userTier);
        } finally {
            server.stop(0);
            Backend.use();
            FPNetwork.setServers(ctx);
        }
    }

    /** The stand-in server refuses purchases: its message is shown and the user stays Basic. */
    @Test
    @Config(shadows = PaidStore.class)
    public void purchaseRefusedByTheServerShowsItsMessage() throws Exception {
        Backend.use();
        logInDemo();
        // Tag 1 opens the plans at Pro; PaidStore approves the purchase, so the refusal can come
        // only from the server.
        Activity a = plans(1);
        a.findViewById(R.id.subscribe_btn).performClick();
        // Waits specifically for an AppCompat AlertDialog, so that a dialog of any other kind does
        // not end the wait.
        Backend.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Purchases are not available on this server.", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
        assertEquals(TeamData.UserTier.Basic, TeamData.getInstance().userTier);
    }

    /**
     * Sends a 200 JSON reply whose declared length is the UTF-8 byte count, not the character
     * count, then closes the exchange to end the response.
     */
    private static void answer(com.sun.net.httpserver.HttpExchange x, String body) throws java.io.IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().add("Content-Type", "application/json");
        x.sendResponseHeaders(200, b.length);
        x.getResponseBody().write(b);
        x.close();
    }
}
