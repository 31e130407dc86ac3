/*
 * Builds the feed menu in code as five tappable rows stacked in linear_layout. onCreateView
 * inflates the layout and reads the display density. It then calls printSections, which converts
 * every dp size to pixels with that density. Tapping a row sends the row's index to buttonClick.
 * buttonClick opens a FeedPagerFragment at that index through NewMainActivity.
 */
package com.evdenor.myplaybookmlb.More

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdenor.myplaybookmlb.BaseFragment
import com.evdenor.myplaybookmlb.FeedPagerFragment
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R

class MoreFeedFragment : BaseFragment() {

    /**
     * Pixels per dp from the display metrics, multiplied into every dp size, so 48 dp at density
     * 2.0 gives 96 px. It stays 1 until onCreateView reads the display.
     */
    var screenDensity: Float = 1.0f
    /**
     * Rows are appended here by printSections, so it must be bound in onCreateView before
     * printSections runs.
     */
    lateinit var linear_layout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var main = (inflater.inflate(R.layout.fragment_research, container, false)) as RelativeLayout
        linear_layout = main.findViewById<LinearLayout>(R.id.linear_layout)
        var wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        var metrics = DisplayMetrics()
        wm.getDefaultDisplay().getMetrics(metrics);
        // Must be stored before printSections, which sizes all rows, padding and margins from it.
        screenDensity = metrics.density
        printSections()
        return main
    }
    fun printSections(){
        // Order matters: a title's index becomes the pager_position handed to FeedPagerFragment,
        // so reordering changes which page each row opens.
        val titleList = arrayOf("Player News", "Experts Notes", "EvdeNor Articles", "EvdeNor Podcast", "EvdeNor Videos")
        for((count,section) in titleList.withIndex()){
            var rel = RelativeLayout(requireActivity())
            // A 48 dp row; toInt truncates, so density 1.5 gives 72 px and density 1.33 gives 63
            // px.
            var rel_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * screenDensity).toInt())
            rel.setLayoutParams(rel_params)
            rel.setBackgroundColor(Color.WHITE)
            var sectionText = TextView(requireActivity())
            var te_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            sectionText.setLayoutParams(te_params)
            sectionText.setPadding((24 * screenDensity).toInt(), 0, 0, 0)
            sectionText.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
            sectionText.setTextSize(13.0f)
            sectionText.setTextColor(Color.parseColor("#0070F0"))
            sectionText.setText(titleList[count])
            rel.addView(sectionText)
            // A 1 dp divider with 15 dp side margins; it has no positioning rule, so it sits at
            // the top of the row.
            var sep = RelativeLayout(requireActivity())
            var sep_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (1 * screenDensity).toInt())
            sep_params.setMargins((15 * screenDensity).toInt(), 0, (15 * screenDensity).toInt(), 0)
            sep.setLayoutParams(sep_params)
            sep.setBackgroundColor(Color.parseColor("#EFEFEF"))
            rel.addView(sep)
            // Right-aligned and vertically centred, inset 30 dp from the row's right edge.
            var arrow_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            arrow_params.addRule(RelativeLayout.CENTER_VERTICAL)
            arrow_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            arrow_params.setMargins(0, 0, (30 * screenDensity).toInt(), 0)
            var arrow = ImageView(requireActivity())
            arrow.setImageResource(R.drawable.right_arrow_research)
            arrow.setLayoutParams(arrow_params)
            rel.addView(arrow)
            // A transparent button filling the whole row, so a tap anywhere on the row registers.
            // It is added after the text and arrow, which puts it on top. Its content description
            // carries the row title for accessibility.
            var fakebutton = Button(requireActivity())
            var fake_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            fakebutton.setLayoutParams(fake_params)
            fakebutton.setBackgroundColor(Color.TRANSPARENT)
            fakebutton.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    // count is a fresh val on each iteration, so each listener keeps its own row
                    // index, 0 through 4.
                    buttonClick(count)
                }
            })
            rel.addView(fakebutton)
            fakebutton.setContentDescription(titleList[count])
            linear_layout.addView(rel)
        }
    }
    /**
     * Passes position to the pager as "pager_position" and launches it tagged "Feed". If the
     * fragment is detached, the activity is null and nothing is launched.
     */
    fun buttonClick(position: Int){
        //handles sections clicks
        var feedOpenFragment = FeedPagerFragment()
        var feedArgs = Bundle()
        feedArgs.putInt("pager_position",position)
        feedOpenFragment.setArguments(feedArgs)
        (activity as NewMainActivity?)?.doIntentLaunch(feedOpenFragment, "Feed")
    }
}
