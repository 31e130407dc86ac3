/*
 * Shows the best players not yet on any team in the user's current league, up to five per
 * position, in a list with a hand-built column on each side. When the user is logged in and a
 * league is selected, onCreateView calls updateData, which queries Realm and fills the adapter
 * with a header row per position followed by its players. It then calls getNews, which fetches
 * news for those players and calls load whether the request succeeds or fails. load builds the
 * side columns from the same adapter data in printScroller, refreshes the adapter and marks the
 * fragment loaded. A scroll listener keeps both side columns at the list's scroll offset, which is
 * computed from cached row heights.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.adapters.TopAvailableListAdapter;
import com.evdenor.myplaybookmlb.customobjects.LeagueTeam;
import com.evdenor.myplaybookmlb.customobjects.NewsItem;
import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.ui.PassThroughScrollView;
import com.evdenor.myplaybookmlb.util.FPNetwork;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopAvailableFragment extends BaseFragment {

    /**
     * Left column beside the list: it holds the position headers and the player name rows and
     * scrolls in step with the list.
     */
    LinearLayout player_name_ll;

    RelativeLayout no_team_rl;

    ScrollView all_scroller;

    /**
     * Right column: it holds the ALL buttons and blank blocks, each sized to match a row of the
     * list.
     */
    LinearLayout all_ll;

    HorizontalScrollView horizontal_scrollview;

    PassThroughScrollView side_scroller;

    RelativeLayout side_back;

    RelativeLayout side_back_shadow;

    /**
     * Pixels per dp, read from the display in onCreateView. Until then it is 1, so any size
     * computed earlier equals its dp value.
     */
    float screenDensity = 1;

    InjuryStatus injuryStatus = InjuryStatus.getInstance();
    protected TextView headerText;
    protected ListView dashboard_list_view;
    protected TopAvailableListAdapter adapter;
    private View view;

    /**
     * Last measured height of each list row, keyed by adapter position. getScroll fills it as rows
     * reach the top, and positions never seen there count as 0.
     */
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view is built once and kept in the field. Later calls return it without inflating
        // again or reloading data.
        if (view == null) {

            // Inflate the layout for this fragment
            view = inflater.inflate(
                    R.layout.top_available_fragment_layout, container, false);

            Helpers.getWeek(getActivity());

            headerText = (TextView) view.findViewById(R.id.header_tv);
            setHeaderText();

            dashboard_list_view = (ListView) view
                    .findViewById(R.id.dashboard_list_view);
            dashboard_list_view.setDivider(null);

            horizontal_scrollview = (HorizontalScrollView) view.findViewById(R.id.horizontal_scrollview);

            TeamData data = TeamData.getInstance();

            adapter = new TopAvailableListAdapter(getActivity());
            dashboard_list_view.setAdapter(adapter);

            all_scroller = (ScrollView) view.findViewById(R.id.all_scroller);
            all_ll = (LinearLayout) view.findViewById(R.id.all_ll);
            side_scroller = (PassThroughScrollView) view.findViewById(R.id.side_scroller);
            side_back = (RelativeLayout) view.findViewById(R.id.side_back);
            side_back_shadow = (RelativeLayout) view.findViewById(R.id.side_back_shadow);
            side_scroller.setVerticalScrollBarEnabled(false);

            player_name_ll = (LinearLayout) view.findViewById(R.id.player_name_ll);

            // The display density converts the dp sizes used in printScroller into pixels.
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics m = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(m);
            screenDensity = m.density;

            side_back.setVisibility(View.INVISIBLE);
            side_back_shadow.setVisibility(View.INVISIBLE);

            no_team_rl = (RelativeLayout) view.findViewById(R.id.no_team_rl);

            dashboard_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // keep the side columns in sync with the list
                    int scroll = getScroll();
                    // Both columns scroll by the same pixel offset, so their rows stay level with
                    // the list only while each column's row heights match the list's row heights.
                    player_name_ll.scrollTo(0,scroll);
                    all_ll.scrollTo(0,scroll);
                }
            });

            side_back.setVisibility(View.VISIBLE);
            side_back_shadow.setVisibility(View.VISIBLE);

            User user = new User(getActivity());
            // Without a login or a current league, only the no-team panel is shown. No data is
            // loaded and no loading dialog appears.
            if(!user.isLoggedIn || data.current_league == null) {
                ((RelativeLayout) view.findViewById(R.id.no_team_rl)).setVisibility(View.VISIBLE);

                final Button importbtn = (Button) view.findViewById(R.id.team_import_btn);
                importbtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Login is checked again at click time because it may have changed after
                        // the view was built. Logged-in users go to adding a league; everyone else
                        // gets the login prompt.
                        if(new User(getActivity()).isLoggedIn) {
                            ((NewMainActivity) getActivity()).onAddLeagueClick();
                        } else {
                            ((NewMainActivity) getActivity()).showLogin("Please log in to import a team");
                        }
                    }
                });
            }
            else
            {
                // updateData must run before getNews, because getNews builds its request from the
                // rows that updateData added to the adapter.
                updateData();
                getNews();
            }
        }

        return view;
    }

    public void updateData()
    {
        // Skips the rebuild once load has set hasLoaded, so rows are not added to the adapter a
        // second time after that.
        if(!hasLoaded) {
            RealmQuery<Player> query = Realm.getDefaultInstance().where(Player.class);

            // Only players with a positive vbr are candidates.
            query = query.greaterThan("vbr", 0);

            // exclude every player already on a team in the league
            for (int pid : team_data.current_league.getMyTeam().players) {
                // Each id adds its own negated group, and Realm ANDs successive conditions, so a
                // player is kept only if its id matches none of the listed ids.
                query = query.beginGroup().not().equalTo("player_id", pid).endGroup();
            }

            for (LeagueTeam lt : team_data.current_league.getOtherTeams()) {
                for (int pid : lt.players) {
                    query = query.beginGroup().not().equalTo("player_id", pid).endGroup();
                }
            }

            // Sorted ascending by vbr, so the grouping below keeps, for each position, the first
            // five eligible players in that order.
            RealmResults<Player> Players = query.findAll().sort("vbr");

            ArrayList<Player> Players2 = new ArrayList<Player>();

            for (Player p : Players) {
                Players2.add(p);
            }

            String[] positions = new String[]{"C", "1B", "2B", "3B", "SS", "OF", "SP", "RP" };

            HashMap<String, ArrayList<Player>> top_position_players = new HashMap<>();

            for (String position : positions) {

                for (Player player : Players2) {

                    boolean containsPosition = false;
                    // A catcher's eligibility must contain C but not CF, so center fielders do not
                    // count as catchers. For OF, any eligibility containing F counts, e.g. LF, CF,
                    // RF or OF.
                    if (position.equals("C")) {
                        containsPosition = player.getEligiblePositionId().contains(position) && !player.getEligiblePositionId().contains("CF");
                    } else if (position.equals("OF")) {
                        containsPosition = player.getEligiblePositionId().contains("F");
                    } else {
                        containsPosition = player.getEligiblePositionId().contains(position);
                    }

                    if (containsPosition) {
                        if (top_position_players.get(position) == null) {
                            ArrayList<Player> array = new ArrayList<Player>();
                            array.add(player);
                            top_position_players.put(position, array);
                        } else {

                            // A position's list is started with its first player, and once it
                            // holds five the inner loop breaks. Since players come in vbr order,
                            // no later player could enter anyway. A player eligible at several
                            // positions can appear under each of them.
                            if (top_position_players.get(position).size() >= 5)
                                break;
                            top_position_players.get(position).add(player);
                        }
                    }
                }
            }

            // Rows go to the adapter in the order of the positions array. A position with no
            // players gets no header row.
            for (String pos : positions) {
                if (top_position_players.get(pos) != null) {
                    // placeholder player with id 0 marks a position header row
                    Player p = new Player();
                    p.realmSet$position_id(pos);
                    p.realmSet$player_id(0);
                    adapter.addItem(p);

                    // i restarts at 0 for each position, so each group's first player is shaded
                    // #F7F7F7 and the rest alternate with white. Colors are keyed by the player id
                    // as a string and are read again in printScroller.
                    int i = 0;
                    for (Player p2 : top_position_players.get(pos)) {
                        adapter.addItem(p2);
                        if (i % 2 == 0) {
                            adapter.colors.put("" + p2.realmGet$player_id(), "#F7F7F7");
                        } else {
                            adapter.colors.put("" + p2.realmGet$player_id(), "#FFFFFF");
                        }
                        i++;
                    }
                }
            }

            dashboard_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView,
                                        int position, long id) {

                    // Header rows carry player_id 0, so taps on them do nothing. The activity
                    // check skips the player card when the fragment is no longer attached.
                    Player item = adapter.mData.get(position);
                    if(item.realmGet$player_id() == 0)
                        return;
                    if (getActivity() != null)
                        ((NewMainActivity) getActivity()).displayPlayerCard(String.valueOf(item.realmGet$player_id()));
                }
            });
        }
    }

    /**
     * Ends the loading sequence started by getNews. Posting to the UI thread lets the network
     * callback call it from whatever thread that callback runs on. With no activity, it returns
     * before setting hasLoaded or dismissing the dialog.
     */
    public void load()
    {
        Activity activity = this.getActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                printScroller();
                adapter.tableUpdated();
                hasLoaded = true;
                pDialog.dismiss();
            }
        });
    }

    public void printScroller()
    {
        // Both columns are cleared and rebuilt from adapter.mData in list order, so each row added
        // here sits level with the matching list row.
        player_name_ll.removeAllViews();
        all_ll.removeAllViews();
        for(Player p : adapter.mData)
        {
            if(p.realmGet$player_id() == 0) {
                LinearLayout v = new LinearLayout(getActivity());
                v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                v.setOrientation(LinearLayout.VERTICAL);

                player_name_ll.addView(v);
                LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                View view = layoutInflater.inflate(R.layout.top_available_header_row, player_name_ll, false);

                player_name_ll.addView(view);

                TextView position = (TextView) view.findViewById(R.id.position_tv);

                position.setText(p.realmGet$position_id());

                // For a header row, the right column gets a 23dp ALL button and a 32dp empty
                // block, 55dp in total.
                Button e = new Button(getActivity());
                e.setBackgroundColor(Color.argb(0,0,0,0));
                e.setPadding(0,0, (int) (6*screenDensity), 0);
                e.setTextColor(Color.parseColor("#83bcfc"));
                e.setTextSize(12);
                e.setText("ALL >");
                e.setTypeface(null, Typeface.BOLD);
                e.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                e.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (23*screenDensity)));
                all_ll.addView(e);

                RelativeLayout r = new RelativeLayout(getActivity());
                r.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (32*screenDensity)));
                all_ll.addView(r);

                continue;
            }

            RelativeLayout back_rl = new RelativeLayout(getActivity());
            // For a player, the right column gets one blank block as tall as a name row plus its
            // separator. The separator height is (int)(50d) minus (int)(49d): 100 - 98 = 2 px at
            // density 2, or 75 - 73 = 2 px at density 1.5. This matches the separator added to the
            // left column below.
            back_rl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(57*screenDensity) + ((int)(50*screenDensity) - (int)(49*screenDensity))));
            all_ll.addView(back_rl);

            RelativeLayout name_rl = new RelativeLayout(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(57*screenDensity));
            params.setMargins(0,0,0,0);
            name_rl.setLayoutParams(params);

            LinearLayout l = new LinearLayout(getActivity());
            RelativeLayout.LayoutParams profile_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            profile_params.addRule(RelativeLayout.CENTER_VERTICAL);
            // The text block starts 59dp in, leaving room for the 59dp-wide vbr label placed at
            // the left of the row.
            profile_params.setMargins((int)(59*screenDensity),0,0,0);
            l.setLayoutParams(profile_params);
            l.setOrientation(LinearLayout.VERTICAL);

            name_rl.addView(l);

            // Uses the shade stored by updateData, or white if the player has none.
            if (this.adapter.colors.get("" + p.realmGet$player_id()) != null)
                name_rl.setBackgroundColor(Color.parseColor(this.adapter.colors.get("" + p.realmGet$player_id())));
            else
                name_rl.setBackgroundColor(Color.parseColor("#ffffff"));

            TextView vbr_tv = new TextView(getActivity());
            RelativeLayout.LayoutParams l_params = new RelativeLayout.LayoutParams((int)(59*screenDensity), RelativeLayout.LayoutParams.MATCH_PARENT);
            vbr_tv.setLayoutParams(l_params);
            vbr_tv.setGravity(Gravity.CENTER);
            vbr_tv.setText(p.getPlayer_name());

            vbr_tv.setTextColor(Color.parseColor("#000000"));
            vbr_tv.setTextSize(13);
            vbr_tv.setTypeface(null, Typeface.BOLD);

            name_rl.addView(vbr_tv);

            // A vbr of 0 is shown as a dash instead of the number.
            int vbr = p.realmGet$vbr();
            if(vbr == 0)
                vbr_tv.setText("-");
            else
                vbr_tv.setText("" + vbr);

            TextView player_name = new TextView(getActivity());
            player_name.setText(p.getPlayer_name());

            player_name.setTextColor(Color.parseColor("#212121"));
            player_name.setTextSize(13);
            player_name.setTypeface(null, Typeface.BOLD);

            l.addView(player_name);

            TextView position_team_tv = new TextView(getActivity());

            position_team_tv.setTextColor(Color.parseColor("#212121"));

            position_team_tv.setTextSize(13);

            StringBuilder builder = new StringBuilder();

            // Eligibility is stored comma-separated, and a space is added after each comma, so
            // 1B,OF becomes 1B, OF.
            String position_team = p.getEligiblePositionId().replace(",",", ");

            builder.append(position_team);

            // For an injured player, the line becomes the positions, a dash and the injury type
            // colored with R.color.injury. Otherwise the positions are shown only when both
            // eligibility and team id are set.
            boolean is_player_injured = injuryStatus != null && injuryStatus.containsInjuredPlayer(p.realmGet$player_id());
            if(is_player_injured) {
                Spannable text = new SpannableString(injuryStatus.getInjuryType(p.realmGet$player_id()));
                text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.injury)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                CharSequence final_text = TextUtils.concat(builder.toString(), " - ", text);
                position_team_tv.setText(final_text);
            }
            else if(p.getEligiblePositionId() != null && p.getTeam_id() != null)
                position_team_tv.setText(builder.toString());

            l.addView(position_team_tv);

            // Any status text stored for the player in team_data is appended in red after another
            // dash, whatever the line already holds.
            if(team_data.player_status.get("" + p.getPlayer_id()) != null) {
                CharSequence original_string = position_team_tv.getText();

                CharSequence final_text = TextUtils.concat(original_string, " - ", Html.fromHtml("<font color=\"#ff0000\">" + team_data.player_status.get("" + p.getPlayer_id()) + "</font>"));
                position_team_tv.setText(final_text);
            }

            player_name_ll.addView(name_rl);

            // A thin translucent grey line below each name row, matching the extra height of the
            // right column's block.
            RelativeLayout separator_rl = new RelativeLayout(getActivity());
            separator_rl.setBackgroundColor(Color.parseColor("#33D2D2D2"));

            RelativeLayout.LayoutParams sep_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(50*screenDensity) - (int)(49*screenDensity));
            separator_rl.setLayoutParams(sep_params);
            player_name_ll.addView(separator_rl);
        }
    }

    public void getNews()
    {
        // The dialog shown here is dismissed in load, which every callback path calls.
        pDialog = Helpers.showLoadingIndidcator(getActivity(), "Loading Player Data");

        String days = Helpers.getNewsDays(getActivity());
        String players_query = "&players=";
        // Ids are joined with colons in adapter order, with header rows included as 0. For
        // example, a header followed by players 12 and 34 gives &players=0:12:34.
        for(int i = 0; i < adapter.mData.size(); i++)
        {
            if(i == 0)
                players_query += adapter.mData.get(i).getPlayer_id();
            else
                players_query += ":" + adapter.mData.get(i).getPlayer_id();
        }
        String call = "api/v1/news.php?sport=mlb&days=" + days + "&" + players_query;

        FPNetwork network = new FPNetwork(FPNetwork.PartnersServer, call, new FPNetwork.NetworkCallbackInterface() {
            public void onDownloadFinished(JSONObject json) {


                // Each news item is stored in the adapter's player_news under its player id.
                try {
                    JSONArray result = json.getJSONArray("news");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject row = result.getJSONObject(i);
                        NewsItem item = new NewsItem(row);
                        adapter.player_news.put(item.player_id, item);
                    }

                    load();

                } catch (JSONException e) {
                    // A JSON error still calls load, so any items stored before the error remain
                    // and the screen finishes loading.
                    load();
                }

            }

            public void onDownloadFailed(String mesage) {
                // A failed download still calls load, so the columns are built without news.
                load();
            }
        });
        network.download();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // total scroll offset of the list, from the cached heights of rows above the first visible one
    private int getScroll() {
        // -getTop() is how far the first visible row has slid above the top of the list. That
        // row's height is cached, then the cached heights of all rows above it are added. For
        // example, first visible position 2 with top -30 and cached heights 100 and 80 gives 30 +
        // 100 + 80 = 210.
        View v = dashboard_list_view.getChildAt(0);
        if (v != null) {
            int scrolly = -v.getTop();
            this.listViewItemHeights.put(dashboard_list_view.getFirstVisiblePosition(), v.getHeight());

            for (int i = 0; i < dashboard_list_view.getFirstVisiblePosition(); i++) {
                if(this.listViewItemHeights.get(i) != null)
                    scrolly += this.listViewItemHeights.get(i);
            }
            return scrolly;
        }
        return 0;
    }

    /**
     * Posts the adapter refresh to the UI thread, so the view work runs there even when the caller
     * is on another thread.
     */
    public void reloadAdapter() {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.tableUpdated();
            }
        });
    }

    public void setHeaderText()
    {
    }
}
