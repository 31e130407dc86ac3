/*
 * Realm model holding one integer ranking value for each of ten position keys: ALL, SP, RP, 1B,
 * 2B, 3B, SS, C, OF and DH. The constructor gives a Realm-created proxy its context and then
 * zeroes all ten fields. The public getPOS_/setPOS_ accessors delegate to realmGet$/realmSet$
 * methods, which on this class read and write the fields directly and which a Realm proxy subclass
 * overrides. updateInt and updateDouble let callers assign a field by its name string, through
 * reflection on those public setters.
 */
package com.evdenor.myplaybookmlb.realm;

import android.util.Log;

import io.realm.RealmObject;
import io.realm.com_evdenor_myplaybookmlb_realm_ECRRankingsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ECRRankings extends RealmObject implements com_evdenor_myplaybookmlb_realm_ECRRankingsRealmProxyInterface {
    public int POS_1B;
    public int POS_2B;
    public int POS_3B;
    public int POS_ALL;
    public int POS_C;
    public int POS_DH;
    public int POS_OF;
    public int POS_RP;
    public int POS_SP;
    public int POS_SS;

    public ECRRankings(){
        // Runs only for a Realm-created proxy, giving it its Realm context before the realmSet$
        // calls below reach the proxy's overrides.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Sets each of the ten positions to zero explicitly, through realmSet$ so that a managed
        // proxy stores the values too.
        realmSet$POS_ALL(0);
        realmSet$POS_SP(0);
        realmSet$POS_RP(0);
        realmSet$POS_1B(0);
        realmSet$POS_2B(0);
        realmSet$POS_3B(0);
        realmSet$POS_SS(0);
        realmSet$POS_C(0);
        realmSet$POS_OF(0);
        realmSet$POS_DH(0);
    }

    /**
     * Each get/set pair goes through realmGet$/realmSet$ rather than the field, so a managed
     * proxy's overrides are used.
     */
    public int getPOS_ALL() {
        return realmGet$POS_ALL();
    }

    public void setPOS_ALL(int POS_ALL) {
        realmSet$POS_ALL(POS_ALL);
    }

    public int getPOS_SP() {
        return realmGet$POS_SP();
    }

    public void setPOS_SP(int POS_SP) {
        realmSet$POS_SP(POS_SP);
    }

    public int getPOS_RP() {
        return realmGet$POS_RP();
    }

    public void setPOS_RP(int POS_RP) {
        realmSet$POS_RP(POS_RP);
    }

    public int getPOS_1B() {
        return realmGet$POS_1B();
    }

    public void setPOS_1B(int POS_1B) {
        realmSet$POS_1B(POS_1B);
    }

    public int getPOS_2B() {
        return realmGet$POS_2B();
    }

    public void setPOS_2B(int POS_2B) {
        realmSet$POS_2B(POS_2B);
    }

    public int getPOS_3B() {
        return realmGet$POS_3B();
    }

    public void setPOS_3B(int POS_3B) {
        realmSet$POS_3B(POS_3B);
    }

    public int getPOS_SS() {
        return realmGet$POS_SS();
    }

    public void setPOS_SS(int POS_SS) {
        realmSet$POS_SS(POS_SS);
    }

    public int getPOS_C() {
        return realmGet$POS_C();
    }

    public void setPOS_C(int POS_C) {
        realmSet$POS_C(POS_C);
    }

    public int getPOS_OF() {
        return realmGet$POS_OF();
    }

    public void setPOS_OF(int POS_OF) {
        realmSet$POS_OF(POS_OF);
    }

    public int getPOS_DH() {
        return realmGet$POS_DH();
    }

    public void setPOS_DH(int POS_DH) {
        realmSet$POS_DH(POS_DH);
    }

    // Calls the matching int setter by field name through reflection
    public void updateInt(String var, int val){
        // The setter name is built by uppercasing only the first character, so "POS_SP" and
        // "pOS_SP" both give "setPOS_SP"; var must have at least one character for substring(0,
        // 1).
        String method = "set"+var.substring(0,1).toUpperCase() + var.substring(1);
        try {
            // getMethod finds only public methods, here the setPOS_ setters, whose single
            // parameter is exactly int.
            Method m = getClass().getMethod(method, int.class);

            try {
                // val is boxed to Integer for the reflective call and unboxed again by the int
                // setter.
                m.invoke(this,  val);
            } catch (IllegalArgumentException e) {
                Log.e(method, "invoke int1");
            } catch (IllegalAccessException e) {
                Log.e(method, "invoke int2");
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps whatever the setter threw, and the message of
                // that cause is logged.
                Log.e(method, e.getCause().getLocalizedMessage());
            }
        } catch (SecurityException e) {
            Log.e("SecurityException", method);
        } catch (NoSuchMethodException e) {
            // An unknown field name is only logged: no field changes and nothing is thrown to the
            // caller.
            Log.e("NoSuchMethodException", method);
        }

    }

    /**
     * Uses the same name-to-setter rule and logging as updateInt, but the lookup matches only a
     * public setter whose single parameter is double.
     */
    public void updateDouble(String var, double val){
        String method = "set"+var.substring(0,1).toUpperCase() + var.substring(1);
        try {
            Method m = getClass().getMethod(method, double.class);

            try {
                m.invoke(this,  val);
            } catch (IllegalArgumentException e) {
                Log.e(method, "invoke");
            } catch (IllegalAccessException e) {
                Log.e(method, "invoke");
            } catch (InvocationTargetException e) {
                Log.e(method, "invoke");
            }
        } catch (SecurityException e) {
            Log.e("SecurityException", method);
        } catch (NoSuchMethodException e) {
            Log.e("NoSuchMethodException", method);
        }

    }

    /**
     * These realmGet$ methods return the plain fields on unmanaged instances; a managed proxy
     * overrides them.
     */
    @Override
    public int realmGet$POS_1B() {
        return POS_1B;
    }

    @Override
    public int realmGet$POS_2B() {
        return POS_2B;
    }

    @Override
    public int realmGet$POS_3B() {
        return POS_3B;
    }

    @Override
    public int realmGet$POS_ALL() {
        return POS_ALL;
    }

    @Override
    public int realmGet$POS_C() {
        return POS_C;
    }

    @Override
    public int realmGet$POS_DH() {
        return POS_DH;
    }

    @Override
    public int realmGet$POS_OF() {
        return POS_OF;
    }

    @Override
    public int realmGet$POS_RP() {
        return POS_RP;
    }

    @Override
    public int realmGet$POS_SP() {
        return POS_SP;
    }

    @Override
    public int realmGet$POS_SS() {
        return POS_SS;
    }

    /**
     * Setter counterparts that write the plain fields on unmanaged instances; a managed proxy
     * overrides them too.
     */
    @Override
    public void realmSet$POS_1B(int POS_1B) {
        this.POS_1B = POS_1B;
    }

    @Override
    public void realmSet$POS_2B(int POS_2B) {
        this.POS_2B = POS_2B;
    }

    @Override
    public void realmSet$POS_3B(int POS_3B) {
        this.POS_3B = POS_3B;
    }

    @Override
    public void realmSet$POS_ALL(int POS_ALL) {
        this.POS_ALL = POS_ALL;
    }

    @Override
    public void realmSet$POS_C(int POS_C) {
        this.POS_C = POS_C;
    }

    @Override
    public void realmSet$POS_DH(int POS_DH) {
        this.POS_DH = POS_DH;
    }

    @Override
    public void realmSet$POS_OF(int POS_OF) {
        this.POS_OF = POS_OF;
    }

    @Override
    public void realmSet$POS_RP(int POS_RP) {
        this.POS_RP = POS_RP;
    }

    @Override
    public void realmSet$POS_SP(int POS_SP) {
        this.POS_SP = POS_SP;
    }

    @Override
    public void realmSet$POS_SS(int POS_SS) {
        this.POS_SS = POS_SS;
    }
}
