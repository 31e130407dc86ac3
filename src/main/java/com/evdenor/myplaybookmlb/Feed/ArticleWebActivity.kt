/*
 * Shows one news article in a WebView. It reads a post id and a push flag from the launching
 * intent, fetches the article JSON through FPNetwork, turns its fields into an HTML page and loads
 * that page. A seek bar sets the WebView text zoom and saves it in shared preferences under
 * "textZoom", so it is restored on the next launch. The title and URL from the response are kept
 * in fields that the share menu item reads. When the activity was opened from a push, the toolbar
 * arrow and the back key both restart LaunchActivity instead of going back.
 */
package com.evdenor.myplaybookmlb.Feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.LaunchActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.util.FPNetwork

import androidx.appcompat.widget.Toolbar

import org.json.JSONArray
import org.json.JSONObject

class ArticleWebActivity : AppCompatActivity() {
    private val TAG: String = "ArticleWebActivity"
    /**
     * Holds the launching intent's extras; onCreate dereferences it with !!, so starting this
     * activity with no extras at all throws.
     */
    var bundle: Bundle? = null
    /**
     * Falls back to "" when the "post_id" extra is absent, and that empty id is still sent in the
     * request query.
     */
    var postsId: String? = null
    var articleUrl: String? = null
    var webURL = ""
    var articleTitle = ""
    /**
     * Chooses between restarting LaunchActivity and normal back navigation.
     */
    var startedFromPush: Boolean = false
    /**
     * Looked up again on each access, so these getters only work after setContentView has run.
     */
    private val webview get() = findViewById<WebView>(R.id.webview)
    private val fontSeek get() = findViewById<SeekBar>(R.id.fontSeek)
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_web)
        bundle = intent.extras
        postsId = bundle!!.getString("post_id", "")
        startedFromPush = bundle!!.getBoolean("from_push", false)
        // Must follow setContentView, because the toolbar getter needs the inflated layout.
        initToolbar()

        webview.settings.javaScriptEnabled = true
        webview.webViewClient = object : WebViewClient() {
            // Links inside the article are not followed
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning true tells the WebView the app handled the URL, so a tapped link
                // leaves the current page in place.
                return true
            }

            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
                Log.e(TAG, "onLoadResource: " + url)
            }
        }
        webview.webChromeClient = WebChromeClient()
        webview.settings.domStorageEnabled = true
        // The download finishes later, and the page is loaded from its callback.
        loadArticle()

        val prefs = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        fontSeek.progress = prefs.getInt("textZoom", 100)
        // Applies the saved zoom at once. The listener is attached only after this, so restoring
        // the value does not write it back to preferences.
        webview.settings.textZoom = fontSeek.progress

        fontSeek.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Each move of the bar resizes the text immediately and stores the value with
                // apply(), which writes in the background.
                webview.settings.textZoom = progress
                val editor = prefs.edit()
                editor.putInt("textZoom", progress).apply()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    private fun displayPlayerCard(url: String) {
    }

    fun initToolbar() {
        val drawable = VectorDrawableCompat.create(resources, R.drawable.ic_arrow_back, theme)

        toolbar.navigationIcon = drawable
        setSupportActionBar(toolbar)
        //        removes the navigationIcon padding
        toolbar.contentInsetStartWithNavigation = 0
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener {
            // Starts LaunchActivity as the root of a fresh task with NEW_TASK and CLEAR_TASK,
            // which removes the current task, this activity included.
            if (startedFromPush) {
                startActivity(Intent(applicationContext, LaunchActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
            } else {
                // Goes through the override below, which takes its non-push branch here.
                onBackPressed()
            }
        }
    }

    fun loadArticle(curFontPercent: Int = 100) {
        FPNetwork(FPNetwork.PartnersServer, "api/v1/news.php?post_id=$postsId", object : FPNetwork.NetworkCallbackInterface {
            override fun onDownloadFinished(result: JSONObject) {
                // Only the first element of the "news" array is used.
                val jsonArray: JSONArray? = result.optJSONArray("news")
                // isNull(0) is also true for an empty array, so a response like {"news":[]} shows
                // the error dialog.
                if (jsonArray == null || jsonArray.isNull(0) || jsonArray.length() <= 0) {
                    Helpers.showDialog(this@ArticleWebActivity, "We were unable to load your article.")
                } else {
                    val obj = jsonArray.optJSONObject(0)

                    articleTitle = obj.optString("title", "")
                    articleUrl = obj.optString("url", "")
                    // Converts the published timestamp into relative text for the byline.
                    val dateTime = Helpers.getTimeAgo(obj.optString("published", ""))

                    // Builds the page by string concatenation: a header image, the title, the
                    // author and time, a divider and then the body.
                    var content = "<html>"
                    content += "<head><meta name=\"format-detection\" content=\"telephone=no\"><style>body { font-family: \"Helvetica Neue\",Helvetica,Arial,sans-serif; color: #444; margin: 0; padding: 0; width: 100%; background-color:#ffffff;  }  a {color: #000000;  font-weight:bold; text-decoration: none; }</style></head><body>"
                    content += "<img style=\"width:100%\" src=\"" + obj.optString("full_image_url", "") + "\"/>"
                    content += "<div style=\"padding-left:22px; padding-right:22px; padding-top:14px; padding-bottom:12px; img { max-width: 320px; } \">"
                    content += "<div style=\"color:#212121; font-size:17px; font-weight:bolder; line-height:19px;\">" + obj.optString("title", "") + "</div>"
                    content +=  "<div style=\"margin-top:10px; color:#666666; font-size:12px\"><div style=\"width:50%; display:inline-block;\">by " + obj.optString("author", "") + "</div><div style=\"width:50%; display:inline-block; text-align:right;\">" + dateTime + " </div></div></div>"
                    content += "<div style=\"width:100%; height:1px; background:#eaeaea\">&nbsp;</div>"
                    content += "<div style=\"padding-left:22px; padding-right:22px; padding-bottom:12px; padding-top:16px; font-size:13px; color:#666666; line-height:20px; \">"
                    // Every CRLF in the body becomes a <br /> tag. Player sources that start with
                    // a protocol-relative host are given https, and the leading quote limits this
                    // to attribute values.
                    content += obj.optString("content", "").replace("\r\n", "<br />").replace("\"//html5-player.libsyn.com", "https://html5-player.libsyn.com") + "</div></div></body></html>"
                    // Protocol-relative partner links get https so they load under the https base
                    // URL below.
                    content = content.replace("//partners.sports-app.example", "https://partners.sports-app.example")
                    content = content.replace("<br /><a href=\"https://secure.sports-app.example/plans-draft/?campaign=NFL*2018*Partner*SportsApp-Article\"><strong>Get a FREE SportsApp upgrade with our special offer &gt;&gt;</strong></a><br />", "")
                    // The CRLF step also puts breaks right after table tags. These lines undo
                    // that, for example "<tr>\r\n<td>" becomes "<tr><br /><td>" and then
                    // "<tr><td>", so tables do not gain blank lines.
                    content = content.replace("<tr><br />", "<tr>")
                    content = content.replace("</tr><br />", "</tr>")
                    content = content.replace("<td><br />", "<td>")
                    content = content.replace("</td><br />", "</td>")
                    content = content.replace("</td><br />", "</td>")
                    // The lazy regex removes a class attribute from anchors, for example <a
                    // class="btn" href=...> becomes <a href=...>.
                    content = content.replace("<a class=\\\"(.*?)\"".toRegex(), "<a")
                    content = content.replace("<div class=\"entry\"><br />", "")
                    // Removes the closing div together with its trailing break, not only the
                    // break.
                    content = content.replace("</div><br />", "")
                    content = content.replace("<div id=\"entry-content\"><br />", "")
                    content = content.replace("<strong><a href=\"https://open.playdraft.com/fpbb?draft_campaign=NFL*2018*Partner*SportsApp-Article\" target=\"_blank\" rel=\"noopener\">Get a free \$3 Best Ball entry into a 2018 DRAFT.com contest with your first deposit &gt;&gt;</a></strong><br /><br /><strong>", "")
                    // Any remaining links with this campaign URL are pointed at the site's home
                    // page instead.
                    content = content.replace("https://open.playdraft.com/fpbb?draft_campaign=NFL*2018*Partner*SportsApp-Article", "https://www.sports-app.example/")
                    runOnUiThread {
                        // Runs on the UI thread because the WebView is touched from the network
                        // callback. The base URL lets relative links resolve against the partner
                        // host.
                        webview.loadDataWithBaseURL("https://partners.sports-app.example", content, "text/html; charset=utf-8", "utf-8", "");
                    }
                }
            }

            override fun onDownloadFailed(result: String) {
                runOnUiThread {
                    // The failure path shows the same message as an empty response.
                    Helpers.showDialog(this@ArticleWebActivity, "We were unable to load your article.")
                }

            }
        }).download()
    }

    /**
     * The back key behaves the same way as the toolbar arrow.
     */
    override fun onBackPressed() {
        if (startedFromPush) {
            startActivity(Intent(applicationContext, LaunchActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // Shares the title as the subject and the URL as the text. Before the download
            // completes, these are "" and null.
            R.id.share_action -> {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_SUBJECT, articleTitle)
                    putExtra(Intent.EXTRA_TEXT, articleUrl)
                    type = "text/plain"
                }
                this@ArticleWebActivity.startActivity(Intent.createChooser(sendIntent, "Share News"))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        if (webview != null) {
            // Passes the activity's pause and resume on to the WebView so it stops and restarts
            // its own processing.
            webview.onPause()
        }
    }
    override fun onResume() {
        super.onResume()
        if (webview != null) {
            webview.onResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView, which must not be used after this.
        webview.destroy()
    }
}
