/*
 * Supplies the documents screen's Context to Dagger by asking DocumentsModule for it, and get()
 * throws a NullPointerException instead of returning null when the fragment has no context yet.
 */
package com.ixmedex.modules.documents.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final DocumentsModule module;

  public ContextFactory(DocumentsModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static ContextFactory create(DocumentsModule module) {
    return new ContextFactory(module);
  }

  public static Context provideInstance(DocumentsModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
