/*
 * Shows one news item inside this LinearLayout by inflating fp_news_layout into itself. printData
 * fills the age, title, quote, impact text, author name and author image, then wires the
 * expand/collapse toggle and the "view news" action. The impact section starts expanded, and each
 * tap on fantasyImpactLL flips the impact text, the author row and the arrow together. player and
 * fragment are lateinit and printData reads both directly, so a caller must assign them first or
 * the team-colour lines throw.
 */
package com.evdenor.playercards.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evdenor.playercards.R
import com.evdenor.playercards.fragments.FPPlayerCardFragment
import com.evdenor.playercards.objects.FPPlayerCardData
import com.evdenor.playercards.objects.FPPlayerCardNews
import com.evdenor.playercards.objects.dpi
import com.evdenor.playercards.objects.findTimeAgo
import com.evdenor.playercards.objects.teamColor
import com.evdenor.playercards.objects.unwrap
import java.util.Date

class FPPlayerCardNewsLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    lateinit var player: FPPlayerCardData
    lateinit var fragment: FPPlayerCardFragment

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.fp_news_layout, this, true)
    }

    fun printData(newsItem: FPPlayerCardNews) {

        newsItem.publishedTimestamp?.let {
            // The timestamp is treated as seconds and scaled to milliseconds for Date, e.g.
            // 1700000000 becomes 1700000000000; a null timestamp leaves the header text as
            // inflated.
            val date = Date(it * 1000)
            findViewById<TextView>(R.id.newsHeaderRightTV)?.apply {
                text = findTimeAgo(date)
            }
        }

        findViewById<TextView>(R.id.newsTitleTV)?.apply {
            text = newsItem.title.unwrap()
        }

        findViewById<TextView>(R.id.newsContentTV)?.apply {
            text = newsItem.quote.unwrap()
        }

        findViewById<TextView>(R.id.newsImpactTV)?.apply {
            text = newsItem.content.unwrap()
        }

        // The impact block is forced open on every printData call, so the expanded state below
        // must match it.
        findViewById<TextView>(R.id.newsImpactTV)?.visibility = View.VISIBLE

        // Scaling by -1 on both axes turns the arrow 180°, marking the expanded state; scale 1
        // restores the collapsed arrow.
        findViewById<ImageView>(R.id.fantasyImpactArrowIV).scaleY = -1f;
        findViewById<ImageView>(R.id.fantasyImpactArrowIV).scaleX = -1f;
        findViewById<LinearLayout>(R.id.authorLL).visibility = View.VISIBLE;

        findViewById<LinearLayout>(R.id.fantasyImpactLL)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                val impactTV = findViewById<TextView>(R.id.newsImpactTV)
                // Only GONE counts as collapsed, so any other visibility takes the collapse
                // branch.
                if (impactTV.visibility == View.GONE) {
                    findViewById<TextView>(R.id.newsImpactTV).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.fantasyImpactArrowIV).scaleY = -1f;
                    findViewById<ImageView>(R.id.fantasyImpactArrowIV).scaleX = -1f;
                    findViewById<LinearLayout>(R.id.authorLL).visibility = View.VISIBLE;
                } else {
                    findViewById<TextView>(R.id.newsImpactTV).visibility = View.GONE
                    findViewById<ImageView>(R.id.fantasyImpactArrowIV).scaleY = 1f;
                    findViewById<ImageView>(R.id.fantasyImpactArrowIV).scaleX = 1f;
                    findViewById<LinearLayout>(R.id.authorLL).visibility = View.GONE;
                }
            }
        })

        findViewById<TextView>(R.id.authorNameTV)?.apply {
            text = newsItem.author.unwrap()
        }
        // An empty unwrapped URL falls back to a fixed placeholder image.
        var imageURL = if (newsItem.imageURL.unwrap() != "") {
            newsItem.imageURL.unwrap()
        } else {
            "https://images.playercards.example/images/photo_missing_500x500.png"
        }
        findViewById<ImageView>(R.id.authorImageIV)?.let {

            val radius = dpi(16)
            // Glide ties the request to this view, loads the URL with rounded corners and places
            // the result in authorImageIV when it arrives.
            Glide.with(this)
                .load(imageURL)
                .transform(RoundedCorners(radius))
                .into(it);
        }

        findViewById<LinearLayout>(R.id.viewPlayerNewsLL)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // fragment is read when the tap happens, not when the listener is set.
                fragment.launchNews();
            }
        })

        findViewById<TextView>(R.id.bottomActionTV)?.apply {
            // The text and icon share one colour from teamColor, using the player's team and
            // whether the fragment reports MLB.
            setTextColor(teamColor(player.playerTeam.unwrap(), fragment.isMLB()))
        }

        findViewById<ImageView>(R.id.bottomActionIV)?.apply {
            setColorFilter(teamColor(player.playerTeam.unwrap(), fragment.isMLB()))
        }

    }

}
