/*
 * Holds typed references to the views of the fragment_waiver_assistant_result layout: a
 * RelativeLayout, an ImageView, a ProgressBar, two TextViews, a TabLayout and a ViewPager under a
 * ConstraintLayout root. Both inflate methods build the view tree and pass it to bind. bind looks
 * up each required child by ID and either builds the holder or throws. Callers reach the root
 * through getRoot and the children through the public final fields, which are set once in the
 * private constructor.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evdenor.myplaybookmlb.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentWaiverAssistantResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout dialogHeader;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resetTv;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final TextView titleHeader;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view, so
   * each field stays non-null for the object's lifetime.
   */
  private FragmentWaiverAssistantResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout dialogHeader, @NonNull ImageView icBack,
      @NonNull ProgressBar progressBar, @NonNull TextView resetTv,
      @NonNull TabLayout tabIndicator, @NonNull TextView titleHeader,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.dialogHeader = dialogHeader;
    this.icBack = icBack;
    this.progressBar = progressBar;
    this.resetTv = resetTv;
    this.tabIndicator = tabIndicator;
    this.titleHeader = titleHeader;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout root's own layout parameters from XML are not applied and
   * the root is attached nowhere.
   */
  @NonNull
  public static FragmentWaiverAssistantResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaiverAssistantResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here even when attachToParent is true, so inflate returns the
    // layout's own root rather than parent; parent still supplies the layout parameters, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_waiver_assistant_result, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaiverAssistantResultBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // findChildViewById searches only below rootView, and each null result breaks out of this
    // labelled block to the error path.
    missingId: {
      id = R.id.dialog_header;
      RelativeLayout dialogHeader = ViewBindings.findChildViewById(rootView, R.id.dialog_header);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, R.id.ic_back);
      if (icBack == null) {
        break missingId;
      }

      // This ID is read from the com.facebook R class rather than the app's own R, so the progress
      // bar in the layout must carry that resource ID.
      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, com.facebook.R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reset_tv;
      TextView resetTv = ViewBindings.findChildViewById(rootView, R.id.reset_tv);
      if (resetTv == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, R.id.tab_indicator);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.title_header;
      TextView titleHeader = ViewBindings.findChildViewById(rootView, R.id.title_header);
      if (titleHeader == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException instead of the missing-view error.
      return new FragmentWaiverAssistantResultBinding((ConstraintLayout) rootView, dialogHeader,
          icBack, progressBar, resetTv, tabIndicator, titleHeader, viewpager);
    }
    // This is reached only through a break. Lookups run in field order, so only the first absent
    // view is reported. For example, if ic_back is missing, the message ends with a name of the
    // form package:id/ic_back, and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
