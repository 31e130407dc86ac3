package com.evdenor.myplaybookmlb.customobjects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One team of a synced league with the ids of its rostered players. The no-argument team is empty.
 */
public class LeagueTeam {
    public String teamId = "";
    public String name = "";
    public ArrayList<Integer> players = new ArrayList<>();

    public LeagueTeam() {
    }

    public LeagueTeam(JSONObject json) throws JSONException {
        teamId = json.optString("teamId", "");
        name = json.optString("name", "");
        JSONArray roster = json.optJSONArray("players");
        if (roster != null) {
            for (int i = 0; i < roster.length(); i++) {
                players.add(roster.getInt(i));
            }
        }
    }
}
