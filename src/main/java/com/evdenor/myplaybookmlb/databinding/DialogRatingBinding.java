/*
 * Binds the rating dialog layout, a ConstraintLayout root with a logo, two thumb images, header
 * and sub text, a negative text and a positive button. inflate creates the layout detached,
 * attaches it only on request, and delegates to bind. bind resolves the seven children in order
 * and throws NullPointerException naming the first absent one. Otherwise it builds the binding
 * through the private constructor.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class DialogRatingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogLogo;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView negativeText;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView subText;

  @NonNull
  public final ImageView thumbsDown;

  @NonNull
  public final ImageView thumbsUp;

  /**
   * Stores references that bind has already checked, which is why the constructor is private.
   */
  private DialogRatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dialogLogo,
      @NonNull TextView headerText, @NonNull TextView negativeText, @NonNull Button positiveButton,
      @NonNull TextView subText, @NonNull ImageView thumbsDown, @NonNull ImageView thumbsUp) {
    this.rootView = rootView;
    this.dialogLogo = dialogLogo;
    this.headerText = headerText;
    this.negativeText = negativeText;
    this.positiveButton = positiveButton;
    this.subText = subText;
    this.thumbsDown = thumbsDown;
    this.thumbsUp = thumbsUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root, not the parent, is returned. The parent here only
    // provides layout params.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup. A break therefore carries the id of the first view not found,
    // and the remaining views are skipped.
    missingId: {
      id = R.id.dialog_logo;
      // findChildViewById searches the descendants of rootView and returns null on no match. The
      // assignment casts the result, so a view of a different type with this id throws
      // ClassCastException.
      ImageView dialogLogo = ViewBindings.findChildViewById(rootView, id);
      if (dialogLogo == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.negativeText;
      TextView negativeText = ViewBindings.findChildViewById(rootView, id);
      if (negativeText == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.thumbsDown;
      ImageView thumbsDown = ViewBindings.findChildViewById(rootView, id);
      if (thumbsDown == null) {
        break missingId;
      }

      id = R.id.thumbsUp;
      ImageView thumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUp == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new DialogRatingBinding((ConstraintLayout) rootView, dialogLogo, headerText,
          negativeText, positiveButton, subText, thumbsDown, thumbsUp);
    }
    // Example: if thumbsDown is found but thumbsUp is not, id is R.id.thumbsUp, and the message
    // ends with its resource name in the form package:id/thumbsUp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
