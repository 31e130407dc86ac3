/*
 * Binds Player rows for a list with a check mark per player, where a row with player id 0 is a
 * position header and other rows show a photo, name, positions and team, rank and any status.
 * getView inflates or recycles a row and setupPlayerCell fills it from mData and from state the
 * caller sets: colors keyed by player id string, selected_players, and the TeamData singleton's
 * player_status. After changing any of these the caller calls tableUpdated so visible rows are
 * rebound.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.realm.Player;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class TradeAnalyzerPlayerListAdapter extends BaseAdapter {

    private static final int TYPE_PLAYER = 0;
    private static final int TYPE_POSITION_HEADER = 1;
    private static final int TYPE_MAX_COUNT = 2;
    public ArrayList<Player> mData = new ArrayList<Player>();
    /**
     * Ids of selected players; List.contains compares the boxed id with equals, so the int from
     * realmGet$player_id matches an entry of the same value.
     */
    public ArrayList<Integer> selected_players = new ArrayList<Integer>();

    /**
     * Maps a player id string to a color string for Color.parseColor; ids with no entry use white.
     */
    public HashMap<String, String> colors = new HashMap<String, String>();
    private LayoutInflater mInflater;
    private Context ctx;
    public int screenWidth;
    public float screenDensity;
    /**
     * week is Helpers.getWeek raised to 1 when it returns 0; helpers_week keeps the raw value.
     */
    public int week = 0;
    public int helpers_week = 0;
    TeamData team_data = TeamData.getInstance();


    public TradeAnalyzerPlayerListAdapter(Context context) {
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

    public void tableUpdated() {
        this.notifyDataSetChanged();
    }

    /**
     * Every row uses the player layout; header rows are recognized in setupPlayerCell by a player
     * id of 0.
     */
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
     * On first use a row is inflated and its children cached in a PlayerViewHolder kept as the
     * view's tag; a recycled view reuses that tag. setupPlayerCell then rebinds the row for this
     * position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PlayerViewHolder playerViewHolder = null;
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_PLAYER:
                    playerViewHolder = new PlayerViewHolder();
                    convertView = mInflater.inflate(R.layout.trade_row_player, null);
                    playerViewHolder.player_name_tv = (TextView) convertView.findViewById(R.id.player_name_tv);
                    playerViewHolder.team_tv = (TextView) convertView.findViewById(R.id.team_tv);
                    playerViewHolder.ecr_tv = (TextView) convertView.findViewById(R.id.ecr_tv);
                    playerViewHolder.holder = (RelativeLayout) convertView.findViewById(R.id.holder);
                    playerViewHolder.player_iv = (ImageView) convertView.findViewById(R.id.player_iv);
                    playerViewHolder.check_iv = (ImageView) convertView.findViewById(R.id.check_iv);
                    playerViewHolder.header_holder = (RelativeLayout) convertView.findViewById(R.id.header_holder);
                    playerViewHolder.header_text = (TextView) convertView.findViewById(R.id.header_text);

                    convertView.setTag(playerViewHolder);
                    setupPlayerCell(playerViewHolder, position);
                    break;

            }
        } else {
            // setup cell
            switch (type) {
                case TYPE_PLAYER:
                    playerViewHolder = (PlayerViewHolder) convertView.getTag();
                    setupPlayerCell(playerViewHolder, position);
                    break;

            }
        }
        return convertView;

    }


    /**
     * Each branch sets the visibility of both blocks and every player field, because a recycled
     * view may still hold a header or another player.
     */
    public void setupPlayerCell(PlayerViewHolder playerViewHolder, int pos) {
        Player p = mData.get(pos);
        if (p.realmGet$player_id() == 0) {
            playerViewHolder.holder.setVisibility(View.GONE);
            playerViewHolder.header_holder.setVisibility(View.VISIBLE);
            // The header shows the raw position_id rather than the eligible positions list.
            playerViewHolder.header_text.setText(p.realmGet$position_id());

        } else {
            playerViewHolder.header_holder.setVisibility(View.GONE);
            playerViewHolder.holder.setVisibility(View.VISIBLE);
            String color = "#ffffff";
            if (colors.get("" + p.realmGet$player_id()) != null)
                color = colors.get("" + p.realmGet$player_id());
            playerViewHolder.holder.setBackgroundColor(Color.parseColor(color));

            if (p.getPlayer_name() != null) {
                playerViewHolder.player_name_tv.setText(p.getPlayer_name());
            } else {
                playerViewHolder.player_name_tv.setText("");
            }
            // Clearing to "" when data is missing keeps a recycled row from showing the previous
            // player's text.
            if ((p.getEligiblePositionId() != null && p.getTeam_id() != null)) {
                playerViewHolder.team_tv.setText(p.getEligiblePositionId() + " - " + p.getTeam_id());
            } else {
                playerViewHolder.team_tv.setText("");
            }
            int ecr = p.realmGet$vbr();
            if (ecr == 0) {
                playerViewHolder.ecr_tv.setText("-");
            } else {
                playerViewHolder.ecr_tv.setText("" + ecr);
            }
            // Fallback image URL, used when the player's square image URL is null or empty.
            String image_url = "http://images.app.example/images/photo_missing_square.jpg";
            if ((p.getSquare_image_url() != null && !p.getSquare_image_url().equals(""))) {
                image_url = p.getSquare_image_url();
            }
            // Picasso loads the image into player_iv with corners rounded at 40 times the density,
            // e.g. 120 px at density 3.0, and no margin.
            Picasso.with(ctx)
                    .load(image_url)
                    .transform(new RoundedCornersTransformation((int) (screenDensity * 40), 0))
                    .into(playerViewHolder.player_iv);

            // When player_status has an entry, the text just set on team_tv is read back, followed
            // by " - " and the status in a red font tag, and parsed with Html.fromHtml.
            if (team_data.player_status.get("" + p.getPlayer_id()) != null) {
                String s = playerViewHolder.team_tv.getText().toString() + " - <font color=\"" + "#ff0000" + "\">" + team_data.player_status.get("" + p.getPlayer_id()) + "</font>";
                playerViewHolder.team_tv.setText(Html.fromHtml(s));
            }

            // Reset to the unselected icon first so a recycled row shows the selected icon only
            // when this player's id is in selected_players.
            playerViewHolder.check_iv.setImageResource(R.drawable.wsis_unselected);
            if (selected_players.contains(p.realmGet$player_id())) {
                playerViewHolder.check_iv.setImageResource(R.drawable.wsis_selected);

            }

        }
    }


    /**
     * Holds a row's child views so rebinding skips findViewById.
     */
    public static class PlayerViewHolder {
        public TextView player_name_tv;
        public TextView team_tv;
        public TextView ecr_tv;
        public RelativeLayout holder;
        public RelativeLayout header_holder;
        public TextView header_text;
        public ImageView player_iv;
        public ImageView check_iv;
    }

    /**
     * Stores the display width less 26 times the density, plus the density, which setupPlayerCell
     * uses for the photo corner radius; getWidth is the fallback where getSize is missing.
     */
    public void getScreenWidth() {
        int width;
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        try {
            display.getSize(size);
            width = size.x;
        } catch (NoSuchMethodError e) {
            // older platforms lack Display.getSize
            width = display.getWidth();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        width -= (int) (26 * metrics.density);
        screenWidth = width;
        screenDensity = metrics.density;

    }

}
