/*
 * Every exit from this screen (the back key and both buttons on the last page) goes through
 * leaveOnboarding, and only the import button passes true. The pager is built in code rather than
 * from a layout. Its adapter inflates each page from one of two view bindings and wires the
 * buttons as it builds them.
 */
package com.evdenor.myplaybookmlb.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.evdenor.myplaybookmlb.ActivityResultCodes
import com.evdenor.myplaybookmlb.LaunchActivity
import com.evdenor.myplaybookmlb.OnboardingPageTransformer
import com.evdenor.myplaybookmlb.databinding.FragmentOnboardingBinding
import com.evdenor.myplaybookmlb.databinding.FragmentOnboardingLastPageBinding

/**
 * First-launch screen: a welcome page, then a page that offers to import a team. Leaving it marks
 * onboarding as seen and starts LaunchActivity again, which then loads the app; choosing import
 * passes ONBOARD_IMPORT on to it.
 */
class OnboardingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view is the pager itself, with no surrounding layout.
        val viewPager = ViewPager(this)
        viewPager.adapter = OnboardingPagerAdapter()
        viewPager.setPageTransformer(false, OnboardingPageTransformer())
        setContentView(viewPager)
    }

    /**
     * Back does not step to the previous page; from either page it leaves onboarding as if import
     * were declined.
     */
    override fun onBackPressed() {
        leaveOnboarding(false)
    }

    private fun leaveOnboarding(importTeam: Boolean) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the relaunched LaunchActivity, reading the same preferences, already sees false.
        getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit()
            .putBoolean("not_viewed_onboarding", false)
            .apply()

        val intent = Intent(this, LaunchActivity::class.java)
        // NEW_TASK with CLEAR_TASK drops the whole current task, so back from the relaunched
        // screen cannot return to onboarding.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (importTeam) {
            intent.putExtra(ActivityResultCodes.PUSH_TO_ACTIVITY_STACK, ActivityResultCodes.ONBOARD_IMPORT)
        }
        startActivity(intent)
        finish()
    }

    private inner class OnboardingPagerAdapter : PagerAdapter() {

        /**
         * Fixed at two pages: position 0 gets the welcome page, and any other position gets the
         * import page.
         */
        override fun getCount() = 2

        /**
         * instantiateItem returns the page view itself as its key object, so a check for the same
         * reference is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = if (position == 0) {
                val binding = FragmentOnboardingBinding.inflate(layoutInflater, container, false)
                binding.oboardingTextHeader.text = "Welcome"
                binding.oboardingText.text = "Rankings, lineup advice, player news and waiver help for your fantasy baseball leagues."
                binding.root
            } else {
                val binding = FragmentOnboardingLastPageBinding.inflate(layoutInflater, container, false)
                binding.onboardingTextHeader.text = "Import your team"
                binding.onboardingText.text = "Import a league to get advice for your own roster."
                binding.importTeamBtn.setOnClickListener { leaveOnboarding(true) }
                binding.doNotImportBtn.setOnClickListener { leaveOnboarding(false) }
                binding.root
            }
            // PagerAdapter leaves adding the page to the adapter; destroyItem later removes the
            // same view.
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
