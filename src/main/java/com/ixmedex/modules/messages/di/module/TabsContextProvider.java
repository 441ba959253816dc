/*
 * Factory that supplies the tabs fragment's activity as the Context; if the fragment is not
 * attached, getActivity gives null and checkNotNullFromProvides throws.
 */
package com.ixmedex.modules.messages.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabsContextProvider implements Factory<Context> {
  private final TabsModule module;

  public TabsContextProvider(TabsModule module) {
    this.module = module;
  }

  public static TabsContextProvider create(TabsModule module) {
    return new TabsContextProvider(module);
  }

  public static Context provideContext(TabsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createContext());
  }

  @Override
  public Context get() {
    // The activity is read anew on each call.
    return provideContext(module);
  }
}
