/*
 * Drives the League tab through the App helper's scripted steps and checks each page's rows
 * against the expected demo data. Most tests start from DEMO_LEAGUE, which logs in with the demo
 * email and password and opens the League tab; the paid analyzer test logs in with App.LOGIN and
 * raises the level itself. Rows are filled in after the screen appears, so each test polls with
 * Backend.waitFor before reading them, and reads each label through the text helper. App.setLevel
 * is static and is reset after every test, so a level one test gives does not carry into the next.
 */
package com.evdenor.myplaybookmlb.league;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdenor.myplaybookmlb.InAppPurchasesFirstActivity;
import com.evdenor.myplaybookmlb.LeagueAnalyzerFragment;
import com.evdenor.myplaybookmlb.LeagueTransactionFragment;
import com.evdenor.myplaybookmlb.ui.RestrictedAccessFragment;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TradeAnalyzer.TradeAnalyzerFinalFragment;
import com.evdenor.testing.App;
import com.evdenor.testing.Backend;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The demo user's League tab: power rankings, transactions whose rows open the past trade, and the league analyzer. */
@RunWith(RobolectricTestRunner.class)
public class LeaguePagerFragmentTest {
    /**
     * Steps replayed in order by App: log in through the email screen, then open the League tab; a
     * test that needs another page adds its own steps after these.
     */
    private static final String[] DEMO_LEAGUE = {"tap:loginButtonView", "type:emailET=demo", "tap:goBtn",
            "type:passwordET=demo1234", "tap:loginBtn", "tap:nav_league"};


    @After
    public void basicAgain() {
        App.setLevel("");
    }

    /**
     * Reads the TextView with that id inside v; if the id is absent, findViewById gives null,
     * getText throws, and the test ends there.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void powerRankingsListTeamsByRankAndMarkTheUsersTeam() throws Exception {
        App app = new App(DEMO_LEAGUE);
        LinearLayout rows = app.fragment(PowerRankingsFragment.class).getView().findViewById(R.id.power_rankings_inner_ll);
        // The ranking rows are added after the page shows, so the count is checked only once the
        // first row is there; checking at once could see zero.
        Backend.waitFor(() -> rows.getChildCount() > 0);
        assertEquals(4, rows.getChildCount());
        assertEquals("1 Demo Sluggers 71", text(rows.getChildAt(0), R.id.rank_tv) + " " + text(rows.getChildAt(0), R.id.team_name_tv) + " " + text(rows.getChildAt(0), R.id.score_tv));
        assertEquals("4 Peach State Pitch 47", text(rows.getChildAt(3), R.id.rank_tv) + " " + text(rows.getChildAt(3), R.id.team_name_tv) + " " + text(rows.getChildAt(3), R.id.score_tv));
        // Row 0 is the user's own team, and its background carries the highlight colour that marks
        // it apart from the other rows.
        assertEquals(Color.parseColor("#fffcee"), ((ColorDrawable) rows.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void tradeRowShowsEachSideAndOpensThePastTrade() throws Exception {
        App app = new App(DEMO_LEAGUE).steps("tap:Transactions");
        View list = app.fragment(LeagueTransactionFragment.class).getView();
        Backend.waitFor(() -> list.findViewById(R.id.teamNameP1View) != null);
        // The team name's direct parent may hold only one side, so the walk climbs the ancestors
        // until one also holds the second team's name; that ancestor is the whole trade row.
        View row = (View) list.findViewById(R.id.teamNameP1View).getParent();
        while (row.findViewById(R.id.teamNameP2View) == null) row = (View) row.getParent();
        assertEquals("Demo Sluggers: L. Prescott\nSF | SP; Gotham Grinders: C. Lindqvist\nLAD | SP",
                text(row, R.id.teamNameP1View) + ": " + text(row, R.id.firstP1TextView) + "; " + text(row, R.id.teamNameP2View) + ": " + text(row, R.id.firstP2TextView));
        // Each side of this trade has a single player, so the second player line is hidden with
        // GONE rather than left empty.
        assertEquals(View.GONE, row.findViewById(R.id.secondP1TextView).getVisibility());
        app.steps("tap:Trade");
        TradeAnalyzerFinalFragment past = app.fragment(TradeAnalyzerFinalFragment.class);
        // The three arguments are joined with | so one assertion covers the players taken, the
        // players given and the isPast flag.
        assertEquals("1033|1027|1", past.getArguments().getString("trade_for_players") + "|" + past.getArguments().getString("trade_away_players") + "|" + past.getArguments().getString("isPast"));
        assertEquals("3", past.getArguments().getString("curTeamId")); // sent as team2Id: Gotham Grinders, not the user's team
    }

    @Test
    public void transactionsAreGroupedByTimeWithEachTeamsAddsAndDrops() throws Exception {
        App app = new App(DEMO_LEAGUE).steps("tap:Transactions");
        RecyclerView list = app.fragment(LeagueTransactionFragment.class).getView().findViewById(R.id.transactionRecyclerView);
        Backend.waitFor(() -> list.getChildCount() >= 2);
        // The adapter's count is checked, not the child count, because the RecyclerView lays out
        // only the rows that fit; waiting for two children only shows the list is bound.
        assertEquals(4, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Demo Sluggers: +N. Sorensen\nATL | 2B,OF -R. Halloway\nSF | 2B",
                text(first, R.id.teamAddNameView) + ": +" + text(first, R.id.firstAddTextView) + " -" + text(first, R.id.firstDropTextView));
        assertEquals(View.GONE, first.findViewById(R.id.secondAddTextView).getVisibility());
        assertEquals(null, list.getChildAt(1).findViewById(R.id.teamAddNameView)); // the next time's items are the trade
        app.steps("tap:Trade", "back"); // the list is built again when it comes back, each item once
        RecyclerView again = app.fragment(LeagueTransactionFragment.class).getView().findViewById(R.id.transactionRecyclerView);
        Backend.waitFor(() -> again.getChildCount() >= 2);
        // Four again, not eight, shows the items were not appended a second time on return.
        assertEquals(4, again.getAdapter().getItemCount());
    }

    @Test
    public void basicUserSeesTheRestrictedAnalyzerWithItsUpgradeButton() throws Exception {
        App app = new App(DEMO_LEAGUE).steps("tap:League Analyzer");
        // The return value is unused: app.fragment fails the test when that fragment is not shown,
        // so the call itself is the check. The level is basic here because the reset after the
        // previous test left it empty.
        app.fragment(RestrictedAccessFragment.class);
        app.steps("tap:upgrade_btn");
        assertEquals(InAppPurchasesFirstActivity.class, app.activity().getClass());
    }

    @Test
    public void paidUserSeesTheLeagueByHittersPitchersAndBench() throws Exception {
        App app = new App(App.LOGIN);
        // The level is raised after logging in but before the analyzer opens, so the analyzer is
        // built for a paid user.
        App.setLevel("mvp");
        app.steps("tap:nav_league", "tap:League Analyzer");
        View v = app.fragment(LeagueAnalyzerFragment.class).getView();
        LinearLayout hitters = v.findViewById(R.id.hitters_rankings_inner_ll);
        // Waits for exactly four rows; reading by index from a partly filled list would fail
        // below.
        Backend.waitFor(() -> hitters.getChildCount() == 4);
        assertEquals("Hitter Rankings", text(v, R.id.header_tv));
        assertEquals("2 Demo Sluggers 74.0", text(hitters.getChildAt(1), R.id.rank_tv) + " " + text(hitters.getChildAt(1), R.id.team_name_tv) + " " + text(hitters.getChildAt(1), R.id.score_tv));
        assertEquals(Color.parseColor("#fffcee"), ((ColorDrawable) hitters.getChildAt(1).getBackground()).getColor());
        app.steps("tap:PITCHERS");
        LinearLayout pitchers = v.findViewById(R.id.pitchers_rankings_inner_ll);
        // Visibility values are joined in: 0 is View.VISIBLE for the pitchers block and 8 is
        // View.GONE for the hitters block, so tapping PITCHERS swaps which one shows.
        assertEquals("Pitcher Rankings|0|8", text(v, R.id.header_tv) + "|" + v.findViewById(R.id.pitchers_rankings_ll).getVisibility() + "|" + v.findViewById(R.id.hitters_rankings_ll).getVisibility());
        assertEquals("1 Bay Bombers 66.0", text(pitchers.getChildAt(0), R.id.rank_tv) + " " + text(pitchers.getChildAt(0), R.id.team_name_tv) + " " + text(pitchers.getChildAt(0), R.id.score_tv));
    }
}
