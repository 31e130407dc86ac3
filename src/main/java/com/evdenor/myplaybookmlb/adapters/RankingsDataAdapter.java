/*
 * Renders each player map as a horizontal row of statistic cells. The columns come from the
 * parallel arrays fields and widths, and field_map translates a column label into the key read
 * from the player map. getView inflates or recycles a row holding a single LinearLayout. On every
 * bind, setupPlayerCell clears that layout, builds one TextView cell per column, then applies
 * striping, per-row colours and, when ownership is shown, an ownership colour. The constructor
 * sets the screen metrics, the column maps and the ownership flag, and callers may replace the
 * public arrays and maps before rows are bound.
 */
package com.evdenor.myplaybookmlb.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.customobjects.User;

import java.util.ArrayList;
import java.util.HashMap;

public class RankingsDataAdapter extends BaseAdapter {

    public float screenDensity;
    /**
     * Display width in pixels minus 26 dp, set by getScreenWidth.
     */
    public int screenWidth;
    public ArrayList<HashMap<String, String>> players = new ArrayList<HashMap<String, String>>();
    /**
     * fields and widths are parallel: column i uses fields[i] with a width of widths[i] dp. The
     * loop runs over widths.length, so fields must be at least that long.
     */
    public String fields[] = new String[] {"Matchup", "AB", "R", "RBI", "HR", "SB", "AVG"};
    public int widths[] = new int[] {110, 50, 50, 50, 50, 50, 50};
    /**
     * When true, cell values are parsed with Html.fromHtml instead of being shown as plain text.
     */
    public boolean hasHTML = false;
    public boolean hideOwnership = false;
    /**
     * Left padding in pixels, applied to each row on every bind.
     */
    public int leftPadding = 0;
    TeamData team_data = TeamData.getInstance();
    private Context ctx;
    private LayoutInflater mInflater;
    private static final int TYPE_POSITION_HEADER = 1;
    private static final int TYPE_PLAYER = 0;
    private static final int TYPE_MAX_COUNT = 2;

    //Data Types
    public HashMap<String, String> field_map;
    /**
     * field_headers and field_can_sort map each column label to its header text and to whether the
     * column may be sorted; only Matchup is marked unsortable.
     */
    public HashMap<String, String> field_headers;
    public HashMap<String, Boolean> field_can_sort;

    public RankingsDataAdapter(Context ctx) {
        this.ctx = ctx;
        this.mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        getScreenWidth();

        // Maps a column label to the player-map key that holds its value, so the AVG column reads
        // battingAverage.
        field_map = new HashMap<>();
        field_map.put("Matchup", "Matchup");
        field_map.put("AB", "atBats");
        field_map.put("R", "runs");
        field_map.put("RBI", "rbi");
        field_map.put("HR", "hr");
        field_map.put("SB", "sb");
        field_map.put("AVG", "battingAverage");

        field_headers = new HashMap<>();
        field_headers.put("Matchup", "Matchup");
        field_headers.put("AB", "AB");
        field_headers.put("R", "R");
        field_headers.put("RBI", "RBI");
        field_headers.put("HR", "HR");
        field_headers.put("SB", "SB");
        field_headers.put("AVG", "AVG");

        field_can_sort = new HashMap<>();

        field_can_sort.put("Matchup", false);
        field_can_sort.put("AB", true);
        field_can_sort.put("R", true);
        field_can_sort.put("RBI", true);
        field_can_sort.put("HR", true);
        field_can_sort.put("SB", true);
        field_can_sort.put("AVG", true);

        User selected_user = new User(ctx);
        // Ownership colouring stays off unless the user is logged in and the shared TeamData has a
        // current league.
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
        if (convertView == null) {
            playerViewHolder = new PlayerViewHolder();

            // Only the holder is looked up here, because the cells inside it are rebuilt on each
            // bind.
            convertView = mInflater.inflate(R.layout.rankings_row_data, null);

            playerViewHolder.holder = (LinearLayout) convertView.findViewById(R.id.holder);

            convertView.setTag(playerViewHolder);

            setupPlayerCell(playerViewHolder, position);

        } else {
            playerViewHolder = (PlayerViewHolder) convertView.getTag();
            setupPlayerCell(playerViewHolder, position);
        }


        return convertView;
    }

    public static class PlayerViewHolder {
        public LinearLayout holder;
    }

    public void setupPlayerCell(PlayerViewHolder vh, final int position) {
        vh.holder.setPadding(leftPadding, 0, 0, 0);
        final HashMap<String, String> player = players.get(position);
        // Clearing first is required because a recycled row still holds the previous player's
        // cells; without it, cells would pile up on every rebind.
        vh.holder.removeAllViews();
        if (position % 2 == 0) {
            vh.holder.setBackgroundColor(Color.parseColor("#F7F7F7"));
        } else {
            vh.holder.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if (player.get("bg_color") != null) {
            vh.holder.setBackgroundColor(Color.parseColor(player.get("bg_color").toString()));
        }

        for (int i = 0; i < widths.length; i++) {

            int width = widths[i];
            String field = fields[i];

            LinearLayout field_holder = new LinearLayout(ctx);
            // The width is dp times density, so the 110 dp Matchup column is 330 px at density
            // 3.0, and the cell fills the row height.
            LinearLayout.LayoutParams field_holder_params = new LinearLayout.LayoutParams((int) (width * screenDensity), ViewGroup.LayoutParams.MATCH_PARENT);
            field_holder.setLayoutParams(field_holder_params);

            TextView tv = new TextView(ctx);
            LinearLayout.LayoutParams tv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            tv.setLayoutParams(tv_params);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(13);
            tv.setTextColor(Color.parseColor("#666666"));
            // The dash stays when the column has no field_map entry or the player map has no value
            // for its key.
            tv.setText("-");
            if (field_map.get(field) != null) {
                String field_key = field_map.get(field);
                if (player.get(field_key) != null) {
                    if (hasHTML) {
                        tv.setText(Html.fromHtml(player.get(field_key)));
                    } else {
                        tv.setText(player.get(field_key));
                    }
                }
                // An optional companion key, the field key plus COLOR (runsCOLOR for the R
                // column), recolours that cell and makes it bold. Its value must be a colour
                // string that Color.parseColor accepts, or parseColor throws.
                if (player.get(field_key+"COLOR") != null) {
                    tv.setTextColor(Color.parseColor(player.get(field_key+"COLOR")));
                    tv.setTypeface(null, Typeface.BOLD);
                }
            }

            field_holder.addView(tv);

            vh.holder.addView(field_holder);



            // This block sits inside the column loop, so it repeats once per column with the same
            // result. It resets the background to white and reapplies bg_color. Then, when there
            // is a current league and a player_id, it sets #dadefd for status 0, #eeeeee for
            // status 1 and white otherwise.
            if (!hideOwnership) {
                vh.holder.setBackgroundColor(Color.parseColor("#ffffff"));
                if (player.get("bg_color") != null) {
                    vh.holder.setBackgroundColor(Color.parseColor(player.get("bg_color").toString()));
                }
                if (team_data.current_league != null && player.get("player_id") != null) {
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


    }

    /**
     * Sets screenDensity and screenWidth from the default display, falling back to
     * Display.getWidth where getSize is unavailable. The constructor calls it before any row is
     * bound.
     */
    public void getScreenWidth() {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        int screenWidth = 0;
        try {
            display.getSize(point);
            screenWidth = point.x;
        } catch (NoSuchMethodError ignore) { // Older device
            screenWidth = display.getWidth();
        }

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // For example, a 1080 px display at density 3.0 gives 1080 - 78 = 1002.
        this.screenWidth = screenWidth - ((int) (26 * metrics.density));

        this.screenDensity = metrics.density;

    }
}
