/*
 * Hands out the module's fragment as the FormListView. Because the module holds a single fragment,
 * every get() returns that same object.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import com.ixmedex.modules.todaysvisit.mvp.view.FormListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowUpViewFactory implements Factory<FormListView> {
  private final FollowUpFragmentModule module;

  public FollowUpViewFactory(FollowUpFragmentModule module) {
    this.module = module;
  }

  @Override
  public FormListView get() {
    return provideView(module);
  }

  public static FollowUpViewFactory create(FollowUpFragmentModule module) {
    return new FollowUpViewFactory(module);
  }

  /**
   * Rejects a null fragment with a NullPointerException, so views taken from here are never null.
   */
  public static FormListView provideView(FollowUpFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
