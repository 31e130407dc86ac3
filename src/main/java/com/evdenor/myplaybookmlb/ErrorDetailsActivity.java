/*
 * Shows an error code and message passed in through the launching intent, under a toolbar whose
 * back arrow closes the screen. Each field is filled only when its extra is present, and a row
 * inside the toolbar gets a right margin scaled to screen density.
 */
package com.evdenor.myplaybookmlb;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class ErrorDetailsActivity extends AbstractPurchaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_details);

        if (getIntent().hasExtra("response")) {
            TextView tvResponse = (TextView) findViewById(R.id.tvResponse);
            // The code is read as an int; -1 appears only when the key exists but holds no int
            // value.
            tvResponse.setText("Error " + getIntent().getIntExtra("response", -1));
        }

        if (getIntent().hasExtra("message")) {
            TextView tvMessage = (TextView) findViewById(R.id.tvMessage);
            tvMessage.setText(getIntent().getStringExtra("message"));
        }

        setSupportActionBar((Toolbar) findViewById(com.evdenor.loginregistration.R.id.toolbar));

        RelativeLayout playerNaInfo = (RelativeLayout)findViewById(R.id.player_team_rl);
        // The cast holds only while player_team_rl sits directly inside a Toolbar in the layout.
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) playerNaInfo.getLayoutParams();

        WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Converts 57 dp to pixels, so at density 2.0 the right margin is 114 px.
        int x = (int) (metrics.density * 57);
        layoutParams.setMargins(0, 0, x, 0);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes this activity instead of navigating to a parent screen.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
