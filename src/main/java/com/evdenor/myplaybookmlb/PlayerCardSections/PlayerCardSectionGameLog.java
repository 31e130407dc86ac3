/*
 * Builds a game-log table for one player card: a bold header, a row of column titles chosen by the
 * player's position, and up to four rows of per-week stats read from a JSON array. init runs from
 * every constructor. It reads the current week from Helpers, the player's games from the TeamData
 * singleton and the per-week stat objects from stats, and the builder methods create each cell.
 * getScreenWidth must run first, because every cell margin and divider width is scaled by
 * screenDensity, which is zero until it is set. Cells are weight-1 children of LinearLayouts whose
 * weight sum is the column count, so the columns split the width left over after the dividers.
 */
package com.evdenor.myplaybookmlb.PlayerCardSections;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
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
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.realm.Game;
import com.evdenor.myplaybookmlb.realm.Player;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data constructor fills player, stats and points before init runs. The other three
 * constructors leave player null, so init stops after the header.
 */
public class PlayerCardSectionGameLog extends RelativeLayout{
    LayoutInflater mInflater;
    public float screenDensity;
    /**
     * Holds one JSON object per week; init matches each object's title key against a week label
     * and reads its nested stats object.
     */
    JSONArray stats;
    Player player;
    Context ctx;
    JSONObject points;

    public PlayerCardSectionGameLog(Context context) {
        super(context);
        this.ctx = context;
        mInflater = LayoutInflater.from(context);
        init();
    }

    /**
     * The fields must be assigned before init, because init reads player and stats while it builds
     * the rows.
     */
    public PlayerCardSectionGameLog(Context ctx, JSONArray stats, Player player, JSONObject points) {
        super(ctx);
        this.points = points;
        this.stats = stats;
        this.player = player;
        this.ctx = ctx;
        mInflater = LayoutInflater.from(ctx);
        init();
    }

    public PlayerCardSectionGameLog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.ctx = context;
        mInflater = LayoutInflater.from(context);
        init();
    }

    public PlayerCardSectionGameLog(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
        mInflater = LayoutInflater.from(context);
        init();
    }

    public void init() {
        // Sets screenDensity, which the cell and divider builders multiply by; if it ran after
        // them, margins and dividers would come out zero-sized.
        getScreenWidth();
        // Reuses the projections layout, which must supply header_tv, headers_ll and content_ll
        // for the lookups below.
        View v = mInflater.inflate(R.layout.player_card_section_projections, this, true);
        TextView header_tv = (TextView) v.findViewById(R.id.header_tv);
        // week is the current week; the data rows start at week - 1.
        int week = Helpers.getWeek(ctx);
        header_tv.setText(Html.fromHtml("<b>Game Log</b>"));
        // Built without data (the context and attribute constructors), it shows just the header.
        if (player == null) return;
        try {
            ArrayList<String> headers_arr = new ArrayList<>();
            String[] headers = new String[]{};

            // The columns depend on position: QB gets seven, WR and TE get six, and RB and K get
            // five each. Any other position leaves headers empty, so no titles are drawn and the
            // week rows get no cells.
            if (player.getEligiblePositionId().equals("QB")) {
                headers = new String[]{"WEEK", "OPP", "CMP", "ATT", "YDS", "TDS", "POINTS"};
            } else if (player.getEligiblePositionId().equals("WR") || player.getEligiblePositionId().equals("TE")) {
                headers = new String[]{"WEEK", "OPP", "REC", "TOTAL_YDS", "TOTAL_TDS", "POINTS"};
            } else if (player.getEligiblePositionId().equals("RB")) {
                headers = new String[]{"WEEK", "OPP", "TOTAL_YDS", "TOTAL_TDS", "POINTS"};
            } else if(player.getEligiblePositionId().equals("K")){
                headers = new String[]{"WEEK", "OPP", "FG", "XPT", "POINTS"};
            }

            for (int i = 0; i < headers.length; i++)
                headers_arr.add(headers[i]);

            LinearLayout header_ll = (LinearLayout) v.findViewById(R.id.headers_ll);
            LinearLayout content_ll = (LinearLayout) v.findViewById(R.id.content_ll);
            // The weight sum equals the column count and each cell has weight 1, so each of a QB's
            // seven columns gets a seventh of the free width.
            header_ll.setWeightSum(headers_arr.size());

            int j = 0;
            for (String score : headers_arr) {
                // A divider goes before every cell except the first, so n columns get n - 1
                // dividers; the value rows below repeat this so the dividers line up.
                if (j == 0)
                    ;
                else
                    header_ll.addView(verticalLine());
                header_ll.addView(printHeaderTV(score));
                j++;
            }

            // Rows for previous weeks, most recent first, at most four
            content_ll.setOrientation(LinearLayout.VERTICAL);
            TeamData teamData = TeamData.getInstance();
            int i = 0;
            // With week 6, count runs 5, 4, 3, 2, and the break after the fourth row stops the
            // loop. With week 2, only week 1 is shown, and week 1 or less gives no rows.
            for (int count = week - 1; count > 0; count--) {
                LinearLayout data =  new LinearLayout(ctx);
                data.setOrientation(LinearLayout.HORIZONTAL);
                data.setWeightSum(headers_arr.size());
                data.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                // Every stats entry whose title contains "Week " plus count and that has a stats
                // object appends a full set of cells to this row.
                for(int x=0;x<this.stats.length(); x++){
                    JSONObject weekObj = this.stats.getJSONObject(x);
                    if(weekObj.has("title") && weekObj.getString("title").contains("Week "+count) && weekObj.has("stats")){
                        JSONObject weekStats = weekObj.getJSONObject("stats");
                        int j1 = 0;
                        for (String score : headers_arr) {
                            if (j1 == 0)
                                ;
                            else
                                data.addView(verticalLine());

                            if(score.equals("WEEK"))
                                data.addView(printValueTV(count+""));
                            else if(score.equals("OPP")) {
                                // The lookup key is player.getTeam_id() + count. When there is no
                                // entry for it, the cell reads BYE; else it names the other team,
                                // with "@" for an away game.
                                Game game = teamData.playerGames.get(player.getTeam_id() + count);
                                if(game == null){
                                    data.addView(printValueTV("BYE"));
                                } else if(game.realmGet$home_team_id().equals(player.getTeam_id())){
                                    data.addView(printValueTV(game.realmGet$away_team_id()));
                                } else {
                                    data.addView(printValueTV("@" + game.realmGet$home_team_id()));
                                }
                            } else {
                                // Any title other than WEEK, OPP and POINTS is read by that exact
                                // key from the week's stats object, for example "TOTAL_YDS".
                                if(!score.equals("POINTS"))
                                    data.addView(printValueTV(getValue(score, weekStats)));
                            }

                            j1++;
                        }
                    }
                }

                // The row is added even when no stats entry matched, and then it has no cells.
                content_ll.addView(data);

                if (++i == 4)
                    break;
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Returns the value as text, or "-" when the key is absent or reading it throws, so a missing
     * stat shows a dash and does not abort the row.
     */
    public String getValue(String item, JSONObject stats) {
        try {
            if (stats.has(item)) {
                return stats.getString(item);
            } else
                return "-";
        } catch (JSONException e) {
            return "-";
        }
    }

    /**
     * Builds a bold 9sp title cell with zero width and weight 1, so the parent's weight sum sets
     * its share. The 4dp vertical margins become pixels through screenDensity, giving 8 px at
     * density 2. "TOTAL_YDS" is shown as "TOTAL YDS".
     */
    public TextView printHeaderTV(String text) {
        TextView tv = new TextView(ctx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(0, (int) (4 * screenDensity), 0, (int) (4 * screenDensity));
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tv.setTextColor(Color.parseColor("#3a3a3a"));
        tv.setText(text.replace("TOTAL_", "TOTAL "));
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextSize(9);
        return tv;
    }

    /**
     * Uses the same sizing and colour as the title cell, but with plain 12sp text.
     */
    public TextView printValueTV(String text) {
        TextView tv = new TextView(ctx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(0, (int) (4 * screenDensity), 0, (int) (4 * screenDensity));
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tv.setTextColor(Color.parseColor("#3a3a3a"));
        tv.setText(text);
        tv.setTextSize(12);
        return tv;
    }

    /**
     * Builds a divider one dp wide, which is 3 px at density 3; the int cast truncates, so density
     * 1.5 gives 1 px.
     */
    public RelativeLayout verticalLine() {
        RelativeLayout vert_divider = new RelativeLayout(ctx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (screenDensity), LinearLayout.LayoutParams.MATCH_PARENT);
        vert_divider.setLayoutParams(params);
        vert_divider.setBackgroundColor(Color.parseColor("#efefef"));
        return vert_divider;
    }

    /**
     * Stores the default display's density (pixels per dp) in screenDensity. The width is read
     * with getSize, and getWidth is the fallback where getSize is not present.
     */
    public void getScreenWidth() {
        WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        int width;
        try {
            display.getSize(size);
            width = size.x;
        } catch (NoSuchMethodError e) {
            width = display.getWidth();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        this.screenDensity = metrics.density;
    }


}
