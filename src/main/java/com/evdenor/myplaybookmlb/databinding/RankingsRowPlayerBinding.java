/*
 * Binds the rankings_row_player layout, whose RelativeLayout root holds five required children:
 * four text views and a holder container. inflate builds the tree and passes it to bind, which
 * looks up each child in turn. bind either returns a binding with every field set or throws naming
 * the first id it could not find.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class RankingsRowPlayerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView ecrTv;

    /**
     * Typed RelativeLayout here, while the rankings_row_data binding reads an id of the same name
     * as a LinearLayout; each binding searches only its own tree, so the two do not clash.
     */
    @NonNull
    public final RelativeLayout holder;

    @NonNull
    public final TextView playerNameTv;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final TextView teamTv;

    private RankingsRowPlayerBinding(@NonNull RelativeLayout rootView, @NonNull TextView ecrTv,
                                     @NonNull RelativeLayout holder, @NonNull TextView playerNameTv,
                                     @NonNull TextView statusTv, @NonNull TextView teamTv) {
        this.rootView = rootView;
        this.ecrTv = ecrTv;
        this.holder = holder;
        this.playerNameTv = playerNameTv;
        this.statusTv = statusTv;
        this.teamTv = teamTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankingsRowPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankingsRowPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates against the parent only for layout params; attaching happens through addView
        // and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.rankings_row_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankingsRowPlayerBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so on a break it holds the child that was missing;
        // with ecr_tv present but team_tv absent, the message names team_tv.
        missingId: {
            id = R.id.ecr_tv;
            TextView ecrTv = ViewBindings.findChildViewById(rootView, id);
            if (ecrTv == null) {
                break missingId;
            }

            id = R.id.holder;
            RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
            if (holder == null) {
                break missingId;
            }

            id = R.id.player_name_tv;
            TextView playerNameTv = ViewBindings.findChildViewById(rootView, id);
            if (playerNameTv == null) {
                break missingId;
            }

            id = R.id.status_tv;
            TextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            id = R.id.team_tv;
            TextView teamTv = ViewBindings.findChildViewById(rootView, id);
            if (teamTv == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout; any other root type fails here with
            // ClassCastException.
            return new RankingsRowPlayerBinding((RelativeLayout) rootView, ecrTv, holder, playerNameTv, statusTv,
                    teamTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
