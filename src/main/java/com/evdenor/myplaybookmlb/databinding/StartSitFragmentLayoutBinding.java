/*
 * Gives typed access to the start/sit screen: header and subheader text, btn1 and btn2, a
 * timeframe button and label, a ListView with its own RelativeLayout, a HorizontalScrollView,
 * playerNameLl, and a side scroller with back and shadow layouts. inflate loads
 * start_sit_fragment_layout and passes its root to bind. bind checks thirteen required children in
 * field order and throws with the first missing id's name. The root RelativeLayout has no public
 * alias and is reached only through getRoot().
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.ui.PassThroughScrollView;

public final class StartSitFragmentLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btn1;

    @NonNull
    public final Button btn2;

    @NonNull
    public final ListView dashboardListView;

    /**
     * Looked up from the root separately from dashboardListView, so bind does not check how the
     * two are nested.
     */
    @NonNull
    public final RelativeLayout dashboardListViewRl;

    @NonNull
    public final TextView headerTv;

    @NonNull
    public final HorizontalScrollView horizontalScrollview;

    @NonNull
    public final LinearLayout playerNameLl;

    @NonNull
    public final RelativeLayout sideBack;

    @NonNull
    public final RelativeLayout sideBackShadow;

    /**
     * The view with id side_scroller must be a PassThroughScrollView or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final PassThroughScrollView sideScroller;

    @NonNull
    public final TextView subheaderTv;

    @NonNull
    public final Button timeframeBtn;

    @NonNull
    public final TextView timeframeTv;

    /**
     * Private; only bind calls it, after every view has been found.
     */
    private StartSitFragmentLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btn1,
                                          @NonNull Button btn2, @NonNull ListView dashboardListView,
                                          @NonNull RelativeLayout dashboardListViewRl,
                                          @NonNull TextView headerTv,
                                          @NonNull HorizontalScrollView horizontalScrollview,
                                          @NonNull LinearLayout playerNameLl,
                                          @NonNull RelativeLayout sideBack,
                                          @NonNull RelativeLayout sideBackShadow,
                                          @NonNull PassThroughScrollView sideScroller,
                                          @NonNull TextView subheaderTv,
                                          @NonNull Button timeframeBtn,
                                          @NonNull TextView timeframeTv) {
        this.rootView = rootView;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.dashboardListView = dashboardListView;
        this.dashboardListViewRl = dashboardListViewRl;
        this.headerTv = headerTv;
        this.horizontalScrollview = horizontalScrollview;
        this.playerNameLl = playerNameLl;
        this.sideBack = sideBack;
        this.sideBackShadow = sideBackShadow;
        this.sideScroller = sideScroller;
        this.subheaderTv = subheaderTv;
        this.timeframeBtn = timeframeBtn;
        this.timeframeTv = timeframeTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartSitFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation. Attaching, when requested, is a
     * separate addView afterwards, so attachToRoot true needs a non-null parent.
     */
    @NonNull
    public static StartSitFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToRoot) {
        View root = inflater.inflate(R.layout.start_sit_fragment_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartSitFragmentLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Each of the thirteen lookups overwrites id before searching, so after a break id names
        // the first missing view. For example, if btn1 through header_tv exist but
        // horizontal_scrollview does not, bind stops at the sixth check and reports
        // horizontal_scrollview.
        missingId: {
            id = R.id.btn1;
            Button btn1 = ViewBindings.findChildViewById(rootView, id);
            if (btn1 == null) {
                break missingId;
            }

            id = R.id.btn2;
            Button btn2 = ViewBindings.findChildViewById(rootView, id);
            if (btn2 == null) {
                break missingId;
            }

            id = R.id.dashboard_list_view;
            ListView dashboardListView = ViewBindings.findChildViewById(rootView, id);
            if (dashboardListView == null) {
                break missingId;
            }

            id = R.id.dashboard_list_view_rl;
            RelativeLayout dashboardListViewRl = ViewBindings.findChildViewById(rootView, id);
            if (dashboardListViewRl == null) {
                break missingId;
            }

            id = R.id.header_tv;
            TextView headerTv = ViewBindings.findChildViewById(rootView, id);
            if (headerTv == null) {
                break missingId;
            }

            id = R.id.horizontal_scrollview;
            HorizontalScrollView horizontalScrollview = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollview == null) {
                break missingId;
            }

            id = R.id.player_name_ll;
            LinearLayout playerNameLl = ViewBindings.findChildViewById(rootView, id);
            if (playerNameLl == null) {
                break missingId;
            }

            id = R.id.side_back;
            RelativeLayout sideBack = ViewBindings.findChildViewById(rootView, id);
            if (sideBack == null) {
                break missingId;
            }

            id = R.id.side_back_shadow;
            RelativeLayout sideBackShadow = ViewBindings.findChildViewById(rootView, id);
            if (sideBackShadow == null) {
                break missingId;
            }

            // The only lookup whose type is an app class rather than an Android widget.
            id = R.id.side_scroller;
            PassThroughScrollView sideScroller = ViewBindings.findChildViewById(rootView, id);
            if (sideScroller == null) {
                break missingId;
            }

            id = R.id.subheader_tv;
            TextView subheaderTv = ViewBindings.findChildViewById(rootView, id);
            if (subheaderTv == null) {
                break missingId;
            }

            id = R.id.timeframe_btn;
            Button timeframeBtn = ViewBindings.findChildViewById(rootView, id);
            if (timeframeBtn == null) {
                break missingId;
            }

            id = R.id.timeframe_tv;
            TextView timeframeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeframeTv == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups. A root of the wrong type is therefore
            // reported only once every child has been found.
            return new StartSitFragmentLayoutBinding((RelativeLayout) rootView, btn1, btn2,
                    dashboardListView, dashboardListViewRl, headerTv, horizontalScrollview,
                    playerNameLl, sideBack, sideBackShadow, sideScroller, subheaderTv, timeframeBtn,
                    timeframeTv);
        }
        // The message carries the full resource name from getResourceName. The error is a
        // NullPointerException although nothing was dereferenced, so handlers must catch that
        // type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
