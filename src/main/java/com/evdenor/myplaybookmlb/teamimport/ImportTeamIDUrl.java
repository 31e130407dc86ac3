/*
 * Lets the user find a fantasy league by ID or by URL and sends the step-1 add-league request.
 * Site flags decide which of the two buttons appear, and each button opens an input dialog that
 * feeds doLoad. An error response shows a dialog. A "leagues" array fills si.league_teams and
 * either starts the final import directly or opens team selection. Without that array, a "teams"
 * list is shown in place of the buttons, or a teamId of -1 opens the login screen. Results travel
 * to later fragments through the shared CurrentSiteImport state in si.
 */
package com.evdenor.myplaybookmlb.teamimport;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.util.FPNetwork;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImportTeamIDUrl extends ImportBaseFragment{
    Button btn_id;
    Button btn_url;
    LinearLayout button_holder;
    LinearLayout list_holder;
    /**
     * Team list from a response that had no "leagues" array. It is set in doLoad and read by
     * updateListView and the item-click handler at matching indexes.
     */
    JSONArray teamArray;
    ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Falls back to the shared import singleton when no state was assigned to this fragment
        // before its view was created.
        if(si == null){
            si = CurrentSiteImport.getInstance();
        }
        RelativeLayout root = (RelativeLayout)inflater.inflate(R.layout.team_import_id_url, parent,false);

        btn_id = (Button)root.findViewById(R.id.btn_id);
        btn_url = (Button)root.findViewById(R.id.btn_url);

        // Each button is hidden when its site does not support that lookup. If both flags are
        // false, no entry button remains.
        if(!si.site.useLeagueId){
            btn_id.setVisibility(View.GONE);
        }

        if(!si.site.useLeagueUrl){
            btn_url.setVisibility(View.GONE);
        }

        button_holder = (LinearLayout)root.findViewById(R.id.button_holder);
        list_holder = (LinearLayout)root.findViewById(R.id.list_holder);
        listView = (ListView)root.findViewById(R.id.list);

        btn_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // null is passed because doURL and doID do not read their View argument.
                doURL(null);
            }
        });

        btn_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doID(null);
            }
        });
        return root;
    }


    /**
     * Prompts for a league ID and passes it to doLoad with an empty URL. The window's input mode
     * asks for the soft keyboard to be shown as soon as the dialog opens.
     */
    public void doID(View v){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatRadioDialogStyle);
        builder.setTitle("Please enter League ID:");
        View viewInflated = getActivity().getLayoutInflater().inflate(R.layout.dialog_input_layout, null);
        builder.setView(viewInflated);
        final EditText input = (EditText)viewInflated.findViewById(R.id.et);
        input.setHint("ID");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doLoad(input.getText().toString(), "");
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        Window window = alert.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alert.show();
    }

    /**
     * Same prompt as doID, but the text is passed as the URL with an empty league ID.
     */
    public void doURL(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatRadioDialogStyle);
        builder.setTitle("Please enter League URL:");
        View viewInflated = getActivity().getLayoutInflater().inflate(R.layout.dialog_input_layout, null);
        builder.setView(viewInflated);
        final EditText input = (EditText)viewInflated.findViewById(R.id.et);
        input.setHint("URL");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doLoad("", input.getText().toString());
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        Window window = alert.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alert.show();
    }


    /**
     * Builds the step-1 lookup path. A parameter is added only when its string is non-empty, so
     * the dialogs send exactly one of leagueId or url. Responses are routed by shape: "error",
     * "leagues", "teams", or teamId -1.
     */
    public void doLoad(String leagueID, String leagueURL) {
        pDialog = Helpers.showLoadingIndidcator(getActivity(), "Loading");
        // A cancellable dialog lets the user back out while the request is pending.
        pDialog.setCancelable(true);

        final StringBuilder output = new StringBuilder();

        String url = "/api/addLeagueJSON?e=" + encodeEmail(user.user_email);

        url = url + "&step=1&p=mpb-android&sport=mlb&type=" + si.site.type;

        if(!leagueID.equals("")){
            url = url + "&leagueId="+encodeRemoveSpace(leagueID);
        }

        if(!leagueURL.equals("")){
            url = url + "&url="+encodeRemoveSpace(leagueURL);
        }

        ImportBaseFragment.log.severe(url);

        FPNetwork request = new FPNetwork(FPNetwork.getP1Server(), url, new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFailed(String error) {
                // A failed download only closes the dialog and logs the error. No message is shown
                // to the user.
                pDialog.dismiss();
                ImportBaseFragment.log.severe(error);
            }

            @Override
            public void onDownloadFinished(JSONObject response) {
                // Drops the response if the fragment has been detached, since every branch below
                // needs the activity.
                if (getActivity() == null) {
                    return;
                }
                try {
                    if (response.has("error")) {
                        final String error = response.getString("error");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pDialog.dismiss();
                                Helpers.showDialog(ctx, error);
                            }
                        });
                        return;
                    }

                    // getJSONArray throws when "leagues" is absent. That throw, not a has() check,
                    // is what sends the response to the catch block's team-list and login
                    // handling.
                    JSONArray leagues = response.getJSONArray("leagues");
                    si.league_teams = new ArrayList<ImportLeagueTeam>();
                    for (int n = 0; n < leagues.length(); n++) {
                        ImportLeagueTeam league = new ImportLeagueTeam(leagues.getJSONObject(n));
                        si.league_teams.add(league);
                    }

                    // Exactly one league starts the final import directly. Any other count,
                    // including an empty array, opens the team selection screen.
                    if (si.league_teams.size() == 1) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                launchFinalImport(si.league_teams.get(0));
                                pDialog.dismiss();
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ImportTeamSelectTeam importTeamSelectTeam = new ImportTeamSelectTeam();
                                doIntentLaunch(importTeamSelectTeam);
                                pDialog.dismiss();
                            }
                        });
                    }
                } catch (JSONException e) {
                    // No league list: the response holds either a team list or a login prompt
                    try {
                        if(response.has("teams")) {
                            // league_id is saved here because ImportTeamFinish.doImport adds the
                            // password when it is non-empty, and the item-click handler copies it
                            // into the chosen team.
                            si.league_id = response.getString("leagueId");
                            teamArray = response.getJSONArray("teams");
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pDialog.dismiss();
                                    updateListView();
                                }
                            });

                        }else if(response.getInt("teamId") == -1){
                            // A teamId of -1 means the site needs a login. The prompt is stored on
                            // si.site for the login screen. If "teamId" is missing, getInt throws
                            // into the inner catch.
                            si.league_id = response.getString("leagueId");
                            si.site.userPrompt = response.getString("userPrompt");

                            ImportTeamLogin importTeamLogin = new ImportTeamLogin();
                            doIntentLaunch(importTeamLogin);
                            pDialog.dismiss();
                        }else{
                            // Any other teamId only closes the dialog.
                            pDialog.dismiss();
                        }
                    } catch (JSONException e2) {
                        pDialog.dismiss();
                        ImportBaseFragment.log.severe(e2.getLocalizedMessage());
                        return;
                    }
                }



                // Reached after the leagues branch or the team-list and login branches; the error
                // path and the inner catch return earlier. The response also goes through
                // Helpers.checkError, which dismisses the dialog when it reports an error.
                try {
                    if(Helpers.checkError(response, ctx)){
                        pDialog.dismiss();
                    }else{
                        ImportBaseFragment.log.severe(output.toString());

                    }
                }catch (JSONException e){
                    pDialog.dismiss();
                    ImportBaseFragment.log.severe(e.getLocalizedMessage());
                }
            }
        });
        request.download();
    }

    /**
     * Fills listView with team names taken from teamArray in the same order. A tap maps its
     * position back to teamArray, so row n launches the team at index n. Runs on the UI thread
     * through the call in doLoad.
     */
    void updateListView() {

        String[] teamNames = new String[teamArray.length()];
        for(int n = 0; n < teamArray.length(); n++){
            try {
                JSONObject object = teamArray.getJSONObject(n);
                // If an entry cannot be read, its slot in teamNames stays null and the loop moves
                // on.
                teamNames[n] = object.getString("teamName");
            }catch (JSONException e){

            }
        }

        ArrayAdapter adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, teamNames){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view.findViewById(android.R.id.text1);
                // Text colour is set to black on every row view that getView returns, including
                // recycled ones.
                tv.setTextColor(Color.BLACK);
                return view;
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    JSONObject object = teamArray.getJSONObject(position);
                    ImportLeagueTeam leagueTeam = new ImportLeagueTeam();
                    // For example, with teams [{teamName A, teamId 7}, {teamName B, teamId 9}],
                    // tapping row 1 builds a team with teamId 9 and the saved league_id.
                    leagueTeam.teamId = object.getInt("teamId");
                    leagueTeam.leagueId = si.league_id;
                    launchFinalImport(leagueTeam);
                }catch (JSONException e){

                }
            }
        });
        // The list takes the place of the ID and URL buttons, so the user can no longer start a
        // new lookup from this screen.
        list_holder.setVisibility(View.VISIBLE);
        button_holder.setVisibility(View.GONE);
    }
}
