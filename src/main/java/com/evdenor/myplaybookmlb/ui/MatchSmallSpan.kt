/*
 * Configures the builder with a 0.75 relative-size span whose exclusive flags stop it spreading to
 * text inserted at its edges.
 */
package com.evdenor.myplaybookmlb.ui

import android.text.Spanned
import android.text.style.RelativeSizeSpan
import com.evdenor.myplaybookmlb.SpannableBuilder

object MatchSmallSpan : (SpannableBuilder) -> Unit {
    override fun invoke(builder: SpannableBuilder) {
        builder.what = RelativeSizeSpan(0.75f)
        builder.flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    }
}
