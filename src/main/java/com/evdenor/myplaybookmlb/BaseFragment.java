/*
 * Shared base for the app's fragments: it keeps the team singleton and a loading dialog, hands new
 * screens to whichever main activity hosts it, and shows or hides the banner by user tier. Its
 * main path is loadProjections, which checks a timestamp kept per player group and projection type
 * in shared preferences, downloads through FPNetwork when that stamp is stale, and has
 * storeProjections swap the results into Realm in one transaction. However the download ends,
 * control reaches loadPlayers on the main thread; subclasses override it, and here it only
 * dismisses pDialog.
 */
package com.evdenor.myplaybookmlb;

import android.os.Handler;
import android.os.Looper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.realm.Stat;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.evdenor.myplaybookmlb.util.Logger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.leo.simplearcloader.SimpleArcDialog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the app's screens inside the main activity: shared state, the projection download and
 * the hand-off of a new screen to the hosting activity.
 */
public class BaseFragment extends Fragment {

    /**
     * Tomorrow is fetched as a daily projection dated the next day, and ROS is the fallback branch
     * in every switch below.
     */
    public enum ProjectionsType {Daily, Weekly, ROS, Tomorrow}

    public static Logger log = Logger.getLogger();

    public static final String[] ALTeams = {"BAL", "BOS", "CWS", "CLE", "DET", "HOU", "KC", "LAA", "MIN", "NYY", "OAK", "SEA", "TB", "TEX", "TOR"};
    public static final String[] NLTeams = {"ARI", "ATL", "CHC", "CIN", "COL", "LAD", "MIA", "MIL", "NYM", "PHI", "PIT", "SD", "SF", "STL", "WSH"};

    /**
     * Shared singleton; this class reads the user's tier from it.
     */
    public TeamData team_data = TeamData.getInstance();
    public SimpleArcDialog pDialog;
    public boolean hasLoaded = false;

    /**
     * Downloads the projections of one type for the hitters (true) or the pitchers (false) and
     * puts them in place of that group's stored ones. Skipped while the group's last download of
     * this type is at most 6 hours old (the same stamps LaunchActivity writes). Then the screen's
     * loadPlayers follows on the main thread.
     */
    public void loadProjections(final boolean hitters, final ProjectionsType projectionType) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        final SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // One stamp per group and type: hitters with Weekly gives "projections_newtrueWeekly", so
        // each of the eight combinations refreshes on its own.
        final String stampKey = "projections_new" + hitters + projectionType;
        // A missing stamp reads as 0, which makes the age huge, so the first call downloads;
        // integer division truncates, so an age of 6 h 59 min still counts as 6 and the download
        // is skipped.
        long hours = (System.currentTimeMillis() - preferences.getLong(stampKey, 0)) / 1000 / 60 / 60;
        if (hours <= 6) {
            // A skipped download still ends in loadPlayers, so the screen fills from what Realm
            // already holds.
            loadPlayers();
            return;
        }

        // ROS needs no mapping: it keeps this initial value and an empty date parameter.
        String type = "ROS";
        String dateString = "";
        if (projectionType == ProjectionsType.Daily) {
            type = "DAILY";
        } else if (projectionType == ProjectionsType.Weekly) {
            type = "WEEKLY";
        } else if (projectionType == ProjectionsType.Tomorrow) {
            type = "DAILY";
            // Adding one day rolls over month and year ends; the date uses the device's default
            // time zone.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 1);
            dateString = "&date=" + new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        }
        String path = "api/v1/mlb-projections.php?api_key=YOUR_API_KEY&year=2021&type=" + type
                + "&position=" + (hitters ? "H" : "P") + dateString;

        new FPNetwork(FPNetwork.PartnersServer, path, new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject result) {
                try {
                    // The stamp is written only after the store commits, because storeProjections
                    // throws before returning when the JSON cannot be read.
                    storeProjections(result, hitters, projectionType);
                    preferences.edit().putLong(stampKey, new Date().getTime()).apply();
                } catch (IllegalStateException e) {
                    // the stamp stays as it was, so the next call downloads again
                }
                // Posted to the main looper so that loadPlayers, which touches views, runs on the
                // UI thread whatever thread the callback arrives on.
                new Handler(Looper.getMainLooper()).post(() -> loadPlayers());
            }

            @Override
            public void onDownloadFailed(String message) {
                log.severe("Projections: " + message);
                // A failed download still leads to loadPlayers, so the dialog goes and the screen
                // shows the stored data.
                new Handler(Looper.getMainLooper()).post(() -> loadPlayers());
            }
        }).download();
    }

    private static void storeProjections(JSONObject result, boolean hitters, ProjectionsType projectionType) {
        // Maps each Stat field name to its JSON column; fields without an entry are never set.
        HashMap<String, String> statKeys = Helpers.getStatKeyMap();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Player> players = realm.where(Player.class).findAll();

        // Deletions and inserts share one transaction, so a failed parse leaves the old
        // projections in place.
        realm.beginTransaction();
        for (Player player : players) {
            // Keeps only the requested group: a position string containing P counts as a pitcher,
            // so with hitters true the pitchers are skipped, and with hitters false every player
            // without P is skipped.
            if (player.getEligiblePositionId().contains("P") == hitters) continue;
            Stat old = getProjections(player, projectionType);
            if (old != null) {
                old.deleteFromRealm();
                // Clearing the link means a player absent from the response ends with no
                // projection of this type.
                setProjections(player, projectionType, null);
            }
        }
        try {
            JSONArray rows = result.getJSONArray("player");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                Player player = Helpers.getPlayer(row.getInt("fpid"), realm);
                // Rows for players not stored locally are dropped.
                if (player == null) continue;
                Stat stat = realm.createObject(Stat.class);
                // Reflection over Stat's public fields; each matching column is written by field
                // name through updateDouble.
                for (Field field : Stat.class.getFields()) {
                    String column = statKeys.get(field.getName());
                    if (column == null || !row.has(column)) continue;
                    Object value = row.get(column);
                    if (value instanceof String) {
                        // An empty string leaves the field at its default; any other string is
                        // parsed as a double.
                        if (!value.equals("")) {
                            stat.updateDouble(field.getName(), Double.parseDouble((String) value));
                        }
                    } else {
                        stat.updateDouble(field.getName(), row.getDouble(column));
                    }
                }
                setProjections(player, projectionType, stat);
            }
        } catch (JSONException e) {
            log.severe("Projections: " + e.getLocalizedMessage());
            // The rollback undoes the deletions above as well, and the realm is closed here
            // because the commit path below is skipped.
            realm.cancelTransaction();
            realm.close();
            // It is rethrown unchecked so that the download callback can catch it without a throws
            // clause.
            throw new IllegalStateException(e);
        }
        realm.commitTransaction();
        realm.close();
    }

    private static Stat getProjections(Player player, ProjectionsType projectionType) {
        switch (projectionType) {
            case Daily: return player.getProjectionsDaily();
            case Weekly: return player.getProjectionsWeekly();
            case Tomorrow: return player.getProjectionsTomorrow();
            default: return player.getProjectionsROS();
        }
    }

    private static void setProjections(Player player, ProjectionsType projectionType, Stat stat) {
        switch (projectionType) {
            case Daily: player.setProjectionsDaily(stat); break;
            case Weekly: player.setProjectionsWeekly(stat); break;
            case Tomorrow: player.setProjectionsTomorrow(stat); break;
            default: player.setProjectionsROS(stat);
        }
    }

    /** Loads the screen's players; the screens that list players override it. Here: the loading dialog goes. */
    public void loadPlayers() {
        if (pDialog != null) pDialog.dismiss();
    }

    /** Shows the fragment as the next screen of the hosting activity. */
    public void doIntentLaunch(Fragment fragment) {
        Activity activity = getActivity();
        // Either main activity can host the fragment; under any other host, nothing is launched.
        if (activity instanceof NewMainActivity) {
            ((NewMainActivity) activity).doIntentLaunch(fragment);
        } else if (activity instanceof MainActivity) {
            ((MainActivity) activity).doIntentLaunch(fragment);
        }
    }

    /** Basic users see the banner; every paid tier has it hidden. */
    public void loadAdRequest(AdView adView) {
        if (team_data.userTier == TeamData.UserTier.Basic) {
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adView.setVisibility(View.GONE);
        }
    }
}
