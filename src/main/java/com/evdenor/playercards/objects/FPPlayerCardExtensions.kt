/*
 * Shared helpers for the player card code: unwraps that swap null for a default, typed lookups and
 * parsers that read org.json objects and fall back to null, zero, an empty string or an empty
 * container when a key is missing or holds another type, and formatters that turn numbers and
 * dates into display strings. Team abbreviations map to colors through inline hex tables: the MLB
 * table is checked first when asked for, then the default table. The view helpers pass those
 * colors into strokes and tints. Scoring options pick which points, projection and rank fields are
 * read, and no state is shared between calls.
 */
package com.evdenor.playercards.objects

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

// Basic Extensions
internal fun Boolean?.unwrap(defaultValue: Boolean): Boolean {
    return this ?: defaultValue
}

internal fun Double?.unwrap(defaultValue: Double): Double {
    return this ?: defaultValue
}

fun Int?.unwrap(defaultValue: Int): Int {
    return this ?: defaultValue
}

/**
 * A null string becomes "-", the placeholder that the formatters below also use for missing
 * values.
 */
internal fun String?.unwrap(): String {
    return this ?: "-"
}

internal fun String?.unwrap(defaultValue: String): String {
    return this ?: defaultValue
}

internal fun Long?.unwrap(defaultValue: Long): Long {
    return this ?: defaultValue
}

internal fun String?.formatPosition(): String {
    // Only the exact substring "LF,CF,RF" is collapsed, so "LF,CF,RF,DH" becomes "OF,DH" while
    // "LF,RF" is left as it is.
    return this?.replace("LF,CF,RF", "OF") ?: "-"
}

internal fun JSONObject?.getDouble(key: String): Double? {
    // Only a value stored as a Double passes; a value held as Integer or Long under the same key
    // gives null rather than being converted.
    return if (this != null && this.has(key) && this.get(key) is Double) {
        this[key] as Double
    } else {
        null
    }
}

internal fun JSONObject?.getInt(key: String): Int? {
    return if (this != null && this.has(key) && this.get(key) is Int) {
        this[key] as Int
    } else {
        null
    }
}

internal fun JSONObject?.getInt(keys: Array<String>): Int? {
    // The key path is walked once for each call to drilLDownMap here, up to three times; the value
    // is returned only if the final value is an Int.
    return if (this != null && drilLDownMap(keys) != null && drilLDownMap(keys) is Int) {
        drilLDownMap(keys) as Int
    } else {
        null
    }
}

internal fun JSONObject?.getDouble(keys: Array<String>): Double? {
    return if (this != null && drilLDownMap(keys) != null && drilLDownMap(keys) is Double) {
        drilLDownMap(keys) as Double
    } else {
        null
    }
}

// Follows the key path through nested JSON objects and returns the value at the last key.
internal fun JSONObject?.drilLDownMap(keys: Array<String>): Any? {
    if (this == null) {
        return null
    }
    // For keys ["a","b"] on {"a":{"b":3}}, the first key is removed and the nested object is
    // searched with ["b"], which returns 3; an empty key array, a missing key, or a non-object
    // partway along the path gives null.
    if (keys.size == 1 && this.has(keys.first())) {
        return this.get(keys.first())
    } else if (keys.size > 1) {
        val tmpKeys: MutableList<String> = keys.toMutableList()
        val firstKey = tmpKeys.removeAt(0)
        if (this.has(firstKey) && this.get(firstKey) is JSONObject) {
            return (this.get(firstKey) as JSONObject).drilLDownMap(tmpKeys.toTypedArray())
        } else {
            return null
        }
    } else {
        return null
    }
}

internal fun DisplayMetrics.getScreenWidth(context: Context): Int {
    // The receiver's own fields are not read; a new DisplayMetrics is filled from the window
    // manager's default display and its pixel width is returned.
    val metrics = DisplayMetrics()
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getMetrics(metrics)
    return metrics.widthPixels
}

internal fun Int.dpi(): Int {
    // Scales by the system density and truncates, so 10 at density 2.625 gives 26.25, which
    // becomes 26.
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

internal fun Int.percentString(): String {
    return "$this%"
}

internal fun Double.percentString(): String {
    // toInt truncates toward zero, so 99.9 shows as "99%".
    return "${this.toInt()}%"
}

internal fun Double.oneDecimalPercentString(): String {
    // "#.#" keeps at most one decimal and drops a trailing zero: 12.34 gives "12.3%" and 12.0
    // gives "12%".
    val formatter = DecimalFormat("#.#")
    return "${formatter.format(this)}%"
}

internal fun String.toDoubleOrZero(): Double {
    return this.toDoubleOrNull() ?: 0.0
}

internal fun Double.oneDecimalString(): String {
    // "0.0" always shows one decimal, so 5.0 gives "5.0" and 0.25 gives "0.2" under
    // DecimalFormat's default half-even rounding.
    val formatter = DecimalFormat("0.0")
    return "${formatter.format(this)}"
}

internal fun Int.px(): Int {
    // This is the inverse of dpi and also truncates: 26 at density 2.625 is 9.90, which becomes 9,
    // so a round trip can lose a pixel.
    return (this / Resources.getSystem().displayMetrics.density).toInt()
}

internal fun Int.formatECR(): String {
    // Zero and negative values show as "-".
    return if (this > 0) "$this" else "-"
}

/*
* Parsing helpers for JSON
* */
internal fun JSONObject.parseString(key: String): String {
    // A JSON null is held as JSONObject.NULL rather than a String, so it also yields "".
    return if (this.has(key) && this.get(key) is String) this.getString(key) else ""
}

internal fun JSONObject.parseLong(key: String): Long {
    // Accepts values held as Long or Int and widens an Int; anything else, including a Double,
    // gives 0.
    return if (this.has(key) && this.get(key) is Long) this.getLong(key) else if (this.has(key) && this.get(key) is Int) this.getInt(key).toLong() else 0
}

internal fun JSONObject.parseBoolean(key: String): Boolean? {
    // Unlike the other parsers, this returns null instead of a default, so callers can tell a
    // missing flag from false.
    return if (this.has(key) && this.get(key) is Boolean) this.getBoolean(key) else null
}

internal fun JSONObject.parseInt(key: String): Int {
    return if (this.has(key) && this.get(key) is Int) this.getInt(key) else 0
}

internal fun JSONObject.parseDouble(key: String): Double {
    return if (this.has(key) && this.get(key) is Double) this.getDouble(key) else 0.0
}

internal fun JSONObject.parseJSONObject(key: String): JSONObject {
    return if (this.has(key) && this.get(key) is JSONObject) this.getJSONObject(key) else JSONObject()
}

internal fun JSONObject.parseJSONArray(key: String): JSONArray {
    return if (this.has(key) && this.get(key) is JSONArray) this.getJSONArray(key) else JSONArray()
}

/**
 * Each value goes in as it is: nested JSONObject or JSONArray values are not converted, and JSON
 * nulls stay as JSONObject.NULL.
 */
internal fun JSONObject.toMap(): Map<String, Any> {
    val map: MutableMap<String, Any> = mutableMapOf()
    val keys = this.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        val value = this[key]
        map[key] = value
    }
    return map
}

internal fun JSONArray.parseJSONObject(index: Int): JSONObject {
    // An index at or past the end, or a non-object element, gives an empty JSONObject.
    return if (index < this.length() && this.get(index) is JSONObject) this.getJSONObject(index) else JSONObject()
}

internal fun JSONArray.toArray(): List<JSONObject> {
    val list: MutableList<JSONObject> = mutableListOf()
    // For an empty array the range 0..-1 is empty and an empty list is returned; getJSONObject
    // throws JSONException if an element is not an object.
    for (index in 0..this.length() - 1) {
        list.add(this.getJSONObject(index))
    }
    return list
}

/*
* Number formatting
* */
internal fun Double?.formatDecimal(): String {
    // Formats with the default locale to one decimal, so 3.14159 gives "3.1"; null gives "-".
    return if (this != null) String.format("%.1f", this) else "-"
}

internal fun Double.formatMLBAvg(): String {
    // The pattern ".000" has no integer digit, so 0.3 gives ".300" and 1.2 gives "1.200".
    val decimalFormat = DecimalFormat(".000")
    decimalFormat.format(this)
    return decimalFormat.format(this)
}

/**
 * Raw data -> 1.8567
 * Result: 1.86
 */
internal fun Double.formatMLBPitchingStat(): String {
    // "#.00" drops a leading zero, so 0.5 would give ".50"; the check below adds the "0" to make
    // "0.50", while 1.8567 gives "1.86".
    val decimalFormat = DecimalFormat("#.00")
    val formatString = decimalFormat.format(this)
    return if (formatString.first() == '.') "0${decimalFormat.format(this)}"
    else decimalFormat.format(this)
}

internal fun Map<String, Any>?.getLong(key: String): Long? {
    // Only values stored as Long match; an Int under the key gives null.
    return if (this?.get(key) != null && this[key] is Long) this[key] as Long else null
}

internal fun Map<String, Any>?.getInt(key: String): Int? {
    return if (this?.get(key) != null && this[key] is Int) this[key] as Int else null
}

internal fun String?.parseToLong(): Long? {
    // Returns null for a null receiver or for text that cannot be parsed, so "12a" gives null
    // instead of throwing.
    return if (this != null) {
        try {
            this.toLong()
        } catch (e: NumberFormatException) {
            try {
                this.toInt().toLong()
            } catch (e1: NumberFormatException) {
                null
            }
        }
    } else null
}

internal fun Date.formatDate(format: String): String {
    // A new formatter is built on every call, using the default locale and time zone.
    val dateFormat = SimpleDateFormat(format)
    return dateFormat.format(this)
}

/**
 * With isMLB, a code found in the MLB table returns there; a code missing from it falls through to
 * the default table, and a code found in neither gives black.
 */
internal fun String.teamColor(isMLB: Boolean = false): Int {
    if (isMLB) {
        val nflPlayerColor: HashMap<String, String> = hashMapOf(
            "ARI" to "c41130", "ATL" to "00457c",
            "BAL" to "231f20", "BOS" to "eb111f", "CHC" to "005596",
            "CWS" to "231f20", "CIN" to "e8124a", "CLE" to "002a5c",
            "COL" to "25328c", "DET" to "001641", "HOU" to "002c61",
            "KC" to "004a8d", "LAA" to "ce0f41", "LAD" to "005a9c",
            "LV" to "00483a",  "MIA" to "0b7ac5", "MIL" to "00225d",
            "MIN" to "002a5c", "NYM" to "004a8d", "NYY" to "002a5c",
            "OAK" to "00483a", "PHI" to "d60024", "PIT" to "000000",
            "SD" to "2f241d", "SEA" to "0c2c56", "SF" to "cb4e0c",
            "STL" to "c41e3a", "TB" to "00275d", "TEX" to "004a8d",
            "TOR" to "134a8e", "WSH" to "002c62"
        )
        // The table values are bare hex, so "#" is added before parsing.
        nflPlayerColor[this]?.let {
            return Color.parseColor("#${it}")
        }
    }
    val nflPlayerColor: HashMap<String, String> = hashMapOf(
        "ARI" to "870619", "ATL" to "BD0D18", "BAL" to "280353", "BUF" to "00338D", "CAR" to "0088CE",
        "CHI" to "03202F", "CIN" to "000000", "CLE" to "26201E", "DAL" to "002244", "DEN" to "FB4F14",
        "DET" to "006DB0", "GB" to "213D30",  "HOU" to "02253A", "IND" to "003B7B", "JAC" to "000000",
        "KC" to "B20032", "MIA" to "008d97",  "MIN" to "4F2682", "NE" to "0D254C",  "NO" to "D2B887",
        "NYG" to "192F6B", "NYJ" to "0C371D", "OAK" to "C4C8CB", "PHI" to "003B48", "PIT" to "000000",
        "LAC" to "08214A", "SF" to "AF1E2C",  "SEA" to "06192E", "STL" to "13264B", "TB" to "D60A0B",
        "TEN" to "648FCC", "WAS" to "773141"
    )
    nflPlayerColor[this]?.let {
        return Color.parseColor("#${it}")
    }
    return Color.BLACK
}

/**
 * Follows the same lookup order as teamColor, and an unknown code gives black.
 */
internal fun String.teamSecondaryColor(isMLB: Boolean = false): Int {
    if (isMLB) {
        val nflPlayerColor: HashMap<String, String> = hashMapOf(
            "ARI" to "231f20", "ATL" to "d31145",
            "BAL" to "f47d31", "BOS" to "0d1b3f", "CHC" to "e51837",
            "CWS" to "c6ced4", "CIN" to "ffffff", "CLE" to "ed174f",
            "COL" to "231f20", "DET" to "fc5b19", "HOU" to "eb6d1f",
            "KC" to "b99765", "LAA" to "003163", "LAD" to "ffffff",
            "LV" to "fdba31", "MIA" to "fc423c", "MIL" to "ffc52f",
            "MIN" to "d31145", "NYM" to "f47c31", "NYY" to "adafb2",
            "OAK" to "fdba31", "PHI" to "072884", "PIT" to "ffb00d",
            "SD" to "ffc425", "SEA" to "005c5c", "SF" to "231f20",
            "STL" to "002a5c", "TB" to "79bde9", "TEX" to "d31145",
            "TOR" to "ffffff", "WSH" to "d31044"
        )
        nflPlayerColor[this]?.let {
            return Color.parseColor("#${it}")
        }
    }
    // The entries in this table already include "#", so they are parsed directly, unlike the MLB
    // table above.
    val nflPlayerColor: HashMap<String, String> = hashMapOf(
        "ARI" to "#FFCD00", "ATL" to "#000000", "BAL" to "#000000", "BUF" to "#00338D", "CAR" to "#000000",
        "CHI" to "#DC4405", "CIN" to "#101820", "CLE" to "#382F2D", "DAL" to "#869397", "DEN" to "#FC4C02",
        "DET" to "#A2AAAD", "GB" to "#FCB215",  "HOU" to "#A6192E", "IND" to "#003A70", "JAC" to "#D6A22A",
        "KC" to "#FFB81C", "MIA" to "#F58220",  "MIN" to "#FFB81C", "NE" to "#C82032", "NO" to "#000000",
        "NYG" to "#A6192E", "NYJ" to "#0F371E", "OAK" to "#000000", "PHI" to "#70808F", "PIT" to "#000000",
        "LAC" to "#FFC20F", "LAR" to "#C9AF74", "SF" to "#B3995D",  "SEA" to "#4DFF00", "TB" to "#3D3935",
        "TEN" to "#4B92DB", "WAS" to "#FFCD00"
    )
    nflPlayerColor[this]?.let {
        return Color.parseColor(it)
    }
    return Color.BLACK
}

// Same team hues as teamColor, with a fully transparent alpha channel.
internal fun String.teamColorTransparent(isMLB: Boolean = false): Int {
    if (isMLB) {
        val nflPlayerColor: HashMap<String, String> = hashMapOf(
            "ARI" to "c41130", "ATL" to "00457c",
            "BAL" to "231f20", "BOS" to "eb111f", "CHC" to "005596",
            "CWS" to "231f20", "CIN" to "e8124a", "CLE" to "002a5c",
            "COL" to "25328c", "DET" to "001641", "HOU" to "002c61",
            "KC" to "004a8d", "LAA" to "ce0f41", "LAD" to "005a9c",
            "LV" to "00483a",  "MIA" to "0b7ac5", "MIL" to "00225d",
            "MIN" to "002a5c", "NYM" to "004a8d", "NYY" to "002a5c",
            "OAK" to "00483a", "PHI" to "d60024", "PIT" to "000000",
            "SD" to "2f241d", "SEA" to "0c2c56", "SF" to "cb4e0c",
            "STL" to "c41e3a", "TB" to "00275d", "TEX" to "004a8d",
            "TOR" to "134a8e", "WSH" to "002c62"
        )
        nflPlayerColor[this]?.let {
            return Color.parseColor("#00${it}")
        }
    }
    val nflPlayerColor: HashMap<String, String> = hashMapOf(
        "ARI" to "870619", "ATL" to "BD0D18", "BAL" to "280353", "BUF" to "00338D", "CAR" to "0088CE",
        "CHI" to "03202F", "CIN" to "000000", "CLE" to "26201E", "DAL" to "002244", "DEN" to "FB4F14",
        "DET" to "006DB0", "GB" to "213D30",  "HOU" to "02253A", "IND" to "003B7B", "JAC" to "000000",
        "KC" to "B20032", "MIA" to "008d97",  "MIN" to "4F2682", "NE" to "0D254C",  "NO" to "D2B887",
        "NYG" to "192F6B", "NYJ" to "0C371D", "OAK" to "C4C8CB", "PHI" to "003B48", "PIT" to "000000",
        "LAC" to "08214A", "SF" to "AF1E2C",  "SEA" to "06192E", "STL" to "13264B", "TB" to "D60A0B",
        "TEN" to "648FCC", "WAS" to "773141"
    )
    nflPlayerColor[this]?.let {
        return Color.parseColor("#00${it}")
    }
    return Color.parseColor("#00000000")
}

/**
 * Measures from the current time and reports whole units rounded down, always choosing the largest
 * unit the gap exceeds.
 */
internal fun Date.findTimeAgo(): String {
    val currentDate = Date()
    val diffInMillis = currentDate.time - this.time
    val seconds = TimeUnit.SECONDS.convert(diffInMillis, TimeUnit.MILLISECONDS)

    // The comparisons are strict, so exactly 86400 seconds reports "24 hours ago", while 172799
    // seconds divides to 1 and reports "1 day ago"; any gap under 60 seconds gives "0 minutes
    // ago".
    if (seconds > (60 * 60 * 24)) {
        val days = seconds / (60 * 60 * 24)
        return if (days.toInt() == 1) "1 day ago" else "$days days ago"
    } else if (seconds > (60 * 60)) {
        val hours = seconds / (60 * 60)
        return if (hours.toInt() == 1) "1 hour ago" else "$hours hours ago"
    } else {
        val minutes = seconds / 60
        return if (minutes.toInt() == 1) "1 minute ago" else "$minutes minutes ago"
    }
}

/**
 * Only the last laid-out line is checked for ellipsized characters; before layout, when layout is
 * null, the result is false.
 */
internal fun TextView.isTextTruncated(text: String): Boolean {
    val layout = this.layout
    if (layout != null) {
        val lines = layout.lineCount
        if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0) {
            return true
        }
    }
    return false
}

internal fun String.parseToInt(): Int? {
    return try {
        this.toInt()
    } catch (e: NumberFormatException) {
        null
    }
}

internal fun String.parseToDouble(): Double? {
    return try {
        this.toDouble()
    } catch (e: NumberFormatException) {
        null
    }
}

/*
* FPPlayerCardPoints Extensions
* */
internal fun FPPlayerCardPoints.getValue(scoring: FPPlayerCardOptionsScoring): Double {
    // ppr and half select their own fields, and any other option reads the base fields; a null
    // field counts as 0.0 here and as 0 for the rank below.
    return if (scoring == FPPlayerCardOptionsScoring.ppr) this.pointsPpr.unwrap(0.0)
    else if (scoring ==  FPPlayerCardOptionsScoring.half) this.pointsHalf.unwrap(0.0)
    else this.points.unwrap(0.0)
}

internal fun FPPlayerCardPoints.getProjectedValue(scoring: FPPlayerCardOptionsScoring): Double {
    return if (scoring == FPPlayerCardOptionsScoring.ppr) this.projectionPpr.unwrap(0.0)
    else if (scoring ==  FPPlayerCardOptionsScoring.half) this.projectionHalf.unwrap(0.0)
    else this.projection.unwrap(0.0)
}

internal fun FPPlayerCardPoints.getRank(scoring: FPPlayerCardOptionsScoring): Long {
    return if (scoring == FPPlayerCardOptionsScoring.ppr) this.pointsPprRank.unwrap(0L)
    else if (scoring == FPPlayerCardOptionsScoring.half) this.pointsHalfRank.unwrap(0L)
    else this.pointsRank.unwrap(0L)
}

/*
* FPPlayerCardOptionsScoring
* */
internal fun FPPlayerCardOptionsScoring.getScoringString(): String {
    // Any option other than half or ppr maps to "std".
    return if (this == FPPlayerCardOptionsScoring.half) "half"
    else if (this == FPPlayerCardOptionsScoring.ppr) "ppr"
    else "std"
}

internal fun Button.changeStrokeColor(player: FPPlayerCardData, isMLB: Boolean) {
    // The background must be a GradientDrawable, because the cast throws otherwise; the stroke is
    // 1dp wide, and a null team becomes "-", which matches no table and so gives black.
    val gradientDrawable = this.background as GradientDrawable
    gradientDrawable.setStroke(1.dpi(), player.playerTeam.unwrap().teamColor(isMLB))
}

internal fun ImageView.changeFillColor(player: FPPlayerCardData, isMLB: Boolean) {
    // SRC_ATOP paints the team color only over the drawable's non-transparent pixels, which keeps
    // its shape.
    this.drawable.setColorFilter(
        player.playerTeam.unwrap().teamColor(isMLB), PorterDuff.Mode.SRC_ATOP
    )
}

/**
 * For example, 112 has 12 as its last two digits and becomes "112th", 22 becomes "22nd", and a
 * negative number such as -1 has remainder -1 and gets "th".
 */
internal fun Int.ordinalOf(): String {
    // Numbers ending in 1, 2 and 3 get "st", "nd" and "rd", except those ending in 11, 12 and 13;
    // every other number gets "th".
    val suffix =
        if (this % 100 in 11..13) "th"
        else if (this % 10 == 1) "st"
        else if (this % 10 == 2) "nd"
        else if (this % 10 == 3) "rd"
        else "th"
    return "${this}$suffix"
}
