/*
 * Binds the article_web_fragment layout, a RelativeLayout root holding one required WebView.
 * inflate creates the tree and bind wraps it, throwing if the WebView is absent.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class ArticleWebFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout topHolder;

  @NonNull
  public final WebView webView;

  private ArticleWebFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout topHolder, @NonNull WebView webView) {
    this.rootView = rootView;
    this.topHolder = topHolder;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the layout root. If attachToParent is
    // true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.article_web_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleWebFragmentBinding bind(@NonNull View rootView) {
    // topHolder is the root itself, cast before the labeled block. A root of another type throws
    // ClassCastException before the WebView lookup runs.
    RelativeLayout topHolder = (RelativeLayout) rootView;

    int id;
    missingId: {
      // This is the only lookup, so a missing view always reports webView.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ArticleWebFragmentBinding((RelativeLayout) rootView, topHolder, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
