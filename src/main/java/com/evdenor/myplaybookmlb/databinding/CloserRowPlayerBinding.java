/*
 * Binds the closer_row_player layout: a RelativeLayout root, seven numbered holder layouts and a
 * team name text. bind treats the root itself as backgroundHolder. It then looks up holder0
 * through holder6 and team_name in that order, throwing with the first missing id. inflate passes
 * it a freshly inflated row.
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

public final class CloserRowPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the root here instead of searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout backgroundHolder;

  /**
   * holder0 through holder6 are seven distinct required fields with no indexed access. Code that
   * walks them must name each one.
   */
  @NonNull
  public final RelativeLayout holder0;

  @NonNull
  public final RelativeLayout holder1;

  @NonNull
  public final RelativeLayout holder2;

  @NonNull
  public final RelativeLayout holder3;

  @NonNull
  public final RelativeLayout holder4;

  @NonNull
  public final RelativeLayout holder5;

  @NonNull
  public final RelativeLayout holder6;

  @NonNull
  public final TextView teamName;

  /**
   * The constructor is private, so bind is the only way to create an instance. Every field holds a
   * view that bind has already checked for null.
   */
  private CloserRowPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundHolder, @NonNull RelativeLayout holder0,
      @NonNull RelativeLayout holder1, @NonNull RelativeLayout holder2,
      @NonNull RelativeLayout holder3, @NonNull RelativeLayout holder4,
      @NonNull RelativeLayout holder5, @NonNull RelativeLayout holder6, @NonNull TextView teamName) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.holder0 = holder0;
    this.holder1 = holder1;
    this.holder2 = holder2;
    this.holder3 = holder3;
    this.holder4 = holder4;
    this.holder5 = holder5;
    this.holder6 = holder6;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloserRowPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloserRowPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the layout root. If attachToParent is true and parent
    // is null, the call fails at addView.
    View root = inflater.inflate(R.layout.closer_row_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloserRowPlayerBinding bind(@NonNull View rootView) {
    // This cast happens before any lookup. A root that is not a RelativeLayout throws
    // ClassCastException before holder0 is searched.
    RelativeLayout backgroundHolder = (RelativeLayout) rootView;

    // id records the last id tried, so the exception message after the block names the view that
    // failed.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if holder3 is missing, holder4 through
      // team_name are never searched, and holder3 is the id reported.
      id = R.id.holder0;
      RelativeLayout holder0 = ViewBindings.findChildViewById(rootView, id);
      if (holder0 == null) {
        break missingId;
      }

      id = R.id.holder1;
      RelativeLayout holder1 = ViewBindings.findChildViewById(rootView, id);
      if (holder1 == null) {
        break missingId;
      }

      id = R.id.holder2;
      RelativeLayout holder2 = ViewBindings.findChildViewById(rootView, id);
      if (holder2 == null) {
        break missingId;
      }

      id = R.id.holder3;
      RelativeLayout holder3 = ViewBindings.findChildViewById(rootView, id);
      if (holder3 == null) {
        break missingId;
      }

      id = R.id.holder4;
      RelativeLayout holder4 = ViewBindings.findChildViewById(rootView, id);
      if (holder4 == null) {
        break missingId;
      }

      id = R.id.holder5;
      RelativeLayout holder5 = ViewBindings.findChildViewById(rootView, id);
      if (holder5 == null) {
        break missingId;
      }

      id = R.id.holder6;
      RelativeLayout holder6 = ViewBindings.findChildViewById(rootView, id);
      if (holder6 == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // rootView is cast again here and is passed both as the root and as backgroundHolder.
      return new CloserRowPlayerBinding((RelativeLayout) rootView, backgroundHolder, holder0, holder1,
          holder2, holder3, holder4, holder5, holder6, teamName);
    }
    // This line is reached only through a break. getResourceName gives the package:type/name form
    // of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
