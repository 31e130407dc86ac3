/*
 * RecyclerView adapter that shows one action button per player in the given list and reports taps
 * through WaiverActionClick. The add flag picks the icon: when false each row's button is set to
 * the drop drawable, and when true the image from the row layout is kept. The row count is the
 * list size.
 */
package com.evdenor.myplaybookmlb.players

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.realm.Player

import java.util.ArrayList

class WavierButtonAdapter (val context: Context,
                           val playersByPosition: ArrayList<Player>,
                           val add : Boolean,
                           val listener: WaiverActionClick) : RecyclerView.Adapter<WavierButtonAdapter.ViewHolder>(){

    val screenDensity: Float
    val teamData: TeamData

    init {
        this.screenDensity = context.resources.displayMetrics.scaledDensity
        this.teamData = TeamData.getInstance()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.row_waiver_button, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val player = playersByPosition[position]
        if(!add)viewHolder.action_button.setImageDrawable(context.resources.getDrawable(R.drawable.ic_waiver_drop))
        // The lambda captures the player bound to this row, so a tap reports that player even
        // after the holder is reused for another row.
        viewHolder.action_button.setOnClickListener {
            listener.onPlayerSelected(player)
        }
    }

    override fun getItemCount(): Int {
        return playersByPosition.size
    }


    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var action_button: ImageView = v.findViewById(R.id.action_button)
    }

    /**
     * Implemented by the host to act on the player whose button was tapped.
     */
    interface WaiverActionClick{
        fun onPlayerSelected(player: Player)
    }
}
