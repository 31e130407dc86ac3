/*
 * Fills the builder with a span scaling text to 1.1 times its size; exclusive flags keep edge
 * insertions outside the span.
 */
package com.evdenor.myplaybookmlb.ui

import android.text.Spanned
import android.text.style.RelativeSizeSpan
import com.evdenor.myplaybookmlb.SpannableBuilder

object WeeklyMatchLargeSpan : (SpannableBuilder) -> Unit {
    override fun invoke(builder: SpannableBuilder) {
        builder.what = RelativeSizeSpan(1.1f)
        builder.flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    }
}
