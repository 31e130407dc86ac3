/*
 * Fills one comparison card for a single player: it loads the player's photo into the top image
 * with only the top corners rounded, writes the name and the position joined directly to the
 * ranking, and tints the two lower areas with the team's primary and secondary colours. The
 * inflated layout supplies the views, so comparePlayer must be assigned before printData is
 * called.
 */
package com.evdenor.playercards.sections

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.evdenor.playercards.R
import com.evdenor.playercards.objects.FPPlayerCardComparePlayer
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.evdenor.playercards.objects.dpi
import com.evdenor.playercards.objects.teamColor
import com.evdenor.playercards.objects.teamSecondaryColor

class FPPlayerCardCompareCard @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Reading this before assignment in printData throws UninitializedPropertyAccessException.
     */
    lateinit var comparePlayer : FPPlayerCardComparePlayer

    /**
     * Attaching to this view makes the layout's children direct descendants, so the findViewById
     * calls in printData resolve on this card.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.fp_compare_player_card, this, true)
    }

    /**
     * isMLB is only passed to teamColor and teamSecondaryColor, so the same team value can map to
     * different colours depending on the flag.
     */
    fun printData(isMLB : Boolean) {
        // An empty playerImage falls back to a fixed placeholder image, and the transformation
        // rounds the top corners with radius dpi(6) and zero margin.
        Glide.with(this.context)
            .load(if (this.comparePlayer.playerImage != "") this.comparePlayer.playerImage else "https://images.playercards.example/images/photo_missing_500x500.png")
            .transform(RoundedCornersTransformation(
                dpi(6),
                dpi(0),
                RoundedCornersTransformation.CornerType.TOP
            ))
            .into(findViewById<ImageView>(R.id.playerComparePlayerIV) as ImageView)
        (findViewById<TextView>(R.id.playerCompareNameTV) as TextView).text = this.comparePlayer.name
        (findViewById<TextView>(R.id.playerComparePOSTV) as TextView).setText("${this.comparePlayer.position}${this.comparePlayer.ranking}")
        (findViewById<LinearLayout>(R.id.playerCompareBottomLL) as LinearLayout).background.setColorFilter(
            teamColor(
                this.comparePlayer.team,
                isMLB
            ), PorterDuff.Mode.SRC_ATOP
        )
        (findViewById<RelativeLayout>(R.id.playerCompareSecondaryRL) as RelativeLayout).setBackgroundColor(
            teamSecondaryColor(
                this.comparePlayer.team,
                isMLB
            )
        )
    }
}
