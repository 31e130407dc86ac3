package com.evdenor.myplaybook.waiver.assistant

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdenor.myplaybookmlb.R
import com.evdenor.playercards.objects.dpi

private const val UNRANKED = 999

/**
 * Builds an 8dp-high bar that takes a weighted share of a horizontal LinearLayout's width. For
 * example, fillValue 30 with maxValue 100 fills 30% of the bar.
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


    temp.progressDrawable = context.resources.getDrawable(R.drawable.waiver_rounded_bar)
    // A weight of 1 lets bars in the same row split the leftover width equally.
    overlappingParams.weight=1f
    // Max is set before progress because setProgress clamps to the current max. With the default
    // max of 100, a fill of 150 out of 200 would otherwise be cut to 100.
    temp.max = maxValue
    temp.progress = fillValue
   // Rotating by 180 degrees makes the bar fill from right to left. This lets two bars face each
   // other.
   if(reversed){
       temp.rotation = 180f}
    temp.setPadding(dpi( 4),dpi( 0),dpi( 4),dpi( 0))

    return temp

}


/*
Creates a row showing a label and its percentage change
 */
fun PowerRankingChangeView(context: Context, type: String, change : Double) : View{

    val wholeRowLL = RelativeLayout(context)

    val wholeRowLLLayoutParam = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )

    wholeRowLL.setPadding(dpi( 4),dpi( 2),dpi( 4),dpi( 2))

    wholeRowLL.layoutParams = wholeRowLLLayoutParam

    val toReturn = TextView(context)
    // A Double always prints with a decimal point: 2.5 shows "2.5%", and -1.0 shows "-1.0%".
    toReturn.text = "$change%"
    toReturn.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
    toReturn.id = View.generateViewId()
    toReturn.textSize = 14f
    // A change of exactly zero keeps the default text colour.
    if(change > 0){
        toReturn.setTextColor(context.resources.getColor(R.color.green))}
    else if(change < 0){
        toReturn.setTextColor(context.resources.getColor(R.color.bar_chart_red))
    }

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
    toReturnLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)

    textViewParam.setMargins(dpi( 8),dpi( 0),dpi( 8),dpi( 0))

    textView.layoutParams = textViewParam


    wholeRowLL.addView(toReturn)
    wholeRowLL.addView(textView)
    return wholeRowLL

}
