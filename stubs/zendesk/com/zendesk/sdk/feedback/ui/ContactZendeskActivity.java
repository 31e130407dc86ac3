// Stand-in for the old Zendesk SDK's contact screen (not served on Maven Central): a plain "Help" screen naming the request; nothing is sent.
package com.zendesk.sdk.feedback.ui;

import android.content.Context;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;

import zendesk.core.HelpScreenActivity;

public class ContactZendeskActivity extends HelpScreenActivity {

    public static void startActivity(Context context, ZendeskFeedbackConfiguration configuration) {
        context.startActivity(intent(context, ContactZendeskActivity.class,
                configuration.getRequestSubject() + ": feedback cannot be sent from this version of the app."));
    }
}
