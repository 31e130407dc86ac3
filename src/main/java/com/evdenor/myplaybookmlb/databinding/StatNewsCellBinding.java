/*
 * Binds the stat_news_cell layout, which needs no child lookups: the holder keeps only its
 * LinearLayout root, exposed both through getRoot and as rootLayout. inflate builds the tree and
 * calls bind, which checks for null, casts and constructs.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdenor.myplaybookmlb.R;

public final class StatNewsCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same view as getRoot(); there is no separate child with this id to find.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private StatNewsCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatNewsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatNewsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stat_news_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatNewsCellBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so without this check a null root would be stored in both
    // @NonNull fields; the explicit throw names the argument instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout rootLayout = (LinearLayout) rootView;

    return new StatNewsCellBinding((LinearLayout) rootView, rootLayout);
  }
}
