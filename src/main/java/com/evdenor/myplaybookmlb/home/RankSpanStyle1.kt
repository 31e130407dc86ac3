/*
 * Sets a SpannableBuilder's what to a 60% relative-size span and then to a superscript span. Its
 * flags are exclusive-exclusive, so text inserted at either edge stays unstyled.
 */
package com.evdenor.myplaybookmlb.home

import android.text.Spannable
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import com.evdenor.myplaybookmlb.SpannableBuilder

object RankSpanStyle1 : (SpannableBuilder) -> Unit {
    override fun invoke(builder: SpannableBuilder) {
        builder.what = RelativeSizeSpan(.6f)
        builder.what = SuperscriptSpan()
        builder.flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    }
}
