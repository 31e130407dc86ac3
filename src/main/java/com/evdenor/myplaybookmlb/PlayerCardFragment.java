/*
 * Shows one player's card. It looks up the player from the id passed in the fragment arguments and
 * fills the header views bound by ButterKnife: photo, position and team, three consensus ranks,
 * and today's lineup or injury status. It then downloads news, expert notes and stat sections and
 * appends them as cards to player_section_holder, in the order news, notes, stats. onCreateView
 * must set screenDensity before loadPlayerData runs, because every view built in code converts its
 * dp sizes with it. The download callbacks post back to the UI thread through the activity
 * captured before the request, and they share pDialog, which loadPlayerData opens and each
 * callback closes.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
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

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenor.myplaybookmlb.PlayerCardSections.PlayerCardSectionProjections;
import com.evdenor.myplaybookmlb.realm.ECRRankings;
import com.evdenor.myplaybookmlb.realm.Game;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.leo.simplearcloader.SimpleArcDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerCardFragment extends Fragment {


    @BindView(R.id.pc_player_name_tv)
    TextView pc_player_name_tv;
    @BindView(R.id.pc_player_team_name_tv)
    TextView pc_player_team_name_tv;
    @BindView(R.id.pc_player_iv)
    ImageView pc_player_iv;
    @BindView(R.id.pc_ecr_tv)
    TextView pc_ecr_tv;
    @BindView(R.id.pc_best_ecr_tv)
    TextView pc_best_ecr_tv;
    @BindView(R.id.pc_worst_ecr_tv)
    TextView pc_worst_ecr_tv;

    @BindView(R.id.status_tv)
    TextView status_tv;
    @BindView(R.id.player_section_holder)
    LinearLayout player_section_holder;


    /**
     * Loading dialog assigned anew on each loadPlayerData call and dismissed by whichever download
     * callback fires for that request.
     */
    SimpleArcDialog pDialog;

    /**
     * Root of the inflated layout, kept so it can serve as the ButterKnife binding source and be
     * returned from onCreateView.
     */
    RelativeLayout view;
    /**
     * Pixels per dp for the default display; at a density of 2.0 a 20 dp margin becomes 40 px. It
     * is zero until onCreateView sets it, so views built before then would get zero-sized margins.
     */
    public float screenDensity;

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
        view = (RelativeLayout) inflater.inflate(R.layout.player_card_fragment, container, false);

        // Binding has to happen before loadPlayerData, because that method writes straight into
        // the bound views.
        ButterKnife.bind(this, view);

        // Density is read from the window's default display, and it feeds every dp-to-pixel
        // conversion in the view builder methods below.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenDensity = metrics.density;

        // The caller is expected to supply a player_id string in the arguments; without one
        // nothing is loaded and the layout keeps its defaults.
        String player_id = getArguments().getString("player_id");
        if (player_id != null) {
            Player player = Helpers.getPlayer(player_id);

            // loadPlayerData runs first, so an injury status written below replaces whatever
            // lineup text it put in status_tv.
            loadPlayerData(player);

            TeamData teamData = TeamData.getInstance();
            // Status codes are keyed by the player id as a string; a player with no entry keeps
            // the lineup status.
            if (teamData.player_status.get(player.getPlayer_id() + "") != null) {
                String playerStatus = teamData.player_status.get(player.getPlayer_id() + "");

                // Single-letter codes are expanded to words, and any other code is shown
                // unchanged, so an unknown 'X' displays as 'X'.
                if (playerStatus.equals("P")) {
                    playerStatus = "Probable";
                } else if (playerStatus.equals("S")) {
                    playerStatus = "Suspended";
                } else if (playerStatus.equals("O")) {
                    playerStatus = "Out";
                } else if (playerStatus.equals("Q")) {
                    playerStatus = "Questionable";
                } else if (playerStatus.equals("D")) {
                    playerStatus = "Doubtful";
                }

                // The status is wrapped in a red font tag and rendered through Html.fromHtml, so
                // the span shows red even if setTextColor picked green earlier.
                String playerName = "<font color=\"#ff0000\">" + playerStatus + "</font>";
                status_tv.setText(Html.fromHtml(playerName));
            }
        }

        return view;
    }

    /**
     * Fills the header from the local Player record, then starts the download whose callbacks
     * append the news, notes and stat cards. Each call adds more sections to
     * player_section_holder; it never clears the ones already there.
     */
    public void loadPlayerData(Player player) {

        String image_url = "";
        // Defensive units (position DST) get a team logo built from the team id, an empty image
        // URL gets a placeholder image, and otherwise the player's own URL is used.
        if (player.getEligiblePositionId().equals("DST")) {
            image_url = "http://images.example/images/nfl/teams/100x100/" + player.realmGet$team_id() + ".png";

        } else if ("".equals(player.realmGet$image_url())) {
            image_url = "http://images.example/images/photo_missing.jpg";

        } else {
            image_url = player.realmGet$image_url();
        }
        if (!image_url.equals("")) {
            // Requests the larger rendition by rewriting the size token, so a URL containing 70x70
            // becomes one with 210x210; URLs without the token are left as they are.
            image_url = image_url.replace("70x70", "210x210");
            Picasso.with(getActivity()).load(image_url).into(pc_player_iv);
        }

        // The second header line is the position, a dash, then the team id coloured blue through
        // an HTML font tag.
        String playerRankName = player.getEligiblePositionId() + " - <font color=\"#2283f6\">" + player.realmGet$team_id() + "</font>";
        pc_player_team_name_tv.setText(Html.fromHtml(playerRankName));
        pc_player_name_tv.setText(player.getPlayer_name());

        // A dash is the fallback for each rank and stays when the ranking record is missing or its
        // POS_ALL value is 0.
        pc_ecr_tv.setText("-");
        pc_best_ecr_tv.setText("-");
        pc_worst_ecr_tv.setText("-");


        // get ECR ranking
        ECRRankings ecrMin = player.getRankEcrMin();
        // A POS_ALL of 0 counts as no rank, while a value of 12 is shown as '#12'.
        if (ecrMin != null && ecrMin.realmGet$POS_ALL() != 0) {
            pc_best_ecr_tv.setText("#" + ecrMin.realmGet$POS_ALL());
        }

        ECRRankings ecrMax = player.getRankEcrMax();
        if (ecrMax != null && ecrMax.realmGet$POS_ALL() != 0) {
            pc_worst_ecr_tv.setText("#" + ecrMax.realmGet$POS_ALL());
        }

        ECRRankings ecr = player.getRankEcr();
        if (ecr != null && ecr.realmGet$POS_ALL() != 0) {
            pc_ecr_tv.setText("#" + ecr.realmGet$POS_ALL());
        }


        // get player status;
        TeamData teamData = TeamData.getInstance();
        // '--' stays when no game for today is found, when a pitcher is not the probable starter,
        // or when the lineup check gives neither InLineup nor NotInLineup.
        status_tv.setText("--");
        Game playerGame = null;
        // Games are keyed by team id joined to today's date as formatted by Helpers.formatDateURL,
        // so only today's game for the player's team is considered.
        if (teamData.playerGames.get(player.getTeam_id() + Helpers.formatDateURL(Helpers.Today())) != null) {
            playerGame = teamData.playerGames.get(player.getTeam_id() + Helpers.formatDateURL(Helpers.Today()));


            // Any position containing 'P' takes the pitcher path. The player is marked Starting
            // only if his id matches the probable pitcher for his side: the home side when his
            // team id equals the home team id, the away side otherwise.
            if (player.getEligiblePositionId().contains("P")) {
                if (player.realmGet$team_id().equals(playerGame.realmGet$home_team_id())) {
                    if (playerGame.realmGet$home_probable_id() == player.realmGet$player_id()) {
                        status_tv.setTextColor(Color.parseColor("#468847"));
                        status_tv.setText("Starting");

                    }
                } else {
                    if (playerGame.realmGet$away_probable_id() == player.realmGet$player_id()) {
                        status_tv.setTextColor(Color.parseColor("#468847"));
                        status_tv.setText("Starting");

                    }
                }
            } else {
                // Other players are checked against the game's lineup: InLineup shows green 'In
                // Lineup', and NotInLineup shows red 'Out'.
                if (playerGame.checkPlayerLineup(player) == Game.LineupStatus.InLineup) {
                    status_tv.setTextColor(Color.parseColor("#468847"));
                    status_tv.setText("In Lineup");
                } else if (playerGame.checkPlayerLineup(player) == Game.LineupStatus.NotInLineup) {
                    status_tv.setTextColor(Color.parseColor("#b94a48"));
                    status_tv.setText("Out");
                }
            }
        }
        // The activity is captured now so the callbacks can still post to the UI thread after the
        // fragment is detached, when getActivity() would return null.
        final Activity activity = getActivity();
        pDialog = Helpers.showLoadingIndidcator(getActivity(), "Downloading Player Data");
        TeamData.getInstance();

        // The request asks for the news, notes, stats, projections, points and matchup cards for
        // this player id. The callback decides which of these parts are actually drawn.
        FPNetwork fpNetwork = new FPNetwork(FPNetwork.PartnersServer, "api/v1/mlb-player.php?api_key=YOUR_API_KEY&cards=news:notes:stats:projections:points:matchup&player=" + player.realmGet$player_id(), new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(final JSONObject result) {
                // Parsing runs on the UI thread because it adds views. This runnable is queued
                // before the dismiss runnable below, so the dialog closes only after the sections
                // are attached.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Drawing is skipped if the fragment was detached while the download was
                        // running.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            // Only the first news item is shown, and an empty array adds no news
                            // card.
                            if (result.has("news")) {
                                JSONArray newsarr = result.getJSONArray("news");
                                if (newsarr.length() > 0) {
                                    printNews(newsarr.getJSONObject(0));
                                }
                            }

                            // print notes
                            if (result.has("notes")) {
                                JSONObject notearr = result.getJSONObject("notes");

                                // find the latest note timestamp
                                int max_timestamp = 0;
                                // Notes is an object of note objects keyed by id. max_timestamp
                                // starts at 0, so an empty object leaves nothing to print in the
                                // passes below.
                                Iterator<String> iter2 = notearr.keys();
                                while (iter2.hasNext()) {
                                    String key = iter2.next();
                                    JSONObject notes = notearr.getJSONObject(key);
                                    int timestamp = notes.getInt("published_timestamp");
                                    if (timestamp > max_timestamp) {
                                        max_timestamp = timestamp;
                                    }
                                }

                                // prefer a EvdeNor note, otherwise the latest one
                                boolean check_printed = false;
                                // The first note whose expert_name contains the fixed marker wins
                                // regardless of its age, and at most one note is printed.
                                iter2 = notearr.keys();
                                while (iter2.hasNext()) {
                                    String key = iter2.next();
                                    JSONObject notes = notearr.getJSONObject(key);
                                    String expert_name = notes.getString("expert_name");
                                    if (expert_name.contains("EvdeNor")) {
                                        printNotes(notearr.getJSONObject(key));
                                        check_printed = true;
                                        break;
                                    }
                                }

                                // The fallback prints the first note whose timestamp equals the
                                // maximum; with notes at 100 and 200, the note at 200 is printed.
                                if (!check_printed) {
                                    iter2 = notearr.keys();
                                    while (iter2.hasNext()) {
                                        String key = iter2.next();
                                        JSONObject notes = notearr.getJSONObject(key);
                                        int timestamp = notes.getInt("published_timestamp");
                                        if (timestamp == max_timestamp) {
                                            printNotes(notearr.getJSONObject(key));
                                            break;
                                        }
                                    }
                                }

                            }

                            // Stat cards are drawn only when default_stats is present, and that
                            // array is handed to every section. A missing stats array throws here
                            // and is logged in the catch below.
                            if (result.has("default_stats")) {
                                JSONArray default_stats = result.getJSONArray("default_stats");
                                ArrayList<JSONObject> stats_arr = new ArrayList<>();

                                // add projections first
                                for (int i = 0; i < result.getJSONArray("stats").length(); i++) {
                                    // Projection entries that carry a stats object are attached as
                                    // they are met. Entries of type 'stats' are held back, and
                                    // entries of any other type are dropped.
                                    JSONObject ststat = result.getJSONArray("stats").getJSONObject(i);
                                    if (ststat.getString("type").equals("projections")) {
                                        if (ststat.has("stats") && ststat.optJSONObject("stats") != null) {
                                            PlayerCardSectionProjections local_section = new PlayerCardSectionProjections(getActivity(), ststat, player, default_stats);
                                            player_section_holder.addView(local_section);
                                        }
                                    } else {
                                        if (ststat.optString("type", "").equals("stats")) {
                                            stats_arr.add(ststat);
                                        }
                                    }
                                }

                                if (stats_arr.size() > 0) {
                                    // reverse the order
                                    Collections.reverse(stats_arr);
                                    // Held-back stats go after all projections, in reverse array
                                    // order; [stats A, projections P, stats B] is shown as P, B,
                                    // A.
                                    for (JSONObject lstat : stats_arr) {

                                        PlayerCardSectionProjections local_section = new PlayerCardSectionProjections(getActivity(), lstat, player, default_stats);
                                        player_section_holder.addView(local_section);

                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A parse error stops the remaining sections, but cards already
                            // attached stay on screen.
                            Log.e("default_stats", e.getMessage());
                        }
                    }
                });

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // This runs after the drawing runnable, so the dialog closes even when
                        // drawing was skipped or hit a parse error.
                        pDialog.dismiss();
                    }
                });
            }

            @Override
            public void onDownloadFailed(final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is closed first, and the alert is shown only while the
                        // fragment is still attached.
                        pDialog.dismiss();
                        if (getActivity() != null) {
                            FPNetwork.createAlert("Network Error", result, getActivity());
                        }
                    }
                });

            }
        });
        fpNetwork.download();

    }


    /**
     * Builds the single Expert Notes card: a header, the note text, then a row with the expert
     * name on the left and the relative age on the right. The card is attached only as the last
     * step, so a JSONException leaves nothing half-built on screen.
     */
    public void printNotes(JSONObject notes) {
        try {
            LinearLayout layout_holder = getSectionHolder(LinearLayout.VERTICAL);
            layout_holder.addView(printHeader("Expert Notes"));

            if (notes.has("note")) {
                TextView note_content = prinText(notes.getString("note"), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 13, Color.parseColor("#666666"), Typeface.NORMAL, new int[]{20, 0, 20, 7});
                layout_holder.addView(note_content);
            }
            // add bottom row with author and timestamp
            LinearLayout layout_bottom = new LinearLayout(getActivity());
            LinearLayout.LayoutParams layout_bottom_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout_bottom_lp.setMargins((int) (20 * screenDensity), (int) (8 * screenDensity), (int) (20 * screenDensity), (int) (20 * screenDensity));
            layout_bottom.setLayoutParams(layout_bottom_lp);
            layout_bottom.setOrientation(LinearLayout.HORIZONTAL);


            int color = Color.parseColor("#666666");
            // Zero width plus the weight set below lets the author take all the space the
            // timestamp leaves, which pushes the time to the right edge.
            TextView news_author = prinText("", 0, LinearLayout.LayoutParams.WRAP_CONTENT, 11, color, Typeface.NORMAL, new int[]{0, 0, 0, 0});
            if (notes.has("expert_name")) {
                news_author.setText(notes.getString("expert_name"));
            }

            LinearLayout.LayoutParams timestamp_ll = (LinearLayout.LayoutParams) news_author.getLayoutParams();
            timestamp_ll.weight = 1;
            news_author.setLayoutParams(timestamp_ll);

            TextView news_timestamp = prinText("", LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 11, color, Typeface.NORMAL, new int[]{0, 0, 0, 0});
            if (notes.has("published_timestamp")) {
                // Timestamps are in seconds, and multiplying by the long 1000l keeps the product
                // in long range; 1,500,000,000 seconds times 1000 would overflow an int.
                Date timeStamp = new Date(notes.getInt("published_timestamp") * 1000l);
                news_timestamp.setText(Helpers.getTimeAgo(timeStamp));
            }


            layout_bottom.addView(news_author);
            layout_bottom.addView(news_timestamp);

            layout_holder.addView(layout_bottom);

            player_section_holder.addView(layout_holder);

        } catch (JSONException e) {

        }
    }

    /**
     * Builds the Recent News card from one news object: a header, bold title, quote, a fixed
     * Fantasy Impact label, its content, and the author and time row. Optional fields missing from
     * the object are skipped, but the label is added every time.
     */
    public void printNews(JSONObject news) {
        LinearLayout layout_holder;
        try {
            layout_holder = getSectionHolder(LinearLayout.VERTICAL);
            RelativeLayout header = printHeader("Recent News");
            layout_holder.addView(header);

            if (news.has("title")) {
                TextView news_title = prinText(news.getString("title"), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 14, Color.parseColor("#212121"), Typeface.BOLD, new int[]{20, 13, 20, 7});
                layout_holder.addView(news_title);

            }
            // add news quote
            if (news.has("quote")) {
                TextView news_quote = prinText(news.getString("quote"), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 13, Color.parseColor("#666666"), Typeface.NORMAL, new int[]{20, 0, 20, 7});
                layout_holder.addView(news_quote);
            }

            // add Fantasy Impact
            TextView news_faimpact = prinText("Fantasy Impact", LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 13, Color.parseColor("#666666"), Typeface.BOLD, new int[]{20, 0, 20, 7});
            layout_holder.addView(news_faimpact);

            if (news.has("content")) {
                TextView news_faimpact_content = prinText(news.getString("content"), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 13, Color.parseColor("#666666"), Typeface.NORMAL, new int[]{20, 0, 20, 7});
                layout_holder.addView(news_faimpact_content);
            }

            // add bottom row with author and timestamp
            LinearLayout layout_bottom = new LinearLayout(getActivity());
            LinearLayout.LayoutParams layout_bottom_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout_bottom_lp.setMargins((int) (20 * screenDensity), (int) (8 * screenDensity), (int) (20 * screenDensity), (int) (20 * screenDensity));
            layout_bottom.setLayoutParams(layout_bottom_lp);
            layout_bottom.setOrientation(LinearLayout.HORIZONTAL);


            int color = Color.parseColor("#666666");
            // Uses the same weighted row as printNotes, so the author stretches and the timestamp
            // sits at the right edge.
            TextView news_author = prinText("", 0, LinearLayout.LayoutParams.WRAP_CONTENT, 11, color, Typeface.NORMAL, new int[]{0, 0, 0, 0});
            if (news.has("author")) {
                news_author.setText(news.getString("author"));
            }

            LinearLayout.LayoutParams timestamp_ll = (LinearLayout.LayoutParams) news_author.getLayoutParams();
            timestamp_ll.weight = 1;
            news_author.setLayoutParams(timestamp_ll);

            TextView news_timestamp = prinText("", LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 11, color, Typeface.NORMAL, new int[]{0, 0, 0, 0});
            if (news.has("published_timestamp")) {
                Date timeStamp = new Date(news.getInt("published_timestamp") * 1000l);
                news_timestamp.setText(Helpers.getTimeAgo(timeStamp));
            }


            layout_bottom.addView(news_author);
            layout_bottom.addView(news_timestamp);

            layout_holder.addView(layout_bottom);

            // The card is attached last, so a JSONException thrown while reading fields leaves it
            // out entirely.
            player_section_holder.addView(layout_holder);


        } catch (JSONException e) {

        }


    }


    /**
     * Creates a TextView for a LinearLayout parent. with and height are raw layout sizes
     * (MATCH_PARENT, WRAP_CONTENT or pixels), fontSize is in sp, and the paddings are applied as
     * margins in dp, ordered left, top, right, bottom. For example, {20, 13, 20, 7} at density 2
     * gives 40, 26, 40 and 14 px. The array needs at least four values.
     */
    public TextView prinText(String s, int with, int height, int fontSize, int color, int style, int[] paddings) {
        TextView text_to = new TextView(getActivity());
        LinearLayout.LayoutParams Textto_lv = new LinearLayout.LayoutParams(with, height);
        Textto_lv.setMargins((int) (paddings[0] * screenDensity), (int) (paddings[1] * screenDensity), (int) (paddings[2] * screenDensity), (int) (paddings[3] * screenDensity));
        text_to.setLayoutParams(Textto_lv);
        text_to.setTypeface(null, style);
        text_to.setTextSize(fontSize);
        text_to.setTextColor(color);
        text_to.setText(s);

        return text_to;
    }

    /**
     * Card container for the news and notes sections: full width, wrap height, the section
     * background, 5 dp of bottom padding and a 3 dp gap below the card.
     */
    public LinearLayout getSectionHolder(int orientation) {
        LinearLayout stats_holder = new LinearLayout(getActivity());
        stats_holder.setOrientation(orientation);
        stats_holder.setPadding(0, 0, 0, (int) (5f * screenDensity));
        stats_holder.setBackgroundResource(R.drawable.player_card_section_bg);
        LinearLayout.LayoutParams stats_holder_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        stats_holder_lp.setMargins(0, 0, 0, (int) (3f * screenDensity));
        stats_holder.setLayoutParams(stats_holder_lp);
        return stats_holder;
    }


    /**
     * Section title bar 35 dp tall, with bold 14 sp text set 20 dp from the left and centred
     * vertically, and a 1 dp grey divider along its bottom edge.
     */
    public RelativeLayout printHeader(String text) {

        RelativeLayout news_ll = new RelativeLayout(getActivity());
        LinearLayout.LayoutParams news_ll_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (35 * screenDensity));

        news_ll.setLayoutParams(news_ll_lp);

        TextView news_header = new TextView(getActivity());
        news_header.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams news_header_lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        news_header_lp.setMargins((int) (20 * screenDensity), 0, 0, 0);
        news_header.setLayoutParams(news_header_lp);
        news_header.setTextSize(14);
        news_header.setTypeface(null, Typeface.BOLD);
        news_header.setTextColor(Color.parseColor("#000000"));
        news_header.setText(text);
        news_ll.addView(news_header);

        // add view line
        RelativeLayout layout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams layout_lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (1 * screenDensity));
        // ALIGN_PARENT_BOTTOM keeps the divider at the bottom of the 35 dp bar rather than at its
        // top edge.
        layout_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.setLayoutParams(layout_lp);
        layout.setBackgroundColor(Color.parseColor("#efefef"));

        news_ll.addView(layout);

        return news_ll;
    }
}
