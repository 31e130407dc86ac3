/*
 * Runs the login step of a team import: it reads the shared `CurrentSiteImport` held in `si`, sets
 * the form up for the chosen site, and sends the entered credentials to the import API. The
 * response decides the next screen. A "leagues" array is stored in `si.league_teams`; one entry
 * goes straight to `launchFinalImport`, and any other count opens `ImportTeamSelectTeam`.
 * Otherwise the "teams" array is kept in `teamArray` and shown as a list in this form, and a tap
 * on a row launches the final import for that team. An empty `si.league_id` makes the request the
 * first login step; a set one makes it step 2.
 */
package com.evdenor.myplaybookmlb.teamimport;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.util.FPNetwork;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImportTeamLogin extends ImportBaseFragment {

    EditText etUsername;
    EditText etPassword;
    /**
     * Set from the "teams" field of a response. `updateListView` reads it both for the row labels
     * and for the tapped row's `teamId`, so it must be set before that method runs.
     */
    JSONArray teamArray;
    TextView select_tv;
    TextView espn_sync_warning_tv;
    LinearLayout button_holder;
    LinearLayout list_holder;
    ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shared import state is fetched only when the fragment does not hold it yet, because
        // the site settings are needed right away for the prompt and the field visibility.
        if (si == null) {
            si = CurrentSiteImport.getInstance();
        }
        RelativeLayout v = (RelativeLayout) inflater.inflate(R.layout.team_import_login, container, false);
        select_tv = (TextView) v.findViewById(R.id.select_tv);
        espn_sync_warning_tv = (TextView) v.findViewById(R.id.espn_sync_warning_tv);
        select_tv.setText(si.site.userPrompt);

        etUsername = (EditText) v.findViewById(R.id.etUsername);
        etPassword = (EditText) v.findViewById(R.id.etPassword);

        // Sites that need no password hide the field, but it is shown again once a league id is
        // known, because the step-2 request below always sends a password with the league id.
        if (!si.site.requiresPassword) {
            etPassword.setVisibility(View.GONE);
            if (!si.league_id.equals("")) {
                etPassword.setVisibility(View.VISIBLE);
            }
        }
        if (si.site.label.equals("ESPN")) {
            espn_sync_warning_tv.setVisibility(View.VISIBLE);
        }
        button_holder = (LinearLayout) v.findViewById(R.id.button_holder);
        list_holder = (LinearLayout) v.findViewById(R.id.list_holder);
        listView = (ListView) v.findViewById(R.id.list);

        Button btnDone = (Button) v.findViewById(R.id.login_btn);
        btnDone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The view argument is not read by `doLogin`, so null is passed.
                doLogin(null);
            }
        });
        return v;
    }

    public void doLogin(View view) {
        // The spinner can be cancelled by the user, and each response branch below also dismisses
        // it.
        pDialog = Helpers.showLoadingIndidcator(ctx, "Logging In");
        pDialog.setCancelable(true);
        StringBuilder sb = new StringBuilder();
        si.username = encodeRemoveSpace(etUsername.getText().toString());
        si.password = encodeRemoveSpace(etPassword.getText().toString());
        // The step follows the league id: an empty `si.league_id` gives "&step=login", and "123"
        // gives "&step=2" with "&leagueId=123" appended below. The username is passed through
        // `encodeRemoveSpace` like the values stored on `si`.
        String url_str = "api/addLeagueJSON?e=" + encodeEmail(user.user_email) + (si.league_id.equals("") ? "&step=login" : "&step=2") + "&p=mpb-android&sport=mlb&type=" + si.site.type + "&user=" + encodeRemoveSpace(etUsername.getText().toString());
        if (si.site.requiresPassword) {
            url_str += "&password=" + encodeRemoveSpace(etPassword.getText().toString());
        }
        if (!si.league_id.equals("")) {
            url_str += "&leagueId=" + encodeRemoveSpace(si.league_id);
            url_str += "&password=" + encodeRemoveSpace(etPassword.getText().toString());
        }
        // Keep the password out of the log
        log.severe(url_str.replaceAll("password=[^&]*", "password=***"));
        // The UI work in the callbacks is posted with `runOnUiThread`, so the callback code does
        // not assume it runs on the main thread.
        FPNetwork fpn = new FPNetwork(FPNetwork.getP1Server(), url_str, new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject json) {
                // A response that arrives after the fragment has left its activity is dropped,
                // since every branch below needs `getActivity()`.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // When `Helpers.checkError` reports an error, this code only closes the
                    // spinner.
                    if (Helpers.checkError(json, ctx)) {
                        pDialog.dismiss();
                    } else if (json.has("leagues")) {
                        JSONArray _array = json.getJSONArray("leagues");
                        // The list is replaced rather than extended, so a repeated login never
                        // mixes in teams from an earlier response.
                        si.league_teams = new ArrayList();
                        for (int i = 0; i < _array.length(); i++) {
                            ImportLeagueTeam t = new ImportLeagueTeam(_array.getJSONObject(i));
                            si.league_teams.add(t);
                        }
                        // Exactly one team skips the picker. An empty "leagues" array takes the
                        // else branch and opens the picker with no rows.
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
                                    ImportTeamSelectTeam fragment = new ImportTeamSelectTeam();
                                    doIntentLaunch(fragment);
                                    pDialog.dismiss();
                                }
                            });
                        }
                    } else {
                        // A response with neither an error nor "leagues" must carry "teams". If it
                        // does not, `getJSONArray` throws, and the catch below closes the spinner
                        // and logs the message.
                        teamArray = json.getJSONArray("teams");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pDialog.dismiss();
                                updateListView();
                            }
                        });

                    }
                } catch (JSONException e) {
                    pDialog.dismiss();
                    log.severe(e.getLocalizedMessage());
                }
            }

            @Override
            public void onDownloadFailed(String output) {
                // A failed download only closes the spinner and logs the output; the form stays as
                // it was.
                pDialog.dismiss();
                log.severe(output);
            }

        });
        fpn.download();
    }

    /**
     * Labels are built in the same order as `teamArray`, so a list position is also an index into
     * that array. An entry without "teamName" leaves a null label.
     */
    void updateListView() {
        String[] values = new String[teamArray.length()];
        for (int i = 0; i < teamArray.length(); i++) {
            try {
                values[i] = teamArray.getJSONObject(i).getString("teamName");
            } catch (JSONException e) {
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(),
                android.R.layout.simple_list_item_1, values) {
            // The text colour of each row from the stock `simple_list_item_1` layout is forced to
            // black.
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);

                textView.setTextColor(Color.BLACK);

                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {

                    JSONObject obj = teamArray.getJSONObject(position);
                    ImportLeagueTeam lt = new ImportLeagueTeam();
                    // The new team gets only a team id from the row and the league id already held
                    // in `si`. No other fields of `ImportLeagueTeam` are set here.
                    lt.teamId = obj.getInt("teamId");
                    lt.leagueId = si.league_id;
                    launchFinalImport(lt);

                } catch (JSONException e) {

                }
            }
        });
        // The form buttons are replaced by the team list.
        list_holder.setVisibility(View.VISIBLE);
        button_holder.setVisibility(View.GONE);
    }

}
