package com.evdenor.testing;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import com.evdenor.standin.StandInServer;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The stand-in backend for the tests, and the app's server setting pointed at it. */
public final class Backend {
    private static StandInServer server;

    private Backend() {
    }

    /** Starts the server once per test JVM and writes the app's admin_server setting. */
    public static synchronized String use() throws Exception {
        if (server == null) server = StandInServer.start(0, Paths.get("stubs/server/data"));
        com.evdenor.device.Device.asAndroid();
        String base = "http://127.0.0.1:" + server.port();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putString("admin_server", base).commit();
        return base;
    }

    /** Runs the main looper until the condition holds (background requests answer meanwhile), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
