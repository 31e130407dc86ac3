// Stand-in for the old Zendesk SDK's ZendeskConfig (not served on Maven Central): talks to no server, logs the identity it is given.
package com.zendesk.sdk.network.impl;

import android.util.Log;

import com.zendesk.sdk.model.access.Identity;

public enum ZendeskConfig {
    INSTANCE;

    public void setIdentity(Identity identity) {
        Log.d("ZendeskConfig", "identity " + identity);
    }
}
