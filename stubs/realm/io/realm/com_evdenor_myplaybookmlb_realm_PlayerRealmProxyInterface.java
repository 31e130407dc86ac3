// Stand-in for the accessor interface Realm's annotation processor generates for the model Player.
package io.realm;

import com.evdenor.myplaybookmlb.realm.ECRRankings;
import com.evdenor.myplaybookmlb.realm.Stat;

public interface com_evdenor_myplaybookmlb_realm_PlayerRealmProxyInterface {
    String realmGet$first_name();
    String realmGet$image_url();
    Stat realmGet$lastYearStats();
    int realmGet$player_id();
    String realmGet$player_name();
    String realmGet$position_id();
    Stat realmGet$projectionsROS();
    ECRRankings realmGet$rankEcr();
    ECRRankings realmGet$rankEcrMax();
    ECRRankings realmGet$rankEcrMin();
    String realmGet$reverse_name();
    String realmGet$short_name();
    String realmGet$square_image_url();
    String realmGet$team_id();
    String realmGet$throw_hand();
    int realmGet$vbr();
    void realmSet$lastYearStats(Stat lastYearStats);
    void realmSet$player_id(int player_id);
    void realmSet$position_id(String position_id);
    void realmSet$rankEcr(ECRRankings rankEcr);
    void realmSet$rankEcrMax(ECRRankings rankEcrMax);
    void realmSet$rankEcrMin(ECRRankings rankEcrMin);
    void realmSet$vbr(int vbr);
}
