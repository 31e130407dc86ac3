/*
 * Binds spinner_item, whose root is itself a TextView, so the binding holds that one view under
 * two names and needs no child lookups. inflate follows the same path as in the other bindings;
 * bind just casts the root.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdenor.myplaybookmlb.R;

public final class SpinnerItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView spinnerTarget;

    private SpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView spinnerTarget) {
        this.rootView = rootView;
        this.spinnerTarget = spinnerTarget;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.spinner_item, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerItemBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is the only guard against a null root. Without it,
        // casting null would succeed and the binding would hold null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // spinnerTarget and rootView are the same TextView; a root of any other type throws
        // ClassCastException here.
        TextView spinnerTarget = (TextView) rootView;

        return new SpinnerItemBinding((TextView) rootView, spinnerTarget);
    }
}
