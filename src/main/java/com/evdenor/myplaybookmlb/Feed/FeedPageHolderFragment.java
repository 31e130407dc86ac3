/*
 * Loads a feed of player cards once into the shared TeamData.streamList and then shows them in a
 * three-page tabbed pager (News, Articles, Podcast). onCreateView reads the optional starting-page
 * arguments, binds the tab layout, registers on the shared bus and calls downloadStream.
 * downloadStream either builds the pager at once from cached cards or starts one network request,
 * guarded by isLoading. The success callback keeps only cards the user's tier may see, then
 * hideLoading posts setupPager and the dialog dismissal to the UI thread. Bus registration in
 * onCreateView is paired with unregistration in onDestroyView.
 */
package com.evdenor.myplaybookmlb.Feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenor.myplaybookmlb.BaseFragment;
import com.evdenor.myplaybookmlb.CustomViewPager;
import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.NewMainActivity;
import com.evdenor.myplaybookmlb.PageHolderFragment;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.evdenor.myplaybookmlb.util.Logger;
import com.google.android.material.tabs.TabLayout;
import com.leo.simplearcloader.SimpleArcDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedPageHolderFragment extends BaseFragment {
    private static final Logger log = Logger.getLogger();

    @BindView(R.id.tabs) TabLayout tabLayout;

    /**
     * Set in onAttach by a plain cast, so the host activity must be a NewMainActivity or attaching
     * throws ClassCastException.
     */
    NewMainActivity mActivity;
    TeamData team_data;

    /**
     * True only while a feed request is in flight, so repeated downloadStream calls start at most
     * one request at a time.
     */
    boolean isLoading = false;
    /**
     * Assigned only in setupPager, so it stays null until the first pager setup has run.
     */
    public CustomViewPager viewPager;

    View view;
    /**
     * Created once and reused by later setupPager calls, so its cached PodcastFragment survives
     * pager rebuilds.
     */
    FeedPagerViewAdapater adapter;
    SimpleArcDialog pDialog;
    /**
     * Kept so setupPager can remove the previous listener before adding a new one; without that,
     * each rebuild would log every page view once more.
     */
    ViewPager.OnPageChangeListener pageChangeListener;

    // views
    boolean articleView = false;
    boolean podcastView = false;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,Bundle savedInstanceState){
        team_data = TeamData.getInstance();

        boolean userFilterNews = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getBoolean("filterMyNews", false);

        // Arguments are optional; missing keys default to false, which opens the News page.
        if(getArguments() != null){
            Bundle bundle = getArguments();
            articleView = bundle.getBoolean("articleView", false);
            podcastView = bundle.getBoolean("podcastView", false);
        }


        User user = new User(getActivity());
        if(user.isLoggedIn && team_data.current_league != null && team_data.current_league.getMyTeam() != null){
            int team_size = team_data.current_league.getMyTeam().players.size();
        }


        // set interface
        view = inflater.inflate(R.layout.feed_page_holder_fragment_layout, container, false);
        ButterKnife.bind(this, view);

        // Only tab positions 0 and 1 are forwarded to the pager here; setupWithViewPager in
        // setupPager also links tabs and pages.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    viewPager.setCurrentItem(0);
                }
                else if (tab.getPosition() == 1) {
                    viewPager.setCurrentItem(1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Registration lets Otto deliver events to getPageChange; it must be balanced by the
        // unregister in onDestroyView.
        team_data.bus.register(this);

        // Runs after binding because setupPager needs both view and tabLayout.
        downloadStream();

        return view;
    }

    /**
     * Builds the players query suffix from the team's player list, e.g. [12, 34] prints as "[12,
     * 34]", becomes "[12:34]" after removing spaces and turning commas into colons, then
     * "&players=12:34" once brackets are stripped. downloadStream appends whatever myPlayerString
     * holds to the feed URL.
     */
    public void updatePlayerString(){
        ArrayList<Integer> team_player_ids = new ArrayList<>();

        TeamData instance = TeamData.getInstance();
        if(instance.current_league != null){
            team_data.myPlayerString = "&players=" + instance.current_league.getMyTeam().players.toString().replace(" ", "").replace(",", ":").replace("[", "").replace("]", "");
        }
    }

    public class BusData{public int position;}

    /**
     * Otto calls this for each PageHolderFragment.BusData posted on the shared bus; position 0
     * re-runs downloadStream, which only rebuilds the pager when cards are already cached.
     */
    @Subscribe
    public void getPageChange(PageHolderFragment.BusData data){
        if(data.position == 0){
            downloadStream();
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        team_data.bus.unregister(this);
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        mActivity = (NewMainActivity) activity;
    }

    /**
     * Rebuilds the pager from the retained adapter, picks the starting page and relinks the tabs;
     * it can run several times during the view's life.
     */
    public void setupPager() {
        Helpers.logFirebaseEvent("news_view", getActivity());

         if(adapter == null ) {
             adapter = new FeedPagerViewAdapater(getChildFragmentManager());
             adapter.ctx = getActivity();
         }

        viewPager = view.findViewById(R.id.viewpager);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        viewPager.isPagingEnabled = true;
        if(articleView) {
            viewPager.setCurrentItem(1);
        } else if (podcastView) {
            viewPager.setCurrentItem(2);
        } else {
            viewPager.setCurrentItem(0);
        }

        // Fills the tabs from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        if(pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Position 0 logs news_view; every other position, the podcast page included, logs
                // articles_view.
                if(position == 0){
                    Helpers.logFirebaseEvent("news_view", getActivity());
                }
                else
                {
                    Helpers.logFirebaseEvent("articles_view", getActivity());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Styles a button as selected: dark text on the selected background; deselectBtn undoes this
     * with grey text.
     */
    public void selectBtn(Button btn){
        btn.setTextColor(Color.parseColor("#0C0C0C"));
        btn.setBackgroundResource(R.drawable.top_button_selected);
    }

    public void deselectBtn(Button btn){
        btn.setTextColor(Color.parseColor("#999999"));
        btn.setBackgroundResource(R.drawable.top_button_not_selected);
    }

    public void downloadStream(){
        // A non-empty cached list skips the network, so while the shared list holds cards they are
        // fetched once and reused.
        if (team_data.streamList.size() > 0) {
            setupPager();
            return;
        }
        // A call made while a request is in flight returns without a second request or dialog.
        if(isLoading){
            return;
        }
        isLoading = true;

        pDialog = Helpers.showLoadingIndidcator(getActivity(), "Loading Feed");
        // The URL ends with team_data.myPlayerString exactly as it stands, so updatePlayerString
        // must run first for the players filter to be sent.
        FPNetwork net = new FPNetwork(FPNetwork.PartnersServer, "api/v1/myplaybook-feed.php?sport=MLB&android=true" + team_data.myPlayerString, new FPNetwork.NetworkCallbackInterface(){
            @Override
            public void onDownloadFinished(JSONObject result){
                isLoading = false;
                try{
                    JSONArray obj = result.getJSONArray("player_cards");
                    // Each card is added only if userHasAccess passes; a JSONException ends the
                    // loop, keeps cards added so far, and hideLoading still runs.
                    for(int i = 0; i < obj.length(); i++){
                        if(userHasAccess(obj.getJSONObject(i))) {
                            team_data.streamList.add(obj.getJSONObject(i));
                        }
                    }
                } catch (JSONException e) {}

                hideLoading();
            }

            @Override
            public void onDownloadFailed(final String result){
                isLoading = false;

                // A detached fragment has no activity, so the callback returns without touching
                // the UI.
                if(getActivity() == null){
                    return;
                }
                getActivity().runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        pDialog.dismiss();
                        FPNetwork.createAlert("Network Error", result, getActivity());
                    }
                });
            }
        });
        net.download();
    }

    /**
     * Posts setupPager and the dialog dismissal to the UI thread, since the download callback
     * calls this outside any view method; it does nothing once the fragment is detached.
     */
    public void hideLoading(){
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                setupPager();
                pDialog.dismiss();
            }
        });
    }

    /**
     * Only cards whose article_category equals "premium" ignoring case are restricted, and those
     * need tier Pro, HOF or MVP; e.g. "Premium" lowercases to "premium" and is hidden from other
     * tiers, while a card with no category is always kept.
     */
    private boolean userHasAccess(JSONObject articleObject) {
        boolean userHasAccess = true;
        if (articleObject.has("article_category")) {
            String category = articleObject.optString("article_category", "");
            if (category.toLowerCase().equals("premium")) {
                userHasAccess = team_data.userTier == TeamData.UserTier.Pro || team_data.userTier == TeamData.UserTier.HOF || team_data.userTier == TeamData.UserTier.MVP;
            }
        }
        return userHasAccess;
    }
}
