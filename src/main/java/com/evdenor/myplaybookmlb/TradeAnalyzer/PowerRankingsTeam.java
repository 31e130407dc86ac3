/*
 * Holds one team's name, id and score, that score as a fraction of a given maximum, plus a
 * supplied change and rank, filled from a JSON object.
 */
package com.evdenor.myplaybookmlb.TradeAnalyzer;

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
    public PowerRankingsTeam() {
    }

    public PowerRankingsTeam(JSONObject team_data,int max_rank, double change, int rank) {
        try {
            team_name = team_data.getString("teamName");
            team_id = team_data.getString("teamId");
            point_total = team_data.getInt("score");
            // Example: a score of 45 with max_rank 60 gives 0.75. If a key is missing, the fields
            // read before it keep their values and the rest stay at defaults.
            percent = point_total / (double) max_rank;
            this.change = change;
            this.rank = rank;
        } catch (JSONException e) {

        }
    }


}
