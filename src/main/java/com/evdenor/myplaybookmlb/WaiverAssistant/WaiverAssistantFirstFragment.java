/*
 * Screen for picking one player to add and one to drop, then opening WaiverAssistantFinalFragment
 * with both. Tapping add or drop calls showSelectScreen, which rebuilds the candidate lists from
 * the local Realm store via downloadData when addPlayers is empty, then opens
 * WaiverAssistantSelectionFragment through launchFragment. Choices come back as events on the
 * shared team_data bus, registered in onCreateView and unregistered in onDestroyView. The
 * didSelectPlayer handlers store the player, enable Analyze once both slots are filled and step
 * back. A page-change event at position 101 refreshes the expert label and reruns downloadData,
 * which also ends by calling launchFragment.
 */
package com.evdenor.myplaybookmlb.WaiverAssistant;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.BaseFragment;
import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.NewMainActivity;
import com.evdenor.myplaybookmlb.PageHolderFragment;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.adapters.WaiverAssistantPlayerSearchAdapter;
import com.evdenor.myplaybookmlb.customobjects.AddDropPlayer;
import com.evdenor.myplaybookmlb.customobjects.LeagueTeam;
import com.evdenor.myplaybookmlb.realm.Player;
import com.squareup.otto.Subscribe;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Comparator;

@Deprecated
public class WaiverAssistantFirstFragment extends BaseFragment {

    /**
     * Candidate lists built by downloadData: for adding, free agents, up to five per position; for
     * dropping, roster players, once each. Both lists are passed to the selection screen.
     */
    ArrayList<AddDropPlayer> addPlayers = new ArrayList<>();
    ArrayList<AddDropPlayer> dropPlayers = new ArrayList<>();

    private RelativeLayout view;
    Button analyze_btn;
    TextView add_tv;
    TextView drop_tv;

    public TextView experts_count_tv;

    /**
     * Which slot the selection screen is filling: true for the add player, false for the drop
     * player.
     */
    boolean isAddDrop = true;
    /**
     * The current choices; Analyze stays disabled until both are non-null.
     */
    AddDropPlayer add_player;
    AddDropPlayer drop_player;
    String last_expert_id = "1234";

    NewMainActivity mActivity;
    boolean doLaunch = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException under any other host activity; mActivity is later
        // used for preferences, back presses and the UI thread.
        mActivity = (NewMainActivity) activity;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = (RelativeLayout) inflater.inflate(
                R.layout.waiver_assistant_first_fragment, container, false);

        add_tv = (TextView) view.findViewById(R.id.add_tv);
        drop_tv = (TextView) view.findViewById(R.id.drop_tv);

        analyze_btn = (Button) view.findViewById(R.id.analyze_btn);
        // Analyze starts grey and disabled because no players are chosen yet; didSelectPlayer
        // turns it blue and enables it once both slots are filled.
        analyze_btn.setBackgroundColor(Color.parseColor("#C7C7C7"));
        analyze_btn.setEnabled(false);

        Button add_btn = (Button) view.findViewById(R.id.add_btn);
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectScreen(true);
            }
        });

        Button drop_btn = (Button) view.findViewById(R.id.drop_btn);
        drop_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectScreen(false);
            }
        });

        analyze_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Helpers.logFirebaseEvent("waiver_assistant_tap_analyze", getActivity());

                // Both chosen players go to the results screen as serializable arguments, so
                // AddDropPlayer must stay Serializable.
                WaiverAssistantFinalFragment fragment = new WaiverAssistantFinalFragment();
                Bundle args = new Bundle();
                args.putString("title", "Waiver Assistant");
                args.putSerializable("add_player", add_player);
                args.putSerializable("drop_player", drop_player);
                args.putSerializable("drop_player", drop_player);

                fragment.setArguments(args);
                // The check skips navigation when the fragment is detached and getActivity returns
                // null.
                if (getActivity() != null && getActivity() instanceof NewMainActivity) {
                    ((NewMainActivity) getActivity()).showFragment(fragment, "Waiver Assistant");
                }
            }
        });

        view.findViewById(R.id.options_rl).setVisibility(View.GONE);

        RelativeLayout expert_btn = (RelativeLayout) view.findViewById(R.id.expert_btn);
        expert_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Registering here lets the @Subscribe methods below receive bus events while the view
        // exists; the matching unregister is in onDestroyView.
        team_data.bus.register(this);
        return view;

    }

    public void updateExpertCount() {

        SharedPreferences settings = mActivity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        int custom_expert_choice = settings.getInt("waiver_custom_expert_choice", 1);

        // The label shows only when the stored choice is anything other than 1, and is hidden
        // otherwise.
        if (custom_expert_choice != 1) {

            experts_count_tv.setVisibility(View.VISIBLE);

            String experts_string = settings.getString("waiver_custom_expert_string", "");
            // Counts colons as the length lost when they are removed, e.g. "a:b:c" has length 5
            // and "abc" length 3, giving 2.
            int experts_string_count = experts_string.length() - experts_string.replace(":", "").length();

            // The ids are colon-separated, so two separators mean three experts; a string with no
            // colons counts as one.
            experts_string_count = experts_string_count + 1;

            int current_expert_count = settings.getInt("waiver_current_expert_count", -1);

            // The default of -1, or any value of zero or less, means no total is stored, so only
            // the selected count appears, e.g. "(3 experts selected)" rather than "(3 of 10
            // experts selected)".
            if (current_expert_count <= 0) {
                experts_count_tv.setText("(" + experts_string_count + " experts selected)");
            } else {
                experts_count_tv.setText("(" + experts_string_count + " of " + current_expert_count + " experts selected)");
            }

        } else {

            experts_count_tv.setVisibility(View.GONE);

        }

    }

    /**
     * Blocks further taps from starting another selection screen while one is opening;
     * launchFragment re-enables both buttons after a delay. The buttons are looked up from view,
     * so onCreateView must have run.
     */
    public void disableBtns() {
        Button add_btn = (Button) view.findViewById(R.id.add_btn);
        add_btn.setEnabled(false);
        Button drop_btn = (Button) view.findViewById(R.id.drop_btn);
        drop_btn.setEnabled(false);
    }

    public void enableBtns() {
        Button add_btn = (Button) view.findViewById(R.id.add_btn);
        add_btn.setEnabled(true);
        Button drop_btn = (Button) view.findViewById(R.id.drop_btn);
        drop_btn.setEnabled(true);
    }

    @Subscribe
    public void getPageChange(PageHolderFragment.BusData d) {

        // Only the page-change event with position 101 refreshes the expert label and the
        // candidate lists.
        if (d.position == 101) {

            updateExpertCount();

            doLaunch = false;
            // downloadData rebuilds both lists and ends by opening the selection screen.
            downloadData();

        }

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        team_data.bus.unregister(this);
    }

    @Subscribe
    public void didSelectPlayer(WaiverAssistantSelectionFragment.AddDropPlayerEvent e) {

        // The event's flag picks the slot: true fills the add player, false the drop player. The
        // label reads "Name (positions - team)", using the full eligible position string.
        if (e.isAddDrop) {
            add_player = e.player;
            add_tv.setText(add_player.getPlayer_name() + " (" + add_player.full_position_id + " - " + add_player.team_id + ")");
        } else {
            drop_player = e.player;
            drop_tv.setText(drop_player.getPlayer_name() + " (" + drop_player.full_position_id + " - " + drop_player.team_id + ")");
        }

        // Blue text marks each slot that holds a player; a slot never chosen keeps its layout
        // colour.
        if (add_player != null) {
            add_tv.setTextColor(Color.parseColor("#0072fa"));
        }

        if (drop_player != null) {
            drop_tv.setTextColor(Color.parseColor("#0072fa"));
        }


        // Analyze is enabled only when both slots are filled.
        if (add_player != null && drop_player != null) {
            analyze_btn.setBackgroundColor(Color.parseColor("#0075ff"));
            analyze_btn.setEnabled(true);
        } else {
            analyze_btn.setBackgroundColor(Color.parseColor("#C7C7C7"));
            analyze_btn.setEnabled(false);
        }


        // A back press leaves the selection screen and returns here.
        mActivity.onBackPressed();
    }

    @Subscribe
    public void didSelectPlayer(WaiverAssistantPlayerSearchAdapter.SearchAddDropPlayerEvent event) {

        // Search results always fill the add slot, labelled with the single position_id rather
        // than the full eligible list.
        add_player = event.player;
        add_tv.setText(add_player.getPlayer_name() + " (" + add_player.position_id + " - " + add_player.team_id + ")");

        if (add_player != null && drop_player != null) {
            analyze_btn.setBackgroundColor(Color.parseColor("#0075ff"));
            analyze_btn.setEnabled(true);
        } else {
            analyze_btn.setBackgroundColor(Color.parseColor("#C7C7C7"));
            analyze_btn.setEnabled(false);
        }


        // Steps back twice rather than once, unwinding two screens of the back stack.
        mActivity.onBackPressed();
        mActivity.onBackPressed();
    }

    public void showSelectScreen(boolean isAddDrop) {

        disableBtns();

        this.isAddDrop = isAddDrop;

        // The lists are built only when addPlayers is empty, so the first tap queries Realm and
        // later taps reuse the cached lists; both branches end in launchFragment.
        if (addPlayers.size() == 0) {
            doLaunch = true;
            downloadData();
        } else {
            doLaunch = true;
            launchFragment();
        }

    }

    public void launchFragment() {

        doLaunch = false;
        WaiverAssistantSelectionFragment fragment = new WaiverAssistantSelectionFragment();
        Bundle args = new Bundle();
        args.putString("title", "Waiver Assistant");
        // Both lists and the current choice for this slot are passed, so the selection screen gets
        // its candidates and the existing pick. selected_player is null if nothing has been chosen
        // yet.
        args.putSerializable("addPlayers", addPlayers);
        args.putSerializable("dropPlayers", dropPlayers);
        args.putBoolean("isAddDrop", isAddDrop);
        if (isAddDrop) {
            args.putSerializable("selected_player", add_player);

            Helpers.logFirebaseEvent("waiver_assistant_tap_add", getActivity());

        } else {
            args.putSerializable("selected_player", drop_player);

            Helpers.logFirebaseEvent("waiver_assistant_tap_drop", getActivity());

        }


        fragment.setArguments(args);
        if (getActivity() != null && getActivity() instanceof NewMainActivity) {
            ((NewMainActivity) getActivity()).showFragment(fragment, "Waiver Assistant");
        }

        // new Handler() binds to the main looper because this runs on the UI thread; after 1000 ms
        // the add and drop buttons become tappable again.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        enableBtns();
                    }
                });
            }
        }, 1000);

        // Asks the activity to rebuild its options menu for the newly shown screen.
        mActivity.supportInvalidateOptionsMenu();

    }


    /**
     * Orders players by ascending percent: with 3 and 7 the result is -4, so the first sorts
     * earlier.
     */
    public class AddDropComparator implements Comparator<AddDropPlayer> {
        @Override
        public int compare(AddDropPlayer player1, AddDropPlayer player2) {
            return player1.percent - player2.percent;
        }
    }

    public void downloadData() {

        // Clearing first keeps repeated calls, such as each page-change refresh, from duplicating
        // entries.
        addPlayers.clear();
        dropPlayers.clear();


        // free agents: players with a value who are on no team in the league
        Realm realm = Realm.getDefaultInstance();
        // Starts from players with vbr above zero. Each group below adds a not-equal condition on
        // player_id, implicitly ANDed, so anyone on the user's team or on any other league team is
        // excluded.
        RealmQuery rl = realm.where(Player.class).greaterThan("vbr", 0);
        for (int player_id : team_data.current_league.getMyTeam().players) {
            rl = rl.beginGroup().not().equalTo("player_id", player_id).endGroup();
        }
        for (LeagueTeam lt : team_data.current_league.getOtherTeams()) {
            for (int player_id : lt.players) {
                rl = rl.beginGroup().not().equalTo("player_id", player_id).endGroup();
            }
        }

        RealmResults<Player> free_agents = rl.findAll();
        // Realm sorts ascending by default, so candidates are scanned in increasing vbr order.
        free_agents = free_agents.sort("vbr");


        // Copying into a plain list gives a fixed snapshot to scan once per position. The Player
        // objects still belong to the open Realm, so they must be read before realm.close below.
        ArrayList<Player> copy = new ArrayList<>();
        for (Player p : free_agents) {
            copy.add(p);
        }


        String[] posArray = {"C", "1B", "2B", "3B", "SS", "OF", "SP", "RP", "DH"};
        for (String pos : posArray) {


            int counter = 0;
            for (Player p : copy) {

                // Stops after five eligible players per position, because the counter is checked
                // before each candidate.
                if(counter > 4)
                    break;

                boolean is_eligible = false;


                // OF matches any outfield spot; C must not match CF
                if(pos.equals("OF")){
                    is_eligible = p.getEligiblePositionId().contains("F");
                }else if(pos.equals("C")){
                    // For example, an eligible string of "CF" contains "C" but is rejected here,
                    // while "C" alone passes.
                    is_eligible = p.getEligiblePositionId().contains(pos) && !p.getEligiblePositionId().contains("CF");
                }else{
                    is_eligible = p.getEligiblePositionId().contains(pos);
                }

                if (is_eligible) {

                    AddDropPlayer new_player = new AddDropPlayer();
                    new_player.player_id = p.realmGet$player_id();
                    new_player.player_name = p.getPlayer_name();
                    new_player.team_id = p.realmGet$team_id();
                    // A free agent eligible at several positions is added once per matching
                    // position, and each copy carries that position_id.
                    new_player.position_id = pos;
                    new_player.full_position_id = p.getEligiblePositionId();
                    new_player.square_image_url = p.realmGet$square_image_url();

                    // vbr is stored in percent, the field AddDropComparator orders by.
                    new_player.percent = p.realmGet$vbr();

                    addPlayers.add(new_player);
                    counter = counter + 1;
                }


            }

        }


        // Tracks roster ids already placed, so each roster player enters the drop list once, under
        // the first position in posArray they match. For example, a player eligible at both 2B and
        // SS appears only under 2B.
        ArrayList<Integer> added_ids = new ArrayList<>();
        for (String pos : posArray) {

            for (int id : team_data.current_league.getMyTeam().players) {

                // new Integer boxes id so that contains compares by value through equals.
                if (added_ids.contains(new Integer(id)))
                    continue;

                // Roster ids with no stored player are skipped.
                Player p = Helpers.getPlayer(id);
                if(p == null ){
                    continue;
                }

                boolean is_eligible = false;


                // Same eligibility rules as the free-agent pass above.
                if(pos.equals("OF")){
                    is_eligible = p.getEligiblePositionId().contains("F");
                }else if(pos.equals("C")){
                    is_eligible = p.getEligiblePositionId().contains(pos) && !p.getEligiblePositionId().contains("CF");
                }else{
                    is_eligible = p.getEligiblePositionId().contains(pos);
                }

                if (is_eligible) {
                    AddDropPlayer new_player = new AddDropPlayer();
                    new_player.player_id = p.realmGet$player_id();
                    new_player.player_name = p.getPlayer_name();
                    new_player.team_id = p.realmGet$team_id();
                    new_player.position_id = pos;
                    new_player.full_position_id = p.getEligiblePositionId();
                    new_player.square_image_url = p.realmGet$square_image_url();

                    new_player.percent = p.realmGet$vbr();

                    dropPlayers.add(new_player);
                    added_ids.add(p.realmGet$player_id());
                }

            }

        }


        // Closed only after every needed Player value has been copied into AddDropPlayer fields;
        // free_agents and copy are not read afterwards.
        realm.close();

        // Always opens the selection screen after rebuilding, whichever caller started the
        // download.
        launchFragment();

    }


}
