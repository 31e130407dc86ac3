/*
 * Shows the selected site's import page in a `WebView`, with JavaScript on, and watches the links
 * the page opens. Links that contain "deleteLeague" either reload the start page or are sent as a
 * network request that then closes the activity. Links with the "evdenor" prefix that carry
 * "?importDone" store the league key in `si` and open `ImportTeamFinish`. Mail links open a share
 * chooser, and all other links load in the view. One loading spinner covers each page load, and
 * `goToMain` resets the shared `TeamData` before it restarts `MainActivity`.
 */
package com.evdenor.myplaybookmlb.teamimport;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.MainActivity;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.util.FPNetwork;

import org.json.JSONObject;

public class ImportTeamWebview extends ImportBaseFragment {

    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (si == null) {
            si = CurrentSiteImport.getInstance();
        }
        RelativeLayout v = (RelativeLayout) inflater.inflate(R.layout.team_import_webview, container, false);
        webView = (WebView) v.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The encoded email is appended directly to `iframeUrl`, so the configured URL must end
        // where the email value belongs.
        webView.loadUrl(si.site.iframeUrl + encodeEmail(user.user_email) + "&isMobile=Y&addSingle=Y&p=mpb-android");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This check runs before the prefix check, so any link that contains
                // "deleteLeague" is handled here whatever its prefix. Returning true keeps the
                // `WebView` from loading it.
                if (url.indexOf("deleteLeague") != -1) {
                    if (url.indexOf("emptyLeague") != -1) {
                        webView.loadUrl(si.site.iframeUrl + encodeEmail(user.user_email) + "&isMobile=Y&addSingle=Y&p=mpb-android");
                    } else {
                        deleteLeague(url);
                    }
                    return true;
                } else if (url.startsWith("evdenor")) {
                    if (url.indexOf("?importDone") != -1) {
                        int i = url.indexOf("LeagueKey=");

                        log.severe("Index = " + i);
                        // An import-done link without "LeagueKey=" is consumed and nothing else
                        // happens.
                        if (i != -1) {
                            i += 10;
                            log.severe("Index Add = " + i);
                            si.league_key = url.substring(i);
                            log.severe("Key = " + si.league_key);
                            if (getActivity() == null) {
                                return true;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ImportTeamFinish fragment = new ImportTeamFinish();
                                    doIntentLaunch(fragment);
                                }
                            });
                        }

                    } else if (url.indexOf("?syncP1") != -1) {
                        // Ignored
                    }
                    // Every link with the "evdenor" prefix is consumed, including "?syncP1" and
                    // unknown ones, so none of them reaches the web view.
                    return true;
                } else {

                    // "mailto:" is matched anywhere in the link, in any case. The recipient is the
                    // link with its first lower-case "mailto:" removed.
                    if (url.toLowerCase().contains("mailto:")) {
                        String recipient = url.replaceFirst("mailto:", "");
                        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                        emailIntent.setType("text/plain");
                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{recipient});
                        startActivity(Intent.createChooser(emailIntent, "Send Email"));
                        return true;
                    }
                    // Returning false lets the `WebView` load ordinary links itself.
                    return false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A spinner that is still showing is reused, so redirects do not stack new
                // dialogs.
                if (pDialog != null && pDialog.isShowing()) {

                } else {
                    pDialog = Helpers.showLoadingIndidcator(ctx, "Loading Page");
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pDialog.dismiss();
            }
        });

        return v;
    }

    /**
     * Saves the key as `curFpKey` and clears the stream list and any league list in the shared
     * `TeamData`. It then brings `MainActivity` to the top with `FLAG_ACTIVITY_CLEAR_TOP` and
     * finishes this activity.
     */
    public void goToMain(final String key) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TeamData mData = TeamData.getInstance();
                mData.curFpKey = key;
                mData.streamList.clear();
                if (mData.leagues != null)
                    mData.leagues.clear();
                Intent i = new Intent(ctx, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                getActivity().finish();
            }
        });
    }

    void deleteLeague(String url) {
        // The full URL taken from the page is requested with an empty server string. Any response
        // closes the activity without being read.
        FPNetwork fpn = new FPNetwork("", url, new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject json) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();

            }

            @Override
            public void onDownloadFailed(String output) {
                // A failure closes the spinner and shows the returned text in a dialog.
                pDialog.dismiss();
                Helpers.showDialog(ctx, output);

            }

        });
        fpn.download();
    }

}
