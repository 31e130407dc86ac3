/*
 * Builds the first trade screen, where the user picks players to receive and players to give up.
 * The two side buttons open a player-selection fragment with that side's current picks. Picks
 * return as TradePlayerChange events on team_data.bus, and didSelectPlayers stores them and
 * redraws both sides. The analyze button passes comma-joined ids and the team names to the final
 * analysis fragment. The bus registration in onCreateView and unregistration in onDestroyView
 * limit event handling to the lifetime of the view.
 */
package com.evdenor.myplaybookmlb.TradeAnalyzer;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.BaseFragment;
import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.NewMainActivity;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.realm.Player;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class TradeAnalyzerFirstFragment extends BaseFragment {

    private RelativeLayout view;

    /**
     * Player ids for each side; each selection event replaces a whole list rather than merging
     * into it.
     */
    public ArrayList<Integer> trade_for_players = new ArrayList<>();
    public ArrayList<Integer> trade_away_players = new ArrayList<>();
    TextView trade_away_team_tv;
    TextView trade_for_team_tv;
    TextView away_tv;
    TextView for_tv;
    /**
     * Set only by trade-for events, then passed to both the selection screen and the analysis
     * screen; stays empty until such an event arrives.
     */
    String curTeamId = "";
    String curTeamName = "";
    Button analyze_btn;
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
        view = (RelativeLayout) inflater.inflate(R.layout.trade_analyzer_first_fragment, container, false);


         trade_away_team_tv = (TextView) view.findViewById(R.id.trade_away_team_tv);
        trade_for_team_tv = (TextView) view.findViewById(R.id.trade_for_team_tv);
         away_tv = (TextView) view.findViewById(R.id.away_tv);
         for_tv = (TextView) view.findViewById(R.id.for_tv);
         analyze_btn = (Button) view.findViewById(R.id.analyze_btn);
        // Analyze starts grey and disabled until both sides have at least one player, as decided
        // in didSelectPlayers.
        analyze_btn.setBackgroundColor(Color.parseColor("#C7C7C7"));
        analyze_btn.setEnabled(false);
        Button for_button = (Button) view.findViewById(R.id.for_btn);

        for_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helpers.logFirebaseEvent("trade_assistant_tap_trade_for",getActivity());
                showScreen(true);
            }
        });

        Button away_button = (Button) view.findViewById(R.id.away_btn);

        away_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helpers.logFirebaseEvent("trade_assistant_tap_trade_away",getActivity());
                showScreen(false);


            }
        });

        analyze_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helpers.logFirebaseEvent("trade_assistant_tap_analyze",getActivity());
                TradeAnalyzerFinalFragment frag = new TradeAnalyzerFinalFragment();
                Bundle args = new Bundle();
                args.putString("title",  "Trade Assistant");

                // Joins ids with commas and no trailing comma: [12, 7, 30] becomes "12,7,30", and
                // an empty list gives an empty string.
                String trade_for_players_String = "";
                for (int id : trade_for_players) {
                    if (trade_for_players_String.equals("")) trade_for_players_String += id;
                    else trade_for_players_String += "," + id;
                }
                args.putString("trade_for_players",trade_for_players_String);

                String trade_away_players_String = "";
                for (int id : trade_away_players) {
                    if (trade_away_players_String.equals("")) trade_away_players_String += id;
                    else trade_away_players_String += "," + id;
                }
                args.putString("trade_away_players",trade_away_players_String);
                args.putString("curTeamId", curTeamId);
                // Team names are read back from the labels that didSelectPlayers filled, not from
                // stored fields.
                args.putString("away_name", trade_away_team_tv.getText().toString());
                args.putString("for_name", trade_for_team_tv.getText().toString());
                frag.setArguments(args);
                // Navigation happens only inside NewMainActivity; any other host just logs the
                // tap.
                if (getActivity() != null && getActivity() instanceof NewMainActivity)
                    ((NewMainActivity)getActivity()).showFragment(frag, "Trade Analyzer");

            }
        });

        // Registering here pairs with the unregister in onDestroyView, so events arrive only while
        // these TextViews exist.
        team_data.bus.register(this);

        return view;
    }

    /**
     * Otto calls this for each posted TradePlayerChange. A trade-for event also takes the other
     * team's id and name, while a trade-away event only replaces the away list. Both sides are
     * then redrawn, so one event refreshes the whole screen.
     */
    @Subscribe
    public void didSelectPlayers(TradeAnalyzerPlayerSelectionFragment.TradePlayerChange changedPlayers) {
        if(changedPlayers.isTradeFor) {
            trade_for_players = changedPlayers.players;
            curTeamId = changedPlayers.team.teamId;
            curTeamName = changedPlayers.team.name;
        }
        else {
            trade_away_players = changedPlayers.players;
        }


        if(trade_for_players.size() > 0) {
            trade_for_team_tv.setText(curTeamName);
            trade_for_team_tv.setVisibility(View.VISIBLE);
            for_tv.setTextColor(Color.parseColor("#0072fa"));
            String player_names = "";
            // Builds one line per player as "name (position - team)" and skips ids that
            // Helpers.getPlayer cannot resolve, so two known players give two lines joined by a
            // newline.
            for(int id:trade_for_players) {
                Player cur_player = Helpers.getPlayer(id);
                if (cur_player != null) {
                    if (player_names.equals(""))
                        player_names = cur_player.getPlayer_name() + " (" +  cur_player.getEligiblePositionId() + " - " + cur_player.realmGet$team_id() + ")";
                    else
                        player_names += "\n" + cur_player.getPlayer_name() + " (" + cur_player.getEligiblePositionId() + " - " + cur_player.realmGet$team_id() + ")";
                }
                for_tv.setText(player_names);
            }
        }
        else {
            // An empty list hides the team label and restores the prompt text.
            trade_for_team_tv.setVisibility(View.GONE);
            for_tv.setText("Choose player(s)");
        }

        if(trade_away_players.size() > 0) {
            // The away side always shows the user's current league team name; the event carries no
            // team for this side.
            trade_away_team_tv.setText(team_data.current_league.getTeam_name());
            trade_away_team_tv.setVisibility(View.VISIBLE);
            away_tv.setTextColor(Color.parseColor("#0072fa"));
            String player_names = "";
            for(int id:trade_away_players) {
                Player cur_player = Helpers.getPlayer(id);
                if (cur_player != null) {
                    if (player_names.equals(""))
                        player_names = cur_player.getPlayer_name()  + " (" + cur_player.getEligiblePositionId() + " - " + cur_player.realmGet$team_id() + ")";
                    else
                        player_names += "\n" + cur_player.getPlayer_name() + " (" + cur_player.getEligiblePositionId() + " - " + cur_player.realmGet$team_id() + ")";
                }
            }
            away_tv.setText(player_names);
        }
        else {
            trade_away_team_tv.setVisibility(View.GONE);
            away_tv.setText("Choose player(s)");

        }

        // Analysis needs at least one player on each side; otherwise the button is greyed and
        // disabled again, for example after one side is emptied.
        if(trade_for_players.size() > 0 && trade_away_players.size() > 0) {
            analyze_btn.setBackgroundColor(Color.parseColor("#0075ff"));
            analyze_btn.setEnabled(true);
        }
        else {
            analyze_btn.setBackgroundColor(Color.parseColor("#C7C7C7"));
            analyze_btn.setEnabled(false);
        }
    }


    /**
     * Opens the selection screen for one side, passing that side's ids as a comma-joined
     * preselection, the side flag, and curTeamId.
     */
    public void showScreen(boolean forTrade) {

        TradeAnalyzerPlayerSelectionFragment frag = new TradeAnalyzerPlayerSelectionFragment();
        Bundle args = new Bundle();
        args.putString("title",  "Trade Assistant");

        String selected_players_String = "";
        for (int id : (forTrade ? trade_for_players : trade_away_players)) {
            if (selected_players_String.equals("")) selected_players_String += id;
            else selected_players_String += "," + id;
        }
        args.putString("selected_players", selected_players_String);
        args.putBoolean("isTradeFor", forTrade);
        args.putString("curTeamId", curTeamId);
        frag.setArguments(args);
        if (getActivity() != null && getActivity() instanceof NewMainActivity)
            ((NewMainActivity)getActivity()).showFragment(frag, "Trade Analyzer");
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView; Otto throws if an object that was never
        // registered is unregistered.
        team_data.bus.unregister(this);
    }

}
