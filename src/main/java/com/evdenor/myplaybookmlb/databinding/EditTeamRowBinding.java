/*
 * Wraps one row of the team editing list: a RelativeLayout with delete, refresh and settings
 * buttons plus league-name and team-name texts. A row is created through inflate, with a parent
 * passed so it supplies layout parameters, or is bound from an existing view. bind checks the five
 * children in a fixed order and builds the holder only when all exist. The first one missing stops
 * the search and is reported by resource name in a NullPointerException.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class EditTeamRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final TextView leagueNameTv;

  @NonNull
  public final Button refreshBtn;

  @NonNull
  public final Button settingsBtn;

  @NonNull
  public final TextView teamNameTv;

  private EditTeamRowBinding(@NonNull RelativeLayout rootView, @NonNull Button deleteBtn,
      @NonNull TextView leagueNameTv, @NonNull Button refreshBtn, @NonNull Button settingsBtn,
      @NonNull TextView teamNameTv) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.leagueNameTv = leagueNameTv;
    this.refreshBtn = refreshBtn;
    this.settingsBtn = settingsBtn;
    this.teamNameTv = teamNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTeamRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTeamRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate: the parent only lends layout parameters, and a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.edit_team_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTeamRowBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if delete_btn and league_name_tv are found
    // but refresh_btn is not, the break leaves id at refresh_btn, and settings_btn and
    // team_name_tv are never looked up.
    int id;
    missingId: {
      id = R.id.delete_btn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.league_name_tv;
      TextView leagueNameTv = ViewBindings.findChildViewById(rootView, id);
      if (leagueNameTv == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      Button refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.settings_btn;
      Button settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.team_name_tv;
      TextView teamNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teamNameTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise ClassCastException is thrown, and only after
      // all five children were found.
      return new EditTeamRowBinding((RelativeLayout) rootView, deleteBtn, leagueNameTv, refreshBtn,
          settingsBtn, teamNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
