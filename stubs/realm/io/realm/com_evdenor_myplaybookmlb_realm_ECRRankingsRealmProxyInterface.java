// Stand-in for the accessor interface Realm's annotation processor generates for the model ECRRankings.
package io.realm;

public interface com_evdenor_myplaybookmlb_realm_ECRRankingsRealmProxyInterface {
    int realmGet$POS_1B();
    int realmGet$POS_2B();
    int realmGet$POS_3B();
    int realmGet$POS_ALL();
    int realmGet$POS_C();
    int realmGet$POS_DH();
    int realmGet$POS_OF();
    int realmGet$POS_RP();
    int realmGet$POS_SP();
    int realmGet$POS_SS();
    void realmSet$POS_1B(int POS_1B);
    void realmSet$POS_2B(int POS_2B);
    void realmSet$POS_3B(int POS_3B);
    void realmSet$POS_ALL(int POS_ALL);
    void realmSet$POS_C(int POS_C);
    void realmSet$POS_DH(int POS_DH);
    void realmSet$POS_OF(int POS_OF);
    void realmSet$POS_RP(int POS_RP);
    void realmSet$POS_SP(int POS_SP);
    void realmSet$POS_SS(int POS_SS);
}
