/*
 * Opens player cards from the player list and checks their views. The first test goes on to the
 * news page and recreates the activity, after which neither fragment may remain; the second reads
 * a pitcher's season WHIP box.
 */
package com.evdenor.playercards.fragments;

import android.view.ViewGroup;
import android.widget.TextView;
import com.evdenor.playercards.R;
import com.evdenor.testing.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FPPlayerCardFragmentTest {

    @Test
    public void tappedRankingOpensItsCardAndTheNewsPage() throws Exception {
        // No login steps are given, so the card is opened from App's default start.
        App app = new App("tap:nav_players", "tap:playerDetails");
        FPPlayerCardFragment card = app.fragment(FPPlayerCardFragment.class);
        assertTrue(card.isLoaded());
        assertEquals("Andre Fontaine", ((TextView) card.requireView().findViewById(R.id.playerNameTV)).getText().toString());
        assertFalse(card.getPlayer().getNews().isEmpty());

        app.steps("tap:View All Player News");
        // fragment() throws an AssertionError when no news page is shown, so this call alone
        // checks that it opened.
        app.fragment(FPPlayerCardNewsFragment.class);

        // The system recreates the screen (process restore): the card and its news page, restored without their
        // data, close instead of crashing.
        app.device.top().recreate();
        // Lets the recreated activity settle before its fragments are listed.
        app.steps("wait:100");
        assertTrue(app.activity().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof FPPlayerCardFragment || f instanceof FPPlayerCardNewsFragment));
    }

    @Test
    public void pitchersSeasonWhipIsWalksPlusHitsOverInnings() throws Exception {
        App app = new App("tap:nav_players", "tap:PITCHERS", "tap:playerDetails", "tap:Season");
        FPPlayerCardFragment card = app.fragment(FPPlayerCardFragment.class);
        assertEquals("Gavin Strome", ((TextView) card.requireView().findViewById(R.id.playerNameTV)).getText().toString());
        // The seventh child of statBoxHolderLL, index 6, is the WHIP box; App.texts joins each
        // text under it with a newline after each.
        ViewGroup boxes = card.requireView().findViewById(R.id.statBoxHolderLL);
        // 2021: (28 BB + 74 H) / 98.1 IP = 1.04; with earned runs (30) for walks it would be 1.06.
        assertEquals("1.04\nWHIP\n", App.texts(boxes.getChildAt(6)));
    }
}
