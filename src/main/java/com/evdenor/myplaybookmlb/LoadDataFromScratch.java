/*
 * Shows the launch layout and, unless data was checked within about five hours, reloads players
 * and game schedules into Realm before starting DataLoadService. The steps form a chain of
 * FPNetwork callbacks: players, then last year's schedule, then this year's, then doFinish. Each
 * step calls the next after a success, a malformed response or a failed download, so one bad step
 * does not stop the rest. Each step opens its own Realm in the callback and closes it before
 * moving on.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.evdenor.myplaybookmlb.realm.Game;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.evdenor.myplaybookmlb.util.Logger;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadDataFromScratch extends AppCompatActivity {
    private final static Logger log = Logger.getLogger();

    /**
     * Set to this activity in onCreate.
     */
    Activity ctx;

    @Override
    protected void onCreate(Bundle outState) {
        super.onCreate(outState);
        ctx = this;

        setContentView(R.layout.launch_layout);


        getPlayerData();


    }

    public void getPlayerData() {
        SharedPreferences sharedPreferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        // When no last_check value is stored, a fixed fallback time is used.
        Date last_check = new Date(sharedPreferences.getLong("last_check", 1487808124000L));
        // Integer division floors the hours, so a check 5 hours 59 minutes ago gives 5 and
        // returns, while one 6 hours ago gives 6 and reloads.
        long last_update = (System.currentTimeMillis() - last_check.getTime()) / 1000 / 3600; // how many hours ago

        // Returning here skips the whole chain, so doFinish never runs and DataLoadService is not
        // started from this path.
        if(last_update <= 5) return; // only update five hours

        (new FPNetwork(FPNetwork.PartnersServer, "api/v1/players.php?sport=MLB", new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject result) {

                final Realm thread_realm = Realm.getDefaultInstance();
                try {
                    // If "players" is missing, the JSONException is logged, nothing is written and
                    // the chain still moves on.
                    final JSONArray players = result.getJSONArray("players");
                    thread_realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Rows matching an incoming player's primary key are updated, and the
                            // rest are inserted; stored players missing from the feed are kept.
                            thread_realm.createOrUpdateAllFromJson(Player.class, players);
                        }
                    });
                } catch (JSONException e) {
                    log.severe(e.toString());
                } finally {
                    thread_realm.close();
                }

                loadGamesLastYear();
            }

            @Override
            public void onDownloadFailed(String message) {
                // A failed download is logged and the chain goes on, as after a malformed response.
                Log.e("Failed:", message);
                loadGamesLastYear();
            }
        })).download();


    }


    // Load last year's games
    public void loadGamesLastYear(){
        (new FPNetwork(FPNetwork.PartnersServer, "api/v1/mlb-schedule.php?api_key=YOUR_API_KEY&sport=MLB&year=2020", new FPNetwork.NetworkCallbackInterface() {
            // This year's step begins only after this callback, so the two schedule loads never
            // overlap.
            @Override
            public void onDownloadFinished(JSONObject result) {
                final Realm thread_realm = Realm.getDefaultInstance();
                try {
                    final JSONArray games = result.getJSONArray("games");

                    // The live result set is built before the transaction and used inside it on
                    // the same thread.
                    final RealmResults<Game> realm_games = thread_realm.where(Game.class).findAll();
                    thread_realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            try {
                                // Every stored game is deleted before last year's schedule is
                                // inserted, which resets the Game table; loadGames then adds this
                                // year's games without deleting, so both years remain.
                                for (Game game : realm_games) {
                                    game.deleteFromRealm();
                                }
                                thread_realm.createOrUpdateAllFromJson(Game.class, games);
                            }finally{
                                realm.where(Game.class).findAll().size();
                                // Logs the game count after the write, even when the insert
                                // throws.
                                Log.e("Games Last Year", ""+realm.where(Game.class).findAll().size());
                            }
                        }
                    });
                } catch (JSONException e) {
                    log.severe(e.toString());
                } finally {
                    thread_realm.close();
                }
                loadGames();

            }

            @Override
            public void onDownloadFailed(String message) {
                Log.e("Failed:", message);
                loadGames();
            }
        })).download();
    }



    public void loadGames(){
        (new FPNetwork(FPNetwork.PartnersServer, "api/v1/mlb-schedule.php?api_key=YOUR_API_KEY&sport=MLB&year=2021", new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject result) {
                final Realm thread_realm = Realm.getDefaultInstance();
                try {
                    final JSONArray games = result.getJSONArray("games");

                    thread_realm.where(Game.class).findAll();
                    thread_realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            try {
                                // An upsert by primary key, so a game already loaded from last
                                // year's feed with the same key is overwritten.
                                thread_realm.createOrUpdateAllFromJson(Game.class, games);
                            }finally{
                                Log.e("Games", ""+realm.where(Game.class).findAll().size());
                            }
                        }
                    });
                } catch (JSONException e) {
                    log.severe(e.toString());
                } finally {
                    thread_realm.close();
                }
                doFinish();

            }

            @Override
            public void onDownloadFailed(String message) {
                Log.e("Failed:", message);
                doFinish();
            }
        })).download();
    }



    /**
     * Starting DataLoadService is the last step of the chain.
     */
    public void doFinish(){
        Intent service = new Intent(this, DataLoadService.class);
        startService(service);

    }



}
