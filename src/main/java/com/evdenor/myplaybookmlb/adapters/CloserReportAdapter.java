/*
 * List adapter that shows one row per CloserTeam, with the team name, a row background color taken
 * from the team, and up to seven slot containers of which only the first closer_count stay
 * visible. The constructor reads the screen density, the current week from Helpers and whether a
 * user is logged in with a current league. Rows come from addItem calls, and tableUpdated then
 * refreshes the list. getView reuses recycled rows through a PlayerViewHolder stored in the view's
 * tag and passes every row, new or reused, through setupPlayerCell.
 */
package com.evdenor.myplaybookmlb.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.customobjects.CloserTeam;
import com.evdenor.myplaybookmlb.customobjects.User;

import java.util.ArrayList;

public class CloserReportAdapter extends BaseAdapter{
	/**
	 * getItemViewType returns TYPE_PLAYER for every position, so only the player layout is ever
	 * inflated, while getViewTypeCount reports two types.
	 */
	private static final int TYPE_PLAYER = 0;
	private static final int TYPE_POSITION_HEADER = 1;
    private static final int TYPE_MAX_COUNT = TYPE_POSITION_HEADER + 1;

	private LayoutInflater mInflater;
    /**
     * Set by getScreenWidth during construction from the default display's metrics.
     */
    public float screenDensity;

    private Context ctx;
    public ArrayList<CloserTeam> teams = new ArrayList<CloserTeam>();


    public boolean hideRank = false;
    public int start_sit_start = -1;
    public int week = 0;
    public int helpers_week = 0;
    public boolean hideBottomRow = false;
    /**
     * The shared TeamData instance, read in the constructor to check for a current league.
     */
    TeamData team_data = TeamData.getInstance();
    public boolean hideOwnership = false;

	public CloserReportAdapter(Context ctx) {
		this.ctx = ctx;
		mInflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getScreenWidth();
        // helpers_week keeps the raw value from Helpers.getWeek, while week is raised to 1 when
        // that value is 0, so a raw 0 gives helpers_week 0 and week 1.
        week = Helpers.getWeek(ctx);
        helpers_week = week;
        if(week == 0)
            week = 1;


        User user = new User(ctx);
        // Ownership is hidden when there is no logged-in user or team_data has no current league.
        if(!user.isLoggedIn || team_data.current_league == null)
            hideOwnership = true;



    }

    /**
     * Appending does not refresh the list on its own; call tableUpdated afterwards.
     */
    public void addItem(final CloserTeam item) {
        teams.add(item);
    }

    public void tableUpdated()
    {
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return teams.size();
	}

	@Override
	public CloserTeam getItem(int position) {
		return teams.get(position);
	}


	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change whenever teams are inserted or removed before
		// a row.
		return position;
	}

	@Override
	public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
        return TYPE_PLAYER;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayerViewHolder holder0 = null;

        int type = getItemViewType(position);

        // A new row inflates the layout, caches its views in a PlayerViewHolder stored as the tag,
        // and fills it; a recycled row gets its holder back from the tag and is refilled.
        if (convertView == null) {
            switch (type) {
                case TYPE_PLAYER:
                    holder0 = new PlayerViewHolder();
                    // Inflated without a parent, so the root layout params in the row XML are not
                    // applied from a parent here.
                    convertView = mInflater.inflate(R.layout.closer_row_player, null);

                    holder0.holder0 = (RelativeLayout)convertView.findViewById(R.id.holder0);
                    holder0.holder1 = (RelativeLayout)convertView.findViewById(R.id.holder1);
                    holder0.holder2 = (RelativeLayout)convertView.findViewById(R.id.holder2);
                    holder0.holder3 = (RelativeLayout)convertView.findViewById(R.id.holder3);
                    holder0.holder4 = (RelativeLayout)convertView.findViewById(R.id.holder4);
                    holder0.holder5 = (RelativeLayout)convertView.findViewById(R.id.holder5);
                    holder0.holder6 = (RelativeLayout)convertView.findViewById(R.id.holder6);
                    holder0.background_holder = (RelativeLayout)convertView.findViewById(R.id.background_holder);

                    holder0.team_name = (TextView)convertView.findViewById(R.id.team_name);

                    convertView.setTag(holder0);
                    setupPlayerCell(holder0, position);
                    break;
            }
        }
        else {
            switch (type) {
                case TYPE_PLAYER:
                    holder0 = (PlayerViewHolder) convertView.getTag();
                    setupPlayerCell(holder0, position);
                    break;

            }
        }

        return convertView;
    }

    /**
     * Fills a row from teams at the given position; the holder's views must already be looked up,
     * as getView does.
     */
    public void setupPlayerCell(PlayerViewHolder holder0, int position)
    {
        final CloserTeam team = teams.get(position);

        // Color.parseColor throws IllegalArgumentException if row_background is not a valid color
        // string.
        holder0.background_holder.setBackgroundColor(Color.parseColor(team.row_background));
        holder0.team_name.setText(team.team_name);

        // All seven slots are reset to visible first, because a recycled row may still have slots
        // hidden from the team it showed before.
        holder0.holder0.setVisibility(View.VISIBLE);
        holder0.holder1.setVisibility(View.VISIBLE);
        holder0.holder2.setVisibility(View.VISIBLE);
        holder0.holder3.setVisibility(View.VISIBLE);
        holder0.holder4.setVisibility(View.VISIBLE);
        holder0.holder5.setVisibility(View.VISIBLE);
        holder0.holder6.setVisibility(View.VISIBLE);
        // closer_count N keeps the first N slots, e.g. 3 shows holder0 to holder2 and hides
        // holder3 to holder6. Counts of 1 or less keep only holder0, and counts above 6 leave
        // all seven slots visible.
        if(team.closer_count <= 1)
        {
            holder0.holder1.setVisibility(View.GONE);
            holder0.holder2.setVisibility(View.GONE);
            holder0.holder3.setVisibility(View.GONE);
            holder0.holder4.setVisibility(View.GONE);
            holder0.holder5.setVisibility(View.GONE);
            holder0.holder6.setVisibility(View.GONE);
        }
        else if(team.closer_count == 2)
        {
            holder0.holder2.setVisibility(View.GONE);
            holder0.holder3.setVisibility(View.GONE);
            holder0.holder4.setVisibility(View.GONE);
            holder0.holder5.setVisibility(View.GONE);
            holder0.holder6.setVisibility(View.GONE);
        }
        else if(team.closer_count == 3)
        {
            holder0.holder3.setVisibility(View.GONE);
            holder0.holder4.setVisibility(View.GONE);
            holder0.holder5.setVisibility(View.GONE);
            holder0.holder6.setVisibility(View.GONE);
        }
        else if(team.closer_count == 4)
        {
            holder0.holder4.setVisibility(View.GONE);
            holder0.holder5.setVisibility(View.GONE);
            holder0.holder6.setVisibility(View.GONE);
        }
        else if(team.closer_count == 5)
        {
            holder0.holder5.setVisibility(View.GONE);
            holder0.holder6.setVisibility(View.GONE);
        }
        else if(team.closer_count == 6)
        {
            holder0.holder6.setVisibility(View.GONE);
        }
    }
    /**
     * Measures the display width with Display.getSize and falls back to the older getWidth when
     * that method is missing, but only the density is kept in a field.
     */
    public void getScreenWidth()
    {
        WindowManager wm = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        int width=0;
        try {
            display.getSize(size);
            width = size.x;
        }
        catch(java.lang.NoSuchMethodError e){ // Older device
            width = display.getWidth();
        }

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenDensity = metrics.density;
    }

	/**
	 * Caches the row's looked-up views so that recycled rows skip repeated findViewById calls;
	 * holder0 to holder6 are the seven slots that setupPlayerCell shows or hides.
	 */
	public static class PlayerViewHolder {
        public RelativeLayout holder0;
        public RelativeLayout holder1;
        public RelativeLayout holder2;
        public RelativeLayout holder3;
        public RelativeLayout holder4;
        public RelativeLayout holder5;
        public RelativeLayout holder6;

        public RelativeLayout background_holder;

        public TextView team_name;
        public ImageView team_image;

	}
}
