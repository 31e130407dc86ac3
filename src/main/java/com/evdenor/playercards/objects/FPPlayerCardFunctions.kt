/*
 * Forwards each top-level call to the extension of the same name on its first argument, adding no
 * logic or state of its own, so the calls need no order.
 */
package com.evdenor.playercards.objects

import android.content.Context
import android.util.DisplayMetrics
import android.widget.Button
import java.util.Date
import org.json.JSONObject

// Plain-call forms of the extensions in FPPlayerCardExtensions.kt, as the card's views call them:
// dpi(6) and 6.dpi are the same as 6.dpi().

internal fun unwrap(value: String?): String = value.unwrap()

internal fun dpi(value: Int): Int = value.dpi()

internal val Int.dpi: Int
    get() = this.dpi()

/**
 * With no extra keys the single-key extension is used; otherwise key and keys join into one array
 * for the array form, so getInt(obj, "a", "b") and getInt(obj, arrayOf("a", "b")) reach the same
 * call.
 */
internal fun getInt(json: JSONObject?, key: String, vararg keys: String): Int? =
    if (keys.isEmpty()) json.getInt(key) else json.getInt(arrayOf(key, *keys))

internal fun getInt(json: JSONObject?, keys: Array<String>): Int? = json.getInt(keys)

/**
 * isMLB defaults to false here and in the two color helpers below, so a caller that omits it
 * passes false to the extension.
 */
internal fun teamColor(team: String, isMLB: Boolean = false): Int = team.teamColor(isMLB)

internal fun teamSecondaryColor(team: String, isMLB: Boolean = false): Int = team.teamSecondaryColor(isMLB)

internal fun teamColorTransparent(team: String, isMLB: Boolean = false): Int = team.teamColorTransparent(isMLB)

internal fun findTimeAgo(date: Date): String = date.findTimeAgo()

internal fun getScoringString(scoring: FPPlayerCardOptionsScoring): String = scoring.getScoringString()

internal fun parseToLong(value: String?): Long? = value.parseToLong()

internal fun formatDecimal(value: Double?): String = value.formatDecimal()

internal fun formatMLBAvg(value: Double): String = value.formatMLBAvg()

internal fun formatMLBPitchingStat(value: Double): String = value.formatMLBPitchingStat()

internal fun getValue(points: FPPlayerCardPoints, scoring: FPPlayerCardOptionsScoring): Double = points.getValue(scoring)

internal fun getProjectedValue(points: FPPlayerCardPoints, scoring: FPPlayerCardOptionsScoring): Double =
    points.getProjectedValue(scoring)

internal fun getScreenWidth(metrics: DisplayMetrics, context: Context): Int = metrics.getScreenWidth(context)

/**
 * No return type is declared, so this returns whatever the extension returns.
 */
internal fun changeStrokeColor(button: Button, player: FPPlayerCardData, isMLB: Boolean) = button.changeStrokeColor(player, isMLB)
