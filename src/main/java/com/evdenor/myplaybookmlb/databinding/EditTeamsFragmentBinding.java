/*
 * Wraps the team editing screen: a RelativeLayout root holding a Facebook container, a team list
 * container and four switches for general, lineup, news and pitcher settings. Both inflate
 * overloads produce the view tree and pass it to bind, which finds the six children in the order
 * the fields are declared. The holder is built only when every child is found. Otherwise the first
 * missing id is turned into its resource name and thrown in a NullPointerException, so a caller
 * never gets a partly filled binding.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class EditTeamsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout facebookLl;

  @NonNull
  public final SwitchCompat generalSwitch;

  @NonNull
  public final SwitchCompat lineupToggle;

  @NonNull
  public final SwitchCompat newsToggle;

  @NonNull
  public final SwitchCompat pitcherToggle;

  @NonNull
  public final LinearLayout teamListLl;

  private EditTeamsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout facebookLl, @NonNull SwitchCompat generalSwitch,
      @NonNull SwitchCompat lineupToggle, @NonNull SwitchCompat newsToggle,
      @NonNull SwitchCompat pitcherToggle, @NonNull LinearLayout teamListLl) {
    this.rootView = rootView;
    this.facebookLl = facebookLl;
    this.generalSwitch = generalSwitch;
    this.lineupToggle = lineupToggle;
    this.newsToggle = newsToggle;
    this.pitcherToggle = pitcherToggle;
    this.teamListLl = teamListLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTeamsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTeamsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is bound; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_teams_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTeamsFragmentBinding bind(@NonNull View rootView) {
    // The six lookups run in sequence, and id always equals the one last attempted. For example,
    // if facebook_ll, general_switch and lineup_toggle are found but news_toggle is not, id stays
    // news_toggle, and pitcher_toggle and team_list_ll are never searched.
    int id;
    missingId: {
      id = R.id.facebook_ll;
      LinearLayout facebookLl = ViewBindings.findChildViewById(rootView, id);
      if (facebookLl == null) {
        break missingId;
      }

      id = R.id.general_switch;
      SwitchCompat generalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (generalSwitch == null) {
        break missingId;
      }

      id = R.id.lineup_toggle;
      SwitchCompat lineupToggle = ViewBindings.findChildViewById(rootView, id);
      if (lineupToggle == null) {
        break missingId;
      }

      id = R.id.news_toggle;
      SwitchCompat newsToggle = ViewBindings.findChildViewById(rootView, id);
      if (newsToggle == null) {
        break missingId;
      }

      id = R.id.pitcher_toggle;
      SwitchCompat pitcherToggle = ViewBindings.findChildViewById(rootView, id);
      if (pitcherToggle == null) {
        break missingId;
      }

      id = R.id.team_list_ll;
      LinearLayout teamListLl = ViewBindings.findChildViewById(rootView, id);
      if (teamListLl == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a
      // RelativeLayout surfaces as ClassCastException here.
      return new EditTeamsFragmentBinding((RelativeLayout) rootView, facebookLl, generalSwitch,
          lineupToggle, newsToggle, pitcherToggle, teamListLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
