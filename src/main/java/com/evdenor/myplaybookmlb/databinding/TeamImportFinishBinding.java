/*
 * Binds the team_import_finish layout: a RelativeLayout root holding two LinearLayouts, two
 * buttons and a message text view. inflate builds the tree and calls bind. bind looks up the five
 * children in a fixed order, then casts the root and constructs the holder. The first missing
 * child stops the lookups, and bind throws with that id's resource name.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class TeamImportFinishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A separate child found by id; unlike the cell bindings, this holder exposes no second
   * reference to its root.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button doNotImportBtn;

  @NonNull
  public final Button importBtn;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final TextView message;

  private TeamImportFinishBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull Button doNotImportBtn,
      @NonNull Button importBtn, @NonNull LinearLayout list, @NonNull TextView message) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.doNotImportBtn = doNotImportBtn;
    this.importBtn = importBtn;
    this.list = list;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamImportFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamImportFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own RelativeLayout root rather than parent,
    // which bind casts when constructing.
    View root = inflater.inflate(R.layout.team_import_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamImportFinishBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Order is button_layout, do_not_import_btn, import_btn, list, message. For example, with
    // import_btn and message both missing, only import_btn is named.
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.do_not_import_btn;
      Button doNotImportBtn = ViewBindings.findChildViewById(rootView, id);
      if (doNotImportBtn == null) {
        break missingId;
      }

      id = R.id.import_btn;
      Button importBtn = ViewBindings.findChildViewById(rootView, id);
      if (importBtn == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only after all five lookups pass, so a wrong root type
      // throws ClassCastException here rather than a missing-view error.
      return new TeamImportFinishBinding((RelativeLayout) rootView, buttonLayout, doNotImportBtn,
          importBtn, list, message);
    }
    // id holds the id whose lookup failed, and getResourceName turns it into the name shown in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
