/*
 * Binds the waiver_result_header layout, whose root is a LinearLayout, to three LinearLayout
 * fields. bind looks up add_player_layout and drop_player_layout below the root and takes the root
 * itself as the third field, so rootView and playersLayout are the same object. inflate inflates
 * the layout unattached, optionally adds it to a parent, and passes it to bind.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class WaiverResultHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addPlayerLayout;

  @NonNull
  public final LinearLayout dropPlayerLayout;

  /**
   * Same object as rootView, so changes made through either field affect the same view.
   */
  @NonNull
  public final LinearLayout playersLayout;

  private WaiverResultHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addPlayerLayout, @NonNull LinearLayout dropPlayerLayout,
      @NonNull LinearLayout playersLayout) {
    this.rootView = rootView;
    this.addPlayerLayout = addPlayerLayout;
    this.dropPlayerLayout = dropPlayerLayout;
    this.playersLayout = playersLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaiverResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaiverResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.waiver_result_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaiverResultHeaderBinding bind(@NonNull View rootView) {
    // Only two IDs are looked up; the third field comes from the root. A missing-ID error can
    // therefore only name add_player_layout or drop_player_layout.
    int id;
    missingId: {
      id = R.id.add_player_layout;
      LinearLayout addPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPlayerLayout == null) {
        break missingId;
      }

      id = R.id.drop_player_layout;
      LinearLayout dropPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropPlayerLayout == null) {
        break missingId;
      }

      // The root view itself is the players layout.
      LinearLayout playersLayout = (LinearLayout) rootView;

      // Like the cast just above it, this needs a LinearLayout root. Both casts run only after
      // both lookups succeed.
      return new WaiverResultHeaderBinding((LinearLayout) rootView, addPlayerLayout, dropPlayerLayout,
          playersLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
