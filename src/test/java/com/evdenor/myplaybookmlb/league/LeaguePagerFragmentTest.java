package com.evdenor.myplaybookmlb.league;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evdenor.myplaybookmlb.LeagueTransactionFragment;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TradeAnalyzer.TradeAnalyzerFinalFragment;
import com.evdenor.testing.App;
import com.evdenor.testing.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The demo user's League tab: power rankings, and transactions whose rows open the past trade. */
@RunWith(RobolectricTestRunner.class)
public class LeaguePagerFragmentTest {
    private static final String[] DEMO_LEAGUE = {"tap:loginButtonView", "type:emailET=demo", "tap:goBtn",
            "type:passwordET=demo1234", "tap:loginBtn", "tap:nav_league"};

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void powerRankingsListTeamsByRankAndMarkTheUsersTeam() throws Exception {
        App app = new App(DEMO_LEAGUE);
        LinearLayout rows = app.fragment(PowerRankingsFragment.class).getView().findViewById(R.id.power_rankings_inner_ll);
        Backend.waitFor(() -> rows.getChildCount() > 0);
        assertEquals(4, rows.getChildCount());
        assertEquals("1 Demo Sluggers 71", text(rows.getChildAt(0), R.id.rank_tv) + " " + text(rows.getChildAt(0), R.id.team_name_tv) + " " + text(rows.getChildAt(0), R.id.score_tv));
        assertEquals("4 Peach State Pitch 47", text(rows.getChildAt(3), R.id.rank_tv) + " " + text(rows.getChildAt(3), R.id.team_name_tv) + " " + text(rows.getChildAt(3), R.id.score_tv));
        assertEquals(Color.parseColor("#fffcee"), ((ColorDrawable) rows.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void tradeRowShowsEachSideAndOpensThePastTrade() throws Exception {
        App app = new App(DEMO_LEAGUE).steps("tap:Transactions");
        View list = app.fragment(LeagueTransactionFragment.class).getView();
        Backend.waitFor(() -> list.findViewById(R.id.teamNameP1View) != null);
        View row = (View) list.findViewById(R.id.teamNameP1View).getParent();
        while (row.findViewById(R.id.teamNameP2View) == null) row = (View) row.getParent();
        assertEquals("Demo Sluggers: L. Prescott\nSF | SP; Gotham Grinders: C. Lindqvist\nLAD | SP",
                text(row, R.id.teamNameP1View) + ": " + text(row, R.id.firstP1TextView) + "; " + text(row, R.id.teamNameP2View) + ": " + text(row, R.id.firstP2TextView));
        assertEquals(View.GONE, row.findViewById(R.id.secondP1TextView).getVisibility());
        app.steps("tap:Trade");
        TradeAnalyzerFinalFragment past = app.fragment(TradeAnalyzerFinalFragment.class);
        assertEquals("1033|1027|1", past.getArguments().getString("trade_for_players") + "|" + past.getArguments().getString("trade_away_players") + "|" + past.getArguments().getString("isPast"));
    }
}
