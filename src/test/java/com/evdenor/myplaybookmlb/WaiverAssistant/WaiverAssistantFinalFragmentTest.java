/*
 * Opens the demo user's league transactions and finds the row for another team's past add/drop. It
 * opens that row's analysis and checks the server's verdict, the percent change, the player shown
 * and the pitching projection columns.
 */
package com.evdenor.myplaybookmlb.WaiverAssistant;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdenor.myplaybookmlb.LeagueTransactionFragment;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.testing.App;
import com.evdenor.testing.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WaiverAssistantFinalFragmentTest {

    @Test
    public void pastAddDropOfAnotherTeamShowsThatTeamsAnalysis() throws Exception {
        App app = new App(App.LOGIN).steps("tap:nav_league", "tap:Transactions");
        RecyclerView list = app.fragment(LeagueTransactionFragment.class).requireView().findViewById(R.id.transactionRecyclerView);
        // The list fills only after the server answers.
        Backend.waitFor(() -> list.getChildCount() > 0);
        // Scrolling to position 2 lays out the row that is searched for next.
        list.scrollToPosition(2);
        app.steps("wait:100");
        View row = null;
        // Only laid-out children are searched, and the last match wins. If no row matches, row
        // stays null and the click below throws.
        for (int i = 0; i < list.getChildCount(); i++) if (App.texts(list.getChildAt(i)).contains("Peach State Pitch")) row = list.getChildAt(i);
        row.performClick();
        app.steps("wait:100");
        View analysis = app.fragment(WaiverAssistantFinalFragment.class).requireView();
        TextView verdict = analysis.findViewById(R.id.bad_pick_tv);
        // The verdict text fills in after the analysis request returns.
        Backend.waitFor(() -> verdict.getText().length() > 0);
        // The move was Peach State Pitch's (team 4): the server analyses it for that team.
        assertEquals("This change is not enough to move your team in the power rankings.", verdict.getText().toString());
        assertEquals("+0.6%", ((TextView) analysis.findViewById(R.id.transaction_tv)).getText().toString());
        assertTrue(App.texts(analysis).contains("Eli Marchetti"));
        // Both are SP, so the projections are pitching ones: Marchetti's ROS 8.3 W, 3.47 ERA, 1.18 WHIP.
        assertEquals("8", ((TextView) analysis.findViewById(R.id.player_projections_player1_column2)).getText().toString());
        assertEquals("3.47", ((TextView) analysis.findViewById(R.id.player_projections_player1_column5)).getText().toString());
        assertEquals("1.18", ((TextView) analysis.findViewById(R.id.player_projections_player1_column6)).getText().toString());
    }
}
