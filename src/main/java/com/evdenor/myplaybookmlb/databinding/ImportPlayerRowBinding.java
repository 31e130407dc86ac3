/*
 * Holds typed references into the import_player_row layout: two TextViews and an ImageView under a
 * RelativeLayout root. Callers either inflate through one of the overloads or bind an existing
 * view, and every route ends in bind. bind looks up label, image and sub-label in that order. It
 * either returns a filled instance or throws a NullPointerException carrying the resource name of
 * the first absent child.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class ImportPlayerRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final ImageView playerIv;

  @NonNull
  public final TextView subLabelTv;

  private ImportPlayerRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelTv,
      @NonNull ImageView playerIv, @NonNull TextView subLabelTv) {
    this.rootView = rootView;
    this.labelTv = labelTv;
    this.playerIv = playerIv;
    this.subLabelTv = subLabelTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportPlayerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportPlayerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.import_player_row, parent, false);
    // A true attachToParent expects a non-null parent, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportPlayerRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.player_iv;
      ImageView playerIv = ViewBindings.findChildViewById(rootView, id);
      if (playerIv == null) {
        break missingId;
      }

      id = R.id.sub_label_tv;
      TextView subLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (subLabelTv == null) {
        break missingId;
      }

      return new ImportPlayerRowBinding((RelativeLayout) rootView, labelTv, playerIv, subLabelTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form; for example, a
    // missing image gives com.evdenor.myplaybookmlb:id/player_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
