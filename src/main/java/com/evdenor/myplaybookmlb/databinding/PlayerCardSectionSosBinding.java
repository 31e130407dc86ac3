/*
 * Binds the player_card_section_sos layout, a RelativeLayout root holding four TextViews, to final
 * fields. Both inflate overloads finish in bind. bind searches below the root for each id in turn
 * and returns a binding only when all four are found.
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

public final class PlayerCardSectionSosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final TextView nextThreeTv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView rosTv;

  private PlayerCardSectionSosBinding(@NonNull RelativeLayout rootView, @NonNull TextView headerTv,
      @NonNull TextView nextThreeTv, @NonNull TextView nextTv, @NonNull TextView rosTv) {
    this.rootView = rootView;
    this.headerTv = headerTv;
    this.nextThreeTv = nextThreeTv;
    this.nextTv = nextTv;
    this.rosTv = rosTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCardSectionSosBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCardSectionSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_card_section_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCardSectionSosBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // The checks run as header_tv, next_three_tv, next_tv, ros_tv. If next_tv and ros_tv are both
    // absent, the break happens at next_tv and only that id is reported.
    missingId: {
      // header_tv is an id shared with the other section layouts. Because the lookup is scoped to
      // rootView, it finds this section's header only.
      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.next_three_tv;
      TextView nextThreeTv = ViewBindings.findChildViewById(rootView, id);
      if (nextThreeTv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.ros_tv;
      TextView rosTv = ViewBindings.findChildViewById(rootView, id);
      if (rosTv == null) {
        break missingId;
      }

      // Every local passed here is non-null, because each null result broke out of the block
      // before this line.
      return new PlayerCardSectionSosBinding((RelativeLayout) rootView, headerTv, nextThreeTv,
          nextTv, rosTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
