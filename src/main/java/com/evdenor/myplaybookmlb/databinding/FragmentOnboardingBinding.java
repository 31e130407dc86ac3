/*
 * Binds the fragment_onboarding layout: two AppCompatTextView children and an ImageView under a
 * RelativeLayout root. inflate creates the view tree and forwards it to bind, which resolves the
 * three children in a fixed order. bind throws on the first one missing, so a binding exists only
 * when all of them were found. getRoot exposes the RelativeLayout for display.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView oboardingText;

  @NonNull
  public final AppCompatTextView oboardingTextHeader;

  @NonNull
  public final ImageView onboardingImage;

  private FragmentOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView oboardingText, @NonNull AppCompatTextView oboardingTextHeader,
      @NonNull ImageView onboardingImage) {
    this.rootView = rootView;
    this.oboardingText = oboardingText;
    this.oboardingTextHeader = oboardingTextHeader;
    this.onboardingImage = onboardingImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root unattached and without layout parameters from a
    // container. Use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here but false for attaching lets the inflater size the root for that
    // parent. The root is added below, and only if asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The lookups run in declared order, and the first null one ends the block. If oboarding_text
    // is absent, the later IDs are never searched and the error names oboarding_text.
    missingId: {
      id = R.id.oboarding_text;
      AppCompatTextView oboardingText = ViewBindings.findChildViewById(rootView, id);
      if (oboardingText == null) {
        break missingId;
      }

      id = R.id.oboarding_text_header;
      AppCompatTextView oboardingTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (oboardingTextHeader == null) {
        break missingId;
      }

      id = R.id.onboarding_image;
      ImageView onboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage == null) {
        break missingId;
      }

      // All three views were found. The cast assumes the inflated root is a RelativeLayout and
      // fails with ClassCastException otherwise.
      return new FragmentOnboardingBinding((RelativeLayout) rootView, oboardingText,
          oboardingTextHeader, onboardingImage);
    }
    // getResourceName yields the package:type/entry form, so the exception text identifies which
    // layout child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
