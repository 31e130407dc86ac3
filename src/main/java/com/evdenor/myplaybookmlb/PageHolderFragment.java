/*
 * Hosts the app's paged main screen and loads the data it needs first. For a logged-in user,
 * onCreateView fetches the league rosters, picks the current league, writes each stored player's
 * rank into Realm, and only then builds the pager. A logged-out user sees a loading dialog for one
 * second before the pager is built. State is shared through the TeamData singleton (curFpKey,
 * current_league, currentTab and its bus), and page changes go out on that bus as BusData events.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.evdenor.myplaybookmlb.adapters.PagerViewAdapater;
import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.myplaybookmlb.customobjects.UserLeague;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.evdenor.myplaybookmlb.util.Logger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.leo.simplearcloader.SimpleArcDialog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageHolderFragment extends BaseFragment{
    private static final Logger log = Logger.getLogger();
    View view;
    /**
     * The attached activity cast to NewMainActivity; the cast throws for any other activity. It is
     * set only after both projection loads have started.
     */
    NewMainActivity mActivity;
    PagerViewAdapater adapter;
    public CustomViewPager viewPager;
    SimpleArcDialog pDialog;
    /**
     * The TeamData singleton, assigned in onCreateView; setCurrentLeague, setupPager and the bus
     * posts read it, so onCreateView must run first.
     */
    TeamData team_data;
    /**
     * When true, a successful getLeagueInfo skips building the pager.
     */
    public boolean displayImportFromOnboarding = false;


    public PageHolderFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        loadProjections(true, ProjectionsType.Weekly);
        loadProjections(false,ProjectionsType.Weekly);
        mActivity = (NewMainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        team_data = TeamData.getInstance();
        view = inflater.inflate(R.layout.page_holder_fragment_layout, container, false);
        User user = new User(mActivity);
        // Logged-in users wait on the network fetch, which builds the pager itself; otherwise the
        // pager is built after a fixed delay.
        if (user.isLoggedIn){
            getLeagueInfo();
        }else{
            pDialog = Helpers.showLoadingIndidcator(mActivity,"Loading Data");
            updateTopBarName();
            // After 1000 ms, a still-added fragment builds the pager through hideLoading; a
            // removed one only closes the dialog so it doesn't stay on screen.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (isAdded()) {
                        hideLoading();
                    } else {
                        dismissProgressDialog();
                    }
                }
            }, 1000);
        }
        loadTeamGames();
        return view;
    }


    public void setDisplayImport(boolean display_import){
        displayImportFromOnboarding = display_import;
    }

    public void changePage(int page){
        if (viewPager!=null) {
            // Does nothing until setupPager has created the pager; false jumps to the page without
            // animation.
            viewPager.setCurrentItem(page, false);
        }
    }

    /**
     * Requests all of the user's league rosters by encoded email, rebuilds TeamData.leagues and
     * builds the pager on success; a failure shows a network alert instead.
     */
    public void getLeagueInfo(){
        pDialog =Helpers.showLoadingIndidcator(mActivity,"Loading Team Data");;
        pDialog.setCancelable(true);
        Long tsLong = new Date().getTime();
        User user = new User(mActivity);
        new FPNetwork(FPNetwork.getP1Server(), "api/getLeagueRostersJSON?includeVBR=true&email=" + Helpers.encodeEmail(user.user_email), new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject result) {
                TeamData current_team_data = TeamData.getInstance();
                try {
                    JSONArray leagues = result.getJSONArray("leagues");

                    current_team_data.leagues = new ArrayList<>();
                    for (int i =0; i < leagues.length();i++){
                        try{
                            JSONObject league = (JSONObject)leagues.get(i);
                            UserLeague user_league = new UserLeague(league);
                            current_team_data.leagues.add(user_league);
                        }catch(JSONException e){
                            log.severe(e.getLocalizedMessage());
                        }

                    }
                    // Keeps the previous league when its pf_key still appears, otherwise takes the
                    // first league; with no leagues the current league stays as it was.
                    boolean found = false;
                    for (UserLeague ul : current_team_data.leagues){
                        if (ul.getPf_key().equals(current_team_data.curFpKey)){
                            setCurrentLeague(ul);
                            found = true;
                            break;
                        }
                    }
                    if (!found && current_team_data.leagues.size() > 0){
                        setCurrentLeague(current_team_data.leagues.get(0));
                    }
                    if (mActivity != null){
                        // Saves the chosen key as last_fp_key; commit writes synchronously.
                        SharedPreferences sharedPreferences =  mActivity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("last_fp_key", current_team_data.curFpKey);
                        editor.commit();
                    }
                        updateTopBarName();
                } catch (JSONException e) {
                    log.severe("Somethings wrong");
                }
                // Runs even when parsing failed, so crash reports still carry the user and
                // whatever league is current.
                User user = new User(mActivity);

                FirebaseCrashlytics.getInstance().setCustomKey("username", user.user_name);
                FirebaseCrashlytics.getInstance().setCustomKey("curFpKey", current_team_data.curFpKey);
                FirebaseCrashlytics.getInstance().setUserId(user.user_api_key);
                if (current_team_data.current_league != null){
                    FirebaseCrashlytics.getInstance().setCustomKey("league_id", current_team_data.current_league.getLeague_id());
                    FirebaseCrashlytics.getInstance().setCustomKey("pf_key", current_team_data.current_league.getPf_key());
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // Net effect: the pager is built only when import display is off, the
                        // activity is set and the fragment is still added.
                        if (!displayImportFromOnboarding || mActivity == null){
                            if (mActivity != null && isAdded()){
                                setupPager();
                            }
                        }
                    }
                });

            }

            @Override
            public void onDownloadFailed(final String result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The alert shows the failure text passed to onDownloadFailed.
                        pDialog.dismiss();
                        FPNetwork.createAlert("Network Error",result,mActivity);
                    }
                });

            }
        }).download();
    }

    /**
     * Can be called when no dialog was ever shown or when it is already closed.
     */
    public void dismissProgressDialog(){
        if (pDialog!=null){
            if (pDialog.isShowing()){
                pDialog.dismiss();
            }
        }
    }

    /**
     * Makes the league current and rewrites every stored Player's vbr as a 1-based rank from the
     * league's VBR list, or 0 when absent. Example: with list [p7, p3], p3 at index 1 gets 2, p7
     * gets 1 and p9 gets 0.
     */
    public void setCurrentLeague(UserLeague league){
        TeamData current_team_data = team_data;
        current_team_data.current_league = league;
        current_team_data.curFpKey = league.getPf_key();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<Player> players = realm.where(Player.class).findAll();
            int tmp_position;
            realm.beginTransaction();
            for (Player p: players){
                tmp_position = league.getVbr().indexOf(p.realmGet$player_id());
                if (tmp_position == -1){
                    p.realmSet$vbr(0);
                }else{
                    tmp_position+=1;
                    p.realmSet$vbr(tmp_position);
                }
            }
            realm.commitTransaction();
        } finally {
            // An open transaction remains only if something threw before commitTransaction;
            // cancelling drops the partial rank updates before the Realm is closed.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }

    /**
     * Posts an error report with the pf_key and command to a webhook, at most once per user email
     * every 24 hours; logged-out users send nothing.
     */
    public void logToSlack(String pf_key, String curl_command) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject root = null;
        try {
            User user = new User(getActivity());
            if (user.isLoggedIn){
                int secondsInAnHour = 60 * 60;
                long SECOND = 1;
                long MILLISECOND = 1000;
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                long timeInMill = sharedPreferences.getLong("slack_check"+user.user_email,1474383611000L);
                // Whole hours since the stored report time: a report 30 hours ago gives 30 and is
                // sent, one 5 hours ago gives 5 and returns. With nothing stored, the default
                // timestamp is used.
                long last = (System.currentTimeMillis() - timeInMill) / MILLISECOND / SECOND / secondsInAnHour;
                // Report at most once a day per user
                if (last < 24){
                    return;
                }
                String slack_string = "<http://backend.example/api/getLeagueRostersJSON?key=" + pf_key + "|Failed URL Call>";
                String map = "<http://backend.example/api/getUserLeaguesXML?email=" + user.user_email + "|GetUserLeagues>";
                root = new JSONObject();
                root.put("username", "Android MPB App");
                root.put("text", "Error: " + curl_command + "\n" + user.user_name + ": " + slack_string + " | " + map);
                OkHttpClient client = new OkHttpClient();
                String postBody = root.toString();
                // Saved before the request is queued, so a failed send still counts toward the
                // daily limit.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("slack_check"+user.user_email, new Date().getTime());
                editor.commit();
                RequestBody body = RequestBody.create(JSON, postBody);
                Request request = new Request.Builder()
                        .url("https://hooks.slack.com/services/YOUR_WEBHOOK_PATH")
                        .post(body)
                        .header("Content-Type", "application/x-www-form-urlencoded")
                        .build();
                // Sent asynchronously; both callbacks only log, so the result never reaches the
                // UI.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                        Log.e(" Slack Fail", e.getLocalizedMessage());
                        return;
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                        Log.e("Slack", "Success");
                    }
                });
            }

        } catch (JSONException e) {
        }
    }


    public void parseTeamData(JSONObject result, boolean cleanStart){
        if (mActivity == null){
            return;
        }
    }


    /**
     * Asks on the main thread whether to retry: yes calls getLeagueInfo again, no builds the pager
     * from the data already loaded. The dialog can't be cancelled, so the user must pick one.
     */
    public void handleNoPlayers() {
        mActivity.runOnUiThread( new Runnable(){
            @Override
            public void run(){
                pDialog.dismiss();
                String hostname = "host";
                // Falls back to "host" when there is no current league or it has no host.
                if (team_data.current_league != null && team_data.current_league.getHost() != null){
                    hostname = team_data.current_league.getHost();
                }
                new AlertDialog.Builder(mActivity, R.style.AppCompatRadioDialogStyle)
                    .setTitle("Error Fetching Team")
                    .setMessage("We are unable to fetch your team.  Would you like to try to refresh from " + hostname + "?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            getLeagueInfo();
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setupPager();
                        }
                    })
                    .setCancelable(false)
                    .show();
            }
        });
    }

    /**
     * On the main thread, a logged-in user with a current league sees the team name and team logo
     * with the app logo hidden; otherwise the name is cleared, the team logo hidden and the app
     * logo shown.
     */
    public void updateTopBarName(){
        if (mActivity!=null) {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // Checked again because mActivity may change between posting and running.
                    if (mActivity!=null) {
                        TextView team_name_textview = mActivity.findViewById(R.id.team_name_bar_tv);
                        User user = new User(mActivity);
                        if (user.isLoggedIn && team_data.current_league != null) {
                            ImageView team_logo = mActivity.findViewById(R.id.team_name_bar_iv);
                            ImageView logo = mActivity.findViewById(R.id.logo_iv);
                            team_logo.setVisibility(View.VISIBLE);
                            team_name_textview.setText(TeamData.getInstance().current_league.getTeam_name());
                            logo.setVisibility(View.GONE);
                        } else{
                            ImageView team_logo = mActivity.findViewById(R.id.team_name_bar_iv);
                            team_logo.setVisibility(View.GONE);
                            team_name_textview.setText("");
                            ImageView logo = mActivity.findViewById(R.id.logo_iv);
                            logo.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Closes any open loading dialog so it doesn't outlive the fragment's view.
        dismissProgressDialog();
        super.onDestroyView();
    }

    /**
     * The adapter is created once and reused on later calls, while the ViewPager is looked up on
     * the view each time.
     */
    public void setupPager(){
        if (adapter == null){
            adapter = new PagerViewAdapater(getChildFragmentManager());
            adapter.ctx = mActivity;
        }
        viewPager = view.findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
        // Restores the last tab from TeamData; for tab 0 an event is posted here directly instead.
        if (team_data.currentTab != 0){
            viewPager.setCurrentItem(team_data.currentTab);

        } else{
            BusData event = new BusData();
            event.position = 0;
            team_data.bus.post(event);
        }
        viewPager.isPagingEnabled = false;
        // Added after the first item is set, so only later page changes post BusData through this
        // listener.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                BusData event = new BusData();
                event.position = i;
                team_data.bus.post(event);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Returns early once mActivity is null; otherwise builds the pager and closes the dialog on
     * the main thread.
     */
    public void hideLoading(){
        if (mActivity == null){return;}
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupPager();
                pDialog.dismiss();
            }
        });
    }

    /**
     * Posts a BusData event for pos without changing the visible page.
     */
    public void sendExpertUpdate(int pos) {
        BusData event = new BusData();
        event.position = pos;
        team_data.bus.post(event);
    }


    /**
     * Event sent on TeamData's bus carrying a page index.
     */
    public class BusData {
        public int position;
        public BusData() {}
    }

    public void loadTeamGames(){
        return;
    }


}
