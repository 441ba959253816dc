/*
 * Hands out the module's TodaysVisitFormsFragment as the MessageView. Every get() returns that
 * same fragment.
 */
package com.ixmedex.modules.todaysvisit.di.modules;

import com.ixmedex.modules.todaysvisit.mvp.view.MessageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VisitViewFactory implements Factory<MessageView> {
  private final VisitFragmentModule module;

  public VisitViewFactory(VisitFragmentModule module) {
    this.module = module;
  }

  @Override
  public MessageView get() {
    return provideView(module);
  }

  public static VisitViewFactory create(VisitFragmentModule module) {
    return new VisitViewFactory(module);
  }

  /**
   * Rejects a null fragment with a NullPointerException, so views from here are never null.
   */
  public static MessageView provideView(VisitFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
