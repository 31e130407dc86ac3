/*
 * Binds baseball players to list rows, showing either the start list or the sit list depending on
 * isStart, which getCount, getItem and setupPlayerCell all read. Each entry becomes one of three
 * row kinds: a blank spacer when its player is null, a section header when its player id is 0, or
 * a player row. A player row shows projected stats, today's or tomorrow's opponent from the shared
 * TeamData games map, the opposing probable pitcher and any status note. Background colors come
 * from a running counter and are cached per list position, so resetColorPosition should run before
 * the contents are rebuilt.
 */
package com.evdenor.myplaybookmlb.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.customobjects.StartSitPlayer;
import com.evdenor.myplaybookmlb.realm.Game;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.realm.Stat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class StartSitListAdapter extends BaseAdapter {
    /**
     * Entries are kept in display order; the list index is the ListView position used by getItem
     * and setupPlayerCell.
     */
    public ArrayList<StartSitPlayer> startData = new ArrayList<>();
    public ArrayList<StartSitPlayer> sitData = new ArrayList<>();
    public HashMap<String, String> colors = new HashMap<>();

    private LayoutInflater mInflater;
    /**
     * Running counter whose parity picks the row color: odd gives white, even gives light grey. It
     * advances in binding order rather than position order, which is why each position's first
     * color is cached.
     */
    private int rowColorPosition = 1;
    /**
     * Holds the color each position received the first time it was bound. Scrolling back to a row
     * reuses that color even though rowColorPosition has moved on since.
     */
    private HashMap<Integer, String> positionColorMap = new HashMap<>();
    /**
     * Selects which of startData or sitData backs the adapter; call tableUpdated after changing it
     * so the list re-reads its count and rows.
     */
    public boolean isStart = true;
    /**
     * "-2" selects tomorrow's projections and tomorrow's game date, and "1007" selects weekly
     * projections. Any other value, including the default "-1", uses daily projections and today's
     * game.
     */
    public String source_string = "-1";
    /**
     * Display width minus 26dp, filled in by getScreenWidth during construction.
     */
    public int screenWidth;
    public int start_sit_start = -1;
    /**
     * Week from Helpers.getWeek with 0 raised to 1; helpers_week keeps the raw value, so callers
     * can still tell a reported 0 apart from week 1.
     */
    public int week = 0;
    public int helpers_week = 0;
    public float screenDensity;

    /**
     * Only TYPE_PLAYER is ever returned by getItemViewType; headers and spacers are drawn by
     * toggling parts of the same player layout.
     */
    private static final int TYPE_PLAYER = 0;
    private static final int TYPE_POSITION_HEADER = 1;

    private static final int TYPE_MAX_COUNT = 2;

    /**
     * Shared singleton that supplies playerGames for opponent lookup and player_status for status
     * notes.
     */
    TeamData team_data = TeamData.getInstance();

    private Context ctx;

    /**
     * The screen width and week are both computed once, here, so a later rotation or week change
     * is not reflected until a new adapter is built.
     */
    public StartSitListAdapter(Context ctx) {
        this.ctx = ctx;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getScreenWidth();
        this.week = Helpers.getWeek(ctx);
        this.helpers_week = this.week;
        if (this.week == 0) {
            this.week = 1;
        }
    }

    public void addItem(StartSitPlayer item) {
    }

    /**
     * Call after editing startData, sitData, isStart or source_string so visible rows are rebound.
     */
    public void tableUpdated() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (isStart) {
            return startData.size();
        } else {
            return sitData.size();
        }
    }

    @Override
    public StartSitPlayer getItem(int position) {
        if (isStart) {
            return startData.get(position);
        } else {
            return sitData.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable across changes to the lists.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_PLAYER;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    /**
     * On first use this inflates the row, caches its views in a PlayerViewHolder stored as the
     * tag, then binds it; recycled rows skip the lookups and only rebind through setupPlayerCell.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        PlayerViewHolder playerHolder = null;
        int rowType = getItemViewType(position);

        if (convertView == null) {
            if (rowType == TYPE_PLAYER) {
                playerHolder = new PlayerViewHolder();
                convertView = mInflater.inflate(R.layout.start_sit_row_player, null);
                playerHolder.player_name_tv = (TextView) convertView.findViewById(R.id.player_name_tv);
                playerHolder.team_tv = (TextView) convertView.findViewById(R.id.team_tv);
                playerHolder.position_tv = (TextView) convertView.findViewById(R.id.position_tv);
                playerHolder.opp_tv = (TextView) convertView.findViewById(R.id.opp_tv);
                playerHolder.opp_time_tv = (TextView) convertView.findViewById(R.id.opp_time_tv);
                playerHolder.holder = (RelativeLayout) convertView.findViewById(R.id.holder);
                playerHolder.row = (RelativeLayout) convertView.findViewById(R.id.row);

                playerHolder.stat_header_1 = (TextView) convertView.findViewById(R.id.stat_header_1);
                playerHolder.stat_header_2 = (TextView) convertView.findViewById(R.id.stat_header_2);
                playerHolder.stat_header_3 = (TextView) convertView.findViewById(R.id.stat_header_3);
                playerHolder.stat_header_4 = (TextView) convertView.findViewById(R.id.stat_header_4);
                playerHolder.stat_header_5 = (TextView) convertView.findViewById(R.id.stat_header_5);

                playerHolder.stat1 = (TextView) convertView.findViewById(R.id.stat1);
                playerHolder.stat2 = (TextView) convertView.findViewById(R.id.stat2);
                playerHolder.stat3 = (TextView) convertView.findViewById(R.id.stat3);
                playerHolder.stat4 = (TextView) convertView.findViewById(R.id.stat4);
                playerHolder.stat5 = (TextView) convertView.findViewById(R.id.stat5);

                playerHolder.ecr_tv = (TextView) convertView.findViewById(R.id.ecr_tv);

                playerHolder.header_holder = (RelativeLayout) convertView.findViewById(R.id.header_holder);
                playerHolder.header_text = (TextView) convertView.findViewById(R.id.header_text);

                convertView.setTag(playerHolder);
                setupPlayerCell(playerHolder, position);
            }
        } else {
            // Only one view type exists, so every recycled view carries a PlayerViewHolder tag.
            switch (rowType) {
                case TYPE_PLAYER:
                    playerHolder = (PlayerViewHolder) convertView.getTag();
                    setupPlayerCell(playerHolder, position);
            }
        }
        return convertView;
    }

    /**
     * Binds one row from the entry at position in the active list. Because views are recycled,
     * every branch sets visibility and background explicitly, and player rows reset their text
     * before filling it in.
     */
    public void setupPlayerCell(PlayerViewHolder playerHolder, int position) {
        String color;

        // Example: with the counter at 1 the row is white; after one increment it is 2 and the
        // next new row gets #F7F7F7.
        if (rowColorPosition % 2 == 0) {
            color = "#F7F7F7";
        } else {
            color = "#ffffff";
        }
        Player currentItem = null;
        String position_str;
        int pos_id;
        boolean is_header = false;
        // All fields come from the same entry of whichever list isStart selects.
        if (this.isStart) {
            currentItem = this.startData.get(position).player;
            position_str = this.startData.get(position).position;
            pos_id = this.startData.get(position).percent;
            is_header = this.startData.get(position).locked;
        } else {
            currentItem = this.sitData.get(position).player;
            position_str = this.sitData.get(position).position;
            pos_id = this.sitData.get(position).percent;
            is_header = this.sitData.get(position).locked;
        }

        // A null player is a spacer. The holder is made INVISIBLE so it keeps its height, while
        // the header is GONE, and the counter still advances.
        if (currentItem == null) {
            if (!positionColorMap.containsKey(position)) {
                positionColorMap.put(position, color);
            }
            playerHolder.header_holder.setVisibility(View.GONE);
            playerHolder.holder.setVisibility(View.INVISIBLE);
            rowColorPosition++;
            playerHolder.row.setBackgroundColor(Color.parseColor(positionColorMap.get(position)));
        } else if (currentItem.realmGet$player_id() == 0) {
            if (!positionColorMap.containsKey(position)) {
                positionColorMap.put(position, "#FFFFFF");
            }
            playerHolder.row.setBackgroundColor(Color.parseColor(positionColorMap.get(position)));
            playerHolder.holder.setVisibility(View.GONE);
            playerHolder.header_holder.setVisibility(View.VISIBLE);
            playerHolder.header_text.setText(position_str);
            // Only the exact label "HITTERS" gets batting columns; any other label gets pitching
            // columns, matching the stat order filled in below.
            if (position_str.equals("HITTERS")) {
                playerHolder.stat_header_1.setText("R");
                playerHolder.stat_header_2.setText("RBI");
                playerHolder.stat_header_3.setText("HR");
                playerHolder.stat_header_4.setText("SB");
                playerHolder.stat_header_5.setText("AVG.");
            } else {
                playerHolder.stat_header_1.setText("W");
                playerHolder.stat_header_2.setText("SV");
                playerHolder.stat_header_3.setText("K");
                playerHolder.stat_header_4.setText("ERA");
                playerHolder.stat_header_5.setText("WHIP");
            }
        } else {
            playerHolder.header_holder.setVisibility(View.GONE);
            playerHolder.holder.setVisibility(View.VISIBLE);

            if (!positionColorMap.containsKey(position)) {
                positionColorMap.put(position, color);
            }
            rowColorPosition++;
            playerHolder.row.setBackgroundColor(Color.parseColor(positionColorMap.get(position)));

            // Cleared first so a recycled row never shows a previous player's name when this one
            // has none.
            playerHolder.player_name_tv.setText("");
            if (currentItem.getPlayer_name() != null) {
                playerHolder.player_name_tv.setText(currentItem.getPlayer_name());
            }

            playerHolder.team_tv.setText("");
            // The "position - team" text appears only when both values exist; otherwise it stays
            // empty, and a status note added later starts with " - ".
            if (currentItem.getEligiblePositionId() != null && currentItem.getTeam_id() != null) {
                String pos = currentItem.getEligiblePositionId();


                String team_abbrev = currentItem.getTeam_id();

                playerHolder.team_tv.setText(pos + " - " + team_abbrev);

            }

            int player_vbr = currentItem.realmGet$vbr();

            // A vbr of 0 means no rank and is shown as a dash.
            if (player_vbr == 0) {
                playerHolder.ecr_tv.setText("-");
            } else {
                playerHolder.ecr_tv.setText(player_vbr + "");
            }

            playerHolder.opp_tv.setTextColor(Color.parseColor("#000000"));

            // Defaults for the case where no projection or game is found below.
            playerHolder.opp_tv.setText("");
            playerHolder.stat1.setText("-");
            playerHolder.stat2.setText("-");
            playerHolder.stat3.setText("-");
            playerHolder.stat4.setText("-");
            playerHolder.stat5.setText("-");

            // Any position id containing the letter P is treated as a pitcher and gets W, SV, K,
            // ERA and WHIP; all others get batting stats.
            if (currentItem.realmGet$position_id().contains("P")) {
                // it's pitcher
                DecimalFormat stats_format = new DecimalFormat("0.0");
                // "#.00" prints two decimals and drops a leading zero, e.g. 3.456 becomes "3.46"
                // and 0.5 becomes ".50".
                DecimalFormat era_format = new DecimalFormat("#.00");
                DecimalFormat avg_format = new DecimalFormat(".000");
                // Daily projections are the fallback, and stats stay as dashes if the chosen
                // projection is null.
                Stat stat = currentItem.getProjectionsDaily();
                if (this.source_string.equals("-2")) {
                    stat = currentItem.getProjectionsTomorrow();
                } else if (this.source_string.equals("1007")) {
                    stat = currentItem.getProjectionsWeekly();
                }
                if (stat != null) {
                    playerHolder.stat1.setText("" + stats_format.format(stat.realmGet$wins()));
                    playerHolder.stat2.setText("" + stats_format.format(stat.realmGet$saves()));
                    playerHolder.stat3.setText("" + stats_format.format(stat.realmGet$k()));
                    playerHolder.stat4.setText("" + era_format.format(stat.realmGet$era()));
                    playerHolder.stat5.setText("" + era_format.format(stat.realmGet$whip()));
                }
            } else {
                // ".000" formats a batting average like 0.2857 as ".286".
                DecimalFormat avg_format = new DecimalFormat(".000");
                DecimalFormat stats_format = new DecimalFormat("0.0");
                Stat stat = currentItem.getProjectionsDaily();
                if (this.source_string.equals("-2")) {
                    stat = currentItem.getProjectionsTomorrow();
                } else if (this.source_string.equals("1007")) {
                    stat = currentItem.getProjectionsWeekly();
                }
                if (stat != null) {
                    playerHolder.stat1.setText("" + stats_format.format(stat.realmGet$runs()));
                    playerHolder.stat2.setText("" + stats_format.format(stat.realmGet$rbi()));
                    playerHolder.stat3.setText("" + stats_format.format(stat.realmGet$hr()));
                    playerHolder.stat4.setText("" + stats_format.format(stat.realmGet$sb()));
                    playerHolder.stat5.setText("" + avg_format.format(stat.realmGet$battingAverage()));
                }

            }

            // Games are keyed by team id followed by this formatted date, so a source of "-2"
            // looks up tomorrow's game.
            String date_str = Helpers.formatDateURL(Helpers.Today());
            if (this.source_string.equals("-2")) {
                date_str = Helpers.formatDateURL(Helpers.Tomorrow());
            }

            Game g = team_data.playerGames.get(currentItem.getTeam_id() + date_str);
            if (g != null) {
                playerHolder.opp_time_tv.setVisibility(View.VISIBLE);
                String opp_team_id = g.realmGet$home_team_id();
                int opp_player_id = g.realmGet$home_probable_id();
                String start = "@";


                // If the player's team is at home, the opponent is the away team and the prefix
                // becomes "vs. "; otherwise the opponent is the home team with "@". Because a
                // space is added later, the result reads "@ ABC" or "vs.  ABC".
                if (g.realmGet$home_team_id().equals(currentItem.realmGet$team_id())) {
                    opp_team_id = g.realmGet$away_team_id();
                    opp_player_id = g.realmGet$away_probable_id();
                    start = "vs. ";
                }
                // scheduled_start is in seconds. It is cast to long before multiplying by 1000, so
                // the millisecond value cannot overflow an int.
                Date date = new Date((long) g.realmGet$scheduled_start() * 1000);
                DateFormat format = new DateFormat();
                // "h:mma" gives a time such as "7:05PM" in the device's time zone.
                String formatted = format.format("h:mma", date).toString();


                String bold_opp = "<b>" + start + " " + opp_team_id + " </b>" + "(" + formatted + ")";


                playerHolder.opp_tv.setText(Html.fromHtml(bold_opp));
                // The second line shows the opposing probable pitcher and defaults to a dash when
                // Helpers.getPlayer finds nobody.
                String opp_million_str = "-";
                playerHolder.opp_time_tv.setText(opp_million_str);
                Player p = Helpers.getPlayer(opp_player_id);

                if (p != null) {
                    String vbr_str = p.realmGet$short_name();
                    // A ranked pitcher reads like "Name (#12)"; an unranked one (vbr 0) shows only
                    // the short name.
                    if (p.realmGet$vbr() != 0) {
                        vbr_str = p.realmGet$short_name() + " (#" + p.realmGet$vbr() + ")";
                    }
                    playerHolder.opp_time_tv.setText(vbr_str);

                }
            } else {
                // With no game for that team and date, the opponent is a dash and the pitcher line
                // is hidden.
                playerHolder.opp_tv.setText("-");
                playerHolder.opp_time_tv.setVisibility(View.GONE);

            }

            // Status is keyed by the player id as a string and appended in red through
            // Html.fromHtml, after the team text has been set above.
            String status = team_data.player_status.get(currentItem.getPlayer_id() + "");
            if (status != null) {
                String team_str = playerHolder.team_tv.getText().toString();
                String appended = team_str + " - <font color=\"#ff0000\">" + status + "</font>";
                playerHolder.team_tv.setText(Html.fromHtml(appended));
            }
        }
    }

    /**
     * Caches one row's view lookups; the same holder serves spacer, header and player rows.
     */
    public static class PlayerViewHolder {
        public TextView player_name_tv;
        public TextView team_tv;
        public TextView position_tv;
        public TextView opp_tv;
        public TextView opp_time_tv;
        public TextView stat_header_1;
        public TextView stat_header_2;
        public TextView stat_header_3;
        public TextView stat_header_4;
        public TextView stat_header_5;
        public TextView stat1;
        public TextView stat2;
        public TextView stat3;
        public TextView stat4;
        public TextView stat5;
        public TextView ecr_tv;
        public RelativeLayout holder;
        public RelativeLayout row;
        public RelativeLayout header_holder;
        public TextView header_text;
    }

    /**
     * Uses Display.getSize and falls back to the deprecated getWidth where that method is missing,
     * then subtracts 26dp. Example: 1080px at density 2.0 gives 1080 - 52 = 1028.
     */
    public void getScreenWidth() {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        int width;
        try {
            display.getSize(size);
            width = size.x;
        } catch (NoSuchMethodError e) {
            width = display.getWidth();  // deprecated
        }
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        width = width - (int) (26 * displaymetrics.density);

        screenWidth = width;
        screenDensity = displaymetrics.density;
    }

    /**
     * Clears the cached colors and restarts the counter at 1, so the first row bound afterwards is
     * white again.
     */
    public void resetColorPosition() {
        this.positionColorMap = new HashMap<>();
        rowColorPosition = 1;
    }

    /**
     * Rows are not refreshed here; call tableUpdated afterwards so they rebind with the new
     * projection source and game date.
     */
    public void setSourceString(String source) {
        this.source_string = source;
    }
}
