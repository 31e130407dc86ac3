// Stands for the phone and its user: starts the app under Robolectric, plays the Android system's part (activities,
// services, results, back, dialogs) and the user's steps, and writes a PNG and the texts of the screen after each step.
package com.evdenor.device;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.evdenor.standin.StandInServer;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * {@code mvn -q exec:exec@run-app -Dapp.steps="tap:login_btn;type:email=me@example.com;back"}: the steps are
 * {@code tap:<id name or text (or an icon's description)>}, {@code type:<id name>=<text>}, {@code menu:<id name>}, {@code back},
 * {@code wait:<ms>}, {@code scroll:<id name>}, {@code push:<key>=<value>,...} (a push data message arrives), {@code notification} (tap the newest
 * notification), {@code link:<text>} (a link on the shown web page), {@code facebook:<token>} (Facebook's login answers); a tap on a text inside a dialog list picks that item; {@code <id>@<text>} names the view
 * with that id in the row showing that text. {@code -Dapp.activity=<class>} starts
 * that activity instead of the manifest's launcher. Unless {@code -Dapp.server=none}, the stand-in server starts
 * with its sample data and the app's {@code admin_server} setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class Device {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int shot;
    private Intent facebookAsk;
    private final java.util.Map<Intent.FilterComparison, Integer> requestCodes = new java.util.HashMap<>(); // each started intent's request code (-1: no result asked for)

    public static void main(String[] args) throws Exception {
        StandInServer server = null;
        if (!"none".equals(System.getProperty("app.server")))
            System.setProperty("app.server", "http://127.0.0.1:" + (server = StandInServer.start(0, Paths.get("stubs/server/data"))).port());
        Result result = new JUnitCore().run(Device.class);
        for (Failure f : result.getFailures()) System.out.println("[device] FAILED: " + f.getTrace());
        if (server != null) server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Retrofit answers on the main looper only where it sees Android: it looks once, when it loads. */
    public static void asAndroid() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try { Class.forName("retrofit2.Platform"); } finally { System.setProperty("java.vm.name", vm); }
    }

    @Test
    public void run() throws Exception {
        asAndroid();
        Application app = RuntimeEnvironment.getApplication();
        String server = System.getProperty("app.server", "none");
        if (!server.equals("none"))
            app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putString("admin_server", server).commit();
        String name = System.getProperty("app.activity", "");
        Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        System.out.println("[device] starting " + intent.getComponent().getClassName());
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class); // the phone starts the manifest's providers with the process
        start(intent);
        settle();
        capture("start");
        String steps = System.getProperty("app.steps", "");
        for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
            System.out.println("[device] step " + step);
            if (!server.equals("none") && !app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).contains("admin_server")) // the app drops it for non-admins; the phone keeps its debug server
                app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putString("admin_server", server).commit();
            step(step.trim());
            settle();
            capture(step);
        }
    }

    public void step(String step) throws Exception {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step, arg = step.substring(verb.length()).replaceFirst("^:", "");
        switch (verb) {
            case "tap": {
                View v = find(arg);
                ViewGroup parent = v.getParent() instanceof ViewGroup ? (ViewGroup) v.getParent() : null;
                View row = v;
                while (parent != null && !(parent instanceof AdapterView)) { row = parent; parent = parent.getParent() instanceof ViewGroup ? (ViewGroup) parent.getParent() : null; }
                if (parent != null && (v == row || !(v instanceof android.widget.Button))) { // a button inside a list row takes the tap itself, as on the phone
                    AdapterView<?> list = (AdapterView<?>) parent;
                    int pos = list.getPositionForView(row);
                    list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
                } else {
                    if (!v.isClickable() && v.getParent() instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v.getParent()).getChildCount(); i++) if (((ViewGroup) v.getParent()).getChildAt(i).isClickable()) v = ((ViewGroup) v.getParent()).getChildAt(i); // a button laid over the label
                    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent(); // a label inside a tab or card
                    if (!v.isEnabled()) System.out.println("[device] " + arg + " is disabled: the tap does nothing");
                    else if (!v.performClick()) throw new IllegalStateException("nothing handles a tap on " + arg);
                }
                break;
            }
            case "type": {
                String[] kv = arg.split("=", 2);
                View f = find(kv[0]);
                while (!(f instanceof EditText)) f = ((ViewGroup) f).getChildAt(0); // a search box holds its field first
                ((EditText) f).setText(kv[1]);
                break;
            }
            case "menu": {
                Activity a = top().get();
                if (!shadowOf(a).clickMenuItem(id(arg))) throw new IllegalStateException("no menu item " + arg);
                break;
            }
            case "back": {
                Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing()) d.onBackPressed();
                else top().get().onBackPressed();
                break;
            }
            case "push": { // the push service hands a data message (key=value,...) to the app's messaging service
                Application app = RuntimeEnvironment.getApplication();
                java.util.Map<String, String> data = new java.util.LinkedHashMap<>();
                for (String kv : arg.split(",")) data.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
                ((com.google.firebase.messaging.FirebaseMessagingService) Robolectric.buildService(cls, event).create().get())
                        .onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("app").setData(data).build());
                break;
            }
            case "notification": { // the user taps the newest notification in the shade
                android.service.notification.StatusBarNotification newest = null;
                for (android.service.notification.StatusBarNotification n : notifications())
                    if (newest == null || n.getPostTime() >= newest.getPostTime()) newest = n;
                if (newest == null) throw new IllegalStateException("no notification shown");
                newest.getNotification().contentIntent.send();
                break;
            }
            case "scroll": // the user swipes a list or scroll view up by one screen
                find(arg).scrollBy(0, find(arg).getHeight());
                break;
            case "link": { // the user taps the link with that text on the page the shown WebView loaded (fetched here, as the WebView would); the app's WebViewClient sees the navigation first
                android.webkit.WebView web = (android.webkit.WebView) ofType(top().get().getWindow().getDecorView(), android.webkit.WebView.class);
                String page = shadowOf(web).getLastLoadedUrl();
                android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
                client.onPageFinished(web, page);
                String html;
                try (java.io.InputStream in = new java.net.URL(page).openStream()) { html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8); }
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("<a href=\"([^\"]*)\"[^>]*>\\s*" + java.util.regex.Pattern.quote(arg) + "\\s*</a>").matcher(html);
                if (!m.find()) throw new IllegalStateException("no link " + arg + " on " + page);
                String href = m.group(1).replace("&amp;", "&");
                if (!client.shouldOverrideUrlLoading(web, href)) web.loadUrl(href);
                break;
            }
            case "facebook": { // Facebook's login answers the app's pending request: the user signed in and granted what was asked; the token names the user
                com.facebook.login.LoginClient.Request request = facebookAsk.getBundleExtra(com.facebook.login.LoginFragment.REQUEST_KEY).getParcelable(com.facebook.login.LoginFragment.EXTRA_REQUEST);
                com.facebook.AccessToken token = new com.facebook.AccessToken(arg, request.getApplicationId(), "fb-" + arg, request.getPermissions(), null, null,
                        com.facebook.AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
                Intent data = new Intent().putExtra(com.facebook.login.LoginFragment.RESULT_KEY, com.facebook.login.LoginClient.Result.createTokenResult(request, token));
                shadowOf(top().get()).receiveResult(facebookAsk, Activity.RESULT_OK, data);
                facebookAsk = null;
                break;
            }
            case "wait":
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    public void start(Intent intent) throws Exception {
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) top().pause().stop();
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup();
        stack.add(c);
    }

    public ActivityController<? extends Activity> top() { return stack.get(stack.size() - 1); }

    /** Runs the main looper and background work until nothing is left, starting what the app asked for. */
    public void settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int quiet = 0; quiet < 3; ) {
            ShadowLooper.idleMainLooper();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            boolean busy = false;
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) { busy = true; runService(service); }
            for (org.robolectric.shadows.ShadowActivity.IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; )
                requestCodes.put(new Intent.FilterComparison(r.intent), r.requestCode);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                busy = true;
                ComponentName cn = next.getComponent();
                if (cn == null || !cn.getPackageName().equals(app.getPackageName()) && !classExists(cn.getClassName()))
                    System.out.println("[device] outside the app: " + next);
                else if (cn.getClassName().equals("com.facebook.FacebookActivity")) // Facebook's login can't be had here: step facebook:<token> answers it
                    System.out.println("[device] Facebook login asked for: " + (facebookAsk = next));
                else start(next);
            }
            if (!stack.isEmpty() && top().get().isFinishing()) { Thread.sleep(50); ShadowLooper.idleMainLooper(); } // as on a phone, the destroy comes after what the app posted meanwhile
            while (!stack.isEmpty() && top().get().isFinishing()) {
                busy = true;
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                Activity finished = done.get();
                done.pause().stop().destroy();
                closeWindows(finished);
                if (stack.isEmpty()) { System.out.println("[device] the app closed"); return; }
                Activity below = top().get();
                if (requestCodes.getOrDefault(new Intent.FilterComparison(finished.getIntent()), -1) >= 0) // a result only where one was asked for
                    shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                top().restart().start().resume();
            }
            for (int i = stack.size() - 2; i >= 0; i--) // an activity below the top that finished itself (e.g. after starting its own restart)
                if (stack.get(i).get().isFinishing()) { busy = true; Activity f = stack.remove(i).destroy().get(); closeWindows(f); }
            Thread.sleep(busy ? 50 : 300);
            quiet = busy ? 0 : quiet + 1;
        }
    }

    private void runService(Intent intent) throws Exception {
        if (intent.getComponent() == null) { System.out.println("[device] outside the app: " + intent); return; } // an SDK's implicit service
        @SuppressWarnings("unchecked")
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        System.out.println("[device] service " + cls.getSimpleName());
        Robolectric.buildService(cls, intent).create().startCommand(0, 1);
    }

    private static boolean classExists(String name) {
        try { Class.forName(name); return true; } catch (ClassNotFoundException e) { return false; }
    }

    private int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        return id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
    }

    /** The view with that id name, else the shown view whose text is that text, in the top window first. */
    public View find(String what) {
        if (what.contains("@")) { // <id>@<text>: the view with that id in the row that shows the text (a row's button)
            View v = find(what.substring(what.indexOf('@') + 1));
            while (v.findViewById(id(what.substring(0, what.indexOf('@')))) == null) v = (View) v.getParent();
            return v.findViewById(id(what.substring(0, what.indexOf('@'))));
        }
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = id(what) != 0 ? roots.get(i).findViewById(id(what)) : null;
            if (v == null) v = byText(roots.get(i), what);
            if (v != null) return v;
        }
        throw new IllegalStateException("no view " + what + " on screen");
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text)) return v;
        if (!(v instanceof TextView) && text.equalsIgnoreCase(String.valueOf(v.getContentDescription()))) return v; // icon buttons
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The system removes a destroyed activity's windows, dialogs it left showing included. */
    private static void closeWindows(Activity a) throws ReflectiveOperationException {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        for (View v : roots()) {
            android.content.Context c = v.getContext();
            while (c instanceof android.content.ContextWrapper && c != a) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (c == a || v == a.getWindow().getDecorView()) global.getClass().getMethod("removeView", View.class, boolean.class).invoke(global, v, true);
        }
    }

    /** The notifications the shade shows. */
    private static android.service.notification.StatusBarNotification[] notifications() {
        return shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getActiveNotifications();
    }

    private static View ofType(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = ofType(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<View> roots() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field f = global.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> views = new ArrayList<>();
            for (View v : (List<View>) f.get(global)) if (v.getVisibility() == View.VISIBLE && v.isAttachedToWindow()) views.add(v);
            return views;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws the windows, the top one last (dialogs centred), to a PNG and prints the texts shown. */
    private void capture(String label) throws Exception {
        List<View> roots = roots();
        if (roots.isEmpty()) return;
        View base = roots.get(0);
        int w = base.getRootView().getWidth(), h = base.getRootView().getHeight();
        if (w == 0 || h == 0) { w = 720; h = 1280; }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            canvas.save();
            if (root != base) {
                canvas.drawColor(0x66000000);
                canvas.translate(Math.max(0, (w - root.getWidth()) / 2f), Math.max(0, (h - root.getHeight()) / 2f));
            }
            root.draw(canvas);
            canvas.restore();
        }
        Path dir = Paths.get(System.getProperty("app.out", "target/screens"));
        Files.createDirectories(dir);
        Path png = dir.resolve(String.format("%02d-%s.png", shot++, label.replaceAll("[^A-Za-z0-9_]+", "_")));
        try (FileOutputStream out = new FileOutputStream(png.toFile())) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("[device] screen " + png + (stack.isEmpty() ? "" : " (" + top().get().getClass().getSimpleName() + ")"));
        texts(roots.get(roots.size() - 1), "  ");
        if (roots.size() > 1) System.out.println("  (below: " + roots.size() + " windows)");
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("  toast: " + toast);
        for (android.service.notification.StatusBarNotification n : notifications())
            System.out.println("  notification: " + n.getNotification().extras.getCharSequence("android.title") + " | " + n.getNotification().extras.getCharSequence("android.text"));
    }

    private void texts(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() > 0 ? "#" + safeName(v) : "";
            System.out.println(indent + v.getClass().getSimpleName() + id + ": " + ((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), indent);
    }

    private static String safeName(View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { return String.valueOf(v.getId()); }
    }
}
