/*
 * Gives typed access to the top_available_header_row layout: its RelativeLayout root and the
 * single child positionTv. Either inflate overload creates the view and ends in bind, which looks
 * up position_tv and builds the binding only if it exists.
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

public final class TopAvailableHeaderRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView positionTv;

  private TopAvailableHeaderRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView positionTv) {
    this.rootView = rootView;
    this.positionTv = positionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopAvailableHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so a supplied parent only shapes layout parameters; when
   * attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static TopAvailableHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_available_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopAvailableHeaderRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With only one required id, a break here always reports position_tv; the cast of the root to
    // RelativeLayout happens only after that lookup succeeds.
    missingId: {
      id = R.id.position_tv;
      TextView positionTv = ViewBindings.findChildViewById(rootView, id);
      if (positionTv == null) {
        break missingId;
      }

      return new TopAvailableHeaderRowBinding((RelativeLayout) rootView, positionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
