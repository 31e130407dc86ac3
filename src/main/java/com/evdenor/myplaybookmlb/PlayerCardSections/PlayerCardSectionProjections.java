/*
 * Builds a one-row stats table for a player card: the column titles come from a JSON array, and
 * the values come from one JSON object that holds either projections or stats. init runs from
 * every constructor: it sets screenDensity first, then writes the header and the title row, and
 * adds a value row only when the object's type is recognised. Cells and dividers are built the
 * same way as in the game log, sized by screenDensity and placed with weight 1 in LinearLayouts
 * whose weight sum is the column count.
 */
package com.evdenor.myplaybookmlb.PlayerCardSections;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.realm.Player;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data constructor sets stats, default_stats and player. The other constructors leave
 * default_stats null, so only the header is drawn.
 */
public class PlayerCardSectionProjections extends RelativeLayout {
    LayoutInflater mInflater;
    public float screenDensity;
    JSONObject stats;
    Player player;
    Context ctx;
    /**
     * Holds the column titles in order; each title is also the key looked up in the stats object.
     */
    JSONArray default_stats;
    private final String TAG = "PlayerCardSection";

    public PlayerCardSectionProjections(Context context) {
        super(context);
        this.ctx = context;
        mInflater = LayoutInflater.from(context);
        init();
    }

    public PlayerCardSectionProjections(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
        mInflater = LayoutInflater.from(context);
        init();
    }

    public PlayerCardSectionProjections(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.ctx = context;
        mInflater = LayoutInflater.from(context);
        init();
    }

    /**
     * The fields are set before init, because init reads default_stats and stats.
     */
    public PlayerCardSectionProjections(Context ctx, JSONObject stats, Player player, JSONArray default_stats) {
        super(ctx);
        this.stats = stats;
        this.default_stats = default_stats;
        this.player = player;
        this.ctx = ctx;
        mInflater = LayoutInflater.from(ctx);
        init();
    }

    public void init() {
        getScreenWidth();
        View v = mInflater.inflate(R.layout.player_card_section_projections, this, true);
        TextView header_tv = (TextView) v.findViewById(R.id.header_tv);
        int week = Helpers.getWeek(ctx);
        // The header starts with the current week and is replaced below when the stats object
        // carries a title.
        header_tv.setText(Html.fromHtml("<b>Projections</b> (Week "+week+")"));
        // Built without data (the context and attribute constructors), it shows just the header.
        if (default_stats == null) return;
        try {
            ArrayList<String> headers_arr = new ArrayList<>();
            for (int i = 0; i < default_stats.length(); i++)
                headers_arr.add(default_stats.getString(i));

            LinearLayout header_ll = (LinearLayout) v.findViewById(R.id.headers_ll);
            LinearLayout content_ll = (LinearLayout) v.findViewById(R.id.content_ll);
            header_ll.setWeightSum(headers_arr.size());
            // Both rows share the same weight sum, so each value sits under its title; five titles
            // give five columns, each a fifth of the free width.
            content_ll.setWeightSum(headers_arr.size());

            int j = 0;
            for (String score : headers_arr) {
                if (j == 0)
                    ;
                else
                    header_ll.addView(verticalLine());
                header_ll.addView(printHeaderTV(score));
                j++;
            }

            // Values are drawn only when type is "projections" or "stats" and a nested stats
            // object exists; otherwise only the title row shows.
            if(stats.has("type") && (stats.getString("type").equals("projections") || stats.getString("type").equals("stats")) && stats.has("stats")){
                // The stats object's title replaces the week label, and the bold word before it
                // follows the type.
                if(stats.has("title") && stats.getString("type").equals("projections"))
                    header_tv.setText(Html.fromHtml("<b>Projections</b> ("+stats.getString("title")+")"));
                else if(stats.has("title") && stats.getString("type").equals("stats"))
                    header_tv.setText(Html.fromHtml("<b>Stats</b> ("+stats.getString("title")+")"));

                JSONObject st_obj = stats.getJSONObject("stats");

                int i = 0;
                for(String item : headers_arr){
                    if(i==0)
                        ;
                    else
                        content_ll.addView(verticalLine());

                    // The Points column stays blank. Every other title is looked up by its exact
                    // text and shows "-" when missing, and its dividers match those of the title
                    // row.
                    if(!item.equals("Points"))
                        content_ll.addView(printValueTV(getValue(item, st_obj)));
                    else
                        content_ll.addView(printValueTV(""));

                    i++;
                }
            }
        } catch (JSONException e){
            // A malformed title or stats entry stops the build, keeps the views already added and
            // logs the message.
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns the key's value as text, or "-" when the key is absent or reading it throws.
     */
    public String getValue(String item, JSONObject stats) {
        try {
            if (stats.has(item)) {
                return stats.getString(item);
            } else
                return "-";
        } catch (JSONException e) {
            return "-";
        }
    }

    /**
     * Builds a bold 9sp title cell with zero width and weight 1 and 4dp margins scaled by
     * screenDensity; the text is shown exactly as given.
     */
    public TextView printHeaderTV(String text) {
        TextView tv = new TextView(ctx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(0, (int) (4 * screenDensity), 0, (int) (4 * screenDensity));
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tv.setTextColor(Color.parseColor("#3a3a3a"));
        tv.setText(text);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextSize(9);
        return tv;
    }

    /**
     * Builds a plain 12sp value cell with the same sizing as the title cell.
     */
    public TextView printValueTV(String text) {
        TextView tv = new TextView(ctx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(0, (int) (4 * screenDensity), 0, (int) (4 * screenDensity));
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tv.setTextColor(Color.parseColor("#3a3a3a"));
        tv.setText(text);
        tv.setTextSize(12);
        return tv;
    }

    /**
     * Builds a divider one dp wide; the int cast truncates, so density 2.75 gives 2 px.
     */
    public RelativeLayout verticalLine() {
        RelativeLayout vert_divider = new RelativeLayout(ctx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (screenDensity), LinearLayout.LayoutParams.MATCH_PARENT);
        vert_divider.setLayoutParams(params);
        vert_divider.setBackgroundColor(Color.parseColor("#efefef"));
        return vert_divider;
    }

    /**
     * Sets screenDensity from the default display's metrics. It must run before any cell is built,
     * or margins and dividers come out zero-sized.
     */
    public void getScreenWidth() {
        WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        int width;
        try {
            display.getSize(size);
            width = size.x;
        } catch (NoSuchMethodError e) {
            width = display.getWidth();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        this.screenDensity = metrics.density;
    }


}
