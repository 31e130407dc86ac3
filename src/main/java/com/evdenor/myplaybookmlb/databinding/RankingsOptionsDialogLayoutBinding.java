/*
 * Binds the views of the rankings_options_dialog_layout resource to typed fields through the same
 * inflate-then-bind path. inflate builds the tree and hands it to bind, which checks five required
 * children and returns a binding or throws naming the first missing id. The root LinearLayout
 * appears twice, once as the private root returned by getRoot and once as the public
 * dialogLayoutRoot field, and both refer to the same object.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class RankingsOptionsDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout availabilityHolder;

    /**
     * Same object as rootView; bind takes it from the root rather than searching for it.
     */
    @NonNull
    public final LinearLayout dialogLayoutRoot;

    @NonNull
    public final RelativeLayout projectionsHolder;

    @NonNull
    public final Button projectionsHolderBtn;

    @NonNull
    public final TextView projectionsHolderTv;

    @NonNull
    public final Button rankingsAvailabilityBtn;

    @NonNull
    public final TextView rankingsAvailabilityTv;

    /**
     * Private, so instances come only from bind, which checks each child before calling here.
     */
    private RankingsOptionsDialogLayoutBinding(@NonNull LinearLayout rootView,
                                               @NonNull RelativeLayout availabilityHolder,
                                               @NonNull LinearLayout dialogLayoutRoot,
                                               @NonNull RelativeLayout projectionsHolder,
                                               @NonNull Button projectionsHolderBtn,
                                               @NonNull TextView projectionsHolderTv,
                                               @NonNull Button rankingsAvailabilityBtn,
                                               @NonNull TextView rankingsAvailabilityTv) {
        this.rootView = rootView;
        this.availabilityHolder = availabilityHolder;
        this.dialogLayoutRoot = dialogLayoutRoot;
        this.projectionsHolder = projectionsHolder;
        this.projectionsHolderBtn = projectionsHolderBtn;
        this.projectionsHolderTv = projectionsHolderTv;
        this.rankingsAvailabilityBtn = rankingsAvailabilityBtn;
        this.rankingsAvailabilityTv = rankingsAvailabilityTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankingsOptionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankingsOptionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout params but not attached; attachment, when asked for,
        // happens through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.rankings_options_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankingsOptionsDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the view that was not
        // found; falling out of the block leads to the exception below.
        missingId: {
            id = R.id.availability_holder;
            RelativeLayout availabilityHolder = ViewBindings.findChildViewById(rootView, id);
            if (availabilityHolder == null) {
                break missingId;
            }

            // No lookup or null check here: findChildViewById searches only descendants, so the
            // root view itself is cast and used for this field. A root of another type throws
            // ClassCastException at this point, before any of the later children are checked.
            LinearLayout dialogLayoutRoot = (LinearLayout) rootView;

            id = R.id.projections_holder;
            RelativeLayout projectionsHolder = ViewBindings.findChildViewById(rootView, id);
            if (projectionsHolder == null) {
                break missingId;
            }

            id = R.id.projections_holder_btn;
            Button projectionsHolderBtn = ViewBindings.findChildViewById(rootView, id);
            if (projectionsHolderBtn == null) {
                break missingId;
            }

            id = R.id.projections_holder_tv;
            TextView projectionsHolderTv = ViewBindings.findChildViewById(rootView, id);
            if (projectionsHolderTv == null) {
                break missingId;
            }

            id = R.id.rankings_availability_btn;
            Button rankingsAvailabilityBtn = ViewBindings.findChildViewById(rootView, id);
            if (rankingsAvailabilityBtn == null) {
                break missingId;
            }

            id = R.id.rankings_availability_tv;
            TextView rankingsAvailabilityTv = ViewBindings.findChildViewById(rootView, id);
            if (rankingsAvailabilityTv == null) {
                break missingId;
            }

            // The root is cast again for the rootView field, and the same object goes in as
            // dialogLayoutRoot.
            return new RankingsOptionsDialogLayoutBinding((LinearLayout) rootView, availabilityHolder, dialogLayoutRoot,
                    projectionsHolder, projectionsHolderBtn, projectionsHolderTv, rankingsAvailabilityBtn,
                    rankingsAvailabilityTv);
        }
        // Reached only through a break; getResourceName gives the id's package:type/entry name,
        // for example one ending in :id/projections_holder_tv if that text view were absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
