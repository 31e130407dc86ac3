/*
 * Builds the Android views that fill the cells of a player stat table: formatted stat and
 * projection cells, year and week labels, player name, position-tag, news and photo cells, today's
 * and weekly matchup cells, ECR and VBR cells, and expert-percent cells. getStatView turns an
 * integer view type into one of these builders, while the stat cells call getPlayerProjection to
 * read a stat key from a Stat object and then share one number-formatting chain and one two-line
 * layout (value on top, smaller gray label below). Sizes come from context dimension resources,
 * and most builders fall back to multiples of the shared screenDensity when the context is null.
 * Matchup cells find games by a key made of the team id followed by a formatted date, reading from
 * the TeamData singleton or from a map passed in by the caller.
 */
package com.evdenor.myplaybookmlb.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TableRow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.customobjects.StartSitPlayer
import com.evdenor.myplaybookmlb.realm.Game
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.myplaybookmlb.realm.Stat
import com.evdenor.myplaybookmlb.spanWith
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Shared density multiplier used by the fallback sizes, the photo corner radius and the
 * position-tag offset; it starts at 0, so those values are 0 until something assigns it.
 */
var screenDensity: Float = 0f

/**
 * Drawable that createPositionTagView starts from before the position lookup replaces it; it
 * matches the fallback returned by positionTagBackgroundMap.
 */
val defaultTagBackground : Int = R.drawable.rounded_default_position_tag

var fixedColumnMargin : Float = 0f

/**
 * Log tag used when reading a player's VBR throws.
 */
val TAG = "StatView"

/**
 * Maps stat keys to short column labels, e.g. "svh" gives "SV+H". Callers use
 * statToString[key].toString(), so a key that is not listed here, such as "losses" or
 * "hitsAllowed", is labelled with the text "null". The keys "points", "qs", "cg", "nsv", "g" and
 * "gs" are listed here but have no branch in getPlayerProjection, so their value cells show "-".
 */
val statToString = mapOf(
    "points" to "Points",
    "h/ab" to "H/AB",
    "hr" to "HR",
    "hits" to "Hits",
    "doubles" to "2B",
    "rbi" to "RBI",
    "slg" to "SLG",
    "ops" to "OPS",
    "atBats" to "AB",
    "singles" to "1B",
    "triples" to "3B",
    "bb" to "Walks",
    "strikeouts" to "SO",
    "sb" to "SB",
    "tb" to "TB",
    "runs" to "R",
    "obp" to "OBP",
    "caughtStealing" to "CS",
    "blownSaves" to "BS",
    "qs" to "QS",
    "walksAllowed" to "WA",
    "hd" to "Hold",
    "earnedRuns" to "ER",
    "cg" to "CG",
    "ip" to "IP",
    "nsv" to "NSV",
    "g" to "G",
    "k9" to "K/9",
    "nsvh" to "NSVH",
    "kbb" to "KBB",
    "era" to "ERA",
    "l" to "L",
    "whip" to "WHIP",
    "wins" to "W",
    "k" to "K",
    "saves" to "SV",
    "sho" to "SHO",
    "gs" to "GS",
    "battingAverage" to "AVG",
    "svh" to "SV+H"
        )

/**
 * The stat fields shown for a position: see PositionStatMapFunction.
 */
val positionStatMap: (String) -> ArrayList<String> = PositionStatMapFunction

/**
 * Matches any position_id that contains the letter P, so "P", "SP", "RP" and combined lists such
 * as "SP,RP" are all true.
 */
fun isPitcher(player: Player) : Boolean{
    return player.position_id.contains("P")
}

/**
 * Exact, case-sensitive lookup from a position code to a tag drawable, and several codes share one
 * drawable, e.g. 1B, 3B, CI and QB all get the qb tag. Combined lists such as "1B,OF" match no
 * branch and fall to the default. createPositionTagView uppercases its input, so "UTIL" never
 * matches "Util" here, but both that branch and the fallback return the default tag.
 */
fun positionTagBackgroundMap(pos: String) : Int{
    when(pos){
        "P" -> return R.drawable.rounded_te_position_tag
        "C" -> return R.drawable.rounded_k_position_tag
        "1B" -> return R.drawable.rounded_qb_position_tag
        "2B" -> return R.drawable.rounded_rb_position_tag
        "3B" -> return R.drawable.rounded_qb_position_tag
        "SS" -> return R.drawable.rounded_rb_position_tag
        "CI" -> return R.drawable.rounded_qb_position_tag
        "MI" -> return R.drawable.rounded_rb_position_tag
        "LF" -> return R.drawable.rounded_wr_position_tag
        "CF" -> return R.drawable.rounded_wr_position_tag
        "RF" -> return R.drawable.rounded_wr_position_tag
        "OF" -> return R.drawable.rounded_wr_position_tag
        "G" -> return R.drawable.rounded_te_position_tag
        "F" -> return R.drawable.rounded_rb_position_tag
        "SP" -> return R.drawable.rounded_te_position_tag
        "RP" -> return R.drawable.rounded_te_position_tag
        "DH" -> return R.drawable.rounded_default_position_tag
        "SG" -> return R.drawable.rounded_te_position_tag
        "SF" -> return R.drawable.rounded_rb_position_tag
        "PF" -> return R.drawable.rounded_rb_position_tag
        "QB" -> return R.drawable.rounded_qb_position_tag
        "RB" -> return R.drawable.rounded_rb_position_tag
        "WR" -> return R.drawable.rounded_wr_position_tag
        "TE" -> return R.drawable.rounded_te_position_tag
        "DST" -> return R.drawable.rounded_default_position_tag
        "K" -> return R.drawable.rounded_k_position_tag
        "Util" -> return R.drawable.rounded_default_position_tag
        "FLX" -> return R.drawable.rounded_flx_position_tag
    }
    // Fallback for unknown codes and for an empty string.
    return R.drawable.rounded_default_position_tag
}

/**
 * Same grouping as positionTagBackgroundMap, but it returns full-view backgrounds. It differs in
 * three places: "K" maps to the default view, "UTIL" is matched in uppercase, and "FLX" has no
 * entry and so falls through to the default.
 */
fun positionBackgroundMap(pos: String) : Int{
    when(pos){
        "P" -> return R.drawable.rounded_te_position_view
        "C" -> return R.drawable.rounded_k_position_view
        "1B" -> return R.drawable.rounded_qb_position_view
        "2B" -> return R.drawable.rounded_rb_position_view
        "3B" -> return R.drawable.rounded_qb_position_view
        "SS" -> return R.drawable.rounded_rb_position_view
        "CI" -> return R.drawable.rounded_qb_position_view
        "MI" -> return R.drawable.rounded_rb_position_view
        "LF" -> return R.drawable.rounded_wr_position_view
        "CF" -> return R.drawable.rounded_wr_position_view
        "RF" -> return R.drawable.rounded_wr_position_view
        "OF" -> return R.drawable.rounded_wr_position_view
        "G" -> return R.drawable.rounded_te_position_view
        "F" -> return R.drawable.rounded_rb_position_view
        "SP" -> return R.drawable.rounded_te_position_view
        "RP" -> return R.drawable.rounded_te_position_view
        "DH" -> return R.drawable.rounded_default_position_view
        "SG" -> return R.drawable.rounded_te_position_view
        "SF" -> return R.drawable.rounded_rb_position_view
        "PF" -> return R.drawable.rounded_rb_position_view
        "QB" -> return R.drawable.rounded_qb_position_view
        "RB" -> return R.drawable.rounded_rb_position_view
        "WR" -> return R.drawable.rounded_wr_position_view
        "TE" -> return R.drawable.rounded_te_position_view
        "DST" -> return R.drawable.rounded_default_position_view
        "K" -> return R.drawable.rounded_default_position_view
        "UTIL" -> return R.drawable.rounded_default_position_view
    }
    return R.drawable.rounded_default_position_view
}

/**
 * Builds a stat cell from the player's lastYearStats, formatted and laid out the same way as
 * getProjectionView. Formatting rules: the text "null" becomes "-". battingAverage gets three
 * decimals with no forced leading zero, e.g. 0.2857 becomes ".286". whip and era always get two
 * decimals, e.g. 3 becomes "3.00". Any other number gets at most two decimals with trailing zeros
 * dropped, e.g. 12.0 becomes "12" and 7.5 stays "7.5". Text that is not a number, such as "45/160"
 * from h/ab or "-", is passed through unchanged.
 */
fun getStatRowView(context: Context?, player: Player?, statType: String?, fixedRowHeight: Float, rankingsType: Int = 0): View{
    val width = context?.resources?.getDimension(R.dimen.default_stat_width)

    val raw_projection = getPlayerProjection(player?.lastYearStats, statType)
    var projection = ""
    // getPlayerProjection gives the literal text "null" when lastYearStats or the chosen field is
    // null, because toString() on a null receiver returns "null".
    if(raw_projection == "null") {
        projection = "-"
    }else if(statType == "battingAverage"){
        projection = DecimalFormat("#.000").format(raw_projection.toDouble())
    }else if(statType == "whip" || statType == "era"){
        projection = DecimalFormat("0.00").format(raw_projection.toDouble())
    }else if(raw_projection.toDoubleOrNull() != null){
        projection = DecimalFormat("#.##").format(raw_projection.toDouble())
    }else {
        projection = raw_projection
    }
    val stat_string = statToString[statType].toString()
    // The value sits on the first line and the label on the second. The spans scale the value to
    // 1.1x, and scale the label to 0.8x and tint it gray.
    val span_text = SpannableString(projection + "\n" + stat_string)
    span_text.spanWith(projection){
        what = RelativeSizeSpan(1.1f)
        flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    }
    span_text.spanWith(stat_string){
        what = RelativeSizeSpan(0.8f)
        flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    }
    span_text.spanWith(stat_string){
        // The lambda dereferences context with !!, so a null context throws here before the
        // TextView is built.
        val gray = context!!.resources.getColor(R.color.text_grey)
        what = ForegroundColorSpan(gray)
        flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    }
    val textView = TextView(context)
    textView.setAllCaps(false)
    textView.text = span_text
    textView.setTextColor(context!!.resources.getColor(R.color.black))
    textView.gravity = Gravity.CENTER
    // width has no fallback in this function, so it is only non-null when context is non-null.
    textView.setWidth(width!!.toInt())
    textView.setHeight(fixedRowHeight.toInt())

    return textView
}

/**
 * Makes a gray label on the stat background colour, used for the season, week, ROS and date
 * headers. Its height is the resource height minus 32 * screenDensity, truncated to an int; with a
 * density of 2, for example, 64px is subtracted.
 */
fun createYearLabel(context: Context?, year: String) : View{
    val textWidth = context?.resources?.getDimension(R.dimen.year_stat_width) ?: 16 * screenDensity
    val height = context?.resources?.getDimension(R.dimen.year_stat_height) ?: 8 * screenDensity
    val margin = 32 * screenDensity

    val textView = TextView(context)
    textView.setAllCaps(false)
    textView.text = year
    // The single-argument setTextSize interprets the value in scaled pixels (sp).
    textView.setTextSize(12.0f)
    textView.setTextColor(context!!.resources.getColor(R.color.tab_grey))
    textView.gravity = Gravity.CENTER
    textView.setBackgroundColor(context!!.resources.getColor(R.color.stat_background))
    textView.setWidth(textWidth.toInt())
    textView.setHeight(height.toInt() - (margin.toInt()))
    textView.layout(margin.toInt(), margin.toInt(), margin.toInt(), margin.toInt())

    return textView
}

/**
 * Chooses the projection source from rankingsType: 0 reads rest-of-season projections, 1 reads
 * weekly projections, and any other value, including negatives, reads daily projections. The
 * formatting matches getStatRowView, except that text which is not a number keeps its value
 * because no branch matches it. Unlike getStatRowView, width has a density fallback and so is
 * never null.
 */
fun getProjectionView(context: Context?, player: Player?, statType: String?, fixedRowHeight: Float, rankingsType: Int = 0): View{
    val width = context?.resources?.getDimension(R.dimen.default_stat_width) ?: 16 * screenDensity

    var projection = ""

    if (rankingsType == 0 ){
        projection = getPlayerProjection(player?.projectionsROS, statType)
    }else if(rankingsType == 1){
        projection = getPlayerProjection(player?.projectionsWeekly, statType)
    }else{
        projection = getPlayerProjection(player?.projectionsDaily, statType)
    }
    // "null" comes from a missing projection object or a null field; see getPlayerProjection.
    if(projection == "null") {
        projection = "-"
    }else if(statType == "battingAverage"){
        projection = DecimalFormat("#.000").format(projection.toDouble())
    }else if(statType == "whip" || statType == "era"){
        projection = DecimalFormat("0.00").format(projection.toDouble())
    }else if(projection.toDoubleOrNull() != null){
        projection = DecimalFormat("#.##").format(projection.toDouble())
    }
    var stat_string = statToString[statType].toString()
    var span_text = SpannableString(projection + "\n" + stat_string)
    span_text.spanWith(projection){
        what = RelativeSizeSpan(1.1f)
        flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    }
    span_text.spanWith(stat_string){
        what = RelativeSizeSpan(0.8f)
        flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    }
    span_text.spanWith(stat_string){
        val gray = context!!.resources.getColor(R.color.text_grey)
        what = ForegroundColorSpan(gray)
        flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    }
    val textView = TextView(context)
    textView.setAllCaps(false)
    textView.text = span_text
    textView.setTextColor(context!!.resources.getColor(R.color.black))
    textView.gravity = Gravity.CENTER
    textView.setWidth(width.toInt())
    textView.setHeight(fixedRowHeight.toInt())

    return textView
}

/**
 * Two-line cell: the player name, HTML-decoded so entities such as &amp; show as characters, at
 * 1.3x in black, above "position - team" at 0.8x in gray. A null player returns a plain TextView
 * with no text and no size set.
 */
fun createPlayerDetailView(context: Context?,player: Player?,fixedRowHeight: Float): TextView {

    val textView = TextView(context)
    val width = context?.resources?.getDimension(R.dimen.stat_player_detail_width) ?: 16 * screenDensity

    if (player != null) {
        val player_name = Html.fromHtml(player?.player_name).toString()
        val pos_team_text = "${player.position_id} - ${player.team_id}"
        val span_text = SpannableString(player_name + "\n" + pos_team_text)
        span_text.spanWith(player_name){
            what = RelativeSizeSpan(1.3f)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        span_text.spanWith(player_name){
            val black = context!!.resources.getColor(R.color.black)
            what = ForegroundColorSpan(black)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        span_text.spanWith(pos_team_text){
            what = RelativeSizeSpan(0.8f)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        span_text.spanWith(pos_team_text){
            val gray = context!!.resources.getColor(R.color.text_grey)
            what = ForegroundColorSpan(gray)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }

        textView.text = span_text
        // Left-aligned and vertically centred in the row, unlike the centred value cells.
        textView.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        textView.setWidth(width.toInt())
        textView.setHeight(fixedRowHeight.toInt())


    }
    return textView
}

/**
 * A non-empty posTag overrides the player's own position; with an empty posTag the player must be
 * non-null or the !! throws. The normalisation order matters. Any code that contains "F" becomes
 * "OF", so "1B,OF" also becomes "OF". Otherwise any code containing "C" (but not "CF") becomes
 * "C", e.g. "CI" or "C,1B". Only after that are comma lists cut to their first entry, e.g. "2B,SS"
 * becomes "2B".
 */
fun createPositionTagView(context: Context?,player : Player? ,posTag : String=""): View {
    val width = context?.resources?.getDimension(R.dimen.tag_width) ?: 16 * screenDensity
    val height = context?.resources?.getDimension(R.dimen.tag_height) ?: 8 * screenDensity

    var textView = TextView(context)
    var position_id = ""
    if(posTag.isNotEmpty()){
        position_id = posTag
    }else{
        position_id = player!!.position_id
    }
    if(position_id.contains("F")){
        position_id = "OF"
    }else if (position_id.contains("C") && !position_id.contains("CF")){
        position_id = "C"
    }
    if(position_id.contains(",")){
        position_id = position_id.split(",")[0]
    }
    textView.setAllCaps(false)
    textView.text = position_id
    // 8sp text, small enough for the tag drawable.
    textView.setTextSize(8.0f)
    textView.setTextColor(context!!.resources.getColor(R.color.white))
    textView.gravity = Gravity.CENTER
    var id = defaultTagBackground
    // The code is uppercased with the default locale before the case-sensitive lookup in
    // positionTagBackgroundMap.
    id = positionTagBackgroundMap(position_id.uppercase(Locale.getDefault()))
    textView.setBackgroundResource(id)
    textView.setWidth(width.toInt())
    textView.setHeight(height.toInt())
    return textView
}

/**
 * Shows the title of the player's news item from TeamData.playerNewsItems, keyed by player_id as a
 * string. The text stays empty when the player is null, has no entry, or the entry is null.
 * context is dereferenced with !! on the first line, so a null context throws immediately.
 */
fun createPlayerNewsView(context: Context?, player: Player?, fixedRowHeight: Float) : View{
    val newColumnMargin = context!!.resources?.getDimension(R.dimen.fixed_column_margin) ?: 8 * screenDensity

    val width = context?.resources?.getDimension(R.dimen.news_column_width) ?: 8 * screenDensity

    val appData = TeamData.getInstance()

    val textView = TextView(context)
    textView.text = ""
    textView.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
    textView.setWidth(width.toInt())
    textView.setHeight(fixedRowHeight.toInt())
    if(player != null && appData.playerNewsItems.containsKey(player.player_id.toString())){
        val playerNews = appData.playerNewsItems.get(player.player_id.toString())
        if(playerNews!=null)
            textView.text = playerNews!!.title
    }
    // The same fixed_column_margin padding is applied to all four sides.
    textView.setPadding(newColumnMargin.toInt(), newColumnMargin.toInt(), newColumnMargin.toInt(), newColumnMargin.toInt())

    return textView
}

/**
 * Returns a vertical LinearLayout, sized to the stat width and the row height, that holds a small
 * five-star RatingBar set to 4 stars above a gray "Matchup" caption at 0.8x.
 */
private fun createMatchStarRatingView(context: Context?, player: Player?, fixedRowHeight: Float): View{

    val width = context?.resources?.getDimension(R.dimen.default_stat_width) ?: 16 * screenDensity

    val appData = TeamData.getInstance()
    val cal = Helpers.getWeek(context)
    var game = appData.playerGames.get("${player?.team_id}$cal")

    val ratingBar = RatingBar(context, null, android.R.attr.ratingBarStyleSmall)
    // A step of 1 with a maximum of 5 limits the bar to whole stars.
    ratingBar.setStepSize(1.0f)
    ratingBar.setMax(5)
    // The cast requires the small rating style's progress drawable to be a LayerDrawable with at
    // least three layers; otherwise the cast or getDrawable throws.
    val ratingBarDraw:LayerDrawable = ratingBar.getProgressDrawable() as LayerDrawable
    ratingBarDraw.getDrawable(2).setColorFilter(Color.parseColor("#f5d662"), PorterDuff.Mode.SRC_ATOP)//full
    ratingBarDraw.getDrawable(1).setColorFilter(Color.parseColor("#f5d662"), PorterDuff.Mode.SRC_ATOP)// secondary progress
    ratingBarDraw.getDrawable(0).setColorFilter(Color.parseColor("#f2f2f2"), PorterDuff.Mode.SRC_ATOP)//bg
    ratingBar.rating = 4F

    ratingBar.setId(View.generateViewId())

    val paddingDp = context?.resources?.getDimension(R.dimen.player_padding) ?: 8 * screenDensity
    val tableParams = TableRow.LayoutParams(width!!.toInt(), fixedRowHeight.toInt())

    val stackLayoutParams = TableRow.LayoutParams(width.toInt(), TableRow.LayoutParams.WRAP_CONTENT)
    val constraintLayoutParams = TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT)

    val rv = ConstraintLayout(context!!)
    val stackLayout = LinearLayout(context)
    stackLayout.layoutParams = tableParams
    rv.layoutParams = tableParams

    var vs_from = SpannableString("Matchup")


    // The bar takes the full cell width and wraps its height, so the caption sits below it inside
    // the stack.
    ratingBar.layoutParams = stackLayoutParams

    vs_from.spanWith(vs_from.toString()){
        what = RelativeSizeSpan(0.8f)
        flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    }
    vs_from.spanWith(vs_from.toString()){
        val gray = context.resources.getColor(R.color.text_grey)
        what = ForegroundColorSpan(gray)
        flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    }

    val textView = TextView(context)
    textView.setAllCaps(false)
    textView.text = vs_from
    textView.setTextColor(context.resources.getColor(R.color.black))
    textView.gravity = Gravity.CENTER

    stackLayout.gravity = Gravity.CENTER
    stackLayout.setOrientation(LinearLayout.VERTICAL)
    textView.id = View.generateViewId()

    stackLayout.addView(ratingBar)
    stackLayout.addView(textView)

    return stackLayout

}

/**
 * Looks up today's game in TeamData.playerGames using the key team_id followed by
 * formatDateURL(Today()). When the player's team is the home team the cell reads "vs. " plus the
 * away team; otherwise it reads "@" plus the home team. The second line shows the weekday and
 * hour. When there is no game the cell shows "-" above "Matchup".
 */
fun createMatchView(context: Context?, player: Player?, fixedRowHeight: Float): View{

    val width = context?.resources?.getDimension(R.dimen.match_width) ?: 16 * screenDensity

    val appData = TeamData.getInstance()

    val textView = TextView(context)
    textView.setWidth(width.toInt())
    textView.setHeight(fixedRowHeight.toInt())
    textView.gravity = Gravity.CENTER

    val dateformat : SimpleDateFormat  = SimpleDateFormat ("yyyy-MM-dd", Locale.ENGLISH)


    if(appData.playerGames.get("${player?.team_id}${Helpers.formatDateURL(Helpers.Today())}") != null){
        var game = appData.playerGames.get("${player?.team_id}${Helpers.formatDateURL(Helpers.Today())}")

        var opponent_id = game?.home_team_id
        var homeFlag = "vs. "
        // opponent_id defaults to the home team and is switched only when the player's team is at
        // home, which keeps it always the other team.
        if(game?.home_team_id == player?.team_id){

            opponent_id = game?.away_team_id
        }else{
            homeFlag = "@"

        }
        // scheduled_start is in epoch seconds, so it is multiplied by 1000L into milliseconds. The
        // Long literal keeps the product from being computed in Int.
        val date = Date(game!!.scheduled_start * 1000L)
        // The pattern uses the default locale and time zone, e.g. "Tue 7PM", and the replacements
        // below lowercase it to "Tue 7pm".
        val sdf = SimpleDateFormat("EEE ha")
        val time = sdf.format(date)

        val ampmFix = time.replace("AM", "am")
        val finalTime = ampmFix.replace("PM", "pm")
        val span_text = SpannableString(homeFlag + opponent_id + "\n" + finalTime)
        span_text.spanWith(finalTime){
            what = RelativeSizeSpan(0.8f)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        span_text.spanWith(homeFlag + opponent_id){
            what = RelativeSizeSpan(1.1f)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        textView.text =span_text

    }else{
        textView.text = "-\nMatchup"
    }

    return textView
}

/**
 * Builds a LinearLayout (horizontal by default) of seven equal cells for today and the next six
 * days. Games come from the supplied map rather than TeamData, with the same team_id plus
 * formatDateURL key as createMatchView. A game cell shows "vs. "/"@" plus the opponent, with the
 * weekday, month and two-digit day below; a day with no game shows "-".
 */
fun createWeeklyMatchView(context: Context?, player: Player?, fixedRowHeight: Float, games: HashMap<String, Game>): View{

    val width = context?.resources?.getDimension(R.dimen.match_width) ?: 16 * screenDensity

    val appData = TeamData.getInstance()

    val rv = LinearLayout(context)

    val dateformat : SimpleDateFormat  = SimpleDateFormat ("yyyy-MM-dd", Locale.ENGLISH)
    val today = Helpers.Today()
    val thisDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

    for(i in 0..6){
            // i runs from 0 to 6 inclusive, so the offset from today covers seven days.
            val looper = Helpers.addDays(today, i)
            val textView = TextView(context)
            textView.setWidth(width.toInt())
            textView.setHeight(fixedRowHeight.toInt())
            textView.gravity = Gravity.CENTER

            if(games.get("${player?.team_id}${Helpers.formatDateURL(looper)}") != null){
                var game = games.get("${player?.team_id}${Helpers.formatDateURL(looper)}")

                var opponent_id = game?.home_team_id
                var homeFlag = "vs. "
                if(game?.home_team_id == player?.team_id){
                    opponent_id = game?.away_team_id
                }else{
                    homeFlag = "@"
                }
                // Epoch seconds are converted to milliseconds, as in createMatchView.
                val date = Date(game!!.scheduled_start * 1000L)

                // android.text.format.DateFormat formats the weekday, the unpadded month and the
                // two-digit day as "EEE(M/dd)".
                val time = DateFormat.format("EEE(M/dd)", date).toString()

                val span_text = SpannableString(homeFlag + opponent_id + "\n" + time)
                span_text.spanWith(time){
                    what = RelativeSizeSpan(0.8f)
                    flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                }
                span_text.spanWith(homeFlag + opponent_id){
                    what = RelativeSizeSpan(1.1f)
                    flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                }
                textView.text =span_text
                rv.addView(textView)

            }else{
                textView.text = "-"
                rv.addView(textView)
            }

    }
    return rv
}

/**
 * Returns the named Stat field as text; "ip" reads inningsPitched, and both "l" and "losses" read
 * losses. When projections is null, or the field is null, the result is the literal "null", which
 * the view builders show as "-". "h/ab" is computed by calculateHitsAtBats, with "-" for a null
 * Stat. A null statType or an unlisted key returns "-" directly.
 */
fun getPlayerProjection(projections: Stat?, statType: String?): String {
    when(statType){
        "battingAverage" ->
            return projections?.battingAverage.toString()
        "hits" ->
            return projections?.hits.toString()
        "singles" ->
            return projections?.singles.toString()
        "doubles" ->
            return projections?.doubles.toString()
        "tb" ->
            return projections?.tb.toString()
        "triples" ->
            return projections?.triples.toString()
        "hr" ->
            return projections?.hr.toString()
        "runs" ->
            return projections?.runs.toString()
        "rbi" ->
            return projections?.rbi.toString()
        "bb" ->
            return projections?.bb.toString()
        "strikeouts" ->
            return projections?.strikeouts.toString()
        "sb" ->
            return projections?.sb.toString()
        "caughtStealing" ->
            return projections?.caughtStealing.toString()
        "obp" ->
            return projections?.obp.toString()
        "slg" ->
            return projections?.slg.toString()
        "ops" ->
            return projections?.ops.toString()
        "h/ab" ->
            return if (projections != null) calculateHitsAtBats(projections) else "-"
        "atBats" ->
            return projections?.atBats.toString()
        "wins" ->
            return projections?.wins.toString()
        "losses" ->
            return projections?.losses.toString()
        "saves" ->
            return projections?.saves.toString()
        "blownSaves" ->
            return projections?.blownSaves.toString()
        "hd" ->
            return projections?.hd.toString()
        "earnedRuns" ->
            return projections?.earnedRuns.toString()
        "era" ->
            return projections?.era.toString()
        "hitsAllowed" ->
            return projections?.hitsAllowed.toString()
        "walksAllowed" ->
            return projections?.walksAllowed.toString()
        "k" ->
            return projections?.k.toString()
        "kbb" ->
            return projections?.kbb.toString()
        "ip" ->
            return projections?.inningsPitched.toString()
        "whip" ->
            return projections?.whip.toString()
        "k9" ->
            return projections?.k9.toString()
        "l" ->
            return projections?.losses.toString()
        "svh" ->
            return projections?.svh.toString()
        "sho" ->
            return projections?.sho.toString()
        "nsvh" ->
            return projections?.nsvh.toString()

    }


    // Reached by unlisted keys, e.g. "points" or "qs", and by a null statType.
    return "-"
}

/**
 * Truncates both values toward zero, e.g. hits 45.7 and atBats 160.2 give "45/160". Any exception
 * while reading or converting gives "-".
 */
fun calculateHitsAtBats(projections: Stat): String {
    try{
        return "${projections.hits.toInt()}/${projections.atBats.toInt()}"
    }catch (e:Exception){
        return "-"
    }
}

//StatViewType.kt has a list of all possible StatView Type
//see StatViewType.kt for a list of all possible options
fun getStatView(context: Context?, player: Player?, statType: Int, fixedRowHeight: Float, scoringType: Int = 0, rankingsType: Int = 0, useExpert: Boolean = false) : View{
    // Chooses a builder for the view type. Only the detail, matchup and star-rating builders
    // receive fixedRowHeight; the ECR and VBR cells size themselves from default_stat_height. Any
    // unmatched type gets an empty TextView.
    when (statType) {
        StatViewType.PLAYER_DETAIL ->
            return createPlayerDetailView(context, player, fixedRowHeight)
        StatViewType.EXPERT_RANKING ->
            return createECRRankingView(context, player, statType, rankingsType)
        StatViewType.VBR ->
            return createVBRView(context, player, statType)
        StatViewType.MATCHUP ->
            return createMatchView(context, player, fixedRowHeight)
        StatViewType.MATCHUP_STAR_RATING ->
            return createMatchStarRatingView(context, player, fixedRowHeight)
        StatViewType.WEEK ->
            return createYearLabel(context, "Week ${Helpers.getWeek(context)}")
        StatViewType.ROS_LABEL ->
            return createYearLabel(context, "ROS")
        // Follows the same rankingsType choice as getProjectionView: 0 gives a fixed season label,
        // 1 gives the current week, and any other value gives today's date from Helpers.getToday.
        StatViewType.CURR_YEAR ->
            if(rankingsType == 0) return createYearLabel(context, "2021")
            else if(rankingsType ==1) return createYearLabel(context, "Week ${Helpers.getWeek(context)}")
            else return createYearLabel(context, Helpers.getToday())
        else ->  {
            return TextView(context)
        }
    }
}

/**
 * Shows the player's rankEcr.POS_ALL above a small gray "ECR", or a plain "-" when the player or
 * rankEcr is null. The cell is sized from ecr_position_width and default_stat_height.
 */
fun createECRRankingView(context: Context?, player: Player?, type: Int, rankingsType: Int = 0) : View{
    val height = context?.resources?.getDimension(R.dimen.default_stat_height) ?: 8 * screenDensity
    val posWidth = context?.resources?.getDimension(R.dimen.ecr_position_width) ?: 8 * screenDensity
    var beautifulECR = SpannableString("-")


    if(player?.rankEcr != null){
        // The value is inserted into the text with string templates, so a null POS_ALL would show
        // as "null".
        val ecrValue = player?.rankEcr!!.POS_ALL
        var beautiful_ECR = SpannableString("$ecrValue\nECR" )

        beautiful_ECR.spanWith(ecrValue.toString()){
            what = RelativeSizeSpan(1.1f)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        beautiful_ECR.spanWith("ECR"){
            what = RelativeSizeSpan(0.8f)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        beautiful_ECR.spanWith("ECR"){
            val gray = context!!.resources.getColor(R.color.text_grey)
            what = ForegroundColorSpan(gray)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        beautifulECR = beautiful_ECR
    }
    val textView = TextView(context)
    textView.setAllCaps(false)
    textView.text = beautifulECR
    textView.setTextColor(context!!.resources.getColor(R.color.black))
    textView.gravity = Gravity.CENTER
    textView.setWidth(posWidth.toInt())
    textView.setHeight(height.toInt())

    return textView
}

/**
 * Shows player.vbr above a small gray "VBR". A null player, or a null vbr, turns the value line
 * into the text of null. An exception while reading vbr is logged and leaves the initial 0 in
 * place.
 */
fun createVBRView(context: Context?, player: Player?, type: Int) : View{
    val height = context?.resources?.getDimension(R.dimen.default_stat_height) ?: 8 * screenDensity
    val posWidth = context?.resources?.getDimension(R.dimen.ecr_position_width) ?: 8 * screenDensity
    var vbrValue : Int? = 0
    if(player != null){
        try{
            vbrValue = player?.vbr
        }catch(e:Exception){
            Log.e(TAG,e.toString())
        }

    }else{
        vbrValue = null
    }
    var beautifulVBR = SpannableString("$vbrValue\nVBR" )

    beautifulVBR.spanWith(vbrValue.toString()){
        what = RelativeSizeSpan(1.1f)
        flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    }
    beautifulVBR.spanWith("VBR"){
        what = RelativeSizeSpan(0.8f)
        flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    }
    beautifulVBR.spanWith("VBR"){
        val gray = context!!.resources.getColor(R.color.text_grey)
        what = ForegroundColorSpan(gray)
        flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    }


    val textView = TextView(context)

    textView.setAllCaps(false)
    textView.text = beautifulVBR
    textView.setTextColor(context!!.resources.getColor(R.color.black))
    textView.gravity = Gravity.CENTER
    textView.setWidth(posWidth.toInt())
    textView.setHeight(height.toInt())


    return textView

}

/**
 * Builds a ConstraintLayout the size of a stat cell that holds the player's square photo and a
 * position tag overlaid at the bottom-left. The image view is smaller than the cell by paddingDp
 * in each dimension and is also padded by paddingDp on every side.
 */
fun createFixedColumnPlayerView(context: Context?, player: Player?, posTag: String = "") : View{

    val rv = ConstraintLayout(context!!)
    val playerImageView = ImageView(context)
    val height = context?.resources?.getDimension(R.dimen.default_stat_height) ?: 8 * screenDensity
    val width = context?.resources?.getDimension(R.dimen.default_stat_width) ?: 16 * screenDensity
    val paddingDp = context?.resources?.getDimension(R.dimen.player_padding) ?: 8 * screenDensity


    val flParams = ConstraintLayout.LayoutParams(width.toInt()-paddingDp.toInt(), height.toInt()-paddingDp.toInt())
    val rvParams = ConstraintLayout.LayoutParams(width.toInt(), height.toInt())

    playerImageView.setPadding(paddingDp.toInt(), paddingDp.toInt(), paddingDp.toInt(), paddingDp.toInt())
    playerImageView.layoutParams = flParams
    rv.layoutParams = rvParams

    // isNullOrEmpty is true for a null player as well, so a null player also gets the fallback
    // image.
    if(!player?.square_image_url.isNullOrEmpty()){
        // The corner radius is screenDensity truncated to an int and then multiplied by 3, so a
        // density of 2.625 gives 6px and a density of 0 gives square corners.
        Picasso.with(context).load(player?.square_image_url)
            .transform(RoundedCornersTransformation(screenDensity.toInt() * 3, 0))
            .placeholder(R.drawable.empty_image)
            .into(playerImageView)
    }else{
        Picasso.with(context).load("http://images.sports-stats.example/images/photo_missing_square.jpg")
            .transform(RoundedCornersTransformation(screenDensity.toInt() * 3, 0))
            .placeholder(R.drawable.empty_image)
            .into(playerImageView)
    }

    // Passing posTag selects the three-argument overload, which normalises the code and sets the
    // tag background.
    val position_tag_view = createPositionTagView(context, player, posTag)
    // IDs must exist before the ConstraintSet is built, because connect refers to views by ID.
    playerImageView.setId(View.generateViewId())
    position_tag_view.setId(View.generateViewId())
    rv.setId(View.generateViewId())
    rv.addView(playerImageView)
    rv.addView(position_tag_view)

    // clone copies the constraints of the children that are already added, so it has to run after
    // both addView calls; applyTo then writes the connections back.
    val set = ConstraintSet()
    set.clone(rv)
    // Constraining all four sides to the parent centres the image in the cell.
    set.connect(playerImageView.id, ConstraintSet.LEFT, rv.id, ConstraintSet.LEFT,0)
    set.connect(playerImageView.id, ConstraintSet.RIGHT, rv.id, ConstraintSet.RIGHT,0)
    set.connect(playerImageView.id, ConstraintSet.TOP, rv.id, ConstraintSet.TOP,0)
    set.connect(playerImageView.id, ConstraintSet.BOTTOM, rv.id, ConstraintSet.BOTTOM,0)

    // A target ID of 0 equals ConstraintSet.PARENT_ID, so the tag is anchored to the parent. With
    // paddingDp 16px and a density of 2, for example, the bottom margin is 32px and the left
    // margin is 3*16 - 1 = 47px.
    set.connect(position_tag_view.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM,(paddingDp.toInt() * 2))
    set.connect(position_tag_view.id, ConstraintSet.LEFT, 0, ConstraintSet.LEFT,(3* paddingDp - (0.5 * screenDensity)).toInt())
    set.applyTo(rv)

    return rv
}

/**
 * Calls that pass only context and player resolve to this overload, because Kotlin prefers a
 * candidate that needs no default arguments. It shows the raw position_id, with no normalisation,
 * no comma splitting and no background; a null player leaves the text empty.
 */
fun createPositionTagView(context: Context?, player: Player?) : View{
    val width = context?.resources?.getDimension(R.dimen.tag_width) ?: 16 * screenDensity
    val height = context?.resources?.getDimension(R.dimen.tag_height) ?: 8 * screenDensity
    val margin = context?.resources?.getDimension(R.dimen.position_padding) ?: 8 * screenDensity

    var textView = TextView(context)
    val position_id = player?.position_id
    textView.setAllCaps(false)
    textView.text = position_id
    textView.setTextSize(8.0f)
    textView.setTextColor(context!!.resources.getColor(R.color.white))
    textView.gravity = Gravity.CENTER

    textView.setWidth(width.toInt())
    textView.setHeight(height.toInt())

    return textView
}

/**
 * player must be non-null because of the !!. A locked player gets a lock icon with no explicit
 * size. Otherwise the cell shows the percentage at 1.1x above a small gray "EXPERT %". The
 * percentage switches from black to a second colour only when it is strictly above 90, so 90 stays
 * black and 91 does not.
 */
fun createExpertPercentView(context: Context?, player: StartSitPlayer?, fixedRowHeight: Float) : View{
    val width = context?.resources?.getDimension(R.dimen.default_stat_width) ?: 16 * screenDensity

    var span_percent = ""
    var colorString = "#000000"
    var textView : View

    if(player!!.locked){
        val iv = ImageView(context)
        iv.setImageResource(R.drawable.lock_icon)
        textView = iv
    }else{
        // The percent value is shown as its raw text followed by "%", so a fractional value keeps
        // its decimals.
        span_percent =  "${player!!.percent}" +"%"
        if(player.percent > 90){
            colorString = "#43a45a"
        }
        val span_text = SpannableString(span_percent + "\n" + "EXPERT %" )
        span_text.spanWith(span_percent){
            what = RelativeSizeSpan(1.1f)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        span_text.spanWith(span_percent){
            what = ForegroundColorSpan(Color.parseColor(colorString))
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }

        span_text.spanWith("EXPERT %"){
            what = RelativeSizeSpan(0.8f)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }
        span_text.spanWith("EXPERT %"){
            val gray = context!!.resources.getColor(R.color.text_grey)
            what = ForegroundColorSpan(gray)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }

        val textV = TextView(context)
        textV.text = span_text
        textV.gravity = Gravity.CENTER
        textV.setWidth(width.toInt())
        textV.setHeight(fixedRowHeight.toInt())
        textView = textV
    }

    return textView
}
