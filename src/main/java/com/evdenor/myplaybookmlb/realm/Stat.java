/*
 * Stores a record of 35 numeric statistics as a Realm object, each reached through a public getter
 * and setter that delegate to a realmGet$/realmSet$ pair. The constructor zeroes every field
 * through those setters, so a new Stat starts with all statistics at 0. Besides the typed
 * accessors, updateInt, updateDouble and getDouble let callers address a field by a string key.
 * They turn the key into a setter or getter name and call it by reflection, so a key works only if
 * it matches a field name exactly apart from its first letter. Failures to find or invoke the
 * accessor are logged rather than thrown.
 */
package com.evdenor.myplaybookmlb.realm;

import android.util.Log;

import io.realm.RealmObject;
import io.realm.com_evdenor_myplaybookmlb_realm_StatRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Implements the generated proxy interface so the realmGet$/realmSet$ methods form the storage
 * layer. The public accessors never touch the fields directly, which lets any subclass that
 * overrides the realmGet$/realmSet$ pair redirect all reads and writes.
 */
public class Stat extends RealmObject implements com_evdenor_myplaybookmlb_realm_StatRealmProxyInterface {

    /**
     * Every field is a double, counts included. This is what lets the reflective helpers look up
     * any setter with the single parameter type Double.TYPE.
     */
    public double hr;
    public double runs;
    public double rbi;
    public double sb;
    public double battingAverage;
    public double obp;
    public double slg;
    public double ops;
    public double atBats;
    public double hits;
    public double singles;
    public double doubles;
    public double triples;
    public double tb;
    public double bb;
    public double strikeouts;
    public double caughtStealing;
    public double wins;
    public double saves;
    public double k;
    public double era;
    public double whip;
    public double blownSaves;
    public double losses;
    public double inningsPitched;
    public double hitsAllowed;
    public double walksAllowed;
    public double sho;
    public double hd;
    public double svh;
    public double nsvh;
    public double k9;
    public double kbb;
    public double earnedRuns;
    public double walksPlusHits;

    /**
     * Builds a detached, all-zero record; nothing here opens or writes to a Realm.
     */
    public Stat () {
        super();
        // Runs before any setter so that, on a RealmObjectProxy instance, the object context is in
        // place by the time the setters below call the realmSet$ methods.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Zeroing through the setters rather than assigning fields means any realmSet$ override in
        // a subclass receives the zeroes too.
        setHr(0);
        setRuns(0);
        setRbi(0);
        setSb(0);
        setBattingAverage(0);
        setObp(0);
        setSlg(0);
        setOps(0);
        setAtBats(0);
        setHits(0);
        setSingles(0);
        setDoubles(0);
        setTriples(0);
        setTb(0);
        setBb(0);
        setStrikeouts(0);
        setCaughtStealing(0);
        setWins(0);
        setSaves(0);
        setK(0);
        setEra(0);
        setWhip(0);
        setBlownSaves(0);
        setLosses(0);
        setInningsPitched(0);
        setHitsAllowed(0);
        setWalksAllowed(0);
        setSho(0);
        setHd(0);
        setSvh(0);
        setNsvh(0);
        setK9(0);
        setKbb(0);
        setEarnedRuns(0);
        setWalksPlusHits(0);
    }

    /**
     * Each public getter/setter pair forwards to its realmGet$/realmSet$ counterpart and adds
     * nothing. getDouble, updateInt and updateDouble reach these public methods by name, so
     * renaming one breaks every string key that matched it.
     */
    public double getHr() {
        return realmGet$hr();
    }

    public void setHr(double hr) {
        realmSet$hr(hr);
    }

    public double getRuns() {
        return realmGet$runs();
    }

    public void setRuns(double runs) {
        realmSet$runs(runs);
    }

    public double getRbi() {
        return realmGet$rbi();
    }

    public void setRbi(double rbi) {
        realmSet$rbi(rbi);
    }

    public double getSb() {
        return realmGet$sb();
    }

    public void setSb(double sb) {
        realmSet$sb(sb);
    }

    public double getBattingAverage() {
        return realmGet$battingAverage();
    }

    public void setBattingAverage(double battingAverage) {
        realmSet$battingAverage(battingAverage);
    }

    public double getObp() {
        return realmGet$obp();
    }

    public void setObp(double obp) {
        realmSet$obp(obp);
    }

    public double getSlg() {
        return realmGet$slg();
    }

    public void setSlg(double slg) {
        realmSet$slg(slg);
    }

    public double getOps() {
        return realmGet$ops();
    }

    public void setOps(double ops) {
        realmSet$ops(ops);
    }

    public double getAtBats() {
        return realmGet$atBats();
    }

    public void setAtBats(double atBats) {
        realmSet$atBats(atBats);
    }

    public double getHits() {
        return realmGet$hits();
    }

    public void setHits(double hits) {
        realmSet$hits(hits);
    }

    public double getSingles() {
        return realmGet$singles();
    }

    public void setSingles(double singles) {
        realmSet$singles(singles);
    }

    public double getDoubles() {
        return realmGet$doubles();
    }

    public void setDoubles(double doubles) {
        realmSet$doubles(doubles);
    }

    public double getTriples() {
        return realmGet$triples();
    }

    public void setTriples(double triples) {
        realmSet$triples(triples);
    }

    public double getTb() {
        return realmGet$tb();
    }

    public void setTb(double tb) {
        realmSet$tb(tb);
    }

    public double getBb() {
        return realmGet$bb();
    }

    public void setBb(double bb) {
        realmSet$bb(bb);
    }

    public double getStrikeouts() {
        return realmGet$strikeouts();
    }

    public void setStrikeouts(double strikeouts) {
        realmSet$strikeouts(strikeouts);
    }

    public double getCaughtStealing() {
        return realmGet$caughtStealing();
    }

    public void setCaughtStealing(double caughtStealing) {
        realmSet$caughtStealing(caughtStealing);
    }

    public double getWins() {
        return realmGet$wins();
    }

    public void setWins(double wins) {
        realmSet$wins(wins);
    }

    public double getSaves() {
        return realmGet$saves();
    }

    public void setSaves(double saves) {
        realmSet$saves(saves);
    }

    public double getK() {
        return realmGet$k();
    }

    public void setK(double k) {
        realmSet$k(k);
    }

    public double getEra() {
        return realmGet$era();
    }

    public void setEra(double era) {
        realmSet$era(era);
    }

    public double getWhip() {
        return realmGet$whip();
    }

    public void setWhip(double whip) {
        realmSet$whip(whip);
    }

    public double getBlownSaves() {
        return realmGet$blownSaves();
    }

    public void setBlownSaves(double blownSaves) {
        realmSet$blownSaves(blownSaves);
    }

    public double getLosses() {
        return realmGet$losses();
    }

    public void setLosses(double losses) {
        realmSet$losses(losses);
    }

    public double getInningsPitched() {
        return realmGet$inningsPitched();
    }

    public void setInningsPitched(double inningsPitched) {
        realmSet$inningsPitched(inningsPitched);
    }

    public double getHitsAllowed() {
        return realmGet$hitsAllowed();
    }

    public void setHitsAllowed(double hitsAllowed) {
        realmSet$hitsAllowed(hitsAllowed);
    }

    public double getWalksAllowed() {
        return realmGet$walksAllowed();
    }

    public void setWalksAllowed(double walksAllowed) {
        realmSet$walksAllowed(walksAllowed);
    }

    public double getSho() {
        return realmGet$sho();
    }

    public void setSho(double sho) {
        realmSet$sho(sho);
    }

    public double getHd() {
        return realmGet$hd();
    }

    public void setHd(double hd) {
        realmSet$hd(hd);
    }

    public double getSvh() {
        return realmGet$svh();
    }

    public void setSvh(double svh) {
        realmSet$svh(svh);
    }

    public double getNsvh() {
        return realmGet$nsvh();
    }

    public void setNsvh(double nsvh) {
        realmSet$nsvh(nsvh);
    }

    /**
     * Key "k9" maps here, because uppercasing only the first character turns it into setK9 and
     * getK9.
     */
    public double getK9() {
        return realmGet$k9();
    }

    public void setK9(double k9) {
        realmSet$k9(k9);
    }

    public double getKbb() {
        return realmGet$kbb();
    }

    public void setKbb(double kbb) {
        realmSet$kbb(kbb);
    }

    public double getEarnedRuns() {
        return realmGet$earnedRuns();
    }

    public void setEarnedRuns(double earnedRuns) {
        realmSet$earnedRuns(earnedRuns);
    }

    public double getWalksPlusHits() {
        return realmGet$walksPlusHits();
    }

    public void setWalksPlusHits(double walksPlusHits) {
        realmSet$walksPlusHits(walksPlusHits);
    }

    // Calls the double setter named after the key with the int value, via reflection
    public void updateInt(String key, int value) {
        // Builds the setter name by uppercasing only the key's first character, so
        // "battingAverage" becomes "setBattingAverage". The rest of the key must match the field's
        // camel case exactly: "battingaverage" yields a name getMethod cannot find. A null or
        // empty key throws from this line, outside the try block, so that exception reaches the
        // caller.
        String methodName = "set" + key.substring(0, 1).toUpperCase() + key.substring(1);
        try {
            // Every setter takes a double; invoke widens the int. A lookup that finds nothing is
            // logged under the NoSuchMethodException tag and leaves every field unchanged.
            Method method = getClass().getMethod(methodName, Double.TYPE);
            try {
                // For example, updateInt("hr", 3) leaves hr at 3.0. No fractional value can arrive
                // through this path.
                method.invoke(this, value);
            } catch (IllegalArgumentException e2) {
                Log.e(methodName , "invoke int1");
            } catch (IllegalAccessException e3) {
                Log.e(methodName , "invoke int2");
            } catch (InvocationTargetException e4) {
                // An InvocationTargetException wraps whatever the setter threw, and the log
                // message is taken from that wrapped exception, tagged with the setter name.
                Log.e(methodName , e4.getCause().getLocalizedMessage());
            }
        } catch (SecurityException e) {
            // Lookup failures are logged with the exception type as the tag and the method name as
            // the message, the reverse of the invoke failures above.
            Log.e("SecurityException",methodName);
        } catch (NoSuchMethodException e) {
            Log.e("NoSuchMethodException",methodName);
        }
    }

    /**
     * Uses the same name-to-setter lookup as updateInt but passes the double straight through, so
     * values with a fractional part such as 0.275 are stored intact.
     */
    public void updateDouble(String key, double value) {
        // Same rule as updateInt: only the first character of the key is uppercased, and a null or
        // empty key throws here, uncaught.
        String methodName = "set" + key.substring(0, 1).toUpperCase() + key.substring(1);
        try {
            Method method = getClass().getMethod(methodName, Double.TYPE);
            try {
                // The value is boxed to Double and unboxed by invoke to match the setter's double
                // parameter.
                method.invoke(this, value);
            } catch (IllegalArgumentException e2) {
                // All three invoke failures log the same message, so the tag, which is the setter
                // name, is the only clue to which key failed.
                Log.e(methodName , "invoke");
            } catch (IllegalAccessException e3) {
                Log.e(methodName , "invoke");
            } catch (InvocationTargetException e4) {
                Log.e(methodName , "invoke");
            }
        } catch (SecurityException e) {
            Log.e("SecurityException",methodName);
        } catch (NoSuchMethodException e) {
            Log.e("NoSuchMethodException",methodName);
        }
    }

    /**
     * Reads a field by key through its public getter; for example, getDouble("era") calls getEra()
     * and returns its value.
     */
    public double getDouble(String key) {
        String methodName = "get" + key.substring(0, 1).toUpperCase() + key.substring(1);
        try {
            // getMethod with no parameter types finds only a no-argument method. It also finds
            // inherited public methods, so the lookup works when this object is a subclass
            // instance.
            Method method = getClass().getMethod(methodName);
            try {
                // invoke returns the getter's double boxed as a Double, and the cast unboxes it.
                return (double) method.invoke(this);
            } catch (IllegalArgumentException e2) {
                Log.e(methodName , "invoke");
            } catch (IllegalAccessException e3) {
                Log.e(methodName , "invoke");
            } catch (InvocationTargetException e4) {
                Log.e(methodName , "invoke");
            }
        } catch (SecurityException e) {
            Log.e("SecurityException",methodName);
        } catch (NoSuchMethodException e) {
            Log.e("NoSuchMethodException",methodName);
        }
        // Reached only after a logged failure. A caller cannot tell this 0 from a field that
        // really holds 0, which is also the value every field starts with.
        return 0;
    }

    /**
     * The realmGet$ methods read the plain Java fields and are what the public getters call, so on
     * a plain instance a getter returns exactly what the matching setter last stored.
     */
    @Override
    public double realmGet$atBats() {
        return atBats;
    }

    @Override
    public double realmGet$battingAverage() {
        return battingAverage;
    }

    @Override
    public double realmGet$bb() {
        return bb;
    }

    @Override
    public double realmGet$blownSaves() {
        return blownSaves;
    }

    @Override
    public double realmGet$caughtStealing() {
        return caughtStealing;
    }

    @Override
    public double realmGet$doubles() {
        return doubles;
    }

    @Override
    public double realmGet$earnedRuns() {
        return earnedRuns;
    }

    @Override
    public double realmGet$era() {
        return era;
    }

    @Override
    public double realmGet$hd() {
        return hd;
    }

    @Override
    public double realmGet$hits() {
        return hits;
    }

    @Override
    public double realmGet$hitsAllowed() {
        return hitsAllowed;
    }

    @Override
    public double realmGet$hr() {
        return hr;
    }

    @Override
    public double realmGet$inningsPitched() {
        return inningsPitched;
    }

    @Override
    public double realmGet$k() {
        return k;
    }

    @Override
    public double realmGet$k9() {
        return k9;
    }

    @Override
    public double realmGet$kbb() {
        return kbb;
    }

    @Override
    public double realmGet$losses() {
        return losses;
    }

    @Override
    public double realmGet$nsvh() {
        return nsvh;
    }

    @Override
    public double realmGet$obp() {
        return obp;
    }

    @Override
    public double realmGet$ops() {
        return ops;
    }

    @Override
    public double realmGet$rbi() {
        return rbi;
    }

    @Override
    public double realmGet$runs() {
        return runs;
    }

    @Override
    public double realmGet$saves() {
        return saves;
    }

    @Override
    public double realmGet$sb() {
        return sb;
    }

    @Override
    public double realmGet$sho() {
        return sho;
    }

    @Override
    public double realmGet$singles() {
        return singles;
    }

    @Override
    public double realmGet$slg() {
        return slg;
    }

    @Override
    public double realmGet$strikeouts() {
        return strikeouts;
    }

    @Override
    public double realmGet$svh() {
        return svh;
    }

    @Override
    public double realmGet$tb() {
        return tb;
    }

    @Override
    public double realmGet$triples() {
        return triples;
    }

    @Override
    public double realmGet$walksAllowed() {
        return walksAllowed;
    }

    @Override
    public double realmGet$walksPlusHits() {
        return walksPlusHits;
    }

    @Override
    public double realmGet$whip() {
        return whip;
    }

    @Override
    public double realmGet$wins() {
        return wins;
    }

    /**
     * The realmSet$ methods only assign the field. No validation or clamping happens anywhere in
     * this class, so negative, infinite or NaN values are stored as given.
     */
    @Override
    public void realmSet$atBats(double atBats) {
        this.atBats = atBats;
    }

    @Override
    public void realmSet$battingAverage(double battingAverage) {
        this.battingAverage = battingAverage;
    }

    @Override
    public void realmSet$bb(double bb) {
        this.bb = bb;
    }

    @Override
    public void realmSet$blownSaves(double blownSaves) {
        this.blownSaves = blownSaves;
    }

    @Override
    public void realmSet$caughtStealing(double caughtStealing) {
        this.caughtStealing = caughtStealing;
    }

    @Override
    public void realmSet$doubles(double doubles) {
        this.doubles = doubles;
    }

    @Override
    public void realmSet$earnedRuns(double earnedRuns) {
        this.earnedRuns = earnedRuns;
    }

    @Override
    public void realmSet$era(double era) {
        this.era = era;
    }

    @Override
    public void realmSet$hd(double hd) {
        this.hd = hd;
    }

    @Override
    public void realmSet$hits(double hits) {
        this.hits = hits;
    }

    @Override
    public void realmSet$hitsAllowed(double hitsAllowed) {
        this.hitsAllowed = hitsAllowed;
    }

    @Override
    public void realmSet$hr(double hr) {
        this.hr = hr;
    }

    @Override
    public void realmSet$inningsPitched(double inningsPitched) {
        this.inningsPitched = inningsPitched;
    }

    @Override
    public void realmSet$k(double k) {
        this.k = k;
    }

    @Override
    public void realmSet$k9(double k9) {
        this.k9 = k9;
    }

    @Override
    public void realmSet$kbb(double kbb) {
        this.kbb = kbb;
    }

    @Override
    public void realmSet$losses(double losses) {
        this.losses = losses;
    }

    @Override
    public void realmSet$nsvh(double nsvh) {
        this.nsvh = nsvh;
    }

    @Override
    public void realmSet$obp(double obp) {
        this.obp = obp;
    }

    @Override
    public void realmSet$ops(double ops) {
        this.ops = ops;
    }

    @Override
    public void realmSet$rbi(double rbi) {
        this.rbi = rbi;
    }

    @Override
    public void realmSet$runs(double runs) {
        this.runs = runs;
    }

    @Override
    public void realmSet$saves(double saves) {
        this.saves = saves;
    }

    @Override
    public void realmSet$sb(double sb) {
        this.sb = sb;
    }

    @Override
    public void realmSet$sho(double sho) {
        this.sho = sho;
    }

    @Override
    public void realmSet$singles(double singles) {
        this.singles = singles;
    }

    @Override
    public void realmSet$slg(double slg) {
        this.slg = slg;
    }

    @Override
    public void realmSet$strikeouts(double strikeouts) {
        this.strikeouts = strikeouts;
    }

    @Override
    public void realmSet$svh(double svh) {
        this.svh = svh;
    }

    @Override
    public void realmSet$tb(double tb) {
        this.tb = tb;
    }

    @Override
    public void realmSet$triples(double triples) {
        this.triples = triples;
    }

    @Override
    public void realmSet$walksAllowed(double walksAllowed) {
        this.walksAllowed = walksAllowed;
    }

    @Override
    public void realmSet$walksPlusHits(double walksPlusHits) {
        this.walksPlusHits = walksPlusHits;
    }

    @Override
    public void realmSet$whip(double whip) {
        this.whip = whip;
    }

    @Override
    public void realmSet$wins(double wins) {
        // A field added to the class needs a getter, a setter, a realmGet$/realmSet$ pair like
        // this one and a zero in the constructor. Without them it is not reachable through the
        // string-keyed helpers and does not start at 0.
        this.wins = wins;
    }

}
