/*
 * Downloads a league analysis for the user's team and shows how that team ranks against the rest
 * of its league. onCreateView builds the view once: it reads the screen density, creates the tab
 * click listener, starts downloadData when a team is known, and builds the HITTERS/PITCHERS/BENCH
 * tab buttons. The download callback runs on the UI thread and parses four standings arrays (team,
 * hitters, pitchers, bench) into PowerRankingAnalyzer lists. It posts the team list on the shared
 * event bus, renders each list into its container, then calls updateLayouts to show the panel for
 * the selected tab. The fragment registers with the bus in onCreate and unregisters in
 * onDestroyView.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenor.myplaybookmlb.customobjects.LeagueTeam;
import com.evdenor.myplaybookmlb.league.PowerRankingAnalyzer;
import com.evdenor.myplaybookmlb.league.PowerRankingEvent;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeagueAnalyzerFragment extends BaseFragment {
    /**
     * Cached root view. onCreateView reuses it, so inflating, binding, the download and building
     * the tabs happen only on the first call for this fragment instance.
     */
    private View view;

    @BindView(R.id.header_btns_ll)
    LinearLayout header_btns_ll;

    @BindView(R.id.header_btns_arrow_rl)
    RelativeLayout header_btns_arrow_rl;

    @BindView(R.id.header_rl)
    RelativeLayout header_rl;

    @BindView(R.id.header_tv)
    TextView header_tv;

    @BindView(R.id.subheader_tv)
    TextView subheader_tv;

    @BindView(R.id.power_rankings_inner_ll)
    LinearLayout power_rankings_inner_ll;

    @BindView(R.id.power_rankings_ll)
    LinearLayout power_rankings_ll;

    @BindView(R.id.hitters_rankings_inner_ll)
    LinearLayout hitters_rankings_inner_ll;

    @BindView(R.id.hitters_rankings_ll)
    LinearLayout hitters_rankings_ll;

    @BindView(R.id.pitchers_rankings_inner_ll)
    LinearLayout pitchers_rankings_inner_ll;

    @BindView(R.id.pitchers_rankings_ll)
    LinearLayout pitchers_rankings_ll;

    @BindView(R.id.bench_rankings_inner_ll)
    LinearLayout bench_rankings_inner_ll;

    @BindView(R.id.bench_rankings_ll)
    LinearLayout bench_rankings_ll;

    /**
     * Multiplier from dp to pixels, left at 1.0 until onCreateView reads the display metrics. For
     * example, a 4 dp margin at density 2.75 becomes (int) 11.0 = 11 px.
     */
    float screenDensity = 1.0f;
    /**
     * Index of the selected tab: 0 hitters, 1 pitchers, 2 bench. It matches the string tags set in
     * printHeaderBtns and the branches of updateLayouts.
     */
    int curScreen = 0;
    /**
     * Tab labels. The array index is used as each tab's tag and as its curScreen value, and the
     * tab listener puts the label into the analytics event name.
     */
    String[] headers = {"HITTERS", "PITCHERS", "BENCH"};
    /**
     * Assigned in onCreateView before printHeaderBtns runs, because printHeaderBtns attaches this
     * listener to every tab button.
     */
    public View.OnClickListener header_listener;
    Activity mActivity;
    /**
     * Filled by updatePlayerList with the players of the team whose id is curTeamId.
     */
    ArrayList<Player> playerList;
    /**
     * Rebuilt from each successful download. powerRankings is replaced only when the team
     * standings array is present; the other three are reset to empty lists first.
     */
    ArrayList<PowerRankingAnalyzer> powerRankings, hitters, pitchers, bench;
    /**
     * Team whose analysis is requested and the key into jsonData. It stays empty until
     * onCreateView finds the user's team.
     */
    String curTeamId = "";
    /**
     * Raw download responses keyed by team id. A new download for the same team overwrites the
     * earlier entry.
     */
    HashMap<String, JSONObject> jsonData = new HashMap<>();

    Bus bus = GlobalBus.getBus();

    @Override
    public void onAttach(Activity activity) {
        // Keeps the activity for system services, inflaters and runOnUiThread in the network
        // callbacks.
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment with the shared bus; onDestroyView undoes this.
        bus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Only the first call builds the view. Later calls skip straight to the team checks below
        // and return the same view.
        if (view == null) {
            view = inflater.inflate(R.layout.league_analyzer_fragment_layout, container, false);

            // Binding has to run before any @BindView field is used, including in printHeaderBtns
            // at the end of this block.
            ButterKnife.bind(this, view);
            playerList = new ArrayList<>();

            // The density has to be read before printHeaderBtns, which sizes margins and padding
            // from it.
            WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            screenDensity = metrics.density;

            header_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tags are the strings "0", "1" and "2" set in printHeaderBtns. Tapping the
                    // tab that is already selected does nothing.
                    int newPos = Helpers.parseInt(v.getTag().toString());
                    if (curScreen == newPos)
                        return;
                    // Basic-tier users get an upgrade prompt and the selected tab stays the same.
                    // The host activity is cast to NewMainActivity for the prompt.
                    if (team_data.userTier == TeamData.UserTier.Basic) {
                        Helpers.showUpgradePrompt("Instantly see your team's optimal lineup, view suggested players to add/drop, find out if you should accept a trade offer, and see how you stack up against your league.", (NewMainActivity) mActivity);
                        return;
                    } else {
                        curScreen = newPos;
                        // Repaints every tab. findViewWithTag checks each view before its
                        // children, so it returns the wrapper RelativeLayout rather than the
                        // button that carries the same tag. The button is child 0, as added in
                        // printHeaderBtns.
                        for (int i = 0; i < headers.length; i++) {
                            RelativeLayout headerRL = (RelativeLayout) header_btns_ll.findViewWithTag("" + i);
                            if (i == curScreen) {
                                headerRL.setBackgroundResource(R.drawable.top_button_selected);
                                Button btn = (Button) headerRL.getChildAt(0);
                                btn.setTextColor(Color.BLACK);
                                // Logs an event named from the button label, for example
                                // "league_analyzer_view_PITCHERS".
                                Helpers.logFirebaseEvent("league_analyzer_view_" + btn.getText().toString(), getActivity());
                            } else {
                                headerRL.setBackgroundResource(R.drawable.top_button_not_selected);

                                Button btn = (Button) headerRL.getChildAt(0);
                                btn.setTextColor(Color.parseColor("#999999"));
                            }
                        }
                        updateLayouts();
                    }
                }
            };

            // The download starts only when team_data, its current league and the user's team all
            // exist. The team id is read through the TeamData singleton.
            if (team_data != null) {
                if (team_data.current_league != null) {
                    if (TeamData.getInstance().current_league.getMyTeam() != null) {
                        curTeamId = TeamData.getInstance().current_league.getMyTeam().teamId;
                        downloadData();
                    }
                }
            }

            FPHorizontalScrollView positionHSV = (FPHorizontalScrollView) view.findViewById(R.id.position_scroll);
            positionHSV.setOnScrollChangedListener(new FPHorizontalScrollView.OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {

                    // l is the new horizontal scroll offset. The arrow hint hides once the tab row
                    // is scrolled away from the left edge and shows again at offset 0.
                    if (l > 0) {
                        header_btns_arrow_rl.setVisibility(View.GONE);
                    } else {
                        header_btns_arrow_rl.setVisibility(View.VISIBLE);
                    }
                }
            });


            // The tabs are built last, after header_listener and screenDensity are set.
            printHeaderBtns();
        }

        // Runs on every onCreateView call, including when the cached view is reused. A missing key
        // or league shows a dialog and returns without the check below.
        if (team_data.curFpKey == null || team_data.current_league == null) {
            new AlertDialog.Builder(getActivity(), R.style.AppCompatRadioDialogStyle)
                    .setTitle("Error")
                    .setMessage("Unable to load your team. Try refreshing your teams")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The refresh runs only while the fragment is still attached to an
                            // activity.
                            if (getActivity() != null) {
                                dialog.dismiss();
                                refreshTeam();
                            }
                        }
                    })
                    .show();
            return view;
        }

        // A league with no team for the user shows the same dialog. This branch then falls through
        // to return the view.
        if (team_data.current_league.getMyTeam() == null) {
            new AlertDialog.Builder(getActivity(), R.style.AppCompatRadioDialogStyle)
                    .setTitle("Error")
                    .setMessage("Unable to load your team. Try refreshing your teams")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (getActivity() != null) {
                                dialog.dismiss();
                                refreshTeam();
                            }
                        }
                    })
                    .show();
        }
        return view;
    }

    /**
     * Casts the host to MainActivity and asks it to refresh with the query suffix "&refresh=Y".
     * Any exception, including a failed cast or a null activity, is caught and shows an error
     * dialog instead.
     */
    public void refreshTeam() {
        try {
            MainActivity a = (MainActivity) getActivity();
            a.refreshTeam("&refresh=Y");
        } catch (Exception e) {
            new AlertDialog.Builder(getActivity(), R.style.AppCompatRadioDialogStyle)
                    .setTitle("Error")
                    .setMessage("Unable to refresh your team. Please contact our support team.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    public void updateLayouts() {
        // Hides every panel first, so only the one chosen below is visible. A curScreen outside
        // 0–2 leaves them all hidden, and no branch makes power_rankings_ll visible.
        header_rl.setVisibility(View.GONE);
        power_rankings_ll.setVisibility(View.GONE);
        hitters_rankings_ll.setVisibility(View.GONE);
        pitchers_rankings_ll.setVisibility(View.GONE);
        bench_rankings_ll.setVisibility(View.GONE);

        if (curScreen == 0) {
            header_rl.setVisibility(View.VISIBLE);
            hitters_rankings_ll.setVisibility(View.VISIBLE);
            header_tv.setText("Hitter Rankings");
            subheader_tv.setText("Based on season projections");
        } else if (curScreen == 1) {
            header_rl.setVisibility(View.VISIBLE);
            pitchers_rankings_ll.setVisibility(View.VISIBLE);
            header_tv.setText("Pitcher Rankings");
            subheader_tv.setText("Based on season projections");
        } else if (curScreen == 2) {
            header_rl.setVisibility(View.VISIBLE);
            bench_rankings_ll.setVisibility(View.VISIBLE);
            header_tv.setText("Bench Rankings");
            subheader_tv.setText("Based on season projections");
        }
    }


    public void printHeaderBtns() {
        // Clears the old tabs so that calling this again does not duplicate them.
        header_btns_ll.removeAllViews();
        for (int i = 0; i < headers.length; i++) {
            // Each tab is a RelativeLayout wrapper tagged with its index. The wrapper carries the
            // selected or unselected background, and its transparent Button is tagged the same way
            // so the click listener can parse the index from the button.
            RelativeLayout headerRL = new RelativeLayout(mActivity);
            headerRL.setTag("" + i);
            LinearLayout.LayoutParams rlLlp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // 4 dp of horizontal margin on each side of a tab, and 10 dp of horizontal padding
            // inside the button.
            rlLlp.setMargins((int) (4.0f * screenDensity), 0, (int) (4.0f * screenDensity), 0);
            headerRL.setLayoutParams(rlLlp);

            Button button = new Button(mActivity);
            button.setPadding((int) (10.0f * screenDensity), 0, (int) (10.0f * screenDensity), 0);
            RelativeLayout.LayoutParams bLlp = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            button.setLayoutParams(bLlp);
            button.setText(headers[i]);
            button.setTextSize(15.0f);
            button.setTypeface(null, Typeface.BOLD);
            button.setTag("" + i);
            if (i == curScreen) {
                button.setTextColor(Color.BLACK);
                headerRL.setBackgroundResource(R.drawable.top_button_selected);
            } else {
                button.setTextColor(Color.parseColor("#999999"));
                headerRL.setBackgroundResource(R.drawable.top_button_not_selected);
            }
            button.setBackgroundColor(Color.TRANSPARENT);
            headerRL.addView(button);
            button.setOnClickListener(header_listener);

            header_btns_ll.addView(headerRL);
        }

        // Decides after layout whether the scroll arrow is needed.
        checkHHeaderLLSize();
    }

    public void checkHHeaderLLSize() {

        // post defers the check until the row has been laid out, so getWidth returns a measured
        // width. For example, a 1080 px screen and a 900 px tab row means every tab fits, so the
        // arrow's children are removed. After that, the scroll listener only toggles an empty
        // container.
        header_btns_ll.post(new Runnable() {
            @Override
            public void run() {
                WindowManager wm = mActivity.getWindowManager();
                Display display = wm.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);

                if (metrics.widthPixels > header_btns_ll.getWidth()) {
                    header_btns_arrow_rl.removeAllViews();
                }
            }
        });
    }

    public void downloadData() {
        // The loading dialog is kept in pDialog, and both network callbacks and load() dismiss it.
        pDialog = Helpers.showLoadingIndidcator(mActivity, "Downloading Data");
        // Requests the rest-of-season analysis (period=ros) for curTeamId using the current key.
        // The callbacks hop to the UI thread with runOnUiThread before touching views.
        new FPNetwork(FPNetwork.getP1Server(), "api/getLeagueAnalysisJSON?key=" + team_data.curFpKey + "&teamId=" + curTeamId + "&period=ros", new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(final JSONObject result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Caches the raw response before parsing, so it is stored even if parsing
                        // fails.
                        jsonData.put(curTeamId, result);
                        // Team standings sit at Team → Sums → standings. getData returns null if
                        // any level is missing, and this section is then skipped.
                        JSONArray gamesArray = getData(result, "Team", "Sums", "standings");
                        JSONObject jsonObj;
                        if (gamesArray != null) {
                            powerRankings = new ArrayList<>();
                            try {
                                for (int i = 0; i < gamesArray.length(); i++) {
                                    jsonObj = gamesArray.getJSONObject(i);

                                    PowerRankingAnalyzer powerRankingItem = new PowerRankingAnalyzer();
                                    powerRankingItem.setRank(getJSONInt(jsonObj, "rank"));
                                    // Scores may carry a percent sign: "12.5%" becomes 12.5. A
                                    // missing score gives "" from getJSONString and becomes 0. Any
                                    // other text must parse as a double.
                                    String scoreStr = getJSONString(jsonObj, "score").replace("%", "");
                                    if (scoreStr.isEmpty())
                                        powerRankingItem.setScore(0);
                                    else
                                        powerRankingItem.setScore(Double.parseDouble(scoreStr));
                                    powerRankingItem.setTeamName(getJSONString(jsonObj, "name"));
                                    // isUser is optional and is left unset when the key is absent.
                                    // It marks the row highlighted in printRankings.
                                    if (jsonObj.has("isUser"))
                                        powerRankingItem.setUser(jsonObj.getBoolean("isUser"));

                                    powerRankings.add(powerRankingItem);
                                }

                                // The bus event and the rendering happen only after the whole
                                // array parses. A JSONException part way through skips both and
                                // leaves powerRankings partly filled.
                                bus.post(new PowerRankingEvent(powerRankings));

                                printRankings(powerRankings, power_rankings_inner_ll);
                            } catch (JSONException je) {

                            }
                        }

                        // Hitter, pitcher and bench lists are reset before the lookup, so a
                        // missing section leaves an empty list rather than the previous download's
                        // data. Each section's container is re-rendered only when its array is
                        // present.
                        hitters = new ArrayList<>();
                        gamesArray = getData(result, "Hitters", "Sums", "standings");
                        if (gamesArray != null) {
                            try {
                                for (int i = 0; i < gamesArray.length(); i++) {
                                    jsonObj = gamesArray.getJSONObject(i);
                                    PowerRankingAnalyzer powerRankingItem = new PowerRankingAnalyzer();
                                    powerRankingItem.setRank(getJSONInt(jsonObj, "rank"));
                                    String scoreStr = getJSONString(jsonObj, "score").replace("%", "");
                                    if (scoreStr.isEmpty())
                                        powerRankingItem.setScore(0);
                                    else
                                        powerRankingItem.setScore(Double.parseDouble(scoreStr));
                                    powerRankingItem.setTeamName(getJSONString(jsonObj, "name"));
                                    if (jsonObj.has("isUser"))
                                        powerRankingItem.setUser(jsonObj.getBoolean("isUser"));
                                    hitters.add(powerRankingItem);
                                }
                                printRankings(hitters, hitters_rankings_inner_ll);
                            } catch (JSONException je) {

                            }
                        }

                        pitchers = new ArrayList<>();
                        gamesArray = getData(result, "Pitchers", "Sums", "standings");
                        if (gamesArray != null) {
                            try {
                                for (int i = 0; i < gamesArray.length(); i++) {
                                    jsonObj = gamesArray.getJSONObject(i);
                                    PowerRankingAnalyzer powerRankingItem = new PowerRankingAnalyzer();
                                    powerRankingItem.setRank(getJSONInt(jsonObj, "rank"));
                                    String scoreStr = getJSONString(jsonObj, "score").replace("%", "");
                                    if (scoreStr.isEmpty())
                                        powerRankingItem.setScore(0);
                                    else
                                        powerRankingItem.setScore(Double.parseDouble(scoreStr));
                                    powerRankingItem.setTeamName(getJSONString(jsonObj, "name"));
                                    if (jsonObj.has("isUser"))
                                        powerRankingItem.setUser(jsonObj.getBoolean("isUser"));
                                    pitchers.add(powerRankingItem);
                                }
                                printRankings(pitchers, pitchers_rankings_inner_ll);
                            } catch (JSONException je) {

                            }
                        }

                        bench = new ArrayList<>();
                        gamesArray = getData(result, "Bench", "Sums", "standings");
                        if (gamesArray != null) {
                            try {
                                for (int i = 0; i < gamesArray.length(); i++) {
                                    jsonObj = gamesArray.getJSONObject(i);
                                    PowerRankingAnalyzer powerRankingItem = new PowerRankingAnalyzer();
                                    powerRankingItem.setRank(getJSONInt(jsonObj, "rank"));
                                    String scoreStr = getJSONString(jsonObj, "score").replace("%", "");
                                    if (scoreStr.isEmpty())
                                        powerRankingItem.setScore(0);
                                    else
                                        powerRankingItem.setScore(Double.parseDouble(scoreStr));
                                    powerRankingItem.setTeamName(getJSONString(jsonObj, "name"));
                                    if (jsonObj.has("isUser"))
                                        powerRankingItem.setUser(jsonObj.getBoolean("isUser"));
                                    bench.add(powerRankingItem);
                                }

                                printRankings(bench, bench_rankings_inner_ll);
                            } catch (JSONException je) {
                            }
                        }
                        // The dialog is dismissed only after all four sections are handled.
                        // updateLayouts then reveals the panel for the current tab.
                        if (pDialog != null)
                            pDialog.dismiss();

                        updateLayouts();
                    }
                });
            }

            @Override
            public void onDownloadFailed(final String error) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (pDialog != null)
                            pDialog.dismiss();
                        Helpers.showDialog(mActivity, "Error loading players.  Please try again later");
                    }
                });
            }
        }).download();
    }

    /**
     * Follows three nested keys (object, object, array). A missing or wrongly typed level at any
     * step returns null instead of throwing.
     */
    public JSONArray getData(JSONObject jsonObject, String team, String player, String calculation) {
        try {
            return jsonObject.getJSONObject(team).getJSONObject(player).getJSONArray(calculation);
        } catch (JSONException je) {

        }
        return null;
    }


    public void updatePlayerList() {
        // Rebuilds from scratch. If curTeamId is the user's current team, the ids come from that
        // team; otherwise every other team with a matching id contributes its players. Ids for
        // which Helpers.getPlayer returns null are skipped.
        playerList.clear();
        if (curTeamId.equals(team_data.curTeamId)) {
            for (Integer i : team_data.current_league.getMyTeam().players) {
                Player player = Helpers.getPlayer(i);
                if (player != null)
                    playerList.add(player);
            }
        } else {
            for (LeagueTeam leagueTeam : team_data.current_league.getOtherTeams()) {
                if (leagueTeam.teamId.equals(curTeamId)) {
                    for (Integer i : leagueTeam.players) {
                        Player player = Helpers.getPlayer(i);
                        if (player != null)
                            playerList.add(player);
                    }
                }
            }
        }


    }


    /**
     * Builds one position badge: a 58 dp tall wrapper with an 8 dp left margin, or 16 dp when i is
     * 0, holding a vertically centred 33×24 dp white bold label.
     */
    public RelativeLayout printPosition(String position, int i) {
        RelativeLayout positionRl = new RelativeLayout(mActivity);
        LinearLayout.LayoutParams positionRlLlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (58 * screenDensity));
        positionRlLlp.setMargins((int) (8 * screenDensity), 0, 0, 0);
        if (i == 0)
            positionRlLlp.setMargins((int) (16 * screenDensity), 0, 0, 0);
        positionRl.setLayoutParams(positionRlLlp);

        TextView positionTv = new TextView(mActivity);
        RelativeLayout.LayoutParams tvLP = new RelativeLayout.LayoutParams((int) (33 * screenDensity), (int) (24 * screenDensity));
        tvLP.addRule(RelativeLayout.CENTER_VERTICAL);
        positionTv.setLayoutParams(tvLP);
        positionTv.setBackgroundResource(R.drawable.league_analyzer_position);
        positionTv.setText(position);
        positionTv.setTextColor(Color.WHITE);
        positionTv.setGravity(Gravity.CENTER);
        positionTv.setTextSize(12.0f);
        positionTv.setTypeface(null, Typeface.BOLD);

        positionRl.addView(positionTv);
        return positionRl;
    }


    /**
     * Builds a player cell: a 58 dp tall wrapper with a 25 dp left margin and a 100 dp column of
     * two lines, the bold name at 12 sp and "position - team" at 11 sp.
     */
    public RelativeLayout printPlayer(Player player) {
        RelativeLayout positionRl = new RelativeLayout(mActivity);
        LinearLayout.LayoutParams positionRlLlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (58 * screenDensity));
        positionRlLlp.setMargins((int) (25 * screenDensity), 0, 0, 0);
        positionRl.setLayoutParams(positionRlLlp);

        LinearLayout playerTextLl = new LinearLayout(mActivity);
        playerTextLl.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams tvLP = new RelativeLayout.LayoutParams((int) (100 * screenDensity), LinearLayout.LayoutParams.WRAP_CONTENT);
        tvLP.addRule(RelativeLayout.CENTER_VERTICAL);
        playerTextLl.setLayoutParams(tvLP);

        TextView playerTv = new TextView(mActivity);
        playerTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        playerTv.setText(player.getPlayer_name());
        playerTv.setTextColor(Color.parseColor("#5e5e5e"));
        playerTv.setGravity(Gravity.LEFT);
        playerTv.setTextSize(12);
        playerTv.setTypeface(null, Typeface.BOLD);
        playerTextLl.addView(playerTv);

        playerTv = new TextView(mActivity);
        playerTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        playerTv.setText(player.realmGet$position_id() + " - " + player.realmGet$team_id());
        playerTv.setTextColor(Color.parseColor("#5e5e5e"));
        playerTv.setGravity(Gravity.LEFT);
        playerTv.setTextSize(11);
        playerTextLl.addView(playerTv);

        positionRl.addView(playerTextLl);

        return positionRl;
    }

    /**
     * Renders one row per item into the hitters container. power_rankings_inner_ll is passed to
     * inflate only for layout params, because attachToRoot is false, and the row is added to
     * hitters_rankings_inner_ll. The user's row is bolded and tinted.
     */
    public void printHittersRankings(ArrayList<PowerRankingAnalyzer> hitters) {
        hitters_rankings_inner_ll.removeAllViews();

        LayoutInflater inflater = mActivity.getLayoutInflater();

        for (PowerRankingAnalyzer item : hitters) {
            View view = inflater.inflate(R.layout.league_analyzer_power_rankings_row, power_rankings_inner_ll, false);

            TextView rankTv = (TextView) view.findViewById(R.id.rank_tv);
            TextView teamNameTv = view.findViewById(R.id.team_name_tv);
            TextView scoreTv = view.findViewById(R.id.score_tv);

            rankTv.setText("" + item.getRank());
            teamNameTv.setText(item.getTeamName());
            scoreTv.setText("" + item.getScore());

            hitters_rankings_inner_ll.addView(view);

            if (item.isUser()) {
                rankTv.setTypeface(null, Typeface.BOLD);
                teamNameTv.setTypeface(null, Typeface.BOLD);
                scoreTv.setTypeface(null, Typeface.BOLD);
                view.setBackgroundColor(Color.parseColor("#fffcee"));
            }
        }
    }

    /**
     * Same row building as printHittersRankings, but it clears and fills the pitchers container.
     */
    public void printPitcherRankings(ArrayList<PowerRankingAnalyzer> pitchers) {
        pitchers_rankings_inner_ll.removeAllViews();

        LayoutInflater inflater = mActivity.getLayoutInflater();

        for (PowerRankingAnalyzer item : pitchers) {
            View view = inflater.inflate(R.layout.league_analyzer_power_rankings_row, power_rankings_inner_ll, false);

            TextView rankTv = (TextView) view.findViewById(R.id.rank_tv);
            TextView teamNameTv = view.findViewById(R.id.team_name_tv);
            TextView scoreTv = view.findViewById(R.id.score_tv);

            rankTv.setText("" + item.getRank());
            teamNameTv.setText(item.getTeamName());
            scoreTv.setText("" + item.getScore());

            pitchers_rankings_inner_ll.addView(view);

            if (item.isUser()) {
                rankTv.setTypeface(null, Typeface.BOLD);
                teamNameTv.setTypeface(null, Typeface.BOLD);
                scoreTv.setTypeface(null, Typeface.BOLD);
                view.setBackgroundColor(Color.parseColor("#fffcee"));
            }
        }
    }

    /**
     * Same row building as printHittersRankings, but it clears and fills the bench container.
     */
    public void printBenchRankings(ArrayList<PowerRankingAnalyzer> bench) {
        bench_rankings_inner_ll.removeAllViews();

        LayoutInflater inflater = mActivity.getLayoutInflater();

        for (PowerRankingAnalyzer item : bench) {
            View view = inflater.inflate(R.layout.league_analyzer_power_rankings_row, power_rankings_inner_ll, false);

            TextView rankTv = (TextView) view.findViewById(R.id.rank_tv);
            TextView teamNameTv = view.findViewById(R.id.team_name_tv);
            TextView scoreTv = view.findViewById(R.id.score_tv);

            rankTv.setText("" + item.getRank());
            teamNameTv.setText(item.getTeamName());
            scoreTv.setText("" + item.getScore());

            bench_rankings_inner_ll.addView(view);

            if (item.isUser()) {
                rankTv.setTypeface(null, Typeface.BOLD);
                teamNameTv.setTypeface(null, Typeface.BOLD);
                scoreTv.setTypeface(null, Typeface.BOLD);
                view.setBackgroundColor(Color.parseColor("#fffcee"));
            }
        }
    }

    /**
     * Generic renderer used by downloadData for all four sections. It clears inner_ll and appends
     * one inflated row per item, so an empty list leaves the container empty.
     */
    public void printRankings(ArrayList<PowerRankingAnalyzer> rankingsArray, LinearLayout inner_ll) {
        inner_ll.removeAllViews();

        LayoutInflater inflater = mActivity.getLayoutInflater();

        for (PowerRankingAnalyzer item : rankingsArray) {
            View view = inflater.inflate(R.layout.league_analyzer_power_rankings_row, power_rankings_inner_ll, false);

            TextView rankTv = (TextView) view.findViewById(R.id.rank_tv);
            TextView teamNameTv = view.findViewById(R.id.team_name_tv);
            TextView scoreTv = view.findViewById(R.id.score_tv);

            // String concatenation formats the numbers: rank 3 shows "3", and score 12.5 shows
            // "12.5" while score 0 shows "0.0".
            rankTv.setText("" + item.getRank());
            teamNameTv.setText(item.getTeamName());
            scoreTv.setText("" + item.getScore());

            inner_ll.addView(view);

            // The row is added before styling; the styling only changes the row's look, not its
            // position.
            if (item.isUser()) {
                rankTv.setTypeface(null, Typeface.BOLD);
                teamNameTv.setTypeface(null, Typeface.BOLD);
                scoreTv.setTypeface(null, Typeface.BOLD);
                view.setBackgroundColor(Color.parseColor("#fffcee"));

            }
        }
    }

    /**
     * Returns null when the key is missing or not an array.
     */
    public JSONArray getJSONArray(JSONObject result, String key) {
        try {
            return result.getJSONArray(key);
        } catch (JSONException je) {
        }
        return null;
    }

    /**
     * Returns "" when the key is missing, which downloadData treats as a score of 0.
     */
    public String getJSONString(JSONObject result, String key) {
        try {
            return result.getString(key);
        } catch (JSONException je) {
        }
        return "";
    }

    /**
     * Returns 0 when the key is missing or its value cannot be read as an int.
     */
    public int getJSONInt(JSONObject result, String key) {
        try {
            return result.getInt(key);
        } catch (JSONException je) {
        }
        return 0;
    }

    public void load() {
        // Posts its work to the UI thread, so it can be called from a background thread. It marks
        // the data as loaded and closes any open loading dialog.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hasLoaded = true;
                if (pDialog != null)
                    pDialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in onCreate. The view field still holds the root, so a later
        // onCreateView returns it without downloading again.
        bus.unregister(this);
    }
}
