/*
 * Base screen for buying subscription plans through Google Play Billing and reporting them to the
 * app's server. initInAppBilling connects the client. Once setup finishes, the known product ids
 * are queried into skuDetailsMap, the current subscription is looked up, and queryComplete picks a
 * plan price. A purchase arrives in onPurchasesUpdated, which acknowledges it and posts it to the
 * server; after a delay it reloads the user JSON and finishes with it. Network calls run on their
 * own threads and hand results back through callbacks, while the loading and message dialogs are
 * posted to the UI thread.
 */
package com.evdenor.fp_upgrade

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.evdenor.fp_upgrade.classes.UpgradeConfig
import com.evdenor.loginregistration.fragments.LoginRegisterActivity
import com.evdenor.loginregistration.objects.LoginRegisterConfig
import com.evdenor.myplaybookmlb.util.FPNetwork
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.fuel.json.responseJson
import com.github.kittinunf.result.Result

import java.util.Currency
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

open class UpgradeAbstractPurchaseActivity : AppCompatActivity(), PurchasesUpdatedListener {

    /**
     * Must be assigned before its first read; onCreate reads it right after taking the intent
     * extra.
     */
    lateinit var config: UpgradeConfig

    var billingClient: BillingClient? = null
    /**
     * Becomes true once setup finishes, so a later disconnect no longer shows the connection
     * error.
     */
    var billingSetup = false
    /**
     * Holds the last purchase found by querySubscriptions. When it is non-null, a new purchase is
     * launched as a change of it and reported to the server as an upgrade.
     */
    var currentSubscription: Purchase? = null
    var loadingIndicator: AlertDialog? = null
    var loginJSON: String? = null
    var firebaseJSON: JSONObject? = null
    var orderPrice: Double? = null
    /**
     * Keyed by SKU id; filled by setSkuList and read through getSKU.
     */
    val skuDetailsMap: HashMap<String, SkuDetails> = HashMap()
    /**
     * queryComplete maps "1year" to plan index 0, "6month" to 1 and any other value to 2.
     */
    var curTimeFrame = "1year"
    val GOAT = "goat"

    /**
     * Order matters: the index passed to selectPlan picks the time frame by its position here.
     */
    val lengths = arrayOf(
        "1year", "6month", "1month"
    )

    /**
     * Sent as both product id and product name in trackInAppPurchase.
     */
    var product_id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "config" extra is required, because config is read on the next line.
        if (intent.hasExtra("config")) {
            config = intent.getParcelableExtra("config") as UpgradeConfig
        }
        // Only an empty label is replaced, with a default chosen by appString; other app codes
        // leave it empty. The defaults contain HTML bold tags.
        if (config.topLoginLabelString.isEmpty()) {
            if (config.appString == "dw") {
                config.topLoginLabelString =
                    "Log in or create a <b>free</b> account to sync leagues, join live drafts, save draft history, and create custom cheat sheets."
            } else if (config.appString == "mpb") {
                config.topLoginLabelString =
                    "Log in or create a <b>free</b> account to sync your leagues and get custom lineup advice, player news, analysis, and more."
            } else if (config.appString == "bp") {
                config.topLoginLabelString =
                    "Log in or register a <b>free</b> account to get customized alerts, track bets, and more."
            } else if (config.appString == "news") {
                config.topLoginLabelString =
                    "Log in or register a <b>free</b> account to get custom advice and much more."
            }
        }
    }

    // for setting up in app billing
    protected open fun initInAppBilling()
    {
        // This activity is the purchase listener, so completed purchases arrive in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
            .setListener(this)
            .build()
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                iapSetupSuccess()
                billingSetup = true
            }

            override fun onBillingServiceDisconnected() {
                // A disconnect before setup completes is reported to the user; after setup it is
                // ignored.
                if (!billingSetup) {
                    hideLoading()
                    showDialog("Unable to connect to Google Play billing.")
                }
            }
        })
    }

    /**
     * Both queries are asynchronous, so their callbacks may complete in either order.
     */
    open fun iapSetupSuccess() {
        querySKUs()
        querySubscriptions()
    }

    /**
     * Launches an asynchronous query to Google Play Billing for all of the SKUs we support in this app.
     */
    open fun querySKUs() {
        // Merges the ids of every tier plus the old ones without duplicates, in first-seen order;
        // for example, pro [a, b] and mvp [b, c] give [a, b, c].
        val SKUs: ArrayList<String> = ArrayList()
        for (id in config.proProductIds) {
            if (!SKUs.contains(id))
                SKUs.add(id)
        }
        for (id in config.mvpProductIds) {
            if (!SKUs.contains(id))
                SKUs.add(id)
        }
        for (id in config.hofProductIds) {
            if (!SKUs.contains(id))
                SKUs.add(id)
        }
        for (id in config.goatProductIds) {
            if (!SKUs.contains(id))
                SKUs.add(id)
        }
        for (id in config.oldProductIds) {
            if (!SKUs.contains(id))
                SKUs.add(id)
        }
        val params = SkuDetailsParams.newBuilder()
        // Every id is queried as a subscription.
        params.setSkusList(SKUs).setType(BillingClient.SkuType.SUBS)
        // The callback fills the map first, then moves to the UI thread to pick the plan price and
        // hide the loading dialog, so queryComplete sees the filled map.
        billingClient!!.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            setSkuList(skuDetailsList)
            runOnUiThread {
                queryComplete()
                hideLoading()
            }
        }
    }

    open fun setSkuList(skuDetailsList: List<SkuDetails>?) {
        Timber.e(skuDetailsList.toString())
        // A null list is treated as empty, and a repeated SKU overwrites the earlier entry.
        for (details in skuDetailsList ?: listOf()) {
            skuDetailsMap[details.sku] = details
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        // Only an OK result with a non-empty list is processed. A user cancel shows nothing, and
        // any other code is shown as a billing error.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null && list.isNotEmpty()) {
            var lastPurchase: Purchase? = null
            for (purchase in list) {
                // Only purchases in the PURCHASED state are acknowledged and considered; pending
                // ones are skipped here.
                if (purchase != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    handlePurchase(purchase)
                    // Keeps the purchase with the greatest purchaseTime, so when several arrive
                    // the newest drives the report.
                    if (lastPurchase == null || purchase.purchaseTime > lastPurchase.purchaseTime) {
                        lastPurchase = purchase
                    }
                }
            }
            if (lastPurchase != null) {
                var productCode = ""
                if(lastPurchase.skus.isNotEmpty()) {
                    // The purchase's last SKU becomes the product code.
                    productCode = lastPurchase.skus[lastPurchase.skus.size -1]
                    // Maps goat ids by position: index 2 gives the one-year label, 1 six months
                    // and 0 one month, and any other code falls back to the upper-cased goat
                    // label. goatProductIds needs at least three entries, because index 2 is read
                    // first.
                    goatLevelSelected = when (productCode) {
                        config.goatProductIds[2] -> {
                            getString(R.string.goat_1_year)
                        }
                        config.goatProductIds[1] -> {
                            getString(R.string.goat_6_months)
                        }
                        config.goatProductIds[0] -> {
                            getString(R.string.goat_1_month)
                        }
                        else -> {
                            getString(R.string.goat).uppercase()
                        }
                    }
                    Log.e("product code", productCode)
                }
                val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
                // Stores a true flag under the product code in the default shared preferences.
                editor.putBoolean(productCode, true)
                editor.apply()
                // Captured before the server call; a subscription found earlier by
                // querySubscriptions marks this purchase as an upgrade.
                val isUpgrade = currentSubscription != null
                val sourceData = lastPurchase.purchaseToken
                updateSubscription(sourceData, productCode, isUpgrade)
                // Builds the analytics JSON, which doFinish later returns to the caller.
                trackInAppPurchase()
                Toast.makeText(this, "Purchase Completed", Toast.LENGTH_LONG).show()
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user cancelled the purchase flow; nothing is reported.
        } else {
            showDialog("Billing Error: " + billingResult.responseCode)
        }
    }

    open fun queryComplete() {
        // For example, "6month" selects plan 1, and any value other than the first two falls to
        // plan 2.
        if (curTimeFrame == "1year") {
            selectPlan(0)
        } else if (curTimeFrame == "6month") {
            selectPlan(1)
        } else {
            selectPlan(2)
        }
    }

    fun showLoading(text: String = "Loading") {
        runOnUiThread {
            // Each call replaces loadingIndicator, so hideLoading dismisses only the most recently
            // shown dialog.
            loadingIndicator = showLoadingIndicator(this, text)
            loadingIndicator?.show()
        }
    }

    /**
     * Builds a white horizontal box holding a tinted indeterminate spinner and a black message,
     * shows it and returns it. context must be non-null, as the ProgressBar constructor call
     * asserts.
     */
    fun showLoadingIndicator(context: Context?, text: String): AlertDialog {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.setPadding(30, 30, 30, 30)
        layout.gravity = Gravity.CENTER
        var llParam: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        llParam.gravity = Gravity.CENTER
        layout.layoutParams = llParam
        val progressbar = ProgressBar(context!!)
        progressbar.isIndeterminate = true
        progressbar.setPadding(0, 0, 30, 0)
        progressbar.layoutParams = llParam
        // A fresh params object is made so that the text view does not share the one already given
        // to the layout and the spinner.
        llParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        llParam.gravity = Gravity.CENTER
        val tvMessage = TextView(context)
        tvMessage.text = text
        tvMessage.setTextColor(Color.parseColor("#000000"))
        tvMessage.textSize = 20.0f
        tvMessage.layoutParams = llParam
        layout.addView(progressbar)
        layout.addView(tvMessage)
        progressbar.setBackgroundColor(Color.WHITE)
        tvMessage.setBackgroundColor(Color.WHITE)
        layout.setBackgroundColor(Color.WHITE)
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(true)
        builder.setView(layout)
        val dialog = builder.create()
        // After show, the window's width and height are reset to wrap the content instead of the
        // default dialog size.
        dialog.show()
        val window: Window? = dialog.window
        if (window != null) {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window!!.attributes)
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = layoutParams
        }
        progressbar.indeterminateDrawable.setColorFilter(Color.parseColor("#2A7DE1"), PorterDuff.Mode.SRC_ATOP);
        return dialog
    }

    fun hideLoading() {
        runOnUiThread {
            // Does nothing if no dialog has been shown yet.
            if (loadingIndicator != null) {
                loadingIndicator!!.dismiss()
            }
        }
    }

    open fun showDialog(message: String?) {
        runOnUiThread {
            android.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK") { _: DialogInterface, _: Int -> }
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show()
        }
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window.
        if (loadingIndicator != null && loadingIndicator!!.isShowing) {
            if (loadingIndicator != null) {
                loadingIndicator!!.dismiss()
            }
        }
        super.onDestroy()
    }

    /**
     * Returns to the caller only the values that were set. resultOK picks RESULT_OK or
     * RESULT_CANCELED, and the activity finishes either way.
     */
    fun doFinish(
        resultOK: Boolean = false,
        updatedJson: String? = null,
    ) {
        val resultData = Intent()
        if (loginJSON != null) {
            resultData.putExtra("json", loginJSON!!)
        }
        if (updatedJson != null) {
            resultData.putExtra("updatedJson", updatedJson)
        }
        if (orderPrice != null) {
            resultData.putExtra("orderPrice", orderPrice!!)
        }
        if (firebaseJSON != null) {
            resultData.putExtra("firebaseJSON", firebaseJSON!!.toString())
        }
        if (resultOK) {
            setResult(Activity.RESULT_OK, resultData)
        } else {
            setResult(Activity.RESULT_CANCELED, resultData)
        }
        finish()
    }

    open fun launchIAPScreen(tag: Int, planLength: Int) {
        // Tags above 3 buy the goat plan directly at the given plan length. Lower tags open the
        // final purchase screen with the current time frame and config, using the login request
        // code.
        if (tag > 3) {
            launchPurchase(GOAT, planLength)
        } else {
            val intent = Intent(baseContext, UpgradeInAppPurchaseFinalActivity::class.java)
                .apply {
                    putExtra("location_tag", tag)
                    putExtra("curTimeFrame", curTimeFrame)
                    putExtra("config", config)
                }
            startActivityForResult(intent, LoginRegisterConfig.LOGIN)
        }
    }

    open fun launchPurchase(tag: String, planLength: Int) {
        // A logged-out user is sent to login first, with a login config built from this one; no
        // purchase starts in that case.
        if (!config.isLoggedIn) {
            val intent = Intent(
                this@UpgradeAbstractPurchaseActivity,
                LoginRegisterActivity::class.java
            )
            val config = LoginRegisterConfig(
                this.config.sportString, this.config.appString, this.config.topLoginLabelString,
                false,
                true
            )
            intent.putExtra("config", config)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivityForResult(
                intent,
                LoginRegisterConfig.LOGIN
            )
        } else {
            // planLength indexes that screen's lengths array. getSKU then finds the tier id
            // containing that time frame, and nothing happens when no SKU details were loaded for
            // it.
            val timeFrame = UpgradeInAppPurchaseFinalActivity().lengths[planLength]
            val skuDetails = getSKU(tag, timeFrame, skuDetailsMap, config)
            if (skuDetails != null) {
                purchaseProductIAP(skuDetails)
            }
        }
    }

    /**
     * Nothing happens when billing has not been initialised.
     */
    fun purchaseProductIAP(skuToPurchase: SkuDetails) {
        if (billingClient != null) {
            val flowParams = BillingFlowParams.newBuilder()
            flowParams.setSkuDetails(skuToPurchase)
            // The user id travels with the purchase as its account identifier.
            flowParams.setObfuscatedAccountId(config.user_id.toString())
            // With an existing subscription, its token is passed so that the purchase is treated
            // as a change of that subscription.
            if (currentSubscription != null) {
                val params = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                params.setOldSkuPurchaseToken(currentSubscription!!.purchaseToken)
                flowParams.setSubscriptionUpdateParams(params.build())
            }
            billingClient!!.launchBillingFlow(this, flowParams.build())
        }
    }

    fun querySubscriptions() {
        // On an OK result the field is reset and then set to each purchase in turn. It ends as the
        // last purchase in the list, or null when the list is empty.
        billingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, list ->
            if (billingClient != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                currentSubscription = null
                for (purchase in list) {
                    currentSubscription = purchase
                }
            }
        }
    }

    /**
     * Acknowledges the purchase by its token; onPurchasesUpdated calls it for each purchased item.
     */
    fun handlePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        val listener =
            AcknowledgePurchaseResponseListener { billingResult: BillingResult ->
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                    }
                    BillingClient.BillingResponseCode.ERROR -> {
                    }
                    else -> {
                    }
                }
            }
        billingClient!!.acknowledgePurchase(
            acknowledgePurchaseParams,
            listener
        )
    }

    open fun updateSubscription(
        token: String,
        productCode: String,
        isUpgrade: Boolean
    ) {
        // Without a user API key, nothing is reported and no loading dialog is shown.
        if (config.user_api_key.isEmpty()) return
        val paramList = ArrayList<Pair<String, String>>()
        paramList.add(kotlin.Pair("api_key", config.user_api_key))
        paramList.add(kotlin.Pair("plan_id", productCode))
        paramList.add(kotlin.Pair("source", "playstore"))
        paramList.add(kotlin.Pair("sport", config.sportString))
        paramList.add(kotlin.Pair("product_type", config.appString))
        paramList.add(kotlin.Pair("source_data", token))
        // The upgrade parameter is sent only for upgrades.
        if (isUpgrade){
            paramList.add(kotlin.Pair("upgrade", "1"))
        }
        showLoading("Tracking Purchase")
        // A transport error, or a reply holding a "message" key, is shown in a dialog; any other
        // JSON reply continues to updateUserJSON.
        postURL(getSiteURL() + "/api/subscription-app-purchase/", paramList) { json, err ->
            if (err != null) {
                hideLoading()
                showDialog(err)
            }
            if (json != null) {
                try {
                    if (json.has("message")) {
                        hideLoading()
                        showDialog(json.getString("message"))
                    } else {
                        updateUserJSON()
                    }
                } catch (e: JSONException) {
                    hideLoading()
                    showDialog(e.localizedMessage)
                }
            }
        }
    }

    open fun trackInAppPurchase() {
        // Currency comes from the configuration locale, and price is the value last stored by
        // selectPlan.
        val locale = resources.configuration.locale
        firebaseJSON = JSONObject()
        firebaseJSON!!.put("price", "$price")
        firebaseJSON!!.put("value", "$price")
        firebaseJSON!!.put("quantity", "1")
        firebaseJSON!!.put("subscription", "1")
        firebaseJSON!!.put("currency", "" + Currency.getInstance(locale).currencyCode)
        firebaseJSON!!.put("product_id", product_id)
        firebaseJSON!!.put("product_name", product_id)
        firebaseJSON!!.put("validated", "1")
    }

    open fun updateUserJSON() {
        try {
            // Waits four seconds on the calling thread before fetching the user record.
            Thread.sleep(4000)
        } catch (e: InterruptedException) {

        }
        getURL(getSiteURL() + "/api/user/json/" + config.user_api_key + "/") { json ->
            if (json != null) {
                Log.e("jsonprod", json.toString())
                // A subscription_level containing "goat" shows the goat confirmation dialog, which
                // finishes on close; any other level finishes at once with the fetched JSON.
                val subscViaIAP = json.getString("subscription_level")
                if (subscViaIAP.contains("goat")){
                    hideLoading()
                    showGoatDialog(json)
                }else{
                    hideLoading()
                    doFinish(true, updatedJson = json.toString())
                }
            } else {
                showDialog("User Data Fail")
            }
        }
    }

    /**
     * Set in onPurchasesUpdated and inserted into the goat dialog text.
     */
    var goatLevelSelected = ""

    fun showGoatDialog(userJSON: JSONObject?){
        val okText = getString(R.string.ok)
        val inflater = layoutInflater
        val goatDialogView = inflater.inflate(R.layout.goat_dialog_layout, null)
        val tvDialogDesc = goatDialogView.findViewById<TextView>(R.id.tv_goat_dialog_desc)
        // The string resource receives the plan label and the account email and is rendered as
        // HTML.
        tvDialogDesc.setText(
            HtmlCompat.fromHtml(getString(R.string.betting_pros_upgrade_dialog, goatLevelSelected, userJSON?.getString("email")), HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE)
        val builder = android.app.AlertDialog.Builder(this)
        // Both OK and cancel finish with RESULT_OK and the user JSON, so dismissing the dialog
        // still completes the flow.
        val alertDialog: android.app.AlertDialog = builder.setView(goatDialogView)
            .setPositiveButton(okText, DialogInterface.OnClickListener { _, _ ->
                doFinish(true, updatedJson = userJSON.toString())
            }).setOnCancelListener {
                doFinish(true, updatedJson = userJSON.toString())
            }.create()
        alertDialog.show()

        // Get the alert dialog buttons reference
        val okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // Dialog buttons are available only after show, so the colour is set afterwards.
        okButton.setTextColor(resources.getColor(R.color.accent_blue))
    }

    /**
     * Index of the plan last chosen in selectPlan.
     */
    var current_level = 0
    /**
     * Price in currency units of the chosen goat SKU; read by trackInAppPurchase.
     */
    var price = 0.0
    /**
     * Looks up the goat SKU for lengths[location]. For example, location 1 gives "6month", and a
     * SKU of 4990000 micros sets price and orderPrice to 4.99. Without loaded details, both keep
     * their previous values.
     */
    open fun selectPlan(location: Int) {
        current_level = location
        val timeFrame = lengths[location]
        val skuDetails = getSKU(GOAT, timeFrame, skuDetailsMap, config)
        if (skuDetails != null) {
            val lowestPrice = skuDetails.doublePriceMacros
            if (lowestPrice != null) {
                price = lowestPrice
                orderPrice = lowestPrice
            }
        }
    }

    companion object {
        /**
         * Picks the id list by tier name, ignoring case, and returns the details for the first id
         * whose lower-cased text contains duration. For example, level "GOAT" with duration
         * "6month" and goat ids [x_1month, x_6month] finds x_6month. An unknown tier has no ids to
         * search, and an id missing from the map gives null.
         */
        fun getSKU(
            level: String,
            duration: String,
            skuDetailsMap: HashMap<String, SkuDetails>,
            config: UpgradeConfig
        ): SkuDetails? {
            var productIDs: List<String> = listOf()
            when (level.lowercase(Locale.ROOT)) {
                "pro" -> {
                    productIDs = config.proProductIds
                }
                "mvp" -> {
                    productIDs = config.mvpProductIds
                }
                "hof" -> {
                    productIDs = config.hofProductIds
                }
                "goat" -> {
                    productIDs = config.goatProductIds
                }
            }
            var productID = ""
            for (pid: String in productIDs) {
                // The first match wins, so no earlier id in the list may also contain the wanted
                // duration.
                if (pid.lowercase(Locale.ROOT).contains(duration)) {
                    productID = pid
                    break
                }
            }
            return if (skuDetailsMap.containsKey(productID)) {
                skuDetailsMap[productID]
            } else {
                null
            }
        }
    }


    /**
     * Posts form parameters on a new thread and blocks that thread until the reply arrives. A
     * failure with a body is parsed: JSON with "custom_email" is handed back as a result, other
     * JSON yields its "message", and non-JSON text becomes the error itself. An empty body yields
     * the exception message. Failure callbacks run on the worker thread and success callbacks on
     * the UI thread, and the loading dialog is hidden after every reply.
     */
    fun postURL(
        url: String,
        parameters: List<Pair<String, String>>,
        onComplete: (JSONObject?, String?) -> Unit
    ) {
        val postThread = Thread {
            url.httpPost(parameters)
                .responseJson { request, response, result ->
                    when (result) {
                        is Result.Failure -> {
                            val ex = result.getException()
                            val returnedRawData = String(response.data, Charsets.UTF_8)
                            if (returnedRawData.isNotEmpty()) {
                                try {
                                    val responseJSON = JSONObject(returnedRawData)
                                    if(responseJSON.has("custom_email")){
                                        onComplete(responseJSON, null)
                                    }else {
                                        val errorMessage = responseJSON.optString("message")

                                        onComplete(null, errorMessage)
                                    }
                                } catch (e: Exception) {
                                    onComplete(null, returnedRawData)
                                }
                            } else {
                                onComplete(null, ex.localizedMessage.toString())
                            }
                        }
                        is Result.Success -> {
                            runOnUiThread {
                                try {
                                    onComplete(result.get().obj(), null)
                                } catch (e: JSONException) {
                                    onComplete(null, e.localizedMessage.toString())
                                }
                            }
                        }
                    }
                    hideLoading()
                }
                .join()
        }
        // 10 equals Thread.MAX_PRIORITY.
        postThread.priority = 10
        postThread.start()
    }

    /**
     * Uses the same threading as postURL. Any failure or unparsable body is reported as null;
     * failures arrive on the worker thread and successes on the UI thread.
     */
    fun getURL(url: String, onComplete: (JSONObject?) -> Unit) {
        val getThread = Thread {
            url.httpGet()
                .responseJson { _, _, result ->
                    when (result) {
                        is Result.Failure -> {
                            onComplete(null)
                        }
                        is Result.Success -> {
                            runOnUiThread {
                                try {
                                    val content = result.get().obj()
                                    onComplete(content)
                                } catch (e: JSONException) {
                                    onComplete(null)
                                }
                            }
                        }
                    }
                    hideLoading()
                }.join()
        }
        getThread.priority = 10
        getThread.start()
    }

    fun getSiteURL(): String {
        // A non-null admin server address from FPNetwork takes precedence; otherwise the host
        // depends on whether appString is "bp".
        FPNetwork.adminServerUrl()?.let { return it }
        return if (config.appString == "bp") {
            "https://secure.site-b.example"
        } else {
            "https://secure.site-a.example"
        }
    }

}

/**
 * Converts micros to currency units, so 4990000 becomes 4.99; the result is null when the receiver
 * is null.
 */
val SkuDetails?.doublePriceMacros: Double?
    get() = this?.priceAmountMicros?.toDouble()?.div(1000000)

/**
 * Puts the symbol of the default locale's currency before the amount with two decimals; for
 * example, 4.99 under a US locale gives "$4.99".
 */
val SkuDetails?.priceString: String?
    get() {
        return this?.doublePriceMacros?.let {
            val currency = Currency.getInstance(Locale.getDefault()).symbol.toString()
            currency + String.format("%.2f", it)
        }
    }
