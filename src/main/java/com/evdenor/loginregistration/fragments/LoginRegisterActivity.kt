/*
 * Collects an email or username, or starts a Facebook or web-view sign-in, and decides which
 * screen handles the user next. Typing in the email field toggles the go button, and submitting
 * posts the text to the user-ids endpoint, whose ids object opens either the login or the register
 * screen. Facebook sign-in posts the provider token to the external-login endpoint and may reveal
 * a confirm-email view, whose submit repeats that post with the typed address. Every child screen
 * is started with request code LOGIN. An OK result carrying a json extra is handed straight back
 * to this activity's caller, while other request codes go to the Facebook callback manager.
 */
package com.evdenor.loginregistration.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.evdenor.loginregistration.R
import com.evdenor.loginregistration.objects.LoginRegisterConfig
import com.evdenor.loginregistration.objects.hideKeyboard
import com.evdenor.loginregistration.objects.isBettingPros
import com.evdenor.loginregistration.objects.isEmailValid
import com.evdenor.loginregistration.objects.parseJSONObject
import com.evdenor.loginregistration.objects.parseString

class LoginRegisterActivity : LoginRegisterBaseActivity() {
    /**
     * Created at the end of onCreate. It must exist before doFBLogin registers with it and before
     * onActivityResult forwards to it.
     */
    lateinit var mCallbackManager: CallbackManager
    /**
     * Set only when Facebook sign-in succeeds, so doConfirmEmail can resend the same provider
     * token along with the confirmed email.
     */
    var fb_token = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_register_activity)
        // The caller must pass a parcelable "config" extra, or the !! throws here. Any changes
        // made below travel with this object into every child screen.
        config = intent.getParcelableExtra("config")!!

        // A default label is filled in only when the caller supplied none. An appString outside
        // these four values leaves the label empty.
        if (config.topLabelString.isEmpty()) {
            if (config.appString == "dw") {
                config.topLabelString = "Log in or create a <b>free</b> account to sync leagues, join live drafts, save draft history, and create custom cheat sheets."
            } else if (config.appString == "mpb") {
                config.topLabelString = "Log in or create a <b>free</b> account to sync your leagues and get custom lineup advice, player news, analysis, and more."
            } else if (config.appString == "bp") {
                config.topLabelString = "Log in or register a <b>free</b> account to get customized alerts, track bets, and more."
            } else if (config.appString == "news") {
                config.topLabelString = "Log in or register a <b>free</b> account to get custom advice and much more."
            }
        }

        val actionBar = supportActionBar
        actionBar?.hide()

        findViewById<ImageView>(R.id.closeBtnIV).setOnClickListener {
            finish()
        }

        val topTV = findViewById<TextView>(R.id.topTV)
        // The label is parsed as HTML so the <b> tags in the defaults render as bold.
        topTV.text = Html.fromHtml(config.topLabelString)

        // When isBettingPros() is false, fpCardView is hidden, so its click listener below can
        // never fire.
        if (!isBettingPros()) {
            val bgIV = findViewById<ImageView>(R.id.bp_bg)
            bgIV.visibility = View.GONE

            val bgIV1 = findViewById<ImageView>(R.id.bp_bg1)
            bgIV1.visibility = View.GONE

            val topLogoIV = findViewById<ImageView>(R.id.topLogoIV)
            topLogoIV.setImageResource(R.drawable.fp_logo1)

            val fpCardView = findViewById<CardView>(R.id.fpCardView)
            fpCardView.visibility = View.GONE
        }

        // Only onTextChanged does work, so every keystroke re-evaluates the go button through
        // validateEmail.
        findViewById<EditText>(R.id.emailET).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
                validateEmail()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        findViewById<CardView>(R.id.fpCardView).setOnClickListener {
            val intent = Intent(this, LoginRegisterLoginActivity::class.java)
            intent.putExtra("config", config)
            intent.putExtra("showFPLogo", true)
            startActivityForResult(intent, LoginRegisterConfig.LOGIN)
        }

        // This fires on the Done action or a hardware Enter key-down. The event is consumed even
        // when the text is not a valid email, so a username typed here does nothing, whereas goBtn
        // submits any text.
        findViewById<EditText>(R.id.emailET).setOnEditorActionListener { _, actionId, event ->
            if ((actionId == EditorInfo.IME_ACTION_DONE || (event?.action == KeyEvent.ACTION_DOWN && event?.keyCode == KeyEvent.KEYCODE_ENTER))) {
                if (isEmailValid(findViewById<EditText>(R.id.emailET).text.toString())) {
                    checkEmail()
                }
                return@setOnEditorActionListener true
            }
            false
        }

        findViewById<Button>(R.id.goBtn).setOnClickListener {
            checkEmail()
        }

        findViewById<CardView>(R.id.fbLogin).setOnClickListener {
            doFBLogin();
        }

        // The click listener below is attached either way, but a GONE card cannot receive clicks.
        if (config.showApple) {
            findViewById<CardView>(R.id.appleLogin).visibility = View.VISIBLE
        } else {
            findViewById<CardView>(R.id.appleLogin).visibility = View.GONE
        }
        findViewById<CardView>(R.id.appleLogin).setOnClickListener {

            val intent = Intent(this, AppleWebViewActivity::class.java)
            intent.putExtra("config", config)
            startActivityForResult(intent, LoginRegisterConfig.LOGIN)
        }

        mCallbackManager = CallbackManager.Factory.create()

    }

    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
    }

    /**
     * Logging out first discards any cached Facebook session before a new login starts. The
     * loading indicator shown here is hidden in each of the three callback outcomes. The login
     * result arrives through onActivityResult, which passes it to mCallbackManager.
     */
    fun doFBLogin() {
        hideKeyboard()
        LoginManager.getInstance().logOut()
        showLoading()
        LoginManager.getInstance()
                .registerCallback(mCallbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        hideLoading()
                        // The token is kept so that a later confirm-email retry can reuse it.
                        fb_token = loginResult.accessToken.token
                        processFBLogin(loginResult.accessToken.token, "")
                    }

                    override fun onCancel() {
                        Toast.makeText(applicationContext, "Login Cancelled", Toast.LENGTH_LONG).show()
                        hideLoading()
                    }

                    override fun onError(exception: FacebookException) {
                        Toast.makeText(applicationContext, "==" + exception.message, Toast.LENGTH_LONG).show()
                        hideLoading()
                    }
                })
        LoginManager.getInstance()
                .logInWithReadPermissions(this, listOf<String>("public_profile", "email"))
    }

    /**
     * The "token" field comes from the activity's own token property, and the parameter goes in
     * provider_token. custom_email is added only for a non-empty email, so the first call from
     * onSuccess (email "") omits it.
     */
    fun processFBLogin(token: String, email: String) {
        val postValues = mutableListOf<Pair<String, String>>()
        postValues.add(Pair("token", this.token))
        postValues.add(Pair("provider_name", "facebook"))
        postValues.add(Pair("provider_token", token))
        if (email.isNotEmpty()) {
            postValues.add(Pair("custom_email", email))
        }
        // The error and the result are checked independently, so if both are non-null, the alert
        // shows and the result is still processed.
        postURL(siteURL + "/api/external-login/", postValues) { result, error ->
            if (error != null) {
                showAlert(error)
            }
            if (result != null) {
                // A custom_email key in the response leads to showing the confirm-email view. On
                // the first attempt (empty email), any message other than the exact prompt text is
                // not alerted, so only the view appears.
                if(result.has("custom_email")) {
                    // Prompt user for their email address
                    val msg = parseString(result, "message")
                    if(msg != "") {
                        if(msg == "Please enter an email address") {
                            findViewById<TextView>(R.id.emailTextView).text = msg
                        } else {
                            if(email.isNotEmpty()) {
                                showAlert(msg)
                            }
                        }
                    }
                    findViewById<RelativeLayout>(R.id.confirm_email_view).visibility = View.VISIBLE
                } else {
                    // Without custom_email, any non-empty message is shown as an alert and nothing
                    // else happens.
                    val msg = parseString(result, "message")
                    if (msg != "") {
                        showAlert(msg)
                    } else {
                        // A response with "added" goes to showEmailScreen. Otherwise the raw JSON
                        // is returned to the caller as RESULT_OK.
                        if(result.has("added")) {
                            showEmailScreen(result)
                        } else {
                            val returnIntent = Intent()
                            returnIntent.putExtra("json", result.toString())
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish()
                        }
                    }
                }
            }        }
    }

    /**
     * The View parameter matches the signature Android requires for a layout onClick handler. The
     * email is validated before the token is re-posted, so an invalid address never reaches the
     * server.
     */
    fun doConfirmEmail(view:View) {
        if(!isEmailValid(findViewById<EditText>(R.id.etConfirmEmail).text.toString())) {
            Toast.makeText(this, "Please enter a valid email address", Toast.LENGTH_LONG).show()
            return
        }
        processFBLogin(fb_token, findViewById<EditText>(R.id.etConfirmEmail).text.toString())
    }

    /**
     * This only tests for non-blank text, not email format. For example, "  " disables the button
     * while " a" enables it.
     */
    fun validateEmail() {
        val emailStr = findViewById<EditText>(R.id.emailET).text.toString()
        if (emailStr.trim() != "") {
            findViewById<Button>(R.id.goBtn).isEnabled = true
            findViewById<Button>(R.id.goBtn).setBackgroundResource(R.drawable.go_btn_enabled)
        } else {
            findViewById<Button>(R.id.goBtn).isEnabled = false
            findViewById<Button>(R.id.goBtn).setBackgroundResource(R.drawable.go_btn_disabled)
        }
    }

    /**
     * This runs from goBtn for any text, or from the keyboard only for valid emails.
     */
    fun checkEmail() {

        val postValues = mutableListOf<Pair<String, String>>()
        postValues.add(Pair("api_key", "YOUR_API_KEY"))
        if (isEmailValid(findViewById<EditText>(R.id.emailET).text.toString())) {
            postValues.add(Pair("emails", findViewById<EditText>(R.id.emailET).text.toString()))
        } else {
            postValues.add(Pair("usernames", findViewById<EditText>(R.id.emailET).text.toString()))
        }
        postURL("$siteURL/api/user-ids/", postValues) { result, error ->
            if (error != null) {
                showAlert(error)
            }
            if (result != null) {
                // If parseJSONObject finds no "ids" object, it returns null and the request ends
                // silently.
                var ids = result.parseJSONObject("ids")
                if (ids != null) {
                    // Non-empty ids means the account exists, so the login screen opens. Empty ids
                    // opens registration. A missing ids object does nothing; a failed request shows an alert.
                    if (ids.length() > 0) {
                        // The keyboard is hidden only on the login path, not before registration
                        // opens.
                        hideKeyboard()
                        val intent = Intent(this, LoginRegisterLoginActivity::class.java)
                        intent.putExtra("config", config)
                        intent.putExtra("passedEmail", findViewById<EditText>(R.id.emailET).text.toString())
                        startActivityForResult(intent, LoginRegisterConfig.LOGIN)
                    } else {
                        val intent = Intent(this, LoginRegisterRegisterActivity::class.java)
                        intent.putExtra("config", config)
                        intent.putExtra("passedEmail", findViewById<EditText>(R.id.emailET).text.toString())
                        startActivityForResult(intent, LoginRegisterConfig.LOGIN)
                    }

                }
            }
        }

    }

    /**
     * Only LOGIN results that are OK and carry a json extra close this screen and pass the data
     * upward. A cancelled or json-less result leaves the user here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == LoginRegisterConfig.LOGIN) {
            if(resultCode == Activity.RESULT_OK) {
                if(data != null && data.hasExtra("json")) {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        } else {
            // Every other request code is assumed to belong to the Facebook SDK, which delivers
            // its login result through this callback manager.
            mCallbackManager!!.onActivityResult(requestCode, resultCode, data)
        }
    }
}
