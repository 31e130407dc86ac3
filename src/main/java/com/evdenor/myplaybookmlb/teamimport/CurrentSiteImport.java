/*
 * Runs the team-import flow's shared state as one lazily created object that the import screens
 * read and write instead of passing values to each other. The site choice, the login fields, the
 * league key and id, the fetched teams and the team picked for the final step all live here until
 * reset() clears them.
 */
package com.evdenor.myplaybookmlb.teamimport;

import java.util.ArrayList;

public class CurrentSiteImport {
    /**
     * Stays null until the first getInstance() call creates the single shared object.
     */
    private static CurrentSiteImport _instance = null;


    public ArrayList<ImportLeagueTeam> league_teams = new ArrayList<ImportLeagueTeam>();
    public String username = "";
    public String password = "";
    public String league_key = "";
    public String league_id = "";
    public SiteImport site;

    public ImportLeagueTeam current_import_team;

    private CurrentSiteImport() {
    }

    public static CurrentSiteImport getInstance(){
        if(_instance == null){
            _instance = new CurrentSiteImport();
        }
        return(_instance);
    }

    /**
     * Clears every field except league_id, which ImportTeam clears itself when a site is picked.
     */
    public void reset(){
        site = null;
        league_teams = new ArrayList<ImportLeagueTeam>();
        current_import_team = null;
        username = "";
        password = "";
        league_key = "";
    }
}
