// Stand-in for the Zendesk request (ticket) screen (not served on Maven Central): a plain "Help" screen naming the request; nothing is sent.
package zendesk.support.request;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.core.HelpScreenActivity;
import zendesk.support.CustomField;

public class RequestActivity extends HelpScreenActivity {

    public static Builder builder() {
        return new Builder();
    }

    /** The request settings one screen hands to the next. */
    static class RequestConfiguration implements Configuration {
        final String subject;
        final List<CustomField> customFields;

        RequestConfiguration(String subject, List<CustomField> customFields) {
            this.subject = subject;
            this.customFields = customFields;
        }
    }

    public static class Builder {
        private String subject;
        private List<CustomField> customFields = new ArrayList<>();

        public Builder withRequestSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder withCustomFields(List<CustomField> customFields) {
            this.customFields = customFields;
            return this;
        }

        public Configuration config() {
            return new RequestConfiguration(subject, customFields);
        }

        /**
         * The SDK's request screen lets the user write and send a ticket; here only the subject is
         * shown, and the custom fields and configurations are dropped.
         */
        public Intent intent(Context context, Configuration... configurations) {
            return HelpScreenActivity.intent(context, RequestActivity.class, subject + ": requests cannot be sent from this version of the app.");
        }

        public void show(Context context, Configuration... configurations) {
            context.startActivity(intent(context, configurations));
        }
    }
}
