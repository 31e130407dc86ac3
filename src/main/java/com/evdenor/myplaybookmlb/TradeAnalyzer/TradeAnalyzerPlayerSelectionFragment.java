/*
 * Lets the user pick players for one side of a trade: either players to get from another league
 * team, or players from their own team to give away. onCreateView reads the arguments, works out
 * which team to show, sets up the header and team picker, fills the adapter with rows grouped by
 * position, and registers this fragment on the shared bus. Tapping a row adds or removes that
 * player id in adapter.selected_players and turns on the activity's Done action. When the activity
 * posts TradePlayerDone, didClickDone posts a TradePlayerChange with the selection and pops the
 * fragment. The bus registration made in onCreateView is undone in onDestroyView.
 */
package com.evdenor.myplaybookmlb.TradeAnalyzer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evdenor.myplaybookmlb.BaseFragment;
import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.NewMainActivity;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.adapters.TradeAnalyzerPlayerListAdapter;
import com.evdenor.myplaybookmlb.customobjects.LeagueTeam;
import com.evdenor.myplaybookmlb.realm.Player;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Comparator;

public class TradeAnalyzerPlayerSelectionFragment extends BaseFragment {

    private RelativeLayout view;
    private ListView dashboard_list_view;
    /**
     * Holds the row list (mData), the per-player stripe colors and the selected player ids that
     * this fragment reads and changes directly.
     */
    TradeAnalyzerPlayerListAdapter adapter;
    /**
     * True for the "trade for" side, which shows another team and its picker; false for the "trade
     * away" side, which always lists the user's own team.
     */
    boolean isTradeFor;
    TextView header_tv;
    TextView subheader_tv;
    RelativeLayout teams_rl;
    TextView team_name_tv;
    /**
     * The team whose roster loadPlayers lists; it stays null when the league has no other teams,
     * and loadPlayers then shows nothing.
     */
    LeagueTeam otherTeam;
    /**
     * Pixels-per-dp factor read from the default display in onCreateView.
     */
    float screenDensity = 1;
    /**
     * Starts empty, meaning no team is chosen yet; onCreateView sets it from the arguments, from
     * the first other team, or from the user's own team id.
     */
    String curTeamId = "";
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
        view = (RelativeLayout) inflater.inflate(R.layout.trade_analyzer_player_selection_fragment, container, false);
        
        // Asks the activity to rebuild its options menu for this screen.
        getActivity().invalidateOptionsMenu();
        dashboard_list_view = (ListView) view.findViewById(R.id.dashboard_list_view);
        header_tv = (TextView) view.findViewById(R.id.header_tv);
        subheader_tv = (TextView) view.findViewById(R.id.subheader_tv);
        teams_rl = (RelativeLayout) view.findViewById(R.id.teams_rl);
        team_name_tv = (TextView) view.findViewById(R.id.team_name_tv);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        screenDensity = displaymetrics.density;

        adapter = new TradeAnalyzerPlayerListAdapter(getActivity());
        if(getArguments() != null){
            isTradeFor = getArguments().getBoolean("isTradeFor");
            curTeamId = getArguments().getString("curTeamId");
            if(getArguments().getString("selected_players") != null){
                // The ids arrive as one comma-separated string, so "12,,34" splits into "12", ""
                // and "34", and skipping the empty piece gives [12, 34]; an empty string yields an
                // empty selection.
                String[] newSelectedPlayers = getArguments().getString("selected_players").split(",");
                adapter.selected_players = new ArrayList<Integer>();

                for(String newPlayerId : newSelectedPlayers){
                    if (!newPlayerId.equals(""))
                        adapter.selected_players.add(Helpers.parseInt(newPlayerId));
                }
            }
        }

        // With no team id given, the first other team is used; otherwise the other team with a
        // matching id is used.
        if(team_data.current_league != null && team_data.current_league.getOtherTeams() != null){
            if(curTeamId.equals("")){
                for(LeagueTeam _team:team_data.current_league.getOtherTeams()){
                    otherTeam = _team;
                    team_name_tv.setText(otherTeam.name);
                    curTeamId = otherTeam.teamId;
                    break;
                }
            }else{
                for(LeagueTeam _team:team_data.current_league.getOtherTeams()){
                    if(_team.teamId.equals(curTeamId)) {
                        otherTeam = _team;
                        team_name_tv.setText(otherTeam.name);
                        break;
                    }
                }
            }
        }
        // Fallback for when no other team matched the id, for example when the id is the user's
        // own team; it takes the first other team so otherTeam is set whenever any exist.
        if(otherTeam == null && team_data.current_league != null && team_data.current_league.getOtherTeams() != null){
            for(LeagueTeam _team:team_data.current_league.getOtherTeams()){
                otherTeam = _team;
                team_name_tv.setText(otherTeam.name);
                curTeamId = otherTeam.teamId;
                break;
            }
        }

        if(isTradeFor){
            header_tv.setText("TRADE FOR");
            subheader_tv.setText("Select players to trade for");
            Button team_btn = (Button) view.findViewById(R.id.team_btn);
            team_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog items are built in getOtherTeams order, so the tapped index can
                    // be mapped back by walking the same list again.
                    ArrayList<String> teams = new ArrayList<String>();
                    for(LeagueTeam _team:team_data.current_league.getOtherTeams()){
                        teams.add(_team.name);
                    }
                    String[] teamsArr = teams.toArray(new String[0]);
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatRadioDialogStyle);

                    alertDialog.setTitle("Select a team:").setItems(teamsArr, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Steps through the teams until it reaches position which; for
                            // example, which = 2 skips the first two teams.
                            int index = 0;
                            for(LeagueTeam _team:team_data.current_league.getOtherTeams()){
                                if(index!=which){
                                    index++;
                                    continue;
                                }
                                // Choosing the team already shown leaves everything as it is, so
                                // the current selection is kept.
                                if(_team.teamId.equals(curTeamId)){
                                    break;
                                }
                                otherTeam = _team;
                                team_name_tv.setText(otherTeam.name);
                                curTeamId = otherTeam.teamId;
                                // The selected ids belong to the previous team's roster, so they
                                // are cleared before the new roster is loaded.
                                adapter.selected_players.clear();
                                loadPlayers();
                                break;
                            }
                        }
                    });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }
            });
        }else{
            // The trade-away side hides the team picker and uses the user's own team id, which
            // makes the check below call loadPlayersMyTeam.
            teams_rl.setVisibility(View.GONE);
            header_tv.setText("TRADE AWAY");
            subheader_tv.setText("Select players to trade away");
            curTeamId = team_data.curTeamId;
        }

        dashboard_list_view.setAdapter(adapter);
        dashboard_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position header rows are dummy players with id 0, so taps on them do nothing.
                if(adapter.mData.get(position).realmGet$player_id() == 0)
                    return;

                // The check icon is changed on the tapped row view right away, without rebuilding
                // the list.
                ImageView check_iv = (ImageView) view.findViewById(R.id.check_iv);
                int playerId = adapter.mData.get(position).realmGet$player_id();
                // indexOf finds the boxed id by equality, and remove(index) then removes by
                // position; removing the int id directly would be read as a position instead.
                int index = adapter.selected_players.indexOf(playerId);
                if(index != -1){
                    adapter.selected_players.remove(index);
                    check_iv.setImageResource(R.drawable.wsis_unselected);
                }else{
                    adapter.selected_players.add(playerId);
                    check_iv.setImageResource(R.drawable.wsis_selected);
                }
                ((NewMainActivity)getActivity()).setShowDone(true);
                getActivity().invalidateOptionsMenu();
            }
        });

        // Uses the user's own roster when the chosen id is the user's team, and the other team's
        // roster otherwise.
        if(curTeamId.equals(team_data.curTeamId))
            loadPlayersMyTeam();
        else
            loadPlayers();

        // Players that were already selected through the arguments make the Done action visible
        // straight away, before any tap.
        if(adapter.selected_players.size()>0){
            ((NewMainActivity)getActivity()).setShowDone(true);
            getActivity().invalidateOptionsMenu();
        }
        /*
        * register for base bus.
        */
        team_data.bus.register(this);

        return view;
    }
    /**
     * Bus message that carries the result back; players is the adapter's own list object, not a
     * copy.
     */
    public class TradePlayerChange {
        public boolean isTradeFor;
        public ArrayList<Integer> players;
        public LeagueTeam team;

    }
    /**
     * Runs through the bus while this fragment is registered, when the activity signals Done; it
     * sends the selection and closes the screen.
     */
    @Subscribe
    public void didClickDone(
            NewMainActivity.TradePlayerDone event) {
        TradePlayerChange message = new TradePlayerChange();
        message.players = adapter.selected_players;
        message.isTradeFor = isTradeFor;
        message.team = otherTeam;
        // The trade-away side sends an empty LeagueTeam instead of otherTeam, because its players
        // come from the user's own team.
        if(!message.isTradeFor)
            message.team = new LeagueTeam();
        team_data.bus.post(message);
        ((NewMainActivity)getActivity()).popFragment();
    }

    /**
     * Rebuilds the list from the user's own team in two passes: the first finds the positions that
     * have at least one matching player, and the second adds, for each of those positions, a
     * header row and then its players. A player eligible at several positions appears under each
     * of them.
     */
    public void loadPlayersMyTeam() {
        adapter.mData.clear();
        adapter.colors.clear();
        String [] allPositions = new String[]{"C", "1B", "2B", "3B", "SS", "OF", "SP", "RP", "DH"};

        boolean added = false;
        ArrayList<String> allposs = new ArrayList<String>();
        for(String poss:allPositions){
            added = false;
            for(Integer pId:team_data.current_league.getMyTeam().players){
                Player player = Helpers.getPlayer(pId);
                if(player == null)
                    continue;

                // "OF" matches any eligibility text containing "F", so for example "CF" counts as
                // an outfielder.
                if(poss.equals("OF")){
                    if(player.getEligiblePositionId().contains("F")) {
                        added = true;
                    }
                }else if(poss.equals("C")){
                    // "C" must not match center fielders, so text containing "CF" is excluded even
                    // though it contains "C".
                    if(player.getEligiblePositionId().contains(poss) && !player.getEligiblePositionId().contains("CF")) {
                        added = true;
                    }
                }else if(player.getEligiblePositionId().contains(poss)) {
                    added = true;
                }
            }
            if(added){
                allposs.add(poss);
            }
        }

        int counter = 0;
        for(String posId:allposs){
            // A header row is a Player with only position_id set and player_id 0, which the click
            // listener uses to ignore it.
            Player dummyPosPlayer = new Player();
            dummyPosPlayer.realmSet$position_id(posId);
            dummyPosPlayer.realmSet$player_id(0);
            adapter.addItem(dummyPosPlayer);
            // The stripe counter starts again at each position group, so the first player in a
            // group gets #F7F7F7, the second #FFFFFF, and so on; because colors are keyed by
            // player id, a player listed in several groups keeps the color from the last group.
            counter = 0;
            for(Integer pId:team_data.current_league.getMyTeam().players){
                Player player = Helpers.getPlayer(pId);
                if(player == null)
                    continue;
                if(posId.equals("OF")) {
                    if (player.getEligiblePositionId().contains("F")) {
                        adapter.addItem(player);
                        if(counter%2 == 0)
                            adapter.colors.put(player.realmGet$player_id()+"","#F7F7F7");
                        else
                            adapter.colors.put(player.realmGet$player_id()+"","#FFFFFF");
                        counter++;
                    }
                } else if(posId.equals("C")) {
                    if (player.getEligiblePositionId().contains(posId) && !player.getEligiblePositionId().contains("CF")) {
                        adapter.addItem(player);
                        if(counter%2 == 0)
                            adapter.colors.put(player.realmGet$player_id()+"","#F7F7F7");
                        else
                            adapter.colors.put(player.realmGet$player_id()+"","#FFFFFF");
                        counter++;
                    }
                } else if(player.getEligiblePositionId().contains(posId)){
                    adapter.addItem(player);
                    if(counter%2 == 0)
                        adapter.colors.put(player.realmGet$player_id()+"","#F7F7F7");
                    else
                        adapter.colors.put(player.realmGet$player_id()+"","#FFFFFF");
                    counter++;
                }
            }
        }
        // Called once, after both passes have filled mData and colors.
        adapter.tableUpdated();
    }
    /**
     * Same grouping and striping as loadPlayersMyTeam, but over otherTeam's roster.
     */
    @Override
    public void loadPlayers() {
        // The old rows are cleared before the null check, so a missing team leaves an empty list
        // rather than the previous team's rows.
        adapter.mData.clear();
        adapter.colors.clear();
        if(otherTeam == null)
            return;

        new ArrayList<Player>();
        String [] allPositions = new String[]{"C", "1B", "2B", "3B", "SS", "OF", "SP", "RP", "DH"};

        boolean added = false;
        ArrayList<String> allposs = new ArrayList<String>();
        for(String poss:allPositions){
            added = false;
            for(Integer pId:otherTeam.players){
                Player player = Helpers.getPlayer(pId);
                if(player == null)
                    continue;

                if(poss.equals("OF")){
                    if(player.getEligiblePositionId().contains("F")) {
                        added = true;
                    }
                }else if(poss.equals("C")){
                    if(player.getEligiblePositionId().contains(poss) && !player.getEligiblePositionId().contains("CF")) {
                        added = true;
                    }
                }else
                    if(player.getEligiblePositionId().contains(poss)) {
                        added = true;

                        // Logs the name and eligibility text of each player who matches DH, at
                        // error level.
                        if(poss.equals("DH")) {
                            Log.e(player.realmGet$player_name(), player.getEligiblePositionId());
                        }

                    }
            }
            if(added){
                allposs.add(poss);
            }
        }

        int counter = 0;
        for(String posId:allposs){
            Player dummyPosPlayer = new Player();
            dummyPosPlayer.realmSet$position_id(posId);
            dummyPosPlayer.realmSet$player_id(0);
            adapter.addItem(dummyPosPlayer);
            counter = 0;
            for(Integer pId:otherTeam.players){
                Player player = Helpers.getPlayer(pId);
                if(player == null)
                    continue;
                if(posId.equals("OF")) {
                    if (player.getEligiblePositionId().contains("F")) {
                        adapter.addItem(player);
                        if(counter%2 == 0)
                            adapter.colors.put(player.realmGet$player_id()+"","#F7F7F7");
                        else
                            adapter.colors.put(player.realmGet$player_id()+"","#FFFFFF");
                        counter++;
                    }
                } else if(posId.equals("C")) {
                    if (player.getEligiblePositionId().contains(posId) && !player.getEligiblePositionId().contains("CF")) {
                        adapter.addItem(player);
                        if(counter%2 == 0)
                            adapter.colors.put(player.realmGet$player_id()+"","#F7F7F7");
                        else
                            adapter.colors.put(player.realmGet$player_id()+"","#FFFFFF");
                        counter++;
                    }
                } else {
                    if(player.getEligiblePositionId().contains(posId)) {
                        adapter.addItem(player);
                        if(counter%2 == 0)
                            adapter.colors.put(player.realmGet$player_id()+"","#F7F7F7");
                        else
                            adapter.colors.put(player.realmGet$player_id()+"","#FFFFFF");
                        counter++;
                    }
                }
            }
        }

        adapter.tableUpdated();
    }

    /**
     * Each registration made in onCreateView is matched by this unregister, so Done events posted
     * after the view is gone do not reach this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // you must unregister on the same object that you registered
        team_data.bus.unregister(this);
    }


    /**
     * Orders players by ascending vbr; a null player counts as 999, so for example vbr 5 against
     * null gives 5 - 999 = -994 and the null player sorts after it.
     */
    public class PlayerComparator implements Comparator<Player> {

        @Override
        public int compare(Player player1, Player player2) {
            int a = (player1 != null) ? player1.realmGet$vbr() : 999;
            int b = (player2 != null) ? player2.realmGet$vbr() : 999;
            return  a - b;
        }
    }
}
