// Stand-in screen for the Zendesk help, article and request screens (the SDK is not served on Maven Central): a "Help" title and one line of text.
package zendesk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class HelpScreenActivity extends Activity {

    public static final String EXTRA_MESSAGE = "zendesk.message";

    /** The intent that opens the given help screen with this line of text. */
    public static Intent intent(Context context, Class<? extends HelpScreenActivity> screen, String message) {
        return new Intent(context, screen).putExtra(EXTRA_MESSAGE, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Help");
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText("Help");
        title.setTextSize(22);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        layout.addView(title);
        TextView message = new TextView(this);
        message.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        message.setTextSize(16);
        message.setPadding(0, padding, 0, 0);
        layout.addView(message);
        setContentView(layout);
    }
}
