/*
 * Shows a full-screen promotional dialog with a close button and a download button. onCreate
 * applies a no-title style, and onStart stretches the dialog window to match its parent.
 * onCreateView inflates the layout and wires the close button, and onViewCreated clears the window
 * background and wires the download button. Closing dismisses the dialog and writes a boolean
 * under TAG to private shared preferences; downloading opens a store details link for a fixed
 * package id.
 */
package com.evdenor.fp_ui.modals

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.evdenor.fp_ui.R

class MPBDownloadModal : DialogFragment() {

    companion object {
        /**
         * This is also the key written to shared preferences when the dialog is closed.
         */
        val TAG = "MPBDownloadModal"
    }

    lateinit var title: String
    lateinit var type: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // use a custom style
        setStyle(
            STYLE_NO_TITLE,
            R.style.WrapContentDialogStyle
        )

        arguments?.let { }
    }

    /**
     * The dialog window exists by onStart, so its size is set here; MATCH_PARENT in both
     * directions makes it fill the screen.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog!!.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_mpb_promo, container, false)

        // close button click listener
        val mClose = rootView.findViewById<ImageView>(R.id.closeButton)
        mClose!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // dismiss dialog
                if (dialog != null) dialog!!.dismiss()
                // Only the close button writes the preference; the download button leaves it
                // untouched.
                updateSeenWelcomeScreenPreference()
            }
        })

        return rootView
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // no title and a transparent window background
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)

        val downloadBtn = view.findViewById<Button>(R.id.download_btn)
        downloadBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The market scheme is handled by an installed store app; if none is installed,
                // startActivity throws ActivityNotFoundException, which is caught below, so the
                // tap does nothing.
                val uri: Uri = Uri.parse("market://details?id=com.evdenor.myplaybook")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    // ignored when no app can open the store link
                }
            }
        })
    }

    private fun updateSeenWelcomeScreenPreference() {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        val prefsEditor = activity!!.getSharedPreferences(
            "MyPreferences", Context.MODE_PRIVATE).edit()
        // record that the modal was seen
        prefsEditor.putBoolean(TAG, false)
        // apply the change
        prefsEditor.apply()
    }
}
