/*
 * Binds the views of the rankings_fragment_layout resource to typed final fields, so callers reach
 * each child without their own findViewById calls. Callers either call inflate, which builds the
 * view tree from the layout and hands it to bind, or call bind directly on a tree that already
 * exists. bind resolves each of the 21 required children in a fixed order. It either returns a
 * fully populated binding or throws naming the first id it could not find, so a returned instance
 * never holds a null field. Every field is final and set once, so the binding reflects the tree as
 * it stood at bind time.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.FPHorizontalScrollView;
import com.evdenor.myplaybookmlb.R;

public final class RankingsFragmentLayoutBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns this same RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView dataListView;

    @NonNull
    public final RelativeLayout dividerOne;

    @NonNull
    public final RelativeLayout dividerTwo;

    @NonNull
    public final RelativeLayout expertBtn;

    @NonNull
    public final TextView expertsCountTv;

    @NonNull
    public final LinearLayout headerLl;

    @NonNull
    public final HorizontalScrollView horizontalScrollview;

    @NonNull
    public final Button nameBtn;

    @NonNull
    public final ListView nameListView;

    @NonNull
    public final Button optionsBtn;

    @NonNull
    public final RelativeLayout optionsRl;

    @NonNull
    public final TextView playerHeaderTv;

    @NonNull
    public final RelativeLayout playerRankRl;

    @NonNull
    public final TextView playerRankTv;

    @NonNull
    public final RelativeLayout positionListArrowRl;

    @NonNull
    public final RelativeLayout positionListLayout;

    @NonNull
    public final LinearLayout positionLl;

    /**
     * Typed as the app's own FPHorizontalScrollView class, so bind accepts only a view of that
     * class or a subclass under position_scroll.
     */
    @NonNull
    public final FPHorizontalScrollView positionScroll;

    @NonNull
    public final Button rankBtn;

    @NonNull
    public final RelativeLayout shadowRl;

    @NonNull
    public final Spinner viewSpinner;

    /**
     * Private, so bind is the only way to build an instance; bind passes each argument only after
     * its null check, which is what makes the NonNull annotations hold.
     */
    private RankingsFragmentLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ListView dataListView,
                                          @NonNull RelativeLayout dividerOne, @NonNull RelativeLayout dividerTwo,
                                          @NonNull RelativeLayout expertBtn, @NonNull TextView expertsCountTv,
                                          @NonNull LinearLayout headerLl, @NonNull HorizontalScrollView horizontalScrollview,
                                          @NonNull Button nameBtn, @NonNull ListView nameListView, @NonNull Button optionsBtn,
                                          @NonNull RelativeLayout optionsRl, @NonNull TextView playerHeaderTv,
                                          @NonNull RelativeLayout playerRankRl, @NonNull TextView playerRankTv,
                                          @NonNull RelativeLayout positionListArrowRl,
                                          @NonNull RelativeLayout positionListLayout, @NonNull LinearLayout positionLl,
                                          @NonNull FPHorizontalScrollView positionScroll, @NonNull Button rankBtn,
                                          @NonNull RelativeLayout shadowRl, @NonNull Spinner viewSpinner) {
        this.rootView = rootView;
        this.dataListView = dataListView;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.expertBtn = expertBtn;
        this.expertsCountTv = expertsCountTv;
        this.headerLl = headerLl;
        this.horizontalScrollview = horizontalScrollview;
        this.nameBtn = nameBtn;
        this.nameListView = nameListView;
        this.optionsBtn = optionsBtn;
        this.optionsRl = optionsRl;
        this.playerHeaderTv = playerHeaderTv;
        this.playerRankRl = playerRankRl;
        this.playerRankTv = playerRankTv;
        this.positionListArrowRl = positionListArrowRl;
        this.positionListLayout = positionListLayout;
        this.positionLl = positionLl;
        this.positionScroll = positionScroll;
        this.rankBtn = rankBtn;
        this.shadowRl = shadowRl;
        this.viewSpinner = viewSpinner;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached; the caller must add getRoot to a view hierarchy itself.
     */
    @NonNull
    public static RankingsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankingsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root from it;
        // false keeps the inflater from attaching, which is left to the explicit addView below.
        View root = inflater.inflate(R.layout.rankings_fragment_layout, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child makes bind throw, and the exception leaves inflate as well, after the
        // root may already have been added to the parent.
        return bind(root);
    }

    /**
     * Walks the children in a fixed order: each step records the id it is about to look up,
     * performs the lookup, then checks for null. If all 21 children are found the binding is
     * built; otherwise control leaves the labeled block and the recorded id is reported. If both
     * shadow_rl and viewSpinner were absent, only shadow_rl would be named, because the walk stops
     * at the first gap.
     */
    @NonNull
    public static RankingsFragmentLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its value survives a break and still identifies
        // the lookup that failed.
        int id;
        // Every null check below breaks out of this block, and the only normal exit is the return
        // at its end, so code after the block runs only when a view is missing.
        missingId: {
            id = R.id.data_list_view;
            // findChildViewById searches rootView's descendants for the id and returns null when
            // none matches. The generic result is cast to ListView on assignment, so a view of
            // another type under this id raises ClassCastException instead of reaching the null
            // check.
            ListView dataListView = ViewBindings.findChildViewById(rootView, id);
            if (dataListView == null) {
                break missingId;
            }

            id = R.id.dividerOne;
            RelativeLayout dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }

            id = R.id.dividerTwo;
            RelativeLayout dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }

            id = R.id.expert_btn;
            RelativeLayout expertBtn = ViewBindings.findChildViewById(rootView, id);
            if (expertBtn == null) {
                break missingId;
            }

            id = R.id.experts_count_tv;
            TextView expertsCountTv = ViewBindings.findChildViewById(rootView, id);
            if (expertsCountTv == null) {
                break missingId;
            }

            id = R.id.header_ll;
            LinearLayout headerLl = ViewBindings.findChildViewById(rootView, id);
            if (headerLl == null) {
                break missingId;
            }

            id = R.id.horizontal_scrollview;
            HorizontalScrollView horizontalScrollview = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollview == null) {
                break missingId;
            }

            id = R.id.name_btn;
            Button nameBtn = ViewBindings.findChildViewById(rootView, id);
            if (nameBtn == null) {
                break missingId;
            }

            id = R.id.name_list_view;
            ListView nameListView = ViewBindings.findChildViewById(rootView, id);
            if (nameListView == null) {
                break missingId;
            }

            id = R.id.options_btn;
            Button optionsBtn = ViewBindings.findChildViewById(rootView, id);
            if (optionsBtn == null) {
                break missingId;
            }

            id = R.id.options_rl;
            RelativeLayout optionsRl = ViewBindings.findChildViewById(rootView, id);
            if (optionsRl == null) {
                break missingId;
            }

            id = R.id.player_header_tv;
            TextView playerHeaderTv = ViewBindings.findChildViewById(rootView, id);
            if (playerHeaderTv == null) {
                break missingId;
            }

            id = R.id.player_rank_rl;
            RelativeLayout playerRankRl = ViewBindings.findChildViewById(rootView, id);
            if (playerRankRl == null) {
                break missingId;
            }

            id = R.id.player_rank_tv;
            TextView playerRankTv = ViewBindings.findChildViewById(rootView, id);
            if (playerRankTv == null) {
                break missingId;
            }

            id = R.id.position_list_arrow_rl;
            RelativeLayout positionListArrowRl = ViewBindings.findChildViewById(rootView, id);
            if (positionListArrowRl == null) {
                break missingId;
            }

            id = R.id.position_list_layout;
            RelativeLayout positionListLayout = ViewBindings.findChildViewById(rootView, id);
            if (positionListLayout == null) {
                break missingId;
            }

            id = R.id.position_ll;
            LinearLayout positionLl = ViewBindings.findChildViewById(rootView, id);
            if (positionLl == null) {
                break missingId;
            }

            id = R.id.position_scroll;
            FPHorizontalScrollView positionScroll = ViewBindings.findChildViewById(rootView, id);
            if (positionScroll == null) {
                break missingId;
            }

            id = R.id.rank_btn;
            Button rankBtn = ViewBindings.findChildViewById(rootView, id);
            if (rankBtn == null) {
                break missingId;
            }

            id = R.id.shadow_rl;
            RelativeLayout shadowRl = ViewBindings.findChildViewById(rootView, id);
            if (shadowRl == null) {
                break missingId;
            }

            id = R.id.viewSpinner;
            Spinner viewSpinner = ViewBindings.findChildViewById(rootView, id);
            if (viewSpinner == null) {
                break missingId;
            }

            // The root itself is cast to RelativeLayout; a layout whose top element is another
            // type fails here with ClassCastException, even with all children present.
            return new RankingsFragmentLayoutBinding((RelativeLayout) rootView, dataListView, dividerOne, dividerTwo,
                    expertBtn, expertsCountTv, headerLl, horizontalScrollview, nameBtn, nameListView, optionsBtn,
                    optionsRl, playerHeaderTv, playerRankRl, playerRankTv, positionListArrowRl, positionListLayout,
                    positionLl, positionScroll, rankBtn, shadowRl, viewSpinner);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so a missing
        // shadow_rl yields a message ending in :id/shadow_rl rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
