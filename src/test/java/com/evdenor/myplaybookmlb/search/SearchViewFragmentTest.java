/*
 * Drives the player rankings search with App steps in one run: a typed part of a name must list at
 * least one player, each name holding it, and a string no name holds must list nothing.
 */
package com.evdenor.myplaybookmlb.search;

import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.testing.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchViewFragmentTest {

    @Test
    public void partOfANameListsItsPlayersAndNoMatchNone() throws Exception {
        App app = new App(App.LOGIN).steps("tap:nav_players", "tap:action_search_rankings", "type:searchView=ELL");
        SearchViewFragment search = app.fragment(SearchViewFragment.class);
        assertFalse(search.getPlayers().isEmpty());
        // The test lowercases each name, so the typed ELL matches names spelled with any case.
        for (Player p : search.getPlayers()) assertTrue(p.getPlayer_name().toLowerCase().contains("ell"));

        app.steps("type:searchView=zzq");
        assertTrue(app.fragment(SearchViewFragment.class).getPlayers().isEmpty());
    }
}
