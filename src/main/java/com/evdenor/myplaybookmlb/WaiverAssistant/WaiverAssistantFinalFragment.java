/*
 * Shows the result of a waiver move in which one player is added and another dropped. onCreateView
 * reads both players and the team id from the arguments, sorts the pair into both pitchers, both
 * hitters or mixed, and keeps the screen density used to size every view built in code.
 * loadPlayers starts downloadData, whose success callback stores the chosen analysis object in
 * data, fills the interest lists, category changes and power rankings, and calls the print methods
 * that turn them into views. Each print method must run after the state it reads has been filled,
 * and the loading cover is hidden last.
 */
package com.evdenor.myplaybookmlb.WaiverAssistant;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenor.myplaybookmlb.BaseFragment;
import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.customobjects.AddDropPlayer;
import com.evdenor.myplaybookmlb.di.APIService;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaiverAssistantFinalFragment extends BaseFragment {
    /**
     * Every field marked with BindView is assigned by ButterKnife.bind in onCreateView, so none of
     * them may be touched before the layout has been inflated there.
     */
    @BindView(R.id.add_player_iv) ImageView add_player_iv;
    @BindView(R.id.add_player_name_tv) TextView add_player_name_tv;
    @BindView(R.id.add_player_position_tv) TextView add_player_position_tv;

    @BindView(R.id.drop_player_iv) ImageView drop_player_iv;
    @BindView(R.id.drop_player_name_tv) TextView drop_player_name_tv;
    @BindView(R.id.drop_player_position_tv) TextView drop_player_position_tv;

    /**
     * The first three labels receive the percentage changes through printChange, while bad_pick_tv
     * holds the power-ranking sentence written by printSummary.
     */
    @BindView(R.id.transaction_tv) TextView transaction_tv;
    @BindView(R.id.starters_tv) TextView starters_tv;
    @BindView(R.id.bench_tv) TextView bench_tv;
    @BindView(R.id.bad_pick_tv) TextView bad_pick_tv;

    /**
     * The left and right columns list the teams interested in the added and the dropped player,
     * and the whole holder is hidden when both lists are empty.
     */
    @BindView(R.id.value_ll_left) LinearLayout value_ll_left;
    @BindView(R.id.value_ll_right) LinearLayout value_ll_right;
    @BindView(R.id.value_left_player_tv) TextView value_left_player_tv;
    @BindView(R.id.value_right_player_tv) TextView value_right_player_tv;
    @BindView(R.id.value_more_holder_ll) LinearLayout value_more_holder_ll;

    /**
     * Hidden in onCreateView for a mixed pair of one hitter and one pitcher, because the
     * side-by-side projection columns only compare players of one kind.
     */
    @BindView(R.id.player_projections_holder_ll) LinearLayout player_projections_holder_ll;
    /**
     * Covers the screen until a download succeeds or fails; both callbacks hide it as their last
     * visible step.
     */
    @BindView(R.id.over_cover_rl) RelativeLayout over_cover_rl;

    @BindView(R.id.power_rankings_ll) LinearLayout power_rankings_ll;
    @BindView(R.id.summary_ll) LinearLayout summary_ll;

    APIService service;
    /**
     * The single analysis object taken from adds[0].drops[0] of the response. printImpact and
     * printSummary read it directly, so it must be assigned before either runs.
     */
    JSONObject data;
    AddDropPlayer add_player;
    AddDropPlayer drop_player;
    /**
     * Stays -1 when no curTeamId argument is given, and that value is then sent as it is in the
     * teamId query parameter.
     */
    int teamId = -1;
    boolean isAddDrop = true;
    /**
     * Pixels per density-independent pixel, read in onCreateView. Every size in code is multiplied
     * by it, so 30 dp becomes 90 px at density 3; it is 1 until onCreateView runs.
     */
    float screenDensity = 1;

    /**
     * The inflated root, kept so getTextView and the category and rank builders can look up views
     * by id.
     */
    private RelativeLayout view;
    /**
     * Filled by downloadData from the powerRankings array and then drawn by printPowerRankings. It
     * is cleared before each fill, so a repeated download does not keep teams from an earlier one.
     */
    ArrayList<PowerRankingsTeam> powerRankings = new ArrayList<>();
    /**
     * Set by printImpact from the response strings just before each value is shown.
     */
    double transactionChange = 0;
    double starterChange = 0;
    double benchChange = 0;
    /**
     * Team names from the response, each shown as one row by printValueMore. When the response
     * lacks a key, that list is left as it was.
     */
    ArrayList<String> teamsInterestedInDroppedPlayer = new ArrayList<>();
    ArrayList<String> teamsInterestedInAddedPlayer = new ArrayList<>();
    /**
     * One entry per category that survived the checkStat filter. printCategoryStats and
     * printCategoryRanks both walk this list in the same order, so their rows line up.
     */
    ArrayList<CategoryChanges> categoryChangeStat = new ArrayList<CategoryChanges>();
    /**
     * Set once in onCreateView from the two position strings. They are never both true, and both
     * stay false for a mixed pair, which hides the projections and keeps every category in
     * checkStat.
     */
    boolean bothHitters = false;
    boolean bothPitchers  = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The result is cast to RelativeLayout, so the top element of this layout must be one.
        view = (RelativeLayout) inflater.inflate(R.layout.waiver_assistant_final_fragment, container, false);
        // Binding has to come before any use of the annotated fields, including the visibility
        // change further down.
        ButterKnife.bind(this, view);
        // Every argument key is optional, and a missing one leaves its field at its default.
        if(getArguments() != null) {
            if(getArguments().getSerializable("add_player") != null) {
                add_player = (AddDropPlayer) getArguments().getSerializable("add_player");
            }
            if(getArguments().getSerializable("drop_player") != null) {
                drop_player = (AddDropPlayer) getArguments().getSerializable("drop_player");
            }
            // The id arrives as a String and is parsed here; a value that is not a number makes
            // Integer.parseInt throw a NumberFormatException.
            if(getArguments().getString("curTeamId") != null) {
                teamId = Integer.parseInt(getArguments().getString("curTeamId"));
            }
        }

        // Both players must have been supplied by now, since their position strings are read with
        // no null check. A position counts as pitching whenever its string contains P anywhere.
        if(add_player.position_id.contains("P") && drop_player.position_id.contains("P")) {
            bothPitchers = true;
        }

        if(!add_player.position_id.contains("P") && !drop_player.position_id.contains("P")) {
            bothHitters = true;
        }

        // Reaching here means one player is a pitcher and the other is not, so there is no
        // like-for-like projection table to show.
        if(!bothPitchers && !bothHitters) {
            player_projections_holder_ll.setVisibility(View.GONE);
        }

        // Density is read here, before any view is built in code, because every dp size used later
        // is multiplied by it.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenDensity = metrics.density;

        // true is passed only for two hitters. A mixed pair takes the same false branch as two
        // pitchers, and both branches ask for ROS projections.
        if(bothHitters) {
            loadProjections(true, ProjectionsType.ROS);
        } else {
            loadProjections(false, ProjectionsType.ROS);
        }

        return view;
    }


    /**
     * Runs the base class's loadPlayers first, then starts the waiver analysis request.
     */
    public void loadPlayers() {
        super.loadPlayers();
        downloadData();
    }

    /**
     * Needs only the two AddDropPlayer objects from the arguments, so it can run before the
     * analysis is parsed. The position line reads as the team id, a dash, then the full position.
     */
    public void printPlayers() {
        add_player_name_tv.setText(add_player.getPlayer_name());
        add_player_position_tv.setText(add_player.team_id + " - " + add_player.full_position_id);
        // Placeholder image, used when the player's square image URL is null or empty.
        String playerUrl = "https://images.example/images/photo_missing_square.jpg";
        if(add_player.getSquare_image_url() != null && !add_player.getSquare_image_url().equals("")) {
            playerUrl = add_player.getSquare_image_url();
        }
        // The corner radius is 35 dp converted to pixels, for example 70 px at density 2, with no
        // margin.
        Picasso.with(getActivity()).load(playerUrl).transform(new RoundedCornersTransformation((int) (35 * screenDensity), 0)).into(add_player_iv);


        drop_player_name_tv.setText(drop_player.getPlayer_name());
        drop_player_position_tv.setText(drop_player.team_id + " - " + drop_player.full_position_id);

        // Reset so the dropped player does not inherit the added player's URL when it has none of
        // its own.
        playerUrl = "https://images.example/images/photo_missing_square.jpg";
        if(drop_player.getSquare_image_url() != null && !drop_player.getSquare_image_url().equals("")) {
            playerUrl = drop_player.getSquare_image_url();
        }
        Picasso.with(getActivity()).load(playerUrl).transform(new RoundedCornersTransformation((int) (35 * screenDensity), 0)).into(drop_player_iv);
    }

    /**
     * Reads the three percentage strings from data in order. A missing key throws JSONException,
     * which leaves that label and every later one unchanged; for example, without benchLiftPercent
     * the first two still show.
     */
    public void printImpact() {
        try {
            transactionChange = Double.parseDouble(data.getString("powerLiftPercent"));
            printChange(transaction_tv, transactionChange);
            starterChange = Double.parseDouble(data.getString("startersLiftPercent"));
            printChange(starters_tv, starterChange);
            benchChange = Double.parseDouble(data.getString("benchLiftPercent"));
            printChange(bench_tv, benchChange);
        } catch (JSONException e) {

        }
    }

    public void printSummary() {
        try {
            //Power Ranking
            int standingsLift = data.optInt("standingsLift", 0);
            // optInt falls back to 0 when the key is absent or not a number, and that case shows
            // the "not enough" sentence.
            if(standingsLift == 0) {
                bad_pick_tv.setText("This change is not enough to move your team in the power rankings.");
            } else if(standingsLift > 0) {
                bad_pick_tv.setText("This transaction will move your team up " + standingsLift + " spots in the power rankings.");
            } else {
                // Math.abs turns a lift of -2 into "down 2 spots" rather than "down -2".
                bad_pick_tv.setText("This transaction will move your team down " + Math.abs(standingsLift) + " spots in the power rankings.");
            }
            //Categories
            JSONArray categories = data.getJSONArray("categories");
            JSONObject category;
            // If categories is missing, getJSONArray has already thrown to the outer catch,
            // leaving just the power-ranking sentence. These words cover counts 1 to 17 and are
            // indexed by count minus one.
            String[] arrsuffix = {"One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen"};
            for(int i = 0; i < categories.length(); i++) {
                // Each category has its own try, so one malformed entry is skipped and the rest
                // still produce rows.
                try {
                    category = categories.getJSONObject(i);
                    if(category.has("rank_change") && !category.getString("rank_change").isEmpty()) {
                        // A leading plus sign is removed before parsing, so "+3" is read as 3.
                        int rank_change = Helpers.parseInt(category.getString("rank_change").replace("+", ""));
                        // Only categories whose rank actually moves get a summary row.
                        if(rank_change != 0) {
                            String rank_after = category.getString("rank_after");
                            String rank_befor = category.getString("rank_before");
                            String name = category.getString("name");
                            String up = "up";
                            if(rank_change < 0) {
                                up = "down";
                            }

                            LinearLayout ll_main = new LinearLayout(getActivity());
                            ll_main.setGravity(Gravity.CENTER_VERTICAL);
                            // Each row is 30 dp high and holds a 12 dp check icon, with 20 dp
                            // before it and 8 dp after it. A text view then takes the remaining
                            // width through weight 1.
                            ll_main.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (30 * screenDensity)));
                            ll_main.setOrientation(LinearLayout.HORIZONTAL);
                            ImageView iv_check = new ImageView(getActivity());
                            LinearLayout.LayoutParams iv_params = new LinearLayout.LayoutParams((int) (12 * screenDensity), (int) (12 * screenDensity));
                            iv_params.setMargins((int) (20 * screenDensity), 0, (int) (8 * screenDensity), 0);
                            iv_check.setImageResource(R.drawable.gray_check);
                            iv_check.setLayoutParams(iv_params);
                            ll_main.addView(iv_check);
                            TextView tv_main = new TextView(getActivity());
                            LinearLayout.LayoutParams tv_params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
                            tv_params.setMargins(0, 0, (int) (8 * screenDensity), 0);
                            tv_main.setLayoutParams(tv_params);
                            // Adding the two gravity flags acts as a bitwise or because they
                            // occupy separate bits.
                            tv_main.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
                            tv_main.setTextColor(Color.parseColor("#5e5e5e"));
                            tv_main.setTextSize(10);
                            String spot = "spots";
                            if(Math.abs(rank_change) == 1) {
                                spot = "spot";
                            }
                            // rank_change is nonzero here, so the index is never below 0. Counts
                            // up to 17 become words and larger ones stay as digits: -3 gives
                            // "three" and 20 gives "20".
                            String amount = Math.abs(rank_change) <= arrsuffix.length ? arrsuffix[Math.abs(rank_change) - 1].toLowerCase() : String.valueOf(Math.abs(rank_change));
                            // Built as HTML so the direction, the amount and both ranks appear in
                            // bold. The name and ranks are inserted as they were received.
                            tv_main.setText(Html.fromHtml("Your " + name + " ranking will move " + "<b>" + up + " " + amount + " " + spot + "</b> from <b>" + rank_befor + "</b> to <b>" + rank_after + "</b>"));
                            ll_main.addView(tv_main);

                            summary_ll.addView(ll_main);
                        }
                    }
                } catch (JSONException e) {

                }
            }
        } catch (JSONException e) {
        }

    }

    public void printValueMore() {
        // The section disappears only when both lists are empty. If either list has entries, both
        // player names and both columns are shown, and one of the columns may be empty.
        if(teamsInterestedInAddedPlayer.size() == 0 && teamsInterestedInDroppedPlayer.size() == 0) {
            value_more_holder_ll.setVisibility(View.GONE);
        } else {
            value_left_player_tv.setText(add_player.getPlayer_name());
            value_right_player_tv.setText(drop_player.getPlayer_name());
            // Each team becomes a 25 dp row with 22 dp of left padding. Rows are appended to
            // whatever the column already holds.
            for(String str : teamsInterestedInAddedPlayer) {
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (25 * screenDensity)));
                textView.setPadding((int) (22 * screenDensity), 0, 0, 0);
                textView.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
                textView.setTextColor(Color.parseColor("#000000"));
                textView.setTextSize(11);
                textView.setText(str);
                value_ll_left.addView(textView);
            }

            for(String str : teamsInterestedInDroppedPlayer) {
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (25 * screenDensity)));
                textView.setPadding((int) (22 * screenDensity), 0, 0, 0);
                textView.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
                textView.setTextColor(Color.parseColor("#000000"));
                textView.setTextSize(11);
                textView.setText(str);
                value_ll_right.addView(textView);
            }
        }
    }

    /**
     * Formats a percentage with one decimal and picks the text color by sign. Positives get an
     * explicit plus and negatives keep the minus from formatting, so 3.14 shows "+3.1%" and -2.06
     * shows "-2.1%". Only an exact 0 gets the neutral color; -0.04 shows "-0.0%" in the negative
     * color. String.format uses the default locale, so the decimal separator follows the device
     * settings.
     */
    public void printChange(TextView view, double num) {
        String prefix = "";
        if(num > 0) {
            prefix = "+";
        }
        if(num > 0) {
            view.setTextColor(Color.parseColor("#005c1b"));
        } else if(num < 0) {
            view.setTextColor(Color.parseColor("#a90f21"));
        }else {
            view.setTextColor(Color.parseColor("#5E5E5E"));
        }
        view.setText(prefix + String.format("%.1f", num) + "%");
    }

    /**
     * Fills a table with a row for each player plus a difference row, only for two players of the
     * same kind. For a mixed pair it does nothing, since that holder was already hidden.
     */
    public void printPlayerProjections() {
        if(bothHitters || bothPitchers) {
            String[] projectionsArr;
            // Header labels are chosen by kind; for hitters, OBP replaces AVG when the league's
            // scoring categories contain 33.
            if(bothPitchers) {
                projectionsArr = new String[]{"VBR", "W", "SV", "K", "ERA", "WHIP"};
            } else {
                projectionsArr = new String[]{"VBR", "R", "HR", "RBI", "SB", "AVG"};
                if(team_data.current_league.getScoringCategories().contains(33)) {
                    projectionsArr = new String[]{"VBR", "R", "HR", "RBI", "SB", "OBP"};
                }
            }
            int count = 1;
            for(String stat : projectionsArr) {
                // Header cells are found by the composed names player_projections_column1 to
                // player_projections_column6, so the layout must define all six.
                TextView column = getTextView("player_projections_column" + count);
                column.setText(stat);
                count++;
            }

            // These are keys into the projections object, in the same order as the header labels.
            // The two arrays must stay aligned position by position.
            String[] projectionsValsArr = new String[]{"vbr", "runs", "hr", "rbi", "sb", "battingAverage"};
            if(bothPitchers) {
                projectionsValsArr = new String[]{"vbr", "wins", "saves", "k", "era", "whip"};
            } else if(team_data.current_league.getScoringCategories().contains(33)) {
                projectionsValsArr = new String[]{"vbr", "runs", "hr", "rbi", "sb", "obp"};
            }

            HashMap<String, Double> player1Stats = new HashMap<>();
            HashMap<String, Double> player2Stats = new HashMap<>();

            // i is 1 for the added player and 2 for the dropped one. It picks the row's resource
            // names and the map that receives that player's values.
            for(int i = 1; i < 3; i++) {
                Player player;
                if(i == 1) {
                    player = Helpers.getPlayer(add_player.player_id);
                } else {
                    player = Helpers.getPlayer(drop_player.player_id);
                }
                TextView player_name = getTextView("player_projections_player" + i + "_name");
                player_name.setText(player.getPlayer_name());
                count = 1;
                for(String stat : projectionsValsArr) {

                    TextView column = getTextView("player_projections_player" + i + "_column" + count);
                    // VBR comes from the player record rather than from the projections, and a
                    // value of 0 is shown as a dash. It is never put into the maps.
                    if(stat.equals("vbr")) {
                        if(player.realmGet$vbr() == 0) {
                            column.setText("-");
                        } else {
                            column.setText(player.realmGet$vbr() + "");
                        }
                    } else {
                        // Without projections, the cells keep whatever the layout holds, and 0 is
                        // recorded so the difference row still has a number to use.
                        if (player.realmGet$projectionsROS() != null) {
                            DecimalFormat df = new DecimalFormat("#.00");
                            DecimalFormat df2 = new DecimalFormat("#.000");
                            DecimalFormat df3 = new DecimalFormat("#.0");
                            double num = player.realmGet$projectionsROS().getDouble(stat);
                            if (i == 1) {
                                player1Stats.put(stat, num);
                            } else {
                                player2Stats.put(stat, num);
                            }
                            // ERA and WHIP show two decimals, while averages show three decimals
                            // with no leading zero, such as .286. Counting stats are truncated
                            // toward zero, so 23.8 runs shows as 23.
                            if (stat.equals("inningsPitched")) {
                                column.setText(df3.format(num));
                            } else if (stat.equals("whip") || stat.equals("era")) {
                                column.setText(df.format(num));
                            } else if (stat.equals("battingAverage") || stat.equals("obp")) {
                                column.setText(df2.format(num).replaceFirst("^0\\.", "."));
                            } else {
                                column.setText((int) num + "");
                            }
                        } else {
                            if (i == 1) {
                                player1Stats.put(stat, 0.0);
                            } else {
                                player2Stats.put(stat, 0.0);
                            }
                        }
                    }
                    count++;
                }
            }

            // The difference row is the added player's projection minus the dropped player's, in
            // the same formats as the rows above.
            count = 1;
            for(String stat : projectionsValsArr) {

                TextView column = getTextView("player_projections_sum_column" + count);
                // The first key is VBR, which has no entry in the maps, so its cell gets a fixed
                // placeholder. Unboxing a missing entry would throw.
                if(count == 1) {
                    column.setText("--");
                    count++;
                    continue;
                }
                double player1 = player1Stats.get(stat);
                double player2 = player2Stats.get(stat);
                DecimalFormat df = new DecimalFormat("#.00");
                DecimalFormat df2 = new DecimalFormat("#.000");
                DecimalFormat df3 = new DecimalFormat("#.0");
                // For example, 25 HR against 18 shows "+7". A positive total gets a plus sign and
                // zero gets none.
                double total = player1 - player2;
                String prefix = "";
                if(total > 0) {
                    prefix = "+";
                }

                if(stat.equals("inningsPitched")) {
                    column.setText(prefix + df3.format(total));
                } else if(stat.equals("whip") || stat.equals("era")) {
                    column.setText(prefix + df.format(total));
                } else if(stat.equals("battingAverage") || stat.equals("obp")) {
                    column.setText(prefix + df2.format(total).replaceFirst("^0\\.", "."));
                } else {
                    column.setText(prefix + (int) total + "");
                }

                count++;
            }
        }
    }

    /**
     * Resolves a view id from its resource name at run time, which lets the loops address numbered
     * cells. It only searches inside the inflated root.
     */
    public TextView getTextView(String variable) {
        int resID = getResources().getIdentifier(variable, "id", getActivity().getPackageName());
        TextView textView = view.findViewById(resID);

        return textView;
    }
    /**
     * Builds one row per kept category across four separate vertical columns: name, value before,
     * value after and a change cell. The columns are separate containers, so the rows only line up
     * because every cell is 30 dp high.
     */
    public void printCategoryStats() {
        LinearLayout ll_stat_col1 = view.findViewById(R.id.category_stat_column1);
        LinearLayout ll_stat_col2 = view.findViewById(R.id.category_stat_column2);
        LinearLayout ll_stat_col3 = view.findViewById(R.id.category_stat_column3);
        LinearLayout ll_stat_col4 = view.findViewById(R.id.category_stat_column4);

        for(CategoryChanges catStat : categoryChangeStat) {
            //Column 1
            TextView category1 = new TextView(getActivity());
            LinearLayout.LayoutParams linearParam1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (30 * screenDensity));
            linearParam1.setMargins(0, 0, (int) (15 * screenDensity), 0);
            category1.setLayoutParams(linearParam1);
            category1.setGravity(Gravity.CENTER_VERTICAL + Gravity.RIGHT);
            category1.setTextColor(Color.parseColor("#4a4a4a"));
            category1.setTypeface(null, Typeface.BOLD);
            category1.setTextSize(11);
            category1.setText(catStat.stat_name);
            ll_stat_col1.addView(category1);

            //Column 2
            TextView category2 = new TextView(getActivity());
            category2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (30 * screenDensity)));
            category2.setGravity(Gravity.CENTER_VERTICAL + Gravity.CENTER_HORIZONTAL);
            category2.setTextColor(Color.parseColor("#4a4a4a"));
            category2.setTextSize(11);
            category2.setText(catStat.value_before);
            ll_stat_col2.addView(category2);

            //Column 3
            TextView category3 = new TextView(getActivity());
            category3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (30 * screenDensity)));
            category3.setGravity(Gravity.CENTER_VERTICAL + Gravity.CENTER_HORIZONTAL);
            category3.setTextColor(Color.parseColor("#4a4a4a"));
            category3.setTextSize(11);
            category3.setText(catStat.value_after);
            ll_stat_col3.addView(category3);

            //Column 4
            RelativeLayout rl = new RelativeLayout(getActivity());
            // The change cell centers a horizontal arrow-and-text pair inside a 30 dp
            // RelativeLayout.
            rl.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (30 * screenDensity)));
            rl.setGravity(Gravity.CENTER_VERTICAL + Gravity.CENTER_HORIZONTAL);
            ll_stat_col4.addView(rl);
            LinearLayout linear = new LinearLayout(getActivity());
            linear.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            linearParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            linear.setLayoutParams(linearParams);
            linear.setGravity(Gravity.CENTER_VERTICAL + Gravity.CENTER_HORIZONTAL);
            rl.addView(linear);

            // An empty change leaves the cell blank. A first character of "-" picks the down arrow
            // with 1 dp of extra top margin; any other first character picks the up arrow.
            if(!catStat.value_change.isEmpty()) {
                ImageView arrow = new ImageView(getActivity());
                LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (String.valueOf(catStat.value_change.charAt(0)).equals("-")) {
                    arrow.setImageResource(R.drawable.rank_down);
                    arrowParams.setMargins(0, (int) (1 * screenDensity), (int) (5 * screenDensity), 0);
                    arrow.setLayoutParams(arrowParams);
                } else {
                    arrow.setImageResource(R.drawable.rank_up);
                    arrowParams.setMargins(0, 0, (int) (5 * screenDensity), 0);
                    arrow.setLayoutParams(arrowParams);
                }
                linear.addView(arrow);

                TextView value = new TextView(getActivity());
                value.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                value.setGravity(Gravity.CENTER_VERTICAL + Gravity.CENTER_HORIZONTAL);
                value.setTextColor(Color.parseColor("#4a4a4a"));
                value.setTextSize(11);
                // Only minus signs are removed, so "-0.012" shows as "0.012" beside a down arrow,
                // while "+3" keeps its plus.
                value.setText(catStat.value_change.replace("-", ""));
                linear.addView(value);
            }
        }


        // The rank table is built from the same list right after the stats table, so one call
        // draws both.
        printCategoryRanks();
    }

    /**
     * Uses the same four-column layout as printCategoryStats, but shows the ranks and the integer
     * rank_change instead of the value strings.
     */
    public void printCategoryRanks() {
        LinearLayout ll_rank_col1 = view.findViewById(R.id.category_rank_column1);
        LinearLayout ll_rank_col2 = view.findViewById(R.id.category_rank_column2);
        LinearLayout ll_rank_col3 = view.findViewById(R.id.category_rank_column3);
        LinearLayout ll_rank_col4 = view.findViewById(R.id.category_rank_column4);

        for(CategoryChanges catStat : categoryChangeStat) {
            //Column 1
            TextView ranking1 = new TextView(getActivity());
            LinearLayout.LayoutParams linearParam1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (30 * screenDensity));
            linearParam1.setMargins(0, 0, (int) (15 * screenDensity), 0);
            ranking1.setLayoutParams(linearParam1);
            ranking1.setGravity(Gravity.CENTER_VERTICAL + Gravity.RIGHT);
            ranking1.setTextColor(Color.parseColor("#4a4a4a"));
            ranking1.setTypeface(null, Typeface.BOLD);
            ranking1.setTextSize(11);
            ranking1.setText(catStat.stat_name);
            ll_rank_col1.addView(ranking1);

            //Column 2
            TextView ranking2 = new TextView(getActivity());
            ranking2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (30 * screenDensity)));
            ranking2.setGravity(Gravity.CENTER_VERTICAL + Gravity.CENTER_HORIZONTAL);
            ranking2.setTextColor(Color.parseColor("#4a4a4a"));
            ranking2.setTextSize(11);
            ranking2.setText(catStat.rank_before);
            ll_rank_col2.addView(ranking2);

            //Column 3
            TextView ranking3 = new TextView(getActivity());
            ranking3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (30 * screenDensity)));
            ranking3.setGravity(Gravity.CENTER_VERTICAL + Gravity.CENTER_HORIZONTAL);
            ranking3.setTextColor(Color.parseColor("#4a4a4a"));
            ranking3.setTextSize(11);
            ranking3.setText(catStat.rank_after);
            ll_rank_col3.addView(ranking3);

            //Column 4
            RelativeLayout cat_rank_rl = new RelativeLayout(getActivity());
            cat_rank_rl.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (30 * screenDensity)));
            cat_rank_rl.setGravity(Gravity.CENTER_VERTICAL + Gravity.CENTER_HORIZONTAL);
            ll_rank_col4.addView(cat_rank_rl);
            LinearLayout linear = new LinearLayout(getActivity());
            linear.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            linearParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            linear.setLayoutParams(linearParams);
            linear.setGravity(Gravity.CENTER_VERTICAL + Gravity.CENTER_HORIZONTAL);
            cat_rank_rl.addView(linear);

            // A rank change of 0 leaves the cell blank. -2 shows a down arrow with "2", and 2
            // shows an up arrow with "2".
            if(catStat.rank_change != 0) {
                ImageView arrow = new ImageView(getActivity());
                LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (catStat.rank_change < 0) {
                    arrow.setImageResource(R.drawable.rank_down);
                    arrowParams.setMargins(0, (int) (1 * screenDensity), (int) (5 * screenDensity), 0);
                    arrow.setLayoutParams(arrowParams);
               } else {
                    arrow.setImageResource(R.drawable.rank_up);
                    arrowParams.setMargins(0, 0, (int) (5 * screenDensity), 0);
                    arrow.setLayoutParams(arrowParams);
                }
                linear.addView(arrow);

                TextView value = new TextView(getActivity());
                value.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                value.setGravity(Gravity.CENTER_VERTICAL + Gravity.CENTER_HORIZONTAL);
                value.setTextColor(Color.parseColor("#4a4a4a"));
                value.setTextSize(11);
                value.setText(String.valueOf(catStat.rank_change).replace("-", ""));
                linear.addView(value);
            }
        }
    }

    /**
     * Inflates one row per team in list order and attaches each to power_rankings_ll before
     * filling it in.
     */
    public void printPowerRankings() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        for(PowerRankingsTeam pRankTeam : powerRankings) {
            View powerRankView = inflater.inflate(R.layout.waiver_assistant_power_rankings_row, power_rankings_ll, false);
            power_rankings_ll.addView(powerRankView);

            RelativeLayout inner_rl = powerRankView.findViewById(R.id.inner_rl);
            TextView team_rank_tv = powerRankView.findViewById(R.id.team_rank_tv);
            TextView team_name_tv = powerRankView.findViewById(R.id.team_name_tv);
            TextView points_tv = powerRankView.findViewById(R.id.points_tv);
            TextView rank_change = powerRankView.findViewById(R.id.rank_change_tv);
            RelativeLayout power_rankings_inner_rl = powerRankView.findViewById(R.id.power_rankings_inner_rl);

            int rank = pRankTeam.rank;
            team_rank_tv.setText(rank + "");
            team_name_tv.setText(pRankTeam.team_name);
            points_tv.setText(pRankTeam.point_total + "");
            // The bar width comes from the layout weight, which is percent times 100, truncated. A
            // team at 80% of the highest score gets weight 80, and the top team gets 100.
            int weight = (int) (pRankTeam.percent * 100);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) power_rankings_inner_rl.getLayoutParams();
            lp.weight = weight;
            power_rankings_inner_rl.setLayoutParams(lp);

            // Only the user's row is recolored by the sign of its change and shows that change.
            // For example, 1.5 gives "+1.5%" on the positive background, while the other rows keep
            // their layout defaults.
            if(pRankTeam.isUser) {
                if(pRankTeam.change > 0) {
                    inner_rl.setBackgroundColor(Color.parseColor("#008746"));
                } else if(pRankTeam.change < 0) {
                    inner_rl.setBackgroundColor(Color.parseColor("#a90f21"));
                } else {
                    inner_rl.setBackgroundColor(Color.parseColor("#666666"));
                }

                String plus = "";
                if(pRankTeam.change > 0) {
                    plus = "+";
                }
                rank_change.setText(plus + String.format("%.1f%%", pRankTeam.change));
                team_name_tv.setTextColor(Color.WHITE);
                team_rank_tv.setTextColor(Color.WHITE);
                points_tv.setTextColor(Color.WHITE);
                rank_change.setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops delivery of events from team_data.bus to this fragment once its views have been
        // destroyed.
        team_data.bus.unregister(this);
    }

    public void downloadData() {
            // Any indicator left from an earlier call is dismissed first, so only one is on
            // screen.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            pDialog = Helpers.showLoadingIndidcator(getActivity(), "Analyzing Waiver Move");

            // The query carries team_data.curFpKey, the added and dropped player ids, and the team
            // id, which is -1 when no team was given.
            FPNetwork net = new FPNetwork(FPNetwork.getP1Server(), "api/getLeagueWaiverJSON?key=" + team_data.curFpKey + "&adds=" + add_player.player_id + "&drops=" + drop_player.player_id + "&teamId=" + teamId, new FPNetwork.NetworkCallbackInterface() {
                @Override
                public void onDownloadFinished(final JSONObject result) {
                    // The callback can arrive after the fragment has been detached. getActivity is
                    // then null and the result is dropped.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // All the work below touches views, so it is posted to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();
                            // Player cards are drawn before parsing, so they appear even when the
                            // analysis below is malformed.
                            printPlayers();
                            try {
                                // Only the first add and its first drop are read, matching the
                                // single add and single drop in the request.
                                JSONObject mainObject = result.getJSONArray("adds").getJSONObject(0).getJSONArray("drops").getJSONObject(0);
                                data = mainObject;
                                // data must be set before these two, which read it directly.
                                printImpact();
                                printSummary();
                                if(data.has("teamsInterestedInAddedPlayer")) {
                                    JSONArray tempArray1 = data.getJSONArray("teamsInterestedInAddedPlayer");
                                    // Each list is cleared only when its key is present, then
                                    // refilled in response order.
                                    teamsInterestedInAddedPlayer.clear();
                                    for(int i = 0; i < tempArray1.length(); i++) {
                                        teamsInterestedInAddedPlayer.add(tempArray1.getString(i));
                                    }
                                }
                                if(data.has("teamsInterestedInDroppedPlayer")) {
                                    JSONArray tempArray2 = data.getJSONArray("teamsInterestedInDroppedPlayer");
                                    teamsInterestedInDroppedPlayer.clear();
                                    for(int i = 0; i < tempArray2.length(); i++) {
                                        teamsInterestedInDroppedPlayer.add(tempArray2.getString(i));
                                    }
                                }
                                printValueMore();
                                if(data.has("categories")) {
                                    JSONArray categories = data.getJSONArray("categories");
                                    categoryChangeStat.clear();
                                    for (int i = 0; i < categories.length(); i++) {
                                        JSONObject category = categories.getJSONObject(i);
                                        // A malformed category is skipped, the rest are still shown
                                        try {
                                            // A category is kept when it has rank_change and
                                            // either has no name or passes checkStat. This drops
                                            // pitching categories for two hitters, and hitting
                                            // categories for two pitchers.
                                            if (category.has("rank_change") && (!category.has("name") || checkStat(category.getString("name")))) {
                                                CategoryChanges change = new CategoryChanges();
                                                // An empty rank_change string leaves the field
                                                // unassigned here.
                                                if(!category.getString("rank_change").isEmpty()) {
                                                    change.rank_change = Helpers.parseInt(category.getString("rank_change"));
                                                }
                                                // getString supplies "" for any missing key, so one
                                                // absent field does not drop the whole category.
                                                change.rank_before = getString(category, "rank_before");
                                                change.rank_after = getString(category, "rank_after");
                                                change.stat_name = getString(category, "name");
                                                change.value_before = getString(category, "value_before");
                                                change.value_after = getString(category, "value_after");
                                                change.value_change = getString(category, "value_change");
                                                categoryChangeStat.add(change);
                                            }
                                        } catch (JSONException e) {
                                        }
                                    }
                                    // Drawn only when categories exist; otherwise the four columns
                                    // stay as the layout defines them.
                                    printCategoryStats();
                                }
                                if(data.has("powerRankings")) {
                                    JSONArray powerRankingsArray = data.getJSONArray("powerRankings");
                                    powerRankings.clear();
                                    JSONObject powerRankObject;
                                    // The first pass finds the highest score, with percent signs
                                    // stripped (so "85.5%" reads as 85.5), to scale the bars
                                    // against. Because it starts at 0, only positive scores can
                                    // raise it.
                                    double highestScore = 0;
                                    for(int i = 0; i < powerRankingsArray.length(); i++) {
                                        powerRankObject = powerRankingsArray.getJSONObject(i);
                                        if(powerRankObject.has("score")) {
                                            double score = Double.parseDouble(powerRankObject.getString("score").replace("%", ""));
                                            if (score > highestScore) {
                                                highestScore = score;
                                            }
                                        }
                                    }
                                    for(int i = 0; i < powerRankingsArray.length(); i++) {
                                        powerRankObject = powerRankingsArray.getJSONObject(i);
                                        PowerRankingsTeam team = new PowerRankingsTeam();
                                        String name = getString(powerRankObject, "name");
                                        String score = getString(powerRankObject, "score");
                                        try {
                                            // A missing rank or teamId falls back to 0 or the
                                            // empty string, instead of ending the whole parse.
                                            team.rank = powerRankObject.getInt("rank");
                                        } catch (JSONException e) {
                                            team.rank = 0;
                                        }
                                        try {
                                            team.team_id = powerRankObject.getInt("teamId") + "";
                                        } catch (JSONException e) {
                                            team.team_id = "";
                                        }
                                        if (powerRankObject.has("isUser") && powerRankObject.getBoolean("isUser")) {
                                            team.isUser = true;
                                            // The user's change is the overall powerLiftPercent
                                            // with any plus removed, so "+2.4" becomes 2.4.
                                            if(data.has("powerLiftPercent")) {
                                                team.change = Double.parseDouble(data.getString("powerLiftPercent").replace("+", ""));
                                            }
                                        }
                                        team.team_name = name;
                                        // An empty score counts as 0. percent is this score over
                                        // the highest one, so 80 against 100 gives 0.8.
                                        team.point_total = score.isEmpty() ? 0 : Double.parseDouble(score.replace("%", ""));
                                        team.percent = team.point_total / highestScore;
                                        powerRankings.add(team);
                                    }
                                    printPowerRankings();
                                }
                            } catch (JSONException e) {
                            }
                            // These two steps sit outside the try, so projections are drawn and
                            // the cover is hidden even when a JSONException cut the parsing short.
                            printPlayerProjections();
                            over_cover_rl.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onDownloadFailed(String result) {
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Dismisses the indicator if one exists, removes the cover and shows a
                            // short toast. Nothing else on the screen is filled on this path.
                            if (pDialog != null) {
                                pDialog.dismiss();
                            }
                            over_cover_rl.setVisibility(View.GONE);
                            Toast.makeText(activity, "Unable to analyze waiver move", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            // The request starts here and both callbacks run later, so code that follows this call
            // cannot assume data has been loaded.
            net.download();
    }

    /**
     * Returns the value for a key as a string, or "" when the key is missing. Callers can then
     * fill several fields without wrapping each read in its own try.
     */
    public String getString(JSONObject jsonObject, String get) {
        String finalString = "";
        try {
            finalString = jsonObject.getString(get);
        } catch(JSONException e) {
            finalString = "";
        }
        return finalString;
    }

    /**
     * Returns false for categories of the other kind: pitching names when both players are
     * hitters, and hitting names when both are pitchers. For a mixed pair, and for any name not
     * listed here, it returns true.
     */
    public boolean checkStat(String stat) {
        if(bothHitters && (stat.equals("W") || stat.equals("SV") || stat.equals("K") || stat.equals("ERA") || stat.equals("WHIP") || stat.equals("QS") || stat.equals("SV+H"))) {
            return false;
        } else if(bothPitchers && (stat.equals("R") || stat.equals("HR") || stat.equals("RBI") || stat.equals("SB") || stat.equals("AVG") || stat.equals("OBP"))) {
            return false;
        }
        return true;
    }
}
