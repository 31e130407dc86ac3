/*
 * Assigns NewsActivity's view fields from the inflated layout and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument form takes any
 * root view. Each lookup requires the view to exist with the expected type. unbind nulls all seven
 * fields and may run only once.
 */
package com.evdenor.myplaybookmlb;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is absent from source or the view is not of
    // the given class, and names the field in the message.
    target.player_iv = Utils.findRequiredViewAsType(source, R.id.player_iv, "field 'player_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.position_tv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'position_tv'", TextView.class);
    target.author_tv = Utils.findRequiredViewAsType(source, R.id.author_tv, "field 'author_tv'", TextView.class);
    target.quote_tv = Utils.findRequiredViewAsType(source, R.id.quote_tv, "field 'quote_tv'", TextView.class);
    target.impact_tv = Utils.findRequiredViewAsType(source, R.id.impact_tv, "field 'impact_tv'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player_iv = null;
    target.title_tv = null;
    target.position_tv = null;
    target.author_tv = null;
    target.quote_tv = null;
    target.impact_tv = null;
    target.scrollview = null;
  }
}
