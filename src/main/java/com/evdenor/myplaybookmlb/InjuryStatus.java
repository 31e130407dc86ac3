/*
 * Holds a single process-wide map from player id to injury status name, replaced as a whole by
 * updateInjuredPlayersSet and queried by id.
 */
package com.evdenor.myplaybookmlb;

import android.util.SparseArray;

public class InjuryStatus {
    private SparseArray<String> injuredPlayers = new SparseArray<String>();
    private static InjuryStatus mInstance = null;

    private InjuryStatus()
    {

    }

    /**
     * The instance is created on the first call, and later calls return that same instance.
     */
    public static InjuryStatus getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new InjuryStatus();
        }
        return mInstance;
    }

    public void updateInjuredPlayersSet(SparseArray<String> incomingInjuredPlayers) {
        // Clearing first means players missing from the new map are no longer reported as injured.
        injuredPlayers.clear();
        //re-add new list of injured guys
        for(int i = 0; i < incomingInjuredPlayers.size(); i++) {
            int key = incomingInjuredPlayers.keyAt(i);
            String injury_status = incomingInjuredPlayers.get(key);
            // keyAt returns keys in ascending order, so each append adds to the end of the array.
            injuredPlayers.append(key, injury_status);
        }
    }

    public boolean containsInjuredPlayer(int idToCheck) {
        return (injuredPlayers != null && injuredPlayers.size() >= 1 && injuredPlayers.get(idToCheck) != null);
    }

    /**
     * Returns "" for an unknown id or an empty map, and never null.
     */
    public String getInjuryType(int playerId) {
        if(injuredPlayers == null || injuredPlayers.size() < 1)
            return "";
        else if(injuredPlayers.get(playerId) == null) {
            return "";
        }

        return injuredPlayers.get(playerId);
    }
}
