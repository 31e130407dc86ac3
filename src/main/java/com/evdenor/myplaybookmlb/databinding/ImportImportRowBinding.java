/*
 * Binds the import_import_row layout, exposing a label, a sub-label and a row button as final
 * fields. inflate creates the view tree and optionally adds it to the parent. bind then resolves
 * the three children in the order label, button, sub-label before casting the root to
 * RelativeLayout. The first child that cannot be found stops the lookups and becomes the id named
 * in the thrown exception.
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

public final class ImportImportRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final Button rowBtn;

  @NonNull
  public final TextView subLabelTv;

  private ImportImportRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelTv,
      @NonNull Button rowBtn, @NonNull TextView subLabelTv) {
    this.rootView = rootView;
    this.labelTv = labelTv;
    this.rowBtn = rowBtn;
    this.subLabelTv = subLabelTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportImportRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportImportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.import_import_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportImportRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the child just
    // searched, so the error path after it knows which view was absent; the return inside is the
    // only way past that path.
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

      id = R.id.sub_label_tv;
      TextView subLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (subLabelTv == null) {
        break missingId;
      }

      // The cast runs only after all three children are found; a root that is not a RelativeLayout
      // fails here with a ClassCastException instead.
      return new ImportImportRowBinding((RelativeLayout) rootView, labelTv, rowBtn, subLabelTv);
    }
    // Example message: "Missing required view with ID:
    // com.evdenor.myplaybookmlb:id/sub_label_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
