/*
 * Builds a player-card panel with a statistics table of three rows: last game, the average of the
 * last three games, and the season-to-date average, with columns chosen by the player's position.
 * init inflates the layout, picks the column keys, puts the PERIOD labels in a left column and the
 * other values in weighted rows, and fills each row from a map made by getLastGame,
 * getLastThreeGames and getSeasonStats. Those three search the stats array for entries titled
 * "Week N Stats", counting down from the week before Helpers.getWeek, and for the season entry by
 * its title. screenDensity must be set by getScreenWidth before any cell is built, since every
 * margin is scaled by it.
 */
package com.evdenor.myplaybookmlb.PlayerCardSections;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.realm.Player;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerCardSectionStatistics extends RelativeLayout {

    /**
     * Array of entries, each read for a "title" string and a "stats" object whose keys match
     * column headers such as "CMP" or "TOTAL_YDS".
     */
    JSONArray stats;
    JSONObject points;
    Context ctx;
    LayoutInflater mInflater;
    Player player;
    /**
     * Pixels per dp, set in getScreenWidth; cell margins and the line width are multiplied by it.
     */
    public float screenDensity;

    public PlayerCardSectionStatistics(Context context) {
        super(context);
        this.ctx = context;
        mInflater = LayoutInflater.from(context);
        init();
    }
    /**
     * Fields are assigned before init runs, since init reads player and stats; the other
     * constructors leave them null.
     */
    public PlayerCardSectionStatistics(Context context, JSONArray stats, Player player, JSONObject points){
        super(context);
        this.points = points;
        this.stats = stats;
        this.player = player;
        this.ctx = context;
        mInflater = LayoutInflater.from(context);
        init();
    }
    public PlayerCardSectionStatistics(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.ctx = context;
        mInflater = LayoutInflater.from(context);
        init();
    }

    public PlayerCardSectionStatistics(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
        mInflater = LayoutInflater.from(context);
        init();
    }

    public void init(){

        // Must come first so screenDensity is nonzero when the cells compute their margins.
        getScreenWidth();

        View view = mInflater.inflate(R.layout.player_card_section_stats, this, true);

        TextView header_tv = (TextView)view.findViewById(R.id.header_tv);
        Helpers.getWeek(ctx);
        header_tv.setText(Html.fromHtml("<b>Statistics</b>" + " (averages)"));
        // Built without data (the context and attribute constructors), it shows just the header.
        if(player == null) return;

        // Column keys serve as lookup keys into each week's stats object and as the labels shown.
        // A position not listed leaves the array empty, so no columns or cells are added.
        String headers[] = new String[0];
        if(player.getEligiblePositionId().equals("QB")){
            headers = new String[]{"PERIOD", "CMP", "ATT", "TOTAL_YDS", "TDS", "POINTS"};
        }else if(player.getEligiblePositionId().equals("WR") || player.getEligiblePositionId().equals("TE")){
            headers = new String[]{"PERIOD", "REC", "TOTAL_YDS", "TOTAL_TDS", "POINTS"};
        }else if(player.getEligiblePositionId().equals("RB")){
            headers = new String[]{"PERIOD", "ATT", "TOTAL_YDS", "TOTAL_TDS", "POINTS"};
        }else if(player.getEligiblePositionId().equals("K")){
            headers = new String[]{"PERIOD", "FG", "XPT", "POINTS"};
        }

        LinearLayout headers_ll = (LinearLayout)view.findViewById(R.id.headers_ll);
        LinearLayout projections_ll = (LinearLayout)view.findViewById(R.id.projections_ll);
        LinearLayout headers_left_ll = (LinearLayout)view.findViewById(R.id.headers_left_ll);
        LinearLayout projections_left_ll = (LinearLayout)view.findViewById(R.id.projections_left_ll);

        // PERIOD goes to the separate left column, so each weighted row holds one fewer cell than
        // headers. With weight 1 per cell, each stat gets an equal share; for example, a QB has 5
        // cells over a sum of 5.
        headers_ll.setWeightSum(headers.length - 1);
        for(String header_ : headers) {
            if (header_.equals("PERIOD")) {
                headers_left_ll.addView(printSideHeaderTV(header_));
            }else{
                headers_ll.addView(printHeaderTV(header_));
            }
        }

        // The order rows are added here is the display order, top to bottom.
        ArrayList<HashMap> periods = new ArrayList<>();

        periods.add(getLastGame(headers));
        periods.add(getLastThreeGames(headers));
        periods.add(getSeasonStats(headers));

        projections_ll.setOrientation(LinearLayout.VERTICAL);
        for(HashMap period_ : periods){
            LinearLayout ll = new LinearLayout(ctx);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setWeightSum(headers.length - 1);
            ll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            for(String header_ : headers) {
                if (header_.equals("PERIOD")) {
                    // Each period's label goes into the shared left column, stacking one label per
                    // row beside the row added to projections_ll.
                    projections_left_ll.addView(printSideValueTV((String) period_.get(header_)));
                }else {
                    ll.addView(printValueTV((String) period_.get(header_)));
                }
            }
            projections_ll.addView(ll);
        }
    }

    /**
     * Walks back from the week before the current one and takes the most recent week whose stat
     * values are all present. found is reset to true for each week and cleared when any
     * non-PERIOD, non-POINTS value is "-", which makes the loop try the earlier week. A week with
     * no matching entry leaves found true, so the search ends there, and the map then holds
     * whatever the last matched week put in, or nothing.
     */
    public HashMap<String, String> getLastGame(String[] headers){
        HashMap<String, String> periodVals = new HashMap<>();
        int week = Helpers.getWeek(ctx);
        week--;
        boolean found = false;
        while(week > 0 && !found) {
            try {
                found = true;
                for(int i = 0; i < stats.length(); i++) {
                    JSONObject stat = stats.getJSONObject(i);
                    if (stat.has("title") && stat.getString("title").equals("Week " + week + " Stats")) {
                        if (stat.has("stats")) {
                            JSONObject s = stat.getJSONObject("stats");
                            for(String header_ : headers){
                                if(header_.equals("PERIOD")){
                                    periodVals.put(header_, "Last Game");
                                }else if (header_.equals("POINTS")){
                                    periodVals.put(header_, getPoints(week));
                                }else {
                                    String value = getValue(header_, s);
                                    periodVals.put(header_, value);
                                    // Values from a rejected week stay in the map until an earlier
                                    // week overwrites the same keys.
                                    if(value.equals("-")){
                                        found = false;
                                    }
                                }
                            }

                        }
                    }
                }
            } catch (JSONException e) {
                // A malformed entry stops the search and returns whatever was collected so far.
                break;
            }
            week--;
        }
        return periodVals;
    }

    /**
     * Collects up to three recent weeks, newest first, and averages each column over the number
     * collected. A week is skipped when any stat column reads "-". A week with no matching entry
     * keeps values true and is counted as an empty game, adding nothing to the totals but raising
     * the divisor.
     */
    public HashMap<String, String> getLastThreeGames(String[] headers){
        HashMap<String, String> periodVals = new HashMap<>();
        ArrayList<HashMap> games = new ArrayList<>();
        int week = Helpers.getWeek(ctx);
        week--;
        try {
            while(week > 0){
                HashMap<String, String> game = new HashMap<>();
                boolean values = true;
                for(int i = 0; i < stats.length(); i++) {
                    JSONObject stat = stats.getJSONObject(i);
                    if (stat.has("title") && stat.getString("title").equals("Week " + week + " Stats")) {
                        if (stat.has("stats")) {
                            JSONObject s = stat.getJSONObject("stats");
                            for(String header_ : headers){
                                if(header_.equals("PERIOD")){
                                    // This label is never shown; the row label is set to "Last 3
                                    // Games" after the loop.
                                    game.put(header_, "Last Game");
                                }else if (header_.equals("POINTS")){
                                    game.put(header_, getPoints(week));
                                }else{
                                    if(getValue(header_, s).equals("-")){
                                        values = false;
                                    }
                                    game.put(header_, getValue(header_, s));
                                }
                            }
                        }
                    }
                }
                if(values){
                    games.add(game);
                    if(games.size() >= 3){
                        break;
                    }
                }
                week--;
            }
        } catch (JSONException e) {
            // On a malformed entry the method returns an empty map rather than a partial average.
            return periodVals;
        }
        // Example: yards of 60, 80 and 100 over three games give 240 / 3, formatted as "80.0".
        // Values that don't parse, such as the "-" from getPoints, add nothing to the total but
        // still count in the divisor.
        double size = games.size();
        periodVals.put("PERIOD", "Last 3 Games");
        for(String header_ : headers){
            if (!header_.equals("PERIOD")){
                Double total = 0.0;
                for(int i = 0; i < games.size(); i++){
                    HashMap<String, String> game = games.get(i);
                    if(game.get(header_) != null) {
                        try{
                            Double value = Double.parseDouble(game.get(header_));
                            total += value;
                        }catch(NumberFormatException nfe){

                        }
                    }
                }
                // With no games the column shows "-" instead of dividing by zero.
                if (size == 0) {
                    periodVals.put(header_, "-");
                    continue;
                }
                total = total / size;
                // String.format uses the default locale, so the decimal separator may be a comma.
                periodVals.put(header_, String.format("%.1f", total));
            }
        }

        return periodVals;
    }

    /**
     * First counts the past weeks, from the week before the current one down to week 1, whose
     * entries have every stat column present. It then divides the season totals by that count.
     * Weeks without a matching entry are also counted, since valid starts true on each pass.
     */
    public HashMap<String, String> getSeasonStats(String[] headers) {
        HashMap<String, String> periodVals = new HashMap<>();
        int curWeek = Helpers.getWeek(ctx);
        int week = curWeek;
        Double weekCount = 0.0;
        week--;
        boolean valid = true;
        while(week > 0){
            valid = true;
            try {
                for(int i = 0; i < stats.length(); i++) {
                    JSONObject stat = stats.getJSONObject(i);
                    if (stat.has("title") && stat.getString("title").equals("Week " + week + " Stats")) {
                        if (stat.has("stats")) {
                            JSONObject s = stat.getJSONObject("stats");
                            for(String header_ : headers){
                                if(!header_.equals("PERIOD") && !header_.equals("POINTS")){
                                    if(getValue(header_, s).equals("-")){
                                        valid = false;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A malformed entry ends the counting early, so weekCount then covers only the
                // weeks seen so far.
                break;
            }
            if(valid){
                weekCount++;
            }
            week--;
        }
        // The season row comes only from the entry titled with the stored season, e.g.
        // "2021 Stats". For example, 300 total yards over 6 counted weeks gives "50.0".
        String seasonTitle = ctx.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getString("season", "2016") + " Stats";
        try {
            for(int i = 0; i < stats.length(); i++) {
                JSONObject stat = stats.getJSONObject(i);
                if (stat.has("title") && stat.getString("title").equals(seasonTitle)) {
                    if (stat.has("stats")) {
                        JSONObject s = stat.getJSONObject("stats");
                        for(String header_ : headers){
                            if(header_.equals("PERIOD")){
                                periodVals.put(header_, "Season to Date");
                            }else if (header_.equals("POINTS")){
                                periodVals.put(header_, getSeasonPoints(curWeek, weekCount));
                            }else {
                                periodVals.put(header_, getAverageValue(header_, s, weekCount));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {

        }
        return periodVals;
    }

    /**
     * Every call returns the placeholder, whatever the week.
     */
    public String getPoints(int week){
        return "-";
    }

    /**
     * Counts week down to zero, logging each value. Returns "-" when no week was counted;
     * otherwise it returns total divided by weekCount to one decimal place.
     */
    public String getSeasonPoints(int week, Double weekCount) {
        Double total = 0.0;
        while(week > 0){
            Log.e("CUR", "" + week);
            week--;
        }
        if (weekCount == 0) {
            return "-";
        }
        return String.format("%.1f", (total / weekCount));
    }

    /**
     * Returns the raw string for key, or "-" when the key is absent or can't be read as a string.
     * Callers treat "-" as a missing stat.
     */
    public String getValue(String key, JSONObject s){
        try{
            if(s.has(key)){
                return s.getString(key);
            }
        }catch (JSONException  e){

        }
        return "-";
    }

    /**
     * Divides a numeric season total by the week count; for example, "45" over 4 weeks gives
     * 11.25, shown as "11.3". A value that doesn't parse is returned as is, and a missing key or
     * zero weeks gives "-".
     */
    public String getAverageValue(String key, JSONObject s, Double weeks){
        try{
            if(s.has(key)){
                String val = s.getString(key);
                try{
                    Double v = (Double.parseDouble(val));
                    if (weeks == 0) {
                        return "-";
                    }
                    return String.format("%.1f", (v / weeks));
                }catch(NumberFormatException nfe){

                }
                return val;
            }else{
                return "-";
            }
        }catch (JSONException  e){
            return "-";
        }
    }

    /**
     * Zero width with weight 1 lets the row's weightSum split the space evenly. The underscore in
     * keys like "TOTAL_YDS" becomes a space for display.
     */
    public TextView printHeaderTV(String s){
        TextView view = new TextView(ctx);
        LinearLayout.LayoutParams lParm_ = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lParm_.setMargins(0, (int)(4 * screenDensity), 0, (int)(4 * screenDensity));
        view.setLayoutParams(lParm_);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#3a3a3a"));
        view.setText(s.replace("TOTAL_", "TOTAL "));
        view.setTypeface(null, Typeface.BOLD);
        view.setTextSize(9);
        return view;
    }

    /**
     * Wraps its text and aligns right so the PERIOD label sits next to the value columns.
     */
    public TextView printSideHeaderTV(String s){
        TextView view = new TextView(ctx);
        LinearLayout.LayoutParams lParm_ = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lParm_.gravity=Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        lParm_.setMargins(0, (int)(4 * screenDensity), 0, (int)(4 * screenDensity));
        view.setLayoutParams(lParm_);
        view.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        view.setTextColor(Color.parseColor("#3a3a3a"));
        view.setText(s.replace("TOTAL_", "TOTAL "));
        view.setTypeface(null, Typeface.BOLD);
        view.setTextSize(9);
        return view;
    }

    public TextView printValueTV(String s){
        TextView view = new TextView(ctx);
        LinearLayout.LayoutParams lParm_ = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lParm_.setMargins(0, (int)(4 * screenDensity), 0, (int)(4 * screenDensity));
        view.setLayoutParams(lParm_);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#3a3a3a"));
        view.setText(s);
        view.setTextSize(12);
        return view;
    }

    /**
     * The 8dp left margin indents the period labels. The 4dp vertical margins and text size 12
     * match printValueTV, so labels and value cells have the same height.
     */
    public TextView printSideValueTV(String s){
        TextView view = new TextView(ctx);
        LinearLayout.LayoutParams lParm_ = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lParm_.gravity=Gravity.RIGHT;
        lParm_.setMargins((int)(8 * screenDensity), (int)(4 * screenDensity), 0, (int)(4 * screenDensity));
        view.setLayoutParams(lParm_);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#3a3a3a"));
        view.setText(s);
        view.setTextSize(12);
        return view;
    }

    /**
     * A strip one dp wide, since its width in pixels equals screenDensity, that fills the parent's
     * height.
     */
    public RelativeLayout verticalLine(){
        RelativeLayout rl = new RelativeLayout(ctx);
        rl.setLayoutParams(new LinearLayout.LayoutParams((int)screenDensity, LayoutParams.MATCH_PARENT));
        rl.setBackgroundColor(Color.parseColor("#efefef"));
        return rl;
    }

    /**
     * Only the density is kept; the size that is read is not stored. The catch covers devices
     * whose Display lacks getSize, where the call throws NoSuchMethodError.
     */
    public void getScreenWidth(){
        WindowManager wm = (WindowManager) ctx.getSystemService(ctx.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        try {
            display.getSize(size);
        }catch(java.lang.NoSuchMethodError ignore) { // Older device
            display.getWidth();
        }
        DisplayMetrics displayMet = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMet);
        screenDensity = displayMet.density;
    }
}
