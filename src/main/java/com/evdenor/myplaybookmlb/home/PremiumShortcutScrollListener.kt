package com.evdenor.myplaybookmlb.home

import com.evdenor.myplaybookmlb.FPHorizontalScrollView

/**
 * holds no state, so this single object can serve any scroll view.
 */
object PremiumShortcutScrollListener : FPHorizontalScrollView.OnScrollChangedListener {
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // scroll changes need no handling here
    }
}
