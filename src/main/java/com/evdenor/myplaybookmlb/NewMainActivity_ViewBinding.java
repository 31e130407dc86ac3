/*
 * Butter Knife binding for NewMainActivity that wires eight menu views to click handlers. The
 * constructor finds each required view by id under the source view and keeps a reference to it. It
 * attaches a DebouncingOnClickListener that calls the matching handler on the activity. unbind
 * reverses this once, clearing every listener and reference.
 */
package com.evdenor.myplaybookmlb;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class NewMainActivity_ViewBinding implements Unbinder {
  private NewMainActivity target;

  private View loginButtonView;

  private View registerButtonView;

  private View upgradeView;

  private View settingsView;

  private View adminView;

  private View helpView;

  private View addLeagueView;

  private View refreshLeaguesView;

  public NewMainActivity_ViewBinding(NewMainActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public NewMainActivity_ViewBinding(final NewMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names the bound method if the id is not present
    // under source.
    view = Utils.findRequiredView(source, R.id.loginButtonView, "method 'onLoginClick'");
    loginButtonView = view;
    // The debouncing listener drops further clicks that arrive right after one it has accepted, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerButtonView, "method 'onRegisterClick'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.updgradeView, "method 'onUpgradeClick'");
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsLayout, "method 'onSettingsClick'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.adminLayout, "method 'onAdminClick'");
    adminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdminClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.helpLayout, "method 'onHelpClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.addLeague, "method 'onAddLeagueClick'");
    addLeagueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddLeagueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshLeagues, "method 'onRefreshSync'");
    refreshLeaguesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshSync();
      }
    });
  }

  @Override
  public void unbind() {
    NewMainActivity target = this.target;
    // A second unbind call throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener captures target, so removing the listeners and nulling the views stops these
    // views from keeping the activity reachable.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    upgradeView.setOnClickListener(null);
    upgradeView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    adminView.setOnClickListener(null);
    adminView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    addLeagueView.setOnClickListener(null);
    addLeagueView = null;
    refreshLeaguesView.setOnClickListener(null);
    refreshLeaguesView = null;
  }
}
