/*
 * Wraps the import_arrow_row layout so callers get its label TextView and row Button as typed
 * fields instead of repeated view lookups. Either inflate overload creates the layout and hands
 * its root to bind. bind looks up both children, checks that each exists, and builds the instance
 * through the private constructor. A missing child ends in a NullPointerException that names its
 * resource.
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

public final class ImportArrowRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final Button rowBtn;

  private ImportArrowRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelTv,
      @NonNull Button rowBtn) {
    this.rootView = rootView;
    this.labelTv = labelTv;
    this.rowBtn = rowBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportArrowRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportArrowRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below, and bind still receives the same root either way.
    View root = inflater.inflate(R.layout.import_arrow_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportArrowRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.row_btn;
      Button rowBtn = ViewBindings.findChildViewById(rootView, id);
      if (rowBtn == null) {
        break missingId;
      }

      return new ImportArrowRowBinding((RelativeLayout) rootView, labelTv, rowBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
