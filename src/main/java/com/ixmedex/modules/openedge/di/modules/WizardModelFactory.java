package com.ixmedex.modules.openedge.di.modules;

import com.ixmedex.modules.openedge.model.CardLinkPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * This class helps Dagger to create dependencies specified in the corresponding modules.
 */
public final class WizardModelFactory implements Factory<CardLinkPresenter> {
  private final OEWebViewModule module;

  private final Provider<Retrofit> retrofitProvider;

  public WizardModelFactory(OEWebViewModule module, Provider<Retrofit> retrofitProvider) {

    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /** Helps Dagger to resolve the dependency. */
  public static WizardModelFactory create(OEWebViewModule module, Provider<Retrofit> retrofitProvider) {
    return new WizardModelFactory(module, retrofitProvider);
  }

  /**
   * Obtains instance of CardLinkPresenter. Actual place which is responsible for Object
   * initialisation.
   */
  public static CardLinkPresenter provideWizardModel(OEWebViewModule instance, Retrofit retrofitProvider) {
    // The Retrofit here is the resolved instance. In DaggerWizardComponent it comes from
    // altRetrofit().
    return Preconditions.checkNotNullFromProvides(instance.provideInteractor(retrofitProvider));
  }

  /**
   * Obtains an instance of CardLinkPresenter.
   *
   * @return an instance of CardLinkPresenter.
   */
  @Override
  public CardLinkPresenter get() {
    // Retrofit is fetched when get() runs, not when the factory is built.
    return provideWizardModel(module, retrofitProvider.get());
  }
}
