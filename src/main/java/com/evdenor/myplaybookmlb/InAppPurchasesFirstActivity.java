/*
 * Shows the upgrade choice screen: three plan buttons, arrows marking the plans that can still be
 * chosen, the current plan, and a notice when the subscription was bought outside the Play Store.
 * onCreate binds the views, records a view event and attaches click listeners based on the user
 * tier held by TeamData. Each listener opens InAppPurchasesActivity with a tag of 1, 2 or 3. When
 * that screen returns RESULT_OK, this one passes RESULT_OK on to its own caller and closes. If
 * purchase setup in AbstractPurchaseActivity fails, the screen also closes.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.pushnotifications.FPPushNotifications;
import com.leo.simplearcloader.SimpleArcDialog;

import java.util.ArrayList;

public class InAppPurchasesFirstActivity extends AbstractPurchaseActivity {

    @BindView(R.id.mvp_button)
    Button mvp_button;
    @BindView(R.id.pro_button)
    Button pro_button;
    @BindView(R.id.hof_button)
    Button hof_button;
    @BindView(R.id.hof_arrow)
    ImageView hof_arrow;
    @BindView(R.id.pro_arrow)
    ImageView pro_arrow;
    @BindView(R.id.mvp_arrow)
    ImageView mvp_arrow;
    @BindView(R.id.wrong_source_rl)
    RelativeLayout wrong_source_rl;
    @BindView(R.id.wrong_source_tv)
    TextView wrong_source_tv;
    @BindView(R.id.subheader_tv)
    TextView subheader_tv;

    SimpleArcDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_activity);
        // Has to come after setContentView, because the bound views are found in the layout set on
        // the line above.
        ButterKnife.bind(this);
        TeamData teamData = TeamData.getInstance();

        // Records a named tracking event each time this screen is created, including recreation
        // after a configuration change.
        FPPushNotifications.INSTANCE.trackEvent("MPB_MLB_upgrade_view");

        // Basic users can choose any plan, so every button gets a listener: pro opens tag 1, mvp
        // tag 2 and hof tag 3.
        if (teamData.userTier == TeamData.UserTier.Basic) {
            pro_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchIAPScreen(1);
                }
            });
            mvp_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchIAPScreen(2);
                }
            });
            hof_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchIAPScreen(3);
                }
            });
        } else if (teamData.userTier == TeamData.UserTier.Pro) {
            // Pro users: the pro arrow is hidden and the pro button gets no listener, so tapping
            // it does nothing; only mvp and hof open the purchase screen.
            pro_arrow.setVisibility(View.INVISIBLE);
            mvp_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchIAPScreen(2);
                }
            });
            hof_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchIAPScreen(3);
                }
            });
        } else if (teamData.userTier == TeamData.UserTier.MVP) {
            // MVP users: only the hof button opens the purchase screen, with tag 3.
            pro_arrow.setVisibility(View.INVISIBLE);
            mvp_arrow.setVisibility(View.INVISIBLE);
            hof_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchIAPScreen(3);
                }
            });
        } else {
            // Any other tier gets all arrows hidden and no listeners, so none of the three buttons
            // does anything.
            pro_arrow.setVisibility(View.INVISIBLE);
            mvp_arrow.setVisibility(View.INVISIBLE);
            hof_arrow.setVisibility(View.INVISIBLE);
        }

        // The toolbar id comes from the R class of the loginregistration module, so the included
        // toolbar layout must use that id.
        Toolbar toolbar = findViewById(com.evdenor.loginregistration.R.id.toolbar);
        setSupportActionBar(toolbar);
        RelativeLayout relLayout = (RelativeLayout) findViewById(R.id.player_team_rl);
        // The cast only holds while player_team_rl is a direct child of a Toolbar; any other
        // parent throws ClassCastException here.
        Toolbar.LayoutParams relativeParams = (Toolbar.LayoutParams) relLayout.getLayoutParams();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Turns 57 dp into pixels for the right margin: at density 2.0 this is 114 px, and at 1.5
        // it is 85.5, which the int cast truncates to 85.
        relativeParams.setMargins(0, 0, (int) (57 * metrics.density), 0);
        // Shows the up arrow; a tap on it reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Basic users keep the subheader text from the layout; other tiers see their plan name in
        // bold, parsed as HTML by Html.fromHtml.
        if (teamData.userTier != TeamData.UserTier.Basic) {
            String currentTierString = Helpers.getLevelString();
            String user_tier = "Your current plan is <b>" + currentTierString + "</b>";
            subheader_tv.setText(Html.fromHtml(user_tier));
        }

        User user = new User(this);

        // The subscription source stored for the user decides whether purchases can be handled on
        // this screen; isEmpty below throws if it is null.
        String s = user.subscription_source;
        Log.e("sub_source", "s = " + s);
        // An empty source or "playstore" means the Play Store handles the plan, so the notice
        // stays hidden.
        if (s.isEmpty() || s.equals("playstore")) {
            wrong_source_rl.setVisibility(View.GONE);
        } else {
            // Any other source retitles the screen and shows the notice with the current plan in
            // bold, with the message text chosen below.
            getSupportActionBar().setTitle("Manage Subscription");
            wrong_source_rl.setVisibility(View.VISIBLE);
            String currentTierString = Helpers.getLevelString();
            String user_tier = "Your current plan is <b>" + currentTierString + "</b>";
            wrong_source_tv.setText(Html.fromHtml(user_tier));
            TextView wrongMessageTV = (TextView) findViewById(R.id.wrong_source_message_tv);
            // "appstore" gets the App Store message; every other non-empty source except
            // "playstore" gets the website message.
            if (s.equals("appstore")) {
                wrongMessageTV.setText(Html.fromHtml("As you originally subscribed via the App Store, please use your iTunes account to upgrade or manage your subscription. If you have any questions, please contact <a href=\"mailto:support@studio.example?Subject=Lost%20Password\" target=\"_top\">support@sports.example</a>"));
            } else {
                wrongMessageTV.setText(Html.fromHtml("As you originally subscribed through our website, please log-in to your account at www.sports.example to upgrade or manage your subscription. If you have any questions, please contact <a href=\"mailto:support@studio.example?Subject=Lost%20Password\" target=\"_top\">support@sports.example</a>."));
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Closes without setting a result, so the caller sees the default result rather
                // than RESULT_OK.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void iapSetupSuccess() {
        super.iapSetupSuccess();

        ArrayList<String> sku = new ArrayList();
        String[] levels = {"pro", "mvp", "hof"};
        String[] durations = {"1month", "6month", "1year"};
        for (String level : levels) {
            for (String duration : durations) {
                if (level.equals("pro")) {
                    if (duration.equals("1month")) {
                        sku.add(level + "_" + duration + "_android_2021");
                    } else if (duration.equals("6month")) {
                        sku.add(level + "_" + duration + "_android_2");
                    } else {
                        sku.add(level + "_" + duration + "_android");
                    }
                } else if (level.equals("mvp")) {
                    if (duration.equals("1month")) {
                        sku.add(level + "_" + duration + "_android_2021");
                    } else if (duration.equals("6month")) {
                        sku.add(level + "_" + duration + "_android_2021");
                    } else {
                        sku.add(level + "_" + duration + "_android");
                    }
                } else {
                    sku.add(level + "_" + duration + "_android");
                }
            }
        }
    }

    @Override
    public void iapSetupFail() {
        // The base class handles the failure first; the screen then closes because no purchase can
        // go ahead.
        super.iapSetupFail();

        finish();
    }

    public void launchIAPScreen(int tag) {
        Intent iap = new Intent(getBaseContext(), InAppPurchasesActivity.class);
        // The tag is sent as the "location_tag" extra for the purchase screen to read.
        iap.putExtra("location_tag", tag);
        // Request code 1234 is sent, but onActivityResult does not check it and only looks at the
        // result code.
        startActivityForResult(iap, 1234);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child that returns RESULT_OK makes this screen return RESULT_OK to its own caller
        // and close; other results go to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
