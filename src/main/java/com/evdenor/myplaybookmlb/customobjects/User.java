/*
 * Two ways to build the account. One constructor loads it from the app's private preferences. The
 * other parses the server's user JSON and writes every field back under those same keys, so a
 * later load reads what the last parse stored. Both constructors set isLoggedIn from the API key
 * alone.
 */
package com.evdenor.myplaybookmlb.customobjects;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * The signed-in account, kept in the "MyPreferences" preferences under the keys that
 * Helpers.doLogout clears (name and id only count while signed in). A user counts as logged in
 * while an API key is stored.
 */
public class User {

    public boolean isLoggedIn = false;
    public String user_name = "";
    public String user_api_key = "";
    public String user_email = "";
    public String name = "";
    public int id = 0;
    public String status = "";
    public String subscription_level = "";
    public String subscription_source = "";
    public String subscription_app_source = "";

    /** Reads the stored user. */
    public User(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        user_api_key = prefs.getString("user_api_key", "");
        isLoggedIn = !user_api_key.isEmpty();
        // Returning here keeps every other field at its initializer, so a signed-out user reads id
        // 0 and empty strings even if older values are still stored.
        if (!isLoggedIn) {
            return;
        }
        user_name = prefs.getString("user_name", "");
        user_email = prefs.getString("user_email", "");
        status = prefs.getString("status", "");
        subscription_level = prefs.getString("subscription_level", "");
        subscription_source = prefs.getString("subscription_source", "");
        subscription_app_source = prefs.getString("subscription_app_source", "");
        name = prefs.getString("name", "");
        // The other constructor stores id with putInt, so getInt matches its type; a missing key
        // reads 0.
        id = prefs.getInt("id", 0);
    }

    /** Reads the server's user JSON and stores it as the signed-in user. */
    public User(JSONObject json, Context context) {
        // The JSON keys differ from the preference keys: "username" becomes user_name and "apikey"
        // becomes user_api_key.
        user_name = json.optString("username", "");
        user_api_key = json.optString("apikey", "");
        user_email = json.optString("email", "");
        name = json.optString("name", "");
        id = json.optInt("id", 0);
        status = json.optString("status", "");
        subscription_level = json.optString("subscription_level", "");
        subscription_source = json.optString("subscription_source", "");
        subscription_app_source = json.optString("subscription_app_source", "");
        // A response without "apikey" yields false here, yet the block below still writes every
        // field, so the stored key becomes "" and the next load also reads signed out.
        isLoggedIn = !user_api_key.isEmpty();

        // commit() writes synchronously on the calling thread, unlike apply(), so the new values
        // are on disk when this constructor returns.
        context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit()
                .putString("user_api_key", user_api_key)
                .putString("user_name", user_name)
                .putString("user_email", user_email)
                .putString("status", status)
                .putString("subscription_level", subscription_level)
                .putString("subscription_source", subscription_source)
                .putString("subscription_app_source", subscription_app_source)
                .putString("name", name)
                .putInt("id", id)
                .commit();
    }
}
