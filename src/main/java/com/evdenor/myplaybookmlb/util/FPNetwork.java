package com.evdenor.myplaybookmlb.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evdenor.myplaybookmlb.R;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to the app's servers: the URL is server + path, and every answer must be a JSON
 * object. Called on the main thread, the request runs on a worker thread and the callback comes
 * back on the main thread; called on any other thread (the IntentServices), the request runs
 * there and the callback comes before the call returns.
 */
public class FPNetwork {

    public interface NetworkCallbackInterface {
        void onDownloadFinished(JSONObject result);

        void onDownloadFailed(String message);
    }

    /** The production host, the first choice of the admin server menu. */
    private static final String PRODUCTION_HOST = "server-prod.example";

    public static String PartnersServer;
    /** The podcast feed's host, or the admin_server base where that is set. */
    public static String FeedServer = "https://feeds.soundcloud.com/";
    public static String SecureServer;
    public static String P1MLBServer;
    public static String PushServer;
    public static String APIServer;
    public static String p1Server;
    /** The admin_server setting as read at start ("" where not set): the library modules' sites follow it. */
    public static String AdminServer = "";

    static {
        setServers(null);
    }

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String url;
    private final NetworkCallbackInterface callback;

    public FPNetwork(String server, String path, NetworkCallbackInterface callback) {
        this.url = server + path;
        this.callback = callback;
    }

    /** The admin_server setting as read at start, as a base URL (a bare host gets https), or null where it is not set. */
    public static String adminServerUrl() {
        if (AdminServer.isEmpty()) return null;
        String base = AdminServer.contains("://") ? AdminServer : "https://" + AdminServer;
        return base.replaceAll("/+$", "");
    }

    public static String getP1Server() {
        return p1Server;
    }

    /**
     * Builds every server from the admin_server setting (a host, or a base with scheme and port);
     * without it, or without a context, the production host is used. A bare host gets https. The
     * app calls this at start (MPBApplication).
     */
    public static void setServers(Context context) {
        String base = "";
        if (context != null) {
            base = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getString("admin_server", "");
        }
        AdminServer = base == null ? "" : base;
        if (base == null || base.isEmpty()) {
            base = PRODUCTION_HOST;
        }
        if (!base.contains("://")) {
            base = "https://" + base;
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        PartnersServer = base;
        FeedServer = base.equals("https://" + PRODUCTION_HOST + "/") ? "https://feeds.soundcloud.com/" : base;
        SecureServer = base;
        P1MLBServer = base;
        PushServer = base;
        APIServer = base;
        p1Server = base;
    }

    public static void createAlert(String title, String msg, Context context) {
        if (context == null || context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("OK", null)
                .show();
    }

    public void download() {
        send("GET", null);
    }

    public void post(Map<String, String> params) {
        send("POST", params);
    }

    public void delete(Map<String, String> params) {
        send("DELETE", params);
    }

    private void send(final String method, final Map<String, String> params) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mainHandler.post(fetch(method, params));
                }
            }).start();
        } else {
            fetch(method, params).run();
        }
    }

    /** Makes the request and returns the callback call to run for its answer. */
    private Runnable fetch(String method, Map<String, String> params) {
        String failure;
        try {
            RequestBody body = null;
            if (params != null) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
                body = form.build();
            }
            Request request = new Request.Builder().url(url).method(method, body).build();
            try (Response response = client.newCall(request).execute()) {
                String text = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) {
                    final JSONObject result = new JSONObject(text);
                    return new Runnable() {
                        @Override
                        public void run() {
                            callback.onDownloadFinished(result);
                        }
                    };
                }
                failure = "The server answered " + response.code();
            }
        } catch (JSONException e) {
            failure = "The server's answer could not be read";
        } catch (IOException | IllegalArgumentException e) {
            failure = e.getMessage() != null ? e.getMessage() : e.toString();
        }
        final String message = failure;
        return new Runnable() {
            @Override
            public void run() {
                callback.onDownloadFailed(message);
            }
        };
    }
}
