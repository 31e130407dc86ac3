// Stand-in for the accessor interface Realm's annotation processor generates for the model Lineup.
package io.realm;

import com.evdenor.myplaybookmlb.realm.PlayerLineup;

public interface com_evdenor_myplaybookmlb_realm_LineupRealmProxyInterface {
    RealmList<PlayerLineup> realmGet$players();
    void realmSet$players(RealmList<PlayerLineup> players);
}
