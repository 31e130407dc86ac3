/*
 * Connects FeedNewsFragment's annotated view fields to the views in its inflated layout;
 * ButterKnife.bind returns an instance of this class as the fragment's Unbinder. The constructor
 * looks up all six views at once, and unbind clears them, which works only once.
 */
package com.evdenor.myplaybookmlb.Feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdenor.myplaybookmlb.R;

public class FeedNewsFragment_ViewBinding implements Unbinder {
  private FeedNewsFragment target;

  @UiThread
  public FeedNewsFragment_ViewBinding(FeedNewsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is of another
    // type. The quoted field name appears in that error.
    target.player_iv = Utils.findRequiredViewAsType(source, R.id.props_iv, "field 'player_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.position_tv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'position_tv'", TextView.class);
    target.author_tv = Utils.findRequiredViewAsType(source, R.id.author_tv, "field 'author_tv'", TextView.class);
    target.quote_tv = Utils.findRequiredViewAsType(source, R.id.quote_tv, "field 'quote_tv'", TextView.class);
    target.impact_tv = Utils.findRequiredViewAsType(source, R.id.impact_tv, "field 'impact_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedNewsFragment target = this.target;
    // The first call nulls target, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player_iv = null;
    target.title_tv = null;
    target.position_tv = null;
    target.author_tv = null;
    target.quote_tv = null;
    target.impact_tv = null;
  }
}
