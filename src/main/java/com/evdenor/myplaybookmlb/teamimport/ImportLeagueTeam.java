/*
 * Holds one team that can be imported, either blank or read from a JSON object. Each key is read
 * in its own try, so a missing key leaves only that field at its default.
 */
package com.evdenor.myplaybookmlb.teamimport;

import org.json.JSONException;
import org.json.JSONObject;

public class ImportLeagueTeam {
    public String teamName;
    public String leagueId;
    public String leagueName;
    public int teamId;
    public String s2 = "";
    public String swid = "";
    /**
     * teamId defaults to 1 here, but a JSON object without teamId leaves it at 0. Missing string
     * keys in that constructor leave fields null, except s2 and swid, which start as "".
     */
    public ImportLeagueTeam(){
        teamName = "";
        leagueId = "";
        leagueName = "";
        teamId = 1;
        s2 = "";
        swid = "";
    }
    public ImportLeagueTeam(JSONObject obj){

        try{
            teamName=obj.getString("teamName");
        }catch(JSONException je){
        }
        try{leagueId=obj.getString("leagueId");}catch(JSONException je){}
        try{leagueName=obj.getString("leagueName");}catch(JSONException je){}
        try{teamId=obj.getInt("teamId");}catch(JSONException je){

        }
    }

}
