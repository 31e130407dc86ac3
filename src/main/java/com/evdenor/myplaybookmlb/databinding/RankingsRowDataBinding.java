/*
 * Binds the rankings_row_data layout, whose RelativeLayout root holds one required LinearLayout
 * child with the id holder. inflate builds the tree, and bind returns the binding or throws if
 * that child is absent.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class RankingsRowDataBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout holder;

    private RankingsRowDataBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout holder) {
        this.rootView = rootView;
        this.holder = holder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankingsRowDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankingsRowDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passes the parent for layout params only; attaching, if asked for, happens through
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.rankings_row_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankingsRowDataBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.holder;
            // The lookup searches descendants of the root; a view with this id that is not a
            // LinearLayout fails the cast with ClassCastException rather than returning null.
            LinearLayout holder = ViewBindings.findChildViewById(rootView, id);
            if (holder == null) {
                break missingId;
            }

            return new RankingsRowDataBinding((RelativeLayout) rootView, holder);
        }
        // Reached only when holder is missing, so id always names it here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
