/*
 * Stores one player's place in a lineup as a Realm object: a player id paired with a position
 * string, read and written through getters, setters and proxy accessors on the same two fields.
 */
package com.evdenor.myplaybookmlb.realm;

import io.realm.RealmObject;
import io.realm.annotations.Required;
import io.realm.com_evdenor_myplaybookmlb_realm_PlayerLineupRealmProxyInterface;

public class PlayerLineup extends RealmObject implements com_evdenor_myplaybookmlb_realm_PlayerLineupRealmProxyInterface {
    public int player_id;
    @Required
    public String position;

    public PlayerLineup() {
        this.player_id = 0;
        this.position = "";
    }

    public int getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(int player_id) {
        this.player_id = player_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public int realmGet$player_id() {
        return player_id;
    }

    @Override
    public String realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$player_id(int player_id) {
        this.player_id = player_id;
    }

    @Override
    public void realmSet$position(String position) {
        this.position = position;
    }
}
