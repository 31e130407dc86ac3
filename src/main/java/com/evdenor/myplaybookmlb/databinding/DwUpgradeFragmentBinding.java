/*
 * Wraps the upgrade fragment layout, a RelativeLayout root with a single required download button.
 * inflate builds the view tree detached and optionally adds it to the parent, then bind finds the
 * button and casts the root. A missing button ends in a NullPointerException naming its id.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class DwUpgradeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button downloadBtn;

  private DwUpgradeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button downloadBtn) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DwUpgradeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DwUpgradeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the return value is the inflated root; attaching
    // through addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.dw_upgrade_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DwUpgradeFragmentBinding bind(@NonNull View rootView) {
    // With only one lookup, id is always download_btn whenever the block is left by break.
    int id;
    missingId: {
      id = R.id.download_btn;
      Button downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      return new DwUpgradeFragmentBinding((RelativeLayout) rootView, downloadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
