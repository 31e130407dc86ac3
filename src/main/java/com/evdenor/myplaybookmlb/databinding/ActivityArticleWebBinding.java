/*
 * Gives typed, non-null access to the seven child views of the activity_article_web layout.
 * inflate builds the view tree and hands its root to bind. bind looks up each child by ID in a
 * fixed order and either returns the binding or throws, naming the first ID it could not find. The
 * private constructor is reached only from bind, so every field of a built instance refers to a
 * view that was found.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityArticleWebBinding implements ViewBinding {
  
  private final RelativeLayout rootView;
  
  public final AppBarLayout appBarLayout;
  
  public final ImageView fontIcon;
  
  public final LinearLayout fontLL;
  
  public final AppCompatSeekBar fontSeek;
  
  public final ImageView logoIv;
  
  public final Toolbar toolbar;
  
  public final WebView webview;
  
  private ActivityArticleWebBinding(RelativeLayout rootView, AppBarLayout appBarLayout,
      ImageView fontIcon, LinearLayout fontLL, AppCompatSeekBar fontSeek, ImageView logoIv,
      Toolbar toolbar, WebView webview) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fontIcon = fontIcon;
    this.fontLL = fontLL;
    this.fontSeek = fontSeek;
    this.logoIv = logoIv;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attachToParent is true, and is
    // added by hand below; a non-null parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.activity_article_web, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleWebBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, leaving id set to the
    // view that was missing. Example: if fontLL is absent, appBarLayout and fontIcon are found, id
    // becomes R.id.fontLL, and the break carries that value to the error below.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fontIcon;
      ImageView fontIcon = ViewBindings.findChildViewById(rootView, id);
      if (fontIcon == null) {
        break missingId;
      }

      id = R.id.fontLL;
      LinearLayout fontLL = ViewBindings.findChildViewById(rootView, id);
      if (fontLL == null) {
        break missingId;
      }

      id = R.id.fontSeek;
      AppCompatSeekBar fontSeek = ViewBindings.findChildViewById(rootView, id);
      if (fontSeek == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityArticleWebBinding((RelativeLayout) rootView, appBarLayout, fontIcon,
          fontLL, fontSeek, logoIv, toolbar, webview);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
