package com.ixmedex.modules.openedge.di.modules;

import com.ixmedex.modules.openedge.model.CardLinkPresenter;
import com.ixmedex.modules.openedge.presenter.WebViewPresenter;
import com.ixmedex.modules.openedge.view.OEWebView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This class helps Dagger to create dependencies specified in the corresponding modules.
 */
public final class WizardPresenterFactory implements Factory<WebViewPresenter> {
  private final OEWebViewModule module;

  private final Provider<OEWebView> viewProvider;

  private final Provider<CardLinkPresenter> modelProvider;

  public WizardPresenterFactory(
      OEWebViewModule module,
      Provider<OEWebView> viewProvider,
      Provider<CardLinkPresenter> modelProvider) {

    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  /** Helps Dagger to resolve the dependency. */
  public static WizardPresenterFactory create(
      OEWebViewModule module,
      Provider<OEWebView> viewProvider,
      Provider<CardLinkPresenter> modelProvider) {
    return new WizardPresenterFactory(module, viewProvider, modelProvider);
  }

  /**
   * Obtains instance of WebViewPresenter. Actual place which is responsible for Object
   * initialisation.
   */
  public static WebViewPresenter provideWizardPresenter(
      OEWebViewModule instance, OEWebView viewProvider, CardLinkPresenter modelProvider) {
    // Despite their names, viewProvider and modelProvider here are already-resolved instances. The
    // module builds the presenter from them.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(viewProvider, modelProvider));
  }

  /**
   * Obtains an instance of WebViewPresenter.
   *
   * @return an instance of WebViewPresenter.
   */
  @Override
  public WebViewPresenter get() {
    // Resolves the view before the model. Each is fetched from its provider on every get().
    return provideWizardPresenter(module, viewProvider.get(), modelProvider.get());
  }
}
