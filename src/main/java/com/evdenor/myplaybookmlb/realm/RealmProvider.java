/*
 * Opens the app's Realm database from a file in the app's files directory, seeding that file from
 * a bundled raw resource when it is missing. getRealmInstance caches the opened Realm in a static
 * field and returns it; when copying fails or opening throws, the previous cached value is
 * returned instead, and that value may be null. Whenever the file may be re-created, the
 * "last_check" entry in the "MyPreferences" preferences is removed first.
 */
package com.evdenor.myplaybookmlb.realm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.evdenor.myplaybookmlb.R;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RealmProvider {

    /**
     * Starts as null and is replaced on every successful open, so a failure before the first open
     * returns null.
     */
    static Realm realm = null;

    /**
     * The same name is used for the copied file and for the RealmConfiguration, so both must refer
     * to the same database file.
     */
    static String realmFileName = "default2021-v2.realm";

    public static Realm getRealmInstance(Context context) {

        File destination = new File(context.getFilesDir(), realmFileName);
        if (destination.exists() == false) {

            Context ctx = context;
            SharedPreferences prefs = ctx.getSharedPreferences(
                    "MyPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("last_check");
            editor.commit();

            // A failed copy returns before Realm is initialised, leaving the cached instance
            // unchanged.
            if (copyBundledRealmFile(context, context.getResources().openRawResource(R.raw.default0), realmFileName) == null) {
                return realm;
            }
            // Realm.init must run before RealmConfiguration.Builder, which throws
            // IllegalStateException if Realm has not been initialised.
            Realm.init(context);
            RealmConfiguration configuration = new RealmConfiguration.Builder()
                    .name(realmFileName)
                    .schemaVersion(5).build();
            Realm.setDefaultConfiguration(configuration);
            realm = Realm.getDefaultInstance();

        } else {
            // Any Throwable from either attempt, including the retry, is swallowed so that the
            // cached instance is still returned.
            try {
                try {
                    // This branch skips Realm.init, so on a first call in a process the builder
                    // can throw IllegalStateException; the catch below then initialises Realm and
                    // retries.
                    RealmConfiguration configuration = new RealmConfiguration.Builder()
                            .name(realmFileName).schemaVersion(5).build();
                    Realm.setDefaultConfiguration(configuration);
                    realm = Realm.getDefaultInstance();
                } catch (IllegalStateException e) {
                    // Recover

                    Context ctx = context;
                    SharedPreferences prefs = ctx.getSharedPreferences(
                            "MyPreferences", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove("last_check");
                    editor.commit();

                    File destination2 = new File(context.getFilesDir(), realmFileName);
                    // The file is copied again only if it has gone missing; an existing file is
                    // kept and reopened.
                    if (destination2.exists() == false) {
                        Log.e("RealmError", "Copying DB From App Bundle");
                        if (copyBundledRealmFile(context, context.getResources().openRawResource(R.raw.default0), realmFileName) == null) {
                            return realm;
                        }
                    }
                    Realm.init(context);
                    RealmConfiguration configuration = new RealmConfiguration.Builder().name(realmFileName).schemaVersion(5).build();
                    Realm.setDefaultConfiguration(configuration);
                    realm = Realm.getDefaultInstance();
                }
            } catch (Throwable t) {
                // Any further failure falls back to the last opened instance
            }
        }

        return realm;
    }

    private static String copyBundledRealmFile(Context context, InputStream inputStream, String outFileName) {
        File file = new File(context.getFilesDir(), outFileName);
        try (InputStream in = inputStream;
             FileOutputStream outputStream = new FileOutputStream(file)) {

            byte[] buf = new byte[1024];

            int bytesRead;

            // read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
            // bytes is written in order.
            while ((bytesRead = in.read(buf)) > 0) {
                outputStream.write(buf, 0, bytesRead);
            }

            outputStream.close();

            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // The partial file is deleted so that the next call sees it missing and copies it
            // again.
            file.delete();
        }
        return null;
    }
}
