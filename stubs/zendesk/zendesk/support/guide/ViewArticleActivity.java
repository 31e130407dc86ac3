// Stand-in for the Zendesk article screen (not served on Maven Central): a plain "Help" screen, the article text is not here.
package zendesk.support.guide;

import android.content.Context;
import android.content.Intent;

import zendesk.configurations.Configuration;
import zendesk.core.HelpScreenActivity;

public class ViewArticleActivity extends HelpScreenActivity {

    public static Builder builder(long articleId) {
        return new Builder(articleId);
    }

    public static class Builder {
        private final long articleId;

        Builder(long articleId) {
            this.articleId = articleId;
        }

        public Intent intent(Context context, Configuration... configurations) {
            return HelpScreenActivity.intent(context, ViewArticleActivity.class, "Article " + articleId + " is not available in this version of the app.");
        }

        public void show(Context context, Configuration... configurations) {
            context.startActivity(intent(context, configurations));
        }
    }
}
