package com.evdenor.myplaybookmlb.customobjects;

import android.content.Context;

import com.zendesk.sdk.feedback.BaseZendeskFeedbackConfiguration;

/**
 * What a feedback request from the app carries: its subject names the app and the platform.
 */
public class FPFeedbackConfiguration extends BaseZendeskFeedbackConfiguration {

    private final String appName;

    public FPFeedbackConfiguration(Context context) {
        appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    @Override
    public String getRequestSubject() {
        return appName + " Android feedback";
    }
}
