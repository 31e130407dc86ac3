// Stand-in for the Zendesk SDK's core singleton (not served on Maven Central): keeps the help centre address, logs the identity; it talks to no server.
package zendesk.core;

import android.content.Context;
import android.util.Log;

public enum Zendesk {
    INSTANCE;

    private String zendeskUrl;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.zendeskUrl = zendeskUrl;
        Log.d("Zendesk", "init " + zendeskUrl + " (no help centre in this build)");
    }

    public void setIdentity(Identity identity) {
        Log.d("Zendesk", "identity " + identity + " for " + zendeskUrl);
    }
}
