/*
 * Binds the launch_layout view tree, giving callers its logo ImageView and a ProgressBar under a
 * RelativeLayout root. inflate builds the tree and passes it to bind, which checks for the logo
 * first and the progress bar second. A binding is returned only when both exist.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class LaunchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final ProgressBar progressBar;

  private LaunchLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logoIv,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.logoIv = logoIv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.launch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      // This id constant comes from a different package's R class than the logo id; the lookup
      // succeeds only if the inflated layout carries a view with that same id value.
      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LaunchLayoutBinding((RelativeLayout) rootView, logoIv, progressBar);
    }
    // Reached only through a break, so id holds the first of the two ids that was not found; if
    // the logo is missing, the progress bar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
