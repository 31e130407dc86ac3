/*
 * Base adapter over a player list that it keeps by reference, so the owner fills or clears that
 * list and then calls notifyDataSetChanged to refresh. Each row is bound through view binding,
 * reusing a recycled view when one is offered. The row's button copies the player into a plain
 * AddDropPlayer and posts it on the TeamData bus for whichever screen is registered.
 */
package com.evdenor.myplaybookmlb.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.customobjects.AddDropPlayer;
import com.evdenor.myplaybookmlb.databinding.WaiverAssistantSearchRowBinding;
import com.evdenor.myplaybookmlb.realm.Player;

import java.util.ArrayList;

/**
 * Rows of the waiver assistant player search. The row's button posts a SearchAddDropPlayerEvent
 * naming the player to add.
 */
public class WaiverAssistantPlayerSearchAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Player> players;

    public WaiverAssistantPlayerSearchAdapter(Context context, ArrayList<Player> players) {
        this.context = context;
        // Not copied: changes the caller makes to the list show up after the next notify.
        this.players = players;
    }

    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public Object getItem(int position) {
        return players.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // bind reuses a recycled row's views instead of inflating a new row.
        WaiverAssistantSearchRowBinding row = convertView == null
                ? WaiverAssistantSearchRowBinding.inflate(LayoutInflater.from(context), parent, false)
                : WaiverAssistantSearchRowBinding.bind(convertView);
        final Player p = players.get(position);
        row.playerNameTv.setText(p.getPlayer_name());
        // Shows the team, then the eligible positions: team "NYY" with positions "SS" shows as
        // "NYY - SS".
        row.playerPositionTv.setText(p.realmGet$team_id() + " - " + p.getEligiblePositionId());
        // The listener is set on every bind, so a recycled row posts its current player rather
        // than an earlier one.
        row.addDropBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event gets a plain copy of the player's fields rather than the Realm object;
                // percent takes the vbr value.
                AddDropPlayer player = new AddDropPlayer();
                player.player_id = p.realmGet$player_id();
                player.player_name = p.getPlayer_name();
                player.team_id = p.realmGet$team_id();
                player.position_id = p.realmGet$position_id();
                player.full_position_id = p.getEligiblePositionId();
                player.square_image_url = p.realmGet$square_image_url();
                player.percent = p.realmGet$vbr();
                SearchAddDropPlayerEvent event = new SearchAddDropPlayerEvent();
                event.player = player;
                TeamData.getInstance().bus.post(event);
            }
        });
        return row.getRoot();
    }

    /**
     * Bus payload naming the player picked to add.
     */
    public static class SearchAddDropPlayerEvent {
        public AddDropPlayer player;
    }
}
