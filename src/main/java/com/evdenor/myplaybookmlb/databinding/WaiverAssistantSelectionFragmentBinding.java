/*
 * Binds a header TextView, a LinearLayout and a subheader TextView from the
 * waiver_assistant_selection_fragment layout, under a RelativeLayout root. Callers inflate through
 * inflate or wrap an existing view with bind. bind checks the three IDs in order and throws
 * NullPointerException with the resource name of the first one it cannot find.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class WaiverAssistantSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final LinearLayout playerChooserLl;

  @NonNull
  public final TextView subheaderTv;

  private WaiverAssistantSelectionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerTv, @NonNull LinearLayout playerChooserLl,
      @NonNull TextView subheaderTv) {
    this.rootView = rootView;
    this.headerTv = headerTv;
    this.playerChooserLl = playerChooserLl;
    this.subheaderTv = subheaderTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaiverAssistantSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaiverAssistantSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params. Any attaching is done by addView
    // below, so the returned view is the layout root.
    View root = inflater.inflate(R.layout.waiver_assistant_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaiverAssistantSelectionFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.player_chooser_ll;
      // Fetched as a LinearLayout, so a view with this ID of another type throws
      // ClassCastException here.
      LinearLayout playerChooserLl = ViewBindings.findChildViewById(rootView, id);
      if (playerChooserLl == null) {
        break missingId;
      }

      id = R.id.subheader_tv;
      TextView subheaderTv = ViewBindings.findChildViewById(rootView, id);
      if (subheaderTv == null) {
        break missingId;
      }

      return new WaiverAssistantSelectionFragmentBinding((RelativeLayout) rootView, headerTv,
          playerChooserLl, subheaderTv);
    }
    // getResourceName gives the package:type/entry form of the ID. For example, it gives
    // com.evdenor.myplaybookmlb:id/subheader_tv when only that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
