// Stand-in for SimpleArcLoader's SimpleArcDialog (not served on Maven Central): a dialog with a spinner and a loading text.
package com.leo.simplearcloader;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleArcDialog extends Dialog {

    private final SimpleArcLoader loader;
    private final TextView loadingText;

    public SimpleArcDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        loader = new SimpleArcLoader(context);
        loadingText = new TextView(context);
        loadingText.setPadding(0, padding / 2, 0, 0);
        loadingText.setVisibility(View.GONE);
        layout.addView(loader);
        layout.addView(loadingText);
        setContentView(layout);
    }

    public void setConfiguration(ArcConfiguration configuration) {
        loader.applyConfiguration(configuration);
        loadingText.setText(configuration.getText());
        loadingText.setVisibility(TextUtils.isEmpty(configuration.getText()) ? View.GONE : View.VISIBLE);
    }

    public TextView getLoadingTextView() {
        return loadingText;
    }
}
