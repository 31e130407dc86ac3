/*
 * Base fragment for the import screens. At creation it sets up the context, screen density, User
 * and shared import state. It also holds the URL-encoding helpers and the final duplicate-checked
 * hand-off to ImportTeamFinish. Subclasses override onCreateView with their own layout and can
 * override didNotImport() to react when an import is refused.
 */
package com.evdenor.myplaybookmlb.teamimport;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.evdenor.myplaybookmlb.BaseFragment;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.myplaybookmlb.customobjects.UserLeague;
import com.evdenor.myplaybookmlb.util.Logger;
import com.leo.simplearcloader.SimpleArcDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ImportBaseFragment extends BaseFragment {

    public static final Logger log = Logger.getLogger();
    Context ctx;
    SimpleArcDialog pDialog;

    float screenDensity=1;
    User user;
    CurrentSiteImport si = CurrentSiteImport.getInstance();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();

        //get density of screen
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);

        screenDensity=metrics.density;

        user = new User(ctx);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        RelativeLayout v = (RelativeLayout) inflater.inflate(R.layout.rankings_fragment_layout, container, false);

        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Uses standard form encoding, so a space becomes "+" rather than being removed. If the
     * charset is unsupported, the input is returned unchanged.
     */
    public String encodeRemoveSpace(String inVal){
        try {
            inVal = URLEncoder.encode(inVal, "utf-8");

        } catch (UnsupportedEncodingException e) {
        }
        return(inVal);
    }

    /**
     * Escapes only spaces and plus signs, for example "a b+c@x" becomes "a%20b%2Bc@x". Every other
     * character, such as '@', passes through as-is.
     */
    public String encodeEmail(String inVal){
        inVal = inVal.replace(" ","%20");
        inVal = inVal.replace("+","%2B");
        return(inVal);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * A league counts as already imported when some UserLeague has the same league id and a
     * user_team_id equal to the team id as text. For example, teamId 3 matches "3". If one is
     * found the user is told and nothing is launched. Otherwise lt is stored in the shared state
     * before ImportTeamFinish opens.
     */
    public void launchFinalImport(ImportLeagueTeam lt){
        TeamData tdata = TeamData.getInstance();
        boolean leagueExists = false;
        // With no leagues loaded, the check is skipped and the import goes ahead.
        if(tdata.leagues!=null && tdata.leagues.size()>0){
            for(int x=0;x<tdata.leagues.size();x++){

                UserLeague temp_ul = tdata.leagues.get(x);
                if(temp_ul!=null && temp_ul.getLeague_id().equals(lt.leagueId) && temp_ul.user_team_id.equals(""+lt.teamId)){
                    leagueExists = true;
                    break;
                }
            }
        }

        if(leagueExists){
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx);
            dialogBuilder.setTitle("League Exists");
            dialogBuilder.setMessage("You have already imported this league.  Please choose another league.");
            dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    didNotImport();
                }
            });

            final AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
            // AlertDialog creates its buttons only in show(), so the colour is set after showing
            // it.
            Button btn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            btn.setTextColor(Color.BLACK);

        }else{
            si.current_import_team = lt;
            doIntentLaunch(new ImportTeamFinish());
        }
    }

    /**
     * Empty hook, called when the user dismisses the "League Exists" dialog.
     */
    public void didNotImport(){

    }
}
