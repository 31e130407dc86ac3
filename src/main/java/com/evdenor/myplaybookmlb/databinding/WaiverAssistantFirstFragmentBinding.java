/*
 * Binds the views of the waiver_assistant_first_fragment layout to typed public fields, so callers
 * do not need their own findViewById calls. Either inflate overload ends in bind, and bind can
 * also wrap a view that was inflated elsewhere. bind looks up all thirteen child IDs in a fixed
 * order and passes them to the private constructor. If any lookup returns null, bind throws
 * instead of returning, so a returned binding always has every field set.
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

public final class WaiverAssistantFirstFragmentBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot. bind casts it to RelativeLayout,
   * so a root of any other type fails with ClassCastException rather than with the missing-ID
   * error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final Button analyzeBtn;

  @NonNull
  public final ImageView arrowAdd;

  @NonNull
  public final ImageView arrowDrop;

  @NonNull
  public final Button dropBtn;

  @NonNull
  public final TextView dropText;

  @NonNull
  public final TextView dropTv;

  @NonNull
  public final RelativeLayout expertBtn;

  @NonNull
  public final RelativeLayout expertRl;

  @NonNull
  public final TextView expertsCountTv;

  @NonNull
  public final RelativeLayout optionsRl;

  private WaiverAssistantFirstFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addBtn, @NonNull TextView addText, @NonNull TextView addTv,
      @NonNull Button analyzeBtn, @NonNull ImageView arrowAdd, @NonNull ImageView arrowDrop,
      @NonNull Button dropBtn, @NonNull TextView dropText, @NonNull TextView dropTv,
      @NonNull RelativeLayout expertBtn, @NonNull RelativeLayout expertRl,
      @NonNull TextView expertsCountTv, @NonNull RelativeLayout optionsRl) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.addText = addText;
    this.addTv = addTv;
    this.analyzeBtn = analyzeBtn;
    this.arrowAdd = arrowAdd;
    this.arrowDrop = arrowDrop;
    this.dropBtn = dropBtn;
    this.dropText = dropText;
    this.dropTv = dropTv;
    this.expertBtn = expertBtn;
    this.expertRl = expertRl;
    this.expertsCountTv = expertsCountTv;
    this.optionsRl = optionsRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaiverAssistantFirstFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaiverAssistantFirstFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below. That way the layout root itself
    // is passed to bind; with true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.waiver_assistant_first_fragment, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so callers
    // that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaiverAssistantFirstFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the missing view. For
    // example, if add_btn and add_text are found but add_tv is not, id is R.id.add_tv when the
    // throw runs.
    int id;
    // Every failed lookup breaks out of this block to the error path; only a run in which all
    // lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.add_btn;
      // findChildViewById searches only below rootView, not rootView itself. Its result is cast to
      // the type of the variable, so a view with this ID but of another type throws
      // ClassCastException here instead of taking the break.
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.add_text;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.add_tv;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.analyze_btn;
      Button analyzeBtn = ViewBindings.findChildViewById(rootView, id);
      if (analyzeBtn == null) {
        break missingId;
      }

      id = R.id.arrow_add;
      ImageView arrowAdd = ViewBindings.findChildViewById(rootView, id);
      if (arrowAdd == null) {
        break missingId;
      }

      id = R.id.arrow_drop;
      ImageView arrowDrop = ViewBindings.findChildViewById(rootView, id);
      if (arrowDrop == null) {
        break missingId;
      }

      id = R.id.drop_btn;
      Button dropBtn = ViewBindings.findChildViewById(rootView, id);
      if (dropBtn == null) {
        break missingId;
      }

      id = R.id.drop_text;
      TextView dropText = ViewBindings.findChildViewById(rootView, id);
      if (dropText == null) {
        break missingId;
      }

      id = R.id.drop_tv;
      TextView dropTv = ViewBindings.findChildViewById(rootView, id);
      if (dropTv == null) {
        break missingId;
      }

      id = R.id.expert_btn;
      // This ID is looked up as a RelativeLayout, so the view that carries it in the layout must
      // be a RelativeLayout or a subclass.
      RelativeLayout expertBtn = ViewBindings.findChildViewById(rootView, id);
      if (expertBtn == null) {
        break missingId;
      }

      id = R.id.expert_rl;
      RelativeLayout expertRl = ViewBindings.findChildViewById(rootView, id);
      if (expertRl == null) {
        break missingId;
      }

      id = R.id.experts_count_tv;
      TextView expertsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (expertsCountTv == null) {
        break missingId;
      }

      id = R.id.options_rl;
      RelativeLayout optionsRl = ViewBindings.findChildViewById(rootView, id);
      if (optionsRl == null) {
        break missingId;
      }

      return new WaiverAssistantFirstFragmentBinding((RelativeLayout) rootView, addBtn, addText,
          addTv, analyzeBtn, arrowAdd, arrowDrop, dropBtn, dropText, dropTv, expertBtn, expertRl,
          expertsCountTv, optionsRl);
    }
    // Reached only through a break. Turns the numeric ID into its resource name for the error
    // message, for example "com.evdenor.myplaybookmlb:id/add_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
