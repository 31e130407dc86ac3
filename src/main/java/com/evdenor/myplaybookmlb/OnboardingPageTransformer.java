package com.evdenor.myplaybookmlb;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Makes pages more than one page width away fully transparent.
 */
public class OnboardingPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        // Position is in page widths: 0 is the centred page, -1 one page to the left, 1 one page
        // to the right.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 1) { // [-1,1]
            // Visible pages are fully opaque.
            view.setAlpha(1);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
