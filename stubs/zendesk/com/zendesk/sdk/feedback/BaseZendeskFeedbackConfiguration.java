// Stand-in for the old Zendesk SDK's base feedback configuration (not served on Maven Central): no tags and no extra info unless a subclass adds them.
package com.zendesk.sdk.feedback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseZendeskFeedbackConfiguration implements ZendeskFeedbackConfiguration {

    @Override
    public List<String> getTags() {
        return new ArrayList<>();
    }

    @Override
    public String getAdditionalInfo() {
        return null;
    }
}
