// Stand-in for the old Zendesk SDK's ContactUsButtonVisibility (not served on Maven Central): where the support screen offers "contact us".
package com.zendesk.sdk.support;

public enum ContactUsButtonVisibility {
    ARTICLE_LIST_AND_ARTICLE
}
