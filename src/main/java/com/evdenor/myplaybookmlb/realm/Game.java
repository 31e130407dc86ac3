/*
 * Realm model for one scheduled game, keyed by event_id, with its start time, status, home and
 * away team ids, probable ids, one Lineup link per side and weather values. The public getX/setX
 * accessors delegate to realmGet$/realmSet$, so a Realm proxy subclass can back them with the
 * database, while on this class those methods touch the fields directly. checkPlayerLineup chooses
 * a side by the player's team id and reports whether that side's lineup is set and, if so, whether
 * the player's id is on it. The constructor fills every string and int field with "" or 0 and
 * leaves both lineup links null.
 */
package com.evdenor.myplaybookmlb.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evdenor_myplaybookmlb_realm_GameRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Game  extends RealmObject implements com_evdenor_myplaybookmlb_realm_GameRealmProxyInterface {

    /**
     * Result of checkPlayerLineup: LineupNotSet when the chosen side has no lineup or an empty
     * one, otherwise InLineup or NotInLineup by player id.
     */
    public enum LineupStatus {
        LineupNotSet,
        InLineup,
        NotInLineup
    }



    /**
     * Primary key, so Realm keeps at most one Game per event_id value.
     */
    @PrimaryKey
    public String event_id;

    /**
     * An integer start time kept next to the scheduled_datetime string; nothing in this class
     * keeps the two in step.
     */
    public int scheduled_start;

    public String scheduled_datetime;

    public String status;

    public String away_team_id;
    public String home_team_id;

    /**
     * Ids stored as plain ints, not as links to Player objects.
     */
    public int away_probable_id;
    public int home_probable_id;

    /**
     * Links to Lineup objects; either may be null, which checkPlayerLineup treats as a lineup not
     * yet set.
     */
    public Lineup away_lineup;
    public Lineup home_lineup;

    public int temp;
    public int wind;
    public int wind_direction;
    public int chance_rain;
    public String weather;
    public String weather_icon;
    public String deg_offset;


    public Game(){
        // Gives a Realm-created proxy its context before the realmSet$ calls below, which the
        // proxy overrides.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults for every scalar field; away_lineup and home_lineup are not set here and stay
        // null.
        realmSet$event_id("");
        realmSet$scheduled_start(0);
        realmSet$scheduled_datetime("");
        realmSet$status("");
        realmSet$away_team_id("");
        realmSet$home_team_id("");
        realmSet$away_probable_id(0);
        realmSet$home_probable_id(0);
        realmSet$temp(0);
        realmSet$wind(0);
        realmSet$wind_direction(0);
        realmSet$chance_rain(0);
        realmSet$weather("");
        realmSet$weather_icon("");
        realmSet$deg_offset("");

    }

    /**
     * Every public accessor below calls the matching realmGet$/realmSet$ method rather than the
     * field, so managed instances read and write through the proxy.
     */
    public String getScheduled_datetime() {
        return realmGet$scheduled_datetime();
    }

    public void setScheduled_datetime(String scheduled_datetime) {
        realmSet$scheduled_datetime(scheduled_datetime);
    }

    public String getEvent_id() {
        return realmGet$event_id();
    }

    public void setEvent_id(String event_id) {
        realmSet$event_id(event_id);
    }

    public int getScheduled_start() {
        return realmGet$scheduled_start();
    }

    public void setScheduled_start(int scheduled_start) {
        realmSet$scheduled_start(scheduled_start);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public String getAway_team_id() {
        return realmGet$away_team_id();
    }

    public void setAway_team_id(String away_team_id) {
        realmSet$away_team_id(away_team_id);
    }

    public String getHome_team_id() {
        return realmGet$home_team_id();
    }

    public void setHome_team_id(String home_team_id) {
        realmSet$home_team_id(home_team_id);
    }

    public int getAway_probable_id() {
        return realmGet$away_probable_id();
    }

    public void setAway_probable_id(int away_probable_id) {
        realmSet$away_probable_id(away_probable_id);
    }

    public int getHome_probable_id() {
        return realmGet$home_probable_id();
    }

    public void setHome_probable_id(int home_probable_id) {
        realmSet$home_probable_id(home_probable_id);
    }

    public int getTemp() {
        return realmGet$temp();
    }

    public void setTemp(int temp) {
        realmSet$temp(temp);
    }

    public int getWind() {
        return realmGet$wind();
    }

    public void setWind(int wind) {
        realmSet$wind(wind);
    }

    public int getWind_direction() {
        return realmGet$wind_direction();
    }

    public void setWind_direction(int wind_direction) {
        realmSet$wind_direction(wind_direction);
    }

    public int getChance_rain() {
        return realmGet$chance_rain();
    }

    public void setChance_rain(int chance_rain) {
        realmSet$chance_rain(chance_rain);
    }

    public String getWeather() {
        return realmGet$weather();
    }

    public void setWeather(String weather) {
        realmSet$weather(weather);
    }

    public String getWeather_icon() {
        return realmGet$weather_icon();
    }

    public void setWeather_icon(String weather_icon) {
        realmSet$weather_icon(weather_icon);
    }

    public String getDeg_offset() {
        return realmGet$deg_offset();
    }

    public void setDeg_offset(String deg_offset) {
        realmSet$deg_offset(deg_offset);
    }

    public Lineup getHome_lineup() {
        return realmGet$home_lineup();
    }

    public void setHome_lineup(Lineup home_lineup) {
        realmSet$home_lineup(home_lineup);
    }

    public Lineup getAway_lineup() {
        return realmGet$away_lineup();
    }

    public void setAway_lineup(Lineup away_lineup) {
        realmSet$away_lineup(away_lineup);
    }

    /**
     * Chooses the side by comparing the player's team_id with home_team_id: a match means home,
     * and anything else, including an id that matches neither team, means away. Example: with home
     * "A" and away "B", a player on "B" is checked against the away lineup. player.team_id must be
     * non-null, since equals is called on it.
     */
    public LineupStatus checkPlayerLineup(Player player){
        // Starting value only; each branch below assigns the final status.
        LineupStatus status = LineupStatus.LineupNotSet;
        if (player.realmGet$team_id().equals(realmGet$home_team_id())){
            // The null test comes first so getPlayers is never called on a missing lineup; a
            // lineup with zero players also counts as not set.
            if (realmGet$home_lineup() == null || realmGet$home_lineup().getPlayers().size() == 0){
                status = LineupStatus.LineupNotSet;
            } else {
                boolean ls = false;
                // Linear scan that compares int player ids and stops at the first match.
                for (PlayerLineup player_lineup : realmGet$home_lineup().getPlayers()){
                    if (player_lineup.realmGet$player_id() == player.realmGet$player_id()){
                        ls = true;
                        break;
                    }
                }

                // Example: lineup ids 10, 22 and 35 give InLineup for player 22 and NotInLineup
                // for player 40.
                if (ls){
                    status = LineupStatus.InLineup;
                } else {
                    status = LineupStatus.NotInLineup;
                }
            }
        } else {
            // Mirrors the home branch, using the away lineup.
            if (realmGet$away_lineup() == null || realmGet$away_lineup().getPlayers().size() == 0){
                status = LineupStatus.LineupNotSet;
            } else {
                boolean ls = false;
                for (PlayerLineup player_lineup : realmGet$away_lineup().getPlayers()){
                    if (player_lineup.realmGet$player_id() == player.realmGet$player_id()){
                        ls = true;
                        break;
                    }
                }

                if (ls){
                    status = LineupStatus.InLineup;
                } else {
                    status = LineupStatus.NotInLineup;
                }
            }
        }

        return status;
    }

    /**
     * Plain field reads on unmanaged instances; a managed proxy overrides them.
     */
    @Override
    public Lineup realmGet$away_lineup() {
        return away_lineup;
    }

    @Override
    public int realmGet$away_probable_id() {
        return away_probable_id;
    }

    @Override
    public String realmGet$away_team_id() {
        return away_team_id;
    }

    @Override
    public int realmGet$chance_rain() {
        return chance_rain;
    }

    @Override
    public String realmGet$deg_offset() {
        return deg_offset;
    }

    @Override
    public String realmGet$event_id() {
        return event_id;
    }

    @Override
    public Lineup realmGet$home_lineup() {
        return home_lineup;
    }

    @Override
    public int realmGet$home_probable_id() {
        return home_probable_id;
    }

    @Override
    public String realmGet$home_team_id() {
        return home_team_id;
    }

    @Override
    public String realmGet$scheduled_datetime() {
        return scheduled_datetime;
    }

    @Override
    public int realmGet$scheduled_start() {
        return scheduled_start;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public int realmGet$temp() {
        return temp;
    }

    @Override
    public String realmGet$weather() {
        return weather;
    }

    @Override
    public String realmGet$weather_icon() {
        return weather_icon;
    }

    @Override
    public int realmGet$wind() {
        return wind;
    }

    @Override
    public int realmGet$wind_direction() {
        return wind_direction;
    }

    /**
     * Plain field writes on unmanaged instances; a managed proxy overrides them.
     */
    @Override
    public void realmSet$away_lineup(Lineup lineup) {
        this.away_lineup = lineup;
    }

    @Override
    public void realmSet$away_probable_id(int away_probable_id) {
        this.away_probable_id = away_probable_id;
    }

    @Override
    public void realmSet$away_team_id(String away_team_id) {
        this.away_team_id = away_team_id;
    }

    @Override
    public void realmSet$chance_rain(int chance_rain) {
        this.chance_rain = chance_rain;
    }

    @Override
    public void realmSet$deg_offset(String deg_offset) {
        this.deg_offset = deg_offset;
    }

    @Override
    public void realmSet$event_id(String event_id) {
        this.event_id = event_id;
    }

    @Override
    public void realmSet$home_lineup(Lineup lineup) {
        this.home_lineup = lineup;
    }

    @Override
    public void realmSet$home_probable_id(int home_probable_id) {
        this.home_probable_id = home_probable_id;
    }

    @Override
    public void realmSet$home_team_id(String home_team_id) {
        this.home_team_id = home_team_id;
    }

    @Override
    public void realmSet$scheduled_datetime(String scheduled_datetime) {
        this.scheduled_datetime = scheduled_datetime;
    }

    @Override
    public void realmSet$scheduled_start(int scheduled_start) {
        this.scheduled_start = scheduled_start;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$temp(int temp) {
        this.temp = temp;
    }

    @Override
    public void realmSet$weather(String weather) {
        this.weather = weather;
    }

    @Override
    public void realmSet$weather_icon(String weather_icon) {
        this.weather_icon = weather_icon;
    }

    @Override
    public void realmSet$wind(int wind) {
        this.wind = wind;
    }

    @Override
    public void realmSet$wind_direction(int wind_direction) {
        this.wind_direction = wind_direction;
    }
}
