/*
 * Keeps a chosen substring visible in a single-line, middle-ellipsized text view by rebuilding the
 * shown text around that substring. updateText shows the full text and registers a pre-draw
 * listener only when the substring occurs exactly once; in every other case it sets shortened so
 * no work is pending. At the next pre-draw, if layout reports an ellipsis,
 * stringByTruncatingAtString splits the text at the substring. It then calls getRestString, which
 * trims one character per call from alternating sides, until the measured width fits.
 */
package com.evdenor.fp_ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView

class MustShowTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr), ViewTreeObserver.OnPreDrawListener {

    /*
    Single-line text view that shortens the text around mustShowValue so that
    mustShowValue stays visible instead of being cut off by the middle ellipsis.
     */

    var textValue: String = ""
    var mustShowValue: String? = null
    /**
     * Once true, no shortening is pending, and onPreDraw only unregisters the listener.
     */
    var shortened: Boolean = false

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MIDDLE
    }

    fun updateText(textValue: String, mustShowValue: String) {
        this.textValue = textValue

        // An empty mustShowValue is stored as null, which ends updateText at the elvis below
        // without any shortening.
        if (mustShowValue.isNotEmpty()) {
            this.mustShowValue = mustShowValue
        }
        else {
            this.mustShowValue = null
        }
        this.text = this.textValue

        shortened = false
        val totalOccurrences = this.mustShowValue?.let { textValue.totalOccurrences(it) } ?: kotlin.run {
            shortened = true
            return
        }

        if (totalOccurrences == 0) {
            Log.i("MustShowTextView", "$textValue does not contain $mustShowValue")
            shortened = true
            return
        }

        // Exactly one occurrence is needed so the later split yields two parts; shortening waits
        // for pre-draw because layout and width are known only then.
        if (totalOccurrences == 1) {
            viewTreeObserver.addOnPreDrawListener(this)
            return
        }
        else if (totalOccurrences > 1) {
            Log.i("MustShowTextView", "MustShowTextView only supports a single occurrence of a mustShowValue")
            Log.i("MustShowTextView", "$textValue has ${totalOccurrences} occurrences of $mustShowValue")
        }
        shortened = true
    }

    override fun onPreDraw(): Boolean {
        if (!shortened &&
            layout != null &&
            layout.getEllipsisStart(0) > 0) {
            if (text.length > 1) {
                stringByTruncatingAtString(this.width)
                shortened = true
                // Returning false cancels this frame while the listener stays registered, so the
                // next pre-draw sees shortened set and removes it.
                return false
            }
            else {
                text = ""
            }
        }
        viewTreeObserver.removeOnPreDrawListener(this)
        return super.onPreDraw()
    }

    fun stringByTruncatingAtString(maxWidth: Int) {
        if (mustShowValue == null) return
        val textWidth = DPIToPixels(this.textWidth)

        if (textWidth < maxWidth) return

        if (text.indexOf(mustShowValue!!) == -1) return

        var parts = text.split(mustShowValue!!).toMutableList()
        for (i in 0..(parts.size-1)) {
            parts[i] = parts[i].trim()
        }

        // For "Hello X world" with mustShowValue "X", the trimmed parts are "Hello" and "world".
        if (parts.size != 2) return

        // 0: mustShowValue first, 1: in the middle, 2: at the end
        var mode = 2
        if (parts[1].isNotEmpty()) {
            // "X world" gives parts "" and "world", so mode 0; "Hello X world" gives mode 1;
            // "Hello X" leaves parts[1] empty, so mode stays 2.
            mode = if (parts[1].isNotEmpty() && parts[0].isNotEmpty()) 1 else 0
        }

        // The Triple holds the remaining parts, the index of the part to trim next, and the text
        // built from them; the first call already drops one character.
        var dp : Triple<List<String>, Int, String> = Triple(parts, 0, "")
        dp = getRestString(mode, dp)

        val pixelSize = pixelsToDPI(this.textSize)
        var loops = 0
        // Shrinks until the measured text fits, every part is blank, or 100 rounds have run.
        while (DPIToPixels(getStringWidth(dp.third, (pixelSize), this.typeface)) > maxWidth) {
            var flag = true
            dp.first.forEach {
                if (it.trim().isNotEmpty())
                    flag = false
            }
            if (flag) break
            dp = getRestString(mode, dp)
            loops++
            if (loops > 100) break
        }

        this.text = dp.third
    }

    /**
     * Drops the last character of the indexed part, or of the next part if that one is blank, then
     * rebuilds the text with "..." and mustShowValue placed by mode, and advances the index with
     * wraparound. In mode 1 with "Hello","world" at index 0, it returns "Hell...X...world" with
     * index 1; the next call gives "worl" and index 0.
     */
    fun getRestString(mustShowLocation: Int, value: Triple<List<String>, Int, String>): Triple<List<String>, Int, String> {
        var parts = value.first.toMutableList()
        var whichPart = value.second

        var flag = true
        parts.forEach {
            if (it.trim().isNotEmpty())
                flag = false
        }

        var rest = mustShowValue!!
        if (!flag) {
            // drop one character from the current part, or from the next one if the current part is blank
            if (whichPart < parts.size) {
                if (parts[whichPart].trim().isNotEmpty()) {
                    if (parts[whichPart].isNotEmpty())
                        parts[whichPart] = parts[whichPart].dropLast(1)
                }
                else {
                    whichPart += 1
                    if (whichPart < parts.size && parts[whichPart].trim().isNotEmpty()) {
                        if (parts[whichPart].isNotEmpty())
                            parts[whichPart] = parts[whichPart].dropLast(1)
                    }
                }
            }

            rest = ""
            parts.forEachIndexed { index, word ->
                if (mustShowLocation == 0 && index == 0) rest += mustShowValue!!
                else if (mustShowLocation == 1 && index == 1) rest += mustShowValue!!

                if (word.trim().isNotEmpty()) {
                    if (index == 0) {
                        rest += "$word..."
                    } else if (index == 1) {
                        rest += "...$word"
                    }
                }
            }

            if (mustShowLocation == 2)
                rest += mustShowValue!!
        }

        whichPart += 1
        if (whichPart >= parts.size) whichPart = 0

        return Triple(parts, whichPart, rest)
    }
}
