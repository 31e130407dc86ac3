/*
 * Shows one news article in a WebView as a page built locally from HTML. onCreateView sets up the
 * WebView, reads the title from the fragment arguments and calls loadArticle, which requests the
 * post named by the currentPostID argument from the partners server. The callback takes the first
 * entry of the response's news array and wraps it, together with the image, title, author and time
 * arguments, in inline-styled markup. It then hands the page to the WebView on the UI thread.
 */
package com.evdenor.myplaybookmlb.Feed;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.util.FPNetwork;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleWebFragment extends Fragment {

    @BindView(R.id.webView)
    WebView webView;
    /**
     * Read from the article_title argument in onCreateView before loadArticle runs, because the
     * download callback embeds it as the headline.
     */
    String titleString;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.article_web_fragment, container, false);
        ButterKnife.bind(this, rootView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Returning true from shouldOverrideUrlLoading keeps the WebView on the generated page, so
        // tapped links do not navigate anywhere.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }
        });

        // getArguments() must be non-null here; a missing title falls back to an empty headline.
        titleString = getArguments().getString("article_title", "");

        loadArticle();


        return rootView;
    }

    /**
     * The result arrives through the callback, which is why the WebView is only touched inside
     * runOnUiThread. A JSONException, for example from an empty news array, or a failed download
     * leaves the WebView blank.
     */
    public void loadArticle() {
        FPNetwork.NetworkCallbackInterface callback = new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(final JSONObject result) {


                try {
                    JSONObject article = null;
                    article = result.getJSONArray("news").getJSONObject(0);
                    String inline_css = "<html>" +
                            "<head><meta name=\"format-detection\" content=\"telephone=no\">" +
                            "<style>" +
                            "body { font-family: \"Helvetica Neue\",Helvetica,Arial,sans-serif; color: #444; margin: 0; padding: 0; width: 100%; " +
                            "background-color:#ffffff;" +
                            "  } " +
                            " a {color: #000000;  font-weight:bold; text-decoration: none; }" +
                            "</style></head>"
                            + "<body><img style=\"width:100%\" src=\"" + htmlText(getArguments().getString("imageURL")) + "\"/>";

                    inline_css += "<div style=\"padding-left:22px; padding-right:22px; padding-top:14px; padding-bottom:12px; img { max-width: 320px; } \">"
                            + "<div style=\"color:#212121; font-size:17px; font-weight:bolder; line-height:19px;\">"
                            + htmlText(titleString) + "</div>";
                    inline_css += "<div style=\"margin-top:10px; color:#666666; font-size:12px\">"
                            + "<div style=\"width:50%; display:inline-block;\">by " + htmlText(getArguments().getString("articleAuthor")) + "</div>"
                            + "<div style=\"width:50%; display:inline-block; text-align:right;\">" + htmlText(getArguments().getString("articleTime")) + " ago</div></div>"
                            + "</div>";
                    inline_css += "<div style=\"width:100%; height:1px; background:#eaeaea\">&nbsp;</div>";

                    inline_css += "<div style=\"padding-left:22px; padding-right:22px; padding-bottom:12px; padding-top:16px; font-size:13px; color:#666666; line-height:20px; \">";
                    // The body text goes in as markup, and each \r\n becomes <br /> so its line
                    // breaks show; for example "a\r\nb" becomes "a<br />b".
                    inline_css += article.getString("content").replace("\r\n", "<br />") + "</div>";

                    inline_css += "</div></body></html>";


                    final String finalInline_css = inline_css;

                    // If the fragment has been detached by the time the download finishes, the
                    // page is dropped rather than touching a missing activity.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // From API 11 up, the charset goes in the MIME type passed to
                                // loadDataWithBaseURL. Older versions take the loadDataWithBaseURL
                                // path with no base URL.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                                    webView.loadDataWithBaseURL(null, finalInline_css, "text/html; charset=utf-8", "utf-8", null);
                                } else {
                                    webView.loadDataWithBaseURL(null, finalInline_css, "text/html", "utf-8", null);
                                }

                            }
                        });
                    }

                } catch (JSONException ignored) {
                }

            }

            @Override
            public void onDownloadFailed(String errorMessage) {
            }


        };
        FPNetwork downloader = new FPNetwork(FPNetwork.PartnersServer, "api/v1/news.php?post_id=" + getArguments().getInt("currentPostID"), callback);
        downloader.download();
    }

    /**
     * Escapes a value for HTML text. String.valueOf turns a missing (null) argument into the text
     * null, which the page then shows; for example, no articleAuthor gives "by null".
     */
    private static String htmlText(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

}
