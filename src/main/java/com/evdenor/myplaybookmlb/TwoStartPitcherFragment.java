/*
 * Shows a table of the pitchers who have two probable starts in the current Monday-based week,
 * built from Realm games and players. onCreateView inflates the layout, reads the expert settings
 * and calls updateData, which runs once per view: loadRankingsUI wires up two side-by-side
 * ListViews, then loadPlayers fills them. loadPlayers finds the week's Monday and records each
 * probable starter's first and second start. It queries the matching players, optionally filters
 * them by the availability choices, and builds one row map per player. doSort and reloadAdapter
 * then give the same list to both adapters. The two lists stay aligned through touch forwarding
 * and scroll offsets, and header taps change sort_key and sort_descending, which PlayerComparator
 * reads.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evdenor.myplaybookmlb.adapters.RankingsAdapter;
import com.evdenor.myplaybookmlb.adapters.RankingsDataAdapter;
import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.myplaybookmlb.realm.Game;
import com.evdenor.myplaybookmlb.realm.Player;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

/**
 * Reads team_data and hasLoaded without declaring them, so both come from BaseFragment.
 */
public class TwoStartPitcherFragment extends BaseFragment {

    /* Data Members */
    public float screenDensity = 1;
    /**
     * adapter drives the fixed name column and data_adapter the horizontally scrolling columns;
     * after reloadAdapter both hold the same list object, so a row index means the same player in
     * either list.
     */
    public RankingsAdapter adapter;
    public RankingsDataAdapter data_adapter;
    public ListView name_list_view;
    public ListView data_list_view;
    public ArrayList<HashMap<String, String>> players;
    /**
     * The map key PlayerComparator sorts on; "rank_val" in ascending order gives the first ranking
     * shown, and default_sort is the direction used whenever a different key is picked.
     */
    public String sort_key = "rank_val";
    public boolean sort_descending = false;
    public boolean default_sort = false;

    public RelativeLayout view;
    TextView date_tv;

    public RelativeLayout.LayoutParams options_lp;
    public RelativeLayout options_rl;

    public boolean showOptions = true;
    public boolean showScoring = true;
    public boolean showScoringOptions = true;

    public String[] positions = {"ALL", "QB", "RB", "WR", "TE", "FLEX", "K", "DST"};


    public LinearLayout header_ll;
    public TextView player_header_tv;
    public TextView player_rank_tv;
    public Button name_btn;
    public Button rank_btn;

    public View.OnClickListener listener;
    public TextView experts_count_tv;
    NewMainActivity mActivity;
    boolean isMain = false;

    boolean isPassedPosition = false;

    /**
     * The list that received the current gesture first; only its events are forwarded to the other
     * list, and it is cleared on ACTION_UP so the next gesture can pick a new source.
     */
    public View touchSource;

    /**
     * Indexes chosen in the availability dialog, in its item order: 0 My Team, 1 Taken, 2
     * Available.
     */
    public ArrayList<Integer> availability = new ArrayList<Integer>();
    public boolean useExpert = false;
    public boolean isRankings = true;

    /**
     * Set when a league is loaded; switches the rank column, its header and the Realm sort column
     * from ECR to VBR.
     */
    public boolean showVBR = false;
    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // The host must be a NewMainActivity or this cast throws; mActivity is later used to read
        // the shared preferences.
        mActivity = (NewMainActivity) activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Set before updateData calls loadRankingsUI, which reads it to decide whether to hide the
        // options row for a user without a league.
        isMain = true;


        view = (RelativeLayout)inflater.inflate(R.layout.two_start_fragment_layout, container, false);

        date_tv = view.findViewById(R.id.date_tv);

        // Without a current league there is no ownership data to filter on, so the availability
        // options row is hidden.
        if(team_data.current_league != null) {
            showVBR = true;
        }else{
          view.findViewById(R.id.options_rl).setVisibility(View.GONE);
        }

        super.onCreateView(inflater, container, savedInstanceState);
        // Pairs with the unregister in onDestroyView, so each created view registers on the bus
        // once.
        team_data.bus.register(this);

        Button options_btn = (Button)view.findViewById(R.id.options_btn);

        options_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptions();
            }
        });

        experts_count_tv = (TextView)view.findViewById(R.id.experts_count_tv);

        SharedPreferences settings = mActivity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        int expert_choice = settings.getInt("custom_expert_choice", 1);
        experts_count_tv.setVisibility(View.GONE);
        if(expert_choice != 1){
            useExpert = true;
            experts_count_tv.setVisibility(View.VISIBLE);
            String expert_string = settings.getString("custom_expert_string", "");
            // The expert count is the number of ":" separators plus one, so "a:b:c" has two colons
            // and counts as 3 experts.
            int expert_count = (expert_string.length() - expert_string.replace(":", "").length()) + 1;
            // A missing total reads as -1, and then only the selected count is shown.
            int total_experts = settings.getInt("current_expert_count", -1);
            if(total_experts > 0){
                experts_count_tv.setText("(" + expert_count + " of " + total_experts + " experts selected)");
            }else{
                experts_count_tv.setText("(" + expert_count + " experts selected)");
            }
        }

        // updateData may run here and again below; the hasLoaded check inside it makes only the
        // first call load anything.
        if(team_data.currentTab == 2){
            updateData();
        }


        final RelativeLayout experts_cont = (RelativeLayout)view.findViewById(R.id.expert_btn);

        experts_cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        updateData();



        return view;
    }

    public void showOptions(){

        showAvailabilityDialog();



    }


    public void showAvailabilityDialog(){
        boolean taken[] = {false, false, false};
        // Pre-checks each dialog item whose index is already in availability, so the dialog opens
        // with the current choices.
        if(availability.contains(0)){
            taken[0] = true;
        }
        if(availability.contains(1)){
            taken[1] = true;
        }
        if(availability.contains(2)){
            taken[2] = true;
        }
        // Each toggle changes availability right away, before Done is pressed; Done then checks
        // the result and reloads.
        AlertDialog ad = new AlertDialog.Builder(getActivity(), R.style.AppCompatRadioDialogStyle).setTitle("Availability").setMultiChoiceItems(new String[]{"My Team", "Taken", "Available"}, taken, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                if(b){
                    if(!availability.contains(i)) {
                        availability.add(i);
                    }
                }else{
                    if(availability.contains(i)){
                        // Removes by position found with indexOf, because remove(int) on this
                        // Integer list would treat i as a position rather than a value.
                        availability.remove(availability.indexOf(i));
                    }
                }
            }
        }).setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty selection is refused: a message is shown, and its OK button reopens
                // this dialog with all boxes unchecked.
                if(availability.size() == 0){
                    dialog.dismiss();
                    new AlertDialog.Builder(getActivity(), R.style.AppCompatRadioDialogStyle).setMessage("You must select at least one availability type.").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            showAvailabilityDialog();
                        }
                    }).show();
                }else {
                    // Rebuilds the rows so the new availability choices filter the players.
                    loadAfterOptionsFilter();
                    dialog.dismiss();
                }
            }
        }).create();

        ad.show();

    }

    public void updateData(){
        // hasLoaded is reset in onDestroyView, so a recreated view builds its lists and rows
        // again.
        if(!hasLoaded) {
            loadRankingsUI();
            // Runs after loadRankingsUI, which may have selected all three types, so a passed
            // position narrows the list to Available only.
            if (isPassedPosition) {
                availability.clear();
                availability.add(2);
            }
            loadPlayers();
            hasLoaded = true;
        }
    }

    public void loadRankingsUI(){
        if(!isRankings){
            RelativeLayout experts_cont = (RelativeLayout)view.findViewById(R.id.expert_btn);
            experts_cont.setVisibility(View.INVISIBLE);
        }

            header_ll = (LinearLayout) view.findViewById(R.id.header_ll);
            player_header_tv = (TextView) view.findViewById(R.id.player_header_tv);
            player_rank_tv = (TextView) view.findViewById(R.id.player_rank_tv);
            name_btn = (Button) view.findViewById(R.id.name_btn);
            rank_btn = (Button) view.findViewById(R.id.rank_btn);

            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            // Converts dp to pixels; every column width below is multiplied by this factor.
            screenDensity = metrics.density;

            name_list_view = (ListView) view.findViewById(R.id.name_list_view);
            name_list_view.setDivider(null);
            adapter = new RankingsAdapter(getActivity());
            name_list_view.setAdapter(adapter);

            data_list_view = (ListView) view.findViewById(R.id.data_list_view);
            data_list_view.setDivider(null);
            data_adapter = new RankingsDataAdapter(getActivity());
            data_adapter.hasHTML = true;
            data_list_view.setAdapter(data_adapter);

            // Sizes the data list from the adapter's initial widths; updateAdapterHeaders
            // recomputes this once the seven two-start columns are set.
            int w = 0;
            for (int i = 0; i < data_adapter.widths.length; i++) {
                w += (int)(data_adapter.widths[i] * screenDensity);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)data_list_view.getLayoutParams();
            params.width = w;
            data_list_view.setLayoutParams(params);


            HorizontalScrollView horizontal_scrollview = (HorizontalScrollView)view.findViewById(R.id.horizontal_scrollview);
            // A gesture that ends on the horizontal scroll view also clears touchSource; returning
            // false lets the scroll view keep handling the touch itself.
            horizontal_scrollview.setOnTouchListener(new View.OnTouchListener(){
                public boolean onTouch(View v, MotionEvent event){
                    if(event.getAction() == MotionEvent.ACTION_UP){
                        touchSource = null;
                    }
                    return false;
                }

            });

            // Forwards the name list's touches to the data list so both scroll together. The
            // forwarded event reaches the data list's own listener with v different from
            // touchSource, so it is not forwarded back.
            name_list_view.setOnTouchListener(new View.OnTouchListener(){
                public boolean onTouch(View v, MotionEvent event){
                    if(touchSource == null){
                        touchSource = v;
                    }
                    if(v == touchSource) {
                        data_list_view.dispatchTouchEvent(event);

                        if(event.getAction() == MotionEvent.ACTION_UP){
                            touchSource = null;
                        }
                    }
                    return false;
                }

            });

            data_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    View c = data_list_view.getChildAt(0);
                    if(c != null) {
                        // Estimates the pixel scroll offset, assuming equal row heights: with
                        // first visible position 3, rows 100 px high and the first child's top at
                        // -20, the offset is 20 + 300 = 320.
                        int scrolly = -c.getTop() + data_list_view.getFirstVisiblePosition() * c.getHeight();

                        View d = name_list_view.getChildAt(0);
                        int diff = scrolly - (-d.getTop() + name_list_view.getFirstVisiblePosition() * d.getHeight());

                        // Scrolls the name list by the difference: if the name list's offset is
                        // 250 and the data list's is 320, it moves 70 px down to match.
                        name_list_view.smoothScrollBy(diff, 0);
                    }
                }
            });

            /* Add Options */
            options_rl = (RelativeLayout) view.findViewById(R.id.options_rl);

            // Keeps the options row's layout params in options_lp.
            options_lp = (RelativeLayout.LayoutParams) options_rl.getLayoutParams();



            if (!showOptions) {
                options_rl.setVisibility(View.GONE);
            } else {
                User user = new User(getActivity());
                TeamData team_data = TeamData.getInstance();
                // With no login or no league the availability filter cannot apply, but the row is
                // hidden only when the fragment is not the main one.
                if(!user.isLoggedIn || team_data.current_league == null){
                    if(!isMain){
                        options_rl.setVisibility(View.GONE);
                    }
                }else{
                    Button options_btn = (Button)view.findViewById(R.id.options_btn);

                    options_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showOptions();
                        }
                    });

                    // Starts with all three types selected, which loadPlayers treats as no
                    // filtering.
                    availability.clear();
                    availability.add(0);
                    availability.add(1);
                    availability.add(2);
                }
            }

            // Mirror of the name list listener, sending data-list gestures to the name list.
            data_list_view.setOnTouchListener(new View.OnTouchListener(){
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if(touchSource == null){
                        touchSource = v;
                    }
                    if(v == touchSource) {
                        name_list_view.dispatchTouchEvent(event);

                        if(event.getAction() == MotionEvent.ACTION_UP){
                            touchSource = null;
                        }
                    }

                    return false;
                }
            });

            /* Open the player card on row tap */
            AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Reads the row from adapter.players even though the tap is on the data list;
                    // this works because reloadAdapter gives both adapters the same list.
                    HashMap item = adapter.players.get(i);
                    String player_id = (String)item.get("player_id");
                    if(player_id != null && !player_id.equals("")) {
                        if (getActivity() != null) {
                            ((NewMainActivity)getActivity()).displayPlayerCard(player_id);
                        }
                    }
                }
            };
            data_list_view.setOnItemClickListener(listener);

            /* Allow for Sorting */
            View.OnClickListener listener2 = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The button tag selects the sort key: 0 is rank, 1 is reverse name, and 2 or
                    // more picks fields[tag - 2] through field_map, matching the tags printHeaders
                    // assigns.
                    int a = Helpers.parseInt(view.getTag().toString());

                    String key = "";

                    if(a < 2){
                        if(a == 0){
                            key = "rank_val";
                        }else if(a == 1){
                            key = "reverse_name";
                        }
                    }else{
                        String field = data_adapter.fields[a - 2];
                        key = data_adapter.field_map.get(field);
                    }

                    // Tapping the current key flips the direction; a new key starts in
                    // default_sort order.
                    if(key.equals(sort_key)){
                        sort_descending = !sort_descending;
                    }else{
                        sort_key = key;
                        sort_descending = default_sort;
                    }

                    doSort();

                }
            };

            rank_btn.setOnClickListener(listener2);
            name_btn.setOnClickListener(listener2);
            this.listener = listener2;

            // Relabels the rank header to match the VBR values stored in rank_val.
            if(showVBR){
                player_rank_tv.setText("VBR");
            }
    }

    public void loadAfterOptionsFilter(){
        loadPlayers();
    }


    public void loadPlayers(){

            Date current_date = Helpers.Today();
            Calendar c = Calendar.getInstance();
            c.setTime(current_date);
            int day_of_week  = c.get(Calendar.DAY_OF_WEEK);

            // Calendar weekdays run from Sunday = 1 to Saturday = 7; Monday to Thursday step back
            // and Friday to Sunday step forward. Wednesday (4) steps back two days, Saturday (7)
            // steps forward two days, and Monday does not move.
            int d = 1;
            if(day_of_week <= 5 && day_of_week != 1){
                d = -1;
            }

            // Step to the Monday of the week
            while(current_date.getDay() + 1 != 2){
                current_date = Helpers.addDays(current_date, d);
            }

            // Games are fetched from the Monday to seven days later, while the label shows Monday
            // through Monday + 6.
            Date sunday = Helpers.addDays(current_date, 7);
            Date saturday = Helpers.addDays(current_date, 6);

            DateFormat f = new DateFormat();
            String from_date  = f.format("MMMM d", current_date).toString();
            String to_date  = f.format("MMMM d", saturday).toString();

            date_tv.setText(from_date + " - " + to_date);

            //Populate rankings
            RealmResults<Game> games =  Helpers.getGames(current_date, sunday);
            // Keys join the pitcher id with a start number, so pitcher 123 gets "1231" for the
            // first game found and "1232" for the second. Only a second sighting adds the id to
            // pitcher_list.
            final HashMap<String, Game> team_to_game = new HashMap();
            ArrayList<Integer> pitcher_list = new ArrayList<Integer>();
            for (final Game g : games){
                // Key each probable pitcher's first and second start; a second start marks a two-start pitcher
                if(g.realmGet$away_probable_id() != 0){
                    // A probable id of 0 means no starter is listed, so that side of the game is
                    // skipped.
                    if(team_to_game.get(g.realmGet$away_probable_id() + "1") != null){
                        team_to_game.put(g.realmGet$away_probable_id() + "2", g);
                        pitcher_list.add(g.realmGet$away_probable_id());
                    }else {
                        team_to_game.put(g.realmGet$away_probable_id() + "1", g);
                    }
                }
                if(g.realmGet$home_probable_id() != 0){
                    if(team_to_game.get(g.realmGet$home_probable_id() + "1") != null){
                        team_to_game.put(g.realmGet$home_probable_id() + "2", g);

                        pitcher_list.add(g.realmGet$home_probable_id());
                    }else {
                        team_to_game.put(g.realmGet$home_probable_id() + "1", g);
                    }
                }
            }


        // An empty list hides the table, options and shadow and leaves no_pitchers_tv
        // showing. Returning here also means getTwoPitcherListFromRealm never gets an empty id
        // list.
        if(pitcher_list.size() < 1){

            // Hides the table, the options row and the shadow, leaving only the no-pitchers text
            // visible.
            view.findViewById(R.id.holder_ll).setVisibility(View.GONE);
            view.findViewById(R.id.options_rl).setVisibility(View.GONE);
            view.findViewById(R.id.shadow_rl).setVisibility(View.GONE);

            return;
        }else{
            view.findViewById(R.id.no_pitchers_tv).setVisibility(View.GONE);
        }

            // The column must be positive for a player to match the query, and results are sorted
            // on it; rank_val below comes from the same source.
            String sort_column = "rankEcr.POS_ALL";

            if(showVBR){
                sort_column = "vbr";
            }


            if (players != null) {
                players.clear();
            }
            // A new list is made each load; reloadAdapter later copies it before the adapters
            // clear their own lists.
            players = new ArrayList<HashMap<String, String>>();

            // Returns null if the query throws, and then no rows are built or sorted.
            RealmResults<Player> starting_pitcher_list = getTwoPitcherListFromRealm(sort_column, pitcher_list);


            boolean do_availablity_sort = false;

            User user = new User(getActivity());
            // Filtering by ownership needs both a login and a league.
            if(user.isLoggedIn && team_data.current_league != null) {
                do_availablity_sort = true;
            }

            // All three types selected covers every status, so the per-player ownership lookup is
            // skipped.
            if(availability.contains(0) && availability.contains(1) && availability.contains(2)){
                do_availablity_sort = false;
            }



            if(starting_pitcher_list != null) {
                for (Player s : starting_pitcher_list) {

                    if(do_availablity_sort){
                        // Looks up whether the player is on the user's team, taken or available in
                        // the current league, and drops the row if that status is not selected.
                        int status = Helpers.getOwnershipStatus(s.realmGet$player_id(), team_data.current_league);
                        if(!availability.contains(status)){
                            continue;
                        }
                    }

                    HashMap<String, String> item = new HashMap<String, String>();

                    item.put("player_name", s.getPlayer_name());
                    item.put("reverse_name", s.realmGet$reverse_name());
                    item.put("player_id", "" + s.realmGet$player_id());
                    item.put("team_id", s.realmGet$team_id());
                    item.put("position_id", s.getEligiblePositionId());

                    // rank_val holds either VBR or the ECR overall rank as text; PlayerComparator
                    // parses it back to a number.
                    if(showVBR){
                        item.put("rank_val", "" + s.realmGet$vbr());
                    }else{
                        item.put("rank_val", "" + s.realmGet$rankEcr().realmGet$POS_ALL());

                    }
                    item.put("Throws", s.realmGet$throw_hand());

                    //Add game info

                    if(team_to_game.get(s.realmGet$player_id() + "1") != null){
                        Game g = team_to_game.get(s.realmGet$player_id() + "1");
                        // scheduled_start is in seconds; multiplying by 1000L converts to
                        // milliseconds in long arithmetic.
                        Date scheduled_start = new Date(g.realmGet$scheduled_start() * 1000L);
                        DateFormat df = new DateFormat();
                        String time = df.format("h:mm a", scheduled_start).toString();

                        // Builds a two-line HTML cell such as "4/07<br />(7:05 PM)";
                        // data_adapter.hasHTML was set so the break renders.
                        item.put("game1", df.format("M/dd", scheduled_start).toString() + "<br />(" + time + ")");

                        int p = 0;
                        // When the player is the away starter, the opponent is the home team and
                        // its probable starter, and the other way round otherwise.
                        if(s.realmGet$player_id() == g.realmGet$away_probable_id()){
                            p = g.realmGet$home_probable_id();
                            item.put("game1opp", Helpers.getTeamName(g.realmGet$home_team_id()));
                        }else {
                            p = g.realmGet$away_probable_id();
                            item.put("game1opp", Helpers.getTeamName(g.realmGet$away_team_id()));
                        }
                        // No opposing probable (id 0), or no Player stored for it, leaves
                        // game1pitcher unset.
                        if(p != 0){
                            Player player = Helpers.getPlayer(p);
                            if(player != null) {
                                item.put("game1pitcher", player.realmGet$short_name());
                            }
                         }
                    }

                    // Same as game 1, using the second-start entry for the "game2" cells.
                    if(team_to_game.get(s.realmGet$player_id() + "2") != null){
                        Game g = team_to_game.get(s.realmGet$player_id() + "2");
                        Date scheduled_start = new Date(g.realmGet$scheduled_start() * 1000L);
                        DateFormat df = new DateFormat();
                        String time = df.format("h:mm a", scheduled_start).toString();

                        item.put("game2", df.format("M/dd", scheduled_start).toString() + "<br />(" + time + ")");

                        int p = 0;
                        if(s.realmGet$player_id() == g.realmGet$away_probable_id()){
                            p = g.realmGet$home_probable_id();
                            item.put("game2opp", Helpers.getTeamName(g.realmGet$home_team_id()));
                        }else {
                            p = g.realmGet$away_probable_id();
                            item.put("game2opp", Helpers.getTeamName(g.realmGet$away_team_id()));
                        }

                        if(p != 0){
                            Player player = Helpers.getPlayer(p);
                            if(player != null){
                                item.put("game2pitcher", player.realmGet$short_name());
                            }
                        }
                    }

                    players.add(item);
                }
                doSort();
            }
    }

    public void doSort(){
        // Sorts in place using the current sort_key and sort_descending, then redraws both lists
        // and their headers.
        Collections.sort(players, new PlayerComparator());
        reloadAdapter();
    }

    public void onDestroyView(){
        super.onDestroyView();
        // Lets the next created view load again in updateData.
        hasLoaded = false;
        team_data.bus.unregister(this);
    }

    public void showRankingsOptions(){
    }

    public void reloadAdapter(){
        // Posts to the UI thread because it rebuilds views and adapter data.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                updateAdapterHeaders();
                printHeaders();

                // Copies players first: the adapters may already hold this same list object, so
                // clearing their lists would otherwise empty players too.
                ArrayList copy_players = new ArrayList<HashMap<String, String>>(players);
                adapter.players.clear();
                data_adapter.players.clear();

                players = copy_players;

                adapter.players = players;
                data_adapter.players = players;
                adapter.tableUpdated();
                data_adapter.tableUpdated();
            }
        });
    }


    public void updateAdapterHeaders(){

        data_adapter.fields = new String[]{"Throws", "game1", "game1pitcher", "game1opp", "game2", "game2pitcher", "game2opp"};

        // Widths are in dp: 75 + 125 + 150 + 150 + 125 + 150 + 150 = 925, so at density 2.0 the
        // data list becomes 1850 px wide.
        data_adapter.widths = new int[] {75, 125, 150, 150, 125, 150, 150};

        data_adapter.field_map = new HashMap<String, String>();
        data_adapter.field_map.put("Throws", "Throws");
        data_adapter.field_map.put("game1", "game1");
        data_adapter.field_map.put("game1pitcher", "game1pitcher");
        data_adapter.field_map.put("game1opp", "game1opp");
        data_adapter.field_map.put("game2", "game2");
        data_adapter.field_map.put("game2pitcher", "game2pitcher");
        data_adapter.field_map.put("game2opp", "game2opp");


        data_adapter.field_headers = new HashMap<String, String>();
        data_adapter.field_headers.put("Throws", "Throws");
        data_adapter.field_headers.put("game1", "Game 1 Date");
        data_adapter.field_headers.put("game1pitcher", "Game 1 Pitcher");
        data_adapter.field_headers.put("game1opp", "Game 1 Opp.");
        data_adapter.field_headers.put("game2", "Game 2 Date");
        data_adapter.field_headers.put("game2pitcher", "Game 2 Pitcher");
        data_adapter.field_headers.put("game2opp", "Game 2 Opp.");


        // With every column marked unsortable, printHeaders adds no column buttons, so only
        // rank_btn and name_btn change the sort.
        data_adapter.field_can_sort = new HashMap<String, Boolean>();
        data_adapter.field_can_sort.put("Throws", false);
        data_adapter.field_can_sort.put("game1", false);
        data_adapter.field_can_sort.put("game1pitcher", false);
        data_adapter.field_can_sort.put("game1opp", false);
        data_adapter.field_can_sort.put("game2", false);
        data_adapter.field_can_sort.put("game2pitcher", false);
        data_adapter.field_can_sort.put("game2opp", false);


        int w = 0;
        for (int i = 0; i < data_adapter.widths.length; i++) {
            w += (int)(data_adapter.widths[i] * screenDensity);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)data_list_view.getLayoutParams();
        params.width = w;
        data_list_view.setLayoutParams(params);

    }


    public RealmResults<Player> getTwoPitcherListFromRealm(String col, ArrayList<Integer> pitcher_list){
        try{
            Realm realm = Realm.getDefaultInstance();

            RealmQuery query = realm.where(Player.class);

            // For ids [10, 20] this builds col > 0 AND (player_id == 10 OR player_id == 20); the
            // first id skips or() so the group starts with a plain condition.
            query = query.greaterThan(col, 0);
            query = query.beginGroup();
            int i = 0;
            for(int s : pitcher_list){
                if(i > 0){
                    query = query.or();
                }
                query = query.equalTo("player_id", s);
                i++;
            }
            query = query.endGroup();

            // Sorts ascending on the rank column, matching the default rank_val order.
            return query.findAll().sort(col);

        }catch (Exception e){
            // Any query or sort failure returns null, which loadPlayers treats as no players.
            return null;
        }
    }


    public void printHeaders(){
        header_ll.removeAllViews();

        // Resets both fixed headers to grey before bolding the one that matches sort_key.
        player_header_tv.setTypeface(null, Typeface.NORMAL);
        player_header_tv.setTextColor(Color.parseColor("#9b9b9b"));


        player_rank_tv.setTypeface(null, Typeface.NORMAL);
        player_rank_tv.setTextColor(Color.parseColor("#9b9b9b"));

        if(sort_key.equals("rank_val")){
            player_rank_tv.setTypeface(null, Typeface.BOLD);
            player_rank_tv.setTextColor(Color.parseColor("#000000"));
        }else if(sort_key.equals("reverse_name") || sort_key.equals("player_name")){
            player_header_tv.setTypeface(null, Typeface.BOLD);
            player_header_tv.setTextColor(Color.parseColor("#000000"));
        }

        // Rebuilds one header cell per data column, each as wide in pixels as its list column so
        // headers line up with cells.
        for(int i = 0; i < data_adapter.widths.length; i++) {
            int width = data_adapter.widths[i];
            String name = data_adapter.fields[i];
            Boolean can_sort = data_adapter.field_can_sort.get(name);

            RelativeLayout rl = new RelativeLayout(getActivity());
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams((int)(width * screenDensity), RelativeLayout.LayoutParams.MATCH_PARENT);
            rl.setLayoutParams(params);

            TextView tv = new TextView(getActivity());
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize((float) 13);
            tv.setTextColor(Color.parseColor("#9b9b9b"));

            // The header whose mapped key equals sort_key is shown bold black; every field must
            // have a field_map entry or this lookup fails.
            if((data_adapter.field_map.get(name)).equals(sort_key)){
                tv.setTypeface(null, Typeface.BOLD);
                tv.setTextColor(Color.parseColor("#000000"));
            }
            tv.setText(data_adapter.field_headers.get(data_adapter.fields[i]));
            rl.addView(tv);

            if(can_sort) {
                Button b = new Button(getActivity());
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                b.setLayoutParams(params);
                // Tags are offset by 2 because tags 0 and 1 belong to the rank and name buttons in
                // the sort listener.
                b.setTag("" + (i + 2));
                b.setOnClickListener(listener);
                b.setBackgroundColor(Color.TRANSPARENT);
                rl.addView(b);
            }

            header_ll.addView(rl);


        }

    }

    /**
     * Sorts row maps by sort_key, comparing name keys as text and all other keys as numbers.
     */
    public class PlayerComparator implements Comparator<HashMap<String, String>> {


        public int compare(HashMap<String, String> one, HashMap<String, String> two) {

            int result = 0;

            // Names compare case-insensitively; a row missing the name key would throw here.
            if(sort_key.equals("reverse_name") || sort_key.equals("player_name")){
                if(!sort_descending) {

                    return one.get(sort_key).compareToIgnoreCase(two.get(sort_key));
                }else{
                    return two.get(sort_key).compareToIgnoreCase(one.get(sort_key));
                }
            }

            // Missing values count as 0. Text that does not parse stays at 9999 when ascending and
            // becomes 0 when descending, so it sinks to the end either way; for example, "3" and
            // "abc" ascending compare as 3 and 9999.
            double a = 9999.0;
            double b = 9999.0;

            try {
                if ((one != null) && (one.get(sort_key) != null)) {
                    a = Double.parseDouble(one.get(sort_key));
                }else{
                    a = 0;
                }
            }catch (NumberFormatException ex){
                if(sort_descending){
                    a = 0;
                }
            }

            try {
                if ((two != null) && (two.get(sort_key) != null)) {
                    b= Double.parseDouble(two.get(sort_key));
                }else{
                    b = 0;
                }
            }catch (NumberFormatException ex){
                if(sort_descending){
                    b = 0;
                }
            }

            // Descending puts the larger value first, ascending the smaller; equal values return 0
            // and keep their order, since Collections.sort is stable.
            if(sort_descending){
                if(b < a){
                    return -1;
                }else{
                    if(a < b){
                        return 1;
                    }else {
                        return result;
                    }
                }
            }else {
                if (b > a) {
                    return -1;
                } else {
                    if (a > b) {
                        return 1;
                    } else {
                        return result;
                    }
                }
            }

        }
    }
}
