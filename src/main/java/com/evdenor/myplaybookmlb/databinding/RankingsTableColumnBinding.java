/*
 * Binds the rankings_table_column layout, whose ConstraintLayout root must contain one
 * LinearLayout child with the id player_image_view. inflate builds the tree, and bind either
 * returns the binding or throws naming that id.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class RankingsTableColumnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a LinearLayout, so bind accepts only a LinearLayout or a subclass under
     * player_image_view.
     */
    @NonNull
    public final LinearLayout playerImageView;

    private RankingsTableColumnBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout playerImageView) {
        this.rootView = rootView;
        this.playerImageView = playerImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankingsTableColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankingsTableColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent supplies layout params only; attaching goes through addView and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.rankings_table_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankingsTableColumnBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.player_image_view;
            // Returns null when no descendant has the id, which sends control to the exception
            // below; a view of another type fails the cast instead.
            LinearLayout playerImageView = ViewBindings.findChildViewById(rootView, id);
            if (playerImageView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new RankingsTableColumnBinding((ConstraintLayout) rootView, playerImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
