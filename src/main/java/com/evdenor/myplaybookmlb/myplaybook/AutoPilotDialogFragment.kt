/*
 * Shows the dialog_auto_pilot layout as a title-less dialog with a transparent background that
 * closes on an outside tap and sizes to its content. onCreate applies the no-title style with
 * WrapContentDialogStyle. onCreateView opens the "MyPreferences" store and inflates the layout.
 * onStart sizes the window, and onViewCreated clears the window background.
 */
package com.evdenor.myplaybookmlb.myplaybook

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.evdenor.myplaybookmlb.R

class AutoPilotDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style = STYLE_NO_TITLE
        val theme = R.style.WrapContentDialogStyle
        setStyle(style, theme)
        arguments?.let { bundle -> bundle }
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Runs in onStart because the dialog window exists by then, so WRAP_CONTENT on both
            // axes takes effect.
            dialog!!.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        preferences = activity!!.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        val view = inflater.inflate(R.layout.dialog_auto_pilot, container, false)
        // A tap outside the dialog cancels it.
        dialog!!.setCanceledOnTouchOutside(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog!!.requestWindowFeature(
            Window.FEATURE_NO_TITLE
        )
        dialog!!.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        setStyle(STYLE_NO_TITLE, R.style.WrapContentDialogStyle)
    }
}
