/*
 * Shows one expert note with its expert, source, text, photo and an expert-rank badge, inside this
 * LinearLayout inflated from fp_player_note_fragment. printData stores the player, fragment and
 * note before anything else, because updateECR reads all three. The note text collapses and
 * expands through handleNoteTap, and a layout listener shows the "more" label once the text is cut
 * off. updateECR picks which rank to show from selectedType, so a caller can change selectedType
 * and call it again after printData.
 */
package com.evdenor.playercards.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evdenor.playercards.R
import com.evdenor.playercards.fragments.FPPlayerCardFragment
import com.evdenor.playercards.objects.FPPlayerCardData
import com.evdenor.playercards.objects.FPPlayerCardNote
import com.evdenor.playercards.objects.dpi
import com.evdenor.playercards.objects.getInt
import com.evdenor.playercards.objects.getScoringString
import com.evdenor.playercards.objects.isTextTruncated
import com.evdenor.playercards.objects.unwrap

class FPPlayerCardNoteLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    lateinit var player: FPPlayerCardData
    lateinit var fragment: FPPlayerCardFragment

    lateinit var noteItem: FPPlayerCardNote
    /**
     * For MLB, 0 selects draft ranks and any other value dynasty ranks; otherwise 0 selects the
     * position rank, 2 dynasty and any other value rest-of-season.
     */
    var selectedType: Int = 0


    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.fp_player_note_fragment, this, true)


    }

    fun printData(noteItem: FPPlayerCardNote, player: FPPlayerCardData, fragment: FPPlayerCardFragment) {
        this.player = player
        this.fragment = fragment
        this.noteItem = noteItem

        var imageURL = if (noteItem.imageURL.unwrap() != "") {
            noteItem.imageURL.unwrap()
        } else {
            "https://images.playercards.example/images/photo_missing_500x500.png"
        }

        findViewById<TextView>(R.id.expertNameTV)?.apply {
            // Removes a trailing " - source" from the expert name, e.g. "Expert - Site" with
            // source "Site" becomes "Expert".
            text = noteItem.expertName.unwrap().replace(" - " + noteItem.sourceName.unwrap(),"")
        }

        findViewById<TextView>(R.id.expertSiteTV)?.apply {
            text = noteItem.sourceName.unwrap()
        }

        findViewById<TextView>(R.id.expertNoteTV)?.apply {
            text = noteItem.note.unwrap()
        }

        findViewById<TextView>(R.id.expertMoreTV)?.apply {
            // Starts hidden; only the layout listener below or a tap can show it.
            visibility = View.GONE
        }

        // The listener is never removed, so it runs on every layout pass; it can only show the
        // "more" label, never hide it.
        findViewById<TextView>(R.id.expertNoteTV)?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Check if the TextView is ellipsized
                if (findViewById<TextView>(R.id.expertNoteTV).isTextTruncated(noteItem.note.unwrap())) {
                    // The full string is not visible, ellipsize is shown
                    findViewById<TextView>(R.id.expertMoreTV).visibility = View.VISIBLE

                }
            }
        })


        findViewById<TextView>(R.id.expertMoreTV)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                handleNoteTap()
            }
        })

        findViewById<TextView>(R.id.expertNoteTV)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                handleNoteTap()
            }
        })
        updateECR()

        findViewById<ImageView>(R.id.expertImageIV)?.let {
            Glide.with(this)
                .load(imageURL)
                .transform(RoundedCorners(dpi(25)))
                .into(it);
        }


    }

    fun handleNoteTap () {
        // 99 marks the expanded state; any other maxLines counts as collapsed, so the first tap
        // expands unless the layout already sets 99.
        if (findViewById<TextView>(R.id.expertNoteTV).maxLines == 99) {
            // Collapsing to 5 lines brings back the "more" label; expanding to 99 hides it.
            findViewById<TextView>(R.id.expertNoteTV).maxLines = 5;
            findViewById<TextView>(R.id.expertMoreTV).visibility = View.VISIBLE

        } else {
            findViewById<TextView>(R.id.expertNoteTV).maxLines = 99;
            findViewById<TextView>(R.id.expertMoreTV).visibility = View.GONE

        }
    }

    fun updateECR() {
        findViewById<TextView>(R.id.expertECRTV)?.apply {
            // "-" doubles as the "no rank found" marker checked at the end of this method.
            text = "-"
        }
        if (fragment.isMLB()) {
            val typeString = if (selectedType == 0) "draft" else "dynasty"
            // Any position containing "p" counts as a pitcher, e.g. "SP" gives "P" and "OF" gives
            // "H"; the letter also prefixes the rank, as in "P12".
            val posString = if (player.getPosition(fragment.config.site).lowercase().contains("p")) "P" else "H"
            // The rank is looked up by nested keys ending in the note id; a null result leaves "-"
            // in place.
            getInt(player.expertRanks, typeString, posString, noteItem.noteId.unwrap())?.let {
                findViewById<TextView>(R.id.expertECRTV)?.apply {
                    text = posString + it
                }
            }
        } else if (selectedType == 0) {
            getInt(player.expertRankPos, noteItem.noteId.unwrap())?.let {
                findViewById<TextView>(R.id.expertECRTV)?.apply {
                    text = player.getPosition(fragment.config.site) + it
                }
            }
        } else {
            // Here the lookup keys are the time frame, the scoring string from the config, "pos"
            // and the note id, e.g. selectedType 1 reads the rest-of-season position rank.
            val typeString = getScoringString(fragment.config.scoring)
            val timeString = if (selectedType == 2) "dynasty" else "ros"
            getInt(player.expertRanks, timeString, typeString, "pos", noteItem.noteId.unwrap())?.let {
                findViewById<TextView>(R.id.expertECRTV)?.apply {
                    text = player.getPosition(fragment.config.site) + it
                }
            }
        }

        // The badge container is hidden whenever no lookup replaced the "-" text.
        if (findViewById<TextView>(R.id.expertECRTV).text == "-") {
            findViewById<RelativeLayout>(R.id.expertECRRL)?.visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.expertECRRL)?.visibility = View.VISIBLE
        }



    }
}
