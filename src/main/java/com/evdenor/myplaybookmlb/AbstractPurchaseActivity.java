package com.evdenor.myplaybookmlb;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the purchase screens. Holds the Play licence key the billing helper is set up with, and
 * the setup callbacks a subclass overrides.
 */
public abstract class AbstractPurchaseActivity extends AppCompatActivity {

    /**
     * The app's Play licence key (base64 public key). It is not part of this source tree; set the
     * real key here for a store build.
     */
    protected String public_key = "";

    /**
     * Called once in-app billing is set up.
     */
    public void iapSetupSuccess() {
    }

    /**
     * Called when in-app billing could not be set up.
     */
    public void iapSetupFail() {
    }
}
