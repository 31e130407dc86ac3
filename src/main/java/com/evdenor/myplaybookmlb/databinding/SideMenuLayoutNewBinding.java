/*
 * Holds typed references to the side menu's views so callers need not look them up again. Both
 * inflate overloads load side_menu_layout_new and pass its root to bind. bind finds four required
 * children by id in a fixed order, and throws naming the first one that is absent. The root
 * RelativeLayout is stored twice, as the private rootView and as the public sideMenuLayout.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class SideMenuLayoutNewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout adminLl;

    @NonNull
    public final LinearLayout helpLayout;

    @NonNull
    public final ImageView logoFooter;

    @NonNull
    public final LinearLayout settingsLayout;

    @NonNull
    public final RelativeLayout sideMenuLayout;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private SideMenuLayoutNewBinding(@NonNull RelativeLayout rootView,
                                     @NonNull LinearLayout adminLl, @NonNull LinearLayout helpLayout,
                                     @NonNull ImageView logoFooter, @NonNull LinearLayout settingsLayout,
                                     @NonNull RelativeLayout sideMenuLayout) {
        this.rootView = rootView;
        this.adminLl = adminLl;
        this.helpLayout = helpLayout;
        this.logoFooter = logoFooter;
        this.settingsLayout = settingsLayout;
        this.sideMenuLayout = sideMenuLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SideMenuLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so the root gets layout params that suit that
     * parent. Attaching is done separately below, so the view is added once at most.
     */
    @NonNull
    public static SideMenuLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.side_menu_layout_new, parent, false);
        // A true attachToRoot needs a non-null parent, because addView is called on it directly.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SideMenuLayoutNewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Each step sets id before searching, so after a break id still holds the view that was
        // not found. When several views are absent, the order of the checks decides which one is
        // reported.
        missingId: {
            id = R.id.adminLl;
            LinearLayout adminLl = ViewBindings.findChildViewById(rootView, id);
            if (adminLl == null) {
                break missingId;
            }

            id = R.id.helpLayout;
            LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
            if (helpLayout == null) {
                break missingId;
            }

            id = R.id.logoFooter;
            ImageView logoFooter = ViewBindings.findChildViewById(rootView, id);
            if (logoFooter == null) {
                break missingId;
            }

            id = R.id.settingsLayout;
            LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsLayout == null) {
                break missingId;
            }

            // Cast rather than looked up, so sideMenuLayout and getRoot() return the same object.
            // A root that is not a RelativeLayout fails here with ClassCastException.
            RelativeLayout sideMenuLayout = (RelativeLayout) rootView;

            return new SideMenuLayoutNewBinding((RelativeLayout) rootView, adminLl, helpLayout,
                    logoFooter, settingsLayout, sideMenuLayout);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
