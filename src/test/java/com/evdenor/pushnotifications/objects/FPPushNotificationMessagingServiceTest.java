/*
 * Signs in as admin, sends the admin test news push while a proxy selector makes any network
 * lookup on the main thread throw, waits for its notification and checks the news ID its tap would
 * carry. Then a push step delivers a news message, the notification count rises to two, and
 * tapping that notification opens NewsActivity showing the pushed title. The selector is swapped
 * only around the send and put back in a finally block.
 */
package com.evdenor.pushnotifications.objects;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.widget.TextView;
import com.evdenor.myplaybookmlb.NewsActivity;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.testing.App;
import com.evdenor.testing.Backend;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The admin's test news push shows a notification; a delivered news push, tapped, opens that news item. */
@RunWith(RobolectricTestRunner.class)
public class FPPushNotificationMessagingServiceTest {

    @Test
    public void adminTestPushAndDeliveredNewsPush() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        App app = new App("tap:import_btn", "type:emailET=admin", "tap:goBtn", "type:passwordET=admin1234", "tap:loginBtn", "tap:adminLayout");
        ProxySelector proxies = ProxySelector.getDefault();
        // A connection that asks the default ProxySelector from the main looper thread throws
        // here, as Android does; any other thread gets the saved selector's answer.
        ProxySelector.setDefault(new ProxySelector() { // as on a phone: no network on the UI thread
            @Override public List<Proxy> select(URI uri) {
                if (Looper.getMainLooper().isCurrentThread()) throw new NetworkOnMainThreadException();
                return proxies.select(uri);
            }
            @Override public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                proxies.connectFailed(uri, sa, e);
            }
        });
        try {
            app.steps("tap:Send Test News Push");
            // waitFor runs the main looper until one notification is posted, failing after 10 s.
            Backend.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        } finally {
            // Restored in finally so a failed wait does not leave the throwing selector for later
            // tests in the same JVM.
            ProxySelector.setDefault(proxies);
        }
        Notification test = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("258966", shadowOf(test.contentIntent).getSavedIntent().getStringExtra("news"));

        app.steps("push:title=Strome strikes out 11,body=Gavin Strome struck out 11.,news=5002,itbl={\"defaultAction\":{\"type\":\"openApp\"}}");
        // The delivered push adds a second notification beside the test one.
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
        app.steps("notification", "tap:button1"); // the debug-server question of the start
        assertTrue(app.activity() instanceof NewsActivity);
        Backend.waitFor(() -> ((TextView) app.activity().findViewById(R.id.title_tv)).getText().toString().equals("Strome strikes out 11"));
    }
}
