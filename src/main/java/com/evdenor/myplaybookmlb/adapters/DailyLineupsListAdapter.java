/*
 * Builds the rows of a list of baseball games, one per Game that callers append with addGame
 * before calling tableUpdated to refresh the list. getView recycles rows through a view holder and
 * hands each one to setupCell. setupCell writes the start time, team names and probable starters,
 * and fills each team's column with one row per lineup entry through printLineup and
 * printPlayerRow. Player lookups go through Helpers, some with the adapter's own Realm instance.
 * Every row size is a dp value scaled by the screen density that the constructor reads through
 * getScreenWidth.
 */
package com.evdenor.myplaybookmlb.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.realm.Game;
import com.evdenor.myplaybookmlb.realm.Lineup;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.realm.PlayerLineup;
import com.evdenor.myplaybookmlb.realm.Stat;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

public class DailyLineupsListAdapter extends BaseAdapter {

    /**
     * Used for the inflater, the window service and as the context of every view created in
     * printPlayerRow and printTV.
     */
    private Context ctx;

    /**
     * Backing list in display order; position indexes into it directly, so getItem and setupCell
     * throw IndexOutOfBoundsException for positions past its size.
     */
    ArrayList<Game> games = new ArrayList<>();
    TeamData team_data = TeamData.getInstance();

    private LayoutInflater mInflater;

    /**
     * Set by getScreenWidth; screenDensity must be set before any row is built, since every dp
     * size below is multiplied by it.
     */
    public int screenWidth;
    public float screenDensity;

    /**
     * Opened when the adapter is built and used for the probable-starter lookups in setupCell; a
     * Realm instance belongs to the thread that opened it, so the adapter has to be built and
     * bound on that same thread.
     */
    final Realm realm = Realm.getDefaultInstance();

    public DailyLineupsListAdapter(Context ctx) {
        this.ctx = ctx;
        this.mInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Runs here so screenDensity is known before the first getView call.
        getScreenWidth();
    }

    /**
     * Call after one or more addGame calls; adding alone does not notify the list.
     */
    public void tableUpdated() {
        notifyDataSetChanged();
    }

    public void addGame(Game new_game) {
        games.add(new_game);
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public Game getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when games are inserted before others.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LineupViewHolder holder;

        if (convertView == null) {
            // Inflating against parent with attachToRoot false keeps the layout's root params
            // while leaving attachment to the list.
            convertView = mInflater.inflate(R.layout.daily_lineup_row, parent, false);
            holder = new LineupViewHolder();

            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.away_team_layout = (LinearLayout) convertView.findViewById(R.id.away_team_layout);
            holder.home_team_layout = (LinearLayout) convertView.findViewById(R.id.home_team_layout);
            holder.home_starter_tv = (TextView) convertView.findViewById(R.id.home_starter_tv);
            holder.away_starter_tv = (TextView) convertView.findViewById(R.id.away_starter_tv);
            holder.home_tv = (TextView) convertView.findViewById(R.id.home_tv);
            holder.away_tv = (TextView) convertView.findViewById(R.id.away_tv);
            holder.lineup_ll = (LinearLayout) convertView.findViewById(R.id.lineup_ll);
            holder.no_lineups_tv = (TextView) convertView.findViewById(R.id.no_lineup_tv);

            // Stored on the view so a recycled row comes back with its holder and skips the
            // findViewById calls.
            convertView.setTag(holder);
            setupCell(holder, position);

        } else {
            holder = (LineupViewHolder) convertView.getTag();
            // Recycled rows still hold the previous game's lineup rows and texts, so setupCell
            // must reset every field it touches.
            setupCell(holder, position);

        }

        return convertView;
    }


    public void setupCell(LineupViewHolder holder, int position) {
        Game g = games.get(position);
        String home_logo = "http://images.sports-app.example/images/mlb/teams/100x100/" + g.realmGet$home_team_id() + ".png";
        String away_logo = "http://images.sports-app.example/images/mlb/teams/100x100/" + g.realmGet$away_team_id() + ".png";

        // scheduled_start is in seconds; the 1000L factor turns it into milliseconds in long
        // arithmetic, so 1,000 seconds becomes 1,000,000 ms. The pattern prints hour and minute on
        // one line and the time zone on the next.
        holder.time_tv.setText(DateFormat.format("h:mm\nzzz", new Date(g.realmGet$scheduled_start() * 1000L)).toString());

        // Clearing the team columns first keeps a recycled row from stacking new player rows under
        // the ones from its last game.
        holder.away_team_layout.removeAllViews();
        holder.away_tv.setText(Helpers.getTeamName(g.realmGet$away_team_id()));
        holder.home_tv.setText(Helpers.getTeamName(g.realmGet$home_team_id()));

        holder.away_team_layout.removeAllViews();
        holder.home_team_layout.removeAllViews();

        holder.home_team_layout.removeAllViews();
        holder.away_team_layout.removeAllViews();

        // Becomes true when at least one side has a non-empty lineup; only if neither does is the
        // lineup area hidden and the no-lineup text shown.
        boolean lineup_checker = false;
        if (g.realmGet$home_lineup() != null && g.realmGet$home_lineup().getPlayers().size() > 0) {
            printLineup(holder.home_team_layout, g.realmGet$home_lineup(), false);
            lineup_checker = true;
        }

        if (g.realmGet$away_lineup() != null && g.realmGet$away_lineup().getPlayers().size() > 0) {
            printLineup(holder.away_team_layout, g.realmGet$away_lineup(), true);
            lineup_checker = true;
        }

        if (!lineup_checker) {
            holder.lineup_ll.setVisibility(View.GONE);
            holder.no_lineups_tv.setVisibility(View.VISIBLE);
        } else {
            holder.lineup_ll.setVisibility(View.VISIBLE);
            holder.no_lineups_tv.setVisibility(View.GONE);
        }

        // Reset to a dash so a recycled row never keeps the previous game's starter when this
        // game's probable is not found.
        holder.away_starter_tv.setText("-");
        holder.home_starter_tv.setText("-");

        Player p_h = Helpers.getPlayer(g.realmGet$home_probable_id(), realm);
        Player p_a = Helpers.getPlayer(g.realmGet$away_probable_id(), realm);

        if (p_h != null)
            holder.home_starter_tv.setText(p_h.realmGet$short_name());
        if (p_a != null)
            holder.away_starter_tv.setText(p_a.realmGet$short_name());
    }

    /**
     * Adds one row per lineup entry in lineup order. An entry with player id 0, or one whose
     * player is not found, gets a row of dashes. Otherwise the row shows the player's short name,
     * the entry's position and the rest-of-season projected batting average, or a dash when there
     * is no projection.
     */
    public void printLineup( LinearLayout team_layout,  Lineup l, boolean is_away) {
        if (l.getPlayers().size() > 0) {
            for (PlayerLineup player : l.getPlayers()) {
                if (player.realmGet$player_id() == 0) {
                    team_layout.addView(printPlayerRow("-", "-", "-", is_away));
                } else {
                    Player p = Helpers.getPlayer(player.realmGet$player_id());
                    if (p != null) {
                        String ave = "-";
                        Stat stat = p.getProjectionsROS();
                        if (stat != null) {
                            // The pattern has no integer digit and three decimals, so 0.2857
                            // prints as .286, 0 as .000 and 1.0 as 1.000.
                            DecimalFormat format = new DecimalFormat(".000");
                            ave = format.format(stat.realmGet$battingAverage());
                        }
                        team_layout.addView(printPlayerRow(p.realmGet$short_name(),
                                ave,
                                player.realmGet$position(), is_away));
                    } else {
                        team_layout.addView(printPlayerRow("-", "-", "-", is_away));
                    }
                }
            }
        }
    }

    /**
     * Builds one 25dp-high horizontal row from three text views. Away rows run rating, position,
     * then a name that fills the remaining width and is right-aligned. Home rows run the same
     * columns in reverse with the name left-aligned, so the two team columns mirror each other.
     */
    public LinearLayout printPlayerRow( String player, String rating,  String position, boolean is_away) {

        LinearLayout row = new LinearLayout(ctx);
        // On a density of 2.0 the row is 50 px high.
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (25 * screenDensity)));
        row.setOrientation(LinearLayout.HORIZONTAL);

        if(is_away){
            TextView rating_tv = new TextView(ctx);
            LinearLayout.LayoutParams rating_params = new LinearLayout.LayoutParams((int) (35 * screenDensity), LinearLayout.LayoutParams.MATCH_PARENT);
            rating_params.setMargins((int) (11 * screenDensity), 0, 0, 0);

            rating_tv.setLayoutParams(rating_params);
            rating_tv.setGravity(Gravity.CENTER);
            rating_tv.setText(rating);
            rating_tv.setTextSize(10);
            rating_tv.setTextColor(Color.parseColor("#212121"));
            row.addView(rating_tv);

            TextView position_tv = new TextView(ctx);
            position_tv.setLayoutParams(new LinearLayout.LayoutParams((int) (35 * screenDensity), LinearLayout.LayoutParams.MATCH_PARENT));
            position_tv.setGravity(Gravity.CENTER);
            position_tv.setText(position);
            position_tv.setTextSize(10);
            position_tv.setTextColor(Color.parseColor("#212121"));
            row.addView(position_tv);

            TextView player_tv = new TextView(ctx);
            // Width 0 with weight 1 gives the name whatever width the two fixed 35dp columns and
            // the margins leave.
            LinearLayout.LayoutParams player_params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            player_params.setMargins((int) (5 * screenDensity), 0, (int) (8 * screenDensity), 0);
            player_tv.setLayoutParams(player_params);
            player_tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            player_tv.setText(player);
            player_tv.setSingleLine(true);
            player_tv.setTextSize(10);
            player_tv.setTextColor(Color.parseColor("#212121"));
            row.addView(player_tv);

        } else{
            TextView player_tv = new TextView(ctx);
            LinearLayout.LayoutParams player_params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            player_params.setMargins((int) (8 * screenDensity), 0, (int) (5 * screenDensity), 0);
            player_tv.setLayoutParams(player_params);
            player_tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            player_tv.setText(player);
            player_tv.setSingleLine(true);
            player_tv.setTextSize(10);
            player_tv.setTextColor(Color.parseColor("#212121"));
            row.addView(player_tv);

            TextView position_tv = new TextView(ctx);
            position_tv.setLayoutParams(new LinearLayout.LayoutParams((int) (35 * screenDensity), LinearLayout.LayoutParams.MATCH_PARENT));
            position_tv.setGravity(Gravity.CENTER);
            position_tv.setText(position);
            position_tv.setTextSize(10);
            position_tv.setTextColor(Color.parseColor("#212121"));
            row.addView(position_tv);

            TextView rating_tv = new TextView(ctx);
            LinearLayout.LayoutParams rating_params = new LinearLayout.LayoutParams((int) (35 * screenDensity), LinearLayout.LayoutParams.MATCH_PARENT);
            rating_params.setMargins(0, 0, (int) (11 * screenDensity), 0);
            rating_tv.setLayoutParams(rating_params);

            rating_tv.setGravity(Gravity.CENTER);
            rating_tv.setText(rating);
            rating_tv.setTextSize(10);
            rating_tv.setTextColor(Color.parseColor("#212121"));
            row.addView(rating_tv);
        }

        return row;
    }

    /**
     * Returns a 25dp-high, 13sp black label with a 6dp top margin, left-aligned unless the text is
     * exactly "Lineup not set", which is centered.
     */
    public TextView printTV(String text, String position) {
        TextView text_tv = new TextView(ctx);
        LinearLayout.LayoutParams text_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (25 * screenDensity));
        text_params.setMargins(0, (int) (6 * screenDensity), 0, 0);
        text_tv.setLayoutParams(text_params);
        text_tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        text_tv.setText(text);
        text_tv.setTextSize(13);
        text_tv.setTextColor(Color.BLACK);

        if (text.equals("Lineup not set")) {
            text_tv.setGravity(Gravity.CENTER);
        }

        return text_tv;
    }

    /**
     * Reads the display width in pixels and the density; screenWidth keeps the width less 26dp, so
     * a 1080 px screen at density 3.0 gives 1080 - 78 = 1002.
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
     * Holds the child views that getView looks up once per inflated row; it is kept as the row's
     * tag.
     */
    public static class LineupViewHolder {
        public ImageView icon;
        public TextView home_tv, away_tv;
        public TextView away_starter_tv, home_starter_tv;
        public ImageView away_team_iv, home_team_iv;
        public TextView time_tv, no_lineups_tv;
        public LinearLayout lineup_ll, away_team_layout, home_team_layout;
    }


}
