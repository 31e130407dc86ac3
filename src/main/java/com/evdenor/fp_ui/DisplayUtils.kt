package com.evdenor.fp_ui

import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.widget.TextView

/**
 * Conversions between pixels and density-independent pixels, using the screen's density.
 */
private val density: Float
    get() = Resources.getSystem().displayMetrics.density

fun pixelsToDPI(pixels: Float): Float = pixels / density

@JvmName("pixelsToDPIOf")
fun Float.pixelsToDPI(): Float = pixelsToDPI(this)

fun DPIToPixels(dpi: Float): Float = dpi * density

/**
 * Width of text drawn at textSize in the given typeface, in the same unit as textSize.
 */
fun getStringWidth(text: String, textSize: Float, typeface: Typeface?): Float {
    val paint = Paint()
    paint.textSize = textSize
    paint.typeface = typeface
    return paint.measureText(text)
}

/**
 * Width of the view's current text in dpi.
 */
val TextView.textWidth: Float
    get() = getStringWidth(text.toString(), pixelsToDPI(textSize), typeface)

/**
 * Number of non-overlapping occurrences of value in this string.
 */
fun String.totalOccurrences(value: String): Int = split(value).size - 1
