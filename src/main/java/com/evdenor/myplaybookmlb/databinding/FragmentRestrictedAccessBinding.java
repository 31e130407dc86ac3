/*
 * Binds the fragment_restricted_access layout: an image, a text and an upgrade Button under a
 * RelativeLayout root. The inflate overloads produce the tree and pass it to bind. bind finds each
 * child in a set order and throws on the first missing one, so a returned binding holds all three
 * non-null views. The imageView and textView IDs also occur in fragment_no_team, but each lookup
 * searches only below the root it is given, so the two layouts do not interfere.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class FragmentRestrictedAccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Button upgradeBtn;

  private FragmentRestrictedAccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView, @NonNull Button upgradeBtn) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.upgradeBtn = upgradeBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestrictedAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is unattached and its layout parameters are not
    // adapted to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestrictedAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation. addView then attaches the root only
    // if attachToParent is true, and a null parent at that point throws.
    View root = inflater.inflate(R.layout.fragment_restricted_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestrictedAccessBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The ID is set before each search, so a break reports the right view. For example, if
    // upgrade_btn is missing, id ends as R.id.upgrade_btn after imageView and textView succeed.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.upgrade_btn;
      Button upgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (upgradeBtn == null) {
        break missingId;
      }

      // Built only when all three are present. The root must be a RelativeLayout for the cast to
      // succeed.
      return new FragmentRestrictedAccessBinding((RelativeLayout) rootView, imageView, textView,
          upgradeBtn);
    }
    // The name is resolved from the last ID set, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
