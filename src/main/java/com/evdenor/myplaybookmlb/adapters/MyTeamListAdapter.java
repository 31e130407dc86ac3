/*
 * Builds the rows of the user's team list from Player entries appended with addItem, where an
 * entry with player id 0 stands for a section header showing its position text. Every position
 * uses the single player layout, and setupPlayerCell toggles between its header and player parts.
 * A player row combines the player's own fields with shared state the caller fills: colors and
 * player_news keyed by the player id as a string, InjuryStatus for injury text, and TeamData's
 * playerGames for today's game. From that game it derives the opponent, the opposing probable
 * pitcher and a starting or lineup status.
 */
package com.evdenor.myplaybookmlb.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.InjuryStatus;
import com.evdenor.myplaybookmlb.MyTeamScheduleFragment;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.customobjects.NewsItem;
import com.evdenor.myplaybookmlb.realm.Game;
import com.evdenor.myplaybookmlb.realm.Player;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class MyTeamListAdapter extends BaseAdapter {

    private Context ctx;
    private LayoutInflater mInflater;
    /**
     * Two view types are declared, but getItemViewType returns TYPE_PLAYER for every position, so
     * headers are drawn with the player layout.
     */
    private static final int TYPE_MAX_COUNT = 2;
    private static final int TYPE_PLAYER = 0;
    private static final int TYPE_POSITION_HEADER = 1;
    /**
     * Rows in display order, headers included; position indexes straight into this list.
     */
    public ArrayList<Player> mData = new ArrayList<>();
    /**
     * Keyed by the player id turned into a string, for example "123"; a player without an entry
     * shows an empty news line.
     */
    public HashMap<String, NewsItem> player_news = new HashMap<>();
    /**
     * Same string keys as player_news; values are color strings passed to Color.parseColor as the
     * row background, which throws on text it cannot parse.
     */
    public HashMap<String, String> colors = new HashMap<>();

    InjuryStatus injuryStatus = null;


    public int screenWidth;
    public float screenDensity;

    public int start_sit_start = -1;

    /**
     * week holds the value from Helpers.getWeek, except that a raw 0 becomes 1; helpers_week keeps
     * the raw value, so getWeek returning 0 leaves helpers_week 0 and week 1.
     */
    public int week = 0;
    public int helpers_week = 0;
    TeamData team_data = TeamData.getInstance();

    public MyTeamListAdapter(Context ctx) {
        this.ctx = ctx;
        this.mInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Runs before any row is built so screenDensity can scale the photo corner radius.
        getScreenWidth();

        injuryStatus = InjuryStatus.getInstance();

        week = Helpers.getWeek(ctx);
        helpers_week = week;

        if (helpers_week == 0) {
            week = 1;
        }
    }

    public void addItem(final Player item) {
        mData.add(item);
    }

    public void tableUpdated() {
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_PLAYER;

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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (convertView == null) {


            switch (type) {
                case TYPE_PLAYER:
                    final PlayerViewHolder p_holder = new PlayerViewHolder();
                    // Inflated without a parent, so root attributes that depend on a parent's
                    // layout params are not applied to the row.
                    convertView = mInflater.inflate(R.layout.my_team_row_player, null);


                    p_holder.player_image = (ImageView) convertView.findViewById(R.id.player_image);
                    p_holder.player_name_tv = (TextView) convertView.findViewById(R.id.player_name_tv);
                    p_holder.team_tv = (TextView) convertView.findViewById(R.id.team_tv);
                    p_holder.ecr_tv = (TextView) convertView.findViewById(R.id.ecr_tv);
                    p_holder.opp_tv = (TextView) convertView.findViewById(R.id.opp_tv);
                    p_holder.opp_time_tv = (TextView) convertView.findViewById(R.id.opp_time_tv);
                    p_holder.news_tv = (TextView) convertView.findViewById(R.id.news_tv);
                    p_holder.holder = (RelativeLayout) convertView.findViewById(R.id.holder);
                    p_holder.header_holder = (RelativeLayout) convertView.findViewById(R.id.header_holder);
                    p_holder.header_text = (TextView) convertView.findViewById(R.id.header_text);
                    p_holder.status_tv = (TextView) convertView.findViewById(R.id.status_tv);
                    p_holder.full_schedule_btn = (Button) convertView.findViewById(R.id.full_schedule_btn);

                    convertView.setTag(p_holder);
                    // Recycled rows keep the previous player's texts, colors and visibilities, so
                    // setupPlayerCell sets each of them on every call.
                    setupPlayerCell(p_holder, position);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_PLAYER:
                    final PlayerViewHolder holder2 = (PlayerViewHolder) convertView.getTag();
                    setupPlayerCell(holder2, position);
                    break;
            }
        }

        return convertView;
    }


    public void setupPlayerCell(PlayerViewHolder holder, int position) {
        Player p = mData.get(position);

        // A player id of 0 marks a position header row
        if (p.realmGet$player_id() == 0) {

            // Header rows hide the player section and show only the header text; player rows do
            // the reverse below, which recycled rows of either kind depend on.
            holder.holder.setVisibility(View.GONE);
            holder.header_holder.setVisibility(View.VISIBLE);

            holder.header_text.setText(p.realmGet$position_id());

        } else {

            holder.holder.setVisibility(View.VISIBLE);
            holder.header_holder.setVisibility(View.GONE);


            // Falls back to white when colors has no entry for this player.
            String color = "#ffffff";
            if (colors.get("" + p.realmGet$player_id()) != null) {
                color = colors.get("" + p.realmGet$player_id());
            }

            // Placeholder photo used unless the player has a non-empty square image URL.
            String url = "https://images.sports-app.example/images/photo_missing_square.jpg";

            holder.holder.setBackgroundColor(Color.parseColor(color));


            if (p.getSquare_image_url() != null && !p.getSquare_image_url().equals("")) {
                url = p.getSquare_image_url();
            }

            // Corners are rounded with a radius of 40dp, for example 80 px at density 2.0, and no
            // margin.
            Picasso.with(ctx).load(url).transform(new RoundedCornersTransformation((int) (40 * screenDensity), 0))
                    .into(holder.player_image);

            String team_str = "";

            // Commas in the eligible positions get a following space, so positions "1B,OF" on team
            // "ABC" give "1B, OF - ABC".
            team_str += (p.getEligiblePositionId()).replace(",", ", ") + " - " + p.realmGet$team_id();

            holder.team_tv.setText("");
            // Injured players get the injury type appended in the injury color after a dash.
            // Others show the plain text only when both eligible positions and team id are set;
            // otherwise the field stays empty.
            if (injuryStatus != null && injuryStatus.containsInjuredPlayer(p.realmGet$player_id())) {

                Spannable text = new SpannableString(injuryStatus.getInjuryType(p.realmGet$player_id()));
                text.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.injury)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.team_tv.setText(TextUtils.concat(team_str, " - ", text));

            } else if (p.getEligiblePositionId() != null && p.getTeam_id() != null) {
                holder.team_tv.setText(team_str);
            }

            holder.player_name_tv.setText("");
            if (p.getPlayer_name() != null) {
                holder.player_name_tv.setText(p.getPlayer_name());
            }

            // A vbr of 0 is treated as unranked and shown as a dash.
            int ecr_rank = p.realmGet$vbr();
            holder.ecr_tv.setText("-");
            if (ecr_rank != 0) {
                holder.ecr_tv.setText("" + ecr_rank);
            }

            holder.opp_tv.setTextColor(Color.parseColor("#000000"));
            holder.opp_tv.setText("");

            // Status defaults to a gray dash and only changes when today's game gives a reason.
            holder.status_tv.setText("-");
            holder.status_tv.setTextColor(Color.parseColor("#666666"));
            // playerGames is keyed by team id followed by today's date formatted by
            // Helpers.formatDateURL; no entry means no game today, and the opponent shows a dash.
            if (team_data.playerGames.get(p.getTeam_id() + Helpers.formatDateURL(Helpers.Today())) != null) {

                holder.opp_time_tv.setVisibility(View.VISIBLE);

                Game g = team_data.playerGames.get(p.getTeam_id() + Helpers.formatDateURL(Helpers.Today()));
                // Starts by assuming the player's team is away: the opponent is the home team,
                // shown with "@", facing the home probable pitcher. If the player's team is the
                // home team, all three switch to the away side.
                String opp = g.realmGet$home_team_id();
                String vs = "@";
                long time_long = g.realmGet$scheduled_start();
                int p_id = g.realmGet$home_probable_id();
                if (g.realmGet$home_team_id().equals(p.realmGet$team_id())) {
                    opp = g.realmGet$away_team_id();
                    vs = "vs. ";
                    p_id = g.realmGet$away_probable_id();
                }
                // scheduled_start is in seconds, so it is scaled to milliseconds before being
                // formatted as hour and minute.
                Date d = new Date(time_long * 1000L);
                DateFormat f = new DateFormat();
                String time = f.format("h:mm", d).toString();

                // Bolds the matchup and adds the start time in parentheses, for example "@ ABC
                // (7:05)".
                holder.opp_tv.setText(Html.fromHtml("<b>" + vs + " " + opp + " </b>(" + time + ")"));
                holder.opp_time_tv.setText("-");

                // opp_time_tv shows the opposing probable pitcher's short name, or a dash when
                // that pitcher is not found.
                Player pitcher = Helpers.getPlayer(p_id);
                if (pitcher != null)
                    holder.opp_time_tv.setText(pitcher.realmGet$short_name());

                // A player whose eligible positions contain the letter P is marked Starting, in
                // green, only when listed as the probable starter for the player's own side;
                // otherwise the dash stays. Other players take their status from the game's lineup
                // check: In Lineup, Out, or the dash for any other result.
                if(p.getEligiblePositionId().contains("P")){
                    if(p.realmGet$team_id().equals(g.realmGet$home_team_id())){
                        if(g.realmGet$home_probable_id()==p.realmGet$player_id()){
                            holder.status_tv.setTextColor(Color.parseColor("#468847"));
                            holder.status_tv.setText("Starting");
                        }
                    } else{
                        if(g.realmGet$away_probable_id()==p.realmGet$player_id()){
                            holder.status_tv.setTextColor(Color.parseColor("#468847"));
                            holder.status_tv.setText("Starting");
                        }
                    }
                } else if(g.checkPlayerLineup(p)== Game.LineupStatus.InLineup){
                    holder.status_tv.setTextColor(Color.parseColor("#468847"));
                    holder.status_tv.setText("In Lineup");
                } else if(g.checkPlayerLineup(p)== Game.LineupStatus.NotInLineup){
                    holder.status_tv.setTextColor(Color.parseColor("#b94a48"));
                    holder.status_tv.setText("Out");
                }

            } else {
                holder.opp_tv.setText("-");
                holder.opp_time_tv.setVisibility(View.GONE);
            }

            holder.news_tv.setText("");
            if (player_news.get("" + p.getPlayer_id()) != null) {
                holder.news_tv.setText(player_news.get("" + p.getPlayer_id()).title);
            }

            // Each tap builds a schedule fragment with a "Full Schedule" title argument.
            holder.full_schedule_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyTeamScheduleFragment fragment;
                    Bundle bundle;
                    fragment = new MyTeamScheduleFragment();
                    bundle = new Bundle();
                    bundle.putString("title", "Full Schedule");
                    fragment.setArguments(bundle);
                }
            });
        }


    }

    /**
     * Sets "BYE" when playerGames has no entry keyed by the team id followed by the week number,
     * for example "ABC5"; otherwise both text views are left as they are.
     */
    public void printWeek(TextView week_tv, TextView opp_tv, int week, Player p) {
        if (team_data.playerGames.get(p.getTeam_id() + week) == null) {
            week_tv.setText("BYE");
        }
    }


    /**
     * Stores the pixel width less 26dp in screenWidth and the density in screenDensity, falling
     * back to Display.getWidth where getSize is missing.
     */
    public void getScreenWidth() {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width;
        Point size = new Point();


        try {
            display.getSize(size);
            width = size.x;
        } catch (NoSuchMethodError e) {
            width = display.getWidth();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        screenWidth = width - (int) (26 * metrics.density);
        screenDensity = metrics.density;
    }

    /**
     * Holds the child views looked up once per inflated row; header_holder and holder are the two
     * sections that setupPlayerCell shows one at a time.
     */
    public static class PlayerViewHolder {
        public TextView player_name_tv;
        public TextView team_tv;
        public ImageView player_image;
        public TextView ecr_tv;
        public TextView opp_tv, opp_time_tv;
        public TextView news_tv, status_tv;

        public RelativeLayout header_holder;
        public RelativeLayout holder;

        public TextView header_text;
        public Button full_schedule_btn;
    }

}
