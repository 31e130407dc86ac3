/*
 * Builds one power-ranking row as a RelativeLayout with four views: position at the left, team
 * name to its right, and score just left of a narrow change column on the right. Only the user's
 * row receives the change text, a sign and colours, and its other texts turn active blue. Also
 * holds a one-decimal percent formatter.
 */
package com.evdenor.myplaybook.waiver.assistant

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.spanWith
import com.evdenor.playercards.objects.dpi
import java.text.DecimalFormat

/**
 * "#.#" keeps at most one decimal and drops a trailing zero: 12.34 becomes "12.3%" and 5.0 becomes
 * "5%".
 */
fun Double.oneDecimalPercentString(): String {
    val df = DecimalFormat("#.#")
    return "${df.format(this)}%"
}

fun WaiverTeamRankView(
    context: Context,
    isUser: Boolean,
    teamRanking: TransactionResult.Team1.PowerRanking,
    pos: Int
): View {
    val layout = RelativeLayout(context)
    val params = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )

    layout.setPadding(4.dpi(), 2.dpi(), 4.dpi(), 2.dpi())
    layout.layoutParams = params

    val ranking = TextView(context)
    ranking.text = pos.toString()
    ranking.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
    // Generated IDs let the RIGHT_OF and LEFT_OF rules refer to sibling views.
    ranking.id = View.generateViewId()
    var parms = RelativeLayout.LayoutParams(
        25.dpi(),
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )
    parms.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
    ranking.layoutParams = parms

    val teamName = TextView(context)
    teamName.text = teamRanking.name
    teamName.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
    parms = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )
    parms.addRule(RelativeLayout.RIGHT_OF, ranking.id)
    parms.setMargins(8.dpi(), 0.dpi(), 0.dpi(), 0.dpi())
    teamName.layoutParams = parms

    val rankChange = TextView(context)
    rankChange.gravity = Gravity.LEFT
    rankChange.id = View.generateViewId()
    parms = RelativeLayout.LayoutParams(
        30.dpi(),
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )
    parms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
    // Auto-sizing from 1 to 12 sp in 1 sp steps shrinks the change text to fit its 30dp column.
    rankChange.setAutoSizeTextTypeUniformWithConfiguration(
        1,
        12,
        1,
        TypedValue.COMPLEX_UNIT_SP
    )


    parms.setMargins(0.dpi(), 0.dpi(), 4.dpi(), 0.dpi())
    rankChange.layoutParams = parms

    val score = TextView(context)
    // score is asserted non-null; a missing score throws.
    score.text = teamRanking.score!!
    score.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
    score.id = View.generateViewId()
    parms = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )
    parms.addRule(RelativeLayout.LEFT_OF, rankChange.id)
    parms.setMargins(0.dpi(), 0.dpi(), 4.dpi(), 0.dpi())
    score.layoutParams = parms

    layout.addView(ranking)
    layout.addView(teamName)
    layout.addView(rankChange)
    layout.addView(score)

    // Rows for other teams leave the change column empty.
    if (isUser) {
        var rankChangeString: String? = teamRanking.change
        rankChange.text = rankChangeString

        // A change without a minus gets a plus sign: "2" becomes "+2", while "-1" is left
        // unchanged.
        if (teamRanking.change != null && !teamRanking.change!!.contains("-")) {
            rankChangeString = "+$rankChangeString"
        }


        // The whole text is scaled to 80%. It is coloured green unless the change contains a
        // minus, in which case it is red.
        var spannable: SpannableString = SpannableString(rankChangeString.toString())
        spannable.spanWith(rankChangeString.toString()) {
            what = RelativeSizeSpan(0.8f)
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        }

        if (teamRanking.change?.contains("-") != true) {
            spannable.spanWith(rankChangeString.toString()) {
                what = ForegroundColorSpan(context.resources.getColor(R.color.green))
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
        } else {
            spannable.spanWith(rankChangeString.toString()) {
                what = ForegroundColorSpan(context.resources.getColor(R.color.red))
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }
        }

        rankChange.text = spannable

        score.setTextColor(context.resources.getColor(R.color.active_blue))
        teamName.setTextColor(context.resources.getColor(R.color.active_blue))
        ranking.setTextColor(context.resources.getColor(R.color.active_blue))


        // The params are replaced so the change column also bottom-aligns with the score, keeping
        // it on the score's line at the right edge.
        parms = RelativeLayout.LayoutParams(
            30.dpi(),
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        parms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        parms.addRule(RelativeLayout.ALIGN_BOTTOM, score.id)
        parms.setMargins(0.dpi(), 0.dpi(), 4.dpi(), 0.dpi())
        rankChange.layoutParams = parms
    }

    return layout
}
