/*
 * Shows the user's lineup as two switchable lists, a start list and a bench list, built from the
 * league lineup endpoint for today, tomorrow or the whole week. Loading starts from onCreateView
 * or setUserVisibleHint, whichever runs once both the view exists and the fragment is visible. The
 * hitters request refills the adapter and then chains the pitchers request, whose response calls
 * load. load redraws the list and rebuilds a separate, fixed name column in printScroller. The
 * list's scroll listener keeps that column aligned through getScroll, and the adapter's startData,
 * sitData and isStart are the state every handler reads.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import com.evdenor.myplaybookmlb.adapters.StartSitListAdapter;
import com.evdenor.myplaybookmlb.customobjects.StartSitPlayer;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.ui.PassThroughScrollView;
import com.evdenor.myplaybookmlb.util.FPNetwork;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartSitFragment extends BaseFragment {
    /**
     * Holds startData, sitData, colors and the isStart switch. downloadData fills it,
     * printScroller and the item click handler read it, and the two top buttons flip it.
     */
    StartSitListAdapter adapter;
    Button btn1;
    Button btn2;
    private ListView dashboard_list_view;
    TextView header_tv;
    HorizontalScrollView horizontal_scrollview;
    NewMainActivity mActivity;
    LinearLayout player_name_ll;
    RelativeLayout side_back;
    RelativeLayout side_back_shadow;
    PassThroughScrollView side_scroller;
    TextView subheader_tv;
    Button timeframe_btn;
    TextView timeframe_tv;
    /**
     * Multiplier from dp to pixels for every size printScroller builds. It stays 1.0 until
     * onCreateView reads the display metrics.
     */
    float screenDensity = 1.0f;
    String last_expert_id = "1234";
    /**
     * Makes loadProjections(false, Daily) run at most once per fragment instance, whichever of
     * onCreateView or setUserVisibleHint first starts a load.
     */
    boolean downloaded_pitchers = false;
    /**
     * Remembered so onCreateView can start the download when the visibility hint arrived before
     * the view existed.
     */
    boolean isVisibleToUser = false;
    String expertIds = "";
    /**
     * Sent as the source parameter of the lineup request and given to the adapter. "-1" is today,
     * "-2" tomorrow and "1007" this week, as the timeframe dialog and teamNotPlaying both map it.
     */
    String source_string = "-1";
    private RelativeLayout view = null;
    /**
     * Cache of measured row heights keyed by list position, filled one entry at a time by
     * getScroll.
     */
    private Dictionary<Integer, Integer> listViewItemHeights = new Hashtable();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a NewMainActivity or this cast throws ClassCastException; downloadData
        // reads shared preferences through mActivity.
        this.mActivity = (NewMainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.view = (RelativeLayout) inflater.inflate(R.layout.start_sit_fragment_layout, container, false);
        Helpers.getWeek(getActivity());
        this.timeframe_tv = (TextView) this.view.findViewById(R.id.timeframe_tv);
        this.timeframe_btn = (Button) this.view.findViewById(R.id.timeframe_btn);
        this.timeframe_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Labels read like "Today (M/dd)", with both dates derived from Helpers.Today.
                final CharSequence today = DateFormat.format("M/dd", Helpers.Today());
                final CharSequence tomorrow = DateFormat.format("M/dd", Helpers.addDays(Helpers.Today(), 1));
                ArrayList arrayList = new ArrayList();
                arrayList.add("Today (" + today + ")");
                arrayList.add("Tomorrow (" + tomorrow + ")");
                arrayList.add("This Week");
                CharSequence[] charSequenceArr = (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(StartSitFragment.this.getActivity(), R.style.AppCompatRadioDialogStyle);
                // The checked item mirrors the current source: "-2" selects Tomorrow, "1007"
                // selects This Week, and anything else, including the default "-1", selects Today.
                builder.setTitle("View optimal lineup for:").setSingleChoiceItems(charSequenceArr, StartSitFragment.this.source_string.equals("-2") ? 1 : StartSitFragment.this.source_string.equals("1007") ? 2 : 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Helpers.logFirebaseEvent("lineup_assistant_change_date", StartSitFragment.this.getActivity());
                        // Picking the option that is already active only resets the label and
                        // dismisses; a new download starts only when source_string actually
                        // changes.
                        if (i == 0) {
                            StartSitFragment.this.timeframe_tv.setText("Today");
                            if (!StartSitFragment.this.source_string.equals("-1")) {
                                StartSitFragment.this.source_string = "-1";
                                StartSitFragment.this.downloadData("");
                            }
                        } else if (i == 1) {
                            StartSitFragment.this.timeframe_tv.setText("Tomorrow");
                            if (!StartSitFragment.this.source_string.equals("-2")) {
                                StartSitFragment.this.source_string = "-2";
                                // Tomorrow loads both projection sets of the Tomorrow type before
                                // requesting the lineup, which Today and This Week do not do here.
                                StartSitFragment.this.loadProjections(true, BaseFragment.ProjectionsType.Tomorrow);
                                StartSitFragment.this.loadProjections(false, BaseFragment.ProjectionsType.Tomorrow);
                                StartSitFragment.this.downloadData("");
                            }
                        } else {
                            StartSitFragment.this.timeframe_tv.setText("This Week");
                            if (!StartSitFragment.this.source_string.equals("1007")) {
                                StartSitFragment.this.source_string = "1007";
                                StartSitFragment.this.downloadData("");
                            }
                        }
                        // Runs for every choice, so a single tap both applies the timeframe and
                        // closes the dialog.
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        this.dashboard_list_view = (ListView) this.view.findViewById(R.id.dashboard_list_view);
        this.dashboard_list_view.setDivider(null);
        this.horizontal_scrollview = (HorizontalScrollView) this.view.findViewById(R.id.horizontal_scrollview);
        TeamData teamData = TeamData.getInstance();
        this.adapter = new StartSitListAdapter(getActivity());
        this.dashboard_list_view.setAdapter(this.adapter);
        this.side_scroller = (PassThroughScrollView) this.view.findViewById(R.id.side_scroller);
        this.side_back = (RelativeLayout) this.view.findViewById(R.id.side_back);
        this.side_back_shadow = (RelativeLayout) this.view.findViewById(R.id.side_back_shadow);
        this.side_scroller.setVerticalScrollBarEnabled(false);
        this.player_name_ll = (LinearLayout) this.view.findViewById(R.id.player_name_ll);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // For example, a density of 2.0 turns printScroller's 58 dp rows into 116 px.
        this.screenDensity = displayMetrics.density;
        this.side_back.setVisibility(View.INVISIBLE);
        this.side_back_shadow.setVisibility(View.INVISIBLE);
        this.header_tv = (TextView) this.view.findViewById(R.id.header_tv);
        this.subheader_tv = (TextView) this.view.findViewById(R.id.subheader_tv);
        this.dashboard_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {
                // Moves the name column to the same vertical offset as the list on every scroll
                // event, so names stay beside their rows.
                StartSitFragment.this.player_name_ll.scrollTo(0, StartSitFragment.this.getScroll());
            }
        });
        this.side_back.setVisibility(View.VISIBLE);
        this.side_back_shadow.setVisibility(View.VISIBLE);
        // Attaches the row click listener, which needs hasLoaded still false for this view.
        updateData();
        loadProjections(true, BaseFragment.ProjectionsType.Daily);
        this.btn1 = (Button) this.view.findViewById(R.id.btn1);
        this.btn2 = (Button) this.view.findViewById(R.id.btn2);
        this.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The start list is chosen before load, so load redraws both the list and the name
                // column from startData; colour positions are reset first.
                StartSitFragment.this.adapter.isStart = true;
                StartSitFragment.this.adapter.resetColorPosition();
                StartSitFragment.this.btn2.setBackgroundResource(R.drawable.top_button_not_selected);
                StartSitFragment.this.btn1.setBackgroundResource(R.drawable.top_button_selected);
                StartSitFragment.this.btn1.setTextColor(Color.parseColor("#0C0C0C"));
                StartSitFragment.this.btn2.setTextColor(Color.parseColor("#999999"));
                Helpers.logFirebaseEvent("lineup_assistant_start_view", StartSitFragment.this.getActivity());
                StartSitFragment.this.load();
            }
        });
        this.btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the start button but selects sitData.
                StartSitFragment.this.adapter.isStart = false;
                StartSitFragment.this.adapter.resetColorPosition();
                StartSitFragment.this.btn1.setBackgroundResource(R.drawable.top_button_not_selected);
                StartSitFragment.this.btn2.setBackgroundResource(R.drawable.top_button_selected);
                StartSitFragment.this.btn2.setTextColor(Color.parseColor("#0C0C0C"));
                StartSitFragment.this.btn1.setTextColor(Color.parseColor("#999999"));
                Helpers.logFirebaseEvent("lineup_assistant_bench_view", StartSitFragment.this.getActivity());
                StartSitFragment.this.load();
            }
        });
        // Registered on every view creation and unregistered in onDestroyView, so the subscription
        // lives exactly as long as the view.
        teamData.bus.register(this);
        // When the visibility hint came first, setUserVisibleHint skipped loading because adapter
        // was still null, so the load starts here instead.
        if (this.isVisibleToUser) {
            if (!this.downloaded_pitchers) {
                this.downloaded_pitchers = true;
                loadProjections(false, BaseFragment.ProjectionsType.Daily);
                downloadData("");
            } else {
                downloadData("");
            }
        }
        Helpers.logFirebaseEvent("lineup_assistant_start_view", getActivity());
        return this.view;
    }

    public void updateData() {
        // The click listener is attached only before the first completed load for the current view.
        if (!this.hasLoaded) {
            this.dashboard_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    // i indexes startData or sitData by the same isStart choice printScroller
                    // uses, so a tap maps to the row shown at that position.
                    Player player;
                    if (StartSitFragment.this.adapter.isStart) {
                        player = StartSitFragment.this.adapter.startData.get(i).player;
                    } else {
                        player = StartSitFragment.this.adapter.sitData.get(i).player;
                    }
                    // Section headers (player id 0) and empty slots (null player) open no card.
                    if (player != null && player.realmGet$player_id() != 0) {
                        PlayerCardFragment playerCardFragment = new PlayerCardFragment();
                        Bundle bundle = new Bundle();
                        // The id travels to PlayerCardFragment as a string, not an int.
                        bundle.putString("player_id", "" + player.realmGet$player_id());
                        bundle.putString("title", "Player Details");
                        playerCardFragment.setArguments(bundle);
                        StartSitFragment.this.doIntentLaunch(playerCardFragment);
                    }
                }
            });
        }
    }

    /**
     * Fills the adapter for one request; an empty positionQuery requests hitters, "&pos=P" requests
     * pitchers. Only the hitters call clears the adapter, so a full load is always
     * downloadData("") followed by the chained pitchers call. The section header goes into sitData
     * before the request and into startData when the response arrives, so both lists open each
     * section with a row whose player id is 0.
     */
    public void downloadData(String positionQuery) {
        this.mActivity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // The hitters call starts a full reload: it shows the loading dialog, pushes the current
        // source to the adapter and clears all three adapter lists so repeated loads do not stack
        // rows.
        if (positionQuery.isEmpty()) {
            this.pDialog = Helpers.showLoadingIndidcator(getActivity(), "Loading Player Data");
            this.adapter.setSourceString(this.source_string);
            this.adapter.colors.clear();
            this.adapter.startData.clear();
            this.adapter.sitData.clear();
            Player player = new Player();
            player.realmSet$position_id("HITTERS");
            player.realmSet$player_id(0);
            StartSitPlayer startSitPlayer = new StartSitPlayer();
            startSitPlayer.position = "HITTERS";
            startSitPlayer.player = player;
            this.adapter.sitData.add(startSitPlayer);
        } else if (positionQuery.equals("&pos=P")) {
            Player player2 = new Player();
            player2.realmSet$position_id("PITCHERS");
            player2.realmSet$player_id(0);
            StartSitPlayer startSitPlayer2 = new StartSitPlayer();
            startSitPlayer2.position = "PITCHERS";
            startSitPlayer2.player = player2;
            this.adapter.sitData.add(startSitPlayer2);
        }
        // For example, the pitchers call for this week requests "api/getLeagueLineupJSON?key="
        // plus curFpKey plus "&pos=P&source=1007".
        new FPNetwork(FPNetwork.P1MLBServer, "api/getLeagueLineupJSON?key=" + this.team_data.curFpKey + positionQuery + "&source=" + this.source_string, new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(final JSONObject result) {
                // The response can arrive after the fragment has detached, and then there is no
                // activity to post to, so the result is dropped.
                if (StartSitFragment.this.getActivity() == null) {
                    return;
                }
                StartSitFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONArray lineups = result.getJSONArray("lineups");
                            // With an empty lineups array nothing is added, so startData gets no
                            // header for this section while sitData already has one.
                            if (lineups.length() > 0) {
                                // Only the first lineup in the array is read.
                                JSONArray yourTeam = lineups.getJSONObject(0).getJSONArray("yourTeam");
                                Player player3 = new Player();
                                player3.realmSet$position_id("HITTERS");
                                player3.realmSet$player_id(0);
                                StartSitPlayer startSitPlayer3 = new StartSitPlayer();
                                startSitPlayer3.position = "HITTERS";
                                // The same response handler serves both requests, so the header
                                // label is chosen from positionQuery again here.
                                if (!positionQuery.isEmpty()) {
                                    player3.realmSet$position_id("PITCHERS");
                                    startSitPlayer3.position = "PITCHERS";
                                }
                                startSitPlayer3.player = player3;
                                StartSitFragment.this.adapter.startData.add(startSitPlayer3);
                                for (int i = 0; i < yourTeam.length(); i++) {
                                    JSONObject entry = yourTeam.getJSONObject(i);
                                    String slot = entry.getString("slot");
                                    if (entry.has("fpId")) {
                                        Player player4 = Helpers.getPlayer(entry.getInt("fpId"));
                                        // Entries whose fpId has no local player are dropped, with
                                        // no row in either list.
                                        if (player4 != null) {
                                            // Players the server slots as BN go straight to the
                                            // bench list under the BN label.
                                            if (slot.equals("BN")) {
                                                StartSitPlayer startSitPlayer4 = new StartSitPlayer();
                                                startSitPlayer4.position = "BN";
                                                startSitPlayer4.player = player4;
                                                StartSitFragment.this.adapter.sitData.add(startSitPlayer4);
                                            } else if (StartSitFragment.this.teamNotPlaying(player4)) {
                                                StartSitPlayer startSitPlayer5 = new StartSitPlayer();
                                                startSitPlayer5.position = slot;
                                                startSitPlayer5.player = null;
                                                StartSitFragment.this.adapter.startData.add(startSitPlayer5);
                                                StartSitPlayer startSitPlayer6 = new StartSitPlayer();
                                                startSitPlayer6.position = "BN";
                                                startSitPlayer6.player = player4;
                                                StartSitFragment.this.adapter.sitData.add(startSitPlayer6);
                                            } else {
                                                StartSitPlayer startSitPlayer7 = new StartSitPlayer();
                                                startSitPlayer7.position = slot;
                                                startSitPlayer7.player = player4;
                                                StartSitFragment.this.adapter.startData.add(startSitPlayer7);
                                            }
                                        }
                                    } else {
                                        StartSitPlayer startSitPlayer8 = new StartSitPlayer();
                                        startSitPlayer8.position = slot;
                                        startSitPlayer8.player = null;
                                        StartSitFragment.this.adapter.startData.add(startSitPlayer8);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            if (StartSitFragment.this.pDialog != null) {
                                StartSitFragment.this.pDialog.dismiss();
                            }
                            Helpers.showDialog(StartSitFragment.this.getActivity(), "Error loading players.");
                        }
                        // Hitters are loaded first, then pitchers are requested
                        if (positionQuery.isEmpty()) {
                            StartSitFragment.this.downloadData("&pos=P");
                        } else {
                            StartSitFragment.this.load();
                        }
                    }
                });
            }

            @Override
            public void onDownloadFailed(final String message) {
                if (StartSitFragment.this.getActivity() == null) {
                    return;
                }
                StartSitFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Erro", message);
                        if (StartSitFragment.this.pDialog != null) {
                            StartSitFragment.this.pDialog.dismiss();
                        }
                        Helpers.showDialog(StartSitFragment.this.getActivity(), "Error loading players.  Please try again later");
                    }
                });
            }
        }).download();
    }

    /**
     * Runs on the UI thread because it is reached from network callbacks. It dismisses the loading
     * dialog, scrolls back to the top and redraws both the list and the name column. hasLoaded is
     * set only here and cleared in onDestroyView; while set, it stops setUserVisibleHint from
     * downloading again.
     */
    public void load() {
        // Uses getActivity without a null check, unlike the network callbacks that reach it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (StartSitFragment.this.pDialog != null) {
                    StartSitFragment.this.pDialog.dismiss();
                }
                // Scrolls back to the top so the new rows and the name column both start at
                // position 0.
                StartSitFragment.this.dashboard_list_view.smoothScrollToPosition(0);
                StartSitFragment.this.adapter.resetColorPosition();
                StartSitFragment.this.adapter.tableUpdated();
                StartSitFragment.this.printScroller();
                StartSitFragment.this.hasLoaded = true;
            }
        });
    }

    /**
     * Rebuilds the fixed name column from scratch for whichever list isStart selects. Player and
     * empty-slot rows are 58 dp with a 59 dp position label on the left and name text beside it,
     * header rows are 23 dp, and each row is followed by a thin divider.
     */
    public void printScroller() {
        this.player_name_ll.removeAllViews();
        InjuryStatus instance = InjuryStatus.getInstance();
        int i = 0;
        // Iterates the same list the adapter shows, so the column rows line up one to one with
        // list rows.
        for (StartSitPlayer startSitPlayer : this.adapter.isStart ? this.adapter.startData : this.adapter.sitData) {
            // A null player is an empty slot and is drawn as a normal row; only a non-null player
            // with id 0 is a section header.
            if (startSitPlayer.player == null || startSitPlayer.player.realmGet$player_id() != 0) {
                RelativeLayout relativeLayout = new RelativeLayout(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (this.screenDensity * 58.0f));
                layoutParams.setMargins(0, 0, 0, 0);
                relativeLayout.setLayoutParams(layoutParams);
                LinearLayout linearLayout = new LinearLayout(getActivity());
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
                // The 59 dp left margin matches the width of the position label added below, so
                // the text column starts just right of it.
                layoutParams2.setMargins((int) (this.screenDensity * 59.0f), 0, 0, 0);
                linearLayout.setLayoutParams(layoutParams2);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                relativeLayout.addView(linearLayout);
                // i counts only non-header rows, so striping continues across sections: the
                // second, fourth and later rows are grey and the others white.
                if (i % 2 != 0) {
                    relativeLayout.setBackgroundColor(Color.parseColor("#F7F7F7"));
                } else {
                    relativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(new RelativeLayout.LayoutParams((int) (this.screenDensity * 59.0f), RelativeLayout.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#0075ff"));
                textView.setTextSize(13.0f);
                textView.setTypeface(null, Typeface.BOLD);
                relativeLayout.addView(textView);
                // Any "WR/RB/TE" slot name is shortened to "FLX"; other slot names are shown as
                // they are.
                textView.setText(startSitPlayer.position.replace("WR/RB/TE", "FLX"));
                if (startSitPlayer.player != null) {
                    TextView textView2 = new TextView(getActivity());
                    textView2.setText(startSitPlayer.player.getPlayer_name());
                    textView2.setTextColor(Color.parseColor("#212121"));
                    textView2.setTextSize(13.0f);
                    textView2.setTypeface(null, Typeface.BOLD);
                    linearLayout.addView(textView2);
                    TextView textView3 = new TextView(getActivity());
                    StringBuilder sb = new StringBuilder();
                    sb.append(startSitPlayer.player.getEligiblePositionId());
                    sb.append(" - ");
                    sb.append(startSitPlayer.player.realmGet$team_id());
                    // The injury type is appended in red through HTML, after the "position - team"
                    // text, when InjuryStatus knows the player.
                    if (instance != null && instance.containsInjuredPlayer(startSitPlayer.player.realmGet$player_id())) {
                        sb.append(" <font color=\"#c60909\">");
                        sb.append(instance.getInjuryType(startSitPlayer.player.realmGet$player_id()));
                        sb.append("</font>");
                    }
                    textView3.setTextColor(Color.parseColor("#212121"));
                    textView3.setText(Html.fromHtml(sb.toString()));
                    textView3.setTextSize(13.0f);
                    linearLayout.addView(textView3);
                    // A status stored in team_data.player_status under the player id string is
                    // appended after the existing text, again in red.
                    if (this.team_data.player_status.get("" + startSitPlayer.player.getPlayer_id()) != null) {
                        textView3.setText(Html.fromHtml(textView3.getText() + " - <font color=\"#ff0000\">" + this.team_data.player_status.get("" + startSitPlayer.player.getPlayer_id()) + "</font>"));
                    }
                } else if (startSitPlayer.player == null) {
                    TextView textView4 = new TextView(getActivity());
                    textView4.setText("No Active Players");
                    textView4.setTextColor(Color.parseColor("#858585"));
                    textView4.setTextSize(12.0f);
                    textView4.setTypeface(null, Typeface.BOLD);
                    linearLayout.addView(textView4);
                }
                this.player_name_ll.addView(relativeLayout);
                RelativeLayout relativeLayout2 = new RelativeLayout(getActivity());
                relativeLayout2.setBackgroundColor(Color.parseColor("#33D2D2D2"));
                // The divider height is the difference of two truncated products, for example
                // (int)(1.5×50) − (int)(1.5×49) = 75 − 73 = 2 px, or 1 px at density 1.0.
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ((int) (this.screenDensity * 50.0f)) - ((int) (this.screenDensity * 49.0f)));
                layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                relativeLayout2.setLayoutParams(layoutParams3);
                relativeLayout.addView(relativeLayout2);
                i++;
            } else {
                // Section header row (player id 0)
                LinearLayout linearLayout2 = new LinearLayout(getActivity());
                // Header rows are 23 dp tall, and their label sits 9 dp in from the left.
                linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (this.screenDensity * 23.0f)));
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                this.player_name_ll.addView(linearLayout2);
                TextView textView5 = new TextView(getActivity());
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (this.screenDensity * 23.0f));
                layoutParams4.setMargins((int) (this.screenDensity * 9.0f), 0, 0, 0);
                textView5.setLayoutParams(layoutParams4);
                textView5.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                textView5.setText(startSitPlayer.position);
                textView5.setTextColor(Color.parseColor("#545454"));
                textView5.setTextSize(12.0f);
                textView5.setTypeface(null, Typeface.BOLD);
                linearLayout2.addView(textView5);
                RelativeLayout relativeLayout3 = new RelativeLayout(getActivity());
                relativeLayout3.setBackgroundColor(Color.parseColor("#33D2D2D2"));
                // The header divider is added as a sibling in the column, not inside the header,
                // so a header takes 23 dp plus the divider.
                relativeLayout3.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ((int) (this.screenDensity * 50.0f)) - ((int) (this.screenDensity * 49.0f))));
                this.player_name_ll.addView(relativeLayout3);
            }
        }
    }

    /**
     * Tells whether a player's team has no entry in team_data.playerGames for the day the source
     * selects. The key is the team id joined to the URL-formatted date.
     */
    private boolean teamNotPlaying(Player player) {
        if (this.source_string.equals("-1")) {
            return this.team_data.playerGames.get(player.getTeam_id() + Helpers.formatDateURL(Helpers.Today())) == null;
        } else if (!this.source_string.equals("-2")) {
            return false;
        } else {
            return this.team_data.playerGames.get(player.getTeam_id() + Helpers.formatDateURL(Helpers.Tomorrow())) == null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.team_data.bus.unregister(this);
        // Cleared so the next view reloads its data and attaches the row click listener again.
        this.hasLoaded = false;
    }

    // Vertical scroll offset of the list, summed from the cached heights of rows above the first visible one
    private int getScroll() {
        // With no rows laid out the offset is 0.
        View childAt = this.dashboard_list_view.getChildAt(0);
        if (childAt == null) {
            return 0;
        }
        // A partly scrolled first row has a negative top, so negating it gives the pixels already
        // scrolled past within that row.
        int top = -childAt.getTop();
        // Only the first visible row is measured each time, so heights are known only for
        // positions that have been first visible at some point; others add 0.
        this.listViewItemHeights.put(this.dashboard_list_view.getFirstVisiblePosition(), Integer.valueOf(childAt.getHeight()));
        for (int i = 0; i < this.dashboard_list_view.getFirstVisiblePosition(); i++) {
            // For example, first visible position 2 with cached heights 116 and 46 and a child top
            // of −10 gives 10 + 116 + 46 = 172.
            if (this.listViewItemHeights.get(i) != null) {
                top += this.listViewItemHeights.get(i).intValue();
            }
        }
        return top;
    }

    public void reloadAdapter() {
        // Only refreshes the adapter: unlike load, it does not rebuild the name column, reset
        // colours or dismiss the loading dialog.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StartSitFragment.this.adapter.tableUpdated();
            }
        });
    }

    /**
     * Builds a query fragment that lists the user's players who are injured or whose team id is
     * "FA".
     */
    @Deprecated
    public String getMustBenchParams() {
        try {
            InjuryStatus instance = InjuryStatus.getInstance();
            ArrayList arrayList = new ArrayList();
            for (Integer playerId : this.team_data.current_league.getMyTeam().players) {
                int intValue = playerId.intValue();
                if (instance.containsInjuredPlayer(intValue) || Helpers.getPlayer(intValue).getTeam_id().equals("FA")) {
                    arrayList.add(Integer.valueOf(intValue));
                }
            }
            // For example, matching ids 12 and 40 give "&mb=12,40", and no matches give "".
            return arrayList.size() > 0 ? "&mb=" + TextUtils.join(",", arrayList) : "";
        } catch (Exception unused) {
            return "";
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Saved first so a later onCreateView can act on it.
        this.isVisibleToUser = isVisibleToUser;
        // Before the view exists, onCreateView starts the download instead
        if (isVisibleToUser && !this.hasLoaded && this.adapter != null) {
            // The first load for this fragment also fetches the Daily projections with the false
            // flag; later loads only download.
            if (!this.downloaded_pitchers) {
                this.downloaded_pitchers = true;
                loadProjections(false, BaseFragment.ProjectionsType.Daily);
                downloadData("");
                return;
            }
            downloadData("");
        }
    }
}
