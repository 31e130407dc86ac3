/*
 * A full-screen dialog that shows one player's name, position, team and picture above a stats
 * table built in code from the player's JSON stats. The caller must assign player and fragment
 * before the view is created. fragment's config supplies the site, scoring, current week and
 * current year. onViewCreated fills the header, wires the close button, then calls printStats,
 * which picks columns by position and adds one row per past week or per season. Rows and headers
 * are horizontal LinearLayouts of TextViews from getTextView, separated by one-dp lines from
 * getLine.
 */
package com.evdenor.playercards.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evdenor.playercards.R
import com.evdenor.playercards.objects.FPPlayerCardData
import com.evdenor.playercards.objects.Schedule
import com.evdenor.playercards.objects.dpi
import com.evdenor.playercards.objects.getValue
import com.evdenor.playercards.objects.parseJSONObject
import com.evdenor.playercards.objects.parseString
import com.evdenor.playercards.objects.parseToDouble
import com.evdenor.playercards.objects.unwrap
import org.json.JSONObject

class FPPlayerCardStatsFragment(): DialogFragment() {

    /**
     * Source of the name, team, image URL, position, schedule list, stats JSON array and per-week
     * points shown in the dialog.
     */
    lateinit var player: FPPlayerCardData
    /**
     * Only its config is read here: site for the position, scoring for points, and currentWeek and
     * currentYear to choose the table mode and its range.
     */
    lateinit var fragment: FPPlayerCardFragment

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The style is applied in onCreate, before the dialog is built, so that the dialog can use
        // the full-screen theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)

    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // Setting the window to MATCH_PARENT in both directions makes the dialog fill the
            // screen. This is done in onStart because that is when the dialog's window exists.
            dialog!!.window!!.setLayout(width, height)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        return inflater.inflate(R.layout.fp_player_card_stats_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // player and fragment are lateinit. They must be assigned before the dialog's view is
        // created; a dialog recreated by the system without them is closed instead.
        if (!::player.isInitialized || !::fragment.isInitialized) {
            dismiss()
            return
        }
        printPlayerData(player)

        requireView().findViewById<ImageButton>(R.id.sosClose).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog?.dismiss()
            }
        })

        printStats()
    }

    fun printPlayerData(player:FPPlayerCardData){
        requireView().findViewById<TextView>(R.id.playerNameTV).setText(player.playerName.unwrap())
        // The position comes from getPosition for the configured site, so it can differ from the
        // raw playerPositions checked just below.
        requireView().findViewById<TextView>(R.id.playerTeamPosTV).setText("${player.getPosition(fragment!!.config.site)} - ${player.playerTeam.unwrap()}")
        var logoURL:String

        // DST entries get a team logo URL built from the lowercased team. Other players use their
        // 250 image with "250x250" swapped for "500x500", so a URL ending "_250x250.png" becomes
        // "_500x500.png". An empty image URL falls back to the missing-photo image.
        if(player.playerPositions == "DST"){
            logoURL = "https://images.example/images/nfl/teams/logos/nfl-${player.playerTeam.unwrap().lowercase()}-500x500.png"
        }else{
            if(player.playerImageURL250.unwrap() != ""){
                logoURL = "${player.playerImageURL250.unwrap().replace("250x250", "500x500")}"
            }else{
                logoURL = "https://images.example/images/photo_missing_500x500.png"
            }

        }

        // Glide is given the activity's base context, so this needs an attached activity. Corners
        // are rounded by dpi(25) before the image is set on playerIV.
        Glide
            .with(activity!!.baseContext)
            .load(logoURL)
            .transform(RoundedCorners(dpi(25)))
            .into(requireView().findViewById<ImageView>(R.id.playerIV));
    }

    fun printStats(){
        // Each entry is both a header label (underscores shown as spaces) and a lookup key. A
        // "TOTAL_" prefix sums matching keys, and "POINTS" and "CMP %" are computed. Any other
        // value is read directly from the stats JSON. A position not listed leaves the list empty,
        // so only the week or year and opponent columns appear.
        var stats = arrayListOf<String>()

        if(player!!.getPosition(fragment!!.config.site) == "QB"){
            stats = arrayListOf<String>("CMP %", "PAYDS", "PATDS", "POINTS")
        }else if(player!!.getPosition(fragment!!.config.site) == "WR"){
            stats = arrayListOf<String>("RECS", "YDS", "TDS", "POINTS")
        }else if(player!!.getPosition(fragment!!.config.site) == "TE"){
            stats = arrayListOf<String>("RECS", "YDS", "TDS", "POINTS")
        }else if(player!!.getPosition(fragment!!.config.site) == "RB"){
            stats = arrayListOf<String>("RECS", "TOTAL_YDS", "TOTAL_TDS", "POINTS")
        }else if(player!!.getPosition(fragment!!.config.site) == "K"){
            stats = arrayListOf<String>("FG", "XPT", "POINTS")
        }else if(player!!.getPosition(fragment!!.config.site) == "DST"){
            stats = arrayListOf<String>("FUM", "INTS", "SACK", "TDS")
        }

        // currentWeek above 1 gives the weekly table and 0 gives the yearly table. Any other
        // value, including 1, adds neither headers nor rows.
        if(fragment!!.config.currentWeek > 1){
            requireView().findViewById<LinearLayout>(R.id.headerLL).addView(printHeaders(stats, true))
            requireView().findViewById<LinearLayout>(R.id.listHolderLL).addView(getLine())

            // counts only the rows actually added, for alternating backgrounds
            var rowIndex = 0
            // Covers finished weeks only: with currentWeek 5 the loop runs weeks 1 to 4. A week is
            // skipped unless it has both a stats object and a schedule entry.
            for(wk in 1..(fragment!!.config.currentWeek - 1)){
                var statWeek = getStatWeek(wk)
                if(statWeek != null){
                    var schedule = getSchedule(wk)
                    if(schedule != null){
                        requireView().findViewById<LinearLayout>(R.id.listHolderLL).addView(getLine())
                        // The opponent text is shortened before display. " at " becomes "@ " and "
                        // vs. " becomes " vs.", so "A at B" shows as "A@ B".
                        requireView().findViewById<LinearLayout>(R.id.listHolderLL).addView(printStatRow(stats, statWeek, wk, schedule.opponent.unwrap().replace(" at ", "@ ").replace(" vs. ", " vs."), rowIndex))
                        rowIndex++
                    }
                }
            }
        }else if(fragment!!.config.currentWeek == 0){
            requireView().findViewById<LinearLayout>(R.id.headerLL).addView(printHeaders(stats, false))
            requireView().findViewById<LinearLayout>(R.id.listHolderLL).addView(getLine())

            var rowIndex = 0
            // Sixteen seasons, from fifteen years before currentYear up to currentYear inclusive.
            // Seasons without a matching stats object are skipped and do not advance rowIndex.
            for(yr in (fragment!!.config.currentYear - 15)..fragment!!.config.currentYear){
                var statYear = getStatYear(yr)
                if(statYear != null){
                    requireView().findViewById<LinearLayout>(R.id.listHolderLL).addView(getLine())
                    requireView().findViewById<LinearLayout>(R.id.listHolderLL).addView(printStatRowYear(stats, statYear, yr, rowIndex))
                    rowIndex++
                }
            }
        }
    }

    /**
     * Linear scan of the schedule that returns the first item whose week number equals the
     * requested week, or null if the schedule is null or has no match.
     */
    fun getSchedule(week:Int):Schedule?{

        if (player.schedule != null) {
            for (item in player.schedule!!) {
                if(item.week.unwrap(0L).toInt() == week){
                    return item
                }
            }
        }
        return null;
    }



    /**
     * Builds one weekly row of fixed-height dpi(28) cells: a 60dp week cell, an opponent cell that
     * takes the remaining width through weight 1, then one 70dp cell per stat so the row lines up
     * with printHeaders(stats, true). Even rowIndex values get white and odd ones a light grey.
     */
    fun printStatRow(default_stats:ArrayList<String>, stats:JSONObject, week:Int, opponent:String, rowIndex:Int):LinearLayout {


        var lnLayout = LinearLayout(requireContext())
        lnLayout.setOrientation(LinearLayout.HORIZONTAL)

        if(rowIndex % 2 == 0){
            lnLayout.setBackgroundColor(Color.WHITE)
        }else{
            lnLayout.setBackgroundColor(Color.parseColor("#fafafa"))
        }


        var params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dpi(28)
        )
        lnLayout.setGravity(Gravity.CENTER_VERTICAL)
        lnLayout.setLayoutParams(params);
        lnLayout.addView(getTextView(week.toString(), dpi(60), Gravity.CENTER, 12f, Color.BLACK, Typeface.NORMAL))


        // A bye week shows a single "BYE WEEK" label and returns early, so the row has no stat
        // cells.
        if(opponent.contains("BYE")){
            lnLayout.addView(getTextView("BYE WEEK", 0, Gravity.CENTER_VERTICAL or Gravity.LEFT, 12f, Color.parseColor("#212121"), Typeface.NORMAL, 1f))
            return lnLayout
        }else{
            lnLayout.addView(getTextView(opponent, 0, Gravity.CENTER_VERTICAL or Gravity.LEFT, 12f, Color.BLACK, Typeface.NORMAL, 1f))
        }


        for(stat in default_stats){
            var value:String
            // Substring match on the stats keys: "TOTAL_YDS" adds every key containing "YDS".
            // Values that do not parse as numbers are skipped, and the sum is truncated, so 40.0
            // plus 12.5 shows as "52".
            if(stat.contains("TOTAL_")){
                var stat_sub = stat.replace("TOTAL_", "")
                var total:Double = 0.0

                var iterator: Iterator<String> = stats!!.keys()
                while(iterator.hasNext()) {
                    var key = iterator.next();
                    if(key.contains(stat_sub)){
                        var value = stats!!.parseString(key)
                        if(value != null){
                            if(value!!.parseToDouble() != null){
                                total += value!!.parseToDouble()!!
                            }

                        }

                    }
                }
                value = total.toInt().toString()

            }else if(stat == "POINTS"){
                // Points are looked up by the week number as a string and then resolved for the
                // configured scoring. If there is no entry for that week the cell shows "-".
                var value_ = player!!.points?.get(week.toString())
                if(value_ != null){
                    value = value_!!.getValue(fragment!!.config.scoring).toString()
                }else{
                    value = "-"
                }

            }else if(stat == "CMP %"){
                // Completion percentage is CMP divided by ATT times 100, truncated: 20 of 30 shows
                // "66%". A missing or non-numeric CMP or ATT shows "-", and so does a CMP of zero.
                var att = stats!!.parseString("CMP")
                if(att != null){

                    var attNum = att!!.parseToDouble()
                    if(attNum != null){

                        var attempts = stats!!.parseString("ATT")
                        if(attempts != null){

                            var attemptsNum = attempts!!.parseToDouble()
                            if(attemptsNum != null){

                                if(attNum != 0.0){
                                    value = "${((attNum/attemptsNum)*100).toInt().toString()}%"
                                }else{
                                    value = "-"
                                }

                            }else{
                                value = "-"
                            }
                        }else{
                            value = "-"
                        }

                    }else{
                        value = "-"
                    }
                }else{
                    value = "-"
                }
            }else{
                // A missing key shows "-". The check below also turns an empty string into "-", so
                // a blank cell never appears.
                value = stats!!.parseString(stat) ?: "-"
            }
            if(value == ""){
                value = "-"
            }

            if(opponent!!.contains("BYE")){
                value = ""
            }



            lnLayout.addView(getTextView("${value!!}", dpi(70), Gravity.CENTER, 12f, Color.parseColor("#212121"), Typeface.NORMAL))

        }

        return lnLayout
    }

    /**
     * Yearly row: a 60dp year cell, then every stat cell with zero width and weight 1, so the
     * stats share the remaining width equally. There is no opponent column. Only "TOTAL_" gets
     * special handling here, so "POINTS" and "CMP %" are read as plain keys.
     */
    fun printStatRowYear(default_stats:ArrayList<String>, stats:JSONObject, year:Int, rowIndex:Int):LinearLayout {


        var lnLayout = LinearLayout(requireContext())
        lnLayout.setOrientation(LinearLayout.HORIZONTAL)

        if(rowIndex % 2 == 0){
            lnLayout.setBackgroundColor(Color.WHITE)
        }else{
            lnLayout.setBackgroundColor(Color.parseColor("#fafafa"))
        }


        var params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dpi(28)
        )
        lnLayout.setGravity(Gravity.CENTER_VERTICAL)
        lnLayout.setLayoutParams(params);
        lnLayout.addView(getTextView(year.toString(), dpi(60), Gravity.CENTER, 12f, Color.BLACK, Typeface.NORMAL))

        for(stat in default_stats){

            var value:String
            if(stat.contains("TOTAL_")){
                var total = 0.0
                var stat_sub = stat.replace("TOTAL_", "")

                var iterator: Iterator<String> = stats!!.keys()
                while(iterator.hasNext()) {
                    var key = iterator.next();
                    if(key.contains(stat_sub)){
                        var value = stats!!.parseString(key)
                        if(value != null){
                            if(value!!.parseToDouble() != null){
                                total += value!!.parseToDouble()!!
                            }

                        }

                    }
                }
                value = total.toInt().toString()

            }else{
                value = stats!!.parseString(stat) ?: "-"
            }
            if(value == ""){
                value = "-"
            }

            lnLayout.addView(getTextView("${value}", 0, Gravity.CENTER, 12f, Color.parseColor("#212121"), Typeface.NORMAL, 1f))

        }

        return lnLayout
    }

    /**
     * Returns the "stats" object of the first element in player.stats whose title is exactly "Week
     * N Stats" with N being the week. Returns null if there is no array, no such title, or the
     * match has no stats object.
     */
    fun getStatWeek(week:Int) :JSONObject?{
        if (player!!.stats != null) {
            for (statIndex in 0..(player!!.stats!!.length() - 1)) {
                var item = player!!.stats!!.getJSONObject(statIndex)
                if(item != null){

                    var title = item!!.parseString("title")
                    if(title != null){
                        if(title == "Week ${week} Stats"){
                            var statObj = item!!.parseJSONObject("stats")
                            if(statObj != null){
                                return statObj!!
                            }
                        }
                    }


                }
            }
        }
        return null
    }

    /**
     * Same search as getStatWeek, but the title must be the year followed by " Stats".
     */
    fun getStatYear(year:Int) :JSONObject?{
        if (player!!.stats != null) {
            for (statIndex in 0..(player!!.stats!!.length() - 1)) {
                var item = player!!.stats!!.getJSONObject(statIndex)
                if(item != null){

                    var title = item!!.parseString("title")
                    if(title != null){
                        if(title == "${year} Stats"){
                            var statObj = item!!.parseJSONObject("stats")
                            if(statObj != null){
                                return statObj!!
                            }
                        }
                    }


                }
            }
        }
        return null
    }

    /**
     * isMPB true builds the weekly header (WEEK, weighted OPP, then 70dp stat labels) to match
     * printStatRow. false builds YEAR plus weighted stat labels for the yearly rows. Labels are
     * bold, 9sp, in a 20dp row.
     */
    fun printHeaders(default_stats:ArrayList<String>, isMPB:Boolean ):LinearLayout {

        var lnLayout = LinearLayout(requireContext())
        lnLayout.setOrientation(LinearLayout.HORIZONTAL)
        lnLayout.setBackgroundColor(Color.WHITE)

        var params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dpi(20)
        )
        lnLayout.setGravity(Gravity.CENTER_VERTICAL)
        lnLayout.setLayoutParams(params);

        if(isMPB){
            lnLayout.addView(getTextView("WEEK", dpi(60), Gravity.CENTER, 9f, Color.BLACK, Typeface.BOLD))
            lnLayout.addView(getTextView("OPP", 0, Gravity.CENTER_VERTICAL or Gravity.LEFT, 9f, Color.BLACK, Typeface.BOLD, 1f))
            for(stat in default_stats){
                lnLayout.addView(getTextView(stat.replace("_", " "), dpi(70), Gravity.CENTER, 9f, Color.BLACK, Typeface.BOLD))
            }
        }else{
            lnLayout.addView(getTextView("YEAR", dpi(60), Gravity.CENTER, 9f, Color.BLACK, Typeface.BOLD))
            for(stat in default_stats){
                lnLayout.addView(getTextView(stat.replace("_", " "), dpi(70), Gravity.CENTER, 9f, Color.BLACK, Typeface.BOLD, 1f))
            }
        }
        return lnLayout
    }

    /**
     * A width of 0 combined with a weight makes the cell fill its share of the remaining row
     * width. Otherwise the width is fixed. The height always matches the row, and the text is
     * limited to one line in the given typeface style.
     */
    fun getTextView(text:String, width:Int, align:Int, textSize:Float, color:Int, style:Int, weight:Float? = null) :TextView{
        var textView:TextView = TextView(requireContext())
        var params = LinearLayout.LayoutParams(
            width,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        params.gravity = align
        if(weight != null)
            params.weight = weight
        textView.setLayoutParams(params)
        textView.setBackgroundColor(Color.TRANSPARENT)
        textView.setGravity(align)
        textView.setText(text)
        textView.setTextColor(color)
        textView.setTextSize(textSize);
        textView.setLines(1)
        textView.setTypeface(null, style)
        return textView
    }

    /**
     * Divider placed between rows. It takes LinearLayout params because it is always added to
     * headerLL or listHolderLL, which are LinearLayouts.
     */
    fun getLine() :RelativeLayout {
        val layout = RelativeLayout(requireContext())
        layout.setBackgroundColor(Color.parseColor("#DCDCDE"))

        layout.setLayoutParams(
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpi(1)
            )
        )
        return layout
    }

}
