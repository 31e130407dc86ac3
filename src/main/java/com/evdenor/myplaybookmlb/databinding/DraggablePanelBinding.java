/*
 * Wraps the draggable panel layout, whose root is a DraggableView holding two FrameLayout
 * children, the drag view and the second view. Both inflate paths end in bind. bind casts the
 * root, then requires both children and throws with the resource name of the first missing id.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.draggablePanel.DraggableView;

public final class DraggablePanelBinding implements ViewBinding {
  @NonNull
  private final DraggableView rootView;

  @NonNull
  public final FrameLayout dragView;

  @NonNull
  public final DraggableView draggableView;

  @NonNull
  public final FrameLayout secondView;

  private DraggablePanelBinding(@NonNull DraggableView rootView, @NonNull FrameLayout dragView,
      @NonNull DraggableView draggableView, @NonNull FrameLayout secondView) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.draggableView = draggableView;
    this.secondView = secondView;
  }

  @Override
  @NonNull
  public DraggableView getRoot() {
    return rootView;
  }

  @NonNull
  public static DraggablePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraggablePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout parameters; adding happens in the next
    // step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.draggable_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraggablePanelBinding bind(@NonNull View rootView) {
    // draggableView is the root itself, so draggableView and getRoot() return the same object. The
    // cast runs before any lookup, so a root of another type fails with ClassCastException before
    // a missing child could be reported.
    DraggableView draggableView = (DraggableView) rootView;

    // Keeps the last id tried: if drag_view exists but second_view does not, the thrown message
    // names second_view.
    int id;
    missingId: {
      id = R.id.drag_view;
      FrameLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.second_view;
      FrameLayout secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      return new DraggablePanelBinding((DraggableView) rootView, dragView, draggableView,
          secondView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
