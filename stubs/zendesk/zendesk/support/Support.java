// Stand-in for the Zendesk Support singleton (not served on Maven Central): nothing to start without a help centre, so it only logs.
package zendesk.support;

import android.util.Log;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    public void init(Zendesk zendesk) {
        Log.d("Support", "init on " + zendesk);
    }
}
