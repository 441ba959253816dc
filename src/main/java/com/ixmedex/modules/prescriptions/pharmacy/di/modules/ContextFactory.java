package com.ixmedex.modules.prescriptions.pharmacy.di.modules;

import android.content.Context;

import dagger.internal.Preconditions;

/**
 * The type Context factory.
 */
public final class ContextFactory implements dagger.internal.Factory<Context> {
  /**
   * Supplies the Context from PharmacyModule.provideContext.
   */
  private final PharmacyModule module;

  /**
   * Instantiates a new Context factory.
   *
   * @param module the module
   */
  public ContextFactory(PharmacyModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Each call asks the module again, so the result follows the fragment's attachment state at
    // the time of the call.
    return proxyProvideContext(module);
  }

  /**
   * Create context factory.
   *
   * @param module the module
   * @return the context factory
   */
  public static ContextFactory create(PharmacyModule module) {
    return new ContextFactory(module);
  }

  /**
   * Proxy provide context fragment usual context.
   *
   * @param instance the instance
   * @return the context
   */
  public static Context proxyProvideContext(PharmacyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
