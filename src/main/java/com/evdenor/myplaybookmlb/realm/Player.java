/*
 * Holds one baseball player as a Realm object: identity, name, image, ranking and position fields,
 * plus links to ECRRankings and Stat objects. In this class the named getters and setters and the
 * realmGet$/realmSet$ accessors read and write the same public fields. updateInt, updateString and
 * updateDouble set a field from a key by building a setter name and invoking it through
 * reflection, logging instead of throwing when that fails. getEligiblePositionId reads the current
 * league from the shared TeamData singleton to choose which host's position string to return.
 */
package com.evdenor.myplaybookmlb.realm;

import android.util.Log;

import com.evdenor.myplaybookmlb.TeamData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evdenor_myplaybookmlb_realm_PlayerRealmProxyInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Player extends RealmObject implements com_evdenor_myplaybookmlb_realm_PlayerRealmProxyInterface {
    /**
     * Primary key: Realm keeps one stored Player per player_id, so two stored records cannot share
     * an id.
     */
    @PrimaryKey
    public int player_id;

    /**
     * Stored with the apostrophe entity as received; getPlayer_name is the accessor that decodes
     * it.
     */
    public String player_name;
    public String short_name;
    public String first_name;
    public String last_name;
    public String reverse_name;
    /**
     * Generic position string; getEligiblePositionId returns it when there is no league, no host
     * or no matching host.
     */
    public String position_id;
    public String team_id;
    public String filename;
    public String sportsdata_player_id;
    public String image_url;
    public String large_image_url;
    public String square_image_url;

    /**
     * Plain int ranks, so they read as 0 when never set.
     */
    public int rank_ecr;
    public int rank_adp;

    /**
     * The yahoo, espn and cbs strings are what getEligiblePositionId returns for leagues on those
     * hosts; the others are read only through their getters.
     */
    public String primary_position;
    public String yahoo_positions;
    public String espn_positions;
    public String cbs_positions;
    public String rts_positions;

    /**
     * Birthdate is kept both as this string and as the int birthdatetime; nothing in this class
     * derives one from the other, so each must be set on its own.
     */
    public String birthdate;
    public int age;

    public int vbr;
    /**
     * Six separate ECRRankings links, a plain and an expert_ variant for the value, minimum and
     * maximum; any of them may be null until set.
     */
    public ECRRankings rankEcr;
    public ECRRankings expert_rankEcr;
    public ECRRankings rankEcrMin;
    public ECRRankings expert_rankEcrMin;
    public ECRRankings rankEcrMax;
    public ECRRankings expert_rankEcrMax;

    /**
     * Links to Stat objects for last season and for several projection windows; each is
     * independent and may be null.
     */
    public Stat lastYearStats;
    public Stat projectionsROS;
    public Stat projectionsDaily;
    public Stat projectionsWeekly;
    public Stat projectionsTomorrow;

    public String throw_hand;
    public String bat_hand;

    public int birthdatetime;

    public ECRRankings getRankEcr() {
        return rankEcr;
    }

    public void setRankEcr(ECRRankings rankEcr) {
        this.rankEcr = rankEcr;
    }

    public ECRRankings getExpert_rankEcr() {
        return expert_rankEcr;
    }

    public void setExpert_rankEcr(ECRRankings expert_rankEcr) {
        this.expert_rankEcr = expert_rankEcr;
    }

    public ECRRankings getRankEcrMin() {
        return rankEcrMin;
    }

    public void setRankEcrMin(ECRRankings rankEcrMin) {
        this.rankEcrMin = rankEcrMin;
    }

    public ECRRankings getExpert_rankEcrMin() {
        return expert_rankEcrMin;
    }

    public void setExpert_rankEcrMin(ECRRankings expert_rankEcrMin) {
        this.expert_rankEcrMin = expert_rankEcrMin;
    }

    public ECRRankings getRankEcrMax() {
        return rankEcrMax;
    }

    public void setRankEcrMax(ECRRankings rankEcrMax) {
        this.rankEcrMax = rankEcrMax;
    }

    public ECRRankings getExpert_rankEcrMax() {
        return expert_rankEcrMax;
    }

    public void setExpert_rankEcrMax(ECRRankings expert_rankEcrMax) {
        this.expert_rankEcrMax = expert_rankEcrMax;
    }

    public Stat getLastYearStats() {
        return lastYearStats;
    }

    public void setLastYearStats(Stat lastYearStats) {
        this.lastYearStats = lastYearStats;
    }

    public Stat getProjectionsROS() {
        return projectionsROS;
    }

    public void setProjectionsROS(Stat projectionsROS) {
        this.projectionsROS = projectionsROS;
    }

    public Stat getProjectionsDaily() {
        return projectionsDaily;
    }

    public void setProjectionsDaily(Stat projectionsDaily) {
        this.projectionsDaily = projectionsDaily;
    }

    public Stat getProjectionsWeekly() {
        return projectionsWeekly;
    }

    public void setProjectionsWeekly(Stat projectionsWeekly) {
        this.projectionsWeekly = projectionsWeekly;
    }

    public Stat getProjectionsTomorrow() {
        return projectionsTomorrow;
    }

    public void setProjectionsTomorrow(Stat projectionsTomorrow) {
        this.projectionsTomorrow = projectionsTomorrow;
    }

    public int getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(int player_id) {
        this.player_id = player_id;
    }

    /**
     * This returns the name with "&#39;" turned into an apostrophe, not the raw field. If
     * player_name is null, it throws a NullPointerException.
     */
    public String getPlayer_name() {
        return escapePlayerName();
    }

    /**
     * Stores the raw value; the entity is only decoded on read, so realmGet$player_name still
     * returns the encoded form.
     */
    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getReverse_name() {
        return reverse_name;
    }

    public void setReverse_name(String reverse_name) {
        this.reverse_name = reverse_name;
    }

    public String getPosition_id() {
        return position_id;
    }

    public void setPosition_id(String position_id) {
        this.position_id = position_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getSportsdata_player_id() {
        return sportsdata_player_id;
    }

    public void setSportsdata_player_id(String sportsdata_player_id) {
        this.sportsdata_player_id = sportsdata_player_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getLarge_image_url() {
        return large_image_url;
    }

    public void setLarge_image_url(String large_image_url) {
        this.large_image_url = large_image_url;
    }

    public String getSquare_image_url() {
        return square_image_url;
    }

    public void setSquare_image_url(String square_image_url) {
        this.square_image_url = square_image_url;
    }

    public int getRank_ecr() {
        return rank_ecr;
    }

    public void setRank_ecr(int rank_ecr) {
        this.rank_ecr = rank_ecr;
    }

    public int getRank_adp() {
        return rank_adp;
    }

    public void setRank_adp(int rank_adp) {
        this.rank_adp = rank_adp;
    }

    public String getPrimary_position() {
        return primary_position;
    }

    public void setPrimary_position(String primary_position) {
        this.primary_position = primary_position;
    }

    public String getYahoo_positions() {
        return yahoo_positions;
    }

    public void setYahoo_positions(String yahoo_positions) {
        this.yahoo_positions = yahoo_positions;
    }

    public String getEspn_positions() {
        return espn_positions;
    }

    public void setEspn_positions(String espn_positions) {
        this.espn_positions = espn_positions;
    }

    public String getCbs_positions() {
        return cbs_positions;
    }

    public void setCbs_positions(String cbs_positions) {
        this.cbs_positions = cbs_positions;
    }

    public String getRts_positions() {
        return rts_positions;
    }

    public void setRts_positions(String rts_positions) {
        this.rts_positions = rts_positions;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getThrow_hand() {
        return throw_hand;
    }

    public void setThrow_hand(String throw_hand) {
        this.throw_hand = throw_hand;
    }

    public String getBat_hand() {
        return bat_hand;
    }

    public void setBat_hand(String bat_hand) {
        this.bat_hand = bat_hand;
    }

    public int getBirthdatetime() {
        return birthdatetime;
    }

    public void setBirthdatetime(int birthdatetime) {
        this.birthdatetime = birthdatetime;
    }

    public int getVbr() {
        return vbr;
    }

    public void setVbr(int vbr) {
        this.vbr = vbr;
    }

    /**
     * Sets an int field by key: the key's first character is upper-cased and prefixed with "set",
     * so "rank_ecr" with 12 calls setRank_ecr(12) and "vbr" calls setVbr. Every lookup or invoke
     * failure is caught and logged with the setter name as the tag, and the caller gets no signal
     * that nothing was set.
     */
    public void updateInt(String key, int value) {
        // An empty key makes substring(0, 1) throw StringIndexOutOfBoundsException and a null key
        // throws NullPointerException; neither is caught here.
        String c = key.substring(0, 1).toUpperCase();
        String methodName = "set" + c + key.substring(1);
        Method method;
        try {
            // getMethod finds public methods only and needs an exact int parameter, so a key whose
            // setter takes String or Integer ends in NoSuchMethodException.
            method = this.getClass().getMethod(methodName, int.class);
            try {
                // The method is resolved on the runtime class, so if a subclass overrides the
                // setter, the override is the one that runs.
                method.invoke(this, value);
            } catch (IllegalArgumentException e) {
                Log.e(methodName, "invoke int1");
            } catch (IllegalAccessException e) {
                Log.e(methodName, "invoke int2");
            } catch (InvocationTargetException e) {
                // The setter's own exception arrives wrapped, and the message of its cause is what
                // gets logged.
                Log.e(methodName, e.getCause().getLocalizedMessage());
            }
        } catch (SecurityException e) {
            Log.e(methodName, "getClass int");
        } catch (NoSuchMethodException e) {
            Log.e(methodName, "getClass int");
        }
    }

    /**
     * Uses the same name derivation as updateInt but matches a setter with a String parameter,
     * e.g. "team_id" calls setTeam_id(value); a null value is passed straight to the setter.
     * Failures log only "invoke" or "getClass".
     */
    public void updateString(String key, String value) {
        String c = key.substring(0, 1).toUpperCase();
        String methodName = "set" + c + key.substring(1);
        Method method;
        try {
            method = this.getClass().getMethod(methodName, String.class);
            try {
                method.invoke(this, value);
            } catch (IllegalArgumentException e) {
                Log.e(methodName, "invoke");
            } catch (IllegalAccessException e) {
                Log.e(methodName, "invoke");
            } catch (InvocationTargetException e) {
                Log.e(methodName, "invoke");
            }
        } catch (SecurityException e) {
            Log.e(methodName, "getClass");
        } catch (NoSuchMethodException e) {
            Log.e(methodName, "getClass");
        }
    }

    /**
     * Uses the same pattern for a setter taking a primitive double; the lookup is exact, so
     * setters taking int or float are not matched and the miss is only logged.
     */
    public void updateDouble(String key, double value) {
        String c = key.substring(0, 1).toUpperCase();
        String methodName = "set" + c + key.substring(1);
        Method method;
        try {
            method = this.getClass().getMethod(methodName, double.class);
            try {
                method.invoke(this, value);
            } catch (IllegalArgumentException e) {
                Log.e(methodName, "invoke");
            } catch (IllegalAccessException e) {
                Log.e(methodName, "invoke");
            } catch (InvocationTargetException e) {
                Log.e(methodName, "invoke");
            }
        } catch (SecurityException e) {
            Log.e(methodName, "getClass");
        } catch (NoSuchMethodException e) {
            Log.e(methodName, "getClass");
        }
    }

    /**
     * Only the apostrophe entity is decoded; any other HTML entity is left unchanged. For example,
     * "O&#39;Neil" becomes "O'Neil". A null name throws a NullPointerException.
     */
    public String escapePlayerName() {
        return player_name.replace("&#39;", "'");
    }

    /**
     * Decodes the apostrophe entity in last_name the same way escapePlayerName does; a null
     * last_name throws NullPointerException.
     */
    public String escapeLastName() {
        return last_name.replace("&#39;", "'");
    }

    /**
     * Chooses the position string for the current league's host. For example, host "ESPN"
     * lowercases to "espn" and returns espn_positions, while an unknown host such as "other"
     * returns position_id.
     */
    public String getEligiblePositionId() {
        // current_league is read on every call, so the result follows whichever league is current
        // at call time.
        TeamData teamData = TeamData.getInstance();
        if (teamData.current_league != null
                && teamData.current_league.getHost() != null) {
            // The chosen per-host field is returned even when it is null; in that case there is no
            // fallback to position_id.
            if (teamData.current_league.getHost().toLowerCase().equals("espn")) {
                return getEspn_positions();
            } else if (teamData.current_league.getHost().toLowerCase().equals("yahoo")) {
                return getYahoo_positions();
            } else if (teamData.current_league.getHost().toLowerCase().equals("cbs")) {
                return getCbs_positions();
            }
        }
        return getPosition_id();
    }

    /**
     * These proxy-interface getters return the fields directly with no entity decoding, unlike
     * getPlayer_name.
     */
    @Override
    public String realmGet$first_name() {
        return first_name;
    }

    @Override
    public String realmGet$image_url() {
        return image_url;
    }

    @Override
    public Stat realmGet$lastYearStats() {
        return lastYearStats;
    }

    @Override
    public int realmGet$player_id() {
        return player_id;
    }

    @Override
    public String realmGet$player_name() {
        return player_name;
    }

    @Override
    public String realmGet$position_id() {
        return position_id;
    }

    @Override
    public Stat realmGet$projectionsROS() {
        return projectionsROS;
    }

    @Override
    public ECRRankings realmGet$rankEcr() {
        return rankEcr;
    }

    @Override
    public ECRRankings realmGet$rankEcrMax() {
        return rankEcrMax;
    }

    @Override
    public ECRRankings realmGet$rankEcrMin() {
        return rankEcrMin;
    }

    @Override
    public String realmGet$reverse_name() {
        return reverse_name;
    }

    @Override
    public String realmGet$short_name() {
        return short_name;
    }

    @Override
    public String realmGet$square_image_url() {
        return square_image_url;
    }

    @Override
    public String realmGet$team_id() {
        return team_id;
    }

    @Override
    public String realmGet$throw_hand() {
        return throw_hand;
    }

    @Override
    public int realmGet$vbr() {
        return vbr;
    }

    /**
     * These assign the same fields as the matching named setters.
     */
    @Override
    public void realmSet$lastYearStats(Stat lastYearStats) {
        this.lastYearStats = lastYearStats;
    }

    @Override
    public void realmSet$player_id(int player_id) {
        this.player_id = player_id;
    }

    @Override
    public void realmSet$position_id(String position_id) {
        this.position_id = position_id;
    }

    @Override
    public void realmSet$rankEcr(ECRRankings rankEcr) {
        this.rankEcr = rankEcr;
    }

    @Override
    public void realmSet$rankEcrMax(ECRRankings rankEcrMax) {
        this.rankEcrMax = rankEcrMax;
    }

    @Override
    public void realmSet$rankEcrMin(ECRRankings rankEcrMin) {
        this.rankEcrMin = rankEcrMin;
    }

    @Override
    public void realmSet$vbr(int vbr) {
        this.vbr = vbr;
    }
}
