/*
 * Sets up a toolbar with an up arrow, then loads the reset page from FPNetwork's secure server
 * base, with a mobile flag in the query.
 */
package com.evdenor.myplaybookmlb;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.evdenor.myplaybookmlb.databinding.ActivityForgotPassswordBinding;
import com.evdenor.myplaybookmlb.util.FPNetwork;

/**
 * Shows the site's password-reset page in a web view; pages opened from it stay in the web view.
 */
public class ForgotPassswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityForgotPassswordBinding binding = ActivityForgotPassswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        // setSupportActionBar has just run, so the action bar is non-null here.
        getSupportActionBar().setTitle("Reset Password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // WebView runs no scripts by default, so they are switched on for the loaded page.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(FPNetwork.SecureServer + "accounts/password/reset/?mobile=Y");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to whichever screen started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
