package com.evdenor.fp_upgrade

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.loginregistration.objects.LoginRegisterConfig

/**
 * Entry of the upgrade module: the plans (Pro, MVP, Hall of Fame) with their features, each above
 * the user's current plan with a button that opens the purchase screen for it. A subscription
 * bought outside the Play Store is only shown, with where to manage it. The purchase screen's
 * result (login JSON, updated user JSON) is handed on to the caller.
 */
class UpgradeInAppPurchaseActivity : UpgradeAbstractPurchaseActivity() {

    // Plan level, its label, its subtitle and the tag of the purchase screen.
    private val plans by lazy {
        listOf(
            arrayOf("pro", "Pro", config.upgradeProSubtitle, "1"),
            arrayOf("mvp", "MVP", config.upgradeMvpSubtitle, "2"),
            arrayOf("hof", "Hall of Fame", config.upgradeHofSubtitle, "3")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upgrade_in_app_purchase_activity)
        try {
            setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        } catch (_: IllegalStateException) {
            findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Upgrade"

        findViewById<TextView>(R.id.subtitle_tv).text = config.upgradeSubtitle
        val current = plans.indexOfFirst { it[0] == config.planLevel.lowercase() }
        val source = config.subscriptionStoreSource
        val otherStore = source.isNotEmpty() && source != "playstore"
        if (otherStore) {
            title = "Manage Subscription"
            findViewById<TextView>(R.id.wrong_source_tv).apply {
                visibility = View.VISIBLE
                text = if (source == "appstore") "You subscribed through the App Store; please upgrade or manage your plan there."
                else "You subscribed through our website; please log in there to upgrade or manage your plan."
            }
        }

        val plansLL = findViewById<LinearLayout>(R.id.plans_ll)
        plans.forEachIndexed { index, plan ->
            plansLL.addView(TextView(this).apply {
                text = plan[1] + if (index == current) " (your current plan)" else ""
                textSize = 20f
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(resources.getColor(R.color.black))
                setPadding(0, 32, 0, 0)
            })
            plansLL.addView(TextView(this).apply {
                text = plan[2]
                setTextColor(resources.getColor(R.color.text_grey))
            })
            plansLL.addView(RecyclerView(this).apply {
                layoutManager = LinearLayoutManager(this@UpgradeInAppPurchaseActivity)
                isNestedScrollingEnabled = false
                adapter = UpgradePerksAdapter(this@UpgradeInAppPurchaseActivity, plan[0], config)
            })
            // Only plans above the current one can be bought, and only through the Play Store.
            if (index > current && !otherStore) {
                plansLL.addView(Button(this).apply {
                    text = "Choose " + plan[1]
                    setOnClickListener { launchIAPScreen(plan[3].toInt(), 0) }
                })
            }
        }

        findViewById<UpgradeHeightFixedViewPager>(R.id.testimony_pager).adapter = TestimonyAdapter(this)
        findViewById<TextView>(R.id.features_tv).text = listOf(config.bottomFeatureTopLeft, config.bottomFeatureTopRight,
            config.bottomFeatureBottomLeft, config.bottomFeatureBottomRight).filter { it.isNotEmpty() }.joinToString("\n") { "✓ $it" }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != LoginRegisterConfig.LOGIN || data == null) return
        // A login on the purchase screen holds for the next plan chosen here too.
        if (data.hasExtra("json")) config.loggedIn = true
        setResult(resultCode, data)
        if (resultCode == RESULT_OK) finish()
    }
}
