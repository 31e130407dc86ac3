/*
 * Base activity for the import screens. At creation it stores itself as the context, reads the
 * screen density and builds a User. Subclasses share the singleton import state through si.
 */
package com.evdenor.myplaybookmlb.teamimport;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.myplaybookmlb.util.Logger;
import com.leo.simplearcloader.SimpleArcDialog;

public class ImportBaseActivity extends Activity {

    public static final Logger log = Logger.getLogger();
    Context ctx;
    SimpleArcDialog pDialog;

    /**
     * Defaults to 1 until onCreate reads the real value.
     */
    float screenDensity=1;
    User user;
    CurrentSiteImport si = CurrentSiteImport.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;

        //get density of screen
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);

        // Density is the pixel-per-dp factor, for example 2.0 on a screen where 1dp is drawn as 2
        // pixels.
        screenDensity=metrics.density;

        user = new User(this);
    }

}
