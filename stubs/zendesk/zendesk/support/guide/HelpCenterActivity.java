// Stand-in for the Zendesk help centre screen (not served on Maven Central): a plain "Help" screen, there are no articles here.
package zendesk.support.guide;

import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

import zendesk.configurations.Configuration;
import zendesk.core.HelpScreenActivity;

public class HelpCenterActivity extends HelpScreenActivity {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Long[] categoryIds;

        public Builder withArticlesForCategoryIds(Long... categoryIds) {
            this.categoryIds = categoryIds;
            return this;
        }

        /**
         * Unlike the SDK's screen, which lists help-centre articles, this one only names the
         * category ids and ignores the configurations.
         */
        public Intent intent(Context context, Configuration... configurations) {
            String scope = categoryIds == null ? "" : " in category " + Arrays.toString(categoryIds);
            return HelpScreenActivity.intent(context, HelpCenterActivity.class, "No help articles" + scope + " are available in this version of the app.");
        }

        public void show(Context context, Configuration... configurations) {
            context.startActivity(intent(context, configurations));
        }
    }
}
