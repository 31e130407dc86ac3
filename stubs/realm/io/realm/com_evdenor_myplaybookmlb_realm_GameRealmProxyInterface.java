// Stand-in for the accessor interface Realm's annotation processor generates for the model Game.
package io.realm;

import com.evdenor.myplaybookmlb.realm.Lineup;

public interface com_evdenor_myplaybookmlb_realm_GameRealmProxyInterface {
    Lineup realmGet$away_lineup();
    int realmGet$away_probable_id();
    String realmGet$away_team_id();
    int realmGet$chance_rain();
    String realmGet$deg_offset();
    String realmGet$event_id();
    Lineup realmGet$home_lineup();
    int realmGet$home_probable_id();
    String realmGet$home_team_id();
    String realmGet$scheduled_datetime();
    int realmGet$scheduled_start();
    String realmGet$status();
    int realmGet$temp();
    String realmGet$weather();
    String realmGet$weather_icon();
    int realmGet$wind();
    int realmGet$wind_direction();
    void realmSet$away_lineup(Lineup lineup);
    void realmSet$away_probable_id(int away_probable_id);
    void realmSet$away_team_id(String away_team_id);
    void realmSet$chance_rain(int chance_rain);
    void realmSet$deg_offset(String deg_offset);
    void realmSet$event_id(String event_id);
    void realmSet$home_lineup(Lineup lineup);
    void realmSet$home_probable_id(int home_probable_id);
    void realmSet$home_team_id(String home_team_id);
    void realmSet$scheduled_datetime(String scheduled_datetime);
    void realmSet$scheduled_start(int scheduled_start);
    void realmSet$status(String status);
    void realmSet$temp(int temp);
    void realmSet$weather(String weather);
    void realmSet$weather_icon(String weather_icon);
    void realmSet$wind(int wind);
    void realmSet$wind_direction(int wind_direction);
}
