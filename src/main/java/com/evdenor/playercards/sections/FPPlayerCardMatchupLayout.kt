/*
 * Fills an inflated matchup panel from a player's matchup data. The owner assigns fragment and
 * player, then calls printData. printData wires the bottom action to the fragment and colours it
 * by team. Only when a matchup is present does it go on to write the week and opponent line, the
 * start date, the weather icon, the rank bar and the star row. Each of these is behind its own
 * null check, so a missing value leaves that view as the layout or an earlier call left it.
 */
package com.evdenor.playercards.sections

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.evdenor.playercards.R
import com.evdenor.playercards.fragments.FPPlayerCardFragment
import com.evdenor.playercards.objects.FPPlayerCardData
import com.evdenor.playercards.objects.formatDate
import com.evdenor.playercards.objects.parseToLong
import com.evdenor.playercards.objects.teamColor
import com.evdenor.playercards.objects.unwrap

import java.util.Date

import kotlin.math.roundToInt

class FPPlayerCardMatchupLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet): LinearLayout(context, attrs) {
    /**
     * Inflating with attachToRoot set adds the layout's views as children of this LinearLayout,
     * which is why printData can reach them through its own findViewById.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.fp_matchup_layout, this, true)
    }

    /**
     * Both fields are lateinit and must be assigned before printData runs, because reading either
     * one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: FPPlayerCardFragment
    lateinit var player: FPPlayerCardData

    fun printData()
    {
        // Setting the listener on every call replaces the previous one, so calling printData
        // repeatedly does not stack launches.
        findViewById<LinearLayout>(R.id.bottomActionLL).setOnClickListener {
            fragment.launchStrengthSchedule()
        }

        // The text and the icon get the same team colour. isMLB() is forced non-null with !!, so a
        // null result throws here before any matchup data is written.
        findViewById<TextView>(R.id.bottomActionTV).setTextColor(teamColor(player.playerTeam.unwrap(), fragment.isMLB()!!))
        findViewById<ImageView>(R.id.bottomActionIV).setColorFilter(teamColor(player.playerTeam.unwrap(), fragment.isMLB()!!))

        player.matchup?.let {
            // Opponent ABC with a location containing "at" gives "@ABC", any other location gives
            // "vs. ABC", and an empty opponent gives an empty suffix. The location check is a
            // case-sensitive substring match on the whole location text.
            var versus =
                if (it.opponent.unwrap() != "") if (it.location.unwrap()
                        .contains("at")
                ) "@" + it.opponent.unwrap() else "vs. " + it.opponent.unwrap() else ""
            findViewById<TextView>(R.id.weekTV).text =
                "Week ${fragment.config.currentWeek} $versus"

            // When parseToLong yields null, the date line is not touched. Inside the let, it is
            // the Long timestamp, which shadows the matchup.
            var timestamp =
                parseToLong(it.scheduledStart)
            timestamp?.let {
                // scheduledStart is in seconds
                var date = Date(it * 1000)

                // The text is built from the patterns EEEE, MMM dd and h:mma, joined in the form
                // "weekday, month day at time".
                var day = "${date.formatDate("EEEE")}, ${date.formatDate("MMM dd")}"
                val time = date.formatDate("h:mma")
                day = "$day at $time"
                findViewById<TextView>(R.id.dateTV).text = day
            }

            // The icon is loaded only for a non-null, non-empty URL, and Glide fetches it
            // asynchronously into weatherIV. Otherwise the image set earlier stays.
            it.weather?.let {
                it.iconURL?.let {
                    if (it != "") {
                        Glide.with(context).load(it).into(findViewById<ImageView>(R.id.weatherIV))
                    }
               }
            }

            // Here it is the integer rank, and the position label comes from player.getPosition
            // for the configured site. Progress is (33 − rank) / 32 × 100, truncated: rank 16
            // gives 17 / 32 × 100 = 53.125, which shows as 53, and rank 32 gives 3.125, which
            // shows as 3.
            it.matchupRank?.let {
                findViewById<TextView>(R.id.rankTV).text = "$it"
                findViewById<TextView>(R.id.rankPositionTV).text =
                    "vs ${player.getPosition(fragment.config.site)}"

                // Rank 1 fills the bar, rank 32 leaves it nearly empty
                findViewById<ProgressBar>(R.id.progressBar).progress =
                    ((33.0-it.toDouble())/32.0*100).toInt()
                // Ranks 1–8 are green, 24 and above are red, and 9–23 are grey. Each call replaces
                // the bar's progress tint, so a reused layout is recoloured every time.
                if (it <= 8) {
                    // Rank 8 still takes this branch and rank 24 takes the next one, so the edges
                    // of each band are inclusive.
                    findViewById<ProgressBar>(R.id.progressBar).progressTintList = ColorStateList.valueOf(
                        Color.parseColor("#43A45A")
                    )
                } else if (it >= 24) {
                    findViewById<ProgressBar>(R.id.progressBar).progressTintList = ColorStateList.valueOf(
                        Color.parseColor("#C42828")
                    )
                } else {
                    findViewById<ProgressBar>(R.id.progressBar).progressTintList = ColorStateList.valueOf(
                        Color.parseColor("#BBBBBB")
                    )
                }
            }

            // The star value is rounded with roundToInt, which rounds halves up, so 2.4 shows two
            // stars and 2.5 shows three.
            it.matchupStars?.let {
                val stars = it.roundToInt()
                // Colour filters are cleared only when the rounded value is from 0 to 5. Any other
                // value matches none of the branches below, so the star images are left untouched.
                if (stars in 0..5) {
                    listOf(R.id.matchupStar1IV, R.id.matchupStar2IV, R.id.matchupStar3IV, R.id.matchupStar4IV, R.id.matchupStar5IV)
                        .forEach { id -> findViewById<ImageView>(id).clearColorFilter() }
                }
                // Each branch gives the first n stars the on drawable and the rest the off
                // drawable, then tints exactly those n. The tint is the same colour filter in
                // SRC_ATOP mode, which paints the colour over the drawable's opaque pixels.
                if (stars == 0) {
                    findViewById<ImageView>(R.id.matchupStar1IV).setImageResource(R.drawable.fp_star_off)
                    findViewById<ImageView>(R.id.matchupStar2IV).setImageResource(R.drawable.fp_star_off)
                    findViewById<ImageView>(R.id.matchupStar3IV).setImageResource(R.drawable.fp_star_off)
                    findViewById<ImageView>(R.id.matchupStar4IV).setImageResource(R.drawable.fp_star_off)
                    findViewById<ImageView>(R.id.matchupStar5IV).setImageResource(R.drawable.fp_star_off)
                }
                else if (stars == 1) {
                    findViewById<ImageView>(R.id.matchupStar1IV).setImageResource(R.drawable.fp_star_on)
                    findViewById<ImageView>(R.id.matchupStar2IV).setImageResource(R.drawable.fp_star_off)
                    findViewById<ImageView>(R.id.matchupStar3IV).setImageResource(R.drawable.fp_star_off)
                    findViewById<ImageView>(R.id.matchupStar4IV).setImageResource(R.drawable.fp_star_off)
                    findViewById<ImageView>(R.id.matchupStar5IV).setImageResource(R.drawable.fp_star_off)

                    // The tint is set only on "on" stars. All star filters are cleared first, so
                    // "off" stars carry none.
                    findViewById<ImageView>(R.id.matchupStar1IV)
                        .setColorFilter(Color.parseColor("#FAD647"), PorterDuff.Mode.SRC_ATOP)
                }
                else if (stars == 2) {
                    findViewById<ImageView>(R.id.matchupStar1IV).setImageResource(R.drawable.fp_star_on)
                    findViewById<ImageView>(R.id.matchupStar2IV).setImageResource(R.drawable.fp_star_on)
                    findViewById<ImageView>(R.id.matchupStar3IV).setImageResource(R.drawable.fp_star_off)
                    findViewById<ImageView>(R.id.matchupStar4IV).setImageResource(R.drawable.fp_star_off)
                    findViewById<ImageView>(R.id.matchupStar5IV).setImageResource(R.drawable.fp_star_off)

                    findViewById<ImageView>(R.id.matchupStar1IV)
                        .setColorFilter(Color.parseColor("#FAD647"), PorterDuff.Mode.SRC_ATOP)
                    findViewById<ImageView>(R.id.matchupStar2IV)
                        .setColorFilter(Color.parseColor("#FAD647"), PorterDuff.Mode.SRC_ATOP)
                }
                else if (stars == 3) {
                    findViewById<ImageView>(R.id.matchupStar1IV).setImageResource(R.drawable.fp_star_on)
                    findViewById<ImageView>(R.id.matchupStar2IV).setImageResource(R.drawable.fp_star_on)
                    findViewById<ImageView>(R.id.matchupStar3IV).setImageResource(R.drawable.fp_star_on)
                    findViewById<ImageView>(R.id.matchupStar4IV).setImageResource(R.drawable.fp_star_off)
                    findViewById<ImageView>(R.id.matchupStar5IV).setImageResource(R.drawable.fp_star_off)

                    findViewById<ImageView>(R.id.matchupStar1IV)
                        .setColorFilter(Color.parseColor("#FAD647"), PorterDuff.Mode.SRC_ATOP)
                    findViewById<ImageView>(R.id.matchupStar2IV)
                        .setColorFilter(Color.parseColor("#FAD647"), PorterDuff.Mode.SRC_ATOP)
                    findViewById<ImageView>(R.id.matchupStar3IV)
                        .setColorFilter(Color.parseColor("#FAD647"), PorterDuff.Mode.SRC_ATOP)


                }
                else if (stars == 4) {
                    findViewById<ImageView>(R.id.matchupStar1IV).setImageResource(R.drawable.fp_star_on)
                    findViewById<ImageView>(R.id.matchupStar2IV).setImageResource(R.drawable.fp_star_on)
                    findViewById<ImageView>(R.id.matchupStar3IV).setImageResource(R.drawable.fp_star_on)
                    findViewById<ImageView>(R.id.matchupStar4IV).setImageResource(R.drawable.fp_star_on)
                    findViewById<ImageView>(R.id.matchupStar5IV).setImageResource(R.drawable.fp_star_off)

                    findViewById<ImageView>(R.id.matchupStar1IV)
                        .setColorFilter(Color.parseColor("#FAD647"), PorterDuff.Mode.SRC_ATOP)
                    findViewById<ImageView>(R.id.matchupStar2IV)
                        .setColorFilter(Color.parseColor("#FAD647"), PorterDuff.Mode.SRC_ATOP)
                    findViewById<ImageView>(R.id.matchupStar3IV)
                        .setColorFilter(Color.parseColor("#FAD647"), PorterDuff.Mode.SRC_ATOP)
                    findViewById<ImageView>(R.id.matchupStar4IV)
                        .setColorFilter(Color.parseColor("#FAD647"), PorterDuff.Mode.SRC_ATOP)
                }
                else if (stars == 5) {
                    // With five stars no off drawable remains, so all five images get both the on
                    // drawable and the tint.
                    findViewById<ImageView>(R.id.matchupStar1IV).setImageResource(R.drawable.fp_star_on)
                    findViewById<ImageView>(R.id.matchupStar2IV).setImageResource(R.drawable.fp_star_on)
                    findViewById<ImageView>(R.id.matchupStar3IV).setImageResource(R.drawable.fp_star_on)
                    findViewById<ImageView>(R.id.matchupStar4IV).setImageResource(R.drawable.fp_star_on)
                    findViewById<ImageView>(R.id.matchupStar5IV).setImageResource(R.drawable.fp_star_on)

                    findViewById<ImageView>(R.id.matchupStar1IV)
                        .setColorFilter(Color.parseColor("#FAD647"), PorterDuff.Mode.SRC_ATOP)
                    findViewById<ImageView>(R.id.matchupStar2IV)
                        .setColorFilter(Color.parseColor("#FAD647"), PorterDuff.Mode.SRC_ATOP)
                    findViewById<ImageView>(R.id.matchupStar3IV)
                        .setColorFilter(Color.parseColor("#FAD647"), PorterDuff.Mode.SRC_ATOP)
                    findViewById<ImageView>(R.id.matchupStar4IV)
                        .setColorFilter(Color.parseColor("#FAD647"), PorterDuff.Mode.SRC_ATOP)
                    findViewById<ImageView>(R.id.matchupStar5IV)
                        .setColorFilter(Color.parseColor("#FAD647"), PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
    }
}
