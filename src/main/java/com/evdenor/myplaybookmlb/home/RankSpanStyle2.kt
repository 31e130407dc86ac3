/*
 * Styles a SpannableBuilder with text enlarged to 1.7 times normal size, exclusive-exclusive so
 * text inserted at the edges stays unstyled.
 */
package com.evdenor.myplaybookmlb.home

import android.text.Spannable
import android.text.style.RelativeSizeSpan
import com.evdenor.myplaybookmlb.SpannableBuilder

object RankSpanStyle2 : (SpannableBuilder) -> Unit {
    override fun invoke(builder: SpannableBuilder) {
        builder.what = RelativeSizeSpan(1.7f)
        builder.flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    }
}
