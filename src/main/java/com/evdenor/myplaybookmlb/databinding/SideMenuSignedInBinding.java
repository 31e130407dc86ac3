/*
 * Gives typed access to the signed-in side menu's header, league list, subscription text and
 * upgrade views. The inflate overloads load side_menu_signed_in and hand its root to bind. bind
 * finds seven required children by id in order and throws naming the first one missing. Otherwise
 * it returns a binding whose fields are all non-null. The root RelativeLayout also serves as
 * signedInSideLayout.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class SideMenuSignedInBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView addLeague;

    @NonNull
    public final ImageView refreshLeagues;

    @NonNull
    public final ConstraintLayout signedInHeader;

    /**
     * Same object as rootView; it is not looked up by id.
     */
    @NonNull
    public final RelativeLayout signedInSideLayout;

    @NonNull
    public final TextView subscriptionLevel;

    @NonNull
    public final LinearLayout upgradeLayout;

    /**
     * Only the reference is kept; nothing here sets this RecyclerView's adapter or layout manager.
     */
    @NonNull
    public final RecyclerView userLeaguesSideView;

    @NonNull
    public final TextView username;

    private SideMenuSignedInBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addLeague,
                                    @NonNull ImageView refreshLeagues, @NonNull ConstraintLayout signedInHeader,
                                    @NonNull RelativeLayout signedInSideLayout, @NonNull TextView subscriptionLevel,
                                    @NonNull LinearLayout upgradeLayout,
                                    @NonNull RecyclerView userLeaguesSideView,
                                    @NonNull TextView username) {
        this.rootView = rootView;
        this.addLeague = addLeague;
        this.refreshLeagues = refreshLeagues;
        this.signedInHeader = signedInHeader;
        this.signedInSideLayout = signedInSideLayout;
        this.subscriptionLevel = subscriptionLevel;
        this.upgradeLayout = upgradeLayout;
        this.userLeaguesSideView = userLeaguesSideView;
        this.username = username;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SideMenuSignedInBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the
        // layout_ attributes on the root element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SideMenuSignedInBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToRoot) {
        // false is always passed here, so the inflater returns the layout's own root, which bind
        // needs to cast. If true were passed, it would return the parent instead.
        View root = inflater.inflate(R.layout.side_menu_signed_in, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SideMenuSignedInBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups set id first, so a failed check leaves id naming the absent view. The checks
        // follow the field order: addLeague, refreshLeagues, signedInHeader, then the remaining
        // four.
        missingId: {
            id = R.id.addLeague;
            ImageView addLeague = ViewBindings.findChildViewById(rootView, id);
            if (addLeague == null) {
                break missingId;
            }

            id = R.id.refreshLeagues;
            ImageView refreshLeagues = ViewBindings.findChildViewById(rootView, id);
            if (refreshLeagues == null) {
                break missingId;
            }

            id = R.id.signedInHeader;
            ConstraintLayout signedInHeader = ViewBindings.findChildViewById(rootView, id);
            if (signedInHeader == null) {
                break missingId;
            }

            // The root is cast here, between lookups. If the root is not a RelativeLayout, the
            // ClassCastException is thrown before subscriptionLevel and the later views are
            // checked, so their missing-id error is never reached.
            RelativeLayout signedInSideLayout = (RelativeLayout) rootView;

            id = R.id.subscriptionLevel;
            TextView subscriptionLevel = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionLevel == null) {
                break missingId;
            }

            id = R.id.upgradeLayout;
            LinearLayout upgradeLayout = ViewBindings.findChildViewById(rootView, id);
            if (upgradeLayout == null) {
                break missingId;
            }

            id = R.id.userLeaguesSideView;
            RecyclerView userLeaguesSideView = ViewBindings.findChildViewById(rootView, id);
            if (userLeaguesSideView == null) {
                break missingId;
            }

            id = R.id.username;
            TextView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            // rootView is cast again for the constructor; the earlier cast guarantees this one
            // succeeds.
            return new SideMenuSignedInBinding((RelativeLayout) rootView, addLeague, refreshLeagues,
                    signedInHeader, signedInSideLayout, subscriptionLevel, upgradeLayout,
                    userLeaguesSideView, username);
        }
        // Reached only through a break. For example, if addLeague and refreshLeagues exist but
        // signedInHeader does not, the message names signedInHeader's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
