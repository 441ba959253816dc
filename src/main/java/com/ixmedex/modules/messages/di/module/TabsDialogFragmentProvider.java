/*
 * Factory that supplies the compose dialog from TabsModule.createDialogFragment, a new instance
 * per get(); a null result throws through checkNotNullFromProvides, and TabsComponent caches the
 * first dialog.
 */
package com.ixmedex.modules.messages.di.module;

import androidx.fragment.app.DialogFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabsDialogFragmentProvider implements Factory<DialogFragment> {
  private final TabsModule module;

  public TabsDialogFragmentProvider(TabsModule module) {
    this.module = module;
  }

  public static TabsDialogFragmentProvider create(TabsModule module) {
    return new TabsDialogFragmentProvider(module);
  }

  /**
   * Static, so the value can be built without a factory instance.
   */
  public static DialogFragment provideDialogFragment(TabsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createDialogFragment());
  }

  @Override
  public DialogFragment get() {
    return provideDialogFragment(module);
  }
}
