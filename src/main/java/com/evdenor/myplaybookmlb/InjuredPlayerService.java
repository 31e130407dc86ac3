/*
 * Downloads per-player injury statuses from the partners server on a background worker and
 * publishes them to the shared InjuryStatus. onHandleIntent starts a download of the MLB settings.
 * On success, each key of the player_status object is read as a status name whose array lists
 * player ids, and those ids go into injuredPlayerMap. The map is then handed to InjuryStatus and
 * the time of the check is saved in preferences. Download failures are only logged.
 */
package com.evdenor.myplaybookmlb;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.SparseArray;

import com.evdenor.myplaybookmlb.util.FPNetwork;

import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class InjuredPlayerService extends IntentService {

    public SparseArray<String> injuredPlayerMap = new SparseArray<String>();
    public String TAG = "InjuredPlayerService";

    public InjuredPlayerService() {
        super("InjuredPlayerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final SharedPreferences prefs = this.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        final long lastInjuredFetchTime = prefs.getLong("last_injury_check", 0);
        long difference = System.currentTimeMillis() - lastInjuredFetchTime;
        long minutes_between = difference / 1000 / 3600;

        FPNetwork injuryNet = new FPNetwork(FPNetwork.PartnersServer, "api/v1/settings.php?sport=MLB", new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject json) {
                final InjuryStatus injuryStatus = InjuryStatus.getInstance();
                JSONObject playerStatus = json.optJSONObject("player_status");
                if(playerStatus != null) {
                    // A new map for each response; when player_status is absent the map is not
                    // replaced, and whatever it already holds is published.
                    injuredPlayerMap = new SparseArray<>();
                    Iterator<String> it = playerStatus.keys();
                    while(it.hasNext()) {
                        String key = it.next();
                        addInjuredPlayerToArray(playerStatus, key);
                    }
                }

                // InjuryStatus copies the entries, so later changes to this map do not affect the
                // published set.
                injuryStatus.updateInjuredPlayersSet(injuredPlayerMap);
                final SharedPreferences prefs = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Stores the current time in epoch milliseconds under the same key that is read at
                // the top of onHandleIntent.
                editor.putLong("last_injury_check", new Date().getTime());
                editor.apply();

                Log.e(TAG, json.toString());
            }

            @Override
            public void onDownloadFailed(String error) {
                Log.e(TAG, error);
            }
        });
        injuryNet.download();
    }

    /**
     * Maps every player id listed under the given status key to that status.
     */
    public void addInjuredPlayerToArray(JSONObject inputObject, String key) {
        // A key that is absent adds nothing.
        if(inputObject.has(key)) {
            JSONArray playerArray = inputObject.optJSONArray(key);
            for (int i = 0; i < playerArray.length(); i++) {
                // An entry that is not a number is stored under id -1. For example, a key "Out"
                // with the array [12, 34] maps both 12 and 34 to "Out".
                int playerId = playerArray.optInt(i, -1);
                // If an id appears under two keys, append replaces the earlier value, so the key
                // read last wins.
                injuredPlayerMap.append(playerId, key);
            }
        }
    }
}
