/*
 * Shows the teams in si.league_teams as a list, one row each with league name, team name and a
 * sport icon, and reacts to a tap on a row. onCreateView inflates the layout and stores listView,
 * then onViewCreated sets the title and calls updateListView, which builds the adapter. A tap
 * passes the team at that position to onLeagueSelected when it is set, and otherwise to
 * launchFinalImport. updateListView dereferences listView with !!, so it must not run before
 * onCreateView.
 */
package com.evdenor.fp_import

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdenor.fp_import.classes.FPImportConfigSport
import com.evdenor.fp_import.classes.FPImportLeagueTeam

/**
 * @hide
 */
class FPImportLeagueSelectTeamFragment internal constructor() :
    FPImportBaseFragment() {
    /**
     * Assigned in onCreateView and null before that; updateListView uses it with !!.
     */
    var listView: ListView? = null
    /**
     * When left null, tapping a row calls launchFinalImport with the same team instead.
     */
    var onLeagueSelected: ((FPImportLeagueTeam) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View =
            inflater.inflate(R.layout.fp_team_import_select_team, container, false)
        listView = rootView.findViewById(R.id.list_view)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle("Select League")
        updateListView()
    }

    fun updateListView() {
        // toTypedArray copies the list at call time, so the rows reflect si.league_teams as it was
        // when updateListView last ran; the click handler below reads si.league_teams by position
        // instead of this array.
        val teams: Array<FPImportLeagueTeam?> = si.league_teams.toTypedArray()
        val adapter: ArrayAdapter<FPImportLeagueTeam> = object : ArrayAdapter<FPImportLeagueTeam>(
            ctx, android.R.layout.simple_list_item_1, teams
        ) {
            override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): android.view.View {
                // Rows are recycled, so a new row is inflated only when no old view is offered for
                // reuse.
                var convertView: View? = convertView
                if (convertView == null) {
                    convertView = android.view.LayoutInflater.from(context)
                        .inflate(R.layout.fp_import_team_select_row, parent, false)
                }
                val leagueNameTV: TextView? =
                    convertView?.findViewById(R.id.leagueNameTV)
                val leagueTeamTV: TextView? =
                    convertView?.findViewById(R.id.leagueTeamTV)
                val sportIV: ImageView? =
                    convertView?.findViewById(R.id.sportIV)
                val bottomLineRL: RelativeLayout? =
                    convertView?.findViewById(R.id.bottomLineRL)
                val team: FPImportLeagueTeam? = teams[position]

                // Set defaults and hide the divider on the last row
                if (leagueNameTV != null) leagueNameTV.text = "-"
                if (leagueTeamTV != null) leagueTeamTV.text = "-"
                // Both branches set visibility because a recycled row may arrive with the divider
                // hidden; with 3 teams, position 2 hides it and positions 0 and 1 show it.
                if (position == teams.size - 1) {
                    if (bottomLineRL != null) bottomLineRL.visibility = View.GONE
                } else {
                    if (bottomLineRL != null) bottomLineRL.visibility = View.VISIBLE
                }


                // Set Values
                if (team != null) {
                    // A name replaces the "-" default only when it is non-null, so a team without
                    // a leagueName shows "-" rather than text left over from a recycled row.
                    val leagueName = team.leagueName
                    if (leagueName != null && leagueNameTV != null) {
                        leagueNameTV.text = leagueName
                    }
                }
                if (team != null) {
                    val teamName = team.teamName
                    if (teamName != null && leagueTeamTV != null) {
                        leagueTeamTV.text = teamName
                    }
                }
                // Only mlb and nfl set an icon; for any other sport the ImageView keeps whatever
                // image the inflated or recycled row already had.
                if (configuration.sport === FPImportConfigSport.mlb) {
                    sportIV?.setImageResource(R.drawable.mlb_icon)
                } else if (configuration.sport === FPImportConfigSport.nfl) {
                    sportIV?.setImageResource(R.drawable.nfl_icon)
                }

                // Handle Clicks
                if (convertView != null) {
                    val holderLL: LinearLayout? =
                        convertView.findViewById(R.id.holderLL)
                    if (holderLL != null) {
                        // The listener is set again on every getView call, so a recycled row
                        // reports its current position and not the one it was first built for.
                        holderLL.setOnClickListener {
                            if (onLeagueSelected != null) {
                                onLeagueSelected!!(si.league_teams.get(position))
                            } else {
                                launchFinalImport(si.league_teams.get(position))
                            }
                        }
                    }
                }
                return convertView!!
            }
        }
        listView!!.setAdapter(adapter)
    }
}
