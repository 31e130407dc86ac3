/*
 * Binds one team row: a check image, league and team text views and a button, under a
 * RelativeLayout root. Callers either inflate side_menu_team_row or pass an existing row view to
 * bind. bind maps the four snake_case ids to camelCase fields, then either returns a binding with
 * every field set or throws naming the first missing id.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class SideMenuTeamRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView checkIv;

    @NonNull
    public final TextView leagueTv;

    @NonNull
    public final Button sideBtn;

    @NonNull
    public final TextView teamTv;

    private SideMenuTeamRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkIv,
                                   @NonNull TextView leagueTv, @NonNull Button sideBtn,
                                   @NonNull TextView teamTv) {
        this.rootView = rootView;
        this.checkIv = checkIv;
        this.leagueTv = leagueTv;
        this.sideBtn = sideBtn;
        this.teamTv = teamTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SideMenuTeamRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SideMenuTeamRowBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.side_menu_team_row, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view that is already inflated, so an existing row view can be wrapped without
     * inflating again.
     */
    @NonNull
    public static SideMenuTeamRowBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Checks run in the order check_iv, league_tv, side_btn, team_tv. id keeps the last one
        // tried, which is the failing one after a break.
        missingId: {
            id = R.id.check_iv;
            ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
            if (checkIv == null) {
                break missingId;
            }

            id = R.id.league_tv;
            TextView leagueTv = ViewBindings.findChildViewById(rootView, id);
            if (leagueTv == null) {
                break missingId;
            }

            id = R.id.side_btn;
            Button sideBtn = ViewBindings.findChildViewById(rootView, id);
            if (sideBtn == null) {
                break missingId;
            }

            id = R.id.team_tv;
            TextView teamTv = ViewBindings.findChildViewById(rootView, id);
            if (teamTv == null) {
                break missingId;
            }

            // No field aliases the root, so this cast is the only check in this class that the
            // root is a RelativeLayout.
            return new SideMenuTeamRowBinding((RelativeLayout) rootView, checkIv, leagueTv, sideBtn,
                    teamTv);
        }
        // The thrown type is NullPointerException, so callers catching the error by type must
        // catch that class.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
