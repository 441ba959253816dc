/*
 * Supplies the documents screen's layout resource as a boxed Integer; no null check is needed
 * because provideLayoutId returns a primitive int.
 */
package com.ixmedex.modules.documents.di.modules;

import dagger.internal.Factory;

public final class LayoutIdFactory implements Factory<Integer> {
  private final DocumentsModule module;

  public LayoutIdFactory(DocumentsModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideInstance(module);
  }

  public static LayoutIdFactory create(DocumentsModule module) {
    return new LayoutIdFactory(module);
  }

  public static int provideInstance(DocumentsModule module) {
    return module.provideLayoutId();
  }
}
