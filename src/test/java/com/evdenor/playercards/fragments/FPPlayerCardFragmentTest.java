package com.evdenor.playercards.fragments;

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
        App app = new App("tap:nav_players", "tap:playerDetails");
        FPPlayerCardFragment card = app.fragment(FPPlayerCardFragment.class);
        assertTrue(card.isLoaded());
        assertEquals("Andre Fontaine", ((TextView) card.requireView().findViewById(R.id.playerNameTV)).getText().toString());
        assertFalse(card.getPlayer().getNews().isEmpty());

        app.steps("tap:View All Player News");
        app.fragment(FPPlayerCardNewsFragment.class);
    }
}
