/*
 * Builds a scrollable chooser of players for either adding or dropping, depending on the isAddDrop
 * flag passed in the fragment arguments. onCreateView reads the add list, drop list and currently
 * selected player from the arguments, stores the screen density, sets the header text and then
 * calls printPlayers. printPlayers groups the active list by position_id and appends a header row,
 * player rows and separator lines to player_chooser_ll. Tapping a row's button posts an
 * AddDropPlayerEvent carrying that player and the mode on team_data.bus, so a listener elsewhere
 * handles the actual choice.
 */
package com.evdenor.myplaybookmlb.WaiverAssistant;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.BaseFragment;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.customobjects.AddDropPlayer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class WaiverAssistantSelectionFragment extends BaseFragment {

    private RelativeLayout view;

    LinearLayout player_chooser_ll;
    TextView header_tv;
    TextView subheader_tv;

    /**
     * Both lists start empty and are replaced only when the matching argument is present, so a
     * missing key leaves an empty list and printPlayers then draws nothing.
     */
    ArrayList<AddDropPlayer> addPlayers = new ArrayList<>();
    ArrayList<AddDropPlayer> dropPlayers = new ArrayList<>();
    /**
     * Stays null unless passed in; printPlayers checks for null before comparing ids, so no row is
     * highlighted in that case.
     */
    AddDropPlayer selected_player;
    /**
     * True means add mode and false means drop mode; it selects both the header text and which of
     * the two lists is shown.
     */
    boolean isAddDrop = true;
    /**
     * Defaults to 1 until onCreateView reads the display metrics, and every pixel size in
     * printPlayers and getLine is a dp value multiplied by it.
     */
    float screenDensity = 1;

    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = (RelativeLayout) inflater.inflate(R.layout.waiver_assistant_selection_fragment, container, false);
        player_chooser_ll = (LinearLayout) view.findViewById(R.id.player_chooser_ll);
        header_tv = (TextView) view.findViewById(R.id.header_tv);
        subheader_tv = (TextView) view.findViewById(R.id.subheader_tv);

        if(getArguments() != null)
        {
            if(getArguments().getSerializable("addPlayers") != null)
                addPlayers = (ArrayList<AddDropPlayer>) getArguments().getSerializable("addPlayers");
            if(getArguments().getSerializable("dropPlayers") != null)
                dropPlayers = (ArrayList<AddDropPlayer>)getArguments().getSerializable("dropPlayers");
            if(getArguments().getSerializable("selected_player") != null)
                selected_player = (AddDropPlayer)getArguments().getSerializable("selected_player");

            // Bundle.getBoolean returns false for a missing key, so arguments without "isAddDrop"
            // switch the screen to drop mode, while a null Bundle keeps the default of true.
            isAddDrop = getArguments().getBoolean("isAddDrop");
        }

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // This must run before printPlayers, because printPlayers and getLine size every view from
        // this value.
        screenDensity = metrics.density;

        if(!isAddDrop) {
            header_tv.setText("DROP PLAYER");
            subheader_tv.setText("Select player to drop");
        } else {
            header_tv.setText("ADD PLAYER");
            subheader_tv.setText("Select player to add");
        }
        // printPlayers appends to player_chooser_ll without clearing it, so each call adds another
        // full copy of the rows.
        printPlayers();
        return view;
    }

    public void printPlayers()
    {

        //list each table_data header
        ArrayList<TableData> tableDataList = new ArrayList<TableData>();
        ArrayList<AddDropPlayer> players = (isAddDrop) ? addPlayers : dropPlayers;
        String[] positions = new String[] {"C", "1B", "2B", "3B", "SS", "OF", "SP", "RP"};

        // Groups players by position_id in order of first appearance, scanning the existing groups
        // linearly; for input SP, C, SP the result is two groups, SP with two players then C with
        // one.
        for (AddDropPlayer player: players) {
            boolean found = false;
            for(TableData tableData:tableDataList)
                if(tableData.position.equals(player.position_id))
                {
                    found = true;
                    tableData.players.add(player);
                    break;
                }
            if(!found)
            {
                TableData tableData = new TableData();
                tableData.position = player.position_id;
                tableData.players = new ArrayList<AddDropPlayer>();
                tableData.players.add(player);
                tableDataList.add(tableData);
            }
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        int section = 0;
        //print the players
        for(TableData tableData:tableDataList)
        {
            // Section header is 24dp tall, so at density 2.0 it is 48px, and at 1.5 it is 36px
            // because the cast truncates.
            RelativeLayout holder = new RelativeLayout(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(24 * screenDensity));
            holder.setLayoutParams(lp);

            TextView tv = new TextView(getActivity());
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            tv.setLayoutParams(rp);
            tv.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            tv.setTextSize(12);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setText(tableData.position);
            tv.setTextColor(Color.parseColor("#0075ff"));
            tv.setPadding((int)(30 * screenDensity), 0, 0, 0);

            holder.addView(tv);

            // Column label is 60dp wide and pinned to the right edge with a 98dp right margin, so
            // it sits to the left of whatever the row layout places in that space.
            tv = new TextView(getActivity());
            rp = new RelativeLayout.LayoutParams((int)(60 * screenDensity), RelativeLayout.LayoutParams.MATCH_PARENT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rp.setMargins(0,0,(int)(98 * screenDensity), 0);
            tv.setLayoutParams(rp);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);
            tv.setText("VBR");
            tv.setTextColor(Color.parseColor("#B4B4B4"));
            holder.addView(tv);

            //position row
            holder.addView(getLine(Color.parseColor("#d7d7d7"),false));

            // section is checked before it is incremented, so only the first group's header also
            // gets a top line; later headers rely on the bottom line of the row above.
            if(section++ == 0)
                holder.addView(getLine(Color.parseColor("#d7d7d7"),true));
            player_chooser_ll.addView(holder);

            //if there are no players to suggest in this position, filler message
            if(tableData.players.size() == 0)
            {
                tv = new TextView(getActivity());
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(63 * screenDensity));
                tv.setLayoutParams(lp);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#5E5E5E"));
                tv.setTextSize(13);
                tv.setText("There are no recommended " + tableData.position + "s to add");
                player_chooser_ll.addView(tv);
                player_chooser_ll.addView(getLine(Color.parseColor("#d7d7d7"),false));
            }

            // player is final so the click listener below can capture it for that row.
            for(final AddDropPlayer player:tableData.players) {
                View player_row = inflater.inflate(R.layout.waiver_assistant_row, (ViewGroup) player_chooser_ll, false);
                player_chooser_ll.addView(player_row);


                ImageView image = (ImageView)player_row.findViewById(R.id.player_image);
                // Falls back to a fixed placeholder image when the player's square image URL is
                // null or empty.
                String url = (player.getSquare_image_url() == null || player.getSquare_image_url().equals("")) ? "https://images.example/images/photo_missing_square.jpg" : player.getSquare_image_url();
                // Picasso loads the image asynchronously into the row's ImageView and rounds its
                // corners with a 48dp radius and no margin.
                Picasso.with(getActivity()).load(url).transform(new RoundedCornersTransformation((int)(48 * screenDensity), 0)).into(image);
                ((TextView)player_row.findViewById(R.id.player_name_tv)).setText(player.getPlayer_name());
                ((TextView)player_row.findViewById(R.id.player_details_tv)).setText(player.team_id + " - " + player.full_position_id);

                TextView percent_tv = (TextView) player_row.findViewById(R.id.expert_percent_tv);
                RelativeLayout expert_percent_rl = (RelativeLayout) player_row.findViewById(R.id.expert_percent_rl);
                Button add_drop_btn = (Button)player_row.findViewById(R.id.add_drop_btn);
                percent_tv.setText("");
                // A percent of 0 leaves the text blank rather than showing "0".
                if(player.percent != 0)
                    percent_tv.setText(player.percent + "");

                // Players are matched by player_id, so the highlighted row is whichever entry has
                // the same id as the passed-in selected_player, even if it is a different object.
                if(selected_player != null &&player.player_id  == selected_player.player_id)
                {
                    add_drop_btn.setBackgroundColor(Color.parseColor("#666666"));
                    add_drop_btn.setText("SELECTED");
                    player_row.setBackgroundColor(Color.parseColor("#fefff0"));
                }


                // This runs after the selection check, so in drop mode a selected player's button
                // keeps the grey background but its text changes from "SELECTED" back to "DROP".
                if(!isAddDrop)
                    add_drop_btn.setText("DROP");

                // Each tap posts a new event holding this row's player and the isAddDrop value at
                // the time of the tap.
                add_drop_btn.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        AddDropPlayerEvent event = new AddDropPlayerEvent();
                        event.player = player;
                        event.isAddDrop = isAddDrop;
                        team_data.bus.post(event);
                    }
                });

                player_chooser_ll.addView(getLine(Color.parseColor("#d7d7d7"),false));
            }
        }
    }

    /**
     * Returns a 1dp horizontal strip in the given color, with a RelativeLayout rule that aligns it
     * to the top of its parent when topline is true and to the bottom otherwise.
     */
    public RelativeLayout getLine(int color, boolean topline)
    {
        RelativeLayout line = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(1 * screenDensity));
        if(topline)
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        else
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        line.setLayoutParams(lp);
        line.setBackgroundColor(color);
        return line;
    }

    /**
     * Payload posted on team_data.bus when a row's button is tapped; player is the tapped entry
     * and isAddDrop tells the receiver which list it came from.
     */
    public class AddDropPlayerEvent{
        public AddDropPlayer player;
        public boolean isAddDrop;
    }
}
