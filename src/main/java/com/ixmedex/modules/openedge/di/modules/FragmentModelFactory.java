package com.ixmedex.modules.openedge.di.modules;

import com.ixmedex.modules.openedge.model.SavedCardsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * This class helps Dagger to create dependencies specified in the corresponding modules.
 */
public final class FragmentModelFactory implements Factory<SavedCardsPresenter> {
  private final OESavedCardListModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FragmentModelFactory(OESavedCardListModule module, Provider<Retrofit> retrofitProvider) {

    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /** Helps Dagger to resolve the dependency. */
  public static FragmentModelFactory create(
      OESavedCardListModule module, Provider<Retrofit> retrofitProvider) {
    return new FragmentModelFactory(module, retrofitProvider);
  }

  /**
   * Obtains instance of SavedCardsPresenter. Actual place which is responsible for Object
   * initialisation.
   */
  public static SavedCardsPresenter provideFragmentModel(OESavedCardListModule instance, Retrofit retrofitProvider) {
    // The Retrofit here is the resolved instance. In DaggerFragmentComponent it comes from
    // altRetrofit().
    return Preconditions.checkNotNullFromProvides(instance.provideInteractor(retrofitProvider));
  }

  /**
   * Obtains an instance of SavedCardsPresenter.
   *
   * @return an instance of SavedCardsPresenter.
   */
  @Override
  public SavedCardsPresenter get() {
    // Retrofit is fetched when get() runs, not when the factory is built.
    return provideFragmentModel(module, retrofitProvider.get());
  }
}
