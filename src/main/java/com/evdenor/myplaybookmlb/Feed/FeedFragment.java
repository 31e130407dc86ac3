/*
 * Shows the MLB feed as a pull-to-refresh list of cards held in the shared TeamData singleton's
 * streamList. downloadStream clears that list and fetches the first page, and loadMoreStream
 * appends later pages when the adapter calls reachedEnd. Both finish on the UI thread by running
 * adapter.filterStories() and notifying the adapter. On the main feed (feed_screen 0), a header
 * switches between all news and news for the user's own players; that choice is sent as the
 * myPlayerString query suffix and stored in the filterMyNews preference. Tapping a card opens a
 * news fragment or an article activity, depending on the card's type.
 */
package com.evdenor.myplaybookmlb.Feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evdenor.myplaybookmlb.BaseFragment;
import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.MyTeamLandingFragment;
import com.evdenor.myplaybookmlb.NewMainActivity;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.util.FPNetwork;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedFragment extends BaseFragment implements FeedListAdapater.TableToFragment {

    private RelativeLayout view;
    private RelativeLayout filterHeaderLayout;
    Button allNewsButton;
    Button teamNewsButton;
    private ListView stream_list_view;
    FeedListAdapater adapter;
    private SwipeRefreshLayout swipeContainer;
    TeamData team_data = TeamData.getInstance();
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    AdapterView.OnItemClickListener click_listener;
    /**
     * Read from the feed_screen argument; only 0 shows the filter header, and the value is also
     * passed to the adapter.
     */
    int feed_screen = 0;
    /**
     * Query suffix of the page request in flight or last sent, which reachedEnd uses to skip
     * repeated requests for the same page; it is emptied by downloadStream and when a page load
     * fails.
     */
    String current_loading_string = "";
    String last_news_id = "";
    String last_post_id = "";
    /**
     * Set by the filter handlers when the player filter switches between empty and a team list;
     * myTeamNewsAction reloads only when it is true.
     */
    private boolean changed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        feed_screen = getArguments().getInt("feed_screen", 0);
        view = (RelativeLayout) inflater.inflate(R.layout.fragment_feed, container, false);

        swipeContainer = view.findViewById(R.id.swipeContainer);
        filterHeaderLayout = view.findViewById(R.id.news_type_filter_layout);

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                downloadStream(false);
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        super.onCreateView(inflater, container, savedInstanceState);

        if (feed_screen == 0) {
            displayNewsTypeFilter();
        }
        click_listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Positions at or past streamList's size have no card behind them and are
                    // ignored.
                    if (position >= adapter.streamList.size()) {
                        return;
                    }
                    if (adapter.streamList.get(position).getString("type").equals("news")) {
                        Helpers.logFirebaseEvent("news_item_view", getActivity());
                        JSONObject news_article = adapter.streamList.get(position);
                        FeedNewsFragment news_story_fragment = new FeedNewsFragment();
                        Bundle params = new Bundle();
                        JSONObject card_view_controller_values = news_article.getJSONObject("card_view_controller_values");
                        // Every value in card_view_controller_values is copied as a string
                        // argument for FeedNewsFragment.
                        for (Iterator<String> iter = card_view_controller_values.keys(); iter.hasNext(); ) {
                            String key = iter.next();
                            Log.e(key, card_view_controller_values.getString(key));
                            params.putString(key, card_view_controller_values.getString(key));
                        }

                        news_story_fragment.setArguments(params);
                        ((NewMainActivity) getActivity()).doIntentLaunch(news_story_fragment);
                    } else if (adapter.streamList.get(position).getString("type").equals("article")) {

                        JSONObject card_view_controller_values = adapter.streamList.get(position).getJSONObject("card_view_controller_values");

                        Intent intent = new Intent(requireActivity(), ArticleWebActivity.class);
                        // The article is identified only by currentPostID, passed on as the
                        // post_id extra; optString gives an empty string if it is absent.
                        intent.putExtra("post_id", card_view_controller_values.optString("currentPostID"));
                        startActivity(intent);

                    }
                } catch (JSONException ignored) {
                }
            }
        };


        //making the feed list view adapter
        stream_list_view = (ListView) view.findViewById(R.id.feed_list_view);
        // The adapter field outlives the view, so when the view is recreated the existing adapter
        // is reattached rather than rebuilt.
        if (adapter == null) {
            adapter = new FeedListAdapater(getActivity(), feed_screen, this);
        }
        stream_list_view.setAdapter(adapter);
        adapter.tableUpdated();
        stream_list_view.setOnItemClickListener(click_listener);
        // Each view creation reloads the first page without the loading dialog.
        downloadStream(false);

        return view;
    }

    @Override
    public void reachedEnd(int type, String last_id) {
        String rep = "";
        if (type == 0) {
            rep = "&last_news_id=" + last_id;
        } else if (type == 1) {
            rep = "&last_post_id=" + last_id;
        }
        Log.e("val", current_loading_string + " = " + rep);
        if (current_loading_string.equals(rep)) {
            return;
        }
        loadMoreStream(rep);
    }


    /**
     * Needs preferences, which onAttach sets before onCreateView runs. Each button clears changed,
     * runs its action, then swaps the selected styling between the two buttons.
     */
    public void displayNewsTypeFilter() {
        if (filterHeaderLayout == null) {
            return;
        }
        filterHeaderLayout.setVisibility(View.VISIBLE);

        allNewsButton = (Button) filterHeaderLayout.findViewById(R.id.all_news_btn);
        allNewsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changed = false;
                allNewsAction();
                deselectBtn(teamNewsButton);
                selectBtn(allNewsButton);
            }
        });

        teamNewsButton = (Button) filterHeaderLayout.findViewById(R.id.my_team_news_btn);
        teamNewsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changed = false;
                myTeamNewsAction();
                deselectBtn(allNewsButton);
                selectBtn(teamNewsButton);

            }
        });

        // Team news is offered only once a league exists and has drafted.
        if (team_data.current_league == null || !team_data.current_league.getHasDrafted()) {
            teamNewsButton.setVisibility(View.GONE);
        }

        // onAttach writes false to filterMyNews before the view is built, so on a fresh attach All
        // News starts selected.
        if (preferences.getBoolean("filterMyNews", false)) {
            deselectBtn(allNewsButton);
            selectBtn(teamNewsButton);
        } else {
            deselectBtn(teamNewsButton);
            selectBtn(allNewsButton);
        }


    }


    /**
     * last_id is a full query suffix built by reachedEnd, not a bare id. It is recorded first so
     * that reachedEnd can recognise a repeat while the request is still running.
     */
    public void loadMoreStream(String last_id) {
        current_loading_string = last_id;
        FPNetwork.NetworkCallbackInterface network_callback = new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(final JSONObject result) {
                try {
                    JSONArray player_cards = result.getJSONArray("player_cards");
                    for (int i = 0; i < player_cards.length(); i++) {
                        // Cards are appended to the shared list only when userHasAccess allows
                        // them.
                        if (userHasAccess(player_cards.getJSONObject(i)))
                        team_data.streamList.add(player_cards.getJSONObject(i));
                    }

                } catch (JSONException ignored) {
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.filterStories();
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onDownloadFailed(final String errorMessage) {
                // Clearing the guard lets the next reachedEnd for the same last card try the page
                // again.
                current_loading_string = "";
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FPNetwork.createAlert("Network Error", errorMessage, getActivity());
                    }
                });
            }


        };
        // The request keeps the current player filter, so later pages match the first one.
        FPNetwork download = new FPNetwork(FPNetwork.PartnersServer, "api/v1/myplaybook-feed.php?sport=MLB&android=true" + last_id + team_data.myPlayerString, network_callback);

        download.download();

    }

    /**
     * The shared list is cleared before the request is sent, so the reply replaces the feed rather
     * than adding to it. showLoading opens pDialog; on success the dialog is dismissed only when
     * showLoading was set, and on failure whenever pDialog is non-null.
     */
    public void downloadStream(final boolean showLoading) {
        if (showLoading) {
            pDialog = Helpers.showLoadingIndidcator(getActivity(), "Loading Feed");
        }
        team_data.streamList.clear();
        current_loading_string = "";
        FPNetwork.NetworkCallbackInterface network_callback = new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(final JSONObject result) {
                try {
                    JSONArray player_cards = result.getJSONArray("player_cards");
                    for (int i = 0; i < player_cards.length(); i++) {
                        team_data.streamList.add(player_cards.getJSONObject(i));
                    }

                } catch (JSONException ignored) {
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Stops the swipe spinner whether the reload came from a pull or from
                            // code.
                            swipeContainer.setRefreshing(false);
                            adapter.filterStories();
                            adapter.notifyDataSetChanged();

                            if (showLoading) {
                                pDialog.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void onDownloadFailed(final String errorMessage) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipeContainer.setRefreshing(false);
                        if (pDialog != null) {
                            pDialog.dismiss();
                        }
                        FPNetwork.createAlert("Network Error", errorMessage, getActivity());
                    }
                });
            }


        };
        // myPlayerString is either empty or the &players= suffix from updatePlayerString, so the
        // same URL serves both filters.
        FPNetwork download = new FPNetwork(FPNetwork.PartnersServer, "api/v1/myplaybook-feed.php?sport=MLB" + team_data.myPlayerString, network_callback);

        download.download();

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Opens the preferences and resets filterMyNews to false on every attach;
        // displayNewsTypeFilter reads this value later.
        preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putBoolean("filterMyNews", false);
        editor.apply();

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Clears the player filter and always reloads with the loading dialog; changed records whether
     * a team filter had been in effect.
     */
    public void allNewsAction() {
        Helpers.logFirebaseEvent("news_filter_all_players", getActivity());
        editor.putBoolean("filterMyNews", false);
        editor.apply();
        if (!team_data.myPlayerString.equals("")) {
            changed = true;
        }
        team_data.myPlayerString = "";
        downloadStream(true);
    }

    public void myTeamNewsAction() {
        // With no league, no team or an empty roster, the user is sent to MyTeamLandingFragment
        // instead; changed stays false on that path, so no reload happens.
        if (team_data.current_league == null || team_data.current_league.getMyTeam() == null || team_data.current_league.getMyTeam().players.size() == 0) {
            MyTeamLandingFragment my_landing_fragment = new MyTeamLandingFragment();
            ((NewMainActivity) getActivity()).doIntentLaunch(my_landing_fragment);
        } else {
            Helpers.logFirebaseEvent("news_filter_my_players", getActivity());
            editor.putBoolean("filterMyNews", true);
            editor.apply();
            // changed becomes true only when switching from the unfiltered feed, so choosing team
            // news while it is already active does not reload.
            if (team_data.myPlayerString.equals("")) {
                changed = true;
            }
            updatePlayerString();
        }
        if (changed) {
            downloadStream(true);
        }

    }


    /**
     * Only called after myTeamNewsAction has checked that getMyTeam() is non-null. The roster's
     * list text is flattened into a colon-separated list; for example, [12, 34] becomes 12:34,
     * giving the suffix &players=12:34.
     */
    public void updatePlayerString() {
        ArrayList players_list = new ArrayList<String>();
        TeamData data = TeamData.getInstance();
        if (data.current_league != null) {
            team_data.myPlayerString = "&players=" + data.current_league.getMyTeam().players.toString().replace(" ", "").replace(",", ":").replace("[", "").replace("]", "");
        }

    }


    public void selectBtn(Button btn) {
        btn.setTextColor(Color.parseColor("#0C0C0C"));
        btn.setBackgroundResource(R.drawable.top_button_selected);
    }

    public void deselectBtn(Button btn) {
        btn.setTextColor(Color.parseColor("#999999"));
        btn.setBackgroundResource(R.drawable.top_button_not_selected);
    }

    /**
     * A story passes if it has no article_category, if its category is anything other than premium
     * (compared in lower case, so Premium counts as premium), or if the user tier is Pro, HOF or
     * MVP. Only a premium story shown to another tier is refused.
     */
    private boolean userHasAccess(JSONObject story) {
        if (!story.has("article_category") || !story.optString("article_category", "").toLowerCase().equals("premium") || team_data.userTier == TeamData.UserTier.Pro || team_data.userTier == TeamData.UserTier.HOF || team_data.userTier == TeamData.UserTier.MVP) {
            return true;
        }
        return false;
    }
}
