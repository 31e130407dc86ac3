/*
 * Refreshes the local Realm player data from FPNetwork's partners server in a fixed chain:
 * rankings first, then hitter stats, then pitcher stats. Each step starts only from the previous
 * step's success callback. updatePlayerRankings returns early unless more than 12 whole hours have
 * passed since the time stored under mlb_rankings_last_check, so a failed ranking download stops
 * the whole chain. Each step opens the default Realm, replaces old linked objects inside one
 * transaction, and links new ones to players looked up by id through Helpers.getPlayer.
 */
package com.evdenor.myplaybookmlb;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.evdenor.myplaybookmlb.realm.ECRRankings;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.realm.Stat;
import com.evdenor.myplaybookmlb.util.FPNetwork;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataLoadService extends IntentService {

    /**
     * Maps each Stat field name to the JSON key that holds its value in the stats feeds; Stat
     * fields without an entry here are never written by either stats pass.
     */
    final HashMap<String, String> keyMap;

    public DataLoadService() {
        super("DataLoadService");
        keyMap = Helpers.getStatKeyMap();
    }

    /**
     * The intent's contents are ignored; every intent leads only to the throttled ranking check,
     * which starts the rest of the chain.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        updatePlayerRankings();
    }

    public void updatePlayerRankings() {

        Context context = getApplicationContext();
        // A missing timestamp reads as 0, which makes the elapsed time huge, so the very first run
        // always downloads.
        SharedPreferences pref = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        long currentTime = System.currentTimeMillis();
        long lastDownloadTime = pref.getLong("mlb_rankings_last_check", 0);
        // Integer division floors the elapsed hours: after 12 h 59 min the value is still 12 and
        // the method returns, so a download needs at least 13 whole hours.
        if(((currentTime-lastDownloadTime)/1000)/3600 <= 12) {//only download if 12 hours have passed
            return;
        }

        // Only onDownloadFinished does any work; a failed download returns without saving the
        // time, so a later intent tries again.
        FPNetwork fp = new FPNetwork(FPNetwork.PartnersServer, "api/v1/player-rankings.php?sport=MLB&api_key=YOUR_RANKINGS_API_KEY&min=true&range=true&rankstats=true", new FPNetwork.NetworkCallbackInterface() {

            @Override
            public void onDownloadFinished(JSONObject result) {

                Realm realm = Realm.getDefaultInstance();
                RealmResults<Player> players = realm.where(Player.class).findAll();

                // Old rankings are deleted for every player inside the same transaction that
                // writes the new ones, so only players present in this feed with a rank block get
                // new ranking objects.
                realm.beginTransaction();
                for(Player player : players) {
                    if(player.realmGet$rankEcr() != null)
                        player.realmGet$rankEcr().deleteFromRealm();
                    if(player.realmGet$rankEcrMax() != null)
                        player.realmGet$rankEcrMax().deleteFromRealm();
                    if(player.realmGet$rankEcrMin() != null)
                        player.realmGet$rankEcrMin().deleteFromRealm();
                }
                // The catch below only logs, so a JSONException stops parsing at the bad entry
                // while the deletions and any rankings already written are still committed and the
                // timestamp still updated.
                try {

                    JSONObject json;
                    JSONArray playersArray = result.getJSONArray("players");
                    for (int i = 0; i < playersArray.length(); i++) {
                        json = playersArray.getJSONObject(i);
                        // Entries without a rank object are skipped, and so are ids with no
                        // matching local player.
                        if(json.has("rank")) {
                            int playerID = json.getInt("id");
                            JSONObject json_rank = json.getJSONObject("rank");
                            Player player = Helpers.getPlayer(playerID, realm);
                            if(player != null) {
                                if(json_rank.has("ECR")) {
                                    // Each ranking block becomes a new ECRRankings whose field is
                                    // POS_ plus the JSON key, so key K lands in field POS_K; ECR
                                    // values are read as ints, while ECR_MIN and ECR_MAX values
                                    // are read as strings and converted by Helpers.parseInt.
                                    ECRRankings rankings = realm.createObject(ECRRankings.class);

                                    JSONObject json_ecr = json_rank.getJSONObject("ECR");
                                    String key;
                                    Iterator<?> keys = json_ecr.keys();
                                    while (keys.hasNext()) {
                                        key = (String) keys.next();
                                        rankings.updateInt("POS_" +key, json_ecr.getInt(key));
                                    }
                                    player.realmSet$rankEcr(rankings);
                                }
                                if(json_rank.has("ECR_MIN")) {
                                    ECRRankings rankings = realm.createObject(ECRRankings.class);

                                    JSONObject json_ecr = json_rank.getJSONObject("ECR_MIN");
                                    String key;
                                    Iterator<?> keys = json_ecr.keys();
                                    while (keys.hasNext()) {
                                        key = (String) keys.next();
                                        rankings.updateInt("POS_" +key, Helpers.parseInt(json_ecr.getString(key)));
                                    }
                                    player.realmSet$rankEcrMin(rankings);
                                }
                                if(json_rank.has("ECR_MAX")) {
                                    ECRRankings rankings = realm.createObject(ECRRankings.class);

                                    JSONObject json_ecr = json_rank.getJSONObject("ECR_MAX");
                                    String key;
                                    Iterator<?> keys = json_ecr.keys();
                                    while (keys.hasNext()) {
                                        key = (String) keys.next();
                                        rankings.updateInt("POS_" +key, Helpers.parseInt(json_ecr.getString(key)));
                                    }
                                    player.realmSet$rankEcrMax(rankings);
                                }

                            }
                        }
                    }

                } catch (JSONException e) {
                    Log.e("JSON", e.getLocalizedMessage());
                }


                realm.commitTransaction();

                // The time is saved only after the commit, so a run that never gets here leaves
                // the old time and is retried on a later intent.
                SharedPreferences pref = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = pref.edit();
                edit.putLong("mlb_rankings_last_check", new Date().getTime());
                edit.commit();
                Log.v("Player Rankings", "Updated");
                // Hitter stats are requested only after rankings are stored; the pitcher request
                // in turn starts from the hitter callback.
                downloadHitterStats();
            }

            @Override
            public void onDownloadFailed(String result) {

            }
        });
        fp.download();
    }

    /**
     * Replaces last-year stats with hitter figures: it first deletes the lastYearStats object of
     * every player whose team_id is not FA, then creates one Stat per feed entry that matches a
     * local player.
     */
    public void downloadHitterStats() {
        FPNetwork fp = new FPNetwork(FPNetwork.PartnersServer, "api/v1/mlb-stats.php?api_key=YOUR_STATS_API_KEY&year=2021&position=H", new FPNetwork.NetworkCallbackInterface() {

            @Override
            public void onDownloadFinished(JSONObject result) {
                String key;

                ArrayList<String> stat_keys = new ArrayList<String>();
                // getFields returns public fields, inherited ones included; their names are the
                // keys looked up in keyMap and passed to updateDouble.
                Field[] fieldList = Stat.class.getFields();
                for(Field field : fieldList){
                    stat_keys.add(field.getName());
                }

                final Realm realm = Realm.getDefaultInstance();
                try {
                    JSONObject json;
                    JSONArray playersArray = result.getJSONArray("players");

                    // Free agents (team_id FA) keep their old stat object here, but a free agent
                    // found in the feed still gets a new Stat linked below.
                    RealmResults<Player> players = realm.where(Player.class).notEqualTo("team_id", "FA").findAll();
                    realm.beginTransaction();
                    for(Player player : players) {
                        if(player.realmGet$lastYearStats() != null) {
                            player.realmGet$lastYearStats().deleteFromRealm();
                        }
                    }
                    for(int i=0 ; i<playersArray.length() ; i++) {
                        json = playersArray.getJSONObject(i);
                        if(json.has("player_id")) {
                            int pid = Integer.parseInt(json.getString("player_id"));
                            Player player = Helpers.getPlayer(pid, realm);
                            if(player != null) {
                                Stat stat = realm.createObject(Stat.class);
                                // Each mapped field takes the feed value under its mapped key, or
                                // 0.0 when the entry lacks that key; unmapped fields are left
                                // untouched.
                                for(String keys : stat_keys) {

                                    if(keyMap.get(keys) != null) {
                                        key = keyMap.get(keys);
                                        if(json.has(key)) {
                                            stat.updateDouble(keys, json.getDouble(key));
                                        } else {
                                            stat.updateDouble(keys, 0.0);
                                        }
                                    }
                                }
                                player.realmSet$lastYearStats(stat);
                            }



                        }
                    }
                    realm.commitTransaction();
                    // Runs only after this pass commits, so pitcher stats are written on top of
                    // the hitter results.
                    downloadPitcherStats();

                } catch (JSONException e) {
                    // A malformed entry ends the hitter pass without its writes; pitcher stats
                    // still load.
                    if (realm.isInTransaction()) realm.cancelTransaction();
                    downloadPitcherStats();
                }




            }

            // A failed hitter download ends the chain here, so pitcher stats are not requested.
            @Override
            public void onDownloadFailed(String result) {

            }
        });
        fp.download();
    }

    /**
     * Loads pitcher figures the same way but deletes no existing stats first, so a player found in
     * both feeds ends linked to the pitcher Stat made here instead of the hitter one.
     */
    public void downloadPitcherStats() {

        FPNetwork fp = new FPNetwork(FPNetwork.PartnersServer, "api/v1/mlb-stats.php?api_key=YOUR_STATS_API_KEY&year=2021&position=P", new FPNetwork.NetworkCallbackInterface() {

            @Override
            public void onDownloadFinished(JSONObject result) {
                String key;

                ArrayList<String> stat_keys = new ArrayList<String>();
                Field[] fieldList = Stat.class.getFields();
                for(Field field : fieldList){
                    stat_keys.add(field.getName());
                }

                final Realm realm = Realm.getDefaultInstance();
                try {
                    JSONObject json;
                    JSONArray playersArray = result.getJSONArray("players");

                    RealmResults<Player> players = realm.where(Player.class).notEqualTo("team_id", "FA").findAll();
                    realm.beginTransaction();
                    for(int i=0 ; i<playersArray.length() ; i++) {
                        json = playersArray.getJSONObject(i);
                        if(json.has("player_id")) {
                            int pid = Integer.parseInt(json.getString("player_id"));
                            Player player = Helpers.getPlayer(pid, realm);
                            if(player != null) {
                                Stat stat = realm.createObject(Stat.class);
                                for(String keys : stat_keys) {

                                    if(keyMap.get(keys) != null) {
                                        key = keyMap.get(keys);
                                        // Lookup order per mapped field: the mapped JSON key, then
                                        // the Stat field name itself, then 0.0. For example, an
                                        // entry lacking the mapped key but holding the field's own
                                        // name takes that value.
                                        if(json.has(key)) {
                                            stat.updateDouble(keys, json.getDouble(key));
                                        } else if(json.has(keys)) {
                                            stat.updateDouble(keys, json.getDouble(keys));

                                        } else {
                                            stat.updateDouble(keys, 0.0);
                                        }
                                    }
                                }
                                player.realmSet$lastYearStats(stat);
                            }



                        }
                    }
                    realm.commitTransaction();

                } catch (JSONException e) {
                    // Unlike the ranking pass, a JSONException here cancels the transaction, so
                    // none of this response's pitcher writes are kept.
                    if (realm.isInTransaction()) realm.cancelTransaction();
                }



            }

            @Override
            public void onDownloadFailed(String result) {

            }
        });
        fp.download();
    }



}
