// Stand-in for the old Zendesk SDK's feedback configuration (not served on Maven Central): what a feedback request carries.
package com.zendesk.sdk.feedback;

import java.util.List;

public interface ZendeskFeedbackConfiguration {

    List<String> getTags();

    String getAdditionalInfo();

    String getRequestSubject();
}
