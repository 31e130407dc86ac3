/*
 * Fills RecyclerView rows with the user's leagues, showing team name, league name and host, an
 * auto-pilot marker, a logo and an action icon. Taps go to the
 * NewMainActivity.UserLeagueClickListener passed in. A row tap sends its position. The action icon
 * sends the league to fixLeagueSync when its credentials are invalid, or to onOptionSelect
 * otherwise. SVG logo URLs load through GlideToVectorYou and all others through Picasso, with a
 * default logo for an empty URL. The row whose pf_key matches the current league in the shared
 * TeamData instance gets a highlight colour.
 */
package com.evdenor.myplaybookmlb.home

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.customobjects.UserLeague
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.squareup.picasso.Picasso

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class UserLeagueAdapter(val context: Context, val userLeagues: ArrayList<UserLeague>, val listener: NewMainActivity.UserLeagueClickListener) : RecyclerView.Adapter<UserLeagueAdapter.LeagueViewHolder>() {

    /**
     * Logo sizes are 60 times the truncated density. A scaledDensity of 3.0 gives 180 px, and
     * 2.625 truncates to 2, giving 120 px.
     */
    val screenDensity = context.resources.displayMetrics.scaledDensity
    val teamData = TeamData.getInstance()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.row_leagues, parent, false)
        return LeagueViewHolder(v)
    }

    override fun onBindViewHolder(h: LeagueViewHolder, pos: Int) {
        val league = userLeagues[pos]
        // The listener gets the position captured at bind time, not the league object.
        h.rowLayout.setOnClickListener { listener.onRowClick(pos) }
        h.teamName.text = league.teamName
        h.leagueInfo.text = league.leagueName + " - " + league.host
        h.autoPilotIcon.visibility = if (league.autoPilotOn) View.VISIBLE else View.GONE

        // Both branches set the icon and the listener, because a recycled holder would otherwise
        // keep the previous league's icon and action.
        if (league.invalidCredentials){
            h.leagueAction.setImageResource(R.drawable.ic_exclamation_circle)
            h.leagueAction.setOnClickListener {listener.fixLeagueSync(league)}
        } else {
            // This restores the icon the layout first inflated with, which a recycled row may have
            // swapped for the exclamation mark.
            h.leagueAction.setImageDrawable(h.actionIcon)
            h.leagueAction.setOnClickListener { listener.onOptionSelect(league) }
        }

        // The match looks for ".svg" anywhere in the URL, not only at its end.
        if (league.logoUrl.contains(".svg")) {
            GlideToVectorYou.init()
                    .with(context!!)
                    .setPlaceHolder(R.drawable.default_logo, R.drawable.default_logo)
                    .load(Uri.parse(league.logoUrl), h.teamLogo)
        } else {
            if (league.logoUrl != null && league.logoUrl.length != 0) {
                Picasso.with(context)
                        .load(league.logoUrl)
                        .transform(RoundedCornersTransformation((screenDensity.toInt() * 60), 0))
                        .into(h.teamLogo)
            } else {
                // With an empty URL, the bundled default logo is resized to the same square and
                // given a corner radius equal to its full side length.
                Picasso.with(context)
                        .load(R.drawable.default_logo)
                        .resize(screenDensity.toInt() * 60, screenDensity.toInt() * 60)
                        .transform(RoundedCornersTransformation((screenDensity.toInt() * 60), 0))
                        .into(h.teamLogo)
            }
        }
        // Highlight the league that is currently selected
        h.rowLayout.setBackgroundColor(context.resources.getColor(R.color.white))
        // The background was reset to white just above, so a recycled row does not keep an old
        // highlight when its league is not the current one.
        if (teamData.current_league != null) {
            if (teamData.current_league.pf_key == league.pf_key)
                h.rowLayout.setBackgroundColor(context.resources.getColor(R.color.background_gradient_start))
        }
    }

    override fun getItemCount(): Int = userLeagues.size

    class LeagueViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var rowLayout: LinearLayout = v.findViewById(R.id.rowLayout)
        var teamLogo: ImageView = v.findViewById(R.id.leagueImage)
        var leagueAction: ImageView = v.findViewById(R.id.leagueAction)
        /**
         * This is read in the constructor, before any bind runs, so it holds the layout's original
         * action drawable for later restores.
         */
        val actionIcon = leagueAction.drawable
        var autoPilotIcon: ImageView = v.findViewById(R.id.autoPilotIcon)
        var teamName: TextView = v.findViewById(R.id.teamName)
        var leagueInfo: TextView = v.findViewById(R.id.leagueInfo)
    }
}
