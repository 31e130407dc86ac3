package com.evdenor.myplaybookmlb.home

import android.text.Spannable
import android.text.style.RelativeSizeSpan
import com.evdenor.myplaybookmlb.SpannableBuilder

/**
 * enlarges text to 170%; text inserted at its edges stays unstyled.
 */
object RankSpanStyle2 : (SpannableBuilder) -> Unit {
    override fun invoke(builder: SpannableBuilder) {
        builder.setWhat(RelativeSizeSpan(1.7f))
        builder.setFlags(Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
