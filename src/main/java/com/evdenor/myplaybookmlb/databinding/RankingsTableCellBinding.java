/*
 * Wraps the rankings_table_cell layout, whose root is a LinearLayout with no required children.
 * bind only casts that root, and the single public field rootLayout is the same object getRoot
 * returns.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdenor.myplaybookmlb.R;

public final class RankingsTableCellBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rootLayout;

    private RankingsTableCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankingsTableCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankingsTableCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is used for layout params only; attaching is done by addView and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.rankings_table_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankingsTableCellBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException named rootView for a null argument,
        // since there is no child lookup here to fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than LinearLayout fails this cast with ClassCastException.
        LinearLayout rootLayout = (LinearLayout) rootView;
        return new RankingsTableCellBinding((LinearLayout) rootView, rootLayout);
    }
}
