/*
 * Entry screen of team import. It resets the shared import state, fetches the list of sites from
 * the server, and shows one row per active site. Tapping a row stores that site in
 * CurrentSiteImport and opens the screen that matches its import method. A background "checkuser"
 * call with the user's email runs alongside and only logs its result.
 */
package com.evdenor.myplaybookmlb.teamimport;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.util.FPNetwork;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImportTeam extends ImportBaseFragment {

    TextView select_tv;
    /**
     * Filled by downloadSites and read by printButtons once the download has finished.
     */
    ArrayList<SiteImport> sites = new ArrayList<SiteImport>();

    LinearLayout btn_holder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //reset import globals

        si.reset();
        RelativeLayout v = (RelativeLayout) inflater.inflate(R.layout.team_import_main, container, false);
        btn_holder = (LinearLayout) v.findViewById(R.id.btn_holder);
        select_tv = (TextView) v.findViewById(R.id.select_tv);
        select_tv.setVisibility(View.GONE);

        downloadSites();

        checkUser();

        Helpers.logFirebaseEvent("import_team_start",getActivity());

        return v;

    }



    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * A Thread is started here even though FPNetwork.download() is itself used without one
     * elsewhere. The response is only logged.
     */
    public void checkUser(){

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The email is passed through encodeEmail, so spaces and plus signs in it do not
                // change the query string.
                String url = "api/addLeagueJSON?step=checkuser&sport=mlb&p=mpb-android&e="+encodeEmail(user.user_email);
                new FPNetwork(FPNetwork.getP1Server(), url, new FPNetwork.NetworkCallbackInterface() {
                    @Override
                    public void onDownloadFinished(JSONObject obj) {

                        log.severe(obj.toString());
                    }

                    @Override
                    public void onDownloadFailed(String error) {
                        pDialog.dismiss();
                        log.severe(error);
                    }
                }).download();
            }
        }).start();


    }

    public void downloadSites(){

        pDialog = Helpers.showLoadingIndidcator(ctx, "Loading Available Sites");
        // Cancelable so the user can dismiss the spinner if the request hangs.
        pDialog.setCancelable(true);
        String url = "api/addLeagueJSON?step=sites&sport=mlb&p=mpb-android";
        log.severe(FPNetwork.getP1Server()+url);

        new FPNetwork(FPNetwork.getP1Server(), "api/addLeagueJSON?step=sites&sport=mlb&p=mpb-android", new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject obj) {

                try {

                    JSONArray sites_aray = obj.getJSONArray("sites");
                    // Cleared first so running the download again does not duplicate sites.
                    sites.clear();
                    for(int x=0;x< sites_aray.length();x++){
                        JSONObject tempJson = sites_aray.getJSONObject(x);
                        // Entries without an "active" key, or with a value that is not true, are
                        // dropped.
                        if(tempJson.has("active") && tempJson.optBoolean("active",false)){
                            SiteImport tempSi = new SiteImport(tempJson);
                            sites.add(tempSi);
                        }
                    }


                    Activity act = getActivity();
                    // The callback can arrive after the fragment has detached. Without an activity
                    // there is no UI thread to post to.
                    if (act == null) {
                        return;
                    }
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //stop loading spinner
                            pDialog.dismiss();
                            // Checked again because the fragment can detach between posting and
                            // running.
                            if (getActivity() == null) {
                                return;
                            }
                            //print out buttons
                            printButtons();
                        }
                    });


                } catch (JSONException e) {

                    pDialog.dismiss();
                    log.severe(e.getLocalizedMessage());
                }
            }

            @Override
            public void onDownloadFailed(String error) {
                pDialog.dismiss();
                log.severe(error);
            }
        }).download();
    }

    /**
     * Builds one import_arrow_row per site into btn_holder. It must run on the UI thread after
     * sites is filled and the view exists.
     */
    public void printButtons(){
        LayoutInflater vi = getActivity().getLayoutInflater();
        select_tv.setVisibility(View.VISIBLE);

        for(final SiteImport site : sites){
            View myView = vi.inflate(R.layout.import_arrow_row, btn_holder,false);

            TextView label_tv = (TextView )myView.findViewById(R.id.label_tv);
            label_tv.setText(site.label);

            Button row_btn = (Button)myView.findViewById(R.id.row_btn);

            if(site.active){

                row_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // This local si is the same singleton object as the inherited si field.
                        CurrentSiteImport si = CurrentSiteImport.getInstance();
                        si.site = site;
                        // Cleared here because reset() leaves league_id untouched.
                        si.league_id = "";

                        // Launch order: URL steps first, then login, then iframe, then league id
                        // or URL. A site that has none of these does nothing when tapped.
                        if(!si.site.steps.isEmpty()){
                            //use url steps
                            ImportTeamWebSteps fragment = new ImportTeamWebSteps();
                            doIntentLaunch(fragment);
                        }else {

                            if (site.useLogin) {
                                //use login
                                ImportTeamLogin fragment = new ImportTeamLogin();
                                doIntentLaunch(fragment);
                            } else if (site.useIframe) {
                                //use webview
                                ImportTeamWebview fragment = new ImportTeamWebview();
                                doIntentLaunch(fragment);
                            } else if (site.useLeagueId || site.useLeagueUrl) {

                                ImportTeamIDUrl fragment = new ImportTeamIDUrl();
                                doIntentLaunch(fragment);
                            }
                        }
                    }
                });

            }else{
                // Normal typeface with HTML bold makes only the label bold, not the "(Coming
                // Soon)" suffix.
                label_tv.setTypeface(null, Typeface.NORMAL);
                label_tv.setText(Html.fromHtml("<b>"+site.label+"</b> (Coming Soon)"));
            }

            btn_holder.addView(myView);
        }
    }
}
