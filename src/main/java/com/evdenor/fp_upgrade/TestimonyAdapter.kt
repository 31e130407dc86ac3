/*
 * Feeds a ViewPager with testimonial pages, each pairing a reviewer name with the quote at the
 * same index in the two lists. Pages are inflated only when the pager asks for them and removed
 * again in destroyItem. The page view itself serves as the key object the pager tracks.
 */
package com.evdenor.fp_upgrade

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import kotlin.math.min

class TestimonyAdapter(val context: Context) : PagerAdapter() {

    /**
     * Names and testimony are matched by index, so both lists must stay in the same order.
     */
    val names = mutableListOf(
        "Sample Reviewer",
        "J. Doe",
        "@sampleuser1",
        "@sampleuser2"
    )

    val testimony = mutableListOf(
        context.getString(R.string.upgrade_testimony_one),
        context.getString(R.string.upgrade_testimony_two),
        context.getString(R.string.upgrade_testimony_three),
        context.getString(R.string.upgrade_testimony_four)
    )

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false, so the page is attached only once, by the addView call below.
        val layout = inflater.inflate(R.layout.upgrade_testimony_view, collection, false) as ViewGroup
        bindViewObjects(layout, position)
        collection.addView(layout)
        return layout
    }

    private fun bindViewObjects(view: ViewGroup, position: Int) {
        val nameTextView = view.findViewById<TextView>(R.id.nameView)
        val testimonyTextView = view.findViewById<TextView>(R.id.testimonyView)

        nameTextView.text = names[position]
        testimonyTextView.text = testimony[position]
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        // The shorter list's size keeps names[position] and testimony[position] in range; for
        // example, 4 names and 3 quotes give 3 pages.
        return min(names.size, testimony.size)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // An identity check is enough because instantiateItem returns the inflated page itself as
        // the key.
        return view === `object`
    }
}
