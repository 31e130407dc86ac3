package com.evdenor.myplaybookmlb.customobjects;

import com.evdenor.myplaybookmlb.realm.Player;

/**
 * One lineup slot of the start/sit advice: the slot name, the player in it (by record or by id),
 * the experts' start percent and whether the slot is locked.
 */
public class StartSitPlayer {
    public Player player;
    public String position = "";
    public int fpId = 0;
    public int percent = 0;
    public boolean locked = false;

    public StartSitPlayer() {
    }
}
