/*
 * Binds the fragment_waiver_result_news layout, a NestedScrollView root with one required
 * RecyclerView exposed as waiverNewsRv. inflate builds the tree and passes it to bind. bind looks
 * up that RecyclerView by ID and returns the holder, or throws a NullPointerException naming the
 * missing ID.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class FragmentWaiverResultNewsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView waiverNewsRv;

  private FragmentWaiverResultNewsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView waiverNewsRv) {
    this.rootView = rootView;
    this.waiverNewsRv = waiverNewsRv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaiverResultNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaiverResultNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false, so the returned view is the layout root; when attachToParent is
    // true the addView below attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_waiver_result_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaiverResultNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.waiver_news_rv;
      // The view found under this ID must be a RecyclerView, because the generic result is cast to
      // that type on assignment. It must also lie below the root, since the root itself is not
      // searched.
      RecyclerView waiverNewsRv = ViewBindings.findChildViewById(rootView, R.id.waiver_news_rv);
      if (waiverNewsRv == null) {
        break missingId;
      }

      // This cast needs the inflated root to be a NestedScrollView.
      return new FragmentWaiverResultNewsBinding((NestedScrollView) rootView, waiverNewsRv);
    }
    // Reached only when the RecyclerView lookup returned null; id still holds its ID for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
