package com.ixmedex.modules.prescriptions.pharmacy.di.modules;

/**
 * The type Integer factory.
 */
public final class IntegerFactory implements dagger.internal.Factory<Integer> {
  /**
   * Supplies the fragment's layout id from PharmacyModule.provideLimit as a boxed Integer.
   */
  private final PharmacyModule module;

  /**
   * Instantiates a new Integer factory.
   *
   * @param module the module
   */
  public IntegerFactory(PharmacyModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return proxyProvideLimit(module);
  }

  /**
   * Create integer factory.
   *
   * @param module the module
   * @return the integer factory
   */
  public static IntegerFactory create(PharmacyModule module) {
    return new IntegerFactory(module);
  }

  /**
   * Proxy provide limit int.
   *
   * @param instance the instance
   * @return the int
   */
  public static int proxyProvideLimit(PharmacyModule instance) {
    // The module returns an int; get() boxes it into the Integer this factory provides.
    return instance.provideLimit();
  }
}
