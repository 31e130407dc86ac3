/*
 * Fragment that shows the outcome of a waiver transaction analysis: a summary row whose icon
 * follows the sign of score1, then a column of power ranking change rows. When its view is created
 * it registers with the TeamData bus and, if WaiverAssistantResultFragment already holds an
 * analysis, copies it and fills the page. A later RefreshWaiverResultsEvent replaces the analysis
 * and runs printData again, without rebuilding the player views. The bus registration made in
 * onViewCreated is removed in onDestroyView. Top-level helpers build a rounded progress bar and a
 * label-and-percentage row.
 */
package com.evdenor.myplaybook.waiver.assistant

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdenor.myplaybook.RefreshWaiverResultsEvent
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.playercards.objects.dpi
import com.squareup.otto.Subscribe

class WaiverOverviewResultFragment: Fragment() {
    /**
     * The analysis currently shown. It comes either from WaiverAssistantResultFragment or from a
     * bus event, and must be non-null before printData runs, because printData dereferences it
     * with !!.
     */
    var transactionResult: TransactionResultAnalysis? = null
    /**
     * Read from the arguments in onCreate and used only for the initial player views. It stays 0
     * when there are no arguments or the key is absent.
     */
    var addPlayerID = 0
    var dropPlayerID = 0
    /**
     * Shared singleton whose bus delivers RefreshWaiverResultsEvent to updateTransactionAnalysis.
     */
    var teamData = TeamData.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments, both IDs keep their default of 0.
        arguments?.let {
            addPlayerID = it.getInt(ADD_PLAYER_ID_KEY, 0)
            dropPlayerID = it.getInt(DROP_PLAYER_ID_KEY, 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so no event can reach printData after the
        // view is gone. Without it, the requireView calls would throw IllegalStateException.
        teamData.bus.unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_waiver_result_overview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registering here rather than in onCreate means events arrive only while a view exists
        // for printData to fill.
        teamData.bus.register(this)
        // When no analysis is available yet, the page stays empty until a
        // RefreshWaiverResultsEvent arrives.
        if (WaiverAssistantResultFragment.transactionResult != null) {
            transactionResult = WaiverAssistantResultFragment.transactionResult
            printData()
            // add data to rest of page
            val rootView = requireContext()
            val add_player_layout = requireView().findViewById<LinearLayout>(R.id.add_player_layout)
            val drop_player_layout = requireView().findViewById<LinearLayout>(R.id.drop_player_layout)
            // This runs only on the initial load. Refresh events rebuild only the summary and the
            // power rankings.
            displayWaiverPlayerView(rootView, add_player_layout, drop_player_layout, addPlayerID, dropPlayerID)
        }
    }
    /**
     * Called by the Otto bus for each RefreshWaiverResultsEvent while this fragment is registered.
     */
    @Subscribe
    fun updateTransactionAnalysis(event: RefreshWaiverResultsEvent){
        // add data to rest of page
        transactionResult = event.transactionResult
        printData()
    }


    /**
     * Builds the summary first and then the power rankings, each by adding rows to its container
     * in the layout. Both steps throw a NullPointerException if transactionResult is still null.
     */
    fun printData() {
        //1. build summary
        //2. build power rankings
        buildSummarySection(transactionResult!!)
        buildPowerRankingChange(transactionResult!!)
    }


    /******************** SECTION HEADER FUNCTIONS ************************/

    private fun buildPowerRankingChange(transactionResult: TransactionResultAnalysis){
        // score1 is nullable, so the Overall row is added only when it is present. The Starters
        // and Bench rows are always added.
        val overallPrDiff = transactionResult.result.score1
        val ret = SpannableString("Overall")
        overallPrDiff?.let{
            val pr = PowerRankingChangeView(requireContext(),ret.toString(),it)
            requireView().findViewById<LinearLayout>(R.id.power_rankings_ll).addView(pr)
        }

        // A fixed 0.0 shows as "0.0%" in the default text color, because PowerRankingChangeView
        // colors only values above or below zero.
        val startersPrDiff = 0.0
        val sprd = PowerRankingChangeView(requireContext(),"Starters",startersPrDiff)
        requireView().findViewById<LinearLayout>(R.id.power_rankings_ll).addView(sprd)


        val benchPrDiff = 0.0
        val bprd = PowerRankingChangeView(requireContext(),"Bench",benchPrDiff)
        requireView().findViewById<LinearLayout>(R.id.power_rankings_ll).addView(bprd)
    }

    /**
     * Returns a bold, centered 16sp TextView holding the plain text of the spannable. Converting
     * it with toString drops any spans.
     */
    private fun createPowerRankingRow(spannableString: SpannableString, change:Double): View {
        val addPlayerDiffView = TextView(context)
        addPlayerDiffView.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1.0f
            }
        addPlayerDiffView.gravity = Gravity.CENTER
        addPlayerDiffView.text = spannableString.toString()
        addPlayerDiffView.setTextSize(16.0F)
        addPlayerDiffView.setTypeface(null, Typeface.BOLD)
        return addPlayerDiffView

    }

    /**
     * Appends three equal-weight views to the row in this order: the add value, a small black
     * header, and the drop value. Each flag turns its value green; otherwise that value keeps the
     * default color.
     */
    private fun createWeeklyStarterRow(context: Context, linearLayout: LinearLayout, addPlayerString:String, dropPlayerString:String, headerString: String,
                                       highlightAddValue: Boolean, highlightDropValue: Boolean) {
        val addPlayerDiffView = TextView(context)
        addPlayerDiffView?.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1.0f
            }
        addPlayerDiffView.gravity = Gravity.CENTER
        addPlayerDiffView.text = addPlayerString
        addPlayerDiffView.setTextSize(16.0F)
        addPlayerDiffView.setTypeface(null, Typeface.BOLD)

        val headerDiffView = TextView(context)
        headerDiffView?.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1.0f
            }

        headerDiffView.setTextSize(12.0F)
        headerDiffView.gravity = Gravity.CENTER
        headerDiffView.setTextColor((context.resources.getColor(R.color.black)))
        headerDiffView.text = headerString

        val dropPlayerDiffView = TextView(context)
        dropPlayerDiffView?.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1.0f
            }
        dropPlayerDiffView.gravity = Gravity.CENTER
        dropPlayerDiffView.text = dropPlayerString
        dropPlayerDiffView.setTextSize(16.0F)
        dropPlayerDiffView.setTypeface(null, Typeface.BOLD)

        if (highlightAddValue){
            addPlayerDiffView.setTextColor((context.resources.getColor(R.color.green)))
        }
        if(highlightDropValue){
            dropPlayerDiffView.setTextColor((context.resources.getColor(R.color.green)))
        }
        linearLayout.addView(addPlayerDiffView)
        linearLayout.addView(headerDiffView)
        linearLayout.addView(dropPlayerDiffView)


    }

    /**
     * The summary text is the first movement of team1. The !! chain throws if result, team1 or
     * movements is null, and indexing throws if the list is empty. The icon follows the sign of
     * score1: 2.5 gives POSITIVE, 0.0 gives NEUTRAL, and -1.0 gives NEGATIVE. NaN fails both tests
     * and also gives NEGATIVE. A null score1 adds no row.
     */
    private fun buildSummarySection(transactionResult: TransactionResultAnalysis){
        val overallPrDiff = transactionResult.result.score1
        val overallSummary = transactionResult.result!!.team1!!.movements!![0]
        val manifesto : SpannableString = SpannableString(overallSummary)
        if(overallPrDiff != null) {
            if (overallPrDiff > 0) {
                val positiveImageRow = createSummaryRow(manifesto,WaiverIconType.POSITIVE)

                requireView().findViewById<LinearLayout>(R.id.summary_ll).addView(positiveImageRow)

            } else if (overallPrDiff == 0.0) {
                val nuetralImageRow = createSummaryRow(manifesto,WaiverIconType.NEUTRAL)

                requireView().findViewById<LinearLayout>(R.id.summary_ll).addView(nuetralImageRow)



            } else {
                val negativeImageRow = createSummaryRow(manifesto,WaiverIconType.NEGATIVE)
                requireView().findViewById<LinearLayout>(R.id.summary_ll).addView(negativeImageRow)

            }
        }
    }

    /**
     * Builds a bold, all-caps, 14sp black label with an 8dp start margin, centered vertically
     * within a LinearLayout parent.
     */
    private fun createSummaryHeader(headerString: String) :View {
        val headerView = TextView(requireContext())
        headerView.text =headerString
        headerView.setTextColor(requireContext().resources.getColor(R.color.black))
        headerView.setTypeface(null,Typeface.BOLD)
        headerView.isAllCaps = true

        headerView.setTextSize(14.0f)
        headerView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply{
            // The params object is a LinearLayout.LayoutParams, so the cast back to that type a
            // few lines below succeeds.
            marginStart = dpi(8)

        } as ViewGroup.LayoutParams
        headerView.gravity = Gravity.CENTER
        (headerView.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL

        return headerView
    }

    /**
     * Builds a row with the icon first and the text after it. POSITIVE gives the check, NEUTRAL
     * the neutral drawable, and any other value the x.
     */
    private fun createSummaryRow(spannableString: SpannableString, waiverIconType: WaiverIconType) :View {
       val layout = createLinearLayoutContainer(requireContext(),0)
       val summaryView = TextView(requireContext())
       // The movement string is parsed as HTML, so markup such as bold tags is rendered rather
       // than shown as text.
       summaryView.text =Html.fromHtml(spannableString.toString())
        summaryView.setTextSize(14.0f)
        val xView = ImageView(requireContext())
        if (waiverIconType==WaiverIconType.POSITIVE) {
            xView.setImageDrawable(requireContext().getDrawable(R.drawable.ic_positive_check))
        }else if (waiverIconType==WaiverIconType.NEUTRAL) {
            xView.setImageDrawable(requireContext().getDrawable(R.drawable.ic_neutral))
        }else{
            xView.setImageDrawable(requireContext().getDrawable(R.drawable.ic_negative_x))
        }

        summaryView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply{
            // Keeps the text 16dp away from the icon and from the row's end.
            marginStart = dpi(16)
            marginEnd = dpi(16)
        } as ViewGroup.LayoutParams
        summaryView.gravity = Gravity.CENTER
        (summaryView.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL
        summaryView.setTextColor(requireContext().resources.getColor(R.color.black))
       xView.layoutParams = LinearLayout.LayoutParams(
           ViewGroup.LayoutParams.WRAP_CONTENT,
           ViewGroup.LayoutParams.WRAP_CONTENT
       ).apply{
         gravity = Gravity.CENTER_VERTICAL
           // The icon is centered vertically and set 4dp in from the row's start.
           marginStart = dpi(4)
       } as ViewGroup.LayoutParams


        layout.addView(xView)
        layout.addView(summaryView)
        return layout

    }


    /**
     * Appends the add percentage, a header and the drop percentage as three equal-weight views.
     * The values are truncated with toInt: 67.9 shows "67%" and -0.5 shows "0%". The colors
     * compare the unrounded doubles, so 67.2 against 67.8 shows "67%" twice but turns the drop
     * value green.
     */
    private fun createPercentView(linearLayout: LinearLayout, rosAdded: Double, rosDropped: Double, alternativeTitle: String="") {
        val addPlayerDiffView = TextView(requireContext())
        addPlayerDiffView.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1.0f
            }
        addPlayerDiffView.gravity = Gravity.CENTER
        addPlayerDiffView.text = "${rosAdded.toInt()}%"
        addPlayerDiffView.setTextSize(16.0F)
        addPlayerDiffView.setTypeface(null, Typeface.BOLD)

        val headerDiffView = TextView(requireContext())
        headerDiffView.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1.0f
            }

        headerDiffView.setTextSize(12.0F)
        headerDiffView.gravity = Gravity.CENTER
        headerDiffView.setTextColor((requireContext().resources.getColor(R.color.black)))
        // The default empty title falls back to "Expert Pick %".
        if(alternativeTitle.isEmpty()){
            headerDiffView.text ="Expert Pick %"
        }else{
            headerDiffView.text =alternativeTitle
        }


        val dropPlayerDiffView = TextView(requireContext())
        dropPlayerDiffView.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1.0f
            }
        dropPlayerDiffView.gravity = Gravity.CENTER
        dropPlayerDiffView.text = "${rosDropped.toInt()}%"
        dropPlayerDiffView.setTextSize(16.0F)
        dropPlayerDiffView.setTypeface(null, Typeface.BOLD)

        // The larger value turns green and the other grey. Equal values leave both grey, so 40.0
        // against 35.0 highlights the add side.
        if (rosAdded >rosDropped){
            addPlayerDiffView.setTextColor(requireContext().resources.getColor(R.color.green))
            dropPlayerDiffView.setTextColor(requireContext().resources.getColor(R.color.grey))

        }else if (rosDropped>rosAdded){
            dropPlayerDiffView.setTextColor(requireContext().resources.getColor(R.color.green))
            addPlayerDiffView.setTextColor(requireContext().resources.getColor(R.color.grey))

        }else{
            dropPlayerDiffView.setTextColor(requireContext().resources.getColor(R.color.grey))
            addPlayerDiffView.setTextColor(requireContext().resources.getColor(R.color.grey))
        }


        linearLayout.addView(addPlayerDiffView)
        linearLayout.addView(headerDiffView)
        linearLayout.addView(dropPlayerDiffView)


    }
}

private const val UNRANKED = 999

/**
 * Returns a horizontal bar 8dp tall that fills the width with weight 1 and shows fillValue out of
 * maxValue. When reversed is true, the bar is rotated 180 degrees so it fills from the opposite
 * end.
 */
fun createRoundedProgressBar(context: Context, fillValue : Int, maxValue: Int, reversed :Boolean = false
):ProgressBar{

    val temp = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    val overlappingParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        dpi( 8)

    )

    temp.progressDrawable.setColorFilter(
        context.resources.getColor(R.color.active_blue), PorterDuff.Mode.MULTIPLY)
    temp.progressTintList = ColorStateList.valueOf(context.resources.getColor(R.color.active_blue))

    temp.layoutParams = overlappingParams


    // The rounded drawable replaces the default progress drawable.
    temp.progressDrawable = context.resources.getDrawable(R.drawable.waiver_rounded_bar)
    // Setting the weight after assignment still takes effect, because the view holds this same
    // params object and layout has not run yet.
    overlappingParams.weight=1f
    // max is set before progress because setProgress clamps to the current maximum, which defaults
    // to 100. With fillValue 150 and maxValue 200 in the other order, progress would stay at 100.
    temp.max = maxValue
    temp.progress = fillValue
   if(reversed){
       temp.rotation = 180f}
    // Adds 4dp of horizontal padding and none vertically.
    temp.setPadding(dpi( 4),dpi( 0),dpi( 4),dpi( 0))

    return temp

}


/*
Creates a row showing a label and its percentage change
 */
fun PowerRankingChangeView(context: Context, type: String, change : Double) : View{

    // The row is a RelativeLayout with the bold light_black label pinned left and the value pinned
    // right. The value is the Double's default text plus "%", so 1.5 shows "1.5%". It is green
    // above zero, bar_chart_red below zero, and the default color at exactly zero.
    val wholeRowLL = RelativeLayout(context)

    val wholeRowLLLayoutParam = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )

    wholeRowLL.setPadding(dpi( 4),dpi( 2),dpi( 4),dpi( 2))

    wholeRowLL.layoutParams = wholeRowLLLayoutParam

    val toReturn = TextView(context)
    toReturn.text = "$change%"
    toReturn.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
    toReturn.id = View.generateViewId()
    toReturn.textSize = 14f
    if(change > 0){
        toReturn.setTextColor(context.resources.getColor(R.color.green))}
    else if(change < 0){
        toReturn.setTextColor(context.resources.getColor(R.color.bar_chart_red))
    }

    // The value has a fixed width of 25dp, with an 8dp margin from the right edge.
    val toReturnLayoutParam = RelativeLayout.LayoutParams(
        dpi( 25),
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )

    toReturnLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)

    toReturnLayoutParam.setMargins(dpi( 0),dpi( 0),dpi( 8),dpi( 0))

    toReturn.layoutParams = toReturnLayoutParam

    val textView = TextView(context)
    textView.text = type
    textView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
    textView.textSize = 14f
    textView.setTypeface(null, Typeface.BOLD)
    textView.setTextColor(context.resources.getColor(R.color.light_black))



    val textViewParam = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )
    textViewParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)

    textViewParam.setMargins(dpi( 8),dpi( 0),dpi( 8),dpi( 0))

    textView.layoutParams = textViewParam


    // Both children are pinned to opposite parent edges, so the order in which they are added does
    // not move them.
    wholeRowLL.addView(toReturn)
    wholeRowLL.addView(textView)
    return wholeRowLL

}
