/*
 * Plain value holder, set once by its constructor, with public mutable fields for the team's name,
 * logo link, closer count, row background and team value.
 */
package com.evdenor.myplaybookmlb.customobjects;

/**
 * One team row of the closer depth chart.
 */
public class CloserTeam {
    public String team_name;
    public String logo_url;
    public int closer_count;
    public String row_background;
    public String team;

    public CloserTeam(String team_name, String logo_url, int closer_count, String row_background, String team) {
        this.team_name = team_name;
        this.logo_url = logo_url;
        this.closer_count = closer_count;
        this.row_background = row_background;
        this.team = team;
    }
}
