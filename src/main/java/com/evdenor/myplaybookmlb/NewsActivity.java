/*
 * Shows one news item fetched by id from the partners server. onCreate reads the launch extras,
 * and downloadNews requests the JSON and fills the bound views on the main thread. The scroll view
 * stays invisible until the request either finishes or fails. startedFromPush, also read from the
 * extras, decides whether back just finishes or restarts the app at LaunchActivity in a new task.
 */
package com.evdenor.myplaybookmlb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.leo.simplearcloader.SimpleArcDialog;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends AppCompatActivity {

    /**
     * Holds this activity for the Picasso call inside the nested Runnable, where this refers to
     * the Runnable.
     */
    Context ctx;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.player_iv)
    ImageView player_iv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.position_tv)
    TextView position_tv;
    @BindView(R.id.author_tv)
    TextView author_tv;
    @BindView(R.id.quote_tv)
    TextView quote_tv;
    @BindView(R.id.impact_tv)
    TextView impact_tv;
    SimpleArcDialog progressDialog;
    Boolean startedFromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        // Hidden while the download runs; both download callbacks make it visible again.
        scrollview.setVisibility(View.INVISIBLE);
        ctx = this;
        // The toolbar id comes from the loginregistration module's R class, so this layout must
        // include that toolbar.
        Toolbar toolbar = findViewById(com.evdenor.loginregistration.R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            startedFromPush = intentExtras.getBoolean("from_push",false);
            // Without a news_id nothing is downloaded, and the scroll view stays invisible.
            if (intentExtras.getString("news_id")!=null){
                downloadNews(intentExtras.getString("news_id"));
            }
        }
    }

    public void downloadNews(String id){
        // Kept in a field so either callback can dismiss it.
        progressDialog = Helpers.showLoadingIndidcator(this,"Downloading");
        Log.e("Story","api/v1/news.php?news_id="+id);
        new FPNetwork(FPNetwork.PartnersServer, "api/v1/news.php?news_id="+id+"&api_key=YOUR_API_KEY", new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject result) {
                final JSONObject news_result = result;
                NewsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Only the first element of the news array is shown; an absent or
                            // empty array throws JSONException, which skips every field update
                            // below.
                            JSONObject result_obj = news_result.getJSONArray("news").getJSONObject(0);
                            title_tv.setText(getString(result_obj,"title"));
                            String quote = getString(result_obj,"quote");
                            String source_url = getString(result_obj,"source_url");
                            String source = getString(result_obj,"source");
                            // Appends the source in parentheses after two spaces, e.g. quote "Out
                            // a week" with source "Wire" becomes "Out a week  (Wire)"; an empty
                            // source leaves the quote as is.
                            if (!source.equals("")){
                                quote += "  ("+source+")";
                            }
                            quote_tv.setText(quote);
                            quote_tv.setMovementMethod(LinkMovementMethod.getInstance());
                            impact_tv.setText(getString(result_obj,"content"));
                            String pos = getString(result_obj,"player_positions");
                            String team = getString(result_obj,"player_team");
                            // Joins with " | ", e.g. "SS" and "ABC" give "SS | ABC"; a missing
                            // field still leaves the separator with an empty side.
                            pos+=" | "+team;
                            position_tv.setText(pos);
                            String author = getString(result_obj,"author");
                            author_tv.setText(author);
                            String image_url = getString(result_obj,"player_square_image_url");

                            if (image_url!=null){
                                // getString returns "" for a missing key, so that case falls back
                                // to a placeholder image.
                                if (image_url.equals("")){
                                    image_url = "http://images.example/images/photo_missing_square.jpg";
                                }
                                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                DisplayMetrics metrics = new DisplayMetrics();
                                wm.getDefaultDisplay().getMetrics(metrics);

                                // The corner radius is 44dp in pixels, e.g. 88 px at density 2.0,
                                // with no margin.
                                Picasso.with(ctx).load(image_url).transform(new RoundedCornersTransformation((int) (44*metrics.density), 0)).into(player_iv);

                            }


                        } catch (JSONException e) {
                            Log.e("error",e.getLocalizedMessage());
                        }
                        // Outside the try, so the view is revealed and the dialog dismissed even
                        // when parsing stops partway.
                        scrollview.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                    }
                });

            }

            @Override
            public void onDownloadFailed(String result) {
                NewsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                    }
                });
            }
        }).download();
    }

    /**
     * Returns the value for key, or "" with the error logged when JSONObject.getString throws,
     * such as for an absent key.
     */
    public String getString(JSONObject obj,String key){
        String returnStr = "";
        try {
            return obj.getString(key);
        } catch (JSONException e) {
            Log.e("error",e.getLocalizedMessage());
        }
        return returnStr;
    }

    @Override
    public void onBackPressed(){
        // Opened from a notification, back starts LaunchActivity in a new task and clears the old
        // one instead of finishing.
        if (startedFromPush) {
            Intent intent = new Intent(NewsActivity.this, LaunchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up finishes directly, without the relaunch that onBackPressed does for push starts.
            case android.R.id.home:
                // finish activity
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
