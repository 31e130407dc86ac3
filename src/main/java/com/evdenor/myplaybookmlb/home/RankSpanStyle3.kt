/*
 * Styles a SpannableBuilder with text shrunk to 60% of normal size and exclusive-exclusive flags,
 * like RankSpanStyle1 but without the superscript span.
 */
package com.evdenor.myplaybookmlb.home

import android.text.Spannable
import android.text.style.RelativeSizeSpan
import com.evdenor.myplaybookmlb.SpannableBuilder

object RankSpanStyle3 : (SpannableBuilder) -> Unit {
    override fun invoke(builder: SpannableBuilder)  {
        builder.what = RelativeSizeSpan(.6f)
        builder.flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    }
}
