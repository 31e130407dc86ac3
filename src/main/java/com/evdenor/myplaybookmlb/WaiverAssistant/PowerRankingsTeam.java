/*
 * Holds one team's row in a power ranking. The JSON constructor reads name, id and score, stores
 * the score's share of a supplied total, and keeps the given change and rank. If a key is missing,
 * the fields after it keep their defaults.
 */
package com.evdenor.myplaybookmlb.WaiverAssistant;

import org.json.JSONException;
import org.json.JSONObject;

class PowerRankingsTeam {

    String team_name;
    String team_id;
    double point_total;
    double percent;
    double change;
    int rank;
    boolean isUser;

    public PowerRankingsTeam(){

        isUser = false;

    }

    public PowerRankingsTeam(JSONObject team, int point_total, double change, int rank){

        isUser = false;

        try {
            team_name = team.getString("teamName");
            team_id = team.getString("teamId");
            this.point_total = team.getInt("score");
            // The double score divided by the int total gives a fraction, e.g. 30 of 120 is 0.25;
            // a zero total yields infinity or NaN, not an exception.
            percent = this.point_total/point_total;
            this.change = change;
            this.rank = rank;

        } catch (JSONException e) {

        }

    }


}
