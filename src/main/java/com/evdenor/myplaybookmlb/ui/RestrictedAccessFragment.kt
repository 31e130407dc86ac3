/*
 * Shows an upgrade prompt for a locked feature, chosen by the "restrictedType" argument. The type
 * is read in onCreate, and onCreateView uses it after binding the views to pick one of three icon
 * and HTML-text pairs for trade, waiver or lineup. The upgrade button opens the in-app purchase
 * activity.
 */
package com.evdenor.myplaybookmlb.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.evdenor.myplaybookmlb.BaseFragment
import com.evdenor.myplaybookmlb.InAppPurchasesFirstActivity
import com.evdenor.myplaybookmlb.R

class RestrictedAccessFragment : BaseFragment() {
    private lateinit var imageView: ImageView
    private lateinit var textView: TextView
    private lateinit var upgradeButton: Button

    lateinit var type: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with arguments, or the !! throws; a missing key gives an
        // empty string, which matches no case below.
        type = arguments!!.getString("restrictedType", "")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view =  inflater.inflate(R.layout.fragment_restricted_access, container, false)
        imageView = view.findViewById<View>(R.id.imageView) as ImageView
        textView = view.findViewById<View>(R.id.textView) as TextView
        upgradeButton = view.findViewById<View>(R.id.upgrade_btn) as Button

        // Runs only after the views are bound, since each display method writes to them; any other
        // type leaves the layout's own image and text.
        when (type) {
            "trade" -> displayTradeUpgradeInfo()
            "waiver" -> displayWaiverUpgradeInfo()
            "lineup" -> displayLineupUpgradeInfo()
        }

        upgradeButton.setOnClickListener {
            displayUpgradeFragment()
        }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    fun displayTradeUpgradeInfo() {
        imageView.setImageResource(R.drawable.ic_trade_icon)
        // The string resource is parsed as HTML so its markup shows as styled text.
        textView.text = Html.fromHtml(context?.getString(R.string.restricted_trade))
    }

    fun displayWaiverUpgradeInfo() {
        imageView.setImageResource(R.drawable.ic_waiver_icon)
        textView.text = Html.fromHtml(context?.getString(R.string.restricted_waiver))
    }

    fun displayLineupUpgradeInfo() {
        imageView.setImageResource(R.drawable.ic_lineup_assistant_icon)
        textView.text = Html.fromHtml(context?.getString(R.string.restricted_lineup))
    }

    fun displayUpgradeFragment() {
        val intent = Intent(context, InAppPurchasesFirstActivity::class.java)
        // If the purchase activity is already in the task, the activities above it are closed and
        // that instance is brought forward instead of a new one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The result comes back to this fragment tagged with request code 1234.
        startActivityForResult(intent, 1234)
    }
}
