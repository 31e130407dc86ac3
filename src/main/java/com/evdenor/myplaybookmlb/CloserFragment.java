/*
 * Shows a closer depth chart: one row per team with its players, a job-security label and
 * projected saves, strikeouts, innings, ERA and WHIP. On first view creation it builds two
 * side-by-side lists: a team column, and a wider, horizontally scrolling data column whose rows
 * line up with it by position. It then sets the column headers and starts the load. loadPlayers
 * downloads the chart and keeps the JSON in savedObject, so the All/NL/AL buttons can rebuild rows
 * through updateTable without another request. updateTable turns each team's players into string
 * maps, and reloadAdapter hands them to both adapters on the UI thread, while the shared
 * touchSource field keeps the two lists scrolling in step.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.adapters.CloserReportAdapter;
import com.evdenor.myplaybookmlb.adapters.RankingsDataAdapter;
import com.evdenor.myplaybookmlb.customobjects.CloserTeam;
import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.realm.Stat;
import com.evdenor.myplaybookmlb.util.FPNetwork;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloserFragment extends BaseFragment {
    /**
     * Host activity cast in onAttach; used for the loading dialog, network alerts and posting
     * download results to the UI thread.
     */
    NewMainActivity mActivity;
    /**
     * Renders the stat columns from the row maps in its players list.
     */
    public RankingsDataAdapter data_adapter;
    /**
     * Renders the team column, one CloserTeam per kept team.
     */
    public CloserReportAdapter adapter;
    Button allBtn;
    Button NLBtn;
    Button ALBtn;

    public ListView data_list_view;
    public ListView name_list_view;
    public View.OnClickListener listener;
    public LinearLayout header_ll;
    public TextView player_header_tv;
    /**
     * Converts dp column widths to pixels; stays 1.0 until loadRankingsUI reads the display
     * metrics.
     */
    public float screenDensity = 1.0f;

    public RelativeLayout view;
    /**
     * Rows built by updateTable, each mapping a field key to its display string, HTML for the stat
     * cells.
     */
    public ArrayList<HashMap<String, String>> players;
    TextView date_tv;
    /**
     * Last successful download; while null, updateTable does nothing.
     */
    public JSONObject savedObject;


    /**
     * Current sort field, compared by the header click listener and printHeaders; "rank_val"
     * matches no entry in data_adapter.fields, so by default no header is bolded.
     */
    public String sort_key = "rank_val";
    public boolean sort_descending = false;
    /**
     * Direction applied whenever a different sort key is picked.
     */
    public boolean default_sort = false;

    /**
     * List that began the current touch gesture, or null between gestures; shared by the three
     * touch listeners.
     */
    public View touchSource;

    public String[] positions = new String[]{"ALL", "QB", "RB", "WR", "TE", "FLEX", "K", "DST"};
    boolean isMain = false;

    boolean isPassedPosition = false;

    public ArrayList<Integer> availability = new ArrayList<Integer>();
    public boolean useExpert = false;

    public boolean isRankings = true;
    public boolean showVBR = false;


    int show  = 0; //0 all 1 NL 2 AL


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (NewMainActivity) activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isMain = true;
        // The inflated view is cached; when it already exists it is returned as-is, so listeners,
        // bus registration and the first load run only once per view.
        if (view == null) {
            view = (RelativeLayout) inflater.inflate(R.layout.closer_fragment_layout, container, false);
            allBtn = (Button) view.findViewById(R.id.btn1);
            NLBtn = (Button) view.findViewById(R.id.btn2);
            ALBtn = (Button) view.findViewById(R.id.btn3);

            allBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each filter button stores its choice in show and rebuilds rows from the
                    // cached savedObject; no new download is made.
                    show = 0;
                    allBtn.setBackgroundResource(R.drawable.top_button_selected);
                    NLBtn.setBackgroundResource(R.drawable.top_button_not_selected);
                    ALBtn.setBackgroundResource(R.drawable.top_button_not_selected);
                    selectBtn(allBtn);
                    deselectBtn(NLBtn);
                    deselectBtn(ALBtn);
                    updateTable();
                }

            });

            NLBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show = 1;
                    allBtn.setBackgroundResource(R.drawable.top_button_not_selected);
                    NLBtn.setBackgroundResource(R.drawable.top_button_selected);
                    ALBtn.setBackgroundResource(R.drawable.top_button_not_selected);
                    selectBtn(NLBtn);
                    deselectBtn(allBtn);
                    deselectBtn(ALBtn);
                    updateTable();
                }
            });

            ALBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show = 2;
                    allBtn.setBackgroundResource(R.drawable.top_button_not_selected);
                    NLBtn.setBackgroundResource(R.drawable.top_button_not_selected);
                    ALBtn.setBackgroundResource(R.drawable.top_button_selected);
                    selectBtn(ALBtn);
                    deselectBtn(NLBtn);
                    deselectBtn(allBtn);
                    updateTable();
                }
            });

            date_tv = (TextView) view.findViewById(R.id.date_tv);

            // With a current league set, updateTable paints every team cell white instead of
            // alternating.
            if (team_data.current_league != null) {
                showVBR = true;
            }


            super.onCreateView(inflater, container, savedInstanceState);

            // Paired with the unregister in onDestroyView.
            team_data.bus.register(this);
            updateData();
        }

        return view;
    }

    public void updateData() {
        // hasLoaded stops a second load for the same view; onDestroyView clears it.
        if (!hasLoaded) {
            loadRankingsUI();
            // Must run before projections load, because addStats reads data_adapter.field_headers
            // for every stat cell.
            updateAdapterHeaders();

            if (isPassedPosition) {
                // When a position was passed in, availability is reduced to the single value 2.
                availability.clear();
                availability.add(2);
            }

            BaseFragment.ProjectionsType type = BaseFragment.ProjectionsType.ROS;
            boolean fromSwipe = false;
            loadProjections(fromSwipe, type);
            hasLoaded = true;
        }
    }

    public void loadAfterOptionsFilter() {

    }

    public void loadRankingsUI() {
        // Hides the expert button when this screen is not in rankings mode.
        if (!isRankings) {
            RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.expert_btn);
            rl.setVisibility(View.INVISIBLE);
        }

        header_ll = (LinearLayout) view.findViewById(R.id.header_ll);
        player_header_tv = (TextView) view.findViewById(R.id.player_header_tv);

        // Get the screen density so that the rows will be the same width on every screen
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // density is the dp-to-pixel factor, e.g. 2.0 where one dp is two pixels.
        screenDensity = metrics.density;

        ////////////////////////////////////////////////
        // Name Column
        ///////////////////////////////////////////////

        name_list_view = (ListView) view.findViewById(R.id.name_list_view);
        name_list_view.setDivider(null);

        adapter = new CloserReportAdapter(getActivity());
        name_list_view.setAdapter(adapter);

        ////////////////////////////////////////////////
        // Data Columns
        ///////////////////////////////////////////////
        data_list_view = (ListView) view.findViewById(R.id.data_list_view);
        data_list_view.setDivider(null);

        data_adapter = new RankingsDataAdapter(getActivity());
        data_adapter.hasHTML = true;
        data_list_view.setAdapter(data_adapter);

        // Uses the adapter's widths as they are at this point; updateAdapterHeaders recomputes the
        // total after setting this screen's own widths.
        int total_width = 0;
        for (int a = 0; a < data_adapter.widths.length; a++) {
            int width = (int) (data_adapter.widths[a] * screenDensity);
            total_width = total_width + width;
        }

        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) data_list_view.getLayoutParams();
        p.width = total_width;

        data_list_view.setLayoutParams(p);
        ////////////////////////////////////////////////
        // Scroll Listener
        ///////////////////////////////////////////////

        HorizontalScrollView horizontal_scrollview = (HorizontalScrollView) view.findViewById(R.id.horizontal_scrollview);
        // Lifting a finger on the horizontal scroller also ends the gesture, so the next touch can
        // claim touchSource.
        horizontal_scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    touchSource = null;
                }


                // Returning false leaves the view's normal scrolling in place.
                return false;
            }
        });

        ////////////////////////////////////////////////

        name_list_view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The first list touched in a gesture becomes touchSource and its events are
                // copied to the data list, so both scroll together. When a copied event reaches
                // data_list_view's own listener, v is not touchSource, so it is not sent back and
                // no loop forms.
                if (touchSource == null)
                    touchSource = v;

                if (v == touchSource) {
                    data_list_view.dispatchTouchEvent(event);

                    // Releasing on ACTION_UP lets either list lead the next gesture.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        touchSource = null;
                    }
                }

                return false;
            }
        });

        ////////////////////////////////////////////////

        data_list_view.setOnTouchListener(new View.OnTouchListener() {
            // Mirror of the name-list listener: data-list touches are forwarded to the name
            // column.
            public boolean onTouch(View v, MotionEvent event) {
                if (touchSource == null)
                    touchSource = v;

                if (v == touchSource) {
                    name_list_view.dispatchTouchEvent(event);

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        touchSource = null;
                    }
                }

                return false;
            }
        });

        AdapterView.OnItemClickListener message_click_listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes data_adapter.players, the list reloadAdapter installs. Rows
                // without a player_id, or taps while detached, open nothing.
                String player_id = (data_adapter.players.get(position).get("player_id"));
                if (player_id != null && !player_id.equals("") && getActivity() != null) {
                    NewMainActivity main_activity = (NewMainActivity) getActivity();
                    main_activity.displayPlayerCard(player_id + "");
                }
            }
        };
        data_list_view.setOnItemClickListener(message_click_listener);
        ////////////////////////////////////////////////
        // On Click Listener for Headers
        ///////////////////////////////////////////////

        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sort_key = "";

                int position = Helpers.parseInt(v.getTag().toString());

                if (position < 2) {
                    if (position == 0)
                        sort_key = "rank_val";
                    else if (position == 1)
                        sort_key = "reverse_name";
                } else {
                    String field = data_adapter.fields[position - 2];
                    sort_key = data_adapter.field_map.get(field);
                }

                // Tapping the active key again flips direction; a new key starts at default_sort.
                if (sort_key.equals(CloserFragment.this.sort_key))
                    sort_descending = !sort_descending;
                else {
                    CloserFragment.this.sort_key = sort_key;
                    sort_descending = default_sort;
                }

                doSort();
            }
        };
    }

    @Override
    public void loadPlayers() {
        pDialog = Helpers.showLoadingIndidcator(mActivity, "Loading Team Data");
        pDialog.setCancelable(true);


        User user = new User(mActivity);

        FPNetwork network = new FPNetwork(FPNetwork.PartnersServer, "api/v1/mlb-closer-depth-chart.php?", new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(final JSONObject json_object) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The raw response is kept so filter changes can rebuild rows without
                        // downloading again.
                        savedObject = json_object;
                        updateTable();
                        pDialog.dismiss();
                    }
                });
            }

            @Override
            public void onDownloadFailed(final String result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure savedObject is left as it was, so rows already shown stay on
                        // screen.
                        pDialog.dismiss();
                        FPNetwork.createAlert("Network Error", result, mActivity);

                    }
                });
            }
        });
        network.download();
    }



    /**
     * Rebuilds both columns from savedObject under the current show filter. Each kept team becomes
     * one CloserTeam in adapter, and each of its players found in the local store becomes one row
     * map in players.
     */
    public void updateTable() {
        if (savedObject == null) {
            return;
        }
        players = new ArrayList<>();

        try {
            JSONObject response_json = savedObject.getJSONObject("teams");
            Iterator<?> keys = response_json.keys();

            // Both lists are emptied before refilling so that switching filters does not duplicate
            // entries.
            adapter.teams.clear();
            data_adapter.players.clear();

            // i counts kept teams and drives striping. Teams skipped by the filter or hitting a
            // JSONException do not advance it.
            int i = 0;

            ArrayList<String> addedPlayers = new ArrayList<String>();
            while (keys.hasNext()) {
                String team = (String) keys.next();
                // show 1 keeps only keys listed in NLTeams, show 2 only keys in ALTeams, and 0
                // keeps every team.
                if (show != 0) {
                    if (show == 1 && !Arrays.asList(NLTeams).contains(team)) continue;
                    if (show == 2 && !Arrays.asList(ALTeams).contains(team)) continue;
                }


                // Team stripe: the first kept team (i=0) gets #F7F7F7, the second #FFFFFF, and so
                // on.
                String bgColor = "#FFFFFF";
                if (i % 2 == 0) {
                    bgColor = "#F7F7F7";
                }

                if (showVBR) {
                    bgColor = "#FFFFFF";
                }

                JSONObject teamObj = response_json.getJSONObject(team);
                try {
                    // A team without a players array throws here and is skipped before any
                    // CloserTeam is added for it.
                    JSONArray playersArr = teamObj.getJSONArray("players");

                    // The count passed is the JSON array length.
                    CloserTeam t = new CloserTeam(Helpers.getTeamName(team), "http://images.sportsdata.example/images/mlb/teams/100x100/"+team+".png", playersArr.length(), bgColor, team);

                    adapter.addItem(t);

                    for (int p = 0; p < playersArr.length(); p++) {
                        // Players are looked up locally by id, and ids with no stored player
                        // produce no row.
                        Player player = Helpers.getPlayer(playersArr.getJSONObject(p).getInt("player_id"));
                        if (player == null) { continue; }

                        HashMap<String, String> hashMap = new HashMap<>();
                        // Name split over two lines with an HTML break; data_adapter.hasHTML was
                        // set for these markup cells.
                        hashMap.put("closer", player.realmGet$first_name() + "<br />" + player.escapeLastName());
                        hashMap.put("player_name", player.getPlayer_name());
                        hashMap.put("reverse_name", player.realmGet$reverse_name());
                        hashMap.put("player_id", player.realmGet$player_id()+"");
                        hashMap.put("team_id", player.realmGet$team_id());
                        hashMap.put("position_id", player.getEligiblePositionId());

                        // Only the first entry in a team's array carries a job-security label,
                        // normalized by toCamelCase; the others get an empty string.
                        if (p == 0 && playersArr.getJSONObject(p).has("job_security")) {
                            hashMap.put("job_security", CloserFragment.toCamelCase(playersArr.getJSONObject(p).getString("job_security")));
                        } else {
                            hashMap.put("job_security", "");
                        }

                            // A committee flag of 1 replaces the label with "Committee" for any
                            // entry, not just the first.
                            if (playersArr.getJSONObject(p).has("committee")) {
                                if (playersArr.getJSONObject(p).getInt("committee") == 1) {
                                    hashMap.put("job_security", "Committee");
                                }
                            }




                        hashMap.put("Throws", player.realmGet$throw_hand());


                        addStats(hashMap, player);

                        // Rows reuse their team's stripe index, so all players of one team share a
                        // background.
                        if (i % 2 == 0) {
                            hashMap.put("bg_color", "#F7F7F7");
                        } else {
                            hashMap.put("bg_color", "#FFFFFF");
                        }


                        players.add(hashMap);

                    }

                } catch (JSONException ex) {
                    continue;
                }

                i++;
            }

        } catch (JSONException ex) {
            // A missing "teams" object is only logged; doSort still runs with whatever rows were
            // built.
            Log.e("ex", ex.getLocalizedMessage());
        }

        doSort();
    }


    /**
     * Fills the saves, k, inningsPitched, era and whip cells from the rest-of-season projection,
     * each as a bold header label, a line break and a value. IP keeps one decimal (65.33 →
     * "65.3"). ERA and WHIP keep two (3.456 → "3.46", and 0.95 → ".95", since "#" allows no
     * leading zero). Other stats are truncated (31.8 → 31).
     */
    public void addStats(HashMap<String, String> hashMap, Player player) {
        String[] stats = new String[]
                {"saves","k","inningsPitched","era","whip"};

        Stat stat = player.realmGet$projectionsROS();

        DecimalFormat df = new DecimalFormat("#.00");
        DecimalFormat df2 = new DecimalFormat("#.0");

        if (stat != null) {
            for (String stat_key : stats) {
                if (stat_key.equals("inningsPitched")) {
                    double value = stat.getDouble(stat_key);
                    hashMap.put(stat_key, "<b>" + data_adapter.field_headers.get(stat_key) + "</b><br />" + df2.format(value));
                } else if (stat_key.equals("whip") || stat_key.equals("era")) {
                    double value = stat.getDouble(stat_key);
                    hashMap.put(stat_key, "<b>" + data_adapter.field_headers.get(stat_key) + "</b><br />" + df.format(value));
                } else {
                    double value = stat.getDouble(stat_key);
                    hashMap.put(stat_key, "<b>" + data_adapter.field_headers.get(stat_key) + "</b><br />" + (int) value);

                }
            }
        } else {
            // Without a projection, every stat shows 0 under its label.
            for (String stat_key : stats) {
                hashMap.put(stat_key, "<b>" + data_adapter.field_headers.get(stat_key) + "</b><br />0");
            }
        }
    }

    /**
     * Delegates to reloadAdapter, so rows appear in the order updateTable built them.
     */
    public void doSort() {
        reloadAdapter();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that updateData loads again once a new view is created.
        hasLoaded = false;
        team_data.bus.unregister(this);
    }

    // Reload the adapter so it pulls info from the data arrays
    public void reloadAdapter() {
        // Skipped when detached, since there is no activity to post to.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    updateAdapterHeaders();
                    printHeaders();
                    // The copy is taken before the clear because after an earlier reload
                    // data_adapter.players is the same list object as players. Clearing first
                    // would empty the rows being copied.
                    ArrayList<HashMap<String, String>> new_players = new ArrayList<HashMap<String, String>>(players);

                    data_adapter.players.clear();

                    CloserFragment.this.players = new_players;
                    data_adapter.players = CloserFragment.this.players;

                    // Both adapters refresh together so the team and data columns stay aligned row
                    // by row.
                    adapter.tableUpdated();
                    data_adapter.tableUpdated();
                }
            });
        }
    }

    public void updateAdapterHeaders() {


        // Array order is column order; printHeaders walks fields and widths with the same index,
        // so they must stay the same length.
        data_adapter.fields = new String[]{"closer", "job_security", "saves", "k", "inningsPitched", "era", "whip"};
        data_adapter.widths = new int[]{80, 85, 50, 50, 50, 50, 50};


        ////////////////////////////////////////////////
        // Field Map
        ///////////////////////////////////////////////

        data_adapter.field_map = new HashMap<String, String>();
        // Identity mapping, so sort keys equal the row-map keys written by updateTable and
        // addStats.
        data_adapter.field_map.put("closer", "closer");
        data_adapter.field_map.put("job_security", "job_security");
        data_adapter.field_map.put("saves", "saves");
        data_adapter.field_map.put("k", "k");
        data_adapter.field_map.put("inningsPitched", "inningsPitched");
        data_adapter.field_map.put("era", "era");
        data_adapter.field_map.put("whip", "whip");

        ////////////////////////////////////////////////
        // Header Names
        ///////////////////////////////////////////////

        data_adapter.field_headers = new HashMap<String, String>();
        data_adapter.field_headers.put("closer", "Closer");
        data_adapter.field_headers.put("job_security", "Security");
        data_adapter.field_headers.put("saves", "SV");
        data_adapter.field_headers.put("k", "K");
        data_adapter.field_headers.put("inningsPitched", "IP");
        data_adapter.field_headers.put("era", "ERA");
        data_adapter.field_headers.put("whip", "WHIP");

        ////////////////////////////////////////////////
        // Sort Keys
        ///////////////////////////////////////////////

        data_adapter.field_can_sort = new HashMap<String, Boolean>();
        data_adapter.field_can_sort.put("closer", false);
        data_adapter.field_can_sort.put("job_security", false);
        data_adapter.field_can_sort.put("saves", false);
        data_adapter.field_can_sort.put("k", false);
        data_adapter.field_can_sort.put("inningsPitched", false);
        data_adapter.field_can_sort.put("era", false);
        data_adapter.field_can_sort.put("whip", false);

        // With these widths, 80+85+5×50 = 415 dp; at density 2.0 each width converts exactly,
        // giving 830 px. Each width is truncated separately, so fractional densities can lose a
        // pixel per column.
        int total_width = 0;
        for (int a = 0; a < data_adapter.widths.length; a++) {
            int width = (int) (data_adapter.widths[a] * screenDensity);
            total_width = total_width + width;
        }

        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) data_list_view.getLayoutParams();
        p.width = total_width;

        data_list_view.setLayoutParams(p);
    }

    /**
     * Rebuilds the header row with one cell per field at its width, except column 2, which is
     * widened to 150 dp and labelled "Projections", while later columns are left blank. The header
     * therefore reads Closer, Security, Projections across 80, 85 and 150 dp, followed by four
     * empty 50 dp cells.
     */
    public void printHeaders() {

        header_ll.removeAllViews();
        player_header_tv.setTypeface(null, Typeface.NORMAL);
        player_header_tv.setTextColor(Color.parseColor("#9b9b9b"));

        for (int a = 0; a < data_adapter.widths.length; a++) {
            int width = data_adapter.widths[a];

            String field = data_adapter.fields[a];

            // The Boolean is unboxed, so every field needs an entry in field_can_sort or this
            // throws a NullPointerException.
            boolean can_sort = data_adapter.field_can_sort.get(field);

            if (a == 2) {
                width = 150;
            }

            RelativeLayout rl = new RelativeLayout(getActivity());
            rl.setLayoutParams(new LinearLayout.LayoutParams((int) (width * screenDensity), ViewGroup.LayoutParams.MATCH_PARENT));

            TextView tv = new TextView(getActivity());
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tv.setLayoutParams(p);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(13);
            tv.setTextColor(Color.parseColor("#9b9b9b"));

            // The header whose mapped key equals sort_key is drawn bold and black.
            if (data_adapter.field_map.get(field).equals(sort_key)) {
                tv.setTypeface(null, Typeface.BOLD);
                tv.setTextColor(Color.BLACK);
            }

            tv.setText(data_adapter.field_headers.get(data_adapter.fields[a]));

            rl.addView(tv);

            // Columns past the second are blanked, then column 2 is relabelled just below.
            if (a > 1) {
                tv.setText("");
            }

            if (a == 2) {
                tv.setText("Projections");
                tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                tv.setPadding((int) (15 * screenDensity), 0, 0, 0);

            }

            if (can_sort) {
                Button btn = new Button(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                btn.setLayoutParams(params);

                // Tag a+2 is decoded by the header click listener as fields[tag-2].
                btn.setTag(a + 2 + "");

                btn.setOnClickListener(listener);

                // A transparent background keeps the label underneath visible.
                btn.setBackgroundColor(0x00000000);

                rl.addView(btn);
            }

            header_ll.addView(rl);

        }
    }

    /**
     * Capitalizes the first letter of each space-separated word and lowercases the rest; null
     * gives null. For example, "HIGH RISK" (length 9) becomes "High " after the first word, then
     * "High Risk", whose length equals the input's, so no trailing space is added.
     */
    public static String toCamelCase(final String init) {
        if (init == null)
            return null;

        final StringBuilder ret = new StringBuilder(init.length());

        for (final String word : init.split(" ")) {
            if (!word.isEmpty()) {
                ret.append(word.substring(0, 1).toUpperCase());
                ret.append(word.substring(1).toLowerCase());
            }
            // Spaces are appended until the output reaches the input length, so runs of spaces
            // survive: "A  B" yields "A", then "A ", then "A  " for the empty piece, then "A  B".
            if (!(ret.length() == init.length()))
                ret.append(" ");
        }

        return ret.toString();
    }
    /**
     * Selected style: dark text and the selected background; deselectBtn applies the grey,
     * unselected counterpart.
     */
    public void selectBtn(Button btn) {
        btn.setTextColor(Color.parseColor("#0C0C0C"));
        btn.setBackgroundResource(R.drawable.top_button_selected);
    }

    public void deselectBtn(Button btn) {
        btn.setTextColor(Color.parseColor("#999999"));
        btn.setBackgroundResource(R.drawable.top_button_not_selected);
    }

}
