/*
 * Shows each string in a fixed array as one row of a RecyclerView list. Every holder inflates
 * row_upgrade_dialog, and binding sets its promo_text to the feature at that row's position.
 */
package com.evdenor.myplaybookmlb.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdenor.myplaybookmlb.R

class UpgradeDialogAdapter constructor(
    val context: Context?,
    val features: Array<String>
) :
    RecyclerView.Adapter<UpgradeDialogAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val description = itemView.findViewById<TextView>(R.id.promo_text)
        val checkmark = itemView.findViewById<ImageView>(R.id.checkmark)
    }

    /**
     * The row count equals the array length, so position always indexes features within bounds.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.description.text = features[position]
    }

    override fun getItemCount(): Int = features.size

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. parent is still passed
     * so the row's layout params resolve against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(context)
            .inflate(R.layout.row_upgrade_dialog, parent, false)
    )

}
