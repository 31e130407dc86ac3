/*
 * Builds the comparison section: a header chosen by config.isMPB, a label "<playerName> or...",
 * and one FPPlayerCardCompareCard per entry in fragment.config.comparePlayers, appended to the
 * list container. Each card is sized and spaced here, filled through its own printData, and sends
 * the two player IDs to config.cardInterface when tapped. fragment and player must both be
 * assigned before printData runs.
 */
package com.evdenor.playercards.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.evdenor.playercards.R
import com.evdenor.playercards.fragments.FPPlayerCardFragment
import com.evdenor.playercards.objects.FPPlayerCardData
import com.evdenor.playercards.objects.dpi
import com.evdenor.playercards.objects.unwrap

class FPPlayerCardCompareLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    lateinit var fragment : FPPlayerCardFragment
    lateinit var player : FPPlayerCardData


    init {
        LayoutInflater.from(context).inflate(R.layout.fp_compare_players_layout, this, true)
    }

    fun printData() {
        // When true, the header reads "WHO SHOULD I START?"; otherwise it reads "WHO SHOULD I
        // DRAFT?".
        if (this.fragment.config.isMPB) {
            (findViewById<TextView>(R.id.compareHeaderTV) as TextView).text = "WHO SHOULD I START?"
        } else {
            (findViewById<TextView>(R.id.compareHeaderTV) as TextView).text = "WHO SHOULD I DRAFT?"
        }
        (findViewById<TextView>(R.id.comparePlayerNameTV) as TextView).text = "${unwrap(player.playerName)} or..."
        // A null list adds no cards. Each call appends to the existing children without removing
        // earlier ones.
        this.fragment.config.comparePlayers?.let {
            it.forEachIndexed { index, comparePlayer ->
                val fpComparePlayerCard = FPPlayerCardCompareCard(context, null)
                // Every card gets the same fixed width of dpi(150), with height wrapping its
                // content.
                val w = dpi(150)
                val params = LayoutParams(w, LayoutParams.WRAP_CONTENT)
                // Only cards after the first get a dpi(10) left margin, so gaps appear between
                // cards and never before the first; with three cards the margins are 0, 10 and 10.
                if (index != 0) {
                    params.setMargins(dpi(10), 0, 0, 0)
                }
                fpComparePlayerCard.setLayoutParams(params)
                // This must be set before the card's printData, which reads this lateinit field.
                fpComparePlayerCard.comparePlayer = comparePlayer
                (findViewById<LinearLayout>(R.id.comparePlayersListLL) as LinearLayout).addView(fpComparePlayerCard)
                fpComparePlayerCard.printData(this.fragment.isMLB)
                fpComparePlayerCard.setOnClickListener {
                    // A null cardInterface makes the tap do nothing. Each listener captures its
                    // own comparePlayer, while this.player is read at tap time.
                    this.fragment.config.cardInterface?.comparePlayers(unwrap(this.player.playerID),
                        unwrap(comparePlayer.playerId)
                    )
                }
            }
        }
    }
}
