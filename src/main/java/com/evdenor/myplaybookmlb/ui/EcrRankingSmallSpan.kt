/*
 * Sets the builder to a span shrinking text to 0.75 times; exclusive flags leave text inserted at
 * either edge unscaled.
 */
package com.evdenor.myplaybookmlb.ui

import android.text.Spanned
import android.text.style.RelativeSizeSpan
import com.evdenor.myplaybookmlb.SpannableBuilder

object EcrRankingSmallSpan : (SpannableBuilder) -> Unit {
    override fun invoke(builder: SpannableBuilder) {
        builder.what = RelativeSizeSpan(0.75f)
        builder.flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    }
}
