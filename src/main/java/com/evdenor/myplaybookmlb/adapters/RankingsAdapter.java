/*
 * Binds a list of player rows, each a map of string keys to string values, into ListView rows.
 * Each row shows the name, position and team, an optional rank column and a background colour. The
 * constructor records screen density, the current week and whether ownership colouring applies.
 * getView inflates or recycles a row, caches its views in a PlayerViewHolder tag and passes it to
 * setupPlayerCell. The public flags hideRank, hideBottomRow and hideOwnership are read on every
 * bind, so a change appears after tableUpdated calls notifyDataSetChanged.
 */
package com.evdenor.myplaybookmlb.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.customobjects.User;

import java.util.ArrayList;
import java.util.HashMap;

public class RankingsAdapter extends BaseAdapter {

    public float screenDensity;
    /**
     * Rows are appended by addItem, and positions index straight into this list, so getItem and
     * setupPlayerCell throw for a position outside it.
     */
    public ArrayList<HashMap<String, String>> players = new ArrayList<HashMap<String, String>>();
    public boolean hideRank = false;
    public int start_sit_start = -1;
    /**
     * Set in the constructor from Helpers.getWeek, with 0 raised to 1, while helpers_week keeps
     * the unadjusted value. For example, a return of 0 gives week 1 and helpers_week 0.
     */
    public int week = 0;
    public int helpers_week = 0;
    public boolean hideBottomRow = false;
    public boolean hideOwnership = false;
    TeamData team_data = TeamData.getInstance();
    private Context ctx;
    private LayoutInflater mInflater;
    private static final int TYPE_POSITION_HEADER = 1;
    private static final int TYPE_PLAYER = 0;
    private static final int TYPE_MAX_COUNT = 2;

    public RankingsAdapter(Context ctx) {
        this.ctx = ctx;
        this.mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Runs first so that screenDensity is set before any row converts its dp widths to pixels.
        getScreenWidth();

        week = Helpers.getWeek(ctx);
        helpers_week = week;
        if (week == 0) {
            week = 1;
        }

        User selected_user = new User(ctx);
        // Ownership colouring needs both a logged-in user and a current league in the shared
        // TeamData. If either is missing it stays off unless a caller resets the public flag.
        if (!selected_user.isLoggedIn || team_data.current_league == null) {
            hideOwnership = true;
        }
    }

    public void addItem(final HashMap<String, String> item) {
            players.add(item);
    }

    public void tableUpdated() {
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return players.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only TYPE_PLAYER is ever returned, so every row uses the player layout, even though
        // getViewTypeCount reports two types.
        return TYPE_PLAYER;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final int type = getItemViewType(position);
        PlayerViewHolder playerViewHolder;
        // A row is inflated only when there is no view to recycle. Otherwise the cached holder is
        // reused and rebound, which avoids repeating the findViewById lookups.
        if (convertView == null) {
            if (type == TYPE_PLAYER) {
                playerViewHolder = new PlayerViewHolder();
                convertView = mInflater.inflate(R.layout.rankings_row_player, null);

                playerViewHolder.player_name_tv = (TextView) convertView.findViewById(R.id.player_name_tv);
                playerViewHolder.team_tv = (TextView) convertView.findViewById(R.id.team_tv);
                playerViewHolder.ecr_tv = (TextView) convertView.findViewById(R.id.ecr_tv);
                playerViewHolder.holder = (RelativeLayout) convertView.findViewById(R.id.holder);
                playerViewHolder.status_tv = (TextView) convertView.findViewById(R.id.status_tv);
                convertView.setTag(playerViewHolder);

                setupPlayerCell(playerViewHolder, position);
            }

        } else {

            if (type == TYPE_PLAYER) {
                playerViewHolder = (PlayerViewHolder) convertView.getTag();
                setupPlayerCell(playerViewHolder, position);
            }
        }


        return convertView;
    }

    public static class PlayerViewHolder {
        public TextView player_name_tv;
        public TextView team_tv;
        public TextView ecr_tv;
        public RelativeLayout holder;
        public TextView status_tv;
    }

    public void setupPlayerCell(PlayerViewHolder vh, final int position) {
        final HashMap<String, String> player = players.get(position);
        // Background colours are applied in layers, each overriding the last: the even/odd stripe,
        // then any bg_color from the row, then the ownership colour when ownership is shown. For
        // example, position 4 starts as #F7F7F7 and position 5 as #FFFFFF.
        if (position % 2 == 0) {
            vh.holder.setBackgroundColor(Color.parseColor("#F7F7F7"));
        } else {
            vh.holder.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if (player.get("bg_color") != null) {
            vh.holder.setBackgroundColor(Color.parseColor(player.get("bg_color").toString()));
        }
        //Name
        if (player.get("player_name") != null) {
            vh.player_name_tv.setText(player.get("player_name"));
        } else {
            vh.player_name_tv.setText("");
        }

        if (player.get("position_id") != null && player.get("team_id") != null) {
            vh.team_tv.setText(player.get("position_id") + " - " + player.get("team_id"));
        } else {
            vh.team_tv.setText("");
        }

        // The status from TeamData.player_status is appended as HTML in red to the team text set
        // just above, after a " - " separator.
        if (player.get("player_id") != null && team_data.player_status.get(player.get("player_id")) != null) {
            String raw_player_status = vh.team_tv.getText().toString() + " - <font color=\"#ff0000\">" + team_data.player_status.get(player.get("player_id")) + "</font>";
            vh.team_tv.setText(Html.fromHtml(raw_player_status));
        }

        if (hideBottomRow) {
            vh.team_tv.setVisibility(View.GONE);
            vh.status_tv.setVisibility(View.GONE);
            vh.player_name_tv.setLines(2);
        }

        // Widths are in dp scaled by screenDensity, so at density 2.0 the rank column is 16 px
        // when hidden and 112 px when shown. The existing layout params object is changed in
        // place.
        if (hideRank) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vh.ecr_tv.getLayoutParams();
            params.width = (int) (8 * screenDensity);
            vh.ecr_tv.setText("");
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vh.ecr_tv.getLayoutParams();
            params.width = (int) (56 * screenDensity);
            vh.ecr_tv.setText("-");
            // Rows without rank_val keep the dash.
            if (player.get("rank_val") != null) {
                vh.ecr_tv.setText(player.get("rank_val"));
            }
        }

        if (!hideOwnership) {
            if (hideRank) {
                // When the rank is hidden and ownership is shown, the rank cell's margins are
                // cleared.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vh.ecr_tv.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
            }
            // Ownership mode resets the stripe to white before reapplying bg_color, so alternating
            // stripes do not appear in this mode.
            vh.holder.setBackgroundColor(Color.parseColor("#ffffff"));
            if (player.get("bg_color") != null) {
                vh.holder.setBackgroundColor(Color.parseColor(player.get("bg_color").toString()));
            }
            if (team_data.current_league != null && player.get("player_id") != null) {
                // The parsed player_id is checked against the current league. A status of 0 gives
                // #dadefd, 1 gives #eeeeee and any other value white, and this overrides bg_color.
                int ownership = Helpers.getOwnershipStatus(Helpers.parseInt(player.get("player_id")), team_data.current_league);
                if (ownership == 0) {
                    vh.holder.setBackgroundColor(Color.parseColor("#dadefd"));
                } else if (ownership == 1) {
                    vh.holder.setBackgroundColor(Color.parseColor("#eeeeee"));
                } else {
                    vh.holder.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        }

    }

    /**
     * Stores the display density in screenDensity for the dp-to-pixel conversions in
     * setupPlayerCell. The width lookup falls back to Display.getWidth where getSize is
     * unavailable, and its result stays in a local variable.
     */
    public void getScreenWidth() {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        int screenWidth;
        try {
            display.getSize(point);
            screenWidth = point.x;
        } catch (NoSuchMethodError ignore) { // Older device
            screenWidth = display.getWidth();
        }

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        screenDensity = metrics.density;

    }
}
