/*
 * Gives the builder a span that enlarges text to 1.1 times its size, excluding text later inserted
 * at either edge.
 */
package com.evdenor.myplaybookmlb.ui

import android.text.Spanned
import android.text.style.RelativeSizeSpan
import com.evdenor.myplaybookmlb.SpannableBuilder

object ExpertPercentLargeSpan : (SpannableBuilder) -> Unit {
    override fun invoke(builder: SpannableBuilder) {
        builder.what = RelativeSizeSpan(1.1f)
        builder.flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    }
}
