/*
 * Downloads MLB lineups for the next ten days and writes them into Game records already stored in
 * Realm, then rebuilds the shared team-and-date game map. An IntentService runs updateLineups on
 * its worker thread, and FPNetwork is handed a callback for the result. On success, one Realm
 * transaction sets each matched game's probable pitcher ids and replaces its home and away batting
 * orders using createLineup. After the Realm is closed, updateGames posts a job to the main thread
 * that refills TeamData.playerGames for the coming week.
 */
package com.evdenor.myplaybookmlb;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evdenor.myplaybookmlb.realm.Game;
import com.evdenor.myplaybookmlb.realm.Lineup;
import com.evdenor.myplaybookmlb.realm.PlayerLineup;
import com.evdenor.myplaybookmlb.util.FPNetwork;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LineupDataService extends IntentService {
    public LineupDataService() {
        // IntentService uses this name for its worker thread.
        super("LineupDataService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        updateLineups();
    }


    /**
     * The request covers today through today plus ten days, and the ts parameter holds the current
     * time in milliseconds, so no two calls send the same URL.
     */
    public void updateLineups() {
        getApplicationContext();
        (new FPNetwork(FPNetwork.PartnersServer, "api/v1/mlb-lineups.php?start=" + Helpers.formatDateURL(Helpers.Today()) + "&end=" + Helpers.formatDateURL(Helpers.addDays(Helpers.Today(),10)) + "&ts=" + (new Date().getTime()), new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(final JSONObject result) {
                // Opened inside the callback so the instance belongs to the thread that runs it;
                // the finally block closes it even when the transaction throws.
                final Realm thread_realm = Realm.getDefaultInstance();
                try {
                    thread_realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // JSON errors are caught inside the transaction rather than thrown out
                            // of it, so the transaction still commits whatever games were written
                            // before the error.
                            try {
                                JSONArray games = result.getJSONArray("games");
                                for (int g = 0; g < games.length(); g++) {
                                    // A malformed game is skipped alone, and any fields already
                                    // set on it, such as the probable ids, stay written.
                                    try {
                                        JSONObject game_js = games.getJSONObject(g);
                                        Game game = Helpers.getGame(game_js.getString("event_id"), thread_realm);
                                        // Games in the feed with no stored record are ignored;
                                        // nothing new is created for them.
                                        if(game != null) {
                                            // The probable ids are overwritten only when the key
                                            // is present, so a feed without them keeps the stored
                                            // values.
                                            if(game_js.has("away_probable_id")) game.realmSet$away_probable_id(game_js.getInt("away_probable_id"));
                                            if(game_js.has("home_probable_id")) game.realmSet$home_probable_id(game_js.getInt("home_probable_id"));
                                            // If "hitters" is missing, getJSONObject throws and
                                            // the rest of this game is skipped.
                                            JSONObject hitters = game_js.getJSONObject("hitters");
                                            if(hitters.has(game.realmGet$home_team_id())) {
                                                JSONObject hitters_js = hitters.getJSONObject(game.realmGet$home_team_id());
                                                if(game.realmGet$home_lineup() != null) {
                                                    if (game.realmGet$home_lineup().getPlayers() != null) {
                                                        // Deleting a managed object also removes it from the
                                                        // RealmList, so the loop counts down to keep the
                                                        // remaining indexes valid.
                                                        for (int i = game.realmGet$home_lineup().getPlayers().size() - 1; i >= 0; i--) {
                                                            game.realmGet$home_lineup().getPlayers().get(i).deleteFromRealm();
                                                        }
                                                    }
                                                    // The old players and the old lineup are deleted
                                                    // before the replacement is set, so no unlinked
                                                    // lineup rows stay behind.
                                                    game.realmGet$home_lineup().deleteFromRealm();
                                                }

                                                game.realmSet$home_lineup(createLineup(hitters_js, thread_realm));

                                            }
                                            // The away side follows the same replace-on-presence
                                            // rule as the home side; a team missing from "hitters"
                                            // keeps its old lineup.
                                            if(hitters.has(game.realmGet$away_team_id())) {
                                                JSONObject hitters_js = hitters.getJSONObject(game.realmGet$away_team_id());

                                                if(game.realmGet$away_lineup() != null) {
                                                    if (game.realmGet$away_lineup().getPlayers() != null) {
                                                        for (int i = game.realmGet$away_lineup().getPlayers().size() - 1; i >= 0; i--) {
                                                            game.realmGet$away_lineup().getPlayers().get(i).deleteFromRealm();
                                                        }
                                                    }
                                                    game.realmGet$away_lineup().deleteFromRealm();
                                                }

                                                game.realmSet$away_lineup(createLineup(hitters_js, thread_realm));

                                            }

                                        }
                                    } catch (org.json.JSONException je) {

                                    }
                                }
                            }catch (JSONException je){

                            }
                        }
                    });
                } finally {
                    thread_realm.close();
                    // This runs from finally, so the map is rebuilt even when the transaction
                    // fails.
                    updateGames();
                }
            }

            @Override
            public void onDownloadFailed(String message) {

            }
        })).download();
    }

    /**
     * The work is posted to the main looper, so the map is filled on the main thread, and the
     * Realm query inside Helpers.getGames also runs there.
     */
    public void updateGames(){
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable(){
            @Override
            public void run() {
                // DateFormat.parse(String) stops once the pattern is matched, so any time after
                // the yyyy-MM-dd part of scheduled_datetime is ignored.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                RealmResults<Game>games = Helpers.getGames(Helpers.Today(), Helpers.addDays(Helpers.Today(),7));
                TeamData td = TeamData.getInstance();
                // The map is cleared first, so games now outside the seven-day window drop out.
                td.playerGames.clear();
                for(Game game: games) {
                    try {
                        // A game whose date doesn't parse is left out of the map.
                        Date d = sdf.parse(game.realmGet$scheduled_datetime());
                        // Each game goes in under two keys, team id followed by
                        // Helpers.formatDateURL of its day, so looking up either team on that day
                        // returns the same Game.
                        td.playerGames.put(game.realmGet$away_team_id() + Helpers.formatDateURL(d), game);
                        td.playerGames.put(game.realmGet$home_team_id() + Helpers.formatDateURL(d), game);

                    } catch (ParseException e) {

                    }
                }
            }
        });
    }



    /**
     * Must be called inside a Realm write transaction, since it creates objects. Keys "1" to "9"
     * are read in order as batting slots, and a missing or malformed slot is skipped, so with
     * slots 1, 2 and 4 the list holds three players, and slot 4's player sits at index 2.
     */
    public Lineup createLineup(JSONObject hitters_js, Realm realm){
        Lineup lineup = realm.createObject(Lineup.class);
        for(int i = 1; i <= 9; i++) {
            if(hitters_js.has(i+"")){
                try {
                    JSONObject player = hitters_js.getJSONObject(i + "");
                    PlayerLineup pl = realm.createObject(PlayerLineup.class);
                    // The id comes as a JSON string and goes through Helpers.parseInt.
                    pl.realmSet$player_id(Helpers.parseInt(player.getString("player_id")));
                    pl.realmSet$position(player.getString("position"));
                    lineup.getPlayers().add(pl);
                }catch(JSONException je){

                }
            }
        }
        return lineup;
    }


}
