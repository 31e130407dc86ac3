/*
 * Static helpers shared across the app: they read and write the "MyPreferences" store, query Realm
 * for players and games, show loaders and dialogs on an Activity, log analytics events, word
 * relative times and map codes to names. Several methods read or change the TeamData singleton
 * (user tier, current league, per-week game map), so a call such as updateUserTier or doLogout
 * changes what later calls like getLevelString return. Realm lookups without a passed instance use
 * the calling thread's default instance.
 */
package com.evdenor.myplaybookmlb;

import static android.content.Context.MODE_PRIVATE;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.facebook.login.LoginManager;
import com.evdenor.myplaybookmlb.customobjects.LeagueTeam;
import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.myplaybookmlb.customobjects.UserLeague;
import com.evdenor.myplaybookmlb.realm.Game;
import com.evdenor.myplaybookmlb.realm.Player;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Helpers
{
    /**
     * Copies server settings into preferences, writing only keys present in the JSON, except
     * "preseason", which is always written and defaults to false. A present key with a value of
     * the wrong type, such as a non-numeric week, makes this throw JSONException before anything
     * is committed.
     */
    public static void putSettings(Context context, JSONObject json) throws JSONException {
        SharedPreferences userPrefs = context.getSharedPreferences("MyPreferences", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = userPrefs.edit();

        if (json.has("season"))
            prefsEditor.putString("season", json.getString("season"));
        prefsEditor.putBoolean("preseason", json.optBoolean("preseason", false));

        // Preseason resets the week to 0, but a "week" key written next overrides it:
        // {"preseason":true,"week":3} stores week 3.
        if (json.optBoolean("preseason", false))
            prefsEditor.putInt("week", 0);
        if (json.has("week"))
            prefsEditor.putInt("week", json.getInt("week"));

        if (json.has("wdi"))
            prefsEditor.putString("wdi", json.getString("wdi"));

        if (json.has("news_days"))
            prefsEditor.putString("news_days", json.getString("news_days"));

        if (json.has("schedule_change"))
            prefsEditor.putBoolean("schedule_change", json.getBoolean("schedule_change"));

        // commit writes synchronously, so isInPreseason and getWeek see the new values as soon as
        // this returns.
        prefsEditor.commit();
    }

    public static Boolean isInPreseason(Context context) {
        SharedPreferences userPrefs = context.getSharedPreferences("MyPreferences", MODE_PRIVATE);
        return userPrefs.getBoolean("preseason", false);
    }

    /**
     * parseInt turns an unparsable id into 0, so the lookup runs with id 0 rather than returning
     * null at this level.
     */
    public static Player getPlayer(String player_id) {
        try {
            return Helpers.getPlayer(Helpers.parseInt(player_id));
        }
        catch ( NumberFormatException e) {
            return null;
        }
    }

    public static Player getPlayer(int player_id) {
        // Queries the calling thread's default Realm; the result is null when no row has that
        // player_id.
        Realm mRealm = Realm.getDefaultInstance();
        Player player = mRealm.where(Player.class)
                .equalTo("player_id", player_id)
                .findFirst();
        return player;
    }

    /**
     * Same query against a caller-supplied Realm, letting the caller choose the instance and
     * thread.
     */
    public static Player getPlayer(int player_id, Realm realm) {
        Realm mRealm = realm;
        Player player = mRealm.where(Player.class)
                .equalTo("player_id", player_id)
                .findFirst();
        return player;
    }

    public static String formatDateURL(Date date){
        DateFormat df = new DateFormat();
        // The pattern yields a zero-padded year-month-day string in the device's default time
        // zone.
        CharSequence s = df.format("yyyy-MM-dd", date);
        return s.toString();
    }

    public static Date addDays(Date date,int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Calendar.add carries over month and year ends, so adding 3 days to a month's last day
        // lands on the 3rd of the next month.
        cal.add(Calendar.DATE, days); // minus number would decrement the days
        return cal.getTime();
    }

    public static int getWeek(Context context) {
        SharedPreferences userPrefs = context.getSharedPreferences("MyPreferences", MODE_PRIVATE);
        // Falls back to week 0 when putSettings never stored one.
        return userPrefs.getInt("week", 0);
    }

    /**
     * Builds a cancelable arc loader with the given text; returns null for a null context and
     * shows the dialog only when the activity is not finishing. Any non-null context must be an
     * Activity, since it is cast without a check.
     */
    public static SimpleArcDialog showLoadingIndidcator(Context context, String text) {
        SimpleArcDialog mDialog = null;
        if (context == null)
            return mDialog;
        else if (!((Activity)context).isFinishing())
        {
            // Shown at once, so the caller only has to dismiss the returned dialog.
            mDialog = new SimpleArcDialog(context);
            ArcConfiguration configuration = new ArcConfiguration(context);
            configuration.setText(text);
            configuration.setColors(new int[] { Color.parseColor("#071c40") });
            configuration.setLoaderStyle(SimpleArcLoader.STYLE.COMPLETE_ARC);
            mDialog.setConfiguration(configuration);
            mDialog.setCancelable(true);
            mDialog.show();
            mDialog.getLoadingTextView().setGravity(Gravity.CENTER);
            return mDialog;
        }
        else{
            // A finishing activity gets the dialog unshown: its window would have no token.
            mDialog = new SimpleArcDialog(context);
            ArcConfiguration configuration = new ArcConfiguration(context);
            configuration.setText(text);
            configuration.setColors(new int[] { Color.parseColor("#071c40") });
            configuration.setLoaderStyle(SimpleArcLoader.STYLE.COMPLETE_ARC);
            mDialog.setConfiguration(configuration);
            mDialog.setCancelable(true);
            return mDialog;
        }
    }

    /**
     * Strips every '+' and then parses: "+12" gives 12, "1+2" gives 12, and "abc" or "" give 0. A
     * null string throws NullPointerException, which this catch does not cover.
     */
    public static int parseInt(String str) {
        int ret = 0;
        try {
            ret = Integer.parseInt(str.replace("+",""));
        } catch (NumberFormatException e) {
            ret = 0;
        }
        return ret;
    }

    public static RealmResults<Game> getTeamGames(Context ctx, String team_id) {
        // Matches games where the team appears as either team_id or opponent; ctx is not used.
        RealmResults<Game> games = Realm.getDefaultInstance().where(Game.class)
                .equalTo("team_id", team_id).or().equalTo("opponent", team_id)
                .findAll();

        return games;
    }


    public static RealmResults<Game> getGames(Date startDate, Date endDate) {
        Realm mRealm = Realm.getDefaultInstance();


        // scheduled_start is compared in whole seconds, so milliseconds are divided by 1000 and
        // truncated: 90,500 ms becomes 90.
        int nStartDate = (int)(startDate.getTime() / (long)1000);
        int nEndDate = (int)(endDate.getTime() / (long)1000);
        // Both bounds are exclusive, so a game starting exactly at startDate or endDate is left
        // out.
        RealmResults<Game> results1 = mRealm.where(Game.class).greaterThan("scheduled_start", nStartDate)
                .lessThan("scheduled_start", nEndDate).findAll();


        return results1;
    }

    public  static String decodeHTMLString(String value) {
        // Turns HTML entities and tags into plain text, e.g. "&amp;" becomes "&" and "<b>x</b>"
        // becomes "x".
        String newValue = Html.fromHtml(value).toString();
        return newValue;
    }

    /**
     * Shows an alert whose single OK button only dismisses it. Nothing is shown for a null context
     * or a finishing activity; any other context must be an Activity for the cast below.
     */
    public static void showDialog(final Context ctx, final String message) {
        if (ctx == null || ctx instanceof Activity && ((Activity) ctx).isFinishing()) {
            return;
        }
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(ctx, R.style.AppCompatRadioDialogStyle)
                        .setMessage(message)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
    }

    /**
     * Same as the two-argument version, adding a title.
     */
    public static void showDialog(final Context ctx, final String title, final String message) {
        if (ctx == null || ctx instanceof Activity && ((Activity) ctx).isFinishing()) {
            return;
        }
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(ctx, R.style.AppCompatRadioDialogStyle)
                        .setMessage(message)
                        .setTitle(title)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
    }

    /**
     * Normalizes the name before logging, so "Player Detail" becomes "player_detail". A null
     * context skips logging.
     */
    public static void logFirebaseEvent(String eventName, Bundle params, Context context) {
        if (context == null)
            return;

        eventName = eventName.replace(" ", "_").toLowerCase();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent(eventName, params);
    }
    /**
     * Unlike the overload above, the name is logged exactly as given and with no parameters.
     */
    public static void logFirebaseEvent(String eventName, Context context) {
        if (context == null)
            return;

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent(eventName, null);
    }

    /**
     * Treats any "error" key in the response as a failure: its text is shown in a dialog and the
     * result is true. When the key is missing, getString throws, the exception is caught, and the
     * result is false.
     */
    public static boolean checkError(JSONObject json, Context ctx) throws JSONException {
        try {
            Helpers.showDialog(ctx, json.getString("error"));
            return  true;
        }
        catch (JSONException e) {

        }
        return false;
    }

    /**
     * Fills TeamData.playerGames with the given week's games, keyed by the home team id joined
     * with the week. Week 0, as stored during preseason, is read as week 1.
     */
    public static void updateAllPlayerGames(int week) {

        if (week == 0)
            week = 1;
        Realm mRealm = Realm.getDefaultInstance();
        RealmResults<Game> results = mRealm.where(Game.class)
                .equalTo("week", week)
                .findAll();

        TeamData teamData = TeamData.getInstance();
        // The map is created lazily and then shared, so entries from earlier weeks stay alongside
        // the new ones.
        if (teamData.playerGames == null)
            teamData.playerGames = new HashMap<String, Game>();

        for (Game game : results) {
            // Only the first game found for a key is stored; later games for the same home team
            // and week leave the entry as it is. Keys use only the home team, so an away team has
            // no entry from this loop.
            if (teamData.playerGames.get(game.realmGet$home_team_id() + week) == null)
                teamData.playerGames.put(game.realmGet$home_team_id() + week, game);
        }

    }

    /**
     * Like showDialog with a title, but it uses the framework dialog with the AlertDialogCustom
     * style and has no null or finishing-activity check before the Activity cast.
     */
    public static void showDialogWarning(final Context ctx, final String title, final String message) {
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new android.app.AlertDialog.Builder(ctx, R.style.AlertDialogCustom)
                        .setMessage(message)
                        .setTitle(title)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
    }

    /**
     * Returns 0 when the player is on the user's own team, 1 when on another team in the league,
     * and 2 when unowned or when the league or own roster is unknown. The own team is checked
     * first, so a player listed on both counts as 0.
     */
    public static int getOwnershipStatus(int player_id, UserLeague league) {
        if (league == null)
            return 2;
        if (league.getMyTeam() == null)
            return 2;
        if (league.getMyTeam().players == null)
            return 2;
        if (league.getMyTeam().players.contains(player_id))
            return 0;   // mine
        for (LeagueTeam lt : league.getOtherTeams()) {
            if (lt.players.contains(player_id))
                return 1;   // rival
        }
        return 2;
    }

    /**
     * Removes the stored session and subscription keys, resets TeamData to a logged-out Basic user
     * with no league, and ends the Facebook login session.
     */
    public static void doLogout(Context context) {

        SharedPreferences userPrefs = context.getSharedPreferences("MyPreferences", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = userPrefs.edit();
        prefsEditor.remove("last_fp_key");
        prefsEditor.remove("user_api_key");
        prefsEditor.remove("user_email");
        prefsEditor.remove("user_name");
        prefsEditor.remove("push_update");
        prefsEditor.remove("subscription_source");
        prefsEditor.remove("subscription_app_source");
        prefsEditor.remove("status");
        prefsEditor.remove("subscription_level");

        // The key removal is written synchronously before the in-memory state is reset.
        prefsEditor.commit();

        TeamData teamData = TeamData.getInstance();
        teamData.leagueError = false;
        teamData.curFpKey = null;
        teamData.current_league = null;
        teamData.streamList.clear();
        teamData.userTier = TeamData.UserTier.Basic;
        if (teamData.current_league != null)
            teamData.current_league = null;
        if (teamData.leagues != null)
            teamData.leagues.clear();

        LoginManager.getInstance().logOut();
    }

    /**
     * Age is built from whole units truncated toward zero: 50 minutes gives "50 minutes ago", 90
     * minutes "1 hour ago", 30 hours "1 day ago" and 50 hours "2 days ago".
     */
    public static String getTimeAgo(Date blog_date) {

        Date curDate = new Date();
        long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(curDate.getTime() - blog_date.getTime());
        long diffHours = TimeUnit.MILLISECONDS.toHours(curDate.getTime() - blog_date.getTime());
        long diffDays = TimeUnit.MILLISECONDS.toDays(curDate.getTime() - blog_date.getTime());

        // The day branch takes over at 24 hours, which is exactly when diffDays reaches 1.
        if(diffHours >= 24){
            if(diffDays == 1) {
                return diffDays + " day ago";
            } else {
                return diffDays + " days ago";
            }
        } else if(diffHours >= 1){
            if(diffHours == 1){
                return diffHours + " hour ago";
            } else {
                return diffHours + " hours ago";
            }
        } else {
            return diffMinutes + " minutes ago";
        }
    }

    public static String encodeEmail(String email) {
        String result = "";
        try {
            result = URLEncoder.encode(email, "utf-8");
        }
        catch (UnsupportedEncodingException e) {
            result = email.replace(" ", "%20").replace("+", "%2B");
        }
        return result;
    }

    /**
     * Sets the tier from the stored subscription level by case-insensitive substring, testing pro,
     * then mvp, then hof, so "MVP Pro" yields Pro; anything else gives Basic.
     */
    public static void updateUserTier(Context ctx) {
        User user = new User(ctx);
        TeamData teamData = TeamData.getInstance();

        if (user.subscription_level.toLowerCase().contains("pro"))
            teamData.userTier = TeamData.UserTier.Pro;
        else    if (user.subscription_level.toLowerCase().contains("mvp"))
            teamData.userTier = TeamData.UserTier.MVP;
        else    if (user.subscription_level.toLowerCase().contains("hof"))
            teamData.userTier = TeamData.UserTier.HOF;
        else
            teamData.userTier = TeamData.UserTier.Basic;


        // A logged-in account whose user name contains this text is set to Pro regardless of its
        // subscription.
        if (user.isLoggedIn && user.user_name.contains("sampleuser1")) {
            teamData.userTier = TeamData.UserTier.Pro;
        }
    }

    /**
     * Both branches offer upgrade options. A logged-in user gets Upgrade and No Thanks; a
     * logged-out user also gets Log In, which takes the negative slot and moves No Thanks to
     * neutral. Empty handlers just let the dialog dismiss.
     */
    public static void showUpgradePrompt(String message, final NewMainActivity activity) {
        User user = new User(activity);

        if (user.isLoggedIn)
        new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle("You Need EvdeNor Premium")
                .setMessage(message)
                .setPositiveButton("Upgrade Options", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        activity.onUpgradeClick();
                    }
                })
                .setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })

        .show();
        else
            new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                    .setTitle("You Need EvdeNor Premium")
                    .setMessage(message)
                    .setPositiveButton("Upgrade Options", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            activity.onUpgradeClick();
                        }
                    })
                    .setNeutralButton("No Thanks", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .setNegativeButton("Log In", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            activity.onLoginClick();
                        }
                    })

                    .show();
    }

    /**
     * Returns a fixed league-start moment while the clock is before it, and today otherwise, both
     * at 01:01 local time. Only hour and minute are set, so seconds and milliseconds keep the
     * current clock values.
     */
    public static Date Today() {
        Calendar league_start = Calendar.getInstance();
        league_start.set(Calendar.MONTH, Calendar.MARCH);
        league_start.set(Calendar.DAY_OF_MONTH, 29);
        league_start.set(Calendar.YEAR, 2018);
        league_start.set(Calendar.HOUR_OF_DAY, 1);
        league_start.set(Calendar.MINUTE, 1);

        Date currentDate = new Date();
        if (currentDate.before(league_start.getTime())) {
            league_start.set(Calendar.HOUR_OF_DAY, 1);
            league_start.set(Calendar.MINUTE, 1);
            return league_start.getTime();
        }

        Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        today.set(Calendar.HOUR_OF_DAY, 1);
        today.set(Calendar.MINUTE, 1);
        return today.getTime();
    }

    /**
     * The current time plus one day, with hour and minute set to 01:01; add carries over month and
     * year ends.
     */
    public static Date Tomorrow() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 1);
        tomorrow.set(Calendar.MINUTE, 1);

        return tomorrow.getTime();
    }

    /**
     * With no injury singleton, every player counts as not injured.
     */
    public static Boolean isInjuredPlayer(int id) {
        InjuryStatus status = InjuryStatus.getInstance();

        if (status == null)
            return false;

        if (status.containsInjuredPlayer(id))
            return true;

        return false;
    }

    /**
     * A null Realm falls back to the thread's default instance; the result is null when no game
     * has that event_id.
     */
    public static Game getGame(String event_id, Realm mRealm) {
        Game game = (mRealm != null ? mRealm : Realm.getDefaultInstance()).where(Game.class)
                .equalTo("event_id", event_id)
                .findFirst();
        return game;
    }

    /**
     * Turns the tier set by updateUserTier back into display text, giving Basic for any other
     * tier.
     */
    public static String getLevelString() {
        TeamData teamData = TeamData.getInstance();
        if (teamData.userTier == TeamData.UserTier.Pro) {
            return "Pro";
        } else if (teamData.userTier == TeamData.UserTier.MVP) {
            return "MVP";
        } else if (teamData.userTier == TeamData.UserTier.HOF) {
            return "HOF";
        }
        else
            return "Basic";
    }

    /**
     * Case-sensitive lookup in a 30-entry table built on each call; an unknown or lowercase code
     * returns an empty string, never null.
     */
    public static String getTeamName(String abbreviation) {
        HashMap<String, String> hash = new HashMap<String, String>();
        hash.put("ARI", "Arizona Diamondbacks");
        hash.put("ATL", "Atlanta Braves");
        hash.put("BAL", "Baltimore Orioles");
        hash.put("BOS", "Boston Red Sox");
        hash.put("CHC", "Chicago Cubs");
        hash.put("CIN", "Cincinnati Reds");
        hash.put("CLE", "Cleveland Indians");
        hash.put("COL", "Colorado Rockies");
        hash.put("CWS", "Chicago White Sox");
        hash.put("DET", "Detroit Tigers");
        hash.put("HOU", "Houston Astros");
        hash.put("KC", "Kansas City Royals");
        hash.put("LAA", "Los Angeles Angels");
        hash.put("LAD", "Los Angeles Dodgers");
        hash.put("MIA", "Miami Marlins");
        hash.put("MIL", "Milwaukee Brewers");
        hash.put("MIN", "Minnesota Twins");
        hash.put("NYM", "New York Mets");
        hash.put("NYY", "New York Yankees");
        hash.put("OAK", "Oakland Athletics");
        hash.put("PHI", "Philadelphia Phillies");
        hash.put("PIT", "Pittsburgh Pirates");
        hash.put("SD", "San Diego Padres");
        hash.put("SEA", "Seattle Mariners");
        hash.put("SF", "San Francisco Giants");
        hash.put("STL", "St. Louis Cardinals");
        hash.put("TB", "Tampa Bay Rays");
        hash.put("TEX", "Texas Rangers");
        hash.put("TOR", "Toronto Blue Jays");
        hash.put("WSH", "Washington Nationals");

        if (hash.get(abbreviation) != null)
            return hash.get(abbreviation);
        return "";
    }

    /**
     * Picks the position field name from the current league's host, comparing the host in lower
     * case against three known values. No league, no host or any other host falls back to
     * "position_id".
     */
    public static String positionIdString(TeamData teamData) {
        if (teamData.current_league != null && teamData.current_league.getHost() != null) {
            if (teamData.current_league.getHost().toLowerCase().equals("espn"))
                return "espn_positions";
            else if (teamData.current_league.getHost().toLowerCase().equals("yahoo"))
                return "yahoo_positions";
            else if (teamData.current_league.getHost().toLowerCase().equals("cbs"))
                return "cbs_positions";
        }
        return "position_id";
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" as UTC and words the age the same way as getTimeAgo(Date). A
     * null or unparsable string is caught and gives "".
     */
    public static String getTimeAgo(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            Date blog_date = dateFormat.parse(date);
            Date curDate   = new Date();

            long now = System.currentTimeMillis();
            System.currentTimeMillis();

            Date date1 = blog_date;

            long nowSeconds = System.currentTimeMillis() / 1000;

            long timeIntervalSeconds = blog_date.getTime();



            long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(now - blog_date.getTime());
            long diffHours = TimeUnit.MILLISECONDS.toHours(now - blog_date.getTime());
            long diffDays = TimeUnit.MILLISECONDS.toDays(now - blog_date.getTime());

            if(diffHours >= 24){
                if(diffDays == 1) {
                    return diffDays + " day ago";
                } else {
                    return diffDays + " days ago";
                }
            } else if(diffHours >= 1){
                if(diffHours == 1){
                    return diffHours + " hour ago";
                } else {
                    return diffHours + " hours ago";
                }
            } else {
                // A time less than an hour ahead gives negative minutes, so clamping shows "0
                // minutes ago". Times further ahead also end up here, because negative hours fail
                // both tests above.
                return Math.max(0, diffMinutes) + " minutes ago";
            }

        }
        catch (Exception ex) {

            return "";
        }


    }
    /**
     * Month and day in the device's time zone, both zero-padded and separated by a slash.
     */
    public static String getToday() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");
        return  dateFormat.format(new Date());
    }

    /**
     * Parses an ISO 8601 timestamp with an offset, such as one ending in "Z" or "+02:00"; the
     * offset in the string fixes the instant. Parse failures give "".
     */
    public static String getVideoTimeAgo(String date) {

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));


            Date blog_date = dateFormat.parse(date);
            Date curDate   = new Date();

            long now = System.currentTimeMillis();
            System.currentTimeMillis();

            Date date1 = blog_date;

            long nowSeconds = System.currentTimeMillis() / 1000;

            long timeIntervalSeconds = blog_date.getTime();



            long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(now - blog_date.getTime());
            long diffHours = TimeUnit.MILLISECONDS.toHours(now - blog_date.getTime());
            long diffDays = TimeUnit.MILLISECONDS.toDays(now - blog_date.getTime());

            // Comparing absolute hours sends future times to the day and hour branches with
            // negative counts: 3 hours ahead gives "-3 hours ago".
            if(Math.abs(diffHours) >= 24){
                if(diffDays == 1) {
                    return diffDays + " day ago";
                } else {
                    return diffDays + " days ago";
                }
            } else if(Math.abs(diffHours) >= 1){
                if(diffHours == 1){
                    return diffHours + " hour ago";
                } else {
                    return diffHours + " hours ago";
                }
            } else {
                return diffMinutes + " minutes ago";
            }

        }
        catch (Exception ex) {

            return "";
        }


    }


    /**
     * Shows a long toast naming the server stored under admin_server; an empty or absent value
     * shows nothing.
     */
    public static void checkAdminServer(Activity activity) {
        SharedPreferences userPrefs = activity.getSharedPreferences("MyPreferences", MODE_PRIVATE);
        String server = userPrefs.getString("admin_server", "");
        if (!server.equals("")) {

            Toast toast = Toast.makeText(activity, "Using server:\n" + server, Toast.LENGTH_LONG);
            View toastView = toast.getView();
            if (toastView != null) { // text toasts have no view from Android 11 on
            toastView.setBackgroundColor(Color.parseColor("#a72530"));

            TextView text = (TextView) toastView.findViewById(android.R.id.message);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) text.getLayoutParams();
            // These margins are raw pixels and are not scaled for density.
            lp.setMargins(20, 0, 20, 0);
            text.setGravity(Gravity.CENTER);
            }
            toast.show();
        }
    }

    /**
     * Maps stat names to short keys. The names "hr" and "hrs" share the key "hr", so inverting the
     * map would lose one of them.
     */
    public static HashMap<String, String> getStatKeyMap() {
        HashMap<String, String> keyMap = new HashMap<>();
        keyMap.put("hitsAllowed", "h");
        keyMap.put("singles", "1b");
        keyMap.put("hd", "hd");
        keyMap.put("losses", "l");
        keyMap.put("slg", "slg");
        keyMap.put("k", "k");
        keyMap.put("nsb", "nsb");
        keyMap.put("sho", "sho");
        keyMap.put("svh", "svh");
        keyMap.put("battingAverage", "ave");
        keyMap.put("walksAllowed", "bbi");
        keyMap.put("blownSaves", "bs");
        keyMap.put("hr", "hr");
        keyMap.put("whip", "whip");
        keyMap.put("g", "g");
        keyMap.put("wins", "w");
        keyMap.put("earnedRuns", "er");
        keyMap.put("ra", "ra");
        keyMap.put("doubles", "2b");
        keyMap.put("cg", "cg");
        keyMap.put("nw", "nw");
        keyMap.put("xbh", "xbh");
        keyMap.put("era", "era");
        keyMap.put("gs", "gs");
        keyMap.put("triples", "3b");
        keyMap.put("sb", "sb");
        keyMap.put("obp", "obp");
        keyMap.put("hits", "hits");
        keyMap.put("hrs", "hr");
        keyMap.put("runs", "runs");
        keyMap.put("ops", "ops");
        keyMap.put("rbi", "rbi");
        keyMap.put("inningsPitched", "ip");
        keyMap.put("k9", "k9");
        keyMap.put("qs", "qs");
        keyMap.put("tb", "tb");
        keyMap.put("strikeouts", "so");
        keyMap.put("saves", "sv");
        keyMap.put("bb", "bb");
        keyMap.put("caughtStealing", "cs");
        keyMap.put("nsvh", "nsvh");
        keyMap.put("pa", "pa");
        keyMap.put("kbb", "kbb");
        keyMap.put("nsv", "nsv");
        keyMap.put("atBats", "ab");

        return keyMap;
    }

    /**
     * Always returns "30"; neither the context nor the "news_days" value stored by putSettings is
     * read.
     */
    public static String getNewsDays(Context ctx) {
        return "30";
    }

}
