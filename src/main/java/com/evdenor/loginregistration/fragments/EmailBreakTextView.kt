/*
 * Rewraps its text by hand at whitespace whenever its size changes. breakManually sums
 * per-character widths from the paint and, once a line passes the width inside the padding, turns
 * the last whitespace seen into a newline and restarts counting after it. The text is replaced
 * only when at least one break was added.
 */
package com.evdenor.loginregistration.fragments

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

//Inserts line breaks at whitespace where the text would exceed the available width
class EmailBreakTextView: AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        breakManually()
    }

    private fun breakManually() {
        val maxWidth = width - paddingLeft - paddingRight
        // Before layout the width is zero, so there is nothing yet to fit the text against.
        if (maxWidth == 0) {
            return
        }

        val str = text.toString()
        val builder = SpannableStringBuilder(str)
        val paint = paint
        val widths = FloatArray(builder.length)
        paint.getTextWidths(builder.toString(), widths)
        var lastSpace = -1
        var workingWidth = 0f
        // This stays false until a whitespace is seen on the line, so a line with no space, such
        // as one long address, is never broken.
        var workingText = false
        var modified = false
        var i = 0
        while (i < builder.length) {
            // The width is added before the checks, so a space's width counts toward the line it
            // ends.
            workingWidth += widths[i]
            val letter = builder[i]
            if (letter == '\n') {
                workingWidth = 0f
                workingText = false
            } else if (Character.isWhitespace(letter)) {
                // Break before this word.
                lastSpace = i
                workingText = true
            } else if (workingText && workingWidth > maxWidth) {
                // add a break before this letter
                builder.replace(lastSpace, lastSpace + 1, "\n")
                modified = true
                // With i at the replaced space, the i++ below resumes right after the new newline,
                // so counting restarts with the word that overflowed.
                i = lastSpace // visit this letter again

                workingText = false
                workingWidth = 0f
                lastSpace = -1
                i++
                continue
            }
            i++
        }

        if (modified) {
            text = builder
        }
    }
}
