/*
 * Drives a sign-in screen with three ways to reach the server: username/password login, account
 * registration and Facebook login. Each shows a non-cancelable progress dialog, posts form fields
 * plus a time-derived token through FPNetwork, and in most cases hands the JSON reply to
 * parseJSON. parseJSON shows any "message" as a failure dialog. Otherwise it builds a User; a
 * login then finishes with result code 1234, while a registration swaps in a sport-subscription
 * panel whose Done action posts the chosen sports and finishes with the same code. Facebook
 * results arrive through the SDK's CallbackManager, so onActivityResult must forward to it. The
 * progressDialog field is shared by every flow, and reply handlers dismiss whatever dialog it
 * holds at that moment.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.evdenor.myplaybookmlb.util.Logger;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginNewActivity extends AppCompatActivity {
    public static final String USERNAME = "USERNAME";
    public static final String PASSWORD = "PASSWORD";
    public static final String EMAIL = "EMAIL";
    public static final String CREATE = "CREATE";
    public static final String SUBSCRIBE_SPORT = "SUBSCRIBE_SPORT";
    public static final String MESSAGE = "MESSAGE";
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etConfirmEmail)
    EditText etConfirmEmail;

    @BindView(R.id.etPasswordRepeat)
    EditText etPasswordRepeat;
    @BindView(R.id.register_etUsername)
    EditText register_etUsername;
    @BindView(R.id.register_etPassword)
    EditText register_etPassword;
    @BindView(R.id.fb_login_ll)
    LinearLayout fb_login_ll;
    @BindView(R.id.fb_login_ll1)
    LinearLayout fb_login_ll1;

    @BindView(R.id.login_btn)
    Button login_btn;
    @BindView(R.id.register_btn)
    Button register_btn;
    @BindView(R.id.confirm_email_view)
    RelativeLayout confirm_email_view;


    @BindView(R.id.login_holder)
    LinearLayout login_holder;
    @BindView(R.id.register_holder)
    ScrollView register_holder;

    @BindView(R.id.welcome_text)
    TextView subscribeHeader;
    @BindView(R.id.subscribe_privacy_text)
    TextView subscribePrivacyText;
    @BindView(R.id.subscribe_layout)
    RelativeLayout subscribeLayout;
    @BindView(R.id.toolbar_subscribe)
    Toolbar toolbar;

    @BindView(R.id.subcribePGA)
    SwitchCompat pga_switch;
    @BindView(R.id.subcribeNHL)
    SwitchCompat nhl_switch;
    @BindView(R.id.subcribeMLB)
    SwitchCompat mlb_switch;
    @BindView(R.id.subcribeNFL)
    SwitchCompat nfl_switch;
    @BindView(R.id.subcribeNBA)
    SwitchCompat nba_switch;
    @BindView(R.id.subcribeDFS)
    SwitchCompat dfs_switch;

    @BindView(R.id.tos_text)
    TextView tosTextView;

    /**
     * Set to this activity in onCreate; the network and Facebook callbacks cast it back to
     * Activity to reach runOnUiThread.
     */
    Context ctx;
    String tosUrl = "https://www.sportsapp.example/about/legal/";
    String privacyUrl = "https://www.sportsapp.example/about/privacy/";
    /**
     * Read and toggled only by selectSport; nothing in onCreate fills it, so it starts empty.
     */
    HashMap<String,Boolean> subscribe_vals = new HashMap<String,Boolean>();
    /**
     * Keeps the last Facebook access token from onSuccess so doConfirmEmail can resend it together
     * with a user-typed email; it stays empty until a Facebook login succeeds.
     */
    String fb_token = "";
    /**
     * Shared by both Facebook buttons. Built in a field initializer, but it only reads ctx and
     * mCallbackManager when clicked, and both are assigned in onCreate before any click can
     * happen.
     */
    View.OnClickListener fb_listener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            View v2 = ((Activity)ctx).getCurrentFocus();
            if (v2 != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            // Logs out of any earlier Facebook session first, so every click starts a fresh login
            // and returns a new token.
            LoginManager.getInstance().logOut();
            progressDialog = new ProgressDialog(LoginNewActivity.this, R.style.AppCompatAlertDialogStyle);
            progressDialog.setMessage("Launching Facebook");
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            // Registers the callback on the shared LoginManager each click; the CallbackManager
            // invokes it once onActivityResult forwards the Facebook activity's result.
            LoginManager.getInstance().registerCallback(mCallbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            progressDialog.dismiss();
                            fb_token = loginResult.getAccessToken().getToken();
                            // The token goes to the server with an empty custom email, which
                            // processFBLogin leaves out of the request body.
                            processFBLogin(loginResult.getAccessToken().getToken(),"");
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(LoginNewActivity.this, "Login Cancelled", Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Toast.makeText(LoginNewActivity.this, "==" + exception.getMessage(), Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }
                    });
            LoginManager.getInstance().logInWithReadPermissions(
                    LoginNewActivity.this,
                    Arrays.asList("public_profile", "email"));
        }
    };

    private CallbackManager mCallbackManager;
    private static final Logger log= Logger.getLogger();
    /**
     * Replaced by each flow before it sends a request and dismissed from the reply handlers, so a
     * second request started while one is pending leaves the earlier dialog unreferenced.
     */
    ProgressDialog progressDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);
        // Stays false when the intent has no extras or no "show_register" flag (getBoolean
        // defaults to false), which keeps the login form shown.
        boolean setRegister = false;
        ctx = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar_subscribe);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        login_holder.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            setRegister = bundle.getBoolean("show_register");
            if (setRegister){
                login_btn.setBackgroundResource(R.drawable.login_button_not_selected);
                register_btn.setBackgroundResource(R.drawable.login_button_selected);
                login_holder.setVisibility(View.GONE);
                register_holder.setVisibility(View.VISIBLE);
                // Focus and keyboard are requested inside post() so they run from the message
                // queue after onCreate returns, once the now-visible register form is attached.
                register_etUsername.post(new Runnable() {
                    @Override
                    public void run() {
                        register_etUsername.requestFocusFromTouch();
                        InputMethodManager lManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        lManager.showSoftInput(register_etUsername, 0);
                    }
                });
            }
            // An optional "message" extra is shown in a banner above the forms; without it the
            // banner keeps its layout visibility.
            String message = bundle.getString("message");
            if (message != null) {
                View message_view = findViewById(R.id.message_rl);
                message_view.setVisibility(View.VISIBLE);
                TextView message_tv = (TextView) findViewById(R.id.message_tv);
                message_tv.setText(message);
            }
        }
        // Only the login form gets the forced keyboard; the register path already requested one
        // for its username field.
        if (!setRegister) {
            InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etUsername, InputMethodManager.SHOW_IMPLICIT);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                login_btn.setBackgroundResource(R.drawable.login_button_selected);
                register_btn.setBackgroundResource(R.drawable.login_button_not_selected);
                register_holder.setVisibility(View.GONE);
                login_holder.setVisibility(View.VISIBLE);
                register_btn.setBackgroundResource(R.drawable.login_button_not_selected);
                login_btn.setBackgroundResource(R.drawable.login_button_selected);
            }
        });

        register_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                register_btn.setBackgroundResource(R.drawable.login_button_selected);
                login_btn.setBackgroundResource(R.drawable.login_button_not_selected);
                login_holder.setVisibility(View.GONE);
                register_holder.setVisibility(View.VISIBLE);
            }
        });

        Button forgot_password_btn = (Button) findViewById(R.id.forgot_password_btn);
        forgot_password_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                View v2 = getCurrentFocus();
                if (v2 != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v2.getWindowToken(), 0);
                }
                Intent intent = new Intent(ctx, ForgotPassswordActivity.class);
                startActivity(intent);
            }
        });
        fb_login_ll.setOnClickListener(fb_listener);
        fb_login_ll1.setOnClickListener(fb_listener);

        // Created before any click can reach fb_listener, which hands this manager to
        // LoginManager.registerCallback.
        mCallbackManager = CallbackManager.Factory.create();
        // Character offsets in this text are fixed: "Terms of Use" spans 33 to 45 and "Privacy
        // Policy" spans 50 to 64 (length() is 65, so length() - 1 is 64, just before the final
        // period). Changing the sentence means recounting all four span ranges.
        SpannableString good_styled_string = new SpannableString("By registering, you agree to the Terms of Use and Privacy Policy.");
        good_styled_string.setSpan(new URLSpan(tosUrl), 33, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        good_styled_string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 33, 45, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        good_styled_string.setSpan(new URLSpan(privacyUrl), 50, 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        good_styled_string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 50, good_styled_string.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tosTextView.setText(good_styled_string, TextView.BufferType.SPANNABLE);
        tosTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Derives a request token from the clock. Integer division drops the last two millisecond
     * digits, the result is scaled back, offset and multiplied. With currentTimeMillis() = 1234:
     * 1234 / 100 = 12, times 100 = 1200, plus 38296 = 39496, times 28 = 1105888, returned as
     * "1105888". The product stays a whole number, so longValue() loses nothing.
     */
    public static String getToken(){
        double token_time = (Math.floor(System.currentTimeMillis() / 100) * 100 + 38296) * 28;
        BigDecimal bd = new BigDecimal(token_time);
        String token_value = "" + bd.longValue();
        return token_value;
    }

    /**
     * Sends a Facebook access token to the external-login endpoint. custom_email must not be null
     * (isEmpty is called on it); an empty value leaves the field out of the body.
     */
    public void processFBLogin(String token,String custom_email){
        progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Communicating with SportsApp");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        HashMap<String,String> body = new HashMap<String,String>();
        body.put("token",getToken());
        body.put("provider_name","facebook");
        body.put("provider_token",token);
        if (!custom_email.isEmpty()){
            body.put("custom_email",custom_email);
        }
        FPNetwork network = new FPNetwork(FPNetwork.SecureServer, "api/external-login/",
                new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject jsonObject) {
                // A "message" reply is handled here rather than in parseJSON. If it also carries
                // "custom_email", the confirm-email panel opens so the user can supply an address
                // for doConfirmEmail; otherwise the message is shown in a dialog.
                if (jsonObject.has("message")){
                    try {
                        final String message = jsonObject.getString("message");
                        if (jsonObject.has("custom_email")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    confirm_email_view.setVisibility(View.VISIBLE);
                                }
                            });
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    Helpers.showDialog(ctx,message);
                                }
                            });
                        }
                    }catch (org.json.JSONException e){
                        // If "message" cannot be read as a string, only the stack trace is printed
                        // and the progress dialog stays open.
                        e.printStackTrace();
                    }

                }else{
                    // Replies without "message" go through the login branch of parseJSON, which
                    // finishes the activity only if the resulting User reports isLoggedIn.
                    parseJSON(jsonObject,false);
                }
            }

            @Override
            public void onDownloadFailed(String error) {
                ((Activity)ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        new AlertDialog.Builder(ctx, R.style.AppCompatRadioDialogStyle)
                                .setTitle("Login Failure")
                                .setMessage("Error logging in")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                }).show();
                    }
                });
            }

        });
        network.post(body);
    }

    /**
     * Shared reply handler for login, registration and Facebook login; register selects the
     * follow-up. The UI work is posted with runOnUiThread, since the callers' network callbacks
     * give no guarantee about which thread they run on.
     */
    public void parseJSON(JSONObject jsonObject,boolean register) {
        // Any "message" key counts as a failure: the dialog is dismissed, the text is shown, and
        // the method returns before a User is built.
        if (jsonObject.has("message")) {
            ((Activity)ctx).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
            try {
                final String message = jsonObject.getString("message");
                ((Activity)ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(ctx, R.style.AppCompatRadioDialogStyle)
                                .setTitle("Login Failure")
                                .setMessage(message)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                }).show();
                    }
                });
            } catch (JSONException e) {

            }
            return;
        }
        // Built only from replies without "message"; Helpers.updateUserTier then runs with the
        // same context before either branch continues.
        final User user = new User(jsonObject,ctx);
        Helpers.updateUserTier(ctx);
        if (register){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // After registering, the user is not finished off but moved to the
                    // subscription panel, greeted by the name taken from the reply.
                    displaySubscribeView(user.user_name);
                }
            });
        }else {
            // A reply with "added" equal to 1 dismisses the dialog and returns, leaving the
            // activity open. A missing key, another value or an unreadable value falls through to
            // the isLoggedIn check.
            if (jsonObject.has("added")) {
                try {
                    int added = jsonObject.getInt("added");
                    if (added == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        });
                        return;
                    }
                } catch (org.json.JSONException e) {

                }
            }
            // Result code 1234 tells the calling activity that sign-in succeeded; the subscription
            // flow uses the same code.
            if (user.isLoggedIn) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                setResult(1234);
                finish();
            }
        }
    }

    public static boolean isValidEmailAddress(String email) {
        String ePattern = "^.+@.+\\..+$";
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern);
        java.util.regex.Matcher m = p.matcher(email);
        return m.matches();
    }
    /**
     * Resends the token saved in fb_token together with the typed email. The email is checked
     * first, so an invalid address only shows a toast.
     */
    public void doConfirmEmail(final View currentView) {
        if (!isValidEmailAddress(etConfirmEmail.getText().toString())) {
            Toast.makeText(ctx, "Please enter a valid email address", Toast.LENGTH_LONG).show();
            return;
        }else{
            processFBLogin(fb_token,etConfirmEmail.getText().toString());
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Facebook CallbackManager, which dispatches to the
        // FacebookCallback registered in fb_listener; nothing runs after this check either way.
        if (mCallbackManager.onActivityResult(requestCode, resultCode, data)){
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    /**
     * The back key first closes the confirm-email panel; only when that panel is hidden does it
     * hide the keyboard and fall through to the default back handling.
     */
    public void onBackPressed() {
        if (confirm_email_view.getVisibility() == View.VISIBLE) {
            confirm_email_view.setVisibility(View.GONE);
        } else {
            View v = getCurrentFocus();
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            super.onBackPressed();
        }
    }

    /**
     * Shows the dialog on the UI thread, then runs postLoginData on a new thread, so the network
     * setup and the field reads happen off the UI thread.
     */
    public void doLogin(View currentView){
        progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Logging in...");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                postLoginData();
            }
        }).start();
    }

    public void postLoginData(){
        String username = etUsername.getText().toString();
        String password = etPassword.getText().toString();
        // Computes the same value as getToken(), inline.
        double token_time = (Math.floor(System.currentTimeMillis() / 100) * 100 + 38296) * 28;
        BigDecimal bd = new BigDecimal(token_time);
        String token_value = "" + bd.longValue();

        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("token", token_value);
        // The affiliate value is fixed for this app and sent with login and registration alike.
        params.put("affiliate", "mpb_mlb_android");
        FPNetwork network = new FPNetwork(FPNetwork.SecureServer, "api/login/",
                new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject jsonObject) {
                // Successful replies go to parseJSON in login mode; transport failures get a
                // generic dialog below instead.
                parseJSON(jsonObject, false);
            }

            @Override
            public void onDownloadFailed(String error) {
                ((Activity)ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        new AlertDialog.Builder(ctx, R.style.AppCompatRadioDialogStyle)
                                .setTitle("Login Failure")
                                .setMessage("Error logging in")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                }).show();
                    }
                });
            }
        });
        network.post(params);
    }

    public void doRegister(View currentView) {
        postRegisterData();
    }

    /**
     * Checks the email format first, then that both password fields are equal; either failure
     * shows a toast and returns before any dialog appears or anything is sent.
     */
    public void postRegisterData() {
        String username = register_etUsername.getText().toString();
        String email = etEmail.getText().toString();
        String password = register_etPassword.getText().toString();
        String passwordRepeat = etPasswordRepeat.getText().toString();
        Context context = getApplicationContext();

        if (!isValidEmailAddress(email)) {
            Toast.makeText(context, "Please enter a valid email address", Toast.LENGTH_LONG).show();
            return;
        }

        if (!password.equals(passwordRepeat)) {
            Toast.makeText(context, "Passwords do not match", Toast.LENGTH_LONG).show();
            return;
        }
        progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Registering...");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("email", email);
        // password1 and password2 both carry the first field, which the check above has already
        // shown equals the repeat field.
        params.put("password1", password);
        params.put("password2", password);
        params.put("token", "" + getToken());
        params.put("affiliate", "mpb_mlb_android");
        FPNetwork network = new FPNetwork(FPNetwork.SecureServer, "api/register/",
                new FPNetwork.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject jsonObject) {
                parseJSON(jsonObject,true);
            }
            @Override
            public void onDownloadFailed(String error) {
                ((Activity)ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        new AlertDialog.Builder(ctx, R.style.AppCompatRadioDialogStyle)
                                .setTitle("Login Failure")
                                .setMessage("Error logging in")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                }).show();
                    }
                });
            }
        });
        network.post(params);
    }

    /**
     * Flips the stored flag for one sport. The key must already be in subscribe_vals, because
     * get() returns null for a missing key and unboxing it in the if throws a
     * NullPointerException.
     */
    public void selectSport(String sport) {
        if (subscribe_vals.get(sport)) {
            subscribe_vals.put(sport, false);
        }else {
            subscribe_vals.put(sport,true);
        }
    }

    /**
     * Reads the six switches in a fixed order (NFL, MLB, NBA, NHL, DFS, PGA) and joins the checked
     * ones with commas; a comma is added only when something is already present. With MLB and NHL
     * checked the value is "mlb,nhl"; with none checked it is empty and is still sent.
     */
    public void doSubscribe() {
        String values = "";
        SwitchCompat check = (SwitchCompat)findViewById(R.id.subcribeNFL);
        if (check != null && check.isChecked()) {
            values += "nfl";
        }
        check = (SwitchCompat)findViewById(R.id.subcribeMLB);
        if (check != null && check.isChecked()) {
            if (!values.isEmpty()) {
                values += ",";
            }
            values += "mlb";
        }
        check = (SwitchCompat)findViewById(R.id.subcribeNBA);
        if (check != null && check.isChecked()) {
            if (!values.isEmpty()) {
                values += ",";
            }
            values += "nba";
        }
        check = (SwitchCompat)findViewById(R.id.subcribeNHL);
        if (check != null && check.isChecked()) {
            if (!values.isEmpty()) {
                values += ",";
            }
            values += "nhl";
        }
        check = (SwitchCompat)findViewById(R.id.subcribeDFS);
        if (check != null && check.isChecked()) {
            if (!values.isEmpty()) {
                values += ",";
            }
            values += "dfs";
        }
        check = (SwitchCompat)findViewById(R.id.subcribePGA);
        if (check != null && check.isChecked()) {
            if (!values.isEmpty()) {
                values += ",";
            }
            values += "pga";
        }

        HashMap<String,String> params = new HashMap<String,String>();
        params.put("subscribe_sport",values);

        progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Updating Preferences...");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // Built from context alone, so the api key in the URL is whatever that User holds for the
        // account parseJSON just handled.
        User user = new User(ctx);
        FPNetwork network = new FPNetwork(FPNetwork.SecureServer,
                "api/user/update/" + user.user_api_key + "/",
                new FPNetwork.NetworkCallbackInterface() {
                    @Override
                    public void onDownloadFinished(JSONObject jsonObject) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                setResult(1234);
                                finish();
                            }
                        });
                    }

                    // Failure ends exactly like success: dialog dismissed, result 1234, activity
                    // finished, so a failed preference update never keeps the user on this screen.
                    @Override
                    public void onDownloadFailed(final String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                setResult(1234);
                                finish();
                            }
                        });
                    }
                });
        network.post(params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow closes overlays one at a time: first the confirm-email panel,
        // then the subscription panel, and only when neither is visible does it hide the keyboard
        // and finish.
        if (id == android.R.id.home) {
            if (confirm_email_view.getVisibility() == View.VISIBLE) {
                confirm_email_view.setVisibility(View.GONE);
                return true;
            }
            if (subscribeLayout.getVisibility() == View.VISIBLE) {
                subscribeLayout.setVisibility(View.GONE);
                return true;
            }
            View v = getCurrentFocus();
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    }

    /**
     * Switches the screen to the subscription panel after registration. The footer's link and
     * color spans start at a fixed offset of 215 in the subscribe_footer string resource, so
     * changing that text means recounting the offset.
     */
    public void displaySubscribeView(String username) {
        dismissKeyboard();
        subscribeLayout.setVisibility(View.VISIBLE);
        SpannableString good_styled_string = new SpannableString(getResources().getString(R.string.subscribe_footer));
        good_styled_string.setSpan(new URLSpan(privacyUrl), 215, good_styled_string.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        good_styled_string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 215, good_styled_string.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        subscribePrivacyText.setText(good_styled_string, TextView.BufferType.SPANNABLE);
        subscribePrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
        subscribeHeader.setText(getString(R.string.subscribe_welcome, username));
        register_holder.setVisibility(View.GONE);
        login_holder.setVisibility(View.GONE);
        // Pre-checks MLB only for the three exact locales tested in isNorthAmericanLocale.
        if (isNorthAmericanLocale()) {
            mlb_switch.setChecked(true);
        }
        enableActionBarHomeButton();
    }

    /**
     * Hides the home and up arrow and shows the Done label instead, so while the panel is up the
     * way forward is doSubscribe, which finishes the activity.
     */
    public void enableActionBarHomeButton() {
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        TextView done = findViewById(R.id.done);
        done.setVisibility(View.VISIBLE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 doSubscribe();
            }
        });
    }

    /**
     * On Android N and later the first entry of the locale list is used; before that, the single
     * configuration locale. equals needs language and country to match exactly: en_US, en_CA and
     * fr_CA pass, while a bare "en" or es_US does not.
     */
    public boolean isNorthAmericanLocale(){
        boolean result = false;
        Locale local;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            local = getResources().getConfiguration().getLocales().get(0);
        } else {
            local = getResources().getConfiguration().locale;
        }

        if (local.equals(Locale.CANADA) || local.equals(Locale.US)
                || local.equals(Locale.CANADA_FRENCH)) {
            result = true;
        }
        return  result;
    }

    /**
     * Any exception while hiding the keyboard is swallowed, so callers such as
     * displaySubscribeView carry on regardless.
     */
    public void dismissKeyboard() {
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }
}
