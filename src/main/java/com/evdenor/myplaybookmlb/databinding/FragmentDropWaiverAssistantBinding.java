/*
 * Binds the views of the fragment_drop_waiver_assistant layout to six typed fields under a
 * RelativeLayout root. An inflate overload inflates that layout, optionally adds it to a parent,
 * and passes the root to bind. bind looks up each view by id in field order and calls the private
 * constructor only when all six are found. A missing view aborts binding with a
 * NullPointerException naming its id.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

@SuppressWarnings("ALL")
public final class FragmentDropWaiverAssistantBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RelativeLayout dialogHeader;

  @NonNull
  public final TextView rankingsButton;

  @NonNull
  public final TextView titleHeader;

  @NonNull
  public final LinearLayout waiverAssistantLayout;

  /**
   * Each argument lands in the field of the same name; buttonLayout and dialogHeader share a type,
   * as do three TextViews, so swapping them compiles but binds the wrong views.
   */
  private FragmentDropWaiverAssistantBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonLayout, @NonNull TextView cancelTv,
      @NonNull RelativeLayout dialogHeader, @NonNull TextView rankingsButton,
      @NonNull TextView titleHeader, @NonNull LinearLayout waiverAssistantLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.cancelTv = cancelTv;
    this.dialogHeader = dialogHeader;
    this.rankingsButton = rankingsButton;
    this.titleHeader = titleHeader;
    this.waiverAssistantLayout = waiverAssistantLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDropWaiverAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDropWaiverAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; the explicit addView attaches it
    // afterwards, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_drop_waiver_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDropWaiverAssistantBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if rankingsButton is absent, buttonLayout, cancelTv and dialogHeader are found, id
    // is set to R.id.rankingsButton, the break fires, and title_header and waiverAssistantLayout
    // are never looked up.
    missingId: {
      id = R.id.buttonLayout;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      RelativeLayout dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.rankingsButton;
      TextView rankingsButton = ViewBindings.findChildViewById(rootView, id);
      if (rankingsButton == null) {
        break missingId;
      }

      id = R.id.title_header;
      TextView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      id = R.id.waiverAssistantLayout;
      LinearLayout waiverAssistantLayout = ViewBindings.findChildViewById(rootView, id);
      if (waiverAssistantLayout == null) {
        break missingId;
      }

      return new FragmentDropWaiverAssistantBinding((RelativeLayout) rootView, buttonLayout,
          cancelTv, dialogHeader, rankingsButton, titleHeader, waiverAssistantLayout);
    }
    // getResourceName turns the int id into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
