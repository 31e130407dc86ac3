/*
 * Finishes a team import and moves the app to the main screen for the imported league. For sites
 * that use an iframe, onCreateView navigates at once. For other sites it sends a step-3 add-league
 * request built from the CurrentSiteImport state in si, stores the returned leagueKey in
 * si.league_key, and then navigates. Navigation writes that key to TeamData.curFpKey, empties
 * cached streams and leagues, and restarts NewMainActivity. Other methods load the league rosters
 * and list the user's players, delay the final import, or delete the league and route to the
 * launch or main screen. The loading dialog pDialog is shared by these steps, and UI work is
 * posted through runOnUiThread.
 */
package com.evdenor.myplaybookmlb.teamimport;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.LaunchActivity;
import com.evdenor.myplaybookmlb.NewMainActivity;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.squareup.picasso.Picasso;

import java.net.URLEncoder;
import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImportTeamFinish extends ImportBaseFragment {

    /**
     * Container that updateListView appends one inflated row to for each player; it is assigned in
     * onCreateView.
     */
    LinearLayout list;
    /**
     * Players resolved from the roster response, in the order their ids appear in the matching
     * team's "players" array.
     */
    ArrayList<Player> players = new ArrayList<Player>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Falls back to the shared import singleton when no state was assigned to this fragment
        // before its view was created.
        if(si == null){
            si = CurrentSiteImport.getInstance();
        }
        RelativeLayout root = (RelativeLayout)inflater.inflate(R.layout.team_import_finish, parent,false);

        // Iframe sites skip the add-league request, so doFinalImport uses whatever league_key is
        // already held in si.
        if(si.site.useIframe){
            doFinalImport(0);
        }else {
            try {
                doImport();
            }catch (java.io.UnsupportedEncodingException e){
                Helpers.showDialogWarning(ctx, "Error", "Error encoding URL");
            }
        }

        list = (LinearLayout)root.findViewById(R.id.list);

        return root;
    }

    /**
     * Builds a relative step-3 path from the user's encoded email, site type and URL-encoded
     * username. It adds credentials, then the league and team ids, and downloads from the P1
     * server.
     */
    public void doImport() throws java.io.UnsupportedEncodingException{
        pDialog = Helpers.showLoadingIndidcator(getActivity(), "Importing Team");
        String url = "api/addLeagueJSON?e=" + encodeEmail(user.user_email);
        url = url + "&step=3&p=mpb-android&sport=mlb&type="+si.site.type;

        url = url + "&user="+URLEncoder.encode(si.username, "UTF-8");

        // When both s2 and swid are non-empty, they are sent instead of a password: s2 is appended
        // as is and swid is URL-encoded. If either is empty, the password branch runs.
        if(!si.current_import_team.s2.isEmpty() && !si.current_import_team.swid.isEmpty()){
            url = url + "&s2="+si.current_import_team.s2;
            url = url + "&swid="+URLEncoder.encode(si.current_import_team.swid, "UTF-8");
        }else{

            if(si.site.requiresPassword) {
                url = url + "&password="+URLEncoder.encode(si.password, "UTF-8");
            }
            // A non-empty league_id, which ImportTeamIDUrl sets when a lookup returns a team list
            // or a login prompt, also causes the password to be appended.
            if(!si.league_id.equals("")){
                url = url + "&password=" + URLEncoder.encode(si.password, "UTF-8");
            }

        }
        url = url + "&leagueId="+si.current_import_team.leagueId;
        url = url + "&teamId="+si.current_import_team.teamId;
        // On success the loading dialog is left showing while doFinalImport navigates away. Only
        // the failure, server-error and JSON-error paths dismiss it.
        FPNetwork request = new FPNetwork(FPNetwork.getP1Server(),url, new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFailed(String error) {
                pDialog.dismiss();
                FPNetwork.createAlert("Network Error", error, (Activity)ctx);
                return;
            }

            @Override
            public void onDownloadFinished(JSONObject response) {
                try {
                    if (Helpers.checkError(response, ctx)) {
                        pDialog.dismiss();
                    } else {
                        // leagueKey is kept in shared import state because doFinalImport,
                        // loadRoster and doNotAdd all read si.league_key.
                        si.league_key = response.getString("leagueKey");
                        doFinalImport(0);
                    }
                } catch (JSONException e) {
                    pDialog.dismiss();
                    FPNetwork.createAlert("Network Error", e.getLocalizedMessage(), (Activity)ctx);
                    return;
                }
            }
        });
        request.download();
    }

    /**
     * Swaps the loading dialog, then fetches every team's roster for si.league_key. It picks the
     * team whose "id" equals the response's top-level "teamId", resolves each player id through
     * Helpers.getPlayer into players, and renders the rows.
     */
    public void loadRoster(){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On iframe sites doImport never ran, so there is no earlier dialog of its own to
                // dismiss.
                if(!si.site.useIframe){
                    pDialog.dismiss();
                }
                pDialog = Helpers.showLoadingIndidcator(ctx, "Importing Roster");
            }
        });
        String url = "api/getLeagueRostersJSON?key="+si.league_key;
        FPNetwork request = new FPNetwork(FPNetwork.getP1Server(), url, new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFailed(String error) {
                pDialog.dismiss();
                Helpers.showDialog(ctx, error);
                return;
            }

            @Override
            public void onDownloadFinished(JSONObject response) {
                try {
                    if(Helpers.checkError(response, ctx)){
                        pDialog.dismiss();
                    }else{
                        final String top_team_id = response.getString("teamId");
                        final JSONArray teams = response.getJSONArray("teams");

                        // An empty team list ends the import here with an alert. Its OK button
                        // does nothing beyond closing the dialog.
                        if(teams.length() == 0){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pDialog.dismiss();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.AppCompatRadioDialogStyle);
                                    builder.setTitle("Error")
                                            .setMessage("We could not find any players in your league.")
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                }
                                            })
                                            .show();
                                }
                            });
                            return;
                        }

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    for (int i = 0; i < teams.length(); i++) {
                                        // Team ids are compared as strings, so the roster's "id"
                                        // and the top-level "teamId" must match as text.
                                        if (teams.getJSONObject(i).getString("id").equals(top_team_id)) {
                                            JSONArray playerIds = teams.getJSONObject(i).getJSONArray("players");

                                            for (int n = 0; n < playerIds.length(); n++) {
                                                Player row = Helpers.getPlayer(playerIds.getInt(n));
                                                players.add(row);
                                            }
                                            // Called inside the loop for the matching team;
                                            // updateListView itself dismisses the loading dialog.
                                            updateListView();
                                        }
                                    }
                                }catch (JSONException e){
                                    pDialog.dismiss();
                                    Helpers.showDialog(ctx, e.getLocalizedMessage());
                                }
                            }
                        });
                    }

                }catch (JSONException e){
                    pDialog.dismiss();
                    Helpers.showDialog(ctx, e.getLocalizedMessage());
                    return;
                }
            }
        });
        request.download();
    }

    /**
     * Dismisses the loading dialog and adds one row per player to list, with name, "position -
     * team" subtitle and a rounded photo.
     */
    void updateListView() {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pDialog.dismiss();
                LayoutInflater inflater = getActivity().getLayoutInflater();
                int color_count = 0;
                for (Player player : players) {
                    View row = inflater.inflate(R.layout.import_player_row, list, false);

                    // Rows alternate in colour starting with white: rows 0 and 2 are white, and
                    // row 1 gets the light grey.
                    if (color_count % 2 == 0) {
                        row.setBackgroundColor(Color.WHITE);
                    } else {
                        row.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    }

                    TextView label = (TextView) row.findViewById(R.id.label_tv);

                    label.setText(player.getPlayer_name());
                    TextView victim_label = (TextView) row.findViewById(R.id.sub_label_tv);

                    // The subtitle is set only when both position and team are non-null. Otherwise
                    // the layout's default text stays.
                    if (player.getPosition_id() != null && player.getTeam_id() != null) {
                        victim_label.setText(player.getPosition_id() + " - " + player.getTeam_id());
                    }

                    ImageView iv = (ImageView)row.findViewById(R.id.imageView5);

                    // Default image used when a player's square image URL is null or empty.
                    String link = "https://images.example/images/photo_missing_square.jpg";
                    if(player.getSquare_image_url() != null && !player.getSquare_image_url().equals("")) {
                        link = player.getSquare_image_url();

                    }
                    // The corner radius scales with screen density: at a density of 2.0 it is 40 ×
                    // 2.0 = 80 pixels.
                    Picasso.with(ctx).load(link)
                            .transform(new RoundedCornersTransformation((int)(40*screenDensity), 0))
                            .into(iv);
                    color_count++;
                    list.addView(row);

                }



            }
        });
    }

    /**
     * Stores the league key in TeamData before the detached-fragment check, so curFpKey is set
     * even when navigation is skipped. The int argument is not read.
     */
    public void doFinalImport(int ii){
        TeamData instance = TeamData.getInstance();
        instance.curFpKey = si.league_key;
        // getActivity returns null once the fragment is detached, and then there is no activity to
        // post navigation to.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                goToMain(si.league_key);
            }
        });
    }

    /**
     * Schedules doFinalImport(1) 10000 ms (10 seconds) later. The Handler is created inside a
     * UI-thread runnable, so it binds to the main looper and the delayed call runs on the UI
     * thread.
     */
    public void doDelayDownload(){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doFinalImport(1);
                        }
                    }, 10000);

            }
        };
        getActivity().runOnUiThread(runnable);
    }



    /**
     * Logs the success event, then, on the UI thread, points TeamData at key and opens
     * NewMainActivity with FLAG_ACTIVITY_CLEAR_TOP before finishing the current activity.
     */
    public void goToMain(final String key){
        Helpers.logFirebaseEvent("import_team_success", getActivity());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                TeamData instance = TeamData.getInstance();
                instance.curFpKey = key;

                // Empties the cached streams and leagues so that no data from a previously
                // selected league is left in TeamData.
                instance.streamList.clear();
                if(instance.leagues != null) instance.leagues.clear();

                Intent intent = new Intent(ctx, NewMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            }
        };
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(runnable);
    }

    /**
     * Deletes the league for si.league_key. The response body is not inspected: the code only
     * checks how many leagues TeamData still holds.
     */
    public void doNotAdd(View v){
        pDialog = Helpers.showLoadingIndidcator(getActivity(), "Removing Team");
        String url = "api/deleteLeagueJSON?key="+si.league_key;

        FPNetwork request = new FPNetwork(FPNetwork.getP1Server(), url, new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFailed(String error) {
                return;
            }

            @Override
            public void onDownloadFinished(JSONObject response) {
                TeamData instance = TeamData.getInstance();
                // With no leagues left the user goes to LaunchActivity. Otherwise the first cached
                // league becomes current through goToMain.
                if(instance.leagues.size() == 0){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();
                            Intent intent = new Intent(ctx, LaunchActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });

                }else{
                    goToMain(instance.leagues.get(0).getPf_key());
                }
            }
        });
        request.download();
    }
}
