/*
 * Shows a welcome layout stretched to match the parent on both axes, with a transparent window
 * background. Its close button dismisses the dialog and then stores displayWelcomeDialog as false
 * in the "MyPreferences" store.
 */
package com.evdenor.myplaybookmlb.myplaybook

import android.content.Context.MODE_PRIVATE
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.evdenor.myplaybookmlb.R

class WelcomeScreenDialog : DialogFragment() {
    companion object {
        val TAG = "WelcomeScreenDialog"
    }

    lateinit var type : String
    lateinit var title : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WrapContentDialogStyle);

        arguments?.let {

        }
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Both dimensions fill the parent, unlike the rating dialog, which wraps its content.
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_welcome_screen, container, false)

        view.findViewById<ImageView>(R.id.closeButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dismiss is guarded against a null dialog. The preference write that follows
                // dereferences activity with !!, so the fragment must still be attached when the
                // click happens.
                if(dialog != null) dialog!!.dismiss()
                updateSeenWelcomeScreenPreference()
            }

        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
    }

    private fun updateSeenWelcomeScreenPreference() {
        val preferences = activity!!.getSharedPreferences("MyPreferences", MODE_PRIVATE)
        val editor = preferences.edit()
        // Storing false records that the welcome screen has been closed; this class never reads
        // the value back.
        editor.putBoolean("displayWelcomeDialog", false)
        editor.apply()
    }

}
