/*
 * Wraps the signed-out side menu, exposing its login and register buttons, logo and two text
 * views. inflate loads side_menu_signed_out and delegates to bind. bind checks five children in a
 * fixed order and stops at the first missing one, throwing with that id's resource name. The root
 * RelativeLayout is stored both as rootView and as signedOutSideLayout.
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

public final class SideMenuSignedOutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button loginButtonView;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final Button registerButtonView;

    @NonNull
    public final TextView sideNavHeaderView;

    @NonNull
    public final TextView sideNavTextView;

    @NonNull
    public final RelativeLayout signedOutSideLayout;

    private SideMenuSignedOutBinding(@NonNull RelativeLayout rootView,
                                     @NonNull Button loginButtonView, @NonNull ImageView logoView,
                                     @NonNull Button registerButtonView,
                                     @NonNull TextView sideNavHeaderView,
                                     @NonNull TextView sideNavTextView,
                                     @NonNull RelativeLayout signedOutSideLayout) {
        this.rootView = rootView;
        this.loginButtonView = loginButtonView;
        this.logoView = logoView;
        this.registerButtonView = registerButtonView;
        this.sideNavHeaderView = sideNavHeaderView;
        this.sideNavTextView = sideNavTextView;
        this.signedOutSideLayout = signedOutSideLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and never attaches, so placing getRoot() in a hierarchy is left to the
     * caller.
     */
    @NonNull
    public static SideMenuSignedOutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SideMenuSignedOutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToRoot) {
        // false is always passed, whatever attachToRoot is, so the returned view is the layout's
        // root and not the parent. bind relies on that when it casts the root to RelativeLayout.
        View root = inflater.inflate(R.layout.side_menu_signed_out, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SideMenuSignedOutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // All five lookups run before the root is cast, so a missing child is reported even when
        // the root is also of the wrong type.
        missingId: {
            id = R.id.loginButtonView;
            Button loginButtonView = ViewBindings.findChildViewById(rootView, id);
            if (loginButtonView == null) {
                break missingId;
            }

            id = R.id.logoView;
            ImageView logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = R.id.registerButtonView;
            Button registerButtonView = ViewBindings.findChildViewById(rootView, id);
            if (registerButtonView == null) {
                break missingId;
            }

            id = R.id.sideNavHeaderView;
            TextView sideNavHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (sideNavHeaderView == null) {
                break missingId;
            }

            id = R.id.sideNavTextView;
            TextView sideNavTextView = ViewBindings.findChildViewById(rootView, id);
            if (sideNavTextView == null) {
                break missingId;
            }

            // Aliases the root instead of looking it up, so signedOutSideLayout == getRoot().
            RelativeLayout signedOutSideLayout = (RelativeLayout) rootView;

            return new SideMenuSignedOutBinding((RelativeLayout) rootView, loginButtonView, logoView,
                    registerButtonView, sideNavHeaderView, sideNavTextView, signedOutSideLayout);
        }
        // Example: with loginButtonView and logoView present but registerButtonView absent, the
        // third check breaks out and the message names registerButtonView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
