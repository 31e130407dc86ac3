// Stand-in for the old Zendesk SDK's support screen (not served on Maven Central): a plain "Help" screen, there are no articles here.
package com.zendesk.sdk.support;

import android.content.Context;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;

import zendesk.core.HelpScreenActivity;

public class SupportActivity extends HelpScreenActivity {

    /** The stand-in screen has no articles and no "contact us" button, so those settings change nothing. */
    public static class Builder {

        public Builder withContactUsButtonVisibility(ContactUsButtonVisibility visibility) {
            return this;
        }

        public Builder showContactUsButton(boolean show) {
            return this;
        }

        public Builder withContactConfiguration(ZendeskFeedbackConfiguration configuration) {
            return this;
        }

        public void show(Context context) {
            context.startActivity(intent(context, SupportActivity.class,
                    "No help articles are available in this version of the app."));
        }
    }
}
