/*
 * Fills one news card from an FPPlayerCardNews item and lets the user collapse or expand its
 * impact text. printData sets the texts and opens the impact section expanded, with its arrow
 * flipped. It then attaches a click toggle to the impact header, fills the author line and loads
 * the author's picture.
 */
package com.evdenor.playercards.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evdenor.playercards.R
import com.evdenor.playercards.fragments.FPPlayerCardFragment
import com.evdenor.playercards.objects.FPPlayerCardNews
import com.evdenor.playercards.objects.dpi
import com.evdenor.playercards.objects.findTimeAgo
import com.evdenor.playercards.objects.unwrap

import java.util.Date

class FPPlayerCardNewsItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?): LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.fp_player_card_news_item, this, true)
    }

    lateinit var fragment: FPPlayerCardFragment

    fun printData(newsItem: FPPlayerCardNews) {
        findViewById<TextView>(R.id.newsTitleTV).text = newsItem.title.unwrap()
        findViewById<TextView>(R.id.newsContentTV).text = newsItem.quote.unwrap()
        findViewById<TextView>(R.id.newsImpactTV).text = newsItem.content.unwrap()
        findViewById<TextView>(R.id.newsImpactTV).visibility = View.VISIBLE
        findViewById<TextView>(R.id.newsImpactTV).visibility = View.VISIBLE

        // Scaling both axes by -1 turns the arrow 180 degrees. That marks the expanded state,
        // which matches the impact text made visible just above.
        findViewById<ImageView>(R.id.fantasyImpactArrowIV).scaleY = -1.0f
        findViewById<ImageView>(R.id.fantasyImpactArrowIV).scaleX = -1.0f

        findViewById<LinearLayout>(R.id.authorLL).visibility = View.VISIBLE
        // Toggles the fantasy impact section and flips the arrow
        findViewById<LinearLayout>(R.id.fantasyImpactLL).setOnClickListener {
            // The toggle decides by the current visibility of newsImpactTV alone, so the arrow and
            // the author row always follow it into the opposite state.
            if (findViewById<TextView>(R.id.newsImpactTV)!!.getVisibility() == View.GONE) {
                findViewById<TextView>(R.id.newsImpactTV)!!.setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.fantasyImpactArrowIV).scaleY = -1.0f
                findViewById<ImageView>(R.id.fantasyImpactArrowIV).scaleX = -1.0f

                findViewById<LinearLayout>(R.id.authorLL).visibility = View.VISIBLE

            } else {
                findViewById<TextView>(R.id.newsImpactTV)!!.setVisibility(View.GONE)
                findViewById<ImageView>(R.id.fantasyImpactArrowIV).scaleY = 1.0f
                findViewById<ImageView>(R.id.fantasyImpactArrowIV).scaleX = 1.0f
                findViewById<LinearLayout>(R.id.authorLL).visibility = View.GONE
            }
        }


        // The timestamp is in seconds and is multiplied by 1000 for Date. When it is null the
        // suffix is empty and only the author name shows; otherwise the line reads the name, a
        // dash, then the findTimeAgo text.
        val timeAgo = newsItem.publishedTimestamp?.let { " - ${findTimeAgo(
            Date(it * 1000))}" } ?: ""

        findViewById<TextView>(R.id.authorNameTV).text =
        "${newsItem.author.unwrap()}${timeAgo}"

        // An empty unwrapped imageURL falls back to a fixed placeholder image, so the author view
        // always has something to load.
        val authorImageURL =
            if (newsItem.imageURL.unwrap() != "") newsItem!!.imageURL.unwrap() else
                         "https://images.example/images/photo_missing_500x500.png"

        // The cast throws ClassCastException if this view's context is not an AppCompatActivity.
        // The corner radius comes from dpi(16).
        Glide.with((context as AppCompatActivity).baseContext).load(authorImageURL).transform(
            RoundedCorners(dpi(16))).into(findViewById<ImageView>(R.id.authorImageIV))


    }
}
