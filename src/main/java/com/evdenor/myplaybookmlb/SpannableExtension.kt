/*
 * Adds span helpers to SpannableString that find the first occurrence of a target text and attach
 * a span over exactly those characters, changing the string in place.
 */
package com.evdenor.myplaybookmlb

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View

/**
 * clickablePart must occur in the text, and only its first occurrence becomes clickable. The same
 * string is returned so calls can be chained.
 */
fun SpannableString.withClickableSpan(clickablePart: String, onClickListener: () -> Unit): SpannableString {
    val clickable = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClickListener.invoke()
        }
    }

    val start = this.indexOf(clickablePart)
    val end = start + clickablePart.length
    this.setSpan(clickable, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * The lambda must assign what, because it is lateinit and read right after. Unlike
 * withClickableSpan, this returns nothing.
 */
fun SpannableString.spanWith(target: String, apply: SpannableBuilder.() -> Unit) {
    val spannableBuilder = SpannableBuilder()
    apply.invoke(spannableBuilder)
    val start = this.indexOf(target)
    val end = start + target.length
    this.setSpan(spannableBuilder.what, start, end, spannableBuilder.flags)
}
