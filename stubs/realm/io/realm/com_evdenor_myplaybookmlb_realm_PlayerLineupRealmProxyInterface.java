// Stand-in for the accessor interface Realm's annotation processor generates for the model PlayerLineup.
package io.realm;

public interface com_evdenor_myplaybookmlb_realm_PlayerLineupRealmProxyInterface {
    int realmGet$player_id();
    String realmGet$position();
    void realmSet$player_id(int player_id);
    void realmSet$position(String position);
}
