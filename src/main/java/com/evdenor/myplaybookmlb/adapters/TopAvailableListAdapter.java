/*
 * Binds a list of Player objects to list rows, where a row whose player id is 0 acts as a position
 * header and every other row shows one player's line. getView inflates or recycles a row, caches
 * its child views in a PlayerViewHolder and hands it to setupPlayerCell, which fills either the
 * header labels or the player details. Player details come from state the caller fills beforehand:
 * colors and player_news keyed by player id as a string, the InjuryStatus and TeamData singletons,
 * and each player's rest-of-season projections. Because rows are recycled, each bind has to
 * overwrite every field it shows.
 */
package com.evdenor.myplaybookmlb.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.InjuryStatus;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.RankingsFragment;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.customobjects.NewsItem;
import com.evdenor.myplaybookmlb.realm.Game;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.realm.Stat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Callers add rows in display order with addItem, including id-0 header rows, then call
 * tableUpdated to redraw.
 */
public class TopAvailableListAdapter extends BaseAdapter {

    /**
     * getItemViewType only returns TYPE_PLAYER, so header rows share the player layout and are
     * told apart by a player id of 0 instead.
     */
    private static final int TYPE_PLAYER = 0;
    private static final int TYPE_POSITION_HEADER = 1;
    private static final int TYPE_MAX_COUNT = 2;
    /**
     * Rows in display order; getCount and getItem read this list directly, so changes reach the
     * list view only after tableUpdated.
     */
    public ArrayList<Player> mData = new ArrayList<Player>();
    /**
     * Keyed by the player id as a string, e.g. "123"; a match puts that item's title in the row's
     * news line.
     */
    public HashMap<String, NewsItem> player_news = new HashMap<String, NewsItem>();

    /**
     * Maps a player id string to a color string that Color.parseColor accepts, such as "#ffeeee";
     * players with no entry get white.
     */
    public HashMap<String,String> colors = new HashMap<String,String>();
    private LayoutInflater mInflater;
    private Context ctx;
    public int screenWidth;
    public float screenDensity;
    /**
     * Header labels and stat keys are parallel by index: hittersStatsHeader[3] "HR" labels the
     * value read with hittersStats[3] "hr", so each pair of arrays must change together. The
     * pitcher arrays have five entries, which is why the sixth stat column is hidden for pitchers.
     */
    private String[] hittersStatsHeader = {"AB", "R", "RBI", "HR", "SB", "AVG"};
    private String[] hittersStats = {"atBats", "runs", "rbi", "hr", "sb", "battingAverage"};
    private String[] pitchersStatsHeader = {"W", "SV", "K", "ERA",  "WHIP"};
    private String[] pitchersStats = {"wins", "saves", "k", "era", "whip"};
    public int start_sit_start = -1;
    /**
     * week holds Helpers.getWeek raised to 1 when it returns 0, while helpers_week keeps the
     * unmodified value.
     */
    public int week = 0;
    public int helpers_week = 0;
    public InjuryStatus injuryStatus = InjuryStatus.getInstance();
    TeamData team_data = TeamData.getInstance();


    /**
     * Reads screen metrics and the week once at construction; the context is kept for inflating
     * rows, reading resources and logging events.
     */
    public TopAvailableListAdapter(Context context) {
        ctx = context;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getScreenWidth();
        week = Helpers.getWeek(ctx);
        helpers_week = week;
        if (week == 0) {
            week = 1;
        }
    }

    public void addItem(final Player item) {
        mData.add(item);
    }
    /**
     * Call after changing mData, colors or player_news so the visible rows are bound again.
     */
    public void tableUpdated(){
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_PLAYER;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Player getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * With no recycled view, a row is inflated and its children are looked up once into a
     * PlayerViewHolder stored as the view's tag; a recycled view gives its holder back from the
     * tag. Either way setupPlayerCell rebinds the row for this position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PlayerViewHolder playerViewHolder = null;
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_PLAYER:
                    playerViewHolder = new PlayerViewHolder();
                    convertView = mInflater.inflate(R.layout.top_available_row_player, null);
                    playerViewHolder.player_name_tv = (TextView) convertView.findViewById(R.id.player_name_tv);
                    playerViewHolder.team_tv = (TextView) convertView.findViewById(R.id.team_tv);
                    playerViewHolder.ecr_tv = (TextView) convertView.findViewById(R.id.ecr_tv);
                    playerViewHolder.opp_tv = (TextView) convertView.findViewById(R.id.opp_tv);
                    playerViewHolder.opp_time_tv = (TextView) convertView.findViewById(R.id.opp_time_tv);
                    playerViewHolder.news_tv = (TextView)convertView.findViewById(R.id.news_tv);
                    playerViewHolder.holder = (RelativeLayout)convertView.findViewById(R.id.holder);
                    playerViewHolder.header_holder = (RelativeLayout)convertView.findViewById(R.id.header_holder);
                    playerViewHolder.header_text = (TextView)convertView.findViewById(R.id.header_text);
                    playerViewHolder.all_btn = (Button)convertView.findViewById(R.id.all_btn);
                    playerViewHolder.week_tv = (TextView)convertView.findViewById(R.id.week_tv);


                    playerViewHolder.stat_header_1 = (TextView)convertView.findViewById(R.id.stat_header_1);
                    playerViewHolder.stat_header_2 = (TextView)convertView.findViewById(R.id.stat_header_2);
                    playerViewHolder.stat_header_3 = (TextView)convertView.findViewById(R.id.stat_header_3);
                    playerViewHolder.stat_header_4 = (TextView)convertView.findViewById(R.id.stat_header_4);
                    playerViewHolder.stat_header_5 = (TextView)convertView.findViewById(R.id.stat_header_5);
                    playerViewHolder.stat_header_6 = (TextView)convertView.findViewById(R.id.stat_header_6);
                    playerViewHolder.stat_value_1 = (TextView)convertView.findViewById(R.id.stat_value_1);
                    playerViewHolder.stat_value_2 = (TextView)convertView.findViewById(R.id.stat_value_2);
                    playerViewHolder.stat_value_3 = (TextView)convertView.findViewById(R.id.stat_value_3);
                    playerViewHolder.stat_value_4 = (TextView)convertView.findViewById(R.id.stat_value_4);
                    playerViewHolder.stat_value_5 = (TextView)convertView.findViewById(R.id.stat_value_5);
                    playerViewHolder.stat_value_6 = (TextView)convertView.findViewById(R.id.stat_value_6);

                    convertView.setTag(playerViewHolder);
                    setupPlayerCell(playerViewHolder, position);
                    break;

            }
        } else {
            // setup cell
            switch (type) {
                case TYPE_PLAYER:
                    // The tag is a PlayerViewHolder here because that is the only holder this
                    // adapter sets on its views.
                    playerViewHolder = (PlayerViewHolder) convertView.getTag();
                    setupPlayerCell(playerViewHolder, position);
                    break;

            }
        }
        return convertView;

    }



    /**
     * Header rows hide the player block, show the header block and set column labels; player rows
     * do the reverse and fill name, team line, rank, projected stats, today's matchup and news. A
     * view may arrive from another position, so the visibility of both blocks is set on every
     * bind.
     */
    public void setupPlayerCell(PlayerViewHolder playerViewHolder, int position){
        Player p = mData.get(position);
        if(p.realmGet$player_id() == 0){
            playerViewHolder.holder.setVisibility(View.GONE);
            playerViewHolder.header_holder.setVisibility(View.VISIBLE);
            playerViewHolder.header_text.setText(p.getEligiblePositionId());
            // The header picks pitcher columns only when position_id is exactly "SP" or "RP",
            // whereas player rows below match SP or RP anywhere in the eligible positions list.
            if(p.getPosition_id().equals("SP") || p.getPosition_id().equals("RP")){
                setPitcherHeaderStats(playerViewHolder);

            }else{
                setHitterHeaderStats(playerViewHolder);
            }
            playerViewHolder.week_tv.setText("Today");

            // Captured as final so the click listener, which outlives this call, keeps the
            // position of the header it was bound with; each rebind sets a new listener.
            final String pos = mData.get(position).realmGet$position_id();
            playerViewHolder.all_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds RankingsFragment arguments titled from the position, e.g. "SP" gives
                    // "Top Available SPs", and logs the event "top_available_see_all_SP".
                    RankingsFragment newFragment = new RankingsFragment();
                    Bundle args = new Bundle();
                    args.putString("title", "Top Available " + pos + "s");
                    args.putString("passed_position", pos);
                    newFragment.setArguments(args);
                    Helpers.logFirebaseEvent("top_available_see_all_" + pos, ctx);
                }
            });


        }else {
            playerViewHolder.holder.setVisibility(View.VISIBLE);
            playerViewHolder.header_holder.setVisibility(View.GONE);
            // Falls back to white when colors has no entry; Color.parseColor throws
            // IllegalArgumentException for an unparsable value, so entries must be valid color
            // strings.
            String color = "#ffffff";
            if(colors.get(""+p.realmGet$player_id()) != null)
                color = colors.get(""+p.realmGet$player_id());
            playerViewHolder.holder.setBackgroundColor(Color.parseColor(color));

            if (p.getPlayer_name() != null) {
                playerViewHolder.player_name_tv.setText(p.getPlayer_name());
            }
            if ((p.getPosition_id() != null && p.getTeam_id() != null)) {
                StringBuilder sb = new StringBuilder();
                // Eligible positions such as "1B,OF" become "1B, OF", followed by " - " and the
                // team id.
                sb.append(p.getEligiblePositionId().replace(",",", "));
                sb.append(" - ");
                sb.append(p.realmGet$team_id());

                // An injured player gets the injury type appended as a span in the injury color,
                // which TextUtils.concat preserves; otherwise the plain text is shown.
                if(injuryStatus != null && injuryStatus.containsInjuredPlayer(p.realmGet$player_id())) {
                    Spannable WordtoSpan = new SpannableString(injuryStatus.getInjuryType(p.realmGet$player_id()));
                    WordtoSpan.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.injury)), 0, WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    playerViewHolder.team_tv.setText(TextUtils.concat(sb.toString(), " - ", WordtoSpan));
                }else if (p.getEligiblePositionId() != null && p.getTeam_id() != null) {
                    playerViewHolder.team_tv.setText(sb.toString());
                }

            }
            // A vbr of 0 shows "-" instead of a rank.
            int ecr = p.realmGet$vbr();
            if (ecr == 0) {
                playerViewHolder.ecr_tv.setText("-");
            } else {
                playerViewHolder.ecr_tv.setText("" + ecr);
            }
            // Any eligible position list containing SP or RP, such as "1B,RP", gets the five
            // pitcher values rather than hitter values.
            if(p.getEligiblePositionId().contains("SP") || p.getEligiblePositionId().contains("RP")){
                setPitcherStats(playerViewHolder, p);
            }else{
                setHittersStats(playerViewHolder, p);
            }


            // Reset before the lookup so a recycled row does not keep a previous player's matchup
            // or pitcher.
            playerViewHolder.opp_tv.setTextColor(Color.parseColor("#000000"));
            playerViewHolder.opp_tv.setText("");
            playerViewHolder.opp_time_tv.setText("-");
            // Games are keyed by team id followed by today's date as formatted by
            // Helpers.formatDateURL.
            final Game start_game = team_data.playerGames.get(p.getTeam_id()+Helpers.formatDateURL(Helpers.Today()));
            if(start_game != null) {
                playerViewHolder.opp_time_tv.setVisibility(View.VISIBLE);
                Game game = team_data.playerGames.get(p.getTeam_id()+Helpers.formatDateURL(Helpers.Today()));
                String opp = game.realmGet$home_team_id();
                // Starts from the away view, where the opponent is the home team marked "@" with
                // the home probable pitcher; if the player's team is the home team it switches to
                // "vs. ", the away team and the away probable pitcher.
                String home_away = "@";
                int probable_id = game.realmGet$home_probable_id();
                if (game.realmGet$home_team_id().equals(p.realmGet$team_id())) {
                    home_away = "vs. ";
                    opp = game.realmGet$away_team_id();
                    probable_id = game.realmGet$away_probable_id();
                }
                // scheduled_start is in seconds; multiplying by 1000L gives milliseconds in long
                // arithmetic, e.g. 1,500,000,000 s becomes 1,500,000,000,000 ms, beyond the int
                // range.
                Date time = new Date(game.realmGet$scheduled_start() * 1000L);
                // "h:mm" is a 12-hour clock without AM/PM, e.g. "7:05".
                String rise_format = "h:mm";
                String rise_time = DateFormat.format(rise_format, time).toString();

                playerViewHolder.opp_tv.setText(Html.fromHtml("<b>" + home_away + " " + opp + " </b>(" + rise_time + ")"));
                // The pitcher line keeps the "-" set earlier when Helpers.getPlayer finds no
                // player for that id.
                Player prob_pitcher = Helpers.getPlayer(probable_id);
                if (prob_pitcher != null) {
                    playerViewHolder.opp_time_tv.setText(prob_pitcher.realmGet$short_name());
                }
            }else{
                playerViewHolder.opp_tv.setText("-");
                playerViewHolder.opp_time_tv.setVisibility(View.GONE);
            }

            // set the news tv
            playerViewHolder.news_tv.setText("");
            // News was cleared just above so a recycled row drops the previous headline; a title
            // is shown only when player_news has an entry for this id.
            if(player_news.get(""+p.getPlayer_id()) != null)
                playerViewHolder.news_tv.setText(player_news.get(""+p.getPlayer_id()).title);


        }
    }

    /**
     * Writes the matchup for the day i days after today into week, in the same "@"/"vs. " and time
     * format as setupPlayerCell, or "BYE" when the team has no game that day. pitcher is set to
     * "-" only when a game exists and is left as it was on a bye.
     */
    public void printWeek(TextView week, TextView pitcher, int i, Player p){
        Date d = Helpers.addDays(Helpers.Today(),i);
        Game game = team_data.playerGames.get(p.getTeam_id()+Helpers.formatDateURL(d));
        if(game != null) {
            game = team_data.playerGames.get(p.getTeam_id()+Helpers.formatDateURL(d));
            String opp = game.realmGet$home_team_id();
            String home_away = "@";
            int probable_id = game.realmGet$home_probable_id();
            if (game.realmGet$home_team_id().equals(p.realmGet$team_id())) {
                home_away = "vs. ";
                opp = game.realmGet$away_team_id();
                probable_id = game.realmGet$away_probable_id();
            }
            Date time = new Date(game.realmGet$scheduled_start() * 1000L);
            String rise_format = "h:mm";
            String rise_time = DateFormat.format(rise_format, time).toString();

            week.setText(Html.fromHtml("<b>" + home_away + " " + opp + " </b>(" + rise_time + ")"));
            pitcher.setText("-");
        }else{
            week.setText("BYE");

        }

    }



    /**
     * Caches each row's child views so binding skips findViewById; stat columns 1 to 6 pair a
     * header label with its value.
     */
    public static class PlayerViewHolder {
        public TextView player_name_tv;
        public TextView team_tv;
        public TextView ecr_tv;
        public TextView opp_tv;
        public TextView opp_time_tv;
        public TextView news_tv;
        public RelativeLayout holder;
        public RelativeLayout header_holder;
        public TextView header_text;
        public Button all_btn;
        public TextView week_tv;

        public TextView stat_header_1;
        public TextView stat_header_2;
        public TextView stat_header_3;
        public TextView stat_header_4;
        public TextView stat_header_5;
        public TextView stat_header_6;
        public TextView stat_value_1;
        public TextView stat_value_2;
        public TextView stat_value_3;
        public TextView stat_value_4;
        public TextView stat_value_5;
        public TextView stat_value_6;

    }

    /**
     * Stores the display width less 26 times the density, and the density itself; e.g. 1080 px at
     * density 3.0 gives 1080 − 78 = 1002.
     */
    public void getScreenWidth(){
        int width;
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        // getSize throws NoSuchMethodError on platforms that lack it, and the catch falls back to
        // getWidth.
        try {
            display.getSize(size);
            width = size.x;
        } catch (NoSuchMethodError e) {
            // older platforms lack Display.getSize
            width = display.getWidth();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // The cast truncates, e.g. density 2.625 gives 68.25, so 68 px are subtracted.
        width -= (int)(26 * metrics.density);
        screenWidth = width;
        screenDensity = metrics.density;

    }

    /**
     * Pitchers have five columns, so the sixth header is hidden; setHitterHeaderStats makes it
     * visible again, which a recycled header row relies on.
     */
    private void setPitcherHeaderStats(PlayerViewHolder playerViewHolder) {
        playerViewHolder.stat_header_1.setText(pitchersStatsHeader[0]);
        playerViewHolder.stat_header_2.setText(pitchersStatsHeader[1]);
        playerViewHolder.stat_header_3.setText(pitchersStatsHeader[2]);
        playerViewHolder.stat_header_4.setText(pitchersStatsHeader[3]);
        playerViewHolder.stat_header_5.setText(pitchersStatsHeader[4]);
        playerViewHolder.stat_header_6.setVisibility(View.GONE);
    }

    private void setHitterHeaderStats(PlayerViewHolder playerViewHolder) {
        playerViewHolder.stat_header_1.setText(hittersStatsHeader[0]);
        playerViewHolder.stat_header_2.setText(hittersStatsHeader[1]);
        playerViewHolder.stat_header_3.setText(hittersStatsHeader[2]);
        playerViewHolder.stat_header_4.setText(hittersStatsHeader[3]);
        playerViewHolder.stat_header_5.setText(hittersStatsHeader[4]);
        playerViewHolder.stat_header_6.setText(hittersStatsHeader[5]);
        playerViewHolder.stat_header_6.setVisibility(View.VISIBLE);
    }

    /**
     * Values come from rest-of-season projections; counting stats are rounded to whole numbers,
     * e.g. 12.6 wins shows "13". With no projections the value views keep their current text, and
     * any exception is caught and logged so binding goes on.
     */
    private void setPitcherStats(PlayerViewHolder playerViewHolder, Player p) {
        try {
            playerViewHolder.stat_value_6.setVisibility(View.GONE);
            Stat stats = p.getProjectionsROS();
            if(stats != null){
                // "#.00" keeps two decimals and drops a zero integer part: 3.456 shows "3.46" and
                // 0.95 shows ".95".
                DecimalFormat threeDec = new DecimalFormat("#.00");
                playerViewHolder.stat_value_1.setText( "" + (int)Math.round(stats.getDouble(pitchersStats[0])));
                playerViewHolder.stat_value_2.setText( "" + (int)Math.round(stats.getDouble(pitchersStats[1])));
                playerViewHolder.stat_value_3.setText( "" + (int)Math.round(stats.getDouble(pitchersStats[2])));
                playerViewHolder.stat_value_4.setText( threeDec.format((stats.getDouble(pitchersStats[3]))));
                playerViewHolder.stat_value_5.setText( threeDec.format((stats.getDouble(pitchersStats[4]))));
            }
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }
    }

    /**
     * Same flow as setPitcherStats with six hitter columns, showing again the sixth value that
     * setPitcherStats hides.
     */
    private void setHittersStats(PlayerViewHolder playerViewHolder, Player p) {
        try {
            playerViewHolder.stat_value_6.setVisibility(View.VISIBLE);
            Stat stats = p.getProjectionsROS();
            if(stats != null){
                // ".000" gives three decimals in batting-average form, e.g. 0.2871 shows ".287".
                DecimalFormat threeDec = new DecimalFormat(".000");
                playerViewHolder.stat_value_1.setText( "" + (int)Math.round(stats.getDouble(hittersStats[0])));
                playerViewHolder.stat_value_2.setText( ""+ (int)Math.round(stats.getDouble(hittersStats[1])));
                playerViewHolder.stat_value_3.setText( "" + (int)Math.round(stats.getDouble(hittersStats[2])));
                playerViewHolder.stat_value_4.setText( "" + (int)Math.round(stats.getDouble(hittersStats[3])));
                playerViewHolder.stat_value_5.setText( "" + (int)Math.round(stats.getDouble(hittersStats[4])));
                playerViewHolder.stat_value_6.setText( threeDec.format((stats.getDouble(hittersStats[5]))));
            }
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }
    }
}
