/*
 * Fills the dashboard list with players whose ids the current league lists as owned or taken,
 * grouped into position sections. Players with a positive vbr are read from the default Realm,
 * sorted with NewRankingsFragment.PlayerComparator, filtered by league membership and bucketed by
 * position, keeping the first five per bucket. Each displayed section gets a header row followed
 * by its players in striped colors, and a click listener opens the player card for rows that are
 * not headers.
 */
package com.evdenor.myplaybookmlb.players;

import android.view.View;
import android.widget.AdapterView;

import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.NewMainActivity;
import com.evdenor.myplaybookmlb.TopAvailableFragment;
import com.evdenor.myplaybookmlb.myplaybook.NewRankingsFragment;
import com.evdenor.myplaybookmlb.realm.Player;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class TopTakenFragment extends TopAvailableFragment {



    @Override
    public void updateData() {


        // Everything below, including attaching the click listener, runs only while hasLoaded is
        // false.
        if (hasLoaded == false) {
            Helpers.getWeek(getActivity());
            Realm realm = Realm.getDefaultInstance();
            RealmResults<Player> players_r = null;

            // Only players whose vbr is above zero are candidates, so a player at 0 or below never
            // appears even if owned.
            players_r = realm.where(Player.class).greaterThan("vbr", 0).findAll();


            // Copied into an ArrayList so the players can be ordered in memory with a Java
            // comparator before grouping.
            ArrayList<Player> players = new ArrayList<Player>();

            for (Player p : players_r) {
                players.add(p);
            }

            // Sorting first makes the per-position cap keep the first five players in comparator
            // order.
            Collections.sort(players, new NewRankingsFragment.PlayerComparator());

            String[] positions = {"QB", "RB", "WR", "TE", "K", "DST", "DL", "LB", "DB"};

            HashMap<String, ArrayList<Player>> p_pos = new HashMap<>();
            for (Player p : players) {
                // A player qualifies if its id is in either the owned or the taken list of the
                // current league.
                if (team_data.current_league.getOwned().contains(p.realmGet$player_id()) || team_data.current_league.getTaken().contains(p.realmGet$player_id())) {

                    // Group defensive positions without changing the stored player
                    String position = p.realmGet$position_id();
                    if ((position.equals("DE")) || (position.equals("DT"))) {
                        position = "DL";
                    } else if ((position.equals("S")) || (position.equals("CB"))) {
                        position = "DB";
                    }

                    // The first qualifying player at a position creates that bucket.
                    if (p_pos.get(position) == null) {
                        ArrayList<Player> is = new ArrayList<Player>();
                        is.add(p);
                        p_pos.put(position, is);
                    } else {
                        // Later players are added only while the bucket holds fewer than five, so
                        // a sixth DL player is dropped.
                        if (p_pos.get(position).size() < 5) {
                            p_pos.get(position).add(p);
                        }

                    }
                }
            }

            // The fixed positions array sets the section order; buckets keyed by any other
            // position are never shown, and a listed position with no bucket gets no header.
            for (String position : positions) {
                if (p_pos.get(position) != null) {
                    // Header row: a new Player carrying only the section name, with player_id 0 so
                    // the click handler ignores it.
                    Player player = new Player();
                    player.realmSet$position_id(position);
                    player.realmSet$player_id(0);
                    adapter.addItem(player);

                    // Reset per section so every section starts on #F7F7F7: rows 0, 2 and 4 get
                    // #F7F7F7, and rows 1 and 3 get #FFFFFF.
                    int counter = 0;

                    for (Player p : p_pos.get(position)) {
                        adapter.addItem(p);

                        if (counter % 2 == 0) {
                            adapter.colors.put(p.realmGet$player_id() + "", "#F7F7F7");
                        } else {
                            adapter.colors.put(p.realmGet$player_id() + "", "#FFFFFF");
                        }

                        counter += 1;
                    }
                }
            }


            dashboard_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The clicked position indexes adapter.mData directly.
                    Player p = adapter.mData.get(i);

                    if (p.realmGet$player_id() == 0) {
                        return;
                    } else {
                        // getActivity returns null when the fragment is detached, so the card only
                        // opens while the fragment is attached.
                        if (getActivity() != null) {
                            ((NewMainActivity) getActivity()).displayPlayerCard(p.realmGet$player_id() + "");
                        }
                    }
                }
            });


        }

    }
}
