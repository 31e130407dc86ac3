/*
 * Lists every team stored in `si.league_teams` by the login step as one row in a `LinearLayout`,
 * with the team name, the league name and a button that starts the final import for that team.
 */
package com.evdenor.myplaybookmlb.teamimport;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.realm.Player;

import java.util.ArrayList;

public class ImportTeamSelectTeam extends ImportBaseFragment {

    ArrayList<Player> players = new ArrayList<Player>();
    LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (si == null) {
            si = CurrentSiteImport.getInstance();
        }
        RelativeLayout v = (RelativeLayout) inflater.inflate(R.layout.team_import_select_team, container, false);
        list = (LinearLayout) v.findViewById(R.id.list);

        updateListView();

        return v;
    }

    void updateListView() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        int x = 0;
        // Rows follow the order of `si.league_teams`, and the button of each row indexes back into
        // that list.
        for (final ImportLeagueTeam t : si.league_teams) {
            View v = inflater.inflate(R.layout.import_import_row, list, false);
            // Rows alternate colours by index: 0 and 2 are white, and 1 is `#f7f7f7`.
            if(x%2 == 0) {
                v.setBackgroundColor(Color.WHITE);
            } else {
                v.setBackgroundColor(Color.parseColor("#f7f7f7"));
            }
            TextView tv = (TextView) v.findViewById(R.id.label_tv);
            tv.setText(t.teamName);
            tv = (TextView) v.findViewById(R.id.sub_label_tv);
            tv.setText(t.leagueName);
            // The post-increment captures the index before it advances: the first row gets `loc` 0
            // and leaves `x` at 1, so each listener keeps its own row.
            final int loc = x++;
            Button b = (Button) v.findViewById(R.id.row_btn);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchFinalImport(si.league_teams.get(loc));
                }
            });
            list.addView(v);
        }
    }
}
