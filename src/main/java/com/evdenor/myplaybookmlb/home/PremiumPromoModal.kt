/*
 * Shows the premium-subscription promotion as a full-screen dialog with a close button and two
 * upgrade buttons. Building the view writes false to the displayPremiumPromoModal flag in the
 * MyPreferences shared preferences. Both upgrade buttons log the same analytics event, call the
 * host activity's onUpgradeClick, and dismiss the dialog. Because of that call, the host must be a
 * NewMainActivity or the cast throws. A separate view event is logged once the view exists.
 */
package com.evdenor.myplaybookmlb.home

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R

/**
 * Dialog Fragment to display premium subscription benefits.
 */
class PremiumPromoModal : DialogFragment() {

    companion object {
        val TAG = "PremiumPromoModal"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is built, which is why it
        // goes in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WrapContentDialogStyle)
        if (arguments != null) {
            arguments
        }
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // The dialog window exists by onStart, so stretching it to the parent's size here
            // overrides the wrap-content style and makes the promo fill the screen.
            dialog!!.window!!.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_premium_modal, container, false)

        val closeButton = root.findViewById<View>(R.id.closeButton) as ImageView
        val upgradeButton = root.findViewById<View>(R.id.upgrade_btn) as Button
        val upgradeButtonFooter = root.findViewById<View>(R.id.upgrade_btn_footer) as Button

        //Set shared prefence to false after the modal has been displayed once
        seenPremiumModalPreference()

        closeButton.setOnClickListener(View.OnClickListener {
            if (dialog != null) {
                dialog!!.dismiss()
            }
        })
        // The event is logged before the hand-off to the activity, so the click is recorded even
        // if onUpgradeClick moves elsewhere.
        upgradeButton.setOnClickListener {
            if (dialog != null) {
                Helpers.logFirebaseEvent("premium_promo_upgrade_click", activity)
                (activity as NewMainActivity).onUpgradeClick()
                dialog!!.dismiss()
            }
        }
        // The footer button repeats the header button's actions, but without the dialog null
        // check.
        upgradeButtonFooter.setOnClickListener {
            Helpers.logFirebaseEvent("premium_promo_upgrade_click", activity)
            (activity as NewMainActivity).onUpgradeClick()
            dialog!!.dismiss()
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A colour of 0 is fully transparent, so the default dialog background disappears and only
        // the inflated layout shows.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)
        Helpers.logFirebaseEvent("premium_promo_view", activity)
    }

    /**
     * The fragment must be attached when this runs, because activity!! throws otherwise. apply()
     * writes to disk in the background, so building the view does not wait on storage.
     */
    private fun seenPremiumModalPreference() {
        val prefs = activity!!.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean("displayPremiumPromoModal", false)
        editor.apply()
    }
}
