/*
 * Walks the logged-in demo user to the trade screen with App steps and picks a team, then players
 * to receive and to give away. The analyze button stays disabled until both sides hold a pick. The
 * test then reads the server's analysis on the final fragment.
 */
package com.evdenor.myplaybookmlb.TradeAnalyzer;

import androidx.appcompat.app.AlertDialog;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.testing.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TradeAnalyzerFirstFragmentTest {

    @Test
    public void bothSidesPickedShowTheServersAnalysis() throws Exception {
        // App.LOGIN starts with the demo user already logged in.
        App app = new App(App.LOGIN).steps("tap:nav_players", "tap:Trade");
        TradeAnalyzerFirstFragment first = app.fragment(TradeAnalyzerFirstFragment.class);
        assertFalse(first.requireView().findViewById(R.id.analyze_btn).isEnabled());

        app.steps("tap:for_btn", "tap:team_btn");
        assertEquals(3, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount()); // each other team once
        app.steps("tap:Gotham Grinders", "tap:Pete Oyelaran", "tap:action_done",
                "tap:away_btn", "tap:Isaac Moravec", "tap:Isaac Moravec", "tap:action_done");
        assertFalse(first.requireView().findViewById(R.id.analyze_btn).isEnabled()); // picked and unpicked: nothing to give away
        // Picking him once more fills both sides and enables the analyze button.
        app.steps("tap:away_btn", "tap:Isaac Moravec", "tap:action_done", "tap:analyze_btn");
        TradeAnalyzerFinalFragment analysis = app.fragment(TradeAnalyzerFinalFragment.class);
        String shown = App.texts(analysis.requireView());
        assertTrue(shown.contains("This trade helps you: you gain pitching depth for little hitting."));
        assertTrue(shown.contains("+66.3%") && shown.contains("+71.8%")); // both teams' scores
        // The power rankings read rank, team and score in order, one text per line.
        assertTrue(shown.contains("Power Rankings\n1\nBay Bombers\n74.0\n2\nDemo Sluggers\n71.8"));
        assertTrue(shown.contains("Your K ranking will move up one spot from 3 to 2"));
    }
}
