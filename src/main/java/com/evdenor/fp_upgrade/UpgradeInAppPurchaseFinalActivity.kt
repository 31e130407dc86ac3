/*
 * Shows the last step of a subscription upgrade. onCreate reads the tier from the "location_tag"
 * extra and the preselected term from "curTimeFrame", fills in the feature text, shows a loading
 * message and calls initInAppBilling. queryComplete, an override from the parent class, fills in
 * per-month prices, preselects a plan and wires the subscribe button to launchPurchase. selectPlan
 * writes current_level, price and orderPrice, which are shared with the parent class, and
 * refreshes the renewal note. A login result can either relaunch the purchase or close the screen.
 */
package com.evdenor.fp_upgrade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.format.DateFormat
import android.view.MenuItem
import android.view.View
import com.evdenor.fp_upgrade.databinding.UpgradeActivityFinalBinding
import com.evdenor.loginregistration.objects.LoginRegisterConfig
import java.util.Calendar
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class UpgradeInAppPurchaseFinalActivity : UpgradeAbstractPurchaseActivity() {
    lateinit var actv: Activity

    private lateinit var binding: UpgradeActivityFinalBinding


    /**
     * Value 2 selects MVP, 3 selects HOF and 4 selects GOAT; any other value keeps PRO.
     */
    var location_tag = 1
    /**
     * The tier key passed to getSKU and launchPurchase, so it must be set before queryComplete
     * looks up prices.
     */
    var level = "pro"

    val MVP = "mvp"
    val PRO = "pro"
    val HOF = "hof"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UpgradeActivityFinalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setSupportActionBar throws IllegalStateException when the window already supplies an
        // action bar; the catch lets setup continue.
        try {
            setSupportActionBar(binding.toolbar)
        } catch (_: IllegalStateException) {
        }
        actv = this

        binding.doubleAsteriskTv.setVisibility(View.GONE)

        location_tag = intent.getIntExtra("location_tag", 1)


        // The caller must supply curTimeFrame, because a missing extra throws here.
        curTimeFrame = intent.getStringExtra("curTimeFrame")!!
        // The trailing space lets the count be prefixed straight onto words. MVP gives "10 Leagues
        // Supported", HOF and GOAT keep "50 " and PRO gets "2 ".
        var team_count = "50 "
        binding.liveDraftLl.setVisibility(View.GONE)
        binding.keeperLeaguesLl.setVisibility(View.GONE)
        if (location_tag == 2) {
            level = MVP
            team_count = "10 "
            binding.liveDraftAssistantTv.setText("Live Draft Assistant *")
            binding.doubleAsteriskTv.setVisibility(View.VISIBLE)
            binding.liveDraftLl.setVisibility(View.VISIBLE)
            binding.keeperLeaguesLl.setVisibility(View.VISIBLE)
        } else if (location_tag == 3) {
            level = HOF
            binding.liveDraftAssistantTv.setText("Live Draft Assistant *")
            binding.doubleAsteriskTv.setVisibility(View.VISIBLE)
            binding.liveDraftLl.setVisibility(View.VISIBLE)
            binding.keeperLeaguesLl.setVisibility(View.VISIBLE)
        } else if (location_tag == 4) {
            level = GOAT
            binding.liveDraftAssistantTv.setText("Live Draft Assistant *")
            binding.doubleAsteriskTv.setVisibility(View.VISIBLE)
            binding.liveDraftLl.setVisibility(View.VISIBLE)
            binding.keeperLeaguesLl.setVisibility(View.VISIBLE)
        } else {
            team_count = "2 "
        }

        binding.teamCountDraftTopTv.setText("${team_count}Leagues Supported")
        // Only the HOF wording drops "up to".
        if (location_tag == 3) {
            binding.teamCountInSeasonBottomTv.setText("Import ${team_count.lowercase()}teams for custom advice.")
            binding.teamCountDraftBottomTv.setText("Import ${team_count.lowercase()}leagues to use custom draft settings.")
        } else {
            binding.teamCountInSeasonBottomTv.setText("Import up to ${team_count.lowercase()}teams for custom advice.")
            binding.teamCountDraftBottomTv.setText("Import up to ${team_count.lowercase()}leagues to use custom draft settings.")
        }
        binding.teamCountInSeasonTopTv.setText("${team_count}Teams Supported (per sport)")
        binding.planSelectedTv.setText("${level.uppercase()} Plan Selected")
        // The salary cap simulator row is hidden for PRO only.
        if (level == PRO)
            binding.llSalaryCapSimulator.visibility = View.GONE
        else
            binding.llSalaryCapSimulator.visibility = View.VISIBLE
        // Indices 0, 1 and 2 are used both as positions in lengths and as the cases in
        // printExpirationDate.
        binding.annualBtn.setOnClickListener {
            selectPlan(0)
        }

        binding.sixmonthBtn.setOnClickListener {
            selectPlan(1)
        }

        binding.monthBtn.setOnClickListener {
            selectPlan(2)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Removes index 2 before index 0 so the first removal does not shift the second. It then
        // puts the in-season tools at the front and appends the draft tools.
        if (config.appString == "mpb") {
            binding.toolsHolderLL.removeViewAt(2)
            binding.toolsHolderLL.removeViewAt(0)
            binding.toolsHolderLL.addView(binding.inseasonToolsLL, 0)
            binding.toolsHolderLL.addView(binding.draftToolsLL)
        }
        showLoading("Retrieving Products")
        initInAppBilling()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ends the billing connection, then nulls the client so it is not ended twice.
        if (billingClient != null) {
            billingClient?.endConnection()
            billingClient = null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Handles both the app's own home id and the platform's Up button id.
            R.id.home, android.R.id.home -> {
                doFinish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }


    /**
     * current_level is read later by launchPurchase. If no SKU is found, the button text and
     * prices stay unchanged. price and orderPrice change only when doublePriceMacros is present.
     */
    public override fun selectPlan(location: Int) {
        current_level = location

        binding.annualIv.setImageResource(R.drawable.blue_selection_check_off)
        binding.sixmonthIv.setImageResource(R.drawable.blue_selection_check_off)
        binding.monthIv.setImageResource(R.drawable.blue_selection_check_off)
        when (location) {
            0 -> {
                binding.annualIv.setImageResource(R.drawable.blue_selection_check)
            }

            1 -> {
                binding.sixmonthIv.setImageResource(R.drawable.blue_selection_check)
            }

            2 -> {
                binding.monthIv.setImageResource(R.drawable.blue_selection_check)
            }
        }
        printExpirationDate(location)

        // location must be a valid index into lengths.
        val lenStr: String = lengths[location]
        val sku = getSKU(level, lenStr, skuDetailsMap, config)

        sku?.let {
            val priceString = it.priceString

            it.doublePriceMacros?.let {

                price = it
                orderPrice = it

            }

            binding.subscribeBtn.text = "SUBSCRIBE NOW ($priceString)"
        }
    }

    /**
     * Calendar.add clamps the day, so adding one month to the 31st of a month gives the last day
     * of a shorter following month.
     */
    fun printExpirationDate(location: Int) {
        val c: Calendar = Calendar.getInstance()
        val now: Date = c.time
        when (location) {
            0 -> c.add(Calendar.YEAR, 1)
            1 -> c.add(Calendar.MONTH, 6)
            2 -> c.add(Calendar.MONTH, 1)
        }
        val later: Date = c.time
        val formatter = DateFormat()
        binding.subscribeTv.text =
            Html.fromHtml("<b>Note:</b> This subscription will be automatically renewed on " + DateFormat.format(
                "MMM dd, yyyy",
                later
            ) + " unless cancelled before the renewal date."
            )
    }

    override fun queryComplete() {

        // The monthly price is shown as the store string. The 6-month and annual prices are
        // divided into a per-month figure, floored, and given a ".99" ending. For example, 29.99 /
        // 6 = 4.998, floored to 4, shows "$4.99 /mo".
        getSKU(level, "1month", skuDetailsMap, config)?.let {
            binding.monthlyTv.text = Html.fromHtml("<b>" + it.priceString + "</b> /mo")
        }
        getSKU(level, "6month", skuDetailsMap, config)?.let {
            it.doublePriceMacros?.let {
                val mof = it / 6
                binding.sixmonthTv.text = Html.fromHtml("<b>$" + String.format(
                    "%.0f",
                    Math.floor(mof)
                ) + ".99</b> /mo")
            }
        }
        getSKU(level, "1year", skuDetailsMap, config)?.let {
            it.doublePriceMacros?.let {
                val mof = it / 12
                binding.annualTv.text = Html.fromHtml("<b>$" + String.format(
                    "%.0f",
                    Math.floor(mof)
                ) + ".99</b> /mo")
            }
        }


        // "1year" selects annual, "6month" selects six-month, and any other value selects monthly.
        if (curTimeFrame.equals("1year"))
            selectPlan(0)
        else if (curTimeFrame.equals("6month"))
            selectPlan(1)
        else
            selectPlan(2)

        // The listener reads current_level at click time, so later plan changes are used.
        val listener = View.OnClickListener { launchPurchase(level, current_level) }
        binding.subscribeBtn.setOnClickListener(listener)

        updatePercents()
    }

    /**
     * These labels are fixed text and are not computed from the queried prices.
     */
    fun updatePercents() {
        binding.save6MonthTV.text = "Over 40% off"

        binding.saveYearTV.text = "Over 60% off"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A logged-in result needs both apikey and email. The screen closes if
        // subscription_app_source differs from appString plus "_" plus sportString, or if
        // subscription_source is not "playstore". Otherwise the current plan is purchased.
        // Malformed JSON is ignored.
        if (requestCode == LoginRegisterConfig.LOGIN && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("json")) {
                loginJSON = data.getStringExtra("json")
                try {
                    val jsonObj = JSONObject(loginJSON)
                    if (jsonObj.has("apikey") && jsonObj.has("email")) {
                        config.loggedIn = true
                        if (jsonObj.has("subscription_app_source") &&
                            jsonObj.getString("subscription_app_source") != (config.appString + "_" + config.sportString)
                        ) {
                            this.doFinish()
                            return
                        }
                        if (jsonObj.has("subscription_source") &&
                            jsonObj.getString("subscription_source") != "playstore"
                        ) {
                            this.doFinish()
                            return
                        }
                        launchPurchase(level, current_level)
                    }
                } catch (_: JSONException) {
                }
            }
        }
    }

    /**
     * Once login JSON has arrived, back goes through doFinish; otherwise it uses plain finish.
     */
    override fun onBackPressed() {
        if (loginJSON != null)
            doFinish()
        else
            finish()
    }


}
