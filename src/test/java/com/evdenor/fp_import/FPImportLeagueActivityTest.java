/*
 * Drives the league-import activity through a scripted Device. It starts the activity with an
 * FPImportConfig under the "config" extra, picks a host-site row and enters a league ID in a
 * dialog. It then chooses the team that comes back and expects the activity to finish with
 * RESULT_OK and the league key in its result intent. field digs the ID box out of the prompt
 * dialog, because the dialog's text field has no ID the steps can name.
 */
package com.evdenor.fp_import;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.evdenor.device.Device;
import com.evdenor.fp_import.classes.FPImport;
import com.evdenor.fp_import.classes.FPImportConfig;
import com.evdenor.fp_import.classes.FPImportConfigApp;
import com.evdenor.fp_import.classes.FPImportConfigSport;
import com.evdenor.testing.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The import library started as its caller starts it (a config under "config"): a league found by its ID is imported from the server set at start. */
@RunWith(RobolectricTestRunner.class)
public class FPImportLeagueActivityTest {

    /**
     * Depth-first search of the view tree that returns the first EditText it meets, the view
     * itself before any child. It returns null when the tree has none, so the setText call below
     * would then throw a NullPointerException.
     */
    private static EditText field(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = field(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void leagueIdImportReturnsTheLeagueKey() throws Exception {
        Backend.use();
        // Only the API key, app and sport are given values; the remaining arguments are left null
        // or false.
        FPImportConfig config = new FPImportConfig("demo-api-key", FPImportConfigApp.mpb, FPImportConfigSport.mlb, null, false, false, false, null, null);
        Device device = new Device();
        device.start(new Intent(RuntimeEnvironment.getApplication(), FPImportLeagueActivity.class).putExtra("config", config));
        device.settle();
        Activity activity = device.top().get();
        // The main screen drops the setting for users who are not admins; the library keeps the server read at start.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().remove("admin_server").commit();
        device.step("tap:row_btn@CBS");
        device.settle();
        device.step("tap:btn_id");
        device.settle();
        // The league-ID prompt is the latest dialog; its first EditText gets 4242, and button1,
        // the platform's positive dialog button, submits it.
        field(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("4242");
        device.step("tap:button1");
        device.settle();
        device.step("tap:Bay Bombers");
        device.settle();
        // The result code and intent are read only after isFinishing turns true, once the choice
        // of team has ended the activity.
        Backend.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // "demo1" is the league key expected for league 4242's team "Bay Bombers", read through
        // the library's own LEAGUE_KEY constant.
        assertEquals("demo1", shadowOf(activity).getResultIntent().getStringExtra(FPImport.Companion.getLEAGUE_KEY()));
    }
}
