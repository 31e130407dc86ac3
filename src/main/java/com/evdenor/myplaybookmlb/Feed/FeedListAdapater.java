/*
 * Turns the shared feed stream in TeamData into ListView rows that are built at runtime from JSON
 * card descriptions. filterStories copies the news or article items for this screen, and
 * tableUpdated refreshes the list. getView binds each row through updateView, which walks a card's
 * card_rows and hands each entry to printVerticalHolder, printText or printImage. JSON sizes are
 * dp integers, percent strings or keywords, and getLayoutParams turns them into pixels using
 * screenWidth and screenDensity, which getScreenWidth must fill first. One extra trailing row
 * shows a loading label and asks the host fragment for more items through TableToFragment.
 */
package com.evdenor.myplaybookmlb.Feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TeamData;
import com.evdenor.myplaybookmlb.customobjects.StreamCard;
import com.evdenor.myplaybookmlb.customobjects.User;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Comparator;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedListAdapater extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Paging callback to the host. reachedEnd gets this adapter's feed_screen and the id of the
     * last listed item as a string, or an empty string when that item's type is neither news nor
     * article.
     */
    public interface TableToFragment {
        void reachedEnd(int feed_screen, String min_id);
    }
    /**
     * Shared singleton. Its streamList is the unfiltered source for this adapter, and its
     * current_league decides ownership shading.
     */
    public TeamData team_data = TeamData.getInstance();
    private Context ctx;
    /**
     * Filtered copy of team_data.streamList for this screen. filterStories rebuilds it, and
     * getView and getItem index it directly.
     */
    public ArrayList<JSONObject> streamList = new ArrayList<>();
    /**
     * 0 selects the news feed. Any other value selects the article feed in filterStories and turns
     * off ownership shading in updateView.
     */
    public int feed_screen = 0;
    /**
     * Pixel width and display density set by getScreenWidth. Both stay 0 until it runs, and then
     * every computed dp or percent size would be 0.
     */
    public int screenWidth = 0;
    public float screenDensity = 0f;
    /**
     * Set once in the constructor; a later login or league change does not update it.
     */
    public boolean showOwnership = false;

    /**
     * The fragment is cast to TableToFragment, so it must implement that interface or construction
     * throws ClassCastException. getScreenWidth runs here so the size fields are ready before any
     * row is built.
     */
    public FeedListAdapater(Context ctx, int feed_screen, Fragment fragment) {
        super();
        this.ctx = ctx;
        this.feed_screen = feed_screen;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getScreenWidth();
        mCallback = (TableToFragment) fragment;
        User user = new User(ctx);
        if(user.isLoggedIn && team_data.current_league != null) {
            showOwnership = true;
        }

    }


    /**
     * Rebuilds streamList from scratch and keeps the source order. An item with no string "type"
     * throws inside the loop and is skipped on its own, without stopping the rest.
     */
    public void filterStories() {
        streamList.clear();
        for (int i = 0; i < team_data.streamList.size(); i++) {
            try {
                if (feed_screen == 0) {
                    if (team_data.streamList.get(i).getString("type").equals("news")) {
                        streamList.add(team_data.streamList.get(i));
                    }
                }else{
                    if(team_data.streamList.get(i).getString("type").equals("article") && hasAccessToArticle(team_data.streamList.get(i))) {
                        streamList.add(team_data.streamList.get(i));
                    }
                }

            } catch (JSONException e) {

            }
        }
    }

    /**
     * Returns true for every object, so the article feed keeps each item whose type is "article".
     */
    public boolean hasAccessToArticle(JSONObject obj) {
        return true;
    }


    /**
     * Every row, the loading row included, uses the same feed_row layout and is rebuilt in
     * updateView, so recycled views need no per-type handling.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Stored in the row's tag. holder is emptied and refilled with card views on each bind, and
     * ownership_rl takes the ownership background colour.
     */
    public static class FeedHolder {
        public LinearLayout holder;
        public RelativeLayout ownership_rl;
    }

    public TableToFragment mCallback;

    /**
     * Call after team_data.streamList changes so the filtered list and the ListView stay in step.
     */
    public void tableUpdated() {
        filterStories();
        notifyDataSetChanged();
    }

    /**
     * One row past the data serves as the loading row. With 3 items this returns 4, and position 3
     * is drawn by updateView with a null object. An empty list shows nothing, so no load request
     * fires until some items exist.
     */
    @Override
    public int getCount() {
        if(streamList.size() == 0) {
            return 0;
        }
        return streamList.size() + 1;

    }

    @Override
    public JSONObject getItem(int i) {
        // Valid only for positions below streamList.size(); the extra loading position has no
        // backing item.
        return streamList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        // Both branches bind the same way and differ only in whether the holder is created and
        // stored in the tag or read back from it. Positions at or past streamList.size() pass
        // null, which updateView draws as the loading row.
        if (convertView == null) {
            FeedHolder holder = new FeedHolder();
            convertView = mInflater.inflate(R.layout.feed_row, null);
            holder.holder = (LinearLayout) convertView.findViewById(R.id.holder);
            holder.ownership_rl = (RelativeLayout) convertView.findViewById(R.id.ownership_rl);
            convertView.setTag(holder);
            JSONObject obj = null;
            if(position < streamList.size()) {
                obj = streamList.get(position);
            }
            updateView(holder, obj);
        } else {
            FeedHolder holder = (FeedHolder) convertView.getTag();
            JSONObject obj = null;
            if(position < streamList.size()) {
                obj = streamList.get(position);
            }
            updateView(holder, obj);
        }

        return convertView;
    }

    /**
     * Sorts StreamCard objects by index in descending order because the operands are swapped.
     * Indices 2 and 5 compare as 5 against 2, so the card with index 5 comes first.
     */
    public class StreamCardCompare implements Comparator<StreamCard> {
        @Override
        public int compare(StreamCard lhs, StreamCard rhs) {
            int l = lhs.index;
            int r = rhs.index;

            Integer left = r;
            Integer right = l;
            return left.compareTo(right);
        }
    }

    /**
     * Clears views left over from a recycled row, then builds either the loading row (obj null) or
     * a full card. Any JSONException stops the build. If it happens inside the row loop, rl is
     * never attached and the row stays empty.
     */
    private void updateView(FeedHolder holder, JSONObject obj) {
        holder.holder.removeAllViews();
        if(obj == null) {
            RelativeLayout continue_rl = new RelativeLayout(ctx);
            LinearLayout.LayoutParams contparams =  new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            contparams.setMargins(0, 0, 0, (int) (10 * screenDensity));
            continue_rl.setLayoutParams(contparams);
            TextView tv = new TextView(ctx);
            tv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setTextSize(13);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setText("Loading More");
            continue_rl.addView(tv);
            holder.holder.addView(continue_rl);
            // Uses the last filtered item as the paging cursor: news items send news_id and
            // articles send post_id. This runs each time the loading row is bound, so scrolling it
            // away and back repeats the request.
            JSONObject item = streamList.get(streamList.size() - 1);
            try {
                String type = item.getString("type");
                String min_id = "";
                if (type.equals("news")) {
                    min_id = "" + item.getInt("news_id");
                }else if(type.equals("article")) {
                    min_id = "" + item.getInt("post_id");
                }
                mCallback.reachedEnd(feed_screen, min_id);
            } catch (JSONException e) {

            }
            return;
        }
        try {
            // card_rows is an array of rows, and each row is an array of subview objects typed
            // vertical_holder, text or image. Each row becomes a horizontal LinearLayout stacked
            // inside vertical_holder, which sits in the RelativeLayout rl.
            JSONArray rows = obj.getJSONArray("card_rows");
            LinearLayout vertical_holder = new LinearLayout(ctx);
            LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            RelativeLayout rl = new RelativeLayout(ctx);
            rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            vertical_holder.setLayoutParams(params);
            vertical_holder.setOrientation(LinearLayout.VERTICAL);
            for(int i = 0; i < rows.length(); i++) {
                LinearLayout ll = new LinearLayout(ctx);
                ll.setLayoutParams(getLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ll.setOrientation(LinearLayout.HORIZONTAL);
                JSONArray subviews = rows.getJSONArray(i);
                for(int j = 0; j < subviews.length(); j++) {
                    JSONObject subview = subviews.getJSONObject(j);
                    String row_type = subview.getString("type");
                    // Each type is tested on its own, so an unknown type adds nothing and the loop
                    // goes on.
                    if(row_type.equals("vertical_holder")) {
                        LinearLayout vh = printVerticalHolder(subview);
                        ll.addView(vh);
                    }
                    if(row_type.equals("text")) {
                        printText(subview, ll);
                    }
                    if(row_type.equals("image")) {
                        printImage(subview, ll);
                    }
                }
                vertical_holder.addView(ll);

                // For articles, the first tagged image wrapper in this row gets the
                // article_category label, upper-cased, at its bottom-right corner with 5 dp of
                // inset. Nested vertical holders count too, because findViewWithTag searches all
                // descendants. A row with no image gets no label.
                String card_type = obj.getString("type");
                if(card_type.equals("article")) {
                    RelativeLayout image_holder = ll.findViewWithTag("1234");
                    if(image_holder != null) {
                        RelativeLayout.LayoutParams imgparams =  new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        imgparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        imgparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                        RelativeLayout category_rl = new RelativeLayout(ctx);
                        category_rl.setLayoutParams(imgparams);
                        category_rl.setPadding(0, 0, (int) (5 * screenDensity), (int) (5 * screenDensity));

                        TextView category_tv = new TextView(ctx);
                        category_tv.setLayoutParams(new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        category_tv.setBackgroundColor(Color.parseColor("#CC0075ff"));
                        category_tv.setTextColor(Color.WHITE);
                        category_tv.setText(obj.getString("article_category").toUpperCase());
                        category_tv.setGravity(Gravity.CENTER);
                        category_tv.setTextSize(11);
                        category_tv.setTypeface(null, Typeface.BOLD);
                        category_tv.setPadding((int)(5*screenDensity), (int)(2*screenDensity), (int)(5*screenDensity), (int)(2*screenDensity));

                        image_holder.addView(category_rl);
                        category_rl.addView(category_tv);
                    }

                }
            }
            holder.holder.addView(rl);
            int card_corner_radius = 0;
            if(obj.has("card_corner_radius")) {
                card_corner_radius = obj.getInt("card_corner_radius");
            }
            // card_background_color must be a colour string that Color.parseColor accepts. Without
            // it the card is white.
            if(obj.has("card_background_color")) {
                vertical_holder.setBackgroundColor(Color.parseColor(obj.getString("card_background_color")));
            } else {
                vertical_holder.setBackgroundColor(Color.WHITE);
            }
            rl.addView(vertical_holder);
            // Only the news feed, on an adapter built with showOwnership, shades rows. The default
            // is white, status 0 and status 1 each switch to their own colour, and any other
            // status stays white.
            if (showOwnership && feed_screen == 0) {
                holder.ownership_rl.setBackgroundColor(Color.parseColor("#ffffff"));
                if(team_data.current_league != null) {
                    int player_id = Helpers.parseInt(obj.getString("player_id"));
                    int owned_status = Helpers.getOwnershipStatus(player_id, team_data.current_league);
                    if(owned_status == 0) {
                        holder.ownership_rl.setBackgroundColor(Color.parseColor("#dadefd"));
                    } else if (owned_status == 1) {
                        holder.ownership_rl.setBackgroundColor(Color.parseColor("#eeeeee"));
                    }
                }
            }

        } catch (JSONException e) {

        }

    }


    /**
     * Builds a vertical column from an object with width, height, an optional background_color and
     * padding, and a subviews array. Only text and image subviews are drawn; a nested
     * vertical_holder is skipped. A missing width, height or subviews key throws and returns the
     * column without its layout params or children.
     */
    public LinearLayout printVerticalHolder(JSONObject obj) {

        LinearLayout ll = new LinearLayout(ctx);
        ll.setOrientation(LinearLayout.VERTICAL);
        try {
            if(obj.has("background_color")) {
                ll.setBackgroundColor(Color.parseColor(obj.getString("background_color")));
            }
            // "wrap_content" and "wrap" both give WRAP_CONTENT (-2), "fill_remaining" gives 0,
            // other strings give MATCH_PARENT, and integers are dp.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (obj.get("width") instanceof Integer) {
                width = obj.getInt("width");
            } else  {
                String att = obj.getString("width");
                if(att.equals("wrap_content")) {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else if(att.equals("fill_remaining")) {
                    width = 0;
                }else if(att.equals("wrap")) {
                    width = -2;
                }else {
                    width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }

            // Height has no "fill_remaining" form here; any unrecognised string gives
            // MATCH_PARENT.
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (obj.get("height") instanceof Integer) {
                height = obj.getInt("height");
            } else  {
                String att = obj.getString("height");
                if(att.equals("wrap_content")) {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }else if(att.equals("wrap")) {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
            LinearLayout.LayoutParams params = getLayoutParams(width, height);
            // A width of 0 ("fill_remaining") gets weight 1 so it shares the space left in the
            // horizontal row. getLayoutParams has already turned that 0 into MATCH_PARENT.
            if(width == 0) {
                params.weight = 1.0f;
            }else{
                params.weight = 0f;
            }
            if(obj.has("padding")) {
                setPadding(obj.getJSONArray("padding"), params);
            }
            ll.setLayoutParams(params);
            JSONArray subviews = obj.getJSONArray("subviews");
            for(int i = 0; i < subviews.length(); i++) {
                JSONObject sub_obj = subviews.getJSONObject(i);
                String type = sub_obj.getString("type");
                if(type.equals("text")) {
                    printText(sub_obj, ll);

                }
                if(type.equals("image")) {
                    printImage(sub_obj, ll);
                }
            }

        } catch (JSONException e) {

        }
        return ll;
    }

    /**
     * Adds a TextView to ll. Unlike the other builders, it accepts a percent width string: "30%"
     * becomes -100 - 30 = -130, which getLayoutParams reads as 30 percent of screenWidth. A
     * missing width, height or text key throws, and nothing is added.
     */
    public void printText(JSONObject obj, LinearLayout ll) {
        try {
            TextView tv = new TextView(ctx);
            if(obj.has("background_color")) {
                tv.setBackgroundColor(Color.parseColor(obj.getString("background_color")));
            }
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            boolean width_is_percent = false;
            if (obj.get("width") instanceof Integer) {
                width = obj.getInt("width");
            } else  {
                String att = obj.getString("width");
                if(att.equals("wrap_content")) {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else if(att.equals("fill_remaining")) {
                    width = 0;
                }else if(att.equals("wrap")) {
                    width = -2;
                }else {
                    if(att.contains("%")) {
                        // percentages are encoded as values below -100
                        width = -100 - Helpers.parseInt(att.replace("%", ""));
                        width_is_percent = true;
                    }else {
                        width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }

                }
            }

            // The default is WRAP_CONTENT, but the height key must still be present, because
            // obj.get throws when it is absent.
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (obj.get("height") instanceof Integer) {
                height = obj.getInt("height");
            } else  {
                String att = obj.getString("height");
                if(att.equals("wrap_content")) {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }else if(att.equals("wrap")) {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
            LinearLayout.LayoutParams params = getLayoutParams(width, height);
            if(width == 0) {
                params.weight = 1.0f;
            }else{
                params.weight = 0f;
            }
            if(obj.has("padding")) {
                // A percent width is already in pixels at this point, so setPaddingPercent also
                // subtracts the horizontal margins to keep text plus margins within the
                // percentage.
                if(width_is_percent) {
                    setPaddingPercent(obj.getJSONArray("padding"), params);
                }else{
                    setPadding(obj.getJSONArray("padding"), params);
                }
            }
            tv.setLayoutParams(params);
            tv.setText(obj.getString("text"));
            if(obj.has("font_size")) {
                // font_size is read in sp, so it follows the user's text scale setting.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, obj.getInt("font_size"));
            }
            if(obj.has("color")) {
                tv.setTextColor(Color.parseColor(obj.getString("color")));
            }
            if(obj.has("background_color")) {
                tv.setBackgroundColor(Color.parseColor(obj.getString("background_color")));
            }
            // "bold" and "black" both give a bold typeface, "italic" gives italic, and any other
            // value keeps the default.
            if(obj.has("style")) {
                String style = obj.getString("style");
                if(style.equals("bold")) {
                    tv.setTypeface(null, Typeface.BOLD);
                }
                if(style.equals("italic")) {
                    tv.setTypeface(null, Typeface.ITALIC);
                }
                if(style.equals("black")) {
                    tv.setTypeface(null, Typeface.BOLD);
                }
            }
            if(obj.has("alignment")) {
                String alignment = obj.getString("alignment");
                if(alignment.equals("left") ) {
                    tv.setGravity(Gravity.LEFT);
                }
                if(alignment.equals("right")) {
                    tv.setGravity(Gravity.RIGHT);
                }
                if(alignment.equals("center")) {
                    tv.setGravity(Gravity.CENTER);
                }
            }
            // A max_lines value of 0 leaves the line count unlimited.
            if(obj.has("max_lines")) {
                int max_lines = obj.getInt("max_lines");
                if(max_lines != 0) {
                    tv.setMaxLines(max_lines);
                }

            }



            ll.addView(tv);
        } catch(JSONException e) {

        }
    }

    /**
     * Wraps the ImageView in a RelativeLayout tagged "1234" so updateView can find it and lay the
     * article category over it. The wrapper, not the image, takes the computed size, weight and
     * margins.
     */
    public void printImage(JSONObject obj, LinearLayout parent) {
        try {
            RelativeLayout rl = new RelativeLayout(ctx);
            rl.setTag("1234");
            ImageView iv = new ImageView(ctx);

            if(obj.has("background_color")) {
                iv.setBackgroundColor(Color.parseColor(obj.getString("background_color")));
            }

            int width_height[] = getWidthHeight(obj);
            int width = width_height[0];
            int height = width_height[1];
            // -2 is WRAP_CONTENT. adjustViewBounds lets the view take its height from the bitmap's
            // aspect ratio.
            if(height == -2) {
                iv.setAdjustViewBounds(true);
            }
            LinearLayout.LayoutParams params = getLayoutParams(width, height);
            if(width == 0) {
                params.weight = 1.0f;
            }else{
                params.weight = 0f;
            }
            if(obj.has("padding")) {
                setPadding(obj.getJSONArray("padding"), params);
            }
            rl.setLayoutParams(params);
            iv.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));



            String url = obj.getString("url");

            // corner_radius is in dp; it is converted to pixels and then doubled. 4 at density 2.5
            // gives (int)10.0 = 10, then 20. The result is copied into corner for the error
            // callback.
            int corner_radius = 0;
            if(obj.has("corner_radius")) {
                corner_radius = (int)(obj.getInt("corner_radius") * screenDensity) * 2;
            }
            final int corner = corner_radius;
            // Picasso loads the image asynchronously. The wrapper is added to parent right away,
            // and the bitmap appears later. On failure, a non-blank missing_image URL is loaded
            // with the same rounding.
            Picasso.with(ctx)
                    .load(url)
                    .transform(new RoundedCornersTransformation(corner_radius, 0))
                    .into(iv, new Callback() {
                        @Override
                        public void onSuccess() {

                        }
                        @Override
                        public void onError() {
                            if(obj.has("missing_image")) {
                                try {
                                    if(!obj.getString("missing_image").trim().equals("")) {
                                    Picasso.with(ctx).load(obj.getString("missing_image"))
                                            .transform(new RoundedCornersTransformation(corner, 0))
                                            .into(iv);
                                }} catch (JSONException e) {

                                }
                            }
                        }
                    });
            rl.addView(iv);
            parent.addView(rl);
        } catch(JSONException e) {

        }


    }

    /**
     * Returns {width, height} for images. Percent strings are not converted here and fall back to
     * MATCH_PARENT, and a height string containing "." becomes WRAP_CONTENT. If a key is missing,
     * the JSONException leaves the unread entries at 0, which printImage treats as a weighted
     * width or a zero height.
     */
    private int[] getWidthHeight(JSONObject obj) {
        int[] width_height = new int[2];
        try {
            if (obj.get("width") instanceof Integer) {
                width_height[0] = obj.getInt("width");
            } else  {
                String att = obj.getString("width");
                if(att.equals("wrap_content")) {
                    width_height[0] = ViewGroup.LayoutParams.WRAP_CONTENT;
                }else if(att.equals("fill_remaining")) {
                    width_height[0] = 0;
                }else if(att.equals("wrap")) {
                    width_height[0] = ViewGroup.LayoutParams.WRAP_CONTENT;
                }else if(att.contains("%")) {
                    width_height[0] = ViewGroup.LayoutParams.MATCH_PARENT;
                }else {
                    width_height[0] = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }


            if (obj.get("height") instanceof Integer) {
                width_height[1] = obj.getInt("height");
            } else  {
                String att = obj.getString("height");
                // Both early checks are overwritten by the if-else chain below, which repeats them
                // after the keyword tests.
                if(att.contains("%")) {
                    width_height[1] = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                if(att.contains(".")) {
                    width_height[1] = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                if(att.equals("wrap_content")) {
                    width_height[1] = ViewGroup.LayoutParams.WRAP_CONTENT;
                }else if(att.equals("fill_remaining")) {
                    width_height[1] = 0;
                }else if(att.equals("wrap")) {
                    width_height[1] = ViewGroup.LayoutParams.WRAP_CONTENT;
                }else if(att.contains("%")) {
                    width_height[1] = ViewGroup.LayoutParams.MATCH_PARENT;
                }else if(att.contains(".")) {
                    width_height[1] = ViewGroup.LayoutParams.WRAP_CONTENT;
                }else {
                    width_height[1] = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
        }catch(JSONException e) {

        }
        return width_height;
    }


    /**
     * Applies four dp values as margins, in the order left, top, right, bottom. [8, 0, 8, 4] at
     * density 2 gives 16, 0, 16 and 8 px. An array with fewer than four entries throws before
     * setMargins, so no margins are set.
     */
    public void setPadding(JSONArray padding, LinearLayout.LayoutParams params) {
        try {
            int[] nums = new int[4];
            for(int i = 0; i < 4; i++) {
                nums[i] = padding.getInt(i);
            }
            params.setMargins((int)(nums[0]*screenDensity), (int)(nums[1]*screenDensity), (int)(nums[2]*screenDensity), (int)(nums[3]*screenDensity));

        } catch (JSONException e) {

        }

    }

    /**
     * Sets the same margins as setPadding, then shrinks the pixel width by the left and right
     * margins. A width of 324 px with [4, 0, 4, 0] at density 2 becomes 324 - 8 - 8 = 308.
     */
    public void setPaddingPercent(JSONArray padding, LinearLayout.LayoutParams params) {
        try {
            int[] nums = new int[4];
            for(int i = 0; i < 4; i++) {
                nums[i] = padding.getInt(i);
            }
            params.setMargins((int)(nums[0]*screenDensity), (int)(nums[1]*screenDensity), (int)(nums[2]*screenDensity), (int)(nums[3]*screenDensity));
            params.width = params.width - (int)(nums[0]*screenDensity) - (int)(nums[2]*screenDensity);

        } catch (JSONException e) {

        }

    }

    /**
     * Converts raw sizes to pixels. 0 becomes MATCH_PARENT, and MATCH_PARENT and WRAP_CONTENT pass through
     * unchanged. A width below -100 is a percentage of screenWidth. Any other value is multiplied
     * by density: 100 at density 2.5 gives 250 px.
     */
    public LinearLayout.LayoutParams getLayoutParams(int width, int height) {
        int new_width = width;
        if(width == 0) {
            new_width = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        if(new_width != LinearLayout.LayoutParams.MATCH_PARENT && new_width != LinearLayout.LayoutParams.WRAP_CONTENT) {
            // widths below -100 encode a percentage of the screen width
            if(new_width < -100) {
                // For example, -125 with screenWidth 1080 gives abs(-25) = 25, and 25 * 1080 / 100
                // = 270 px. Multiplying before dividing keeps small percentages from truncating to
                // zero.
                new_width = Math.abs(new_width + 100) * screenWidth / 100;
            } else {
                new_width = (int)(new_width * screenDensity);
            }
        }
        // Heights have no percent form. Any value other than the two constants is only scaled by
        // density, so a height of 0 stays 0 px.
        int new_height = height;
        if(height != LinearLayout.LayoutParams.MATCH_PARENT && height != LinearLayout.LayoutParams.WRAP_CONTENT) {
            new_height = (int)(height * screenDensity);
        }
        return new LinearLayout.LayoutParams(new_width, new_height);
    }

    /**
     * Reads screenWidth in pixels and screenDensity from the default display. getLayoutParams and
     * every dp conversion depend on these values.
     */
    public void getScreenWidth() {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        int width = 0;
        try {
            display.getSize(size);
            width = size.x;
        } catch (
                java.lang.NoSuchMethodError ignore) {
            width = display.getWidth();

        }
        DisplayMetrics metrics = new DisplayMetrics();
        display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        screenWidth = width;
        screenDensity = metrics.density;
    }
}
