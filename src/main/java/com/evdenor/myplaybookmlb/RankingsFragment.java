/*
 * Shows a sortable two-pane table of ranked players, filtered by position tab, projection period
 * and league availability. onCreateView builds the view once, and updateData then wires the
 * widgets (loadRankingsUI), queries Realm (loadPlayers) and draws the position tabs, the first
 * time only. loadPlayers turns each Player into a map of strings holding rank, matchup and
 * projected stats, doSort orders that list with PlayerComparator, and reloadAdapter gives one
 * shared list to both the name adapter and the stats adapter on the UI thread. The dialogs, the
 * period spinner, header taps and tab taps change shared fields such as projectionType,
 * availability, sort_key, sort_descending and curPos, then reload or re-sort. Event-bus page
 * changes trigger the first load and refresh the expert settings.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evdenor.myplaybookmlb.adapters.RankingsAdapter;
import com.evdenor.myplaybookmlb.adapters.RankingsDataAdapter;
import com.evdenor.myplaybookmlb.customobjects.User;
import com.evdenor.myplaybookmlb.realm.Game;
import com.evdenor.myplaybookmlb.realm.Player;
import com.evdenor.myplaybookmlb.realm.Stat;
import com.squareup.otto.Subscribe;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class RankingsFragment extends BaseFragment {
    public TextView player_header_tv, player_rank_tv, experts_count_tv;
    public LinearLayout header_ll, position_ll;
    MainActivity mActivity;
    public RelativeLayout view, position_list_arrow_rl, options_rl;
    public ListView name_list_view, data_list_view;
    public RankingsAdapter adapter;
    public RankingsDataAdapter data_adapter;
    /**
     * Rows shown by both adapters, one map per player, with string values keyed by names such as
     * "rank_val", "reverse_name", "Matchup" and the stat keys from addStats. After reloadAdapter
     * runs, this is the same list object that both adapters hold.
     */
    public ArrayList<HashMap<String, String>> players;
    public Button rank_btn, name_btn;
    public float screenDensity = 1;
    /**
     * curPos is the selected position tab and must match an entry of positions. sort_key is the
     * row-map key that PlayerComparator orders by.
     */
    public String curPos = "ALL", sort_key = "rank_val";
    public RelativeLayout.LayoutParams options_lp;
    /**
     * sort_descending is flipped when the active column is tapped again. default_sort is the
     * direction applied when a different column is picked; false means ascending, so rank 1 comes
     * first.
     */
    public boolean sort_descending = false, default_sort = false, showOptions = true, showScoring = true, showScoringOptions = true;
    public BaseFragment.ProjectionsType projectionType = ProjectionsType.ROS;
    /**
     * onCreateView replaces this list before the tabs are drawn. Each tab button's tag is its
     * index in this array, and position_listener uses that tag to look up the tab.
     */
    public String[] positions = {"ALL", "QB", "RB", "WR", "TE", "FLEX", "K", "DST"};
    boolean isMain = false, isPassedPosition = false;
    /**
     * Availability codes chosen in the dialogs: 0 is the user's own players, 1 is taken and 2 is
     * available. loadPlayers compares each player's ownership status against this list.
     */
    public ArrayList<Integer> availability = new ArrayList<>();
    public boolean useExpert = false;
    /**
     * showVBR switches both the Realm ranking field and the rank column to the "vbr" value. It is
     * set only when the current league's own team has players.
     */
    public boolean isRankings = true, showVBR = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means the fragment can only be attached to a MainActivity; any other host
        // throws ClassCastException here.
        mActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The fragment registers with the bus on every onCreateView, and onDestroyView unregisters
        // it, so getPageChange only receives events while a view exists.
        team_data.bus.register(this);

        // The view is inflated once and kept in a field. When the fragment's view is recreated
        // later, the existing layout is returned as it is and none of the setup below runs again.
        if (view == null) {
            view = (RelativeLayout) inflater.inflate(R.layout.rankings_fragment_layout, container, false);
            if(team_data.current_league != null) {
                if (team_data.current_league.getMyTeam().players.size() > 0) {
                    showVBR = true;
                }
            }
            // The default tab is HITTERS, and a "passed_position" argument overrides it. Later
            // code treats a missing argument the same as an empty string.
            curPos = "HITTERS";
            positions = new String[]{"HITTERS", "PITCHERS", "C", "1B", "2B", "3B", "SS", "OF", "SP", "RP", "DH"};

            String passed_position = "";
            if (getArguments() != null) {
                passed_position = getArguments().getString("passed_position");
                if (passed_position != null) {
                    curPos = passed_position;
                }
            }
            if (passed_position == null) {
                passed_position = "";
            }

            isMain = true;
            Button options_btn = (Button) view.findViewById(R.id.options_btn);
            options_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helpers.logFirebaseEvent("projections_tap_options", getActivity());
                    showOptions();
                }
            });
            experts_count_tv = (TextView) view.findViewById(R.id.experts_count_tv);
            // A custom expert choice is any value other than 1. The count shown is the number of
            // colons in the stored expert string plus one. For example, "a:b:c" has 5 characters,
            // or 3 without colons, so 5 - 3 + 1 = 3 experts; an empty string gives 1.
            SharedPreferences settings = mActivity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            int expert_choice = settings.getInt("custom_expert_choice", 1);
            experts_count_tv.setVisibility(View.GONE);
            if(expert_choice != 1){
                useExpert = true;
                experts_count_tv.setVisibility(View.VISIBLE);
                String expert_string = settings.getString("custom_expert_string", "");
                int expert_count = (expert_string.length() - expert_string.replace(":", "").length()) + 1;
                int total_experts = settings.getInt("current_expert_count", -1);
                // current_expert_count defaults to -1, so when the total is unknown or zero the
                // label leaves out the "of N" part.
                if(total_experts <= 0){
                    experts_count_tv.setText("("+expert_count+" experts selected)");

                }else {
                    experts_count_tv.setText("("+expert_count+" of "+total_experts+" experts selected)");
                }
            }


            // isPassedPosition has to be set before updateData, because updateData reads it to
            // limit availability to code 2 (available players) on the first load.
            isPassedPosition = !passed_position.equals("");
            // Tab index 2 is this page; getPageChange also loads on that index. updateData does
            // its work only while hasLoaded is false, so when this call has already loaded, the
            // call just below does nothing.
            if (team_data.currentTab == 2) {
                updateData();
            }
            if (!passed_position.equals("")) {
                isPassedPosition = true;

                updateData();
                isPassedPosition = true;

                // options_rl is assigned inside loadRankingsUI, which updateData calls above. This
                // line therefore depends on updateData having already built the UI.
                options_rl.setVisibility(View.GONE);

                RelativeLayout position_list_layout = view.findViewById(R.id.position_list_layout);
                position_list_layout.setVisibility(View.GONE);
            }
            RelativeLayout expert_btn = (RelativeLayout) view.findViewById(R.id.expert_btn);
            expert_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Spinner indexes map to periods in this order: 0 is Daily, 1 is Weekly, 2 is ROS.
            // Index 2 is preselected so that it matches the ROS default of projectionType. The
            // options dialog uses the reverse order.
            Spinner spinner = (Spinner) view.findViewById(R.id.viewSpinner);
            String [] items = {"Daily", "Weekly", "Rest of Season"};

            ArrayAdapter <String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setSelection(2);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                    // Each choice sets the period that addStats reads and then reruns the full tab
                    // redraw and player query through loadAfterOptionsFilter.
                    if(position == 0){
                        projectionType = ProjectionsType.Daily;
                        loadAfterOptionsFilter();
                    }else if(position == 1){
                        projectionType = ProjectionsType.Weekly;
                        loadAfterOptionsFilter();
                    }else{
                        projectionType = ProjectionsType.ROS;
                        loadAfterOptionsFilter();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        return view;
    }
    /**
     * Builds and shows the Options dialog. Its labels are filled from the current projectionType
     * and availability list. Picking a period only changes projectionType and the label; the list
     * reloads when Save is pressed.
     */
    public void showOptions()
    {
        final TextView projections_holder_tv;
        final RelativeLayout availability_holder;
        final View dialoglayout = getActivity().getLayoutInflater().inflate(R.layout.rankings_options_dialog_layout, null);
        TextView availability_tv = (TextView) dialoglayout.findViewById(R.id.rankings_availability_tv);
         projections_holder_tv = (TextView) dialoglayout.findViewById(R.id.projections_holder_tv);
        availability_holder = (RelativeLayout) dialoglayout.findViewById(R.id.availability_holder);
        User user = new User(getActivity());
        //Check if user is logged in before showing option for availability
        if(!user.isLoggedIn){
            availability_holder.setVisibility(View.GONE);
        }
        else {
            if (team_data.current_league == null) {
                availability_holder.setVisibility(View.GONE);
            }
        }
        // The summary lists the selected codes in a fixed order (0, 1, 2), whatever order they
        // were ticked in. For example, [2, 0] shows "My Players, Available".
        ArrayList<String> selected_availability_names = new ArrayList<>();
        if(availability.contains(0)) {
            selected_availability_names.add("My Players");
        }
        if(availability.contains(1)) {
            selected_availability_names.add("Taken");
        }
        if(availability.contains(2)) {
            selected_availability_names.add("Available");
        }
        String availability_string = "";
        for(String name: selected_availability_names) {
            if(availability_string.equals("")) {
                availability_string = name;

            }else {
                availability_string += ", "+name;
            }
        }

        if(projectionType == ProjectionsType.Daily) {
            projections_holder_tv.setText("Daily");
        }
        else if(projectionType == ProjectionsType.Weekly) {
            projections_holder_tv.setText("Weekly");
        }
        else {
            projections_holder_tv.setText("ROS");
        }

        availability_tv.setText(availability_string);
        Button availability_btn = (Button) dialoglayout.findViewById(R.id.rankings_availability_btn);
        Button projections_holder_btn = (Button) dialoglayout.findViewById(R.id.projections_holder_btn);
        projections_holder_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatRadioDialogStyle);

                // The dialog's item order is ROS, Weekly, Daily, so Daily maps to checked index 2
                // and ROS to 0. This is the reverse of the spinner's order.
                int checked_item = 0;
                if(projectionType == ProjectionsType.Daily) {
                    checked_item = 2;
                } else if(projectionType == ProjectionsType.Weekly) {
                    checked_item = 1;
                }
                else {
                    checked_item = 0;
                }

                builder
                        .setTitle("Rankings")
                        .setSingleChoiceItems(new String[]{"ROS", "Weekly","Daily"}, checked_item, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // projectionType changes as soon as an item is tapped, even if the
                                // Options dialog is later closed without Save. The loaded rows
                                // keep the old period until the next reload.
                                if (i == 0) {
                                    projectionType = ProjectionsType.ROS;
                                } else if (i == 1) {
                                    projectionType = ProjectionsType.Weekly;
                                }
                                else {
                                    projectionType = ProjectionsType.Daily;
                                }
                                if(projectionType == ProjectionsType.Daily) {
                                    projections_holder_tv.setText("Daily");
                                }
                                else if(projectionType == ProjectionsType.Weekly) {
                                    projections_holder_tv.setText("Weekly");
                                }
                                else {
                                    projections_holder_tv.setText("ROS");
                                }
                                dialogInterface.dismiss();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();




            }
        });
        availability_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAvailabilityDialog(dialoglayout);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatRadioDialogStyle);
        builder.setTitle("Options");
        builder.setView(dialoglayout);
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // The event name has the period's enum name appended. loadAfterOptionsFilter then
                // redraws the tabs and re-queries the players with the new period and
                // availability.
                Helpers.logFirebaseEvent("projections_options_save_"+projectionType.toString(), getActivity());
                loadAfterOptionsFilter();
            }
        });
        builder.show();
    }

    /**
     * Multi-choice dialog that edits the availability list directly. It takes the Options dialog
     * layout so that it can rewrite that dialog's summary label when it is closed with Done.
     */
    public void showAvailabilityDialog(final View dialoglayout) {
        final TextView availability_tv = (TextView) dialoglayout.findViewById(R.id.rankings_availability_tv);
        // The checked states come from the current list, with index i standing for code i, so the
        // dialog opens showing the saved selection.
        boolean [] availability_boolean = {false, false, false};
        if(availability.contains(0)) {
            availability_boolean[0] = true;
        }
        if(availability.contains(1)) {
            availability_boolean[1] = true;
        }
        if(availability.contains(2)) {
            availability_boolean[2] = true;
        }
        AlertDialog.Builder builder_availability = new AlertDialog.Builder(getActivity(), R.style.AppCompatRadioDialogStyle);
        builder_availability.setTitle("Availability");
        builder_availability.setMultiChoiceItems(new String[]{"My Team", "Taken", "Available"}, availability_boolean, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                // The list is edited on every tick, and contains() stops the same code from being
                // added twice.
                if(b) {
                    if(!availability.contains(i)) {
                        availability.add(i);
                    }
                }
                else {
                    if(availability.contains(i)) {
                        // ArrayList<Integer>.remove(int) removes by position, so the value's index
                        // is looked up first. Passing i directly would remove whatever element
                        // sits at index i.
                        availability.remove(availability.indexOf(i));
                    }
                }
            }
        }).setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // An empty selection is refused. The dialog is dismissed, a message is shown, and
                // its OK button reopens this dialog with nothing ticked. The list stays empty
                // until the user picks a code again.
                if(availability.size() == 0) {
                    dialogInterface.dismiss();
                    AlertDialog.Builder min = new AlertDialog.Builder(getActivity(), R.style.AppCompatRadioDialogStyle);
                    min.setMessage("You must select at least one availability type.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    showAvailabilityDialog(dialoglayout);
                                }
                            }).show();
                }
                else {
                    // The summary is rebuilt in the same fixed order as in showOptions, so the
                    // label always agrees with the list.
                    ArrayList<String> selected_availability_names = new ArrayList<>();
                    if(availability.contains(0)) {
                        selected_availability_names.add("My Players");
                    }
                    if(availability.contains(1)) {
                        selected_availability_names.add("Taken");
                    }
                    if(availability.contains(2)) {
                        selected_availability_names.add("Available");
                    }
                    String availability_string = "";
                    for(String name: selected_availability_names) {
                        if(availability_string.equals("")) {
                            availability_string = name;

                        }else {
                            availability_string += ", "+name;
                        }
                    }
                    availability_tv.setText(availability_string);
                    dialogInterface.dismiss();
                }

            }
        });
        AlertDialog dialog_availability = builder_availability.create();
        dialog_availability.show();
    }

    /**
     * Receives page-change events from the bus. Index 2 is this page's tab and triggers the first
     * load. Index 99 means the expert settings need to be re-read.
     */
    @Subscribe
    public void getPageChange(PageHolderFragment.BusData data)
    {
        if (data.position == 2)
        {

            // updateData does nothing after the first load, so returning to the tab keeps the
            // current list and the sort order.
            updateData();
            Helpers.logFirebaseEvent("projections_view", getActivity());
        }
        // Position 99 reloads after the expert choice may have changed. The settings are re-read
        // here and the list reloads if the page has already loaded.
        if (data.position == 99) {
            SharedPreferences settings = mActivity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            int expert_choice = settings.getInt("custom_expert_choice", 1);

            if(expert_choice != 1){
                experts_count_tv.setVisibility(View.VISIBLE);
                useExpert = true;
                String expert_string = settings.getString("custom_expert_string", "");
                // The count uses the same colons-plus-one rule as onCreateView. For example, "x:y"
                // gives 2 experts.
                int expert_count = (expert_string.length() - expert_string.replace(":", "").length()) + 1;
                int total_experts = settings.getInt("current_expert_count", -1);
                if(total_experts <= 0){
                    experts_count_tv.setText("("+expert_count+" experts selected)");

                }else {
                    experts_count_tv.setText("("+expert_count+" of "+total_experts+" experts selected)");
                }
            }else{
                experts_count_tv.setVisibility(View.GONE);
                useExpert = false;
            }
            // Only a list that has already loaded is rebuilt. Otherwise the next updateData picks
            // up the new useExpert value on its own.
            if (hasLoaded) {
                loadPlayers();
            }
        }
    }

    /**
     * Runs the first-load sequence once per view lifetime: it wires the UI, queries the players
     * and then draws the tabs. hasLoaded is set last and cleared again in onDestroyView.
     */
    public void updateData()
    {
        if (!hasLoaded)
        {
            loadRankingsUI();
            // When a position is passed in, the list starts with available players only. This
            // clear runs after loadRankingsUI, so it overrides the all-codes default that
            // loadRankingsUI may set.
            if(isPassedPosition) {
                availability.clear();
                availability.add(2);
            }

            loadPlayers();
            printPositionBtns();
            hasLoaded = true;
        }
    }
    public void showRankingsOptions() {
    }
    /**
     * Looks up the header and list views, creates both adapters and links the two lists so that
     * they scroll together. It also creates the sort and tab click listeners, which printHeaders
     * and printPositionBtns attach later.
     */
    public void loadRankingsUI()
    {
        if(!isRankings) {
            final RelativeLayout expert_btn = (RelativeLayout) view.findViewById(R.id.expert_btn);
            expert_btn.setVisibility(View.INVISIBLE);
        }
        header_ll = (LinearLayout) view.findViewById(R.id.header_ll);
        player_header_tv = (TextView) view.findViewById(R.id.player_header_tv);
        player_rank_tv = (TextView) view.findViewById(R.id.player_rank_tv);
        position_list_arrow_rl = (RelativeLayout) view.findViewById(R.id.position_list_arrow_rl);
        name_btn = (Button) view.findViewById(R.id.name_btn);
        rank_btn = (Button) view.findViewById(R.id.rank_btn);

        position_ll = (LinearLayout) view.findViewById(R.id.position_ll);

        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The density converts the dp widths used in this class to pixels. It is also used by
        // printPositionBtns, so the tabs must be drawn after this method runs.
        screenDensity = metrics.density;

        name_list_view = (ListView) view.findViewById(R.id.name_list_view);
        name_list_view.setDivider(null);
        adapter = new RankingsAdapter(getActivity());
        name_list_view.setAdapter(adapter);

        data_list_view = (ListView) view.findViewById(R.id.data_list_view);
        data_list_view.setDivider(null);
        data_adapter = new RankingsDataAdapter(getActivity());
        data_list_view.setAdapter(data_adapter);
        int totalWidth = 0;

        // The stats list is sized to the sum of the column widths, each converted to pixels and
        // rounded down on its own. For example, widths {110, 50} at density 2.0 give 220 + 100 =
        // 320 px.
        for (int i = 0; i < data_adapter.widths.length; i++) {
            int w = data_adapter.widths[i];
            totalWidth += (int) ((float) w * screenDensity);
        }

        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) data_list_view.getLayoutParams();
        rl.width = totalWidth;
        data_list_view.setLayoutParams(rl);

        FPHorizontalScrollView scroll_view = (FPHorizontalScrollView) view.findViewById(R.id.position_scroll);
        scroll_view.setOnScrollChangedListener(new FPHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The scroll arrow hint is shown only while the tab strip is at its left edge,
                // where l is 0.
                if (l > 0) {
                    position_list_arrow_rl.setVisibility(View.GONE);
                } else {
                    position_list_arrow_rl.setVisibility(View.VISIBLE);
                }
            }
        });
        HorizontalScrollView data_hscroll = (HorizontalScrollView) view.findViewById(R.id.horizontal_scrollview);
        data_hscroll.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                int action = event.getAction();

                switch (action)
                {
                    case MotionEvent.ACTION_DOWN:
                        break;

                    // The gesture owner is also reset when a touch on the horizontal scroller
                    // ends. Without this, a touchSource left over from an earlier gesture could
                    // block forwarding between the two lists.
                    case MotionEvent.ACTION_UP:
                        touchSource = null;
                        break;
                }
                return false;
            }
        });
        name_list_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The list that receives the first event of a gesture becomes touchSource. Only
                // events from that owner are copied to the other list, so a copied event that
                // reaches the other list's listener is not sent back again.
                if (touchSource == null)
                {
                    touchSource = view;
                }
                if (view == touchSource)
                {
                    // forward any events detected in the children to your listview
                    data_list_view.dispatchTouchEvent(motionEvent);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    {
                        touchSource = null;
                    }
                }
                return false;
            }
        });
        data_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                View c = data_list_view.getChildAt(0);
                if (c != null) {

                    // Each list's scroll position is worked out as row index times row height
                    // minus the first row's top, which assumes all rows are the same height. For
                    // example, the stats list at row 3 with 50 px rows and top -20 gives 170; if
                    // the name list is at 160, it scrolls by 10 px.
                    int offset = (-c.getTop()) + (data_list_view.getFirstVisiblePosition() * c.getHeight());
                    View c2 = name_list_view.getChildAt(0);
                    int offset2 = (-c2.getTop()) + (name_list_view.getFirstVisiblePosition() * c2.getHeight());
                    offset = offset - offset2;

                    name_list_view.smoothScrollBy(offset, 0);

                }
            }
        });

        options_rl = (RelativeLayout) view.findViewById(R.id.options_rl);
        options_lp = (RelativeLayout.LayoutParams) options_rl.getLayoutParams();
        if(!showOptions){
            options_rl.setVisibility(View.GONE);
        }
        else {
            Button options_btn = (Button) view.findViewById(R.id.options_btn);
            User user = new User(getActivity());
            TeamData td = TeamData.getInstance();
            // When a user is logged in and a league exists, all three availability codes are
            // selected, and loadPlayers then skips filtering. If neither holds, the options bar is
            // hidden only when this is not the main instance, which onCreateView sets before this
            // runs.
            if(user.isLoggedIn && (td.current_league != null)) {
                options_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOptions();
                    }
                });
                availability.clear();
                availability.add(0);
                availability.add(1);
                availability.add(2);
            }else if(!isMain){
                options_rl.setVisibility(View.GONE);
            }
        }

        data_list_view.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                if (touchSource == null)
                {
                    touchSource = view;
                }
                if (view == touchSource)
                {
                    // forward any events detected in the children to your listview
                    name_list_view.dispatchTouchEvent(motionEvent);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    {
                        touchSource = null;
                    }
                }
                return false;
            }
        });

        AdapterView.OnItemClickListener mMessageClickedHandler = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The clicked position indexes adapter.players. reloadAdapter gives the same list
                // to both adapters, so this index matches the stats row that was tapped.
                String player_id = adapter.players.get(position).get("player_id");

                if (player_id != null) {
                    if (!player_id.equals("")) {
                        if (getActivity() != null)
                            ((NewMainActivity) getActivity()).displayPlayerCard(String.valueOf(player_id));
                    }
                }


            }
        };
        data_list_view.setOnItemClickListener(mMessageClickedHandler);

        // Header tap handler. Tag 0 is the rank header, tag 1 is the name header, and tag n of 2
        // or more is stats column n - 2, as set by printHeaders. For example, tag 3 on the hitting
        // layout gives fields[1] = "AB", which maps to key "atBats".
        listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pos = Helpers.parseInt(v.getTag().toString());

                String key = "";
                if (pos < 2) {
                    if (pos == 0) {
                        key = "rank_val";
                    } else if (pos == 1) {
                        key = "reverse_name";
                    }
                } else {
                    String field = data_adapter.fields[pos - 2];
                    key = data_adapter.field_map.get(field);

                }
                // Tapping the active column flips the direction. Tapping a new column picks it and
                // resets the direction to default_sort.
                if (key.equals(sort_key)) {
                    sort_descending = !sort_descending;
                } else {
                    sort_key = key;
                    sort_descending = default_sort;
                }
                doSort();
            }
        };
        // Tab tap handler. The button's tag indexes positions. Tapping the tab that is already
        // selected does nothing, so the list is not reloaded for no change.
        position_listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pos = Helpers.parseInt(v.getTag().toString());

                String key = "";
                key = positions[pos];
                if (key.equals(curPos))
                    return;

                Helpers.logFirebaseEvent("projections_view_"+key, getActivity());

                for(int i = 0; i < positions.length; i++) {
                    String field = positions[i];
                    // Each wrapper layout carries the same tag as its button. findViewWithTag on
                    // the row returns the wrapper, because it is reached before its child, and its
                    // first child is the button to restyle.
                    RelativeLayout rl = (RelativeLayout) position_ll.findViewWithTag("" + i);
                    if (field.equals(key)) {
                        rl.setBackgroundResource(R.drawable.top_button_selected);
                        Button tv = (Button) rl.getChildAt(0);
                        tv.setTextColor(Color.BLACK);
                    } else {
                        rl.setBackgroundResource(R.drawable.top_button_not_selected);
                        Button tv = (Button) rl.getChildAt(0);
                        tv.setTextColor(Color.parseColor("#999999"));
                    }
                }
                curPos = key;
                loadPlayers();


            }
        };
        rank_btn.setOnClickListener(listener);
        name_btn.setOnClickListener(listener);
        if(showVBR) {
            player_rank_tv.setText("VBR");
        }

    }
    public View.OnClickListener listener, position_listener;
    public View touchSource;

    /**
     * Rebuilds the tab strip from positions: each entry gets a wrapper layout with 4 dp margins
     * around a transparent 40 dp button. Every button uses position_listener, so loadRankingsUI
     * must have created that listener first.
     */
    public void printPositionBtns() {
        position_ll.removeAllViews();

        for (int i = 0; i < positions.length; i++) {

            RelativeLayout mainLayout = new RelativeLayout(getActivity());
            mainLayout.setTag("" + i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins((int) (4 * screenDensity), 0, (int) (4 * screenDensity), 0);

            mainLayout.setLayoutParams(params);
            Button button = new Button(getActivity());
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int) (40 * screenDensity), LinearLayout.LayoutParams.MATCH_PARENT);

            //set different sizes for different positions
            if(positions[i].equals("HITTERS") || positions[i].equals("PITCHERS")) {
                // The two group tabs get 80 dp so their longer labels fit. At density 3.0 that is
                // 240 px, against 120 px for a single-position tab.
                params2.width = (int) (80 * screenDensity);
            }

            button.setLayoutParams(params2);

            button.setText(positions[i]);
            button.setTextSize(15f);
            button.setTypeface(null, Typeface.BOLD);

            button.setTag("" + i);

            if (positions[i].equals(curPos)) {
                button.setTextColor(Color.BLACK);
                mainLayout.setBackgroundResource(R.drawable.top_button_selected);
            } else {
                button.setTextColor(Color.parseColor("#999999"));
                mainLayout.setBackgroundResource(R.drawable.top_button_not_selected);
            }
            button.setBackgroundColor(Color.TRANSPARENT);
            mainLayout.addView(button);
            button.setOnClickListener(position_listener);

            position_ll.addView(mainLayout);
        }
        checkPositionLLSize();
    }

    /**
     * Posting to the row delays the check until after layout, so getWidth() returns the measured
     * width. If the whole row is narrower than the screen, every tab fits and the arrow hint's
     * children are removed.
     */
    public void checkPositionLLSize()
    {
        position_ll.post(new Runnable()
        {
            public void run()
            {
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                int screenWidth = metrics.widthPixels;
                if (screenWidth > position_ll.getWidth())
                {
                    position_list_arrow_rl.removeAllViews();
                }
            }
        });

    }

    /**
     * Redraws the tabs and reloads the players. Any exception from either step is caught and
     * dropped, so a failed reload leaves the list as it was.
     */
    public void loadAfterOptionsFilter()
    {
        try{
            Helpers.logFirebaseEvent("projections_options_save_", getActivity());
            printPositionBtns();
            loadPlayers();
        }
        catch(Exception e) { }
    }

    @Override
    public void loadPlayers() {

        // reloadAdapter gives this same list object to both adapters, so clearing it also empties
        // what they hold until the next reloadAdapter runs.
        if (players != null)
            players.clear();

        players = new ArrayList<>();


        Realm rankings_realm = Realm.getDefaultInstance();

        RealmResults<Player> rankings_array;

        // The ranking field is either the expert POS_ALL rank or VBR. greaterThan(val, 0) drops
        // unranked players, and the ascending sort puts the lowest value first.
        String val = "rankEcr.POS_ALL";
        if(showVBR) {
            val = "vbr";
        }
        // Positions are matched as substrings of the field named by Helpers.positionIdString.
        // HITTERS keeps rows without "P" and PITCHERS keeps rows with "P". C removes anything
        // containing "CF" before matching "C". OF matches any string containing "F". Other tabs
        // match their own text, for example "1B".
        if (curPos.equals("HITTERS")) {
            rankings_array = rankings_realm.where(Player.class).beginGroup().not().contains(Helpers.positionIdString(team_data), "P").endGroup().greaterThan(val, 0).findAll().sort(val);
        } else if (curPos.equals("PITCHERS")) {
            rankings_array = rankings_realm.where(Player.class).beginGroup().contains(Helpers.positionIdString(team_data), "P").endGroup().greaterThan(val, 0).findAll().sort(val);
        }
        else if (curPos.equals("C")) {
            rankings_array = rankings_realm.where(Player.class).beginGroup().not().contains(Helpers.positionIdString(team_data), "CF").endGroup().contains(Helpers.positionIdString(team_data), curPos).greaterThan(val, 0).findAll().sort(val);
        }
        else if (curPos.equals("OF")) {
            rankings_array = rankings_realm.where(Player.class).contains(Helpers.positionIdString(team_data), "F").greaterThan(val, 0).findAll().sort(val);
        }
        else {
            rankings_array = rankings_realm.where(Player.class).contains(Helpers.positionIdString(team_data), curPos).greaterThan(val, 0).findAll().sort(val);
        }
        User user = new User(getActivity());
        boolean show_availability = true;
        //Check if user is logged in or not
        if(!user.isLoggedIn) {
            show_availability = false;
        }
        else {
            //Check if there is a current league selected
            if(team_data.current_league == null) {
                show_availability = false;
            }
        }
        // With all three codes selected no player would be dropped, so the per-player ownership
        // lookup is skipped.
        if(availability.contains(0) && availability.contains(1) && availability.contains(2)) {
            show_availability = false;
        }
        for (Player player : rankings_array) {
            if(show_availability) {
                // The ownership status is compared with the availability codes 0, 1 and 2. A
                // player whose status is not selected is left out of the list.
                int ownership_status = Helpers.getOwnershipStatus(player.getPlayer_id(), team_data.current_league);
                if(!availability.contains(ownership_status)) {
                    continue;
                }
            }

            HashMap<String, String> player_data = new HashMap<>();

            player_data.put("player_name", player.getPlayer_name());
            player_data.put("reverse_name", player.getReverse_name());
            player_data.put("player_id", "" + player.getPlayer_id());
            player_data.put("team_id", player.getTeam_id());
            player_data.put("position_id", player.getEligiblePositionId());

            // rank_val holds whichever ranking the query sorted by, so the rank column and the
            // default sort_key always match the Realm order.
            if(showVBR) {
                player_data.put("rank_val", ""+player.getVbr());
            }
            else {
                player_data.put("rank_val", "" + player.getRankEcr().getPOS_ALL());
            }



            //add matchup
            if(!player.getTeam_id().equals("FA"))
            {
                // Today's game is looked up by team id followed by the formatted date. A player is
                // assumed to be the away side and shown as "@ home". If the player's team is the
                // home team, the line reads "vs. " plus a space plus the away team, which puts two
                // spaces after "vs.".
                if(team_data.playerGames.get(player.getTeam_id() + Helpers.formatDateURL(Helpers.Today())) != null){
                    Game game = team_data.playerGames.get(player.getTeam_id() + Helpers.formatDateURL(Helpers.Today()));

                    String player_matchup = game.getHome_team_id(), player_probable = String.valueOf(game.getHome_probable_id()), match_symbol = "@";
                    if(game.getHome_team_id().equals(player.getTeam_id())){
                        player_matchup = game.getAway_team_id();
                        player_probable = String.valueOf(game.getAway_probable_id());
                        match_symbol = "vs. ";
                    }
                    player_matchup = match_symbol+" "+player_matchup;
                    player_data.put("Matchup", player_matchup);
                }else{
                    player_data.put("Matchup", "-");
                }
            }else{
                player_data.put("Matchup", "-");
            }

            //add stats
            addStats(player_data, player);
            players.add(player_data);
        }
        // The Realm is closed only after every row has been copied into plain string maps, because
        // the query results cannot be read once the Realm is closed.
        rankings_realm.close();

        doSort();
    }

    /**
     * Adds every projected stat key to the row as a display string, using the projection set
     * chosen by projectionType. When that projection is missing, every key is set to "0".
     */
    public void addStats(HashMap<String, String> map, Player player) {

        String [] keys = {"wins", "saves", "k", "era", "whip", "atBats", "runs", "rbi", "hr", "sb", "battingAverage"};

        // "#.00" keeps two decimals without a leading zero, so 3.456 becomes "3.46" and 0.5
        // becomes ".50". ".000" gives averages such as 0.2857 → ".286".
        DecimalFormat df = new DecimalFormat("#.00");
        DecimalFormat df_avg = new DecimalFormat(".000");

        Stat cur_proj = null;
        if(projectionType == ProjectionsType.Daily) {
            cur_proj = player.getProjectionsDaily();
        }
        else if(projectionType == ProjectionsType.Weekly) {
            cur_proj = player.getProjectionsWeekly();
        }
        else {
            cur_proj = player.getProjectionsROS();
        }
        //stats don't necessarily exist
        if(cur_proj != null) {
            for(String stat: keys) {
                if(stat.equals("battingAverage")){
                    map.put(stat, ""+df_avg.format(cur_proj.getDouble(stat)));
                }else if (stat.equals("whip") || stat.equals("era")) {
                    map.put(stat, ""+df.format(cur_proj.getDouble(stat)));
                }else {
                    // Counting stats are rounded to whole numbers with Math.round, so 12.5 gives
                    // 13 and 12.49 gives 12.
                    map.put(stat, (int)Math.round(cur_proj.getDouble(stat))+"");
                }
            }
        }
        //show zeros for all stats otherwise
        else {
            for(String stat: keys) {
                map.put(stat, "0");
            }
        }
    }

    /**
     * Orders row maps by the current sort_key and sort_descending. Name keys are compared as text
     * ignoring case. All other keys are compared as numbers, so "9" sorts before "10".
     */
    public class PlayerComparator implements Comparator<HashMap<String, String>> {
        @Override
        public int compare(HashMap<String, String> o1, HashMap<String, String> o2) {

            if (sort_key.equals("reverse_name") || sort_key.equals("player_name")) {

                if (!sort_descending) {
                    return (o1.get(sort_key).compareToIgnoreCase(o2.get(sort_key)));
                } else {
                    return (o2.get(sort_key).compareToIgnoreCase(o1.get(sort_key)));
                }

            } else {

                double num1, num2;

                // A row that is null or has no value for the key counts as 0. A value that cannot
                // be parsed counts as 9999 in ascending order and as 0 in descending order, which
                // pushes it toward the end either way.
                double max_val = 9999;
                if(o1 != null ) {
                    try{
                        num1 = 0;
                        if(o1.get(sort_key) != null){
                            num1 = Double.parseDouble(o1.get(sort_key));
                        }

                    }
                    catch(NumberFormatException e) {
                        if(!sort_descending) {
                            num1 = max_val;
                        }
                        else {
                            num1 = 0;
                        }
                    }
                }
                else {
                    num1 = 0;
                }

                if(o2 != null ) {
                    try{
                        num2 = 0;
                        if(o2.get(sort_key) != null){
                            num2 = Double.parseDouble(o2.get(sort_key));
                        }

                    }
                    catch(NumberFormatException e) {
                        if(!sort_descending) {
                            num2 = max_val;
                        }
                        else {
                            num2 = 0;
                        }

                    }
                }
                else {
                    num2 = 0;
                }

                if (!sort_descending) {
                    if (num2 > num1)
                        return (-1);
                    else if (num1 > num2)
                        return (1);
                } else {
                    if (num2 < num1)
                        return (-1);
                    else if (num1 < num2)
                        return (1);
                }
                // Equal values return 0. Collections.sort is stable, so ties keep the order the
                // rows had before, which is the Realm ranking order.
                return (0);
            }
        }
    }

    /**
     * Sorts players in place and then pushes the result to both adapters. loadPlayers, the header
     * taps and the first load all go through here.
     */
    public void doSort() {
        Collections.sort(players, new PlayerComparator());

        reloadAdapter();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing hasLoaded lets the next updateData run the full first load again. The
        // unregister is wrapped so that a failure is logged instead of thrown.
        hasLoaded = false;
        try {
            team_data.bus.unregister(this);
        } catch (Exception e) {
            Log.e("RankingsFragment", "Bus not registered");
        }
    }

    /**
     * Rebuilds the headers and the rows on the UI thread. A tab whose name has no "P" uses the
     * hitting columns. For example, "HITTERS" and "SS" count as hitting, while "PITCHERS", "SP"
     * and "RP" count as pitching.
     */
    public void reloadAdapter() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean hitting = !curPos.contains("P");
                updateAdapterHeaders(hitting);
                printHeaders();
                // After an earlier reload the adapters' lists are this same object, so it is
                // copied before the adapters are cleared. Without the copy, the clear() calls
                // would wipe players too and the table would stay empty.
                ArrayList<HashMap<String, String>> pla = new ArrayList<>(players);
                adapter.players.clear();
                data_adapter.players.clear();
                players = pla;
                adapter.players = players;
                data_adapter.players = players;
                adapter.tableUpdated();
                data_adapter.tableUpdated();


            }
        });
    }

    /**
     * Sets the stats columns on the data adapter through parallel structures. fields gives the
     * column order, widths gives each column's dp width at the same index, and field_map,
     * field_headers and field_can_sort are keyed by the column label. field_map values must match
     * the keys that addStats and loadPlayers write into each row.
     */
    public void updateAdapterHeaders(boolean isHitting) {

        Boolean can_sort = true, can_not_sort = false;
        //Hitting
        if (isHitting) {

            // Seven hitting columns with seven matching widths: 110 + 6 × 50 = 410 dp in total.
            // Matchup maps to the row's own "Matchup" string and is not sortable.
            data_adapter.fields = new String[]{"Matchup", "AB", "R", "RBI", "HR", "SB", "AVG"};
            data_adapter.widths = new int[]{110, 50, 50, 50, 50, 50, 50};
            data_adapter.field_map = new HashMap<String, String>();
            data_adapter.field_map.put("Matchup", "Matchup");
            data_adapter.field_map.put("AB", "atBats");
            data_adapter.field_map.put("R", "runs");
            data_adapter.field_map.put("RBI", "rbi");
            data_adapter.field_map.put("HR", "hr");
            data_adapter.field_map.put("SB", "sb");
            data_adapter.field_map.put("AVG", "battingAverage");

            data_adapter.field_headers = new HashMap<String, String>();
            data_adapter.field_headers.put("Matchup", "Matchup");
            data_adapter.field_headers.put("AB", "AB");
            data_adapter.field_headers.put("R", "R");
            data_adapter.field_headers.put("RBI", "RBI");
            data_adapter.field_headers.put("HR", "HR");
            data_adapter.field_headers.put("SB", "SB");
            data_adapter.field_headers.put("AVG", "AVG");

            data_adapter.field_can_sort = new HashMap<>();
            data_adapter.field_can_sort.put("Matchup", can_not_sort);
            data_adapter.field_can_sort.put("AB", can_sort);
            data_adapter.field_can_sort.put("R", can_sort);
            data_adapter.field_can_sort.put("RBI", can_sort);
            data_adapter.field_can_sort.put("HR", can_sort);
            data_adapter.field_can_sort.put("SB", can_sort);
            data_adapter.field_can_sort.put("AVG", can_sort);
        }
        //Pitching
        else {
            // Six pitching columns with six matching widths: 110 + 5 × 50 = 360 dp in total. The
            // labels map to the pitching keys written by addStats.
            data_adapter.fields = new String[]{"Matchup", "W", "SV", "K", "ERA", "WHIP"};
            data_adapter.widths = new int[]{110, 50, 50, 50, 50, 50};
            data_adapter.field_map = new HashMap<String, String>();
            data_adapter.field_map.put("Matchup", "Matchup");
            data_adapter.field_map.put("W", "wins");
            data_adapter.field_map.put("SV", "saves");
            data_adapter.field_map.put("K", "k");
            data_adapter.field_map.put("ERA", "era");
            data_adapter.field_map.put("WHIP", "whip");

            data_adapter.field_headers = new HashMap<String, String>();
            data_adapter.field_headers.put("Matchup", "Matchup");
            data_adapter.field_headers.put("W", "W");
            data_adapter.field_headers.put("SV", "SV");
            data_adapter.field_headers.put("K", "K");
            data_adapter.field_headers.put("ERA", "ERA");
            data_adapter.field_headers.put("WHIP", "WHIP");

            data_adapter.field_can_sort = new HashMap<>();
            data_adapter.field_can_sort.put("Matchup", can_not_sort);
            data_adapter.field_can_sort.put("W", can_sort);
            data_adapter.field_can_sort.put("SV", can_sort);
            data_adapter.field_can_sort.put("K", can_sort);
            data_adapter.field_can_sort.put("ERA", can_sort);
            data_adapter.field_can_sort.put("WHIP", can_sort);

        }
    }

    /**
     * Redraws the column headers from the adapter's current columns. Every label starts grey, and
     * the column that matches sort_key is shown bold and black: the rank label for "rank_val", the
     * name label for either name key, or the matching stats column.
     */
    public void printHeaders() {
        header_ll.removeAllViews();
        player_header_tv.setTypeface(null, Typeface.NORMAL);
        player_header_tv.setTextColor(Color.parseColor("#9b9b9b"));

        player_rank_tv.setTypeface(null, Typeface.NORMAL);
        player_rank_tv.setTextColor(Color.parseColor("#9b9b9b"));

        if (sort_key.equals("rank_val")) {
            player_rank_tv.setTypeface(null, Typeface.BOLD);
            player_rank_tv.setTextColor(Color.parseColor("#000000"));
        } else if (sort_key.equals("reverse_name") || sort_key.equals("player_name")) {
            player_header_tv.setTypeface(null, Typeface.BOLD);
            player_header_tv.setTextColor(Color.parseColor("#000000"));
        }


        for (int i = 0; i < data_adapter.widths.length; i++) {

            int w = data_adapter.widths[i];
            String field = data_adapter.fields[i];

            Boolean can_sort = data_adapter.field_can_sort.get(field);

            RelativeLayout rl = new RelativeLayout(getActivity());
            // Each header cell uses the same dp width as its column, converted with the screen
            // density, so the headers line up with the rows of the stats list.
            LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams((int) ((float) w * screenDensity), LinearLayout.LayoutParams.MATCH_PARENT);
            rl.setLayoutParams(rp);

            TextView tv = new TextView(getActivity());
            RelativeLayout.LayoutParams tp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            tv.setLayoutParams(tp);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(13f);
            tv.setTextColor(Color.parseColor("#9b9b9b"));

            if (data_adapter.field_map.get(field).equals(sort_key)) {
                tv.setTypeface(null, Typeface.BOLD);
                tv.setTextColor(Color.BLACK);
            }
            tv.setText(data_adapter.field_headers.get(data_adapter.fields[i]));
            rl.addView(tv);

            // Only sortable columns get a transparent button covering the whole cell, tagged i + 2
            // for the shared header listener. Matchup has no button, so tapping it does nothing.
            if (can_sort) {
                Button btn = new Button(getActivity());
                RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                bp.setMargins(0, 0, 0, 0);

                btn.setLayoutParams(bp);
                btn.setTag("" + (i + 2));
                btn.setOnClickListener(listener);

                btn.setBackgroundColor(Color.TRANSPARENT);

                rl.addView(btn);
            }
            header_ll.addView(rl);
        }
    }
}
