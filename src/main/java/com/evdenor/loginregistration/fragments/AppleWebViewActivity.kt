/*
 * Runs a sign-in-with-Apple flow in a WebView and turns its outcome into an activity result.
 * onCreate reads the config extra and loads the site's Apple login page, and AppleWebViewClient
 * catches the redirect and calls processAppleLogin, which posts the code to the external-login
 * endpoint. The reply either finishes with the JSON as the result, shows a message, opens the
 * email screen, or starts the login activity for an existing account. The login activity's JSON
 * result is then passed back up through onActivityResult.
 */
package com.evdenor.loginregistration.fragments

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.evdenor.loginregistration.R
import com.evdenor.loginregistration.objects.LoginRegisterConfig
import com.evdenor.loginregistration.objects.parseString

class AppleWebViewActivity : LoginRegisterBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The config is kept so it can be forwarded to the login activity that processAppleLogin
        // may start.
        config = intent.getParcelableExtra("config")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.setContentView(R.layout.apple_sign_in_web_activity)
        setupAppleWebviewDialog(siteURL + "/accounts/apple/login/?callback=android")
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    fun setupAppleWebviewDialog(url: String) {
        val webView = findViewById<WebView>(R.id.webView)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.webViewClient = AppleWebViewClient(this)
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url)
        // The indicator shown here is hidden by AppleWebViewClient.onPageFinished once the page
        // has loaded.
        showLoading("Loading")
    }

    fun processAppleLogin(code: String, email: String?, name: String?) {
        showLoading("Processing Login")
        // Token, provider name, provider token (the Apple code) and app identifier are always
        // sent, while email and name are added only when the redirect carried them.
        val params = arrayListOf<Pair<String, String?>>(
            Pair("token", token) as Pair<String, String?>,
            Pair("provider_name", "apple") as Pair<String, String?>,
            Pair("provider_token", code) as Pair<String, String?>,
            Pair("app_identifier", "YOUR_APPLE_SERVICE_ID") as Pair<String, String?>
        )
        if (email != null) params.add(Pair("email", email) as Pair<String, String?>)
        if (name != null) params.add(Pair("name", name) as Pair<String, String?>)

        postURLHandleError(siteURL + "/api/external-login/", params as List<Pair<String, String>>) { json, error ->
            hideLoading()
            // An error alert does not stop the JSON handling below, so both run when both values
            // are non-null.
            if (error != null) {
                showAlert(error)
            }
            if (json != null) {
                // custom_email marks an account that already exists for that email, so the user is
                // sent to log in with the email prefilled and any apple_uid attached.
                if (json.has("custom_email")) {
                    val email = json.parseString("email")
                    if (email != null) {
                        val returnIntent = Intent(this, LoginRegisterLoginActivity::class.java)
                        returnIntent.putExtra("config", config)
                        returnIntent.putExtra("passedEmail", email)
                        val appleUid = json.parseString("apple_uid")
                        if (appleUid != null) returnIntent.putExtra("apple_uid", appleUid)
                        returnIntent.putExtra(
                            "topLabelString",
                            "An account with that email address already exists. Enter your password for $email to login."
                        )
                        startActivityForResult(returnIntent, LoginRegisterConfig.LOGIN)
                    }
                } else {
                    val message = json.parseString("message")
                    if (message != "") {
                        showAlert(message)
                    } else {
                        // An added reply opens the email screen instead of finishing, and the
                        // return leaves only this callback.
                        if (json.has("added")) {
                            showEmailScreen(json)
                            return@postURLHandleError
                        }
                        // On success the whole response goes back to the caller as a JSON string
                        // under the json extra.
                        val dataIntent = Intent()
                        dataIntent.putExtra("json", json.toString())
                        setResult(RESULT_OK, dataIntent)
                        finish()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful login that carries json is passed up, and any other result leaves this
        // activity open.
        if(requestCode == LoginRegisterConfig.LOGIN && resultCode == RESULT_OK && data != null && data.hasExtra("json")) {
            setResult(RESULT_OK, data)
            finish()
        }
    }
}
