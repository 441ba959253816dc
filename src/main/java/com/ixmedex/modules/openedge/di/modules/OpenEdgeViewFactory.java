package com.ixmedex.modules.openedge.di.modules;

import com.ixmedex.modules.openedge.view.OEPaymentOptionsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This class helps Dagger to create dependencies specified in the corresponding modules.
 */
public final class OpenEdgeViewFactory implements Factory<OEPaymentOptionsView> {
  private final OEPaymentModule module;

  public OpenEdgeViewFactory(OEPaymentModule module) {
    this.module = module;
  }

  /** Helps Dagger to resolve the dependency. */
  public static OpenEdgeViewFactory create(OEPaymentModule module) {
    return new OpenEdgeViewFactory(module);
  }

  /**
   * Obtains instance of OEPaymentOptionsView. Actual place which is responsible for Object
   * initialisation.
   */
  public static OEPaymentOptionsView provideView(OEPaymentModule instance) {
    // The view is whatever getFragment returns on the module. The presenter factory receives it
    // through this factory.
    return Preconditions.checkNotNullFromProvides(instance.getFragment());
  }

  /**
   * Obtains an instance of OEPaymentOptionsView.
   *
   * @return an instance of OEPaymentOptionsView.
   */
  @Override
  public OEPaymentOptionsView get() {
    // Asks the module again on every call. Nothing is kept here.
    return provideView(module);
  }
}
