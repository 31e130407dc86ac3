/*
 * Shows the user's team as a list of hitters followed by pitchers, with a separate column of
 * player names kept beside a horizontally scrolling stats list. updateData reads the team's player
 * ids and queries Realm for them. It splits the players into two sections, each headed by a
 * placeholder row with id 0, and gives rows alternating colors. It then either requests news or
 * calls load() directly, and load() draws the name column and refreshes the adapter on the UI
 * thread. The name column follows the list's vertical scroll through getScroll, and bus
 * page-change events trigger updateData for page 1.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import androidx.fragment.app.Fragment;

import com.evdenor.myplaybookmlb.adapters.MyTeamListAdapter;
import com.evdenor.myplaybookmlb.customobjects.NewsItem;
import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.ui.PassThroughScrollView;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.squareup.otto.Subscribe;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamFragment extends BaseFragment {
    /**
     * Set in onAttach by casting the host activity, so this fragment can only be attached to a
     * MainActivity; any other host throws ClassCastException.
     */
    MainActivity mActivity;
    PassThroughScrollView side_scroller;
    LinearLayout player_name_ll;
    HorizontalScrollView horizontal_scrollview;
    RelativeLayout side_back;
    RelativeLayout side_back_shadow;
    /**
     * Converts dp values to pixels for every size set in code; it stays 1 until onCreateView reads
     * the display metrics.
     */
    float screenDensity = 1f;
    /**
     * Set by getNews once a news request has been started, and reset to false by the failure
     * callback so a later updateData asks again.
     */
    boolean news_loaded = false;
    private ListView dashboard_list_view;
    MyTeamListAdapter adapter;
    TextView ecr_tv;
    RelativeLayout error_rl;
    TextView error_team_tv;
    TextView error_tv;
    Button dw_btn;
    private RelativeLayout view;
    /**
     * Height of each list row seen so far, keyed by adapter position; getScroll adds these up to
     * rebuild the vertical offset, since ListView exposes only the visible children.
     */
    private Dictionary<Integer, Integer> listViewItemHeights = new Hashtable<Integer, Integer>();

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = ((MainActivity) activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration happens on every onCreateView and is paired with the unregister in
        // onDestroyView, so getPageChange is only delivered while a view exists.
        team_data.bus.register(this);
        // The inflated layout is kept in a field; when the view is created again, the same layout
        // is returned and none of the setup below runs a second time.
        if (view == null) {
            view = (RelativeLayout) inflater.inflate(R.layout.my_team_fragment_layout, container, false);
            ecr_tv = (TextView) view.findViewById(R.id.ecr_text);
            if(team_data.current_league != null) {
                // The header label switches to "VBR" only when a league is selected; otherwise the
                // layout's own text stays.
                ecr_tv.setText("VBR");
            }
            super.onCreateView(inflater, container, savedInstanceState);



            news_loaded = false;
            dashboard_list_view = (ListView) view.findViewById(R.id.dashboard_list_view);
            dashboard_list_view.setDivider(null);
            horizontal_scrollview = (HorizontalScrollView) view.findViewById(R.id.horizontal_scrollview);


            TeamData team_data = TeamData.getInstance();

            adapter = new MyTeamListAdapter(getActivity());

            dashboard_list_view.setAdapter(adapter);

            //BEGIN STUFF FOR UNLINKING SCROLLERS

            //load the scrollview
            side_scroller = (PassThroughScrollView) view.findViewById(R.id.side_scroller);
            side_back = (RelativeLayout) view.findViewById(R.id.side_back);
            side_back_shadow = (RelativeLayout) view.findViewById(R.id.side_back_shadow);
            side_scroller.setVerticalScrollBarEnabled(false);
            player_name_ll = (LinearLayout) view.findViewById(R.id.player_name_ll);
            // The density read here is what later turns the 58, 23, 57, 142 and 9 dp values into
            // pixels.
            final WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            final DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            screenDensity = metrics.density;
            // Both back panels start hidden and are shown only by the horizontal scroll listener
            // below.
            side_back.setVisibility(View.INVISIBLE);
            side_back_shadow.setVisibility(View.INVISIBLE);

            dashboard_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    // Each time the list scrolls, the name column is moved to the same vertical
                    // offset so the names stay level with their stat rows.
                    int scrollY = getScroll();
                    player_name_ll.scrollTo(0, scrollY);
                }
            });


            horizontal_scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                public void onScrollChanged() {
                    int x = horizontal_scrollview.getScrollX();
                    // At scroll x of 0 the visibility is left unchanged. Otherwise the panels
                    // appear once the offset passes 58 dp, which is 116 px at density 2.
                    if (x != 0) {
                        if (x > (int) (58f * screenDensity)) {
                            side_back.setVisibility(View.VISIBLE);
                            side_back_shadow.setVisibility(View.VISIBLE);
                        } else {
                            side_back.setVisibility(View.INVISIBLE);
                            side_back_shadow.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });


            // Tab 1 is the same page position that getPageChange reacts to, so data is built here
            // when this page is already showing.
            if (team_data.currentTab == 1) updateData();
            // For a league flagged with an error, an overlay is shown instead, offering to open
            // another app or to delete and re-import the league.
            if(team_data.leagueError) {
                error_team_tv = (TextView) view.findViewById(R.id.error_team_tv);
                error_tv = (TextView) view.findViewById(R.id.error_tv);
                error_rl = (RelativeLayout) view.findViewById(R.id.error_rl);
                dw_btn = (Button) view.findViewById(R.id.dw_btn);
                error_rl.setVisibility(View.VISIBLE);
                error_tv.setText("It looks like you haven't drafted yet.\nPlease check back when your draft is finished.");
                if(team_data.current_league != null && team_data.current_league.getTeam_name() != null) {
                    error_team_tv.setText(team_data.current_league.getTeam_name() + " has been imported");
                } else {
                    error_team_tv.setText("Team imported");
                }

                dw_btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.evdenor.draftwizard.football");
                        // getLaunchIntentForPackage returns null when that package is not
                        // installed, and in that case the click does nothing.
                        if (LaunchIntent != null) {
                            LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(LaunchIntent);
                        }
                    }
                });

                Button again_btn = (Button) view.findViewById(R.id.import_again_btn);
                again_btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        new AlertDialog.Builder(getActivity(),R.style.AppCompatRadioDialogStyle)
                                .setTitle("Delete Team?").setMessage("To solve this problem, you will need to delete and re-import your league.")                            .setPositiveButton("Re-import", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The league id is turned into a String by concatenation before
                                // being passed with the current key.
                                doDelete(team_data.curFpKey, team_data.current_league.getLeague_id() + "");
                            }
                        })
                                .setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // do nothing
                                    }
                                }).show();
                    }



                });

            }
        }
        // This is logged on every onCreateView, including when the cached view is reused.
        Helpers.logFirebaseEvent("my_team_view", getActivity());
        return view;
    }





    @Subscribe
    public void getPageChange(PageHolderFragment.BusData bus_data) {
        // Only page position 1 rebuilds this list; events for other pages are ignored.
        if (bus_data.position == 1) updateData();
    }

    /**
     * The body runs only while hasLoaded is false. load() sets it after the first build, and
     * onDestroyView clears it, so the list is built once per view lifetime.
     */
    public void updateData() { if(!hasLoaded) {
        // The rows and their color map are cleared first, so a rebuild does not append to old
        // rows.
        adapter.mData.clear();
        adapter.colors.clear();
        Realm realm = Realm.getDefaultInstance();

        Integer[] layoutIds;

        // The team's ids are copied into an Integer array because Realm's in() query takes an
        // array of values.
        layoutIds = new Integer[team_data.current_league.getMyTeam().players.size()];
        int x = 0;
        for (Integer id : team_data.current_league.getMyTeam().players) {
            layoutIds[x] = id;
            x++;
        }

        ArrayList<Player> hitters = new ArrayList<>();
        ArrayList<Player> pitchers = new ArrayList<>();
        ArrayList<Player> hitters_with_vbr = new ArrayList<>();
        ArrayList<Player> pitchers_without_vbr = new ArrayList<>();

        // The query is skipped for a team with no players; both sections then contain only their
        // header rows.
        if (layoutIds.length > 0) {
            // Results come back sorted ascending by vbr, so every list below keeps that order.
            RealmResults<Player> players = realm.where(Player.class).in("player_id", layoutIds).findAll().sort("vbr");
            for (Player player : players) {
                // Any player whose eligible-position string contains the letter P goes to the
                // pitcher section.
                if (player.getEligiblePositionId().contains("P")) {
                    if(player.realmGet$vbr() == 0) {
                        pitchers_without_vbr.add(player);
                    } else {
                        pitchers.add(player);
                    }
                } else {
                    if(player.realmGet$vbr() == 0) {
                        hitters.add(player);
                    } else {
                        hitters_with_vbr.add(player);
                    }
                }
            }
        }

        // Hitters with vbr 0 come first and the rest follow, while for pitchers the non-zero vbr
        // players come first and the zero-vbr players follow.
        for (Player player : hitters_with_vbr) {
            hitters.add(player);
        }
        for (Player player : pitchers_without_vbr) {
            pitchers.add(player);
        }

        // Placeholder row marking the section start. Its id of 0 is what printScroller and the
        // click handler check to treat it as a header, and its position_id holds the label.
        Player hitters_player = new Player();
        hitters_player.realmSet$position_id("Hitters");
        hitters_player.realmSet$player_id(0);

        adapter.addItem(hitters_player);

        int counter = 0;
        for (Player player : hitters) {
            adapter.addItem(player);
            // The counter restarts in each section, so the first player of each section gets
            // #F7F7F7, the second #FFFFFF, and so on. The map is keyed by player id as a String
            // and is read again by printScroller.
            if (counter % 2 == 0) {
                adapter.colors.put(player.realmGet$player_id() + "", "#F7F7F7");
            } else {
                adapter.colors.put(player.realmGet$player_id() + "", "#FFFFFF");
            }
            counter++;
        }

        Player pitchers_player = new Player();
        pitchers_player.realmSet$position_id("Pitchers");
        pitchers_player.realmSet$player_id(0);
        adapter.addItem(pitchers_player);

        counter = 0;
        for (Player player : pitchers) {
            adapter.addItem(player);
            if (counter % 2 == 0) {
                adapter.colors.put(player.realmGet$player_id() + "", "#F7F7F7");
            } else {
                adapter.colors.put(player.realmGet$player_id() + "", "#FFFFFF");
            }
            counter++;
        }

        // When the league has an error or news is already loaded, load() runs at once; otherwise
        // getNews calls load() when its request ends.
        if(!team_data.leagueError && !news_loaded) getNews(); else load();
        dashboard_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Player player = adapter.mData.get(i);
                // Header rows carry id 0 and do not open a player card.
                if (player.realmGet$player_id() == 0) {
                    return;
                }
                Helpers.logFirebaseEvent("my_team_playercard_view", getActivity());
                Fragment player_card_fragment = new PlayerCardFragment();
                Bundle bundle = new Bundle();
                // The id is passed to PlayerCardFragment as a String under "player_id".
                bundle.putString("player_id", player.realmGet$player_id() + "");
                bundle.putString("title", "Player Details");
                player_card_fragment.setArguments(bundle);
                doIntentLaunch(player_card_fragment);
            }
        });
    }


    }
    /**
     * Posted to the UI thread so it can be called both from updateData and from the network
     * callbacks. It marks the data as loaded and closes any loading dialog.
     */
    public void load() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                printScroller();
                adapter.tableUpdated();
                hasLoaded = true;
                if (pDialog != null) pDialog.dismiss();
            }
        });
    }
    public void printScroller() {
        // The column is rebuilt from scratch and walks adapter.mData in order, so each name row
        // lines up with the matching list row.
        player_name_ll.removeAllViews();
        InjuryStatus injuryStatus = InjuryStatus.getInstance();

        for (Player p : adapter.mData) {
            if (p.realmGet$player_id() == 0) {

                LinearLayout ll = new LinearLayout(getActivity());
                LinearLayout.LayoutParams slp =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (23f * screenDensity));
                ll.setLayoutParams(slp);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                player_name_ll.addView(ll);

                TextView player_team_text = new TextView(getActivity());
                LinearLayout.LayoutParams spnlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (23f * screenDensity));
                spnlp.setMargins((int) (9f * screenDensity), 0, 0, 0);
                player_team_text.setLayoutParams(spnlp);
                player_team_text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                player_team_text.setText(p.realmGet$position_id());
                player_team_text.setTextColor(Color.parseColor("#0075ff"));
                player_team_text.setTextSize(12);
                player_team_text.setTypeface(null, Typeface.BOLD);
                ll.addView(player_team_text);

                RelativeLayout line = new RelativeLayout(getActivity());
                line.setBackgroundColor(Color.parseColor("#33D2D2D2"));
                // The divider height is the difference of two rounded sizes: 100 - 98 = 2 px at
                // density 2, and 50 - 49 = 1 px at density 1.
                line.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50f * screenDensity) - (int) (49f * screenDensity)));
                player_name_ll.addView(line);

            } else {
                RelativeLayout rll = new RelativeLayout(getActivity());
                LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams((int) (142f * screenDensity), (int) (57f * screenDensity));
                slp.setMargins((int) (9f * screenDensity), 0, 0, 0);
                rll.setLayoutParams(slp);

                LinearLayout ll = new LinearLayout(getActivity());
                RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams((int) (142f * screenDensity), RelativeLayout.LayoutParams.WRAP_CONTENT);
                llp.addRule(RelativeLayout.CENTER_VERTICAL);
                ll.setLayoutParams(llp);
                ll.setOrientation(LinearLayout.VERTICAL);
                rll.addView(ll);

                int bgColor = Color.parseColor("#ffffff");
                // The background uses the alternating color assigned in updateData, and falls back
                // to white for an id with no entry.
                if (adapter.colors.get(p.realmGet$player_id() + "") != null)
                    bgColor = Color.parseColor(adapter.colors.get(p.realmGet$player_id() + ""));

                rll.setBackgroundColor(bgColor);

                TextView playerName = new TextView(getActivity());
                playerName.setText(p.getPlayer_name());
                playerName.setTextColor(Color.parseColor("#212121"));
                playerName.setTextSize(13);
                playerName.setTypeface(null, Typeface.BOLD);
                ll.addView(playerName);

                TextView player_team_text = new TextView(getActivity());
                player_team_text.setTextColor(Color.parseColor("#212121"));
                // Eligible positions such as "1B,OF" are shown as "1B, OF", followed by " - " and
                // the team id.
                String posParsed = p.getEligiblePositionId().replace(",", ", ");
                StringBuilder positions = new StringBuilder();
                positions.append(posParsed).append(" - ").append(p.realmGet$team_id());
                // For an injured player, the injury type is appended in the injury color.
                // Otherwise the plain positions text is shown, but only when both position and
                // team are present.
                if (injuryStatus != null && injuryStatus.containsInjuredPlayer(p.realmGet$player_id())) {
                    Spannable spannable = new SpannableString(injuryStatus.getInjuryType(p.realmGet$player_id()));
                    spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.injury)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    player_team_text.setText(TextUtils.concat(positions.toString(), " - ", spannable));
                } else if (p.getEligiblePositionId() != null && p.getTeam_id() != null){
                    player_team_text.setText(positions.toString());
                }
                player_team_text.setTextSize(13);
                ll.addView(player_team_text);

                player_name_ll.addView(rll);

                RelativeLayout line = new RelativeLayout(getActivity());
                line.setBackgroundColor(Color.parseColor("#33D2D2D2"));
                line.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50f * screenDensity) - (int) (49f * screenDensity)));
                player_name_ll.addView(line);
            }
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing hasLoaded lets the next view build its list again, and unregistering balances
        // the register in onCreateView.
        hasLoaded = false;
        team_data.bus.unregister(this);
    }

    private int getScroll() {
        View c = dashboard_list_view.getChildAt(0); //this is the first visible row
        if(c != null) {
            // The offset is the part of the first visible row hidden above the top plus the cached
            // heights of every row before it. For example, first position 3 with top -20 and
            // heights 30, 57 and 57 gives 20 + 144 = 164.
            int scrollY = -c.getTop();
            listViewItemHeights.put(dashboard_list_view.getFirstVisiblePosition(), c.getHeight());
            for (int i = 0; i < dashboard_list_view.getFirstVisiblePosition(); ++i) {
                // Rows above that were never measured add nothing, so the offset can come out
                // short until they have been seen.
                if (listViewItemHeights.get(i) != null) // (this is a sanity check)
                    scrollY += listViewItemHeights.get(i); //add all heights of the views that are gone
            }
            return scrollY;
        } else {
            return 0;
        }

    }

    /**
     * Requests news once for every row id, joined with ":", including the header rows' 0. Only the
     * first item returned for each player is kept. load() runs when the request finishes, whether
     * or not the response parses, and it is load() that dismisses the loading dialog.
     */
    public void getNews() {
        if(!news_loaded) {
            pDialog = Helpers.showLoadingIndidcator(getActivity(), "Loading Player Data");
            String news_str = "&players=";
            for (int i = 0; i < adapter.mData.size(); i++) {
                // Ids are joined with ":" without a leading separator, giving for example
                // "0:12:34:0:56".
                if (i == 0) {
                    news_str += adapter.mData.get(i).getPlayer_id();
                } else {
                    news_str += ":" + adapter.mData.get(i).getPlayer_id();
                }
            }

            // The number of days requested comes from Helpers.getNewsDays, and the players
            // parameter is appended to the query.
            FPNetwork network = new FPNetwork(FPNetwork.PartnersServer, "api/v1/news.php?sport=MLB&days=" + Helpers.getNewsDays(getActivity()) + "&" + news_str, new FPNetwork.NetworkCallbackInterface() {
                @Override
                public void onDownloadFinished(JSONObject result) {
                    try {
                        JSONArray news = result.getJSONArray("news");

                        for (int i = 0; i < news.length(); i++) {
                            JSONObject news_item = news.getJSONObject(i);

                            NewsItem item = new NewsItem(news_item);

                            if(!adapter.player_news.containsKey(item.player_id)) adapter.player_news.put(item.player_id, item);
                        }
                        load();
                    } catch (JSONException e) {
                        load();
                    }

                }

                @Override
                public void onDownloadFailed(String error) {
                    // Clearing the flag lets the next updateData request news again; load() still
                    // runs so the table and dialog are not left waiting.
                    news_loaded = false;
                    load();
                }
            });
            network.download();
        }
        // The flag is set even when no request is started, so repeat calls do nothing.
        news_loaded = true;
    }


    /**
     * Refreshes only the adapter on the UI thread; the name column is not redrawn.
     */
    public void reloadAdapter() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("reload", "now");
                adapter.tableUpdated();
            }
        });
        
    }

    /**
     * Shows a loading indicator titled "Deleting Team" and creates a User for the current
     * activity.
     */
    public void doDelete(String userId, String league_id) {
        pDialog = Helpers.showLoadingIndidcator(getActivity(), "Deleting Team");
        User user = new User(getActivity());
    }
}
