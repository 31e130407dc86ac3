/*
 * Shows a web page in a WebView for fixing a league sync problem, then refreshes every Yahoo
 * league the user has and restarts the app. Navigation is watched in two phases: first until any
 * URL containing yahoo.com is seen, then for a URL containing addLeagueB. That second URL is not
 * loaded; it starts doRefresh(0) instead. doRefresh walks team_data.leagues one index at a time,
 * each step starting only after the previous network call returns. After the last league it
 * reopens LaunchActivity.
 */
package com.evdenor.myplaybookmlb.teamimport;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.evdenor.myplaybookmlb.BaseFragment;
import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.LaunchActivity;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.customobjects.UserLeague;
import com.evdenor.myplaybookmlb.util.FPNetwork;

import org.json.JSONObject;

public class FixSyncIssueWebview extends BaseFragment {

    WebView webView;
    /**
     * Read from the "key" argument. Not used after that.
     */
    String key = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        String url = getArguments().getString("iframeUrl");
        key = getArguments().getString("key");
        RelativeLayout v = (RelativeLayout) inflater.inflate(R.layout.team_import_webview, container, false);

        webView = (WebView)v.findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Phase one: the first Yahoo URL only sets the flag and still loads, so addLeagueB
                // is acted on only after a Yahoo page has been passed.
                if (!yahooPageLoaded) {
                    if (url.indexOf("yahoo.com") != -1) {
                        yahooPageLoaded = true;
                    }
                } else {


                    if (url.indexOf("addLeagueB") != -1) {

                        Helpers.showLoadingIndidcator(getActivity(), "Fixing Sync Issue");
                        doRefresh(0);
                       // Returning true keeps the WebView from loading the addLeagueB URL.
                       return true;
                    }
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String urlNewString, Bitmap bitmap) {
                super.onPageStarted(view, urlNewString, bitmap);
                // Redirects fire onPageStarted several times; the check keeps a single loading
                // indicator up instead of stacking new ones.
                if (pDialog == null || !pDialog.isShowing()) {
                    pDialog = Helpers.showLoadingIndidcator(getActivity(), "Loading Page");
                }


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url );
                pDialog.dismiss();
            }
        });

        return v;

    }

    /**
     * Set once in shouldOverrideUrlLoading and never cleared, so later addLeagueB links take
     * effect without another Yahoo page.
     */
    boolean yahooPageLoaded = false;

    /**
     * Refreshes league curLoc, then calls itself with curLoc + 1 from the network callback. For
     * example, with leagues [Yahoo, other]: doRefresh(0) requests a refresh, its callback calls
     * doRefresh(1), which skips the non-Yahoo league, and doRefresh(2) reaches the end and
     * relaunches.
     */
    public void doRefresh(final int curLoc){
        if(curLoc>=team_data.leagues.size()){
            // If the fragment is already detached there is no activity to relaunch from, so the
            // chain stops quietly.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    Intent intent = new Intent(getActivity(), LaunchActivity.class);
                    // CLEAR_TOP drops the activities above LaunchActivity, and finish() closes the
                    // current one, so the import screens leave the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
            return;
        }
        UserLeague ul2 = team_data.leagues.get(curLoc);

        String host = ul2.getHost();
        // The host match ignores case, so "Yahoo" and "YAHOO" also count.
        if(!host.equals("") && host.toLowerCase().equals("yahoo")) {

            // refresh=Y asks the server to refresh this league's rosters, identified by its
            // pf_key.
            new FPNetwork(FPNetwork.getP1Server(), "api/getLeagueRostersJSON?key="+ul2.getPf_key()+"&refresh=Y", new FPNetwork.NetworkCallbackInterface() {
                @Override
                public void onDownloadFinished(JSONObject obj) {
                    doRefresh(curLoc + 1);

                }

                @Override
                public void onDownloadFailed(String error) {
                    // A failed refresh does not stop the chain. The next league is still
                    // processed.
                    doRefresh(curLoc + 1);

                }
            }).download();

        }else{
            doRefresh(curLoc + 1);
        }

    }

}
