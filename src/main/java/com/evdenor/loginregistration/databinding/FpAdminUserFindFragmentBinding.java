/*
 * Gives typed access to a layout with a LinearLayout root, a back-button image and a WebView.
 * Inflation routes through bind, which looks up the two child views in order. It builds the
 * binding only when both are found, and otherwise throws an exception naming the first ID that is
 * absent. The root itself is exposed twice, once as rootView through getRoot and once as the
 * public contentView field.
 */
package com.evdenor.loginregistration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.loginregistration.R;

public final class FpAdminUserFindFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtnIV;

  /**
   * The same object as the root; bind assigns it from rootView rather than by looking it up.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final WebView webView;

  private FpAdminUserFindFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtnIV, @NonNull LinearLayout contentView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backBtnIV = backBtnIV;
    this.contentView = contentView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpAdminUserFindFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpAdminUserFindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the root is added to the parent below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fp_admin_user_find_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpAdminUserFindFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backBtnIV;
      ImageView backBtnIV = ViewBindings.findChildViewById(rootView, id);
      if (backBtnIV == null) {
        break missingId;
      }

      // No lookup happens here, so id is left unchanged and this step can never be reported as
      // missing. A root that is not a LinearLayout fails this cast with ClassCastException before
      // the WebView search starts.
      LinearLayout contentView = (LinearLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FpAdminUserFindFragmentBinding((LinearLayout) rootView, backBtnIV, contentView,
          webView);
    }
    // If backBtnIV is absent, the WebView is never searched, and the message names the backBtnIV
    // ID even when both views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
