/*
 * Drives the main screen: it swaps content fragments in the container from the bottom navigation,
 * pushes detail fragments onto the back stack, builds the team lists in the side drawer and the
 * drop-down overlay, and shows or hides banner and interstitial ads by user tier. Most methods
 * read and replace shared state in the TeamData singleton and keep small settings in the
 * "MyPreferences" shared preferences. Server calls go through FPNetwork callbacks, which post back
 * to the UI thread before touching views or dismissing the shared refresh_dialog. The auto-pilot
 * flow runs in order: a row toggle picks autoPilotLeague and fills current_mode and
 * current_lineup_change, the panel buttons change them, and the turn-on or turn-off request sends
 * them and then reloads the leagues.
 */
package com.evdenor.myplaybookmlb;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.comscore.analytics.comScore;
import com.evdenor.loginregistration.fragments.LoginRegisterActivity;
import com.evdenor.loginregistration.objects.LoginRegisterConfig;
import com.evdenor.myplaybookmlb.Feed.FeedPageHolderFragment;
import com.evdenor.myplaybookmlb.More.MorePagerFragment;
import com.evdenor.myplaybookmlb.WaiverAssistant.WaiverAssistantSearchFragment;
import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.myplaybookmlb.customobjects.UserLeague;
import com.evdenor.myplaybookmlb.league.LeaguePagerFragment;
import com.evdenor.myplaybookmlb.lineup.LineupPagerFragment;
import com.evdenor.myplaybookmlb.players.PlayersPagerFragment;
import com.evdenor.myplaybookmlb.teamimport.FixSyncIssueWebview;
import com.evdenor.myplaybookmlb.teamimport.ImportTeam;
import com.evdenor.myplaybookmlb.teamimport.ImportTeamFinish;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.leo.simplearcloader.SimpleArcDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Pixels per dp, read from the default display in onCreate; printTopTeams multiplies its dp
     * sizes by it, so before onCreate those sizes are treated as raw pixels.
     */
    public float screenDensity = 1;
    public Button feedback_btn;
    public ImageView invalid_info_icon;
    TextView tier_tv;
    TextView login_in_out_tv;
    TextView username_tv;
    RelativeLayout logged_in_rl;
    RelativeLayout logged_out_rl;
    Activity ctx;
    BottomNavigationView bottomNavigationView;
    AdView mAdView;
    RelativeLayout auto_pilot_holder;
    /**
     * League whose auto-pilot panel is open; set by a row toggle in printTopTeams or
     * printSideTeams and read by the panel buttons, updateAutoPilotInformation and
     * turnOnAutoPilot/turnOffAutoPilot(View), which all need it non-null.
     */
    UserLeague autoPilotLeague;
    LinearLayout team_holder;
    /**
     * Shared loading dialog; each network method overwrites it, so a callback dismisses whichever
     * dialog was shown last.
     */
    SimpleArcDialog refresh_dialog;
    InterstitialAd mInterstitialAd;
    /**
     * True while the team drop-down overlay is open; onBackPressed and openSideMenu check it so
     * they close the overlay first.
     */
    boolean showing_over = false;
    RelativeLayout team_over_rl;
    ScrollView team_over_sv;
    LinearLayout team_over_ll;
    /**
     * Pixel height of the drop-down team list, 200 until printTopTeams recalculates it; it sets
     * how far hideOverView slides team_holder up and how much getHeight subtracts.
     */
    int over_ll_height = 200;
    boolean set_title = false;
    /**
     * Set when a full-screen flow opens; updateToolbar clears it once the back stack is empty
     * again.
     */
    boolean hide_right_bar = false;
    /**
     * These four flags choose the menu in onCreateOptionsMenu, checked in the order done, save
     * experts, search, auto-pilot help; set one and then invalidate the options menu for it to
     * take effect.
     */
    public boolean showDone = false;
    public boolean showSaveExperts = false;
    public boolean showSearch = false;
    public boolean showAutoPilotHelp = false;
    ImageView toolbarLeftIcon;
    /**
     * Debounce flag for doIntentLaunch; it stays true for 500 ms after each launch so a double tap
     * pushes only one fragment.
     */
    boolean isLaunchingIntent = false;
    int current_mode = 0; //0 = inactive, 1 = auto pilot;
    int current_lineup_change = 0; //0 = email, 1 = auto-submit to host;
    TextView mode_tv;
    TextView lineup_changes_tv;

    /**
     * Tab fragments are created once and reused, so going back to a tab shows the same instance;
     * the listener's null checks recreate one only if its field was cleared.
     */
    FeedPageHolderFragment homeFragment = new FeedPageHolderFragment();
    SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

    LineupPagerFragment lineupPagerFragment = new LineupPagerFragment();
    PlayersPagerFragment playersPagerFragment = new PlayersPagerFragment();
    LeaguePagerFragment leaguePagerFragment = new LeaguePagerFragment();
    MorePagerFragment morePagerFragment = new MorePagerFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ctx keeps this activity for anonymous callbacks that need an Activity, such as
        // runOnUiThread inside network callbacks.
        ctx = this;
        logged_in_rl = (RelativeLayout) findViewById(R.id.logged_in_rl);
        logged_out_rl = (RelativeLayout) findViewById(R.id.logged_out_rl);
        login_in_out_tv = (TextView) findViewById(R.id.login_in_out_tv);
        tier_tv = (TextView) findViewById(R.id.tier_tv);
        auto_pilot_holder = (RelativeLayout) findViewById(R.id.auto_pilot_holder1);
        mode_tv = (TextView) findViewById(R.id.mode_tv);
        lineup_changes_tv = (TextView) findViewById(R.id.lineup_changes_tv);

        // Reads the display density once so later layout code can turn dp into pixels; at density
        // 2.0, 25 dp becomes 50 px.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        screenDensity = displaymetrics.density;

    }

    /**
     * Switches on all four push-notification categories; apply() writes to disk in the background,
     * while reads made right after already see the new values.
     */
    private void setDefaultPushNotifications() {
        SharedPreferences sharedPreferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("NotificationsTeam", true);
            editor.putBoolean("NotificationsBreaking", true);
            editor.putBoolean("NotificationsGeneral", true);
            editor.putBoolean("NotificationsPodcast", true);
            editor.apply();
        }
    }

    /**
     * Bottom navigation handler; returning true marks the tapped item as selected, and returning
     * false leaves the previous item highlighted.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            TeamData dataStore = TeamData.getInstance();
            User user = new User(ctx);

            switch (item.getItemId()) {
                case R.id.nav_home:
                    if(homeFragment == null){
                        homeFragment = new FeedPageHolderFragment();
                    }

                    displayFragment(homeFragment);
                    return true;

                case R.id.nav_players:
                    if(playersPagerFragment == null){
                        playersPagerFragment = new PlayersPagerFragment();
                    }

                    displayFragment(playersPagerFragment);
                    return true;

                case R.id.nav_lineups:
                    // Lineups need a logged-in user and a current league; otherwise the landing
                    // fragment is shown and false is returned, so the lineups tab does not become
                    // the selected item.
                    if(user.isLoggedIn && dataStore.current_league != null){
                        if(lineupPagerFragment == null){
                            lineupPagerFragment = new LineupPagerFragment();
                        }

                        displayFragment(lineupPagerFragment);
                    } else {
                        MyTeamLandingFragment landingFragment = new MyTeamLandingFragment();
                        displayFragment(landingFragment);
                        return false;
                    }

                    return true;
                case R.id.nav_league:
                    // Same guard as lineups, but this branch returns true even when the landing
                    // fragment is shown, so the league tab stays selected.
                    if(user.isLoggedIn && dataStore.current_league != null){
                        if(leaguePagerFragment == null){
                            leaguePagerFragment = new LeaguePagerFragment();
                        }

                        displayFragment(leaguePagerFragment);
                    } else {
                        MyTeamLandingFragment landingFragment = new MyTeamLandingFragment();
                        displayFragment(landingFragment);
                    }
                    return true;

                case R.id.nav_more:
                    if(morePagerFragment == null){
                        morePagerFragment = new MorePagerFragment();
                    }

                    displayFragment(morePagerFragment);
                    return true;
            }
            return false;
        }
    };

    //edit teams
    public void launchEditTeams() {
        // Pushes the edit-teams screen over the current content; hide_right_bar is set before
        // invalidateOptionsMenu so the rebuilt menu sees it.
        Helpers.logFirebaseEvent("side_menu_tap_settings", ctx);

        TeamData dataStore = TeamData.getInstance();
        EditTeamsFragment new_f = new EditTeamsFragment();
        hide_right_bar = true;
        invalidateOptionsMenu();
        // The toolbar title changes 300 ms later, after the fragment transaction and the menu
        // rebuild have run, so neither overwrites it.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        TextView team_tv = (TextView) findViewById(R.id.team_name_bar_tv);
                        team_tv.setText("Edit Teams");
                        team_tv.setTypeface(null, Typeface.BOLD);

                        ImageView image = (ImageView) findViewById(R.id.team_name_bar_iv);
                        image.setVisibility(View.GONE);

                        ImageView logo_iv = (ImageView) findViewById(R.id.logo_iv);
                        logo_iv.setVisibility(View.GONE);
                    }
                },
                300);

        Button team_drop_btn = (Button) findViewById(R.id.team_drop_btn);
        // The team drop-down button stays disabled while this screen is open; updateToolbar makes
        // it clickable again once the back stack is empty.
        team_drop_btn.setClickable(false);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        // add() keeps the current fragment underneath, and popping this entry brings it back; the
        // random back stack name only has to differ between entries.
        trans.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_in_up, R.anim.slide_in_down);
        trans.add(R.id.container, new_f);
        trans.show(new_f);
        trans.addToBackStack("fragment" + (new Random()).nextInt());
        trans.commit();

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The bottom navigation and the left toolbar icon are hidden for the full-screen flow and
        // restored by updateToolbar.
        bottomNavigationView.setVisibility(View.GONE);
        toolbarLeftIcon.setVisibility(View.GONE);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        // The cast to Toolbar.LayoutParams requires player_team_rl to be a direct child of the
        // Toolbar.
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) ((RelativeLayout) findViewById(R.id.player_team_rl)).getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
    }

    /**
     * Refreshes the tier first so the ad decision below uses the current subscription.
     */
    public void loadAd() {
        Helpers.updateUserTier(this);
        TeamData dataStore = TeamData.getInstance();
        // Only Basic users get ads; every other tier goes through removeAds.
        if (dataStore.userTier == TeamData.UserTier.Basic) {
            RelativeLayout ll = (RelativeLayout) findViewById(R.id.card_ad_holder);

            //banner ad
            MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mAdView = new AdView(this);
            // The banner is wrap-content and centred inside card_ad_holder.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mAdView.setLayoutParams(layoutParams);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);

            ll.addView(mAdView);

            // Create the InterstitialAd and set the adUnitId.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            // The close listener is empty: nothing is reloaded or shown when the interstitial is
            // dismissed.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                }
            });
            AdRequest request = new AdRequest.Builder().build();
            // Start loading the ad now so that it is ready when it is shown.
            mInterstitialAd.loadAd(request);
        } else {
            removeAds();
        }
    }

    /**
     * Drops both ad references; the banner is hidden, not removed from its holder, and afterwards
     * showAd, hideAd and showInterstitial do nothing because their null checks fail.
     */
    public void removeAds() {
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }

        if (mAdView != null) {
            mAdView.setVisibility(View.GONE);
            mAdView = null;
        }
    }

    public void showInterstitial() {
        TeamData dataStore = TeamData.getInstance();
        if (dataStore.userTier == TeamData.UserTier.Basic) {
            // The interstitial shows only for Basic users and only once it has finished loading;
            // otherwise the call does nothing.
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    public void showAd() {
        TeamData dataStore = TeamData.getInstance();
        // Both checks are needed because mAdView is null for paid tiers and after removeAds.
        if (mAdView != null && dataStore.userTier == TeamData.UserTier.Basic) {
            mAdView.setVisibility(View.VISIBLE);
        }
    }

    public void hideAd() {
        TeamData dataStore = TeamData.getInstance();
        if (mAdView != null && dataStore.userTier == TeamData.UserTier.Basic) {
            mAdView.setVisibility(View.GONE);
        }
    }

    public void showImport() {
        User user = new User(this);
        // When logged out, the login screen opens with an import-specific config, is reordered to
        // the front if already in the task, and reports back under the LOGIN request code.
        if(!user.isLoggedIn) {
            Intent intent = new Intent(this, LoginRegisterActivity.class);
            intent.putExtra("config", new LoginRegisterConfig("mlb", "mpb", "Please log in to import a team"));
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivityForResult(intent, LoginRegisterConfig.Companion.getLOGIN());
        } else {

            hideOverView();
            TeamData dataStore = TeamData.getInstance();
            // Allowed team count per tier: Basic 1, Pro 2, MVP 10, HOF 50. For example, a Pro user
            // with one league has 2 − 1 = 1 import left and the import screen opens, while an MVP
            // user with 10 leagues has 0 and gets the upgrade dialog.
            int per_account = 1;
            if (dataStore.userTier == TeamData.UserTier.Pro) {
                per_account = 2;
            }
            if (dataStore.userTier == TeamData.UserTier.MVP) {
                per_account = 10;
            }
            if (dataStore.userTier == TeamData.UserTier.HOF) {
                per_account = 50;
            }
            int remaining = per_account - dataStore.leagues.size();

            if (remaining > 0) {
                ImportTeam new_f = new ImportTeam();
                hide_right_bar = true;
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                TextView team_tv = (TextView) findViewById(R.id.team_name_bar_tv);
                                team_tv.setText("");
                                team_tv.setTypeface(null, Typeface.BOLD);

                                ImageView image = (ImageView) findViewById(R.id.team_name_bar_iv);
                                image.setVisibility(View.GONE);
                            }
                        },
                        300);

                Button team_drop_btn = (Button) findViewById(R.id.team_drop_btn);
                team_drop_btn.setClickable(false);

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction trans = fm.beginTransaction();
                trans.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_in_up, R.anim.slide_in_down);
                trans.add(R.id.container, new_f);
                trans.show(new_f);
                trans.addToBackStack("fragment" + (new Random()).nextInt());
                trans.commit();

                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                hideAd();
                bottomNavigationView.setVisibility(View.GONE);
                toolbarLeftIcon.setVisibility(View.GONE);

                // Rebuilds the action bar menu so it picks up hide_right_bar.
                supportInvalidateOptionsMenu();
            } else {
                // The message names the next tier up; a HOF user at the limit keeps the generic "
                // an account" text.
                String tier_string = " an account";
                if (dataStore.userTier == TeamData.UserTier.Basic) {
                    tier_string = " a Pro account";
                }
                if (dataStore.userTier == TeamData.UserTier.Pro) {
                    tier_string = " an MVP account";
                }
                if (dataStore.userTier == TeamData.UserTier.MVP) {
                    tier_string = " a HOF account";
                }
                new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                        .setTitle("No Imports Available")
                        .setMessage("Please upgrade to" + tier_string + " for additional team imports.")
                        .setPositiveButton("Upgrade Options", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                showUpgrade();
                            }
                        })
                        .setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).show();
            }
        }
    }

    public void setupAutoPilotBtns() {
        // Wires the auto-pilot panel's two selector buttons; call it once the panel views exist.
        Button btn = (Button) findViewById(R.id.mode_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.AlertDialogTheme);
                builder.setTitle("Auto-Pilot Mode")
                        .setItems(new String[]{"Inactive Players Only", "Full Auto-Pilot"}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The 'which' argument contains the index position
                                // of the selected item
                                current_mode = which;
                                updateAutoPilotInformation();
                            }
                        });
                builder.create().show();
            }
        });

        Button btn2 = (Button) findViewById(R.id.lineup_changes_btn);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.AlertDialogTheme);
                builder.setTitle("Lineup Changes")
                        .setItems(new String[]{"Confirm by Email", "Auto-submit to " + autoPilotLeague.getHost().replace("MyFantasyLeague", "MFL")}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The 'which' argument contains the index position
                                // of the selected item
                                current_lineup_change = which;
                                updateAutoPilotInformation();
                            }
                        });
                builder.create().show();
            }
        });
    }

    public void turnOnAutoPilot(View v) {
        String mode_var = "";

        // Maps the two panel choices to query flags. For example, current_mode 1 with
        // current_lineup_change 0 appends
        // "&autoPilotOn=true&swapInactives=false&setOptimalLineup=true&autoSubmit=false" after the
        // key.
        if (current_mode == 0) {
            mode_var = "&swapInactives=true&setOptimalLineup=false";
        } else {
            mode_var = "&swapInactives=false&setOptimalLineup=true";
        }

        String lineup_change_var = "";
        if (current_lineup_change == 0) {
            lineup_change_var = "&autoSubmit=false";
        } else {
            lineup_change_var = "&autoSubmit=true";
        }

        refresh_dialog = Helpers.showLoadingIndidcator(ctx, "Turning on Auto-Pilot");

        // On success the loading dialog stays open; refreshAfterAutoPilot reloads the leagues and
        // dismisses it.
        FPNetwork network = new FPNetwork(FPNetwork.getP1Server(), "json/editLeague?key=" + autoPilotLeague.getPf_key() + "&autoPilotOn=true" + mode_var + lineup_change_var, new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject json) {
                refreshAfterAutoPilot();
            }

            @Override
            public void onDownloadFailed(final String errorMessage) {
                // The failure callback posts to the UI thread before dismissing the dialog and
                // showing the alert.
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh_dialog.dismiss();
                        FPNetwork.createAlert("Network Error", errorMessage, ctx);
                    }
                });
            }
        });
        network.download();
    }

    public void turnOffAutoPilot(View v) {
        // Turns auto-pilot off for autoPilotLeague by sending every flag as false; the View
        // parameter lets a layout button call it directly.
        refresh_dialog = Helpers.showLoadingIndidcator(ctx, "Turning off Auto-Pilot");

        FPNetwork network = new FPNetwork(FPNetwork.getP1Server(), "json/editLeague?key=" + autoPilotLeague.getPf_key() + "&autoPilotOn=false" + "&swapInactives=false&setOptimalLineup=false&autoSubmit=false", new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject json) {
                refreshAfterAutoPilot();
            }

            @Override
            public void onDownloadFailed(final String errorMessage) {
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh_dialog.dismiss();
                        FPNetwork.createAlert("Network Error", errorMessage, ctx);
                    }
                });
            }
        });
        network.download();
    }

    /**
     * Same request as the View version, but for an explicit league key, so it works without an
     * open panel.
     */
    public void turnOffAutoPilot(String pf_key) {
        refresh_dialog = Helpers.showLoadingIndidcator(ctx, "Turning off Auto-Pilot");

        FPNetwork network = new FPNetwork(FPNetwork.getP1Server(), "json/editLeague?key=" + pf_key + "&autoPilotOn=false" + "&swapInactives=false&setOptimalLineup=false&autoSubmit=false", new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject json) {
                refreshAfterAutoPilot();
            }

            @Override
            public void onDownloadFailed(final String errorMessage) {
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh_dialog.dismiss();
                        FPNetwork.createAlert("Network Error", errorMessage, ctx);
                    }
                });
            }
        });
        network.download();
    }

    public void refreshAfterAutoPilot() {
        User user = new User(ctx);
        // Reloads every league for the logged-in email after an auto-pilot change so the toggles
        // match the server.
        FPNetwork network = new FPNetwork(FPNetwork.getP1Server(), "api/getLeagueRostersJSON?email=" + Helpers.encodeEmail(user.user_email), new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject json) {
                TeamData dataStore = TeamData.getInstance();
                try {
                    // If "leagues" is missing, getJSONArray throws before the list is replaced, so
                    // the old list stays and the success dialog still shows.
                    JSONArray teams_json = json.getJSONArray("leagues");
                    // The list is replaced, not merged, so leagues absent from the response
                    // disappear.
                    dataStore.leagues = new ArrayList<UserLeague>();
                    for (int i = 0; i < teams_json.length(); i++) {
                        // A league that fails to parse is skipped, and the others are still added.
                        try {
                            JSONObject obj = (JSONObject) teams_json.get(i);
                            UserLeague new_league = new UserLeague(obj);
                            dataStore.leagues.add(new_league);

                            // Keeps the selection: with no current league, the first parsed one
                            // becomes current; when a parsed league has the current key, that
                            // fresh object replaces it and curFpKey follows. For example, with
                            // current key B and response A, B, C, current ends as the new B.
                            if (dataStore.current_league == null) {
                                dataStore.current_league = new_league;
                            }
                            if (dataStore.current_league.getPf_key().equals(new_league.getPf_key())) {
                                dataStore.current_league = new_league;
                                dataStore.curFpKey = new_league.getPf_key();
                            }

                            // These counters are read inside the loop, so they are updated only
                            // when at least one league parses.
                            if (json.has("deletions")) {
                                dataStore.deletions = json.getInt("deletions");
                            }

                            if (json.has("uniqueImports")) {
                                dataStore.uniqueImports = json.getInt("uniqueImports");
                            }
                        } catch (JSONException e) {

                        }
                    }
                } catch (JSONException e) {

                }
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh_dialog.dismiss();
                        Helpers.showDialog(ctx, "Auto-Pilot settings saved!");
                        hideAutoPilot();
                    }
                });
            }

            @Override
            public void onDownloadFailed(final String errorMessage) {
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh_dialog.dismiss();
                        FPNetwork.createAlert("Network Error", errorMessage, ctx);
                    }
                });
            }
        });
        network.download();
    }

    public void closeAutoPilot(View v) {
        hideAutoPilot();
    }

    /**
     * Copies current_mode and current_lineup_change onto the panel labels; any value other than 1
     * shows the default text, and the auto-submit label needs autoPilotLeague non-null.
     */
    public void updateAutoPilotInformation() {
        //set mode
        if (current_mode == 1) { //auto pilot
            mode_tv.setText("Full Auto-Pilot");
        } else {  //inactive players only
            mode_tv.setText("Inactive Players Only");
        }

        if (current_lineup_change == 1) {
            lineup_changes_tv.setText("Auto-submit to " + autoPilotLeague.getHost().replace("MyFantasyLeague", "MFL"));
        } else {
            lineup_changes_tv.setText("Confirm by Email");
        }
    }
    //end edit teams

    public void showUpgrade() {
        // Opens the purchase screen for a result under request code 1234; CLEAR_TOP reuses an
        // instance already in the task and clears the activities above it.
        Intent intent = new Intent(ctx, InAppPurchasesFirstActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 1234);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Same as showUpgrade() but builds the intent from the given context and leaves the drawer
     * alone.
     */
    public void showUpgrade(Context context) {
        Intent intent = new Intent(context, InAppPurchasesFirstActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 1234);
    }

    public void printTopTeams() {
        TeamData dataStore = TeamData.getInstance();

        // Clears the drop-down list and rebuilds it from the current leagues, so it can run every
        // time the overlay opens.
        team_over_ll.removeAllViews();

        // The height below uses the screenDensity field set in onCreate, not this local density.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        float density = displaymetrics.density;
        final int team_row_height = 57;
        // Height is a 50 dp header area plus 57 dp per league, each part truncated to int
        // separately. At density 1.5 with 3 leagues: (int) 75 + (int) 256.5 = 75 + 256 = 331 px.
        over_ll_height = (int) (50 * screenDensity) + (int) (dataStore.leagues.size() * team_row_height * screenDensity);


        //auto pilot row
        RelativeLayout auto_pilot_header_row = new RelativeLayout(ctx);
        // A 25 dp header row whose label sits at the right, above the toggle column.
        LinearLayout.LayoutParams auto_pilot_header_row_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (25 * screenDensity));
        auto_pilot_header_row.setLayoutParams(auto_pilot_header_row_params);
        auto_pilot_header_row.setBackgroundColor(Color.WHITE);

        TextView auto_pilot_tv = new TextView(ctx);
        RelativeLayout.LayoutParams tv_params = new RelativeLayout.LayoutParams((int) (80 * screenDensity), (int) (25 * screenDensity));
        tv_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        auto_pilot_tv.setLayoutParams(tv_params);
        auto_pilot_tv.setText("AUTO-PILOT");
        auto_pilot_tv.setTextColor(Color.parseColor("#666666"));
        auto_pilot_tv.setTypeface(null, Typeface.BOLD);
        auto_pilot_tv.setTextSize(9);
        auto_pilot_tv.setGravity(Gravity.CENTER);
        auto_pilot_header_row.addView(auto_pilot_tv);

        team_over_ll.addView(auto_pilot_header_row);

        for (final UserLeague league : dataStore.leagues) {
            View row = getLayoutInflater().inflate(R.layout.top_menu_team_row, team_over_ll, false);
            team_over_ll.addView(row);

            TextView team_tv = (TextView) row.findViewById(R.id.team_tv);
            TextView league_tv = (TextView) row.findViewById(R.id.league_tv);
            Button side_btn = (Button) row.findViewById(R.id.side_btn);
            final ToggleButton auto_pilot_toggle = (ToggleButton) row.findViewById(R.id.auto_pilot_toggle);

            team_tv.setText(league.getTeamName());
            league_tv.setText(league.getLeagueName());
            row.setBackgroundColor(Color.WHITE);
            // The current league's row gets a light grey background; keys are compared because the
            // row and the current league can be different objects for the same league.
            if (dataStore.current_league != null && league.getPf_key().equals(dataStore.current_league.getPf_key())) {
                row.setBackgroundColor(Color.parseColor("#f6f6f6"));
            }

            // The toggle appears only for leagues that can submit lineups; otherwise it is hidden.
            if (league.getSubmitLineup()) {
                auto_pilot_toggle.setVisibility(View.VISIBLE);
                //auto pilot on/off settings
                if (league.getAutoPilotOn()) {
                    // Checked state and text colour are set before the listener is attached, so
                    // this initial setChecked does not trigger it.
                    auto_pilot_toggle.setChecked(true);
                    auto_pilot_toggle.setTextColor(Color.WHITE);
                } else {
                    auto_pilot_toggle.setTextColor(Color.BLACK);
                    auto_pilot_toggle.setChecked(false);
                }

                auto_pilot_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        // Closes the overlay before the auto-pilot panel opens.
                        hideOverView();
                        TeamData dataStore = TeamData.getInstance();
                        // Basic and Pro users get the upgrade prompt and the toggle is unchecked
                        // again; MVP and HOF go on to the panel.
                        if (dataStore.userTier == TeamData.UserTier.Basic || dataStore.userTier == TeamData.UserTier.Pro) {
                            Helpers.showUpgradePrompt("You must be a MVP/HOF user to use Auto-Pilot", (NewMainActivity) ctx);
                            button.setChecked(false);
                        } else {
                            autoPilotLeague = league;
                            if (isChecked) {
                                auto_pilot_toggle.setTextColor(Color.WHITE);
                            } else {
                                auto_pilot_toggle.setTextColor(Color.BLACK);
                            }
                            if (autoPilotLeague != null) {
                                // Loads the league's saved settings into the panel state: optimal
                                // lineup gives full auto-pilot (1), otherwise inactives only (0);
                                // auto-submit gives 1, otherwise email confirmation (0).
                                if (autoPilotLeague.getSetOptimalLineup()) {
                                    current_mode = 1;
                                } else {
                                    current_mode = 0;
                                }

                                if (autoPilotLeague.getAutoSubmit()) {
                                    current_lineup_change = 1;
                                } else {
                                    current_lineup_change = 0;
                                }
                            }

                            // The panel follows the league's stored state, not the toggle's new
                            // value: a league with auto-pilot off shows the turn-on controls, and
                            // one with it on shows a turn-off confirmation.
                            if (!league.getAutoPilotOn()) {
                                updateAutoPilotInformation();

                                findViewById(R.id.auto_pilot_on).setVisibility(View.VISIBLE);
                                findViewById(R.id.auto_pilot_off).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.auto_pilot_on).setVisibility(View.GONE);
                                findViewById(R.id.auto_pilot_off).setVisibility(View.VISIBLE);

                                TextView auto_pilot_off_tv = (TextView) findViewById(R.id.auto_pilot_off_tv);
                                // Html.fromHtml renders the bold tags around the team and league
                                // names.
                                auto_pilot_off_tv.setText(Html.fromHtml("Are you sure you want to turn off Auto-Pilot for <b> " + league.getTeam_name() + "</b> in <b> " + league.getLeague_name() + "</b>?"));
                            }

                            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                            drawer.closeDrawer(GravityCompat.START);

                            // The panel is shown and made clickable so taps do not fall through to
                            // the views beneath it.
                            auto_pilot_holder.setVisibility(View.VISIBLE);
                            auto_pilot_holder.setClickable(true);
                        }

                    }
                });
            } else {
                auto_pilot_toggle.setVisibility(View.GONE);
            }
            league.getInvalidCredentials();
            side_btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    TeamData dataStore = TeamData.getInstance();
                    // Tapping the current league only closes the overlay; any other league becomes
                    // current by key, is saved as last_fp_key with a synchronous commit, and the
                    // cached stream list is emptied.
                    if (dataStore.curFpKey.equals(league.getPf_key())) {
                        hideOverView();
                    } else {
                        dataStore.curFpKey = league.getPf_key();
                        SharedPreferences.Editor editor = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit();
                        editor.putString("last_fp_key", league.getPf_key());
                        editor.commit();

                        dataStore.streamList.clear();
                    }
                }
            });
        }

        //add hide layout view underneath
        Button cancel_btn = new Button(this);
        // This transparent button fills the height getHeight leaves below the list, so a tap
        // outside the list closes the overlay; it goes into team_holder, not team_over_ll.
        cancel_btn.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getHeight()
        ));
        cancel_btn.setBackgroundColor(Color.TRANSPARENT);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOverView();
            }
        });
        team_holder.addView(cancel_btn);
    }

    //fix login
    public void fixSyncIssues(final String pf_key) {
        // Asks the server how to restore a league's sync, posting with no form fields.
        refresh_dialog = Helpers.showLoadingIndidcator(ctx, "Fixing Sync Issue");

        FPNetwork network = new FPNetwork(FPNetwork.getP1Server(), "json/fixSyncIssues?step=0&key=" + pf_key, new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject json) {
                try {
                    // The response picks one path: useIframe true opens a web view fragment with
                    // the given URL and key, and useLogin true opens a credentials dialog
                    // prefilled with the username. Because of the else-if, a response that has
                    // useIframe, even set to false, never reaches the useLogin check.
                    if (json.has("useIframe")) {
                        if (json.getBoolean("useIframe")) {
                            final String url = json.getString("iframeUrl");
                            ctx.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    Bundle args = new Bundle();
                                    args.putString("iframeUrl", url);
                                    args.putString("key", pf_key);

                                    FixSyncIssueWebview new_f = new FixSyncIssueWebview();
                                    new_f.setArguments(args);
                                    doIntentLaunch(new_f);
                                }
                            });

                        }
                    } else if (json.has("useLogin")) {
                        if (json.getBoolean("useLogin")) {
                            final String username = json.getString("username");
                            ctx.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showSyncAlert(username, pf_key);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                }

                // The dialog is dismissed in every success case, including when neither path
                // applies or parsing fails; this post runs after any launch posted above.
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh_dialog.dismiss();
                    }
                });
            }

            @Override
            public void onDownloadFailed(final String errorMessage) {
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh_dialog.dismiss();
                        FPNetwork.createAlert("Network Error", errorMessage, ctx);
                    }
                });
            }
        });
        network.post(new HashMap<String, String>());
    }

    //show password login
    public void showSyncAlert(final String username, final String pf_key) {
        //create alert
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        // Builds a dialog from sync_alert with the username filled in and an empty password field.
        builder.setTitle("Update Credentials");
        View alert_view = getLayoutInflater().inflate(R.layout.sync_alert, null);
        builder.setView(alert_view);
        EditText username_et = (EditText) alert_view.findViewById(R.id.username);
        username_et.setText(username);
        final EditText password = (EditText) alert_view.findViewById(R.id.password);
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

                // Sends the username that was passed in together with the typed password.
                updateCredentials(username, password.getText().toString(), pf_key);

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        // Asks for the soft keyboard to be visible as soon as the dialog appears.
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alert.show();
    }

    public void updateCredentials(String username, String password, final String pf_key) {
        //send to server
        refresh_dialog = Helpers.showLoadingIndidcator(ctx, "Fixing Sync Issue");

        // Credentials travel as POST form fields instead of in the query string.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("password", password);
        FPNetwork network = new FPNetwork(FPNetwork.getP1Server(), "json/fixSyncIssues?key=" + pf_key, new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject json) {
                try {
                    if (json.has("status")) {
                        // On "ok", refreshTeam(0) refreshes every league in turn and then restarts
                        // into NewMainActivity; this path returns without dismissing the dialog
                        // here.
                        if (json.getString("status").equals("ok")) {
                            refreshTeam(0);
                            return;
                        }
                    }
                } catch (JSONException e) {

                }

                // Any other status, a missing status or a parse error ends up here.
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Helpers.showDialog(ctx, "Unable to update password.");
                        refresh_dialog.dismiss();
                    }
                });

            }

            @Override
            public void onDownloadFailed(final String errorMessage) {
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh_dialog.dismiss();
                        FPNetwork.createAlert("Network Error", errorMessage, ctx);
                    }
                });
            }
        });
        network.post(params);
    }
    //end fix sync issues

    public int getHeight() {
        // Pixel height left for the overlay's cancel area: screen height minus the team list, the
        // theme's action bar height, and the gap between the visible frame's top and the content
        // view's top. For example, a 1920 px screen with over_ll_height 442, a 112 px action bar
        // and no gap leaves 1366 px.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y - over_ll_height;

        //if support action bar
        TypedValue tv = new TypedValue();
        // The action bar height is subtracted only when the theme defines actionBarSize.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            int ActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            height -= ActionBarHeight;
        }

        Rect rect = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        int contentViewTop =
                window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        // Math.abs keeps the title bar height non-negative whichever top is larger.
        int titleBarHeight = Math.abs(contentViewTop - statusBarHeight);

        height -= titleBarHeight;

        return height;
    }

    public void showOverView() {
        // Rows are rebuilt first so over_ll_height and the list match the current leagues before
        // anything animates.
        printTopTeams();
        final ImageView menu_iv = (ImageView) findViewById(R.id.team_name_bar_iv);
        // The arrow rotates to 180 degrees while the list is open; hideOverView turns it back to
        // 0.
        menu_iv.animate().rotation(180).setDuration(500);

        team_over_sv.setVisibility(View.GONE);
        team_over_rl = (RelativeLayout) findViewById(R.id.team_over_rl);
        team_over_rl.setClickable(true);

        team_over_sv.setVisibility(View.VISIBLE);
        showing_over = true;

        team_over_rl = (RelativeLayout) findViewById(R.id.team_over_rl);
        team_over_rl.animate().alpha(1.0f).setDuration(200).setInterpolator(new LinearInterpolator());
        // setListener(null) removes the end listener that hideOverView installs, so the end of
        // this slide does not hide the list again.
        team_holder.animate().translationY(0).setDuration(500).setInterpolator(new BounceInterpolator()).setListener(null);
    }

    public void hideOverView() {
        // The flag is cleared first, so back presses during the animation are no longer used to
        // close the overlay.
        showing_over = false;

        final ImageView menu_iv = (ImageView) findViewById(R.id.team_name_bar_iv);
        menu_iv.animate().rotation(0).setDuration(500);

        team_over_rl = (RelativeLayout) findViewById(R.id.team_over_rl);
        team_over_rl.animate().alpha(0.0f).setDuration(200).setInterpolator(new LinearInterpolator());
        // Slides the list up by its own height (0 − over_ll_height); when the slide ends, the
        // scroll view is hidden and the backdrop lets taps through.
        team_holder.animate().translationY(0 - (over_ll_height)).setDuration(200).setInterpolator(new LinearInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                team_over_sv.setVisibility(View.GONE);
                team_over_rl.setClickable(false);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause to report foreground and background to the analytics
        // library.
        comScore.onEnterForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        comScore.onExitForeground();
    }

    @Override
    public void onBackPressed() {
        // Leaving one of these screens clears showSearch, showSaveExperts and showAutoPilotHelp so
        // the next menu rebuild reverts.
        if(showSearch || showSaveExperts || showAutoPilotHelp || showDone) {
            showSearch = false;
            showSaveExperts = false;
            showAutoPilotHelp = false;
        }

        // An open overlay takes the back press by itself and nothing else runs.
        if (showing_over) {
            hideOverView();
            return;
        }

        if (getSupportFragmentManager() != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

            // A bottom-navigation root sends the user to the home screen instead of popping;
            // isBottomNavFragment answers false for every fragment, so the pop branch runs.
            if (isBottomNavFragment(fragment)) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            boolean pop = true;

            if (isBottomNavFragment(fragment)) {
                pop = false;
            }

            if (pop) {
                // popBackStack is asynchronous, so the fragment found above is still the one being
                // left.
                getSupportFragmentManager().popBackStack();
            }

            // Going back from a waiver search screen brings the search menu back for the screen
            // underneath.
            if (fragment instanceof WaiverAssistantSearchFragment) {
                showSearch = true;
            }
        }

        // Rebuilds the menu now that the flags may have changed.
        invalidateOptionsMenu();

        //remove keyboard
        View view = this.getCurrentFocus();
        // Hides the soft keyboard when a view has focus.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public Fragment getActiveFragment() {
        // Returns the fragment whose tag equals the top back stack entry's name. Only
        // doIntentLaunch uses the same string for both, so entries from launchEditTeams,
        // showImport or displayFragment find no match.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return null;
        }
        String tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The first true flag wins; with none set, the blank menu is inflated.
        if (showDone) {
            getMenuInflater().inflate(R.menu.main_done, menu);
        } else if (showSaveExperts) {
            getMenuInflater().inflate(R.menu.main_experts_save, menu);
        } else if (showSearch) {
            getMenuInflater().inflate(R.menu.main_search, menu);
        } else if (showAutoPilotHelp) {
            getMenuInflater().inflate(R.menu.main_autopilot, menu);
        } else {
            // Inflate the menu; this adds items to the action bar if it is present.
            if (hide_right_bar) {
                getMenuInflater().inflate(R.menu.main_blank, menu);
            } else {
                getMenuInflater().inflate(R.menu.main_blank, menu);
            }
        }

        // Returning true displays the inflated menu.
        return true;
    }


    public class TradePlayerDone {
    }

    public class ExpertSelectionSave {
    }

    /**
     * Clears the save-experts flag; the menu refresh is left to the caller.
     */
    public void didSaveExperts(int count) {
        showSaveExperts = false;
    }

    public void checkSideMenu() {

        TeamData dataStore = TeamData.getInstance();


        // The label starts as "Basic" with whatever background the view already has; only the
        // three paid tiers set their own text and colour.
        tier_tv.setText("Basic");

        if (dataStore.userTier == TeamData.UserTier.Pro) {
            tier_tv.setVisibility(View.VISIBLE);
            tier_tv.setBackgroundColor(Color.parseColor("#9b9b9b"));
            tier_tv.setText("PRO");
        } else if (dataStore.userTier == TeamData.UserTier.MVP) {
            tier_tv.setVisibility(View.VISIBLE);
            tier_tv.setBackgroundColor(Color.parseColor("#F4A622"));
            tier_tv.setText("MVP");
        } else if (dataStore.userTier == TeamData.UserTier.HOF) {
            tier_tv.setVisibility(View.VISIBLE);
            tier_tv.setBackgroundColor(Color.parseColor("#3B3B3B"));
            tier_tv.setText("HOF");
        }


        User user = new User(this);
        if (user.isLoggedIn) {
            // When logged in, refreshTeam("") fetches leagues without a loading dialog while
            // printSideTeams draws the cached list at once; the fetch redraws it when done.
            refreshTeam("");
            printSideTeams();
            login_in_out_tv.setText("Log Out");
            username_tv.setText(user.user_name);
            logged_in_rl.setVisibility(View.VISIBLE);
            logged_out_rl.setVisibility(View.GONE);
        } else {
            login_in_out_tv.setText("Log In");
            logged_in_rl.setVisibility(View.GONE);
            logged_out_rl.setVisibility(View.VISIBLE);
        }

        tier_tv.setVisibility(View.VISIBLE);
    }

    public void refreshTeam(final String refresh_string) {
        // An empty string means a silent refresh with no dialog; the same check guards both
        // dismissals because refresh_dialog is not replaced for a silent call. A non-empty string
        // goes into the query before the email; "" gives "api/getLeagueRostersJSON?&email=…".
        if (!refresh_string.isEmpty()) {
            refresh_dialog = Helpers.showLoadingIndidcator(ctx, "Refreshing Teams");
        }
        User user = new User(this);
        FPNetwork network = new FPNetwork(FPNetwork.getP1Server(), "api/getLeagueRostersJSON?" + refresh_string + "&email=" + Helpers.encodeEmail(user.user_email), new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject json) {
                TeamData dataStore = TeamData.getInstance();
                try {
                    JSONArray teams_json = json.getJSONArray("leagues");
                    // The list is replaced by the response; a league that fails to parse is
                    // skipped.
                    dataStore.leagues = new ArrayList<UserLeague>();
                    for (int i = 0; i < teams_json.length(); i++) {
                        try {
                            JSONObject obj = (JSONObject) teams_json.get(i);
                            UserLeague new_league = new UserLeague(obj);
                            dataStore.leagues.add(new_league);


                        } catch (JSONException e) {

                        }
                    }

                    // Unlike refreshAfterAutoPilot, these counters are read once after the loop.
                    if (json.has("deletions")) {
                        dataStore.deletions = json.getInt("deletions");
                    }

                    if (json.has("uniqueImports")) {
                        dataStore.uniqueImports = json.getInt("uniqueImports");
                    }

                } catch (JSONException e) {

                }
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!refresh_string.isEmpty()) {
                            refresh_dialog.dismiss();
                        }
                        // The drawer list is redrawn on the UI thread with the fresh leagues.
                        printSideTeams();
                    }
                });
            }

            @Override
            public void onDownloadFailed(final String errorMessage) {
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!refresh_string.isEmpty()) {
                            refresh_dialog.dismiss();
                        }
                        FPNetwork.createAlert("Network Error", errorMessage, ctx);
                    }
                });
            }
        });
        network.download();
    }

    public void printSideTeams() {
        final TeamData dataStore = TeamData.getInstance();

        // This local team_holder hides the field; it is the drawer's teams_lv list.
        LinearLayout team_holder = (LinearLayout) findViewById(R.id.teams_lv);
        team_holder.removeAllViews();

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        float screenDensity = displaymetrics.density;


        // With a null list the drawer stays empty after removeAllViews.
        if (dataStore.leagues == null) {
            return;
        }
        for (final UserLeague league : dataStore.leagues) {

            View row = getLayoutInflater().inflate(R.layout.side_menu_team_row, team_holder, false);
            team_holder.addView(row);


            TextView team_tv = (TextView) row.findViewById(R.id.team_tv);
            TextView league_tv = (TextView) row.findViewById(R.id.league_tv);
            Button side_btn = (Button) row.findViewById(R.id.side_btn);
            final ToggleButton auto_pilot_toggle = (ToggleButton) row.findViewById(R.id.auto_pilot_toggle);

            team_tv.setText(league.getTeamName());
            league_tv.setText(league.getLeagueName());

            // A null key on either side falls through to transparent; only a matching key gets the
            // grey highlight.
            if (dataStore.current_league != null && league != null && league.getPf_key() != null && dataStore.current_league.getPf_key() != null) {
                if (league.getPf_key().equals(dataStore.current_league.getPf_key())) {
                    row.setBackgroundColor(Color.parseColor("#808080"));
                } else {
                    row.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                row.setBackgroundColor(Color.TRANSPARENT);
            }

            //auto pilot on/off settings
            if (league.getSubmitLineup()) {
                auto_pilot_toggle.setVisibility(View.VISIBLE);

                if (league.getAutoPilotOn()) {
                    auto_pilot_toggle.setChecked(true);
                    auto_pilot_toggle.setTextColor(Color.WHITE);
                } else {
                    auto_pilot_toggle.setChecked(false);
                    auto_pilot_toggle.setTextColor(Color.BLACK);
                }

                // Same tier gate and panel setup as the overlay toggle, except the overlay is not
                // closed here.
                auto_pilot_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        TeamData dataStore = TeamData.getInstance();
                        if (dataStore.userTier == TeamData.UserTier.Basic || dataStore.userTier == TeamData.UserTier.Pro) {
                            Helpers.showUpgradePrompt("You must be a MVP/HOF user to use Auto-Pilot", (NewMainActivity) ctx);
                            button.setChecked(false);
                        } else {
                            if (isChecked) {
                                auto_pilot_toggle.setTextColor(Color.WHITE);
                            } else {
                                auto_pilot_toggle.setTextColor(Color.BLACK);
                            }
                            autoPilotLeague = league;
                            if (autoPilotLeague != null) {
                                if (autoPilotLeague.getSetOptimalLineup()) {
                                    current_mode = 1;
                                } else {
                                    current_mode = 0;
                                }

                                if (autoPilotLeague.getAutoSubmit()) {
                                    current_lineup_change = 1;
                                } else {
                                    current_lineup_change = 0;
                                }
                            }

                            if (!league.getAutoPilotOn()) {
                                updateAutoPilotInformation();

                                findViewById(R.id.auto_pilot_on).setVisibility(View.VISIBLE);
                                findViewById(R.id.auto_pilot_off).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.auto_pilot_on).setVisibility(View.GONE);
                                findViewById(R.id.auto_pilot_off).setVisibility(View.VISIBLE);

                                TextView auto_pilot_off_tv = (TextView) findViewById(R.id.auto_pilot_off_tv);
                                auto_pilot_off_tv.setText(Html.fromHtml("Are you sure you want to turn off Auto-Pilot for <b> " + league.getTeam_name() + "</b> in <b> " + league.getLeague_name() + "</b>?"));
                            }

                            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                            drawer.closeDrawer(GravityCompat.START);

                            auto_pilot_holder.setVisibility(View.VISIBLE);
                            auto_pilot_holder.setClickable(true);
                        }

                    }
                });
            } else {
                auto_pilot_toggle.setVisibility(View.GONE);
            }
            //end auto pilot on/off settings

            if(league.getInvalidCredentials()) {
                // Invalid credentials hide the toggle even for leagues that can submit lineups,
                // because this runs after the branch above.
                auto_pilot_toggle.setVisibility(View.GONE);
            }

            side_btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Switching leagues saves the key, clears cached feed, games, transactions and
                    // leagues so no old-league data remains, then restarts MainActivity with
                    // CLEAR_TOP and finishes this instance.
                    TeamData dataStore = TeamData.getInstance();
                    dataStore.curFpKey = league.getPf_key();
                    SharedPreferences.Editor editor = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit();
                    editor.putString("last_fp_key", league.getPf_key());
                    // commit() writes synchronously so the new key is stored before the restart.
                    editor.commit();

                    if (dataStore.streamList != null) {
                        dataStore.streamList.clear();
                    }

                    if(dataStore.playerGames != null) {
                        dataStore.playerGames.clear();
                    }

                    if(dataStore.transactions != null) {
                        dataStore.transactions.clear();
                        dataStore.transactions = null;
                    }

                    if(dataStore.leagues !=null) {
                        dataStore.leagues.clear();
                    }

                    dataStore.myPlayerString = "";

                    Intent intent = new Intent(ctx, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Helpers.logFirebaseEvent("side_menu_switcher", ctx);

                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    public void updateToolbar() {
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) ((RelativeLayout) findViewById(R.id.player_team_rl)).getLayoutParams();

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);

        // An empty back stack means the root screen: re-enable the drop-down button, remove the up
        // arrow, show the left icon and rebuild the menu; otherwise only the left icon is hidden.
        // Both paths set zero margins.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            hide_right_bar = false;
            Button team_drop_btn = (Button) findViewById(R.id.team_drop_btn);
            team_drop_btn.setClickable(true);

            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

            centerTeamLayout();

            layoutParams.setMargins(0, 0, 0, 0);
            toolbarLeftIcon.setVisibility(View.VISIBLE);

            invalidateOptionsMenu();
        } else {
            toolbarLeftIcon.setVisibility(View.GONE);
            layoutParams.setMargins(0, 0, 0, 0);
        }

    }

    public void centerTeamLayout() {
        // Both branches set team_lv's margins to zero, which requires team_lv to sit in a
        // RelativeLayout.
        if (showSearch) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displaymetrics);

            LinearLayout team_lv = (LinearLayout) findViewById(R.id.team_lv);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) team_lv.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((LinearLayout) findViewById(R.id.team_lv)).getLayoutParams();
            params.setMargins(0, 0, 0, 0);
        }
    }

    /**
     * Drawer item handler: closes the drawer and reports every item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Close the navigation drawer
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void launchImport() {
        showImport();
    }

    public void doIntentLaunch(Fragment new_f) {
        // Calls within 500 ms of the previous launch are ignored.
        if (isLaunchingIntent) {
            return;
        }

        set_title = false;

        // The random tag doubles as the back stack name, which getActiveFragment relies on.
        String fragment_tag = "fragment" + (new Random()).nextInt();

        // A "title" argument switches to the titled toolbar; if waiver_search is also true, the
        // fixed tag "waiver_search" replaces the random one so that screen can be found by name.
        if (new_f.getArguments() != null && new_f.getArguments().getString("title") != null) {
            if (new_f.getArguments().getBoolean("waiver_search")) {
                fragment_tag = "waiver_search";
            }

            final String title = new_f.getArguments().getString("title");
            // Delayed 300 ms, as in launchEditTeams, so the transaction and menu rebuild do not
            // overwrite the title.
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            TextView team_tv = (TextView) findViewById(R.id.team_name_bar_tv);
                            team_tv.setText(title);
                            team_tv.setTypeface(null, Typeface.BOLD);

                            ImageView image = (ImageView) findViewById(R.id.team_name_bar_iv);
                            image.setVisibility(View.GONE);

                            ImageView logo_iv = (ImageView) findViewById(R.id.logo_iv);
                            logo_iv.setVisibility(View.GONE);
                        }
                    },
                    300);

            Button team_drop_btn = (Button) findViewById(R.id.team_drop_btn);
            team_drop_btn.setClickable(false);

            set_title = true;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        trans.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_in_up, R.anim.slide_in_down);
        // Tag and back stack name are the same string.
        trans.add(R.id.container, new_f, fragment_tag);
        trans.show(new_f);
        trans.addToBackStack(fragment_tag);
        trans.commit();

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The import finish screen gets no up arrow, which undoes the two calls just above.
        if (new_f instanceof ImportTeamFinish) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) ((RelativeLayout) findViewById(R.id.player_team_rl)).getLayoutParams();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        // 15 dp right margin, for example 30 px at density 2.
        layoutParams.setMargins(0, 0, (int) (15 * displaymetrics.density), 0);

        bottomNavigationView.setVisibility(View.GONE);
        toolbarLeftIcon.setVisibility(View.GONE);

        // Ignore repeated launches for a short time
        isLaunchingIntent = true;
        // Clears the debounce flag 500 ms after the launch.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        isLaunchingIntent = false;
                    }
                },
                500);
    }

    public void updateBreakingNotifications(final boolean doTeam, final String regid) {
        // Subscribes the device to general alerts with player_id "-1" and replace "1".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("api_key", "YOUR_PUSH_API_KEY");
        params.put("device_id", regid);
        params.put("platform", "android");
        params.put("app_id", "YOUR_PUSH_APP_ID");
        params.put("level", "1");
        params.put("replace", "1");
        params.put("sport_id", "1");
        params.put("player_id", "-1");

        FPNetwork network = new FPNetwork(FPNetwork.PushServer, "subscriptions", new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject json) {
                // The team subscription follows whether this request succeeds or fails, with
                // replace "0".
                if (doTeam) {
                    updateTeamNotifications("0", regid);
                }
            }

            @Override
            public void onDownloadFailed(String errorMessage) {
                if (doTeam) {
                    updateTeamNotifications("0", regid);
                }
            }
        });
        network.post(params);
    }

    public void updateTeamNotifications(final String replace, final String regid) {
        TeamData dataStore = TeamData.getInstance();
        // Collects distinct owned player IDs from all leagues as strings; dataStore.leagues must
        // be non-null. For example, owned [5, 7] and [7, 9] give "5,7,9".
        ArrayList<String> all_owned = new ArrayList<String>();
        for (UserLeague league : dataStore.leagues) {
            if (league != null && league.getOwned() != null) {
                for (Integer player_id : league.getOwned()) {
                    if (!all_owned.contains("" + player_id)) {
                        all_owned.add("" + player_id);
                    }
                }
            }
        }

        // With no owned players, no request is sent.
        if (all_owned.size() == 0) {
            return;
        }
        String player_id_string = TextUtils.join(",", all_owned);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("api_key", "YOUR_PUSH_API_KEY");
        params.put("device_id", regid);
        params.put("platform", "android");
        params.put("app_id", "YOUR_PUSH_APP_ID");
        params.put("level", "1");
        params.put("replace", replace);
        params.put("sport_id", "1");
        params.put("player_id", player_id_string);

        FPNetwork network = new FPNetwork(FPNetwork.PushServer, "subscriptions", new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject optional) {

            }

            @Override
            public void onDownloadFailed(String errorMessage) {
                // A failure is only logged.
                Log.e("push failed", errorMessage);
            }
        });
        network.post(params);
    }

    public void doNotificationDelete(String regid) {
        // Sends a DELETE with the same identity fields and no player_id; the result is ignored.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("api_key", "YOUR_PUSH_API_KEY");
        params.put("device_id", regid);
        params.put("platform", "android");
        params.put("app_id", "YOUR_PUSH_APP_ID");
        params.put("level", "1");
        params.put("replace", "1");
        params.put("sport_id", "1");

        FPNetwork network = new FPNetwork(FPNetwork.PushServer, "subscriptions", new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject optional) {

            }

            @Override
            public void onDownloadFailed(String errorMessage) {

            }
        });
        network.delete(params);
    }

    public void startRefresh() {
        // The indicator is not stored in refresh_dialog; refreshTeam(0) then refreshes every
        // league and restarts the activity.
        Helpers.showLoadingIndidcator(this, "Refreshing Teams");
        refreshTeam(0);
    }

    public void refreshTeam(final int curLoc) {
        TeamData dataStore = TeamData.getInstance();
        // Refreshes leagues one at a time, and each callback, success or failure, moves on to the
        // next index. With 3 leagues it requests 0, 1 and 2; at index 3, 3 ≥ size, so it restarts
        // into NewMainActivity with shouldUpdateLeague and finishes this one.
        if (dataStore.leagues == null || curLoc >= dataStore.leagues.size()) {
            // This branch can run inside a network callback, so the restart is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(ctx, NewMainActivity.class);
                    intent.putExtra("shouldUpdateLeague", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });

            return;
        }
        UserLeague league = dataStore.leagues.get(curLoc);

        // A null entry ends the chain early with the same restart.
        if (league == null) {
            Intent intent = new Intent(ctx, NewMainActivity.class);
            intent.putExtra("shouldUpdateLeague", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }

        // refresh=Y asks the server to refresh this league's roster; the response body is not
        // read.
        FPNetwork network = new FPNetwork(FPNetwork.getP1Server(), "api/getLeagueRostersJSON?key=" + league.getPf_key() + "&refresh=Y", new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject json) {
                refreshTeam(curLoc + 1);
            }

            @Override
            public void onDownloadFailed(String errorMessage) {
                refreshTeam(curLoc + 1);
            }
        });
        network.download();
    }

    private boolean shouldDisplayPermissionDialog() {
        SharedPreferences sharedPreferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // Increments the stored session count on every call, and only the call that stores 1
        // returns true. From a stored 0 the first call returns true; later calls store 2, 3 and so
        // on and return false.
        int sessionCount = sharedPreferences.getInt("sessionCount", 0) + 1;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("sessionCount", sessionCount);
        editor.apply();

        if (sessionCount == 1) {
            return true;
        } else {
            return false;
        }
    }

    private void openSideMenu() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Toggles the drawer; before opening, it refreshes the side menu and logs the tap.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            checkSideMenu();
            Helpers.logFirebaseEvent("side_menu_open_icon_tap", ctx);
            drawer.openDrawer(GravityCompat.START);

            if (showing_over) {
                hideOverView();
            }
        }
    }

    public void displayFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace() removes whatever is in the container, and addToBackStack(null) lets back undo
        // the swap.
        ft.replace(R.id.container, fragment).addToBackStack( null );
        ft.commit();
    }

    public void hideAutoPilot() {

    }

    /**
     * Used by onBackPressed to spot tab roots; it answers false for every fragment.
     */
    protected boolean isBottomNavFragment(Fragment fragment) {
        return false;
    }
}
