/*
 * Shows a weekly schedule grid for the user's team in the current league, loaded from Realm after
 * a short delay while a loading dialog is visible. loadWeeks splits the roster into hitter and
 * pitcher sections and fills mData and colors. printScroller then draws the player names column
 * from them, and printWeeks draws one column per upcoming day. printWeek fills each day cell from
 * team_data.playerGames. Rows are matched across columns only by position, so every column adds
 * the same sequence of row heights, and the tap buttons carry indexes into mData that the shared
 * listener resolves.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.realm.Game;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.ui.PassThroughScrollView;
import com.leo.simplearcloader.SimpleArcDialog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;

public class MyTeamScheduleFragment extends BaseFragment {
    LinearLayout week_ll;
    RelativeLayout dashboard_list_view_rl;
    HorizontalScrollView horizontal_scrollview;
    Button dw_btn;
    PassThroughScrollView side_scroller;
    LinearLayout player_name_ll;
    LinearLayout player_week_ll;
    RelativeLayout side_back;
    RelativeLayout side_back_shadow;

    TextView error_tv;
    TextView error_team_tv;
    RelativeLayout error_rl;

    /**
     * Multiplier from dp to pixels; every size in the print methods is a dp value times this, cast
     * to int. It stays 1 until onCreateView reads the display metrics.
     */
    float screenDensity = 1;

    /**
     * Shown in onCreateView and dismissed at the end of loadWeeks.
     */
    SimpleArcDialog pDialog;
    /**
     * One listener shared by every player-row button; each button's tag is that player's position
     * in mData.
     */
    View.OnClickListener listener;

    /**
     * Rows in display order: a "Hitters" placeholder, the hitters, a "Pitchers" placeholder, then
     * the pitchers. Placeholders have player_id 0, which the print methods treat as a section
     * header.
     */
    public ArrayList<Player> mData = new ArrayList<>();
    /**
     * Maps a player id, as a string, to that row's stripe color in hex; rows with no entry fall
     * back to white.
     */
    public HashMap<String, String> colors = new HashMap<>();

    private RelativeLayout view;

    private Dictionary<Integer, Integer> listViewItemHeights = new Hashtable<Integer, Integer>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = (RelativeLayout) inflater.inflate(R.layout.my_team_schedule_fragment_layout, container, false);
        super.onCreateView(inflater, container, savedInstanceState);

        dashboard_list_view_rl = (RelativeLayout) view.findViewById(R.id.dashboard_list_view_rl);
        week_ll = (LinearLayout) view.findViewById(R.id.week_ll);

        horizontal_scrollview = (HorizontalScrollView) view.findViewById(R.id.horizontal_scrollview);

        TeamData.getInstance();
        side_scroller = (PassThroughScrollView) view.findViewById(R.id.side_scroller);

        side_back = (RelativeLayout) view.findViewById(R.id.side_back);
        side_back_shadow = (RelativeLayout) view.findViewById(R.id.side_back_shadow);

        side_scroller.setVerticalScrollBarEnabled(false);

        player_name_ll = (LinearLayout) view.findViewById(R.id.player_name_ll);
        player_week_ll = (LinearLayout) view.findViewById(R.id.player_week_ll);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Read before any drawing, because the print methods size every view from this density.
        screenDensity = outMetrics.density;

        pDialog = Helpers.showLoadingIndidcator(getActivity(), "Loading Schedule");

        Handler mHandler = new Handler();
        // The Handler is created on the main thread here, so run() already runs on the UI thread
        // and runOnUiThread calls loadWeeks at once. The null check skips loading if the fragment
        // was detached during the 1000 ms delay.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadWeeks();
                    }
                });

            }
        },1000);

        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is an index into mData. Header rows never get a button, so the index
                // always points at a real player.
                int index = Helpers.parseInt(v.getTag().toString());
                Player player = mData.get(index);
                // The cast requires the host activity to be a NewMainActivity.
                if(getActivity()!=null)
                    ((NewMainActivity)getActivity()).displayPlayerCard(String.valueOf(player.realmGet$player_id()));
            }
        };

        return view;
    }



    /**
     * Splits the roster into a Hitters and a Pitchers section and fills mData and the stripe
     * colors. It then builds the names column and the day columns and dismisses the dialog. Both
     * lists are cleared before they are filled.
     */
    public void loadWeeks() {
        Realm realm = Realm.getDefaultInstance();


        // The roster ids are copied into an array because Realm's in() filter takes an array of
        // values.
        Integer[] playerIds = new Integer[team_data.current_league.getMyTeam().players.size()];
        int z = 0;
        for (Integer is : team_data.current_league.getMyTeam().players) {
            playerIds[z] = is;
            z++;
        }

        // Sorted by vbr in ascending order, so each of the four buckets below keeps vbr order.
        RealmResults<Player> dbPlayers = realm.where(Player.class).in("player_id", playerIds).findAll().sort("vbr");

        // Hitters: zero-vbr first, then ranked. Pitchers: ranked first, then zero-vbr.
        ArrayList<Player> zbHitters = new ArrayList<>();
        ArrayList<Player> zbPitchers = new ArrayList<>();
        ArrayList<Player> hitters = new ArrayList<>();
        ArrayList<Player> pitchers = new ArrayList<>();
        for(Player p : dbPlayers){
            // Any player whose eligible position id contains the letter "P" goes in the Pitchers
            // section.
            if(p.getEligiblePositionId().contains("P")){
                if(p.realmGet$vbr()==0){
                    zbPitchers.add(p);
                }else{
                    pitchers.add(p);
                }
            }else{
                if(p.realmGet$vbr()==0){
                    zbHitters.add(p);
                }else{
                    hitters.add(p);
                }
            }
        }

        // Appends the ranked hitters after the zero-vbr ones; the zero-vbr pitchers go after the
        // ranked pitchers below.
        for(Player p : hitters){
            zbHitters.add(p);
        }
        for(Player p : zbPitchers){
            pitchers.add(p);
        }

        // Section header placeholder: player_id 0 marks it as a header, and position_id carries
        // the label.
        Player hitter_player = new Player();
        hitter_player.realmSet$position_id("Hitters");
        hitter_player.realmSet$player_id(0);
        mData.clear();
        colors.clear();
        mData.add(hitter_player);

        // Stripes restart in each section. The first player of each section gets #F7F7F7, the
        // second #FFFFFF, and so on, keyed by player id.
        int index=0;
        for (Player player : zbHitters) {
            mData.add(player);

            if(index%2==0)
                colors.put(player.realmGet$player_id()+"", "#F7F7F7");
            else
                colors.put(player.realmGet$player_id()+"", "#FFFFFF");
            index++;
        }

        Player pitcher_player = new Player();
        pitcher_player.realmSet$position_id("Pitchers");
        pitcher_player.realmSet$player_id(0);
        mData.add(pitcher_player);

        int zz=0;
        for (Player player : pitchers) {
            mData.add(player);

            if(zz%2==0)
                colors.put(player.realmGet$player_id()+"", "#F7F7F7");
            else
                colors.put(player.realmGet$player_id()+"", "#FFFFFF");
            zz++;
        }

        // The names column is built first, then the day columns. printWeeks(1) starts at one day
        // after Helpers.Today().
        printScroller();
        printWeeks(1);

        hasLoaded = true;
        pDialog.dismiss();
    }

    /**
     * Adds a blank leading column to player_week_ll and then one column per day, for j from
     * day_start up to 5. Each day column gets a weekday header in week_ll. Finally the content is
     * widened to the total column width so the horizontal scroll covers it all.
     */
    public void printWeeks(int day_start){

        LinearLayout week_ll = (LinearLayout)view.findViewById(R.id.week_ll);
        // Each day column is 150 dp wide. At density 2 that is 300 px.
        int sm_col_width = (int)(150*screenDensity);

        // Blank column 151 dp wide, with the same rows and tap buttons but no text. Its width
        // equals a names cell (142 dp plus 9 dp margin), so the day columns start after the names
        // column.
        LinearLayout myLayout = new LinearLayout(getActivity());
        myLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(151*screenDensity), ViewGroup.LayoutParams.WRAP_CONTENT);
        myLayout.setLayoutParams(params);

        int index=0;
        for(Player p : mData){
            // Header row: a 23 dp strip plus a divider, matching printScroller's header height.
            if(p.realmGet$player_id()==0){
                LinearLayout ll_row = new LinearLayout(getActivity());
                ll_row.setLayoutParams(new LinearLayout.LayoutParams((int) (151 * screenDensity), (int) (23 * screenDensity)));
                ll_row.setOrientation(LinearLayout.HORIZONTAL);
                myLayout.addView(ll_row);

                RelativeLayout divotRl = new RelativeLayout(getActivity());
                divotRl.setBackgroundColor(Color.parseColor("#33D2D2D2"));
                // Divider height is (int)(50·d) minus (int)(49·d). At d=1.5 that is 75 − 73 = 2
                // px; at d=3 it is 150 − 147 = 3 px.
                divotRl.setLayoutParams(new RelativeLayout.LayoutParams((int) (151 * screenDensity),
                        ((int) (50 * screenDensity) - ((int) (1 * screenDensity * 49)))));
                myLayout.addView(divotRl);
            }else{
                RelativeLayout ll_row = new RelativeLayout(getActivity());
                ll_row.setBackgroundColor(Color.BLACK);
                ll_row.setLayoutParams(new LinearLayout.LayoutParams((int) (151 * screenDensity), (int) (57 * screenDensity)));

                String hex_color = "#ffffff";
                if (colors.get(p.realmGet$player_id()+"")!=null) {
                    hex_color = colors.get(p.realmGet$player_id()+"");
                }
                ll_row.setBackgroundColor(Color.parseColor(hex_color));

                Button button_row = new Button(getActivity());
                button_row.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                // The tag counts every mData entry, headers included, so it equals the player's
                // index in mData.
                button_row.setTag(index+"");
                button_row.setBackgroundColor(Color.TRANSPARENT);
                button_row.setOnClickListener(listener);
                ll_row.addView(button_row);
                myLayout.addView(ll_row);

                RelativeLayout divotRl = new RelativeLayout(getActivity());
                divotRl.setBackgroundColor(Color.parseColor("#33D2D2D2"));
                divotRl.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (50 * screenDensity) - (int) (49 * screenDensity)));
                myLayout.addView(divotRl);
            }

            index++;
        }

        player_week_ll.addView(myLayout);

        int mHorizontalScrollViewWidth = 0;
        // With day_start 1 this makes 5 columns, for j = 1 to 5.
        for(int j=day_start;j<6;j++) {
            mHorizontalScrollViewWidth += sm_col_width;
            TextView tv = new TextView(getActivity());
            tv.setLayoutParams(new LinearLayout.LayoutParams(sm_col_width, ViewGroup.LayoutParams.MATCH_PARENT));
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#9B9B9B"));
            tv.setTextSize(13);

            // The header shows the full weekday name of Today() plus j days.
            Date day = Helpers.addDays(Helpers.Today(), j);
            DateFormat format = new DateFormat();
            tv.setText(format.format("EEEE", day).toString());
            week_ll.addView(tv);

            LinearLayout myLayout2 = new LinearLayout(getActivity());
            myLayout2.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(sm_col_width, ViewGroup.LayoutParams.WRAP_CONTENT);
            myLayout2.setLayoutParams(params2);

            int index2=0;
            for(Player p : mData){

                // Same row structure and heights as the blank column, so cells line up with the
                // names column row for row.
                if(p.realmGet$player_id()==0){
                    LinearLayout ll_row = new LinearLayout(getActivity());
                    ll_row.setLayoutParams(new LinearLayout.LayoutParams(sm_col_width, (int) (23 * screenDensity)));
                    ll_row.setOrientation(LinearLayout.HORIZONTAL);
                    myLayout2.addView(ll_row);

                    RelativeLayout divotRl = new RelativeLayout(getActivity());
                    divotRl.setBackgroundColor(Color.parseColor("#33D2D2D2"));
                    divotRl.setLayoutParams(new RelativeLayout.LayoutParams(sm_col_width,
                            ((int) (50 * screenDensity) - ((int) (1 * screenDensity * 49)))));
                    myLayout2.addView(divotRl);

                }else{
                    RelativeLayout ll_row = new RelativeLayout(getActivity());
                    ll_row.setBackgroundColor(Color.BLACK);
                    ll_row.setLayoutParams(new LinearLayout.LayoutParams(sm_col_width, (int) (57 * screenDensity)));

                    String hex_color = "#ffffff";
                    if (colors.get(p.realmGet$player_id()+"")!=null)
                        hex_color = colors.get(p.realmGet$player_id()+"");
                    ll_row.setBackgroundColor(Color.parseColor(hex_color));

                    // Cell content is added before the button. Later children of a RelativeLayout
                    // draw on top, so the transparent button covers the text and receives the
                    // taps.
                    printWeek(ll_row, j, p);

                    Button button_row = new Button(getActivity());
                    button_row.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                    button_row.setTag(index2+"");
                    button_row.setBackgroundColor(Color.TRANSPARENT);
                    button_row.setOnClickListener(listener);
                    ll_row.addView(button_row);


                    myLayout2.addView(ll_row);

                    RelativeLayout divotRl = new RelativeLayout(getActivity());
                    divotRl.setBackgroundColor(Color.parseColor("#33D2D2D2"));
                    divotRl.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (50 * screenDensity) - (int) (49 * screenDensity)));
                    myLayout2.addView(divotRl);
                }

                index2++;
            }

            player_week_ll.addView(myLayout2);
        }

        // The cast requires the parent to supply FrameLayout params. Example at density 2 with 5
        // columns: 5·300 + 302 = 1802 px.
        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) dashboard_list_view_rl.getLayoutParams();
        int total_width = mHorizontalScrollViewWidth + (int)(151*screenDensity);
        params3.width = total_width;

        dashboard_list_view_rl.setLayoutParams(params3);
    }

    /**
     * Rebuilds the names column from mData. Header rows show a blue label. Player rows show the
     * name and "position - team" on a striped background, and each row is followed by the same
     * divider used in printWeeks.
     */
    public void printScroller(){
        // Cleared first, so rebuilding does not duplicate names.
        player_name_ll.removeAllViews();
        for(Player p : mData){
            if(p.realmGet$player_id()==0){
                LinearLayout ll_row = new LinearLayout(getActivity());
                ll_row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (23 * screenDensity)));
                ll_row.setOrientation(LinearLayout.HORIZONTAL);
                player_name_ll.addView(ll_row);

                    TextView mCellViewName = new TextView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(23*screenDensity));
                params.setMargins((int)(9*screenDensity),0,0,0);
                mCellViewName.setLayoutParams(params);
                mCellViewName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                mCellViewName.setText(p.getEligiblePositionId());
                mCellViewName.setTextColor(Color.parseColor("#0075ff"));
                mCellViewName.setTextSize(12);
                mCellViewName.setTypeface(null, Typeface.BOLD);
                ll_row.addView(mCellViewName);

                RelativeLayout divotRl = new RelativeLayout(getActivity());
                divotRl.setBackgroundColor(Color.parseColor("#33D2D2D2"));
                divotRl.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (50 * screenDensity)-(int) (1 * screenDensity * 49)));
                player_name_ll.addView(divotRl);
            }else{
                RelativeLayout mCellView = new RelativeLayout(getActivity());
                // A 142 dp cell plus the 9 dp left margin gives 151 dp, the width of the blank
                // column in printWeeks.
                LinearLayout.LayoutParams r_params = new LinearLayout.LayoutParams((int)(142*screenDensity), (int)(57*screenDensity));
                r_params.setMargins((int)(9*screenDensity),0,0,0);
                mCellView.setLayoutParams(r_params);

                LinearLayout myLayout = new LinearLayout(getActivity());
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int)(142*screenDensity), ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.addRule(RelativeLayout.CENTER_VERTICAL);
                myLayout.setLayoutParams(params2);
                myLayout.setOrientation(LinearLayout.VERTICAL);
                mCellView.addView(myLayout);

                String hex_color = "#ffffff";
                if (colors.get(p.realmGet$player_id()+"")!=null)
                    hex_color = colors.get(p.realmGet$player_id()+"");
                mCellView.setBackgroundColor(Color.parseColor(hex_color));

                TextView mCellViewName = new TextView(getActivity());
                mCellViewName.setText(p.getPlayer_name());
                mCellViewName.setTextColor(Color.parseColor("#212121"));
                mCellViewName.setTextSize(13);
                mCellViewName.setTypeface(null, Typeface.BOLD);
                myLayout.addView(mCellViewName);

                TextView mCellViewTeamPos = new TextView(getActivity());
                mCellViewTeamPos.setText(p.getEligiblePositionId() + " - " + p.realmGet$team_id());
                mCellViewTeamPos.setTextColor(Color.parseColor("#212121"));
                mCellViewTeamPos.setTextSize(13);
                myLayout.addView(mCellViewTeamPos);

                player_name_ll.addView(mCellView);

                RelativeLayout divotRl = new RelativeLayout(getActivity());
                divotRl.setBackgroundColor(Color.parseColor("#33D2D2D2"));
                divotRl.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (50 * screenDensity)-(int) (1 * screenDensity * 49)));
                player_name_ll.addView(divotRl);
            }
        }
        // The side backgrounds are shown only once the names column has been built.
        side_back.setVisibility(View.VISIBLE);
        side_back_shadow.setVisibility(View.VISIBLE);
    }

    /**
     * Fills one day cell for player p on the day Today() plus j. If that team has a game, it shows
     * the matchup and start time above the opposing probable pitcher; otherwise it shows a single
     * "-".
     */
    public void printWeek(RelativeLayout cell, int j, Player p){
        LinearLayout myLayout = new LinearLayout(getActivity());
        myLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        myLayout.setLayoutParams(params2);
        cell.addView(myLayout);

        TextView tv = new TextView(getActivity());
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTypeface(null, Typeface.BOLD);
            tv.setTextSize(13);
            myLayout.addView(tv);

        TextView tv2 = new TextView(getActivity());
            tv2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv2.setGravity(Gravity.CENTER);
            tv2.setTextColor(Color.parseColor("#666666"));
            tv2.setTextSize(13);
            myLayout.addView(tv2);

            Date day = Helpers.addDays(Helpers.Today(), j);
            // Games are keyed by the player's team id followed by the formatted date. If there is
            // no entry, the top line shows "-" and the second line is removed from the layout.
            if(team_data.playerGames.get(p.getTeam_id()+ Helpers.formatDateURL(day))!=null){
                Game g = team_data.playerGames.get(p.getTeam_id()+Helpers.formatDateURL(day));
                String oppTeam = g.realmGet$home_team_id();
                int oppPitcher = g.realmGet$home_probable_id();
                String game_str = "@";
                // The player's team is assumed to be away ("@" plus the home team) unless it
                // matches the home team, in which case it shows "vs. " plus the away team and the
                // away probable pitcher.
                if(g.realmGet$home_team_id().equals(p.realmGet$team_id())){
                    oppTeam = g.realmGet$away_team_id();
                    oppPitcher = g.realmGet$away_probable_id();
                    game_str = "vs. ";
                }

                String match_niceName = game_str+" "+oppTeam;

                // scheduled_start is in seconds; multiplying by 1000L converts it to milliseconds
                // in long arithmetic.
                long unix_day = g.realmGet$scheduled_start()*1000L;
                Date date = new Date(unix_day);
                DateFormat formatter = new DateFormat();
                // "h:mm" is a 12-hour time with no AM/PM marker.
                String time = formatter.format("h:mm", date).toString();
                tv.setText(Html.fromHtml("<b>" + match_niceName + " </b>(" + time + ")"));
                tv2.setText("-");

                // The second line keeps "-" when no Player is found for the probable pitcher id.
                Player opp_p = Helpers.getPlayer(oppPitcher);

                if(opp_p!=null)
                    tv2.setText(opp_p.realmGet$short_name());
            }else{
                tv.setText("-");
                tv2.setVisibility(View.GONE);
            }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the loaded flag and stops receiving events from team_data.bus once the view is
        // gone.
        hasLoaded = false;
        team_data.bus.unregister(this);
    }
}
