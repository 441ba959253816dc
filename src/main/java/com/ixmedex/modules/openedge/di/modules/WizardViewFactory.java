package com.ixmedex.modules.openedge.di.modules;

import com.ixmedex.modules.openedge.view.OEWebView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This class helps Dagger to create dependencies specified in the corresponding modules.
 */
public final class WizardViewFactory implements Factory<OEWebView> {
  private final OEWebViewModule module;

  public WizardViewFactory(OEWebViewModule module) {
    this.module = module;
  }

  /** Helps Dagger to resolve the dependency. */
  public static WizardViewFactory create(OEWebViewModule module) {
    return new WizardViewFactory(module);
  }

  /**
   * Obtains instance of OEWebView. Actual place which is responsible for Object initialisation.
   */
  public static OEWebView provideWizardView(OEWebViewModule instance) {
    // The view is whatever getFragment returns on the web view module. It is handed to the
    // presenter factory through this factory.
    return Preconditions.checkNotNullFromProvides(instance.getFragment());
  }

  /**
   * Obtains an instance of OEWebView.
   *
   * @return an instance of OEWebView.
   */
  @Override
  public OEWebView get() {
    // Asks the module again on every call.
    return provideWizardView(module);
  }
}
