/*
 * Binds the activity_forgot_passsword layout, whose root is a LinearLayout, to its toolbar and
 * webView children. inflate creates the tree, and bind checks that both children exist before
 * building the binding, throwing otherwise.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class ActivityForgotPassswordBinding implements ViewBinding {
  
  private final LinearLayout rootView;
  
  public final Toolbar toolbar;
  
  public final WebView webView;
  
  private ActivityForgotPassswordBinding(LinearLayout rootView, Toolbar toolbar, WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPassswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPassswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind always receives this layout's own root and
    // not the parent; attaching happens below only when requested.
    View root = inflater.inflate(R.layout.activity_forgot_passsword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPassswordBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups guard this block. If toolbar is missing, webView is never searched, and id
    // stays R.id.toolbar for the message below.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting to LinearLayout matches getRoot's return type; a different root type in the layout
      // would throw a ClassCastException.
      return new ActivityForgotPassswordBinding((LinearLayout) rootView, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
