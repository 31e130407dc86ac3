/*
 * Inflates the upgrade layout through view binding and wires its single button to a store intent
 * for the draft app's package.
 */
package com.evdenor.myplaybookmlb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evdenor.myplaybookmlb.databinding.DwUpgradeFragmentBinding;

/**
 * Shown when the draft app is not installed; the button opens its store page.
 */
public class DWDownloadFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DwUpgradeFragmentBinding binding = DwUpgradeFragmentBinding.inflate(inflater, container, false);
        binding.downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme is handled by the device's store app, which opens the listing
                // for that package id.
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evdenor.draftwizard.mlb"));
                // The store opens in its own task rather than on this app's back stack.
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(viewIntent);
            }
        });
        return binding.getRoot();
    }
}
