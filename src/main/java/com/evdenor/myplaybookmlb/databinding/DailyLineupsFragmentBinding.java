/*
 * Binds the daily lineups screen layout: a date label, a list view, a no-lineup label and the root
 * RelativeLayout. Instances come from inflate or bind. bind looks up each required child and
 * throws NullPointerException naming the first missing id. Otherwise it builds the binding with
 * the root doubling as holder.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class DailyLineupsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTv;

  /**
   * Points to the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final ListView lineupListView;

  @NonNull
  public final TextView noLineupTv;

  private DailyLineupsFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateTv,
      @NonNull RelativeLayout holder, @NonNull ListView lineupListView,
      @NonNull TextView noLineupTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.holder = holder;
    this.lineupListView = lineupListView;
    this.noLineupTv = noLineupTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyLineupsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLineupsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below through addView, so the
    // returned view is always the layout's root.
    View root = inflater.inflate(R.layout.daily_lineups_fragment, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyLineupsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the first child that was not
    // found.
    missingId: {
      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      // holder is the root itself, cast rather than looked up, so it can never be reported
      // missing. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout holder = (RelativeLayout) rootView;

      id = R.id.lineup_list_view;
      ListView lineupListView = ViewBindings.findChildViewById(rootView, id);
      if (lineupListView == null) {
        break missingId;
      }

      id = R.id.no_lineup_tv;
      TextView noLineupTv = ViewBindings.findChildViewById(rootView, id);
      if (noLineupTv == null) {
        break missingId;
      }

      return new DailyLineupsFragmentBinding((RelativeLayout) rootView, dateTv, holder,
          lineupListView, noLineupTv);
    }
    // Example: if date_tv is found but lineup_list_view is not, id was last set to
    // R.id.lineup_list_view, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
