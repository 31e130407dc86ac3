/*
 * Shows the premium upgrade offer as a borderless dialog that shrinks to its content and lists
 * five groups of perks, each read from its own string array into its own vertical RecyclerView.
 * onCreateView loads the private "MyPreferences" store before onViewCreated wires the buttons, so
 * the close handler can update a view counter. Closing with the X bumps "sessionCountPremium" and
 * then dismisses. Either upgrade button opens InAppPurchasesFirstActivity for a result.
 */
package com.evdenor.myplaybookmlb

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.myplaybookmlb.adapters.UpgradeDialogAdapter

class PremiumUpgradeDialog : DialogFragment() {
    /**
     * Assigned in onCreateView and used only by updateSeenCount, which runs from the close click
     * after the view exists.
     */
    lateinit var preferences: SharedPreferences
    lateinit var title: String
    lateinit var type: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets no title bar and the wrap-content dialog theme here, because setStyle only takes
        // effect when called before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.WrapContentDialogStyle)
        arguments?.let {
        }
    }

    /**
     * Runs once the dialog's window exists, so the wrap-content size is applied here and the
     * window shrinks to the inflated layout.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            val width = ViewGroup.LayoutParams.WRAP_CONTENT
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.window!!.setLayout(width, height)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_premium_upgrade, container, false)
        // Loaded before onViewCreated registers the close handler, so preferences is set by the
        // time updateSeenCount reads it.
        preferences = activity!!.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A transparent window background means only the inflated layout is drawn, with no default
        // dialog background behind it.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)

        this.getView()!!.findViewById<ImageView>(R.id.close_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (dialog != null) {
                    // The count is saved before dismissing. Only this close path calls
                    // updateSeenCount, so leaving the dialog any other way does not change the
                    // count.
                    updateSeenCount()
                    dialog!!.dismiss()
                }
            }
        })

        // Each of the five lists follows the same steps: read a string array of perk texts, build
        // a new UpgradeDialogAdapter over it, and attach it with a vertical, non-reversed
        // LinearLayoutManager. Each array id is paired with one RecyclerView id.
        var perks = context!!.resources.getStringArray(R.array.upgrade_ssa_perks)
        var adapter = UpgradeDialogAdapter(
            context,
            perks,
        )
        this.getView()!!.findViewById<RecyclerView>(R.id.startSit_rv).adapter = adapter
        this.getView()!!.findViewById<RecyclerView>(R.id.startSit_rv).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        perks = context!!.resources.getStringArray(R.array.upgrade_wa_perks)
        adapter = UpgradeDialogAdapter(
            context,
            perks,
        )
        this.getView()!!.findViewById<RecyclerView>(R.id.wa_rv).adapter = adapter
        this.getView()!!.findViewById<RecyclerView>(R.id.wa_rv).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)


        perks = context!!.resources.getStringArray(R.array.upgrade_ta_perks)
        adapter = UpgradeDialogAdapter(
            context,
            perks,
        )
        this.getView()!!.findViewById<RecyclerView>(R.id.ta_rv).adapter = adapter
        this.getView()!!.findViewById<RecyclerView>(R.id.ta_rv).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        perks = context!!.resources.getStringArray(R.array.upgrade_la_perks)
        adapter = UpgradeDialogAdapter(
            context,
            perks,
        )
        this.getView()!!.findViewById<RecyclerView>(R.id.la_rv).adapter = adapter
        this.getView()!!.findViewById<RecyclerView>(R.id.la_rv).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)


        perks = context!!.resources.getStringArray(R.array.upgrade_others_perks)
        adapter = UpgradeDialogAdapter(
            context,
            perks,
        )
        this.getView()!!.findViewById<RecyclerView>(R.id.more_rv).adapter = adapter
        this.getView()!!.findViewById<RecyclerView>(R.id.more_rv).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Both upgrade buttons call startUpgradeActivity, so the top and bottom buttons behave the
        // same.
        this.getView()!!.findViewById<Button>(R.id.upgradeButton).setOnClickListener (object: View.OnClickListener {
            override fun onClick(v: View) {
                startUpgradeActivity()
            }
        })

        this.getView()!!.findViewById<Button>(R.id.bottomUpgradeButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startUpgradeActivity()
            }
        })
        logTags()
    }

    companion object {
        val TAG = "PremiumUpgradeDialog"
    }

    /**
     * Reads the stored count with a default of 1, so the first close ever writes 2, then 3, and so
     * on. apply writes in the background, so the click does not wait on disk.
     */
    private fun updateSeenCount() {
        val editor = preferences.edit()
        var currentCount = preferences.getInt("sessionCountPremium", 1)
        currentCount += 1
        editor.putInt("sessionCountPremium", currentCount)
        editor.apply()
    }

    /**
     * Launches through the fragment's own startActivityForResult with request code 101, so the
     * purchase screen's result is delivered to this fragment rather than only to the host
     * activity.
     */
    private fun startUpgradeActivity() {
        val intent = Intent(activity, InAppPurchasesFirstActivity::class.java)
        startActivityForResult(intent, 101);
    }

    fun logTags() {
    }
}
