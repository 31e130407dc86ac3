/*
 * Serves as a base activity for the login and registration screens. It paints a radial gradient
 * background, keeps one tracked loading dialog, and runs HTTP GET and POST requests through Fuel
 * on a worker thread. Each request method first shows the loading dialog, then parses the response
 * as JSON and passes it, or an error string, to the caller's callback, and finally hides the
 * dialog. siteURL and token build request inputs from config and the clock. config must be set
 * before siteURL is read unless FPNetwork supplies an override.
 */
package com.evdenor.loginregistration.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.evdenor.loginregistration.objects.LoginRegisterConfig
import com.evdenor.loginregistration.objects.isBettingPros
import com.evdenor.myplaybookmlb.util.FPNetwork

import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.fuel.json.responseJson
import com.github.kittinunf.result.Result

import kotlin.math.floor
import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

open class LoginRegisterBaseActivity:AppCompatActivity() {
    // Common variables
    lateinit var config:LoginRegisterConfig
    /**
     * Holds the only dialog that showLoading and hideLoading track; a dialog created straight from
     * showLoadingIndicator is not stored here.
     */
    var loadingIndicator: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.decorView.rootView.background = GradientDrawable(GradientDrawable.Orientation.TL_BR,
                intArrayOf(Color.parseColor("#245789"), Color.parseColor("#173C79"))).apply {
            gradientType = GradientDrawable.RADIAL_GRADIENT
            val mDisplayMetrics = DisplayMetrics()
            (windowManager).defaultDisplay.getMetrics(mDisplayMetrics)
            // The gradient radius equals the screen width in pixels, so on a 1080-pixel-wide
            // display the colour fades over 1080 pixels from the centre.
            gradientRadius = mDisplayMetrics.widthPixels.toFloat()
        }
    }

    fun showLoading(text:String="Loading") {
        // Dismisses any earlier dialog first, so that repeated calls never leave an untracked
        // spinner on screen.
        loadingIndicator?.dismiss()
        loadingIndicator = showLoadingIndicator(this, text)
        loadingIndicator?.show()
    }

    fun showLoadingIndicator(context: Context?, text: String): AlertDialog {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.setPadding(30, 30, 30, 30)
        layout.gravity = Gravity.CENTER
        val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        layout.layoutParams = params

        // Throws if context is null, even though the parameter type allows null.
        val progressBar = ProgressBar(context!!)
        progressBar.isIndeterminate = true
        progressBar.setPadding(0, 0, 30, 0)
        progressBar.layoutParams = params

        val textParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textParams.gravity = Gravity.CENTER
        val tvText = TextView(context)
        tvText.text = text
        tvText.setTextColor(Color.parseColor("#000000"))
        tvText.textSize = 20f
        tvText.layoutParams = textParams

        layout.addView(progressBar)
        layout.addView(tvText)
        progressBar.setBackgroundColor(Color.WHITE)
        tvText.setBackgroundColor(Color.WHITE)
        layout.setBackgroundColor(Color.WHITE)

        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setCancelable(true)
        dialogBuilder.setView(layout)
        val dialog = dialogBuilder.create()
        // The dialog is shown before its window is resized, so that the window attributes exist to
        // copy; showLoading then calls show() again on the same dialog.
        dialog.show()

        if (dialog.window != null) {
            val layoutParams = WindowManager.LayoutParams()
            val window = dialog.window
            layoutParams.copyFrom(window!!.attributes)
            // Wrap-content in both directions shrinks the dialog to the spinner plus text instead
            // of the default dialog width.
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window!!.setAttributes(layoutParams)
        }

        progressBar.indeterminateDrawable.setColorFilter(Color.parseColor("#2A7DE1"), PorterDuff.Mode.SRC_ATOP)
        return dialog
    }

    fun hideLoading() {
        loadingIndicator?.dismiss()
    }

    /**
     * Calls onComplete with either a JSONObject and a null error, or a null object and an error
     * string.
     */
    fun postURL(url:String, parameters:List<Pair<String,String>>, onComplete:(result:JSONObject?,err:String?)->Unit) {
        showLoading()
        Thread {
            url
                .httpPost(
                    parameters
                )
                .responseJson { _, resp, result ->
                    when(result) {
                        is Result.Failure -> {
                            val ex = result.getException()
                            // A failed request can still carry a body; resp.data holds its raw
                            // bytes, decoded here with the default charset.
                            val str = String(resp.data)
                            if(!str.isEmpty()) {
                                try {
                                    val json = JSONObject(str)
                                    // An error body containing custom_email is passed to
                                    // onComplete as a result, not as an error. Any other JSON body
                                    // yields only its message field, which is an empty string when
                                    // absent.
                                    if (json.has("custom_email")) onComplete(json, null) else onComplete(null, json.optString("message"))
                                }
                                catch(e:Exception) {
                                    // A non-JSON error body is returned verbatim as the error
                                    // text.
                                    onComplete(null, str)
                                }
                            }
                            else {
                                // Unlike the success branch, this branch runs onComplete on the
                                // response callback's thread instead of going through
                                // runOnUiThread.
                                onComplete(null,  ex.localizedMessage.toString())
                            }
                        }
                        is Result.Success -> {
                            runOnUiThread {
                                try {
                                    // obj() throws JSONException when the body is a JSON array
                                    // rather than an object, and that case is reported through the
                                    // error string.
                                    val json = result.get().obj()
                                    onComplete(json, null)
                                }
                                catch(e: JSONException) {
                                    onComplete(null,  e.localizedMessage.toString())
                                }
                            }
                        }
                    }
                    // Runs after either branch, but for success it may run before the posted
                    // runOnUiThread block has invoked onComplete.
                    hideLoading()
                }.join()
        }.apply {
            // The priority is set on the thread before start(); join() keeps this worker alive
            // until the request and its handler finish.
            priority = Thread.MAX_PRIORITY
        }.start()
    }

    fun postURLHandleError(url:String, parameters:List<Pair<String,String>>, onComplete:(result:JSONObject?,err:String?)->Unit) {
        showLoading()
        Thread {
            url
                .httpPost(
                        parameters
                )
                .responseJson { _, _, result ->
                    when(result) {
                        is Result.Failure -> {
                            var json:JSONObject? = null
                            val tr = result.getException()
                            try {
                                // errorData holds the raw response body of the failure. Any body
                                // that parses as a JSON object is handed back as a result with a
                                // null error, whatever its fields.
                                json = JSONObject(tr.errorData.toString(Charsets.UTF_8))
                            }
                            catch(e: JSONException) {
                            }
                            // Logs the failure message in both cases, even when a JSON body is
                            // returned to the caller.
                            Log.e("ERROR", tr.localizedMessage.toString())
                            if (json != null) {
                                onComplete(json, null)
                            }
                            else {
                                onComplete(null,  tr.localizedMessage.toString())
                            }
                        }
                        is Result.Success -> {
                            runOnUiThread {
                                try {
                                    val json = result.get().obj()
                                    onComplete(json, null)
                                }
                                catch(e: JSONException) {
                                    onComplete(null,  e.localizedMessage.toString())
                                }
                            }
                        }
                    }
                    hideLoading()
                }.join()
        }.apply {
            priority = Thread.MAX_PRIORITY
        }.start()
    }

    fun getURL(url:String, onComplete:(result:JSONObject?)->Unit) {
        showLoading()
        Thread {
            url
                .httpGet()
                .responseJson { _, resp, result ->
                    when(result) {
                        is Result.Failure -> {
                            // Failures give the caller only null, with no message, and this call
                            // is not routed through runOnUiThread.
                            onComplete(null)
                        }
                        is Result.Success -> {
                            runOnUiThread {
                                try {
                                    val json = result.get().obj()
                                    onComplete(json)
                                }
                                catch (e: JSONException) {
                                    // A body that is not a JSON object is reported the same way as
                                    // a network failure.
                                    onComplete(null)
                                }
                            }
                        }
                    }
                    hideLoading()
                }.join()
        }.apply {
            priority = Thread.MAX_PRIORITY
        }.start()
    }

    val siteURL: String get() {
        // A non-null server URL from FPNetwork takes precedence and skips config entirely.
        FPNetwork.adminServerUrl()?.let { return it }
        // Otherwise useStaging and isBettingPros together pick one of four fixed hosts.
        return if (config.useStaging) {
            if (isBettingPros()) "https://securestaging.bettingpros.com" else "https://securestaging.evdenor.com"
        }
        else {
            if (isBettingPros()) "https://secure.bettingpros.com" else "https://secure.evdenor.com"
        }
    }

    val token: String get() {
        val timestamp = System.currentTimeMillis() / 1000
        // Integer division by 100 truncates the seconds before the floor, so the floor changes
        // nothing. For example, 1234567 becomes 12345, then 1234500, and adding 38296 gives
        // 1272796.
        val dateadjust: Double = (floor((timestamp / 100).toDouble()) * 100) + 38296
        // Continuing the example, 28 × 1272796 = 35638288. The token therefore stays the same
        // within each 100-second window.
        val newdate = (28 * dateadjust).toLong()
        return newdate.toString()
    }

    fun showAlert(message:String) {
        // Posting to the UI thread lets the request callbacks call this directly from a worker
        // thread.
        runOnUiThread {
            val builder = android.app.AlertDialog.Builder(this).apply {
                setMessage(message)
                setPositiveButton("OK") { _, _ -> }
            }
            val dialog = builder.create()
            dialog.show()

            // getButton returns a button only after show(), which is why the colour is set here.
            val btnPositive = dialog.getButton (DialogInterface.BUTTON_POSITIVE)
            btnPositive.setTextColor(Color.BLACK)
        }
    }

    fun showEmailScreen(json:JSONObject) {
        val intent = Intent(this, LoginRegisterEmailActivity::class.java).apply {
            putExtra("config", config)
            putExtra("json", json.toString())
        }
        // The result comes back through onActivityResult with the request code
        // LoginRegisterConfig.LOGIN, and the JSON travels as a string extra that the receiver must
        // parse again.
        startActivityForResult(intent, LoginRegisterConfig.LOGIN)
    }
}
