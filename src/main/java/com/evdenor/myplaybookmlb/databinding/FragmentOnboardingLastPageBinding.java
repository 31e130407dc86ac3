/*
 * Binds the fragment_onboarding_last_page layout, whose RelativeLayout root holds ten required
 * children: header and body text, two import choices, and book and player images, each with a
 * prelollipop counterpart inside its own FrameLayout. inflate builds the tree and passes it to
 * bind. bind checks the children one by one, in the order of its lookups, and stops with an
 * exception at the first absent ID. The result therefore carries every one of the ten views,
 * non-null, plus the root returned by getRoot.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class FragmentOnboardingLastPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bookImage;

  /**
   * bind requires both this view and bookImage to exist in the inflated layout. A layout variant
   * that drops either one makes bind throw rather than leave a field null.
   */
  @NonNull
  public final ImageView bookImagePrelollipop;

  @NonNull
  public final TextView doNotImportBtn;

  @NonNull
  public final FrameLayout imageLayout;

  /**
   * Like the image fields, both FrameLayout containers are mandatory for bind.
   */
  @NonNull
  public final FrameLayout imageLayoutPrelollipop;

  /**
   * Typed as a LinearLayout, not a Button, so any click listener is set on this container.
   */
  @NonNull
  public final LinearLayout importTeamBtn;

  @NonNull
  public final TextView onboardingText;

  @NonNull
  public final TextView onboardingTextHeader;

  @NonNull
  public final ImageView playerImage;

  /**
   * Completes the second pair of image variants. playerImage and this view are both looked up and
   * both required.
   */
  @NonNull
  public final ImageView playerImagePrelollipop;

  private FragmentOnboardingLastPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bookImage, @NonNull ImageView bookImagePrelollipop,
      @NonNull TextView doNotImportBtn, @NonNull FrameLayout imageLayout,
      @NonNull FrameLayout imageLayoutPrelollipop, @NonNull LinearLayout importTeamBtn,
      @NonNull TextView onboardingText, @NonNull TextView onboardingTextHeader,
      @NonNull ImageView playerImage, @NonNull ImageView playerImagePrelollipop) {
    this.rootView = rootView;
    this.bookImage = bookImage;
    this.bookImagePrelollipop = bookImagePrelollipop;
    this.doNotImportBtn = doNotImportBtn;
    this.imageLayout = imageLayout;
    this.imageLayoutPrelollipop = imageLayoutPrelollipop;
    this.importTeamBtn = importTeamBtn;
    this.onboardingText = onboardingText;
    this.onboardingTextHeader = onboardingTextHeader;
    this.playerImage = playerImage;
    this.playerImagePrelollipop = playerImagePrelollipop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLastPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's width and height attributes are not resolved against a
    // container, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLastPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens afterwards, and only when
    // requested, in which case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_onboarding_last_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLastPageBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The ten lookups share one id variable. When any lookup returns null, the break keeps the ID
    // that failed. For example, a missing import_team_btn stops the search after the first five
    // succeed and reports import_team_btn.
    missingId: {
      id = R.id.book_image;
      ImageView bookImage = ViewBindings.findChildViewById(rootView, id);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.book_image_prelollipop;
      ImageView bookImagePrelollipop = ViewBindings.findChildViewById(rootView, id);
      if (bookImagePrelollipop == null) {
        break missingId;
      }

      id = R.id.do_not_import_btn;
      TextView doNotImportBtn = ViewBindings.findChildViewById(rootView, id);
      if (doNotImportBtn == null) {
        break missingId;
      }

      id = R.id.image_layout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.image_layout_prelollipop;
      FrameLayout imageLayoutPrelollipop = ViewBindings.findChildViewById(rootView, id);
      if (imageLayoutPrelollipop == null) {
        break missingId;
      }

      id = R.id.import_team_btn;
      LinearLayout importTeamBtn = ViewBindings.findChildViewById(rootView, id);
      if (importTeamBtn == null) {
        break missingId;
      }

      id = R.id.onboarding_text;
      TextView onboardingText = ViewBindings.findChildViewById(rootView, id);
      if (onboardingText == null) {
        break missingId;
      }

      id = R.id.onboarding_text_header;
      TextView onboardingTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTextHeader == null) {
        break missingId;
      }

      id = R.id.player_image;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.player_image_prelollipop;
      ImageView playerImagePrelollipop = ViewBindings.findChildViewById(rootView, id);
      if (playerImagePrelollipop == null) {
        break missingId;
      }

      // Constructed only after all ten lookups succeed. The cast fails with ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new FragmentOnboardingLastPageBinding((RelativeLayout) rootView, bookImage,
          bookImagePrelollipop, doNotImportBtn, imageLayout, imageLayoutPrelollipop, importTeamBtn,
          onboardingText, onboardingTextHeader, playerImage, playerImagePrelollipop);
    }
    // id still holds the ID of the failed lookup, so its resource name pinpoints the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
