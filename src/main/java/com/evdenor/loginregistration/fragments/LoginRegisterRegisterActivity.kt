/*
 * Shows the account registration form and sends it to the server. onCreate reads the config from
 * the launching intent, pre-fills the email or username field, picks the branding with
 * isBettingPros and wires the keyboard action and button to doRegister. doRegister checks the
 * fields, builds form pairs and posts them to the register endpoint. Its callback passes a success
 * response to showEmailScreen or shows an alert. onActivityResult hands a successful login result
 * back to this screen's caller.
 */
package com.evdenor.loginregistration.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import com.evdenor.loginregistration.R
import com.evdenor.loginregistration.objects.LoginRegisterConfig
import com.evdenor.loginregistration.objects.hideKeyboard
import com.evdenor.loginregistration.objects.isBettingPros
import com.evdenor.loginregistration.objects.isEmailValid
import com.evdenor.loginregistration.objects.parseString
import org.json.JSONObject
import java.util.ArrayList

class LoginRegisterRegisterActivity : LoginRegisterBaseActivity() {

    /**
     * Stays empty unless the intent carries "passedEmail". Empty means nothing is pre-filled.
     */
    var passedEmail = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.login_register_register_activity)

        supportActionBar?.hide()

        val intent = intent
        // The intent must carry a "config" extra, or the non-null assertion throws.
        config = intent.getParcelableExtra<LoginRegisterConfig>("config")!!

        if (intent.hasExtra("passedEmail")) {
            passedEmail = intent.getStringExtra("passedEmail")!!
        }

        // A passed value that passes isEmailValid goes into the email field and anything else into
        // the username field, so "sam" fills the username.
        if (passedEmail != "") {
            if (passedEmail.isEmailValid())
                findViewById<EditText>(R.id.emailET).setText(passedEmail)
            else
                findViewById<EditText>(R.id.usernameEt).setText(passedEmail)
        }

        // Submit on the "done" IME action or on an enter key event
        findViewById<EditText>(R.id.emailET).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER))) {
                // Returning true consumes the action, so the keyboard does no default handling of
                // its own.
                doRegister()
                true
            }else{
                false
            }

        }

        findViewById<ImageView>(R.id.backBtnIV).setOnClickListener { finish() }
        findViewById<CardView>(R.id.registerBtn).setOnClickListener {
           doRegister()
        }

        // The background image is shown and the icon chosen only when isBettingPros is true.
        if(!this.isBettingPros()){
            findViewById<ImageView>(R.id.bp_bg).visibility = View.GONE
            findViewById<ImageView>(R.id.iconIV).setImageResource(R.drawable.fp_icon)
        }else{
            findViewById<ImageView>(R.id.bp_bg).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iconIV).setImageResource(R.drawable.bp_icon)
        }


        findViewById<TextView>(R.id.termsPrivacyTV).text = Html.fromHtml("By creating an account, I agree to the <font color=\"#ffffff\"><b>Terms of Use</b></font> and <font color=\"#ffffff\"><b>Privacy Policy</b></font>")

        // The whole line is one view, so a tap opens a dialog asking which document to open.
        findViewById<TextView>(R.id.termsPrivacyTV).setOnClickListener {

            val builder = AlertDialog.Builder(this)
            builder.setTitle("Which do you want to view?")
            builder.setPositiveButton("Terms of Use"){dialog, which ->
                var url = "https://www.brand-one.example/terms/"
                // The first URL is the default and is replaced when isBettingPros is false.
                if(!isBettingPros())
                    url = "https://www.brand-two.example/about/legal/"
                val intent1 = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent1)
            }

            builder.setNegativeButton("Privacy Policy"){dialog, which ->
               var url = "https://www.brand-one.example/privacy-policy/"
                if(!isBettingPros())
                    url = "https://www.brand-two.example/about/privacy/"

                val intent1 = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent1)
            }

            // No action is given, so the dialog just closes.
            builder.setNeutralButton("Cancel"){dialog, which ->
            }

            builder.show()
        }

    }

    override fun onBackPressed() {

        super.onBackPressed()
        // The keyboard is hidden after the screen starts to finish.
        hideKeyboard()
    }

    /**
     * Checks run in order and stop at the first failure with a single alert: email blank after
     * trimming, empty username, empty password, then the two password fields differing. Only the
     * email is trimmed, so a username of spaces passes.
     */
    fun doRegister(){
        val emailString = findViewById<EditText>(R.id.emailET).text.toString()
        if (emailString.trim() == "") {
            showAlert("Please enter an email.")
            return
        }

        val username = findViewById<EditText>(R.id.usernameEt).text.toString()
        if (username == "") {
            showAlert("Please enter a username.")
            return
        }

        val password = findViewById<EditText>(R.id.passwordET).text.toString()
        if (password == "") {
            showAlert("Please enter a password.")
            return
        }

        val password2 = findViewById<EditText>(R.id.passwordET).text.toString()
        val password3 = findViewById<EditText>(R.id.passwordET1).text.toString()
        if (password2 != password3) {
            showAlert("Passwords do not match.")
            return
        }

        // The token comes from the base class and is sent with each request.
        val valuesToPost = ArrayList<Pair<String, String>>()
        valuesToPost.add(Pair("username", findViewById<EditText>(R.id.usernameEt).text.toString()))
        valuesToPost.add(Pair("email", findViewById<EditText>(R.id.emailET).text.toString()))
        valuesToPost.add(Pair("password1", findViewById<EditText>(R.id.passwordET).text.toString()))
        valuesToPost.add(Pair("password2", findViewById<EditText>(R.id.passwordET1).text.toString()))
        valuesToPost.add(Pair("token", token))

        // With appString "bp" the affiliate is "bp_android". With appString "abc" and sportString
        // "xyz" it is "abc_xyz_android". A null config sends no affiliate.
        var configL = config
        if(configL!=null) {
            if(configL.appString == "bp")
                valuesToPost.add(Pair("affiliate", "bp_android"))
            else
                valuesToPost.add(Pair("affiliate", "${configL.appString}_${configL.sportString}_android"))
        }

        // A JSON reply with an empty "message" counts as success. It is marked with "added" set to
        // true before it goes to showEmailScreen. A non-empty message is shown as an error. With
        // no JSON, the raw response text is shown, or a fixed error if that is null too.
        postURL("$siteURL/api/register/", valuesToPost) { jsonObject: JSONObject?, response: String? ->
            if (jsonObject != null) {
                val message = jsonObject.parseString("message")
                if (message == "") {

                    hideKeyboard()
                    jsonObject.put("added", true)
                    showEmailScreen(jsonObject)

                } else {
                    showAlert(message)
                }
            }

            if (jsonObject == null) {
                if(response!=null)
                    showAlert(response)
                else
                    showAlert("Error registering account.")
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a LOGIN request with RESULT_OK and data carrying "json" is forwarded. The same
        // intent is returned to the caller and this screen closes. Any other result leaves it
        // open.
        if (requestCode == LoginRegisterConfig.LOGIN) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("json")) {
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
        }
    }

}
