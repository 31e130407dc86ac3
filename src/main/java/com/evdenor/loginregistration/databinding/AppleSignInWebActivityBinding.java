/*
 * Connects the web-sign-in layout to code by holding typed references to its RelativeLayout root
 * and the WebView inside it. Both inflate overloads funnel into bind, and callers can also call
 * bind on a root inflated elsewhere. bind looks up the WebView and throws if it is absent, so a
 * returned binding always has both references set.
 */
package com.evdenor.loginregistration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.loginregistration.R;

public final class AppleSignInWebActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after the WebView
   * lookup has succeeded.
   */
  private AppleSignInWebActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppleSignInWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppleSignInWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout parameters; the view is added
    // afterwards, and only when attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.apple_sign_in_web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppleSignInWebActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root being bound is not a RelativeLayout.
      return new AppleSignInWebActivityBinding((RelativeLayout) rootView, webView);
    }
    // getResourceName returns the qualified form, for example
    // "com.evdenor.loginregistration:id/webView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
