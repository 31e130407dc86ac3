/*
 * Builds a web page fragment that loads a configured URL and reports a finished login back through
 * importInterface. onCreateView inflates the layout, enables JavaScript, starts loading the URL
 * and installs a WebViewClient. That client uses yahooPageLoaded as two-stage state: the first
 * navigation to a matching host arms it, and only after that can a later URL end the flow. Page
 * start and finish events drive the inherited loading indicator.
 */
package com.evdenor.fp_import;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class FPImportFixSyncIssueWebview extends FPImportBaseFragment {

    WebView webView;
    /**
     * Set by the client the first time a URL containing the watched host is requested, and never
     * cleared in this class, so the later-stage check stays active for this fragment instance.
     */
    boolean yahooPageLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        String url = "";
        // When configuration has no URL, url stays empty and the empty string is still passed to
        // loadUrl.
        if (configuration.getFixIframeUrl() != null) {
            url = configuration.getFixIframeUrl();
        }
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.fp_team_import_webview, container, false);
        webView = layout.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The URL that arms the flag still loads, because the method falls through to
                // return false; a later URL containing addLeagueB fires loginSuccess and returns
                // true, so the WebView does not load it. An addLeagueB URL seen before the host
                // match simply loads.
                if (!yahooPageLoaded) {
                    if (url.indexOf("yahoo.com") != -1) {
                        yahooPageLoaded = true;
                    }
                } else {
                    if (url.indexOf("addLeagueB") != -1) {
                        importInterface.loginSuccess();
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start shows the indicator and the matching finish hides it.
                showLoading("Loading Page");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }
        });
        return layout;
    }

}
