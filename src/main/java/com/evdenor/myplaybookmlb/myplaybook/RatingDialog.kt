/*
 * Shows a two-stage app-rating prompt and keeps its history in the "MyPreferences" store. Each
 * time the view is built, the prompt is marked as seen and its show count goes up by one. On the
 * first showing the user picks thumbs up or down. Later showings go straight to the rating stage.
 * Thumbs up leads to the rating stage, whose button opens the market through the host
 * NewMainActivity. Thumbs down leads to a feedback stage that opens a Zendesk contact screen.
 * Rating, or declining feedback, writes 99 as the count, so isFinalDisplayCount stays true from
 * then on.
 */
package com.evdenor.myplaybookmlb.myplaybook

import android.content.Context.MODE_PRIVATE
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.customobjects.FPFeedbackConfiguration
import com.evdenor.myplaybookmlb.customobjects.User
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity
import com.zendesk.sdk.model.access.AnonymousIdentity
import com.zendesk.sdk.network.impl.ZendeskConfig
import android.content.SharedPreferences

class RatingDialog : DialogFragment() {
    /**
     * Assigned at the start of onCreateView; every private helper reads it, so none of them may
     * run before the view is built.
     */
    lateinit var preferences : SharedPreferences
    lateinit var thumbsUp : ImageView
    lateinit var thumbsDown : ImageView
    lateinit var positiveButton: Button
    lateinit var negativeText : TextView
    lateinit var subtext : TextView

    companion object{
        val TAG = "RatingDialog"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WrapContentDialogStyle);

        arguments?.let {

        }
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // The dialog window is sized to its content rather than to the theme's default size.
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        preferences = activity!!.getSharedPreferences("MyPreferences", MODE_PRIVATE)
        val  view = inflater.inflate(R.layout.dialog_rating, container, false)
        dialog!!.setCanceledOnTouchOutside(false)
        thumbsDown = view.findViewById(R.id.thumbsDown);
        thumbsUp = view.findViewById(R.id.thumbsUp)
        positiveButton = view.findViewById(R.id.positiveButton)
        negativeText = view.findViewById(R.id.negativeText)
        subtext = view.findViewById(R.id.subText)

        val editor = preferences.edit()
        // The flag is read before this method sets it further down, so only the first showing
        // offers the thumbs icons and their listeners.
        if(alreadyPromptRating()) {
            displayFiveStarViews()
        } else {
            thumbsDown.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Helpers.logFirebaseEvent("rating_prompt_thumbsDown",activity)
                    displayFeedBackView()
                }
            })

            thumbsUp.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Helpers.logFirebaseEvent("rating_prompt_thumbsUp",activity)
                    displayFiveStarViews()
                }
            })
        }

        Helpers.logFirebaseEvent("rating_prompt_view",activity)

        // For example, a stored count of 2 becomes 3, and a 99 written by maxSeenRatingCount
        // becomes 100.
        val seenRatingCount = preferences.getInt("seenRatingCount", 0)
        editor.putBoolean("hasSeenRatingPrompt", true)
        editor.putInt("seenRatingCount", seenRatingCount + 1)
        editor.apply()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Makes the window background transparent so only the inflated layout is drawn.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
    }

    private fun alreadyPromptRating() : Boolean {
        return preferences.getBoolean("hasSeenRatingPrompt", false)
    }

    private fun displayFiveStarViews() {
        hideThumbsIcons()
        positiveButton.visibility = VISIBLE
        negativeText.visibility = VISIBLE
        subtext.text = activity!!.getText(R.string.rating_positive_subtext)
        positiveButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // activity is null while the fragment is detached, and then the click does
                // nothing; the cast needs the host to be a NewMainActivity.
                if (activity != null) {
                    Helpers.logFirebaseEvent("rating_prompt_rate", activity)
                    (activity as NewMainActivity).launchMarket()
                    // Overwrites the count with 99, which keeps it above 3.
                    maxSeenRatingCount()
                }
            }
        })

        negativeText.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                remindUserLater()
            }
        })
        // From onCreateView this runs before the count is raised for the current showing, so a
        // stored 4 (four earlier showings) shows the don't-ask-again text. From a thumbs-up click
        // the count has already been raised.
        if (isFinalDisplayCount()) {
            negativeText.text = activity!!.getText(R.string.dont_ask_again)
        }
    }

    private fun remindUserLater() {
        // The count already includes the current showing. A stored 3 gives 3 + 1 == 4 and logs the
        // "dontask" event; any other value logs "notNow". The count itself is left unchanged.
        val seenRatingCount = preferences.getInt("seenRatingCount", 1)

        if (seenRatingCount + 1 == 4) {
            Helpers.logFirebaseEvent("rating_prompt_dontask", activity);
        } else {
            Helpers.logFirebaseEvent("rating_prompt_notNow", activity);
        }
        dialog!!.dismiss()
    }

    private fun hideThumbsIcons() {
        thumbsDown.visibility = GONE
        thumbsUp.visibility = GONE
    }

    private fun isFinalDisplayCount() : Boolean {
        // Defaults to 1 when no count is stored, which counts as not final.
        return preferences.getInt("seenRatingCount", 1) > 3
    }

    /**
     * Unlike displayFiveStarViews, this stage also rewrites the button and negative-text labels,
     * and it replaces both click listeners.
     */
    private fun displayFeedBackView() {
        hideThumbsIcons()
        positiveButton.visibility = VISIBLE
        negativeText.visibility = VISIBLE
        subtext.text = activity!!.getText(R.string.rating_improve)
        positiveButton.text = activity!!.getText(R.string.send_feedback)
        negativeText.text = activity!!.getText(R.string.no_thanks)

        // Set positive button click capabilities
        positiveButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                displayZendeskFeedback()
                Helpers.logFirebaseEvent("rating_prompt_sendFeedback", activity)
                dialog!!.dismiss()
            }
        })
        // Set negative button click capabilities
        negativeText.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Declining feedback also writes the count of 99, as rating does.
                maxSeenRatingCount()
                Helpers.logFirebaseEvent("rating_prompt_noThanks", activity)
                dialog!!.dismiss()
            }
        })
    }

    /**
     * Sets a fixed value rather than adding to the count.
     */
    private fun maxSeenRatingCount() {
        val editor = preferences.edit()
        editor.putInt("seenRatingCount", 99)
        editor.apply()
    }

    /**
     * For a logged-in user, a first identity is built from their email and their name, or
     * user_name when name is empty. A second identity from user_email and name is then set, and
     * that one is current when the contact screen starts.
     */
    private fun displayZendeskFeedback() {
        val identityBuilder = AnonymousIdentity.Builder()
        val user = User(activity)
        if(user.isLoggedIn) {
            identityBuilder.withEmailIdentifier(user.user_email);
            identityBuilder.withNameIdentifier(if(user.name != "") user.name else user.user_name)
        }


        val feedBackConfiguration = FPFeedbackConfiguration(activity)
        ZendeskConfig.INSTANCE.setIdentity(identityBuilder.build())

        val anonyIdentityBuilder = AnonymousIdentity.Builder()
            .withEmailIdentifier(user.user_email)
            .withNameIdentifier(user.name)
            .build();
        ZendeskConfig.INSTANCE.setIdentity(anonyIdentityBuilder);
        ContactZendeskActivity.startActivity(activity, feedBackConfiguration);
    }
}
