// Stand-in for the old Zendesk SDK's Identity (not served on Maven Central): who the feedback comes from.
package com.zendesk.sdk.model.access;

public interface Identity {
}
