/*
 * Gives the builder a span that shrinks text to 0.75 times its size, excluding text later inserted
 * at either edge.
 */
package com.evdenor.myplaybookmlb.ui

import android.text.Spanned
import android.text.style.RelativeSizeSpan
import com.evdenor.myplaybookmlb.SpannableBuilder

object StatRowSmallSpan : (SpannableBuilder) -> Unit {
    override fun invoke(builder: SpannableBuilder) {
        builder.what = RelativeSizeSpan(0.75f)
        builder.flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    }
}
