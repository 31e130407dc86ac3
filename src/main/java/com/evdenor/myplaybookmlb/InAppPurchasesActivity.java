/*
 * Sells one subscription tier, chosen by the caller's "location_tag" extra (1 pro, 2 mvp, 3 hof),
 * in three lengths. onCreate fills the tier's feature text, shows a loading dialog and starts
 * billing setup. On success, querySKUs loads prices into products and collects every owned
 * subscription into oldSkus. The inventory callback then wires the subscribe button and selects
 * the annual plan. Subscribing needs a logged-in user and launches the store flow. A verified
 * purchase is posted to the server, the user JSON is reloaded, and the activity finishes with
 * RESULT_OK.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;
import com.evdenor.loginregistration.fragments.LoginRegisterActivity;
import com.evdenor.loginregistration.objects.LoginRegisterConfig;
import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.evdenor.myplaybookmlb.util.IabHelper;
import com.evdenor.myplaybookmlb.util.IabResult;
import com.evdenor.myplaybookmlb.util.Inventory;
import com.evdenor.myplaybookmlb.util.Logger;
import com.evdenor.myplaybookmlb.util.Purchase;
import com.evdenor.myplaybookmlb.util.SkuDetails;
import com.evdenor.pushnotifications.FPPushNotifications;
import com.leo.simplearcloader.SimpleArcDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchasesActivity extends AbstractPurchaseActivity {

    private static final Logger log = Logger.getLogger();

    /**
     * Screen variant from the intent extra: 1 (default) selects pro, 2 mvp, 3 hof; any other value
     * keeps the pro defaults.
     */
    int location_tag = 1;
    /**
     * Null until initInAppBilling runs; onActivityResult checks for null before handing results to
     * it.
     */
    public IabHelper inAppBillingHelper;

    @BindView(R.id.subscribe_tv)
    TextView subscribe_tv;

    @BindView(R.id.annual_tv)
    TextView annual_tv;

    @BindView(R.id.monthly_tv)
    TextView monthly_tv;

    @BindView(R.id.sixmonth_tv)
    TextView sixmonth_tv;

    @BindView(R.id.plan_selected_tv)
    TextView plan_selected_tv;

    @BindView(R.id.team_count_in_season_bottom_tv)
    TextView team_count_in_season_bottom_tv;

    @BindView(R.id.team_count_draft_bottom_tv)
    TextView team_count_draft_bottom_tv;

    @BindView(R.id.team_count_in_season_top_tv)
    TextView team_count_in_season_top_tv;

    @BindView(R.id.team_count_draft_top_tv)
    TextView team_count_draft_top_tv;


    @BindView(R.id.subscribe_btn)
    Button subscribe_btn;


    @BindView(R.id.annual_btn)
    Button annual_btn;


    @BindView(R.id.sixmonth_btn)
    Button sixmonth_btn;

    @BindView(R.id.month_btn)
    Button month_btn;


    @BindView(R.id.annual_iv)
    ImageView annual_iv;


    @BindView(R.id.sixmonth_iv)
    ImageView sixmonth_iv;

    @BindView(R.id.month_iv)
    ImageView month_iv;

    /**
     * Tier prefix of every SKU id built here, and the upper-cased plan label shown to the user.
     */
    String level = "pro";

    String product_id = "";

    User user;

    /**
     * Index of the chosen plan into lengths (0 annual, 1 six-month, 2 monthly), set only by
     * selectPlan and read by the subscribe listener.
     */
    int current_level = 0;

    /**
     * Keyed by duration ("1month", "6month", "1year"), filled by the inventory callback; a later
     * matching SKU overwrites an earlier one for the same key.
     */
    HashMap<String, SkuDetails> products = new HashMap<String, SkuDetails>();

    /**
     * Owned subscription SKUs across all tiers, passed to the purchase flow for swapping and used
     * to flag the server call as an upgrade.
     */
    ArrayList<String> oldSkus;

    /**
     * Order must match the plan indexes used by selectPlan and the buttons: lengths[1] is
     * "6month".
     */
    String[] lengths = new String[] { "1year", "6month", "1month" };

    Activity actv;

    /**
     * Loading indicator shown while products are fetched; dismissed by the inventory callback or,
     * if still showing, in onDestroy.
     */
    SimpleArcDialog dialog;

    /**
     * Value of the last selected plan, reported to the purchase analytics and push tracking after
     * a successful purchase.
     */
    double price = 0.0;

    /**
     * Builds the tier-specific text before billing starts, because the billing callbacks read
     * level. The guard always passes on a fresh instance, since products is filled only later by
     * the inventory callback.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_in_app_purchases);
        user = new User(InAppPurchasesActivity.this);
        actv = this;

        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(com.evdenor.loginregistration.R.id.toolbar);
        setSupportActionBar(toolbar);

        Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((RelativeLayout)findViewById(R.id.player_team_rl)).getLayoutParams();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Converts 57 dp to pixels for the right margin; at density 2.0 this is 114 px.
        params.setMargins(0, 0, (int) (57 * dm.density), 0);


        if (products.size() == 0) {

            location_tag = getIntent().getIntExtra("location_tag", 1);


            // Live-draft and keeper rows are hidden by default and shown only for mvp and hof.
            findViewById(R.id.live_draft_ll).setVisibility(View.GONE);
            findViewById(R.id.keeper_leagues_ll).setVisibility(View.GONE);

            // The trailing space lets count be joined straight onto the following word;
            // toLowerCase leaves the digits unchanged.
            String count = "2 ";
            if (location_tag == 2) {
                level = "mvp";
                count = "10 ";
                findViewById(R.id.live_draft_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.keeper_leagues_ll).setVisibility(View.VISIBLE);
            } else if (location_tag == 3) {
                level = "hof";
                count = "50 ";
                findViewById(R.id.live_draft_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.keeper_leagues_ll).setVisibility(View.VISIBLE);
            }

            team_count_draft_top_tv.setText(count+"Leagues Supported");

            // Only hof states an exact count; the other tiers say "up to".
            if (location_tag == 3) {
                team_count_in_season_bottom_tv.setText("Import "+count.toLowerCase()+"teams for custom advice.");
                team_count_draft_bottom_tv.setText("Import "+count.toLowerCase()+"leagues to use custom draft settings.");
            } else {
                team_count_in_season_bottom_tv.setText("Import up to "+count.toLowerCase()+"teams for custom advice.");
                team_count_draft_bottom_tv.setText("Import up to "+count.toLowerCase()+"leagues to use custom draft settings.");
            }

            team_count_in_season_top_tv.setText(count+"Teams Supported (per sport)");

            plan_selected_tv.setText(level.toUpperCase()+" Plan Selected");



            // Stays visible until the inventory callback dismisses it; if setup fails, the
            // activity finishes instead.
            dialog = Helpers.showLoadingIndidcator(InAppPurchasesActivity.this, "Retrieving Products");



            initInAppBilling();

            // Plan indexes 0, 1 and 2 map through lengths to 1year, 6month and 1month.
            annual_btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectPlan(0);

                }
            });

            sixmonth_btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectPlan(1);

                }
            });

            month_btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectPlan(2);

                }
            });

        }



        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Up navigation just finishes, so no result is set and the caller sees the default cancelled
     * result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Instantialise the InApp Billing Helper and get the ball rolling.
     */
    protected void initInAppBilling() {
        // Setup is asynchronous; nothing may query or purchase until the listener below reports
        // success.
        inAppBillingHelper = new IabHelper(this, public_key);
        inAppBillingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    iapSetupSuccess();
                } else {
                    // Finishing here means the screen never shows prices without a working billing
                    // connection.
                    iapSetupFail();
                    log.severe("Problem setting up In-app Billing: " + result);
                }
            }
        });
    }

    /**
     * When IAP is successfully set up we can query the SKUs.
     */
    public void iapSetupSuccess() {
        querySKUs();
    }

    /**
     * Close the activity if the we can't set up IAP
     */
    public void iapSetupFail() {

        finish();
    }

    /**
     * Query the registered SKUs provided to the Play store and decide how to sell to the user.
     */
    public void querySKUs() {


        // Builds one SKU id per duration for the current tier, named level_duration_android plus a
        // suffix. For pro, the monthly and six-month ids get different suffixes; for mvp, both get
        // the same suffix; annual ids and all hof ids are unsuffixed.
        final ArrayList<String> skuList = new ArrayList<String>();

        String[] durations = new String[] { "1month", "6month", "1year"};

        for (String thislength:durations) {

            if (level.equals("pro")) {
                String plan_type_val = "";
                if (thislength.equals("1month")) {
                    plan_type_val = "_2021";
                } else if (thislength.equals("6month")) {
                    plan_type_val = "_2";
                }
                skuList.add(level+"_"+thislength+"_android"+plan_type_val);
            } else if (level.equals("mvp")) {
                String plan_type_val = "";
                if (thislength.equals("1month") || thislength.equals("6month")) {
                    plan_type_val = "_2021";
                }
                skuList.add(level+"_"+thislength+"_android"+plan_type_val);
            } else {
                skuList.add(level+"_"+thislength+"_android");
            }

        }

        IabHelper.QueryInventoryFinishedListener queryInventoryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
            public void onQueryInventoryFinished(final IabResult result, final Inventory inv) {
                // A null inventory closes the screen, and onDestroy then dismisses the loading
                // dialog.
                if (inv == null)
                {
                    finish();
                    return;
                }

                // Each check overwrites the same duration key, so a suffixed SKU found later wins
                // over the plain one.
                if (inv.getSkuDetails(level+"_1month_android") != null) {
                    products.put("1month", inv.getSkuDetails(level+"_1month_android"));
                    monthly_tv.setText(Html.fromHtml("<b>"+inv.getSkuDetails(level+"_1month_android").getPrice()+"</b> /mo"));
                }

                if (inv.getSkuDetails(level+"_1month_android_2021") != null) {
                    products.put("1month", inv.getSkuDetails(level+"_1month_android_2021"));
                    monthly_tv.setText(Html.fromHtml("<b>"+inv.getSkuDetails(level+"_1month_android_2021").getPrice()+"</b> /mo"));
                }

                if (inv.getSkuDetails(level+"_6month_android") != null) {
                    products.put("6month", inv.getSkuDetails(level+"_6month_android"));
                    double six_month = inv.getSkuDetails(level+"_6month_android").getPriceMicros() / 6.0;
                    // Shows a per-month figure: the value is divided by 6, floored, printed
                    // without decimals and given ".99". A value of 59.99 gives 9.998, floored to
                    // 9, shown as $9.99 /mo.
                    sixmonth_tv.setText(Html.fromHtml("<b>$"+String.format("%.0f", Math.floor(six_month))+".99</b> /mo"));
                }

                if (inv.getSkuDetails(level+"_6month_android_2") != null) {
                    products.put("6month", inv.getSkuDetails(level+"_6month_android_2"));
                    double six_month = inv.getSkuDetails(level+"_6month_android_2").getPriceMicros() / 6.0;
                    sixmonth_tv.setText(Html.fromHtml("<b>$"+String.format("%.0f", Math.floor(six_month))+".99</b> /mo"));
                }

                if (inv.getSkuDetails(level+"_6month_android_2021") != null) {
                    products.put("6month", inv.getSkuDetails(level+"_6month_android_2021"));
                    double six_month = inv.getSkuDetails(level+"_6month_android_2021").getPriceMicros() / 6.0;
                    sixmonth_tv.setText(Html.fromHtml("<b>$"+String.format("%.0f", Math.floor(six_month))+".99</b> /mo"));
                }



                if (inv.getSkuDetails(level+"_1year_android") != null) {
                    products.put("1year", inv.getSkuDetails(level+"_1year_android"));
                    // The same per-month display for the annual plan, dividing by 12: 119.99 gives
                    // 9.99, floored to 9, shown as $9.99 /mo.
                    double six_month = inv.getSkuDetails(level+"_1year_android").getPriceMicros() / 12.0;
                    annual_tv.setText(Html.fromHtml("<b>$"+String.format("%.0f", Math.floor(six_month))+".99</b> /mo"));
                }




                //Determine what SKUs the user has already purchased and remember what to swap if they purchase an upgrade.
                oldSkus = new ArrayList<String>();



                // Checks all nine tier and length ids, using the same suffix rules as the SKU
                // list, so any owned plan of any tier is found.
                String[] durations = new String[] { "1month", "6month", "1year"};
                String[] plans = new String[] { "pro", "mvp", "hof"};

                for (String plan_level:plans) {
                    for (String thislength:durations) {


                        String plan_type_val = "";
                        if (plan_level.equals("pro")) {

                            if (thislength.equals("1month")) {
                                plan_type_val = "_2021";
                            }
                            if (thislength.equals("6month")) {
                                plan_type_val = "_2";
                            }

                        }
                        if (plan_level.equals("mvp")) {

                            if (thislength.equals("1month")) {
                                plan_type_val = "_2021";
                            }
                            if (thislength.equals("6month")) {
                                plan_type_val = "_2021";
                            }

                        }



                        if (inv.getPurchase(plan_level+"_"+thislength+"_android"+plan_type_val) != null) {
                            oldSkus.add(plan_level+"_"+thislength+"_android"+plan_type_val);

                        }

                    }
                }


                View.OnClickListener listener = new View.OnClickListener() {
                    public void onClick(final View v) {

                        // A fresh User is read on each click, so a login just completed through
                        // LoginRegisterActivity counts here.
                        if (!new User(actv).isLoggedIn) {

                            Intent registerView = new Intent(actv, LoginRegisterActivity.class);
                            registerView.putExtra("config", new LoginRegisterConfig("mlb", "mpb", "Please log in to import a team"));
                            registerView.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivityForResult(registerView, LoginRegisterConfig.Companion.getLOGIN());

                        } else {
                            // Rebuilds the id for the chosen plan with the suffix rules of
                            // querySKUs; for example, mvp with current_level 1 takes lengths[1] =
                            // "6month" and gets the mvp six-month suffix.
                            String this_duration = lengths[current_level];
                            product_id = level+"_"+this_duration+"_android";

                            if (level.equals("pro")) {

                                if (this_duration.equals("1month")) {
                                    product_id = level+"_"+this_duration+"_android_2021";

                                }
                                if (this_duration.equals("6month")) {
                                    product_id = level+"_"+this_duration+"_android_2";
                                }
                            }

                            if (level.equals("mvp")) {

                                if (this_duration.equals("1month")) {
                                    product_id = level+"_"+this_duration+"_android_2021";

                                }
                                if (this_duration.equals("6month")) {
                                    product_id = level+"_"+this_duration+"_android_2021";
                                }

                            }

                            purchaseProductIAP(product_id, oldSkus);
                        }

                    }
                };

                // The button gets its listener only after the inventory arrives, so oldSkus and
                // products are filled before a purchase can start.
                subscribe_btn.setOnClickListener(listener);


                dialog.dismiss();

                // Selects annual by default, which sets current_level, price and the renewal note.
                selectPlan(0);
            }
        };

        try {
            // Results arrive in the listener above; if another async operation is already running,
            // the exception is swallowed and no prices load.
            inAppBillingHelper.queryInventoryAsync(true, null, skuList, queryInventoryFinishedListener);

        } catch (IabHelper.IabAsyncInProgressException e) {
        }
    }

    /**
     * The parameter shadows the level field and is a plan index, not a tier. It moves the check
     * mark, updates the renewal note and, when the product is loaded, stores its value in price
     * and shows it on the button.
     */
    public void selectPlan(int level) {

        current_level = level;

        annual_iv.setImageResource(R.drawable.blue_selection_check_off);
        sixmonth_iv.setImageResource(R.drawable.blue_selection_check_off);
        month_iv.setImageResource(R.drawable.blue_selection_check_off);

        if (level == 0) {
            annual_iv.setImageResource(R.drawable.blue_selection_check);
        } else if (level == 1) {
            sixmonth_iv.setImageResource(R.drawable.blue_selection_check);
        } else if (level == 2) {
            month_iv.setImageResource(R.drawable.blue_selection_check);
        }

        printExpirationDate(level);

        String this_duration = lengths[level];
        if (products.get(this_duration) != null) {
            price = products.get(this_duration).getPriceMicros();
            subscribe_btn.setText("SUBSCRIBE NOW ("+products.get(this_duration).getPriceMicros()+")");
        }

    }

    /**
     * Adds the plan's period to the current time: 0 adds one year, 1 six months, 2 one month; any
     * other index shows today.
     */
    public void printExpirationDate(int level) {

        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();

        if (level == 0) {

            calendar.add(Calendar.YEAR, 1);

        } else if (level == 1) {
            calendar.add(Calendar.MONTH, 6);
        } else if (level == 2) {
            calendar.add(Calendar.MONTH, 1);
        }


        Date expirationDate = calendar.getTime();

        DateFormat formatter = new DateFormat();
        subscribe_tv.setText(Html.fromHtml("<b>Note:</b> This subscription will be automatically renewed on "+android.text.format.DateFormat.format("MMM dd, yyyy", expirationDate)+" unless cancelled before the renewal date."));

    }

    /**
     * A dialog still showing when its activity is destroyed would leak its window, so it is
     * dismissed first.
     */
    @Override
    protected void onDestroy() {

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        super.onDestroy();

    }


    // IAP
    ProgressDialog progressDialog;

    /**
     * Starts a subscription purchase for productCode, passing oldSkus so owned plans can be
     * replaced. The listener checks the result in order: billing failure, then payload mismatch,
     * then SKU mismatch, then success.
     */
    public void purchaseProductIAP(final String productCode, ArrayList<String> oldSkus)
    {

        // Ties the purchase to this attempt: user id plus Unix seconds, so a user with id 42 at
        // 123456789 ms gets "42_123456". The listener rejects any purchase whose payload differs.
        final String developerPayload = user.id + "_" + (System.currentTimeMillis() / 1000L);

        IabHelper.OnIabPurchaseFinishedListener listener = new IabHelper.OnIabPurchaseFinishedListener() {
            public void onIabPurchaseFinished(IabResult result, Purchase info) {
                if (result.isFailure())
                {
                    // Failures open an error screen with the billing response code and message,
                    // and this screen stays open.
                    Intent intent = new Intent(InAppPurchasesActivity.this, ErrorDetailsActivity.class);
                    intent.putExtra("response", result.getResponse());
                    intent.putExtra("message", result.getMessage());
                    startActivity(intent);
                }
                else if (!developerPayload.equals(info.getDeveloperPayload()))
                {
                    log.severe("Developer Payload does not match!");
                    log.severe("Sent: " + developerPayload);
                    log.severe("Received: " + info.getDeveloperPayload());
                    Toast.makeText(InAppPurchasesActivity.this, "Purchased Not Recognized", Toast.LENGTH_LONG).show();
                    // Recreating resets the screen so the user can retry after a mismatched
                    // purchase.
                    recreate();
                }
                else if (!info.getSku().equals(productCode))
                {
                    log.severe("SKU does not match!");
                    log.severe("Sent: " + productCode);
                    log.severe("Received: " + info.getSku());
                    Toast.makeText(InAppPurchasesActivity.this, "Product Code Error", Toast.LENGTH_LONG).show();
                    recreate();
                } else {
                    log.severe("Successful purchase: " + info);
                    log.severe("signature:" + info.getSignature());
                    log.severe("orderId:" + info.getOrderId());
                    log.severe("developerPayload:" + info.getDeveloperPayload());

                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(InAppPurchasesActivity.this);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    // Marks the product as bought locally, under its SKU as the key.
                    editor.putBoolean(productCode, true);
                    editor.commit();

                    boolean upgrade = false;
                    if (oldSkus.size() > 0) {
                        upgrade = true;
                    }

                    // Owning any earlier plan flags the server record as an upgrade.
                    updateSubcription(info.getToken(), productCode, upgrade);

                    AppEventsLogger logger = AppEventsLogger.newLogger(actv);
                    // Reports the last selected plan's value in US dollars, whatever store
                    // currency was charged.
                    logger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance("USD"));

                    FPPushNotifications.INSTANCE.trackPurchase(price,info.getOrderId(),productCode);

                    Toast.makeText(InAppPurchasesActivity.this, "Purchase Completed", Toast.LENGTH_LONG).show();


                }
            }
        };


        log.info("launchPurchaseFlow: " + productCode);
        try {
            // Request code 10001 lets the helper recognise its own result when it arrives in
            // onActivityResult.
            inAppBillingHelper.launchSubscriptionPurchaseFlow(this, productCode, oldSkus, 10001, listener, developerPayload);


        } catch(java.lang.Exception e) {
            Toast.makeText(this, "Cannot initiate payment. Check your internet connection and restart the app.", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Records the purchase token on the server for the user's key. An empty key returns at once,
     * so no tracking or user refresh happens and the activity stays open.
     */
    public void updateSubcription(String sourceData, String planID, boolean upgrade) {
        if(user.user_api_key.isEmpty()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();

        params.put("api_key", user.user_api_key);
        params.put("plan_id", planID);
        params.put("source", "playstore");
        params.put("sport", "mlb");
        params.put("product_type", "mpb");
        params.put("source_data", sourceData);
        if (upgrade) {
            params.put("upgrade", "1");
        }


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Tracking Purchase");
        // Cannot be cancelled, so the user waits for the server response before the screen
        // finishes.
        progressDialog.show(); progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        FPNetwork playerDownload = new FPNetwork(FPNetwork.SecureServer, "api/subscription-app-purchase/", new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject jsonObject) {
                Log.e("Track", jsonObject.toString());
                try {
                    // A "message" key is treated as a server error and shown; any other reply
                    // counts as success and triggers the user refresh, which finishes the
                    // activity.
                    if (jsonObject.has("message")) {
                        progressDialog.dismiss();
                        Helpers.showDialog(actv, jsonObject.getString("message"));
                    } else {
                        // save new user json on success
                        updatePlayerJSON();
                    }
                } catch (JSONException je) {
                    progressDialog.dismiss();
                    Helpers.showDialog(actv, je.getLocalizedMessage());
                }

            }

            @Override
            public void onDownloadFailed(String message) {

                Log.e("failed", message);
            }
        });



        playerDownload.post(params);
    }

    /**
     * Reloads the user's JSON after a tracked purchase, then updates the tier and finishes with
     * RESULT_OK so the caller can refresh. It uses the application context, so the callback does
     * not depend on this activity's context.
     */
    public void updatePlayerJSON() {
        final Context ctx = getApplicationContext();
        User user = new User(ctx);
        if(!user.isLoggedIn) return;


        FPNetwork playerDownload = new FPNetwork(FPNetwork.SecureServer, "api/user/json/" + user.user_api_key + "/", new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject jsonObject) {
                // save json to preferences
                User newUser = new User(jsonObject, ctx);
                Helpers.updateUserTier(ctx);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onDownloadFailed(String message) {
                // still logged in with old json
            }
        });


        playerDownload.download();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // The LOGIN result is handled here first; the billing helper gets the first chance at every
        // other result. Only results it does not claim go to the superclass.
        if (requestCode == LoginRegisterConfig.Companion.getLOGIN() || inAppBillingHelper != null && inAppBillingHelper.handleActivityResult(requestCode, resultCode, intent)) {
            // Because && binds tighter than ||, the billing helper is never consulted for the
            // LOGIN request code.
            if (requestCode == LoginRegisterConfig.Companion.getLOGIN()) {
                if (resultCode == RESULT_OK) {
                    if (intent != null && intent.hasExtra("json")) {
                        String rawJSONString = intent.getStringExtra("json");
                        try {
                            // A successful login returns the user JSON; building User from it,
                            // refreshing the tier and moving push preferences to the user's email
                            // all happen in order. A parse error skips all three steps.
                            JSONObject userJSON = new JSONObject(rawJSONString);
                            User user = new User(userJSON, this);
                            Helpers.updateUserTier(this);
                            MPBApplicationKt.movePushPreferences(this,user.user_email);
                        } catch (JSONException jse) {

                        }
                    }
                }

            } else {
                log.info("onActivityResult handled by IABUtil.");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }


    }


}
