/*
 * Realm model for one side's lineup, held as a list of PlayerLineup entries that
 * Game.checkPlayerLineup scans by player id. The constructor only gives a Realm-created proxy its
 * context, so on a new unmanaged Lineup the players list stays null until setPlayers is called.
 */
package com.evdenor.myplaybookmlb.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_evdenor_myplaybookmlb_realm_LineupRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Lineup extends RealmObject implements com_evdenor_myplaybookmlb_realm_LineupRealmProxyInterface {

    private RealmList<PlayerLineup> players;

    public Lineup(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmList<PlayerLineup> getPlayers() {
        return realmGet$players();
    }

    public void setPlayers(RealmList<PlayerLineup> players) {
        realmSet$players(players);
    }

    @Override
    public RealmList realmGet$players() {
        return players;
    }

    @Override
    public void realmSet$players(RealmList players) {
        this.players = players;
    }
}
