/*
 * Shows a login form, sends the entered credentials to a login endpoint, and returns the server's
 * JSON to the launching activity. onCreate reads the intent extras into fields, and those fields
 * set which views are shown and which host is used for the login and password-reset URLs. doLogin
 * builds the form parameters from the fields and the shared config. It posts them through postURL,
 * and the callback either finishes with RESULT_OK and the response or shows an alert.
 */
package com.evdenor.loginregistration.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.evdenor.loginregistration.R
import com.evdenor.loginregistration.objects.LoginRegisterConfig
import com.evdenor.loginregistration.objects.hideKeyboard
import com.evdenor.loginregistration.objects.isBettingPros
import com.evdenor.loginregistration.objects.parseString
import java.net.URLEncoder
import org.json.JSONObject

class LoginRegisterLoginActivity: LoginRegisterBaseActivity() {

    /**
     * An empty value means no email was passed in; a non-empty one hides the username card and
     * pre-fills the email field.
     */
    var passedEmail = ""
    var showFPLogo = false
    /**
     * Sent as an extra "apple_uid" login parameter only when the launching intent supplied it.
     */
    var apple_uid: String? = null
    var topLabelString:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.login_register_login_activity)

        supportActionBar?.hide()

        val t = intent
        val passedConfig = t.getParcelableExtra<LoginRegisterConfig>("config")
        // The launching intent must carry a "config" parcelable, because the cast fails on null.
        config = passedConfig as LoginRegisterConfig

        if (t.hasExtra("passedEmail")) {
            passedEmail = t.getStringExtra("passedEmail") as String
        }

        if (t.hasExtra("topLabelString")) {
            topLabelString = t.getStringExtra("topLabelString")
        }

        if (t.hasExtra("apple_uid")) {
            apple_uid = t.getStringExtra("apple_uid")
        }

        if (t.hasExtra("showFPLogo")) {
            showFPLogo = t.getBooleanExtra("showFPLogo", false)
        }

        // The three view blocks run in this order, so a passed topLabelString replaces the email
        // prompt text set here.
        if (passedEmail != "") {
            findViewById<CardView>(R.id.usernameHolder).visibility = View.GONE
            findViewById<EditText>(R.id.emailET).setText(passedEmail)
            findViewById<EmailBreakTextView>(R.id.topTV).visibility = View.VISIBLE
            findViewById<EmailBreakTextView>(R.id.topTV).text = "Enter your password for $passedEmail to log in."
        }

        if (showFPLogo) {
            findViewById<ImageView>(R.id.logoIV).visibility = View.VISIBLE
            findViewById<TextView>(R.id.topHeaderTV).visibility = View.GONE
            findViewById<EmailBreakTextView>(R.id.topTV).visibility = View.VISIBLE
        }

        if (topLabelString != null) {
            val oldtext = topLabelString!!
            findViewById<EmailBreakTextView>(R.id.topTV).text = oldtext
        }

        findViewById<CardView>(R.id.loginBtn).setOnClickListener {
            doLogin()
        }

        // keyEvent is nullable for IME actions, so either the Done action or an Enter key-down
        // starts the login; returning true consumes the event.
        findViewById<EditText>(R.id.emailET).setOnEditorActionListener { v, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent?.action == KeyEvent.ACTION_DOWN && keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER)) {
                doLogin()
                true
            } else {
                false
            }
        }

        findViewById<ImageView>(R.id.backBtnIV).setOnClickListener {
            finish()
        }

        // The reset URL is fixed when the activity is created, so it follows the showFPLogo value
        // read from the intent.
        var url =  siteURL + "/accounts/password/reset/?mobile=Y"
        if (showFPLogo) {
            url =  "https://secure.evdenor.com/accounts/password/reset/?mobile=Y"
        }

        findViewById<TextView>(R.id.resetTV).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }

        if (!isBettingPros()) {
            findViewById<ImageView>(R.id.bp_bg).visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed, which has already started finishing the activity.
        hideKeyboard()
    }

    /**
     * Returns silently when either field is empty. The username is trimmed but the password is
     * not, so a password made only of spaces is still sent.
     */
    fun doLogin() {
        val username = findViewById<EditText>(R.id.emailET).text.toString().trim()
        if (username == "") {
            return
        }

        val password = findViewById<EditText>(R.id.passwordET).text.toString()
        if (password == "") {
            return
        }

        val params = ArrayList<Pair<String, String>> ()

        val username1 = findViewById<EditText>(R.id.emailET).text.toString().trim()
        params.add(Pair<String, String>("username", username1))
        // Only the password is URL-encoded with UTF-8; for example "a b&c" is sent as "a+b%26c".
        params.add(Pair<String, String>("password", URLEncoder.encode(findViewById<EditText>(R.id.passwordET).text.toString(), "UTF-8")))
        params.add(Pair<String, String>("token", token))

        val config = config
        // The affiliate value is "bp_android" for the "bp" app. Otherwise it joins appString and
        // sportString, so "x" with "nfl" gives "x_nfl_android". No affiliate is sent when config
        // is null.
        if (config != null) {
            if (config.appString == "bp") {
                params.add(Pair<String, String>("affiliate", "bp_android"))
            } else {
                params.add(Pair<String, String>("affiliate", config.appString + "_" + config.sportString + "_android"))
            }
        }

        if (apple_uid != null) {
            params.add(Pair<String, String>("apple_uid", apple_uid as String))
        }

        var url = "$siteURL/api/login/"

        // showFPLogo switches the login to the fixed secure host, matching the choice made for the
        // reset link.
        if (showFPLogo) {
            url = "https://secure.evdenor.com/api/login/"
        }

        postURL(url, params) { json: JSONObject?, msg: String? ->
            if (json != null) {
                // An empty "message" counts as success. The full JSON is passed back as the "json"
                // extra with RESULT_OK, and any other message is shown as an alert.
                val success = json.parseString("message")
                if (success == "") {
                    hideKeyboard()

                    val b = Intent()
                    b.putExtra("json", json.toString())
                    setResult(Activity.RESULT_OK, b)
                    finish()
                } else {
                    showAlert(success)
                }
            }

            // With no JSON, the callback's message is shown if it is non-empty, and a generic
            // error is shown otherwise.
            if (json == null) {
                if (msg != null && msg.isNotEmpty()){
                    showAlert(msg)
                }else{
                    showAlert("Error logging in.")
                }

            }
        }
    }
}
