/*
 * Factory that supplies the list fragment as a MessageDetailView through ListModule.createView;
 * checkNotNullFromProvides throws if the module was given a null fragment.
 */
package com.ixmedex.modules.messages.di.module;

import com.ixmedex.modules.messages.view.MessageDetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListViewProvider implements Factory<MessageDetailView> {
  private final ListModule module;

  public ListViewProvider(ListModule module) {
    this.module = module;
  }

  public static ListViewProvider create(ListModule module) {
    return new ListViewProvider(module);
  }

  public static MessageDetailView provideListView(ListModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createView());
  }

  @Override
  public MessageDetailView get() {
    return provideListView(module);
  }
}
