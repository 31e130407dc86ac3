package com.evdenor.testing;

import android.app.Application;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.evdenor.device.Device;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app started as a user starts it (the device runner's steps), past onboarding and the server dialog. */
public final class App {
    /** Logs in as the stand-in's Basic user demo, whose league is demo1. */
    public static final String[] LOGIN = {"tap:import_btn", "type:emailET=demo", "tap:goBtn", "type:passwordET=demo1234", "tap:loginBtn"};

    public final Device device = new Device();

    /** The stored user's level and the tier the app derives from it (a paid user exists in tests only). */
    public static void setLevel(String level) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putString("subscription_level", level).commit();
        com.evdenor.myplaybookmlb.Helpers.updateUserTier(app);
    }

    public App(String... steps) throws Exception {
        this(new String[]{"tap:do_not_import_btn", "tap:button1"}, steps);
    }

    /** The app from its first screen: the steps answer onboarding and the server dialog themselves. */
    public static App fromOnboarding(String... steps) throws Exception {
        return new App(new String[0], steps);
    }

    private App(String[] onboarding, String[] steps) throws Exception {
        Backend.use();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class); // the phone starts the manifest's providers with the process
        device.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        device.settle();
        steps(onboarding);
        steps(steps);
    }

    /** Plays the steps; the setting is written again because the app drops it for users who are not admins. */
    public App steps(String... steps) throws Exception {
        for (String step : steps) {
            Backend.use();
            device.step(step);
            device.settle();
        }
        return this;
    }

    public FragmentActivity activity() {
        return (FragmentActivity) device.top().get();
    }

    /** The shown fragment of that class, searched through the nested fragment managers. */
    public <T extends Fragment> T fragment(Class<T> type) {
        T found = find(activity().getSupportFragmentManager(), type);
        if (found == null) throw new AssertionError("no " + type.getSimpleName() + " shown");
        return found;
    }

    /** The text of that view in the dialog shown last, once one shows it. */
    public static String dialogText(int id) throws InterruptedException {
        android.widget.TextView[] v = new android.widget.TextView[1];
        Backend.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && (v[0] = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id)) != null);
        return v[0].getText().toString();
    }

    /** Every text shown under the view. */
    public static String texts(android.view.View v) {
        StringBuilder out = new StringBuilder(v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() + "\n" : "");
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
