/*
 * Wraps the welcome dialog layout so its close button, header text, phone image and sub text can
 * be reached as typed fields. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up the four children in a fixed order and builds the holder only if every one is found;
 * otherwise it throws, naming the first id that was not found.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class DialogWelcomeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final TextView subText;

  private DialogWelcomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView headerText, @NonNull ImageView phoneImage,
      @NonNull TextView subText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.headerText = headerText;
    this.phoneImage = phoneImage;
    this.subText = subText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout parameters and the call
    // returns the inflated layout itself rather than the parent; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.dialog_welcome_screen, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeScreenBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the child that was
    // missing.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.phoneImage;
      ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a ConstraintLayout, even
      // when all four children were found.
      return new DialogWelcomeScreenBinding((ConstraintLayout) rootView, closeButton, headerText,
          phoneImage, subText);
    }
    // getResourceName gives the full resource name, such as package:id/headerText when headerText
    // was the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
