/*
 * Shows the user's leagues as rows with refresh and delete buttons, plus four notification
 * switches stored as booleans in the MyPreferences file. onCreateView inflates the layout, starts
 * downloadLeagueInfo, restores each switch and only then attaches its listener. downloadLeagueInfo
 * fills TeamData's league list from the server and posts updateTeamList to the UI thread.
 * deleteTeam asks for confirmation, and doDelete calls the server; on success it reloads with
 * didDelete set, which restarts MainActivity when no leagues remain. Every request replaces and
 * later dismisses the shared pDialog.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.myplaybookmlb.customobjects.UserLeague;
import com.evdenor.myplaybookmlb.util.FPNetwork;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditTeamsFragment extends BaseFragment {

    LinearLayout team_list_ll;

    SwitchCompat news_switch;
    SwitchCompat lineup_switch;
    SwitchCompat pitcher_switch;
    SwitchCompat general_switch;

    MainActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivity or this cast throws; mActivity is what the network
        // callbacks use for dialogs and runOnUiThread.
        this.mActivity = (MainActivity)activity;
    }

    private RelativeLayout view;

    @BindView(R.id.facebook_ll)
    LinearLayout facebook_ll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        TeamData mdata = TeamData.getInstance();

        view = (RelativeLayout)inflater.inflate(R.layout.edit_teams_fragment, container, false);


        team_list_ll = (LinearLayout)view.findViewById(R.id.team_list_ll);

        news_switch = (SwitchCompat)view.findViewById(R.id.news_toggle);
        lineup_switch = (SwitchCompat)view.findViewById(R.id.lineup_toggle);
        pitcher_switch = (SwitchCompat)view.findViewById(R.id.pitcher_toggle);
        general_switch = (SwitchCompat)view.findViewById(R.id.general_switch);


        // The request starts before the switches are set up; rows are only added later, when
        // updateTeamList runs on the UI thread.
        downloadLeagueInfo("", false);




        // The row is looked up again by id rather than through facebook_ll; a tap opens the
        // settings screen with request code 1234.
        view.findViewById(R.id.facebook_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(getActivity(), com.evdenor.myplaybookmlb.settings.NewSettingsActivity.class);
                startActivityForResult(intent, 1234);
            }
        });

        SharedPreferences preferences = getActivity().getSharedPreferences("MyPreferences",
                Context.MODE_PRIVATE);
        boolean news = preferences.getBoolean("NotificationsNews", false);
        boolean lineup = preferences.getBoolean("NotificationsLineupBatter", false);
        boolean pitcher = preferences.getBoolean("NotificationsLineupPitcher", false);
        boolean general = preferences.getBoolean("NotificationsGeneral", false);

        User user = new User(getActivity());

        // Switch states are restored before any listener is attached, so these setChecked calls
        // store nothing and show no dialog.
        news_switch.setChecked(news);
        lineup_switch.setChecked(lineup);
        pitcher_switch.setChecked(pitcher);
        general_switch.setChecked(general);

        news_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                User user1 = new User(getActivity());
                // Turning the switch on while logged out undoes it: setChecked(false) fires this
                // listener again with b false, which passes the guard and stores false, and then
                // the outer call shows the dialog and returns without storing true.
                if(!user1.isLoggedIn && b == true) {
                    news_switch.setChecked(false);
                    Helpers.showDialog(getActivity(), "No teams imported");

                    return;
                }
                SharedPreferences preferences = getActivity().getSharedPreferences("MyPreferences",
                        Context.MODE_PRIVATE);
                String GCMKey = preferences.getString("GCMKey", "-1");

                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("NotificationsNews", b);
                editor.commit();
            }
        });
        lineup_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                User user1 = new User(getActivity());
                // Same logged-out guard as the news switch, so NotificationsLineupBatter can only
                // become true for a logged-in user.
                if(!user1.isLoggedIn && b == true) {
                    lineup_switch.setChecked(false);
                    Helpers.showDialog(getActivity(), "No teams imported");
                    return;
                }
                SharedPreferences preferences = getActivity().getSharedPreferences("MyPreferences",
                        Context.MODE_PRIVATE);
                String GCMKey = preferences.getString("GCMKey", "-1");

                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("NotificationsLineupBatter", b);
                editor.commit();

                if(GCMKey.equals("-1"))
                    return;
                lineup_switch.isChecked();
            }
        });
        pitcher_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                User user1 = new User(getActivity());
                // Same logged-out guard again, protecting NotificationsLineupPitcher.
                if(!user1.isLoggedIn && b == true) {
                    pitcher_switch.setChecked(false);
                    Helpers.showDialog(getActivity(), "No teams imported");
                    return;
                }
                SharedPreferences preferences = getActivity().getSharedPreferences("MyPreferences",
                        Context.MODE_PRIVATE);
                String GCMKey = preferences.getString("GCMKey", "-1");
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("NotificationsLineupPitcher", b);
                editor.commit();
            }
        });

        // This switch has no login check, so it can be stored as true while logged out.
        general_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences preferences = getActivity().getSharedPreferences("MyPreferences",
                        Context.MODE_PRIVATE);
                String GCMKey = preferences.getString("GCMKey", "-1");
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("NotificationsGeneral", b);
                editor.commit();
            }
        });

        return view;
    }

    String in_fp_key = "";
    /**
     * extra is appended as is to the query after the encoded email; doRefresh passes &refresh=Y.
     * didDelete is true only after a delete and, with an empty league list, sends the user back to
     * a fresh MainActivity.
     */
    public void downloadLeagueInfo(final String extra, final boolean didDelete) {

        // Each call creates a new loading dialog in pDialog, the same field every callback below
        // dismisses.
        pDialog = Helpers.showLoadingIndidcator(mActivity, "Loading Team Data");
        long currentTime = new Date().getTime();

        User mUser = new User(mActivity);

        FPNetwork fp = new FPNetwork(FPNetwork.getP1Server(), "api/getLeagueRostersJSON?includeVBR=true&email=" + Helpers.encodeEmail(mUser.user_email)+extra, new FPNetwork.NetworkCallbackInterface() {

            @Override
            public void onDownloadFinished(JSONObject result) {

                TeamData mTeamData = TeamData.getInstance();
                try {
                    // If the response has no leagues array, the exception is thrown before the
                    // list is reset, so the previous leagues stay and an alert is shown instead.
                    JSONArray leagueArray = result.getJSONArray("leagues");

                    // The list is rebuilt from scratch on each successful response, so leagues
                    // removed on the server disappear here.
                    mTeamData.leagues = new ArrayList<UserLeague>();
                    // With no leagues left after a delete, current_league is cleared, MainActivity
                    // is started with CLEAR_TOP and the current activity is finished. The code
                    // below still runs and still posts the UI update.
                    if(leagueArray.length() == 0 && didDelete == true) {
                        mTeamData.current_league = null;
                        Intent mainActivity = new Intent(getActivity(), MainActivity.class);
                        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mainActivity);
                        getActivity().finish();
                    }
                    for(int i=0 ; i<leagueArray.length() ; i++) {
                        // A league entry that fails to parse is logged and left out; the other
                        // entries still load.
                        try {
                            JSONObject leagueObject = (JSONObject)leagueArray.get(i);
                            UserLeague league = new UserLeague(leagueObject);
                            mTeamData.leagues.add(league);
                        } catch (JSONException e) {
                            BaseFragment.log.severe(e.getLocalizedMessage());
                        }
                    }
                } catch (JSONException e) {
                    BaseFragment.log.severe("Somethings wrong");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();
                            FPNetwork.createAlert("Network Error", "Could not load team data.", mActivity);
                        }
                    });
                    return;
                }


                // The rows are rebuilt on the UI thread before the loading dialog is closed.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateTeamList();
                        pDialog.dismiss();
                    }
                });
            }

            // On failure the list stays as it was and the failure text is shown in an alert.
            @Override
            public void onDownloadFailed(final String result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();
                        FPNetwork.createAlert("Network Error", result, mActivity);
                    }
                });
            }
        });
        fp.download();
    }


    /**
     * Removes all rows and inflates one per league in team_data.leagues in list order, so repeated
     * calls never duplicate rows; each row's buttons capture their own league.
     */
    public void updateTeamList() {
        team_list_ll.removeAllViews();
        LayoutInflater mInflater = mActivity.getLayoutInflater();
        int count = 0;
        for(final UserLeague league : team_data.leagues) {
            View layout = mInflater.inflate(R.layout.edit_team_row, team_list_ll, false);
            team_list_ll.addView(layout);
            TextView team_name_tv = (TextView)layout.findViewById(R.id.team_name_tv);
            TextView league_name_tv = (TextView)layout.findViewById(R.id.league_name_tv);
            team_name_tv.setText(league.getTeam_name());
            league_name_tv.setText(league.getLeague_name());
            // Rows alternate by index: row 0 is white, row 1 is #f6f6f6, row 2 is white again.
            if(count%2 == 0) {
                layout.setBackgroundColor(Color.WHITE);
            } else {
                layout.setBackgroundColor(Color.parseColor("#f6f6f6"));
            }
            Button settings_btn = (Button)layout.findViewById(R.id.settings_btn);
            settings_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = "https://teams.example/settings.jsp?key="+league.getPf_key();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);

                }
            });
            // The settings button is hidden, so its listener above cannot be reached from this
            // row.
            settings_btn.setVisibility(View.GONE);
            Button refresh_btn = (Button)layout.findViewById(R.id.refresh_btn);
            refresh_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // doRefresh reloads the whole league list with the refresh flag, not just this
                    // league.
                    doRefresh(league.getPf_key());

                }
            });
            Button delete_btn = (Button)layout.findViewById(R.id.delete_btn);
            delete_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The league id goes in as a string in the team_id position; the team name
                    // only feeds the confirmation text.
                    deleteTeam(league.getPf_key(), ""+league.getLeague_id(), league.getTeam_name());
                }
            });
            count++;
        }
    }

    public void deleteTeam(final String fp_key, final String team_id, final String team_name) {
        // Nothing is deleted until YES is pressed; NO only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.AppCompatRadioDialogStyle);
        builder.setMessage("Delete Team?")
                .setTitle("Are you sure you want to delete the team " + team_name)
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        doDelete(fp_key, team_id);
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                });
        // Create the AlertDialog object and show it
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Sends the delete request with the league key and the user's API key. Any finished response
     * counts as success, whatever it contains, and reloads the list.
     */
    public void doDelete(String fp_key, String league_key) {
        pDialog = Helpers.showLoadingIndidcator(mActivity, "Deleting Team");

        String url = "api/deleteLeagueJSON?key="+fp_key+
                "&mobile=true&userapikey="+new User(mActivity).user_api_key;
        FPNetwork fp = new FPNetwork(FPNetwork.getP1Server(), url, new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();
                        // Reloading with didDelete true is what lets an empty result send the user
                        // back to MainActivity.
                        downloadLeagueInfo("", true);
                    }
                });
            }

            @Override
            public void onDownloadFailed(final String result) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();
                        FPNetwork.createAlert("Network Error", result, mActivity);
                    }
                });


            }
        });
        fp.download();
    }

    /**
     * Requests the full league list again with refresh=Y and didDelete false, so an empty result
     * just shows an empty list.
     */
    public void doRefresh(String fp_key) {
        String extra = "&refresh=Y";
        downloadLeagueInfo(extra, false);

    }



}
