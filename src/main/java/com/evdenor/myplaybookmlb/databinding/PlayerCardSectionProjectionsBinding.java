/*
 * Binds the player_card_section_projections layout to a header TextView and two LinearLayouts,
 * keeping the RelativeLayout root for getRoot. inflate creates the view tree and passes it to
 * bind. bind finds the three children by id and throws instead of returning a partly filled
 * binding.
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

public final class PlayerCardSectionProjectionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final LinearLayout headersLl;

  @NonNull
  public final LinearLayout projectionsLl;

  private PlayerCardSectionProjectionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerTv, @NonNull LinearLayout headersLl,
      @NonNull LinearLayout projectionsLl) {
    this.rootView = rootView;
    this.headerTv = headerTv;
    this.headersLl = headersLl;
    this.projectionsLl = projectionsLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCardSectionProjectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCardSectionProjectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_card_section_projections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCardSectionProjectionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // The three lookups run as header_tv, headers_ll, projections_ll. A layout lacking only
    // projections_ll passes the first two checks and leaves id at R.id.projections_ll for the
    // message.
    missingId: {
      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.headers_ll;
      LinearLayout headersLl = ViewBindings.findChildViewById(rootView, id);
      if (headersLl == null) {
        break missingId;
      }

      id = R.id.projections_ll;
      LinearLayout projectionsLl = ViewBindings.findChildViewById(rootView, id);
      if (projectionsLl == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new PlayerCardSectionProjectionsBinding((RelativeLayout) rootView, headerTv, headersLl,
          projectionsLl);
    }
    // Built from the resource name rather than the raw integer, so the failure text names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
