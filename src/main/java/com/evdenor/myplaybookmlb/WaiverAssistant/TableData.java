/*
 * Pairs a position string with a list of add/drop players.
 */
package com.evdenor.myplaybookmlb.WaiverAssistant;

import com.evdenor.myplaybookmlb.customobjects.AddDropPlayer;

import java.util.ArrayList;

class TableData {

    public String position;
    public ArrayList<AddDropPlayer> players;

}
