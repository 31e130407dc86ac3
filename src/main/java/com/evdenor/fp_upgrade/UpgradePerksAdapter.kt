/*
 * Lists the perks of one subscription tier in a RecyclerView, choosing the feature list from the
 * config by subscriptionType, ignoring case. The row count is shared across tiers. A tier with
 * fewer features than the longest list therefore shows invisible rows for the rest.
 */
package com.evdenor.fp_upgrade

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdenor.fp_upgrade.classes.UpgradeConfig

import kotlin.math.max

class UpgradePerksAdapter(val context: Context?, val subscriptionType: String, val config: UpgradeConfig) : RecyclerView.Adapter<UpgradePerksAdapter.ViewHolder>() {

    /**
     * Looks up the text and checkmark views once per row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val description: TextView
        val checkmark: ImageView

        init {
            description = itemView.findViewById(R.id.promo_text)
            checkmark = itemView.findViewById(R.id.checkmark)
        }
    }

    internal var proFeatures: Array<String>?
    internal var mvpFeatures: Array<String>?
    internal var hofFeatures: Array<String>?
    internal var goatFeatures: Array<String>?

    init {
        // The arrays are built from the config when the adapter is created, so later changes to
        // the config lists are not seen.
        proFeatures = config.proFeatureList.toTypedArray()
        mvpFeatures = config.mvpFeatureList.toTypedArray()
        hofFeatures = config.hofFeatureList.toTypedArray()
        goatFeatures = config.goatFeatureList.toTypedArray()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpgradePerksAdapter.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.row_upgrade_perks, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: UpgradePerksAdapter.ViewHolder, position: Int) {
        // A row shows text only when the tier matches and the position lies within that tier's
        // list. Otherwise the checkmark and text are hidden, as they are on every row for an
        // unknown tier.
        if (subscriptionType.lowercase() == "pro" && position < proFeatures!!.size) {
            holder.description.text = proFeatures!![position]
        }
        else if (subscriptionType.lowercase() == "mvp" && position < mvpFeatures!!.size) {
            holder.description.text = mvpFeatures!![position]
        }
        else if (subscriptionType.lowercase() == "hof" && position < hofFeatures!!.size) {
            holder.description.text = hofFeatures!![position]
        }
        else if (subscriptionType.lowercase() == "goat" && position < goatFeatures!!.size) {
            holder.description.text = goatFeatures!![position]
        }
        else {
            holder.checkmark.setVisibility(View.INVISIBLE)
            holder.description.setVisibility(View.INVISIBLE)
        }
    }

    override fun getItemCount(): Int {
        // The count is the length of the longest of the pro, mvp and hof lists; for example, 3, 5
        // and 4 features give 5 rows.
        return max(proFeatures!!.size, max(mvpFeatures!!.size, max(hofFeatures!!.size, 0)))
    }

}
