package com.evdenor.myplaybookmlb.ui

import android.text.Spanned
import android.text.style.RelativeSizeSpan
import com.evdenor.myplaybookmlb.SpannableBuilder

object ProjectionLargeSpan : (SpannableBuilder) -> Unit {
    override fun invoke(builder: SpannableBuilder) {
        builder.setWhat(RelativeSizeSpan(1.1f))
        // Text inserted right before or after the span won't be enlarged.
        builder.setFlags(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
