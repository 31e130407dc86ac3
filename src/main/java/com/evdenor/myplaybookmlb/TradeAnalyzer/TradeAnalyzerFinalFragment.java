/*
 * Shows the final result of a proposed trade: it turns two comma-separated lists of player ids
 * from the fragment arguments into player header rows, asks the trade analysis endpoint to score
 * the trade, and fills the screen from the JSON reply. onCreateView parses the arguments, works
 * out whether every player involved is a pitcher or every one is a hitter, reads the display
 * density, starts the download and draws the headers. When the reply arrives, the callback runs on
 * the UI thread. It fills the two percentage labels and builds CategoryChanges and
 * PowerRankingsTeam lists. It then draws the category value and rank tables, a text summary of
 * rank moves and power-ranking bars. The bothHitters and bothPitchers flags, the parsed categories
 * array and screenDensity are the state these steps share.
 */
package com.evdenor.myplaybookmlb.TradeAnalyzer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenor.myplaybookmlb.BaseFragment;
import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views below are bound by ButterKnife in onCreateView, so none of them may be touched before
 * that bind call has run.
 */
public class TradeAnalyzerFinalFragment extends BaseFragment {
    @BindView(R.id.trade_for_ll)
    LinearLayout trade_for_ll;

    @BindView(R.id.trade_away_ll)
    LinearLayout trade_away_ll;

    @BindView(R.id.my_team_change)
    TextView my_team_change;
    @BindView(R.id.other_team_change)
    TextView other_team_change;

    @BindView(R.id.my_team_name)
    TextView my_team_name;
    @BindView(R.id.other_team_name)
    TextView other_team_name;

    @BindView(R.id.outcome_tv)
    TextView outcome_tv;

    @BindView(R.id.power_rankings_ll)
    LinearLayout power_rankings_ll;

    @BindView(R.id.for_team_tv)
    TextView for_team_tv;
    @BindView(R.id.away_team_tv)
    TextView away_team_tv;

    @BindView(R.id.over_cover_rl)
    RelativeLayout over_cover_rl;

    @BindView(R.id.summary_ll)
    LinearLayout summary_ll;

    /**
     * Player ids on each side of the trade, filled from the "trade_for_players" and
     * "trade_away_players" arguments; only ids for which Helpers.getPlayer finds a player get a
     * header row.
     */
    public ArrayList<Integer> trade_for_players = new ArrayList<>();
    public ArrayList<Integer> trade_away_players = new ArrayList<>();

    /**
     * Id of the other team in the trade, sent as team2Id in the analysis request.
     */
    String curTeamId="";
    /**
     * Pixels per density-independent unit, read in onCreateView; every margin, height and corner
     * radius built in code multiplies by it, so 30 * 2.0 gives 60 pixels on a density-2 screen.
     */
    float screenDensity = 1;
    /**
     * Rebuilt from the reply's "powerRankings" array and then drawn as rows by printPowerRankings.
     */
    ArrayList<PowerRankingsTeam> powerRankings = new ArrayList<>();
    double rosChange = 0;
    double otherRosChange = 0;
    int rosRankChange = 0;
    /**
     * Filtered category rows (checkStat removes categories that do not fit the trade), shared by
     * printCategoryStats and printCategoryRanks so the value and rank tables list the same
     * categories in the same order.
     */
    ArrayList<CategoryChanges> categoryChangeStat = new ArrayList<>();
    /**
     * Raw "categories" array from the reply, kept so printSummary can read it after the callback
     * has parsed it; it stays null until a reply with categories arrives.
     */
    JSONArray categories;
    /**
     * Root layout, kept so printCategoryStats and printCategoryRanks can find their column
     * containers with findViewById after onCreateView has returned.
     */
    private RelativeLayout view;
    /**
     * Set only when every player in both lists is a hitter (or, for the next flag, a pitcher), so
     * checkStat can drop the categories of the other kind.
     */
    boolean bothHitters = false;
    boolean bothPitchers = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = (RelativeLayout) inflater.inflate(R.layout.trade_analyzer_final_fragment, container, false);

        // Binding must come before anything below, because setting the team names and the later
        // callbacks both write to the bound views.
        ButterKnife.bind(this, view);
        //get args
        if (getArguments() != null) {
            if (getArguments().getString("trade_for_players") != null) {
                // Splitting "12,,7," gives "12", "" and "7", with the trailing empty piece
                // dropped; the empty check skips the blank piece, so the list becomes [12, 7].
                String myArray[] = getArguments().getString("trade_for_players").split(",");
                trade_for_players = new ArrayList<>();
                for (String s : myArray) {
                    if (!s.equals("")) {
                        trade_for_players.add(Helpers.parseInt(s));
                    }
                }
            }
            if (getArguments().getString("trade_away_players") != null) {
                String myArray[] = getArguments().getString("trade_away_players").split(",");
                trade_away_players = new ArrayList<>();
                for (String s : myArray) {
                    if (!s.equals("")) {
                        trade_away_players.add(Helpers.parseInt(s));
                    }
                }
            }

            // Both flags start true, and each resolved player clears the one it contradicts: a
            // pitcher clears all_hitters and any other player clears all_pitchers. Ids with no
            // matching player are skipped and change neither flag.
            boolean all_pitchers =true;
            boolean all_hitters =true;

            for (Integer fp_id: trade_for_players) {
                Player player = Helpers.getPlayer(fp_id);
                if (player == null) {
                    continue;
                }
                // Any position id containing the letter P counts as a pitcher for this test.
                if (player.realmGet$position_id().contains("P")) {
                    all_hitters = false;
                }
                else{
                    all_pitchers = false;
                }
            }
            for (Integer fp_id: trade_away_players) {
                Player player = Helpers.getPlayer(fp_id);
                if (player == null) {
                    continue;
                }
                if (player.realmGet$position_id().contains("P")) {
                    all_hitters = false;
                }
                else{
                    all_pitchers = false;
                }
            }

            if (all_pitchers){
                bothPitchers = true;
            }

            if (all_hitters){
                bothHitters = true;
                Log.e("BothHitters","true");
            }

            // The same for_name and away_name strings label both the player columns and the
            // team-change headers.
            curTeamId = getArguments().getString("curTeamId");

            for_team_tv.setText(getArguments().getString("for_name"));
            my_team_name.setText(getArguments().getString("for_name"));

            away_team_tv.setText(getArguments().getString("away_name"));
            other_team_name.setText(getArguments().getString("away_name"));
        }

        // Density is read before downloadData and printPlayerHeader because both printLayout and
        // the reply callback size their views with screenDensity.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenDensity = outMetrics.density;

        // downloadData only starts the request and shows the loading dialog. The headers are drawn
        // right away, and the analysis sections fill in later when the callback runs.
        downloadData();
        printPlayerHeader();
        return view;
    }

    /**
     * Inflates one trade_final_player row per resolved player, with the players received in
     * trade_for_ll and the players given up in trade_away_ll. Each row is inflated against its own
     * container without attaching it, so it gets that container's layout params, then printLayout
     * fills it and addView adds it.
     */
    public void printPlayerHeader(){
        LayoutInflater inflater = getActivity().getLayoutInflater();
        for (Integer player_id: trade_for_players) {
            final Player player_data = Helpers.getPlayer(player_id);
            if (player_data != null){
                View fpView;
                fpView = inflater.inflate(R.layout.trade_final_player, trade_for_ll, false);

                printLayout(player_data, fpView);

                trade_for_ll.addView(fpView);
            }
        }

        for (Integer player_id: trade_away_players) {
            final Player player_data = Helpers.getPlayer(player_id);
            if (player_data != null){
                View fpView;
                fpView = inflater.inflate(R.layout.trade_final_player, trade_away_ll, false);

                printLayout(player_data, fpView);

                trade_away_ll.addView(fpView);
            }
        }
    }

    /**
     * Fills one inflated player row with the escaped name, a "team - positions" line and a photo.
     * A placeholder image address is used when the player's square image url is null or empty.
     */
    public void printLayout(Player player_data, View fpView){
        TextView position_tv = (TextView) fpView.findViewById(R.id.position_tv);
        ImageView player_image = (ImageView) fpView.findViewById(R.id.player_image);
        TextView name = (TextView) fpView.findViewById(R.id.player_name_tv);

        name.setText(player_data.escapePlayerName());
        position_tv.setText(player_data.realmGet$team_id() + " - " + player_data.getEligiblePositionId());

        String url = "https://images.evdenor.com/images/photo_missing_square.jpg";
        if (player_data.getSquare_image_url() != null && !player_data.getSquare_image_url().equals("")) {
            url = player_data.getSquare_image_url();
        }
        // Picasso loads the image asynchronously and applies rounded corners with a radius of 35
        // density units, so the radius is 70 pixels at density 2.
        Picasso.with(getActivity())
                .load(url)
                .transform(new RoundedCornersTransformation((int) (35 * screenDensity), 0))
                .into(player_image);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters this fragment from team_data's bus when its views are destroyed.
        team_data.bus.unregister(this);
    }

    /**
     * Exact zero is returned as "0" so it does not show as "0.0". Other values are rounded to one
     * decimal, for example 2.36 becomes "2.4" and -0.04 becomes "-0.0".
     */
    public String formatDouble(double num){
        if (num == 0){
            return "0";
        }
        return String.format("%.1f", num);
    }

    /**
     * Adds one line to summary_ll for each category in the raw categories array whose rank_change
     * is present, non-empty and non-zero. It reads categories directly, so checkStat filtering
     * does not apply here. The callback must assign categories before this runs.
     */
    public void printSummary(){
        String[]numbers={"One","Two","Three","Four","Five","Six","Seven","Eight",
            "Nine","Ten","Eleven","Twelve","Thirteen","Fourteen","Fifteen","Sixteen",
            "Seventeen"};

        // The try sits inside the loop, so a category with a missing field is skipped and the
        // following categories are still summarised.
        for (int i =0; i < categories.length();i++){
           try{
               JSONObject stat = categories.getJSONObject(i);
               if (stat.has("rank_change") && !stat.getString("rank_change").isEmpty()){
                   // A leading plus sign is stripped before parsing, so "+2" becomes 2 and "-3"
                   // stays -3.
                   int change=Helpers.parseInt(stat.getString("rank_change").replace("+",""));
                   if (change != 0) {
                       String rankAfter = stat.getString("rank_after");
                       String rankBefore = stat.getString("rank_before");
                       String stat_name = String.valueOf(stat.getString("name"));

                       // Only the sign picks the word. The magnitude later picks the spelled-out
                       // number, so a change of n uses numbers[n - 1].
                       String direction = "up";

                       if (change < 0) {
                           direction = "down";
                       }

                       LinearLayout ll = new LinearLayout(getActivity());
                       ll.setGravity(Gravity.CENTER_VERTICAL);
                       // Each summary line is a horizontal row 30 units high, holding a small icon
                       // with fixed margins and a text view that takes the remaining width through
                       // weight 1.
                       ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (30*screenDensity)));
                       ll.setOrientation(LinearLayout.HORIZONTAL);

                       ImageView iv = new ImageView(getActivity());
                       LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (12*screenDensity), (int) (12*screenDensity));
                       params.setMargins((int) (20*screenDensity), 0,(int) (8*screenDensity), 0);
                       iv.setImageResource(R.drawable.gray_check);
                       iv.setLayoutParams(params);
                       ll.addView(iv);

                       TextView tv = new TextView(getActivity());
                       LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                       params2.setMargins(0, 0,(int) (8*screenDensity), 0);
                       tv.setLayoutParams(params2);
                       tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                       tv.setTextColor(Color.parseColor("#5e5e5e"));
                       tv.setTextSize(10);
                       String spots = "spots";

                       // Magnitude 1 takes the singular, so +1 reads "up one spot" and -3 reads
                       // "down three spots".
                       if (Math.abs(change)==1){
                           spots="spot";
                       }
                       // For name "HR", change +2, before "5" and after "3" this builds "Your HR
                       // ranking will move <b>up two spots</b> from <b>5</b> to <b>3</b>".
                       String text="Your " + stat_name + " ranking will move <b>" + direction + " " + numbers[Math.abs(change)-1].toLowerCase() + " " + spots  + "</b> from <b>" + rankBefore + "</b> to <b>" + rankAfter + "</b>";

                       // Html.fromHtml turns the b tags into bold spans, so the direction, the
                       // count and both ranks show in bold.
                       Spanned sp = Html.fromHtml(text);
                       tv.setText(sp);
                       ll.addView(tv);

                       summary_ll.addView(ll);
                   }
               }
            }
            catch (JSONException e){

            }
        }

    }

    /**
     * Sends both player lists to the trade analysis endpoint on the P1 server and fills the
     * analysis sections from the JSON reply. Both callbacks return early when the fragment has no
     * activity, then hand their work to the UI thread because they update views and dismiss
     * pDialog.
     */
    public void downloadData() {
        // The sides are crossed over for the request: the players this user gives up are what team
        // 2 gets, and the players received are what team 1, this user's team, gets.
        String my_array = TextUtils.join(",", trade_away_players);
        String their_array = TextUtils.join(",", trade_for_players);
        // pDialog is the dialog that both callbacks dismiss, so it must be assigned before the
        // request is started.
        pDialog = Helpers.showLoadingIndidcator(getActivity(), "Analyzing Trade");
        // team1Id comes from the current league's own team and team2Id from the curTeamId
        // argument; the id lists are joined with commas, for example "4,9".
        String url = "api/tradeAnalyzer?key=" + team_data.curFpKey + "&team1Id=" + team_data.current_league.getMyTeam().teamId + "&team2Id=" + curTeamId + "&team2Gets=" + my_array + "&team1Gets=" + their_array;

        Log.e("URL'",url);
        FPNetwork fp = new FPNetwork(FPNetwork.getP1Server(), url, new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(final JSONObject JSON) {

                // A null activity means the fragment was detached before the reply arrived, so
                // nothing is drawn.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed before parsing, so it closes even when parsing
                        // fails and the error dialog appears.
                        pDialog.dismiss();
                        try {
                            JSONObject data = JSON.getJSONObject("result");

                            if (data.has("punchLine")) {
                                outcome_tv.setText(data.getString("punchLine"));
                            }

                            // score2 goes to my_team_change and score1 to other_team_change. A
                            // positive score gets a leading "+" and its own colour, a negative one
                            // a different colour, and zero a neutral colour. For example 3.25
                            // shows as "+3.3%".
                            double round = data.getDouble("score2");
                            String prefix = "";
                            if (round > 0) {
                                my_team_change.setTextColor(Color.parseColor("#005c1b"));
                                prefix = "+";
                            }
                            else if (round < 0){
                                my_team_change.setTextColor(Color.parseColor("#a90f21"));

                            }
                            else{
                                my_team_change.setTextColor(Color.parseColor("#5E5E5E"));

                            }
                            my_team_change.setText(prefix + formatDouble(round) + "%");


                            round = data.getDouble("score1");

                            prefix = "";
                            if (round > 0) {
                                other_team_change.setTextColor(Color.parseColor("#005c1b"));
                                prefix = "+";

                            }
                            else if (round < 0){
                                other_team_change.setTextColor(Color.parseColor("#a90f21"));
                            }
                            else{
                                other_team_change.setTextColor(Color.parseColor("#5E5E5E"));
                            }
                            other_team_change.setText(prefix + formatDouble(round) + "%");

                            // Category and power-ranking data are read only from team1; the other
                            // team's block is not read.
                            JSONObject team =data.getJSONObject("team1");

                            //get stats
                            if (team.has("categories"))
                            {
                                // The categories array is kept in the field because printSummary
                                // reads it after this parse.
                                categories = team.getJSONArray("categories");
                                categoryChangeStat.clear();

                                for (int i = 0; i < categories.length(); i++) {
                                    JSONObject stat = categories.getJSONObject(i);
                                    try {
                                        // A category is kept when it has a rank_change and either
                                        // has no name or its name passes checkStat. For example, a
                                        // "W" row is dropped when every player in the trade is a
                                        // hitter.
                                        if (stat.has("rank_change") && (!stat.has("name") || (stat.has("name") && checkStat(stat.getString("name")))) ){
                                            CategoryChanges categoryChanges = new CategoryChanges();
                                            if (!stat.getString("rank_change").isEmpty()) {
                                                categoryChanges.rank_change = Helpers.parseInt(stat.getString("rank_change"));
                                            }
                                            // The getString helper returns "" for a missing key,
                                            // so a row with a partial set of fields still gets
                                            // added instead of ending the loop.
                                            categoryChanges.rank_before = getString(stat,"rank_before");
                                            categoryChanges.rank_after = getString(stat,"rank_after");
                                            categoryChanges.stat_name = getString(stat,"name");
                                            categoryChanges.value_before = getString(stat,"value_before");
                                            categoryChanges.value_after = getString(stat,"value_after");
                                            categoryChanges.value_change = getString(stat,"value_change");
                                            categoryChangeStat.add(categoryChanges);
                                        }
                                    }
                                    catch (JSONException e){
                                    }
                                }
                                // The tables must be drawn after categoryChangeStat is rebuilt.
                                // printCategoryStats also calls printCategoryRanks, so both tables
                                // come from this one call.
                                printCategoryStats();

                                // Power rankings are read only inside the categories branch, so a
                                // reply without categories also shows no power rankings.
                                printSummary();

                                //get ros ranks

                                if (team.has("powerRankings")){
                                    JSONArray power_rankings = team.getJSONArray("powerRankings");
                                    powerRankings.clear();
                                    // The first pass finds the largest score, which the bars are
                                    // scaled against. Scores are strings such as "12.5%" with the
                                    // percent sign stripped. Because max_change starts at 0, only
                                    // positive scores can raise it.
                                    double max_change=0;
                                    for (int i = 0; i < power_rankings.length(); i++) {
                                        JSONObject power_ranking = power_rankings.getJSONObject(i);
                                        if (power_ranking.has("score")) {

                                            double change = Double.parseDouble(power_ranking.getString("score").replace("%",""));
                                            if (change > max_change) {
                                                max_change = change;
                                            }
                                        }
                                    }

                                    for (int i = 0; i < power_rankings.length(); i++) {
                                        final JSONObject power_ranking = power_rankings.getJSONObject(i);
                                        // This local team_data shadows the team_data used for the
                                        // bus and key elsewhere in the class, but only inside this
                                        // loop body.
                                        PowerRankingsTeam team_data = new PowerRankingsTeam();

                                        String name =getString(power_ranking,"name");
                                        String score =getString(power_ranking,"score");

                                        try{
                                            team_data.rank = power_ranking.getInt("rank");
                                        }
                                        catch (JSONException e){
                                            team_data.rank = 0;
                                        }

                                        try{
                                            team_data.team_id = power_ranking.getInt("teamId") + "";
                                        }
                                        catch (JSONException e){
                                            team_data.team_id = "";
                                        }

                                        if (power_ranking.has("isUser") && power_ranking.getBoolean("isUser")){
                                            team_data.isUser = true;
                                        }

                                        team_data.team_name = name;
                                        team_data.point_total = Double.parseDouble(score.replace("%",""));

                                        // percent is the team's score relative to the top score.
                                        // With scores "12.5%" and "10%", the second team gets 10 /
                                        // 12.5 = 0.8.
                                        team_data.percent = team_data.point_total / max_change;

                                        powerRankings.add(team_data);
                                    }

                                    // The rows are drawn once the whole list has been built, so
                                    // each bar uses the final max_change.
                                    printPowerRankings();

                                }
                            }
                        } catch (Exception e) {
                            // Any failure while parsing or drawing, JSON or otherwise, ends the
                            // rest of the parse and shows the generic error dialog. Anything
                            // already drawn stays on screen.
                            displayErrorMessage(e.getMessage());
                        }
                        // The cover layout is hidden after both success and failure, because this
                        // line runs after the catch.
                        over_cover_rl.setVisibility(View.GONE);

                    }
                });
            }

            @Override
            public void onDownloadFailed(String error) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();
                        over_cover_rl.setVisibility(View.GONE);
                    }
                });
                displayErrorMessage(error);
            }
        });
        fp.download();
    }

    /**
     * Logs the message to Crashlytics and shows a fixed apology dialog; the message itself is
     * never shown to the user. Any exception is swallowed, for example the NullPointerException
     * when getActivity() is null after the fragment is detached.
     */
    public void displayErrorMessage(final String message){
        try{
            FirebaseCrashlytics.getInstance().log(message);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(getActivity(), R.style.AppCompatRadioDialogStyle)
                            .setTitle("Whoops!")
                            .setMessage("There was an error on side. Our Team has been notified, please try again later.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                }
            });
        }
        catch (Exception exc){

        }
    }

    /**
     * Inflates one row per PowerRankingsTeam showing rank, name and score. The width of the inner
     * bar comes from the row's percent, and the row marked isUser gets a background chosen by the
     * sign of its change, with white text.
     */
    public void printPowerRankings(){
        LayoutInflater inflater = getActivity().getLayoutInflater();
        for (PowerRankingsTeam team_data: powerRankings) {
            View fpView;
            fpView = inflater.inflate(R.layout.trade_assistant_power_rankings_row, power_rankings_ll, false);

            // The row is added to power_rankings_ll before its children are looked up, so the
            // inner bar's existing LinearLayout params can be read and changed.
            power_rankings_ll.addView(fpView);
            RelativeLayout inner_rl = (RelativeLayout) fpView.findViewById(R.id.inner_rl);
            TextView rank = (TextView) fpView.findViewById(R.id.team_rank_tv);
            TextView teamName = (TextView) fpView.findViewById(R.id.team_name_tv);
            TextView points = (TextView) fpView.findViewById(R.id.points_tv);
            RelativeLayout inner = (RelativeLayout) fpView.findViewById(R.id.power_rankings_inner_rl);

            rank.setText(team_data.rank + "");

            teamName.setText(team_data.team_name);

            points.setText(team_data.point_total + "");

            // The bar's layout weight is the percent scaled to 0–100 and truncated, so 0.8 becomes
            // 80 and the top team gets 100.
            int wgt = (int) (team_data.percent * 100);
            LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) inner.getLayoutParams();
            lparams.weight = wgt;
            inner.setLayoutParams(lparams);

            // Only the user's own team is highlighted. Its background follows the sign of change:
            // positive, negative and zero each get their own colour.
            if (team_data.isUser){
                if (team_data.change > 0) {
                    inner_rl.setBackgroundColor(Color.parseColor("#008746"));
                }
                else if (team_data.change < 0) {
                    inner_rl.setBackgroundColor(Color.parseColor("#a90f21"));
                }
                else{
                    inner_rl.setBackgroundColor(Color.parseColor("#666666"));

                }

                double round = team_data.change;


                teamName.setTextColor(Color.WHITE);
                rank.setTextColor(Color.WHITE);
                points.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Appends one row per filtered category across four column containers: the category name, its
     * value before, its value after and the change with an arrow. Every cell is 30 units high so
     * that entries at the same index line up across columns. It finishes by drawing the rank table
     * through printCategoryRanks.
     */
    public void printCategoryStats(){

        LinearLayout stat_ll1 = (LinearLayout) view.findViewById(R.id.category_stat_column1);
        LinearLayout stat_ll2 = (LinearLayout) view.findViewById(R.id.category_stat_column2);
        LinearLayout stat_ll3 = (LinearLayout) view.findViewById(R.id.category_stat_column3);
        LinearLayout stat_ll4 = (LinearLayout) view.findViewById(R.id.category_stat_column4);

        for (CategoryChanges stat: categoryChangeStat) {
            TextView stat_name_tv = new TextView(getActivity());
            // The name column keeps a 15-unit right margin and right alignment so names sit close
            // to the value columns.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (30*screenDensity));
            params.setMargins(0,0,(int)(15*screenDensity),0);
            stat_name_tv.setLayoutParams(params);
            stat_name_tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            stat_name_tv.setTextColor(Color.parseColor("#4a4a4a"));
            stat_name_tv.setTypeface(null, Typeface.BOLD);
            stat_name_tv.setTextSize(11);
            stat_name_tv.setText(stat.stat_name);
            stat_ll1.addView(stat_name_tv);

            TextView stat_val2_tv = new TextView(getActivity());
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (30*screenDensity));
            stat_val2_tv.setLayoutParams(params2);
            stat_val2_tv.setGravity(Gravity.CENTER);
            stat_val2_tv.setTextColor(Color.parseColor("#4a4a4a"));
            stat_val2_tv.setTextSize(11);
            stat_val2_tv.setText(stat.value_before);
            stat_ll2.addView(stat_val2_tv);

            TextView stat_val_tv = new TextView(getActivity());
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (30*screenDensity));
            stat_val_tv.setLayoutParams(params3);
            stat_val_tv.setGravity(Gravity.CENTER);
            stat_val_tv.setTextColor(Color.parseColor("#4a4a4a"));
            stat_val_tv.setTextSize(11);
            stat_val_tv.setText(stat.value_after);
            stat_ll3.addView(stat_val_tv);


            RelativeLayout stat_change_rl = new RelativeLayout(getActivity());
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (30*screenDensity));
            stat_change_rl.setLayoutParams(params4);
            stat_change_rl.setGravity(Gravity.CENTER);
            stat_ll4.addView(stat_change_rl);


            LinearLayout ll = new LinearLayout(getActivity());
            ll.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params5.addRule(RelativeLayout.CENTER_IN_PARENT);
            ll.setLayoutParams(params5);
            ll.setGravity(Gravity.CENTER);
            stat_change_rl.addView(ll);

            // An empty value_change leaves the change cell blank, with no arrow or text.
            if (!stat.value_change.isEmpty()) {
                ImageView iv = new ImageView(getActivity());
                LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Only a leading "-" selects the down arrow, and the minus sign is then removed
                // from the text: "-0.012" shows a down arrow with "0.012". Any other value, such
                // as "+3", shows an up arrow with its text unchanged.
                if (String.valueOf(stat.value_change.charAt(0)).equals("-")) {
                    iv.setImageResource(R.drawable.rank_down);
                    params6.setMargins(0, (int) (1 *screenDensity), (int) (5*screenDensity), 0);
                    iv.setLayoutParams(params6);
                } else {
                    iv.setImageResource(R.drawable.rank_up);
                    params6.setMargins(0, 0, (int)(5*screenDensity), 0);
                    iv.setLayoutParams(params6);
                }
                ll.addView(iv);

                TextView stat_change_tv = new TextView(getActivity());
                LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                stat_change_tv.setLayoutParams(params7);
                stat_change_tv.setGravity(Gravity.CENTER);
                stat_change_tv.setTextColor(Color.parseColor("#4a4a4a"));
                stat_change_tv.setTextSize(11);
                stat_change_tv.setText(stat.value_change.replace("-", ""));
                ll.addView(stat_change_tv);

            }
        }

        // Running the rank table from here keeps both tables built from the same
        // categoryChangeStat list in one pass.
        printCategoryRanks();

    }

    /**
     * Draws the same four-column layout as printCategoryStats, but shows rank_before, rank_after
     * and the integer rank_change. Its rows use the same 30-unit height and follow the same
     * category order as the value table.
     */
    public void printCategoryRanks(){

        LinearLayout stat_ll1 = (LinearLayout) view.findViewById(R.id.category_rank_column1);
        LinearLayout stat_ll2 = (LinearLayout) view.findViewById(R.id.category_rank_column2);
        LinearLayout stat_ll3 = (LinearLayout) view.findViewById(R.id.category_rank_column3);
        LinearLayout stat_ll4 = (LinearLayout) view.findViewById(R.id.category_rank_column4);

        for (CategoryChanges stat: categoryChangeStat) {
            TextView stat_name_tv = new TextView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (30*screenDensity));
            params.setMargins(0,0,(int)(15*screenDensity),0);
            stat_name_tv.setLayoutParams(params);
            stat_name_tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            stat_name_tv.setTextColor(Color.parseColor("#4a4a4a"));
            stat_name_tv.setTypeface(null, Typeface.BOLD);
            stat_name_tv.setTextSize(11);
            stat_name_tv.setText(stat.stat_name);
            stat_ll1.addView(stat_name_tv);

            TextView stat_val2_tv = new TextView(getActivity());
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (30*screenDensity));
            stat_val2_tv.setLayoutParams(params2);
            stat_val2_tv.setGravity(Gravity.CENTER);
            stat_val2_tv.setTextColor(Color.parseColor("#4a4a4a"));
            stat_val2_tv.setTextSize(11);
            stat_val2_tv.setText(stat.rank_before);
            stat_ll2.addView(stat_val2_tv);

            TextView stat_val_tv = new TextView(getActivity());
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (30*screenDensity));
            stat_val_tv.setLayoutParams(params3);
            stat_val_tv.setGravity(Gravity.CENTER);
            stat_val_tv.setTextColor(Color.parseColor("#4a4a4a"));
            stat_val_tv.setTextSize(11);
            stat_val_tv.setText(stat.rank_after);
            stat_ll3.addView(stat_val_tv);


            RelativeLayout stat_change_rl = new RelativeLayout(getActivity());
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (30*screenDensity));
            stat_change_rl.setLayoutParams(params4);
            stat_change_rl.setGravity(Gravity.CENTER);
            stat_ll4.addView(stat_change_rl);


            LinearLayout ll = new LinearLayout(getActivity());
            ll.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params5.addRule(RelativeLayout.CENTER_IN_PARENT);
            ll.setLayoutParams(params5);
            ll.setGravity(Gravity.CENTER);
            stat_change_rl.addView(ll);

            // A zero rank change gets no arrow. A negative change gets the down arrow and its
            // magnitude, so -2 shows "2", and a positive change gets the up arrow.
            if (stat.rank_change != 0) {
                ImageView iv = new ImageView(getActivity());
                LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                if (stat.rank_change < 0) {
                    iv.setImageResource(R.drawable.rank_down);
                    params6.setMargins(0, (int) (1 *screenDensity), (int) (5*screenDensity), 0);
                    iv.setLayoutParams(params6);
                } else {
                    iv.setImageResource(R.drawable.rank_up);
                    params6.setMargins(0, 0, (int)(5*screenDensity), 0);
                    iv.setLayoutParams(params6);
                }
                ll.addView(iv);

                TextView stat_change_tv = new TextView(getActivity());
                LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                stat_change_tv.setLayoutParams(params7);
                stat_change_tv.setGravity(Gravity.CENTER);
                stat_change_tv.setTextColor(Color.parseColor("#4a4a4a"));
                stat_change_tv.setTextSize(11);
                stat_change_tv.setText(String.valueOf(stat.rank_change).replace("-", ""));
                ll.addView(stat_change_tv);
            }
        }

    }

    /**
     * Filters category names against the trade's make-up. When only hitters are involved it
     * rejects the listed pitching categories, and when only pitchers are involved it rejects the
     * listed hitting ones. Every other name passes, and so does every name when the trade mixes
     * hitters and pitchers.
     */
    public boolean checkStat(String name){
        if (bothHitters && (name.equals("W")||name.equals("SV")||name.equals("K")||name.equals("ERA")||name.equals("WHIP")||name.equals("QS")||name.equals("SV+H") )){
            return false;
        }
        else if (bothPitchers && (name.equals("R")||name.equals("HR")||name.equals("RBI")||name.equals("SB")||name.equals("AVG")||name.equals("OBP") )){
            return false;
        }

        return true;
    }

    /**
     * Returns the value for the key, or "" when JSONObject.getString throws, for example when the
     * key is absent.
     */
    public String getString(JSONObject object, String name){
        try{
            return object.getString(name);
        }
        catch (JSONException exc){
            return "";
        }
    }
}
